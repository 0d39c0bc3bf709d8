/*
 * Stand-in for the content server's client API (com.garderen.as.client.javabean.ContentItem): the host
 * program can't be had here. A content item (content instance or static file): it keeps the channels it
 * is associated with and its taxonomy classifications (stored as its category associations). Its furl
 * name is its "furlName" attribute, or its encoded name.
 */
package com.garderen.as.client.javabean;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.garderen.as.client.common.ContainerItemRequestParameters;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;

public class ContentItem extends ManagedObject {
    List<String> channelIds = new ArrayList<String>();
    String[] taxonomyClassifications = new String[0];
    boolean classified;

    public ContentItem() {
    }

    ContentItem(String typeName) {
        super(typeName);
    }

    String furlName() {
        Object furl = attributes.get("furlName");
        try {
            return furl != null ? furl.toString() : encodeFurlName(getName());
        } catch (ApplicationException e) {
            return name;
        }
    }

    /** The items associated with the channel, other than the item itself, that use the furl name. */
    private static List<ManagedObjectVCMRef> usage(String channelId, String furlName, String itemId) {
        List<ManagedObjectVCMRef> used = new ArrayList<ManagedObjectVCMRef>();
        for (ContentItem item : all(ContentItem.class)) {
            if (item.channelIds.contains(channelId) && !item.id.equals(itemId) && furlName != null
                    && furlName.equals(item.furlName())) {
                used.add(item.getContentManagementId());
            }
        }
        return used;
    }

    /** For each channel of the item, the other items there that use the furl name. */
    public static Map<ChannelRef, List<ManagedObjectVCMRef>> checkFurlAvailability(ManagedObjectVCMRef itemRef,
            String furlName) throws ApplicationException, AuthorizationException, ValidationException {
        ManagedObject mo = itemRef == null ? null : find(itemRef.getId());
        List<ChannelRef> channels = new ArrayList<ChannelRef>();
        if (mo instanceof ContentItem) {
            for (Channel channel : ((ContentItem) mo).channels()) {
                channels.add(channelRef(channel));
            }
        }
        return checkFurlAvailability(itemRef, furlName, channels);
    }

    /** For each of the channels, the other items there that use the furl name. */
    public static Map<ChannelRef, List<ManagedObjectVCMRef>> checkFurlAvailability(ManagedObjectVCMRef itemRef,
            String furlName, List<ChannelRef> channels)
            throws ApplicationException, AuthorizationException, ValidationException {
        Map<ChannelRef, List<ManagedObjectVCMRef>> used = new LinkedHashMap<ChannelRef, List<ManagedObjectVCMRef>>();
        for (ChannelRef channel : channels) {
            List<ManagedObjectVCMRef> items = usage(channel.getId(), furlName, itemRef == null ? null : itemRef.getId());
            if (!items.isEmpty()) {
                used.put(channel, items);
            }
        }
        return used;
    }

    public static List<ManagedObjectVCMRef> findFurlUsage(String furlName, ChannelRef channel)
            throws ApplicationException, AuthorizationException, ValidationException {
        return channel == null ? new ArrayList<ManagedObjectVCMRef>() : usage(channel.getId(), furlName, null);
    }

    /**
     * A new, unsaved translation of the item in the locale. It joins the item's translation group; an
     * item without one starts a group (stored at once) as the family's master copy.
     */
    public static ContentItem prepareTranslation(ManagedObjectVCMRef source, AsLocaleRef locale) throws ASException {
        ContentItem item = source == null ? null : find(source.getId(), ContentItem.class);
        if (item == null) {
            throw new ApplicationException("No content item " + (source == null ? null : source.getId()));
        }
        if (item.translationGroupId == null) {
            item.translationGroupId = TranslationGroupRef.generateNew();
            item.multilingual = true;
            item.sharableTranslation = true;
            item.store();
        }
        ContentItem translation = (ContentItem) item.duplicate();
        translation.locale = locale;
        translation.multilingual = true;
        translation.sharableTranslation = false;
        translation.status = null;
        translation.publishDate = null;
        translation.unpublishDate = null;
        return translation;
    }

    static ChannelRef channelRef(Channel channel) {
        try {
            return new ChannelRef(channel);
        } catch (ASException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /** The stored channels the item is associated with. */
    List<Channel> channels() {
        List<Channel> list = new ArrayList<Channel>();
        for (String channelId : channelIds) {
            Channel channel = find(channelId, Channel.class);
            if (channel != null) {
                list.add(channel);
            }
        }
        return list;
    }

    public void addChannelAssociation(ChannelRef channel) throws ASException, RemoteException {
        if (channel != null && !channelIds.contains(channel.getId())) {
            channelIds.add(channel.getId());
        }
    }

    public void clearChannelAssociations() throws ASException, RemoteException {
        channelIds.clear();
    }

    public IPagingList getAssociatedChannels(ContainerItemRequestParameters params) throws ASException {
        return new PagingList(channels());
    }

    /** The ChannelRefs of the channels the item is associated with. */
    public Object[] getChannelAssociations() throws ASException {
        List<ChannelRef> refs = new ArrayList<ChannelRef>();
        for (Channel channel : channels()) {
            refs.add(channelRef(channel));
        }
        return refs.toArray(new ChannelRef[refs.size()]);
    }

    /** Whether the item is the master copy of its translation family. */
    public boolean isExemplarTranslation() throws ASException {
        return translationGroupId != null && sharableTranslation;
    }

    public void setChannelAssociations(ChannelRef[] channels) throws ASException, RemoteException {
        channelIds.clear();
        for (int i = 0; channels != null && i < channels.length; i++) {
            addChannelAssociation(channels[i]);
        }
    }

    public void setTaxonomyClassifications(String[] categoryPaths) {
        taxonomyClassifications = categoryPaths == null ? new String[0] : categoryPaths.clone();
        classified = true;
    }

    /** Stores the item; classifications set since it was last stored become its category associations. */
    @Override
    void store() {
        super.store();
        if (classified) {
            classified = false;
            try {
                TaxonomyOpsLogic taxonomy = TaxonomyOpsLogic.getInstance();
                ObjectId[] item = { new ObjectId(id) };
                for (TaxonomyCategory category : taxonomy.getAssociationCategoryList(item[0], false)) {
                    taxonomy.removeTaxonomyAssociations(item, new ObjectId[] { category.getId() }, null);
                }
                for (String path : taxonomyClassifications) {
                    TaxonomyCategory category = path == null ? null : taxonomy.getTaxonomyCategory(path);
                    if (category != null) {
                        taxonomy.addTaxonomyAssociations(item, new ObjectId[] { category.getId() }, null);
                    }
                }
            } catch (ASException e) {
                throw new IllegalStateException(e.getMessage(), e);
            }
        }
    }

    /** The paths of the categories that classify the item (stand-in accessor; set by setTaxonomyClassifications). */
    public String[] getTaxonomyClassifications() {
        return Arrays.copyOf(taxonomyClassifications, taxonomyClassifications.length);
    }

    @Override
    void copied(ManagedObject source) {
        channelIds = new ArrayList<String>(((ContentItem) source).channelIds);
    }
}
