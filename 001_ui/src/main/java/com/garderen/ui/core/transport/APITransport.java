/*
 * Turns a request URI into a single framework request. The path is split on "/", and segments from
 * getStartIndex() onward are read as action key, method and representation. The extension on the
 * last segment is taken as the response data format unless the "api.response.data.format" property
 * is set. Request properties and context come from RequestUtil.getProperties, and the
 * representation is added to those properties as "id". A non-default offset must be set through
 * setStartIndex before getRequests runs.
 */
package com.garderen.ui.core.transport;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.BasicContext;
import com.garderen.ui.core.request.BasicRequest;
import com.garderen.ui.core.request.Context;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.service.request.RequestService;
import com.garderen.ui.util.RequestUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

/**
 * Builds requests from API requests. In an API request, the request parameters
 * are encoded as part of the URI.
 * 
 */
public class APITransport extends XMLTransport {

	public List<Request> getRequests(RequestService request)
			throws UIException {
		Context requestContext = new BasicContext();
		Properties properties = RequestUtil.getProperties(request, requestContext);

		// The request id comes only from the "api.id" property and falls back to an empty string,
		// never null.
		String id = (String) properties.get("api.id");
        if (null == id) {
            id = "";
        }

        String actionKey = null;
        String method = null;
        String representation = null;
        String name = null;
		// Example: "/ctx/book/create/b1.xml" splits into ["", "ctx", "book", "create", "b1.xml"].
		// With offset 2 this gives actionKey "book", method "create", representation "b1" and name
		// "xml". String.split drops trailing empty strings, so a trailing "/" adds no segment.
		String[] terms = request.getRequestURI().split("/");
        int offset = getStartIndex();
        for (int index = offset; index < terms.length; index++) {
            String term = terms[index];
            try {
                term = URLDecoder.decode(term, "UTF-8");
            } catch (UnsupportedEncodingException ex) {
                throw uiException(request.getLocale(), "request.decode.failure",
                        term, ex);
            }
            // The extension is stripped only from the final segment. "b1." still loses its dot but
            // leaves name null. Segments past the third are ignored, and positions the URI does
            // not reach stay null.
            if (index == terms.length - 1) {
                int dot = term.lastIndexOf('.');
                if (dot != -1) {
                    if (dot < term.length() - 1) {
                        name = term.substring(dot + 1);
                    }
                    term = term.substring(0, dot);
                }
            }
            switch (index - offset) {
            case 0:
                actionKey = term;
                break;
            case 1:
                method = term;
                break;
            case 2:
            	representation = term;
                break;
            default:
                break;
            }
		}

        // The representation is stored in the properties under "id", separately from the request
        // id set from "api.id".
        if (representation != null) {
            properties.setProperty("id", representation);
        }
        
        BasicRequest basicRequest = new BasicRequest();
        basicRequest.setContext(requestContext);
        basicRequest.setId(id);
        basicRequest.setActionKey(actionKey);
        basicRequest.setMethod(method);

        // A data format set in an API property always overrides the file 
        // extension.
        String format = (String) properties.get("api.response.data.format");
        // An unset or empty property falls back to the URI extension, which may itself be null.
        if (null == format || format.length() == 0) {
            format = name;
        }
        basicRequest.setResponseDataFormat(format);
        basicRequest.setProperties(properties);

        return Collections.singletonList((Request) basicRequest);
	}

    /**
     * Set this to the offset in the API request where the target begins. For
     * example, if the API interface was this:
     * 
     * <pre>book/create/bookID.format?param1=value&param2=value</pre>
     * 
     * Then the offset would be 0.
     * 
     */
    public void setStartIndex(int value) {
        startIndex = value;
    }

    /**
     * @see #setStartIndex(int)
     * 
     */
    public int getStartIndex() {
        return startIndex;
    }

    
    /**
     * By default the first two split elements, the empty string before the leading "/" and one
     * path segment, are skipped.
     */
    protected int startIndex = 2;

    protected static final String API_PARAMETER_PREFIX = "api.";
}
