package com.garderen.ui.core.action;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.LoggingContext;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.authorization.Authorizer;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.response.MultiResponse;
import com.garderen.ui.core.response.Response;
import com.garderen.ui.core.response.ResponseFactory;
import com.garderen.ui.core.response.system.ErrorResponse;
import com.garderen.ui.core.response.system.MessageResponse;
import com.garderen.ui.core.response.template.TemplateResponse;
import com.garderen.ui.util.ResourceUtil;
import com.garderen.ui.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Level;

/**
 * Implementation of {@link Action} as a convenience. 
 * All actions should extend this class in order to access the help methods and logical 
 * API layer.
 */
public abstract class AbstractAction implements Action {
    /**
     * Per instance and keyed on the runtime class, so each subclass logs under its own name.
     */
    protected final ContextLogger log = ContextLogger.getLogger(getClass());

    /**
     * Version wildcard; when it is among the supported versions every requested version is accepted.
     */
    protected static final String ANY_ACTION_VERSION = "*";

    /**
     * Returns the logging context pushed while a request is handled. Extending classes may override it.
     */
    protected String getLoggingContext() {
        return LoggingContext.ACTION;
    }

    /**
     * Actions support the API layer unless configuration turns it off.
     */
    protected boolean api = true;
    /**
     * If this action should be integrated in the API layer or if it should just
     * throw an error saying that the implementation method is not supported.
     */
    public void setAPI(boolean enable) {
        this.api = enable;
    }

    /**
     * Just returns whether or this action supports the API layer
     */
    public boolean supportsAPI() {
        return  this.api;
    }

    /**
     * Starts empty so testProperty works before configuration. The setter stores the given object
     * as is.
     */
    protected Properties properties = new Properties();
    /**
     * Sets any properties on this action from configuration
     * @param properties
     */
    public void setPropeties(Properties properties) {
        this.properties = properties;
    }

    protected String authorizerId = null;
    /**
     * Sets the authorizer Id to use for authorization. This does not do any validation.
     */
    public void setAuthorizerId(String authorizerId) {
        this.authorizerId = authorizerId;
    }
    
    private Authorizer authorizer = null;
    /**
     * Returns the authorizer for this action. It is lazy loaded from the factory
     * using the authorizer id. Returns null if no authorizer id was set. Once the
     * lookup was made the id is cleared.
     */
    public synchronized Authorizer getAuthorizer() {
        // A cached authorizer is returned without another factory lookup.
        if(null != this.authorizer) return this.authorizer;
        if(null == this.authorizerId) return null;
        this.authorizer = ActionFactory.getAuthorizer(this.authorizerId);
        // The id is cleared even when the lookup returned null. A failed lookup is therefore not
        // retried, and later calls return null.
        this.authorizerId = null;
        return this.authorizer;
    }

    /**
     * Returns true if the method of the request object is authorized otherwise returns false.
     * The method must be valid meaning exist within this action otherwise it will fail. An
     * authorizer must also be defined, by setting its id on the action, and the capabilities
     * on the methods of this action.
     * @param request The request object used to verify against the capabilities
     * @return True or False for authorization
     * @throws UIException
     */
    public boolean isAuthorized(Request request) throws UIException {
        Method method = getMethod(request);
        Authorizer auth = getAuthorizer();
        // With no matching method or no authorizer, the request counts as not authorized.
        if(null == method || null == auth) return false;
        Object caps = method.getCapabilities(auth);
        return auth.isAuthorized(caps,request,this.skipAuthorizerTokenCheck(request));
    }

    /**
     * Override to skip the authorizer token check for a request
     * @param request
     * @return false by default
     */
    public boolean skipAuthorizerTokenCheck(final Request request) {
        return false;
    }

    /**
     * Tells whether the authorization object variant applies to this action. Extending classes
     * that handle variants override it.
     * @param authzObjVariant The variant
     * @return false by default
     */
    public boolean isAuthzObjVariant(String authzObjVariant) {
        return false;
    }

    protected Map<String,Method> methods = new HashMap<String,Method>();
    
    /**
     * Sets the new methods for the action to use.<br><br>
     * If a method is registered under "*", every other method is merged with it so it
     * inherits its required attributes and capabilities. Entries without a method get
     * a new BasicMethod before the merge.
     */
    public void setMethods(Map<String,Method> methods) {
        // The map is kept and modified in place. Null entries are replaced and every method is
        // merged, so the caller sees these changes.
        this.methods = methods;
        Method def = this.methods.get(EVERY_METHOD);
        if(null == def) return;
        // put() on an existing key only replaces the value, so iterating keySet() while doing it
        // is allowed for HashMap.
        for(String ekey : this.methods.keySet()) {
            Method method = this.methods.get(ekey);
            // Identity check, so the "*" method is never merged into itself.
            if(method == def) continue;
            if(null == method) {
                method = new BasicMethod();
                this.methods.put(ekey,method);
            }
            // merge mutates the method. Calling setMethods again with the same objects merges the
            // defaults in a second time.
            method.merge(def);
        }
    }

