/*
 * Stand-in for the content server's authorization logic (com.garderen.as.server.logic.common.DelegateToRoleUtil):
 * the groups an ACL lets hand roles on. The host program can't be had here. Such a group has an entry
 * that grants CapabilityLogic.AUTH_DELAGATE_TO_ROLE.
 */
package com.garderen.as.server.logic.common;

import java.util.ArrayList;
import java.util.List;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.server.logic.repository.CapabilityLogic;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.Capability;

public class DelegateToRoleUtil {

    public static String[] getAuthorizedGroups(AccessControlList acl) throws ASException {
        List<String> groups = new ArrayList<String>();
        try {
            for (AccessControlEntry entry : acl.getEntries()) {
                if (entry.getAgent() != null && entry.getAgent().isGroup()
                    && entry.isGranted(CapabilityLogic.AUTH_DELAGATE_TO_ROLE)
                    && !groups.contains(entry.getAgent().getName())) {
                    groups.add(entry.getAgent().getName());
                }
            }
        } catch (ASException e) {
            throw e;
        } catch (Exception e) {
            throw new ASException(e);
        }
        return groups.toArray(new String[groups.size()]);
    }

    /** Adds an entry granting AUTH_DELAGATE_TO_ROLE to each group. */
    public static void setAuthorizedGroups(AccessControlList acl, String[] groups) {
        for (String group : groups) {
            AccessControlEntry entry = new AccessControlEntry();
            entry.setAgent(AuthzAgent.createAsGroup(group));
            entry.addGrantedCapabilities(new Capability[] { CapabilityLogic.AUTH_DELAGATE_TO_ROLE });
            acl.addEntry(entry);
        }
    }
}
