/*
 * Stand-in for the templating extension's client API (com.garderen.ext.templating.client.builder.VgnExtPageBuilder):
 * the host program can't be had here. Builds a copy of a page pointed at another channel.
 */
package com.garderen.ext.templating.client.builder;

import java.rmi.RemoteException;

import com.garderen.as.client.common.builder.ManagedObjectBuilder;
import com.garderen.as.client.exception.ASException;
import com.garderen.ext.templating.client.javabean.Page;

public class VgnExtPageBuilder extends ManagedObjectBuilder {
    private String pageId;

    /** A builder of copies of the page (made by BuilderFactory). */
    public VgnExtPageBuilder(Page source) {
        super(source);
    }

    public Page build() throws ASException {
        Page copy = (Page) copy();
        if (pageId != null) {
            copy.setAttributeValue("pageId", pageId);
        }
        return copy;
    }

    /** The id of the channel the copy mirrors. */
    public void setPageId(String pageId) throws ASException, RemoteException {
        this.pageId = pageId;
    }
}
