/*
 * Drives the web application end to end through one signed-in admin client that every test shares.
 * The tests create channels, categories, articles, folders, sites and an uploaded file under names
 * tagged with System.nanoTime. They then request properties tabs and workspace pages and assert on
 * fragments of the returned HTML or JSON. The helpers panel, article, create and recent all go
 * through the shared client and leave its last response in client.body, so each check of
 * client.body must follow the request it is about. Only upload works outside that client, in a
 * session of its own.
 */
package com.garderen.ui.web;

import static com.garderen.ui.web.WebApp.object;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garderen.ui.vcm.l10n.PropertiesResource;

import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.ResourceBundle;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The properties panels of an object (PropertiesAction, one tab a method) and the content workspace with
 * its facets (ContentWorkspaceAction, TypePanelAction), on articles of the seed content type ARTICLE.
 */
public class PropertiesWorkspaceJobTest {

    /**
     * Fixed ids of objects the server's seed data is expected to hold; ARTICLE is the content type
     * id sent with editor saves and looked for on the workspace pages.
     */
    private static final String ARTICLE = "0a1b2c3d4e5f60718293a4b5c6d7e8f90101RCRD";
    private static final String CHANNEL_TYPE = "0a1b2c3d4e5f60718293a4b5c6d7e8f90001RCRD";
    private static final String CONTENT_FOLDER = "0a1b2c3d4e5f60718293a4b5c6d7e8f90201PROJ";
    private static final String HOME = "0a1b2c3d4e5f60718293a4b5c6d7e8f90301RCRD";
    /**
     * An id of the same shape as the seed ids that names no object, used to check that tabs answer
     * without data or with an error message.
     */
    private static final String UNKNOWN = "0a1b2c3d4e5f60718293a4b5c6d7e8f9ffffRCRD";
    /**
     * The id the editor and the properties tabs take for an object not yet saved; article sends it
     * to create a new article, and the second test asks tabs for it directly.
     */
    private static final String NEW = "vui-editor-object-new-1";
    /**
     * The tabs that must each show the article's TITLE; workflow and security are checked on their
     * own because their pages hold other content.
     */
    private static final String[] TABS = { "overview", "translations", "publishing", "channels", "categories",
        "versions", "references", "friendlyurls", "archives" };

    /**
     * Static and signed in once, so the session, with the user's recent content and preferences,
     * carries across all tests; the recent order asserted depends only on calls made within one
     * test.
     */
    private static WebApp.Client client;

    @BeforeClass
    public static void signIn() throws Exception {
        client = new WebApp.Client().signIn("admin", "admin");
    }

