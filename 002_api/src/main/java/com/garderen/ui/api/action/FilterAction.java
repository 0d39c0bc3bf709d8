/*
 * Handles saved-filter requests. Each handler obtains a FilterLogic for the request, passes it one
 * or a few request attributes, and stores the result in the data map under "item", "items" or
 * "exists". Unlike the file and folder handlers, it extends ProductivityFeatureAction and
 * overrides no authorization method. The private getLogic helper replaces the repeated factory
 * lookup in every handler except create.
 */
package com.garderen.ui.api.action;

import com.garderen.ui.api.logic.FilterLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.RequestUtil;

import java.util.List;
import java.util.Map;

public class FilterAction extends ProductivityFeatureAction {

    protected String getLoggingContext() {
        return "vcm.api.filteraction";
    }

    public void create(Request request, Method method, Map<String, Object> data)
            throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling FilterAction create request");
        }
        FilterLogic logic = (FilterLogic) LogicFactory.getLogic(FilterLogic.class, request);
        // Reads filterParams straight from the attribute map with a cast to String, while update
        // fetches the same key through getAttribute.
        String filterJson = (String) request.getAttributes().get("filterParams");
        Map<String, Object> filterAction = logic.create(filterJson);
        data.put("item", filterAction);
    }

    public void load(Request request, Method method, Map<String, Object> data) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling saved filter load request");
        }
        FilterLogic logic = getLogic(request);
        data.put("item", logic.load(request));
    }

    public void delete(Request request, Method method, Map<String, Object> data) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling saved filter delete request");
        }
        Map<String, Object> result = getLogic(request).delete(
                request.getAttribute("saveFilterId"));
        data.put("item", result);
    }

    public void update(Request request, Method method, Map<String, Object> data) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling saved filter update request");
        }
        Map<String, Object> result = getLogic(request).update(
                request.getAttribute("filterParams"));
        data.put("item", result);
    }

    /**
     * Wraps the LogicFactory lookup and the cast, so each handler gets a FilterLogic bound to its
     * own request.
     */
    private FilterLogic getLogic(Request request) {
        return (FilterLogic) LogicFactory.getLogic(FilterLogic.class, request);
    }

    public void list(Request request, Method method, Map<String, Object> data) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling saved filter list request");
        }
        List<Map<String, Object>> results = getLogic(request).list(
                request.getAttribute("contentTypeId"));
        data.put("items", results);
        // The total is sent as a String holding the list size, so three saved filters give "3",
        // matching the other list handlers.
        data.put("total", String.valueOf(results.size()));
    }

    public void exists(Request request, Method method, Map<String, Object> data) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling saved filter exists request");
        }
        String filterName = request.getAttribute("name");
        String contentTypeId = request.getAttribute("contentTypeId");
        // Passes true as the default value for isUniqueForCurrentUser, alongside the name and
        // content type id read above.
        boolean isUniqueForCurrentUser = RequestUtil.getBooleanAttribute(request,
                "isUniqueForCurrentUser", true);
        Boolean exists = getLogic(request).exists(filterName,
                isUniqueForCurrentUser, contentTypeId);
        data.put("exists", exists);
    }

    public void existsById(Request request, Method method, Map<String, Object> data)
            throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling saved filter exists request");
        }
        // Checks by id alone, with no name or content type, and writes the logic's answer to
        // "exists" as returned.
        data.put("exists", getLogic(request).exists(request.getAttribute("id")));
    }

}
