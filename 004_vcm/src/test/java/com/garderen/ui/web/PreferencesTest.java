package com.garderen.ui.web;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * User preferences (PreferencesAction) of a signed-in user.
 */
public class PreferencesTest {

    @Test
    public void saveThenLoad() throws Exception {
        WebApp.Client client = new WebApp.Client().signIn("admin", "admin");
        client.json("preferences", "save", "{\"/vui/test/color\":\"blue\"}");
        assertEquals(client.body, 200, client.status);

        client.json("preferences", "load", "{\"/vui/test/color\":\"none\",\"/vui/test/size\":\"10\"}");
        assertEquals("blue", client.content().getJSONObject("preferences").getString("/vui/test/color"));
        assertEquals("10", client.content().getJSONObject("preferences").getString("/vui/test/size"));
        // a key stored nowhere answers each caller's own default, also a key relative to the root
        client.json("preferences", "load", "{\"/vui/test/size\":\"20\",\"vuitest:size\":\"30\"}");
        assertEquals("20 30", client.content().getJSONObject("preferences").getString("/vui/test/size") + " "
                + client.content().getJSONObject("preferences").getString("vuitest:size"));
    }
}