    @Test
    public void panelsShowWhatWasStoredAndWorkspacesTheirFacets() throws Exception {
        // A leading space plus nanoTime keeps names unique per run, e.g. "First 123456", so the
        // contains checks cannot match objects left by earlier runs.
        String tag = " " + System.nanoTime();
        String first = article("First" + tag);
        String second = article("Second" + tag);
        String channel = create("channel", "name", "Chan" + tag, "description", "c", "active", "true", "parentId", HOME);
        String category = create("category", "name", "Cat" + tag, "description", "c", "id", "/");
        // Only the first article gets the channel and the category, which is what lets the second
        // article's channels panel be checked for their absence below.
        client.request("channel", "associate", "channelIds", channel, "ids", first);
        client.request("category", "associate", "categoryIds", category, "ids", first);

        // every loading tab shows the article it was asked for, through the json mapping
        for (String tab : TABS) {
            // panel leaves its body in client.body, which the next line reads, so the two lines
            // must stay in this order; asking for both articles shows each tab answers for the id
            // asked and not a previous one.
            panel(tab, "ContentInstance", first, "ARTICLE");
            assertTrue(tab + client.body, client.body.contains("<dt>TITLE</dt><dd>First" + tag + "</dd>"));
            panel(tab, "ContentInstance", second, "ARTICLE");
            assertTrue(tab + client.body, client.body.contains("<dt>TITLE</dt><dd>Second" + tag + "</dd>"));
        }
        assertTrue(panel("channels", "ContentInstance", first, "ARTICLE").contains("<dd>Chan" + tag + "</dd>"));
        assertFalse(panel("channels", "ContentInstance", second, "ARTICLE").contains("<dd>Chan" + tag + "</dd>"));
        String categories = panel("categories", "ContentInstance", first, "ARTICLE");
        // The category path is "/" plus its name because create placed it under the root id "/".
        assertTrue(categories, categories.contains("<h2>classificationList</h2>\n<ul><li><dl><dt>path</dt><dd>/Cat" + tag));
        assertTrue(panel("workflow", "ContentInstance", first, "ARTICLE").contains("<title>workflow</title>"));

        // the security tab reads the groups the channel editor stored
        assertFalse(panel("security", "Channel", channel, "Channel").contains("<li>Editors</li>"));
        // The channel is saved through the editor with authorizedGroups set; before this the
        // security tab lacked Editors, so the check after it shows the tab reads what was stored.
        client.request("editor", "save", ".vui.editor.type", "Channel", ".vui.editor.id", channel, ".vui.editor.type.xml.name",
                "Channel", "name", "Chan" + tag, "description", "c", "active", "true", "authorizedGroups", "Editors");
        String security = panel("security", "Channel", channel, "Channel");
        assertTrue(security, security.contains("<h2>authorizedGroups</h2>\n<ul><li>Editors</li></ul>"));

        // the overview of every kind of object, as HTML pages
        String folder = create("folder", "name", "Folder" + tag, "description", "f", "parentId", CONTENT_FOLDER);
        String site = create("site", "name", "Site" + tag, "url", "http://localhost/j14", "description", "s");
        // upload signs in separately, so the file is created in another session than the shared
        // client's.
        String file = upload("file" + tag.trim() + ".txt");
        // Each row is a properties type, an id and the text expected in a dd; the seed types are
        // checked by their fixed names.
        String[][] objects = { { "Channel", channel, "Chan" + tag }, { "Project", folder, "Folder" + tag },
            { "Category", category, "Cat" + tag }, { "Site", site, "Site" + tag }, { "StaticFile", file, "file" + tag.trim() + ".txt" },
            { "ObjectType", CHANNEL_TYPE, "Channel" }, { "ContentType", ARTICLE, "A news article" },
            { "ContentInstance", second, "Second" + tag } };
        for (String[] object : objects) {
            // The HTML page mapping is used here instead of the json one; the xml name stays
            // ARTICLE for every row.
            client.get("/page/properties/overview.html?.vui.properties.type=" + object[0] + "&.vui.properties.id=" + object[1]
                    + "&.vui.properties.type.xml.name=ARTICLE");
            assertTrue(object[0] + client.body, client.body.contains("<dd>" + object[2] + "</dd>"));
        }
        // a locale is a managed object of the server: its overview and security tabs show the active languages' locales
        JSONArray languages = client.json("language", "listactive", "{}").content().getJSONArray("items");
        for (int i = 0; i < languages.length(); i++) {
            JSONObject language = languages.getJSONObject(i);
            // The expected name comes from java.util.Locale in English, e.g. language "de" with
            // country "DE" gives "German (Germany)".
            String name = new Locale(language.getString("language"), language.getString("country")).getDisplayName(Locale.ENGLISH);
            String overview = panel("overview", "AsLocale", language.getString("id"), "AsLocale");
            assertTrue(overview, overview.contains("<dt>id</dt><dd>" + language.getString("id") + "</dd><dt>name</dt><dd>" + name
                    + "</dd><dt>asObjectType</dt><dd>AsLocale</dd>"));
            assertTrue(panel("security", "AsLocale", language.getString("id"), "AsLocale").contains("<h2>authorizedGroups</h2>"));
        }

        // the content workspaces: the type's facets, each drawn by its renderer; both become recent content
        client.get("/page/contentworkspace/defaultMethod.html?id=ARTICLE");
        // Visiting the workspace page for ARTICLE also makes ARTICLE the latest recent content,
        // checked further down.
        assertTrue(client.body, client.body.contains("<h1>Article</h1>") && client.body.contains("<dd>TITLE</dd>")
                && client.body.contains("<input type=\"date\" name=\"RELEASE_DATE\">"));
        assertTrue(client.body, client.body.contains("value=\"" + ARTICLE + "\"") && client.body.contains("name=\"managedObjectStatus\""));
        assertTrue(client.body, client.body.contains("<input type=\"text\" name=\"TITLE\">") && client.body.contains("name=\".vcm.filters\""));
        // the Date facet's kind and range, sent to the form's action as its script sends them
        String form = client.body.replaceAll("(?s).*<form class=\"facets\" method=\"get\" action=\"/ui([^\"]*)\".*", "$1?id=" + ARTICLE);
        // The filter is a JSON array with one field entry; %s is filled with "today" or
        // "yesterday" and the whole array is URL-encoded as UTF-8.
        String modified = "[{\"field\":\"lastModificationTime\",\"data\":{\"type\":\"date\",\"value\":\"%s\"}}]";
        // The first article, saved during this run, must be found with the "today" range and not
        // with the "yesterday" one.
        assertTrue(client.get(form + "&.vcm.filters=" + URLEncoder.encode(String.format(modified, "today"), StandardCharsets.UTF_8)).body.contains(first)
                && !client.get(form + "&.vcm.filters=" + URLEncoder.encode(String.format(modified, "yesterday"), StandardCharsets.UTF_8)).body.contains(first));
        assertEquals("ARTICLE", recent(0));
        // The StaticFile workspace through the json mapping has the file size facet and none of
        // the article's facets, and it pushes ARTICLE to the second place of recent content.
        client.json("contentworkspace", "defaultMethod", "{\"id\":\"StaticFile\"}");
        assertTrue(client.body, client.body.contains("name=\"vgnSystemAttrStaticFileSize\"") && !client.body.contains("RELEASE_DATE")
                && client.body.contains("/api/file/list.json"));
        assertEquals("StaticFile", recent(0));
        assertEquals("ARTICLE", recent(1));

        // The type panel's filter page draws the same facets, tagged with the type in data-type.
        client.get("/page/typepanel/filter.html?id=ARTICLE");
        assertTrue(client.body, client.body.contains("class=\"facets panel-filter-types\" data-type=\"ARTICLE\"")
                && client.body.contains("name=\"RELEASE_DATE\"") && client.body.contains("name=\"vgnSystemAttrCmsObjectName\""));
        // facetdata answers the type id and a renderer map keyed by facet field name.
        client.json("typepanel", "facetdata", "{\"id\":\"ARTICLE\"}");
        assertEquals(ARTICLE, client.content().getString("com.garderen.ui.vcm.action.workspace.content.id"));
        assertTrue(client.content().getJSONObject("com.garderen.ui.vcm.action.workspace.content.rendererMap").has("RELEASE_DATE"));
    }

