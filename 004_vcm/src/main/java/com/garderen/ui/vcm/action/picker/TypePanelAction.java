package com.garderen.ui.vcm.action.picker;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.response.template.TemplateResponse;
import com.garderen.ui.util.StringUtil;
import com.garderen.ui.vcm.action.workspace.FacetAction;

import java.util.Map;

/**
 * This class allows queries for types with facet results.
 * 
 */
public class TypePanelAction extends FacetAction {

    public static final String TYPE_FILTER_FACETLIST_TEMPLATE = "vcm-contenttype-filter";
    public static final String FACET_CONTAINER_SUFFIX = "-filter-types";
    /**
     * The filterFacetList allows a facet list based on query results using the
     * containerId.
     * 
     * @param request
     *          the current request object.
     * @param method
     *          the current method object.
     * @param data
     *          a map object where template data exists
     * @exception com.garderen.ui.core.UIException
     *              thrown if the request cannot be completed
     * 
     */
    public void filter(Request request, Method method, Map<String, Object> data)
            throws UIException {
        String containerId = request.getAttribute("id");

        if (log.isDebugEnabled()) {
            log.debug("Handling template request for " + containerId);
        }

        populateFacets(request, data);

        if (!StringUtil.isEmpty(data.get("com.garderen.ui.vcm.action.workspace.content.name"))) {
            data.put("facetspanel", FACET_CONTAINER_SUFFIX);
        }

        TemplateResponse.prepareData(data, TYPE_FILTER_FACETLIST_TEMPLATE);
    }

    /**
     * The facetdata allows facet data to be submitted depending upon search
     * 
     * @param request
     *          the current request object.
     * @param method
     *          the current method object.
     * @param data
     *          a map object where template data exists
     * @exception com.garderen.ui.core.UIException
     * 
     */
    public void facetdata(Request request, Method method,
            Map<String, Object> data) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling template request for "
                    + request.getAttribute("id"));
        }
        populateFacets(request, data);
    }

}
