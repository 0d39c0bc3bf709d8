/*
 * Stand-in for the content server's client API (com.garderen.as.client.javabean.Channel): the host program
 * can't be had here. A channel of a site: its ChannelData holds the name, the parent channel and the
 * localized data; the site is the parent's site (or the site whose home channel it is). Content items
 * keep the channels they are associated with. The order of sibling channels is the order in which the
 * repository lists them, which reorderSubchannels and reorderNavigationSubChannels rewrite.
 */
package com.garderen.as.client.javabean;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ChannelLocalizedData;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.persist.Repository;
import com.garderen.cms.client.common.ObjectId;

public class Channel extends ManagedObject {
    String siteId;
    boolean cascadeActivationUpdate;
    boolean resetStatusAfterCommit = true;
    List<String> navigationOrder = new ArrayList<String>();
    private ChannelData data = new Data();

    public Channel() {
        super("Channel");
    }

    static void load(JSONArray channels) {
        for (int i = 0; channels != null && i < channels.length(); i++) {
            JSONObject o = channels.getJSONObject(i);
            Channel channel = new Channel();
            channel.id = o.getString("id");
            channel.siteId = o.optString("site", null);
            channel.data.setName(o.getString("name"));
            channel.data.setDescription(o.optString("description", null));
            channel.data.setActive(o.optBoolean("active", true));
            try {
                String parent = o.optString("parent", null);
                if (parent != null) {
                    channel.data.setParentChannelRef(new ChannelRef((Channel) find(parent)));
                }
                JSONArray localized = o.optJSONArray("localized");
                List<ChannelLocalizedData> list = new ArrayList<ChannelLocalizedData>();
                for (int l = 0; localized != null && l < localized.length(); l++) {
                    JSONObject lo = localized.getJSONObject(l);
                    ChannelLocalizedData ld = new ChannelLocalizedData();
                    ld.setLocale(new AsLocaleRef(AsLocale.byCode(lo.getString("locale")).id));
                    ld.setName(lo.optString("name", o.getString("name")));
                    ld.setFurlName(lo.optString("furlName", null));
                    ld.setActive(true);
                    list.add(ld);
                }
                channel.data.setLocalizedData(list.toArray(new ChannelLocalizedData[list.size()]));
            } catch (ASException e) {
                throw new IllegalStateException("channel " + channel.id + ": " + e.getMessage(), e);
            }
            channel.status = "APPROVED";
            channel.store();
        }
    }

    /** The id of the parent channel, or null for a home channel. */
    String parentId() {
        try {
            ChannelRef parent = data.getParentChannelRef();
            return parent == null ? null : parent.getId();
        } catch (ASException | RemoteException e) {
            return null;
        }
    }

    /** The stored channels whose parent is the channel with the id, in sibling order. */
    static List<Channel> children(String parentId) {
        List<Channel> list = new ArrayList<Channel>();
        for (Channel c : all(Channel.class)) {
            if (parentId != null && parentId.equals(c.parentId())) {
                list.add(c);
            }
        }
        return list;
    }

    /**
     * What lies under the site or the channel with the id, for the publishing jobs of the stand-in: the
     * site's channels (else the channel's sub-channels and theirs), then the content items placed in
     * them or in the channel itself.
     */
    public static List<String> descendantIds(String id) {
        List<String> channels = new ArrayList<String>();
        for (Channel channel : all(Channel.class)) {
            if (id.equals(channel.siteId)) {
                channels.add(channel.id);
            }
        }
        if (channels.isEmpty()) {
            // a channel: itself, then the sub-channels of each channel found
            channels.add(id);
            for (int i = 0; i < channels.size(); i++) {
                for (Channel child : children(channels.get(i))) {
                    channels.add(child.id);
                }
            }
        }
        List<String> ids = new ArrayList<String>(channels);
        for (ContentItem item : all(ContentItem.class)) {
            if (!Collections.disjoint(item.channelIds, channels)) {
                ids.add(item.id);
            }
        }
        ids.remove(id);
        return ids;
    }

    /** The furl name of the channel in the locale (from its localized data). */
    String furlName(AsLocaleRef locale) {
        ChannelLocalizedData ld = locale == null ? null : data.getLocalizedData(locale);
        try {
            Object furl = ld == null ? null : ld.getFurlName();
            return furl == null ? null : furl.toString();
        } catch (ASException e) {
            return null;
        }
    }

    public static List<ManagedObjectVCMRef> checkFurlAvailability(ManagedObjectVCMRef itemRef, String furlName,
            AsLocaleRef locale) throws ApplicationException, AuthorizationException, ValidationException {
        Channel channel = itemRef == null ? null : find(itemRef.getId(), Channel.class);
        List<ManagedObjectVCMRef> used = new ArrayList<ManagedObjectVCMRef>();
        if (channel != null) {
            for (Channel sibling : children(channel.parentId())) {
                if (!sibling.id.equals(channel.id) && furlName != null && furlName.equals(sibling.furlName(locale))) {
                    used.add(sibling.getContentManagementId());
                }
            }
        }
        return used;
    }

    public static IPagingList findByContentManagementIds(ManagedObjectVCMRef[] refs)
            throws ApplicationException, ValidationException {
        return new PagingList(found(refs, Channel.class));
    }

    /** The sub-channels of the parent that use the furl name in the locale. */
    public static List<ManagedObjectVCMRef> findFurlUsage(String furlName, AsLocaleRef locale, ChannelRef parent)
            throws ApplicationException, AuthorizationException, ValidationException {
        List<ManagedObjectVCMRef> used = new ArrayList<ManagedObjectVCMRef>();
        for (Channel c : children(parent == null ? null : parent.getId())) {
            if (furlName != null && furlName.equals(c.furlName(locale))) {
                used.add(c.getContentManagementId());
            }
        }
        return used;
    }

