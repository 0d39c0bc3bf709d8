/*
 * Serves channel requests: each public method named after a request method reads attributes from
 * the Request, gets a ChannelLogic for that request from LogicFactory, calls one operation on it
 * and writes the result into the output map. Results go under keys such as "item", "items" and
 * "total", or through PagingData.prepareData for paged lists. isAuthorized picks a permission
 * check from the same method name. A list under a Site parent needs the site read capability and
 * can drop the site's system channels when the hide-system-objects preference is on. Every other
 * list, and every other operation, is a direct pass-through to ChannelLogic.
 */
package com.garderen.ui.api.action;

import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.common.util.managedobject.ContentTypeCatalog;
import com.garderen.as.ui.common.util.managedobject.IContentTypeCatalog;
import com.garderen.authz.client.Capability;
import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.logic.ChannelLogic;
import com.garderen.ui.api.logic.SiteLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.PreferencesUtil;
import com.garderen.ui.util.RequestUtil;
import com.garderen.ui.util.StringUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChannelAction extends AbstractVcmAction {

    /* Constants */
    public static final String PARENT_TYPE_ATTRIBUTE = "parenttype";
    /**
     * Holds the same string that fullpath uses as its output key.
     */
    public static final String FULL_PATH_ATTRIBUTE = "fullPath";
    /**
     * Output key under which ishomehierarchy stores the result from ChannelLogic.
     */
    public static final String HOME_HIERARCHY_ATTRIBUTE = "homeHierarchy";

    /**
     * Compared with request.getMethod() in isAuthorized to choose the permission check for that
     * method.
     */
    private final static String LIST_ACTION = "list";
    private final static String CREATE_ACTION = "create";
    private final static String ASSOCIATE_ACTION = "associate";
    private final static String DISSOCIATE_ACTION = "dissociate";

    /**
     * A single VCM SITE_READ capability, checked only when channels are listed under a site.
     */
    private final static Capability[] SITE_READ_CAP = { new Capability("VCM", "SITE_READ") };

    protected String getLoggingContext() {
        return "vcm.api.channel";
    }

    /**
     * The check depends on the method name. A list whose parent type is Site needs SITE_READ, and
     * any other list falls through to the generic object check. Create and move check the parent
     * and the destination. Associate and dissociate check the channel ids they name. Any other
     * method gets isAuthorizedObjects(request).
     */
    public boolean isAuthorized(Request request)
        throws UIException
    {
        String methodName = request.getMethod();
        if(LIST_ACTION.equals(methodName)){
            String parentType = request.getAttribute(PARENT_TYPE_ATTRIBUTE);
            // Calling equalsIgnoreCase on the literal makes a missing parenttype give false rather
            // than an exception, so such a list falls through to the generic check at the end.
            // "site" and "SITE" both match.
            if("Site".equalsIgnoreCase(parentType)) {
                return getAuthorizer().isAuthorized(SITE_READ_CAP, request, skipAuthorizerTokenCheck(request));
            }
        }
        else if(CREATE_ACTION.equals(methodName)) {
            return isAuthorizedParentAndDestination(request, null);
        }
        else if(ASSOCIATE_ACTION.equals(methodName)) {
            // Associate names its channels in "channelIds", a comma list such as "c1,c2" that
            // becomes two ids to authorize.
            String[] chanIds = StringUtil.toArray(request.getAttribute("channelIds"), ",");
            return isAuthorizedObjects(request, chanIds, null);
        }
        else if(DISSOCIATE_ACTION.equals(methodName)) {
            // Dissociate carries one channel in "channelId". Splitting it on commas still gives
            // the array the object check expects, here with one element.
            String[] chanIds = StringUtil.toArray(request.getAttribute("channelId"), ",");
            return isAuthorizedObjects(request, chanIds, null);
        }
        else if("move".equals(methodName)) {
            return isAuthorizedParentAndDestination(request, null);
        }
        return isAuthorizedObjects(request);
    }

    /**
     * Create a new channel with the specify parameters.  
     * @param request
     * @param method
     * @param data
     * @throws UIException
     */
    public void create(Request request, Method method, Map<String, Object> data)
        throws UIException 
    {
        if(log.isDebugEnabled()) {
            log.debug("Handling channel create request");
        }

        ChannelLogic logic = (ChannelLogic) LogicFactory.getLogic(ChannelLogic.class, request);

        String name = request.getAttribute("name");
        String description = request.getAttribute("description");
        // False is the default passed here, so a create request without "active" asks for an
        // inactive channel.
        boolean active = RequestUtil.getBooleanAttribute(request, "active", false);
        String parentId = request.getAttribute("parentId");

        // The new channel is placed under parentId. The map returned by the logic becomes the
        // "item" output.
        Map<String, Object> channel = logic.create(name, description, active, parentId, null);
        data.put("item", channel);
    }

    /**
     * Loads a channel with the given id.
     * @param request
     * @param method
     * @param data
     * @throws UIException
     */
    public void load(Request request, Method method, Map<String, Object> data)
        throws UIException
    {   
        if(log.isDebugEnabled()) {
            log.debug("Handling channel load request");
        }

        ChannelLogic logic = (ChannelLogic) LogicFactory.getLogic(ChannelLogic.class, request);

        String id = request.getAttribute("id");
        // The load type comes from the request and falls back to FULL when the request gives none.
        Map<String, Object> channel = logic.load(id, QueryData.getLoadType(request, QueryData.LoadType.FULL));
        data.put("item", channel);
    }
    
    /**
     * Updates a channel with the given id and parameters.
     * @param request
     * @param method
     * @param data
     * @throws UIException
     */
    public void update(Request request, Method method, Map<String, Object> data)
        throws UIException 
    {
        if(log.isDebugEnabled()) {
            log.debug("Handling channel update request");
        }

        ChannelLogic logic = (ChannelLogic) LogicFactory.getLogic(ChannelLogic.class, request);
        String id = request.getAttribute("id");
        String name = request.getAttribute("name");
        String description = request.getAttribute("description");
        // The default is again false, so an update that omits "active" passes false to the logic
        // rather than the channel's current state.
        boolean active = RequestUtil.getBooleanAttribute(request, "active", false);

        Map<String, Object> channel = logic.update(id, name, description, active, null);
        data.put("item", channel);
    }
    
    /**
     * Delete's all channels with the given ids.  The output provides a representation
     * of all the deleted objects.
     * @param request
     * @param method
     * @param data
     * @throws UIException
     */
    public void delete(Request request, Method method, Map<String, Object> data)
        throws UIException 
    {
        if(log.isDebugEnabled()) {
            log.debug("Handling channel delete request");
        }

        ChannelLogic logic = (ChannelLogic) LogicFactory.getLogic(ChannelLogic.class, request);
        String ids = request.getAttribute("ids");
        // "ids" is split on commas, so "a,b" deletes two channels. The output describes the
        // channels the logic returns.
        List<Map<String, Object>> channels = logic.delete(StringUtil.toArray(ids, ","));
        data.put("items", channels);
        // Total is the number of returned maps written as a String, for example "2" for two
        // deleted channels.
        data.put("total", String.valueOf(channels.size()));
    }
   
    /**
     * Lists the subchannels of the given channel.
     * @param request
     * @param method
     * @param data
     * @throws UIException
     */
    public void list(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        list(request, method, data, false);
    }

    /**
     * List channels in their stored order.
     */
    public void listordered(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        list(request, method, data, true);
    }

    /**
     * Shared by list and listordered. A Site parent always uses channelsBySite and ignores the
     * ordered flag. Otherwise the flag picks listordered or list. Either way the result is handed
     * to PagingData, which writes it into data.
     */
    private void list(Request request, Method method, Map<String, Object> data, boolean ordered)
        throws UIException
    {
        if(log.isDebugEnabled()) {
            log.debug("Handling channel list request");
        }

        ChannelLogic logic = (ChannelLogic) LogicFactory.getLogic(ChannelLogic.class, request);

        String id = request.getAttribute("id");
        String parentType = request.getAttribute(PARENT_TYPE_ATTRIBUTE);
        QueryData queryData = QueryData.getQueryData(request);
        PagingData pagingData = PagingData.getPagingData(request);
        List<Map<String, Object>> channels;

        if ("Site".equalsIgnoreCase(parentType)) {
            channels = logic.channelsBySite(id, queryData, pagingData);
            // With the preference on, system channels are removed from the site's listing. Only
            // top-level entries are tested, and the site's data is loaded once for all the tests.
            if ( PreferencesUtil.isHideSystemObjects(request) ) {
                SiteLogic siteLogic = (SiteLogic) LogicFactory.getLogic(SiteLogic.class, request);
                SiteData siteData = siteLogic.get(id).getData();
                try {
                    IContentTypeCatalog contentTypeCatalog = ContentTypeCatalog.getContentTypeCatalogInstance();
                    // An explicit iterator is used so that entries can be removed during the walk.
                    // Removing through the list inside a for-each loop would throw
                    // ConcurrentModificationException.
                    Iterator<Map<String, Object>> chIt = channels.iterator(); 
                    while ( chIt.hasNext() ) {
                        Map<String, Object> channelMap = chIt.next();
                        // Only entries with no parent channel are top-level and can be system
                        // channels. Nested channels are kept without a check.
                        if (channelMap.get("parentChannel") == null) {
                            // This cast assumes the logic stores the channel's ChannelRef under
                            // "managedObjectId".
                            ChannelRef cRef = (ChannelRef)channelMap.get("managedObjectId");
                            if ( contentTypeCatalog.isSystemChannel(cRef, siteData) ) {
                                chIt.remove();
                            }
                        }
                    }
                }
                catch (ApplicationException ae) {
                    // An ApplicationException stops the loop part way through. Channels already
                    // removed stay removed, the rest are returned unfiltered, and the request
                    // still succeeds.
                    if ( log.isErrorEnabled() ) {
                        log.error("Unable to filter top level channels: " + id, ae);
                    }
                }
            }
        }
        else {
            if (ordered) {
                channels = logic.listordered(id, queryData, pagingData);
            }
            else {
                channels = logic.list(id, queryData, pagingData);
            }
        }

        // prepareData writes the list, filtered or not, into data in the paged form the response
        // uses.
        pagingData.prepareData(channels, data);
    }

    /**
     * Navigation subchannels are not paged. The whole list goes under "items", and no total is
     * written.
     */
    public void listnavigationsubchannels(Request request, Method method, Map<String, Object> data)
    throws UIException
{
    if(log.isDebugEnabled()) {
        log.debug("Handling channel navigation subchannel list request");
    }

    ChannelLogic logic = (ChannelLogic) LogicFactory.getLogic(ChannelLogic.class, request);

    String id = request.getAttribute("id");
    QueryData queryData = QueryData.getQueryData(request);
    List<Map<String, Object>> navchannels = logic.listNavigationSubChannels(id, queryData);

    data.put("items", navchannels);
}
    
    /**
     * List home channel urls.
     * @param request
     * @param method
     * @param data
     * @throws UIException
     */
    public void gethomechannelurls(Request request, Method method, Map<String, Object> data)
    throws UIException {
    if(log.isDebugEnabled()) {
        log.debug("Handling list home channel URL's request");
    }

    ChannelLogic logic = (ChannelLogic) LogicFactory.getLogic(ChannelLogic.class, request);
    // No request attributes are read. The URL map from the logic is returned as it is under
    // "urls".
    Map<String, String> urls = logic.getHomeChannelUrls();
    data.put("urls", urls);
    }

    /**
     * Lists the content assigned to a channel.
     * @param request
     * @param method
     * @param data
     * @throws UIException
     */
    public void content(Request request, Method method, Map<String, Object> data)
        throws UIException
    {   
        if(log.isDebugEnabled()) {
            log.debug("Handling channel content request");
        }
        
        String id = request.getAttribute("id");
        QueryData queryData = QueryData.getQueryData(request);
        PagingData pagingData = PagingData.getPagingData(request);
        ChannelLogic logic = (ChannelLogic) LogicFactory.getLogic(ChannelLogic.class, request);
        // Content assigned to the channel is paged in the same way as the channel lists.
        List<Map<String, Object>> content = logic.content(id, queryData, pagingData);
        pagingData.prepareData(content, data);
    }

    /**
     * Move a set of channels to the target destination.
     * @param request
     * @param method
     * @param data
     * @throws UIException
     */
    public void move(Request request, Method method, Map<String, Object> data)
        throws UIException 
    {
        if(log.isDebugEnabled()) {
            log.debug("Handling channel move request");
        }
        ChannelLogic logic = (ChannelLogic) LogicFactory.getLogic(ChannelLogic.class, request);
        // Several channels, given as a comma list in "ids", move to the single channel named by
        // destinationId.
        String[] ids = StringUtil.toArray(request.getAttribute("ids"), ",");
        String destinationId = request.getAttribute("destinationId");
        List<Map<String, Object>> channels = logic.move(destinationId, ids);
        data.put("items", channels);
    }
    
    /**
     * Associates a set of channels with a set of content objects.
     * @param request
     * @param method
     * @param data
     * @throws UIException
     */
    public void associate(Request request, Method method, Map<String, Object> data)
        throws UIException 
    {
        String channelIds = request.getAttribute("channelIds");
        String ids = request.getAttribute("ids");
        ChannelLogic logic = (ChannelLogic) LogicFactory.getLogic(ChannelLogic.class, request);
        // Both attributes are comma lists, so every channel in "channelIds" is paired with the
        // content in "ids". The number of returned items becomes "total".
        List<Map<String, Object>> items = logic.associate(StringUtil.toArray(channelIds, ","), 
                StringUtil.toArray(ids, ","));
        data.put("items", items);
        data.put("total", String.valueOf(items.size()));
    }
    
    /**
     * Single channel dissociation to a set of content objects.
     * @param request
     * @param method
     * @param data
     * @throws UIException
     */
    public void dissociate(Request request, Method method, Map<String, Object> data)
        throws UIException 
    {
        String channelId = request.getAttribute("channelId");
        String ids = request.getAttribute("ids");
        ChannelLogic logic = (ChannelLogic) LogicFactory.getLogic(ChannelLogic.class, request);
        // Unlike associate, only one channel is taken, while the content ids are still a comma
        // list.
        List<Map<String, Object>> items = logic.dissociate(channelId, StringUtil.toArray(ids, ","));
        data.put("items", items);
        data.put("total", String.valueOf(items.size()));
    }
    
    /**
     * Get fullpath of the channel.
     * @param request
     * @param method
     * @param data
     * @throws UIException
     */
    public void fullpath(Request request, Method method, Map<String, Object> data)
        throws UIException 
    {
        if(log.isDebugEnabled()) {
            log.debug("Handling channel fullpath request");
        }

        ChannelLogic logic = (ChannelLogic) LogicFactory.getLogic(ChannelLogic.class, request);
        String id = request.getAttribute("id");
        String fullPath = logic.fullpath(id);
        // The literal key equals FULL_PATH_ATTRIBUTE.
        data.put("fullPath", fullPath);
    }
    
    /**
     * Reorders subchannels according to the given ids.
     * @param request
     * @param method
     * @param data
     * @throws UIException
     */
    public void reorder(Request request, Method method, Map<String, Object> data)
    throws UIException 
    {
        if(log.isDebugEnabled()) {
            log.debug("Handling reorder request");
        }

        ChannelLogic logic = (ChannelLogic) LogicFactory.getLogic(ChannelLogic.class, request);
        String ids = request.getAttribute("ids");
        // "ids" is passed on as the raw comma string, not split as delete does, so parsing the new
        // order is left to the logic. No output is written.
        logic.reorderSubchannels(ids);
    }

    public void reordernavigationchannels(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if(log.isDebugEnabled()) {
            log.debug("Handling reordernavigationchannels request");
        }

        ChannelLogic logic = (ChannelLogic) LogicFactory.getLogic(ChannelLogic.class, request);
        String ids = request.getAttribute("ids");

        // The parent channel comes from "channelId", and its new child order comes from "ids" as a
        // raw string.
        String parentChannelId = request.getAttribute("channelId");

        logic.reorderNavigationSubchannels(parentChannelId, ids);
    }

    public void ishomehierarchy(Request request, Method method, Map<String, Object> data)
    throws UIException
    {
        if(log.isDebugEnabled()) {
            log.debug("Handling ishomehierarchy request");
        }

        ChannelLogic logic = (ChannelLogic) LogicFactory.getLogic(ChannelLogic.class, request);
        String id = request.getAttribute("id");
        // The value from isHomeHierarchy is stored without conversion.
        data.put(HOME_HIERARCHY_ATTRIBUTE, logic.isHomeHierarchy(id));
    }

    /**
     * List channel translations
     * @param request
     * @param method
     * @param data
     * @throws UIException
     */
    public void listtranslations(Request request, Method method, Map<String, Object> data)
    throws UIException
    {
        if(log.isDebugEnabled()) {
            log.debug("Handling channel translation associations request");
        }

        ChannelLogic logic = (ChannelLogic) LogicFactory.getLogic(ChannelLogic.class, request);
        String channelId = request.getAttribute("id");

        // The channel id is read from "id" even though the local variable is named channelId.
        List<Map<String, Object>> channelTranslationList = logic.listTranslations(channelId);
        data.put("channelTranslationsList", channelTranslationList);
    }

    /**
     * Count the number of subchannels for this channel.
     * @param request
     * @param method
     * @param data
     * @throws UIException
     */
    public void countsubchannels(Request request, Method method,Map<String, Object> data)
    throws UIException
    {
        if(log.isDebugEnabled()) {
            log.debug("Handling count subchannels request");
        }

        ChannelLogic logic = (ChannelLogic) LogicFactory.getLogic(ChannelLogic.class, request);
        String channelId = request.getAttribute("id");

        // The count is stored as returned, not turned into a String as "total" is in delete.
        data.put("count", logic.countSubchannels(channelId));
    }

}
