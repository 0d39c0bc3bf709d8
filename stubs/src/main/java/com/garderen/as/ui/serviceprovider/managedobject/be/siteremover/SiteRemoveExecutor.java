/*
 * Stand-in for the management console's background site removal
 * (com.garderen.as.ui.serviceprovider.managedobject.be.siteremover.SiteRemoveExecutor). The host program
 * can't be had here. The removal runs at once and is recorded (Repository.recordJob) as a report map:
 * vasId (the executor id), type "SiteRemove", displayName, status ("COMPLETED" or "FAILED"), user,
 * startTime, endTime, items (the ids of the removed objects) and messages.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.siteremover;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.server.persist.Repository;

public class SiteRemoveExecutor {
    private final String id;
    private final Map<String, Object> properties = new HashMap<String, Object>();
    private String[] siteIds = new String[0];
    private String displayName;
    private Locale locale;

    public SiteRemoveExecutor(String id) throws ASException {
        this.id = id;
    }

    /** The content management ids of the sites to remove. */
    public void initData(String[] siteIds) throws ASException {
        this.siteIds = siteIds.clone();
    }

    /**
     * Removes each site with its channels; with the property "removeContent" also the content items
     * that are associated with its channels only.
     */
    public void runVirtualActionSequence() throws ASException {
        List<String> items = new ArrayList<String>();
        List<String> messages = new ArrayList<String>();
        Map<String, Object> report = new HashMap<String, Object>();
        report.put("vasId", id);
        report.put("type", "SiteRemove");
        report.put("displayName", displayName);
        report.put("user", Repository.getCurrentUser());
        report.put("startTime", new Date());
        report.put("items", items);
        report.put("messages", messages);
        report.put("status", "FAILED");
        try {
            for (String siteId : siteIds) {
                remove(siteId, items);
            }
            report.put("status", "COMPLETED");
        } catch (ASException e) {
            messages.add(String.valueOf(e.getMessage()));
            throw e;
        } finally {
            report.put("endTime", new Date());
            Repository.recordJob(report);
        }
    }

    private void remove(String siteId, List<String> items) throws ASException {
        ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(siteId));
        if (!(mo instanceof Site)) {
            throw new ASException("No site " + siteId);
        }
        Site site = (Site) mo;
        List<Channel> channels = new ArrayList<Channel>();
        Channel home = site.getHomeChannel();
        if (home != null) {
            channels.add(home);
            for (Channel sub : home.getAllSubchannels()) {
                channels.add(sub);
            }
        }
        Set<String> channelIds = new LinkedHashSet<String>();
        for (Channel channel : channels) {
            channelIds.add(channel.getContentManagementId().getId());
            channelIds.add(channel.getManagedObjectRef().getId());
        }
        if (Boolean.TRUE.equals(properties.get("removeContent"))) {
            for (ContentItem item : Repository.all(ContentItem.class)) {
                if (inChannelsOnly(item, channelIds)) {
                    items.add(item.getContentManagementId().getId());
                    item.remove();
                }
            }
        }
        for (int i = channels.size() - 1; i >= 0; i--) {
            items.add(channels.get(i).getContentManagementId().getId());
            channels.get(i).remove();
        }
        items.add(siteId);
        site.remove();
    }

    /** Whether the item is associated with channels and all of them are among the ids. */
    private static boolean inChannelsOnly(ContentItem item, Set<String> channelIds) throws ASException {
        Object[] associations = item.getChannelAssociations();
        if (associations == null || associations.length == 0) {
            return false;
        }
        for (Object association : associations) {
            String channelId = association instanceof ManagedObjectRef ? ((ManagedObjectRef) association).getId()
                : association instanceof ManagedObjectVCMRef ? ((ManagedObjectVCMRef) association).getId() : null;
            if (!channelIds.contains(channelId)) {
                return false;
            }
        }
        return true;
    }

    public void setDisplayName(String displayName) throws ASException {
        this.displayName = displayName;
    }

    public void setLocale(Locale locale) throws ASException {
        this.locale = locale;
    }

    public void setProperty(String name, Boolean value) throws ASException {
        properties.put(name, value);
    }
}
