/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.builder.ManagedObjectBuilder):
 * the host program can't be had here. Builds an unsaved copy of a stored managed object (a clone), with
 * the status and publish dates it was given; the copy gets its own id when committed.
 */
package com.garderen.as.client.common.builder;

import java.rmi.RemoteException;
import java.util.Date;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.ManagedObject;

public class ManagedObjectBuilder {
    private final ManagedObject source;
    private boolean statusSet;
    private Object status;
    private boolean publishDateSet;
    private Date publishDate;
    private boolean unpublishDateSet;
    private Date unpublishDate;

    /** A builder of copies of the source object. */
    protected ManagedObjectBuilder(ManagedObject source) {
        this.source = source;
    }

    public ManagedObject build() throws ASException {
        return copy();
    }

    /** The copy of the source with what the builder was given. */
    protected ManagedObject copy() throws ASException {
        ManagedObject copy = source.duplicate();
        if (statusSet) {
            copy.setManagedObjectStatus(status);
        }
        if (publishDateSet) {
            copy.setPublishDate(publishDate);
        }
        if (unpublishDateSet) {
            copy.setUnpublishDate(unpublishDate);
        }
        return copy;
    }

    /** Building commits nothing, so no child object has been committed. */
    public boolean getHasCommittedChildren() throws ASException, RemoteException {
        return false;
    }

    public ManagedObject getSourceManagedObject() throws ASException {
        return source;
    }

    public void setManagedObjectStatus(Object status) throws ASException {
        this.status = status;
        statusSet = true;
    }

    public void setPublishDate(Object date) throws ASException {
        publishDate = (Date) date;
        publishDateSet = true;
    }

    public void setUnpublishDate(Object date) throws ASException {
        unpublishDate = (Date) date;
        unpublishDateSet = true;
    }
}
