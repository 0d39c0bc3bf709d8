/*
 * Holds the layout settings of a text input widget: columns, rows, maximum length, character
 * hiding, wrap mode and a numeric type. The String overloads parse text attribute values with
 * Integer.parseInt.
 */
package com.garderen.ui.vcm.widget;

import java.io.Serializable;

/**
 * This is a text widget
 */
public class VUITextWidget extends VUIAbstractWidget implements Serializable {
    private static final long serialVersionUID = -7195525725417742753L;
    private int _cols;
    private int _rows;
    private int _maxLength;
    /**
     * When true, typed characters are meant to be hidden; it starts as false.
     */
    private boolean _hideChars;
    /**
     * Stored as given with no validation, and null until set.
     */
    private String _wrap;
    /**
     * Has only an int setter, unlike the column, row and length settings.
     */
    private int _type;

    public int getCols() {
        return _cols;
    }

    public void setCols(int cols) {
        _cols = cols;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null or non-numeric text, leaving the
     * previous value in place; the same applies to the max length and row overloads.
     */
    public void setCols(String cols) {
        _cols = Integer.parseInt(cols);
    }

    public boolean getHideChars() {
        return _hideChars;
    }

    public void setHideChars(boolean hideChars) {
        _hideChars = hideChars;
    }

    public int getMaxLength() {
        return _maxLength;
    }

    public void setMaxLength(int maxLength) {
        _maxLength = maxLength;
    }

    public void setMaxLength(String maxLength) {
        _maxLength = Integer.parseInt(maxLength);
    }

    public int getRows() {
        return _rows;
    }

    public void setRows(int rows) {
        _rows = rows;
    }

    public void setRows(String rows) {
        _rows = Integer.parseInt(rows);
    }

    public String getWrap() {
        return _wrap;
    }

    public void setWrap(String wrap) {
        _wrap = wrap;
    }

    public void setType(int type) {
        _type = type;
    }

    public int getType() {
        return _type;
    }
}
