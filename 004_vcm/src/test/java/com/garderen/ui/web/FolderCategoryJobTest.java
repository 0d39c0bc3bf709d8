/*
 * Drives the server's folder and category handlers end to end through a signed-in WebApp.Client.
 * Each test builds JSON request text with single quotes and sends it through call, item, create or
 * error, then checks the returned content or refusal message. The @Before method gives every test
 * a fresh admin session and a new suffix u, which goes into every created name so that paths like
 * /fa<u>/fb<u> reach only this run's objects. foldersAndCategories takes a folder tree and a
 * category tree through their whole life, and the refused tests check that rejected changes leave
 * stored objects as they were.
 */
package com.garderen.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/**
 * Folders (FolderAction) and categories (CategoryAction) through the json mapping, and their
 * workspace pages through the HTML mapping.
 */
public class FolderCategoryJobTest {

    /** The channel "Home" of the data the server starts from. */
    private static final String HOME_CHANNEL = "0a1b2c3d4e5f60718293a4b5c6d7e8f90301RCRD";

    private WebApp.Client client;

    /**
     * Base-36 form of System.nanoTime, so a value of 1000 gives "rs"; it is appended to every name
     * and path this test creates or looks up.
     */
    private String u;

    @Before
    public void signIn() throws Exception {
        client = new WebApp.Client().signIn("admin", "admin");
        u = Long.toString(System.nanoTime(), 36);
    }