    @Test
    public void newItemsTakeTheActiveChannelOrTheQuickActionsChannelsAndCategories() throws Exception {
        String tag = " " + System.nanoTime();
        String channel = create("channel", "name", "Active" + tag, "description", "c", "active", "true", "parentId", HOME);
        String category = create("category", "name", "Quick" + tag, "description", "c", "id", "/");
        // Asks for the channels tab of an unsaved article while a channel is the active container;
        // the tab must list that channel.
        String query = "/page/properties/channels.html?.vui.properties.type=ContentInstance&.vui.properties.id=" + NEW
                + "&.vui.properties.type.xml.name=ARTICLE&.vui.context.activeContainerType=Channel&.vui.context.activeContainerId=" + channel;
        assertTrue(client.get(query).body, client.body.contains("<h2>channelList</h2>") && client.body.contains("<dd>Active" + tag + "</dd>"));
        // With ignoreCurrentChannel=true the active container is dropped and no channel list
        // appears at all.
        assertFalse(client.get(query + "&.vui.properties.ignoreCurrentChannel=true").body, client.body.contains("channelList"));

        // The quick action carries a channel and a category; panel passes quickActionId as an
        // extra pair, and the tabs of the unsaved article must show both.
        String quickAction = create("quickaction", "name", "QA" + tag, "contentTypeId", ARTICLE, "channelIds", channel, "categoryIds", category);
        assertTrue(panel("channels", "ContentInstance", NEW, "ARTICLE", "quickActionId", quickAction).contains("<dd>Active" + tag + "</dd>"));
        String categories = panel("categories", "ContentInstance", NEW, "ARTICLE", "quickActionId", quickAction);
        assertTrue(categories, categories.contains("<h2>classificationList</h2>\n<ul><li><dl><dt>path</dt><dd>/Quick" + tag));
        // an unsaved article's overview is the empty property map of its type
        assertTrue(panel("overview", "ContentInstance", NEW, "ARTICLE").contains("<dt>objectTypeXmlName</dt><dd>ARTICLE</dd>"));
    }

