/*
 * Drives the content handlers of the running web application end to end, with one admin client
 * signed in once and shared by every test. Items saved through the editor are counted, loaded,
 * updated, filtered, described, moved, approved, locked, cloned and deleted, and each check reads
 * a JSON answer. Each test makes its own objects under titles suffixed with System.nanoTime(), so
 * filters and text searches match only that run's items. save posts an editor save and gives the
 * new id, call sends one action and method with name, value pairs and requires the vuiResponse
 * envelope, and assertError compares the last error with a localized message.
 */
package com.garderen.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garderen.ui.api.l10n.VCMResource;

import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Content items, instances and managed objects made with the content editor, read, changed and deleted through their
 * handlers, with their types and descriptors (SEO_DATA: a descriptor type whose key DESCRIBED holds the described id).
 */
public class ContentObjectsJobTest {

    /**
     * Ids of the ARTICLE and SEO_DATA content types and of the channel used as the Home parent;
     * answers are compared against these strings literally.
     */
    private static final String ARTICLE = "0a1b2c3d4e5f60718293a4b5c6d7e8f90101RCRD";
    private static final String SEO_DATA = "0a1b2c3d4e5f60718293a4b5c6d7e8f90104RCRD";
    private static final String HOME = "0a1b2c3d4e5f60718293a4b5c6d7e8f90301RCRD";
    /**
     * A prefix only: the tests append a three-digit number and PROJ to it to form the folder ids
     * they move items into and list types from.
     */
    private static final String FOLDER = "0a1b2c3d4e5f60718293a4b5c6d7e8f90";

    /**
     * Set once in signIn and used by every request; its body field holds the last answer, which
     * call and assertError read.
     */
    private static WebApp.Client client;

    /**
     * Runs once before any test, so all requests share the admin session.
     */
    @BeforeClass
    public static void signIn() throws Exception {
        client = new WebApp.Client().signIn("admin", "admin");
    }

