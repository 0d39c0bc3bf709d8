/*
 * Checks JSONTransport against a fake servlet request. getRequests parses the "vui.request"
 * parameter, which holds one JSON object or an array of them, into Request objects. Reserved keys
 * become the id, action, method, format and context entries, and the "content" object becomes
 * attributes. A third test builds an ErrorResponse and writes it through startOutput, createOutput
 * and finishOutput in that order, then checks the JSON text.
 */
package com.garderen.ui.core.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.response.system.ErrorResponse;
import com.garderen.ui.service.BasicService;
import com.garderen.ui.service.Service;
import com.garderen.ui.service.request.HttpServletRequestWrapper;
import com.garderen.ui.service.request.RequestService;

import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

/**
 * Requests read by JSONTransport from "vui.request", and an error response written through it.
 */
public class JSONTransportTest {

    private final JSONTransport transport = new JSONTransport();

    /** An HTTP request with the given parameters and no signed-in user. */
    private static RequestService requestService(Map<String, String> parameters) {
        // The proxy shares this map, so a value stored with setAttribute is returned by a later
        // getAttribute on the same request.
        final Map<String, Object> attributes = new HashMap<String, Object>();
        // A dynamic proxy stands in for the servlet request; it answers only the five named
        // methods, and every other method returns null.
        HttpServletRequest http = (HttpServletRequest) Proxy.newProxyInstance(
                JSONTransportTest.class.getClassLoader(), new Class<?>[] {HttpServletRequest.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                    case "getParameter":
                        return parameters.get(args[0]);
                    case "getAttribute":
                        return attributes.get(args[0]);
                    case "setAttribute":
                        return attributes.put((String) args[0], args[1]);
                    case "getRequestURL":
                        return new StringBuffer("http://localhost/vui/json");
                    case "getLocale":
                        return Locale.ENGLISH;
                    default:
                        return null;
                    }
                });
        // The raw request is wrapped, because getRequests takes a RequestService and not a servlet
        // request.
        HttpServletRequestWrapper wrapper = new HttpServletRequestWrapper();
        wrapper.setWrappedObject(http);
        return wrapper;
    }

    private static Map<String, String> request(String json) {
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("vui.request", json);
        return parameters;
    }

    @Test
    public void requestFromVuiRequestParameter() throws Exception {
        List<Request> requests = transport.getRequests(requestService(request(
                "{\"id\":\"r1\",\"action.key\":\"help\",\"method\":\"url\",\"response.data.format\":\"json\","
                + "\".vui.context.rootId\":\"42\",\"content\":{\"product\":\"vcm\",\"count\":3}}")));

        assertEquals(1, requests.size());
        Request request = requests.get(0);
        assertEquals("r1", request.getId());
        assertEquals("help", request.getActionKey());
        assertEquals("url", request.getMethod());
        assertEquals("json", request.getResponseDataFormat());
        // The ".vui.context." prefix routes the key to the context, so rootId is found there and
        // not among the attributes, as the last assertion checks.
        assertEquals("42", request.getContext().get("rootId"));
        assertEquals("vcm", request.getAttribute("product"));
        // The number 3 in content comes back as the string "3".
        assertEquals("3", request.getAttribute("count"));
        assertTrue(!request.hasAttribute(".vui.context.rootId"));
    }

    @Test
    public void batchOfRequestsWithDefaultFormat() throws Exception {
        List<Request> requests = transport.getRequests(requestService(request(
                "[{\"id\":\"a\",\"action.key\":\"one\"},{\"id\":\"b\",\"action.key\":\"two\"}]")));

        assertEquals(2, requests.size());
        assertEquals("two", requests.get(1).getActionKey());
        // With no "response.data.format" key the format is "default", and with no content object
        // there are no attributes.
        assertEquals("default", requests.get(0).getResponseDataFormat());
        assertEquals(0, requests.get(0).getAttributes().size());
    }

    @Test
    public void errorResponseOutput() throws Exception {
        RequestService requestService = requestService(request("{\"id\":\"r7\"}"));
        Request request = transport.getRequests(requestService).get(0);
        Service service = new BasicService();
        // Only the request service is set; the two other services stay null for this output.
        service.setServices(requestService, null, null);

        Map<String, Object> data = new HashMap<String, Object>();
        // The message holds a tab and a newline: message and rootMessage show them as spaces,
        // while content keeps them, as the final parse checks.
        ErrorResponse.prepareData(data, "Not\tallowed\nhere");
        assertTrue(ErrorResponse.hasErrorData(data));
        ErrorResponse response = new ErrorResponse();
        response.setRequest(request);
        response.load(data);

        StringWriter out = new StringWriter();
        // The three output calls must run in this order; together they write one document, whose
        // last characters close the data array and then the container, xapi and outer objects.
        transport.startOutput(response, out, service);
        transport.createOutput(response, out, service);
        transport.finishOutput(response, out, service);

        String json = out.toString();
        assertTrue(json, json.startsWith("{\"xapi\":{\"metadata\":{"));
        assertTrue(json, json.contains("\"container\":{"));
        assertTrue(json, json.contains("\"id\": \"r7\""));
        assertTrue(json, json.contains("{\"type\": \"vuiError\""));
        assertTrue(json, json.contains("\"message\": \"Not allowed here\""));
        assertTrue(json, json.contains("\"rootMessage\": \"Not allowed here\""));
        assertTrue(json, json.endsWith("]}}}"));
        // the whole answer is JSON, the message its error's content
        assertEquals("Not\tallowed\nhere", new org.json.JSONObject(json).getJSONObject("xapi").getJSONObject("container")
                .getJSONArray("data").getJSONObject(0).getString("content"));
    }
}
