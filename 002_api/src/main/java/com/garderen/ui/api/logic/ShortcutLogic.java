/*
 * Declares operations on shortcuts: creating them from arrays of shortcuts and links, then
 * updating, removing, loading and existence checks. It also lists shortcuts and related content
 * and fetches the name of a shortcut's target. Shortcut data travels as maps keyed by the
 * attribute constants, and the data-type constants name the kinds of object a shortcut can point
 * at.
 */
package com.garderen.ui.api.logic;

import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.core.UIException;

import java.util.List;
import java.util.Map;

/**
 * This interface provides method signatures for interacting with operations on Shortcuts.
 */
public interface ShortcutLogic {
	public static final String DATA_ATTRIBUTE = "data";
	public static final String DATATYPE_ATTRIBUTE = "dataType";
	public static final String LINK_ATTRIBUTE = "link";
	public static final String OBJECT_NAME = "objName";

	public static final String DATATYPE_URL = "";
	public static final String DATATYPE_PROJECT = "Project";
	public static final String DATATYPE_CATEGORY = "Category";
	public static final String CONTENTINSTANCE = "ContentInstance";
	public static final String STATICFILE = "StaticFile";
	public static final String CHANNEL = "Channel";
	public static final String WEB = "Web";

	public static final String DATATYPE_DISPLAYNAME = "dataTypeDisplayName";
  
  public List<Map<String,Object>> list() throws UIException;
  
  /**
   * Lists content tied to one object type, paged by pageDetail and filtered by query.
   */
  public List<Map<String,Object>> listAssociatedContentByType(ObjectTypeRef objTypeRef, PagingData pageDetail, QueryData query) throws UIException;
  
  public List<Map<String,Object>> listActiveCTDs(QueryData query) throws UIException;
  
	public List<Map<String,Object>> create(String[] shortcuts, String[] links, boolean local) throws UIException;
	
	public Map<String,Object> update(String id, String widgetParams, String name) throws UIException;
	
	public Map<String,Object> remove(String name) throws UIException;	
	
	public Map<String,Object> load(String name) throws UIException;
	
	/**
	 * Takes a shortcut's data map rather than an id, and returns the name of the object it refers
	 * to.
	 */
	public String fetchObjectName(Map<String, Object> shortcutData) throws UIException;

	public boolean exists(String name, boolean isGroup) throws UIException;
	
	/**
	 * Unlike the name-and-group overload above, this check also narrows by owner and data type.
	 */
	public boolean exists(String name, String owner, String datatype, boolean isGroup) throws UIException;
}
