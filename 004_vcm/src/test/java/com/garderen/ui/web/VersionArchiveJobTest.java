/*
 * Exercises content versions and the seed's archive of the running web application through one
 * admin client shared by all tests. Versions are made by saving articles and creating snapshots,
 * then listed, renamed, compared, restored and removed. Archive searches, reports, formats and
 * renditions are checked against archived items named by the ITEM prefix plus a three-digit
 * suffix. Helpers wrap the JSON mapping: params builds the archiveSearchParams request, search and
 * ids pull one key from the answer items, and message formats expected texts from the resource
 * bundle. Every helper reads the client's last answer, so each must follow its own request.
 */
package com.garderen.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.MessageFormat;
import java.util.List;
import java.util.ResourceBundle;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Versions of content instances (VersionDataAction) and the archive of the seed (ArchiveSearchAction,
 * ArchivedVersionDataAction, the archive workspace): archived versions 601 and 602 of "Old article" (html;
 * 602 also as xml "source"), 603 of the file "Price list" (text/plain "file").
 */
public class VersionArchiveJobTest {

    /**
     * A JSON fragment naming the seed's archive, spliced into request contents; params adds it
     * unless the terms already name an archive.
     */
    private static final String ARCHIVE = "\"archiveInstanceId\":\"Main archive\"";
    /**
     * Prefix of the seed's archived ids; the tests append 601, 602 and 603, and 701 as the id
     * given to the list call.
     */
    private static final String ITEM = "0a1b2c3d4e5f60718293a4b5c6d7e8f900000";
    /**
     * Search terms: published by editor, any date, any content type.
     */
    private static final String EDITOR = "\"publishedBy\":\"editor\",\"date\":\"allDates\",\"contentType\":\"allContent\"";
    /**
     * Query fragment for archive page requests; callers append the suffix so that firstVersion
     * names one archived item.
     */
    private static final String ARCHIVED = "archiveInstanceId=Main%20archive&firstVersion=" + ITEM;

    private static WebApp.Client client;

    @BeforeClass
    public static void signIn() throws Exception {
        client = new WebApp.Client().signIn("admin", "admin");
    }

