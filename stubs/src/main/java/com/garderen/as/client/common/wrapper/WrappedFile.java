/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.wrapper.WrappedFile): the host program can't be had here.
 * A file that stands for an object in a role (see WrappedFileType): a stored static file, or the
 * server's own image for a kind of object (type-scoped thumbnails, which have no source object).
 */
package com.garderen.as.client.common.wrapper;

import com.garderen.as.client.exception.ASException;

public class WrappedFile {
    private final String name;
    private final String placementPath;
    private final String sourceId;

    WrappedFile(String name, String placementPath, String sourceId) {
        this.name = name;
        this.placementPath = placementPath;
        this.sourceId = sourceId;
    }

    /** The file's URL: the default URL path prefix followed by its placement path. */
    public String getExternalUrl() throws ASException {
        return placementPath == null ? null
                : FileWrapperManager.getInstance().getDefaultUrlPathPrefix() + placementPath.replaceFirst("^/", "");
    }

    public String getName() throws ASException {
        return name;
    }

    public String getPlacementPath() throws ASException {
        return placementPath;
    }

    /** The file's path (its placement path, else its name). */
    public Object getSource() throws ASException {
        return placementPath != null ? placementPath : name;
    }

    /** The id of the object the file is, or null for a type-scoped file. */
    public String getSourceId() throws ASException {
        return sourceId;
    }
}