    public static int getSubchannelCount(ChannelRef channel) throws ASException {
        return channel == null ? 0 : children(channel.getId()).size();
    }

    /** The type of channel objects. */
    public static ContentTypeRef getTypeObjectTypeRef() throws ASException {
        ObjectType type = ObjectType.byName("Channel");
        return type == null ? null : new ContentTypeRef(type.id);
    }

    /** Moves the items' association from the source channel to the destination channel. */
    public static void moveContentAssociations(ChannelRef source, ManagedObjectVCMRef[] items, ChannelRef destination)
            throws ASException, RemoteException {
        for (ContentItem item : found(items, ContentItem.class)) {
            item.channelIds.remove(source.getId());
            if (!item.channelIds.contains(destination.getId())) {
                item.channelIds.add(destination.getId());
            }
        }
    }

    /** Sets the order in which the parent's sub-channels show in navigation. */
    public static void reorderNavigationSubChannels(ChannelRef parent, ManagedObjectRef[] order)
            throws ASException, RemoteException {
        Channel channel = parent == null ? null : find(parent.getId(), Channel.class);
        if (channel == null) {
            throw new ApplicationException("No channel " + (parent == null ? null : parent.getId()));
        }
        List<String> ids = new ArrayList<String>();
        List<ChannelRef> subchannels = new ArrayList<ChannelRef>();
        for (ManagedObjectRef ref : order) {
            ids.add(ref.getId());
            if (ref instanceof ChannelRef) {
                subchannels.add((ChannelRef) ref);
            }
        }
        channel.navigationOrder = ids;
        reorderSubchannels(subchannels.toArray(new ChannelRef[subchannels.size()]));
    }

    /** Puts the channels, siblings of one parent, in the given order. */
    public static void reorderSubchannels(ChannelRef[] order) throws ASException {
        for (ChannelRef ref : order) {
            Object channel = Repository.remove(ref.getId());
            if (channel != null) {
                Repository.put(ref.getId(), channel);
            }
        }
    }

    /** Associates the content items with this channel (stored at once). */
    public void addContentAssociations(ManagedObjectVCMRef[] items) throws ASException {
        for (ContentItem item : found(items, ContentItem.class)) {
            if (!item.channelIds.contains(id)) {
                item.channelIds.add(id);
            }
        }
    }

    /** Stores the channel; its site is its parent's site. A blank name is refused. */
    public void commit() throws ApplicationException, AuthorizationException, ValidationException {
        if (getName() == null || getName().trim().isEmpty()) {
            throw new ValidationException("A channel needs a name");
        }
        Channel parent = find(parentId(), Channel.class);
        if (parent != null) {
            siteId = parent.siteId;
        }
        store();
    }

    /** The direct sub-channels, in sibling order. */
    public Channel[] getAllSubchannels() throws ASException {
        List<Channel> list = children(id);
        return list.toArray(new Channel[list.size()]);
    }

    public String[] getBreadcrumbNamePath(boolean includeSelf) throws ASException {
        Channel[] path = getBreadcrumbPath(includeSelf);
        String[] names = new String[path.length];
        for (int i = 0; i < path.length; i++) {
            names[i] = path[i].getName();
        }
        return names;
    }

    /** The channels from the home channel down to the parent, and to this channel when includeSelf. */
    public Channel[] getBreadcrumbPath(boolean includeSelf) throws ASException {
        List<Channel> path = new ArrayList<Channel>();
        if (includeSelf) {
            path.add(this);
        }
        for (Channel c = find(parentId(), Channel.class); c != null && !path.contains(c); c = find(c.parentId(), Channel.class)) {
            path.add(c);
        }
        Collections.reverse(path);
        return path.toArray(new Channel[path.size()]);
    }

    public ChannelData getData() {
        return data;
    }

    public ObjectId getId() throws ASException {
        return id == null ? null : new ObjectId(id);
    }

    @Override
    public String getName() throws ApplicationException {
        return data.getName();
    }

    @Override
    public ChannelRef getManagedObjectRef() throws ApplicationException, ValidationException {
        try {
            return id == null ? null : new ChannelRef(this);
        } catch (ApplicationException | ValidationException e) {
            throw e;
        } catch (ASException e) {
            throw new ApplicationException(e.getMessage(), e);
        }
    }

    public void removeContentAssociations(ManagedObjectVCMRef[] items) throws ASException {
        for (ContentItem item : found(items, ContentItem.class)) {
            item.channelIds.remove(id);
        }
    }

    /** Removes the channel and its sub-channels. */
    @Override
    public void remove() throws ASException {
        for (Channel child : children(id)) {
            child.remove();
        }
        super.remove();
    }

    public void setAuthorizedGroups(String[] groups) {
        authorizedGroups = groups;
    }

    public void setCascadeActivationUpdate(boolean cascade) throws ASException {
        cascadeActivationUpdate = cascade;
    }

    public void setResetStatusAfterCommit(boolean reset) {
        resetStatusAfterCommit = reset;
    }

    @Override
    void copied(ManagedObject source) {
        Channel from = (Channel) source;
        data = new Data();
        data.copy(from.data);
        navigationOrder = new ArrayList<String>(from.navigationOrder);
    }

    /** The channel's data; its site is the channel's site. */
    private final class Data extends ChannelData {
        @Override
        public SiteRef getSiteRef() {
            try {
                return siteId == null ? null : new SiteRef(siteId);
            } catch (ASException e) {
                return null;
            }
        }
    }
}
