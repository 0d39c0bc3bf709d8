/*
 * Holds the data that transports set on one action call, as a mutable bean. Attributes live in a
 * Properties object, and the batch cache in a plain map; either can be swapped through its setter.
 * Locale and time zone are worked out on each call from the context, with default fallbacks.
 * getOutputAttributes echoes the id back on each response.
 */
package com.garderen.ui.core.request;

import com.garderen.ui.core.UIException;
import com.garderen.ui.service.Service;
import com.garderen.ui.util.LocaleUtil;
import com.garderen.ui.util.StringUtil;
import com.garderen.ui.util.TimeZoneUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;

/**
 * The request built by the transports, holding what they set.
 */
public class BasicRequest implements Request {

    protected static final String DEFAULT_RESPONSE_DATA_FORMAT = "default";

    /**
     * Stamped when the object is constructed, not when a transport fills it, and final, so no
     * setter can move it.
     */
    protected final long createTime = System.currentTimeMillis();
    protected Context context = new BasicContext();
    protected Properties properties = new Properties();
    /**
     * Each request starts with its own empty map. setCache swaps in another map, which is how
     * several requests can come to share one cache.
     */
    protected Map<Object, Object> cache = new HashMap<Object, Object>();
    protected Service service = null;
    protected String id = null;
    protected String actionKey = null;
    protected String method = null;
    protected String responseDataFormat = null;
    protected boolean strict = false;
    protected String strictMethod = null;
    protected String httpMethod = null;
    protected String version = null;

    public BasicRequest() {
    }

    public String getAttribute(String name) throws UIException {
        return this.properties.getProperty(name);
    }

    public boolean hasAttribute(String name) {
        return this.properties.containsKey(name);
    }

    public Map<String, String> getAttributes() {
        Map<String, String> attributes = new HashMap<String, String>();
        // stringPropertyNames also includes names from the Properties' defaults and skips
        // non-String entries. The result is a new HashMap, so changing it does not touch the
        // request, and it keeps no order.
        for (String name : this.properties.stringPropertyNames()) {
            attributes.put(name, this.properties.getProperty(name));
        }
        return attributes;
    }

    public void setAttribute(String name, String value) {
        // Properties is a Hashtable and rejects null values, so null is mapped to removing the
        // name.
        if (null == value) {
            this.properties.remove(name);
        } else {
            this.properties.setProperty(name, value);
        }
    }

    public Properties getProperties() {
        return this.properties;
    }

    public void setProperties(Properties properties) {
        // The given object is kept as it is, so later changes made through that reference show up
        // in the request's attributes.
        this.properties = properties;
    }

    public Context getContext() {
        return this.context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Locale getLocale() {
        Locale locale = LocaleUtil.getLocale(this.context);
        // The service's HTTP request is consulted only when both the service and its request are
        // set; otherwise the locale falls through to the JVM default.
        if (null == locale && null != this.service && null != this.service.getRequest()) {
            locale = this.service.getRequest().getLocale();
        }
        return null == locale ? Locale.getDefault() : locale;
    }

    public TimeZone getTimeZone() {
        // Unlike getLocale, there is no service fallback here: no context time zone means the JVM
        // default.
        TimeZone timeZone = TimeZoneUtil.getTimeZone(this.context);
        return null == timeZone ? TimeZone.getDefault() : timeZone;
    }

    public Service getService() {
        return this.service;
    }

    public void setService(Service service) {
        this.service = service;
    }

    public String getMethod() {
        return this.method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getActionKey() {
        return this.actionKey;
    }

    public void setActionKey(String actionKey) {
        this.actionKey = actionKey;
    }

    public String getResponseDataFormat() {
        // Whatever StringUtil.isEmpty reports as empty is replaced by "default" here, so callers
        // never see an unset format.
        return StringUtil.isEmpty(this.responseDataFormat) ? DEFAULT_RESPONSE_DATA_FORMAT
                : this.responseDataFormat;
    }

    public void setResponseDataFormat(String responseDataFormat) {
        this.responseDataFormat = responseDataFormat;
    }

    public boolean isStrict() {
        return this.strict;
    }

    public void setStrict(boolean strict) {
        this.strict = strict;
    }

    public String getStrictMethod() {
        return this.strictMethod;
    }

    public void setStrictMethod(String strictMethod) {
        this.strictMethod = strictMethod;
    }

    public String getHttpMethod() {
        return this.httpMethod;
    }

    public void setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    /**
     * Echoes the request's id, so a client can match the responses of a batch to its requests.
     */
    public Map<String, String> getOutputAttributes() {
        // LinkedHashMap keeps the id as the first entry, ahead of any entries added after it. The
        // id is put even when it is null.
        Map<String, String> attributes = new LinkedHashMap<String, String>();
        attributes.put("id", this.id);
        return attributes;
    }

    public Map<Object, Object> getCache() {
        return this.cache;
    }

    public void setCache(Map<Object, Object> cache) {
        this.cache = cache;
    }

    public void putCachedData(Object key, Object data) {
        // This writes into whatever map setCache installed, so with a shared cache the entry is
        // visible to the other requests that use it.
        this.cache.put(key, data);
    }

    public Object getCachedData(Object key) {
        return this.cache.get(key);
    }

    public <T> T getCachedData(Object key, Class<T> type) {
        Object data = this.cache.get(key);
        // isInstance is false for null, so a missing key and a wrong type both give null. For
        // example, an Integer cached under "k" and asked for as String returns null instead of
        // throwing ClassCastException.
        return type.isInstance(data) ? type.cast(data) : null;
    }

    public Object removeCachedData(Object key) {
        return this.cache.remove(key);
    }
}
