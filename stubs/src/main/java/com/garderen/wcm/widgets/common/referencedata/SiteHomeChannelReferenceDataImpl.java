/*
 * Stand-in for the content server's client API (com.garderen.wcm.widgets.common.referencedata.SiteHomeChannelReferenceDataImpl): the host program can't be had here.
 * The URLs of the sites' home channels: the URLs of the stored sites (of an application instance).
 */
package com.garderen.wcm.widgets.common.referencedata;

import java.rmi.RemoteException;
import java.util.LinkedHashMap;
import java.util.Map;

import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.Site;

public class SiteHomeChannelReferenceDataImpl {
    /** The site whose home channel URL the url starts with (the longest such URL wins), or null. */
    public static String getCurrentInstanceSiteId(String url, Map<String, String> homeChannelUrls) throws ASException, RemoteException {
        String siteId = null;
        int matched = -1;
        if (url != null && homeChannelUrls != null) {
            for (Map.Entry<String, String> entry : homeChannelUrls.entrySet()) {
                String home = entry.getValue();
                if (home != null && url.startsWith(home) && home.length() > matched) {
                    siteId = entry.getKey();
                    matched = home.length();
                }
            }
        }
        return siteId;
    }

    /** Site id to home channel URL (the site's URL), for the sites of the application instance (all sites for null). */
    public static Map<String, String> getHomeChannelURLMap(String appInstance) throws ASException {
        Map<String, String> urls = new LinkedHashMap<String, String>();
        try {
            for (Object o : Site.findAll().asList()) {
                SiteData data = ((Site) o).getData();
                String instance = data.getAppInstanceName();
                if (data.getSiteUrl() != null && (appInstance == null || instance == null || appInstance.equals(instance))) {
                    urls.put(((Site) o).getContentManagementId().getId(), data.getSiteUrl());
                }
            }
        } catch (RemoteException e) {
            throw new ASException(e);
        }
        return urls;
    }
}