    @Test
    public void itemsFromTheEditorThroughTheirHandlers() throws Exception {
        // The nanoTime suffix keeps the title unique, so the TITLE filter below finds exactly one
        // instance and the contains checks can't match an earlier run's items.
        String title = "Objects " + System.nanoTime();
        // Counted before saving so the check after the two saves only needs the difference, e.g. 5
        // before means 7 after, whatever the type already held.
        int articles = call("objecttype", "findobjectcount", "id", ARTICLE).getInt("count");
        // Only a gets a channel and an SEO_DATA descriptor whose KEYWORDS is the title; b gets
        // neither, which is what lets associated, descriptor get and associatedchannels tell the
        // two apart later.
        String a = save(title + " a", "channelIds", HOME, "descriptorFilter", "{\"SEO_DATA\":{\".SEO_DATA.KEYWORDS\":\"" + title + "\"}}");
        String b = save(title + " b");
        assertEquals(articles + 2, call("objecttype", "findobjectcount", "id", ARTICLE).getInt("count"));

        assertEquals(title + " a", call("contentinstance", "load", "id", a).getJSONObject("item").getJSONObject("userData").getString("TITLE"));
        // Editor attributes take a leading dot; RANK is sent as the text "8" and read back as the
        // number 8, giving "<title> b2 8".
        call("contentinstance", "update", "id", b, ".TITLE", title + " b2", ".RANK", "8");
        JSONObject values = call("contentinstance", "load", "id", b).getJSONObject("item").getJSONObject("userData");
        assertEquals(title + " b2 8", values.getString("TITLE") + " " + values.getInt("RANK"));
        // For instances the primary key is the id itself, so both ids come back unchanged and in
        // the order sent.
        assertEquals("[\"" + a + "\",\"" + b + "\"]", call("contentinstance", "primarykey", "ids", a + "," + b).getJSONArray("outputs").toString());
        // The relation total comes back as a string, not a number.
        assertEquals("0", call("contentinstance", "loadrelationdata", "id", a, "relationName", "ARTICLE").getString("total"));
        assertTrue(call("contenttype", "instances", "id", ARTICLE).getJSONArray("items").toString().contains(title + " b2"));
        // A filter on field TITLE with the exact string value of a's title; since titles are
        // unique per run, exactly one item may come back, and the array is printed if not.
        String onlyA = "[{\"field\":\"TITLE\",\"data\":{\"type\":\"string\",\"value\":\"" + title + " a\"}}]";
        JSONArray filtered = call("contenttype", "instances", "id", ARTICLE, ".vcm.filters", onlyA).getJSONArray("items");
        assertEquals(filtered.toString(), 1, filtered.length());

        // the descriptor the editor stored for a, found by the id it describes
        JSONObject descriptor = call("descriptor", "get", "describedId", a, "descriptorTypeId", SEO_DATA).getJSONObject("item");
        // KEYWORDS holds the title sent through descriptorFilter when a was saved.
        assertEquals(title, descriptor.getJSONObject("userData").getString("KEYWORDS"));
        // The descriptor's primary key resolves to the id it describes, a.
        assertEquals("[\"" + a + "\"]", call("contentinstance", "primarykey", "ids", descriptor.getString("id")).getJSONArray("outputs").toString());
        // With no SEO_DATA descriptor for b, the handler still returns an item, only with a null
        // id.
        assertTrue(call("descriptor", "get", "describedId", b, "descriptorTypeId", SEO_DATA).getJSONObject("item").isNull("id"));
        // Without a descriptor type the raw value is read from b itself, so it shows the TITLE set
        // by the update above.
        assertEquals(title + " b2", call("descriptor", "getrawvalue", "describedId", b, "descriptorAttribute", "TITLE").getString("ucContent"));
        // Pointing b's BODY at a makes b refer to a; the descriptor lookup by attribute BODY
        // follows that reference back to a, and loadreferring below finds b through it.
        call("contentinstance", "update", "id", b, ".BODY", a);
        assertEquals(a, call("descriptor", "get", "describedId", b, "descriptorAttribute", "BODY", "descriptorTypeId", ARTICLE)
                .getJSONObject("item").getString("id"));

        // The channel association made when a was saved yields its channel path and the site that
        // holds it.
        assertEquals("Demo/Home", call("contentitem", "associatedchannels", "id", a).getJSONArray("items").getJSONObject(0).getString("channelPath"));
        assertEquals("Demo", call("contentitem", "associatedsites", "id", a).getJSONArray("items").getJSONObject(0).getString("siteName"));
        // Only a has a channel, so only a counts as associated.
        assertTrue(call("managedObject", "associated", "id", a).getBoolean("associated"));
        assertFalse(call("managedObject", "associated", "id", b).getBoolean("associated"));
        // Encoding then decoding the friendly URL name must give back the title unchanged.
        String furl = call("managedObject", "encodefurlname", "name", title + " a").getString("name");
        assertEquals(title + " a", call("managedObject", "decodefurlname", "name", furl).getString("name"));
        // Under the Home parent the name is taken by a; asked with a's own item id, it is not
        // reported as used.
        assertTrue(call("managedObject", "isfurlused", "name", furl, "type", "ContentInstance", "parentId", HOME).getBoolean("isFurlUsed"));
        assertFalse(call("managedObject", "isfurlused", "name", furl, "type", "ContentInstance", "itemId", a).getBoolean("isFurlUsed"));
        // Starting a family on b makes b an exemplar translation; a, left out, is not one.
        call("managedObject", "startfamily", "id", b);
        assertTrue(call("contentitem", "isexemplartranslation", "id", b).getBoolean("exemplarTranslation"));
        assertFalse(call("contentitem", "isexemplartranslation", "id", a).getBoolean("exemplarTranslation"));

        // Both items go to another folder; the second moved item must report the logical path
        // asserted below.
        JSONArray moved = call("contentitem", "move", "ids", a + "," + b, "parentId", FOLDER + "201PROJ", "destinationId",
                FOLDER + "203PROJ").getJSONArray("items");
        assertEquals("/System/AppSvcs", moved.getJSONObject(1).getString("logicalPath"));
        // Both are approved, then b alone is unapproved, so the load below sees one status of
        // each, in the order of the ids.
        call("managedObject", "approve", "ids", a + "," + b);
        call("managedObject", "unapprove", "ids", b);
        JSONArray loaded = call("managedObject", "load", "ids", a + "," + b).getJSONArray("items");
        assertEquals("APPROVED", loaded.getJSONObject(0).getString("status"));
        assertEquals("UNAPPROVED", loaded.getJSONObject(1).getString("status"));
        // With bypassauthcheck the load still finds b by its id.
        assertEquals(b, call("managedObject", "load", "ids", b, "bypassauthcheck", "true").getJSONArray("items").getJSONObject(0).getString("id"));
        // A fresh item starts unlocked, so lock raises lockCount to 1 and unlock brings it back to
        // 0.
        assertEquals(1, call("managedObject", "lock", "id", a).getJSONObject("item").getInt("lockCount"));
        assertEquals(0, call("managedObject", "unlock", "id", a).getJSONObject("item").getInt("lockCount"));
        // a is referred to through the ARTICLE type, as the entry's xmlName and direction show.
        String references = call("managedObject", "loadreferences", "id", a).getJSONArray("items").toString();
        assertTrue(references, references.contains("\"xmlName\":\"ARTICLE\"") && references.contains("\"referringOrReferred\":\"referred\""));
        String referring = call("managedObject", "loadreferring", "id", a).getJSONArray("items").toString();
        // b refers to a through BODY and the SEO_DATA descriptor through its described id, so both
        // ids appear among the referring objects.
        assertTrue(referring, referring.contains(b) && referring.contains(descriptor.getString("id")));
        assertTrue(call("managedObject", "getacl", "id", a).has("groups"));

        // The clone is committed at once and copies a's channel associations, so it is associated
        // although it is unapproved even though a was approved.
        JSONObject copy = call("managedObject", "clone", "id", a, "forceCommit", "true", "cloneData", "{\"cloneChannelAssociations\":true}")
                .getJSONObject("item");
        assertEquals("UNAPPROVED", copy.getString("managedObjectStatus"));
        assertTrue(call("managedObject", "associated", "id", copy.getString("id")).getBoolean("associated"));
        // Deleting the clone must leave no object under its id.
        call("managedObject", "delete", "ids", copy.getString("id"));
        assertFalse(call("managedObject", "exists", "id", copy.getString("id")).getBoolean("exists"));

        // The same handler rendered through the html page mapping must show its page title and a's
        // title.
        client.get("/page/contentinstance/load.html?id=" + a);
        assertTrue(client.body, client.body.contains("<title>contentinstance load</title>") && client.body.contains(title + " a"));
    }

