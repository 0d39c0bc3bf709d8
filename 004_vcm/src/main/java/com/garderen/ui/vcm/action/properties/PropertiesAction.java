/*
 * Serves the properties panels of a content editor. Most public handlers read the object type and
 * id from request attributes and load a property map for that object through logic classes
 * obtained from LogicFactory; some instead build an empty map. Each handler stores its results in
 * the caller's data map and ends by calling TemplateResponse.prepareData with its own panel
 * template. Where a handler checks for it, an empty id or a new-editor id gets an empty property
 * map, or a map holding only editorId, instead of a backend load, so a panel can render for an
 * object that is not yet saved. The channels and categories handlers also merge in entries from a
 * quick action and from the active container in the request context. Where ASException is caught,
 * it is rethrown through uiException with a panel-specific message key in the request locale.
 */
package com.garderen.ui.vcm.action.properties;

import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.action.AbstractVcmAction;
import com.garderen.ui.api.logic.ACLLogic;
import com.garderen.ui.api.logic.CategoryLogic;
import com.garderen.ui.api.logic.ChannelLogic;
import com.garderen.ui.api.logic.ContentInstanceLogic;
import com.garderen.ui.api.logic.ContentTypeLogic;
import com.garderen.ui.api.logic.FileLogic;
import com.garderen.ui.api.logic.FolderLogic;
import com.garderen.ui.api.logic.ManagedObjectLogic;
import com.garderen.ui.api.logic.ObjectTypeLogic;
import com.garderen.ui.api.logic.QuickActionLogic;
import com.garderen.ui.api.logic.SiteLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Context;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.response.template.TemplateResponse;
import com.garderen.ui.util.CollectionsUtil;
import com.garderen.ui.util.IdUtil;
import com.garderen.ui.util.StringUtil;
import com.garderen.util.GUID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Action whose public handlers each fill one editor properties panel. They share the signature of
 * request, method and data map. The template constants below name the panel each handler prepares,
 * and the attribute constants name the request attributes the handlers read.
 */
public class PropertiesAction extends AbstractVcmAction
{
    /**
     * Template names passed to TemplateResponse.prepareData as the final step of the matching
     * handler, one constant per handler.
     */
    public static final String OVERVIEW_TEMPLATE = "vui-editor-overview";

    public static final String TRANSLATIONS_TEMPLATE = "vui-editor-translations";

    public static final String PUBLISHING_TEMPLATE = "vui-editor-publishing";

    public static final String CHANNELS_TEMPLATE = "vui-editor-channels";

    public static final String CATEGORIES_TEMPLATE = "vui-editor-categories";

    public static final String SECURITY_TEMPLATE = "vui-editor-security";

    public static final String VERSIONS_TEMPLATE = "vui-editor-versions";

    public static final String WORKFLOW_TEMPLATE = "vui-editor-workflow";

    public static final String REFERENCES_TEMPLATE = "vui-editor-references";

    public static final String ARCHIVES_TEMPLATE = "vui-editor-archives";

    public static final String FRIENDLYURLS_TEMPLATE = "vui-editor-friendlyurls";

    /**
     * Request attribute holding the object type string. Handlers compare it with literals such as
     * Channel, StaticFile and ContentInstance, and security passes it to
     * AsObjectType.getAllTypesInstance.
     */
    public static final String TYPE_ATTRIBUTE = ".vui.properties.type";

    /**
     * Request attribute holding the object id. An empty value or a new-editor id is treated as an
     * unsaved object by the handlers that check for it. Several handlers load the id only when it
     * is exactly 40 characters long.
     */
    public static final String ID_ATTRIBUTE = ".vui.properties.id";

    /**
     * Request attribute naming the object type by its XML name. It is used to build empty property
     * maps for new items, to look up a content type in channels, and to skip the active-container
     * defaults for VgnExtFriendlyURL.
     */
    public static final String TYPE_XML_NAME_ATTRIBUTE = ".vui.properties.type.xml.name";

    /**
     * Request attribute read only by channels through Boolean.valueOf. Only a case-insensitive
     * "true" suppresses adding the active channel; a missing attribute counts as false.
     */
    public static final String IGNORE_CURRENT_CHANNEL = ".vui.properties.ignoreCurrentChannel";

    @Override
    protected String getLoggingContext()
    {
        return "vui.core.editor";
    }

    @Override
    protected String getResourceBaseName()
    {
        // Base name of the localization resource returned to the base class, under the vcm l10n
        // package.
        return "com.garderen.ui.vcm.l10n.PropertiesResource";
    }

