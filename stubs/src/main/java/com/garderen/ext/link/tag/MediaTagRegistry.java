/*
 * Stand-in for the content server's client API (com.garderen.ext.link.tag.MediaTagRegistry): the host program can't be had here.
 * Which tag shows a media file: images get ImageTag (an <img> tag, tag type "img"); audio, video and
 * Flash get an object tag (tag type "object"); other types have no media tag.
 */
package com.garderen.ext.link.tag;

import com.garderen.as.client.common.MimetypeRegistry;
import com.garderen.as.client.exception.ASException;

public class MediaTagRegistry {
    private static final MediaTagRegistry INSTANCE = new MediaTagRegistry();

    /** The tag class of audio, video and Flash files (an <object> tag). */
    private static final class ObjectTag {
    }

    public static MediaTagRegistry getInstance() {
        return INSTANCE;
    }
    /** The tag class name for the MIME type, or null when no media tag shows it. */
    public String getTagClass(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        String type = mimeType.toLowerCase();
        if (type.startsWith("image/")) {
            return ImageTag.class.getName();
        }
        if (type.startsWith("audio/") || type.startsWith("video/") || type.equals("application/x-shockwave-flash")) {
            return ObjectTag.class.getName();
        }
        return null;
    }
    /** "img" or "object" for the file's media tag (by its extension), or null when it has none. */
    public String getTagTypeByFilePath(Object filePath) throws ASException {
        if (filePath == null) {
            return null;
        }
        String path = filePath.toString();
        String name = path.substring(path.lastIndexOf('/') + 1);
        String tagClass = name.indexOf('.') < 0 ? null : getTagClass(MimetypeRegistry.getInstance().getContentType(name));
        if (tagClass == null) {
            return null;
        }
        return ImageTag.class.getName().equals(tagClass) ? "img" : "object";
    }
}
