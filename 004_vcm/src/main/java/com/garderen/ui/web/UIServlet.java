/*
 * Reads its settings once in init, then for each call wraps the response in a tracker, builds a
 * Service over the request and that tracker, resolves both transports by name and feeds the parsed
 * Requests to one shared BasicProcessor. Failures while parsing or processing become an error
 * Response built by error, or a bare status when no Request was parsed. Failures while writing
 * become a 500 if nothing is committed yet. The finally block flushes each Request's logic cache,
 * cleans up any multipart wrapper and pops the logging context pushed at the start, so these steps
 * run on every path. One servlet instance serves concurrent calls, so the processor, the resolver
 * and the two transport names are shared by all of them after init.
 */
package com.garderen.ui.web;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.api.prefs.VUIPreferencesFactoryImpl;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.l10n.FrameworkResource;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.processor.BasicProcessor;
import com.garderen.ui.core.processor.Processor;
import com.garderen.ui.core.processor.ProcessorData;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.response.MultiResponse;
import com.garderen.ui.core.response.Response;
import com.garderen.ui.core.response.ResponseFactory;
import com.garderen.ui.core.response.system.ErrorResponse;
import com.garderen.ui.core.transport.Transport;
import com.garderen.ui.core.transport.TransportFactory;
import com.garderen.ui.service.LoggingContext;
import com.garderen.ui.service.Service;
import com.garderen.ui.service.ServiceFactory;
import com.garderen.ui.service.context.ContextService;
import com.garderen.ui.util.Global;
import com.garderen.ui.util.PreferencesUtil;

import org.apache.log4j.Level;
import org.springframework.web.multipart.MultipartResolver;
import org.springframework.web.multipart.support.StandardServletMultipartResolver;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The start of the web application: every request passes through here. The servlet wraps the
 * servlet objects into a Service, has the request transport build the Requests, runs them through
 * the Processor and writes the Response through the response transport. The two transports are
 * named by the init-params <code>requestTransport</code> and <code>responseTransport</code> of each
 * mapping in web.xml.
 */
