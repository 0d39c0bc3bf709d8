/*
 * Stand-in for the content server's client API (com.garderen.wcm.widgets.common.referencedata.SiteHomeChannelReferenceDataImpl): the host program can't be had here.
 * The URLs of the sites' home channels: the "sites" section of the server data (id, previewUrl and,
 * if given, appInstance), read only.
 */
package com.garderen.wcm.widgets.common.referencedata;

import java.rmi.RemoteException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.server.persist.Repository;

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

    /** Site id to home channel URL, for the sites of the application instance (all sites for null). */
    public static Map<String, String> getHomeChannelURLMap(String appInstance) throws ASException {
        Map<String, String> urls = new LinkedHashMap<String, String>();
        JSONArray sites = Repository.seed().optJSONArray("sites");
        for (int i = 0; sites != null && i < sites.length(); i++) {
            JSONObject site = sites.getJSONObject(i);
            String instance = site.optString("appInstance", null);
            String url = site.optString("previewUrl", null);
            if (url != null && (appInstance == null || instance == null || appInstance.equals(instance))) {
                urls.put(site.getString("id"), url);
            }
        }
        return urls;
    }
}
