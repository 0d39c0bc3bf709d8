/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.be.translate.TranslationVASBuilder):
 * the host program can't be had here. The background job creating translations of content items: it runs
 * at once, creating for each item and language a translation in the item's family (skipping languages the
 * family has already), and records its report.
 */
package com.garderen.as.client.common.be.translate;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.garderen.as.client.common.be.VirtualActionSequence;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.TranslationGroup;
import com.garderen.as.server.persist.Repository;

public class TranslationVASBuilder {

    /** Runs the job and returns its id; its report tells what was created. */
    public static String createNewTranslations(String[] ids, String[] languageIds, boolean launchWorkflow,
            int chunkSize, int chunkInterval) throws ASException {
        String vasId = VirtualActionSequence.generateId();
        Map<String, Object> report = new LinkedHashMap<String, Object>();
        List<String> messages = new ArrayList<String>();
        report.put("vasId", vasId);
        report.put("displayName", "Create translations");
        report.put("startTime", new Date());
        int total = 0;
        int succeeded = 0;
        for (String id : ids) {
            for (String languageId : languageIds) {
                total++;
                AsLocaleRef locale = new AsLocaleRef(languageId);
                try {
                    ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(id));
                    if (mo == null) {
                        messages.add("No item " + id);
                    } else if (locale.equals(mo.getLocale()) || (mo.getTranslationGroupId() != null
                            && !TranslationGroup.getTranslationsByLocale(mo.getTranslationGroupId(), locale).isEmpty())) {
                        messages.add(mo.getName() + " has a translation in " + languageId + " already");
                    } else {
                        ContentItem translation = ContentItem.prepareTranslation(mo.getContentManagementId(), locale);
                        translation.commit();
                        succeeded++;
                        messages.add("Created " + translation.getContentManagementId().getId() + " from " + id
                                + " in " + languageId);
                    }
                } catch (ASException e) {
                    messages.add("Failed to translate " + id + " into " + languageId + ": " + e.getMessage());
                }
            }
        }
        report.put("launchWorkflow", Boolean.valueOf(launchWorkflow));
        report.put("total", Integer.valueOf(total));
        report.put("succeeded", Integer.valueOf(succeeded));
        report.put("failed", Integer.valueOf(total - succeeded));
        report.put("status", "COMPLETED");
        report.put("endTime", new Date());
        report.put("messages", messages);
        Repository.recordJob(report);
        return vasId;
    }
}
