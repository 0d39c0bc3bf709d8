/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ChannelLocalizedData): the host program can't be had here.
 * A channel's data for one language: the locale, the name and friendly-URL name in that language,
 * its descriptor XML, and whether the channel is active in that language.
 */
package com.garderen.as.client.common;

import java.rmi.RemoteException;

import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

public class ChannelLocalizedData {

    private AsLocaleRef locale;
    private String name;
    private String furlName;
    private String descriptorXml;
    private boolean active;

    public ChannelLocalizedData() {
    }

    public boolean getActive() throws ApplicationException, AuthorizationException, ValidationException {
        return active;
    }

    public String getDescriptorXml() throws ASException, RemoteException {
        return descriptorXml;
    }

    public String getFurlName() throws ApplicationException, AuthorizationException, ValidationException {
        return furlName;
    }

    public AsLocaleRef getLocale() throws ApplicationException, AuthorizationException, ValidationException {
        return locale;
    }

    public String getName() throws ApplicationException, AuthorizationException, ValidationException {
        return name;
    }

    public void setActive(boolean active) {
        this.active = active;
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
}
