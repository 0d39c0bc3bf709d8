/*
 * Signs in once for the whole class, then issues plain GETs and JSON action calls through the
 * shared WebApp.Client and checks status and body text. Each call overwrites the client's status
 * and body, so every assertion reads the answer to the call just before it. Expected messages are
 * read from the named resource bundles in the JVM's default locale, so the tests compare against
 * whatever text those bundles hold.
 */
package com.garderen.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garderen.ui.core.l10n.FrameworkResource;
import com.garderen.ui.core.l10n.UIResource;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The loader shell, template pages, messages and help URLs, for a signed-in user.
 */
public class ClientSupportTest {

    /**
     * Shared by every test in the class and signed in once by signIn.
     */
    private static WebApp.Client client;

    @BeforeClass
    public static void signIn() throws Exception {
        client = new WebApp.Client().signIn("admin", "admin");
    }

    @Test
    public void loaderShellPage() throws Exception {
        client.get("/page/loader/shell.html?vui.loader.path=/workspace/site");
        assertEquals(200, client.status);
        assertTrue(client.body, client.body.contains("Signed in as <span class=\"user\">admin</span>"));
        assertTrue(client.body, client.body.contains("href=\"/ui/page/siteworkspace/defaultMethod.html\">/workspace/site</a>"));
    }

    @Test
    public void templatePageByName() throws Exception {
        client.get("/page/template/load.html?id=vui-login");
        assertEquals(200, client.status);
        assertTrue(client.body, client.body.contains("<title>Sign in</title>"));
    }

    @Test
    public void messagesFromABundle() throws Exception {
        client.json("message", "single", "{\"baseName\":\"" + FrameworkResource.BASE_NAME
                + "\",\"key\":\"unknown.action\",\"params\":\"frobnicate\"}");
        // MessageFormat fills the bundle's unknown.action text with frobnicate as its single
        // parameter, the same value sent as params.
        assertEquals(MessageFormat.format(ResourceBundle.getBundle(FrameworkResource.BASE_NAME)
                .getString(FrameworkResource.UNKNOWN_ACTION), "frobnicate"), client.content().getString("message"));

        // Keys travel tab-separated in one string, so ok and cancel give two messages in that
        // order, and index 1 is cancel.
        client.json("message", "multiple", "{\"baseName\":\"" + UIResource.BASE_NAME + "\",\"keys\":\"ok\\tcancel\"}");
        JSONArray messages = client.content().getJSONArray("messages");
        assertEquals(2, messages.length());
        assertEquals("cancel", messages.getJSONObject(1).getString("key"));
        assertEquals(ResourceBundle.getBundle(UIResource.BASE_NAME).getString(UIResource.CANCEL),
                messages.getJSONObject(1).getString("message"));
    }

    @Test
    public void multipleMessagesNeedKeys() throws Exception {
        client.json("message", "multiple", "{\"baseName\":\"" + UIResource.BASE_NAME + "\"}");
        // Without keys the request is answered with the framework's INVALID_REQUEST_FAILURE text,
        // checked as a substring of the raw body.
        assertTrue(client.body, client.body.contains("\"message\": \""
                + ResourceBundle.getBundle(FrameworkResource.BASE_NAME).getString(FrameworkResource.INVALID_REQUEST_FAILURE)));
    }

    @Test
    public void helpURL() throws Exception {
        client.json("help", "url", "{\"product\":\"vcm\",\"version\":\"8.0\",\"context\":\"site editor\"}");
        String url = client.content().getString("url");
        // The version's dot is escaped and the space in site editor is expected as a plus; one
        // path segment of any text sits between them.
        assertTrue(url, url.matches("https?://.*/vcm/8\\.0/[^/]+/site\\+editor\\.html"));

        client.get("/page/help/url.html?product=vcm&version=8.0&context=site+editor");
        // The HTML mapping of the same action must link to exactly the URL the JSON call returned.
        assertTrue(client.body, client.body.contains("<a href=\"" + url + "\">"));
    }
}
