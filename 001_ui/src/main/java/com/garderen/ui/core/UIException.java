package com.garderen.ui.core;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.global.GlobalFactory;
import com.garderen.ui.util.ResourceUtil;
import com.garderen.ui.util.StringUtil;

import java.util.Locale;

/**
 * A UIException is a localized exception for use within the UI
 * Every UIException has a status code. The class does not validate the code in any way. It 
 * is up to the consumer to assign it a meaning. When no status is given the status is
 * UNKNOWN_STATUS_CODE.
 */
public class UIException extends Exception {
    private static final long serialVersionUID = 6681176735351813564L;

    /**
     * Returns the first non-null localized message found walking down the cause chain
     * @param t The throwable
     * @return The localized message found
     */
    public static String getLocalizedMessage(Throwable t) {
        // Walks down the causes until one has a message. Returns "" rather than null when none has
        // one, including for a null throwable.
        String msg = null;
        while(null == msg && null != t) {
            msg = t.getLocalizedMessage();
            t = t.getCause();
        }
        if(null == msg) return "";
        return msg;
    }

    /**
     * Returns the localized message at the root of the exception
     * @param t The throwable
     * @return The localized root message found
     */
    public static String getRootLocalizedMessage(Throwable t) {
        // A throwable without any cause yields "", not its own message. Only the deepest cause's
        // message is returned, and that may be null.
        if(null == t) return "";
        Throwable tNew = null;
        while(t.getCause() != null) {
            tNew = t.getCause();
          t = tNew;
        }
        if(null == tNew) return "";
        return tNew.getLocalizedMessage();
    }

    /**
     * Taken from getClass(), so a subclass logs under its own class.
     */
    protected final ContextLogger log;

    /**
     * Creates a new UIException <br>
     * @param baseName resource Name
     * @param locale locale
     * @param key key
     * @param throwable throwable
     * @return a new UIException that will return UNKNOWN_STATUS_CODE when calling getStatus()
     */
    public static UIException create(String baseName,Locale locale,String key,Throwable throwable) {
        return create(baseName,locale,key,null,UIException.UNKNOWN_STATUS_CODE,throwable);
    }

    /**
     * Creates a new UIException <br>
     * @param baseName resource Name
     * @param locale locale
     * @param key key
     * @param status status
     * @param throwable throwable
     * @return a new UIException that will return the status code provided when status is asked from
     * an outside source. 
     */
    public static UIException create(String baseName,Locale locale,String key,int status,Throwable throwable) {
        return create(baseName,locale,key,null,status,throwable);
    }

    /**
     * Creates a new UIException <br>
     * @param baseName resource Name
     * @param locale locale
     * @param key key
     * @param param param
     * @param throwable throwable
     * @return a new UIException that will return UNKNOWN_STATUS_CODE when calling getStatus()
     */
    public static UIException create(String baseName,Locale locale,String key,Object param,Throwable throwable) {
        return create(baseName,locale,key,param,UIException.UNKNOWN_STATUS_CODE,throwable);        
    }

    /**
     * Creates a new UIException <br>
     * @param baseName resource Name
     * @param locale locale
     * @param key key
     * @param param param
     * @param status status
     * @param throwable throwable
     * @return a new UIException that will return the status code when status is asked from an outside
     * source. 
     */
    public static UIException create(String baseName,Locale locale,String key,Object param,int status,Throwable throwable) {
        // The global filter runs before construction and may replace the cause or drop it by
        // returning null.
        ThrowableFilter filter = GlobalFactory.getThrowableFilter();
        if(null != filter) {
            throwable = filter.filter(baseName,locale,key,param,throwable);
        }
        return new UIException(baseName,locale,key,param,status,throwable);
    }

    /**
     * Creates a new UIException <br>
     * @param baseName resource Name
     * @param locale locale
     * @param key key
     * @param params params
     * @param throwable throwable
     * @return a new UIException that will return UNKNOWN_STATUS_CODE when calling getStatus()
     */
    public static UIException create(String baseName,Locale locale,String key,Object[] params,Throwable throwable) {
        return create(baseName,locale,key,params,UIException.UNKNOWN_STATUS_CODE,throwable);
    }

    /**
     * Creates a new UIException <br>
     * @param baseName resource Name
     * @param locale locale
     * @param key key
     * @param params param
     * @param status status
     * @param throwable throwable
     * @return a new UIException that will return the status code when status is asked from an outside
     * source. 
     */
    public static UIException create(String baseName,Locale locale,String key,Object[] params,int status,Throwable throwable) {
        ThrowableFilter filter = GlobalFactory.getThrowableFilter();
        if(null != filter) {
            throwable = filter.filter(baseName,locale,key,params,throwable);
        }
        return new UIException(baseName,locale,key,params,status,throwable);
    }
    
    /**
     * Creates a new UIException <br>
     * @param baseName resource Name
     * @param locale locale
     * @param key key
     * @param param param
     * @param status status
     * @param throwable throwable
     */
    protected UIException(String baseName,Locale locale,String key,Object param,int status,Throwable throwable) {
        // Only the cause goes to Exception. The text comes from the overridden getMessage, so
        // Throwable's own message stays unset.
        super(throwable);
        this.log = ContextLogger.getLogger(getClass());
        setStatus(status);
        // The message is resolved once, here, in the given locale. Later locale changes do not
        // affect it.
        this.msg = StringUtil.htmlUnescape(ResourceUtil.getMessage(baseName,locale,key,param));
    }

    /**
     * Creates a new UIException <br>
     * @param baseName resource Name
     * @param locale locale
     * @param key key
     * @param params params
     * @param status status
     * @param throwable throwable
     */
    protected UIException(String baseName,Locale locale,String key,Object[] params,int status,Throwable throwable) {
        super(throwable);
        this.log = ContextLogger.getLogger(getClass());
        setStatus(status);
        this.msg = StringUtil.htmlUnescape(ResourceUtil.getMessage(baseName,locale,key,params));
    }

    /**
     * Field initializers run after super() and before the rest of the constructor body, so the
     * setStatus call in the constructor overrides this default.
     */
    private int status = UNKNOWN_STATUS_CODE;

    private String msg = null;

    protected void setStatus(int status) {
        this.status = status;
    }

    /**
     * Marker for "no status given". Any other int, including negatives, is stored unchecked.
     */
    public static final int UNKNOWN_STATUS_CODE = -1;

    public int getStatus( ) {
        return this.status;
    }

    /**
     * Returns the resource text, not the cause's message. Throwable.getLocalizedMessage defaults
     * to this, so the static walkers above see the same text.
     */
    public String getMessage() {
        return this.msg;
    }
}
