package com.garderen.ui.service.context;

import com.garderen.ui.service.Wrapper;
import com.garderen.ui.service.dispatcher.DispatcherService;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Interface to encapsulate interaction with a ServletContext object.
 */
public interface ContextService extends Wrapper {
    /**
     * Get a {@link URL} pointing to a static resource in the servlet context.
     * 
     * @param path
     *            context-relative URL
     * @return the URL
     * @throws MalformedURLException
     */
    URL getResource(String path) throws MalformedURLException;

    /**
     * Get a {@link InputStream} to a static resource in the servlet context.
     * 
     * @param path
     *            context-relative URL
     * @return the stream
     */
    InputStream getResourceAsStream(String path);

    /**
     * Return a dispatcher for the specified page within this context.
     * 
     * @param page
     * @return
     */
    DispatcherService getRequestDispatcher(String page);

    /**
     * Retrieve a {@link ContextService} instance for the given uripath within
     * this {@link ContextService} instance.
     * 
     * @param uripath
     * @return
     */
    ContextService getContext(String uripath);
}
