/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.SiteStageAssocData): the host program can't be had here.
 * A publishing stage of a site (e.g. "Preview", "Live"): its id, name and position.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

public class SiteStageAssocData {

    private AppObjectId id;
    private String stageName;
    private int ordering;

    public SiteStageAssocData() throws ApplicationException, AuthorizationException, ValidationException {
    }

    public String getStageName() {
        return stageName;
    }

    public void setId(AppObjectId id) throws ApplicationException, AuthorizationException, ValidationException {
        this.id = id;
    }

    public void setOrdering(int ordering) throws ApplicationException, AuthorizationException, ValidationException {
        this.ordering = ordering;
    }

    public void setStageName(String stageName) throws ApplicationException, AuthorizationException, ValidationException {
        this.stageName = stageName;
    }
}
