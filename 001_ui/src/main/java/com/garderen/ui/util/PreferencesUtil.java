/*
 * Hands out Java Preferences roots for the UI. The per-user root comes from the configured factory
 * and is kept in the user cache. The system root is wrapped in CachedPreferences, which memoizes
 * reads and shares node wrappers through systemRootCache, keyed by absolute path. A no-op
 * DummyPreferences stands in when preferences are disabled or no active user exists.
 * getPreferenceValue and setPreferenceValue address a value by a combo key split into node path
 * and key, and a read that misses on a user node falls back to the same path under the system
 * root.
 */
package com.garderen.ui.util;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.cache.UserCache;
import com.garderen.ui.core.global.GlobalFactory;
import com.garderen.ui.core.prefs.VUIPreferencesFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.service.Service;
import com.garderen.ui.service.request.RequestService;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.prefs.BackingStoreException;
import java.util.prefs.NodeChangeListener;
import java.util.prefs.PreferenceChangeListener;
import java.util.prefs.Preferences;

public final class PreferencesUtil {
   private static final ContextLogger log = ContextLogger.getLogger(PreferencesUtil.class);
   /**
    * Attribute name under which each user's root is stored in the user cache.
    */
   private static final String PREFS_ATTRIBUTE_KEY = "com.garderen.ui.util.PreferencesUtil.prefs";
   /**
    * When true, both getUserRoot and getSystemRoot return the shared dummy instead of real nodes.
    */
   private static boolean disabled = false;
   /**
    * Built lazily on first need and shared by the user and system root lookups.
    */
   private static DummyPreferences dummy = null;
   private static VUIPreferencesFactory factory = null;
   /**
    * Holds every CachedPreferences wrapper by absolute path, with the system root under "/".
    * getSystemRoot, node, parent and removeNode all read or change it, so one path maps to one
    * wrapper and one read cache.
    */
   private static Map<String, Preferences> systemRootCache = new ConcurrentHashMap();

   public static void setDisabled(boolean flag) {
      disabled = flag;
   }

   public static void setFactory(VUIPreferencesFactory prefFactory) {
      factory = prefFactory;
   }

   private static Preferences getDummy() {
      if (null == dummy) {
         dummy = new DummyPreferences();
      }

      return dummy;
   }

   /**
    * Needs a non-null request with an active user name while preferences are enabled; otherwise it
    * returns the dummy. The first call for a user builds the root from the factory, so setFactory
    * must have run by then. Later calls return the root found in the user cache.
    */
   public static Preferences getUserRoot(RequestService request) {
      if (null != request && null != request.getActiveUserName() && !disabled) {
         UserCache userCache = GlobalFactory.getUserCache();
         Preferences prefs = (Preferences)userCache.get(request, "com.garderen.ui.util.PreferencesUtil.prefs", Preferences.class);
         if (null != prefs) {
            if (log.isDebugEnabled()) {
               log.debug("Using cached preferences for user: " + request.getActiveUserName());
            }

            return prefs;
         } else {
            prefs = factory.userRoot(request);
            if (log.isDebugEnabled()) {
               log.debug("Caching preferences for user: " + request.getActiveUserName());
            }

            // Stored per user through the request, so the next call for this user takes the cached
            // branch above.
            userCache.put(request, "com.garderen.ui.util.PreferencesUtil.prefs", prefs);
            return prefs;
         }
      } else {
         if (log.isDebugEnabled()) {
            log.debug("No active user found or preferences is disabled, returning dummy for user root");
         }

         return getDummy();
      }
   }

   public static Preferences getUserRoot(Service service) {
      // Chain of overloads: a Request resolves to its Service, a Service to its RequestService,
      // and null at any step ends in the dummy.
      return getUserRoot(null == service ? null : service.getRequest());
   }

   public static Preferences getUserRoot(Request request) {
      return getUserRoot(null == request ? null : request.getService());
   }

