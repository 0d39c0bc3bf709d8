package com.garderen.ui.api.logic.filter;

import com.garderen.as.client.common.wrapper.ThumbnailManager;
import com.garderen.ui.core.logic.Filter;
import com.garderen.ui.core.request.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The Class ThumbnailFilter.
 */
public class ThumbnailFilter implements Filter {

    /**
     * Return true if this filter supports the type.
     *
     * @param type
     *            the type
     *
     * @return true, if supports
     */
    public boolean supports(String type) {
        // Seven object types get the thumbnail prefix; other types never reach this filter.
        return "ContentInstance".equals(type) || "StaticFile".equals(type) || "Project".equals(type)
                || "Channel".equals(type) || "Category".equals(type) || "ContentType".equals(type)
                || "Site".equals(type);
    }

    /**
     * Filter the list of objects from the recordset load operation.
     *
     * @param objects
     *            the objects
     * @param request
     *            the request
     * @param filterFlag
     *            the filter flag
     *
     * @return the list< map< string, object>>
     */
    public List<Map<String, Object>> filter(List<Map<String, Object>> objects, Request request,
            FilterFlag filterFlag) {
        // The single-object filter never returns null, so the result has the same size and order
        // as the input.
        List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();

        for (Map<String, Object> obj : objects) {
            obj = filter(obj, request, filterFlag);
            if (null != obj) {
                result.add(obj);
            }
        }

        return result;
    }

    /**
     * Filter the individual object from the recordset load operation.
     *
     * @param object
     *            the object
     * @param request
     *            the request
     * @param filterFlag
     *            the filter flag
     *
     * @return the map< string, object>
     */
    public Map<String, Object> filter(Map<String, Object> object, Request request, FilterFlag filterFlag) {
        // When modification is not allowed, no thumbnailUriPrefix is added.
        if (filterFlag.disallowModify()) {
            return object;
        }

        // thumbnailUri must hold a ThumbnailManager.Uri. Its prefix is added alongside it, and the
        // uri stays in the map.
        if (object.containsKey("thumbnailUri")) {
            ThumbnailManager.Uri uri = (ThumbnailManager.Uri) object.get("thumbnailUri");
            object.put("thumbnailUriPrefix", uri.getPrefix());
            return object;
        }

        return object;
    }
}
