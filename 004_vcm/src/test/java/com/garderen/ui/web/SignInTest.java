/*
 * Checks sign-in, keeping the session, refusal without a session, and logout through the running
 * web application with WebApp.Client. Expected error texts are read from the framework resource
 * bundle, so the checks follow whatever messages the bundle holds.
 */
package com.garderen.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garderen.ui.core.l10n.FrameworkResource;

import java.util.ResourceBundle;

import org.junit.Test;

/**
 * Sign-in (AuthenticationAction) through the running web application.
 */
public class SignInTest {

    /**
     * Reads the bundle for the default locale; a missing key throws MissingResourceException.
     */
    static String text(String key) {
        return ResourceBundle.getBundle(FrameworkResource.BASE_NAME).getString(key);
    }

    @Test
    public void signInThroughTheLoginPage() throws Exception {
        // A new client with no session can still reach the login form.
        WebApp.Client browser = new WebApp.Client().get("/page/authentication/loginscreen.html");
        assertEquals(200, browser.status);
        // The form posts under /ui, while client paths are given without that prefix.
        assertTrue(browser.body, browser.body.contains("action=\"/ui/page/authentication/login.html\""));
        assertTrue(browser.body, browser.body.contains("name=\"password\""));

        // A plain form post signs in, and the page that answers shows the user and a link to My
        // Page.
        browser.post("/page/authentication/login.html", "user", "editor", "password", "editor");
        assertEquals(200, browser.status);
        assertTrue(browser.body, browser.body.contains("Signed in as <span class=\"user\">editor</span>"));
        assertTrue(browser.body, browser.body.contains("<a class=\"path\" href=\"/ui/page/mypageworkspace/defaultMethod.html\">"));
    }

    @Test
    public void signInKeepsTheUserSignedIn() throws Exception {
        WebApp.Client client = new WebApp.Client().signIn("admin", "admin");
        assertEquals(client.body, 200, client.status);
        assertEquals("/workspace/mypage", client.content().getString("default.path"));

        // Passes only if the session made by signIn is still in use on this client.
        client.json("authentication", "validate", "{}");
        assertEquals(client.body, 200, client.status);
        assertTrue(client.body, client.body.contains("\"user\": \"admin\""));
        assertFalse(client.body, client.body.contains("vuiError"));
    }

    @Test
    public void wrongOrEmptyPasswordGivesTheMessage() throws Exception {
        // An empty password is refused the same way as a wrong one.
        for (String password : new String[] {"wrong", ""}) {
            WebApp.Client client = new WebApp.Client().signIn("admin", password);
            assertEquals(client.body, 500, client.status);
            assertTrue(client.body, client.body.contains("\"type\": \"vuiError\",\"message\": \""
                    + text(FrameworkResource.LOGIN_STATUS_ERROR) + "\""));
            // After a refused sign-in the client has no session, so validate answers 401.
            assertEquals(401, client.json("authentication", "validate", "{}").status);
        }
    }

    @Test
    public void callBeforeSignInIsRefused() throws Exception {
        WebApp.Client client = new WebApp.Client().json("preferences", "load", "{\"/vui/a\":\"b\"}");
        assertEquals(401, client.status);
        assertTrue(client.body, client.body.contains("\"message\": \"" + text(FrameworkResource.NOT_AUTHORIZED) + "\""));
        // The refused call returns no preferences data.
        assertFalse(client.body, client.body.contains("\"preferences\""));
    }

    @Test
    public void logoutEndsTheSignIn() throws Exception {
        WebApp.Client client = new WebApp.Client().signIn("admin", "admin");
        assertEquals(200, client.json("authentication", "logout", "{}").status);
        // Once logged out, the same client is no longer signed in.
        assertEquals(401, client.json("authentication", "validate", "{}").status);
    }
}
