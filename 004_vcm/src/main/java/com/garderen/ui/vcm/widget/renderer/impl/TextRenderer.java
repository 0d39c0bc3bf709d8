/*
 * Exposes a text widget's settings to the view by casting the shared widget to VUITextWidget on
 * every call and reading its max length, size, wrap and masking flag. It also picks the input type
 * and keeps masked values out of the rendered value.
 */
package com.garderen.ui.vcm.widget.renderer.impl;

import com.garderen.ui.vcm.widget.VUITextWidget;
import com.garderen.ui.vcm.widget.renderer.AbstractRenderer;

import java.io.Serializable;

public class TextRenderer extends AbstractRenderer implements com.garderen.ui.vcm.widget.renderer.TextRenderer, Serializable{


    private static final long serialVersionUID = -2434807946258511124L;

    @Override
	public int getMaxLength() {
        return ((VUITextWidget)_widget).getMaxLength();
    }

    @Override
	public int getCols() {
        return ((VUITextWidget)_widget).getCols();
    }

    @Override
	public int getRows() {
        return ((VUITextWidget)_widget).getRows();
    }
    
    @Override
    public boolean getHideChars() {
        return ((VUITextWidget)_widget).getHideChars();
    }

    @Override
	public String getWrap() {
        return ((VUITextWidget)_widget).getWrap();
    }

    @Override
	public String getType() {
        // Type 0 is checked before the masking flag, so a masked multi-line widget still renders
        // as textarea.
        int type = ((VUITextWidget)_widget).getType();
        // type 0 is the multi-line text box
        if (type == 0)
        	return "textarea";
        return getHideChars() ? "password" : "text";
    }
    
    @Override
	public void setValue(Object value, boolean converted) {
    	// When characters are hidden the stored value is replaced by an empty, already converted
    	// string, so a password is never written back into the page.
    	if (getHideChars())
    		super.setValue("", true);
    	else
    		super.setValue(value, converted);
	}
}
