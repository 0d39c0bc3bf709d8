/*
 * Stand-in for the content server's content helpers (com.garderen.as.ui.common.util.managedobject.ContentUtils).
 * The host program can't be had here. A content instance's primary key is the value of its type's
 * first key attribute.
 */
package com.garderen.as.ui.common.util.managedobject;

import java.rmi.RemoteException;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.server.persist.Repository;

public class ContentUtils {

    /** The content management id of the instance of the type whose primary key is the value, or null. */
    public static String getVcmIdForPrimaryKey(String key, ContentType type) throws ApplicationException, ValidationException {
        AttributeDefinitionData[] keys = type.getData().getKeyAttributeDefinitions();
        ContentInstance ci = key == null || keys == null || keys.length == 0 ? null
            : findByAttributeValue(keys[0].getName(), key, type);
        return ci == null ? null : ci.getContentManagementId().getId();
    }

    /** The stored instance of the type whose attribute holds the value (as text), or null (also for DescriptorUtils). */
    public static ContentInstance findByAttributeValue(String attribute, String value, ContentType type)
        throws ApplicationException {
        String typeId = type.getContentManagementId().getId();
        for (ContentInstance ci : Repository.all(ContentInstance.class)) {
            Object held = ci.getObjectType() == null ? null : ci.getAttributeValue(attribute);
            if (held != null && held.toString().equals(value)
                && typeId.equals(ci.getObjectType().getContentManagementId().getId())) {
                return ci;
            }
        }
        return null;
    }

    /** As above, for the content type of the XML name. */
    public static String getVcmIdForPrimaryKey(String key, String xmlName) throws ASException, RemoteException {
        ObjectType type = ObjectType.findByName(xmlName);
        return type instanceof ContentType ? getVcmIdForPrimaryKey(key, (ContentType) type) : null;
    }
}
