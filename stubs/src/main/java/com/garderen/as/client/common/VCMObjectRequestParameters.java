/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.VCMObjectRequestParameters):
 * request parameters of queries over content objects (the host program can't be had here).
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ASException;

public class VCMObjectRequestParameters extends RequestParameters {

    public VCMObjectRequestParameters() throws ASException {
    }
}
