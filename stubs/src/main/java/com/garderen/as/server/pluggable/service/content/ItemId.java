/*
 * Stand-in for the content server's pluggable services (com.garderen.as.server.pluggable.service.content.ItemId):
 * the id of a node or item of a content provider: the provider's code, the item's type code and its
 * path. The host program can't be had here. Its string form is "provider|type|path"; a provider's root
 * ("/") leaves the type out: "provider||/".
 */
package com.garderen.as.server.pluggable.service.content;

import com.garderen.as.server.pluggable.service.Code;

public class ItemId {
    private final Code provider;
    private final Code type;
    private final String path;

    public ItemId(Code provider, Code type, String path) {
        this.provider = provider;
        this.type = type;
        this.path = path;
    }

    /** The id of the string form, or null when it isn't one. */
    public static ItemId fromString(String id) {
        String[] parts = id == null ? new String[0] : id.split("\\|", 3);
        if (parts.length < 3) {
            return null;
        }
        try {
            return new ItemId(new Code(Integer.parseInt(parts[0])),
                parts[1].length() == 0 ? null : new Code(Integer.parseInt(parts[1])), parts[2]);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public Code getProviderCode() {
        return provider;
    }

    String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return provider + "|" + ("/".equals(path) || type == null ? "" : type.toString()) + "|" + path;
    }
}
