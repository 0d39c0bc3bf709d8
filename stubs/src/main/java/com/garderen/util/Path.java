/*
 * Stand-in for the content server's client API (com.garderen.util.Path): the host program can't be had here.
 * Slash-separated repository paths (placement paths, folder paths).
 */
package com.garderen.util;

import java.rmi.RemoteException;
import java.util.ArrayDeque;
import java.util.Deque;

public class Path {
    private final String path;

    public Path(String path) {
        this.path = path;
    }

    /**
     * Backslashes become slashes, repeated slashes, "." segments and a trailing slash go, ".." drops
     * the segment before it; a leading slash stays. Null gives null; ".." above the top is an error.
     */
    public static String normalize(String path) throws VgnException, RemoteException {
        if (path == null) {
            return null;
        }
        String p = path.replace('\\', '/');
        Deque<String> segments = new ArrayDeque<String>();
        for (String segment : p.split("/")) {
            if (segment.isEmpty() || ".".equals(segment)) {
                continue;
            }
            if ("..".equals(segment)) {
                if (segments.isEmpty()) {
                    throw new VgnException("Path leaves the top folder: " + path);
                }
                segments.removeLast();
            } else {
                segments.addLast(segment);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String segment : segments) {
            if (sb.length() > 0 || p.startsWith("/")) {
                sb.append('/');
            }
            sb.append(segment);
        }
        return sb.toString();
    }

    /** The last segment of the path ("/a/b/c" gives "c"); "" for the top or an empty path. */
    public String getTerminalPath() {
        String p = path == null ? "" : path.replace('\\', '/');
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.substring(p.lastIndexOf('/') + 1);
    }
}
