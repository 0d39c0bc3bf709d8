/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.RequestParameters): how much
 * of the objects a load or query returns and which window of the results (the host program can't be
 * had here). The shared immutable presets refuse changes.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

public class RequestParameters extends AsObjectRequestParameters {

    private static ContainerItemRequestParameters fullRelation;
    private static ContainerItemRequestParameters topRelationOnly;

    boolean immutable;
    private boolean topRelation;
    private boolean loadObjectType;
    private boolean streamLobs = true;
    private DataReturnMode systemDataReturnMode = DataReturnMode.FULL;
    private DataReturnMode userDataReturnMode = DataReturnMode.FULL;
    private int beginIndex = -1;
    private int endIndex = -1;

    public RequestParameters() throws ApplicationException, AuthorizationException, ValidationException {
    }

    /** p0: whether only the top relation of each object is loaded. */
    public RequestParameters(boolean p0) throws ApplicationException, AuthorizationException, ValidationException {
        topRelation = p0;
    }

    public static synchronized ContainerItemRequestParameters getImmutableInstanceFullRelation() {
        if (fullRelation == null) {
            fullRelation = preset(false);
        }
        return fullRelation;
    }

    public static synchronized ContainerItemRequestParameters getImmutableInstanceTopRelationOnly() {
        if (topRelationOnly == null) {
            topRelationOnly = preset(true);
        }
        return topRelationOnly;
    }

    private static ContainerItemRequestParameters preset(boolean topRelation) {
        try {
            ContainerItemRequestParameters rp = new ContainerItemRequestParameters();
            ((RequestParameters) rp).topRelation = topRelation;
            rp.immutable = true;
            return rp;
        } catch (ASException e) {
            throw new IllegalStateException(e);
        }
    }

    void change() {
        if (immutable) {
            throw new UnsupportedOperationException("immutable request parameters");
        }
    }

    public boolean getTopRelationOnly() {
        return topRelation;
    }

    /** The first and last (inclusive) index of the results wanted; -1 leaves that end open. */
    public void setBeginEndIndex(int p0, int p1) throws ApplicationException, AuthorizationException, ValidationException {
        change();
        beginIndex = p0;
        endIndex = p1;
    }

    /** Used by QueryManager and SearchQuery to page the results. */
    public int getBeginIndex() {
        return beginIndex;
    }

    /** Used by QueryManager and SearchQuery to page the results. */
    public int getEndIndex() {
        return endIndex;
    }

    public void setLoadObjectType(boolean p0) throws ASException {
        change();
        loadObjectType = p0;
    }

    public void setStreamLobs(boolean p0) throws ASException {
        change();
        streamLobs = p0;
    }

    public void setSystemDataReturnMode(RequestParameters.DataReturnMode p0) throws ASException {
        change();
        systemDataReturnMode = p0;
    }

    /** Used by QueryManager: the mode each result row reports. */
    public DataReturnMode getSystemDataReturnMode() {
        return systemDataReturnMode;
    }

    public void setTopRelationOnly(boolean p0) throws ASException {
        change();
        topRelation = p0;
    }

    public void setUserDataReturnMode(RequestParameters.DataReturnMode p0) throws ASException {
        change();
        userDataReturnMode = p0;
    }

    /** Used by QueryManager: the mode each result row reports; IDENTITY leaves out the user data. */
    public DataReturnMode getUserDataReturnMode() {
        return userDataReturnMode;
    }

    /** How much data is returned: identity only, the base fields, or everything. */
    public enum DataReturnMode {
        BASE, FULL, IDENTITY;
    }
}
