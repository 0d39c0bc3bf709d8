package com.garderen.ui.core.cache;

import com.garderen.ui.service.request.RequestService;
import com.garderen.ui.service.session.SessionService;

/**
 * This interface is used for caching session objects across pages. The cache is keyed by a user
 * name and session ID. This will avoid cross user contamination if the cache is left dirty.
 */
public interface UserCache {

    /**
     * Store the specified object in the cache using the key as the lookup value.
     * 
     * @param request Request making this request
     * @param key Key for lookup
     * @param value Value to store in cache
     */
    void put(RequestService request, Object key, Object value);

    /**
     * Get an object from the cache using the key as the lookup value.
     * 
     * @param request Request making this request
     * @param key Key for lookup
     * @return Object from the cache for the key, null if not found
     */
    Object get(RequestService request, Object key);

    /**
     * Convenience method to get the object and cast it in the process.
     * 
     * @param request Request making this request
     * @param key Key for lookup
     * @param type Class of object
     * @param <T> The type of object to return
     * @return Object from the cache for the key, null if not found
     */
    <T> T get(RequestService request, Object key, Class<T> type);

    /**
     * Remove the object identified by the lookup value.
     * 
     * @param request Request making this request
     * @param key Key for lookup
     * @return Object from the cache for the key, null if not found
     */
    Object remove(RequestService request, Object key);

    /**
     * Convenience method to get the object and cast it in the process.
     * 
     * @param request Request making this request
     * @param key Key for lookup
     * @param type Class of object
     * @param <T> The type of object to return
     * @return Object from the cache for the key, null if not found
     */
    <T> T remove(RequestService request, Object key, Class<T> type);

    /**
     * Cleansup any memory from cache data at logout time.
     * 
     * @param session Session service object
     */
    void cleanUp(SessionService session);
}
