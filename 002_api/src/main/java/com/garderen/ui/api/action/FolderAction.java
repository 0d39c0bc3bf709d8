/*
 * Maps folder requests onto FolderLogic. Each handler reads ids, names and related fields from
 * request attributes, calls the logic obtained for the current request, and writes the result into
 * the data map. Single results go under "item", "exists" or "thumbnail". Delete writes "items"
 * plus a "total" count, while list, listroot, content, move and approve leave building the output
 * to PagingData.prepareData. Authorization checks move against both parent and destination and
 * every other method with isAuthorizedObjects, and this action accepts only the "folder"
 * authorization variant.
 */
package com.garderen.ui.api.action;

import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.logic.FolderLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.StringUtil;

import java.util.List;
import java.util.Map;

public class FolderAction extends AbstractVcmAction {
	/**
	 * This is the variant name matched by isAuthzObjVariant. Any other value, including null, is
	 * rejected, because equals is called on the constant.
	 */
	public static final String VARIANT = "folder";

	protected String getLoggingContext() {
		return "vcm.api.folder";
	}

	@Override
	public boolean isAuthzObjVariant(String authzObjVariant) {
		return VARIANT.equals(authzObjVariant);
	}

	@Override
	public boolean isAuthorized(Request request) throws UIException {
		String methodName = request.getMethod();
		// Only the exact name "move" takes the parent-and-destination check, with null as the
		// second argument. Every other name, approve and delete included, goes through
		// isAuthorizedObjects.
		if ("move".equals(methodName))
			return isAuthorizedParentAndDestination(request, null);
		else {
			return isAuthorizedObjects(request);
		}
	}

	public void create(Request request, Method method, Map<String, Object> data)
			throws UIException {
		if (log.isDebugEnabled())
			log.debug("Handling folder create request");
		FolderLogic logic = (FolderLogic) LogicFactory.getLogic(
				FolderLogic.class, request);
		String name = request.getAttribute("name");
		String description = request.getAttribute("description");
		String parentId = request.getAttribute("parentId");
		// The last two arguments are fixed at false and null for every create from this handler,
		// and update passes the same pair.
		Map<String, Object> folder = logic.create(name, description, parentId,
				false, null);
		data.put("item", folder);
	}

	public void load(Request request, Method method, Map<String, Object> data)
			throws UIException {
		if (log.isDebugEnabled())
			log.debug("Handling folder load request");
		FolderLogic logic = (FolderLogic) LogicFactory.getLogic(
				FolderLogic.class, request);
		String id = request.getAttribute("id");
		Map<String, Object> folder = logic.load(id, QueryData
				.getLoadType(request));
		data.put("item", folder);
	}

	public void update(Request request, Method method, Map<String, Object> data)
			throws UIException {
		if (log.isDebugEnabled())
			log.debug("Handling folder update request");
		FolderLogic logic = (FolderLogic) LogicFactory.getLogic(
				FolderLogic.class, request);
		String id = request.getAttribute("id");
		String name = request.getAttribute("name");
		String description = request.getAttribute("description");
		String parentId = request.getAttribute("parentId");
		Map<String, Object> folder = logic.update(id, name, description,
				parentId, false, null);
		data.put("item", folder);
	}

	public void delete(Request request, Method method, Map<String, Object> data)
			throws UIException {
		if (log.isDebugEnabled())
			log.debug("Handling folder delete request");
		FolderLogic logic = (FolderLogic) LogicFactory.getLogic(
				FolderLogic.class, request);
		String ids = request.getAttribute("ids");
		// The ids attribute is a comma-separated list, so "f1,f2" becomes two ids. The deleted
		// folders come back as a list whose size is sent as the String total.
		List<Map<String, Object>> folders = logic.delete(StringUtil.toArray(
				ids, ","));
		data.put("items", folders);
		data.put("total", String.valueOf(folders.size()));
	}

