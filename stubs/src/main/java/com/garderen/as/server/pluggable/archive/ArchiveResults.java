/*
 * Stand-in for the content server's pluggable archive (com.garderen.as.server.pluggable.archive.ArchiveResults):
 * one page of an archive search and the size of the whole result. The host program can't be had here.
 */
package com.garderen.as.server.pluggable.archive;

import java.util.List;

import com.garderen.as.client.common.IArchiveItem;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

public class ArchiveResults {
    private final List<IArchiveItem> results;
    private final int totalSize;

    /** For ArchiveUtil. */
    public ArchiveResults(List<IArchiveItem> results, int totalSize) {
        this.results = results;
        this.totalSize = totalSize;
    }

    public List<IArchiveItem> getArchiveResults() throws ApplicationException, AuthorizationException, ValidationException {
        return results;
    }

    public int getTotalSize() throws ApplicationException, AuthorizationException, ValidationException {
        return totalSize;
    }
}
