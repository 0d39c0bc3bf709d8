/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.SiteContentTypeAssocData): the host program can't be had here.
 * One content type associated with a site.
 */
package com.garderen.as.client.common;

import java.rmi.RemoteException;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ASException;

public class SiteContentTypeAssocData {

    private ContentTypeRef contentTypeId;

    public SiteContentTypeAssocData() throws ASException, RemoteException {
    }

    public void setContentTypeId(ContentTypeRef contentTypeId) throws ASException, RemoteException {
        this.contentTypeId = contentTypeId;
    }
}
