/*
 * Exercises the site and channel handlers, the create-site wizard, background site removal and the
 * site workspace page end to end as a signed-in admin. JUnit 4 makes a new instance for each test
 * method, so the constructor gives each test its own session and the field initializer its own
 * tag. Each json call goes through call, which sends name and value pairs as a JSON object and
 * returns the content only on status 200. On any other status it returns null, and assertError
 * then checks the refusal in the last response. The long test builds two sites, a channel tree and
 * articles, then clones a site and removes both, each step relying on state stored by earlier
 * ones.
 */
package com.garderen.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garderen.ui.api.l10n.VCMResource;
import com.garderen.ui.vcm.l10n.WizardResource;

import java.text.MessageFormat;
import java.util.List;
import java.util.ResourceBundle;

import org.json.JSONObject;
import org.junit.Test;

/**
 * Sites and their channel trees (SiteAction, ChannelAction, the create-site wizard, the background site
 * removal and the site workspace page) through the running web application.
 */
public class SiteChannelJobTest {

    /**
     * Id of an existing site that the tests read content types, languages and publishing data
     * from, and try to clone under bad names.
     */
    private static final String DEMO = "0a1b2c3d4e5f60718293a4b5c6d7e8f90401RCRD";
    /**
     * Content type id for the ARTICLE type, used for editor saves and the site filters.
     */
    private static final String ARTICLE = "0a1b2c3d4e5f60718293a4b5c6d7e8f90101RCRD";
    /**
     * Id that resolves to no site and no channel.
     */
    private static final String UNKNOWN = "0000000000000000000000000000000000000RCRD";

    private final WebApp.Client client;
    /**
     * Added to every created name and URL, so repeated runs against the same store do not clash.
     */
    private final String tag = Long.toString(System.nanoTime(), 36);

    public SiteChannelJobTest() throws Exception {
        client = new WebApp.Client().signIn("admin", "admin");
    }

    /** One json call with the attributes given as name, value pairs; its content when it answers 200. */
    private JSONObject call(String action, String method, Object... attributes) throws Exception {
        JSONObject content = new JSONObject();
        for (int i = 0; i < attributes.length; i += 2) {
            // Values go through String.valueOf, so numbers arrive as strings, e.g. 86400000L
            // becomes "86400000"; an odd number of attributes throws
            // ArrayIndexOutOfBoundsException.
            content.put((String) attributes[i], String.valueOf(attributes[i + 1]));
        }
        client.json(action, method, content.toString());
        // null on a refusal, so callers chain on the result only where they expect success.
        return client.status == 200 ? client.content() : null;
    }

    /** The id of the item a call made. */
    private String made(String action, String method, Object... attributes) throws Exception {
        return call(action, method, attributes).getJSONObject("item").getString("id");
    }

    private static List<String> names(JSONObject content, String key) {
        return WebApp.values(content.getJSONArray(key), "name");
    }

    private String article(String title, long publishDate) throws Exception {
        // publishDate is in milliseconds; the article is stored under /Content.
        return made("editor", "save", ".vui.editor.type", "ContentInstance", ".vui.editor.id", "vui-editor-object-new-1",
                ".vui.editor.type.id", ARTICLE, ".vui.editor.type.xml.name", "ARTICLE", ".folderPath", "/Content",
                ".ARTICLE.TITLE", title, "publishDate", publishDate);
    }

    private void assertError(String bundle, String key, Object... params) {
        // Fills the bundle text with the parameters, e.g. a {0} placeholder and "Demo" give a
        // message that names Demo.
        String text = MessageFormat.format(ResourceBundle.getBundle(bundle).getString(key), params);
        assertEquals(client.body, 500, client.status);
        // Checks the last response: status 500 and the exact vuiError fragment with that message.
        assertTrue(client.body, client.body.contains("\"type\": \"vuiError\",\"message\": \"" + text + "\""));
    }

