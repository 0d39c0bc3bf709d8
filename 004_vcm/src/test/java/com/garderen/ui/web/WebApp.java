package com.garderen.ui.web;

import static org.junit.Assert.assertTrue;

import java.net.CookieManager;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.security.HashLoginService;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * The web application as it runs (src/main/webapp with its web.xml, the users of the run), in an
 * embedded Jetty on a free localhost port, started once for the whole test run; and a browser-like
 * client that keeps its session cookie.
 */
public final class WebApp {

    private static String base;

    private WebApp() {
    }

    /** The URL of a path of the web application, starting the server on first use. */
    public static synchronized String url(String path) throws Exception {
        if (null == base) {
            Server server = new Server(new InetSocketAddress("127.0.0.1", 0));
            server.addBean(new HashLoginService("vui", "src/main/jetty/realm.properties"));
            WebAppContext context = new WebAppContext("src/main/webapp", "/ui");
            context.setParentLoaderPriority(true);
            context.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
            context.addBean(new ServletContextHandler.Initializer(context, new JettyJasperInitializer()), true);
            server.setHandler(context);
            server.setStopAtShutdown(true);
            server.start();
            base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/ui";
        }
        return base + path;
    }

    /** The JSON object of name, value pairs. */
    public static JSONObject object(Object... pairs) {
        JSONObject object = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            object.put((String) pairs[i], pairs[i + 1]);
        }
        return object;
    }

    /** The text of that key of each object of the array. */
    public static List<String> values(JSONArray items, String key) {
        List<String> values = new ArrayList<String>();
        for (int i = 0; i < items.length(); i++) {
            values.add(items.getJSONObject(i).getString(key));
        }
        return values;
    }

    /** A client with its own session: each call keeps the status and body of its answer. */
    public static class Client {

        private final HttpClient http = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1)
                .cookieHandler(new CookieManager()).build();

        public int status;

        public String body;

        public Client get(String path) throws Exception {
            return send(HttpRequest.newBuilder(URI.create(url(path))).GET());
        }

        /** A request of that HTTP method with no body (its parameters in the query). */
        public Client send(String httpMethod, String path) throws Exception {
            return send(HttpRequest.newBuilder(URI.create(url(path))).method(httpMethod, HttpRequest.BodyPublishers.noBody()));
        }

        /** Posts a form of name, value pairs. */
        public Client post(String path, String... form) throws Exception {
            StringBuilder data = new StringBuilder();
            for (int i = 0; i < form.length; i += 2) {
                data.append(i == 0 ? "" : "&").append(URLEncoder.encode(form[i], StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8));
            }
            return send(HttpRequest.newBuilder(URI.create(url(path)))
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString(data.toString())));
        }

        /** Posts a multipart form: name, value pairs and one file. */
        public Client multipart(String path, String fileField, String fileName, byte[] bytes, String... form)
                throws Exception {
            String boundary = "vui" + System.nanoTime();
            StringBuilder head = new StringBuilder();
            for (int i = 0; i < form.length; i += 2) {
                head.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(form[i])
                    .append("\"\r\n\r\n").append(form[i + 1]).append("\r\n");
            }
            head.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(fileField)
                .append("\"; filename=\"").append(fileName).append("\"\r\nContent-Type: application/octet-stream\r\n\r\n");
            java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream();
            data.write(head.toString().getBytes(StandardCharsets.UTF_8));
            data.write(bytes);
            data.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            return send(HttpRequest.newBuilder(URI.create(url(path)))
                    .header("Content-Type", "multipart/form-data; boundary=" + boundary)
                    .POST(HttpRequest.BodyPublishers.ofByteArray(data.toByteArray())));
        }

        /** One request through the json mapping; content is the JSON object of its attributes. */
        public Client json(String action, String method, String content) throws Exception {
            return post("/json", "vui.request", "{\"action.key\":\"" + action + "\",\"method\":\"" + method
                    + "\",\"response.data.format\":\"json\",\"content\":" + content + "}");
        }

        /** One request through the json mapping; its content is the object of the name, value pairs. */
        public Client request(String action, String method, Object... pairs) throws Exception {
            return json(action, method, object(pairs).toString());
        }

        /** The content of the answer to a request of name, value pairs (see request). */
        public JSONObject call(String action, String method, Object... pairs) throws Exception {
            return request(action, method, pairs).content();
        }

        public Client signIn(String user, String password) throws Exception {
            return json("authentication", "login", "{\"user\":\"" + user + "\",\"password\":\"" + password + "\"}");
        }

        /** The content of the last response of a json mapping answer. */
        public JSONObject content() {
            JSONArray data = new JSONObject(body).getJSONObject("xapi").getJSONObject("container").getJSONArray("data");
            return data.getJSONObject(data.length() - 1).getJSONObject("content");
        }

        /** The message of the error the last answer reports (there must be one). */
        public String error() {
            Matcher m = Pattern.compile("\"type\": \"vuiError\",\"message\": \"([^\"]*)\"").matcher(body);
            assertTrue(body, m.find());
            return m.group(1);
        }

        /** The last answer is an error with that message. */
        public void assertError(String message) {
            assertTrue(body, body.contains("\"type\": \"vuiError\"") && body.contains("\"message\": \"" + message + "\""));
        }

        private Client send(HttpRequest.Builder request) throws Exception {
            HttpResponse<String> response = http.send(request.build(), HttpResponse.BodyHandlers.ofString());
            status = response.statusCode();
            body = response.body();
            return this;
        }
    }
}
