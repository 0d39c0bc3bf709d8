/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.wrapper.WrapperSettingsManager): the host program can't be had here.
 * The wrapper settings of content types (which content types wrap files). The server data declares
 * none, so no content type has valid settings and the lists are empty.
 */
package com.garderen.as.client.common.wrapper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ObjectType;

public class WrapperSettingsManager {
    private static final WrapperSettingsManager INSTANCE = new WrapperSettingsManager();

    public static WrapperSettingsManager getInstance() throws ApplicationException {
        return INSTANCE;
    }

    /** Wrapped file type name to the content types that wrap files of it. */
    public Map<String, List<ContentType>> getWrapperContentTypes(boolean valid, boolean enabled) throws ASException {
        return new LinkedHashMap<String, List<ContentType>>();
    }

    public boolean hasValidWrapperSettings(ObjectType type) throws ApplicationException {
        return false;
    }
}
