/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.SearchResultMetaData): one
 * attribute of a search result, by its search name (the host program can't be had here).
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;

public class SearchResultMetaData {

    private final String name;
    private final Object value;

    SearchResultMetaData(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() throws ApplicationException {
        return name;
    }

    public Object getValue() throws ApplicationException {
        return value;
    }
}
