package com.garderen.ui.vcm.widget.renderer;

/**
 * FILE and LARGE_OBJECT are implicitly public static final. getExtensions gives one
 * comma-separated string, while getFilterableExtensions gives an array. getType returns String,
 * which conflicts with EditLiveRenderer.getType returning int, so one class cannot implement both.
 */
public interface FileRenderer extends WidgetRenderer
{
    /**
     * String constant used to identify the FILE type.
     */
    public static final String FILE = "file";

    /**
     * String constant used to identify the LOB type.
     */
    public static final String LARGE_OBJECT = "largeobject";

    /**
     * Gets the comma separated list of extensions of the filterable FileTypes.
     * 
     */
    public String getExtensions();
        
    /**
     * Returns a String array of extensions whose corresponding files are editable.
     * @return 
     */
    public String[] getFilterableExtensions();

    /**
     * Return defaultMime mime type
     *
     */
    public String getDefaultMime();

    /**
     * Returns the wrapper folder object id for the root folder.
     * 
     */
    public String getRootFolderId();

    /**
     * Returns the wrapper folder path for the root folder.
     * 
     */
    public String getRootFolderPath();
        
    /**
     * Returns the data type of this attribute.
     * @return
     */
    public String getType();
}
