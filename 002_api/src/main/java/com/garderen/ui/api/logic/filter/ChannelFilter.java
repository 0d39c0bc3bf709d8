package com.garderen.ui.api.logic.filter;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.Authorization;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.Site;
import com.garderen.authz.client.Capability;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.logic.ChannelLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.logic.Filter;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.StringUtil;
import com.garderen.util.VgnIllegalArgumentException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Level;

/**
 * Filter for Channel API operations. This filter builds the channel path of a
 * channel.
 *
 */
public class ChannelFilter implements Filter {

    /** The log. */
    protected final ContextLogger log = ContextLogger.getLogger(getClass());

    /**
     * Return true to indicate that this filter supports Channels.
     *
     * @param type
     *            the type
     *
     * @return true, if supports
     */
    public boolean supports(String type) {

        // Only these three type names reach this filter; the single-object filter then chooses the
        // work by asObjectType, not by this name.
        if (!"Channel".equals(type) && !"ContentInstance".equals(type) && !"StaticFile".equals(type)) {
            return false;
        }
        return true;
    }

    /**
     * Filter the matched channels from the load. Used in the load portion of
     * the operation. This filter builds the channelPath attribute of a channel.
     *
     * @param objects
     *            the objects
     * @param request
     *            the request
     * @param filterFlag
     *            the filterFlag
     *
     * @return the list< map< string, object>>
     */
    public List<Map<String, Object>> filter(List<Map<String, Object>> objects, Request request,
            FilterFlag filterFlag) {
        List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();

        // A null from the single-object filter means the object is excluded. This filter never
        // returns null, so the list keeps its size and order.
        for (Map<String, Object> obj : objects) {
            obj = filter(obj, request, filterFlag);
            if (null != obj) {
                result.add(obj);
            }
        }

        return result;
    }

    /**
     * Filter the matched object from the channel load operation.
     *
     * @param object
     *            the object
     * @param request
     *            the request
     * @param filterFlag
     *            the filterFlag
     *
     * @return the map< string, object>
     */
    public Map<String, Object> filter(Map<String, Object> object, Request request, FilterFlag filterFlag) {
        // Both branches below write into the map, so when modification is not allowed the object
        // is handed back untouched.
        if (filterFlag.disallowModify()) {
            return object;
        }

        // check and see if the obj is a Channel
        AsObjectType type = (AsObjectType) object.get("asObjectType");
        // Channels get a path, content instances and static files get their associations expanded,
        // and any other type passes through unchanged.
        if (AsObjectType.CHANNEL.equals(type)) {
            return buildChannelPath(object, request);
        } else if (AsObjectType.CONTENTINSTANCE.equals(type) || AsObjectType.STATICFILE.equals(type)) {
            return buildChannelAssociations(object, request);
        }

        return object;
    }

    /**
     * Build the channel path of the object.
     *
     * @param object
     *            the object
     * @param request
     *            the request
     *
     * @return the map< string, object>
     */
    protected Map<String, Object> buildChannelPath(Map<String, Object> object, Request request) {
        // An existing non-blank channelPath is kept and nothing is loaded, so parentId is not set
        // in that case. A whitespace-only path counts as missing.
        String path = (String) object.get("channelPath");
        if (path != null && !StringUtil.isEmpty(path.trim())) {
            return object;
        }

        if (log.isDebugEnabled()) {
            log.debug("Building channel path for: " + object.get("contentManagementId"));
        }

        ChannelLogic logic = (ChannelLogic) LogicFactory.getLogic(ChannelLogic.class, request);
        StringBuilder builder = new StringBuilder();

        SiteRef siteRef = (SiteRef) object.get("parentSite");
        ChannelRef ref = (ChannelRef) object.get("parentChannel");
        // Without a parentSite the builder stays empty and no channelPath is written, but parentId
        // is still resolved from parentChannel.
        if (siteRef != null) {
            recursePath(ref, logic, builder, siteRef);
        }
        // A failed parent lookup is only logged; the object is returned without parentId.
        if (ref != null) {
            try {
                Channel channel = logic.get(ref);
                object.put("parentId", channel.getContentManagementId());
            } catch (Exception genericException) {
                if (log.isEnabledFor(Level.ERROR)) {
                    log.error("Error while setting the parentId: " + ref, genericException);
                }
            }
        }

        // An empty builder leaves channelPath absent rather than set to an empty string.
        if (builder.length() > 0) {
            object.put("channelPath", builder.toString());
        }
        return object;
    }