    @Test
    public void foldersAndCategories() throws Exception {
        // Baselines taken before anything is created: after two folder creates the first count
        // must rise by exactly two, and after two category creates the second must do the same.
        int folders = count("0003"), categories = count("0005");
        // Cross-checks two handlers: the total reported by the contenttype list must equal the
        // objecttype count for the seed type ending in 0006.
        assertEquals(call("contenttype", "list", "{}").getInt("total"), count("0006"));
        String a = create("folder", "{'name':'fa" + u + "','description':'first','parentId':'/'}");
        // The second folder names its parent by the path /fa<u> rather than by a's id, and the
        // load below shows it still ends up under a.
        String b = create("folder", "{'name':'fb" + u + "','description':'second','parentId':'/fa" + u + "'}");
        assertEquals(folders + 2, count("0003"));
        JSONObject loaded = item("folder", "load", "{'id':'" + b + "'}");
        assertEquals("/fa" + u + "/fb" + u, loaded.getString("projectPath"));
        assertEquals(a, loaded.getString("parentProjectId"));
        // list is given a's id and content is given a's path, and both must return only the child
        // fb.
        assertEquals(List.of("fb" + u), names(call("folder", "list", "{'id':'" + a + "'}")));
        assertEquals(List.of("fb" + u), names(call("folder", "content", "{'id':'/fa" + u + "'}")));
        assertTrue(names(call("folder", "list", "{'id':'/'}")).contains("fa" + u));
        // listroot called with a returns a list holding only fa itself.
        assertEquals(List.of("fa" + u), names(call("folder", "listroot", "{'id':'" + a + "'}")));
        // The update renames b to fc and sets parentId to '/', so it leaves fa, which is why the
        // next load looks at /fc<u>.
        call("folder", "update", "{'id':'" + b + "','name':'fc" + u + "','description':'third','parentId':'/'}");
        assertEquals("third", item("folder", "load", "{'id':'/fc" + u + "'}").getString("description"));
        // Moves b back under a, where exists must then find it at its new path.
        call("folder", "move", "{'ids':'" + b + "','destinationId':'" + a + "'}");
        assertEquals(true, call("folder", "exists", "{'id':'/fa" + u + "/fc" + u + "'}").get("exists"));
        // The assertion message prints the whole approved list when ARTICLE or Demo is missing
        // from it.
        List<String> approved = names(call("folder", "approve", "{'ids':'/System/AppSvcs/ObjectTypes'}"));
        assertTrue(approved.toString(), approved.contains("ARTICLE") && approved.contains("Demo"));
        // The expected value places imgSize and fileExt around a fixed name, as in the category
        // case further down.
        assertEquals("thumbnail/32/project.png", call("folder", "getthumbnailuri",
                "{'id':'" + b + "','imgSize':'32','fileExt':'png'}").getString("thumbnail"));
        // Deleting fa reports a total of 1, yet fc, which was moved under it, no longer exists
        // afterwards.
        assertEquals("1", call("folder", "delete", "{'ids':'" + a + "'}").getString("total"));
        assertEquals(false, call("folder", "exists", "{'id':'" + b + "'}").get("exists"));

        // Categories name their parent in 'id' rather than 'parentId'; '/' is the root, and s goes
        // under n by n's id.
        String n = create("category", "{'name':'cn" + u + "','description':'News','id':'/'}");
        String s = create("category", "{'name':'cs" + u + "','description':'Sport','id':'" + n + "'}");
        assertEquals("/cn" + u + "/cs" + u, item("category", "load", "{'id':'" + s + "'}").getString("path"));
        assertEquals(categories + 2, count("0005"));
        assertEquals(true, call("category", "exists", "{'id':'/cn" + u + "/cs" + u + "'}").get("exists"));
        assertEquals(List.of("cs" + u), names(call("category", "list", "{'id':'/cn" + u + "'}")));
        // A channel under the seed Home channel serves as the object that both categories are tied
        // to.
        String channel = create("channel", "{'name':'ch" + u + "','description':'','parentId':'" + HOME_CHANNEL + "'}");
        call("category", "associate", "{'categoryIds':'" + n + "," + s + "','ids':'" + channel + "'}");
        assertEquals(List.of("ch" + u), names(call("category", "content", "{'id':'" + s + "'}")));
        // approve returns item objects carrying a status rather than a list of names.
        JSONArray items = call("category", "approve", "{'ids':'" + n + "'}").getJSONArray("items");
        assertEquals("APPROVED", items.getJSONObject(0).getString("status"));
        // Once the channel is dissociated from n, n's content lists only its subcategory cs.
        call("category", "dissociate", "{'categoryId':'" + n + "','ids':'" + channel + "'}");
        assertEquals(List.of("cs" + u), names(call("category", "content", "{'id':'" + n + "'}")));
        call("category", "move", "{'ids':'" + s + "','destinationId':'/'}");
        // After moving s to the root, both category names must appear in the root list.
        assertTrue(names(call("category", "list", "{'id':'/'}")).containsAll(List.of("cn" + u, "cs" + u)));
        assertEquals("thumbnail/s/category.gif", call("category", "getthumbnailuri",
                "{'id':'" + n + "','imgSize':'s','fileExt':'gif'}").getString("thumbnail"));
        call("category", "delete", "{'ids':'" + n + "," + s + "'}");
        assertEquals(false, call("category", "exists", "{'id':'" + s + "'}").get("exists"));

        // The workspace pages come through the HTML mapping; the body is used as the assertion
        // message so that a failure shows the page.
        client.get("/page/folderworkspace/defaultMethod.html");
        assertTrue(client.body, client.status == 200 && client.body.contains("<h1>Folders</h1>"));
        client.get("/page/categoryworkspace/defaultMethod.html");
        assertTrue(client.body, client.status == 200 && client.body.contains("<h1>Categories</h1>"));
    }

