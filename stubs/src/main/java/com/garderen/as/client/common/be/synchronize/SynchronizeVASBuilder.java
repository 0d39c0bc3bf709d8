/*
 * Stand-in for the content server's client API
 * (com.garderen.as.client.common.be.synchronize.SynchronizeVASBuilder): the host program can't be had here.
 * The background job pushing a source item's channels, categories, scheduled dates and named attribute
 * values to its translations: it runs at once and records its report.
 */
package com.garderen.as.client.common.be.synchronize;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.garderen.as.client.common.TranslationGroupMember;
import com.garderen.as.client.common.be.VirtualActionSequence;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.TranslationGroup;
import com.garderen.as.server.persist.Repository;

public class SynchronizeVASBuilder {

    /**
     * Runs the job and returns its id. The targets are the given items, or, when none are given, the other
     * members of the source's translation family.
     */
    public static String synchronizeTranslation(String sourceId, String[] targetIds, boolean pushChannels,
            boolean pushCategories, boolean pushScheduledDates, String[] pushAttributes, int chunkSize,
            int chunkInterval) throws ASException {
        String vasId = VirtualActionSequence.generateId();
        ManagedObject source = find(sourceId);
        if (!(source instanceof ContentItem)) {
            throw new ApplicationException("No content item " + sourceId);
        }
        List<String> targets = new ArrayList<String>();
        if (targetIds != null) {
            targets.addAll(Arrays.asList(targetIds));
        } else {
            TranslationGroup group = TranslationGroup.findByMember(source.getContentManagementId());
            for (TranslationGroupMember member : group == null ? new ArrayList<TranslationGroupMember>()
                    : group.getMembers()) {
                if (!member.getContentManagementId().getId().equals(sourceId)) {
                    targets.add(member.getContentManagementId().getId());
                }
            }
        }
        ContentItem from = (ContentItem) source;
        List<String> messages = new ArrayList<String>();
        int succeeded = 0;
        for (String targetId : targets) {
            ManagedObject target = find(targetId);
            if (!(target instanceof ContentItem)) {
                messages.add("No content item " + targetId);
                continue;
            }
            ContentItem to = (ContentItem) target;
            try {
                if (pushChannels) {
                    Object[] channels = from.getChannelAssociations();
                    to.setChannelAssociations(Arrays.copyOf(channels, channels.length, ChannelRef[].class));
                }
                if (pushCategories) {
                    to.setTaxonomyClassifications(from.getTaxonomyClassifications());
                }
                if (pushScheduledDates) {
                    to.setPublishDate(from.getPublishDate());
                    to.setUnpublishDate(from.getUnpublishDate());
                }
                for (int i = 0; pushAttributes != null && i < pushAttributes.length; i++) {
                    to.setAttributeValue(pushAttributes[i], from.getAttributeValue(pushAttributes[i]));
                }
                to.commit();
                succeeded++;
                messages.add("Synchronized " + targetId + " with " + sourceId);
            } catch (ASException | RemoteException e) {
                messages.add("Failed to synchronize " + targetId + ": " + e.getMessage());
            }
        }
        Map<String, Object> report = new LinkedHashMap<String, Object>();
        report.put("vasId", vasId);
        report.put("displayName", "Synchronize translations");
        report.put("status", "COMPLETED");
        report.put("endTime", new Date());
        report.put("total", Integer.valueOf(targets.size()));
        report.put("succeeded", Integer.valueOf(succeeded));
        report.put("failed", Integer.valueOf(targets.size() - succeeded));
        report.put("messages", messages);
        Repository.recordJob(report);
        return vasId;
    }

    private static ManagedObject find(String id) throws ASException {
        return ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(id));
    }
}