    /**
     * Fills "item" for the overview panel by branching on the type attribute. For Channel,
     * Project, Category, Site, StaticFile and ContentInstance, an empty or new-editor id gives an
     * empty property map instead of a load. ObjectType, ContentType and AsLocale are always loaded
     * by id. Any other type, including a null type that matches none of the literals, goes to the
     * final managed-object branch.
     */
    public void overview(Request request, Method method, Map<String, Object> data)
            throws UIException
    {

        String type = request.getAttribute(TYPE_ATTRIBUTE);
        String id = request.getAttribute(ID_ATTRIBUTE);
        String typeXmlName = request.getAttribute(TYPE_XML_NAME_ATTRIBUTE);

        if (log.isDebugEnabled())
        {
            log.debug("Handling overview properties load request for type: " + type + " id: " + id);
        }
        try
        {
            // The literal is compared first, so a null type attribute never throws in this chain
            // of checks.
            if ("Channel".equals(type))
            {
                Map<String, Object> channel;
                // Example: an empty id for a Channel skips the backend entirely, and the panel
                // gets the empty CHANNEL property map from AsObjectMappingConstants.
                if (StringUtil.isEmpty(id) || IdUtil.isNewEditorId(id))
                {
                    channel = AsObjectMappingConstants.getEmptyPropertyMap(AsObjectType.CHANNEL);
                }
                else
                {
                    // Existing channels load with LoadType.OBJECT. Projects, sites, files and
                    // content instances use the same level in this method, while the publishing
                    // and channels panels request FULL.
                    ChannelLogic logic = (ChannelLogic) LogicFactory.getLogic(ChannelLogic.class,
                            request);
                    channel = logic.load(id, QueryData.LoadType.OBJECT);
                }
                data.put("item", channel);
            }
            else
                if ("Project".equals(type))
                {
                    Map<String, Object> folder;
                    // Projects are read through FolderLogic with LoadType.OBJECT, using the same
                    // empty-id rule as channels.
                    if (StringUtil.isEmpty(id) || IdUtil.isNewEditorId(id))
                    {
                        folder = AsObjectMappingConstants.getEmptyPropertyMap(AsObjectType.PROJECT);
                    }
                    else
                    {
                        FolderLogic logic = (FolderLogic) LogicFactory.getLogic(FolderLogic.class,
                                request);
                        folder = logic.load(id, QueryData.LoadType.OBJECT);
                    }
                    data.put("item", folder);
                }
                else
                    if ("Category".equals(type))
                    {
                        Map<String, Object> category;
                        if (StringUtil.isEmpty(id) || IdUtil.isNewEditorId(id))
                        {
                            category = AsObjectMappingConstants.getEmptyPropertyMap(AsObjectType.CATEGORY);
                        }
                        else
                        {
                            CategoryLogic logic = (CategoryLogic) LogicFactory.getLogic(
                                    CategoryLogic.class, request);
                            // Categories are loaded by id alone, with no load type argument.
                            category = logic.load(id);
                        }
                        data.put("item", category);
                    }
                    else
                        if ("Site".equals(type))
                        {
                            Map<String, Object> site;
                            if (StringUtil.isEmpty(id) || IdUtil.isNewEditorId(id))
                            {
                                site = AsObjectMappingConstants.getEmptyPropertyMap(AsObjectType.SITE);
                            }
                            else
                            {
                                SiteLogic logic = (SiteLogic) LogicFactory.getLogic(SiteLogic.class,
                                        request);
                                site = logic.load(id, QueryData.LoadType.OBJECT);
                            }
                            data.put("item", site);
                        }
                        else
                            if ("StaticFile".equals(type))
                            {
                                Map<String, Object> file;
                                if (StringUtil.isEmpty(id) || IdUtil.isNewEditorId(id))
                                {
                                    file = AsObjectMappingConstants
                                            .getEmptyPropertyMap(AsObjectType.STATICFILE);
                                }
                                else
                                {
                                    FileLogic logic = (FileLogic) LogicFactory.getLogic(
                                            FileLogic.class, request);
                                    file = logic.load(id, QueryData.LoadType.OBJECT);
                                    // A loaded file may lack publishStatus. Defaulting it to
                                    // PublishedStatus.UNKNOWN means the template finds a value for
                                    // every loaded file. Empty maps built for new files do not get
                                    // this default.
                                    if (file.get("publishStatus") == null)
                                    {
                                        file.put("publishStatus",
                                                PublishedStatus.UNKNOWN);
                                    }
                                }
                                data.put("item", file);
                            }
                            else
                                if ("ObjectType".equals(type))
                                {
                                    // There is no empty-id check here: the id goes straight to the
                                    // object type load, as it does for ContentType below.
                                    ObjectTypeLogic logic = (ObjectTypeLogic) LogicFactory
                                            .getLogic(ObjectTypeLogic.class, request);
                                    Map<String, Object> otInstance = logic.load(id);
                                    data.put("item", otInstance);
                                }
                                else
                                    if ("ContentType".equals(type))
                                    {
                                        ContentTypeLogic logic = (ContentTypeLogic) LogicFactory
                                                .getLogic(ContentTypeLogic.class, request);
                                        Map<String, Object> otInstance = logic.load(id);
                                        data.put("item", otInstance);
                                    }
                                    else
                                        if ("AsLocale".equals(type))
                                        {
                                            // Locales are loaded as generic managed objects with
                                            // LoadType.SYSTEM.
                                            ManagedObjectLogic logic = (ManagedObjectLogic) LogicFactory
                                                    .getLogic(ManagedObjectLogic.class, request);
                                            Map<String, Object> moInstance = logic.load(id,
                                                    QueryData.LoadType.SYSTEM);
                                            data.put("item", moInstance);
                                        }
                                        else
                                            if ("ContentInstance".equals(type))
                                            {
                                                // For a new content instance the map stays empty
                                                // unless the XML name attribute is set and
                                                // ObjectType.findByName finds that type. In that
                                                // case it becomes the type's empty property map; an
                                                // unknown name leaves it empty.
                                                Map<String, Object> contentInstance = new HashMap<String, Object>();
                                                if (StringUtil.isEmpty(id)
                                                        || IdUtil.isNewEditorId(id))
                                                {
                                                    contentInstance = new HashMap<String, Object>();
                                                    if (!StringUtil.isEmpty(typeXmlName))
                                                    {
                                                        ObjectType ot = ObjectType
                                                                .findByName(typeXmlName);
                                                        if (ot != null)
                                                        {
                                                            contentInstance = AsObjectMappingConstants
                                                                    .getEmptyPropertyMap(ot);
                                                        }
                                                    }
                                                }
                                                else
                                                {
                                                    ContentInstanceLogic logic = (ContentInstanceLogic) LogicFactory
                                                            .getLogic(ContentInstanceLogic.class,
                                                                    request);
                                                    contentInstance = logic.load(id,
                                                            QueryData.LoadType.OBJECT);
                                                    // Same publishStatus default as for static files,
                                                    // applied only to instances loaded from the backend.
                                                    if (contentInstance
                                                            .get("publishStatus") == null)
                                                    {
                                                        contentInstance
                                                                .put(
                                                                        "publishStatus",
                                                                        PublishedStatus.UNKNOWN);
                                                    }
                                                }
                                                data.put("item", contentInstance);
                                            }
                                            else
                                            {
                                                // Fallback for every other type. New items follow
                                                // the same XML-name rule as content instances.
                                                // Existing ids load as managed objects with
                                                // LoadType.SYSTEM and get no publishStatus default.
                                                Map<String, Object> managedObjectMap = new HashMap<String, Object>();
                                                if (StringUtil.isEmpty(id)
                                                        || IdUtil.isNewEditorId(id))
                                                {
                                                    // empty map for new content
                                                    if (!StringUtil.isEmpty(typeXmlName))
                                                    {
                                                        ObjectType ot = ObjectType
                                                                .findByName(typeXmlName);
                                                        if (ot != null)
                                                        {
                                                            managedObjectMap = AsObjectMappingConstants
                                                                    .getEmptyPropertyMap(ot);
                                                        }
                                                    }
                                                }
                                                else
                                                {
                                                    ManagedObjectLogic logic = (ManagedObjectLogic) LogicFactory
                                                            .getLogic(ManagedObjectLogic.class,
                                                                    request);
                                                    managedObjectMap = logic.load(id,
                                                            QueryData.LoadType.SYSTEM);
                                                }
                                                data.put("item", managedObjectMap);
                                            }

        }
        catch (ASException e)
        {
            // A backend failure in any branch above surfaces with the overview failure key, so
            // prepareData is not reached.
            throw uiException(request.getLocale(), "panel.overview.load.failure",
                    e);
        }

        // Each type branch above has put "item" before this point.
        TemplateResponse.prepareData(data, OVERVIEW_TEMPLATE);
    }