    @Test
    public void unknownObjectsAndTypesGivePanelsAndWorkspacesWithoutData() throws Exception {
        panel("security", "Channel", UNKNOWN, "Channel");
        // The expected text is read from the same PropertiesResource bundle for the JVM's default
        // locale, so the check holds whatever that bundle's wording is.
        String failure = ResourceBundle.getBundle(PropertiesResource.BASE_NAME).getString(PropertiesResource.PANEL_SECURITY_LOAD_FAILURE);
        assertTrue(client.body, client.body.contains("\"type\": \"vuiError\"") && client.body.contains("\"message\": \"" + failure + "\""));
        assertTrue(panel("overview", "AsLocale", UNKNOWN, "AsLocale").contains("<div class=\"item\"></div>"));
        // Both a well-formed unknown id and a short malformed one must give an empty item instead
        // of an error.
        for (String id : new String[] { UNKNOWN, "short" }) {
            for (String tab : new String[] { "translations", "versions", "references", "friendlyurls", "archives" }) {
                assertTrue(tab + " " + id, panel(tab, "ContentInstance", id, "ARTICLE").contains("<div class=\"item\"></div>"));
            }
        }

        // An unknown type gives an empty heading and no facets form.
        client.get("/page/contentworkspace/defaultMethod.html?id=NoSuchType");
        assertTrue(client.body, client.body.contains("<h1></h1>") && !client.body.contains("class=\"facets\""));
        // The unknown type must not have been recorded in the user's recent content preference.
        client.json("preferences", "load", "{\"/vcm/ui/workspace/content/recent\":\"\"}");
        assertFalse(client.body, client.body.contains("NoSuchType"));
        // An empty type id answers an empty id and an empty renderer map.
        client.json("typepanel", "facetdata", "{\"id\":\"\"}");
        assertEquals("", client.content().getString("com.garderen.ui.vcm.action.workspace.content.id"));
        assertEquals(0, client.content().getJSONObject("com.garderen.ui.vcm.action.workspace.content.rendererMap").length());
    }

    /** The page of a properties tab through the json mapping; further attribute name, value pairs may follow. */
    private static String panel(String tab, String type, String id, String xmlName, Object... more) throws Exception {
        // object builds a JSONObject from the extra name, value pairs; the three properties keys
        // are put afterwards, so they replace any same-named keys given in more.
        JSONObject content = object(more).put(".vui.properties.type", type).put(".vui.properties.id", id)
                .put(".vui.properties.type.xml.name", xmlName);
        return client.json("properties", tab, content.toString()).body;
    }

    private static String article(String title) throws Exception {
        // Saves a new article with only its TITLE set; the answer's item holds the new
        // contentManagementId.
        client.request("editor", "save", ".vui.editor.type", "ContentInstance", ".vui.editor.id", NEW, ".vui.editor.type.id", ARTICLE,
                ".vui.editor.type.xml.name", "ARTICLE", ".ARTICLE.TITLE", title);
        return client.content().getJSONObject("item").getString("contentManagementId");
    }

    /** Creates an object through the action's create method; its id. */
    private static String create(String action, Object... attributes) throws Exception {
        // Some actions answer contentManagementId and others only id, so the id is taken from
        // whichever the item has.
        JSONObject item = client.call(action, "create", attributes).getJSONObject("item");
        return item.has("contentManagementId") ? item.getString("contentManagementId") : item.getString("id");
    }

    /** The type at that place of the user's recent content, the latest first. */
    private static String recent(int index) throws Exception {
        // Index 0 is the type most recently opened in a content workspace, index 1 the one before.
        return client.json("contenttype", "recent", "{}").content().getJSONArray("items").getJSONObject(index).getString("xmlName");
    }

    /** Uploads a text file of that name (multipart requests through the json mapping, in a session of its own); its id. */
    private static String upload(String name) throws Exception {
        // A separate HttpClient with its own CookieManager keeps this login's session cookie apart
        // from the shared client's.
        HttpClient http = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
        // Holds the last response only; after the loop that is the file create's answer, the one
        // parsed below.
        String body = null;
        // Two requests in order: the login that sets the session cookie, then the file create
        // under /j14 in /Content.
        String[][] requests = { { "authentication", "login", object("user", "admin", "password", "admin").toString() },
            { "file", "create", object("name", name, "placementPath", "/j14", "folderPath", "/Content").toString() } };
        for (String[] request : requests) {
            // Each request is multipart: a vui.request part with the JSON envelope (action key,
            // method, json response format, content) and a text file part named name; the boundary
            // j14 must match the Content-Type header.
            String form = "--j14\r\nContent-Disposition: form-data; name=\"vui.request\"\r\n\r\n" + object("action.key",
                    request[0], "method", request[1], "response.data.format", "json").put("content", new JSONObject(request[2]))
                    + "\r\n--j14\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + name
                    + "\"\r\nContent-Type: text/plain\r\n\r\ntext of " + name + "\r\n--j14--\r\n";
            body = http.send(HttpRequest.newBuilder(URI.create(WebApp.url("/json")))
                    .header("Content-Type", "multipart/form-data; boundary=j14").POST(HttpRequest.BodyPublishers.ofString(form))
                    .build(), HttpResponse.BodyHandlers.ofString()).body();
        }
        // The new file's id sits at xapi, container, data[0], content, item, contentManagementId
        // in the json mapping's answer.
        return new JSONObject(body).getJSONObject("xapi").getJSONObject("container").getJSONArray("data").getJSONObject(0)
                .getJSONObject("content").getJSONObject("item").getString("contentManagementId");
    }
}
