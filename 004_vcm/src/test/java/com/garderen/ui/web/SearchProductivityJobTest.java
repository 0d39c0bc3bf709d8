/*
 * Drives the search, saved-search, filter, shortcut, quick-action and My Page handlers end to end
 * as a signed-in client and checks what each one returns. Before each test, signIn opens a fresh
 * admin session and makes a tag from the nanosecond clock. Every name a test creates carries that
 * tag, so items left by earlier runs never match the list and exists checks. The private helpers
 * all go through the current client's request: call fails on any vuiError in the body, error
 * expects one and returns its message, and item, shortcut and article pull the created object or
 * id out of the content. Within a test method each step reads what earlier steps stored, so the
 * order of steps matters.
 */
package com.garderen.ui.web;

import static com.garderen.ui.web.WebApp.object;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/**
 * Search and saved searches (SearchAction), saved filters (FilterAction), shortcuts (ShortcutAction),
 * quick actions (QuickActionAction and its wizard) and My Page (MyPageAction, MyPageWorkspaceAction),
 * over articles made with the content editor.
 */
public class SearchProductivityJobTest {

    /**
     * Passed wherever a content type id is needed: editor saves, filter lists, quick actions and
     * the shortcut's objectTypeId.
     */
    private static final String ARTICLE = "0a1b2c3d4e5f60718293a4b5c6d7e8f90101RCRD";
    /**
     * Channel id given to quick actions; their detail is expected to show this channel's path as
     * Demo:/Home.
     */
    private static final String HOME_CHANNEL = "0a1b2c3d4e5f60718293a4b5c6d7e8f90301RCRD";

    /**
     * Not final, because sharedFeaturesReachTheirRolesOnly swaps it to act as another user, and
     * every helper uses whichever client is current.
     */
    private WebApp.Client client;
    private String u;

    /**
     * JUnit runs this before each test method, so no session or tag is shared between tests.
     */
    @Before
    public void signIn() throws Exception {
        client = new WebApp.Client().signIn("admin", "admin");
        // Base 36 turns the nanosecond count into a short string of digits and lowercase letters.
        u = Long.toString(System.nanoTime(), 36);
    }

