package com.garderen.ui.api.logic.filter;

import com.garderen.as.client.common.PublishStatusCodeBook;
import com.garderen.as.client.common.PublishStatusCodeDesc;
import com.garderen.ui.core.logic.Filter;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.CollectionsUtil;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Filter that replaces publish status codes with their English display
 * names.
 * 
 */
public class PublishingFilter implements Filter {

    /**
     * Return true to indicate that this filter supports Channels, Content
     * Instances, Static Files, and Sites.
     * 
     * @param type the type
     * 
     * @return true, if supports
     */
    public boolean supports(String type) {

        // Sites are handled here in addition to the three types that ChannelFilter handles.
        if (!"Channel".equals(type) && !"ContentInstance".equals(type) && !"StaticFile".equals(type)
                && !"Site".equals(type)) {
            return false;
        }
        return true;
    }

    /**
     * Filter the matched objects from the load. Used in the load portion of
     * the operation.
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
     * Filter the matched object from the load operation.
     * 
     * @param object the object
     * @param request the request
     * @param filterFlag the filterFlag
     * 
     * @return the map< string, object>
     */
    public Map<String, Object> filter(Map<String, Object> object, Request request, FilterFlag filterFlag) {
        // When modification is not allowed, raw status codes are left as they are.
        if (filterFlag.disallowModify()) {
            return object;
        }

        // When the object has no publishStatus, its translation group members are not converted
        // either.
        Object statusObject = object.get("publishStatus");

        if (null == statusObject) {
            return object;
        }

        String status = statusObject.toString();

        // The object is converted first, then each translation group member map is converted in
        // place. Members without a status are skipped.
        updatePublishStatus(object, status);

        Object translationGroupObject = object.get("translationGroupMembers");
        if (null == translationGroupObject) {
            return object;
        }

        @SuppressWarnings("unchecked")
        List<Map<String, Object>> list = (List<Map<String, Object>>) CollectionsUtil
                .uncheckedConvert((List<?>) translationGroupObject);

        for (Map<String, Object> translationGroupMember : list) {
            Object translationPublishStatusObject = translationGroupMember.get("publishStatus");
            if (translationPublishStatusObject != null) {
                updatePublishStatus(translationGroupMember, translationPublishStatusObject.toString());
            }
        }

        return object;
    }

    /**
     * Update the publish status string to the one in English.
     * 
     * @param object the object
     * @param statusCode the publish status code
     */
    private void updatePublishStatus(Map<String, Object> object, String statusCode) {

        // An unknown code, or a code without a label, leaves the original value untouched. The
        // label is always localized to US English, whatever the request locale.
        PublishStatusCodeDesc desc = PublishStatusCodeBook.getDesc(statusCode);
        if (desc != null && desc.hasLabel()) {
            MsgObject msg = desc.getLabel();
            if (msg != null) {
                object.put("publishStatus", msg.localize(Locale.US));
            }
        }
    }
}
