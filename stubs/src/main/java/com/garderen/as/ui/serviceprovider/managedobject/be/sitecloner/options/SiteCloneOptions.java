/*
 * Stand-in for the site cloner's clone defaults
 * (com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner.options.SiteCloneOptions): a content
 * instance (of type VgnSiteCloneDefaults) whose attribute values are default settings of a site clone.
 * The host program can't be had here.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner.options;

import java.rmi.RemoteException;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner.SiteCloneExecutor;

public class SiteCloneOptions extends ContentInstance {
    /** Gives the executor each of these defaults (by attribute name) that it has no setting for yet. */
    public void merge(SiteCloneExecutor executor) throws ASException {
        AttributeDefinitionData[] definitions;
        try {
            definitions = getObjectType().getAllAttributeDefinitions(false);
        } catch (RemoteException e) {
            throw new ASException(e);
        }
        for (int i = 0; definitions != null && i < definitions.length; i++) {
            String name = definitions[i].getName();
            Object value = getAttributeValue(name);
            if (value != null && executor.getProperty(name) == null) {
                executor.setProperty(name, value.toString());
            }
        }
    }
}
