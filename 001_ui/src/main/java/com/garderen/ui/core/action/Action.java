package com.garderen.ui.core.action;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.authorization.Authorizer;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.response.Response;

import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The Action object's job is to handle the request provided and return a response.
 * During the delegation stage a data object is provided which can be used by
 * extending classes to provide data for the response. After the delegation point
 * has executed the response can be created. 
 */
public interface Action {
    /**
     * Key of the default method. Every other method is merged with it, and non-strict requests for
     * unregistered names use it. As an invoke name, it means "use the requested method name", so
     * one delegate method can serve many names through defaultMethod.
     */
    public static final String EVERY_METHOD = "*";
    /**
     * Separates the method key from the HTTP method in the keys of strict methods.
     */
    public static final String HTTP_METHOD_SEPARATOR = "-";

    /**
     * This is used by the factory when the action should be grabbed for a strict action.
     */
    public static final String STRICT_ACTION_PREFIX = "strict-";
    
    /**
     * Strict method key used when the request names no strict method and carries no id. It is
     * joined with the HTTP method by HTTP_METHOD_SEPARATOR, for example "{root}-GET" for a
     * collection request.
     */
    public static final String ROOT_ACTION_KEY = "{root}";

    /**
     * Strict method key used when the request carries an id but no strict method name, for example
     * "{id}-DELETE". An empty id counts as absent and gives the root key instead.
     */
    public static final String ID_ACTION_KEY = "{id}";   

    /**
     * Sets whether to support the API layer. This allows the action to be handled directly
     * through the API layer or send a brien response saying the action is not supported. This is
     * up to the implementing class to provide.
     * @param enable
     */
    void setAPI(boolean enable);

    /**
     * Returns if this action supports the API layer
     * @return
     */
    boolean supportsAPI();

    /**
     * Sets the propeties to be used for this action. These are directly set from the configuration
     * @param properties
     */
    void setPropeties(Properties properties);

    /**
     * Sets the authorizer id so that it can query the factory for the proper id.
     */
    void setAuthorizerId(String authorizerId);

    /**
     * Returns the authorizer set for this action
     * @return The authorizer set for this action
     */
    Authorizer getAuthorizer();

    /**
     * Returns true if the method of the request object is authorized otherwise returns false.
     * The method must be valid meaning exist within this action otherwise it will fail. An
     * authorizer must also be defined.
     * @param request The request object used to verify against the capabilities
     * @return True or False for authorization
     * @throws UIException
     */
    boolean isAuthorized(Request request) throws UIException;

    /**
     * Whether to skip the authorizer token check for this request.
     * @param request
     * @return true or false
     */
    boolean skipAuthorizerTokenCheck(final Request request);

    /**
     * Sets the methods to be used using the provided map, keyed by the method name.
     */
    void setMethods(Map<String,Method> methods);

    /**
     * Sets the delegate object for this Action to use when
     * invoking any methods. This method should use reflection
     * to invoke the method on the object based on the name requested.
     * The method should receive the full request object and the response 
     * data object. 
     * @param delegate
     */
    void setDelegate(Object delegate);

    /**
     * Sets whether to always delegate a request to the delegate's default method if the
     * delegate does not support the method requested. Note that this handles none-defined
     * methods, it will not prevent any method defined not to be valid due to its required
     * fields, capabilities or anything else for that matter.
     */
    void setAlwaysDelegate(boolean alwaysDelegate);

    /**
     * Handles the action request and returns the proper
     * response in case the request was handled properly. The 
     * action should never throw an exception unless a critical
     * error happened that prevent the Action from working properly.
     * Common errors should be handled by adding them properly in a data
     * object and returning it in the proper response.
     * @return
     */
    Response handleRequest(Request request) throws UIException;
    
    /**
     * See {@link ActionTemplateResolver}
     * @param resolver
     */
    void setTemplateResolver(ActionTemplateResolver resolver);
    
    /**
     * The set of valid/supported versions for this action
     */
    void setVersions(List<String> versions);
}