    @Test
    public void sitesAndChannelsFromCreateToDelete() throws Exception {
        String nameA = "Site A " + tag, nameB = "Site B " + tag;
        String a = made("site", "create", "name", nameA, "url", "http://a" + tag + "/", "description", "first");
        String b = made("site", "create", "name", nameB, "url", "http://b" + tag + "/", "description", "second");
        assertEquals(nameB, call("site", "load", "id", b).getJSONObject("item").getString("name"));
        // A page URL under site A's URL leads back to site A.
        assertEquals(a, call("site", "loadbypreviewurl", "url", "http://a" + tag + "/x.html").getJSONObject("item").getString("id"));
        call("site", "update", "id", a, "name", nameA + "x", "url", "http://a" + tag + "/", "description", "changed");
        JSONObject site = call("site", "loadbyname", "name", nameA + "x").getJSONObject("item");
        assertEquals(a + " changed", site.getString("id") + " " + site.getString("description"));
        assertTrue(names(call("site", "list"), "items").containsAll(List.of(nameA + "x", nameB)));
        // Site B has no ARTICLE association, so it is among the sites excluded for that type.
        List<String> excluded = names(call("site", "listexcluded", "contenttypeid", ARTICLE), "items");
        assertTrue(excluded.contains(nameB));
        // the second page of one site, and the full count beside it
        JSONObject page = call("site", "listexcluded", "contenttypeid", ARTICLE, ".vcm.start.index", 1, ".vcm.page.size", 1);
        // With five excluded sites, for example, this expects [the second name] and total "5".
        assertEquals(excluded.subList(1, 2) + " " + excluded.size(), names(page, "items") + " " + page.getString("total"));
        List<String> withArticles = names(call("site", "list", "contenttypeid", ARTICLE), "items");
        assertTrue(withArticles.contains("Demo") && !withArticles.contains(nameB));
        assertTrue(names(call("site", "contenttypes", "id", DEMO), "items").contains("ARTICLE"));
        assertTrue(names(call("site", "listlanguages", "id", DEMO), "items").contains("French (France)"));
        assertTrue(names(call("site", "listactivelanguages", "id", DEMO), "items").contains("English (United States)"));
        assertTrue(names(call("site", "getassociationsinfo", "siteId", DEMO), "contentTypeList").contains("ARTICLE"));
        assertTrue(names(call("site", "getallsystemcontenttypeassociations"), "systemContentTypeList").contains("Localized descriptor"));
        assertEquals("Live", call("site", "listpublishedctsinfoforstage", "siteId", DEMO, "stageName", "Live")
                .getJSONArray("items").getJSONObject(0).getString("stageName"));
        assertTrue(call("site", "getpublishinginfo", "siteId", DEMO).getJSONArray("stageNames").toList().contains("Live"));

        // the workspace page, by id and by name; both sites are then the recent ones
        assertTrue(client.get("/page/siteworkspace/defaultMethod.html?id=" + a).body.contains("<h1>" + nameA + "x</h1>"));
        // Looked up by name with spaces written as +, the page for site B shows B's id.
        assertTrue(client.get("/page/siteworkspace/defaultMethod.html?id=Site+B+" + tag).body.contains(b));
        assertTrue(names(call("site", "recent"), "items").containsAll(List.of(nameA + "x", nameB)));

        // the channel tree under the new site's home channel
        String home = call("channel", "list", "id", a, "parenttype", "Site").getJSONArray("items").getJSONObject(0).getString("id");
        String news = made("channel", "create", "name", "News", "parentId", home, "active", "true");
        String sports = made("channel", "create", "name", "Sports", "parentId", home, "active", "true");
        // Created without the active flag, so the next check, which hides inactive channels, finds
        // nothing under News.
        String local = made("channel", "create", "name", "Local", "parentId", news);
        assertEquals(List.of(), names(call("channel", "list", "id", news, ".vcm.hide.inactive.channels", "true"), "items"));
        call("channel", "update", "id", local, "name", "Local news", "description", "town", "active", "true");
        assertEquals("town", call("channel", "load", "id", local).getJSONObject("item").getString("description"));
        // The home channel keeps the site name from before the rename, e.g. "/Site A tx/Site A
        // t/News/Local news" for tag t.
        assertEquals("/" + nameA + "x/" + nameA + "/News/Local news", call("channel", "fullpath", "id", local).getString("fullPath"));
        assertTrue(call("channel", "ishomehierarchy", "id", local).getBoolean("homeHierarchy"));
        // News and Sports; Local sits under News, not directly under home.
        assertEquals(2, call("channel", "countsubchannels", "id", home).getInt("count"));
        // The home channel URLs are keyed by site id, and site A's is its site URL.
        assertEquals("http://a" + tag + "/", call("channel", "gethomechannelurls").getJSONObject("urls").getString(a));
        assertTrue(call("channel", "listtranslations", "id", "0a1b2c3d4e5f60718293a4b5c6d7e8f90301RCRD")
                .getJSONArray("channelTranslationsList").toString().contains("\"channelTranslationDisplayName\":\"Accueil\""));

        // content items in channels
        String one = article("One " + tag, System.currentTimeMillis() + 86400000L), two = article("Two " + tag, 0);
        // Both items go into both channels; total counts the two items.
        assertEquals("2", call("channel", "associate", "channelIds", news + "," + sports, "ids", one + "," + two).getString("total"));
        call("channel", "dissociate", "channelId", news, "ids", two);
        // News lists its subchannel before its remaining item.
        assertEquals(List.of("Local news", "One " + tag), names(call("channel", "content", "id", news), "items"));
        assertEquals(List.of("One " + tag, "Two " + tag), names(call("channel", "content", "id", sports), "items"));
        // hiding one leaf type keeps the channels and the other leaves; a named date filters the leaves
        assertEquals(List.of("Local news", "One " + tag), names(call("channel", "content", "id", news,
                ".vcm.object.types", "StaticFile", ".vcm.hide.mode", "true"), "items"));
        // A creationTime filter with a named date; the %s takes the name.
        String created = "[{\"field\":\"creationTime\",\"data\":{\"type\":\"date\",\"value\":\"%s\"}}]";
        assertEquals(List.of("One " + tag, "Two " + tag), names(call("channel", "content", "id", sports,
                ".vcm.filters", String.format(created, "today")), "items"));
        // Both articles were made today, so yesterday matches neither.
        assertEquals(List.of(), names(call("channel", "content", "id", sports, ".vcm.filters", String.format(created, "yesterday")), "items"));
        // Only One is scheduled for publishing, because its publish time lies ahead.
        assertEquals("1", call("site", "pubstats", "id", a).getJSONObject("item").getString("scheduledForPublish"));
        assertEquals(List.of("One " + tag), names(call("site", "pubdetails", "id", a, "pubJobDetailType", "scheduledForPublish"), "items"));

        // structure: move, reorder, navigation order
        call("channel", "move", "ids", local, "destinationId", sports);
        assertEquals(List.of("Local news"), names(call("channel", "list", "id", sports), "items"));
        call("channel", "reorder", "ids", sports + "," + news);
        assertEquals(List.of("Sports", "News"), names(call("channel", "listordered", "id", home), "items"));
        // Navigation order is set apart from the channel order, so it can differ from the
        // listordered result above.
        call("channel", "reordernavigationchannels", "channelId", home, "ids", news + "," + sports);
        assertEquals(List.of("News", "Sports"), names(call("channel", "listnavigationsubchannels", "id", home), "items"));
        assertEquals("1", call("channel", "delete", "ids", local).getString("total"));
        assertEquals(0, call("channel", "countsubchannels", "id", sports).getInt("count"));

        // the create-site wizard clones a template site
        call("editor", "save", ".vui.editor.type", "Site", ".vui.editor.id", b, ".vui.editor.type.xml.name", "Site",
                "name", nameB, "siteURL", "http://b" + tag + "/", "description", "second", "template", "true");
        assertTrue(names(call("site", "listtemplates"), "items").contains(nameB));
        String wizard = "/page/wizard.createsite/process.html";
        // Step 0 lists the template sites, B among them.
        assertTrue(client.post(wizard, "vui.wizard.currentStep", "0", "vui.wizard.nextStep", "1").body.contains(b));
        assertTrue(client.post(wizard, "vui.wizard.currentStep", "1", "vui.wizard.nextStep", "2", "siteId", b).body.contains("Step 2"));
        // The copy runs in the background and is tracked by the executor id returned here.
        String executor = call("site", "launchcreatesiteprocess", "id", b, "siteName", "Clone " + tag,
                "siteDescription", "copy").getString("executorId");
        // Step 2 carries the executor id forward as a form value.
        assertTrue(client.post(wizard, "vui.wizard.currentStep", "2", "vui.wizard.nextStep", "3", "executorId", executor)
                .body.contains("value=\"" + executor + "\""));
        assertTrue(call("wizard.createsite", "finish", "vui.wizard.currentStep", 3, "vui.wizard.nextStep", 4).getBoolean("vui.wizard.finished"));
        // The status report shows that the copy has completed.
        assertEquals("COMPLETED", call("background", "getstatusreport", "id", executor).getJSONObject("reportData").getString("status"));
        assertEquals("copy", call("site", "loadbyname", "name", "Clone " + tag).getJSONObject("item").getString("description"));

        // removal: at once, and in the background with the content of its channels only
        assertEquals(List.of(nameB), names(call("site", "delete", "ids", b), "items"));
        assertTrue(call("site", "load", "id", b).isNull("item"));
        // With deleteContent set, the removal also takes the content items in the site's channels.
        String removal = call("background", "deletesite", "id", a, "deleteContent", "true").getString("executorId");
        JSONObject report = call("background", "getstatusreport", "id", removal).getJSONObject("reportData");
        assertEquals("COMPLETED", report.getString("status"));
        // The report lists the removed content, channels, home channel and the site itself.
        assertTrue(report.getJSONArray("items").toList().containsAll(List.of(one, two, news, sports, home, a)));
        assertTrue(call("site", "loadbyname", "name", nameA + "x").isNull("item"));
    }

