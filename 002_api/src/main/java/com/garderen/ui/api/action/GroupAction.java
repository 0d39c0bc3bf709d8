/*
 * Serves group lookups. Each list handler reads a single "id" attribute and asks the request's
 * GroupLogic for the groups tied to it by plain listing, managed object, user or role. It returns
 * them under "items", with their count as a String "total". The exists handler returns a Boolean
 * under "exists". This action overrides no authorization method.
 */
package com.garderen.ui.api.action;

import com.garderen.ui.api.logic.GroupLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;

import java.util.List;
import java.util.Map;

public class GroupAction extends AbstractVcmAction {
	protected String getLoggingContext() {
		return "vcm.api.group";
	}

	public void list(Request request, Method method, Map<String, Object> data)
			throws UIException {
		if (log.isDebugEnabled())
			log.debug("Handling group list request");
		GroupLogic logic = (GroupLogic) LogicFactory.getLogic(GroupLogic.class,
				request);
		String id = request.getAttribute("id");
		List<Map<String, Object>> Groups = logic.list(id);
		data.put("items", Groups);
		// The count is the list size rendered as text, so two groups give "2". Every list handler
		// here writes the same pair of keys.
		data.put("total", String.valueOf(Groups.size()));
	}
	
	public void listformanagedobject(Request request, Method method, Map<String, Object> data)
			throws UIException {
		if (log.isDebugEnabled())
			log.debug("Handling group listformanagedobject request");
		GroupLogic logic = (GroupLogic) LogicFactory.getLogic(GroupLogic.class,
				request);
		String id = request.getAttribute("id");
		// The same "id" attribute feeds listForManagedObject, listForUser and listForRole, so one
		// attribute name carries a different kind of id in each handler.
		List<Map<String, Object>> groups = logic.listForManagedObject(id);
		data.put("items", groups);
		data.put("total", String.valueOf(groups.size()));
	}

	public void listforuser(Request request, Method method,
			Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled())
			log.debug("Handling group listforuser request");
		GroupLogic logic = (GroupLogic) LogicFactory.getLogic(GroupLogic.class,
				request);
		String id = request.getAttribute("id");
		List<Map<String, Object>> Groups = logic.listForUser(id);
		data.put("items", Groups);
		data.put("total", String.valueOf(Groups.size()));
	}

	public void listforrole(Request request, Method method,
			Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled())
			log.debug("Handling group listforrole request");
		GroupLogic logic = (GroupLogic) LogicFactory.getLogic(GroupLogic.class,
				request);
		String id = request.getAttribute("id");
		List<Map<String, Object>> Groups = logic.listForRole(id);
		data.put("items", Groups);
		data.put("total", String.valueOf(Groups.size()));
	}

	public void exists(Request request, Method method, Map<String, Object> data)
			throws UIException {
		if (log.isDebugEnabled())
			log.debug("Handling group exists request");
		GroupLogic logic = (GroupLogic) LogicFactory.getLogic(GroupLogic.class,
				request);
		String id = request.getAttribute("id");
		// Maps the boolean result onto the Boolean constants before storing it.
		Boolean exists = logic.exists(id) ? Boolean.TRUE : Boolean.FALSE;
		data.put("exists", exists);
	}
}
