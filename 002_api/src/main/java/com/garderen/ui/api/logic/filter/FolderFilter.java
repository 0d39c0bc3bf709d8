package com.garderen.ui.api.logic.filter;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.common.util.managedobject.ContentTypeCatalog;
import com.garderen.as.ui.common.util.managedobject.IContentTypeCatalog;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.logic.Filter;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.JSONUtil;
import com.garderen.ui.util.PreferencesUtil;
import com.garderen.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Filter for folder API operations. This filter excludes folders from the
 * results.
 *
 */
public class FolderFilter implements Filter {

    /** The log. */
    private static final ContextLogger log = ContextLogger.getLogger(FolderFilter.class);

    /** The root names. */
    private List<String> rootNames = null;

    /**
     * Setter for property 'rootNames'. The names of root folders not to return
     * in browse operations.
     * 
     * @param rootNames the rootNames
     */
    public void setRootNames(List<String> rootNames) {
        this.rootNames = rootNames;
    }

    /**
     * Return true to indicate that this filter supports Folders.
     * 
     * @param type the type
     * 
     * @return true, if supports
     */
    public boolean supports(String type) {
        // Only folders ("Project") reach this filter.
        return "Project".equals(type);
    }

    /**
     * Filter the matched folders from the load (read or browse) in case of read
     * the final filter on the managedobject.
     * 
     * @param objects the objects
     * @param request the request
     * @param filterFlag the filterFlag
     * 
     * @return the list< map< string, object>>
     */
    public List<Map<String, Object>> filter(List<Map<String, Object>> objects, Request request,
            FilterFlag filterFlag) {
        // If either attribute cannot be read it stays null, and the name-prefix branch below is
        // skipped.
        String id = null;
        try {
            id = request.getAttribute("id");
        } catch (UIException e) {
            if (log.isDebugEnabled()) {
                log.debug("Unable to retrieve the folder id from the request.", e);
            }
        }

        String userFilter = null;
        try {
            userFilter = request.getAttribute(".vcm.filters");
        } catch (UIException e) {
            if (log.isDebugEnabled()) {
                log.debug("Unable to retrieve the user filter from the request.", e);
            }
        }
        // Only a root browse ("/") with a .vcm.filters value filters by name. The value is a JSON
        // array such as [{"field":"name","data":{"value":"Ma"}}], and the first "name" entry
        // decides. That keeps "Marketing" but drops "marketing", because the match is
        // case-sensitive.
        if ("/".equals(id) && userFilter != null) {

            // get the user filter, if any and do the filtering of the root
            // folder.
            try {
                JSONArray jsonArray = new JSONArray(userFilter);
                List<Object> userFilterList = JSONUtil.getList(jsonArray);
                for (Object userFilterElement : userFilterList) {
                    if (userFilterElement instanceof Map) {
                        Map userFilterMap = (Map) userFilterElement;
                        if ("name".equals(userFilterMap.get("field")) && Map.class.isInstance(userFilterMap.get("data"))) {
                            Map userFilterData = (Map) userFilterMap.get("data");
                            Object projectNameValue = userFilterData.get("value");
                            if (!(projectNameValue instanceof String)) {
                                break;
                            }
                            String projectNameFilter = (String) projectNameValue;
                            // This branch ignores rootNames and filterFlag, but hidden system
                            // folders are still removed.
                            List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
                            for (Map<String, Object> obj : objects) {
                                if (!isHideSystemObject(obj, request)) {
                                    String projectName = (String) obj.get("name");
                                    if (projectName != null && projectName.startsWith(projectNameFilter)) {
                                        result.add(obj);
                                    }
                                }
                            }
                            return result;
                        }
                    }
                }
            } catch (JSONException e) {
                if (log.isDebugEnabled()) {
                    log.debug("Invalid user filter:" + userFilter, e);
                }
            }
        }

        // Without rootNames the input list itself is returned, with no system-folder hiding
        // either.
        if (null == rootNames) {
            return objects;
        }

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
        // With no rootNames configured, or exclusion not allowed, every folder is kept.
        if (null == rootNames || filterFlag.disallowExclude()) {
            return object;
        }

        AsObjectType type = (AsObjectType) object.get("asObjectType");
        if (!AsObjectType.PROJECT.equals(type)) {
            return object;
        }

        if (isHideSystemObject(object, request)) {
            return null;
        }

        String parentPath = (String) object.get("parentProjectPath");
        String projectName = (String) object.get("name");
        // Only top-level folders (null or empty parentProjectPath) are checked against rootNames;
        // a nested folder with the same name is kept.
        if (parentPath != null && parentPath.length() > 0) {
            return object;
        }

        // An exact, case-sensitive name match removes the root folder.
        if (rootNames.contains(projectName)) {
            return null;
        }

        return object;
    }

    /**
     * Determine if the object is a system folder based on the name and parent
     * path. Encapsulate all configuration details within the ContentTypeCatalog
     * as much as possible
     */
    private boolean isHideSystemObject(Map<String, Object> object, Request request) {
        String parentPath = (String) object.get("parentProjectPath");
        String projectName = (String) object.get("name");

        // A folder is hidden only when the preference hides system objects, the catalog names it a
        // system folder, and its parent is the root or a system CTD container. A catalog error
        // shows the folder.
        boolean hideSystemObjects = PreferencesUtil.isHideSystemObjects(request);

        if (hideSystemObjects) {
            try {
               IContentTypeCatalog contentTypeCatalog = ContentTypeCatalog.getContentTypeCatalogInstance();

                boolean isParentSystemCTContainer = contentTypeCatalog.isSystemCTDContainer(parentPath);
                boolean isParentRootFolder = StringUtil.isEmpty(parentPath);

                if (contentTypeCatalog.isSystemFolder(projectName)
                        && (isParentSystemCTContainer || isParentRootFolder)) {
                    return true;
                }
            } catch (ApplicationException ae) {
                if (log.isErrorEnabled()) {
                    log.error("Unable to filter folders for system types.", ae);
                }
                return false;
            }
        }

        return false;
    }
}
