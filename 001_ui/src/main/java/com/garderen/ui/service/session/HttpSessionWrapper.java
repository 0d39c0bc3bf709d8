/*
 * Adapts a servlet HttpSession to the SessionService interface by casting the inherited wrapped
 * object and forwarding each call. getContext is the only method that returns another service
 * rather than a raw servlet value, and it builds that service through ServiceFactory.
 */
package com.garderen.ui.service.session;

import com.garderen.ui.service.AbstractWrapper;
import com.garderen.ui.service.ServiceFactory;
import com.garderen.ui.service.context.ContextService;
import com.garderen.ui.util.CollectionsUtil;

import java.util.Enumeration;

import javax.servlet.http.HttpSession;

/**
 * {@link HttpSession} implementation of the {@link SessionService} interface.
 */
public class HttpSessionWrapper extends AbstractWrapper implements SessionService {
    public String getId() {
        return ((HttpSession) wrappedObject).getId();
    }

    /**
     * The servlet API returns an untyped Enumeration, which CollectionsUtil hands back as
     * Enumeration<String>; the annotation suppresses the unchecked warning from that conversion.
     */
    @SuppressWarnings("unchecked")
    public Enumeration<String> getAttributeNames() {
        return CollectionsUtil.uncheckedConvert(((HttpSession) wrappedObject).getAttributeNames());
    }

    public Object getAttribute(String name) {
        return ((HttpSession) wrappedObject).getAttribute(name);
    }

    public void setAttribute(String name, Object value) {
        ((HttpSession) wrappedObject).setAttribute(name, value);
    }

    public void removeAttribute(String name) {
        ((HttpSession) wrappedObject).removeAttribute(name);
    }

    public ContextService getContext() {
        return ServiceFactory.getContext(((HttpSession) wrappedObject).getServletContext());
    }

    public void invalidate() {
        ((HttpSession) wrappedObject).invalidate();
    }
}
