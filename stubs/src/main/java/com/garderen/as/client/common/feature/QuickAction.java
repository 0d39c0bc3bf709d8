/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.feature.QuickAction): a quick
 * action: creates content of one content type, in a folder, associated with channels and categories,
 * optionally as a copy of a source item. Kept in the repository. The host program can't be had here.
 */
package com.garderen.as.client.common.feature;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.VgnException;

public class QuickAction extends ProductivityFeature {
    private ContentTypeRef contentTypeId;
    private ObjectId projectId;
    private ManagedObjectVCMRef sourceId;
    private Set<ManagedObjectVCMRef> channelIds = new LinkedHashSet<ManagedObjectVCMRef>();
    private Set<ManagedObjectVCMRef> categoryIds = new LinkedHashSet<ManagedObjectVCMRef>();

    public QuickAction() throws ASException, VgnException {
    }

    public static boolean exists(String name, boolean forCurrentUser, Map<String, Object> terms) throws ASException {
        return exists(QuickAction.class, name, forCurrentUser, terms);
    }

    public static QuickAction find(String id) throws ASException {
        return find(QuickAction.class, id);
    }

    public static Set<QuickAction> findAll() throws ASException {
        return visible(QuickAction.class);
    }

    public void commit() throws ASException {
        store();
    }

    public void delete() throws ASException {
        remove();
    }

    public String getOwner() {
        return owner;
    }

    public void setCategoryIds(Set<ManagedObjectVCMRef> categoryIds) {
        this.categoryIds = categoryIds == null ? new LinkedHashSet<ManagedObjectVCMRef>()
                : new LinkedHashSet<ManagedObjectVCMRef>(categoryIds);
    }

    public void setChannelIds(Set<ManagedObjectVCMRef> channelIds) {
        this.channelIds = channelIds == null ? new LinkedHashSet<ManagedObjectVCMRef>()
                : new LinkedHashSet<ManagedObjectVCMRef>(channelIds);
    }

    public void setContentTypeId(ContentTypeRef contentTypeId) {
        this.contentTypeId = contentTypeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProjectId(ObjectId projectId) {
        this.projectId = projectId;
    }

    public void setSourceId(ManagedObjectVCMRef sourceId) {
        this.sourceId = sourceId;
    }

    /** id, name, owner, contentTypeId, folderId, sourceId, and channelIds and categoryIds joined with commas. */
    public Map<String, Object> toAttributeMap() {
        Map<String, Object> map = super.attributes();
        map.put("contentTypeId", contentTypeId == null ? null : contentTypeId.getId());
        map.put("folderId", projectId == null ? null : projectId.getId());
        map.put("sourceId", sourceId == null ? null : sourceId.getId());
        map.put("channelIds", join(channelIds));
        map.put("categoryIds", join(categoryIds));
        return map;
    }

    @Override
    Map<String, Object> attributes() {
        return toAttributeMap();
    }
}
