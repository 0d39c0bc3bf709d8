/*
 * Stand-in for the content server's client API (com.garderen.cms.client.common.CMSObjectBundleFlags):
 * which common fields a bundle is to carry. The host program can't be had here.
 */
package com.garderen.cms.client.common;

public class CMSObjectBundleFlags {
    private boolean acl;

    public CMSObjectBundleFlags() {
    }

    public void setAcl() {
        acl = true;
    }

    /** Whether the ACL was asked for (read by the workflow definition that fills the bundle). */
    public boolean hasAcl() {
        return acl;
    }
}
