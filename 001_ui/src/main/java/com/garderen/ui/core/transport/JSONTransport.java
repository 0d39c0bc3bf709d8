package com.garderen.ui.core.transport;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.BasicContext;
import com.garderen.ui.core.request.BasicRequest;
import com.garderen.ui.core.request.Context;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.response.Response;
import com.garderen.ui.service.Service;
import com.garderen.ui.service.request.RequestService;
import com.garderen.ui.util.JSONUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * This class transforms request and response objects to and from JavaScript
 * Object Notation data.
 * 
 */
public class JSONTransport extends XAPITransport {
	
    /**
     * {@inheritDoc}
     * 
	 * @see com.garderen.ui.core.transport.AbstractTransport#encodeValue(java.lang.String)
	 */
    @Override
	public String encodeValue(String value) {
		return (null == value) ? "" : JSONUtil.encodeString(value);
	}

    /**
     * @see com.garderen.ui.core.transport.AbstractTransport#setContentType(com.garderen.ui.service.Service)
     */
    @Override
    public void setContentType(Service service) throws UIException {
        if (null != service.getRequest().getFileNames()) {
            // Requests with file uploads get a plain text content type.
            service.getResponse().setContentType(TEXT_PLAIN_CONTENT_TYPE);
        } else {
            service.getResponse().setContentType(JSON_CONTENT_TYPE);
        }
    }

    /**
     * @see com.garderen.ui.core.transport.AbstractTransport#startOutput(com.garderen.ui.core.response.Response,
     *      java.io.Writer, com.garderen.ui.service.Service)
     */
    @Override
    public void startOutput(Response response, Writer out, Service service)
            throws UIException {
        try {
            if (JSONUtil.isScriptSecurityEnabled()) {
                // Comment  out the JSON string when it is to be used in a script.
                out.write("/*");
            }

            // root node.
            out.write("{\"" + getRootName() + "\":{\"");

            // metadata node.
            out.write(getMetadataName());
            out.write("\":{");
            // The flag puts a comma before every attribute after the first one.
            boolean wroteAttribute = false;
            Map<String, String> attributes = getMetaData(service, response);
            for (Map.Entry<String, String> attribute : attributes.entrySet()) {
                addOutputAttribute(attribute.getKey(), attribute.getValue(), out,
                        wroteAttribute);
                wroteAttribute |= null != attribute.getValue();
            }
            out.write("},\"");

            // container attributes.
            out.write(getContainerName());
            out.write("\":{");
            wroteAttribute = false;
            attributes = getContainerAttributes(response);
            for (Map.Entry<String, String> attribute : attributes.entrySet()) {
                addOutputAttribute(attribute.getKey(), attribute.getValue(), out,
                        wroteAttribute);
                wroteAttribute |= null != attribute.getValue();
            }
            // A comma is needed before "data" only when at least one container attribute was
            // written.
            if (wroteAttribute) {
                out.write(',');
            }
            out.write("\"data\":[");
        } catch (IOException ex) {
            throw uiException(service.getRequest().getLocale(),
                    "write.output.failure", ex);
        }
    }

    /**
     * @see com.garderen.ui.core.transport.AbstractTransport#finishOutput(com.garderen.ui.core.response.Response,
     *      java.io.Writer, com.garderen.ui.service.Service)
     */
    @Override
    public void finishOutput(Response response, Writer out, Service service)
            throws UIException {
        try {
            out.write("]}");
            out.write("}}");
            if (JSONUtil.isScriptSecurityEnabled()) {
                // Comment out the JSON string when it is to be used in a script.
                out.write("*/");
            }
        } catch (IOException ex) {
            throw uiException(service.getRequest().getLocale(),
                    "write.output.failure", ex);
        }
        
        super.finishOutput(response, out, service);
    }

    /**
     * Set's the type key on HTML reponses, as well as starts the content
     * section. Used to contain HTML content.
     * 
     */
    protected void startResponseOutput(Response response, Writer out)
            throws UIException {
        // A null or empty tag writes nothing, so the body goes out bare. A non-empty tag wraps the
        // body as {"type":tag, attributes, "content": body, "end": marker}.
        final String tag = response.getTag();
        if (tag == null) {
            return;
        }

        if (tag.length() != 0) {
            try {
                out.write('{');
                addOutputAttribute(TYPE, response.getTag(), out, false);
                Map<String, String> attributes = response.getOutputAttributes();
                for (Map.Entry<String, String> attribute : attributes.entrySet()) {
                    final String key = attribute.getKey();
                    String value = attribute.getValue();
                    // For "vuiError" responses only, newlines, carriage returns and tabs in
                    // "message" and "rootMessage" become spaces.
                    if (value != null && tag.equals("vuiError")) {
                        if (key.equals("message") || key.equals("rootMessage")) {
                            value = value.replace('\n', ' ');
                            value = value.replace('\r', ' ');
                            value = value.replace('\t', ' ');
                        }
                    }
                    addOutputAttribute(key, value, out, true);
                }
                
                out.write(",\"content\": ");
                // With script security the body is written inside a string. The closing quote
                // comes from finishResponseOutput and depends on the same check.
                if (JSONUtil.isScriptSecurityEnabled()) {
                    out.write("\"");
                }
            } catch (IOException ex) {
                throw uiException(response.getRequest().getLocale(),
                        "write.output.failure", ex);
            }
        }
    }

