/*
 * Exercises static files and console links through the running web application with one admin
 * client shared by every test. Files are created, uploaded, replaced and rewritten through the
 * file action, posted as multipart forms, then listed, loaded and downloaded as a zip that is read
 * back from the application's working directory. The console action is checked to turn its input
 * into console URLs, and the upload wizard pages are walked in step order. Error cases compare
 * response bodies with messages formatted from the resource bundles, and each test places files
 * under a directory suffixed with System.nanoTime() so placement paths don't clash between runs.
 */
package com.garderen.ui.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garderen.as.config.ConfigUtil;
import com.garderen.ui.api.l10n.VCMResource;
import com.garderen.ui.vcm.l10n.WorkspaceResource;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Static files (FileAction, the upload wizard) and the links into the classic console with the download
 * of files (ConsoleRedirectAction), through the running web application.
 */
public class FileConsoleJobTest {

    /**
     * Ids compared literally against answers and used as channel, site and wrong-type ids in
     * requests.
     */
    private static final String HOME_CHANNEL = "0a1b2c3d4e5f60718293a4b5c6d7e8f90301RCRD";

    private static final String DEMO_SITE = "0a1b2c3d4e5f60718293a4b5c6d7e8f90401RCRD";

    /**
     * Set once in signIn; its body field holds the last answer, which the assertions read.
     */
    private static WebApp.Client client;

    @BeforeClass
    public static void signIn() throws Exception {
        client = new WebApp.Client().signIn("admin", "admin");
    }

    /** A request of the file action through the json mapping, posted as a multipart form with one file. */
    private static WebApp.Client send(String method, String content, String fileName, byte[] bytes) throws Exception {
        // The request is built by concatenation: method is placed inside quotes and content is
        // inserted as raw JSON, so content must already be a complete JSON object.
        return client.multipart("/json", "file", fileName, bytes, "vui.request", "{\"action.key\":\"file\",\"method\":\""
                + method + "\",\"response.data.format\":\"json\",\"content\":" + content + "}");
    }

    private static String message(String key, Object... params) {
        // Formats a VCM bundle message, e.g. FILE_DUPLICATE_FAILURE with "d.txt" and "/Content",
        // for comparison with a response body.
        return MessageFormat.format(ResourceBundle.getBundle(VCMResource.BASE_NAME).getString(key), params);
    }