   /**
    * Checks run in this order: disabled gives the dummy, no factory gives null, and otherwise the
    * cached or newly built wrapped root is returned.
    */
   public static Preferences getSystemRoot() {
      if (disabled) {
         if (null == dummy) {
            dummy = new DummyPreferences();
         }

         return dummy;
      } else if (null == factory) {
         return null;
      } else if (systemRootCache.containsKey("/")) {
         return (Preferences)systemRootCache.get("/");
      } else {
         // The first call wraps the factory's system root and caches it under "/"; later calls
         // reuse that wrapper and its read cache.
         Preferences root = new CachedPreferences(factory.systemRoot());
         systemRootCache.put("/", root);
         return root;
      }
   }

   /**
    * Returns the stored text, else the system value at the same path when the node is a user node,
    * else the caller's value. A null root or a combo key with no delimiter returns the caller's
    * value unchanged. Example: "/ui/timeZone" reads key "timeZone" from node "/ui".
    */
   public static String getPreferenceValue(Preferences root, String comboKey, String value) {
      if (null == root) {
         if (log.isDebugEnabled()) {
            log.debug("Null preferences root, returning preference value: " + value);
         }

         return value;
      } else {
         int index = getComboKeyDelimiterIndex(comboKey);
         if (index < 0) {
            if (log.isDebugEnabled()) {
               log.debug("Ignoring preference retrieval for ill-formatted combo key: " + comboKey);
            }

            return value;
         } else {
            if (log.isDebugEnabled()) {
               log.debug("Getting preference value for combo key: " + comboKey);
            }

            String path = comboKey.substring(0, index);
            String key = comboKey.substring(index + 1);
            // Preferences.node creates the node when it is missing, so reading a path that does
            // not exist still yields a node.
            Preferences node = root.node(path);
            String result = node.get(key, (String)null);
            if (null == result) {
               // Fall back to the system preferences when a user node has no value
               if (node.isUserNode()) {
                  Preferences system = getSystemRoot();
                  // The caller's value applies when there is no system root or its node lacks the
                  // key too.
                  if (null != system) {
                     value = system.node(path).get(key, value);
                  }
               }
            } else {
               value = result;
            }

            if (log.isDebugEnabled()) {
               log.debug("Returning preference value: " + value);
            }

            return value;
         }
      }
   }

   /**
    * Writes the value and flushes the node at once, so a backing store failure reaches the caller
    * as BackingStoreException. A null root or a combo key with no delimiter makes this a no-op
    * that is only logged.
    */
   public static void setPreferenceValue(Preferences root, String comboKey, String value) throws BackingStoreException {
      if (null == root) {
         if (log.isDebugEnabled()) {
            log.debug("Null preferences root, not setting preference value");
         }

      } else {
         int index = getComboKeyDelimiterIndex(comboKey);
         if (index < 0) {
            if (log.isDebugEnabled()) {
               log.debug("Ignoring ill-formatted combo key: " + comboKey + " value: " + value);
            }

         } else {
            if (log.isDebugEnabled()) {
               log.debug("Setting preference value for combo key: " + comboKey + "to: " + value);
            }

            String path = comboKey.substring(0, index);
            String key = comboKey.substring(index + 1);
            Preferences node = root.node(path);
            node.put(key, value);
            node.flush();
         }
      }
   }

   // Uses the first ':' as path/key delimiter, otherwise the last '/'
   public static int getComboKeyDelimiterIndex(String comboKey) {
      // Example: "ui:a/b" gives 2, so the path is "ui" and the key is "a/b"; "/ui/timeZone" has no
      // colon and gives 3. A key with neither delimiter gives -1.
      int index = comboKey.indexOf(58);
      if (index == -1) {
         index = comboKey.lastIndexOf(47);
      }

      return index;
   }

   /**
    * Hides system objects unless the stored setting parses as true. The default "false", a missing
    * user or any other text all give true.
    */
   public static boolean isHideSystemObjects(Request request) {
      Preferences userRoot = getUserRoot(request);
      return !Boolean.parseBoolean(getPreferenceValue(userRoot, "/ui/systemObjectSetting", "false"));
   }

