package com.garderen.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

/**
 * REST requests over /ui/otag (OTAGTransport, the strict actions of vcm-api-actions.xml): sites and
 * folders listed, read, created, updated and deleted by HTTP method, then read back.
 */
public class RestJobTest {

    @Test
    public void sitesAndFoldersByHttpMethod() throws Exception {
        WebApp.Client client = new WebApp.Client().signIn("admin", "admin");
        String tag = Long.toString(System.nanoTime(), 36);
        for (String[] kind : new String[][] { { "site", "url", "http://r" + tag + "/", "" }, { "folder", "parentId", "/", "?id=/" } }) {
            String path = "/otag/v1/" + kind[0];
            String id = content(client.post(path + "//create.json", "name", "r" + tag, kind[1], kind[2])).getJSONObject("item").getString("id");
            assertTrue(client.body, content(client.get(path + ".json" + kind[3])).getJSONArray("items").toString().contains("\"r" + tag + "\""));
            client.send("PUT", path + "/" + id + ".json?name=u" + tag + "&" + kind[1] + "=" + kind[2]);
            assertEquals("u" + tag, content(client.get(path + "/" + id + ".json")).getJSONObject("item").getString("name"));
            client.send("DELETE", path + "/" + id + ".json?ids=" + id);
            assertTrue(client.body, content(client.get(path + "/" + id + ".json")).isNull("item"));
        }
        // a version the action does not serve gets the code's refusal; an unknown id reads as nothing
        assertEquals("You are not authorized to do this. Please sign in.", client.get("/otag/v2/site.json").error());
        assertTrue(content(client.get("/otag/v1/folder/" + "0".repeat(36) + "PROJ.json")).isNull("item"));
    }

    private static JSONObject content(WebApp.Client client) {
        assertEquals(client.body, 200, client.status);
        return client.content();
    }
}
