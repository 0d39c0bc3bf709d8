package com.garderen.ui.vcm.widget;

import java.io.Serializable;

/**
 * One choice of a simple select widget: the label shown, the value submitted, and whether it is
 * selected when the widget is first shown.
 */
public class VUISimpleSelectItem implements Serializable
{
    private static final long serialVersionUID = -2745513069452390513L;

    private String _label;

    private String _value;

    private boolean _selectedByDefault;


    public String getLabel()
    {
        return _label;
    }


    public void setLabel(String label)
    {
        _label = label;
    }


    public String getValue()
    {
        return _value;
    }


    public void setValue(String value)
    {
        _value = value;
    }


    public boolean isSelectedByDefault()
    {
        return _selectedByDefault;
    }


    public void setSelectedByDefault(boolean selectedByDefault)
    {
        _selectedByDefault = selectedByDefault;
    }
}