    @Test
    public void searchesFiltersShortcutsQuickActionsAndMyPage() throws Exception {
        // Ranks 3 and 5 let the RANK condition below pick out Beta alone.
        String alpha = article("Alpha " + u, "3");
        String beta = article("Beta " + u, "5");
        List<String> found = names(call("search", "simplesearch", "keyword", u));
        // Sorted so the comparison does not depend on the order in which the server returns hits.
        found.sort(null);
        assertEquals(List.of("Alpha " + u, "Beta " + u), found);
        // A saved-search payload whose single system condition keeps only items whose RANK equals
        // 5.
        JSONObject rank5 = object("contentType", "ARTICLE", "keyword", u, "date", "allDates").put("sysParams",
                new JSONArray().put(object("key", "RANK", "op", "EQUAL", "type", "INT", "value", "5")));
        assertEquals(List.of("Beta " + u), names(call("search", "search", "searchParams", rank5.toString())));
        // getsysattrnames maps the display name Name to the system attribute vcmSys-title.
        assertEquals("vcmSys-title", item("search", "getsysattrnames").getJSONObject("data").getString("Name"));

        // The same payload object is reused: adding a name turns it into a save request.
        rank5.put("saveSearchName", "s1 " + u);
        String search = item("search", "save", "searchParams", rank5.toString()).getString("saveSearchId");
        // Update is told which saved search to change by saveSearchId, and it replaces both the
        // name and the keyword.
        rank5.put("saveSearchId", search).put("saveSearchName", "s2 " + u).put("keyword", "Alpha");
        item("search", "update", "searchParams", rank5.toString());
        JSONObject loaded = item("search", "load", "saveSearchId", search).getJSONObject("data");
        // Four loaded fields are joined into one string, so a single comparison checks the rename,
        // the new keyword, the content type and the RANK value.
        assertEquals("s2 " + u + " Alpha ARTICLE 5", loaded.getString("saveSearchName") + " " + loaded.getString("keyword")
                + " " + loaded.getString("contentType") + " " + loaded.getJSONArray("sysParams").getJSONObject(0).get("value"));
        assertTrue(names(call("search", "list")).contains("s2 " + u));
        assertEquals(true, call("search", "exists", "name", "s2 " + u).get("exists"));
        call("search", "associate", "id", search, "roles", "Author", "groups", "Editors");
        JSONObject shared = call("search", "associated", "id", search);
        // After associate, roles read back as a map from each name to itself and groups as an
        // array.
        assertEquals("{\"Author\":\"Author\"} [\"Editors\"]", shared.get("roles") + " " + shared.get("groups"));
        // The saved search also appears as a My Page entry whose text is its name.
        assertTrue(client.json("mypage", "list", "{}").body, client.body.contains("\"text\":\"s2 " + u + "\""));
        // Delete answers with the id it removed.
        assertEquals(search, item("search", "delete", "saveSearchId", search).getString("saveSearchId"));

        JSONObject filter = object("saveFilterName", "f1 " + u, "contentType", "ARTICLE").put("ctdParams", new JSONArray()
                .put(object("field", "RANK", "dataType", "INT", "type", "list").put("value", new JSONArray().put(5))));
        String f = item("filter", "create", "filterParams", filter.toString()).getString("saveFilterId");
        JSONObject fl = item("filter", "load", "saveFilterId", f);
        assertEquals(f, fl.getString("saveFilterId"));
        // On load the condition comes back reshaped, as a field name plus a data object that holds
        // the values.
        assertTrue(fl.toString(), fl.get("data").toString().contains("{\"field\":\"RANK\",\"data\":{\"value\":[5]}}"));
        assertTrue(names(call("filter", "list", "contentTypeId", ARTICLE)).contains("f1 " + u));
        // The update also moves the filter to the StaticFile type, so the exists check below has
        // to pass that type's id.
        filter.put("saveFilterId", f).put("saveFilterName", "f2 " + u).put("contentType", "StaticFile");
        item("filter", "update", "filterParams", filter.toString());
        assertEquals(true, call("filter", "exists", "name", "f2 " + u, "contentTypeId",
                "STATICFILE00000000000000000000000000TYPE").get("exists"));
        call("filter", "associate", "id", f, "roles", "Administrator");
        assertEquals("{\"Administrator\":\"Administrator\"}", call("filter", "associated", "id", f).get("roles").toString());
        item("filter", "delete", "saveFilterId", f);
        // existsById reports false once the filter is deleted.
        assertEquals(false, call("filter", "existsById", "id", f).get("exists"));

        String s1 = shortcut("id", alpha, "name", "sc " + u, "type", "ContentInstance", "dataType", "ARTICLE");
        // Same name as the first shortcut; the list below expects the server to store it with a "
        // (2)" suffix.
        String s2 = shortcut("id", beta, "name", "sc " + u, "type", "ContentInstance", "dataType", "ARTICLE");
        // With isURL set, the id is a web address and no dataType is given.
        shortcut("isURL", "true", "id", "http://example.com/" + u, "name", "web " + u);
        assertTrue(names(call("shortcut", "list")).containsAll(List.of("sc " + u, "sc " + u + " (2)", "web " + u)));
        assertEquals("Article", item("shortcut", "load", "id", s2).getString("dataTypeDisplayName"));
        assertTrue(names(call("shortcut", "listassociatedcontentbytype", "objectTypeId", ARTICLE))
                .containsAll(List.of("Alpha " + u, "Beta " + u)));
        assertTrue(names(call("shortcut", "listactivectds")).contains("ARTICLE"));
        item("shortcut", "update", "id", s1, "name", "renamed " + u);
        assertEquals(true, call("shortcut", "exists", "name", "renamed " + u, "type", "ContentInstance").get("exists"));
        call("shortcut", "associate", "id", s1, "groups", "Editors");
        assertEquals("[\"Editors\"]", call("shortcut", "associated", "id", s1).get("groups").toString());
        // Delete answers with the removed shortcut, so its name shows that the rename was stored.
        assertEquals("renamed " + u, item("shortcut", "delete", "id", s1).getString("name"));
        // Loading a deleted shortcut gives a null item rather than an error.
        assertTrue(call("shortcut", "load", "id", s1).isNull("item"));

        // Created with Alpha as its source; the update below switches the source to Beta.
        String qa = item("quickaction", "create", "name", "qa " + u, "contentTypeId", ARTICLE, "channelIds", HOME_CHANNEL,
                "sourceId", alpha).getString("id");
        call("quickaction", "update", "id", qa, "name", "qb " + u, "sourceId", beta);
        JSONObject detail = item("quickaction", "detail", "id", qa);
        // The expected channelPaths ends with a comma, as the detail returns it for one channel.
        assertEquals("qb " + u + " Beta " + u + " ARTICLE Demo:/Home,", detail.getString("name") + " "
                + detail.getString("contentInstanceName") + " " + detail.getString("contentTypeXmlName") + " "
                + detail.getString("channelPaths"));
        assertEquals(true, call("quickaction", "exists", "name", "qb " + u, "contentTypeId", ARTICLE).get("exists"));
        call("quickaction", "associate", "id", qa, "roles", "Author");
        assertEquals("{\"Author\":\"Author\"}", call("quickaction", "associated", "id", qa).get("roles").toString());
        // The wizard's process page lists the quick action's fields as dt and dd pairs.
        client.get("/page/wizard.quickaction/process.html?id=" + qa + "&contentTypeId=" + ARTICLE);
        assertTrue(client.body, client.body.contains("<dt>contentInstanceName</dt><dd>Beta " + u + "</dd>"));
        // The name is sent with an escaped ampersand; the list below expects a plain "&", so the
        // entity is decoded before it is stored.
        client.post("/page/wizard.quickaction/finish.html", "name", "wiz &amp; " + u, "contentTypeId", ARTICLE,
                "channelIds", HOME_CHANNEL);
        assertTrue(client.body, client.body.contains("Finished."));
        client.get("/page/wizard.quickaction/cancel.html");
        // After cancel, the page says the wizard is closed and no longer shows the finished state.
        assertTrue(client.body, client.body.contains("The wizard is closed.") && !client.body.contains("Finished."));
        call("quickaction", "delete", "id", qa);
        List<String> quickActions = names(call("quickaction", "list"));
        // The quick action made by the wizard stays, and the one deleted through the handler is
        // gone.
        assertTrue(quickActions.toString(), quickActions.contains("wiz & " + u) && !quickActions.contains("qb " + u));

        assertTrue(client.get("/page/mypageworkspace/defaultMethod.html").body, client.body.contains("<h1>My Page</h1>"));
        assertTrue(client.get("/page/mypageworkspace/loadwelcomepage.html").body, client.body.contains("<h1>Welcome</h1>"));
    }

