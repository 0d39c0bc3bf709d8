/*
 * Exercises the generic editor handler. Each test builds editor request content as JSON (editor),
 * sends it to the json mapping (save) or as a query string to the HTML load page (page), and reads
 * the result back through the type's own load handler (read) or from the rendered form inputs
 * (input). Objects made in one step feed the next: a descriptor's XML becomes a site's metadata,
 * the site's first channel becomes a channel's parent, and an uploaded file gets a version.
 * Expected refusal texts are taken from the EditorResource bundle and formatted with
 * MessageFormat. Several steps post the HTML save page with values read from the loaded form, so
 * the form's values must survive that trip unchanged.
 */
package com.garderen.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garderen.ui.vcm.l10n.EditorResource;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.springframework.web.util.HtmlUtils;

/**
 * Editing channels, sites, folders, categories, files, shortcuts, versions and descriptors in their
 * editors (EditorAction load and save), read back through each type's own action.
 */
public class ObjectEditorsJobTest {

    /**
     * Seed type id used as the article descriptor type, and as both metadata type ids of a site.
     */
    private static final String ARTICLE = "0a1b2c3d4e5f60718293a4b5c6d7e8f90101RCRD";
    /**
     * Seed folder used as a parent for folders and files; read-backs show its path as /Content.
     */
    private static final String CONTENT_FOLDER = "0a1b2c3d4e5f60718293a4b5c6d7e8f90201PROJ";
    /**
     * Seed site whose first channel, found through home, is the parent of channels in the refusal
     * test.
     */
    private static final String DEMO_SITE = "0a1b2c3d4e5f60718293a4b5c6d7e8f90401RCRD";
    /**
     * Editor id that makes a save create a new object; saving with a stored id changes that
     * object.
     */
    private static final String NEW = "vui-editor-object-new-1";

    private WebApp.Client client;
    /**
     * Base-36 nanoTime suffix, set anew before each test, that goes into the names and paths
     * created here.
     */
    private String u;

    @Before
    public void signIn() throws Exception {
        client = new WebApp.Client().signIn("admin", "admin");
        u = Long.toString(System.nanoTime(), 36);
    }

