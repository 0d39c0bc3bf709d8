/*
 * Stand-in for the content server's archive logic (com.garderen.as.server.logic.archive.ArchiveUtil): the
 * configured archive instances and the versions they keep. The host program can't be had here. The
 * instances are loaded once from the "archives" section of the server data file into the repository.
 */
package com.garderen.as.server.logic.archive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import com.garderen.as.client.common.IArchiveItem;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.as.server.persist.Repository;
import com.garderen.as.server.pluggable.archive.ArchiveItem;
import com.garderen.as.server.pluggable.archive.ArchiveProperties;
import com.garderen.as.server.pluggable.archive.ArchiveResults;
import com.garderen.config.client.common.ConfigException;

public class ArchiveUtil {
    private static final String KEY = "Archive/";
    private static boolean loaded;

    private static synchronized void ensureLoaded() {
        if (!loaded) {
            JSONArray archives = Repository.seed().optJSONArray("archives");
            for (int i = 0; archives != null && i < archives.length(); i++) {
                ArchiveProperties archive = new ArchiveProperties(archives.getJSONObject(i));
                Repository.put(KEY + archive.getName(), archive);
            }
            loaded = true;
        }
    }

    /**
     * Searches the archive: the versions it keeps that match the query (its filters on the archived
     * attributes, the words of its text in the title), in the query's sort order.
     */
    public static ArchiveResults execute(ArchiveProperties archive, SearchQuery query, RequestParameters parameters)
        throws ApplicationException, AuthorizationException, ValidationException {
        List<IArchiveItem> results = query.getData().select(archive.getItems());
        return new ArchiveResults(results, results.size());
    }

    /** The versions of the item the archive keeps, by version number (newest first if newestFirst). */
    public static List<IArchiveItem> getAllArchiveVersions(ArchiveProperties archive, ManagedObjectVCMRef ref,
        boolean newestFirst) throws ApplicationException, AuthorizationException, ValidationException, ConfigException {
        if (archive == null) {
            throw new ConfigException("No such archive instance");
        }
        List<IArchiveItem> versions = new ArrayList<IArchiveItem>();
        for (ArchiveItem item : archive.getItems()) {
            if (ref.getId().equals(item.getAttributes().getId())) {
                versions.add(item);
            }
        }
        Comparator<IArchiveItem> byVersion =
            Comparator.comparing(v -> ((ArchiveItem) v).getAttributes().getELVersionNumber());
        versions.sort(newestFirst ? byVersion.reversed() : byVersion);
        return versions;
    }

    /** The version of the archive's id, or null; it holds every rendition the archive kept of it. */
    public static IArchiveItem getArchiveVersion(ArchiveProperties archive, String archiveItemId, List<String> formats)
        throws ApplicationException, AuthorizationException, ValidationException {
        if (archive == null) {
            throw new ApplicationException("No such archive instance");
        }
        for (ArchiveItem item : archive.getItems()) {
            if (item.getAttributes().getELItemId().equals(archiveItemId)) {
                return item;
            }
        }
        return null;
    }

    /** The archive instances by name (a name is also the instance's id). */
    public static Map<String, ArchiveProperties> getArchives() {
        ensureLoaded();
        Map<String, ArchiveProperties> archives = new LinkedHashMap<String, ArchiveProperties>();
        for (ArchiveProperties archive : Repository.all(ArchiveProperties.class)) {
            archives.put(archive.getName(), archive);
        }
        return archives;
    }

    /** The mime types archived renditions can be viewed in, over all instances (a new list each call). */
    public static List<String> getMimeTypes() {
        List<String> types = new ArrayList<String>();
        for (ArchiveProperties archive : getArchives().values()) {
            for (String type : archive.getMimeTypes()) {
                if (!types.contains(type)) {
                    types.add(type);
                }
            }
        }
        return types;
    }
}