    private static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An RGB image of the given size encoded as PNG in memory; the tests read the width and
        // height back from the server.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", png);
        return png.toByteArray();
    }

    @Test
    public void uploadReplaceListAndDownloadFiles() throws Exception {
        String dir = "/fc" + System.nanoTime();
        // A fresh category, so its content holds only the file associated with it below.
        String category = client.json("category", "create", "{\"name\":\"fc" + System.nanoTime() + "\",\"id\":\"/\"}")
                .content().getJSONObject("item").getString("contentManagementId");
        JSONObject a = send("create", "{\"name\":\"a.txt\",\"placementPath\":\"" + dir + "\",\"folderPath\":\"/Content\"}",
                "a.txt", "alpha".getBytes(StandardCharsets.UTF_8)).content().getJSONObject("item");
        // The upload carries a title, channel, category and locale; the answer names the file by
        // its title, and its width of 3 comes from png(3, 2).
        JSONObject b = send("upload", "{\"name\":\"b.png\",\"placementPath\":\"" + dir + "\",\"folderPath\":\"/Content\","
                + "\"title\":\"Logo\",\"channelIds\":\"" + HOME_CHANNEL + "\",\"categoryIds\":\"" + category
                + "\",\"locale\":\"fr_FR\"}", "b.png", png(3, 2)).content().getJSONObject("item");
        assertEquals("Logo 3", b.getString("name") + " " + b.getInt("width"));
        assertEquals(HOME_CHANNEL, b.getJSONArray("channelAssociations").getJSONObject(0).getString("id"));
        String idA = a.getString("id");
        String idB = b.getString("id");
        assertEquals(idB, client.json("category", "content", "{\"id\":\"" + category + "\"}").content()
                .getJSONArray("items").getJSONObject(0).getString("id"));

        // The replacement's bytes are kept so the zip entry can be compared with them later.
        byte[] png = png(5, 4);
        send("replace", "{\"id\":\"" + idB + "\",\"placementPath\":\"" + dir + "/b.png\"}", "b.png", png);
        // The file is found by its placement path and its content replaced with base64-encoded
        // text; the answer's item is a.
        client.json("file", "updatefilecontent", "{\"placementPath\":\"" + dir + "/a.txt\",\"sourcebase64\":\""
                + Base64.getEncoder().encodeToString("gamma".getBytes(StandardCharsets.UTF_8)) + "\"}");
        assertEquals(idA, client.content().getJSONObject("item").getString("id"));
        // load takes a placement path as its id.
        assertEquals(idA, client.json("file", "load", "{\"id\":\"" + dir + "/a.txt\"}").content().getJSONObject("item").getString("id"));
        assertTrue(client.json("file", "list", "{}").body, client.body.contains(idA) && client.body.contains(idB));
        JSONObject image = client.json("file", "getimagemetadata", "{\"fileId\":\"" + idB + "\"}").content().getJSONObject("item");
        // The metadata reflects the replacement, 5x4 rather than the uploaded 3x2.
        assertEquals("b.png 5x4", image.getString("filename") + " " + image.getInt("width") + "x" + image.getInt("height"));
        assertTrue(client.json("file", "getmimetypeinfo", "{}").body,
                client.body.contains("{\"extension\":\"png\",\"mimetype\":\"image/png\",\"tagtype\":\"img\"}"));

        // the download holds the files' contents under their names and a summary; the channel is left out
        JSONObject data = client.json("console", "downloadstaticcontent", "{\"ids\":\"" + idA + "," + idB + ","
                + HOME_CHANNEL + "\"}").content().getJSONObject("data");
        // Entry names mapped to their bytes, so the files can be checked by name regardless of zip
        // order.
        Map<String, byte[]> entries = new HashMap<String, byte[]>();
        // The zip lies under the working directory at relFilePath joined with fileName;
        // try-with-resources closes it after reading.
        try (ZipFile zip = new ZipFile(new File(ConfigUtil.getASComponent().getWorkingDirectory(),
                data.getString("relFilePath") + "/" + data.getString("fileName")))) {
            for (ZipEntry entry : Collections.list(zip.entries())) {
                entries.put(entry.getName(), zip.getInputStream(entry).readAllBytes());
            }
        }
        // a.txt holds the text written by updatefilecontent, and b is stored under its title with
        // the replacement bytes.
        assertArrayEquals("gamma".getBytes(StandardCharsets.UTF_8), entries.get("a.txt"));
        assertArrayEquals(png, entries.get("Logo"));
        // Three entries: the two files and the summary; the channel id added no entry.
        assertEquals(entries.keySet().toString(), 3, entries.size());

        // The name goes into the link with & escaped as &amp; in the HTML.
        client.get("/page/console/filedownloadurl.html?id=" + idA + "&name=a+b.txt");
        assertTrue(client.body, client.body.contains("staticFileId=" + idA + "&amp;staticFileName=a+b.txt"));
    }

    @Test
    public void uploadWizardStepsThroughItsPages() throws Exception {
        // The steps must be visited in order: step 1 has no upload form, step 2 holds the
        // multipart form that posts to file upload.
        client.get("/page/wizard.upload/process.html?vui.wizard.nextStep=1");
        assertTrue(client.body, client.body.contains("Step 1") && !client.body.contains("multipart/form-data"));
        client.get("/page/wizard.upload/process.html?vui.wizard.nextStep=2");
        assertTrue(client.body, client.body.contains("enctype=\"multipart/form-data\" action=\"/ui/page/file/upload.html\""));
        String dir = "/fw" + System.nanoTime();
        // Posting that form uploads the file, and the page shows its placement path and title.
        client.multipart("/page/file/upload.html", "file", "w.txt", "wizard".getBytes(StandardCharsets.UTF_8),
                "name", "w.txt", "title", "Wizard file", "placementPath", dir, "folderPath", "/Content");
        assertTrue(client.body, client.body.contains(dir + "/w.txt") && client.body.contains("Wizard file"));
        // Step 3, cancel and finish are each checked by the text their pages show.
        assertTrue(client.get("/page/wizard.upload/process.html?vui.wizard.nextStep=3").body, client.body.contains("Finished."));
        assertTrue(client.get("/page/wizard.upload/cancel.html").body, client.body.contains("The wizard is closed."));
        assertTrue(client.get("/page/wizard.upload/finish.html").body, client.body.contains("Finished."));
    }

    @Test
    public void consoleURLsFromTheirInput() throws Exception {
        // The custom URL keeps its own query; the id's space becomes + and the handler goes into
        // spfJSName.
        assertEquals("/task/editor/x.do?q=1&spfAId=T+1&propertiesClose=true&spfMask=00000&spfJSName=h", client.json("console",
                "taskeditorurl", "{\"objectType\":\"WorkflowTask\",\"id\":\"T 1\",\"customUrl\":\"/task/editor/x.do?q=1\","
                + "\"handler\":\"h\"}").content().getString("item"));
        assertEquals("/AppConsole/secure/cloneContentInstance.do?spfMask=00000&spfJSName=vui.vcm.ui.workspace.classicHandler"
                + "&spfJSArgs=ARTICLE&spfAId=X1&spfProjId=F1", client.json("console", "cloneurl",
                "{\"id\":\"X1\",\"objectType\":\"ARTICLE\",\"folderId\":\"F1\"}").content().getString("item"));
        // Each version adds its own spfSOs parameter, and the URL ends with &.
        assertEquals("/AppConsole/secure/common/viewer/compareFrame.jsp?vcmId=X1&spfSOs=1&spfSOs=2&", client.json("console",
                "compareversionsurl", "{\"id\":\"X1\",\"firstVersion\":\"1\",\"secondVersion\":\"2\"}").content().getString("item"));
        assertEquals("/AppConsole/secure/cmaViewer.do?spfAId=" + DEMO_SITE + "&spfMask=00000&spfJSName=h&", client.json("console",
                "siteeditorurl", "{\"id\":\"" + DEMO_SITE + "\",\"handler\":\"h\"}").content().getString("item"));
        // a known content type and folder are named; channels and categories are joined without repeats
        assertEquals("/AppConsole/secure/contentItemInContextCreator.do?spfOT=ARTICLE&spfProjId=useCTPath&spfTaxId=K1%5EK2"
                + "&spfChannelId=C1%5EC2&spfSiteId=S&spfMask=00000&", client.json("console", "createcontentitemurl",
                "{\"objectType\":\"ARTICLE\",\"folderId\":\"useCTPath\",\"siteId\":\"S\",\"channelId\":\"C1\","
                + "\"channelIds\":\"C1,C2\",\"categoryIds\":\"K1,K2\"}").content().getString("item"));
        // With an unknown type and a folder id that is not a folder, only the site and mask remain
        // in the URL.
        assertEquals("/AppConsole/secure/contentItemInContextCreator.do?spfSiteId=S&spfMask=00000&", client.json("console",
                "createcontentitemurl", "{\"objectType\":\"NOSUCHTYPE\",\"folderId\":\"" + DEMO_SITE + "\",\"siteId\":\"S\"}")
                .content().getString("item"));
        // in a site workspace an instance opens in its site, at the channel the workspace shows
        client.post("/json", "vui.request", "{\"action.key\":\"console\",\"method\":\"editurl\",\"response.data.format\":\"json\","
                + "\".vui.context.rootType\":\"site\",\".vui.context.rootId\":\"" + DEMO_SITE + "\",\".vui.context.activeContainerId\":\""
                + HOME_CHANNEL + "\",\"content\":{\"id\":\"X1\",\"objectType\":\"ARTICLE\",\"asObjectType\":\"ContentInstance\"}}");
        String url = client.content().getString("item");
        assertTrue(url, url.startsWith("/AppConsole/secure/contentInstanceViewer.do?spfMask=00000&spfAId=X1&spfSPId="
                + "com.garderen.as.ui.serviceprovider.managedobject.SiteServiceProvider&spfLP=/"));
        // The path ends with site, channel and item, taken from the context keys and the item id.
        assertTrue(url, url.endsWith("/" + DEMO_SITE + "/" + HOME_CHANNEL + "/X1&spfRP=/"));
    }

    @Test
    public void duplicateAndMismatchedFilesAreRefused() throws Exception {
        String dir = "/fd" + System.nanoTime();
        byte[] bytes = "x".getBytes(StandardCharsets.UTF_8);
        String content = "{\"name\":\"d.txt\",\"placementPath\":\"" + dir;
        String id = send("create", content + "\",\"folderPath\":\"/Content\"}", "d.txt", bytes).content()
                .getJSONObject("item").getString("id");
        // The same placement path in another folder is refused as a duplicate placement.
        send("create", content + "\",\"folderPath\":\"/Other\"}", "d.txt", bytes);
        assertTrue(client.body, client.body.contains(message(VCMResource.FILE_DUPLICATE_PLACEMENT_PATH_FAILURE, dir + "/d.txt")));
        // another placement, but the folder already holds a file of that name
        send("create", content + "/2\",\"folderPath\":\"/Content\"}", "d.txt", bytes);
        // Another placement under /Content with the same file name is refused as a duplicate in
        // that folder.
        assertTrue(client.body, client.body.contains(message(VCMResource.FILE_DUPLICATE_FAILURE, "d.txt", "/Content")));

        // Replacing with a file of another name is refused.
        send("replace", "{\"id\":\"" + id + "\",\"placementPath\":\"" + dir + "/d.txt\"}", "other.txt", bytes);
        assertTrue(client.body, client.body.contains(message(VCMResource.FILE_RESUBMIT_FAILURE)));
        // An id that is not a file is refused with a find failure naming the file.
        send("replace", "{\"id\":\"" + HOME_CHANNEL + "\",\"placementPath\":\"" + dir + "/d.txt\",\"name\":\"d.txt\"}", "d.txt", bytes);
        assertTrue(client.body, client.body.contains(message(VCMResource.MANAGED_OBJECT_FIND_FAILURE, "d.txt")));
    }

    @Test
    public void unknownInputIsReported() throws Exception {
        // An unknown placement path gives a null item, not an error.
        assertTrue(client.json("file", "load", "{\"id\":\"/nowhere/none.txt\"}").content().isNull("item"));
        // Rewriting content at an unknown placement path reports a find failure naming that path.
        client.json("file", "updatefilecontent", "{\"placementPath\":\"/nowhere/none.txt\",\"sourcebase64\":\"eA==\"}");
        assertTrue(client.body, client.body.contains(message(VCMResource.MANAGED_OBJECT_FIND_FAILURE, "/nowhere/none.txt")));
        // An empty id list reports that ids are mandatory.
        client.json("console", "downloadstaticcontent", "{\"ids\":\"\"}");
        assertTrue(client.body, client.body.contains(message(VCMResource.DOWNLOAD_MANDATORY_CMIDS_FAILURE)));
        // A Site object type has no task editor URL; the workspace bundle message names the type.
        client.json("console", "taskeditorurl", "{\"objectType\":\"Site\",\"id\":\"T1\"}");
        assertTrue(client.body, client.body.contains(MessageFormat.format(ResourceBundle.getBundle(WorkspaceResource.BASE_NAME)
                .getString(WorkspaceResource.WORKSPACE_CONSOLE_URL_ERROR), "Site")));
    }
}
