/*
 * Stand-in for the content server's pluggable archive (com.garderen.as.server.pluggable.archive.ArchiveProperties):
 * one configured archive instance with its configuration and the versions it keeps. The host program
 * can't be had here. Instances come from the "archives" section of the server data file (ArchiveUtil).
 */
package com.garderen.as.server.pluggable.archive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;

public class ArchiveProperties {
    private final String name;
    private final ArchiveConfig config;
    private final List<String> mimeTypes = new ArrayList<String>();
    private final List<ArchiveItem> items = new ArrayList<ArchiveItem>();

    /** The archive of an entry of the "archives" section (for ArchiveUtil). */
    public ArchiveProperties(JSONObject archive) {
        name = archive.getString("name");
        config = new ArchiveConfig(archive.optBoolean("searchDefault", true), archive.optJSONArray("objectTypes"));
        JSONArray types = archive.optJSONArray("mimeTypes");
        for (int i = 0; types != null && i < types.length(); i++) {
            mimeTypes.add(types.getString(i));
        }
        JSONArray versions = archive.optJSONArray("items");
        for (int i = 0; versions != null && i < versions.length(); i++) {
            items.add(new ArchiveItem(versions.getJSONObject(i)));
        }
    }

    public ArchiveConfig getArchiveConfig() throws ASException, ApplicationException, ValidationException {
        return config;
    }

    /** The instance's name, which is also its id (for ArchiveUtil). */
    public String getName() {
        return name;
    }

    /** The mime types the archive's renditions are viewed in (for ArchiveUtil). */
    public List<String> getMimeTypes() {
        return Collections.unmodifiableList(mimeTypes);
    }

    /** The archived versions, in the order they were archived (for ArchiveUtil). */
    public List<ArchiveItem> getItems() {
        return Collections.unmodifiableList(items);
    }
}
