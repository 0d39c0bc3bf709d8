/*
 * Holds the configuration of one action method and answers the action's questions about it.
 * Attribute validity and sanitizing go to an AttributesDelegate, and capabilities go to a
 * CapabilitiesDelegate. Template and HTTP method lookups use plain fields. merge folds a base
 * method's required attributes and capabilities into this one's, placing the base entries ahead of
 * its own.
 */
package com.garderen.ui.core.action;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.authorization.Authorizer;
import com.garderen.ui.core.authorization.CapabilitiesDelegate;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.validation.AttributesDelegate;
import com.garderen.ui.util.CollectionsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The basic method implementation
 */
public class BasicMethod implements Method {
    /**
     * A loggeer for this object
     */
    protected final ContextLogger log = ContextLogger.getLogger(getClass());

    /**
     * The name of the method, used as invoke name when none is set
     */
    protected String name = "";

    /**
     * Actual method to call on the delegate
     */
    protected String invokeName = null;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setInvokeName(String name) {
        this.invokeName = name;
    }

    /**
     * Falls back to the name, which defaults to the empty string, so a method with neither set
     * yields "".
     */
    public String getInvokeName() {
        return (null == this.invokeName? getName() : this.invokeName);
    }

    /**
     * Delegate object which handles all the request attributes checks
     */
    protected AttributesDelegate attributesDelegate = new AttributesDelegate();
    
    public void setRequiredAttributes(List<String> attributes) {
        this.attributesDelegate.setRequiredAttributes(attributes);
    }

    public List<String> getRequiredAttributes() {
        return this.attributesDelegate.getRequiredAttributes();
    }
    
    public void setSanitizeAttributes(Map<String,String> attributes) {
        this.attributesDelegate.setSanitizeAttributes(attributes);     
    }
    
    public Map<String,String> getSanitizeAttributes() {
        return this.attributesDelegate.getSanitizeAttributes();
    }


    /**
     * Delegate object which handles all the capabilities checks
     */
    protected CapabilitiesDelegate capabilitiesDelegate = new CapabilitiesDelegate();
    public void setCapabilities(Object capabilities) {
        this.capabilitiesDelegate.setCapabilities(capabilities);
    }

    public Object getCapabilities(Authorizer authorizer) {
        return this.capabilitiesDelegate.getCapabilities(authorizer);
    }

    public boolean isValid(Request request) throws UIException {
        return this.attributesDelegate.isValid(request);        
    }

    public void sanitize(Request request) throws UIException {
        this.attributesDelegate.sanitize(request);     
    }

    /**
     * For required attributes, the base method's list comes first, then this method's. For
     * example, base [a] and own [b] become [a, b], and duplicates are kept. A null base list
     * leaves this method's list untouched.
     */
    public void merge(Method method) {
        List<String> reqs = method.getRequiredAttributes();
        if(null != reqs) {
            List<String> mergedReqs = new ArrayList<String>();
            mergedReqs.addAll(reqs);
            reqs = this.attributesDelegate.getRequiredAttributes();
            mergedReqs.addAll(reqs);
            attributesDelegate.setRequiredAttributes(mergedReqs);
        }

        // Capabilities are read with a null authorizer. A null base value stops the merge here,
        // leaving this method's capabilities as they were.
        Object caps = method.getCapabilities(null);
        if(null == caps) return;
        List<Object> mergedCaps = new ArrayList<Object>();
        // Only list-valued capabilities are copied. A non-list value, whether from the base or
        // from this method, contributes nothing to the merged list.
        if(List.class.isInstance(caps)) {
            List<Object> them = CollectionsUtil.<Object>uncheckedConvert((List)caps);
            mergedCaps.addAll(them);
        }
        caps = this.getCapabilities(null);
        if(null != caps) {
            if(List.class.isInstance(caps)) {
                List<Object> us = CollectionsUtil.<Object>uncheckedConvert((List)caps);
                mergedCaps.addAll(us);
            }
        }
        // Once the base value is non-null, the capabilities are replaced by a list, which may be
        // empty.
        this.capabilitiesDelegate.setCapabilities(mergedCaps);
    }

    /**
     * The formats and their available templates
     */
    protected Map<String,String> templates = null;
    public void setFormatTemplates(Map<String,String> templates) {
        this.templates = templates;      
    }

    /**
     * Returns null when no templates were set or the format has no entry.
     */
    public String getFormatTemplate(String format) {
        if(null == this.templates) return null;
        return this.templates.get(format);
    }

    protected List<String> httpMethods = null;

    public void setHttpMethods(List<String> methods) {
        this.httpMethods = methods;
    }
    
    public List<String> getHttpMethods() {
        return this.httpMethods;
    }
}
