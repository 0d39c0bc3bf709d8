/*
 * Stand-in for the content server's client API (com.garderen.cms.client.common.EndpointJobStatus): the
 * state of one publishing endpoint for a job. The host program can't be had here.
 */
package com.garderen.cms.client.common;

import com.garderen.as.client.exception.ASException;

public class EndpointJobStatus {
    private final ObjectId epId;
    private final EpState epState;
    private final SubJobState subJobState;

    /** Made by the deployment services from the job they ran. */
    public EndpointJobStatus(ObjectId epId, EpState epState, SubJobState subJobState) {
        this.epId = epId;
        this.epState = epState;
        this.subJobState = subJobState;
    }

    public ObjectId getEpId() throws ASException {
        return epId;
    }

    public EpState getEpState() {
        return epState;
    }

    public SubJobState getSubJobState() {
        return subJobState;
    }
}
