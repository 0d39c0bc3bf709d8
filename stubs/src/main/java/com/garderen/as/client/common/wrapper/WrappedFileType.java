/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.wrapper.WrappedFileType): the host program can't be had here.
 * The role a wrapped file plays for an object: its thumbnail, or the file it offers for download.
 */
package com.garderen.as.client.common.wrapper;

public class WrappedFileType {
    public static final String DOWNLOADABLE = "DOWNLOADABLE";
    public static final WrappedFileType THUMBNAIL = new WrappedFileType("THUMBNAIL");
    private static final WrappedFileType DOWNLOADABLE_TYPE = new WrappedFileType(DOWNLOADABLE);

    private final String name;

    private WrappedFileType(String name) {
        this.name = name;
    }

    /** The type of that name (case ignored), or null for another name. */
    public static WrappedFileType getInstance(String name) {
        for (WrappedFileType type : new WrappedFileType[] { THUMBNAIL, DOWNLOADABLE_TYPE }) {
            if (type.name.equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return name;
    }
}
