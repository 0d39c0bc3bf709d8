/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.wrapper.FileWrapperManager): the host program can't be had here.
 * Hands out the wrapped files of objects (see WrappedFileResolver) and the server's image for a
 * kind of object. Files are served under the URL path prefix garderen.wrapper.urlPathPrefix ("/files/").
 */
package com.garderen.as.client.common.wrapper;

import java.util.Locale;

import com.garderen.as.client.exception.ASException;

public class FileWrapperManager {
    private static final FileWrapperManager INSTANCE = new FileWrapperManager();

    public static FileWrapperManager getInstance() throws ASException {
        return INSTANCE;
    }

    public String getDefaultUrlPathPrefix() throws ASException {
        return System.getProperty("garderen.wrapper.urlPathPrefix", "/files/");
    }

    /** The thumbnail of the object with the id, or null when it has none. */
    public WrappedFile getThumbnail(String id) throws ASException {
        return getWrappedFile(WrappedFileType.THUMBNAIL, id);
    }

    /** The image of a kind of object (e.g. ThumbnailClass.CATEGORY): "category.png". */
    public WrappedFile getTypeScopedThumbnail(Object thumbnailClass) throws ASException {
        return new WrappedFile(String.valueOf(thumbnailClass).toLowerCase(Locale.ENGLISH) + ".png", null, null);
    }

    /** The object's file in the role (a WrappedFileType or its name), or null. */
    public WrappedFile getWrappedFile(Object type, String id) throws ASException {
        WrappedFileResolver resolver = WrappedFileResolver.getInstance(id);
        return resolver == null ? null : resolver.getWrappedFile(WrappedFileType.getInstance(String.valueOf(type)));
    }

    public WrappedFile getWrappedFileForFormat(Object type, String id, String format) throws ASException {
        WrappedFileResolver resolver = WrappedFileResolver.getInstance(id);
        return resolver == null ? null
                : resolver.getWrappedFileForFormat(WrappedFileType.getInstance(String.valueOf(type)), format);
    }
}
