/*
 * Checks the people, external content and utility handlers against the server's seeded users,
 * roles, groups and Library provider, along with the simple wizard's HTML pages. Requests go
 * through client.request as attribute name/value pairs. call fails on any vuiError body, error
 * returns the refusal message, and ids, names and strings turn result arrays into ordered lists
 * for exact comparison. The main test also creates a folder and an article, so that group
 * authorization and link parsing have objects from this run to work on. The time zone test
 * restores the editor's preference in a finally block.
 */
package com.garderen.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/**
 * Users, roles and groups (UserAction, RoleAction, GroupAction), external content
 * (ExternalContentAction) and the client utilities (UtilityAction) through the json mapping, and the
 * simple wizard's pages. Users, roles, groups and the provider "Library" come from the server's data.
 */
public class PeopleUtilityJobTest {

    /**
     * Seed type id under which an article is saved for the link test.
     */
    private static final String ARTICLE = "0a1b2c3d4e5f60718293a4b5c6d7e8f90101RCRD";

    /**
     * JUnit 4 creates a new instance for each test method, so each test gets its own suffix.
     */
    private final String u = Long.toString(System.nanoTime(), 36);

    private WebApp.Client client;

    @Before
    public void signIn() throws Exception {
        client = new WebApp.Client().signIn("admin", "admin");
    }