    @Test
    public void createChangeAndReadBackEveryKindOfObject() throws Exception {
        // a site with metadata made in the descriptor editor (an article form), read back as its descriptor
        page("Descriptor", NEW, ".vui.editor.type.id", ARTICLE);
        // A new article form starts with an empty title input.
        assertEquals("", input(".ARTICLE.TITLE"));
        // descriptor saves an article form and returns its XML, which is then passed as the site's
        // metadata attribute.
        String metadata = descriptor("Meta " + u);
        page("Site", NEW);
        // The site is given both metadata type ids; the refusal test shows that channel metadata
        // is not kept when channelMetadataId is left out.
        String site = save("Site", NEW, "name", "s" + u, "siteURL", "http://localhost/s" + u, "siteMetadataId", ARTICLE,
                "channelMetadataId", ARTICLE, ".Data.Site.siteMetadata", metadata);
        // Saving again with the site's id changes the same site, including new metadata XML.
        save("Site", site, "name", "s2" + u, "siteURL", "http://localhost/s2" + u, "description", "changed", "siteMetadataId", ARTICLE,
                "channelMetadataId", ARTICLE, ".Data.Site.siteMetadata", descriptor("Meta changed " + u));
        assertEquals("s2" + u + " http://localhost/s2" + u + " changed", read("site", site, "name", "siteURL", "description"));
        page("Site", site);
        assertEquals("s2" + u, input("name"));
        // With describedId and descriptorProperty, the descriptor editor loads the site's stored
        // metadata, so the title it shows is the changed one.
        page("Descriptor", NEW, ".vui.editor.type.id", ARTICLE, "describedId", site, "descriptorProperty", "siteMetadata");
        assertEquals("Meta changed " + u, input(".ARTICLE.TITLE"));
        // The descriptor handler returns that same title under item.userData.
        client.json("descriptor", "get", "{\"describedId\":\"" + site + "\",\"descriptorProperty\":\"siteMetadata\",\"descriptorTypeId\":\"" + ARTICLE + "\"}");
        assertEquals("Meta changed " + u, client.content().getJSONObject("item").getJSONObject("userData").getString("TITLE"));

        // a channel of the new site, with its own metadata
        page("Channel", NEW, "parentId", home(site));
        // The channel is created with active true.
        String channel = save("Channel", NEW, "parentId", home(site), "name", "c" + u, "description", "first", "active", "true");
        save("Channel", channel, "name", "c2" + u, "description", "second", ".Data.Channel.channelMetadata", descriptor("Chan " + u));
        // active is expected to read back false after the second save, which leaves it out.
        assertEquals("c2" + u + " second false", read("channel", channel, "name", "description", "active"));
        page("Channel", channel);
        // The metadata input holds the descriptor XML, so only containment of the title is
        // checked.
        assertTrue(input("channelMetadata"), input("channelMetadata").contains("Chan " + u));

        // a folder, changed through its form in the HTML mapping; a category
        page("Project", NEW, "parentId", CONTENT_FOLDER);
        String folder = save("Project", NEW, "parentId", CONTENT_FOLDER, "name", "f" + u, "description", "first");
        page("Project", folder);
        // Posts the HTML save form with parentId and description taken from the loaded form, so
        // the stored description must become 'first again'.
        client.post("/page/editor/save.html", ".vui.editor.type", "Project", ".vui.editor.type.xml.name", "Project",
                ".vui.editor.id", folder, "parentId", input("parentId"), "name", "f2" + u, "description", input("description") + " again");
        // The path /Content/f2<u> shows the folder renamed and still under the content folder.
        assertEquals("/Content/f2" + u + " first again", read("folder", folder, "projectPath", "description"));
        page("Category", NEW, "parentId", "/");
        String category = save("Category", NEW, "parentId", "/", "name", "k" + u, "description", "first");
        save("Category", category, "parentId", "/", "name", "k2" + u, "description", "second");
        assertEquals("/k2" + u + " second", read("category", category, "path", "description"));
        page("Category", category);

        // a file uploaded with the editor, then moved and renamed; a shortcut
        page("StaticFile", NEW, "folderId", CONTENT_FOLDER);
        // The new-file form must be a multipart upload with a file input before the upload below
        // is sent.
        assertTrue(client.body, client.body.contains("enctype=\"multipart/form-data\"") && client.body.contains("type=\"file\""));
        // The multipart post carries the bytes in the file part, and the vui.request part wraps
        // the editor content with the action, method and json response format.
        client.multipart("/json", "file", "a" + u + ".txt", "hello".getBytes(StandardCharsets.UTF_8), "vui.request",
                "{\"action.key\":\"editor\",\"method\":\"save\",\"response.data.format\":\"json\",\"content\":"
                        + editor("StaticFile", NEW, "name", "a" + u + ".txt", "placementPath", "/d" + u, "folderPath", "/Content") + "}");
        String file = client.content().getJSONObject("item").getString("contentManagementId");
        // A later save renames the file and repoints placementPath, and the read confirms both
        // changes.
        save("StaticFile", file, "name", "b" + u, "placementPath", "/d" + u + "/b", "folderPath", "/Content");
        assertEquals("b" + u + " /d" + u + "/b", read("file", file, "name", "placementPath"));
        page("StaticFile", file);
        // The HTML save sends back the form's own name, placementPath and folderPath and adds only
        // a description.
        client.post("/page/editor/save.html", ".vui.editor.type", "StaticFile", ".vui.editor.id", file, "name", input("name"),
                "placementPath", input("placementPath"), "folderPath", input("folderPath"), "description", "about " + u);
        assertEquals("/Content about " + u, read("file", file, "projectPath", "description"));
        page("Shortcut", NEW);
        String shortcut = save("Shortcut", NEW, "name", "w" + u, "url", "http://example.com/" + u);
        // The create passes the address as url and the change passes it as data, and read shows
        // data holding the new address.
        save("Shortcut", shortcut, "name", "w2" + u, "data", "http://example.com/2");
        assertEquals("w2" + u + " http://example.com/2", read("shortcut", shortcut, "name", "data"));
        page("Shortcut", shortcut);

        // a version of the file, relabelled through the HTML form of the stored version
        page("VersionData", NEW, "itemId", file);
        save("VersionData", NEW, "itemId", file, "label", "one", "comment", "first");
        // The version's id comes back as versionSnapshotId, which save does not return, so the
        // response is read directly.
        String version = client.content().getJSONObject("item").getString("versionSnapshotId");
        // The stored version's page needs snapshotId and itemId as well as the editor id.
        page("VersionData", version, "snapshotId", version, "itemId", file);
        assertEquals("one", input("label"));
        // Posts label 'two' and appends to the loaded comment, so the list must show 'two' and
        // 'first and second'.
        client.post("/page/editor/save.html", ".vui.editor.type", "VersionData", ".vui.editor.id", version, "itemId", input("itemId"),
                "label", "two", "comment", input("comment") + " and second");
        client.json("versiondata", "list", "{\"id\":\"" + file + "\"}");
        // The first entry of the file's version list is expected to be this version.
        assertEquals("two first and second", fields(client.content().getJSONArray("items").getJSONObject(0), "versionLabel", "versionComment"));
    }