   /**
    * Wraps one Preferences node and memoizes single-key reads in a per-node map. Writes and
    * removals update the map and then the backing node, while listing, flushing, syncing,
    * listeners and export pass straight through. Child and parent wrappers come from
    * systemRootCache, so repeated lookups of one path share a single cache.
    */
   private static class CachedPreferences extends Preferences {
      private Preferences root = null;
      /**
       * Values stay as written: Strings, boxed numbers, booleans or byte arrays. A miss is stored
       * as null, so that key is not read from the backing node again until it is put, removed or
       * cleared through this wrapper.
       */
      private Map<String, Object> cache = Collections.synchronizedMap(new HashMap());

      public CachedPreferences(Preferences root) {
         this.root = root;
      }

      @Override
      public void put(String key, String value) {
         // Updating the cache first keeps later reads on this wrapper in step with the write even
         // before the backing node is flushed.
         this.cache.put(key, value);
         this.root.put(key, value);
      }

      @Override
      public String get(String key, String defaultValue) {
         Object value = null;
         if (this.cache.containsKey(key)) {
            value = this.cache.get(key);
         } else {
            value = this.root.get(key, (String)null);
            // A missing key is cached as a null value, which containsKey above then finds on the
            // next read.
            this.cache.put(key, value);
         }

         // Values cached by putInt and the other typed puts come back through toString, for
         // example 5 becomes "5".
         return null == value ? defaultValue : value.toString();
      }

      @Override
      public void remove(String key) {
         this.cache.remove(key);
         this.root.remove(key);
      }

      @Override
      public void clear() throws BackingStoreException {
         this.cache.clear();
         this.root.clear();
      }

      @Override
      public void putInt(String key, int value) {
         this.cache.put(key, value);
         this.root.putInt(key, value);
      }

      @Override
      public int getInt(String key, int defaultValue) {
         Object value = null;
         if (this.cache.containsKey(key)) {
            value = this.cache.get(key);
         } else {
            value = this.root.get(key, (String)null);
            this.cache.put(key, value);
         }

         try {
            return null == value ? defaultValue : Integer.parseInt(value.toString());
         } catch (NumberFormatException e) {
            return defaultValue;
         }
      }

      @Override
      public void putLong(String key, long value) {
         this.cache.put(key, value);
         this.root.putLong(key, value);
      }

      @Override
      public long getLong(String key, long defaultValue) {
         Object value = null;
         if (this.cache.containsKey(key)) {
            value = this.cache.get(key);
         } else {
            value = this.root.get(key, (String)null);
            this.cache.put(key, value);
         }

         // A value stored as text or as another type is parsed, as the backing node would.
         try {
            return null == value ? defaultValue : Long.parseLong(value.toString());
         } catch (NumberFormatException e) {
            return defaultValue;
         }
      }

      @Override
      public void putBoolean(String key, boolean value) {
         this.cache.put(key, value);
         this.root.putBoolean(key, value);
      }

      @Override
      public boolean getBoolean(String key, boolean defaultValue) {
         Object value = null;
         if (this.cache.containsKey(key)) {
            value = this.cache.get(key);
         } else {
            value = this.root.get(key, (String)null);
            this.cache.put(key, value);
         }

         String text = null == value ? null : value.toString();
         return "true".equalsIgnoreCase(text) || "false".equalsIgnoreCase(text) ? Boolean.parseBoolean(text) : defaultValue;
      }

      @Override
      public void putFloat(String key, float value) {
         this.cache.put(key, value);
         this.root.putFloat(key, value);
      }

      @Override
      public float getFloat(String key, float defaultValue) {
         Object value = null;
         if (this.cache.containsKey(key)) {
            value = this.cache.get(key);
         } else {
            value = this.root.get(key, (String)null);
            this.cache.put(key, value);
         }

         try {
            return null == value ? defaultValue : Float.parseFloat(value.toString());
         } catch (NumberFormatException e) {
            return defaultValue;
         }
      }

      @Override
      public void putDouble(String key, double value) {
         this.cache.put(key, value);
         this.root.putDouble(key, value);
      }

