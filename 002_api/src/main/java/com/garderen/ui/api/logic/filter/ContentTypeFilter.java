package com.garderen.ui.api.logic.filter;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.ui.common.util.managedobject.ContentTypeCatalog;
import com.garderen.as.ui.common.util.managedobject.IContentTypeCatalog;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.logic.Filter;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.PreferencesUtil;
import com.garderen.ui.util.RequestUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;

/**
 * Filter for content type API operations. This filter excludes content types
 * from the results.
 * 
 */
public class ContentTypeFilter implements Filter {

    /** The log. */
    protected final ContextLogger log = ContextLogger.getLogger(getClass());

    /** The content type catalog. */
    private IContentTypeCatalog contentTypeCatalog = null;

    /**
     * Return true to indicate that this filter supports Content Types.
     * 
     * @param type the type
     * 
     * @return true, if supports
     */
    public boolean supports(String type) {
        // Only content types reach this filter.
        return "ContentType".equals(type);
    }

    /**
     * Filter the matched content types from the load.
     * 
     * @param objects the objects
     * @param request the request
     * @param filterFlag the filterFlag
     * 
     * @return the list< map< string, object>>
     */
    public List<Map<String, Object>> filter(List<Map<String, Object>> objects, Request request,
            FilterFlag filterFlag) {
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
     * Filter the matched object from the recordset load operation.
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
        // When exclusion is not allowed, every content type is returned, system ones included.
        if (filterFlag.disallowExclude()) {
            return object;
        }

        AsObjectType type = (AsObjectType) object.get("asObjectType");
        if (!AsObjectType.CONTENTTYPE.equals(type)) {
            return object;
        }

        try {
            // The catalog is fetched on first use and kept for later calls on this filter
            // instance.
            if (contentTypeCatalog == null) {
                contentTypeCatalog = ContentTypeCatalog.getContentTypeCatalogInstance();
            }          
            String xmlName = (String) object.get("xmlName");
            String className = (String) (String) object.get("javaClassName");
            // The type is kept when system types are requested or it is not a system type;
            // otherwise null is returned and the list filter drops it.
            if (isIncludeSystemCTs(request) || !contentTypeCatalog.isSystemContentType(xmlName, className)) {
                return object;
            }
        } catch (ASException asEx) {
            if (log.isEnabledFor(Level.ERROR)) {
                log.error("Error while determining if the content type is a system content type", asEx);
            }
            return object;
        }
        return null;
    }

    /** Determine if system content types should be included in the return. */
    private boolean isIncludeSystemCTs(Request request) {
        // Inclusion needs the hide-system-objects preference to be off. When present, the request
        // attribute can only narrow that, never widen it. A failure reading the attribute yields
        // false, so system types are excluded.
        boolean showSystemObjects = !PreferencesUtil.isHideSystemObjects(request);
        boolean includeSystemCts = false;
 
        try {
            if (request.hasAttribute("includeSystemContentTypes")) {
                includeSystemCts = showSystemObjects
                        && RequestUtil.getBooleanAttribute(request, "includeSystemContentTypes", false);
            } else {
                includeSystemCts = showSystemObjects;
            }
        } catch (UIException e) {
            if (log.isEnabledFor(Level.ERROR)) {
                log.error("Error while determining if the content type is a system content type", e);
            }
        }
        return includeSystemCts;
    }
}
