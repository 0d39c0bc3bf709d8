/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ref.ManagedObjectVCMRef): the
 * host program can't be had here. The content management id of a managed object; it resolves to the
 * object stored in the stand-in's repository and to the typed reference that fits its kind.
 */
package com.garderen.as.client.common.ref;

import java.io.Serializable;
import java.rmi.RemoteException;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.cms.client.common.ObjectId;

public class ManagedObjectVCMRef implements IManagedObjectRef, Serializable {
    private static final long serialVersionUID = 1L;

    private String id;

    public ManagedObjectVCMRef(String id) {
        this.id = id;
    }

    public ManagedObjectVCMRef(ObjectId id) {
        this.id = id == null ? null : id.getId();
    }

    /**
     * The typed reference for the stored object's kind (ChannelRef, SiteRef, ContentTypeRef...); an id
     * the server doesn't hold is refused.
     */
    public ManagedObjectRef asManagedObjectRef() throws ApplicationException, RemoteException {
        ManagedObject mo = find();
        ManagedObjectRef ref;
        if (mo == null) {
            throw new ApplicationException("No managed object " + id);
        } else if (mo instanceof Channel) {
            ref = new ChannelRef();
        } else if (mo instanceof Site) {
            ref = new SiteRef();
        } else if (mo instanceof ContentType) {
            ref = new ContentTypeRef(id);
        } else if (mo instanceof ObjectType) {
            ref = new ObjectTypeRef(id);
        } else if (mo instanceof StaticFile) {
            ref = new StaticFileRef(id);
        } else if (mo instanceof AsLocale) {
            ref = new AsLocaleRef(id);
        } else {
            ref = new ManagedObjectRef(id);
        }
        ref.setRefId(id);
        return ref;
    }

    public boolean exists() throws ASException {
        return find() != null;
    }

    public String getId() {
        return id;
    }

    public ObjectId getObjectId() {
        return id == null ? null : new ObjectId(id);
    }

    public ObjectTypeRef getObjectTypeRef() throws ASException {
        ManagedObject mo = find();
        return mo == null ? null : mo.getObjectTypeRef();
    }

    public ManagedObject retrieveManagedObject() throws ApplicationException, RemoteException {
        return find();
    }

    private ManagedObject find() {
        try {
            return ManagedObject.findByContentManagementId(this);
        } catch (ASException e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ManagedObjectVCMRef && id != null && id.equals(((ManagedObjectVCMRef) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
