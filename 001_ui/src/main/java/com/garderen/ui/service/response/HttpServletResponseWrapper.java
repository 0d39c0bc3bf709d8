/*
 * Adapts a servlet HttpServletResponse to the ResponseService interface. Every method casts the
 * inherited wrapped object to HttpServletResponse and passes the call straight through, so the
 * wrapped object must be an HttpServletResponse or each call fails with a ClassCastException.
 */
package com.garderen.ui.service.response;

import com.garderen.ui.service.AbstractWrapper;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletResponse;

/**
 * {@link HttpServletResponse} implementation of the {@link ResponseService} interface.
 */
public class HttpServletResponseWrapper extends AbstractWrapper implements
        ResponseService {
    public void setContentType(String type) {
        ((HttpServletResponse) wrappedObject).setContentType(type);
    }

    /**
     * Under the servlet standard a response hands out either this stream or the writer from
     * getWriter, not both; asking for the other one afterwards throws IllegalStateException.
     */
    public OutputStream getOutputStream() throws IOException {
        return ((HttpServletResponse) wrappedObject).getOutputStream();
    }

    public PrintWriter getWriter() throws IOException {
        return ((HttpServletResponse) wrappedObject).getWriter();
    }

    public boolean isCommitted() {
        return ((HttpServletResponse) wrappedObject).isCommitted();
    }

    public String encodeRedirectURL(String url) {
        return ((HttpServletResponse) wrappedObject).encodeRedirectURL(url);
    }

    /**
     * Under the servlet standard this throws IllegalStateException once the response is committed,
     * which isCommitted reports.
     */
    public void sendRedirect(String url) throws IOException {
        ((HttpServletResponse) wrappedObject).sendRedirect(url);
    }

    public void setStatus(int status) {
        ((HttpServletResponse) wrappedObject).setStatus(status);
    }

    public void setContentLength(int length) {
        ((HttpServletResponse) wrappedObject).setContentLength(length);
    }

    public void setHeader(String name, String value) {
        ((HttpServletResponse) wrappedObject).setHeader(name, value);
    }

    public String getContentType() {
        return ((HttpServletResponse) wrappedObject).getContentType();
    }
}
