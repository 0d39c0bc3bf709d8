/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.feature.ProductivityFeature):
 * what shortcuts, quick actions, saved searches and saved filters share: an id, a name, the owner (the
 * user who created it) and the roles and groups it is shared with. Features are kept in the repository;
 * a user sees the features they own and those shared with one of their roles or groups. The host program
 * can't be had here.
 */
package com.garderen.as.client.common.feature;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.server.persist.Repository;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.AuthzConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.javabean.WfGroup;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.cms.client.javabean.WfRole;
import com.garderen.cms.client.javabean.WfUser;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.VgnException;

public class ProductivityFeature {
    String id;
    String name;
    final String owner;
    List<String> roles = new ArrayList<String>();
    List<String> groups = new ArrayList<String>();

    ProductivityFeature() {
        String user = Repository.getCurrentUser();
        owner = user == null ? "" : user;
    }

    /** The stored feature of the type with that id; null if there is none. */
    public static ProductivityFeature find(ProductivityFeature.FeatureType type, String id) throws ASException {
        switch (type) {
        case SHORTCUT:
            return find(Shortcut.class, id);
        case QUICKACTION:
            return find(QuickAction.class, id);
        case SAVEDSEARCH:
            return find(SavedSearch.class, id);
        case SAVEDFILTER:
            return find(SavedFilter.class, id);
        default:
            return null;
        }
    }

    /** The owner (USER), and the roles (ROLE) and groups (GROUP) the feature is shared with. */
    public Map<AuthzAgent.Type, List<String>> getAssociations() throws ASException {
        Map<AuthzAgent.Type, List<String>> associations = new HashMap<AuthzAgent.Type, List<String>>();
        associations.put(AuthzAgent.Type.USER, new ArrayList<String>(Arrays.asList(owner)));
        associations.put(AuthzAgent.Type.ROLE, new ArrayList<String>(roles));
        associations.put(AuthzAgent.Type.GROUP, new ArrayList<String>(groups));
        return associations;
    }

    /** Shares the feature with exactly these roles and groups (null for none); each must exist. */
    public void setAssociations(String[] roles, String[] groups) throws ASException {
        List<String> roleList = roles == null ? new ArrayList<String>() : Arrays.asList(roles);
        List<String> groupList = groups == null ? new ArrayList<String>() : Arrays.asList(groups);
        try {
            WfOps ops = new WfOps();
            for (String role : roleList) {
                if (ops.getRole(role) == null) {
                    throw new ASException("Unknown role: " + role);
                }
            }
            for (String group : groupList) {
                if (!AuthzConstants.ALL_USERS.equals(group) && ops.getGroup(group) == null) {
                    throw new ASException("Unknown group: " + group);
                }
            }
        } catch (CMSException | ConfigException | RemoteException e) {
            throw new ASException("Cannot check the roles and groups", e);
        }
        this.roles = new ArrayList<String>(roleList);
        this.groups = new ArrayList<String>(groupList);
    }

    /** The feature's fields for the views; the subclasses add theirs. */
    Map<String, Object> attributes() {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("id", id);
        map.put("name", name);
        map.put("owner", owner);
        return map;
    }

    /** Stores the feature (a new one gets its id here); it needs a name. */
    void store() throws ASException {
        if (name == null || name.trim().isEmpty()) {
            throw new ASException("A " + getClass().getSimpleName() + " needs a name");
        }
        if (id == null) {
            id = Repository.newId();
        }
        Repository.put(id, this);
    }

    void remove() throws ASException {
        if (id == null || Repository.remove(id) == null) {
            throw new ASException(getClass().getSimpleName() + " " + id + " is not stored");
        }
    }

    static <T extends ProductivityFeature> T find(Class<T> type, String id) {
        Object found = Repository.get(id);
        return type.isInstance(found) ? type.cast(found) : null;
    }

    /** The stored features of the type the signed-in user sees (all of them when nobody is signed in). */
    static <T extends ProductivityFeature> Set<T> visible(Class<T> type) throws ASException {
        String user = Repository.getCurrentUser();
        Set<String> roleNames = new LinkedHashSet<String>();
        Set<String> groupNames = new LinkedHashSet<String>();
        groupNames.add(AuthzConstants.ALL_USERS);
        try {
            WfUser wfUser = user == null ? null : new WfOps().getUser(user);
            if (wfUser != null) {
                for (WfRole role : wfUser.getRoles()) {
                    roleNames.add(role.getId());
                }
                for (WfGroup group : wfUser.getGroups()) {
                    groupNames.add(group.getName());
                }
            }
        } catch (VgnException | RemoteException e) {
            throw new ASException("Cannot read the roles and groups of " + user, e);
        }
        Set<T> set = new LinkedHashSet<T>();
        for (T feature : Repository.all(type)) {
            if (user == null || feature.owner.equals(user) || !disjoint(feature.roles, roleNames)
                    || !disjoint(feature.groups, groupNames)) {
                set.add(feature);
            }
        }
        return set;
    }

    private static boolean disjoint(List<String> names, Set<String> others) {
        for (String name : names) {
            if (others.contains(name)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether a stored feature of the type has that name and the given values (keys of its attribute
     * map); with forCurrentUser, only the signed-in user's own features count.
     */
    static boolean exists(Class<? extends ProductivityFeature> type, String name, boolean forCurrentUser,
            Map<String, Object> terms) {
        for (ProductivityFeature feature : Repository.all(type)) {
            if (!String.valueOf(name).equals(feature.name)
                    || (forCurrentUser && !feature.owner.equals(String.valueOf(Repository.getCurrentUser())))) {
                continue;
            }
            boolean matches = true;
            Map<String, Object> attributes = feature.attributes();
            if (terms != null) {
                for (Map.Entry<String, Object> term : terms.entrySet()) {
                    matches &= term.getValue() == null
                            || String.valueOf(term.getValue()).equals(String.valueOf(attributes.get(term.getKey())));
                }
            }
            if (matches) {
                return true;
            }
        }
        return false;
    }

    /** The ids of the references, joined with commas ("" for none). */
    static String join(Set<ManagedObjectVCMRef> refs) {
        StringBuilder joined = new StringBuilder();
        for (ManagedObjectVCMRef ref : refs == null ? new LinkedHashSet<ManagedObjectVCMRef>() : refs) {
            joined.append(joined.length() == 0 ? "" : ",").append(ref.getId());
        }
        return joined.toString();
    }

    /** A value known by its name: equal to another of its class with the same name. */
    abstract static class Named {
        private final String name;

        Named(String name) {
            this.name = name;
        }

        @Override
        public boolean equals(Object o) {
            return o != null && o.getClass() == getClass() && name.equals(((Named) o).name);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public enum FeatureType {
        SHORTCUT, QUICKACTION, SAVEDSEARCH, SAVEDFILTER;

        /** The type an action key names: the type's name, or the name without "SAVED" (any case); else null. */
        public static ProductivityFeature.FeatureType get(String key) {
            String name = key == null ? "" : key.trim().toUpperCase(Locale.ROOT);
            for (FeatureType type : values()) {
                if (type.name().equals(name) || type.name().equals("SAVED" + name)) {
                    return type;
                }
            }
            return null;
        }
    }
}
