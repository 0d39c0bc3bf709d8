/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ContentPattern): the base of
 * the patterns that name what a publishing job takes (the host program can't be had here). The pattern
 * holds its objects and settings in package fields for the job classes of this package.
 */
package com.garderen.as.client.common;

import java.util.ArrayList;
import java.util.List;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.Channel;

public class ContentPattern {

    /** The objects the pattern names. */
    ManagedObjectVCMRef[] refs = new ManagedObjectVCMRef[0];

    /** Whether what lies under the named objects (sub-channels, a site's channels) is taken too. */
    boolean recursive;

    ApprovalPolicy approvalPolicy;

    public void setApprovalPolicy(ApprovalPolicy p0) {
        approvalPolicy = p0;
    }

    /** What lies under the named objects when the pattern is recursive (Channel.descendantIds); else nothing. */
    List<String> descendantIds() {
        List<String> ids = new ArrayList<String>();
        if (recursive) {
            for (String id : ids()) {
                for (String under : Channel.descendantIds(id)) {
                    if (!ids.contains(under)) {
                        ids.add(under);
                    }
                }
            }
        }
        return ids;
    }

    /** Whether unapproved objects under the named ones are published too (the lenient policy, 3). */
    boolean takesUnapprovedDescendants() {
        return approvalPolicy != null && approvalPolicy.unapprovedDescendentAction == 3;
    }

    /** The ids of the objects the pattern names (content items, channels, the site), in order. */
    List<String> ids() {
        List<String> ids = new ArrayList<String>();
        for (ManagedObjectVCMRef ref : refs) {
            if (ref != null) {
                ids.add(ref.getId());
            }
        }
        return ids;
    }
}
