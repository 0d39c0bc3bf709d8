/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ExcludedJobItemProp):
 * properties that select excluded job items (JobReport.getExcludedItems). The host program can't be
 * had here.
 */
package com.garderen.as.client.common;

public class ExcludedJobItemProp {
    /** Selects the excluded items that stop the job. */
    public static final String FATAL = "FATAL";
}
