package com.garderen.ui.core.transport;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.service.Service;
import com.garderen.ui.service.request.RequestService;
import com.garderen.ui.service.response.ResponseService;

import java.util.Collections;
import java.util.List;

/**
 * Basic transport for HTML content. This transport provides no meta data, no
 * consistent response tag envelope, no status code support (other then the 200
 * "OK" code), and never returns a JSON or XML formatted exception message.
 * 
 */
public class BasicTransport extends AbstractTransport {

    /**
     * @see com.garderen.ui.core.transport.AbstractTransport#setContentType(com.garderen.ui.service.Service)
     */
    @Override
    public void setContentType(Service service) throws UIException {
        ResponseService response = service.getResponse();
        // A content type already set on the response is kept; HTML is only the fallback.
        if (null == response.getContentType()) {
            response.setContentType(TEXT_HTML_CONTENT_TYPE);
        }
    }

    /**
     * {@inheritDoc}
     * 
     * This method does nothing, as the basic transport does not care about the
     * requests.
     */
    public List<Request> getRequests(RequestService request)
            throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Building requests for basic transport");
        }

        // An empty list means this transport hands no framework requests to the caller.
        return Collections.emptyList();
    }

    // Output content type.

    protected static final String TEXT_HTML_CONTENT_TYPE = "text/html;charset=UTF-8";
}
