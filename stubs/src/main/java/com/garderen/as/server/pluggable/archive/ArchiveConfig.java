/*
 * Stand-in for the content server's pluggable archive (com.garderen.as.server.pluggable.archive.ArchiveConfig):
 * which object types an archive instance offers for search. The host program can't be had here. With
 * searchDefault on, every type is searchable unless listed with search off; with it off, only the
 * listed types with search on are.
 */
package com.garderen.as.server.pluggable.archive;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;

public class ArchiveConfig {
    private final boolean searchDefault;
    private final Map<String, ArchiveConfig.ObjectType> objectTypes = new LinkedHashMap<String, ArchiveConfig.ObjectType>();

    ArchiveConfig(boolean searchDefault, JSONArray types) {
        this.searchDefault = searchDefault;
        for (int i = 0; types != null && i < types.length(); i++) {
            JSONObject type = types.getJSONObject(i);
            objectTypes.put(type.getString("name"), new ObjectType(type.getString("name"), type.optBoolean("search", true)));
        }
    }

    /** The listed object types, by XML name ("StaticFile" for files). */
    public Map<String, ArchiveConfig.ObjectType> getObjectTypes() throws ASException, ApplicationException, ValidationException {
        return Collections.unmodifiableMap(objectTypes);
    }

    public boolean isSearchDefault() throws ASException, ApplicationException, ValidationException {
        return searchDefault;
    }

    public static class ObjectType {
        private final String name;
        private final boolean search;

        ObjectType(String name, boolean search) {
            this.name = name;
            this.search = search;
        }

        public String getName() throws ASException, ApplicationException, ValidationException {
            return name;
        }

        public boolean isSearch() throws ASException, ApplicationException, ValidationException {
            return search;
        }
    }
}
