/*
 * Serves content item requests: moving items from one parent to another, listing the sites and
 * channels an item is associated with, and reporting whether an item is the exemplar of its
 * translation group. Each handler reads attributes from the Request, gets a ContentItemLogic from
 * LogicFactory and writes the result into data, either through PagingData or under a single key.
 * Authorization treats move specially when a parentId is given and chooses the needed capability
 * from the parent id's suffix. Every other request uses the dynamic object check.
 */
package com.garderen.ui.api.action;

import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.logic.ContentItemLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.StringUtil;

import java.util.List;
import java.util.Map;

public class ContentItemAction extends AbstractVcmAction
{
    /**
     * Capability required for a move whose parentId ends in "RCRD".
     */
    public static final String CAP_MODIFY_CHANNEL_ASSOC = "VCM:MODIFY_CHANNEL_ASSOC";
    /**
     * Capability required for a move whose parentId ends in "TAXC".
     */
    public static final String CAP_CATEGORY_WRITE = "VCM:CATEGORY_WRITE";

    protected String getLoggingContext()
    {
        return "vcm.api.contentitem";
    }

    /**
     * For a move with a parentId, the one-element capability array gets a value chosen by suffix.
     * If neither suffix matches, the element stays null and the array is still passed to the
     * check. A move without parentId, and every other method, uses isAuthorizedDynamicObjects.
     */
    public boolean isAuthorized(Request request) throws UIException {
        String methodName = request.getMethod();
        String parentId = request.getAttribute("parentId");
        String[] capabilities = new String[1];
        if("move".equals(methodName) && (parentId != null)) {
            if(parentId.endsWith("RCRD")) {
                capabilities[0] = CAP_MODIFY_CHANNEL_ASSOC;
            }
            else if(parentId.endsWith("TAXC")) {
                capabilities[0] = CAP_CATEGORY_WRITE;
            }
            return isAuthorizedDynamicParentAndDestination(request, capabilities);
        }
        else {
            return isAuthorizedDynamicObjects(request);
        }
    }

    /**
     * Moves content between the given source and destination channel.
     * @param request
     * @param method
     * @param data
     * @throws UIException
     */
    public void move(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if(log.isDebugEnabled()) {
            log.debug("Handling content item move request.");
        }
        
        String[] ids = StringUtil.toArray(request.getAttribute("ids"), ",");
        // The source is the same "parentId" attribute whose suffix chose the capability during
        // authorization.
        String sourceId = request.getAttribute("parentId");
        String destinationId = request.getAttribute("destinationId");        
        
        ContentItemLogic logic = (ContentItemLogic) LogicFactory.getLogic(ContentItemLogic.class, request);
        // Items are moved from sourceId to destinationId, and the items the logic returns are
        // paged into the output.
        List<Map<String, Object>> items = logic.move(ids, sourceId, destinationId);
        PagingData pagingData = PagingData.getPagingData(request);
        pagingData.prepareData(items, data);
    }
    
    /**
     * Get list of site associations for content item.
     */
    public void associatedsites(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if (log.isDebugEnabled()) {
            log.debug("Retrieving the list of site associations for content item.");
        }
        
        String id = request.getAttribute("id");        
        
        ContentItemLogic logic = (ContentItemLogic) LogicFactory.getLogic(ContentItemLogic.class, request);
        // Site associations for the single item in "id" are written through PagingData like the
        // move result.
        List<Map<String, Object>> items = logic.associatedSites(id);
        PagingData pagingData = PagingData.getPagingData(request);
        pagingData.prepareData(items, data);
    }

    /**
     * Gets list of channel associations for content item.
     */
    public void associatedchannels(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if (log.isDebugEnabled()) {
            log.debug("Retrieving the list of channel associations for content item.");
        }
        
        String id = request.getAttribute("id");        
        
        ContentItemLogic logic = (ContentItemLogic) LogicFactory.getLogic(ContentItemLogic.class, request);
        // Channel associations come from a separate logic call but are paged in the same way as
        // site associations.
        List<Map<String, Object>> items = logic.associatedChannels(id);
        PagingData pagingData = PagingData.getPagingData(request);
        pagingData.prepareData(items, data);
    }
    
    /**
     * Check if the content item is an exemplar for it's translation group.
     */
    public void isexemplartranslation(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if (log.isDebugEnabled()) {
            log.debug("Retrieving if the content item is an exemplar.");
        }
        
        String id = request.getAttribute("id");        
        
        ContentItemLogic logic = (ContentItemLogic) LogicFactory.getLogic(ContentItemLogic.class, request);
        boolean isExemplarTranslation = logic.isExemplarTranslation(id);
        // The boolean result is autoboxed and stored under "exemplarTranslation".
        data.put("exemplarTranslation", isExemplarTranslation);
    }

}
