package com.garderen.ui.api.action;

import com.garderen.ui.api.logic.QuickActionLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.RequestUtil;

import java.util.List;
import java.util.Map;

/**
 * Contains base commands related to a quick action.
 */
public class QuickActionAction extends ProductivityFeatureAction {
    /**
     * {@inheritDoc}
     * 
     * @see com.garderen.ui.api.action.AbstractVcmAction#getLoggingContext()
     */
    protected String getLoggingContext() {
        return "vcm.api.quickaction";
    }

    /**
     * Lists the quick actions.
     * 
     * @param request the request
     * @param method the method which is invoked.
     * @param data the data passed to the repository.
     * @throws UIException if an exception occurs.
     */
    public void list(Request request, Method method, Map<String, Object> data) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling QuickAction list request");
        }
        // instantiate the logic
        QuickActionLogic logic = (QuickActionLogic) LogicFactory.getLogic(QuickActionLogic.class,
                request);

        // get the list of quick actions
        List<Map<String, Object>> links = logic.list();
        // Quick actions are not paged. Every one is returned and total is their count written as a
        // String.
        data.put("items", links);
        data.put("total", String.valueOf(links.size()));
    }

    /**
     * Create a quick action using the request attributes.
     * 
     * @param request the request.
     * @param method the method which is invoked.
     * @param data the data passed to the repository.
     * @throws UIException if an exception occurs.
     */
    public void create(Request request, Method method, Map<String, Object> data)
            throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling QuickAction create request");
        }

        // retrieve the logic
        QuickActionLogic logic = (QuickActionLogic) LogicFactory.getLogic(QuickActionLogic.class,
                request);

        // The whole attribute map goes to the logic unfiltered, and the created quick action is
        // returned under "item".
        Map<String, String> attributes = request.getAttributes();
        Map<String, Object> quickAction = logic.create(attributes);
        data.put("item", quickAction);
    }

    /**
     * Update a quick action with the given parameters.
     * 
     * @param request the request.
     * @param method the method which is invoked.
     * @param data the data passed to the repository.
     * @throws UIException if an exception occurs.
     */
    public void update(Request request, Method method, Map<String, Object> data)
            throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling QuickAction update request");
        }
        // retrieve the logic.
        QuickActionLogic logic = (QuickActionLogic) LogicFactory.getLogic(QuickActionLogic.class,
                request);

        // get the attributes.
        Map<String, String> attributes = request.getAttributes();
        // Nothing is put into data, so the view gets no item back from an update.
        logic.update(attributes);
    }

    /**
     * Delete an existing quick action by extracting its id.
     * 
     * @param request the request.
     * @param method the method invoked.
     * @param data the data passed to the repository.
     * @throws UIException if an exception occurs.
     */
    public void delete(Request request, Method method, Map<String, Object> data)
            throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling QuickAction delete request");
        }
        // retrieve the logic.
        QuickActionLogic logic = (QuickActionLogic) LogicFactory.getLogic(QuickActionLogic.class,
                request);
        // get the attributes.
        Map<String, String> attributes = request.getAttributes();
        // The id is read from the attribute map. An absent id reaches remove as null.
        String id = (String) attributes.get("id");
        // Like update, delete puts nothing into data.
        logic.remove(id);
    }

    /**
     * Obtain all the details for a quickaction by targeting with the given id.
     * 
     * @param request the request.
     * @param method the method invoked.
     * @param data the data passed to the repository.
     * @throws UIException if an exception.
     */
    public void detail(Request request, Method method, Map<String, Object> data)
            throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling QuickAction detail request");
        }
        // retrieve the logic.
        QuickActionLogic logic = (QuickActionLogic) LogicFactory.getLogic(QuickActionLogic.class,
                request);

        // get the attributes.
        Map<String, String> attributes = request.getAttributes();
        String id = (String) attributes.get("id");
        Map<String, Object> validMap = logic.detail(id);
        data.put("item", validMap); // no need for paged data.
    }

    /**
     * Checks if a quickAction with the specified name exists. Checks if the quick action is unique
     * for the current user or not.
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
            log.debug("Handling saved quickaction exists request");
        }
        // get the quick action name from the request
        String quickActionName = (String) request.getAttribute("name");
        String contentTypeId = (String) request.getAttribute("contentTypeId");
        // When the request omits isUniqueForCurrentUser, the check defaults to true.
        boolean isUniqueForCurrentUser = RequestUtil.getBooleanAttribute(request,
                "isUniqueForCurrentUser", true);

        QuickActionLogic logic = (QuickActionLogic) LogicFactory.getLogic(QuickActionLogic.class,
                request);
        // contentTypeId is passed exactly as read, with no empty check, alongside the name and
        // uniqueness scope.
        Boolean exists = logic.exists(quickActionName, isUniqueForCurrentUser, contentTypeId);
        data.put("exists", exists);
    }

}
