/*
 * Stores one int type code for a hidden widget, exposed as hiddenType. It starts at 0 and any
 * value is accepted.
 */
package com.garderen.ui.vcm.widget;

import java.io.Serializable;

public class VUIHiddenWidget extends VUIAbstractWidget implements Serializable
{
    private static final long serialVersionUID = -7219950622441770313L;

    private int _type;


    public int getHiddenType()
    {
        return _type;
    }


    public void setHiddenType(int val)
    {
        _type = val;
    }
}
