/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.be.VirtualActionSequence):
 * the host program can't be had here. A background job of the server (a virtual action sequence); the
 * stand-in runs each one at once and records its report (see VirtualActionSequenceReport).
 */
package com.garderen.as.client.common.be;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.server.persist.Repository;

public class VirtualActionSequence {

    /** A new id for a background job. */
    public static String generateId() throws ASException {
        return Repository.newId();
    }
}