    @Test
    public void versionsAndArchivesFromTheStart() throws Exception {
        // A null id makes a new article, and nanoTime keeps titles distinct between runs.
        String id = article("Draft " + System.nanoTime(), "alpha beta gamma", null);
        String other = article("Other " + System.nanoTime(), "x", null);
        // The order matters: version first, then an edit of the body, then version second, so the
        // two differ by one word.
        String first = version(id, "first", "c1");
        article("Final", "alpha delta gamma", id);
        // The label is blank, and the list below only expects a label beginning with "Label  " for
        // it.
        String second = version(id, "  ", "c2");
        // A version of another article, to show that lists stay per object.
        version(other, "elsewhere", "");
        // Exactly the two versions of id are expected, in the order they were made.
        JSONArray versions = client.json("versiondata", "list", "{\"id\":\"" + id + "\"}").content().getJSONArray("items");
        assertEquals(2, versions.length());
        assertEquals("first", versions.getJSONObject(0).getString("versionLabel"));
        assertTrue(versions.getJSONObject(1).getString("versionLabel").startsWith("Label  "));

        // The label is sent with surrounding spaces, and the get below expects it trimmed to
        // "renamed".
        client.json("versiondata", "update", "{\"id\":\"" + id + "\",\"versionSnapshotId\":\"" + first
            + "\",\"versionLabel\":\" renamed \",\"versionComment\":\"new comment\"}");
        JSONObject item = client.json("versiondata", "get", "{\"id\":\"" + id + "\",\"versionSnapshotId\":\"" + first + "\"}")
            .content().getJSONObject("item");
        assertEquals("renamed", item.getString("versionLabel"));
        assertEquals("new comment", item.getString("versionComment"));

        // the difference and the view are the whole answer: no envelope after them
        client.get("/page/versiondata/processversionrequest.html?contextPath=/ui&id=" + id + "&firstVersion=" + first + "&secondVersion=" + second);
        // The diff marks "beta " removed and "delta " added between the two versions.
        assertTrue(client.body, client.body.contains("alpha <del class=\"diff-html-removed\" id=\"removed-diff-1\">beta </del>"
            + "<ins class=\"diff-html-added\" id=\"added-diff-1\">delta </ins>gamma") && client.body.endsWith("</html>"));
        // Restoring first brings back "alpha beta gamma", which the view must return as raw
        // contentInstance XML without the vuiResponse envelope.
        client.json("versiondata", "restore", "{\"id\":\"" + id + "\",\"versionSnapshotId\":\"" + first + "\"}");
        client.json("versiondata", "processviewrequest", "{\"id\":\"" + id + "\"}");
        assertTrue(client.body, client.body.startsWith("<contentInstance") && client.body.contains("alpha beta gamma")
            && !client.body.contains("vuiResponse"));

        String third = version(id, "third", "");
        String fourth = version(id, "fourth", "");
        client.json("versiondata", "remove", "{\"id\":\"" + id + "\",\"versionSnapshotId\":\"" + second + "\"}");
        // The list holds padded ids and the unknown "xyz". A total of 2 is expected, and
        // afterwards only first remains.
        client.json("versiondata", "removelist", "{\"id\":\"" + id + "\",\"ids\":\"" + third + " , " + fourth + ",xyz\"}");
        assertEquals("2", client.content().getString("total"));
        assertEquals(List.of(first), ids(client.json("versiondata", "list", "{\"id\":\"" + id + "\"}").content(), "versionSnapshotId"));
        // Removals on id leave the single version of other in place.
        assertEquals(1, client.json("versiondata", "list", "{\"id\":\"" + other + "\"}").content().getJSONArray("items").length());

        // the archive
        client.json("archivedversiondata", "getallarchiveinstances", "{}");
        assertEquals("Main archive", client.content().getJSONArray("items").getJSONObject(0).getString("id"));
        // The types must include ARTICLE, exclude Channel, and list StaticFile at most once;
        // indexOf equals lastIndexOf also when it is absent, both being -1.
        String types = client.json("archivesearch", "listcontenttypes", "{" + ARCHIVE + "}").content().getJSONArray("items").toString();
        assertTrue(types, types.contains("\"ARTICLE\"") && !types.contains("\"Channel\"")
            && types.indexOf("\"xmlName\":\"StaticFile\"") == types.lastIndexOf("\"xmlName\":\"StaticFile\""));
        // The keyword "price" finds only item 603.
        assertEquals(List.of(ITEM + "603"), search("simplesearch", "\"keyword\":\"price\",\"date\":\"allDates\""));
        // The EDITOR terms find 603 then 602, but not 601.
        assertEquals(List.of(ITEM + "603", ITEM + "602"), search("search", EDITOR));
        String url = client.json("archivesearch", "getarchivereport", params(EDITOR)).content().getString("url");
        // The report file is named after archiveFilename= in the url and lies under the temp
        // directory. It is read, then deleted so that runs leave nothing behind.
        Path file = Paths.get(System.getProperty("java.io.tmpdir"), "Temp_Els_Reports", url.split("archiveFilename=")[1]);
        String report = Files.readString(file);
        Files.delete(file);
        // The quotes make the title matches exact, so "Publish Old article again" must appear
        // while the bare "Publish Old article" must not.
        assertTrue(report, report.contains("\"Price list\"") && report.contains("\"Publish Old article again\"") && !report.contains("\"Publish Old article\""));

        // The archived versions of item 701 are expected newest first: 602, then 601.
        assertEquals(List.of(ITEM + "602", ITEM + "601"), ids(client.json("archivedversiondata", "list", "{\"id\":\"" + ITEM + "701\"," + ARCHIVE + "}").content(), "archiveItemId"));
        item = client.json("archivedversiondata", "listarchiveitemformats", "{\"archiveItemId\":\"" + ITEM + "602\"," + ARCHIVE
            + ",\"defaultPrimaryRendition\":\"source\"}").content().getJSONObject("item");
        // The formats come back as a JSON text of pairs, not as an array.
        assertEquals("[[\"html\",\"html\"],[\"source\",\"source\"]]", item.getString("supportedFormats"));
        client.json("archivedversiondata", "getmimetype", "{\"archiveItemId\":\"" + ITEM + "603\"," + ARCHIVE + ",\"archiveItemFormat\":\"file\"}");
        assertEquals("text/plain", client.content().getJSONObject("item").getString("mimeType"));
        // In the source format, the compare of 601 and 602 is expected to be supported only as
        // secondary.
        item = client.json("archivedversiondata", "iscomparesupported", "{\"firstVersion\":\"" + ITEM + "601\",\"secondVersion\":\"" + ITEM
            + "602\"," + ARCHIVE + ",\"archiveItemFormat\":\"source\"}").content().getJSONObject("item");
        assertFalse(item.getBoolean("isPrimarySupported"));
        assertTrue(item.getBoolean("isSecondarySupported"));

        // The html rendition of 601 is answered as the whole body.
        client.get("/page/archivedversiondata/processarchiverequest.html?archiveItemFormat=html&" + ARCHIVED + "601");
        assertEquals("<html><body><h1>Old article</h1><p>First edition.</p></body></html>", client.body);
        // With a second version given, the answer is the diff of the two archived texts.
        client.get("/page/archivedversiondata/processarchiverequest.html?archiveItemFormat=html&contextPath=/ui&secondVersion=" + ITEM + "602&" + ARCHIVED + "601");
        assertTrue(client.body, client.body.contains("<h1>Old article</h1><p><del class=\"diff-html-removed\" id=\"removed-diff-0\">First </del>"
            + "<ins class=\"diff-html-added\" id=\"added-diff-0\">Second </ins>edition.</p>"));
        // The file rendition of 603 goes out as its plain text.
        client.get("/page/archivedversiondata/processcustomrendition.html?archiveItemFormat=file&" + ARCHIVED + "603");
        assertEquals("Apples 3\nPears 4\n", client.body);

        client.get("/page/archiveworkspace/defaultMethod.html");
        // The workspace form posts to simplesearch with an archiveSearchParams field whose
        // default, HTML-escaped, names the seed's archive.
        assertTrue(client.body, client.body.contains("action=\"/ui/page/archivesearch/simplesearch.html\"") && client.body.contains("name=\"archiveSearchParams\""));
        assertTrue(client.body, client.body.contains("&quot;archiveInstanceId&quot;:&quot;Main archive&quot;"));
    }

