/*
 * Serves as a base for logic beans that are bound to one Request and read everything through it:
 * cached data, context values, locale, time zone, attributes and the Service. LogicFactory calls
 * setRequest when it creates a bean; until then the accessors return null and putCachedData does
 * nothing. The filter helpers fetch the combined Filter for a key from LogicFactory and apply it
 * with this request. The uiException helpers build localized exceptions from the bundle named by
 * getResourceBaseName.
 */
package com.garderen.ui.core.logic;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.l10n.FrameworkResource;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.service.Service;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public abstract class AbstractLogic implements Logic {

    protected final ContextLogger log = ContextLogger.getLogger(getClass());

    /**
     * Null until setRequest is called, which is why the accessors from putCachedData to getService
     * check it first.
     */
    private Request request = null;

    /**
     * Returns The base name of the corresponding resource class to use when
     * looking up message strings.
     */
    protected String getResourceBaseName() {
        // Overriding this changes which bundle every uiException helper resolves its keys from,
        // since each helper calls it anew.
        return FrameworkResource.BASE_NAME;
    }
    
    @Override
    public Request getRequest() {
        return request;
    }

    @Override
    public void setRequest(Request request) {
        this.request = request;
    }

    protected void putCachedData(Object key, Object data) {
        // Null data is dropped, so null is never cached through this method.
        if (null == data) {
            return;
        }
        if (null != request) {
            request.putCachedData(key, data);
        }
    }

    protected Object getCachedData(Object key) {
        return null == request ? null : request.getCachedData(key);
    }

    public <T> T getCachedData(Object key, Class<T> typeClass) {
        return null == request ? null : request.getCachedData(key, typeClass);
    }

    protected Object removeCachedData(Object key) {
        return null == request ? null : request.removeCachedData(key);
    }

    protected String getContextValue(String key) {
        return null == request ? null : request.getContext().get(key);
    }

    protected Locale getLocale() {
        return null == request ? null : request.getLocale();
    }

    protected TimeZone getTimeZone() {
        return null == request ? null : request.getTimeZone();
    }

    protected String getAttribute(String key) throws UIException {
        return null == request ? null : request.getAttribute(key);
    }

    protected Service getService() {
        return null == request ? null : request.getService();
    }

    protected List<Map<String, Object>> filter(String key, List<Map<String, Object>> objects,
            Filter.FilterFlag filterFlag) throws UIException {
        Filter filter = LogicFactory.getFilter(key);
        // getFilter combines every factory Filter whose supports(key) is true into one
        // MultiFilter, cached per key. The current request and flag are passed on to that filter.
        return null == filter ? objects : filter.filter(objects, getRequest(), filterFlag);
    }

    protected Map<String, Object> filter(String key, Map<String, Object> object, Filter.FilterFlag filterFlag)
            throws UIException {
        Filter filter = LogicFactory.getFilter(key);
        return null == filter ? object : filter.filter(object, getRequest(), filterFlag);
    }
    
    protected UIException uiException(String key, Throwable throwable) {
        // Passes a status of -1 when the caller gives none.
        return uiException(key, -1, throwable);
    }

    protected UIException uiException(String key, int status, Throwable throwable) {
        // Reads the locale from request directly, so setRequest must have been called before any
        // uiException helper is used.
        return UIException.create(getResourceBaseName(), request.getLocale(),
                key, status, throwable);
    }

    protected UIException uiException(String key, Object param, Throwable throwable) {
        return uiException(key, param, -1, throwable);
    }

    protected UIException uiException(String key, Object param, int status, Throwable throwable) {
        return UIException.create(getResourceBaseName(), request.getLocale(),
                key, param, status, throwable);
    }

    /**
     * The single-param and array overloads each forward with status -1 and hand the params
     * unchanged to the matching UIException.create.
     */
    protected UIException uiException(String key, Object[] params, Throwable throwable) {
        return uiException(key, params, -1, throwable);
    }

    protected UIException uiException(String key, Object[] params, int status, Throwable throwable) {
        return UIException.create(getResourceBaseName(), request.getLocale(),
                key, params, status, throwable);
    }
}