    /**
     * Loads the object as a full managed object for the translations panel. The type attribute is
     * only logged.
     */
    public void translations(Request request, Method method, Map<String, Object> data)
            throws UIException
    {

        String type = request.getAttribute(TYPE_ATTRIBUTE);
        String id = request.getAttribute(ID_ATTRIBUTE);

        if (log.isDebugEnabled())
        {
            log.debug("Handling References translations load request for type: " + type + " id: "
                    + id);
        }

        // Example: a null id skips the block, and so does an id of 39 or 41 characters. In those
        // cases only the template is prepared and "item" stays unset.
        if (id != null && id.length() == 40)
        {
            List<String> ids = new ArrayList<String>();
            ManagedObjectLogic logic = (ManagedObjectLogic) LogicFactory.getLogic(
                    ManagedObjectLogic.class, request);
            ids.add(id);
            // The list-based load gets a single id. The first element becomes "item", and an empty
            // result leaves "item" unset instead of failing.
            List<Map<String, Object>> loadedObjects = logic.load(ids, QueryData.LoadType.FULL);
            if (loadedObjects.size() > 0)
            {
                data.put("item", loadedObjects.get(0));
            }
        }

        TemplateResponse.prepareData(data, TRANSLATIONS_TEMPLATE);
    }

    /**
     * Fills "item" for the publishing panel using FULL loads for Channel, StaticFile and
     * ContentInstance. Site and any unlisted type leave "item" unset, and the publishing template
     * is still prepared.
     */
    public void publishing(Request request, Method method, Map<String, Object> data)
            throws UIException
    {

        String type = request.getAttribute(TYPE_ATTRIBUTE);
        String id = request.getAttribute(ID_ATTRIBUTE);

        if (log.isDebugEnabled())
        {
            log.debug("Handling publishing properties load request for type: " + type + " id: "
                    + id);
        }

        try
        {
            // The first matching literal wins. A null type matches none of them, so no item is
            // set.
            if ("Channel".equals(type))
            {
                Map<String, Object> channel;
                if (StringUtil.isEmpty(id) || IdUtil.isNewEditorId(id))
                {
                    channel = AsObjectMappingConstants.getEmptyPropertyMap(AsObjectType.CHANNEL);
                }
                else
                {
                    ChannelLogic logic = (ChannelLogic) LogicFactory.getLogic(ChannelLogic.class,
                            request);
                    channel = logic.load(id, QueryData.LoadType.FULL);
                }
                data.put("item", channel);
            }
            else
                if ("Site".equals(type))
                {
                    // nothing is loaded for sites
                }
                else
                    if ("StaticFile".equals(type))
                    {
                        Map<String, Object> file;
                        if (StringUtil.isEmpty(id) || IdUtil.isNewEditorId(id))
                        {
                            file = AsObjectMappingConstants.getEmptyPropertyMap(AsObjectType.STATICFILE);
                        }
                        else
                        {
                            FileLogic logic = (FileLogic) LogicFactory.getLogic(FileLogic.class,
                                    request);
                            file = logic.load(id, QueryData.LoadType.FULL);
                        }
                        data.put("item", file);
                    }
                    else
                        if ("ContentInstance".equals(type))
                        {
                            Map<String, Object> contentInstance;
                            if (StringUtil.isEmpty(id) || IdUtil.isNewEditorId(id))
                            {
                                // A new content instance is represented only by editorId, which
                                // carries the id attribute as given, possibly empty or null.
                                contentInstance = new HashMap<String, Object>();
                                contentInstance.put("editorId", id);
                            }
                            else
                            {
                                ContentInstanceLogic logic = (ContentInstanceLogic) LogicFactory
                                        .getLogic(ContentInstanceLogic.class, request);
                                contentInstance = logic.load(id, QueryData.LoadType.FULL);
                            }
                            data.put("item", contentInstance);
                        }

        }
        catch (ASException e)
        {
            // Backend failures from any branch use the publishing failure key in the request
            // locale.
            throw uiException(request.getLocale(),
                    "panel.publishing.load.failure", e);
        }

        TemplateResponse.prepareData(data, PUBLISHING_TEMPLATE);
    }

