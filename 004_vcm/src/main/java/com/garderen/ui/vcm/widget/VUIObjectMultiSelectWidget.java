/*
 * Overrides the sort accessors of VUIObjectSelectWidget with its own sort type and sort column
 * fields. Reads and writes made through this class therefore use these two fields.
 */
package com.garderen.ui.vcm.widget;

import java.io.Serializable;

/**
 * This widget is for connecting to multiple Content Server objects.
 */
public class VUIObjectMultiSelectWidget extends VUIObjectSelectWidget implements Serializable
{
    private static final long serialVersionUID = -9195294896838757999L;
    
    
    private int _sortType;
    private String _sortColumn;


    @Override
    public int getSortType()
    {
        return _sortType;
    }


    @Override
    public void setSortType(int sortType)
    {
        _sortType = sortType;
    }


    @Override
    public void setSortType(String sortType)
    {
        // Integer.parseInt throws NumberFormatException on non-numeric text, so the current sort
        // type stays in place.
        _sortType = Integer.parseInt(sortType);
        
    }


    @Override
    public String getSortColumn()
    {
        return _sortColumn;
    }


    @Override
    public void setSortColumn(String sortColumn)
    {
        _sortColumn = sortColumn;
    }
}
