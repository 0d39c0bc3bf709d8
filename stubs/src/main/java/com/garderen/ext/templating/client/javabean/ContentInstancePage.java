/*
 * Stand-in for the templating extension's client API
 * (com.garderen.ext.templating.client.javabean.ContentInstancePage): the host program can't be had here.
 * The page showing a content instance on a site: its "siteId" and "contentInstanceId" attributes name them.
 */
package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.server.persist.Repository;

public class ContentInstancePage extends ContentInstance {

    public static ContentInstancePage findBySiteAndContentInstanceId(String siteId, String contentInstanceId)
            throws ASException {
        for (ContentInstancePage page : Repository.all(ContentInstancePage.class)) {
            if (siteId != null && siteId.equals(page.getAttributeValue("siteId")) && contentInstanceId != null
                    && contentInstanceId.equals(page.getAttributeValue("contentInstanceId"))) {
                return page;
            }
        }
        return null;
    }}