    @Test
    public void peopleExternalContentUtilitiesAndSimpleWizard() throws Exception {
        // Filters ending in * are prefix patterns, and ADM* finding admin shows that id matching
        // ignores case.
        assertEquals(List.of("editor"), ids(call("user", "list", "firstName", "Ed", "lastName", "it*"), "items"));
        assertEquals(List.of("admin"), ids(call("user", "list", "id", "ADM*"), "items"));
        assertTrue(ids(call("user", "listforgroup", "id", "Editors"), "items").containsAll(List.of("admin", "editor")));
        assertEquals(List.of("admin"), ids(call("user", "listforrole", "id", "Administrator"), "items"));
        assertEquals(true, call("user", "exists", "id", "editor").get("exists"));
        assertTrue(ids(call("role", "list"), "items").containsAll(List.of("Administrator", "Author")));
        // Compared as an ordered list, so the roles must come back in this order.
        assertEquals(List.of("Administrator", "Author"), ids(call("role", "listforuser", "id", "admin"), "items"));
        assertEquals(List.of("Author"), ids(call("role", "listforgroup", "id", "Editors"), "items"));
        assertEquals(true, call("role", "exists", "id", "Author").get("exists"));
        // Edit* also returns ALL_USERS; the empty-filter test shows it is left out when nothing
        // matches.
        assertEquals(List.of("ALL_USERS", "Editors"), ids(call("group", "list", "id", "Edit*"), "items"));
        assertEquals(List.of("Editors"), ids(call("group", "listforuser", "id", "editor"), "items"));
        assertEquals(List.of("Editors"), ids(call("group", "listforrole", "id", "Author"), "items"));
        assertEquals(true, call("group", "exists", "id", "Editors").get("exists"));

        // the groups a folder's editor authorizes are the groups of the folder
        String folder = call("folder", "create", "name", "p" + u, "parentId", "/").getJSONObject("item").getString("id");
        // A new folder starts with ALL_USERS as its only group.
        assertEquals(List.of("ALL_USERS"), ids(call("group", "listformanagedobject", "id", folder), "items"));
        // Saving the folder's editor with authorizedGroups adds Editors to its groups.
        call("editor", "save", ".vui.editor.type", "Project", ".vui.editor.id", folder, ".vui.editor.type.xml.name", "Project",
                "name", "p" + u, "authorizedGroups", "Editors");
        assertEquals(List.of("ALL_USERS", "Editors"), ids(call("group", "listformanagedobject", "id", folder), "items"));
        assertEquals(true, call("user", "authorized", "ids", folder).get("authorized"));
        // projectData is a comma-separated list of two entries built on the folder's path.
        assertEquals(true, call("user", "authorizedfortranslations", "ids", folder,
                "projectData", "SHARED-INTERFACE-/p" + u + ",LANGUAGE-INTERFACE-/p" + u + "/fr").get("authorized"));

        // external content: from the provider's root down to a node
        JSONObject provider = call("externalcontent", "listproviders").getJSONArray("items").getJSONObject(0);
        // The first provider listed must be the seeded Library.
        assertEquals("Library", provider.getString("name"));
        assertEquals(List.of("document", "image"), strings(call("externalcontent", "listtypes", "name", "Library").getJSONArray("ids")));
        // Listing from the provider's id gives the root's children, with items and containers
        // mixed, in the server's order.
        List<String> top = names(call("externalcontent", "listitems", "id", provider.getString("id")), "items");
        assertEquals(List.of("Annual report", "Reports", "Logo", "Images"), top);
        // Library||/ reaches the same root, since its second entry must be the Reports container
        // listed above, whose children are then listed by its own id.
        JSONObject reports = call("externalcontent", "listitems", "id", "Library||/").getJSONArray("items").getJSONObject(1);
        assertEquals(List.of("Fourth quarter", "2025"), names(call("externalcontent", "listitems", "id", reports.getString("id")), "items"));

        // utilities
        assertEquals("true", call("utility", "isvalidurl", "url", "http://example.com/a?b=c").getString("valid"));
        // An article is saved through the editor so that the link below has a real content item to
        // resolve.
        String article = call("editor", "save", ".vui.editor.type", "ContentInstance", ".vui.editor.id", "vui-editor-object-new-1",
                ".vui.editor.type.id", ARTICLE, ".vui.editor.type.xml.name", "ARTICLE", ".folderPath", "/Content",
                ".ARTICLE.TITLE", "Target " + u).getJSONObject("item").getString("id");
        // A CI link resolves to the linked item's name and its type's display name.
        JSONObject link = call("utility", "getlinkcomponents", "link",
                "<a linktype=\"CI\" contentinstance=\"" + article + "\">Read</a>").getJSONObject("linkComponents");
        assertEquals("Read|Content item|Target " + u + "|Article", link.getString("Link text") + "|"
                + link.getString("Link type") + "|" + link.getString("Item name") + "|" + link.getString("Item type"));
        // The link may also arrive HTML-escaped; an XU link yields its text, the type URL and the
        // address.
        link = call("utility", "getlinkcomponents", "link", "&lt;a linktype=&quot;XU&quot; externalurl=&quot;http://x"
                + u + "/&quot;&gt;Out&lt;/a&gt;").getJSONObject("linkComponents");
        assertEquals("Out URL http://x" + u + "/", link.getString("Link text") + " " + link.getString("Link type") + " " + link.getString("URL"));

        // the simple wizard's pages
        String wizard = "/page/wizard.simple/";
        // The wizard id is sent as a form field, and step 2's page must echo it as a value.
        client.post(wizard + "process.html", "vui.wizard.id", "w" + u, "vui.wizard.currentStep", "1", "vui.wizard.nextStep", "2");
        assertTrue(client.body, client.status == 200 && client.body.contains("Step 2") && client.body.contains("value=\"w" + u + "\""));
        assertFalse(client.body, client.body.contains("The wizard is closed."));
        // finish shows Finished and closes the wizard; cancel below closes it without Finished.
        client.post(wizard + "finish.html", "vui.wizard.id", "w" + u, "vui.wizard.currentStep", "2", "vui.wizard.nextStep", "3");
        assertTrue(client.body, client.body.contains("Finished.") && client.body.contains("The wizard is closed."));
        client.post(wizard + "cancel.html", "vui.wizard.id", "w" + u, "vui.wizard.currentStep", "1", "vui.wizard.nextStep", "2");
        assertTrue(client.body, !client.body.contains("Finished.") && client.body.contains("The wizard is closed."));
    }

    @Test
    public void unknownAndEmptyNamesFindNothing() throws Exception {
        // Unknown names give empty lists rather than refusals, so call's vuiError check passes.
        assertEquals(List.of(), ids(call("user", "list", "lastName", "no" + u), "items"));
        // An empty id is reported as not existing.
        assertEquals(false, call("user", "exists", "id", "").get("exists"));
        assertEquals(List.of(), ids(call("user", "listforgroup", "id", "no" + u), "items"));
        assertEquals(List.of(), ids(call("role", "listforuser", "id", "no" + u), "items"));
        assertEquals(false, call("role", "exists", "id", "no" + u).get("exists"));
        // a filter that matches no group gives no ALL_USERS either
        assertEquals(List.of(), ids(call("group", "list", "id", "no" + u), "items"));
        assertEquals(List.of(), ids(call("group", "listforrole", "id", "no" + u), "items"));
        assertEquals(false, call("group", "exists", "id", "no" + u).get("exists"));
        // The total comes back as a string.
        assertEquals("0", call("externalcontent", "listtypes", "name", "no" + u).getString("total"));
    }

