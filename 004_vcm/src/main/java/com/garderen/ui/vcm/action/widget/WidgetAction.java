package com.garderen.ui.vcm.action.widget;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ui.api.action.AbstractVcmAction;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.ClassFactory;
import com.garderen.wcm.widgets.base.validation.IValidatable;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.apache.log4j.Level;

/**
 * The class is used for any custom widgets.
 * 
 */
public class WidgetAction extends AbstractVcmAction {
    //------------------------------------------------------------------------
	// CONSTANTS
	//------------------------------------------------------------------------

    private static final String JAVA_CLASS = "javaClass";
    private static final String VALUE = "value";
    private static final String MSG_KEY = "msgKey";

    //------------------------------------------------------------------------
	// FIELDS
	//------------------------------------------------------------------------
    
    private static HashMap<Locale, ArrayList<ResourceBundle>> failureMsgBundles_ = null;
	
	//------------------------------------------------------------------------
	// IMPLEMENTATION: AbstractAction Methods
	//------------------------------------------------------------------------

	/**
	 * @see com.garderen.ui.api.action.AbstractVcmAction#getResourceBaseName()
	 */
    @Override
	protected String getResourceBaseName() {
		return "com.garderen.ui.vcm.l10n.WidgetResource";
	}

	//------------------------------------------------------------------------
	// IMPLEMENTATION
	//------------------------------------------------------------------------

	/**
	 * Validates the widget value
	 * 
     * @param request a request context
     * @param method the method being invoked
     * @param data a map of the data passed to the page
     * @throws UIException if something goes wrong
	 */
	@SuppressWarnings("unchecked")
    public void validate(Request request, Method method, Map<String, Object> data) throws UIException {
		Locale locale = request.getLocale();
        boolean isValid = false;
        
        String value = (String) request.getAttribute(VALUE);
        String javaClass = (String) request.getAttribute(JAVA_CLASS);

        if (log.isDebugEnabled()) {
            log.debug("Handling widget validation request--Java class '" + javaClass + "', value '" + value + "'.");
        }
        
        // Without a class name no validator runs, so isValid stays false; the response still
        // reports invalid and a msgKey still triggers the failure message lookup.
        if (javaClass != null) {
            
        	// see if we can get a class loaded
        	IValidatable validatable = (IValidatable) ClassFactory.getInstance(javaClass, true, IValidatable.class);
        
        	// A null from the factory is turned into a localized UIException naming the class,
        	// instead of failing later at isValid.
        	if (null == validatable) {
        		// can't find via the custom class loader.
        		throw this.uiException(locale, "widget.validation.ctor.failure", javaClass, null);
        	}
        
        	// create a HashMap for context data
        	HashMap<String, Object> context = new HashMap<String, Object>();
        	// Set the CONTEXT_REQUEST to a fully wrapped SDK request object.
        	context.put("CONTEXT_WIDGET","widget");
        	// The validator gets the underlying SDK request object, not the UI Request wrapper.
        	context.put("CONTEXT_REQUEST",request.getService().getRequest().getWrappedObject());
        	
        	try {
        		// value may be null when the request has no "value" attribute; it is passed to the
        		// validator as is.
        		isValid = validatable.isValid(value, context);
        	}

        	catch (ApplicationException ex) {
        		// Only ApplicationException is wrapped with the class name; unchecked exceptions
        		// from the validator propagate unchanged.
        		throw this.uiException(locale, "widget.validation.isvalid.failure", javaClass, ex);
        	}
        } else {
            if (log.isDebugEnabled()) {
                log.debug("No Java class specified in request--the request should not be made.");
            }
        }
	
        // Always written, even when no class was given, so the page can rely on the key being
        // present.
        data.put("isValid", isValid ? Boolean.TRUE : Boolean.FALSE);
        
        if (!isValid) {
            // see if we have some custom error to show up
            // based on this key.  if this is not set, then
            // we assume we want to use generic validation
            // message.
            String msgKey = (String) request.getAttribute(MSG_KEY);
            
            // Without msgKey the client gets only isValid=false and falls back to its generic
            // message.
            if (msgKey != null) {
                // we are getting more information so prepare to give some extra info
                // back to client.
                getfailuremsg(request, method, data);
            }
        }	
	}

    /**
     * Grabs a localized failure message from a validation failure based on the
     * passed-in key.
     * 
     * @param request a request context
     * @param method the method being invoked
     * @param data a map of the data passed to the page
     * @throws UIException if something goes wrong
     */
    public void getfailuremsg(Request request, Method method, Map<String, Object> data) throws UIException  {
        Locale locale = request.getLocale();
        String failureMsg = "";
        
        String msgKey = (String) request.getAttribute(MSG_KEY);

        if (log.isDebugEnabled()) {
            log.debug("Handling failure message lookup for key '" + msgKey + "'.");
        }
        
        // A null msgKey returns quietly and leaves data untouched; a key found in no bundle
        // throws.
        if (msgKey != null) {
            // Bundles come back in configured order, so the search below honors that order.
            ArrayList<ResourceBundle> resBundles = getFailureMsgBundles(locale);
            boolean found = false;
            
            // search the failure message localization bundles specified in the localization bundle config.
            // the first one wins in case multiple bundles list the same key
            for (ResourceBundle resBundle : resBundles) {
                try {
                    // A missing key throws MissingResourceException, which only moves the search
                    // on to the next bundle.
                    failureMsg = resBundle.getString(msgKey);
                    
                    if (log.isDebugEnabled()) {
                        log.debug("Message key '" + msgKey + "' found in resource bundle '" + resBundle.toString() + "'.");
                    }
                    
                    found = true;
                    break;
                }
                
                catch (MissingResourceException ex) {
                    // keep looking
                }
            }
            
            // If no configured bundle could be loaded, the list is empty and every key ends up
            // here as not found.
            if (found) {
                // put the failure message into the response
                data.put("failureMsg", failureMsg);
            } else {
                // can't find this key in our resource
                throw this.uiException(locale, "widget.validation.failuremsgkey.notfound", msgKey, null);
            }
        }
    }
    
