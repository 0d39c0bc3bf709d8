/*
 * Builds the tree node for saved searches: the common id, text, type and expanded attributes, plus
 * one leaf child per saved search returned by SearchLogic.list(). Every child takes the click
 * handler of the first configured sub feature and, when the search has an object type, a type name
 * resolved through ContentTypeLogic, or "StaticFile" for the static-file type. With no sub
 * features configured the result is an empty map, with no id or text at all.
 */
package com.garderen.ui.api.mypage;

import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.api.logic.ContentTypeLogic;
import com.garderen.ui.api.logic.SearchLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A Feature for saved searches
 */
@SuppressWarnings("rawtypes")
public class SavedSearchFeature extends AbstractFeature
{
    protected final ContextLogger log = ContextLogger.getLogger(getClass());

    /**
     * @see com.garderen.ui.api.mypage.Feature#dump(com.garderen.ui.core.request.Request)
     */
    @Override
    public Map<String, Object> dump(Request request) throws UIException
    {
        Map<String, Object> retVal = new HashMap<String, Object>();

        // The sub Features share the same click handler, just take the first one
        List<Feature> subFeatures = getSubFeatures();
        // Without sub features there is no click handler to give the children, so nothing is
        // dumped.
        if ((subFeatures != null) && (subFeatures.size() > 0))
        {
            String clickHandler = subFeatures.get(0).getClickHandler();
        
            // Dump the common attributes
            putCommonAttributes(retVal, request.getLocale());
            
            // Create a place to put all the sub Feature entries (saved searches)
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            
            // Get all the saved searches
            SearchLogic logic = LogicFactory.getLogic(SearchLogic.class, request);
            ContentTypeLogic ctdLogic = LogicFactory.getLogic(ContentTypeLogic.class, request);
            List<Map<String, Object>> savedSearches = logic.list();
            for (Map<String, Object> savedSearch : savedSearches)
            {
                // Dump this saved search to a simple object
                Map<String, Object> attributes = new HashMap<String, Object>();
                // The child id prefixes the stored id, so a saveSearchId of 42 becomes
                // "SAVEDSEARCH-42".
                attributes.put("id", "SAVEDSEARCH-" + savedSearch.get("saveSearchId"));
                // Each saved search must carry a saveSearchName; it is HTML-escaped like the
                // fallback display name in putCommonAttributes.
                attributes.put("text", StringUtil.htmlEscape(savedSearch.get("saveSearchName").toString()));
                attributes.put("leaf", true);
                attributes.put("clickHandler", clickHandler);
                
                // The object type is optional; when it is absent the child simply has no
                // objectType key.
                ObjectTypeRef ctId = (ObjectTypeRef)savedSearch.get("objectType");
                if (null != ctId)
                {
                    // The static-file type is matched by equals and named directly, with no
                    // content type lookup.
                    if (!StaticFile.getTypeObjectTypeRef().equals(ctId))
                    {
                        Map<String, Object> ctd = ctdLogic.loadByTypeId(ctId.getId());
                        // An id with no matching content type definition leaves objectType unset.
                        if (null != ctd)
                        {
                            attributes.put("objectType", ctd.get("xmlName"));
                        }
                    }
                    else
                    {
                        attributes.put("objectType", "StaticFile");
                    }
                }
                list.add(attributes);
            }

            // Put them under the children key
            retVal.put("children", list);
        }

        return retVal;
    }
}
