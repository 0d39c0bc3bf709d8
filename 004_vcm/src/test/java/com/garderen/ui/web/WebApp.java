package com.garderen.ui.web;

import java.net.CookieManager;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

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

    /** A client with its own session: each call keeps the status and body of its answer. */
    public static class Client {

        private final HttpClient http = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1)
                .cookieHandler(new CookieManager()).build();

        public int status;

        public String body;

        public Client get(String path) throws Exception {
            return send(HttpRequest.newBuilder(URI.create(url(path))).GET());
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

        /** Posts a multipart form: name, value pairs, then one file. */
        public Client multipart(String path, String fileField, String fileName, byte[] bytes, String... form)
                throws Exception {
            String boundary = "----webapp" + System.nanoTime(), head = "";
            for (int i = 0; i < form.length; i += 2) {
                head += "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + form[i] + "\"\r\n\r\n" + form[i + 1] + "\r\n";
            }
            head += "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileField + "\"; filename=\"" + fileName + "\"\r\n\r\n";
            return send(HttpRequest.newBuilder(URI.create(url(path))).header("Content-Type", "multipart/form-data; boundary=" + boundary)
                    .POST(HttpRequest.BodyPublishers.concat(HttpRequest.BodyPublishers.ofString(head),
                            HttpRequest.BodyPublishers.ofByteArray(bytes), HttpRequest.BodyPublishers.ofString("\r\n--" + boundary + "--\r\n"))));
        }

        /** One request through the json mapping; content is the JSON object of its attributes. */
        public Client json(String action, String method, String content) throws Exception {
            return post("/json", "vui.request", "{\"action.key\":\"" + action + "\",\"method\":\"" + method
                    + "\",\"response.data.format\":\"json\",\"content\":" + content + "}");
        }

        public Client signIn(String user, String password) throws Exception {
            return json("authentication", "login", "{\"user\":\"" + user + "\",\"password\":\"" + password + "\"}");
        }

        /** The content of the last response of a json mapping answer. */
        public JSONObject content() {
            JSONArray data = new JSONObject(body).getJSONObject("xapi").getJSONObject("container").getJSONArray("data");
            return data.getJSONObject(data.length() - 1).getJSONObject("content");
        }

        private Client send(HttpRequest.Builder request) throws Exception {
            HttpResponse<String> response = http.send(request.build(), HttpResponse.BodyHandlers.ofString());
            status = response.statusCode();
            body = response.body();
            return this;
        }
    }
}
