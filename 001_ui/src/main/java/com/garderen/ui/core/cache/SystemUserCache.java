package com.garderen.ui.core.cache;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.service.request.RequestService;
import com.garderen.ui.service.session.SessionService;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Level;

/**
 * Per-session cache of arbitrary objects, keyed by the active user name plus a prefix of the
 * session ID. Every access needs a request with an active user; otherwise the call logs an error
 * and stores or returns nothing.
 */
public class SystemUserCache implements UserCache {
    protected final ContextLogger log = ContextLogger.getLogger(getClass());

    /**
     * Length of the session-ID prefix appended to the user name. Only IDs longer than this are
     * used. A 70-character ID contributes its first 63 characters; a 63-character ID contributes
     * none.
     */
    protected static final int WEBLOGIC_SESSION_ID_SHARED_VALUE_END_INDEX = 63;

    // User attribute key
    protected static final String USER_ATTRIBUTE_KEY = "com.garderen.ui.core.cache.UserCache.user";

    // Cache map - maps user to user's cache
    protected final Map<String, Map<Object, Object>> userCache = new HashMap<String, Map<Object, Object>>();

    /**
     * Store the specified object in the cache using the key as the lookup value.
     * 
     * @param request Request making this request
     * @param key Key for lookup
     * @param value Value to store in cache
     */
    public void put(RequestService request, Object key, Object value) {
        // Check if there is a user
        if (null == request || null == request.getActiveUserName()) {
            if (log.isErrorEnabled()) {
                log.error("Put failed, no user in request");
            }
            return;
        }

        // Generate unique ID
        String uniqueId = getUniqueId(request);

        // Tag this session
        if (!tagSession(request, uniqueId)) {
            // Without a session there is nowhere to record the ID that cleanUp needs, so nothing
            // is stored.
            return;
        }

        // Get cache
        Map<Object, Object> cache = getCache(uniqueId);

        // Store value in cache
        cache.put(key, value);
    }

    /**
     * Get an object from the cache using the key as the lookup value.
     * 
     * @param request Request making this request
     * @param key Key for lookup
     * @return Object from the cache for the key, null if not found
     */
    public Object get(RequestService request, Object key) {
        // Check if there is a user
        if (null == request || null == request.getActiveUserName()) {
            if (log.isErrorEnabled()) {
                log.error("Get failed, no user in request");
            }
            return null;
        }

        // Generate unique ID
        String uniqueId = getUniqueId(request);

        // Tag this session
        if (!tagSession(request, uniqueId)) {
            return null;
        }

        // Get cache
        Map<Object, Object> cache = getCache(uniqueId);

        // Return value from cache
        return cache.get(key);
    }

    /**
     * Convenience method to get the object and cast it in the process.
     * 
     * @param request Request making this request
     * @param key Key for lookup
     * @param type Class of object
     * @param <T> The type of object to return
     * @return Object from the cache for the key, null if not found
     */
    public <T> T get(RequestService request, Object key, Class<T> type) {
        // Get the object
        Object object = get(request, key);

        // Check if null
        if (null == object) {
            // Null covers both a missing key and a key stored with a null value.
            return null;
        }

        // Check that object could be assigned to the type
        if (type.isInstance(object)) {
            // A value of another type is logged and reported as null, but it stays in the cache.
            return type.cast(object);
        }

        // Did not find the correct instance
        if (log.isEnabledFor(Level.ERROR)) {
            log.error("Found wrong object for key: " + key);
            log.error("--- Found: " + object.getClass().getName());
            log.error("--- Wanted: " + type.getName());
        }
        return null;
    }

    /**
     * Remove the object identified by the lookup value.
     * 
     * @param request Request making this request
     * @param key Key for lookup
     * @return Object from the cache for the key, null if not found
     */
    public Object remove(RequestService request, Object key) {
        // Check if there is a user
        if (null == request || null == request.getActiveUserName()) {
            if (log.isErrorEnabled()) {
                log.error("Remove failed, no user in request");
            }
            return null;
        }

        // Generate unique ID
        String uniqueId = getUniqueId(request);

        // Tag this session
        if (!tagSession(request, uniqueId)) {
            return null;
        }

        // Get cache
        Map<Object, Object> cache = getCache(uniqueId);

        // Return and remove from cache
        return cache.remove(key);
    }

