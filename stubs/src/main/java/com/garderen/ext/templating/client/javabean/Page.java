/*
 * Stand-in for the templating extension's client API (com.garderen.ext.templating.client.javabean.Page):
 * the host program can't be had here. The page that mirrors a channel: its "pageId" attribute is the id
 * of that channel.
 */
package com.garderen.ext.templating.client.javabean;

import java.rmi.RemoteException;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.persist.Repository;

public class Page extends ManagedObject {

    /** The page of the channel with the id (or the page with that id). */
    public static Page findById(String id) throws ASException, RemoteException {
        for (Page page : Repository.all(Page.class)) {
            if (id != null && (id.equals(page.getAttributeValue("pageId"))
                    || page.getContentManagementId() != null && id.equals(page.getContentManagementId().getId()))) {
                return page;
            }
        }
        return null;
    }}
