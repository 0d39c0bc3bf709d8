package com.garderen.ui.core.transport;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Context;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.response.Response;
import com.garderen.ui.service.Service;
import com.garderen.ui.service.request.RequestService;

import java.io.Writer;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Base class for all transport implementations.
 * 
 */
public abstract class AbstractTransport implements Transport {
    
    /**
     * Builds the meta data attribute map.
     * 
     */
    protected Map<String, String> getMetaData(Service service, Response response) {
        // This is a HashMap, so the order in which the entries are written out is unspecified.
        Map<String, String> metaData = new HashMap<String, String>();

        RequestService request = service.getRequest();
        String name = request.getActiveUserName();
        if (null == name) {
            // "?" stands in for a request with no active user, so the "user" entry is always
            // present.
            name = "?";
        }
        metaData.put("user", encodeValue(name));
        metaData.put("request", encodeValue(request.getRequestURL().toString()));
        metaData.put("status", encodeValue("ok"));

        Request fwkRequest = response.getRequest();
        // Start and end times are added only when the response carries a framework request.
        if (null != fwkRequest) {
	        // SimpleDateFormat is not thread-safe. The single static instance is shared by all
	        // threads, so every use must hold this lock.
	        synchronized (metaDataTimeFormat) {
	            metaData.put("startTime",
	                    metaDataTimeFormat.format(Long.valueOf(fwkRequest.getCreateTime())));
	            metaData.put("endTime", metaDataTimeFormat
	                    .format(Long.valueOf(System.currentTimeMillis())));
	        }
        }

        return metaData;
    }

    /**
     * This default implementation returns a string (never null) without
     * encoding it.
     * 
     */
    public String encodeValue(String value) {
        return (null == value) ? "" : value;
    }

    /**
     * This default implementation returns the provided writer without any
     * additional encoding.
     * 
     */
    public Writer getEncodingWriter(Writer writer) {
        return writer;
    }

    /**
     * This default implementation sets the content type to
     * "text/plain;charset=UTF-8".
     * 
     */
    public void setContentType(Service service) throws UIException {
        service.getResponse().setContentType(TEXT_PLAIN_CONTENT_TYPE);
    }

    /**
     * This default implementation does nothing.
     * 
     */
    public void startOutput(Response response, Writer out, Service service)
            throws UIException {
    }

    /**
     * This default implementation calls <code>cleanup</code> on the response.
     * 
     */
    public void finishOutput(Response response, Writer out, Service service)
            throws UIException {
		response.cleanup();
    }

    /**
     * This method provides transport-independent output generation. It calls
     * the response's createOutput() method to generate the response body.
     * For the duration of the output, this method temporarily sets the
     * current "request" and "context" attributes on the request service.
     * Previously set attributes are then restored upon completion of the
     * output.
     * 
     */
    public void createOutput(Response response, Writer out, Service service)
            throws UIException {		
        // The current request and context attributes are saved first so that nested output can
        // override them and the outer values come back afterwards.
        RequestService request = service.getRequest();		

        Object savedRequest = request
                .getAttribute("com.garderen.ui.core.request.Request");
        Object savedContext = request
                .getAttribute("com.garderen.ui.core.request.Context");

        Request fwkRequest = response.getRequest();
        if (null != fwkRequest) {
            request
                    .setAttribute("com.garderen.ui.core.request.Request",
                            fwkRequest);
            Context context = fwkRequest.getContext();
            if (null != context) {
                request
                        .setAttribute("com.garderen.ui.core.request.Context",
                                context);
            }
        }

        // The order matters: subclasses wrap the body by writing in the start and finish hooks
        // around response.createOutput.
        try {
            startResponseOutput(response, out);
            response.createOutput(this, out, service);
            finishResponseOutput(response, out);
        } finally {
            // Values are restored only if they were non-null before. An attribute that was absent
            // before stays set to this response's value afterwards.
            if (null != savedRequest) {
                request
                        .setAttribute("com.garderen.ui.core.request.Request",
                                savedRequest);
            }
            if (null != savedContext) {
                request
                        .setAttribute("com.garderen.ui.core.request.Context",
                                savedContext);
            }
        }
    }

    /**
     * This default implementation does nothing.
     * 
     */
    public void delimitResponse(Writer out) throws UIException {
    }

    /**
     * This default implementation sets the response status to the specified
     * status.
     * 
     */
    public void setResponseStatus(int status, Service service) {
        service.getResponse().setStatus(status);
    }

    /**
     * This default implementation does nothing.
     * 
     */
    protected void startResponseOutput(Response response, Writer out)
            throws UIException {
    }

    /**
     * This default implementation does nothing.
     * 
     */
    protected void finishResponseOutput(Response response, Writer out)
            throws UIException {
    }

    /**
     * Returns the base name for the resource bundle containing UI exception
     * messages. The default implementation returns
     * "com.garderen.ui.core.l10n.FrameworkResource".
     * 
     */
    protected String getResourceBaseName() {
        return "com.garderen.ui.core.l10n.FrameworkResource";
    }

    /**
     * Creates a UI exception.
     * 
     */
    protected UIException uiException(Locale locale, String key,
            Throwable cause) {
        // A status of -1 means the exception carries no status code.
        return uiException(locale, key, -1, cause);
    }

    /**
     * Creates a UI exception with a status code.
     * 
     */
    protected UIException uiException(Locale locale, String key, int id,
            Throwable cause) {
        return UIException.create(getResourceBaseName(), locale, key, id, cause);
    }

    /**
     * Creates a UI exception from a parameterized message.
     * 
     */
    protected UIException uiException(Locale locale, String key, Object param,
            Throwable cause) {
        return uiException(locale, key, param, -1, cause);
    }

    /**
     * Creates a parameterized UI exception with a status code.
     * 
     */
    protected UIException uiException(Locale locale, String key, Object param,
            int id, Throwable cause) {
        // All factories read messages from the bundle named by getResourceBaseName, so subclasses
        // can redirect them by overriding that method.
        return UIException.create(getResourceBaseName(), locale, key, param, id,
                cause);
    }

    /**
     * Creates a UI exception from a parameterized message.
     * 
     */
    protected UIException uiException(Locale locale, String key,
            Object[] params, Throwable cause) {
        return uiException(locale, key, params, -1, cause);
    }

    /**
     * Creates a parameterized UI exception with a status code.
     * 
     */
    protected UIException uiException(Locale locale, String key,
            Object[] params, int id, Throwable cause) {
        return UIException.create(getResourceBaseName(), locale, key, params, id,
                cause);
    }

    // Output content types.

    protected static final String TEXT_PLAIN_CONTENT_TYPE = "text/plain;charset=UTF-8";

    // Logger for this class.

    protected final ContextLogger log = ContextLogger.getLogger(this.getClass());

    /**
     * Name of the request parameter containing the JSON request.
     */
    protected static final String VUI_REQUEST_PARAMETER = "vui.request";

    protected String requestClass = null;

    // Attribute names.

    protected static final String CONTENT = "content";

    protected static final String TYPE = "type";

    // Responsible for formatting timestamps in the response meta-data.

    protected static final Format metaDataTimeFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss,SSS");
}
