/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.builder.ContentInstanceBuilder):
 * the host program can't be had here. Builds a copy of a content instance; the copy keeps the source's
 * channel associations unless it is given others (null: none). Clone data sets the builder's
 * properties by name (cloneChannelAssociations).
 */
package com.garderen.as.client.common.builder;

import java.rmi.RemoteException;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentInstance;

public class ContentInstanceBuilder extends ManagedObjectBuilder {
    private boolean channelsSet;
    private ChannelRef[] channels;
    private boolean translationGroupSet;
    private TranslationGroupRef translationGroup;
    boolean updateDefaultLabel;
    private boolean cloneChannelAssociations;

    ContentInstanceBuilder(ContentInstance source) {
        super(source);
    }

    public ContentInstance build() throws ASException {
        ContentInstance copy = (ContentInstance) copy();
        try {
            if (channelsSet) {
                copy.setChannelAssociations(channels);
            }
        } catch (RemoteException e) {
            throw new ApplicationException(e.getMessage(), e);
        }
        if (translationGroupSet) {
            copy.setTranslationGroupId(translationGroup);
        }
        return copy;
    }

    @Override
    public ContentInstance getSourceManagedObject() throws ASException {
        return (ContentInstance) super.getSourceManagedObject();
    }

    /** Whether the clone keeps the source's channel associations: not unless the clone data says so. */
    public boolean isCloneChannelAssociations() throws ASException {
        return cloneChannelAssociations;
    }

    public void setCloneChannelAssociations(boolean clone) {
        cloneChannelAssociations = clone;
    }

    public void setChannelAssociations(ChannelRef[] channels) throws ASException {
        this.channels = channels;
        channelsSet = true;
    }

    public void setTranslationGroupId(TranslationGroupRef group) throws ASException {
        translationGroup = group;
        translationGroupSet = true;
    }

    public void setUpdateDefaultLabel(boolean update) throws ASException {
        updateDefaultLabel = update;
    }
}
