package com.garderen.ui.api.action;

import com.garderen.ui.api.logic.RoleLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;

import java.util.List;
import java.util.Map;

/**
 * Contains base commands related to groups and roles.
 */
public class RoleAction extends AbstractVcmAction {

    /**
     * {@inheritDoc}
     * 
     * @see com.garderen.ui.api.action.AbstractVcmAction#getLoggingContext()
     */
    protected String getLoggingContext() {
        return "vcm.api.role";
    }

    /**
     * Lists the roles.
     * 
     * @param request the request.
     * @param method the method which is invoked. This is needed for creating the method based
     *            repository for this logic.
     * @param data the data passed to View from the repository.
     * 
     * @throws UIException if an exception occurs.
     */
    public void list(Request request, Method method, Map<String, Object> data) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling role list request");
        }

        RoleLogic logic = (RoleLogic) LogicFactory.getLogic(RoleLogic.class, request);

        // This full list is also what ProductivityFeatureAction.associated reads to look up role
        // descriptions.
        List<Map<String, String>> roles = logic.list();
        data.put("items", roles);
        // No paging is applied. total is the size of the full list, written as a String.
        data.put("total", String.valueOf(roles.size()));
    }

    /**
     * Lists all the roles associated with the user instance in the given <code>id</code>
     * parameter.
     * 
     * @param request the request.
     * @param method the method which is invoked. This is needed for creating the method based
     *            repository for this logic.
     * @param data the data passed to View from the repository.
     * 
     * @throws UIException if an exception occurs.
     */
    public void listforuser(Request request, Method method, Map<String, Object> data)
            throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling role listforuser request");
        }

        RoleLogic logic = (RoleLogic) LogicFactory.getLogic(RoleLogic.class, request);
        // Here id names the user whose roles are listed.
        String id = (String) request.getAttribute("id");
        List<Map<String, Object>> roles = logic.listForUser(id);

        data.put("items", roles);
        data.put("total", String.valueOf(roles.size()));
    }

    /**
     * Lists all the roles associated with the group instance in the given <code>id</code>
     * parameter.
     * 
     * @param request the request.
     * @param method the method which is invoked. This is needed for creating the method based
     *            repository for this logic.
     * @param data the data passed to View from the repository.
     * 
     * @throws UIException if an exception occurs.
     */
    public void listforgroup(Request request, Method method, Map<String, Object> data)
            throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling role listforgroup request");
        }

        RoleLogic logic = (RoleLogic) LogicFactory.getLogic(RoleLogic.class, request);
        // Here id names the group whose roles are listed.
        String id = (String) request.getAttribute("id");
        List<Map<String, Object>> roles = logic.listForGroup(id);

        data.put("items", roles);
        data.put("total", String.valueOf(roles.size()));
    }

    /**
     * Checks if a role with the specified id exists.
     * 
     * @param request the request.
     * @param method the method which is invoked. This is needed for creating the method based
     *            repository for this logic.
     * @param data the data passed to View from the repository.
     * 
     * @throws UIException if an exception occurs.
     */
    public void exists(Request request, Method method, Map<String, Object> data)
            throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling role exists request");
        }
        RoleLogic logic = (RoleLogic) LogicFactory.getLogic(RoleLogic.class, request);
        String id = (String) request.getAttribute("id");
        // The logic's answer is stored as one of the Boolean constants before it is put into data.
        Boolean exists;
        if (logic.exists(id)) {
            exists = Boolean.TRUE;
        } else {
            exists = Boolean.FALSE;
        }
        data.put("exists", exists);
    }

}
