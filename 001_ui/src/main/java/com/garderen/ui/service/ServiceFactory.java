package com.garderen.ui.service;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.factory.AbstractFactory;
import com.garderen.ui.core.factory.BeanFactory;
import com.garderen.ui.service.context.ContextService;
import com.garderen.ui.service.dispatcher.DispatcherService;
import com.garderen.ui.service.file.FileService;
import com.garderen.ui.service.request.RequestService;
import com.garderen.ui.service.response.ResponseService;
import com.garderen.ui.service.session.SessionService;

/**
 * The global {@link Service} factory. On first access it reads in the beans
 * file defined by the file pattern *services*.xml which defines all the service
 * types.
 * <p>
 * The bean names as well as the base class or interface are as follows
 * <table border="1" cellspacing="0" cellpadding="0">
 * <thead>
 * <tr>
 * <th>Bean Name</th>
 * <th>Base Class or Interface</th>
 * <th>Factory Method</th>
 * </tr>
 * </thead>
 * <tbody>
 * <tr>
 * <td>context</td>
 * <td>{@link ContextService}</td>
 * <td>{@link #getContext(Object)}</td>
 * </tr>
 * <tr>
 * <td>dispatcher</td>
 * <td>{@link DispatcherService}</td>
 * <td>{@link #getDispatcher(Object)}</td>
 * </tr>
 * <tr>
 * <td>file</td>
 * <td>{@link FileService}</td>
 * <td>{@link #getFile(Object)}</td>
 * </tr>
 * <tr>
 * <td>request</td>
 * <td>{@link RequestService}</td>
 * <td>{@link #getRequest(Object)}</td>
 * </tr>
 * <tr>
 * <td>response</td>
 * <td>{@link ResponseService}</td>
 * <td>{@link #getResponse(Object)}</td>
 * </tr>
 * <tr>
 * <td>service</td>
 * <td>{@link Service}</td>
 * <td>{@link #getService(Object, Object, Object)}</td>
 * </tr>
 * <tr>
 * <td>session</td>
 * <td>{@link SessionService}</td>
 * <td>{@link #getSession(Object)}</td>
 * </tr>
 * </tbody>
 * </table>
 */
public class ServiceFactory extends AbstractFactory {

    private static final ContextLogger log = ContextLogger.getLogger(ServiceFactory.class);

    /*
     * Bean names of all the supported services
     */
    private static final String CONTEXT_KEY = "context";
    /**
     * Each key is looked up by name only, so renaming a bean in the services file requires
     * changing the key here too.
     */
    private static final String DISPATCHER_KEY = "dispatcher";
    private static final String FILE_KEY = "file";
    private static final String REQUEST_KEY = "request";
    private static final String RESPONSE_KEY = "response";
    private static final String SERVICE_KEY = "service";
    private static final String SESSION_KEY = "session";

    /**
     * Resolved once when the class is initialized and shared by every factory method. The bean
     * names below must match the bean definitions in the files matching *services*.xml.
     */
    private static final BeanFactory<Object> factory =
            ServiceFactory.getFactory("*services*.xml");

    /**
     * Only static factory methods are exposed; instances are never created.
     */
    private ServiceFactory() {

    }

    /**
     * Retrieve an instance of a {@link ContextService} suitable for wrapping the
     * given servlet context.
     * 
     * @param context
     *            the servlet context
     * @return
     */
    public static ContextService getContext(final Object context) {
        // The level check skips building the trace call when trace logging is off; the same
        // pattern is used in every method below.
        if (ServiceFactory.log.isTraceEnabled())
            ServiceFactory.log.trace("Getting context bean");
        // The returned bean is changed by setWrappedObject, so each call must get its own
        // instance. A bean shared between callers would have its wrapped object overwritten by the
        // next call.
        final ContextService contextService =
                ServiceFactory.factory.getOtherBean(ServiceFactory.CONTEXT_KEY,
                        ContextService.class);
        // A missing bean is logged and reported as null rather than thrown, so every caller must
        // check for null.
        if (null == contextService) {
            if (ServiceFactory.log.isErrorEnabled())
                ServiceFactory.log.error("Unable to find a context bean");
            return null;
        }
        // The argument is not checked; a null context is wrapped as is.
        contextService.setWrappedObject(context);
        return contextService;
    }

