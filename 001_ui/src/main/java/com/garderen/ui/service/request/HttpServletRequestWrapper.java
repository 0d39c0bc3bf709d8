/*
 * Adapts an HttpServletRequest held as the wrapped object to RequestService, casting wrappedObject
 * on every call and delegating to the servlet API. Raw Enumerations from the request pass through
 * CollectionsUtil.uncheckedConvert so they can be returned as Enumeration<String>. Sessions and
 * file parts come back as fresh wrappers from ServiceFactory, so they are null if the matching
 * bean is missing. The file methods work only when the wrapped request is a Spring
 * MultipartHttpServletRequest and return null otherwise.
 */
package com.garderen.ui.service.request;

import com.garderen.ui.service.AbstractWrapper;
import com.garderen.ui.service.ServiceFactory;
import com.garderen.ui.service.file.FileService;
import com.garderen.ui.service.session.SessionService;
import com.garderen.ui.util.CollectionsUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.Principal;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.bind.ServletRequestDataBinder;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

public class HttpServletRequestWrapper extends AbstractWrapper implements RequestService {

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.service.request.RequestService#setCharacterEncoding
     * (java.lang.String)
     */
    public void setCharacterEncoding(final String env) throws UnsupportedEncodingException {
        ((HttpServletRequest) this.wrappedObject).setCharacterEncoding(env);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.service.request.RequestService#getParameterMap()
     */
    public Map<String, String> getParameterMap() {
        // Builds a fresh single-valued map, so changes to the result never reach the request. For
        // each name, getParameter yields only the first value, so a query of a=1&a=2 maps a to 1.
        final HttpServletRequest request = (HttpServletRequest) this.wrappedObject;
        final Map<String, String> result = new HashMap<String, String>();
        for (final String name : request.getParameterMap().keySet()) {
            result.put(name, request.getParameter(name));
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.service.request.RequestService#getParameterNames()
     */
    public Enumeration<String> getParameterNames() {
        return CollectionsUtil.uncheckedConvert(((HttpServletRequest) this.wrappedObject)
                .getParameterNames());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.garderen.ui.service.request.RequestService#getParameter(java.lang.
     * String)
     */
    public String getParameter(final String param) {
        // Null when the parameter is absent; for a repeated parameter only the first value is
        // returned.
        return ((HttpServletRequest) this.wrappedObject).getParameter(param);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.garderen.ui.service.request.RequestService#setAttribute(java.lang.
     * String, java.lang.Object)
     */
    public void setAttribute(final String key, final Object value) {
        ((HttpServletRequest) this.wrappedObject).setAttribute(key, value);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.garderen.ui.service.request.RequestService#getAttribute(java.lang.
     * String)
     */
    public Object getAttribute(final String key) {
        return ((HttpServletRequest) this.wrappedObject).getAttribute(key);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.garderen.ui.service.request.RequestService#removeAttribute(java.lang
     * .String)
     */
    public void removeAttribute(final String key) {
        ((HttpServletRequest) this.wrappedObject).removeAttribute(key);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.service.request.RequestService#getAttributeNames()
     */
    public Enumeration<String> getAttributeNames() {
        // Names include attributes set through setAttribute on this or any other wrapper of the
        // same request.
        return CollectionsUtil.uncheckedConvert(((HttpServletRequest) this.wrappedObject)
                .getAttributeNames());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.service.request.RequestService#getLocale()
     */
    public Locale getLocale() {
        // Taken from the Accept-Language header, falling back to the server's default locale when
        // that header is absent.
        return ((HttpServletRequest) this.wrappedObject).getLocale();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.service.request.RequestService#getSession()
     */
    public SessionService getSession() {
        // HttpServletRequest.getSession() creates a session when none exists, so calling this
        // starts one; each call also builds a new wrapper bean.
        return ServiceFactory.getSession(((HttpServletRequest) this.wrappedObject).getSession());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.service.request.RequestService#getInputStream()
     */
    public InputStream getInputStream() throws IOException {
        // Per the servlet API, reading the body here rules out getReader, and consuming a form
        // post this way can leave later getParameter calls without the body parameters.
        return ((HttpServletRequest) this.wrappedObject).getInputStream();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.service.request.RequestService#getHeaderNames()
     */
    public Enumeration<String> getHeaderNames() {
        return CollectionsUtil.uncheckedConvert(((HttpServletRequest) this.wrappedObject)
                .getHeaderNames());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.service.request.RequestService#getHeader(java.lang
     * .String)
     */
    public String getHeader(final String name) {
        // Null when the header is missing; a header sent several times yields its first value.
        return ((HttpServletRequest) this.wrappedObject).getHeader(name);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.service.request.RequestService#getScheme()
     */
    public String getScheme() {
        return ((HttpServletRequest) this.wrappedObject).getScheme();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.service.request.RequestService#getServerName()
     */
    public String getServerName() {
        return ((HttpServletRequest) this.wrappedObject).getServerName();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.service.request.RequestService#getServerPort()
     */
    public int getServerPort() {
        return ((HttpServletRequest) this.wrappedObject).getServerPort();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.service.request.RequestService#
     * getActiveUserName()
     */
    public String getActiveUserName() {
        final Principal principal = ((HttpServletRequest) this.wrappedObject).getUserPrincipal();

        // A missing principal means the request is not authenticated, and that case is reported as
        // null.
        if (null != principal)
            return principal.getName();
        else
            return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.service.request.RequestService#getPathInfo()
     */
    public String getPathInfo() {
        // Null when the request URI has no extra path after the servlet path.
        return ((HttpServletRequest) this.wrappedObject).getPathInfo();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.service.request.RequestService#getRequestURI()
     */
    public String getRequestURI() {
        return ((HttpServletRequest) this.wrappedObject).getRequestURI();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.service.request.RequestService#getRequestURL()
     */
    public StringBuffer getRequestURL() {
        // The servlet API builds a new buffer on each call, so the caller may append to it without
        // affecting the request.
        return ((HttpServletRequest) this.wrappedObject).getRequestURL();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.service.request.RequestService#getMethod()
     */
    public String getMethod() {
        // The HTTP method name, such as GET or POST, as sent by the client.
        return ((HttpServletRequest) this.wrappedObject).getMethod();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.garderen.ui.service.request.RequestService#getFile(java.lang.String)
     */
    public FileService getFile(final String filename) {
        // Can only get multi-part file for multi-part request
        if (!MultipartHttpServletRequest.class.isInstance(this.wrappedObject))
            return null;

        // Null when the request has no part under that name; only a part that is found gets
        // wrapped through ServiceFactory.getFile.
        final MultipartFile multipartFile =
                MultipartHttpServletRequest.class.cast(this.wrappedObject).getFile(filename);
        if (null == multipartFile) {
            return null;
        }
        return ServiceFactory.getFile(multipartFile);
  }

  /*
   * (non-Javadoc)
   * @see com.garderen.ui.service.request.RequestService#populateFormBean(java.lang.Object)
   */
  public void populateFormBean(final Object formBean)
  {
     // A null bean is ignored. Spring's binder sets the bean properties whose names match request
     // parameters, and for a multipart request it also binds the file parts.
     if ( formBean != null )
     {
        final ServletRequestDataBinder dataBinder = new ServletRequestDataBinder(formBean);
        dataBinder.bind((HttpServletRequest) this.wrappedObject);
     }
  }

  /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.service.request.RequestService#getFileNames()
     */
    public Iterator<String> getFileNames() {
        // Can only get multi-part file for multi-part request
        if (!MultipartHttpServletRequest.class.isInstance(this.wrappedObject))
            return null;

        // Names of the file parts as reported by Spring; the isInstance check above guarantees
        // this cast succeeds.
        return MultipartHttpServletRequest.class.cast(this.wrappedObject).getFileNames();
    }
}
