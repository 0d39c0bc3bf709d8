/*
 * Stand-in for the content server's client API (com.garderen.cms.client.common.WfState): the state of a
 * workflow process or activity. The host program can't be had here.
 */
package com.garderen.cms.client.common;

public enum WfState {
    CLOSED, CLOSED_ABORTED, CLOSED_COMPLETED, CLOSED_TERMINATED, OPEN, OPEN_NOT_RUNNING, OPEN_NOT_RUNNING_NOT_STARTED, OPEN_NOT_RUNNING_SUSPENDED, OPEN_RUNNING, UNDEFINED;

    public boolean isClosedAborted() {
        return this == CLOSED_ABORTED;
    }

    public boolean isClosedCompleted() {
        return this == CLOSED_COMPLETED;
    }

    public boolean isClosedTerminated() {
        return this == CLOSED_TERMINATED;
    }

    public boolean isOpen() {
        return name().startsWith("OPEN");
    }
}
