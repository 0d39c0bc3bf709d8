/*
 * Turns a request URI into a single strict framework request. Segments from getStartIndex() onward
 * are read as version, action key, id and method. The last segment's extension becomes the
 * response data format, with no property override. Properties and context come from
 * RequestUtil.getProperties, and the id is also copied into those properties. The HTTP verb of the
 * incoming request is recorded alongside the URI parts.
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
 * Builds requests from OTAG requests. In an OTAG request, the request parameters
 * are encoded as part of the URI.
 * 
 */
public class OTAGTransport extends JSONTransport {
	
	public List<Request> getRequests(RequestService request)
			throws UIException {
		Context requestContext = new BasicContext();
		Properties properties = RequestUtil.getProperties(request, requestContext);

		String version = null;
		String id = null;
        String actionKey = null;
        String method = null;
        String name = null;
		// Example: "/ctx/v2.1/book/b1/put.json" with offset 2 gives version "2.1", actionKey
		// "book", id "b1", method "put" and name "json".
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
            // Only the final segment loses its extension. If the version segment "v2.1" were last,
            // it would become "v2" with name "1", giving version "2".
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
            	// Drops the first character of the segment, so the segment at this position must
            	// be non-empty.
            	version = term.substring(1);
                break;
            case 1:
            	actionKey = term;
                break;
            case 2:
            	id = term;
                break;
            case 3:
            	method = term;
                break;
            default:
                break;
            }
		}

        // The id goes into the properties as "id" as well as onto the request itself.
        if (id != null) {
            properties.setProperty("id", id);
        }
        
        BasicRequest basicRequest = new BasicRequest();
        basicRequest.setStrict(true);
        basicRequest.setHttpMethod(request.getMethod());
        basicRequest.setVersion(version);
        basicRequest.setContext(requestContext);
        basicRequest.setId(id);
        basicRequest.setActionKey(actionKey);
        // The URI method is stored through setStrictMethod, not setMethod, to match the strict
        // flag set above.
        basicRequest.setStrictMethod(method);

        // The data format is taken from the file extension.
        basicRequest.setResponseDataFormat(name);
        basicRequest.setProperties(properties);

        return Collections.singletonList((Request) basicRequest);
	}

    /**
     * <p>
     * Set this to the index of the URI segment holding the version in an OTAG
     * request, for example:
     * 
     * <pre>v2.1/book/bookID/put.format?param1=value&param2=value</pre>
     * </p>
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
     * Defaults to 2: the empty string before the leading "/" plus one path segment come before the
     * version.
     */
    protected int startIndex = 2;
}
