/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.SiteContentTypeData): the host program can't be had here.
 * A site's content-type associations: the site, the associated content types, and the content types
 * that describe the site, its languages, its channels and their languages (descriptors).
 */
package com.garderen.as.client.common;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASException;

/**
 * Holds a site's content-type settings as plain fields: the site ref, a list of associations that
 * addContentTypeAssocs appends to (duplicates and nulls kept) and clearContentTypeAssocs empties,
 * and four descriptor refs with matching setters and getters.
 */
public class SiteContentTypeData {

    private SiteRef siteId;
    private final List<SiteContentTypeAssocData> contentTypeAssocs = new ArrayList<SiteContentTypeAssocData>();
    private ContentTypeRef siteDescriptorId;
    private ContentTypeRef siteLocaleDescriptorId;
    private ContentTypeRef channelDescriptorId;
    private ContentTypeRef channelLocaleDescriptorId;

    public SiteContentTypeData() {
    }

    public void addContentTypeAssocs(SiteContentTypeAssocData assoc) throws ASException, RemoteException {
        contentTypeAssocs.add(assoc);
    }

    public void clearContentTypeAssocs() throws ASException, RemoteException {
        contentTypeAssocs.clear();
    }

    public ContentTypeRef getChannelDescriptorId() throws ASException {
        return channelDescriptorId;
    }

    public ContentTypeRef getChannelLocaleDescriptorId() throws ASException {
        return channelLocaleDescriptorId;
    }

    public ContentTypeRef getSiteDescriptorId() throws ASException {
        return siteDescriptorId;
    }

    public ContentTypeRef getSiteLocaleDescriptorId() throws ASException {
        return siteLocaleDescriptorId;
    }

    public void setChannelDescriptorId(ContentTypeRef channelDescriptorId) throws ASException, RemoteException {
        this.channelDescriptorId = channelDescriptorId;
    }

    public void setChannelLocaleDescriptorId(ContentTypeRef channelLocaleDescriptorId) throws ASException, RemoteException {
        this.channelLocaleDescriptorId = channelLocaleDescriptorId;
    }

    public void setSiteDescriptorId(ContentTypeRef siteDescriptorId) throws ASException, RemoteException {
        this.siteDescriptorId = siteDescriptorId;
    }

    public void setSiteId(SiteRef siteId) throws ASException, RemoteException {
        this.siteId = siteId;
    }

    public void setSiteLocaleDescriptorId(ContentTypeRef siteLocaleDescriptorId) throws ASException, RemoteException {
        this.siteLocaleDescriptorId = siteLocaleDescriptorId;
    }
}
