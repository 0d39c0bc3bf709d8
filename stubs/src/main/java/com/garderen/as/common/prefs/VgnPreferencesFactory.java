/*
 * Stand-in for the content server's preferences store (com.garderen.as.common.prefs.VgnPreferencesFactory):
 * java.util.prefs trees kept in memory by the server, one user tree per user (the server's current
 * user, Repository.getCurrentUser()) and one system tree. The host program can't be had here.
 */
package com.garderen.as.common.prefs;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.prefs.AbstractPreferences;
import java.util.prefs.Preferences;
import java.util.prefs.PreferencesFactory;

import com.garderen.as.server.persist.Repository;

public class VgnPreferencesFactory implements PreferencesFactory {
    private static final Preferences SYSTEM_ROOT = new Node(null, "", false);
    private static final Map<String, Preferences> USER_ROOTS = new HashMap<String, Preferences>();

    public VgnPreferencesFactory() {
    }

    public Preferences systemRoot() {
        return SYSTEM_ROOT;
    }

    /** The tree of the current user (an anonymous tree when nobody is signed in). */
    public Preferences userRoot() {
        String user = Repository.getCurrentUser();
        synchronized (USER_ROOTS) {
            Preferences root = USER_ROOTS.get(user);
            if (root == null) {
                root = new Node(null, "", true);
                USER_ROOTS.put(user, root);
            }
            return root;
        }
    }

    /** A node that holds its values and children in memory; flushing and syncing have nothing to do. */
    private static final class Node extends AbstractPreferences {
        private final Map<String, String> values = new LinkedHashMap<String, String>();
        private final Map<String, Node> children = new LinkedHashMap<String, Node>();
        private final boolean user;

        Node(Node parent, String name, boolean user) {
            super(parent, name);
            this.user = user;
        }

        /** Whether the node is in a user tree (the JVM's own user tree is not this factory's). */
        @Override
        public boolean isUserNode() {
            return user;
        }

        @Override
        protected void putSpi(String key, String value) {
            values.put(key, value);
        }

        @Override
        protected String getSpi(String key) {
            return values.get(key);
        }

        @Override
        protected void removeSpi(String key) {
            values.remove(key);
        }

        @Override
        protected void removeNodeSpi() {
            ((Node) parent()).children.remove(name());
        }

        @Override
        protected String[] keysSpi() {
            return values.keySet().toArray(new String[values.size()]);
        }

        @Override
        protected String[] childrenNamesSpi() {
            return children.keySet().toArray(new String[children.size()]);
        }

        @Override
        protected AbstractPreferences childSpi(String name) {
            Node child = children.get(name);
            if (child == null) {
                child = new Node(this, name, user);
                children.put(name, child);
            }
            return child;
        }

        @Override
        protected void syncSpi() {
        }

        @Override
        protected void flushSpi() {
        }
    }
}
