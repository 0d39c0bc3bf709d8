/*
 * Declares the renderer contract for relator widgets: string keys for relator data such as column
 * lists, row maps and lists, the hierarchy and data arrays, primary key and column header details,
 * then short date and time format codes and paired accessors for the simplified, summary, editable
 * and nested relator modes. Implementations take on all of these in addition to the base
 * WidgetRenderer contract.
 */
package com.garderen.ui.vcm.widget.renderer;

/**
 * RelatorRenderer contains methods related to the Relator tag handler.
 */
public interface RelatorRenderer extends WidgetRenderer {
	/**
	 * Most of the keys below share one package-qualified prefix and differ only in the final
	 * segment.
	 */
	public static final String RELATOR_COLUMN_LIST = "com.garderen.ui.vcm.widget.renderer.relatorcolumnlist";
	public static final String RELATOR_ROW_MAP = "com.garderen.ui.vcm.widget.renderer.relatorrowmap";
	public static final String RELATOR_ROW_LIST = "com.garderen.ui.vcm.widget.renderer.relatorlist";
	public static final String RELATOR_NAME = "com.garderen.ui.vcm.widget.renderer.relatornname";
	/**
	 * Unlike its neighbours, this key has no package prefix, so its value is just the plain name
	 * displayName.
	 */
	public static final String RELATOR_COLUMN_HEADER_DISPLAY_NAME = "displayName";
	public static final String RELATOR_HIERARCHY_ARRAY = "com.garderen.ui.vcm.widget.renderer.rStack";
	public static final String RELATOR_DATA_ARRAY = "com.garderen.ui.vcm.widget.renderer.relationData";
	public static final String RELATOR_PKEY_ATTRIBUTE = "com.garderen.ui.vcm.widget.renderer.pKey";
	public static final String RELATOR_FORMAT_DATEFIELD = "com.garderen.ui.vcm.widget.renderer.format";
	public static final String RELATOR_COLUMN_HEADER_ID = "com.garderen.ui.vcm.widget.renderer.id";
	public static final String RELATOR_COLUMN_SUMMARY_INFO = "com.garderen.ui.vcm.widget.renderer.summary.info";
	public static final String RELATOR_COLUMN_AUTOGEN = "com.garderen.ui.vcm.widget.renderer.autogen";
	public static final String RELATOR_COLUMN_REQUIRED = "com.garderen.ui.vcm.widget.renderer.required";
	public static final String RELATOR_COLUMN_HEADER_FQID = "com.garderen.ui.vcm.widget.renderer.fqId";
	public static final String RELATOR_FIRST_VISIBLE_COLUMN_NAME = "com.garderen.ui.vcm.widget.renderer.firstVisible";
	
	public static final String ALLOW_CREATION = "allowCreation";
	/**
	 * Short format codes: d for date only, t for time only and dt for date and time together.
	 */
	public static final String DATE_FORMAT = "d";
	public static final String TIME_FORMAT = "t";
	public static final String DATETIME_FORMAT = "dt";
	
    public boolean isIncludeFile();
    
    public boolean isIncludeMedia();
    
    /**
     * The mode flags below come as setter and getter pairs, and their getters are named getX,
     * unlike isIncludeFile and isIncludeMedia above.
     */
    public void setSimplifiedRelator(boolean simplifiedRelator);

    public boolean getSimplifiedRelator();
    
    public void setSummaryEnabled(boolean summaryEnabled);
    
    public boolean getSummaryEnabled();
    
    public void setEditableRelator(boolean editableRelator);
    
    public boolean getEditableRelator();
    
    public void setNestedRelator(boolean nestedRelator);
    
    public boolean getNestedRelator();
}
