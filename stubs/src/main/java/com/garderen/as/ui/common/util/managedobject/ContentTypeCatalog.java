/*
 * Stand-in for the content server's content type catalog (com.garderen.as.ui.common.util.managedobject.ContentTypeCatalog).
 * The host program can't be had here. The server names its own content types, channels and folders
 * with the prefix "Vgn"; its system content type definitions live in the folder "/System".
 */
package com.garderen.as.ui.common.util.managedobject;

import java.rmi.RemoteException;

import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentType;

public class ContentTypeCatalog {
    private static final String SYSTEM_PREFIX = "Vgn";
    private static final String SYSTEM_FOLDER = "System";

    private static final IContentTypeCatalog CATALOG = new IContentTypeCatalog() {
        public boolean isSystemCTDContainer(String path) {
            return path != null && (path.equals("/" + SYSTEM_FOLDER) || path.startsWith("/" + SYSTEM_FOLDER + "/"));
        }

        public boolean isSystemChannel(ChannelRef channel, SiteData site) throws ApplicationException {
            try {
                Channel c = channel == null ? null : channel.getChannel();
                return c != null && isSystemName(c.getName());
            } catch (ApplicationException e) {
                throw e;
            } catch (ASException | RemoteException e) {
                throw new ApplicationException(e);
            }
        }

        public boolean isSystemContentType(ContentType type) {
            return type != null && type.getData() != null && isSystemName(type.getData().getName());
        }

        public boolean isSystemContentType(String xmlName, String className) {
            return isSystemName(xmlName);
        }

        public boolean isSystemFolder(String name) {
            return SYSTEM_FOLDER.equals(name) || isSystemName(name);
        }
    };

    private static boolean isSystemName(String name) {
        return name != null && name.startsWith(SYSTEM_PREFIX);
    }

    public static IContentTypeCatalog getContentTypeCatalogInstance() throws ApplicationException {
        return CATALOG;
    }
}