    /**
     * Invokes methods on this action itself and is the last resort after any custom delegate.
     */
    protected MethodDelegate defaultDelegate = new MethodDelegate(this);
    protected MethodDelegate customDelegate;

    /**
     * Sets the custom delegate object. If this delegate does not have the method implemented, the
     * request will be delegated to this action.
     */
    public void setDelegate(Object delegate) {
        // Passing null removes the custom delegate, so only this action handles methods.
        this.customDelegate = (null == delegate? null : new MethodDelegate(delegate));
    }

    protected boolean alwaysDelegate;
    /**
     * When set and the custom delegate does not implement the requested method, the custom
     * delegate's default method is invoked as well.
     */
    public void setAlwaysDelegate(boolean alwaysDelegate) {
        this.alwaysDelegate = alwaysDelegate;
    }

    protected ActionTemplateResolver templateResolver;

    /**
     * @see ActionTemplateResolver
     */
    public void setTemplateResolver(ActionTemplateResolver resolver) {
        this.templateResolver = resolver;
    }

    protected List<String> versions;

    /**
     * The set of valid/supported versions for this action
     */
    public void setVersions(List<String> versions) {
        this.versions = versions;
    }

    public AbstractAction() {
        // Ensures a resolver is always set, so createResponse can call it without a null check.
        setTemplateResolver(new BasicTemplateResolver());
    }

    /**
     * Here is the logic that will be executed (unless overriden)<br>
     * <ul>
     * <li>An invalid or unknown method results in an error response</li>
     * <li>Tries to invoke the method with the invoke name of the matching defined method</li>
     * <li>If no such method is found then the defaultMethod is invoked</li>
     * <li>If neither is found an unknown method exception is thrown</li>
     * </ul>
     * @return
     *      The Response built from the data collected by the invoked method.
     */
    public Response handleRequest(Request request) throws UIException {
        // Every push is matched by the pop in finally, even when an exception or an early error
        // response leaves the method.
        ContextLogger.pushContext(getLoggingContext(),true);
        try {
            Method method = getMethod(request);
            // An unknown or invalid method becomes an error response, not an exception. Only an
            // unmatched invoke name throws.
            if(null == method || !method.isValid(request)) {
                if (log.isEnabledFor(Level.ERROR)) {
                    log.error("Invalid request");
                }
                String msg = ResourceUtil.getMessage("com.garderen.ui.core.l10n.FrameworkResource",request.getLocale(),"invalid.request.failure");
                Map<String,Object> data = new HashMap<String,Object>();
                ErrorResponse.prepareData(data,msg);
                return ResponseFactory.createResponse("error",request,data);
            }
            Map<String,Object> data = new HashMap<String,Object>();
            String invokeName = method.getInvokeName();
            // A method registered as "*" is invoked under the name the request asked for.
            if(EVERY_METHOD.equals(invokeName)) invokeName = request.getMethod();
            boolean success = delegateMethod(invokeName,request,method,data);
            if(!success) {
                // The data map is shared with the first attempt, so entries it added remain.
                success = delegateMethod(Method.DEFAULT_METHOD_NAME,request,method,data);
            }
            if(!success) {
                throw unknownMethod(request.getLocale(),request.getMethod());
            }
            return createResponse(request,method,data);
        } finally {
            ContextLogger.popContext();
        }
    }

    protected Method getMethod(Request request) {
        // Strict requests use version and HTTP-method keyed lookup and never fall back to "*".
        if(request.isStrict()) {
            return getStrictMethod(request);
        }

        String key = request.getMethod();
        // An absent key falls back to the "*" method, which may itself be null.
        if(!methods.containsKey(key)) {
            return methods.get(EVERY_METHOD);
        }
        Method method = methods.get(key);
        // A key present with a null value gets a BasicMethod stored for later calls. With a "*"
        // method, setMethods has already filled these entries.
        if(null == method) {
            method = new BasicMethod();
            methods.put(key,method);
        }
        return method;
    }


    protected Method getStrictMethod(Request request) {
        String version = request.getVersion();

        // The version must be listed unless the "*" wildcard is listed.
        if(!versions.contains(version) && !versions.contains(ANY_ACTION_VERSION))  {
            return null;
        }

        String id = request.getId();
        String key = request.getStrictMethod();
        if(StringUtil.isEmpty(key)) {
            // Without a strict method name the key depends on the id, for example "{root}-GET"
            // without one and "{id}-GET" with one. A strict method "list" over POST gives
            // "list-POST".
            key = (StringUtil.isEmpty(id) ? ROOT_ACTION_KEY : ID_ACTION_KEY);
        }
        String httpMethod = request.getHttpMethod();
        key = key+HTTP_METHOD_SEPARATOR+httpMethod;

        Method method = methods.get(key);

        if (null != method) {
            // The request is rewritten to the invoke name, so handleRequest and unknownMethod see
            // that name.
            request.setMethod(method.getInvokeName());
        }

        return method;
    }