    /**
     * Builds the channels panel. It always stores "item" and an empty "siteIds" list, and stores
     * "channelList" only when at least one channel applies. A new item with a quickActionId starts
     * from that quick action's channels. For new or clone editor ids, the active channel from the
     * request context is appended unless IGNORE_CURRENT_CHANNEL is true or the type is
     * VgnExtFriendlyURL.
     */
    public void channels(Request request, Method method, Map<String, Object> data)
            throws UIException
    {

        String type = request.getAttribute(TYPE_ATTRIBUTE);
        String id = request.getAttribute(ID_ATTRIBUTE);
        String typeXmlName = request.getAttribute(TYPE_XML_NAME_ATTRIBUTE);

        // For a ContentInstance, resolve the content type and take its XML name.
        ContentType ct = null;
        if ("ContentInstance".equals(type))
        {
            // Empty, new and clone ids are resolved by the XML name attribute through
            // ContentTypeLogic. Other ids resolve the type from the stored managed object, and the
            // result is cast to ContentType.
            if (StringUtil.isEmpty(id) || IdUtil.isNewEditorId(id) || IdUtil.isCloneEditorId(id))
            {
                ContentTypeLogic ctLogic = (ContentTypeLogic) LogicFactory.getLogic(
                        ContentTypeLogic.class, request);
                ct = ctLogic.getByName(typeXmlName);
            }
            else
            {
                ObjectTypeLogic objectTypeLogic = (ObjectTypeLogic) LogicFactory.getLogic(
                        ObjectTypeLogic.class, request);
                ct = (ContentType) objectTypeLogic.getByManagedObjectId(id);
            }
            // Overwriting typeXmlName with the resolved name makes the VgnExtFriendlyURL check
            // below use the actual type of a stored instance, not the request attribute.
            typeXmlName = ct.getData().getName();
        }

        if (log.isDebugEnabled())
        {
            log.debug("Handling channels properties load request for type: " + type + " id: " + id);
        }

        try
        {

            // An empty list is stored under siteIds before any branch runs, and nothing in this
            // method adds to it.
            List<String> excludedSites = new ArrayList<String>();
            data.put("siteIds", excludedSites);

            // Static files take a FULL load with no channel list handling. Every other type, not
            // only ContentInstance, goes to the else branch.
            if ("StaticFile".equals(type))
            {
                Map<String, Object> file;
                if (StringUtil.isEmpty(id) || IdUtil.isNewEditorId(id))
                {
                    file = AsObjectMappingConstants.getEmptyPropertyMap(AsObjectType.STATICFILE);
                }
                else
                {
                    FileLogic logic = (FileLogic) LogicFactory.getLogic(FileLogic.class, request);
                    file = logic.load(id, QueryData.LoadType.FULL);
                }
                data.put("item", file);
            }
            else
            {
                // The list starts empty so the size check at the end is false when neither a quick
                // action nor the active channel contributes.
                List<Map<String, Object>> channelList = new ArrayList<Map<String, Object>>();
                Map<String, Object> contentInstance;
                if (StringUtil.isEmpty(id) || IdUtil.isNewEditorId(id))
                {
                    contentInstance = new HashMap<String, Object>();
                    contentInstance.put("editorId", id);
                    // quickActionId is read by its literal attribute name, not through one of this
                    // class's constants.
                    String quickActionId = request.getAttribute("quickActionId");

                    // Only a non-empty quickActionId brings in preset channels. The channelList
                    // entry of the quick action's detail map is converted and used; when it is
                    // absent, the list stays empty.
                    if ((null != quickActionId) && (quickActionId.length() > 0))
                    {
                        // we need to get the qa channel list
                        QuickActionLogic quickActionLogic = (QuickActionLogic) LogicFactory
                                .getLogic(QuickActionLogic.class, request);
                        Map<String, Object> qaMap = quickActionLogic.detail(quickActionId);
                        Object channelListObj = qaMap.get("channelList");
                        if (channelListObj != null)
                        {
                            channelList = CollectionsUtil.uncheckedConvert((List<?>) channelListObj);
                        }
                    }
                }
                else
                {
                    ContentInstanceLogic logic = (ContentInstanceLogic) LogicFactory.getLogic(
                            ContentInstanceLogic.class, request);
                    contentInstance = logic.load(id, QueryData.LoadType.FULL);
                }

                // Active-channel defaulting applies only to new or clone editor ids and never to
                // VgnExtFriendlyURL items. Saved content therefore reaches the size check with an
                // empty list and gets no channelList key.
                if (!"VgnExtFriendlyURL".equals(typeXmlName)
                        && (IdUtil.isNewEditorId(id) || IdUtil.isCloneEditorId(id)))
                {
                    // The context supplies the active container. It must name a Channel type and a
                    // non-null id before anything is added.
                    Context context = request.getContext();
                    boolean ignoreCurrentChannel = Boolean.valueOf(request
                            .getAttribute(IGNORE_CURRENT_CHANNEL));
                    if (!ignoreCurrentChannel
                            && context != null
                            && "Channel".equals(context
                                    .get("activeContainerType")))
                    {
                        String channelId = (String) context.get("activeContainerId");
                        if (channelId != null)
                        {
                            boolean found = false;
                            if (channelList != null)
                            {
                                // Channels are matched on contentManagementId. Example: a quick
                                // action presets channels A and B. If the active channel is A, the
                                // list stays at two entries; if it is C, C is loaded and appended
                                // as a third.
                                for (Map<String, Object> channel : channelList)
                                {
                                    if (channelId.equals(channel
                                            .get("contentManagementId")))
                                    {
                                        found = true;
                                        break;
                                    }
                                }
                            }
                            else
                            {
                                channelList = new ArrayList<Map<String, Object>>();
                            }
                            if (!found)
                            {
                                ChannelLogic channelLogic = (ChannelLogic) LogicFactory.getLogic(
                                        ChannelLogic.class, request);
                                // The active channel is loaded with LoadType.FULL, like the other
                                // channel loads in this handler, and goes after any quick action
                                // channels.
                                Map<String, Object> channelMap = channelLogic
                                        .load(channelId, QueryData.LoadType.FULL);
                                channelList.add(channelMap);
                            }
                        }
                    }
                }
                // channelList is put only when non-empty, so the template must cope with the key
                // being absent.
                if (channelList.size() > 0)
                {
                    data.put("channelList", channelList);
                }
                data.put("item", contentInstance);
            }
        }
        catch (ASException e)
        {
            // Backend failures anywhere in the try block use the channels failure key.
            throw uiException(request.getLocale(), "panel.channels.load.failure",
                    e);
        }

        TemplateResponse.prepareData(data, CHANNELS_TEMPLATE);
    }

