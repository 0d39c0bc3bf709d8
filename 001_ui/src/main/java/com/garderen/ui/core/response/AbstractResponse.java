package com.garderen.ui.core.response;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.DebugUtil;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Level;

/**
 * Provides a base implementation for {@link Response}. Contains
 * common data and helper methods.
 */
public abstract class AbstractResponse implements Response
{
    /**
     * This class's logger
     */
    protected final ContextLogger log;
    
    /**
     * Root tag constant
     */
    protected static final String VUI_RESPONSE = "vuiResponse";

    /**
     * This response's request
     */
    protected Request request = null;
    
    /**
     * This response's data to be sent back to the client
     */
    protected Map<String, Object> data = null;
    
    /**
     * Creates a class specific {@link ContextLogger}
     */
    protected AbstractResponse()
    {
        // getClass() names the logger after the concrete subclass, so each response type logs
        // under its own name.
        log = ContextLogger.getLogger(getClass());
    }

    /**
     * Returns the root "vuiResponse" tag
     * 
     * @return tag which is "vuiResponse"
     * @see com.garderen.ui.core.response.Response#getTag()
     */
    @Override
    public String getTag() 
    {
        return VUI_RESPONSE;
    }
    
    /**
     * Loads data to be sent with this response to the
     * client
     * 
     * @param loadData Data to be sent to the client
     * @see com.garderen.ui.core.response.Response#load(java.util.Map)
     */
    @Override
    public void load(Map<String, Object> loadData)
    {

        // Logging happens before the null check, so null loads are logged too.
        if (log.isDebugEnabled())
        {
            DebugUtil.logMap(log, loadData, "Loading response data");
        }

        // A null map leaves any earlier data in place rather than clearing it.
        if (null == loadData)
        {
            return;
        }

        data = loadData;
    }
    
    /**
     * Returns this response's recently loaded data or if
     * there is none, returns an empty {@link Map}
     * 
     * @return The response data
     */
    @Override
    public Map<String, ?> getActionData()
    {
        // Callers get the stored map itself, not a copy. With no data they get an immutable empty
        // map.
        if (null == data)
        {
            return Collections.emptyMap();
        }
        return data;
    }

    /**
     * Sets the request that corresponds to this response
     * 
     * @param request This response's request
     */
    @Override
    public void setRequest(Request request)
    {
        this.request = request;
    }
    
    /**
     * Returns this response's {@link Request}
     * 
     * @return The associated request
     */
    @Override
    public Request getRequest()
    {
        return request;
    }

    /**
     * Gets the value associated with a particular key,
     * first checks for it in this response's data, and if
     * no value is found, attempts to find it in this response's
     * associated {@link Request}
     * 
     * @param key The key to get a value for
     * @return The value or null if none found
     */
    protected String getValue(String key)
    {
        String value = null;
        Object obj;
        
        // Response data takes precedence. A key mapped to null falls through to the request
        // attribute, the same as a missing key.
        if (null != data)
        {
            obj = data.get(key);
            if (null != obj)
            {
                value = obj.toString();
            }
        }          
        
        if (null == value)
        {
            // A failed request lookup is logged without its cause and yields null, so callers
            // cannot tell it apart from an absent key.
            try 
            {
                value = request.getAttribute(key);
            } 
            catch(UIException e) 
            {
                if (log.isEnabledFor(Level.ERROR))
                {
                    log.error("Error while trying to get request attribute value for key: " + key);
                }
            }
        }
        
        return value;
    }
    
    /**
     * Gets the output attributes of the associated {@link Request}, or an
     * empty {@link Map} if there is no request.
     * 
     * @return {@link Map} of output attributes
     */
    @Override
    public Map<String, String> getOutputAttributes()
    {
        if (null != request)
        {
            return request.getOutputAttributes();
        }
        return Collections.emptyMap();
    }
    
    /**
     * Flushes the response cache associated with the response's
     * {@link Request}
     */
    @Override
    public void cleanup()
    {
        // Nothing is flushed until a request has been bound with setRequest.
        if (null != request)
        {
            LogicFactory.flushCache(request);
        }
    }
    
    /**
     * Gets the resource base name so that l10n strings can be looked
     * up for thrown {@link UIException} objects
     * 
     * @return This class's resource base name
     */
    protected String getResourceBaseName()
    {
        // Subclasses override this to look up exception messages in their own resource bundle.
        return "com.garderen.ui.core.l10n.FrameworkResource";
    }
    
    /**
     * Creates a {@link UIException} with default request message scope and a 
     * request {@link Locale}
     * 
     * @param key {@link UIException} text
     * @param throwable {@link Throwable} responsible for this {@link UIException}
     * @return A new {@link UIException}
     */
    protected UIException uiException(String key, Throwable throwable)
    {
        // -1 marks "no HTTP status given" for every overload that omits a status.
        return uiException(key, -1, throwable);
    }

    /**
     * Creates a {@link UIException} with default request message scope and a 
     * request {@link Locale}
     * 
     * @param key {@link UIException} text
     * @param status HTTP response status code
     * @param throwable {@link Throwable} responsible for this {@link UIException}
     * @return A new {@link UIException}
     */
    protected UIException uiException(String key, int status, Throwable throwable)
    {
        // With no bound request the locale is null, and the exception is created without a request
        // locale.
        Locale locale = null == request ? null : request.getLocale();
        return UIException.create(getResourceBaseName(), locale, key, status, throwable);
    }
    
    /**
     * Creates a {@link UIException} with default request message scope and a 
     * request {@link Locale}
     * 
     * @param key {@link UIException} text
     * @param param {@link UIException} parameter
     * @param throwable {@link Throwable} responsible for this {@link UIException}
     * @return A new {@link UIException}
     */
    protected UIException uiException(String key, Object param, Throwable throwable)
    {
        return uiException(key, param, -1, throwable);
    }

    /**
     * Creates a {@link UIException} with default request message scope and a 
     * request {@link Locale}
     * 
     * @param key {@link UIException} text
     * @param param {@link UIException} parameter
     * @param status HTTP response status code
     * @param throwable {@link Throwable} responsible for this {@link UIException}
     * @return A new {@link UIException}
     */
    protected UIException uiException(String key, Object param, int status, Throwable throwable)
    {
        Locale locale = null == request ? null : request.getLocale();
        return UIException.create(getResourceBaseName(), locale, key, param, status, throwable);
    }

    /**
     * Creates a {@link UIException} with default request message scope and a 
     * request {@link Locale}
     * 
     * @param key {@link UIException} text
     * @param params {@link UIException} parameters
     * @param throwable {@link Throwable} responsible for this {@link UIException}
     * @return A new {@link UIException}
     */
    protected UIException uiException(String key, Object[] params, Throwable throwable)
    {
        return uiException(key, params, -1, throwable);
    }

    /**
     * Creates a {@link UIException} with default request message scope and a 
     * request {@link Locale}
     * 
     * @param key {@link UIException} text
     * @param params {@link UIException} parameters
     * @param status HTTP response status code
     * @param throwable {@link Throwable} responsible for this {@link UIException}
     * @return A new {@link UIException}
     */
    protected UIException uiException(String key, Object[] params, int status, Throwable throwable)
    {
        Locale locale = null == request ? null : request.getLocale();
        return UIException.create(getResourceBaseName(), locale, key, params, status, throwable);
    }
}
