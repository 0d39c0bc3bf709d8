/*
 * Adapts a ServletContext held as the wrapped object to ContextService. Resource lookups delegate
 * straight to the context, while dispatchers and other contexts come back as fresh wrappers
 * obtained from ServiceFactory. Every method casts wrappedObject on each call, so setWrappedObject
 * must have been given a ServletContext first.
 */
package com.garderen.ui.service.context;

import com.garderen.ui.service.AbstractWrapper;
import com.garderen.ui.service.ServiceFactory;
import com.garderen.ui.service.dispatcher.DispatcherService;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.servlet.ServletContext;

/**
 * A wrapper for a {@link ServletContext} instance.
 */
public class ServletContextWrapper extends AbstractWrapper implements ContextService {

    /**
     * Constructor.
     */
    public ServletContextWrapper() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.service.context.ContextService#getResource(java.lang.String)
     */
    public URL getResource(final String path) throws MalformedURLException {
        return ServletContext.class.cast(wrappedObject).getResource(path);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.garderen.ui.service.context.ContextService#getResourceAsStream(java.
     * lang .String)
     */
    public InputStream getResourceAsStream(final String path) {
        return ServletContext.class.cast(wrappedObject).getResourceAsStream(path);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.garderen.ui.service.context.ContextService#getRequestDispatcher(java
     * .lang .String)
     */
    public DispatcherService getRequestDispatcher(final String page) {
        // The container's dispatcher is wrapped through ServiceFactory.getDispatcher, which
        // returns null when no dispatcher bean is configured.
        return ServiceFactory.getDispatcher(ServletContext.class.cast(wrappedObject).getRequestDispatcher(page));
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.service.context.ContextService#getContext(java.lang
     * .String)
     */
    public ContextService getContext(final String uripath) {
        final ServletContext newServletContext =
                ServletContext.class.cast(wrappedObject).getContext(uripath);
        if (null != newServletContext) {
            // This is a reference comparison: when the container hands back this same context,
            // this wrapper is reused instead of creating another bean.
            if (newServletContext != this.wrappedObject) {
                return ServiceFactory.getContext(newServletContext);
            }
            return this;
        }
        // Null when the container finds no context for uripath or restricts access to it.
        return null;
    }
}
