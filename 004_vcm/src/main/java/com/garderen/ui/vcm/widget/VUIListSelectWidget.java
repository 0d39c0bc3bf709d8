/*
 * Adds the settings of a list select widget on top of the simple select widget: display type, row
 * count and size, key and selection column names, sort type and column, a custom JSP path, and a
 * clear-button code. All are plain fields with no validation. smallDataSet, sortType and
 * showClearButton also have String overloads, so text-based configuration can set their typed
 * values. type, rows, height and width accept ints only.
 */
package com.garderen.ui.vcm.widget;

import java.io.Serializable;

public class VUIListSelectWidget extends VUISimpleSelectWidget implements Serializable
{
    private static final long serialVersionUID = -628225342485859543L;
    
    private int _type;

    private boolean _smallDataSet;

    private int _rows;

    private int _height;

    private int _width;

    private String _pkColumn;

    private String _selectionColumn;

    private int _sortType;

    private String _sortColumn;
    
    private String _customJspUri;

    /**
     * Stored as an int, so any number is kept. The constructor sets it to 1, and the only meaning
     * given in this file is that 1 shows the button.
     */
    private int _showClearButton;


    public VUIListSelectWidget()
    {
        //Default to "show clear button"
        _showClearButton = 1;
    }


    public int getType()
    {
        return _type;
    }


    public void setType(int type)
    {
        _type = type;
    }

    public boolean isSmallDataSet()
    {
        return _smallDataSet;
    }

    public void setSmallDataSet(boolean smallDataSet)
    {
        _smallDataSet = smallDataSet;
    }
    
    public void setSmallDataSet(String smallDataSet)
    {
        // Only "true" in any letter case gives true. Other text, including null, gives false.
        _smallDataSet = Boolean.parseBoolean(smallDataSet);
    }


    public int getRows()
    {
        return _rows;
    }

    public void setRows(int rows)
    {
        _rows = rows;
    }


    public int getHeight()
    {
        return _height;
    }


    public void setHeight(int height)
    {
        _height = height;
    }


    public int getWidth()
    {
        return _width;
    }


    public void setWidth(int width)
    {
        _width = width;
    }


    public String getPkColumn()
    {
        return _pkColumn;
    }


    public void setPkColumn(String pkColumn)
    {
        _pkColumn = pkColumn;
    }


    public String getSelectionColumn()
    {
        return _selectionColumn;
    }


    public void setSelectionColumn(String selectionColumn)
    {
        _selectionColumn = selectionColumn;
    }

    public int getSortType()
    {
        return _sortType;
    }

    public void setSortType(int sortType)
    {
        _sortType = sortType;
    }

    public void setSortType(String sortType)
    {
        // Non-numeric text throws NumberFormatException before the assignment, so the previous
        // sort type remains.
        _sortType = Integer.parseInt(sortType);
    }


    public String getSortColumn()
    {
        return _sortColumn;
    }


    public void setSortColumn(String sortColumn)
    {
        _sortColumn = sortColumn;
    }
  
    /**
     * Sets custom JSP for this widget<br>.
     *
     * @param customJspUri - custom jsp to use for this widget
     */
    public void setCustomJspUri(String customJspUri) 
    {
    	_customJspUri = customJspUri;
    }
    
    /**
     * Get custom JSP for this widget
     * @return custom jsp for this widget 
     */
    public String getCustomJspUri() 
    {
    	return _customJspUri;
    }
    
    public int getShowClearButton()
    {
        return _showClearButton;
    }


    public void setShowClearButton(int show)
    {
        _showClearButton = show;
    }


    public void setShowClearButton(String show)
    {
        // Integer.parseInt must succeed. For example, "0" stores 0, while "no" throws
        // NumberFormatException and keeps the current value.
        _showClearButton = Integer.parseInt(show);
    }
}
