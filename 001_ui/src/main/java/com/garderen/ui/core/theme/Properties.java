package com.garderen.ui.core.theme;

import java.io.Serializable;

/**
 * This interface serves as the contract for accessing user properties information.
 */
public interface Properties extends Serializable
{
    /**
     * Name of the preference that holds the active theme name. An empty value means no preference
     * lookup.
     */
    public String getActiveThemePrefKey();

    public void setActiveThemePrefKey( String key );

}