    /**
     * Builds the categories panel by merging up to three sources into classificationList. These
     * are the quick action's classificationList for a new content instance, and the active
     * category from the context for new or clone content instance ids that are not
     * VgnExtFriendlyURL. The third is the category of each taxonomy association of a saved item.
     * Types other than StaticFile and ContentInstance get a null "item" and an empty
     * classificationList.
     */
    public void categories(Request request, Method method, Map<String, Object> data)
            throws UIException
    {

        String type = request.getAttribute(TYPE_ATTRIBUTE);
        String id = request.getAttribute(ID_ATTRIBUTE);
        String typeXmlName = request.getAttribute(TYPE_XML_NAME_ATTRIBUTE);

        if (log.isDebugEnabled())
        {
            log.debug("Handling categories properties load request for type: " + type + " id: "
                    + id);
        }

        Map<String, Object> contentItem = null;
        List<Map<String, Object>> classificationList = new ArrayList<Map<String, Object>>();

        if ("StaticFile".equals(type))
        {
            // A new static file is represented only by its editorId. Existing files load with
            // LoadType.FULL and feed the taxonomy step below.
            if (StringUtil.isEmpty(id) || IdUtil.isNewEditorId(id))
            {
                contentItem = new HashMap<String, Object>();
                contentItem.put("editorId", id);
            }
            else
            {
                FileLogic logic = (FileLogic) LogicFactory.getLogic(FileLogic.class, request);
                contentItem = logic.load(id, QueryData.LoadType.FULL);
            }
        }
        else
            if ("ContentInstance".equals(type))
            {
                if (StringUtil.isEmpty(id) || IdUtil.isNewEditorId(id))
                {
                    contentItem = new HashMap<String, Object>();
                    contentItem.put("editorId", id);
                    String quickActionId = request.getAttribute("quickActionId");

                    // Quick action categories are appended before the active category, so the
                    // duplicate check below also sees them.
                    if ((null != quickActionId) && (quickActionId.length() > 0))
                    {
                        // we need to get the qa category list
                        QuickActionLogic quickActionLogic = (QuickActionLogic) LogicFactory
                                .getLogic(QuickActionLogic.class, request);
                        Map<String, Object> qaMap = quickActionLogic.detail(quickActionId);
                        List<?> qaCategories = (List<?>) qaMap
                                .get("classificationList");
                        if (null != qaCategories)
                        {
                            List<Map<String, Object>> convertedList = CollectionsUtil
                                    .uncheckedConvert(qaCategories);
                            classificationList.addAll(convertedList);
                        }
                    }
                }
                else
                {
                    ContentInstanceLogic logic = (ContentInstanceLogic) LogicFactory.getLogic(
                            ContentInstanceLogic.class, request);
                    contentItem = logic.load(id, QueryData.LoadType.FULL);
                }

                // Same gate as in channels, but with no IGNORE_CURRENT_CHANNEL override here. Only
                // a Category active container counts.
                if (!"VgnExtFriendlyURL".equals(typeXmlName)
                        && (IdUtil.isNewEditorId(id) || IdUtil.isCloneEditorId(id)))
                {
                    Context context = request.getContext();
                    if (context != null
                            && "Category".equals(context
                                    .get("activeContainerType")))
                    {
                        String categoryId = (String) context.get("activeContainerId");
                        if (categoryId != null)
                        {
                            boolean found = false;
                            // Entries are matched on contentManagementId, so an active category
                            // already supplied by the quick action is not loaded a second time.
                            for (Map<String, Object> channel : classificationList)
                            {
                                if (categoryId.equals(channel
                                        .get("contentManagementId")))
                                {
                                    found = true;
                                    break;
                                }
                            }
                            if (!found)
                            {
                                CategoryLogic categoryLogic = (CategoryLogic) LogicFactory.getLogic(
                                        CategoryLogic.class, request);
                                // The active category is loaded by id alone, as in overview.
                                Map<String, Object> channelMap = categoryLogic
                                        .load(categoryId);
                                classificationList.add(channelMap);
                            }
                        }
                    }
                }

                // The same list object is stored under channelList. Categories appended further
                // down for saved items therefore also appear under that key.
                data.put("channelList", classificationList);
            }

        // Taxonomy associations are read only for saved items; a new item's editorId-only map is
        // skipped. Each association's category is loaded and appended after any quick action or
        // active-category entries, without checking for entries already present.
        if ((contentItem != null) && !StringUtil.isEmpty(id) && !IdUtil.isNewEditorId(id))
        {
            List<?> classificationAssocObj = (List<?>) contentItem
                    .get("taxonomyAssociations");
            List<Map<String, Object>> classificationAssociations = CollectionsUtil
                    .uncheckedConvert(classificationAssocObj);
            // Items with no associations skip looking up CategoryLogic.
            if ((null != classificationAssociations) && (classificationAssociations.size() > 0))
            {
                CategoryLogic catLogic = (CategoryLogic) LogicFactory.getLogic(CategoryLogic.class,
                        request);
                for (Map<String, Object> classificationAssociation : classificationAssociations)
                {
                    // The association's category value is the key passed to CategoryLogic.load.
                    String catPath = (String) classificationAssociation
                            .get("category");
                    Map<String, Object> category = catLogic.load(catPath);
                    classificationList.add(category);
                }
            }

        }

        // "item" is always put, as null for unhandled types, and classificationList is always
        // present, possibly empty.
        data.put("classificationList", classificationList);
        data.put("item", contentItem);

        TemplateResponse.prepareData(data, CATEGORIES_TEMPLATE);
    }

