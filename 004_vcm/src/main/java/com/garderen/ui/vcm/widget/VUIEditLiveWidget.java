package com.garderen.ui.vcm.widget;

import java.io.Serializable;

/**
 * This widget provides content editing capabilities through EditLive.
 */
public class VUIEditLiveWidget extends VUIAbstractWidget implements Serializable
{
    private static final long serialVersionUID = 4880586625919897888L;

    /**
     * Meant to hold EDIT_LIVE or EWEBEDITPRO. An unset widget reads 0, which is EDIT_LIVE.
     */
    private int _type;

    private int _width;

    private int _height;

    private boolean _showInline;

    private String _configFileUri;

    private String _baseURL;

    private String _cookie;

    private String _debugLevel;

    private String _localDeployment;
    
    private String _jreDownloadUrl;

    private String _minJreVersion;
    
    private String _elLocale;

    private String _charset;

    /**
     * Editor type value for EditLive.
     * 
     * <p>
     * <b>Value:</b> 0
     * </p>
     */
    public static final int EDIT_LIVE = 0;

    /**
     * Editor type value for EWebEditPro.
     * 
     * <p>
     * <b>Value:</b> 1
     * </p>
     */
    public static final int EWEBEDITPRO = 1;

    /** Default constructor; adds the inline tags child widget. */
    public VUIEditLiveWidget()
    {
        // Every new instance builds its whole child tree here. The inline tags widget in turn adds
        // link and media children, and those add their own children.
        VUIInlineTagsWidget itWidget = new VUIInlineTagsWidget();
        itWidget.setPrefix("itagpfx");
        addChildWidget(itWidget);
    }

    public int getType()
    {
        return _type;
    }

    /**
     * Any int is accepted; nothing checks it against the editor type constants.
     */
    public void setType(int val)
    {
        _type = val;
    }

    public int getHeight()
    {
        return _height;
    }

    public void setHeight(int val)
    {
        _height = val;
    }

    /**
     * Throws NumberFormatException for non-numeric text; the String form of setWidth behaves the
     * same way.
     */
    public void setHeight(String val)
    {
        _height = Integer.parseInt(val);
    }

    public int getWidth()
    {
        return _width;
    }

    public void setWidth(int val)
    {
        _width = val;
    }

    public void setWidth(String val)
    {
        _width = Integer.parseInt(val);
    }

    /**
     * Returns the base URL.
     * 
     * @return the base URL
     */
    public String getBaseUrl()
    {
        return _baseURL;
    }

    /**
     * Sets the base URL.
     * 
     * @param baseURL
     *            the new base URL
     */
    public void setBaseUrl(String baseURL)
    {
        _baseURL = baseURL;
    }

    public String getConfigFileUri()
    {
        return _configFileUri;
    }

    public void setConfigFileUri(String val)
    {
        _configFileUri = val;
    }

    public String getCookie()
    {
        return _cookie;
    }

    public void setCookie(String val)
    {
        _cookie = val;
    }

    public String getDebugLevel()
    {
        return _debugLevel;
    }

    public void setDebugLevel(String val)
    {
        _debugLevel = val;
    }

    public String getCharset()
    {
        return _charset;
    }

    public void setCharset(String val)
    {
        _charset = val;
    }

    public String getELLocale()
    {
        return _elLocale;
    }

    public void setELLocale(String val)
    {
        _elLocale = val;
    }
    
    public boolean getShowInline()
    {
        return _showInline;
    }

    public void setShowInline(boolean val)
    {
        _showInline = val;
    }

    public void setShowInline(String val)
    {
        // Only "true", in any letter case, gives true; every other value, including null, gives
        // false.
        _showInline = Boolean.parseBoolean(val);
    }

    /**
     * Get the minimum version of JRE required to use EditLive.
     * 
     * @return minimum jre version
     */
    public String getMinJreVersion()
    {
        return _minJreVersion;
    }

    /**
     * Sets minimum JVM version required.
     * @param val - minimum jre version.
     */
    public void setMinJreVersion(String val)
    {
        _minJreVersion = val;
    }

    /**
     * Returns JRE download url.
     * @return JRE download url
     */
    public String getJreDownloadUrl()
    {
        return _jreDownloadUrl;
    }

    /*
     * Set the JRE download url locations.
     * @param val - JRE download url
     */
    public void setJreDownloadUrl(String val)
    {
        _jreDownloadUrl = val;
    }

    public String getLocalDeployment()
    {
        return _localDeployment;
    }

    /**
     * Sets new value (true/false) for localDeployment.
     * 
     * @param val
     *            Is it a local deployment or not.
     * 
     */
    public void setLocalDeployment(String val)
    {
        // Kept as raw text. Unlike setShowInline, nothing here parses or checks the value.
        _localDeployment = val;
    }

}