	public void list(Request request, Method method, Map<String, Object> data)
			throws UIException {
		if (log.isDebugEnabled())
			log.debug("Handling folder list request");
		String id = request.getAttribute("id");
		QueryData queryData = QueryData.getQueryData(request);
		PagingData pagingData = PagingData.getPagingData(request);
		FolderLogic logic = (FolderLogic) LogicFactory.getLogic(
				FolderLogic.class, request);
		List<Map<String, Object>> folders = logic.list(id, queryData,
				pagingData);
		pagingData.prepareData(folders, data);
	}

	public void listroot(Request request, Method method, Map<String, Object> data)
			throws UIException {
		if (log.isDebugEnabled())
			log.debug("Handling folder list request");
		String id = request.getAttribute("id");
		QueryData queryData = QueryData.getQueryData(request);
		PagingData pagingData = PagingData.getPagingData(request);
		FolderLogic logic = (FolderLogic) LogicFactory.getLogic(
				FolderLogic.class, request);
		// Takes the same inputs as list but calls the logic's listroot method, so the logic call
		// is the only difference between these two handlers.
		List<Map<String, Object>> folders = logic.listroot(id, queryData,
				pagingData);
		pagingData.prepareData(folders, data);
	}

	public void content(Request request, Method method, Map<String, Object> data)
			throws UIException {
		if (log.isDebugEnabled())
			log.debug("Handling folder content request");
		String id = request.getAttribute("id");
		QueryData queryData = QueryData.getQueryData(request);
		PagingData pagingData = PagingData.getPagingData(request);
		FolderLogic logic = (FolderLogic) LogicFactory.getLogic(
				FolderLogic.class, request);
		List<Map<String, Object>> content = logic.content(id, queryData,
				pagingData);
		pagingData.prepareData(content, data);
	}

	public void move(Request request, Method method, Map<String, Object> data)
			throws UIException {
		if (log.isDebugEnabled()) {
			log.debug("Handling folder move request");
		}
		FolderLogic logic = (FolderLogic) LogicFactory.getLogic(
				FolderLogic.class, request);
		String[] ids = StringUtil.toArray(request
				.getAttribute("ids"), ",");
		String destinationId = request
				.getAttribute("destinationId");
		List<Map<String, Object>> folders = logic.move(ids, destinationId);
		// PagingData is built after the move, so paging only shapes the returned folders and is
		// not passed into the logic call.
		PagingData pagingData = PagingData.getPagingData(request);
		pagingData.prepareData(folders, data);
	}

	public void approve(Request request, Method method, Map<String, Object> data)
			throws UIException {
		if (log.isDebugEnabled()) {
			log.debug("Handling folder approve request");
		}
		FolderLogic logic = (FolderLogic) LogicFactory.getLogic(
				FolderLogic.class, request);
		// Unlike move and delete, approve splits with a regex that trims spaces around each comma.
		// For example, "a , b," yields ["a", "b"], because String.split drops trailing empty
		// strings.
		String[] ids = request.getAttribute("ids").split("\\s*,\\s*");
		List<Map<String, Object>> items = logic.approve(ids);
		PagingData pagingData = PagingData.getPagingData(request);
		pagingData.prepareData(items, data);
	}

	public void exists(Request request, Method method, Map<String, Object> data)
			throws UIException {
		if (log.isDebugEnabled())
			log.debug("Handling folder exists request");
		FolderLogic logic = (FolderLogic) LogicFactory.getLogic(
				FolderLogic.class, request);
		String id = request.getAttribute("id");
		// The primitive boolean from the logic is mapped onto the Boolean constants before it is
		// stored in the map.
		Boolean exists = logic.exists(id) ? Boolean.TRUE : Boolean.FALSE;
		data.put("exists", exists);
	}

	public void getthumbnailuri(Request request, Method method,
			Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled()) {
			log.debug("Handling managed object getthumbnailuri request");
		}
		FolderLogic logic = (FolderLogic) LogicFactory.getLogic(
				FolderLogic.class, request);
		String id = request.getAttribute("id");
		String size = request.getAttribute("imgSize");
		String ext = request.getAttribute("fileExt");
		// The imgSize and fileExt attributes are passed through as received, alongside the id, and
		// the logic's result is stored under "thumbnail".
		data.put("thumbnail", logic.getThumbnailUri(id, size, ext));
	}
}
