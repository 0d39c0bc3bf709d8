/*
 * Holds the settings of a rich-text editor widget: width, height and a configuration string. The
 * constructor composes an inline tags widget as a child. setTinyMCEConfig flattens the
 * configuration text onto one line before storing it.
 */
package com.garderen.ui.vcm.widget;

import java.io.Serializable;

public class VUITinyMCEWidget extends VUIAbstractWidget implements Serializable {
    private static final long serialVersionUID = -9131801408046713705L;

    private int _width;
    private int _height;
    private String _tinyMCEConfig;

    /**
     * Each instance creates its own inline tags child with the prefix itagpfx, so every editor
     * carries one from construction.
     */
    public VUITinyMCEWidget() {
        //Inline tags is used via composition with this widget
        VUIInlineTagsWidget itWidget = new VUIInlineTagsWidget();
        itWidget.setPrefix("itagpfx");
        addChildWidget(itWidget);
    }

    public int getHeight() {
        return _height;
    }

    public void setHeight(int val) {
        _height = val;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null or non-numeric text, as does the
     * width overload.
     */
    public void setHeight(String val) {
        _height = Integer.parseInt(val);
    }

    public int getWidth() {
        return _width;
    }

    public void setWidth(int val) {
        _width = val;
    }

    public void setWidth(String val) {
        _width = Integer.parseInt(val);
    }

    public String getTinyMCEConfig() {
        return _tinyMCEConfig;
    }

    public void setTinyMCEConfig(String tinyMCEConfig) {
        // Removes carriage returns, newlines and tabs, and turns double quotes into single quotes.
        // For example {a:"b",\n c:1} becomes {a:'b', c:1}. Line breaks are dropped without a
        // space, so text separated only by a newline is joined. Null is stored as null.
        if (tinyMCEConfig != null) {
            //Format the tinyMCE config so that it will not break tinyMCE rendering on the client
            tinyMCEConfig = tinyMCEConfig.replaceAll("\\r", "").replaceAll("\\n", "").replaceAll("\\t", "").replaceAll("\"", "'");
        }
        _tinyMCEConfig = tinyMCEConfig;
    }
}