    @Test
    public void relationRowsOfAnItem() throws Exception {
        // The LINKS keys carry editor row ids of their own, new-2 and new-3, distinct from the
        // item's own new-1, so the save adds two relation rows.
        String id = save("Links " + System.nanoTime(), ".ARTICLE.LINKS.vui-editor-object-new-2.URL", "http://b.example/",
                ".ARTICLE.LINKS.vui-editor-object-new-3.URL", "http://c.example/");
        // parentRelationId set to the item id limits the rows to those of this item.
        JSONObject rows = call("contentinstance", "loadrelationdata", "id", id, "relationName", "LINKS", "parentRelationId", id);
        assertEquals("2", rows.getString("total"));
        JSONObject row = rows.getJSONArray("items").getJSONObject(0);
        // Row order isn't relied on: the first row's URL may be either of the two sent.
        assertTrue(row.toString(), row.getString("URL").matches("http://[bc]\\.example/") && id.equals(row.getString("parentId")));
        // The fully qualified data id is built from the relation path, the row's identity and a
        // parent.relation suffix.
        assertEquals(".ARTICLE.LINKS." + row.getString("relationIdentity") + ".parent.relation", row.getString("FQDataId"));
        // A committed clone copies the relation rows, so it reports the same total of 2.
        String copy = call("managedObject", "clone", "id", id, "forceCommit", "true").getJSONObject("item").getString("id");
        assertEquals("2", call("contentinstance", "loadrelationdata", "id", copy, "relationName", "LINKS", "parentRelationId", copy).getString("total"));
        // An item saved without rows reports a total of "0".
        String none = save("No links " + System.nanoTime());
        assertEquals("0", call("contentinstance", "loadrelationdata", "id", none, "relationName", "LINKS", "parentRelationId", none).getString("total"));
    }

