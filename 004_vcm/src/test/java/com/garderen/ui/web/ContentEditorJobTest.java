/*
 * Drives the editor and widget actions both as JSON calls and through their HTML mappings,
 * building each JSON body with editor and reading rendered forms back with field and input. The
 * tests create real content on the server, and titles carry System.nanoTime so each run's titles
 * differ from those of earlier runs. Each call replaces the client's status and body, so the
 * helpers always read the most recent answer. Expected messages come from resource bundles in the
 * JVM's default locale.
 */
package com.garderen.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.garderen.ui.vcm.l10n.EditorResource;
import com.garderen.ui.vcm.l10n.WidgetResource;

import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Editing content in the form editors (EditorAction with the content editors, WidgetAction), on the
 * seed content type ARTICLE (TITLE required, BODY, RANK, RELEASE_DATE).
 */
public class ContentEditorJobTest {

    /**
     * Sent with every editor request as .vui.editor.type.id and used in the relation URL; the
     * tests treat it only as a key.
     */
    private static final String ARTICLE = "0a1b2c3d4e5f60718293a4b5c6d7e8f90101RCRD";

    private static final String VALIDATOR = "com.garderen.wcm.widgets.base.validation.IntegerValidator";

    private static final String VALIDATION = "com.garderen.wcm.localization.wcm-validation-msg";

    /**
     * Editor id for an unsaved object; each save with it creates a new item, as the two differing
     * ids in createChangeAndReopenArticles show.
     */
    private static final String NEW = "vui-editor-object-new-1";

    private static WebApp.Client client;

    @BeforeClass
    public static void signIn() throws Exception {
        client = new WebApp.Client().signIn("admin", "admin");
    }

    @Test
    public void createChangeAndReopenArticles() throws Exception {
        String title = "Editor job " + System.nanoTime();
        // Loading the new id gives an empty form whose fields are named .ARTICLE. followed by the
        // attribute.
        client.json("editor", "load", editor("ContentInstance", NEW));
        for (String attribute : new String[] { "TITLE", "BODY", "RANK", "RELEASE_DATE" }) {
            assertTrue(client.body, client.body.contains("name=\".ARTICLE." + attribute + "\""));
        }
        assertTrue(client.body, client.body.contains(message(EditorResource.BASE_NAME, EditorResource.EDITOR_NEW_TITLE, "Article")));

        client.json("editor", "save", editor("ContentInstance", NEW, ".ARTICLE.TITLE", title, ".ARTICLE.RANK", "7",
                ".ARTICLE.RELEASE_DATE", "03/04/2025"));
        String id = client.content().getJSONObject("item").getString("contentManagementId");
        // RANK comes back as a number in userData, so getInt reads 7.
        assertEquals(7, client.content().getJSONObject("item").getJSONObject("userData").getInt("RANK"));
        client.json("editor", "save", editor("ContentInstance", NEW, ".ARTICLE.TITLE", title + " two"));
        String other = client.content().getJSONObject("item").getString("contentManagementId");
        // A second save with the same new id must produce a different contentManagementId.
        assertNotEquals(id, other);

        // Saving with the real id updates that item instead of creating one, so the same id comes
        // back.
        client.json("editor", "save", editor("ContentInstance", id, ".ARTICLE.TITLE", title + " changed", ".ARTICLE.RANK", "9"));
        assertEquals(id, client.content().getJSONObject("item").getString("contentManagementId"));

        // the saved form as a browser shows it, sent back unchanged through the HTML mapping
        client.get("/page/editor/load.html?.vui.editor.type=ContentInstance&.vui.editor.type.xml.name=ARTICLE&.vui.editor.id=" + id);
        assertEquals(title + " changed", field("TITLE"));
        assertEquals("9", field("RANK"));
        // Only TITLE and RELEASE_DATE are posted, each exactly as the form rendered them.
        client.post("/page/editor/save.html", ".vui.editor.type", "ContentInstance", ".vui.editor.id", id,
                ".vui.editor.type.xml.name", "ARTICLE", ".ARTICLE.TITLE", field("TITLE"), ".ARTICLE.RELEASE_DATE", field("RELEASE_DATE"));
        assertEquals(200, client.status);
        client.get("/page/editor/load.html?.vui.editor.type=ContentInstance&.vui.editor.type.xml.name=ARTICLE&.vui.editor.id=" + id);
        // Only the trailing year is asserted, so any rendered date format ending in 2025 passes.
        assertTrue(field("RELEASE_DATE"), field("RELEASE_DATE").endsWith("2025"));
        client.get("/page/editor/load.html?.vui.editor.type=ContentInstance&.vui.editor.type.xml.name=ARTICLE&.vui.editor.id=" + other);
        assertEquals(title + " two", field("TITLE"));

        // The shell page must embed the item's editor id; the side-by-side page must embed both
        // ids, one sent as .vui.editor.id and one as id.
        client.get("/page/editor/shell.html?.vui.editor.type=ContentInstance&.vui.editor.id=" + id);
        assertTrue(client.body, client.body.contains(".vui.editor.id=" + id));
        client.get("/page/editor/sidebyside.html?.vui.editor.type=ContentInstance&.vui.editor.id=" + id + "&id=" + other);
        assertTrue(client.body, client.body.contains(".vui.editor.id=" + id) && client.body.contains(".vui.editor.id=" + other));

        // 42 passes the validator named by javaClass and 4x2 fails; with msgKey set, the failure
        // text is that key's message from the VALIDATION bundle.
        client.json("widget", "validate", new JSONObject().put("value", "42").put("javaClass", VALIDATOR).toString());
        assertTrue(client.content().getBoolean("isValid"));
        client.json("widget", "validate", new JSONObject().put("value", "4x2").put("javaClass", VALIDATOR)
                .put("msgKey", "integer.invalid").toString());
        assertFalse(client.content().getBoolean("isValid"));
        assertEquals(message(VALIDATION, "integer.invalid"), client.content().getString("failureMsg"));
        // getfailuremsg only looks up the key, without validating any value.
        client.json("widget", "getfailuremsg", "{\"msgKey\":\"required.invalid\"}");
        assertEquals(message(VALIDATION, "required.invalid"), client.content().getString("failureMsg"));
    }