    @Test
    public void archiveSearchesSelectByTheirTerms() throws Exception {
        assertEquals(List.of(ITEM + "603"), search("search", "\"contentType\":\"files\",\"date\":\"allDates\""));
        // Terms are matched by content type and date value; here both articles, 602 and 601, are
        // found.
        assertEquals(List.of(ITEM + "602", ITEM + "601"), search("search", "\"contentType\":\"ARTICLE\",\"date\":\"1770000000000\""));
        // A dateRange with start and end bounds selects 603 and 602.
        assertEquals(List.of(ITEM + "603", ITEM + "602"), search("search",
            "\"contentType\":\"allContent\",\"date\":\"dateRange\",\"startDate\":\"1769000000000\",\"endDate\":\"1773000000000\""));
        String words = "\"keyword\":\"price article\",\"contentType\":\"allContent\",\"date\":\"allDates\"";
        // With two keywords, the full search is expected to find nothing.
        assertEquals(0, search("search", words).size());
        // quickSearch is added beside archiveSearchParams, not inside it, and the same words are
        // then expected to find 3 items.
        client.json("archivesearch", "search", new JSONObject(params(words)).put("quickSearch", "true").toString());
        assertEquals(3, ids(client.content(), "archiveItemId").size());
        // Naming an unknown archive gives an empty result instead of an error.
        assertEquals(0, search("search", "\"keyword\":\"price\",\"date\":\"allDates\",\"archiveInstanceId\":\"Nope\"").size());
        // Terms without a date are answered with a vuiError saying they are "not valid".
        client.json("archivesearch", "search", params("\"keyword\":\"price\""));
        assertTrue(client.body, client.body.contains("\"type\": \"vuiError\"") && client.body.contains("is not valid"));
    }

