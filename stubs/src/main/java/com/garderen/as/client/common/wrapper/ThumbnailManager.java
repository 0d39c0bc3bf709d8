/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.wrapper.ThumbnailManager): the host program can't be had here.
 * The URIs the server renders thumbnails at: PREFIX + size + "/" + the file's source id (or name) +
 * "." + extension, with PREFIX "thumbnail/", size "m" and extension "png" when not given.
 */
package com.garderen.as.client.common.wrapper;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;

public class ThumbnailManager {
    private static final String PREFIX = "thumbnail/";
    private static final ThumbnailManager INSTANCE = new ThumbnailManager();

    public static ThumbnailManager getInstance() throws ApplicationException {
        return INSTANCE;
    }

    /** The URI of the file's thumbnail, or null when there is no file. */
    public String getUri(WrappedFile file, String size, String ext) throws ASException {
        if (file == null) {
            return null;
        }
        String name = file.getSourceId() != null ? file.getSourceId() : file.getName().replaceFirst("\\.[^.]*$", "");
        return uri(name, size, ext);
    }

    /** The URI of the object's thumbnail (medium size unless given), with its prefix. */
    public ThumbnailManager.Uri getUriPrefix(ManagedObjectVCMRef ref, Object size) throws ApplicationException {
        return new Uri(uri(ref == null ? null : ref.getId(), size == null ? null : size.toString(), null));
    }

    private static String uri(String name, String size, String ext) {
        return PREFIX + (size == null ? "m" : size) + "/" + name + "." + (ext == null ? "png" : ext);
    }

    /** A thumbnail URI; its string form is the whole URI, its prefix the part all thumbnail URIs share. */
    public static class Uri {
        private final String uri;

        public Uri(String uri) {
            this.uri = uri;
        }

        public String getPrefix() {
            return PREFIX;
        }

        /** The URI itself (callers keep it as the thumbnail's URI object). */
        public ThumbnailManager.Uri getUri() throws ApplicationException {
            return this;
        }

        @Override
        public String toString() {
            return uri;
        }
    }
}