    @Test
    public void typesListContentTypesOnlyAndTheirSearchableAttributes() throws Exception {
        // Only content types are listed: descriptor types such as SEO_DATA are in, while the two
        // system types named below are out.
        String list = call("contenttype", "list").getJSONArray("items").toString();
        assertTrue(list, list.contains("\"xmlName\":\"ARTICLE\"") && list.contains("\"xmlName\":\"SEO_DATA\""));
        assertFalse(list, list.contains("\"xmlName\":\"Channel\"") || list.contains("\"xmlName\":\"VgnExtLocalizedDescriptor\""));
        // includefile adds StaticFile, and it must appear exactly once, so its first and last
        // positions in the text must coincide.
        list = call("contenttype", "list", "includefile", "true").getJSONArray("items").toString();
        int file = list.indexOf("\"xmlName\":\"StaticFile\"");
        assertTrue(list, file >= 0 && file == list.lastIndexOf("\"xmlName\":\"StaticFile\""));
        assertTrue(call("contenttype", "content", "id", FOLDER + "205PROJ").getJSONArray("items").toString().contains("\"name\":\"ARTICLE\""));

        // Compared as exact text, so both the order of the attributes and the order of keys within
        // each entry matter.
        assertEquals("[{\"displayName\":\"Title\",\"dataType\":\"STRING\",\"name\":\"TITLE\"},"
                + "{\"displayName\":\"Release date\",\"dataType\":\"DATE\",\"name\":\"RELEASE_DATE\"}]",
                call("contenttype", "searchableattributes", "id", "ARTICLE").getJSONArray("items").toString());
        assertEquals(ARTICLE, call("contenttype", "loadbyname", "name", "ARTICLE").getJSONObject("item").getString("id"));
        assertEquals("SEO_DATA", call("contenttype", "load", "id", SEO_DATA).getJSONObject("item").getString("xmlName"));
        assertEquals("ARTICLE", call("contenttype", "loadbytypeid", "typeid", ARTICLE).getJSONObject("item").getString("xmlName"));
        // Unknown names are skipped rather than failing: three names sent, two types returned.
        assertEquals(2, call("contenttype", "loadbynames", "names", "ARTICLE,NO_SUCH_TYPE,SEO_DATA").getJSONArray("items").length());
        assertEquals("Search engine data", call("contenttype", "getlocalizednames").getJSONObject("localizedNames").getString("SEO_DATA"));
        assertTrue(call("contenttype", "isvaliducform", "id", ARTICLE).getBoolean("value"));
        assertEquals("Article", call("objecttype", "load", "id", ARTICLE).getJSONObject("item").getString("displayName"));

        // Opening the workspace page for SEO_DATA must come first, since that visit is what puts
        // it at the head of the recent types.
        client.get("/page/contentworkspace/defaultMethod.html?id=SEO_DATA");
        assertEquals("SEO_DATA", call("contenttype", "recent").getJSONArray("items").getJSONObject(0).getString("xmlName"));
        assertTrue(call("descriptor", "list").getJSONArray("items").toString().contains("\"descriptorProperty\":\"channelLocalizedMetadata\""));
    }

    @Test
    public void wrappedFilesAndTagsOfItems() throws Exception {
        // A directory unique to this run, so the placement path can't clash with earlier files.
        String dir = "/objects" + System.nanoTime();
        // A file is created through the file action as a multipart post; its content object is
        // built as JSON and then inserted as text.
        client.multipart("/json", "file", "logo.png", "png".getBytes(StandardCharsets.UTF_8), "vui.request",
                "{\"action.key\":\"file\",\"method\":\"create\",\"response.data.format\":\"json\",\"content\":"
                + new JSONObject().put("name", "logo.png").put("placementPath", dir).put("folderPath", "/Content") + "}");
        String file = client.content().getJSONObject("item").getString("id");
        // The thumbnail URI is put together from size, id and extension, e.g. size s and extension
        // jpg give thumbnail/s/<id>.jpg.
        assertEquals("thumbnail/s/" + file + ".jpg", call("managedObject", "getthumbnailuri", "id", file, "imgSize", "s", "fileExt", "jpg").getString("thumbnail"));
        JSONObject wrapped = call("managedObject", "getwrappedfile", "id", file).getJSONObject("wrappedFile");
        assertEquals(dir + "/logo.png", wrapped.getString("placementPath"));
        // The file's URL is the URL path prefix followed by the placement path.
        assertEquals(wrapped.getString("url"), wrapped.getString("urlPathPrefix") + dir + "/logo.png");
        assertEquals("logo.png", call("managedObject", "getwrappedthumbnail", "id", file).getJSONObject("wrappedFile").getString("name"));
        // The total comes back as a string, and this file has no localized format options for its
        // thumbnail.
        assertEquals("0", call("managedObject", "getlocalizedformatoptions", "id", file, "wrappedFileType", "THUMBNAIL").getString("total"));

        // The transformer is passed by class name to both tag builders below.
        String links = "com.garderen.ext.link.transformer.LinkTransformer";
        // A default SF link wraps the text and names the file id in its filewrapper attribute.
        assertEquals("<a linktype=\"SF\" filewrapper=\"" + file + "\">Logo</a>", call("managedObject", "builddefaulttag", "linkType", "SF",
                "text", "Logo", "id", file, "ucForm", "ARTICLE", "ucTransformer", links).getString("tag"));
        // The userData key .ARTICLE.TITLE becomes the tag's TITLE attribute.
        assertEquals("<a TITLE=\"Hello\"></a>", call("managedObject", "buildunstructuredcontent", "ucForm", "ARTICLE",
                "ucTransformer", links, "userData", "{\".ARTICLE.TITLE\":\"Hello\"}").getString("tag"));
    }