    /**
     * Ends the content section. Used to contain HTML content.
     * 
     */
    protected void finishResponseOutput(Response response, Writer out)
            throws UIException {
        String tag = response.getTag();
        if (tag == null) {
            return;
        }

        if (tag.length() != 0) {
            try {
                if (JSONUtil.isScriptSecurityEnabled()) {
                    out.write('"');
                }
                out.write(", \"end\": \"---end-marker---\"}");
            } catch (IOException ex) {
                throw uiException(response.getRequest().getLocale(),
                        "write.output.failure", ex);
            }
        }
    }

    /**
     * Utility method to write an output attribute.
     * 
     */
    protected void addOutputAttribute(String name, String value, Writer out,
            boolean continuing) throws UIException {
        // A null value writes nothing, not even the leading comma.
        if (null == value) {
            return;
        }

        try {
            if (continuing) {
                out.write(',');
            }
            out.write('"');
            out.write(name);
            out.write("\": \"");
            out.write(encodeValue(value));
            out.write('"');
        } catch (IOException ex) {
            throw uiException(null, "write.output.failure", ex);
        }
    }

    /**
     * Set's the delimiter between objects. 
     */
    public void delimitResponse(Writer out) throws UIException {
        try {
            // This separates response objects inside the "data" array opened by startOutput.
            out.write(',');
        } catch (IOException ex) {
			throw uiException(null, "write.output.failure", ex);
        }
    }

    /**
     * Creates request objects from the "vui.request" request parameter. The
     * parameter should contain a JSON object or an array of JSON objects.
     * 
     * The following property keys of each JSON object are supported:
     * 
     * <ul>
     * <li>id</li>
     * <li>method</li>
     * <li>action.key</li>
     * <li>response.data.format</li>
     * </ul>
     * 
     * Values whose keys have the following format are stored in the request's
     * context object:
     * 
     * <pre>.vui.context.&lt;key&gt;</pre>
     * 
     * If there's a JSON object with the key "content", then it is converted to
     * the properties of the request.
     * 
     * If the parameter is neither a JSON object nor an array of JSON objects,
     * an error is logged and no requests are returned.
     * 
     */
    public List<Request> getRequests(RequestService service)
            throws UIException {
        // Look for JSON requests as an input parameter.
        String json = service.getParameter(VUI_REQUEST_PARAMETER);
        if (log.isDebugEnabled()) {
            log.debug("Building JSON requests: " + json);
        }

        List<Request> requests = new ArrayList<Request>();
        try {
            // Only the first character decides the form, so leading whitespace falls through to
            // the error branch, and so does a missing or empty parameter.
            if (json != null && json.startsWith("{")) {
                JSONObject jo = new JSONObject(new JSONTokener(json));
                Request request = createRequest(jo);
                requests.add(request);
            } else if (json != null && json.startsWith("[")) {
                JSONArray ja = new JSONArray(new JSONTokener(json));
                for (int i = 0; i < ja.length(); i++) {
                    // If any element is not an object, a JSONException is thrown and the whole
                    // batch fails as a parse failure.
                    JSONObject jo = ja.getJSONObject(i);
                    Request request = createRequest(jo);
                    requests.add(request);
                }
            } else if (log.isEnabledFor(Level.ERROR)) {
                log.error("Unknown JSON object. Unable to parse JSON request: "
                        + json);
            }

            return requests;
        } catch (JSONException ex) {
            throw uiException(service.getLocale(), "json.parse.failure", json,
                    ex);
        } catch (UnsupportedEncodingException ex) {
            throw uiException(service.getLocale(),
                    "request.decode.failure", json, ex);
        }
    }

    /**
     * <p>
     * Create a "Request" from a JSONObject.
     * </p>
     * 
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */
    private Request createRequest(JSONObject jo) throws JSONException,
            UnsupportedEncodingException {
        Context context = new BasicContext();

        for (Iterator<?> it = jo.keys(); it.hasNext(); ) {
            String key = (String) it.next();
            // The stored key is cut at Context.PREFIX_LENGTH, which must equal the length of the
            // prefix tested here.
            if (key.startsWith(".vui.context.")) {
                String value = jo.optString(key);
                context.put(key.substring(Context.PREFIX_LENGTH), value);
            }
        }

        BasicRequest request = new BasicRequest();
        request.setContext(context);
        // optString returns "" for missing keys, so the id, method and action key are empty rather
        // than null.
        request.setId(jo.optString("id"));
        request.setMethod(jo.optString("method"));
        request.setActionKey(jo.optString("action.key"));
        request.setResponseDataFormat(jo
                .optString("response.data.format"));

        // Look for request content and store that content in the request
        // properties.
        JSONObject properties = jo.optJSONObject(CONTENT);
        request.setProperties(JSONUtil.getProperties(properties));

        return request;
    }
    

    protected static final String JSON_CONTENT_TYPE = "application/json;charset=UTF-8";
}
