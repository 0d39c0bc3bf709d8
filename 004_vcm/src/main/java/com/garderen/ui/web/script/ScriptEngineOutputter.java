/*
 * Sets each data entry as a request attribute while keeping the value it replaced, includes the
 * JSP at path through the servlet context's dispatcher with a response wrapper whose writer feeds
 * the caller's writer, and puts the old values back in finally. Dispatch and I/O failures surface
 * as TEMPLATE_OUTPUT_FAILURE naming the path.
 */
package com.garderen.ui.web.script;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.l10n.FrameworkResource;
import com.garderen.ui.core.response.template.Outputter;
import com.garderen.ui.service.Service;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

/**
 * The outputter TemplateResponse uses by default: it renders a template by including its JSP
 * through the servlet request dispatcher into the writer it is given. The data map is handed to the
 * JSP as request attributes, which are restored after the include, so that templates may include
 * templates.
 */
public class ScriptEngineOutputter implements Outputter {

    private static final ContextLogger log = LoggingManager.getContextLogger(ScriptEngineOutputter.class);

    public void output(String path, Map<String, Object> data, Service service, Writer writer)
        throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Including template: " + path);
        }
        HttpServletRequest request = (HttpServletRequest) service.getRequest().getWrappedObject();
        HttpServletResponse response = (HttpServletResponse) service.getResponse().getWrappedObject();
        // The path is resolved against the context root, so it must begin with a slash; a null
        // dispatcher is thrown inside the try, so the attributes are still restored.
        RequestDispatcher dispatcher = request.getServletContext().getRequestDispatcher(path);
        Map<String, Object> previous = new HashMap<String, Object>();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            // A key with no earlier attribute records null, and setAttribute with null removes an
            // attribute, so restoring leaves the request exactly as it was.
            previous.put(entry.getKey(), request.getAttribute(entry.getKey()));
            request.setAttribute(entry.getKey(), entry.getValue());
        }
        try {
            if (null == dispatcher) {
                throw new ServletException("No dispatcher for " + path);
            }
            // Flushed after the include so text the JSP left buffered in this PrintWriter reaches
            // writer before output returns.
            PrintWriter out = new PrintWriter(writer);
            dispatcher.include(request, new WriterResponse(response, out, writer));
            out.flush();
        } catch (ServletException | IOException e) {
            throw UIException.create(FrameworkResource.BASE_NAME, request.getLocale(),
                                     FrameworkResource.TEMPLATE_OUTPUT_FAILURE, path, e);
        } finally {
            for (Map.Entry<String, Object> entry : previous.entrySet()) {
                request.setAttribute(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * A response whose writer writes into the given writer.
     */
    private static class WriterResponse extends HttpServletResponseWrapper {

        private final PrintWriter out;

        private final Writer writer;

        WriterResponse(HttpServletResponse response, PrintWriter out, Writer writer) {
            super(response);
            this.out = out;
            this.writer = writer;
        }

        /**
         * Only the writer is redirected; getOutputStream still delegates to the real response.
         */
        @Override
        public PrintWriter getWriter() {
            return out;
        }

        @Override
        public void flushBuffer() throws IOException {
            out.flush();
            writer.flush();
        }
    }
}
