/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.AsLocaleData): the host program can't be had here.
 * The data of a server locale: its id (e.g. "en_US"), language, country, variant, and whether it is
 * active.
 */
package com.garderen.as.client.common;

public class AsLocaleData {

    private String localeId;
    private String language;
    private String country;
    private String variant;
    private boolean active;

    public AsLocaleData() {
    }

    public AsLocaleData(String localeId, String language, String country, String variant, boolean active) {
        this.localeId = localeId;
        this.language = language;
        this.country = country;
        this.variant = variant;
        this.active = active;
    }

    public boolean getActive() {
        return active;
    }

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }

    public String getLocaleId() {
        return localeId;
    }

    public String getVariant() {
        return variant;
    }
}
