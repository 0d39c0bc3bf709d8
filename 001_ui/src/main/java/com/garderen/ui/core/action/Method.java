package com.garderen.ui.core.action;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.authorization.Authorizer;
import com.garderen.ui.core.request.Request;

import java.util.List;
import java.util.Map;

/**
 * Describes a method of an action: its name and invoke name, the required and sanitized
 * attributes, the capabilities, the templates per format and the HTTP methods.
 */
public interface Method {
    /**
     * Tried by AbstractAction after the requested invoke name fails, before it reports an unknown
     * method.
     */
    String DEFAULT_METHOD_NAME = "defaultMethod";
    void setName(String name);
    String getName();
    
    /**
     * The invoke name to be called on the delegate
     * @param name
     */
    void setInvokeName(String name);
    /**
     * The name that is actually called by the delegate
     * @return
     */
    String getInvokeName();
    
    void setRequiredAttributes(List<String> attributes);
    List<String> getRequiredAttributes();
    
    /**
     * The attributes to be sanitized
     * @param attributes
     */
    void setSanitizeAttributes(Map<String,String> attributes);
    Map<String,String> getSanitizeAttributes();

    void setCapabilities(Object capabilities);
    /**
     * The authorizer may be null; BasicMethod.merge reads capabilities that way.
     */
    Object getCapabilities(Authorizer authorizer);

    /**
     * Tests if the request object is valid for this method.
     * @param request
     * @return
     */
    boolean isValid(Request request) throws UIException;

    /**
     * Called before each delegate attempt, after isValid has accepted the request.
     */
    void sanitize(Request request) throws UIException;

    /**
     * Merges the incoming method as a base method.
     */
    void merge(Method method);

    void setFormatTemplates(Map<String,String> templates);

    String getFormatTemplate(String format);
   
    void setHttpMethods(List<String> httpMethods);
    
    List<String> getHttpMethods();
}
