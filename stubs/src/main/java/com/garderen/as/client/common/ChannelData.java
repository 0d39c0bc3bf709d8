/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ChannelData): the host program can't be had here.
 * The data of a channel: name, description, descriptor XML, languages (localized data), the parent
 * channel and the site, and display flags. A channel made without a site belongs to its parent
 * channel's site.
 */
package com.garderen.as.client.common;

import java.rmi.RemoteException;

import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;

public class ChannelData {

    private String name;
    private String description;
    private String descriptorXml;
    private boolean active = true;
    private boolean hideMissingFormats;
    private boolean hideMissingLocales;
    private ChannelLocalizedData[] localizedData = new ChannelLocalizedData[0];
    private ChannelRef parentChannelRef;
    private SiteRef siteRef;

    public ChannelData() {
    }

    /** The data of a channel of that site (the home channel, or one whose parent is set later). */
    public ChannelData(SiteRef siteRef) {
        this.siteRef = siteRef;
    }

    /** Takes over every value of the other channel's data, into an array of its own. */
    public void copy(ChannelData from) {
        name = from.name;
        description = from.description;
        descriptorXml = from.descriptorXml;
        active = from.active;
        hideMissingFormats = from.hideMissingFormats;
        hideMissingLocales = from.hideMissingLocales;
        localizedData = from.localizedData.clone();
        parentChannelRef = from.parentChannelRef;
        siteRef = from.siteRef;
    }

    public String getDescriptorXml() throws ASException, RemoteException {
        return descriptorXml;
    }

    public ChannelLocalizedData[] getLocalizedData() throws ApplicationException, AuthorizationException, ValidationException {
        return localizedData.clone();
    }

    /** The localized data of that locale (same locale id); null when the channel has none. */
    public ChannelLocalizedData getLocalizedData(AsLocaleRef locale) {
        for (ChannelLocalizedData ld : localizedData) {
            try {
                if (ld != null && SiteData.sameLocale(ld.getLocale(), locale)) {
                    return ld;
                }
            } catch (ASException e) {
                // a localized data without a readable locale matches no locale
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public ChannelRef getParentChannelRef() throws ASException, RemoteException {
        return parentChannelRef;
    }

    /** The site given; else the site of the parent channel; null for neither. */
    public SiteRef getSiteRef() {
        if (siteRef != null || parentChannelRef == null) {
            return siteRef;
        }
        try {
            Channel parent = parentChannelRef.getChannel();
            return parent == null || parent.getData() == null ? null : parent.getData().getSiteRef();
        } catch (ASException e) {
            return null;
        } catch (RemoteException e) {
            return null;
        }
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptorXml(String descriptorXml) throws ASException {
        this.descriptorXml = descriptorXml;
    }

    public void setHideMissingFormats(boolean hideMissingFormats) {
        this.hideMissingFormats = hideMissingFormats;
    }

    public void setHideMissingLocales(boolean hideMissingLocales) {
        this.hideMissingLocales = hideMissingLocales;
    }

    public void setLocalizedData(ChannelLocalizedData[] localizedData) {
        this.localizedData = localizedData == null ? new ChannelLocalizedData[0] : localizedData.clone();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentChannelRef(ChannelRef parentChannelRef) throws ASException {
        this.parentChannelRef = parentChannelRef;
    }

    String getDescription() {
        return description;
    }

    boolean isActive() {
        return active;
    }

    boolean isHideMissingFormats() {
        return hideMissingFormats;
    }

    boolean isHideMissingLocales() {
        return hideMissingLocales;
    }
}
