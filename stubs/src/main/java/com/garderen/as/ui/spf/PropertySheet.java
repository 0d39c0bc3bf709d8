/*
 * Stand-in for the management console's property sheet (com.garderen.as.ui.spf.PropertySheet): a titled
 * page of an asset type's properties and the scripts it runs. The host program can't be had here.
 */
package com.garderen.as.ui.spf;

import com.garderen.as.client.exception.ASException;

public class PropertySheet {
    private final String title;
    private final String[] scripts;

    PropertySheet(String title, String[] scripts) {
        this.title = title;
        this.scripts = scripts;
    }

    public String[] getScripts() throws ASException {
        return scripts.clone();
    }

    public String getTitle() throws ASException {
        return title;
    }
}
