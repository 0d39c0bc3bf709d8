/*
 * Stand-in for the content server's storage: the one in-memory repository behind every class of the
 * client API stand-in (the host program can't be had here). Objects are kept by id; the server's
 * current user is the signed-in user of the request being served; server-side jobs are recorded.
 */
package com.garderen.as.server.persist;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import java.io.InputStream;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONObject;
import org.json.JSONTokener;

public final class Repository {

    private static final Map<String, Object> objects = new LinkedHashMap<String, Object>();

    private static final List<Object> jobs = new ArrayList<Object>();

    private static final ThreadLocal<String> currentUser = new ThreadLocal<String>();

    private static JSONObject seed;

    private Repository() {
    }

    /**
     * What the server holds before any job runs: the data file named by the system property
     * garderen.server.data, else server-data.json on the classpath. Each part of the stand-in reads
     * its own section and stores the objects it makes from it.
     */
    public static synchronized JSONObject seed() {
        if (seed == null) {
            String file = System.getProperty("garderen.server.data");
            try (InputStream in = file != null ? new FileInputStream(file)
                    : Repository.class.getResourceAsStream("/server-data.json")) {
                seed = new JSONObject(new JSONTokener(in));
            } catch (IOException e) {
                throw new IllegalStateException("cannot read the server data file", e);
            }
        }
        return seed;
    }

    /** A new content management id: 36 hex digits and the suffix RCRD, as the server's ids. */
    public static String newId() {
        return newId("RCRD");
    }

    /**
     * A new id of 40 characters: 36 hex digits and the four-character suffix that names the kind
     * of object (RCRD content managed objects, STFL static files, PROJ folders, TAXC categories,
     * WFDF workflow definitions, ____ object types).
     */
    public static String newId(String suffix) {
        return (UUID.randomUUID().toString() + UUID.randomUUID().toString()).replace("-", "").substring(0, 36) + suffix;
    }

    public static synchronized void put(String id, Object object) {
        objects.put(id, object);
    }

    public static synchronized Object get(String id) {
        return id == null ? null : objects.get(id);
    }

    public static synchronized Object remove(String id) {
        return objects.remove(id);
    }

    public static synchronized boolean contains(String id) {
        return id != null && objects.containsKey(id);
    }

    /** Every stored object of the type (subtypes included), in the order they were stored. */
    public static synchronized <T> List<T> all(Class<T> type) {
        return ofType(objects.values(), type);
    }

    /** Records a server-side job (it has finished at once) so that its status can be read. */
    public static synchronized void recordJob(Object job) {
        jobs.add(job);
    }

    public static synchronized <T> List<T> jobs(Class<T> type) {
        return ofType(jobs, type);
    }

    private static <T> List<T> ofType(Collection<Object> items, Class<T> type) {
        List<T> list = new ArrayList<T>();
        for (Object o : items) {
            if (type.isInstance(o)) {
                list.add(type.cast(o));
            }
        }
        return list;
    }

    public static void setCurrentUser(String user) {
        currentUser.set(user);
    }

    public static String getCurrentUser() {
        return currentUser.get();
    }
}
