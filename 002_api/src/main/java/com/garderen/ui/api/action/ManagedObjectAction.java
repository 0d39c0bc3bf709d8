package com.garderen.ui.api.action;

import com.garderen.as.client.common.wrapper.WrappedFileType;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.logic.ACLLogic;
import com.garderen.ui.api.logic.ManagedObjectLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.JSONUtil;
import com.garderen.ui.util.RequestUtil;
import com.garderen.ui.util.StringUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RequestHandler for managed objects.  Handles dispatching per specified request method.
 */
public class ManagedObjectAction
    extends AbstractVcmAction
{

    /**
     * This key is a suggestion to the Action object that authorization
     * can be completely skipped.  Be aware that skipping authorization
     * does not guarantee that authorization will be skipped.
     */
    public static final String BYPASS_AUTH_CHECK = "bypassauthcheck";

    private static final String LOAD_ACTION = "load";
    private static final String LOAD_TRANSLATIONS_ACTION = "loadtranslations";
    private static final String EXISTS_ACTION = "exists";
    private static final String GET_WRAPPED_THUMBNAIL_ACTION = "getwrappedthumbnail";

    protected String getLoggingContext()
    {
        return "vcm.api.managedobject";
    }

    /**
     * Overridden isAuthorized method to allow calls to load and loadtranslations
     * to go to the logic layer with only a login check when the bypass flag is set.
     */
    @Override
    public boolean isAuthorized(final Request request)
        throws UIException
    {
        String methodName = request.getMethod();
        
        /*
         * Normal auth check for object type permissions except load and loadtranslations,
         * which may bypass the object type check.
         */
        if (LOAD_ACTION.equals(methodName) || LOAD_TRANSLATIONS_ACTION.equals(methodName))
        {
            boolean bypassAuthCheck = Boolean.parseBoolean(request.getAttribute(BYPASS_AUTH_CHECK));
            if (bypassAuthCheck)
            {
                /*
                 * Check only that the user has login permission and skip the check
                 * for the object type.
                 */
                return getAuthorizer().isAuthorized("Framework:LOGIN", request,
                    skipAuthorizerTokenCheck(request));
            }
        }
        else if (EXISTS_ACTION.equals(methodName) || GET_WRAPPED_THUMBNAIL_ACTION.equals(methodName))
        {
            return super.isAuthorized(request);
        }
        
        // do the normal route for other methods
        return isAuthorizedDynamicObjects(request);
    }
    
    /**
     * Approves the specified managed objects.
     * 
     * @param request the request providing access to field values and
     *            related elements.
     * @param method the method from which this request was called.
     * @param data map to place the results in.
     * @throws UIException if a problem is encountered while processing the
     *             method.
     */
    public void approve(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling managed object approve request");
        }
        ManagedObjectLogic logic = (ManagedObjectLogic)LogicFactory.getLogic(ManagedObjectLogic.class, request);
        String[] ids = request.getAttribute("ids").split("\\s*,\\s*");
        List<Map<String, Object>> items = logic.approve(Arrays.asList(ids));
        data.put("items", items);
        data.put("total", String.valueOf(items.size()));
    }

    /**
     * Unapproves the specified managed objects.
     * 
     * @param request the request providing access to field values and
     *            related elements.
     * @param method the method from which this request was called.
     * @param data map to place the results in.
     * @throws UIException if a problem is encountered while processing the
     *             method.
     */
    public void unapprove(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling managed object unapprove request");
        }
        ManagedObjectLogic logic = (ManagedObjectLogic)LogicFactory.getLogic(ManagedObjectLogic.class, request);
        String[] ids = request.getAttribute("ids").split("\\s*,\\s*");
        List<Map<String, Object>> items = logic.unapprove(Arrays.asList(ids));
        data.put("items", items);
        data.put("total", String.valueOf(items.size()));
    }

    /**
     * Deletes the specified managed objects.
     * 
     * @param request the request providing access to field values and
     *            related elements.
     * @param method the method from which this request was called.
     * @param data map to place the results in.
     * @throws UIException if a problem is encountered while processing the
     *             method.
     */
    public void delete(Request request, Method method, Map<String, Object> data) 
        throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling managed object delete request");
        }
        ManagedObjectLogic logic = (ManagedObjectLogic)LogicFactory.getLogic(ManagedObjectLogic.class, request);
        String[] ids = request.getAttribute("ids").split("\\s*,\\s*");
        List<Map<String, Object>> items = logic.delete(Arrays.asList(ids));
        
        data.put("items", items);
        data.put("total", String.valueOf(items.size()));
    }
    
    /**
     * Determines whether the specified managed object exists.
     * 
     * @param request the request providing access to field values and
     *            related elements.
     * @param method the method from which this request was called.
     * @param data map to place the results in.
     * @throws UIException if a problem is encountered while processing the
     *             method.
     */
    public void exists(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling managed object exists request");
        }
        ManagedObjectLogic logic = (ManagedObjectLogic)LogicFactory.getLogic(ManagedObjectLogic.class, request);
        String id = request.getAttribute("id");
        Boolean exists = logic.exists(id) ? Boolean.TRUE : Boolean.FALSE;
        data.put("exists", exists);
    }

    /**
     * Determines whether the specified managed object has associations.
     * 
     * @param request the request providing access to field values and
     *            related elements.
     * @param method the method from which this request was called.
     * @param data map to place the results in.
     * @throws UIException if a problem is encountered while processing the
     *             method.
     */
    public void associated(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling managed object has associations request");
        }
        ManagedObjectLogic logic = (ManagedObjectLogic)LogicFactory.getLogic(ManagedObjectLogic.class, request);
        String id = request.getAttribute("id");
        Boolean associated = logic.associated(id) ? Boolean.TRUE : Boolean.FALSE;
        data.put("associated", associated);
    }

    /**
     * Lists all references of the managed object provided.
     * 
     * @param request the request providing access to field values and
     *            related elements.
     * @param method the method from which this request was called.
     * @param data map to place the results in.
     * @throws UIException if a problem is encountered while processing the
     *             method.
     */
    public void loadreferences(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling managed object loadreferences request");
        }
        ManagedObjectLogic logic = (ManagedObjectLogic)LogicFactory.getLogic(ManagedObjectLogic.class, request);
        String id = request.getAttribute("id");
        List<Map<String, Object>> items = logic.loadReferences(id, QueryData.getLoadType(
            request, QueryData.LoadType.OBJECT));
        data.put("items", items);
        data.put("total", String.valueOf(items.size()));
    }

    /**
     * Lists all referring objects of the managed object provided.
     * 
     * @param request the request providing access to field values and
     *            related elements.
     * @param method the method from which this request was called.
     * @param data map to place the results in.
     * @throws UIException if a problem is encountered while processing the
     *             method.
     */
    public void loadreferring(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling managed object loadreferring request");
        }
        ManagedObjectLogic logic = (ManagedObjectLogic)LogicFactory.getLogic(ManagedObjectLogic.class, request);
        String id = request.getAttribute("id");
        List<Map<String, Object>> items = logic.loadReferring(id, QueryData.getLoadType(
            request, QueryData.LoadType.OBJECT));
        data.put("items", items);
        data.put("total", String.valueOf(items.size()));
    }
    
    /**
     * Locks the specified ManagedObject
     * 
     * @param request the request providing access to field values and
     *            related elements.
     * @param method the method from which this request was called.
     * @param data map to place the results in.
     * @throws UIException if a problem is encountered while processing the
     *             method.
     */
    public void lock(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling managed object lock request");
        }
        ManagedObjectLogic logic = (ManagedObjectLogic)LogicFactory.getLogic(ManagedObjectLogic.class, request);
        String id = request.getAttribute("id");
        Object obj = logic.lock(id);
        data.put("item", obj);
    }
    
    /**
     * Unlocks the specified ManagedObject
     * 
     * @param request the request providing access to field values and
     *            related elements.
     * @param method the method from which this request was called.
     * @param data map to place the results in.
     * @throws UIException if a problem is encountered while processing the
     *             method.
     */
    public void unlock(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling managed object lock request");
        }
        ManagedObjectLogic logic = (ManagedObjectLogic)LogicFactory.getLogic(ManagedObjectLogic.class, request);
        String id = request.getAttribute("id");
        Object obj = logic.unlock(id);
        data.put("item", obj);
    }

    /**
     * Loads the specified managed objects.
     * 
     * @param request the request providing access to field values and
     *            related elements.
     * @param method the method from which this request was called.
     * @param data map to place the results in.
     * @throws UIException if a problem is encountered while processing the
     *             method.
     */
    public void load(Request request, Method method, Map<String, Object> data) 
        throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling managed object load request");
        }
        ManagedObjectLogic logic = (ManagedObjectLogic)LogicFactory.getLogic(ManagedObjectLogic.class, request);
        String[] ids = StringUtil.toArray(request.getAttribute("ids"), ","); 
        boolean bypassAuthCheck = Boolean.parseBoolean(request.getAttribute(BYPASS_AUTH_CHECK));
        QueryData.LoadType loadType = bypassAuthCheck ? QueryData.LoadType.SYSTEM : QueryData.getLoadType(request, QueryData.LoadType.OBJECT);
        List<Map<String, Object>> items = logic.load(Arrays.asList(ids),loadType);
        data.put("items", items);
    }

    /**
     * Gets the thumbnail URL
     * 
     * @param request the request providing access to field values and
     *            related elements.
     * @param method the method from which this request was called.
     * @param data map to place the results in.
     * @throws UIException if a problem is encountered while processing the
     *             method.
     */
    public void getthumbnailuri(Request request, Method method, Map<String, Object> data) 
        throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling managed object getthumbnailuri request");
        }
        ManagedObjectLogic logic = (ManagedObjectLogic)LogicFactory.getLogic(ManagedObjectLogic.class, request);
        String id = request.getAttribute("id");
        String size = request.getAttribute("imgSize");
        String ext = request.getAttribute("fileExt");
        data.put("thumbnail", logic.getThumbnailUri(id, size, ext));
    }

    /**
     * Gets the localized format options.
     * 
     * @param request the request providing access to field values and
     *            related elements.
     * @param method the method from which this request was called.
     * @param data map to place the results in.
     * @throws UIException if a problem is encountered while processing the
     *             method.
     */
    public void getlocalizedformatoptions(Request request, Method method, Map<String, Object> data) 
        throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling managed object getlocalizedformatoptions request");
        }
        ManagedObjectLogic logic = (ManagedObjectLogic)LogicFactory.getLogic(ManagedObjectLogic.class, request);
        String id = request.getAttribute("id");
        WrappedFileType wrappedFileType = WrappedFileType.getInstance(request.getAttribute("wrappedFileType"));
        List<Map<String, String>> formatOptions = logic.getLocalizedFormatOptions(id,wrappedFileType);
        data.put("formatOptions", formatOptions);
        data.put("total", String.valueOf(formatOptions.size()));
    }
    
    /**
     * Get the thumbnail info for a managed object.
     * 
     * @param request the request providing access to field values and
     *            related elements.
     * @param method the method from which this request was called.
     * @param data map to place the results in.
     * @throws UIException if a problem is encountered while processing the
     *             method.
     */
    public void getwrappedthumbnail(Request request, Method method, Map<String, Object> data) 
        throws UIException
    {
        if(log.isDebugEnabled())
        {
            log.debug("Retrieving thumbnail info.");
        }
        
        String id = request.getAttribute("id");
        boolean iterate = RequestUtil.getBooleanAttribute(request, "iterate", false);
        ManagedObjectLogic logic = (ManagedObjectLogic)LogicFactory.getLogic(ManagedObjectLogic.class, request);
        Map<String, String> wrappedFile = logic.getWrappedThumbnail(id, iterate);
        data.put("wrappedFile", wrappedFile);
    }
    
    /**
     * Method for getting information about a wrapped file.
     * 
     * @param request the request providing access to field values and
     *            related elements.
     * @param method the method from which this request was called.
     * @param data map to place the results in.
     * @throws UIException if a problem is encountered while processing the
     *             method.
     */
    public void getwrappedfile(Request request, Method method, Map<String, Object> data) 
        throws UIException
    {
        if(log.isDebugEnabled())
        {
            log.debug("Retrieving wrapped file info.");
        }

        String id = request.getAttribute("id");
        String formatId = request.getAttribute("formatId");
        WrappedFileType wrappedFileType = WrappedFileType.getInstance(request.getAttribute("wrappedFileType"));
        ManagedObjectLogic logic = (ManagedObjectLogic)LogicFactory.getLogic(ManagedObjectLogic.class, request);
        Map<String, String> wrappedFile = logic.getWrappedFile(id, formatId, wrappedFileType);
        data.put("wrappedFile", wrappedFile);
    }
    
    /**
     * Build new link markup.
     * 
     * @param request the request providing access to field values and
     *            related elements.
     * @param method the method from which this request was called.
     * @param data map to place the results in.
     * @throws UIException if a problem is encountered while processing the
     *             method.
     */
    public void builddefaulttag(Request request, Method method, Map<String, Object> data) 
        throws UIException
    {
        if(log.isDebugEnabled())
        {
            log.debug("Building default tag.");
        }
        String linkType = request.getAttribute("linkType");
        String selectedText = request.getAttribute("text");
        String targetId = request.getAttribute("id");
        String contextChannelId = request.getAttribute("channelId");
        String ucForm = request.getAttribute("ucForm");
        String ucTransformer = request.getAttribute("ucTransformer");
        ManagedObjectLogic logic = (ManagedObjectLogic)LogicFactory.getLogic(ManagedObjectLogic.class, request);
        String builtTag = logic.buildDefaultTag(linkType, selectedText, targetId, contextChannelId, ucForm, ucTransformer);
        data.put("tag", builtTag);
    }
    
    /**
     * Build unstructured content string based on JSON object containing 
     * unstructured content form and properties to populate it with.
     * 
     * @param request the request providing access to field values and
     *            related elements.
     * @param method the method from which this request was called.
     * @param data map to place the results in.
     * @throws UIException if a problem is encountered while processing the
     *             method.
     */
    public void buildunstructuredcontent(Request request,
        Method method, Map<String, Object> data) 
        throws UIException
    {
        if(log.isDebugEnabled())
        {
            log.debug("Building unstructured content string.");
        }
        String ucForm = request.getAttribute("ucForm");
        String ucTransformer = request.getAttribute("ucTransformer");
        String jsonContent = request.getAttribute("userData");
        ManagedObjectLogic logic = (ManagedObjectLogic)LogicFactory.getLogic(ManagedObjectLogic.class, request);
        String unstructuredContent =
            logic.buildUnstructuredContent(ucForm, ucTransformer, jsonContent);
        data.put("tag", unstructuredContent);
    }

    /**
     * Loads the translations of the specified managed object.
     * 
     * @param request the request providing access to field values and
     *            related elements.
     * @param method the method from which this request was called.
     * @param data map to place the results in.
     * @throws UIException if a problem is encountered while processing the
     *             method.
     */
    public void loadtranslations(Request request, Method method, Map<String, Object> data) 
        throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling managed object loadtranslations request");
        }
        ManagedObjectLogic logic = (ManagedObjectLogic)LogicFactory.getLogic(ManagedObjectLogic.class, request);
        String id = request.getAttribute("id");
        String translationGroupId = request.getAttribute("translationGroupId");
        boolean bypassAuthCheck = Boolean.parseBoolean(request.getAttribute(BYPASS_AUTH_CHECK));
        QueryData.LoadType loadType = bypassAuthCheck ? QueryData.LoadType.SYSTEM : QueryData.getLoadType(request, QueryData.LoadType.OBJECT);
        List<Map<String, Object>> items = logic.loadTranslations(id, translationGroupId,loadType);
        data.put("items", items);
        data.put("total", String.valueOf(items.size()));
    }
    
    public void getacl(Request request, Method method, Map<String, Object> data) 
        throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling ACL group list request " +method);
        }
        ACLLogic logic = (ACLLogic)LogicFactory.getLogic(ACLLogic.class, request);
        data.putAll(logic.getACLInfoForManagedObject(request.getAttribute("id")));
    }
    
    public void setasmastercopy(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling managed object set as master copy request");
        }
        ManagedObjectLogic logic = (ManagedObjectLogic)LogicFactory.getLogic(ManagedObjectLogic.class, request);
        String[] ids = request.getAttribute("ids").split("\\s*,\\s*");
        List<Map<String, Object>> items = logic.setAsMasterCopy(Arrays.asList(ids));
        data.put("items", items);
        data.put("total", String.valueOf(items.size()));
    }

    public void removeasmastercopy(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling managed object set as master copy request");
        }
        ManagedObjectLogic logic = (ManagedObjectLogic)LogicFactory.getLogic(ManagedObjectLogic.class, request);
        String[] ids = request.getAttribute("ids").split("\\s*,\\s*");
        List<Map<String, Object>> items = logic.removeAsMasterCopy(Arrays.asList(ids));
        data.put("items", items);
        data.put("total", String.valueOf(items.size()));
    }

    public void removefromtranslationgroup(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling managed object remove from translation group request");
        }
        ManagedObjectLogic logic = (ManagedObjectLogic)LogicFactory.getLogic(ManagedObjectLogic.class, request);
        String[] ids = request.getAttribute("ids").split("\\s*,\\s*");
        List<Map<String, Object>> items = logic.removeFromTranslationGroup(Arrays.asList(ids));
        data.put("items", items);
        data.put("total", String.valueOf(items.size()));
    }

    public void dissolvefamily(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling managed object dissolve family request");
        }
        ManagedObjectLogic logic = (ManagedObjectLogic)LogicFactory.getLogic(ManagedObjectLogic.class, request);
        String id = request.getAttribute("id");
        Map<String, Object>  item = logic.dissolveFamily(id);
        data.put("item", item);
    }

    public void startfamily(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling managed object start family request");
        }
        ManagedObjectLogic logic = (ManagedObjectLogic)LogicFactory.getLogic(ManagedObjectLogic.class, request);
        String id = request.getAttribute("id");
        Map<String, Object>  item = logic.startFamily(id);
        data.put("item", item);
    }

    public void createnewtranslation(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling managed object create new translation request");
        }
        ManagedObjectLogic logic = (ManagedObjectLogic)LogicFactory.getLogic(ManagedObjectLogic.class, request);
        String id = request.getAttribute("sourceId");
        String languageId = request.getAttribute("language");
        String siteId = request.getAttribute("siteId");
        Map<String, Object> item = logic.createNewTranslation(id, languageId, siteId);
        data.put("translationItem", item);
    }
    
    public void encodefurlname(Request request, Method method, Map<String, Object> data) 
        throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling encode FURL name");
        }
        ManagedObjectLogic logic = (ManagedObjectLogic)LogicFactory.getLogic(ManagedObjectLogic.class, request);
        String furlName = request.getAttribute("name");
        String encodedFurlName = logic.encodeFurlName(furlName);
        data.put("name", encodedFurlName);
    }

    public void decodefurlname(Request request, Method method, Map<String, Object> data) 
        throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling decode FURL name");
        }
        ManagedObjectLogic logic = (ManagedObjectLogic)LogicFactory.getLogic(ManagedObjectLogic.class, request);
        String furlName = request.getAttribute("name");
        String decodedFurlName = logic.decodeFurlName(furlName);
        data.put("name", decodedFurlName);
    }

    public void isfurlused(Request request, Method method, Map<String, Object> data) 
        throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling checking of FURL name availability.");
        }
        ManagedObjectLogic logic = (ManagedObjectLogic)LogicFactory.getLogic(ManagedObjectLogic.class, request);
        String itemId = null;
        if(request.hasAttribute("itemId"))
        {
            itemId = request.getAttribute("itemId");
        }
        String furlName = request.getAttribute("name");
        String type = request.getAttribute("type");
        String language = request.getAttribute("language");
        String parentId = request.getAttribute("parentId");
        boolean isFurlUsed = logic.isFurlUsed(furlName, type, StringUtil.isEmpty(itemId), itemId, language, parentId);
        data.put("isFurlUsed", Boolean.valueOf(isFurlUsed));
    }
    
    /**
     * Optional query parameters:
     * <ul>
     * <code>cloneData</code> - JSON object whose properties are passed to the logic layer
     * for setting up the new clone; defaults to an empty object.
     * <code>forceCommit</code> - if present, requests that the clone be committed.
     * </ul>
     */
    public void clone(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling managed object clone request");
        }    
        ManagedObjectLogic logic =
            (ManagedObjectLogic)LogicFactory.getLogic(ManagedObjectLogic.class, request);
        String id = request.getAttribute("id");
        boolean forceCommit = (request.getAttribute("forceCommit") != null);
        String cloneData = request.getAttribute("cloneData");
        cloneData = StringUtil.isEmpty(cloneData) ? "{}" : cloneData;
        try
        {
            Map<String,Object> cloneDataMap = JSONUtil.getMap(new JSONObject(cloneData));
            Map<String, Object> item = logic.clone(id, forceCommit, cloneDataMap);            
            data.put("item", item);
        }
        catch (JSONException ex)
        {            
            throw uiException(request.getLocale(), "clone.failure", ex);
        }          
    }
}
