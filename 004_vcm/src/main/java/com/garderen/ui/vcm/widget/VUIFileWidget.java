/*
 * Holds a file widget's settings: its extension list, default MIME type, root folder and an int
 * type code. Each is set and read through plain accessors with no checks or conversion, so null
 * strings are kept as given.
 */
package com.garderen.ui.vcm.widget;

import java.io.Serializable;

public class VUIFileWidget extends VUIAbstractWidget implements Serializable
{
    private static final long serialVersionUID = 4135551488380074494L;

    private String _extensions;

    private String _defaultMime;

    private String _rootFolder;

    /**
     * Starts at 0. Any int is accepted, because no range is enforced here.
     */
    private int _type;


    public String getExtensions()
    {
        return _extensions;
    }


    public void setExtensions(String val)
    {
        _extensions = val;
    }


    public String getDefaultMime()
    {
        return _defaultMime;
    }


    public void setDefaultMime(String defaultMime)
    {
        _defaultMime = defaultMime;
    }


    public String getRootFolder()
    {
        return _rootFolder;
    }


    public void setRootFolder(String val)
    {
        _rootFolder = val;
    }


    public int getType()
    {
        return _type;
    }


    public void setType(int type)
    {
        _type = type;
    }
}
