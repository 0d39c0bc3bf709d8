/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.AsObjectRequestParameters):
 * request parameters of list queries, with the system request that says what each result row carries
 * (the host program can't be had here). The base of RequestParameters (callers hand a RequestParameters
 * on as one).
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

public class AsObjectRequestParameters {

    private final SystemRequest.SystemRequestConstruct construct = new SystemRequest.SystemRequestConstruct();

    public AsObjectRequestParameters() throws ApplicationException, AuthorizationException, ValidationException {
    }

    /** What the result rows carry; the same object for every call, so settings add up. */
    public SystemRequest.SystemRequestConstruct construct() throws ASException {
        return construct;
    }
}