    @Test
    public void anEmptyRequiredAttributeIsNotStored() throws Exception {
        String required = message(EditorResource.BASE_NAME, EditorResource.EDITOR_REQUIRED_ATTRIBUTE_NULL, "Title");
        // No TITLE is sent, so the save fails with the required-attribute message naming Title.
        client.json("editor", "save", editor("ContentInstance", NEW, ".ARTICLE.BODY", "no title"));
        client.assertError(required);

        String title = "Kept " + System.nanoTime();
        client.json("editor", "save", editor("ContentInstance", NEW, ".ARTICLE.TITLE", title));
        String id = client.content().getJSONObject("item").getString("contentManagementId");
        // An empty TITLE on an existing item fails the same way, and the reload below shows the
        // stored title was kept.
        client.json("editor", "save", editor("ContentInstance", id, ".ARTICLE.TITLE", ""));
        client.assertError(required);
        client.get("/page/editor/load.html?.vui.editor.type=ContentInstance&.vui.editor.type.xml.name=ARTICLE&.vui.editor.id=" + id);
        assertEquals(title, field("TITLE"));
    }

    @Test
    public void unknownObjectsEditorsValidatorsAndMessages() throws Exception {
        client.json("editor", "load", editor("ContentInstance", "00000000000000000000000000000000000fRCRD"));
        client.assertError(message(EditorResource.BASE_NAME, EditorResource.EDITOR_LOAD_FAILURE));
        // An editor type with no configured editor fails with EDITOR_FIND_FAILURE naming it; an
        // unloadable validator class and an unknown message key fail with their widget messages.
        client.json("editor", "load", editor("Poem", NEW));
        client.assertError(message(EditorResource.BASE_NAME, EditorResource.EDITOR_FIND_FAILURE, "Poem"));
        client.json("widget", "validate", "{\"value\":\"1\",\"javaClass\":\"com.example.NoValidator\"}");
        client.assertError(message(WidgetResource.BASE_NAME, WidgetResource.WIDGET_VALIDATION_CTOR_FAILURE, "com.example.NoValidator"));
        client.json("widget", "getfailuremsg", "{\"msgKey\":\"no.such.key\"}");
        client.assertError(message(WidgetResource.BASE_NAME, WidgetResource.WIDGET_VALIDATION_FAILUREMSGKEY_NOTFOUND, "no.such.key"));
    }