    @Test
    public void newSiteNamesAreChecked() throws Exception {
        // The launch refuses a blank name, another site's name and a trailing space, each with its
        // own message.
        call("site", "launchcreatesiteprocess", "id", DEMO, "siteName", "", "siteDescription", "x");
        assertError(VCMResource.BASE_NAME, "site.name.error.blank");
        call("site", "launchcreatesiteprocess", "id", DEMO, "siteName", "Demo", "siteDescription", "x");
        assertError(VCMResource.BASE_NAME, "site.name.error.duplicate", "Demo");
        call("site", "launchcreatesiteprocess", "id", DEMO, "siteName", tag + " ", "siteDescription", "x");
        assertError(VCMResource.BASE_NAME, "site.name.error.whitespace");
        // The refused launch left no site with that name.
        assertTrue(call("site", "loadbyname", "name", tag + " ").isNull("item"));
        // the server refuses a blank name and another site's name
        call("site", "create", "name", " ", "url", "http://blank" + tag + "/");
        assertError(VCMResource.BASE_NAME, "site.create.failure", " ");
        call("site", "create", "name", "Demo", "url", "http://demo" + tag + "/");
        assertError(VCMResource.BASE_NAME, "site.create.failure", "Demo");
        // a refused update leaves the site as it was
        String kept = made("site", "create", "name", "Kept" + tag, "url", "http://kept" + tag + "/");
        // The update is refused because the name belongs to another site.
        call("site", "update", "id", kept, "name", "Demo", "url", "http://kept" + tag + "/");
        assertError(VCMResource.BASE_NAME, "site.update.failure", "Demo");
        assertEquals("Kept" + tag, call("site", "load", "id", kept).getJSONObject("item").getString("name"));
    }