    @Test
    public void unknownIdsAndNamesAreRefused() throws Exception {
        // Taken as an id that no object has, so each lookup below must fail.
        String unknown = "00000000000000000000000000000000000fRCRD";
        // Each request sends the unknown id under its own parameter name; all four must report
        // CONTENT_FIND_FAILURE with that id in the message.
        for (String[] request : new String[][] { { "managedObject", "load", "ids" }, { "contentinstance", "update", "id" },
                { "managedObject", "delete", "ids" }, { "contentitem", "associatedsites", "id" } }) {
            client.json(request[0], request[1], new JSONObject().put(request[2], unknown).toString());
            assertError(VCMResource.CONTENT_FIND_FAILURE, unknown);
        }
        // An empty type name gives a null item instead of an error.
        assertTrue(call("contenttype", "loadbyname", "name", "").isNull("item"));
        // Object types and managed objects report their own find failures for the same id.
        client.request("objecttype", "load", "id", unknown);
        assertError(VCMResource.OBJECT_TYPE_FIND_FAILURE, unknown);
        client.request("contenttype", "instances", "id", unknown);
        assertError(VCMResource.MANAGED_OBJECT_FIND_FAILURE, unknown);
        // The clone target is a freshly saved item, so the failure can only come from the
        // cloneData holding a property the clone doesn't accept.
        client.json("managedObject", "clone", new JSONObject().put("id", save("Clone " + System.nanoTime()))
                .put("cloneData", "{\"noSuchProperty\":1}").toString());
        assertError(VCMResource.MANAGED_OBJECT_CLONE_FAILURE);
    }

    /** Saves a new ARTICLE with the content editor; gives its id. Further attribute name, value pairs are sent along. */
    private static String save(String title, Object... attributes) throws Exception {
        // The fixed editor keys are put after the pairs are added, so they replace any pair of the
        // same name; the item goes to /Content as an ARTICLE instance.
        client.json("editor", "save", WebApp.object(attributes).put(".vui.editor.type", "ContentInstance").put(".vui.editor.type.id", ARTICLE)
            .put(".vui.editor.id", "vui-editor-object-new-1").put(".folderPath", "/Content").put(".ARTICLE.TITLE", title).toString());
        // The new item's id is read from contentManagementId, not from id.
        return client.content().getJSONObject("item").getString("contentManagementId");
    }

    /** A request through the json mapping with attribute name, value pairs; gives the content of its answer. */
    private static JSONObject call(String action, String method, Object... attributes) throws Exception {
        client.request(action, method, attributes);
        // The envelope is matched as exact text, including the space after the colon; on failure
        // the whole body is shown.
        assertTrue(client.body, client.body.contains("\"type\": \"vuiResponse\""));
        return client.content();
    }

    /** The last answer is the error with the message of VCMResource's key. */
    private static void assertError(String key, Object... params) {
        // The message is formatted from the VCM bundle with the given parameters, e.g. a find
        // failure message naming the unknown id, and must match the client's last error.
        client.assertError(MessageFormat.format(ResourceBundle.getBundle(VCMResource.BASE_NAME).getString(key), params));
    }
}