    @Test
    public void sharedFeaturesReachTheirRolesOnly() throws Exception {
        // Saved by admin with no system conditions and no roles or groups yet.
        String search = item("search", "save", "searchParams", object("saveSearchName", "shared " + u, "contentType",
                "allContent", "keyword", u).put("sysParams", new JSONArray()).toString()).getString("saveSearchId");
        WebApp.Client admin = client;
        WebApp.Client editor = new WebApp.Client().signIn("editor", "editor");
        // From here on the helpers act as the editor until the client is swapped back.
        client = editor;
        assertFalse(names(call("search", "list")).contains("shared " + u));
        // With isUniqueForCurrentUser set to false the name check covers every user's searches;
        // without it, only the editor's own.
        assertEquals(true, call("search", "exists", "name", "shared " + u, "isUniqueForCurrentUser", "false").get("exists"));
        assertEquals(false, call("search", "exists", "name", "shared " + u).get("exists"));
        client = admin;
        // Back as admin, the search is shared with the Author role; the test then expects the
        // editor to see it.
        call("search", "associate", "id", search, "roles", "Author");
        client = editor;
        // If the name is missing, indexOf gives -1 and the getJSONObject call that follows fails.
        int seen = names(call("search", "list")).indexOf("shared " + u);
        // client.content() reads the same list response again; own is false because admin saved
        // the search.
        assertEquals(false, client.content().getJSONArray("items").getJSONObject(seen).get("own"));
    }

