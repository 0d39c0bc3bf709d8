/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ref.ObjectTypeRef): the host
 * program can't be had here. A reference to an object type (system type or content type) by its id.
 */
package com.garderen.as.client.common.ref;

import java.rmi.RemoteException;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;

public class ObjectTypeRef extends ManagedObjectRef {
    private static final long serialVersionUID = 1L;

    public ObjectTypeRef(String id) {
        super(id);
    }

    public ObjectTypeRef(ContentType type) throws ASException {
        super(type == null ? null : type.getContentManagementId().getId());
    }

    public ObjectTypeRef(ObjectType type) throws ASException, RemoteException {
        super(type == null ? null : type.getContentManagementId().getId());
    }

    public ObjectType getObjectType() throws ApplicationException {
        ManagedObject mo;
        try {
            mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(getId()));
        } catch (ValidationException e) {
            throw new ApplicationException(e.getMessage(), e);
        }
        return mo instanceof ObjectType ? (ObjectType) mo : null;
    }
}
