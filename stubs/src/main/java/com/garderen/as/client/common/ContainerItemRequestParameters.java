/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ContainerItemRequestParameters):
 * request parameters of queries over a container's contents, saying whether the sub-containers, the
 * items or both are wanted (the host program can't be had here).
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

public class ContainerItemRequestParameters extends VCMObjectRequestParameters {

    ContainedResultsMode containedResultsMode = ContainedResultsMode.ALL;

    public ContainerItemRequestParameters() throws ASException, ApplicationException, AuthorizationException, ValidationException {
    }

    public void setContainedResultsMode(ContainerItemRequestParameters.ContainedResultsMode p0) throws ASException {
        change();
        containedResultsMode = p0 == null ? ContainedResultsMode.ALL : p0;
    }

    /** Which part of a container's contents a query returns. */
    public enum ContainedResultsMode {
        ALL, LEAF_ITEMS_ONLY, SUB_CONTAINERS_ONLY;
    }
}