    @Test
    public void formEditorsTurnTheirFieldsIntoContent() throws Exception {
        // The form editor answers with the content as XML text in item, and loading with that text
        // as ucContent fills the form back.
        client.json("editor", "save", editor("ContentInstanceForm", NEW, ".ARTICLE.TITLE", "Form title",
                ".ARTICLE.RELEASE_DATE", "05/06/2024"));
        String content = client.content().getString("item");
        assertTrue(content, content.contains("<attribute name=\"TITLE\">Form title</attribute>"));
        client.json("editor", "load", editor("ContentInstanceForm", NEW, "ucContent", content));
        assertEquals("Form title", field("TITLE"));
        assertTrue(client.body, field("RELEASE_DATE").contains("2024"));

        // With TagTransformer, LinkForm and MediaForm both turn the fields into a single img tag,
        // expected with TITLE before RANK.
        for (String type : new String[] { "LinkForm", "MediaForm" }) {
            client.json("editor", "save", editor(type, NEW, "ucTransformer", "com.garderen.ext.link.transformer.TagTransformer",
                    ".ARTICLE.TITLE", type, ".ARTICLE.RANK", "4"));
            assertEquals("<img TITLE=\"" + type + "\" RANK=\"4\"/>", client.content().getString("item"));
        }
    }

    @Test
    public void newFormsTakeDefaultsAndSavesWriteDescriptors() throws Exception {
        // Fields prefixed with .default. preset a new form's values; RANK comes back as the text
        // 3.
        client.json("editor", "load", editor("ContentInstance", NEW, ".default.ARTICLE.TITLE", "Preset", ".default.ARTICLE.RANK", "3"));
        assertEquals("Preset", field("TITLE"));
        assertEquals("3", field("RANK"));

        String metadata = "described " + System.nanoTime();
        // descriptorFilter maps a descriptor type to its field values and travels as a JSON string
        // inside the editor body.
        client.json("editor", "save", editor("ContentInstance", NEW, ".ARTICLE.TITLE", "Described", "descriptorFilter",
                new JSONObject().put("VgnExtLocalizedDescriptor", new JSONObject().put(".VgnExtLocalizedDescriptor.language", "fr")
                        .put(".VgnExtLocalizedDescriptor.metadata", metadata)).toString()));
        // Descriptors are read back by listing the instances of the content type with that id; the
        // test passes if any instance carries both this run's metadata and the language fr.
        client.json("contenttype", "instances", "{\"id\":\"0a1b2c3d4e5f60718293a4b5c6d7e8f90102RCRD\"}");
        JSONArray descriptors = client.content().getJSONArray("items");
        boolean found = false;
        for (int i = 0; i < descriptors.length(); i++) {
            JSONObject values = descriptors.getJSONObject(i).getJSONObject("userData");
            // optString gives empty text for a missing field, so instances without metadata never
            // match.
            found |= metadata.equals(values.optString("metadata")) && "fr".equals(values.optString("language"));
        }
        assertTrue(client.body, found);
    }