    @Test
    public void refusedFolderChangesLeaveTheFolderAsItWas() throws Exception {
        // The refusal message has an empty slot for the name, which is why a space stands before
        // the full stop.
        assertEquals("Unable to create the folder .", error("folder", "create", "{'name':'','parentId':'/'}"));
        String a = create("folder", "{'name':'ra" + u + "','description':'kept','parentId':'/'}");
        String b = create("folder", "{'name':'rb" + u + "','parentId':'" + a + "'}");
        // The refused update also carried the description 'lost'; the load below shows that
        // neither the path nor the description changed.
        assertEquals("Unable to update the folder .",
                error("folder", "update", "{'id':'" + a + "','name':'','description':'lost','parentId':'/'}"));
        JSONObject item = item("folder", "load", "{'id':'" + a + "'}");
        assertEquals("/ra" + u + " kept", item.getString("projectPath") + " " + item.getString("description"));
        // A folder cannot go into its own child, and the refusal names both paths.
        assertEquals("The folder /ra" + u + " cannot be moved into its own subfolder /ra" + u + "/rb" + u + ".",
                error("folder", "move", "{'ids':'" + a + "','destinationId':'" + b + "'}"));
        // An id that matches no folder is refused with the requested name in the message, and the
        // load below shows nothing was created at that path.
        assertEquals("Unable to update the folder x.",
                error("folder", "update", "{'id':'no" + u + "PROJ','name':'x','parentId':'/'}"));
        // Uses call rather than item because the 'item' value is expected to be null here.
        assertTrue(call("folder", "load", "{'id':'/no" + u + "'}").isNull("item"));
    }

    @Test
    public void refusedCategoryChanges() throws Exception {
        // The same fixed message is used for an empty name and for a parent id that matches no
        // category.
        assertEquals("Unable to create the category.", error("category", "create", "{'name':'','id':'/'}"));
        assertEquals("Unable to create the category.",
                error("category", "create", "{'name':'x" + u + "','id':'no" + u + "TAXC'}"));
        String n = create("category", "{'name':'qn" + u + "','id':'/'}");
        String s = create("category", "{'name':'qs" + u + "','id':'" + n + "'}");
        assertEquals("A category cannot be moved into itself.",
                error("category", "move", "{'ids':'" + n + "','destinationId':'" + n + "'}"));
        assertEquals("A category cannot be moved into one of its own subcategories.",
                error("category", "move", "{'ids':'" + n + "','destinationId':'" + s + "'}"));
        // After both refused moves, s keeps its path under n.
        assertEquals("/qn" + u + "/qs" + u, item("category", "load", "{'id':'" + s + "'}").getString("path"));
        assertEquals(false, call("category", "exists", "{'id':'no" + u + "TAXC'}").get("exists"));
        call("category", "delete", "{'ids':'" + n + "'}");
    }

    /** Calls a handler (single quotes in content stand for double quotes) and returns its content. */
    private JSONObject call(String action, String method, String content) throws Exception {
        // The quote swap lets request content be written inline in Java strings without escapes.
        client.json(action, method, content.replace('\'', '"'));
        // Any response containing vuiError fails the test here, with the body as the message;
        // expected refusals go through error instead.
        assertFalse(client.body, client.body.contains("vuiError"));
        return client.content();
    }

    private JSONObject item(String action, String method, String content) throws Exception {
        return call(action, method, content).getJSONObject("item");
    }

    /** How many objects of the seed's object type (by the end of its id) the server holds. */
    private int count(String type) throws Exception {
        // The type id is the shared seed prefix with the four-character code placed before RCRD,
        // so "0003" gives 0a1b2c3d4e5f60718293a4b5c6d7e8f90003RCRD.
        return call("objecttype", "findobjectcount", "{'id':'0a1b2c3d4e5f60718293a4b5c6d7e8f9" + type + "RCRD'}").getInt("count");
    }

    /** Creates a folder or category and returns its id. */
    private String create(String action, String content) throws Exception {
        // contentManagementId is the id that later requests pass back as id, parentId or
        // destinationId.
        return item(action, "create", content).getString("contentManagementId");
    }

    /** Calls a handler that must refuse and returns its error message. */
    private String error(String action, String method, String content) throws Exception {
        // Skips call's vuiError check, because a refusal is the expected outcome here.
        return client.json(action, method, content.replace('\'', '"')).error();
    }

    private static List<String> names(JSONObject content) {
        // Keeps the order of the response's items, so comparing with List.of also checks that
        // order.
        return WebApp.values(content.getJSONArray("items"), "name");
    }
}
