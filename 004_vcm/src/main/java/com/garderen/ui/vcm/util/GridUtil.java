/*
 * Turns grid and dashboard type names into localized titles. The static initializer fills the
 * type-to-resource-key map once, and getTitleByType then looks up the key in the workspace
 * resource bundle.
 */
package com.garderen.ui.vcm.util;

import com.garderen.ui.util.ResourceUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/*
 * Create a grid hash map with resource key lookups by grid type
 * 
 */
public class GridUtil {
	
	private static Map<String, String> typeMap = new HashMap<String, String>();
	 
	static {
		// Recent Activity
		typeMap.put("lastModified", "site.dashboard.lastmodified");
		typeMap.put("jobErrors", "site.dashboard.pub.errors");
		typeMap.put("recentlyPublished", "site.dashboard.pub.recent");
		typeMap.put("scheduledForPublish", "site.dashboard.pub.scheduled");
		typeMap.put("expiringSoon", "site.dashboard.pub.expiring");
 
		// Management types
		typeMap.put("Site", "site.grid.title");

	}

	private static String getResourceKeyByType(String type) {
		String key = (String)typeMap.get(type);
		// An unknown or null type has no entry, so the empty key is returned instead of null.
		return (null != key) ? key : "";
	}
	
	public static String getTitleByType(String type,Locale locale){
		String gridTitle= ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource",locale,getResourceKeyByType(type));
		// A message missing from the bundle also yields "", so callers never receive null.
		return (null != gridTitle) ? gridTitle : "";
		
	}
 

}
