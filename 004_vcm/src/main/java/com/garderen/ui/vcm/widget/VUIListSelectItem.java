/*
 * Extends a simple select item with an int value type and a container flag. Each can be set from a
 * typed value or parsed from text.
 */
package com.garderen.ui.vcm.widget;

import java.io.Serializable;

public class VUIListSelectItem extends VUISimpleSelectItem implements Serializable
{
    private static final long serialVersionUID = 5102397307343694684L;

    private int _valueType;
    
    private boolean _container;


    public int getValueType()
    {
        return _valueType;
    }


    public void setValueType(int valueType)
    {
        _valueType = valueType;
    }


    public void setValueType(String valueType)
    {
        // "2" sets 2. Non-numeric text throws NumberFormatException and leaves the old value.
        _valueType = Integer.parseInt(valueType);
    }


    public boolean isContainer()
    {
        return _container;
    }


    public void setContainer(boolean container)
    {
        _container = container;
    }


    public void setContainer(String container)
    {
        // Boolean.parseBoolean gives true only for "true" in any letter case. Any other text,
        // including null, sets false.
        _container = Boolean.parseBoolean(container);
    }
}
