package com.garderen.ui.web;

import static org.junit.Assert.assertEquals;

import com.garderen.ui.util.PreferencesUtil;

import java.util.prefs.Preferences;

import org.junit.Test;

/**
 * User preferences (PreferencesAction) of a signed-in user, and the system preferences behind them.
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

    @Test
    public void systemValuesReadAsTheAskedType() throws Exception {
        WebApp.url("/");
        Preferences system = PreferencesUtil.getSystemRoot().node("/vui/test");
        system.put("count", "5");
        system.putInt("size", 7);
        system.put("flag", "TRUE");
        assertEquals(5L, system.getLong("count", 0L));
        assertEquals(7.0, system.getDouble("size", 0.0), 0.0);
        assertEquals(true, system.getBoolean("flag", false));
        // a key stored nowhere answers each caller's own default
        assertEquals(1L + 2L, system.getLong("none", 1L) + system.getLong("none", 2L));
    }
}