      @Override
      public double getDouble(String key, double defaultValue) {
         Object value = null;
         if (this.cache.containsKey(key)) {
            value = this.cache.get(key);
         } else {
            value = this.root.get(key, (String)null);
            this.cache.put(key, value);
         }

         try {
            return null == value ? defaultValue : Double.parseDouble(value.toString());
         } catch (NumberFormatException e) {
            return defaultValue;
         }
      }

      @Override
      public void putByteArray(String key, byte[] value) {
         this.cache.put(key, value);
         this.root.putByteArray(key, value);
      }

      @Override
      public byte[] getByteArray(String key, byte[] defaultValue) {
         Object value = null;
         if (this.cache.containsKey(key)) {
            value = this.cache.get(key);
         } else {
            value = this.root.getByteArray(key, (byte[])null);
            this.cache.put(key, value);
         }

         return null == value ? defaultValue : (byte[])((byte[])value);
      }

      @Override
      public String[] keys() throws BackingStoreException {
         return this.root.keys();
      }

      @Override
      public String[] childrenNames() throws BackingStoreException {
         return this.root.childrenNames();
      }

      /**
       * Example: a node at "/a/b" returns the wrapper for "/a", reusing the cached one or creating
       * and caching a new one. A node one level below the root, such as "/a", returns
       * getSystemRoot().
       */
      @Override
      public Preferences parent() {
         String path = this.root.absolutePath();
         int index = path.lastIndexOf(47);
         if (index > 0) {
            path = path.substring(0, index);
            if (PreferencesUtil.systemRootCache.containsKey(path)) {
               return (Preferences)PreferencesUtil.systemRootCache.get(path);
            } else {
               Preferences node = new CachedPreferences(this.root.parent());
               PreferencesUtil.systemRootCache.put(node.absolutePath(), node);
               return (Preferences)node;
            }
         } else {
            return PreferencesUtil.getSystemRoot();
         }
      }

      @Override
      public Preferences node(String nodePath) {
         // Relative paths are cached under their absolute path
         if (nodePath.indexOf(47) != 0) {
            nodePath = this.root.absolutePath() + ("/".equals(this.root.absolutePath()) ? "" : "/") + nodePath;
         }

         if (PreferencesUtil.systemRootCache.containsKey(nodePath)) {
            return (Preferences)PreferencesUtil.systemRootCache.get(nodePath);
         } else {
            Preferences node = new CachedPreferences(this.root.node(nodePath));
            PreferencesUtil.systemRootCache.put(nodePath, node);
            return node;
         }
      }

      @Override
      public boolean nodeExists(String nodePath) throws BackingStoreException {
         return this.root.nodeExists(nodePath);
      }

      @Override
      public void removeNode() throws BackingStoreException {
         // Dropping the path and its descendants first makes a later node() call build a fresh
         // wrapper.
         String path = this.root.absolutePath();
         PreferencesUtil.systemRootCache.remove(path);
         for (String cached : PreferencesUtil.systemRootCache.keySet()) {
            if (cached.startsWith(path + "/")) {
               PreferencesUtil.systemRootCache.remove(cached);
            }
         }
         // The backing node is removed only after its wrappers and those of its descendants have
         // left the cache.
         this.root.removeNode();
      }

      @Override
      public String name() {
         return this.root.name();
      }

      @Override
      public String absolutePath() {
         return this.root.absolutePath();
      }

      @Override
      public boolean isUserNode() {
         return this.root.isUserNode();
      }

      @Override
      public String toString() {
         return this.root.toString();
      }

      @Override
      public void flush() throws BackingStoreException {
         // Cached values are already in the backing node because every put writes through, so
         // flush only persists that node.
         this.root.flush();
      }

      @Override
      public void sync() throws BackingStoreException {
         this.root.sync();
      }

      @Override
      public void addPreferenceChangeListener(PreferenceChangeListener preferenceChangeListener) {
         this.root.addPreferenceChangeListener(preferenceChangeListener);
      }

