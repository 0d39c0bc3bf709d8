package com.garderen.ui.core.theme;

/**
 * This class server as the base class for Properties implementations. It should be extended and
 * configured into the Theme factory.
 */
public class BasicProperties implements Properties
{
    private static final long serialVersionUID = -3780149153015083363L;
    /**
     * Empty by default. ThemeFactory skips preference lookup when StringUtil.isEmpty reports this
     * key empty, so the request attribute or "default" decides the theme.
     */
    private String activeThemePrefKey = ""; //$NON-NLS-1$

    public BasicProperties()
    {
    }

    @Override
    public String getActiveThemePrefKey()
    {
        return activeThemePrefKey;
    }

    @Override
    public void setActiveThemePrefKey( String key )
    {
        this.activeThemePrefKey = key;
    }
}
