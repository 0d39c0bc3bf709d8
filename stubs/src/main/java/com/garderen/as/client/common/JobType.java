/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.JobType): the kind of a
 * deployment job. The host program can't be had here.
 */
package com.garderen.as.client.common;

public enum JobType {
    PUBLISH, UNPUBLISH;

    public boolean isUnpublish() {
        return this == UNPUBLISH;
    }
}
