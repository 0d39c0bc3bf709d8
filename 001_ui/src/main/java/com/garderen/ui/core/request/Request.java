package com.garderen.ui.core.request;

import com.garderen.ui.core.UIException;
import com.garderen.ui.service.Service;

import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;

/**
 * One call to an action. An HTTP request may carry a batch of them. A request names its action and
 * method and holds its attributes (the parameters), its context and the service of the HTTP
 * request being served.
 */
public interface Request {

    /**
     * Returns the attribute's value, or null when the request has none.
     */
    public String getAttribute(String name) throws UIException;

    public boolean hasAttribute(String name);

    /**
     * Returns all attributes as a new map.
     */
    public Map<String, String> getAttributes();

    /**
     * Sets the attribute, or removes it when the value is null.
     */
    public void setAttribute(String name, String value);

    /**
     * The attributes as properties. Changes are stored back with {@link #setProperties}.
     */
    public Properties getProperties();

    public void setProperties(Properties properties);

    public Context getContext();

    /**
     * The locale from the context's "locale" value, else the HTTP request's locale, else the
     * default locale.
     */
    public Locale getLocale();

    /**
     * The time zone from the context's "timeZone" value, else the default time zone.
     */
    public TimeZone getTimeZone();

    public Service getService();

    public void setService(Service service);

    public String getMethod();

    public void setMethod(String method);

    public String getActionKey();

    /**
     * The response bean key for the data; "default" when the request names none.
     */
    public String getResponseDataFormat();

    /**
     * True for REST (OTAG) requests, whose actions and methods are looked up under strict keys.
     */
    public boolean isStrict();

    public String getStrictMethod();

    public String getHttpMethod();

    public String getVersion();

    public String getId();

    /**
     * Milliseconds since the epoch at which the request was created.
     */
    public long getCreateTime();

    /**
     * Attributes written on each response to this request, such as its id.
     */
    public Map<String, String> getOutputAttributes();

    /**
     * The cache shared by the requests of one batch.
     */
    public Map<Object, Object> getCache();

    public void setCache(Map<Object, Object> cache);

    public void putCachedData(Object key, Object data);

    public Object getCachedData(Object key);

    /**
     * Returns the cached data if it is of the type, else null.
     */
    public <T> T getCachedData(Object key, Class<T> type);

    public Object removeCachedData(Object key);
}
