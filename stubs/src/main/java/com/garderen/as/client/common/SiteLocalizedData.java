/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.SiteLocalizedData): the host program can't be had here.
 * A site's data for one language: the locale, the name and friendly-URL name in that language, its
 * descriptor XML, and whether the language is active, required and the default.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.exception.ASException;

public class SiteLocalizedData {

    private AsLocaleRef locale;
    private String name;
    private String furlName;
    private String descriptorXml;
    private boolean active;
    private boolean required;
    private boolean isDefault;

    public SiteLocalizedData() {
    }

    public boolean getActive() throws ASException {
        return active;
    }

    public boolean getDefault() throws ASException {
        return isDefault;
    }

    public String getDescriptorXml() throws ASException {
        return descriptorXml;
    }

    public String getFurlName() throws ASException {
        return furlName;
    }

    public AsLocaleRef getLocale() throws ASException {
        return locale;
    }

    public String getName() throws ASException {
        return name;
    }

    public boolean getRequired() throws ASException {
        return required;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setDescriptorXml(String descriptorXml) throws ASException {
        this.descriptorXml = descriptorXml;
    }

    public void setFurlName(String furlName) {
        this.furlName = furlName;
    }

    public void setLocale(AsLocaleRef locale) {
        this.locale = locale;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }
}