    //------------------------------------------------------------------------
	// IMPLEMENTATION - Private
	//------------------------------------------------------------------------

    /**
     * Retrieves the validation message bundles as specified by the configuration.
     * 
     * @param locale the locale of the page being processed
     * @return an ArrayList containing all matching ResourceBundles
     */
    private ArrayList<ResourceBundle> getFailureMsgBundles(Locale locale) {
        final String RESOURCE_TYPE = "Properties";
        final String RESOURCE_NAME = "VgnExtContributor";
        final String CONFIG_WCM_UP_VALIDATION_BUNDLE = "wcm.widget.validationBundle";
        final String CONFIG_WCM_UP_VALIDATION_BUNDLE_DEFAULT = "com.garderen.wcm.localization.wcm-validation-msg";
        
        // The cache is static, so it is shared by all instances; each locale's bundle list is
        // built once.
        if (failureMsgBundles_ == null) {
            failureMsgBundles_ = new HashMap<Locale, ArrayList<ResourceBundle>>();
        }
        
        // Keyed by request locale, because each bundle below is looked up for that locale.
        ArrayList<ResourceBundle> msgBundles = failureMsgBundles_.get(locale);
        
        if (msgBundles == null) {
            // try to retrieve the generic resource where the localization bundles are specified.
            String propsBody = null;
            
            try {
                // A config failure is only logged; the lookup then falls back to the default
                // bundle name.
                propsBody = ConfigUtil.getGenericResourceValue(RESOURCE_TYPE, RESOURCE_NAME);
            } catch (ConfigException ex) {
                if (log.isEnabledFor(Level.WARN)) {
                    log.warn("Could not resolve config resource '" + RESOURCE_NAME + "'.  Error is: " + ex.getMessage());
                }
            }
            
            String valBundles = null;
            
            if (propsBody != null) {
                // got the bundle config resource, now read the bundle names from it.
                try {
                    ByteArrayInputStream baiStr = new ByteArrayInputStream(propsBody.getBytes());
                    Properties props = new Properties();
                    props.load(baiStr);
                    // The value is a comma-separated list of bundle base names, e.g. "a.Msgs,
                    // b.More" yields two bundles searched in that order.
                    valBundles = props.getProperty(CONFIG_WCM_UP_VALIDATION_BUNDLE);
                } catch (IOException ex) {
                    if (log.isEnabledFor(Level.WARN)) {
                        log.warn("Could not load generic resource '" + CONFIG_WCM_UP_VALIDATION_BUNDLE + "'--will use default.  Error is: " + ex.getMessage());
                    }
                }
            } else {
                if (log.isEnabledFor(Level.WARN)) {
                    log.warn("Could not resolve config resource '" + RESOURCE_NAME + "'.");
                }
            }
            
            // A missing resource, unreadable properties or an absent property all end here with
            // the single default bundle.
            if (valBundles == null) {
                // try the hard coded value
                if (log.isDebugEnabled()) {
                    log.debug("Using default value of '" + CONFIG_WCM_UP_VALIDATION_BUNDLE_DEFAULT + "'.");
                }
                
                valBundles = CONFIG_WCM_UP_VALIDATION_BUNDLE_DEFAULT;
            }
            
            msgBundles = new ArrayList<ResourceBundle>();
            // StringTokenizer skips empty tokens, so "a,,b" gives two names; spaces around names
            // are trimmed at lookup.
            StringTokenizer tok = new StringTokenizer(valBundles, ",");
            
            while (tok.hasMoreTokens()) {
                String name = tok.nextToken();
                
                try {
                    ResourceBundle resBundle = ResourceBundle.getBundle(name.trim(), locale);
                    msgBundles.add(resBundle);
                }
                
                catch (MissingResourceException ex) {
                    // A bundle that cannot be found is skipped rather than failing the whole
                    // lookup.
                    if (log.isEnabledFor(Level.WARN)) {
                        log.warn("Could not find message bundle '" + name.trim() + "'--ignoring.");
                    }
                }
            }
            
            // The list is cached even when empty or partial, so missing bundles are not retried
            // for this locale.
            failureMsgBundles_.put(locale, msgBundles);
        }
        
        return msgBundles;
    }
    
    /**
	 * @return the logging context
	 */
    @Override
	protected String getLoggingContext() {
		return "vcm.ui.widget";
	}

}