    /**
     * Retrieve an instance of a {@link DispatcherService} suitable for wrapping
     * the given servlet dispatcher.
     * 
     * @param dispatcher
     * @return
     */
    public static DispatcherService getDispatcher(final Object dispatcher) {
        if (ServiceFactory.log.isTraceEnabled())
            ServiceFactory.log.trace("Getting dispatcher bean");
        // Same contract as getContext: null when no dispatcher bean exists, otherwise a fresh
        // wrapper around the given argument.
        final DispatcherService dispatcherService =
                ServiceFactory.factory.getOtherBean(ServiceFactory.DISPATCHER_KEY,
                        DispatcherService.class);
        if (null == dispatcherService) {
            if (ServiceFactory.log.isErrorEnabled())
                ServiceFactory.log.error("Unable to find a dispatcher bean");
            return null;
        }
        dispatcherService.setWrappedObject(dispatcher);
        return dispatcherService;
    }

    /**
     * Retrieve an instance of a {@link FileService} suitable for wrapping the
     * given file.
     * 
     * @param file
     * @return
     */
    public static FileService getFile(final Object file) {
        if (ServiceFactory.log.isTraceEnabled())
            ServiceFactory.log.trace("Getting file bean");
        // Null when no file bean exists. The argument is wrapped unchecked.
        final FileService fileService =
                ServiceFactory.factory.getOtherBean(ServiceFactory.FILE_KEY, FileService.class);
        if (null == fileService) {
            if (ServiceFactory.log.isErrorEnabled())
                ServiceFactory.log.error("Unable to find a file bean");
            return null;
        }
        fileService.setWrappedObject(file);
        return fileService;
    }

    /**
     * Retrieve an instance of a {@link RequestService} suitable for wrapping the
     * given servlet request.
     * 
     * @param request
     * 
     * @return
     */
    public static RequestService getRequest(final Object request) {
        if (ServiceFactory.log.isTraceEnabled())
            ServiceFactory.log.trace("Getting request bean");
        // Null when no request bean exists. The argument is wrapped unchecked.
        final RequestService requestService =
                ServiceFactory.factory.getOtherBean(ServiceFactory.REQUEST_KEY, RequestService.class);
        if (null == requestService) {
            if (ServiceFactory.log.isErrorEnabled())
                ServiceFactory.log.error("Unable to find a request bean");
            return null;
        }
        requestService.setWrappedObject(request);
        return requestService;
    }

    /**
     * Retrieve an instance of a {@link ResponseService} suitable for wrapping the
     * given servlet response.
     * 
     * @param response
     * @return
     */
    public static ResponseService getResponse(final Object response) {
        if (ServiceFactory.log.isTraceEnabled())
            ServiceFactory.log.trace("Getting response bean");
        // Null when no response bean exists. The argument is wrapped unchecked.
        final ResponseService responseService =
                ServiceFactory.factory.getOtherBean(ServiceFactory.RESPONSE_KEY,
                        ResponseService.class);
        if (null == responseService) {
            if (ServiceFactory.log.isErrorEnabled())
                ServiceFactory.log.error("Unable to find a response bean");
            return null;
        }
        responseService.setWrappedObject(response);
        return responseService;
    }

    /**
     * Get an instance of a {@link Service} with all internal services set.
     * 
     * @param request
     * @param response
     * @param context
     * @return
     */
    public static Service getService(final Object request, final Object response,
            final Object context) {
        if (ServiceFactory.log.isTraceEnabled())
            ServiceFactory.log.trace("Getting service bean");
        final Service service =
                ServiceFactory.factory.getOtherBean(ServiceFactory.SERVICE_KEY, Service.class);
        if (null == service) {
            if (ServiceFactory.log.isErrorEnabled())
                ServiceFactory.log.error("Unable to find a service bean");
            return null;
        }
        // The sub-services are built in argument order: request, response, then context. Each can
        // be null on its own, and the service is still returned with whatever was obtained.
        service.setServices(ServiceFactory.getRequest(request),
                ServiceFactory.getResponse(response), ServiceFactory.getContext(context));
        return service;
    }

    /**
     * Retrieve an instance of a {@link SessionService} suitable for wrapping the
     * given servlet session.
     * 
     * @param session
     * @return
     */
    public static SessionService getSession(final Object session) {
        if (ServiceFactory.log.isTraceEnabled())
            ServiceFactory.log.trace("Getting session bean");
        // Null when no session bean exists. The argument is wrapped unchecked.
        final SessionService sessionService =
                ServiceFactory.factory.getOtherBean(ServiceFactory.SESSION_KEY,
                        SessionService.class);
        if (null == sessionService) {
            if (ServiceFactory.log.isErrorEnabled())
                ServiceFactory.log.error("Unable to find a session bean");
            return null;
        }
        sessionService.setWrappedObject(session);
        return sessionService;
    }
}
