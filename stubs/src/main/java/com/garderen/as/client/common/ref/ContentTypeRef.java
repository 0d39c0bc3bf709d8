/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ref.ContentTypeRef): the host
 * program can't be had here. A reference to a content type by its id.
 */
package com.garderen.as.client.common.ref;

import java.rmi.RemoteException;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.cms.client.common.ObjectId;

public class ContentTypeRef extends ObjectTypeRef {
    private static final long serialVersionUID = 1L;

    public ContentTypeRef(String id) {
        super(id);
    }

    public ContentTypeRef(ContentType type) throws ApplicationException, ValidationException {
        super(type == null ? null : type.getContentManagementId().getId());
    }

    public ContentTypeRef(AppObjectId id) {
        super(idOf(id));
    }

    public ContentTypeRef(ObjectId id) {
        super(id == null ? null : id.getId());
    }

    public ContentType getContentType() throws ApplicationException, RemoteException {
        ObjectType type = getObjectType();
        return type instanceof ContentType ? (ContentType) type : null;
    }

    static String idOf(AppObjectId id) {
        try {
            return id == null ? null : id.getId();
        } catch (ApplicationException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }
}
