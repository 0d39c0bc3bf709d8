/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ref.SiteRef): the host
 * program can't be had here. A reference to a site by its id (its object id and content management id
 * are the same here).
 */
package com.garderen.as.client.common.ref;

import java.rmi.RemoteException;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Site;

public class SiteRef extends ManagedObjectRef {
    private static final long serialVersionUID = 1L;

    public SiteRef(AppObjectId id) throws ApplicationException, AuthorizationException, ValidationException {
        super(id == null ? null : id.getId());
    }

    public SiteRef(Site site) throws ApplicationException, AuthorizationException, ValidationException {
        super(site == null || site.getContentManagementId() == null ? null : site.getContentManagementId().getId());
    }

    public SiteRef(String id) throws ASException {
        super(id);
    }

    protected SiteRef() {
    }

    public ManagedObjectVCMRef asManagedObjectVCMRef() throws ASException, RemoteException {
        return new ManagedObjectVCMRef(getId());
    }

    public Site getSite() throws ASException, RemoteException {
        return Site.findById(this);
    }
}
