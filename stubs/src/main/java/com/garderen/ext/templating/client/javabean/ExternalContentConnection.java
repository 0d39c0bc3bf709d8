/*
 * Stand-in for the templating extension's client API
 * (com.garderen.ext.templating.client.javabean.ExternalContentConnection): the host program can't be had
 * here. Items of external content placed in channels are content instances of one content type.
 */
package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.common.ref.ContentTypeRef;

public class ExternalContentConnection {

    /** The content type of external content connections (the type named ExternalContentConnection). */
    public static ContentTypeRef getContentTypeRef() throws ASException {
        ObjectType type = ObjectType.findByName("ExternalContentConnection");
        return type == null ? null : new ContentTypeRef(type.getContentManagementId().getId());
    }
}
