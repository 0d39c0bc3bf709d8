/*
 * Stand-in for the management console's background authorization update
 * (com.garderen.as.ui.serviceprovider.managedobject.be.authz.UpdateAuthzExecutor). The host program can't
 * be had here. The update runs at once and is recorded (Repository.recordJob) as a report map: id,
 * type "UpdateAuthz", displayName, state ("COMPLETED" or "FAILED"), user, startTime, endTime, items
 * (the id of the updated object) and messages.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.authz;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.garderen.as.client.common.be.VirtualActionSequence;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.sdo.InheritanceLevelType;
import com.garderen.as.server.persist.Repository;
import com.garderen.authz.client.AccessControlList;

public class UpdateAuthzExecutor {
    /**
     * Gives the object ("_obj": a folder, site or channel) the authorized groups ("_groups") and, for a
     * folder, the ACL ("_acl"), and commits it with the inheritance level ("_inherit") so that its
     * descendants inherit them. The chunk settings of a real background run don't matter here.
     */
    public static void runBackgroundProcess(Map<String, Object> params, Locale locale) throws ASException {
        Object object = params.get("_obj");
        String[] groups = (String[]) params.get("_groups");
        InheritanceLevelType inherit = (InheritanceLevelType) params.get("_inherit");
        Map<String, Object> report = new HashMap<String, Object>();
        List<String> items = new ArrayList<String>();
        List<String> messages = new ArrayList<String>();
        report.put("vasId", VirtualActionSequence.generateId());
        report.put("type", "UpdateAuthz");
        report.put("user", Repository.getCurrentUser());
        report.put("startTime", new Date());
        report.put("items", items);
        report.put("messages", messages);
        report.put("status", "FAILED");
        try {
            if (object instanceof Project) {
                Project folder = (Project) object;
                report.put("displayName", "Update authorization of " + folder.getProjectData().getName());
                if (params.get("_acl") != null) {
                    folder.getProjectData().setAcl((AccessControlList) params.get("_acl"));
                }
                if (groups != null) {
                    folder.getProjectData().setAuthorizedGroups(groups);
                }
                folder.commit(inherit);
                items.add(folder.getProjectData().getId().getId());
            } else if (object instanceof Site) {
                Site site = (Site) object;
                report.put("displayName", "Update authorization of " + site.getName());
                ObjectOpener.setInheritanceLevel(site, inherit);
                if (groups != null) {
                    site.setAuthorizedGroups(groups);
                }
                site.commit();
                items.add(site.getContentManagementId().getId());
            } else if (object instanceof Channel) {
                Channel channel = (Channel) object;
                report.put("displayName", "Update authorization of " + channel.getName());
                ObjectOpener.setInheritanceLevel(channel, inherit);
                if (groups != null) {
                    channel.setAuthorizedGroups(groups);
                }
                channel.commit();
                items.add(channel.getContentManagementId().getId());
            } else {
                throw new ASException("No folder, site or channel to update");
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
}