    @Test
    public void refusedInputsAreReportedAndNotStored() throws Exception {
        // A name of only spaces counts as no name.
        assertEquals("Enter a name for the search.",
                error("search", "save", "searchParams", object("saveSearchName", " ").toString()));
        assertEquals("The end date is before the start date.", error("search", "search", "searchParams", object("contentType",
                "allContent", "date", "dateRange", "startDate", "03/04/2025", "endDate", "01/02/2025").toString()));
        // An unknown value for date makes the whole request unreadable, not just the date.
        assertEquals("Unable to read the search terms.", error("search", "search", "searchParams", object("contentType",
                "ARTICLE", "date", "sometime").toString()));
        assertEquals("The saved search no longer exists.", error("search", "load", "saveSearchId", "no" + u));
        String dated = error("search", "save", "searchParams", object("saveSearchName", "d " + u, "contentType", "ARTICLE")
                .put("sysParams", new JSONArray().put(object("key", "RANK", "type", "DATE", "startDate", "nodate"))).toString());
        // The message is filled in with the bad date and the expected pattern, and no {1}
        // placeholder may be left unfilled.
        assertTrue(dated, dated.startsWith("The date nodate is not valid. Use the format ") && !dated.contains("{1}"));
        // a decimal range whose upper bound is left empty is kept as a single value
        String single = item("filter", "create", "filterParams", object("saveFilterName", "d " + u, "contentType", "ARTICLE")
                .put("ctdParams", new JSONArray().put(object("field", "RANK", "dataType", "DECIMAL", "value1", "5", "value2", "")))
                .toString()).getString("saveFilterId");
        // The stored filter still holds the lower bound 5.
        assertTrue(item("filter", "load", "saveFilterId", single).get("data").toString().contains("5"));
        String f = item("filter", "create", "filterParams", object("saveFilterName", "kept " + u, "contentType", "ARTICLE")
                .toString()).getString("saveFilterId");
        // The update is refused for its empty name, and the next check shows the filter keeps its
        // old name and type.
        assertEquals("Enter a name for the filter.", error("filter", "update", "filterParams",
                object("saveFilterId", f, "saveFilterName", "", "contentType", "StaticFile").toString()));
        assertTrue(names(call("filter", "list", "contentTypeId", ARTICLE)).contains("kept " + u));
        // The empty name is put into the message, which leaves a space before the full stop.
        assertEquals("Unable to create the shortcut .",
                error("shortcut", "create", "isURL", "true", "id", "http://x", "name", ""));
        // a quick action's detail drops the channels that no longer exist, and says which
        String qa = item("quickaction", "create", "name", "q " + u, "contentTypeId", ARTICLE,
                "channelIds", HOME_CHANNEL + ",gone" + u).getString("id");
        // The unknown channel id is listed, followed by a comma.
        assertEquals("gone" + u + ",", item("quickaction", "detail", "id", qa).getString("badChannels"));
        int stored = names(call("quickaction", "list")).indexOf("q " + u);
        // The stored quick action keeps only the channel that exists.
        assertEquals(HOME_CHANNEL, client.content().getJSONArray("items").getJSONObject(stored).getString("channelIds"));
    }

    /** Calls a handler with attributes given as name, value pairs and returns its content. */
    private JSONObject call(String action, String method, Object... attributes) throws Exception {
        client.request(action, method, attributes);
        // Any refusal fails the test here, so callers can read the content without checking.
        assertFalse(client.body, client.body.contains("vuiError"));
        return client.content();
    }

    private JSONObject item(String action, String method, Object... attributes) throws Exception {
        // Throws if the content has no item object.
        return call(action, method, attributes).getJSONObject("item");
    }

    private String shortcut(Object... attributes) throws Exception {
        // Create answers with a list of items; the id of the first one is returned.
        return call("shortcut", "create", attributes).getJSONArray("items").getJSONObject(0).getString("id");
    }

    private String article(String title, String rank) throws Exception {
        // An editor save of a new object, using the editor's new-object id, with title and rank as
        // ARTICLE fields; it returns the content management id of the stored article.
        return item("editor", "save", ".vui.editor.type", "ContentInstance", ".vui.editor.id", "vui-editor-object-new-1",
                ".vui.editor.type.id", ARTICLE, ".vui.editor.type.xml.name", "ARTICLE", ".ARTICLE.TITLE", title,
                ".ARTICLE.RANK", rank).getString("contentManagementId");
    }

    /** Calls a handler that must refuse and returns its error message. */
    private String error(String action, String method, Object... attributes) throws Exception {
        // error() reads the message of the refusal from the last response.
        return client.request(action, method, attributes).error();
    }

    private static List<String> names(JSONObject content) {
        // Collects the name field of each entry in the items array, keeping the server's order.
        return WebApp.values(content.getJSONArray("items"), "name");
    }
}
