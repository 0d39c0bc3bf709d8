/*
 * Stand-in for WebLogic handing the signed-in subject to the content server's client: for each request the
 * request's principal (the user signed in to the servlet container) becomes the content server stand-in's
 * current user (Repository.getCurrentUser), and is cleared when the request is done.
 */
package com.garderen.as.server.persist;

import java.io.IOException;
import java.security.Principal;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

public class CurrentUserFilter implements Filter {

    public void init(FilterConfig config) throws ServletException {
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        Principal principal = request instanceof HttpServletRequest ? ((HttpServletRequest) request).getUserPrincipal()
                : null;
        Repository.setCurrentUser(principal == null ? null : principal.getName());
        try {
            chain.doFilter(request, response);
        } finally {
            Repository.setCurrentUser(null);
        }
    }

    public void destroy() {
    }
}
