package com.garderen.ui.vcm.editor;

import com.garderen.ui.api.logic.VersionLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.IdUtil;
import com.garderen.ui.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Basic editor object to display version item information.
 */
public class VersionDataEditor extends AbstractVcmEditor {

	/**
	 * Default constructor.
	 */
	public VersionDataEditor() {
		super();
	}
	
	/**
	 * Load the basic attributes of a versionData object.
	 */
	@SuppressWarnings("unchecked")
	public void load(String id, Request request, Method method, Map<String, Object> data, boolean readOnly) throws UIException {
		preLoadFilter("VersionData", request, data);
		String snapshotId = request.getAttribute("snapshotId");
		String itemId = request.getAttribute("itemId");
		
		VersionLogic logic = (VersionLogic) LogicFactory.getLogic(VersionLogic.class, request);

		Map<String, Object> item = null;
		// A present snapshot id that is not a new editor id loads that version of the item named
		// by itemId. Otherwise a blank VersionData record is started for itemId.
		if ((!StringUtil.isEmpty(snapshotId)) && !IdUtil.isNewEditorId(snapshotId)) {
			// load existing version data from the database
			item = logic.get(itemId, snapshotId);
			// A null result skips the read-only flag and is still stored as the item.
			if (item != null) {
				item.put("editorReadOnly", readOnly);
			}
		} else {
    		item = new HashMap<String, Object>();
    		item.put("asObjectType", "VersionData");
    		item.put("versionItemId", itemId);
		}
		// move the item record into the data object
		data.put("item", item);
		
		postLoadFilter("VersionData", request, data);
	}

	/**
	 * Save the basic attributes of a versionData object.
	 */
	@SuppressWarnings("unchecked")
	public void save(String id, Request request, Method method, Map<String, Object> data) throws UIException {
		VersionLogic logic = (VersionLogic)LogicFactory.getLogic(VersionLogic.class, request);
		String itemId = request.getAttribute("itemId");
		String label = request.getAttribute("label");
		String comment = request.getAttribute("comment");
		
		// create or update the version object
		Map<String, Object> item;
		// Empty or new editor ids create a version for itemId; any other id updates that version.
		if ((StringUtil.isEmpty(id))
				|| IdUtil.isNewEditorId(id)) {
			item = logic.create(itemId, label, comment);
		} else {
			item = logic.update(itemId, id, label, comment);
		}
		//put the new or updated object into the data map to be returned
		data.put("item", item);
		postSaveFilter("VersionData", request, data);
	}

}