    /**
     * Collects what the security panel needs: the groups authorized on a saved object, the
     * capabilities ACLLogic reports for an object of the given type, and the type and id echoed
     * back.
     */
    public void security(Request request, Method method, Map<String, Object> data)
            throws UIException
    {
        String type = request.getAttribute(TYPE_ATTRIBUTE);
        String id = request.getAttribute(ID_ATTRIBUTE);

        if (log.isDebugEnabled())
        {
            log.debug("Handling security properties load request for type: " + type + " id: " + id);
        }

        try
        {
            // An empty array is what the template receives for an unsaved object, and no backend
            // call is made for it.
            String[] groups = new String[0];
            if (!StringUtil.isEmpty(id) && !IdUtil.isNewEditorId(id))
            {
                groups = ContentManagementOps.getAuthorizedGroups(new ManagedObjectVCMRef(id));
            }
            // The type string selects an AsObjectType. Its base class is instantiated
            // reflectively, and that instance is used only as the argument to getAllCapabilities.
            AsObjectType asObjType = AsObjectType.getAllTypesInstance(type);
            Object obj = asObjType.getBaseClass().newInstance();
            ManagedObject mo = null;
            // Only managed-object types pass an instance on; for other types mo stays null. When
            // the XML name attribute names a known ObjectType, that type is attached to the
            // instance through ObjectOpener.
            if (asObjType.isMoType())
            {
                mo = (ManagedObject) obj;
                ObjectType ot = ObjectType.findByName(request
                        .getAttribute(TYPE_XML_NAME_ATTRIBUTE));
                if (ot != null)
                {
                    ObjectOpener.setObjectType(mo, ot);
                }
            }
            // ACLLogic is looked up through LogicFactory with the request, like the other logic
            // classes, and receives mo even when it is null.
            data.put("allCapabilities", ((ACLLogic) LogicFactory.getLogic(ACLLogic.class, request))
                    .getAllCapabilities(mo));
            data.put("authorizedGroups", groups);
            data.put("type", type);
            data.put("id", id);
        }
        catch (ASException e)
        {
            throw uiException(request.getLocale(), "panel.security.load.failure",
                    e);
        }
        catch (InstantiationException e)
        {
            // Reflective construction failures use the same security failure key as backend
            // errors.
            throw uiException(request.getLocale(), "panel.security.load.failure",
                    e);
        }
        catch (IllegalAccessException e)
        {
            throw uiException(request.getLocale(), "panel.security.load.failure",
                    e);
        }

        TemplateResponse.prepareData(data, SECURITY_TEMPLATE);
    }

