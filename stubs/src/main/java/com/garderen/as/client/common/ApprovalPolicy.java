/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ApprovalPolicy): the host program can't be had here.
 * How a publishing job treats dates and unapproved items: time eligibility policy (1 honour the
 * publish/unpublish dates, 2 ignore them) and what to do with unapproved descendants.
 */
package com.garderen.as.client.common;

public class ApprovalPolicy {

    private int timeEligibilityPolicy;

    int unapprovedDescendentAction;

    public ApprovalPolicy() {
    }

    public void setTimeEligibilityPolicy(int timeEligibilityPolicy) {
        this.timeEligibilityPolicy = timeEligibilityPolicy;
    }

    public void setUnapprovedDescendentAction(int unapprovedDescendentAction) {
        this.unapprovedDescendentAction = unapprovedDescendentAction;
    }

    @Override
    public String toString() {
        return "ApprovalPolicy[timeEligibility=" + timeEligibilityPolicy + ", unapprovedDescendents="
                + unapprovedDescendentAction + "]";
    }
}
