/*
 * Stand-in for the content server's client API (com.garderen.as.client.javabean.ObjectOpener): the host
 * program can't be had here. Reaches into managed objects: their map data (publish status), the ACL
 * inheritance level of channels and sites, and the object type of an object.
 */
package com.garderen.as.client.javabean;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.sdo.InheritanceLevelType;
import com.garderen.as.client.sdo.ManagedObjectMapData;

public class ObjectOpener {

    /** The object's map data; its publish status is PUBLISHED after a publish later than any unpublish. */
    public static ManagedObjectMapData getMap(ManagedObject mo) {
        boolean published = mo.lastPublishDate != null
                && (mo.lastUnpublishDate == null || mo.lastPublishDate.after(mo.lastUnpublishDate));
        boolean unpublished = mo.lastUnpublishDate != null && !published;
        return new ManagedObjectMapData(published ? "PUBLISHED" : unpublished ? "UNPUBLISHED" : null);
    }

    public static void setInheritanceLevel(Channel channel, InheritanceLevelType level) {
        channel.inheritanceLevel = level;
    }

    public static void setInheritanceLevel(Site site, InheritanceLevelType level) {
        site.inheritanceLevel = level;
    }

    public static void setObjectType(ManagedObject mo, ObjectType type) throws ASException {
        mo.objectTypeId = type == null ? null : type.id;
    }
}