    @Test
    public void unknownIdsAndWrongMovesAndStepsAreRefused() throws Exception {
        // Unknown ids load as a null item, not as an error.
        assertTrue(call("site", "load", "id", UNKNOWN).isNull("item"));
        assertTrue(call("channel", "load", "id", UNKNOWN).isNull("item"));
        // An unknown channel id gives an empty result, not a refusal.
        assertEquals(0, call("channel", "dissociate", "channelId", "short", "ids", UNKNOWN).getJSONArray("items").length());
        call("background", "deletesite", "id", UNKNOWN);
        assertError(VCMResource.BASE_NAME, "site.find.failure", UNKNOWN);
        // An unknown detail type is reported as a failed search.
        call("site", "pubdetails", "id", DEMO, "pubJobDetailType", "soon");
        assertError(VCMResource.BASE_NAME, "search.failure");
        String home = call("channel", "list", "id", made("site", "create", "name", "Tree " + tag, "url", "http://t" + tag + "/"),
                "parenttype", "Site").getJSONArray("items").getJSONObject(0).getString("id");
        String top = made("channel", "create", "name", "Top", "parentId", home);
        // Moving a channel under its own child is refused.
        call("channel", "move", "ids", top, "destinationId", made("channel", "create", "name", "Sub", "parentId", top));
        assertError(VCMResource.BASE_NAME, "channel.move.parent.channel.is.child.failure");
        // The create is refused because the parent id is unknown.
        call("channel", "create", "name", "Lost", "parentId", UNKNOWN);
        assertError(VCMResource.BASE_NAME, "channel.create.failure", "Lost");
        call("channel", "create", "name", "", "parentId", home);
        assertError(VCMResource.BASE_NAME, "channel.create.failure", "");
        // At step 1 the wizard needs a site that exists as a template; an unknown id gets status
        // 500 with the prompt.
        client.post("/page/wizard.createsite/process.html", "vui.wizard.currentStep", "1", "vui.wizard.nextStep", "2", "siteId", UNKNOWN);
        assertTrue(client.body, 500 == client.status && client.body.contains("Choose a site template."));
        // Finishing from step 1 fails the wizard's validation.
        call("wizard.createsite", "finish", "vui.wizard.currentStep", 1, "vui.wizard.nextStep", 2);
        assertError(WizardResource.BASE_NAME, "createsite.validation.error");
    }
}
