/*
 * Stand-in for the content server's client API (com.garderen.as.client.javabean.ContentType): the host
 * program can't be had here. A content type (see ObjectType); findAll lists the ones that are not system
 * types.
 */
package com.garderen.as.client.javabean;

import java.util.ArrayList;
import java.util.List;

import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ASException;

public class ContentType extends ObjectType {

    public ContentType() {
    }

    public static IPagingList findAll() {
        List<ContentType> types = new ArrayList<ContentType>();
        for (ContentType type : all(ContentType.class)) {
            if (!type.system) {
                types.add(type);
            }
        }
        return new PagingList(types);
    }

    /** The type of the content type objects themselves. */
    public static ContentTypeRef getTypeObjectTypeRef() throws ASException {
        ObjectType type = byName("ContentType");
        return type == null ? null : new ContentTypeRef(type.id);
    }

    @Override
    public ContentTypeData getData() {
        return (ContentTypeData) super.getData();
    }
}
