/*
 * Keeps a process-wide registry of debug settings, a debug flag and a log level, with one entry
 * per key. Session entries and a single global entry share the same map. Lookups and removal hold
 * the class lock, because getInfo and removeSessionInfo are both static synchronized. Session ids
 * are normalized before they become keys, so several ids of one session map to one entry.
 */
package com.garderen.ui.util;

import java.util.HashMap;
import java.util.Map;

public class JSDebugInfo {
   /**
    * Plain HashMap; every access to it goes through the class-locked getInfo or removeSessionInfo.
    */
   private static final Map<String, JSDebugInfo> infos = new HashMap();
   private static final String GLOBAL_KEY = "_global_info_";
   private static final char SESSION_ID_DELIMITER = '!';
   private String key;
   private boolean debug = false;
   /**
    * Starting level for every new entry; setLogLevel does no range check.
    */
   private int logLevel = 4;

   private JSDebugInfo(String key) {
      this.key = key;
   }

   public String getKey() {
      return this.key;
   }

   public void setDebug(boolean debug) {
      this.debug = debug;
   }

   public boolean getDebug() {
      return this.debug;
   }

   public void setLogLevel(int logLevel) {
      this.logLevel = logLevel;
   }

   public int getLogLevel() {
      return this.logLevel;
   }

   /**
    * With create false, a missing key yields null. With create true, the first caller makes the
    * entry and every later caller gets that same instance.
    */
   private static synchronized JSDebugInfo getInfo(String key, boolean create) {
      JSDebugInfo info = (JSDebugInfo)infos.get(key);
      if (info == null && create) {
         info = new JSDebugInfo(key);
         infos.put(key, info);
      }

      return info;
   }

   // Strips everything from the first '!' on, so variants of one session share an entry
   private static String normalizeSessionId(String sessionId) {
      // Example: "s1!n2" becomes "s1", so createSessionInfo("s1!n2") and getSessionInfo("s1")
      // return the same object.
      int bang = sessionId.indexOf(33);
      return bang == -1 ? sessionId : sessionId.substring(0, bang);
   }

   public static synchronized void removeSessionInfo(String sessionId) {
      infos.remove(normalizeSessionId(sessionId));
   }

   public static JSDebugInfo createSessionInfo(String sessionId) {
      return getInfo(normalizeSessionId(sessionId), true);
   }

   public static JSDebugInfo getSessionInfo(String sessionId) {
      // Returns null until createSessionInfo has run for the session, and again after
      // removeSessionInfo.
      return getInfo(normalizeSessionId(sessionId), false);
   }

   /**
    * Created on the first call, so this never returns null.
    */
   public static JSDebugInfo getGlobalInfo() {
      return getInfo("_global_info_", true);
   }
}