    @Test
    public void emptyNamesUnknownObjectsMissingFieldsAndStrayMetadataAreRefused() throws Exception {
        // A channel under the seed site's home channel, used to show that a refused rename keeps
        // the old name.
        String channel = save("Channel", NEW, "parentId", home(DEMO_SITE), "name", "e" + u);
        // A name of a single space is refused as empty.
        save("Channel", channel, "name", " ");
        client.assertError(message("name.empty.error", "Channel"));
        assertEquals("e" + u, read("channel", channel, "name"));
        // Each row holds the editor type, the type name the message uses (the folder's comes from
        // the bundle) and one other field; that field gets '/', or the content folder for Project,
        // so only the empty name is at fault.
        for (String[] type : new String[][] { { "Site", "Site", "siteURL" }, { "Category", "Category", "parentId" },
            { "Shortcut", "Shortcut", "url" }, { "Project", message("folder.display.type"), "parentId" } }) {
            save(type[0], NEW, "name", "", type[2], "Project".equals(type[0]) ? CONTENT_FOLDER : "/");
            client.assertError(message("name.empty.error", type[1]));
        }
        // Files have their own empty-name message key.
        save("StaticFile", NEW, "name", " ", "placementPath", "/x", "folderPath", "/Content");
        client.assertError(message("file.name.empty.error"));
        // Saving with an id expected to match no stored channel fails with the load failure
        // message.
        save("Channel", "00000000000000000000000000000000000fRCRD", "name", "x");
        client.assertError(message("editor.load.failure"));
        // Calls client.get directly, because page asserts that a form is present, and here the
        // failure text must appear in the page body.
        client.get("/page/editor/load.html?.vui.editor.type=Channel&.vui.editor.type.xml.name=Channel&.vui.editor.id=" + "0".repeat(35) + "fRCRD");
        assertTrue(client.body, client.body.contains(message("editor.load.failure")));
        // An article descriptor with RANK but no TITLE is refused, naming Title as required.
        save("Descriptor", NEW, ".vui.editor.type.id", ARTICLE, ".ARTICLE.RANK", "3");
        client.assertError(message("editor.required.attribute.null", "Title"));
        // channel metadata is kept only where the site names the type of its descriptor
        String site = save("Site", NEW, "name", "m" + u, "siteURL", "http://localhost/m" + u);
        page("Channel", save("Channel", NEW, "parentId", home(site), "name", "m" + u, ".Data.Channel.channelMetadata", descriptor("Kept?")));
        assertFalse(client.body, client.body.contains("Kept?"));
    }

    @Test
    public void siteCloneDefaultsGetAFolderInitializerThatExists() throws Exception {
        // defaults is a seed type id for the clone-defaults form, and the xml gives
        // prjinitclassname the value java.lang.String.
        String defaults = "0a1b2c3d4e5f60718293a4b5c6d7e8f90105RCRD", xml = "<contentInstance type=\"VgnSiteCloneDefaults\"><attribute "
                + "name=\"prjinitclassname\">java.lang.String</attribute><attribute name=\"copystaticfiles\">yes</attribute></contentInstance>";
        // The later .vui.editor.type.xml.name pair overrides the one editor puts in. The form is
        // filled from ucContent, except that prjinitclassname shows LogicalPathAssigner while
        // copystaticfiles keeps 'yes'.
        client.json("editor", "load", editor("ContentInstanceForm", NEW, ".vui.editor.type.id", defaults, ".vui.editor.type.xml.name",
                "VgnSiteCloneDefaults", "parentId", DEMO_SITE, "ucContent", xml).toString());
        assertEquals("com.garderen.as.client.common.be.util.LogicalPathAssigner", input(".VgnSiteCloneDefaults.prjinitclassname"));
        assertEquals("yes", input(".VgnSiteCloneDefaults.copystaticfiles"));
        // Saving a class name other than the default still leaves LogicalPathAssigner in the
        // returned item XML.
        save("ContentInstanceForm", NEW, ".vui.editor.type.id", defaults, ".vui.editor.type.xml.name", "VgnSiteCloneDefaults",
                ".VgnSiteCloneDefaults.prjinitclassname", "com.example.NoInitializer");
        assertTrue(client.body, client.content().getString("item")
                .contains("<attribute name=\"prjinitclassname\">com.garderen.as.client.common.be.util.LogicalPathAssigner</attribute>"));
    }