    /**
     * Recursively find ancestors of the channel.
     *
     * @param ref
     *            the ref
     * @param logic
     *            the logic
     * @param builder
     *            the builder
     * @param siteRef
     *            the site ref
     */
    private void recursePath(ChannelRef ref, ChannelLogic logic, StringBuilder builder, SiteRef siteRef) {
        // The path covers the ancestors starting from the parent, not the channel itself. For a
        // channel under B, under top-level A, in site Web, this yields "Web:/A/B".
        if (null == ref) {
            addSiteName(siteRef, builder);
            return;
        }

        Map<String, Object> object = null;
        try {
            object = logic.load(ref, QueryData.LoadType.SYSTEM);
        } catch (UIException e) {
            // an unloadable channel ends the path at the site name
        }
        // An ancestor that cannot be loaded ends the walk at the site name. The names of the
        // channels below it are still appended.
        if (null == object) {
            addSiteName(siteRef, builder);
            return;
        }

        // An ancestor that already carries a channelPath supplies the prefix up to itself, and the
        // recursion stops there.
        String path = (String) object.get("channelPath");
        if (StringUtil.isEmpty(path)) {
            ref = (ChannelRef) object.get("parentChannel");
            recursePath(ref, logic, builder, siteRef);
        } else {
            builder.append(path);
        }
        // The name is appended after the recursive call returns, so the names come out root first.
        builder.append('/').append(object.get("name"));
    }

    /**
     * Add the site name to the string builder.
     *
     * @param siteRef
     *            the site ref
     * @param builder
     *            the builder
     */
    private void addSiteName(SiteRef siteRef, StringBuilder builder) {
        // If the site name cannot be read, no "Site:" prefix is written and the path starts with
        // "/".
        try {
            String siteName = Site.getSiteName(siteRef);
            builder.append(siteName).append(':');
        } catch (ASException e) {
            if (log.isEnabledFor(Level.ERROR)) {
                log.error("Unable to get site name: " + siteRef, e);
            }
        }
    }

    /**
     * If the filter flag allows modification of the object, use the channel
     * references in the channel associations to pull the complete channel
     * information and add it to the map.
     *
     * @param object
     *            the object
     * @param request
     *            the request
     *
     * @return the map< string, object>
     */
    protected Map<String, Object> buildChannelAssociations(Map<String, Object> object, Request request) {

        // Only objects with a channelAssociations list are touched. Each entry is cast to a Map
        // and read for its channelRef.
        List<?> channelRefs = (List) object.get("channelAssociations");
        if (null == channelRefs) {
            return object;
        }

        if (log.isDebugEnabled()) {
            log.debug("Building channel associations for: " + object.get("contentManagementId"));
        }

        ChannelLogic logic = (ChannelLogic) LogicFactory.getLogic(ChannelLogic.class, request);
        List<Map<String, Object>> channels = new ArrayList<Map<String, Object>>();

        // The capability array is built once and reused for every associated channel.
        Capability sitePublishCap = new Capability("VCM", "SITE_PUBLISH");
        Capability[] capArray = new Capability[] { sitePublishCap };

        for (Object obj : channelRefs) {
            Map<?, ?> refMap = (Map) obj;
            ChannelRef ref = (ChannelRef) refMap.get("channelRef");
            if (null == ref) {
                continue;
            }

            try {
                Map<String, Object> channel = logic.load(ref, QueryData.LoadType.SYSTEM);
                ManagedObjectVCMRef channelVCMRef = (ManagedObjectVCMRef) channel.get("contentManagementId");

                try {
                    // Publish status is added only where the user holds VCM:SITE_PUBLISH on that
                    // channel. A denied or failed check still keeps the channel, without the
                    // status fields.
                    if (Authorization.isAuthorized(new ManagedObjectVCMRef[] { channelVCMRef }, capArray)) {
                        buildPublishStatus(object, channel, request);
                    }
                } catch (ASException e) {
                    if (log.isDebugEnabled()) {
                        log.debug("Current user doesn't have the VCM:SITE_PUBLISH capability");
                    }
                }

                channels.add(channel);
            } catch (UIException e) {
                // channels that can't be loaded are left out
            }
        }

        // The reference entries are replaced by the loaded channel maps. Entries without a
        // channelRef, or whose channel failed to load, drop out.
        object.put("channelAssociations", channels);
        return object;
    }

    /**
     * Builds the publish status of the channel and content.
     *
     * @param object
     *            the object
     * @param channel
     *            the channel
     * @param request
     *            the request
     */
    private void buildPublishStatus(Map<String, Object> object, Map<String, Object> channel, Request request) {
        // Both statuses are display names in the request locale and are written into the channel
        // map, not into the content object.
        Locale locale = request.getLocale();
        try {
            // Both lookups go through the deployment client of the channel's parent site. If the
            // second lookup fails, moPublishStatus stays set and channelPublishStatus is missing.
            DeploymentClient dc = new DeploymentClient((SiteRef) channel.get("parentSite"));
            PublishedStatus status = dc.getPublishedStatus(((ManagedObjectVCMRef) object.get("contentManagementId"))
                    .getObjectId());
            String moPublishStatus = status.getDisplayName(locale);
            channel.put("moPublishStatus", moPublishStatus);

            status = dc.getPublishedStatus(((ManagedObjectVCMRef) channel.get("contentManagementId")).getObjectId());
            String channelPublishStatus = status.getDisplayName(locale);
            channel.put("channelPublishStatus", channelPublishStatus);
        } catch (ASException e) {
            if (log.isEnabledFor(Level.ERROR)) {
                log.error("Unable to get published status", e);
            }
        } catch (VgnIllegalArgumentException e) {
            if (log.isEnabledFor(Level.ERROR)) {
                log.error("Unable to get published status", e);
            }
        }
    }
}