    protected boolean delegateMethod(final String methodName,final Request request,final Method method,final Map<String,Object> data) throws UIException {
        // Runs on every attempt, so a request falling back to defaultMethod is sanitized twice.
        method.sanitize(request);
           
        boolean success = false;
        if(null != this.customDelegate) {
            try {
                //Add the default delegate which can be used by the custom delegate to chain the caller
                data.put("com.garderen.ui.core.action.delegate.default",this.defaultDelegate);
                success = this.customDelegate.invokeMethod(methodName,request,method,data);
                // The default method is tried here only when the custom delegate lacks the
                // requested one. It is skipped when defaultMethod was already the requested name,
                // to avoid the same call twice.
                if(!success && this.alwaysDelegate && !Method.DEFAULT_METHOD_NAME.equals(methodName)) {
                    success = this.customDelegate.invokeMethod(Method.DEFAULT_METHOD_NAME,request,method,data);
                }
            } finally {
                // Removed in finally so the delegate handle never reaches the response data, even
                // when the invocation throws.
                data.remove("com.garderen.ui.core.action.delegate.default");
            }
        }
        if(!success) {
            // Uses the same name the custom delegate failed on, so this action can still handle
            // it.
            success = this.defaultDelegate.invokeMethod(methodName, request, method, data);
        }

        return success;
    }

    /**
     * Returns a multi response for the data. Error and message responses are added when the data
     * holds them, followed by a template response if a template resolves, otherwise a response
     * for the format defined in the request.
     * @param data
     * @return
     * @throws UIException
     */
    protected Response createResponse(final Request request,final Method method,final Map<String,Object> data) throws UIException {
        MultiResponse response = new MultiResponse();

        // Error and message responses come first, and the main response is always added last.
        if(ErrorResponse.hasErrorData(data)) {
            response.addResponse(ResponseFactory.createResponse("error",request,data));
        }

        if(MessageResponse.hasMessageData(data)) {
            response.addResponse(ResponseFactory.createResponse("message",request,data));
        }

        // Added before template resolution, so both the resolver and the template can read the
        // context.
        data.put("com.garderen.ui.core.request.Context",request.getContext());

        String template = this.templateResolver.resolveTemplate(request, method, data);

        String format;
        // A resolved template overrides the format the request asked for.
        if (null != template) {
            format = "template";
            TemplateResponse.prepareData(data, template);
        } else {
            format = request.getResponseDataFormat();
        }

        response.addResponse(ResponseFactory.createResponse(format,request,data));
        return response;
    }

    /**
     * Retrieves the property and tests whether or not it equals the provided test value.
     * Will only return true if they are the same
     * @param property
     * @return
     */
    protected boolean testProperty(String property,String testValue) {
        String value = this.properties.getProperty(property);
        // A missing property matches only a null test value. Otherwise a case-sensitive equals is
        // used.
        return (null == value? (null == testValue) : value.equals(testValue));
    }
    
    /**
     * Returns the resource bundle base name used for the messages of this action
     */
    protected String getResourceBaseName() {
        // Subclasses override this to use their own bundle in getMessage and uiException.
        // unknownMethod and invalid-request messages always use this framework bundle.
        return "com.garderen.ui.core.l10n.FrameworkResource";
    }

    protected String getMessage(Locale locale,String key) {
        return ResourceUtil.getMessage(getResourceBaseName(),locale,key);
    }

    protected String getMessage(Locale locale,String key,Object param) {
        return ResourceUtil.getMessage(getResourceBaseName(),locale,key,param);
    }
    
    protected String getMessage(Locale locale,String key,Object[] params) {
        return ResourceUtil.getMessage(getResourceBaseName(),locale,key,params);
    }

    /**
     * Returns the exception rather than throwing it, so callers write "throw unknownMethod(...)".
     */
    protected UIException unknownMethod(Locale locale,String method) {
        if (log.isEnabledFor(Level.ERROR)) {
            log.error("Attempt to handle unknown method: "+method);
        }
        return UIException.create("com.garderen.ui.core.l10n.FrameworkResource",locale,"unknown.action",method,null);
    }

    protected UIException uiException(Locale locale,String key,Throwable t) {
        return uiException(locale,key,UIException.UNKNOWN_STATUS_CODE,t);
    }

    protected UIException uiException(Locale locale,String key,int status,Throwable t) {
        return UIException.create(getResourceBaseName(),locale,key,status,t);
    }

    protected UIException uiException(Locale locale,String key,Object param,Throwable t) {
        return uiException(locale,key,param,UIException.UNKNOWN_STATUS_CODE,t);
    }

    protected UIException uiException(Locale locale,String key,Object param,int status,Throwable t) {
        return UIException.create(getResourceBaseName(),locale,key,param,status,t);
    }

    protected UIException uiException(Locale locale,String key,Object[] params,Throwable t) {
        return uiException(locale,key,params,UIException.UNKNOWN_STATUS_CODE,t);
    }

    protected UIException uiException(Locale locale,String key,Object[] params,int status,Throwable t) {
        return UIException.create(getResourceBaseName(),locale,key,params,status,t);
    }
}