    /**
     * Convenience method to get the object and cast it in the process.
     * 
     * @param request Request making this request
     * @param key Key for lookup
     * @param type Class of object
     * @param <T> The type of object to return
     * @return Object from the cache for the key, null if not found
     */
    public <T> T remove(RequestService request, Object key, Class<T> type) {
        // Get the object
        Object object = remove(request, key);

        // Check if null
        if (null == object) {
            return null;
        }

        // Check that object could be assigned to the type
        if (type.isInstance(object)) {
            // The value has already been removed here, so a value of the wrong type is dropped
            // from the cache and null is returned.
            return type.cast(object);
        }

        // Did not find the correct instance
        if (log.isEnabledFor(Level.ERROR)) {
            log.error("Found wrong object for key: " + key);
            log.error("--- Found: " + object.getClass().getName());
            log.error("--- Wanted: " + type.getName());
        }
        return null;
    }

    /**
     * Cleansup any memory from cache data at logout time.
     * 
     * @param session Session service object
     */
    public synchronized void cleanUp(SessionService session) {
        // Check session
        if (null == session) {
            return;
        }

        // Get user name
        String user = (String)session.getAttribute(USER_ATTRIBUTE_KEY);

        // Check user
        if (null == user) {
            // The attribute holds the last unique ID written by tagSession. Only that
            // user-and-session cache is removed; caches for other sessions of the same user
            // remain.
            return;
        }

        // Check cache
        if (!userCache.containsKey(user)) {
            return;
        }

        // Remove cache
        if (log.isDebugEnabled()) {
            log.debug("Removing cache for user: " + user);
        }
        userCache.remove(user);
    }

    /***********************************************************************************************
     * HELPER METHODS
     **********************************************************************************************/

    /**
     * Helper method to tag the session with the unique generated session for the active user. This
     * method will be called prior to any "get" calls.
     * 
     * @param request Request making this request
     * @param uniqueId User name with session ID
     * @return true if no errors
     */
    protected boolean tagSession(RequestService request, String uniqueId) {
        // Check session
        SessionService session = (null == request ? null : request.getSession());
        if (null == session) {
            if (log.isErrorEnabled()) {
                log.error("Unable to tag session for user: " + uniqueId);
            }
            return false;
        }

        // Set attribute
        session.setAttribute(USER_ATTRIBUTE_KEY, uniqueId);
        // The attribute is overwritten on every access, so the session always names the most
        // recent unique ID, which is the one cleanUp removes.
        return true;
    }

    /**
     * Get the cache for the user. Create it if necessary.
     * 
     * @param uniqueId User name with session ID
     * @return Cache
     */
    @SuppressWarnings("unchecked")
    protected synchronized Map<Object, Object> getCache(String uniqueId) {
        // Put, get and remove all come through here. Even a get or remove on a new ID leaves an
        // empty map behind until cleanUp.
        Map<Object, Object> cache = userCache.get(uniqueId);
        if (null == cache) {
            cache = Collections.synchronizedMap(new HashMap());
            userCache.put(uniqueId, cache);
        }
        return cache;
    }

    /**
     * Get the unique ID from the request object. Append the user name with the session ID using a
     * hyphen. If the session ID could not be found then use user name only.
     * 
     * @param request Request making this request
     * @return User name with session ID
     */
    protected String getUniqueId(RequestService request) {
        StringBuilder uniqueId = new StringBuilder(request.getActiveUserName());
        String sessionId = (null == request.getSession() ? null : request.getSession().getId());
        // The user name alone becomes the key when the session ID is null or not longer than the
        // prefix, so all such sessions of one user share one cache. For example, user "user1" with
        // a 70-character ID gives "user1-" followed by the ID's first 63 characters.
        if (null != sessionId && sessionId.length() > WEBLOGIC_SESSION_ID_SHARED_VALUE_END_INDEX) {
            uniqueId.append("-").append(sessionId.substring(0, WEBLOGIC_SESSION_ID_SHARED_VALUE_END_INDEX));
        } else {
            if (log.isErrorEnabled()) {
                log.error("Unable to create unique user name with session id");
            }
        }
        return uniqueId.toString();
    }
}
