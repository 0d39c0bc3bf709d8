/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.MimetypeRegistry): the host program can't be had here.
 * The file extensions the server knows and their mime types.
 */
package com.garderen.as.client.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MimetypeRegistry {

    private static final MimetypeRegistry INSTANCE = new MimetypeRegistry();

    /** Mime types whose content can be compared as text/markup. */
    private static final List<String> COMPARABLE = Arrays.asList(
            "text/html", "text/plain", "text/xml", "application/xml", "application/xhtml+xml");

    private final Map<String, String> types = new LinkedHashMap<String, String>();

    private MimetypeRegistry() {
        String[][] table = {
            { "htm", "text/html" }, { "html", "text/html" }, { "txt", "text/plain" }, { "css", "text/css" },
            { "csv", "text/csv" }, { "xml", "text/xml" }, { "xhtml", "application/xhtml+xml" },
            { "js", "application/javascript" }, { "json", "application/json" }, { "pdf", "application/pdf" },
            { "zip", "application/zip" }, { "doc", "application/msword" }, { "xls", "application/vnd.ms-excel" },
            { "ppt", "application/vnd.ms-powerpoint" }, { "rtf", "application/rtf" },
            { "gif", "image/gif" }, { "jpg", "image/jpeg" }, { "jpeg", "image/jpeg" }, { "png", "image/png" },
            { "bmp", "image/bmp" }, { "svg", "image/svg+xml" }, { "ico", "image/x-icon" },
            { "mp3", "audio/mpeg" }, { "wav", "audio/x-wav" }, { "mp4", "video/mp4" }, { "mpg", "video/mpeg" },
            { "mov", "video/quicktime" }, { "swf", "application/x-shockwave-flash" },
            { "bin", "application/octet-stream" }, { "exe", "application/octet-stream" } };
        for (String[] row : table) {
            types.put(row[0], row[1]);
        }
    }

    public static MimetypeRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * The mime type of an extension ("png", ".png" or a file name "logo.png", any case);
     * application/octet-stream for one not registered, null for null.
     */
    public String getContentType(String extension) {
        if (extension == null) {
            return null;
        }
        String ext = extension.substring(extension.lastIndexOf('.') + 1).trim().toLowerCase(Locale.ENGLISH);
        String type = types.get(ext);
        return type != null ? type : "application/octet-stream";
    }

    public List<String> getRegisteredExtensions() {
        return new ArrayList<String>(types.keySet());
    }

    public boolean isMimeTypeSupportedForCompare(String mimeType) {
        return mimeType != null && COMPARABLE.contains(mimeType.trim().toLowerCase(Locale.ENGLISH));
    }
}
