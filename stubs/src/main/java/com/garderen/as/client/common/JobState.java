/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.JobState): the state a
 * deployment job ended in. The host program can't be had here. A job that has been created but not
 * launched yet has no state (it is "in process").
 */
package com.garderen.as.client.common;

public enum JobState {
    DPFAILED, DPSUCCEEDED, WFCOMPLETED;
}
