package com.garderen.ui.vcm.editor;

import com.garderen.ui.api.logic.ShortcutLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.IdUtil;
import com.garderen.ui.util.RequestUtil;
import com.garderen.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortcutEditor extends AbstractVcmEditor {
	private static final String ISURL = "isURL";
	/**
	 * Default constructor
	 * 
	 */
	public ShortcutEditor() {

	}

	/**
	 * Load the attributes for an existing shortcut or return default values
	 * for adding a new shortcut.
	 * 
	 * @param id the item id
	 * @param request the request object encapsulating the request to be serviced
	 * @param method the invoked method
	 * @param data a container receiving the loaded item
	 * @param readOnly indicates if the item is read-only
	 */
	public void load(String id, Request request, Method method, Map<String, Object> data, boolean readOnly) throws UIException {
		// determine if we're dealing with an existing shortcut or not
		preLoadFilter("Shortcut", request, data);
		ShortcutLogic logic = (ShortcutLogic) LogicFactory.getLogic(ShortcutLogic.class, request);
		//is this a new shortcut or is an update pending
		Map<String, Object> item;
		// Empty ids and new editor ids start a blank shortcut; any other id is loaded through the
		// logic layer.
		if ((!StringUtil.isEmpty(id)) && !IdUtil.isNewEditorId(id)) {
			// load existing shortcut from the database
			item = logic.load(id);
		} else {
    		item = new HashMap<String, Object>();
    		item.put("asObjectType", "Shortcut"); // $NON-NLS-1$
    		// A new shortcut has no content management id yet; the key is present with a null
    		// value.
    		item.put("contentManagementId", null);// $NON-NLS-1$						
		}
		// Added after either branch so both new and loaded items carry the flag.
		item.put("editorReadOnly", readOnly);
		data.put("item", item);
		
		postLoadFilter("Shortcut", request, data);
		return;
	}
	
	/**
	 * Save the shortcut attributes to the data layer.
	 * 
	 * @param id the item id
	 * @param request the request object
	 * @param method the invoked method
	 * @param data a container receiving the saved item
	 */
	public void save(String id, Request request, Method method, Map<String, Object> data) throws UIException {
		Map<String, Object> shortcut = new HashMap<String, Object>();
		preSaveFilter("Shortcut", request, data);
		ShortcutLogic logic = (ShortcutLogic) LogicFactory.getLogic(ShortcutLogic.class, request);
		
		boolean isURL = false;
		List<String> names  = new ArrayList<String>();
		List<String> shortcutDataList = new ArrayList<String>();
		String name = request.getAttribute("name");
		String url = request.getAttribute("url");
		boolean isNameModified = RequestUtil.getBooleanAttribute(request, "shortcutNameModified", false);
		String shortcutData = request.getAttribute("data");
		
		if (!StringUtil.isEmpty(name)) {
			names.add(name);
		}
		
		if (!StringUtil.isEmpty(url)) {
			shortcutDataList.add(url);
		}
		
		// A non-null url, even an empty one, marks the save as a URL shortcut and replaces the
		// posted data value.
		if (url != null) {
			isURL = true;
			shortcutData = url;
		}
		
		// A missing or empty name fails before any create or update call.
		if (names.size() == 0) {
			throw uiException(request.getLocale(), "name.empty.error", request.getAttribute(".vui.editor.type"), null);
		}
		
		String type = (isURL ? "Web" : request.getAttribute("type"));
		String dataType = request.getAttribute("dataType");
		
		if (StringUtil.isEmpty(id) || IdUtil.isNewEditorId(id)) {
			// New shortcuts are created from arrays; an empty url yields an empty data array. If
			// the logic layer returns nothing, the empty map created above becomes the item.
			List<Map<String, Object>> shortcuts = logic.create(names.toArray(new String[names.size()]), 
					shortcutDataList.toArray(new String[shortcutDataList.size()]), isURL);
			
			// use the first created entry
			if (shortcuts != null && shortcuts.size() > 0) {
				shortcut = shortcuts.get(0);
			}
		} else {
			shortcut = logic.update(id, name, shortcutData);
		}
		// Fetch the object name of the saved item
		String objName = logic.fetchObjectName(shortcut);
		// objName is added only when the logic layer resolves one.
		if ((objName != null)) {
			shortcut.put("objName", objName);
		}
		data.put("item", shortcut);
		postSaveFilter("Shortcut", request, data);
	}
}