      @Override
      public void removePreferenceChangeListener(PreferenceChangeListener preferenceChangeListener) {
         this.root.removePreferenceChangeListener(preferenceChangeListener);
      }

      @Override
      public void addNodeChangeListener(NodeChangeListener nodeChangeListener) {
         this.root.addNodeChangeListener(nodeChangeListener);
      }

      @Override
      public void removeNodeChangeListener(NodeChangeListener nodeChangeListener) {
         this.root.removeNodeChangeListener(nodeChangeListener);
      }

      @Override
      public void exportNode(OutputStream outputStream) throws IOException, BackingStoreException {
         this.root.exportNode(outputStream);
      }

      @Override
      public void exportSubtree(OutputStream outputStream) throws IOException, BackingStoreException {
         this.root.exportSubtree(outputStream);
      }
   }

   /**
    * A Preferences that stores nothing. Every get returns the caller's default, every put, remove
    * and listener call does nothing, and listing methods return empty arrays. It serves when
    * preferences are disabled or no user is active.
    */
   private static class DummyPreferences extends Preferences {
      public DummyPreferences() {
      }

      @Override
      public void put(String key, String value) {
      }

      @Override
      public String get(String key, String defaultValue) {
         return defaultValue;
      }

      @Override
      public void remove(String key) {
      }

      @Override
      public void clear() throws BackingStoreException {
      }

      @Override
      public void putInt(String key, int value) {
      }

      @Override
      public int getInt(String key, int defaultValue) {
         return defaultValue;
      }

      @Override
      public void putLong(String key, long value) {
      }

      @Override
      public long getLong(String key, long defaultValue) {
         return defaultValue;
      }

      @Override
      public void putBoolean(String key, boolean value) {
      }

      @Override
      public boolean getBoolean(String key, boolean defaultValue) {
         return defaultValue;
      }

      @Override
      public void putFloat(String key, float value) {
      }

      @Override
      public float getFloat(String key, float defaultValue) {
         return defaultValue;
      }

      @Override
      public void putDouble(String key, double value) {
      }

      @Override
      public double getDouble(String key, double defaultValue) {
         return defaultValue;
      }

      @Override
      public void putByteArray(String key, byte[] value) {
      }

      @Override
      public byte[] getByteArray(String key, byte[] defaultValue) {
         return defaultValue;
      }

      @Override
      public String[] keys() throws BackingStoreException {
         return new String[0];
      }

      @Override
      public String[] childrenNames() throws BackingStoreException {
         return new String[0];
      }

      @Override
      public Preferences parent() {
         return null;
      }

      @Override
      public Preferences node(String nodePath) {
         // Returns itself for any path, so every combo key resolves to this same empty node.
         return this;
      }

      @Override
      public boolean nodeExists(String nodePath) throws BackingStoreException {
         // Reports every path as present, in keeping with node returning this instance for any
         // path.
         return true;
      }

      @Override
      public void removeNode() throws BackingStoreException {
      }

      @Override
      public String name() {
         return "dummy";
      }

      @Override
      public String absolutePath() {
         return "/dummy";
      }

      @Override
      public boolean isUserNode() {
         // Claiming to be a user node makes getPreferenceValue try the system root for every read
         // made through the dummy.
         return true;
      }

      @Override
      public String toString() {
         return "/dummy";
      }

      @Override
      public void flush() throws BackingStoreException {
      }

      @Override
      public void sync() throws BackingStoreException {
      }

      @Override
      public void addPreferenceChangeListener(PreferenceChangeListener preferenceChangeListener) {
      }

      @Override
      public void removePreferenceChangeListener(PreferenceChangeListener preferenceChangeListener) {
      }

      @Override
      public void addNodeChangeListener(NodeChangeListener nodeChangeListener) {
      }

      @Override
      public void removeNodeChangeListener(NodeChangeListener nodeChangeListener) {
      }

      @Override
      public void exportNode(OutputStream outputStream) throws IOException, BackingStoreException {
      }

      @Override
      public void exportSubtree(OutputStream outputStream) throws IOException, BackingStoreException {
      }
   }
}
