/*
 * Stand-in for the content server's content type catalog (com.garderen.as.ui.common.util.managedobject.IContentTypeCatalog):
 * tells the server's own (system) types, folders and channels from the users'. The host program can't
 * be had here.
 */
package com.garderen.as.ui.common.util.managedobject;

import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentType;

public interface IContentTypeCatalog {
    boolean isSystemCTDContainer(String path) throws ApplicationException;

    boolean isSystemChannel(ChannelRef channel, SiteData site) throws ApplicationException;

    boolean isSystemContentType(ContentType type);

    boolean isSystemContentType(String xmlName, String className) throws ASException;

    boolean isSystemFolder(String name) throws ApplicationException;
}
