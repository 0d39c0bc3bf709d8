package com.garderen.ui.api.action;

import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.logic.ContentInstanceLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Handles content-instance requests. Every method shares one dynamic-object authorization check.
 */
public class ContentInstanceAction extends AbstractVcmAction
{
    protected String getLoggingContext()
    {
        return "vcm.api.contentinstance";
    }

    public boolean isAuthorized(Request request)
    throws UIException
    {
        // No per-method distinction, unlike ChannelAction.
        return isAuthorizedDynamicObjects(request);
    }

    /**
     * Loads a single managed object.
     * @param request
     * @param method
     * @param data
     * @throws UIException
     */
    public void load(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if(log.isDebugEnabled()) {
            log.debug("Handling content instance load request");
        }
        
        String id = request.getAttribute("id");
        ContentInstanceLogic logic = (ContentInstanceLogic) LogicFactory.getLogic(ContentInstanceLogic.class, request);
        Map<String, Object> contentInstance = logic.load(id, QueryData.getLoadType(request, QueryData.LoadType.FULL));
        data.put("item", contentInstance);
    }

    /**
     * Returns the primary key for the given content instances.
     * @param request
     * @param method
     * @param data
     * @throws UIException
     */
    public void primarykey(Request request, Method method, Map<String, Object> data)
    throws UIException
    {
        if(log.isDebugEnabled()) {
            log.debug("Handling content instance primarykey request");
        }

        String ids = request.getAttribute("ids");

        ContentInstanceLogic logic = (ContentInstanceLogic) LogicFactory.getLogic(ContentInstanceLogic.class, request);
        // The keys are written under "outputs", in the order returned by the logic.
        List<String> pks = logic.primarykey(StringUtil.toArray(ids, ","));
        data.put("outputs", pks);


    }
    
    /**
     * Loads relation data.
     * @param request
     * @param method
     * @param data
     * @throws UIException
     */
    public void loadrelationdata(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if(log.isDebugEnabled()) {
            log.debug("Handling relation data load request");
        }

        String id = request.getAttribute("id");
        String relationName = request.getAttribute("relationName");
        String parentRelationId = request.getAttribute("parentRelationId");
        String translator = request.getAttribute("translator");
        String selectionColumn = request.getAttribute("selectionColumn");
        String parentId = request.getAttribute("parentId");

        ContentInstanceLogic logic = (ContentInstanceLogic) LogicFactory.getLogic(ContentInstanceLogic.class, request);
        List<Map<String, Object>> relationList;
        
        // Special handling for cloned content items.
        String sourceId = request.getAttribute("sourceId");
        // Only a sourceId of exactly 40 characters takes the cloned path. That path is keyed by
        // sourceId, parentId and "objectTypeId" and does not use "id".
        if (sourceId != null && sourceId.length() == 40) {
            String ctTypeId = request.getAttribute("objectTypeId");
            relationList = logic.loadClonedRelationData(
                    sourceId, parentId, ctTypeId, relationName, parentRelationId, 
                    translator, selectionColumn);
        }
        else {
            // No sourceId, or one of any other length, loads relations of the item named by "id".
            relationList = logic.loadRelationData(id, relationName, parentRelationId, translator, selectionColumn);
        }
        
        data.put("items", relationList);
        data.put("total", String.valueOf(relationList.size()));
    }
    
    /**
     * Updates a single managed object with the given parameters.
     * @param request
     * @param method
     * @param data
     * @throws UIException
     */
    public void update(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        String id = request.getAttribute("id");
        ContentInstanceLogic logic = (ContentInstanceLogic) LogicFactory.getLogic(ContentInstanceLogic.class, request);
        // The whole attribute map is handed to the logic, so every request attribute is a
        // candidate field value.
        Map<String, Object> contentInstance = logic.update(id, request.getAttributes());
        data.put("item", contentInstance);
    }

    /**
     * Set family for the list of content instances.
     * @param request
     * @param method
     * @param data
     * @throws UIException
     */
    public void setfamily(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if (log.isDebugEnabled()) {
            log.debug("Setting Family for Content Items.");
        }

        String ids = request.getAttribute("ids");
        // The family id is read from "translationGroupId".
        String familyId = request.getAttribute("translationGroupId");

        ContentInstanceLogic logic = (ContentInstanceLogic) LogicFactory.getLogic(ContentInstanceLogic.class, request);
        List<Map<String, Object>> contentInstances = logic.setFamily(StringUtil.toArray(ids, ","), familyId);
        data.put("items", contentInstances);
    }

    /**
     * Conversion of default attribute values to proper translations.
     * Puts the list of names and translated values into the output data.
     * @throws UIException
     */
    public void gettranslatedvalues(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        String viewTranslatorClassName = request.getAttribute("translator");
        String objectTypeXmlName = request.getAttribute("objectTypeXmlName");  // object type xml Name
        String relationName = request.getAttribute("relationName");
        String names = request.getAttribute("names");
        // The attribute is "value", singular, though it carries every value.
        String values = request.getAttribute("value");
        Map<String, String> attributes = new HashMap<String, String>();
        // Names are plain comma-separated. Values follow a length-prefixed format, so the two
        // splits do not line up one to one.
        String[] nameArray = names.split(",");
        // A negative limit keeps trailing empty strings, so a final value ending in a comma keeps
        // its last piece.
        List<String> valueArray = Arrays.asList(values.split(",", -1));
        // Each value is preceded by its length; rejoin values that contained commas

        Iterator<String> iter = valueArray.iterator();
        for ( String name : nameArray ) {
            // Each name takes a length, then enough pieces to reach it. Example: names "a,b" with
            // value "3,x,y,0" gives a="x,y" (length 3) and b="".
            String szLen = iter.next();
            int len = Integer.parseInt(szLen);
            // Covers a final zero-length value with no piece after its length.
            String value = (iter.hasNext()) ? iter.next() : "";
            // A piece shorter than its length means the value held commas, so the following pieces
            // are rejoined with ",".
            while (value.length() < len) {
                value = value + "," + iter.next();
            }
            // A repeated name keeps the last value, because HashMap.put replaces the earlier
            // entry.
            attributes.put(name, value);
        }
        ContentInstanceLogic logic = (ContentInstanceLogic) LogicFactory.getLogic(ContentInstanceLogic.class, request);
        List<Map<String, String>> results = logic.getTranslatedValues(viewTranslatorClassName, objectTypeXmlName, relationName, attributes);
        data.put("names", results);
    }
}
