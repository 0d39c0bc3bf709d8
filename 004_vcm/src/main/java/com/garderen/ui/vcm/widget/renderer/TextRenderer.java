/*
 * Declares the text widget renderer contract: an input type, which the three constants name as
 * textarea, text or password, plus maximum length, column and row counts, wrapping and character
 * hiding.
 */
package com.garderen.ui.vcm.widget.renderer;

/**
 * TextRenderer contains methods related to the Text Widget
 *
 */
public interface TextRenderer extends WidgetRenderer {
	public static final String TEXT_AREA_TYPE = "textarea";
	public static final String TEXT_TYPE = "text";
	public static final String PASSWORD_TYPE = "password";
	
	public int getMaxLength();
	
	public int getCols();
	
	public int getRows();
	
	public boolean getHideChars();
	
	public String getWrap();
	
	public String getType();
}
