package com.garderen.ui.api.logic.filter;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.config.ConfigUtil;
import com.garderen.authz.client.AuthzException;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.logic.Filter;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.CollectionsUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Filter for Site API operations. This filter removes sites not permitted for
 * the current user and marks the filtered content types of a site.
 *
 */
public class SiteFilter implements Filter {

    /** The log. */
    protected final ContextLogger log = ContextLogger.getLogger(getClass());

    /** The filtered attribute. */
    private static final String FILTERED_ATTRIBUTE = "filtered";

    /**
     * Return true to indicate that this filter supports Sites.
     *
     * @param type
     *            the type
     *
     * @return true, if supports
     */
    public boolean supports(String type) {
        // Only sites reach this filter.
        return "Site".equals(type);
    }

    /**
     * Filter out the sites that are not permitted for the current user.
     *
     * @param objects
     *            the objects
     * @param request
     *            the request
     * @param filterFlag
     *            the filterFlag
     *
     * @return the list
     */
    public List<Map<String, Object>> filter(List<Map<String, Object>> objects, Request request,
            FilterFlag filterFlag) {
        List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();

        // When exclusion is not allowed, the input list itself is returned, not a copy.
        if (filterFlag.disallowExclude()) {
            return objects;
        }

        // If the user or their site set cannot be read, the set stays empty and every site is
        // removed.
        Set<ManagedObjectVCMRef> permittedSitesList = new HashSet<ManagedObjectVCMRef>();
        try {
            String user = ConfigUtil.getAuthzOps().getCurrentUser();
            permittedSitesList = Site.findByUser(user);
        } catch (ConfigException e) {
            if (log.isErrorEnabled()) {
                log.error("Could not get current user to determine ownership.", e);
            }
        } catch (AuthzException e) {
            if (log.isErrorEnabled()) {
                log.error("Could not get current user to determine ownership.", e);
            }
        } catch (ASException e) {
            if (log.isErrorEnabled()) {
                log.error("Unable to get site list for current user", e);
            }
        }

        // Entries that are not sites are always dropped. Membership relies on the equals and
        // hashCode of ManagedObjectVCMRef.
        for (Map<String, Object> obj : objects) {
            AsObjectType type = (AsObjectType) obj.get("asObjectType");
            if (AsObjectType.SITE.equals(type)) {
                ManagedObjectVCMRef siteVCMRef = (ManagedObjectVCMRef) obj.get("contentManagementId");
                if (permittedSitesList.contains(siteVCMRef)) {
                    result.add(obj);
                }
            }
        }
        return result;
    }

    /**
     * Mark each content type of the site as filtered or not.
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
        // The single-object filter never removes a site and ignores filterFlag. It only marks the
        // site's content types in place.
        if(object.containsKey("contentTypeList")){
            List<Map<String, Object>> origCtList = CollectionsUtil.<Map<String, Object>> uncheckedConvert((List<?>) object.get("contentTypeList"));
            if(origCtList != null){
                // The ContentType filter is run with FilterFlag.NONE instead of the caller's flag.
                // It returns the same map instances it keeps, so contains finds them; every map
                // stays in the list, and the dropped ones are marked filtered=true.
                List<Map<String, Object>> newCtList = LogicFactory.getFilter("ContentType").filter(origCtList, request, FilterFlag.NONE);

                // set "filtered flag" in all content types excluded by the
                // content type filter.
                for (Map<String, Object> ctMap : origCtList) {
                    ctMap.put(FILTERED_ATTRIBUTE, !newCtList.contains(ctMap));
                }
            }
        }
        return object;
    }
}