    /**
     * Loads the object with LoadType.SYSTEM for the versions panel, under the same 40-character id
     * rule as translations. A null id or one of any other length leaves "item" unset.
     */
    public void versions(Request request, Method method, Map<String, Object> data)
            throws UIException
    {
        String type = request.getAttribute(TYPE_ATTRIBUTE);
        String id = request.getAttribute(ID_ATTRIBUTE);

        if (log.isDebugEnabled())
        {
            log.debug("Handling Versions properties load request for type: " + type + " id: " + id);
        }

        if (id != null && id.length() == 40)
        {
            ManagedObjectLogic logic = (ManagedObjectLogic) LogicFactory.getLogic(
                    ManagedObjectLogic.class, request);
            List<String> ids = new ArrayList<String>();
            ids.add(id);
            List<Map<String, Object>> loadedObjects = logic.load(ids, QueryData.LoadType.SYSTEM);
            if (loadedObjects.size() > 0)
            {
                data.put("item", loadedObjects.get(0));
            }
        }

        TemplateResponse.prepareData(data, VERSIONS_TEMPLATE);
    }

    /**
     * Loads nothing. Only the id is passed to the workflow template, even when it is null or
     * empty.
     */
    public void workflow(Request request, Method method, Map<String, Object> data)
            throws UIException
    {

        String type = request.getAttribute(TYPE_ATTRIBUTE);
        String id = request.getAttribute(ID_ATTRIBUTE);

        if (log.isDebugEnabled())
        {
            log.debug("Handling workflow properties load request for type: " + type + " id: " + id);
        }

        data.put("id", id);

        TemplateResponse.prepareData(data, WORKFLOW_TEMPLATE);
    }