    @Test
    public void archivedRenditionsGoOutByTheirMimeType() throws Exception {
        client.get("/page/archivedversiondata/processarchiverequest.html?archiveItemFormat=source&" + ARCHIVED + "602");
        assertEquals(200, client.status);
        // The source rendition goes out HTML-escaped inside a read-only textarea.
        assertEquals("<textarea readonly='true' style='width: 95%; height: 95%;'>&lt;article&gt;&lt;title&gt;Old article"
            + "&lt;/title&gt;&lt;/article&gt;</textarea>", client.body);
        client.get("/page/archivedversiondata/processarchiverequest.html?archiveItemFormat=pdf&" + ARCHIVED + "601");
        // An unknown format is answered with the localized message that names it.
        assertEquals(message("archive.view.unknown.rendition", "pdf"), client.body.trim());
        // Listing in an unknown archive reports the list failure as an error.
        client.json("archivedversiondata", "list", "{\"id\":\"" + ITEM + "701\",\"archiveInstanceId\":\"Nope\"}");
        client.assertError(message("archive.editions.list.failure"));
    }

    @Test
    public void unknownObjectsAndVersionsAreRefused() throws Exception {
        String unknown = "0000000000000000000000000000000000000000";
        // Creating a version for an object id that does not exist is refused with the create
        // failure message.
        client.json("versiondata", "create", "{\"id\":\"" + unknown + "\",\"versionLabel\":\"x\"}");
        client.assertError(message("version.create.failure"));
        String id = article("Lonely " + System.nanoTime(), "text", null);
        // The compare fails with status 500 and the localized compare error when its first version
        // does not exist.
        client.get("/page/versiondata/processversionrequest.html?id=" + id + "&firstVersion=" + unknown + "&secondVersion=" + id);
        assertEquals(500, client.status);
        assertEquals(message("version.compare.error"), client.body.trim());
        client.get("/page/versiondata/processviewrequest.html?id=" + unknown);
        // Viewing an unknown object answers with the view error text.
        assertEquals(message("version.view.error"), client.body.trim());
    }

    /** Saves an ARTICLE (a new one when id is null); its id. */
    private static String article(String title, String body, String id) throws Exception {
        // A null id selects the editor id for a new object; other values edit that article.
        client.json("editor", "save", new JSONObject().put(".vui.editor.type", "ContentInstance")
            .put(".vui.editor.id", null == id ? "vui-editor-object-new-1" : id).put(".vui.editor.type.id", "0a1b2c3d4e5f60718293a4b5c6d7e8f90101RCRD")
            .put(".vui.editor.type.xml.name", "ARTICLE").put(".ARTICLE.TITLE", title).put(".ARTICLE.BODY", body).toString());
        // Returns contentManagementId from the saved item.
        return client.content().getJSONObject("item").getString("contentManagementId");
    }

    private static String version(String id, String label, String comment) throws Exception {
        // Returns the versionSnapshotId of the new snapshot.
        client.json("versiondata", "create", new JSONObject().put("id", id).put("versionLabel", label).put("versionComment", comment).toString());
        return client.content().getJSONObject("item").getString("versionSnapshotId");
    }

    /** The request of an archive search of the terms (in the seed's archive unless they name one). */
    private static String params(String terms) {
        // The terms are wrapped in braces as a string value, not as a nested object. For example,
        // "\"keyword\":\"price\"" becomes archiveSearchParams "{\"archiveInstanceId\":\"Main
        // archive\",\"keyword\":\"price\"}". The check is textual, so any mention of
        // archiveInstanceId suppresses the default.
        return new JSONObject().put("archiveSearchParams", "{" + (terms.contains("archiveInstanceId") ? "" : ARCHIVE + ",") + terms + "}").toString();
    }

    /** The archived versions an archive search of the terms finds. */
    private static List<String> search(String method, String terms) throws Exception {
        return ids(client.json("archivesearch", method, params(terms)).content(), "archiveItemId");
    }

    private static List<String> ids(JSONObject content, String key) {
        // Each item must carry the key, since getString throws when it is absent.
        return WebApp.values(content.getJSONArray("items"), key);
    }

    private static String message(String key, Object... params) {
        // The bundle is read in the default locale, and MessageFormat fills the {0} style
        // placeholders from params in order.
        return MessageFormat.format(ResourceBundle.getBundle("com.garderen.ui.api.l10n.VCMResource").getString(key), params);
    }
}
