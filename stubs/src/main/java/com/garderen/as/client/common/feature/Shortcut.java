/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.feature.Shortcut): a shortcut
 * to a URL or to a stored object (content item, channel, static file, folder, category), with the object
 * type of what it points to. Kept in the repository. The host program can't be had here.
 */
package com.garderen.as.client.common.feature;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.QueryManager;

public class Shortcut extends ProductivityFeature {
    private final Shortcut.ShortcutType type;
    private String data;
    private String dataType;

    public Shortcut(Shortcut.ShortcutType type) throws ASException {
        if (type == null) {
            throw new ASException("A shortcut needs a type");
        }
        this.type = type;
    }

    public static boolean exists(String name, boolean forCurrentUser, Map<String, Object> terms) throws ASException {
        return exists(Shortcut.class, name, forCurrentUser, terms);
    }

    public static Shortcut find(String id) throws ASException {
        return find(Shortcut.class, id);
    }

    public static Set<Shortcut> findAll() throws ASException {
        return visible(Shortcut.class);
    }

    public static List<Object> queryShortcutContent(ManagedObjectDBQuery query, RequestParameters parameters,
            ObjectTypeRef type) throws ASException {
        return queryShortcutContent((Query) query, parameters, type);
    }

    /**
     * The objects the query finds that one of the signed-in user's shortcuts points to, in the query's
     * order; only those of the object type, when one is given.
     */
    public static List<Object> queryShortcutContent(Query query, RequestParameters parameters, ObjectTypeRef type)
            throws ASException {
        Set<String> targets = new HashSet<String>();
        for (Shortcut shortcut : findAll()) {
            if (shortcut.type != ShortcutType.URL && shortcut.type != ShortcutType.PROJECT
                    && shortcut.type != ShortcutType.CATEGORY) {
                targets.add(shortcut.data);
            }
        }
        List<Object> found = new ArrayList<Object>();
        for (Object item : QueryManager.execute(query, new AsObjectRequestParameters()).asList()) {
            if (item instanceof ManagedObject) {
                ManagedObject object = (ManagedObject) item;
                if (targets.contains(object.getContentManagementId().getId())
                        && (type == null || type.getId().equals(object.getObjectTypeRef().getId()))) {
                    found.add(object);
                }
            }
        }
        return found;
    }

    public void commit() throws ASException {
        store();
    }

    public void delete() throws ASException {
        remove();
    }

    public String getData() throws ASException {
        return data;
    }

    public String getDataType() throws ASException {
        return dataType;
    }

    public String getOwner() {
        return owner;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDataType(String dataType) throws ASException {
        this.dataType = dataType;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** id, name, owner, type (Web, ContentInstance, Channel, StaticFile, Project, Category), data, dataType. */
    public Map<String, Object> toAttributeMap() {
        Map<String, Object> map = super.attributes();
        map.put("type", type.toString());
        map.put("data", data);
        map.put("dataType", dataType);
        return map;
    }

    @Override
    Map<String, Object> attributes() {
        return toAttributeMap();
    }

    public static class ShortcutType {
        public static final Shortcut.ShortcutType CATEGORY = new ShortcutType("Category");
        public static final Shortcut.ShortcutType CHANNEL = new ShortcutType("Channel");
        public static final Shortcut.ShortcutType CONTENTITEM = new ShortcutType("ContentInstance");
        public static final Shortcut.ShortcutType PROJECT = new ShortcutType("Project");
        public static final Shortcut.ShortcutType STATICFILE = new ShortcutType("StaticFile");
        public static final Shortcut.ShortcutType URL = new ShortcutType("Web");

        private final String name;

        private ShortcutType(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