    /**
     * Same as translations: a FULL managed-object load for 40-character ids, with the first result
     * stored as "item".
     */
    public void references(Request request, Method method, Map<String, Object> data)
            throws UIException
    {

        String type = request.getAttribute(TYPE_ATTRIBUTE);
        String id = request.getAttribute(ID_ATTRIBUTE);

        if (log.isDebugEnabled())
        {
            log.debug("Handling References properties load request for type: " + type + " id: "
                    + id);
        }

        if (id != null && id.length() == 40)
        {
            List<String> ids = new ArrayList<String>();
            ManagedObjectLogic logic = (ManagedObjectLogic) LogicFactory.getLogic(
                    ManagedObjectLogic.class, request);
            ids.add(id);
            List<Map<String, Object>> loadedObjects = logic.load(ids, QueryData.LoadType.FULL);
            if (loadedObjects.size() > 0)
            {
                data.put("item", loadedObjects.get(0));
            }
        }

        TemplateResponse.prepareData(data, REFERENCES_TEMPLATE);
    }

    /**
     * Unlike the other single-object panels, this accepts any id that GUID.isValid accepts instead
     * of checking its length. It then loads that id as a managed object with LoadType.FULL.
     */
    public void friendlyurls(Request request, Method method, Map<String, Object> data)
            throws UIException
    {

        String type = request.getAttribute(TYPE_ATTRIBUTE);
        String id = request.getAttribute(ID_ATTRIBUTE);

        if (log.isDebugEnabled())
        {
            log.debug("Handling Friendly URLs properties load request for type: " + type + " id: "
                    + id);
        }

        if (id != null && GUID.isValid(id))
        {
            ManagedObjectLogic logic = (ManagedObjectLogic) LogicFactory.getLogic(
                    ManagedObjectLogic.class, request);
            List<String> ids = new ArrayList<String>();
            ids.add(id);
            List<Map<String, Object>> loadedObjects = logic.load(ids, QueryData.LoadType.FULL);
            if (loadedObjects.size() > 0)
            {
                data.put("item", loadedObjects.get(0));
            }
        }

        TemplateResponse.prepareData(data, FRIENDLYURLS_TEMPLATE);
    }

    /**
     * Like versions, this uses a SYSTEM load for 40-character ids and stores the first result as
     * "item".
     */
    public void archives(Request request, Method method, Map<String, Object> data)
            throws UIException
    {
        String type = request.getAttribute(TYPE_ATTRIBUTE);
        String id = request.getAttribute(ID_ATTRIBUTE);

        if (log.isDebugEnabled())
        {
            log.debug("Handling archives properties load request for type: " + type + " id: " + id);
        }

        if (id != null && id.length() == 40)
        {
            List<String> ids = new ArrayList<String>();
            ManagedObjectLogic logic = (ManagedObjectLogic) LogicFactory.getLogic(
                    ManagedObjectLogic.class, request);
            ids.add(id);
            List<Map<String, Object>> loadedObjects = logic.load(ids, QueryData.LoadType.SYSTEM);
            if (loadedObjects.size() > 0)
            {
                data.put("item", loadedObjects.get(0));
            }
        }

        TemplateResponse.prepareData(data, ARCHIVES_TEMPLATE);
    }

}
