/*
 * Gives each session one shared map, created on first use and stored as a session attribute so
 * that later calls return the same instance.
 */
package com.garderen.ui.util;

import com.garderen.ui.service.session.SessionService;

import java.util.HashMap;
import java.util.Map;

public class SessionUtil {
   private static final String VUI_CACHE = "vuiCache";

   private SessionUtil() {
   }

   public static Map<String, Object> getVUICache(SessionService session) {
      Map<String, Object> cache = (Map)session.getAttribute("vuiCache");
      // A missing attribute creates and stores a new empty map; once stored, the same map is
      // returned.
      if (cache == null) {
         cache = new HashMap();
         session.setAttribute("vuiCache", cache);
      }

      return cache;
   }
}
