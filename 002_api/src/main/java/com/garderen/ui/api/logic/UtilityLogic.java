package com.garderen.ui.api.logic;

import com.garderen.ui.core.UIException;

import java.util.Map;

/**
 * Provides utility methods for generic tasks
 */
public interface UtilityLogic {
    /**
     * locallink
     * @param requestURL
     * @param requestURI
     * @param queryString
     * @throws com.garderen.ui.core.UIException
     */
    public Map<String, Object> getLinkComponents(String requestURL, String requestURI, String queryString) throws UIException;
}
