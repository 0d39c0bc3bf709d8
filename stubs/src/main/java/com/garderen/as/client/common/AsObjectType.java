/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.AsObjectType): the host program can't be had here.
 * The kinds of objects the server holds. Each has a name (also the key of the UI filter for that
 * kind) and the client class that represents it. The kind constants are AsObjectType instances:
 * callers put them into property maps under "asObjectType" and compare them with equals.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.cms.client.common.TaxonomyCategory;

public class AsObjectType {

    public static final AsObjectType CATEGORY = new AsObjectType("Category", TaxonomyCategory.class);
    public static final AsObjectType CHANNEL = new AsObjectType("Channel", Channel.class);
    public static final AsObjectType CONTENTINSTANCE = new AsObjectType("ContentInstance", ContentInstance.class);
    public static final AsObjectType CONTENTTYPE = new AsObjectType("ContentType", ContentType.class);
    public static final AsObjectType PROJECT = new AsObjectType("Project", Project.class);
    public static final AsObjectType SITE = new AsObjectType("Site", Site.class);
    public static final AsObjectType STATICFILE = new AsObjectType("StaticFile", StaticFile.class);
    private static final AsObjectType OBJECTTYPE = new AsObjectType("ObjectType", ObjectType.class);
    private static final AsObjectType ASLOCALE = new AsObjectType("AsLocale", AsLocale.class);

    private static final AsObjectType[] ALL = {
        CATEGORY, CHANNEL, CONTENTINSTANCE, CONTENTTYPE, PROJECT, SITE, STATICFILE, OBJECTTYPE, ASLOCALE };

    private final String name;
    private final Class<?> baseClass;

    private AsObjectType(String name, Class<?> baseClass) {
        this.name = name;
        this.baseClass = baseClass;
    }

    /**
     * The kind named (any case), e.g. "Channel" or "StaticFile". Any other object type name is the
     * name of a content type, whose objects are content instances. Null for null.
     */
    public static AsObjectType getAllTypesInstance(String name) {
        if (name == null) {
            return null;
        }
        for (AsObjectType type : ALL) {
            if (type.name.equalsIgnoreCase(name.trim())) {
                return type;
            }
        }
        return CONTENTINSTANCE;
    }

    /** The kind of the object, from its class (most specific first), else from its type's name. */
    public static AsObjectType getInstance(ManagedObject mo) throws ApplicationException, ValidationException {
        if (mo == null) {
            return null;
        }
        AsObjectType[] byClass = { CONTENTTYPE, OBJECTTYPE, SITE, CHANNEL, STATICFILE, CONTENTINSTANCE, ASLOCALE };
        for (AsObjectType type : byClass) {
            if (type.baseClass.isInstance(mo)) {
                return type;
            }
        }
        ObjectType ot = mo.getObjectType();
        return ot == null || ot.getData() == null ? CONTENTINSTANCE : getAllTypesInstance(ot.getData().getName());
    }

    public Class<?> getBaseClass() throws ASException {
        return baseClass;
    }

    public String getName() {
        return name;
    }

    public boolean isChannel() throws ASException {
        return this == CHANNEL;
    }

    /** Whether objects of this kind are managed objects. */
    public boolean isMoType() throws ASException {
        return ManagedObject.class.isAssignableFrom(baseClass);
    }

    public boolean isSite() throws ASException {
        return this == SITE;
    }

    @Override
    public String toString() {
        return name;
    }
}