    @Test
    public void linkRowsInTheEditorAndTheRelationEditor() throws Exception {
        // Row keys reuse the new-object prefix with the suffixes 2 and 3, so one save creates two
        // separate link rows.
        String row = ".ARTICLE.LINKS.vui-editor-object-new-";
        client.json("editor", "save", editor("ContentInstance", NEW, ".ARTICLE.TITLE", "Links " + System.nanoTime(), row + "2.LABEL", "Home",
                row + "2.URL", "http://a.example/", row + "3.LABEL", "News", row + "3.URL", "http://b.example/"));
        String id = client.content().getJSONObject("item").getString("contentManagementId");
        JSONArray links = client.content().getJSONObject("item").getJSONObject("userData").getJSONArray("LINKS");
        assertEquals(2, links.length());
        // The order of returned rows is not relied on: h is 0 when Home comes first, else 1, and 1
        // - h picks the News row.
        int h = "Home".equals(links.getJSONObject(0).getString("LABEL")) ? 0 : 1;
        String home = links.getJSONObject(h).getString("relationIdentity"), news = links.getJSONObject(1 - h).getString("relationIdentity");
        client.get("/page/editor/load.html?.vui.editor.type=ContentInstance&.vui.editor.type.xml.name=ARTICLE&.vui.editor.id=" + id);
        assertTrue(client.body, client.body.contains("http://a.example/") && client.body.contains("http://b.example/"));

        // one row in the Relation editor, saved with its article; the other row removed
        String relation = "/page/editor/load.html?.vui.editor.type=Relation&.vui.editor.type.xml.name=ARTICLE&.vui.editor.type.id="
                + ARTICLE + "&relationName=LINKS&parentId=" + id + "&parentRelationId=" + id + "&.vui.editor.id=";
        client.get(relation + home);
        assertEquals("Home", input(".ARTICLE.LINKS." + home + ".LABEL"));
        // The editor id is taken from the loaded form; setting the News row's key to remove
        // deletes it in the same save that changes Home's URL.
        client.post("/page/editor/save.html", ".vui.editor.type", "Relation", ".vui.editor.id", input(".vui.editor.id"), "parentId", id,
                ".vui.editor.type.id", ARTICLE, ".ARTICLE.LINKS." + home + ".URL", "http://c.example/", ".ARTICLE.LINKS." + news, "remove");
        assertEquals(200, client.status);
        client.get(relation + home);
        assertEquals("http://c.example/", input(".ARTICLE.LINKS." + home + ".URL"));
        client.get(relation + news);
        // A removed row still loads, as a form with an empty LABEL.
        assertEquals("", input(".ARTICLE.LINKS." + news + ".LABEL"));
    }

    /** An editor request for ARTICLE: editor type, editor id, then further attribute name, value pairs. */
    private static String editor(String type, String id, String... attributes) {
        JSONObject content = new JSONObject().put(".vui.editor.type", type).put(".vui.editor.id", id)
                .put(".vui.editor.type.id", ARTICLE).put(".vui.editor.type.xml.name", "ARTICLE");
        // Arguments are read in pairs, so an odd count throws ArrayIndexOutOfBoundsException on
        // the last name, and a later pair with the same name replaces an earlier one.
        for (int i = 0; i < attributes.length; i += 2) {
            content.put(attributes[i], attributes[i + 1]);
        }
        return content.toString();
    }

    /** The value of the attribute's field in the editor form of the last answer. */
    private static String field(String attribute) {
        // Matches only a text input whose name is followed directly by type and value in that
        // order; any other attribute order fails the assertion.
        Matcher m = Pattern.compile("name=\"\\.ARTICLE\\." + attribute + "\" type=\"text\" value=\"([^\"]*)\"").matcher(client.body);
        assertTrue(client.body, m.find());
        return m.group(1);
    }

    /** The value of the named input in the form of the last answer. */
    private static String input(String name) {
        // The name is quoted into the pattern, so its dots are literal; other attributes may sit
        // between name and value, and the first match in the body is used.
        Matcher m = Pattern.compile("name=\"" + Pattern.quote(name) + "\"[^>]* value=\"([^\"]*)\"").matcher(client.body);
        assertTrue(client.body, m.find());
        return m.group(1);
    }

    private static String message(String baseName, String key, Object... params) {
        // Formats the bundle text in the JVM's default locale; even with no params, MessageFormat
        // still processes quotes and braces in it.
        return MessageFormat.format(ResourceBundle.getBundle(baseName).getString(key), params);
    }
}
