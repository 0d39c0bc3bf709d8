/*
 * Stand-in for the content server's client API (com.garderen.cms.client.common.SubJobState): the state of
 * the part of a job one endpoint runs, named e.g. RUNNING, SUSPENDED, COMPLETED. The host program can't
 * be had here.
 */
package com.garderen.cms.client.common;

public class SubJobState {
    private final String name;

    /** Made by the deployment services. */
    public SubJobState(String name) {
        this.name = name;
    }

    public boolean isSuspended() {
        return "SUSPENDED".equals(name);
    }
}
