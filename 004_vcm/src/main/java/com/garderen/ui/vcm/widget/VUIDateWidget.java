/*
 * Keeps a date widget's minimum and maximum year as ints that start at 0 and are not checked
 * against each other.
 */
package com.garderen.ui.vcm.widget;

import java.io.Serializable;

public class VUIDateWidget extends VUIAbstractWidget implements Serializable
{
    private static final long serialVersionUID = -1460433246810743856L;

    private int _yearMin;
    private int _yearMax;

    public int getYearMin()
    {
        return _yearMin;
    }

    public void setYearMin(int val)
    {
        _yearMin = val;
    }

    /**
     * Integer.parseInt throws NumberFormatException on non-numeric text before assigning, so the
     * old year stays.
     */
    public void setYearMin(String val)
    {
        _yearMin = Integer.parseInt(val);
    }

    public int getYearMax()
    {
        return _yearMax;
    }

    public void setYearMax(int val)
    {
        _yearMax = val;
    }

    public void setYearMax(String val)
    {
        _yearMax = Integer.parseInt(val);
    }
}
