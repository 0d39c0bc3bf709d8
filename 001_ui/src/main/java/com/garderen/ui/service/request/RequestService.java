package com.garderen.ui.service.request;

import com.garderen.ui.service.Wrapper;
import com.garderen.ui.service.file.FileService;
import com.garderen.ui.service.session.SessionService;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Service view of an incoming request. ServiceFactory.getRequest sets the wrapped object before
 * returning an instance, and no method works until it is set. Several results are null rather than
 * exceptions: getFileNames and getFile on a non-multipart request, getFile for a part that was not
 * sent, getActiveUserName without an authenticated user, and getParameter, getHeader or
 * getAttribute for an absent name. getSession may create a session as a side effect.
 * populateFormBean ignores a null bean and binds matching parameters onto a non-null one. The
 * HttpServletRequestWrapper implementation casts the wrapped object to HttpServletRequest on every
 * call, so wrapping any other request type fails on first use. getRequestURL hands back a fresh
 * buffer, so callers may modify it.
 */
public interface RequestService extends Wrapper {
    /**
     * Overrides the name of the character encoding used in the body of the
     * wrapped request.
     * 
     * @param env
     * @throws UnsupportedEncodingException
     */
    void setCharacterEncoding(String env) throws UnsupportedEncodingException;

    /**
     * Retrieve a {@link Map} of the wrapped request parameters.
     * 
     * @return the parameter map
     */
    Map<String, String> getParameterMap();

    /**
     * Retrieve an {@link Enumeration} listing all parameter names as strings.
     * 
     * @return the parameter names
     */
    Enumeration<String> getParameterNames();

    /**
     * Retrieve the value of a named parameter of the wrapped request as a
     * string.
     * 
     * @param param
     *            the parameter name
     * @return the parameter value
     */
    String getParameter(String param);

    /**
     * Store a named attribute inside of the wrapped request instance.
     * 
     * @param key
     *            the attribute name
     * @param value
     *            the attribute value
     */
    void setAttribute(String key, Object value);

    /**
     * Retrieve a named attribute from the wrapped request instance.
     * 
     * @param key
     *            the attribute name
     * @return the attribute value
     */
    Object getAttribute(String key);

    /**
     * Remove (or unset) a named attribute from the wrapped request instance.
     * 
     * @param key
     *            the attribute name
     */
    void removeAttribute(String key);

    /**
     * Retrieve an {@link Enumeration} listing all attribute names as strings.
     * 
     * @return the attribute names
     */
    Enumeration<String> getAttributeNames();

    /**
     * Retrieve the preferred {@link Locale} instance for the wrapped request.
     * 
     * @return the locale
     */
    Locale getLocale();

    /**
     * Retrieve a {@link SessionService} for the wrapped request, creating a new
     * instance if there is no active session.
     * 
     * @return the session
     */
    SessionService getSession();

    /**
     * Retrieve an {@link InputStream} to the wrapped request data.
     * 
     * @return the input stream
     * @throws IOException
     */
    InputStream getInputStream() throws IOException;

    /**
     * Retrieve an {@link Enumeration} listing all header names as strings for
     * the wrapped request.
     * 
     * @return the header names
     */
    Enumeration<String> getHeaderNames();

    /**
     * Retrieve a header value as a string by name from the wrapped request.
     * 
     * @param name
     *            the header name
     * @return the header value
     */
    String getHeader(String name);

    /**
     * Retrieve the string representing the scheme associated with the wrapped
     * request (e.g. http, https, ...)
     * 
     * @return the scheme
     */
    String getScheme();

    /**
     * Retrieve the string representing the server name associated with the
     * wrapped request.
     * 
     * @return the server name
     */
    String getServerName();

    /**
     * Retrieve the integer value of the server port associated with the wrapped
     * request.
     * 
     * @return the port number
     */
    int getServerPort();

    /**
     * Retrieve the current active user associated with the wrapped request, or
     * null if there is no authenticated user.
     * 
     * @return the user name
     */
    String getActiveUserName();

    /**
     * Retrieve the path info associated with the wrapped request.
     * 
     * @return the path info
     */
    String getPathInfo();

    /**
     * Retrieve the request URI associated with the wrapped request.
     * 
     * @return the request URI
     */
    String getRequestURI();

    /**
     * Retrieve the request URL associated with the wrapped request.
     * 
     * @return the request URL
     */
    StringBuffer getRequestURL();

    /**
     * Retrieve the method associated with the wrapped request.
     * 
     * @return the method
     */
    String getMethod();

    /**
     * If the wrapped request was a multi-part request, this allows one to retrieve
     * an {@link Iterator} to the file parts. Otherwise a null pointer is
     * returned.
     * 
     * @return
     */
    Iterator<String> getFileNames();

    /**
     * If the wrapped request was a multi-part request and the indicated file part
     * was included, this allows one to retrieve the appropriate
     * {@link FileService} instance to the file name requested. Otherwise a null
     * pointer is returned.
     * 
     * @param name
     *            the name of the file part to retrieve
     * @return the file instance
     */
    FileService getFile(String name);

    
    
 
    /**
     * Auto populate an instance of the passed object from the underlying request
     * by binding the request parameters onto it.
     * 
     * @param formBean
     *          A pre initialized Java bean.
     */
    void populateFormBean(Object formBean);
}