    @Test
    public void unknownObjectsAndBadLinksAreRefused() throws Exception {
        assertEquals("Unable to find the external content no" + u + "||/.", error("externalcontent", "listitems", "id", "no" + u + "||/"));
        // A well-formed id made of a fixed prefix, four characters of u and STFL, expected to
        // match no stored item.
        String id = "0123456789abcdef0123456789abcdef" + u.substring(0, 4) + "STFL";
        assertEquals("Unable to find the content item " + id + ".", error("user", "authorized", "ids", id));
        // Text without a link tag gives an empty item name in the message.
        assertEquals("Unable to find the item .", error("utility", "getlinkcomponents", "link", "no link " + u));
        // A process request with a non-numeric next step and no wizard id is refused.
        assertEquals("Unable to run the action method process.",
                error("wizard.simple", "process", "vui.wizard.nextStep", "next"));
    }

    @Test
    public void externalContentPagesAndContainersOnly() throws Exception {
        // A page size of 2 from start index 2 gives Logo and Images with total 4, start 2 and end
        // 3, so indexes count from 0 and the end index is inclusive.
        JSONObject page = call("externalcontent", "listitems", "id", "Library||/", ".vcm.page.size", "2", ".vcm.start.index", "2");
        assertEquals("4 2 3", page.getString("total") + " " + page.getString("startIndex") + " " + page.getString("endIndex"));
        assertEquals(List.of("Logo", "Images"), names(page, "items"));
        // containeronly keeps only Reports and Images, in their listing order.
        assertEquals(List.of("Reports", "Images"), names(call("externalcontent", "listitems", "id", "Library||/", "containeronly", "true"), "items"));
    }

    @Test
    public void daylightTimeIsJudgedInTheUsersTimeZoneAndUrlsAreChecked() throws Exception {
        // Replaces the admin client, so the time zone preference changed below belongs to the
        // editor user.
        client = new WebApp.Client().signIn("editor", "editor");
        // isdst is judged in the user's zone, so a zone with daylight saving is set first.
        call("preferences", "save", "/ui/timeZone", "Europe/Paris");
        try {
            assertEquals("true", call("utility", "isdst", "utc", "1751328000000").getString("isdst"));  // 1 July 2025
            assertEquals("false", call("utility", "isdst", "utc", "1735689600000").getString("isdst")); // 1 January 2025
            // An empty utc value gives false rather than a refusal.
            assertEquals("false", call("utility", "isdst", "utc", "").getString("isdst"));
        } finally {
            // Runs even when an assertion fails, setting the preference to the test JVM's default
            // zone.
            call("preferences", "save", "/ui/timeZone", TimeZone.getDefault().getID());
        }
        // A relative path counts as valid, while text with spaces or an empty value does not.
        assertEquals("true", call("utility", "isvalidurl", "url", "/path/" + u + ".html").getString("valid"));
        assertEquals("false", call("utility", "isvalidurl", "url", "ht tp://bad " + u).getString("valid"));
        assertEquals("false", call("utility", "isvalidurl", "url", "").getString("valid"));
    }

    /** Calls a handler with attribute name/value pairs and returns its content. */
    private JSONObject call(String action, String method, Object... attributes) throws Exception {
        // request returns the client, which lets error chain error() straight onto it.
        client.request(action, method, attributes);
        assertFalse(client.body, client.body.contains("vuiError"));
        return client.content();
    }

    /** Calls a handler that must refuse and returns its error message. */
    private String error(String action, String method, Object... attributes) throws Exception {
        return client.request(action, method, attributes).error();
    }

    private static List<String> ids(JSONObject content, String key) {
        // Picks one field from each entry, keeping the response's order.
        return WebApp.values(content.getJSONArray(key), "id");
    }

    private static List<String> names(JSONObject content, String key) {
        return WebApp.values(content.getJSONArray(key), "name");
    }

    private static List<String> strings(JSONArray array) {
        // Copies the plain strings of a JSON array, in order, for comparison with List.of.
        List<String> values = new ArrayList<String>();
        for (int i = 0; i < array.length(); i++) {
            values.add(array.getString(i));
        }
        return values;
    }
}
