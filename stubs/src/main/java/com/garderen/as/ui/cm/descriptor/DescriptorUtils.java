/*
 * Stand-in for the content server's descriptor support (com.garderen.as.ui.cm.descriptor.DescriptorUtils):
 * descriptors are content instances that describe another object; a descriptor type's first key
 * attribute holds the id of the object it describes. The host program can't be had here.
 */
package com.garderen.as.ui.cm.descriptor;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContainerItemRequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.common.util.managedobject.ContentUtils;

import java.rmi.RemoteException;

public class DescriptorUtils {

    /** The stored content instance of the type whose attribute keyAttribute holds the described id, or null. */
    public static ContentInstance findDescriptorByDescribedId(String keyAttribute, String describedId, ContentType type,
        ContainerItemRequestParameters parameters) throws ASException {
        return keyAttribute == null || type == null ? null
            : ContentUtils.findByAttributeValue(keyAttribute, describedId, type);
    }

    /** The object's value of the attribute as text, or null. */
    public static String getAttributeValue(ManagedObject object, String attribute) throws ASException {
        Object value = object.getAttributeValue(attribute);
        return value == null ? null : value.toString();
    }

    /** The name of the type's first key attribute, or null when it has none. */
    public static String getKeyAttributeName(ContentType type) throws ASException {
        AttributeDefinitionData[] keys = type.getData().getKeyAttributeDefinitions();
        return keys == null || keys.length == 0 ? null : keys[0].getName();
    }

    /**
     * The descriptor of the type that the object holds in its attribute or property name, as the XML
     * of a content instance of the type (a site's siteMetadata and a channel's channelMetadata
     * property are its descriptor XML; other properties are read as the attribute of that name) or
     * as the id of a stored one; or null.
     */
    public static ContentInstance loadContentInstance(ManagedObject object, String name, boolean isProperty, ContentType type)
        throws ASException {
        String id = object == null ? null : isProperty ? getPropertyValue(object, name) : getAttributeValue(object, name);
        if (id == null || id.length() == 0) {
            return null;
        }
        if (id.startsWith("<") && type != null) {
            return ContentInstance.importXML(new ObjectTypeRef(type), id, false);
        }
        ManagedObject descriptor = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(id));
        if (descriptor instanceof ContentInstance && (type == null
            || type.getContentManagementId().getId().equals(descriptor.getObjectType().getContentManagementId().getId()))) {
            return (ContentInstance) descriptor;
        }
        return null;
    }

    private static String getPropertyValue(ManagedObject object, String name) throws ASException {
        try {
            if (object instanceof Site && "siteMetadata".equals(name)) {
                return ((Site) object).getData().getDescriptorXml();
            }
            if (object instanceof Channel && "channelMetadata".equals(name)) {
                return ((Channel) object).getData().getDescriptorXml();
            }
        } catch (RemoteException e) {
            throw new ApplicationException(e.getMessage(), e);
        }
        return getAttributeValue(object, name);
    }
}