public class UIServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    private static final ContextLogger log = LoggingManager.getContextLogger(UIServlet.class);

    /**
     * One processor instance serves every concurrent call; each call passes its own requests,
     * transport and start time in a fresh ProcessorData.
     */
    private final Processor processor = new BasicProcessor();

    /**
     * Detects multipart bodies and wraps them so their parts can be read; each wrapper it creates
     * is released in the finally block of service.
     */
    private final MultipartResolver multipartResolver = new StandardServletMultipartResolver();

    /**
     * Looked up through TransportFactory on every call; if the factory returns null for a name,
     * each request fails with NO_REQUEST_TRANSPORT or NO_RESPONSE_TRANSPORT.
     */
    private String requestTransport;

    private String responseTransport;

    @Override
    public void init() throws ServletException {
        ContextService context = ServiceFactory.getContext(getServletContext());
        // the context's and this servlet's init-params are the program's Global properties
        Properties properties = new Properties();
        // Context parameters go in first and this servlet's second, so a name set in both places
        // keeps the servlet's value: a context value of x and a servlet value of y for the same
        // name leaves y.
        copy(getServletContext().getInitParameterNames(), properties, true);
        copy(getInitParameterNames(), properties, false);
        // Set before the Version initializers run, so anything they read from Global already sees
        // these properties.
        Global.get().setProperties(properties);
        requestTransport = getInitParameter("requestTransport");
        responseTransport = getInitParameter("responseTransport");

        PreferencesUtil.setFactory(new VUIPreferencesFactoryImpl());
        com.garderen.ui.core.Version.initialize(context);
        com.garderen.ui.api.Version.initialize(context);
        com.garderen.ui.vcm.Version.initialize(context);
    }

    /**
     * Reads each value from the servlet context when fromContext is true, else from this servlet;
     * Properties rejects null values, but every name from these enumerations has a value.
     */
    private void copy(Enumeration<String> names, Properties properties, boolean fromContext) {
        while (names.hasMoreElements()) {
            String name = names.nextElement();
            properties.setProperty(name, fromContext ? getServletContext().getInitParameter(name)
                                                     : getInitParameter(name));
        }
    }

    @Override
    protected void service(HttpServletRequest req, HttpServletResponse resp)
        throws ServletException, IOException {
        // Captured first and handed to ProcessorData, so the time measured from it includes
        // multipart resolution and request parsing.
        long startTime = System.currentTimeMillis();
        // Only multipart bodies are wrapped; the finally block tells whether cleanup is due by
        // checking request != req.
        HttpServletRequest request = multipartResolver.isMultipart(req)
                                     ? multipartResolver.resolveMultipart(req) : req;
        // The Service gets the tracker, so an action that takes the writer or stream through it
        // marks it used; output writes through resp directly, which leaves the flag untouched.
        OutputTracker response = new OutputTracker(resp);
        Service service = ServiceFactory.getService(request, response, getServletContext());
        // Pushed here and popped in finally, so the logging context stays balanced even when
        // processing throws.
        ContextLogger.pushContext(LoggingContext.SERVICE, true);
        // Declared outside the try so both catches and the finally block see whatever was parsed;
        // it stays empty if parsing failed.
        List<Request> requests = new ArrayList<Request>();
        // Stays null until the response transport is resolved; error dereferences it only when
        // requests is non-empty, which can only happen after it was set.
        Transport transport = null;
        try {
            Response result;
            try {
                // The encoding must be set before any parameter is read, which is why this comes
                // before the request transport parses the request.
                service.getRequest().setCharacterEncoding("UTF-8");
                Transport in = TransportFactory.getTransport(requestTransport);
                if (null == in) {
                    throw UIException.create(FrameworkResource.BASE_NAME, request.getLocale(),
                                             FrameworkResource.NO_REQUEST_TRANSPORT, null);
                }
                transport = TransportFactory.getTransport(responseTransport);
                if (null == transport) {
                    throw UIException.create(FrameworkResource.BASE_NAME, request.getLocale(),
                                             FrameworkResource.NO_RESPONSE_TRANSPORT, null);
                }
                // A failure while parsing leaves requests empty, so error then answers with a bare
                // status instead of a response in the transport's form.
                requests.addAll(in.getRequests(service.getRequest()));
                result = processor.process(new ProcessorData(requests, transport, startTime), service);
            } catch (UIException e) {
                // A UIException with a status of 0 or less is answered with 500; one carrying,
                // say, 404 keeps that status.
                result = error(e, e.getStatus() > 0 ? e.getStatus() : 500, requests, transport, service);
            } catch (RuntimeException e) {
                // Any other unchecked failure is logged with its stack trace and turned into the
                // UNEXPECTED_FAILURE message with status 500.
                if (log.isEnabledFor(Level.ERROR)) {
                    log.error("Unexpected failure", e);
                }
                UIException ui = UIException.create(FrameworkResource.BASE_NAME, request.getLocale(),
                                                    FrameworkResource.UNEXPECTED_FAILURE, e);
                result = error(ui, 500, requests, transport, service);
            }
            // an empty batch has no answer in the transport's form (a failure has sent its status);
            // an action that wrote to the response itself has sent its answer
            if (requests.isEmpty()) {
                // With an empty list error returns null after sending its own status, so a
                // non-null result here means parsing succeeded but produced no request, and the
                // call gets a 400.
                if (null != result) {
                    resp.sendError(HttpServletResponse.SC_BAD_REQUEST);
                }
            } else if (null != result && !response.isUsed()) {
                output(result, transport, service, resp);
            }
        } catch (UIException e) {
            // Only UIExceptions thrown by error or by output reach this catch; those of parsing
            // and processing were handled by the inner one.
            if (log.isEnabledFor(Level.ERROR)) {
                log.error("Unable to write the response", e);
            }
            // Once output has been committed the status line has already gone out, so sendError is
            // tried only on an uncommitted response.
            if (!resp.isCommitted()) {
                resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
            }
        } finally {
            // Runs on success and failure alike, once for each Request that was parsed.
            for (Request r : requests) {
                LogicFactory.flushCache(r);
            }
            // request differs from req only when the resolver wrapped it, so the cast to a
            // multipart request holds here.
            if (request != req) {
                multipartResolver.cleanupMultipart(
                    (org.springframework.web.multipart.MultipartHttpServletRequest) request);
            }
            ContextLogger.popContext();
        }
    }

    /**
     * Sets the content type before taking the writer, since a charset set after getWriter is
     * ignored; then start, body and finish go out in that order, and the flush sends buffered text
     * before service returns.
     */
    private void output(Response result, Transport transport, Service service, HttpServletResponse resp)
        throws UIException, IOException {
        transport.setContentType(service);
        Writer writer = resp.getWriter();
        transport.startOutput(result, writer, service);
        transport.createOutput(result, writer, service);
        transport.finishOutput(result, writer, service);
        writer.flush();
    }

    /**
     * The "error" response for a failure, with its status. It carries the first request so that the
     * transport can name its container; with no request there is nothing to answer in the
     * transport's form, and the status alone is sent.
     */
    private Response error(UIException e, int status, List<Request> requests, Transport transport,
                           Service service) throws UIException {
        // Debug only; the caller logs unexpected failures with their stack trace at ERROR.
        if (log.isDebugEnabled()) {
            log.debug("Request failed: " + e.getMessage());
        }
        // Returning null tells service, which also sees requests empty, not to send its own 400 on
        // top of this status.
        if (requests.isEmpty()) {
            try {
                ((HttpServletResponse) service.getResponse().getWrappedObject()).sendError(status, e.getMessage());
            } catch (IOException io) {
                // An IOException from sendError is rethrown as WRITE_OUTPUT_FAILURE, which the
                // outer catch of service logs.
                throw UIException.create(FrameworkResource.BASE_NAME, null,
                                         FrameworkResource.WRITE_OUTPUT_FAILURE, io);
            }
            return null;
        }
        // The status goes to the transport before any output, so it is in place ahead of the body.
        transport.setResponseStatus(status, service);
        // Only the first request is used, so a batch of three that fails still gets one error
        // response tied to the request at index 0.
        Request request = requests.get(0);
        Map<String, Object> data = new HashMap<String, Object>();
        ErrorResponse.prepareData(data, e.getMessage());
        // The single ERROR response is wrapped in a MultiResponse bound to the same request, and
        // output hands it to the transport like any other result.
        MultiResponse multi = new MultiResponse();
        multi.addResponse(ResponseFactory.createResponse(ResponseFactory.ERROR, request, data));
        multi.setRequest(request);
        return multi;
    }

    /**
     * Records whether an action took the response's writer or stream to write to it itself.
     */
    private static class OutputTracker extends HttpServletResponseWrapper {

        /**
         * Set by either accessor and never reset; one tracker lives for exactly one call of
         * service.
         */
        private boolean used = false;

        OutputTracker(HttpServletResponse response) {
            super(response);
        }

        boolean isUsed() {
            return used;
        }

        @Override
        public PrintWriter getWriter() throws IOException {
            used = true;
            return super.getWriter();
        }

        @Override
        public ServletOutputStream getOutputStream() throws IOException {
            used = true;
            return super.getOutputStream();
        }
    }
}