    /** An editor request: editor type (also the type's XML name), editor id, then name, value pairs. */
    private static JSONObject editor(String type, String id, String... attributes) {
        // Descriptor is the only type whose XML name is replaced, with ARTICLE. Pairs are put in
        // order, so a later key overwrites an earlier one; an odd number of attributes throws
        // ArrayIndexOutOfBoundsException.
        JSONObject content = new JSONObject().put(".vui.editor.type", type).put(".vui.editor.id", id)
                .put(".vui.editor.type.xml.name", "Descriptor".equals(type) ? "ARTICLE" : type);
        for (int i = 0; i < attributes.length; i += 2) {
            content.put(attributes[i], attributes[i + 1]);
        }
        return content;
    }

    /** Saves through the json mapping; the id of the saved item, if any. */
    private String save(String type, String id, String... attributes) throws Exception {
        client.json("editor", "save", editor(type, id, attributes).toString());
        // A refused save gives null without parsing; otherwise a response without an item also
        // gives null.
        JSONObject item = client.body.contains("vuiError") ? null : client.content().optJSONObject("item");
        // Prefers contentManagementId and falls back to id; if neither key is present, optString
        // yields an empty string.
        return null == item ? null : item.optString("contentManagementId", item.optString("id"));
    }

    private void page(String type, String id, String... attributes) throws Exception {
        JSONObject content = editor(type, id, attributes);
        // Each key and value is URL-encoded as UTF-8, and the pairs are joined with &.
        client.get("/page/editor/load.html?" + content.keySet().stream().map(k -> URLEncoder.encode(k, StandardCharsets.UTF_8) + "="
                + URLEncoder.encode(content.getString(k), StandardCharsets.UTF_8)).collect(Collectors.joining("&")));
        // Every editor page must hold a post form, so a page showing a load failure fails here.
        assertTrue(client.body, client.body.contains("<form method=\"post\""));
    }

    /** The descriptor editor's XML of an article form with that title. */
    private String descriptor(String title) throws Exception {
        save("Descriptor", NEW, ".vui.editor.type.id", ARTICLE, ".ARTICLE.TITLE", title);
        // descriptorData is read from the response of the save just above.
        return client.content().getString("descriptorData");
    }

    private String home(String site) throws Exception {
        // With parenttype Site, the list gives the site's channels, and the first one is taken as
        // its home channel.
        client.json("channel", "list", "{\"id\":\"" + site + "\",\"parenttype\":\"Site\"}");
        return client.content().getJSONArray("items").getJSONObject(0).getString("contentManagementId");
    }

    /** The values of those keys in the item of the type's own load action. */
    private String read(String action, String id, String... keys) throws Exception {
        // The id is wrapped by JSONObject, so quoting is left to the library.
        client.json(action, "load", new JSONObject().put("id", id).toString());
        return fields(client.content().getJSONObject("item"), keys);
    }

    private static String fields(JSONObject item, String... keys) { // the values, separated by spaces
        // String.valueOf renders booleans and numbers as text, so an inactive channel reads as
        // 'false'; a missing key makes get throw.
        return Arrays.stream(keys).map(k -> String.valueOf(item.get(k))).collect(Collectors.joining(" "));
    }

    private String input(String name) {
        // Finds the first input with exactly that name; Pattern.quote keeps the dots in names like
        // .ARTICLE.TITLE literal. The match allows an optional type="text" between name and value,
        // and the value is HTML-unescaped, so &amp; comes back as &.
        Matcher m = Pattern.compile("name=\"" + Pattern.quote(name) + "\"(?: type=\"text\")? value=\"([^\"]*)\"").matcher(client.body);
        assertTrue(client.body, m.find());
        return HtmlUtils.htmlUnescape(m.group(1));
    }

    private static String message(String key, Object... params) {
        // The bundle text is formatted with MessageFormat, so {0} in the text takes the first
        // parameter, for example "Channel".
        return MessageFormat.format(ResourceBundle.getBundle(EditorResource.BASE_NAME).getString(key), params);
    }
}
