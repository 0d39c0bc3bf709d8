/*
 * Exercises the translation features of the running web application through one admin client that
 * every test and helper shares. Each test saves fresh articles with the content editor, then
 * drives the language, managedObject, contentinstance and background actions through the JSON
 * mapping, or the translate and synchronize wizard pages through form posts, and asserts on the
 * answers. Background jobs are checked by reading their status report through the executorId of
 * the answer. The wizard tests chain pages: hidden and find read the body of the last answer, so
 * each must run right after the post whose page it reads. signIn must run first, since it sets the
 * client and the en and fr ids.
 */
package com.garderen.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garderen.ui.api.l10n.VCMResource;

import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Languages and translations: the language of items, translation families, new translations and their
 * synchronization as background jobs, and the translate and synchronize wizards.
 */
public class TranslationJobTest {

    /**
     * Sent as the content editor's type id for every article saved here, together with the xml
     * name ARTICLE.
     */
    private static final String ARTICLE = "0a1b2c3d4e5f60718293a4b5c6d7e8f90101RCRD";

    /**
     * Site id given to findmissingtranslations and createnewtranslation in the family test only;
     * the other tests omit it.
     */
    private static final String SITE = "0a1b2c3d4e5f60718293a4b5c6d7e8f90401RCRD";

    /**
     * Its cookie keeps the admin session from signIn, and its body field holds the last answer
     * that find and hidden search.
     */
    private static WebApp.Client client;

    /** The ids of the active languages English and French. */
    private static String en, fr;

    @BeforeClass
    public static void signIn() throws Exception {
        client = new WebApp.Client().signIn("admin", "admin");
        // Each item of the answer carries a language code and its id; an empty object is sent as
        // the content.
        JSONArray languages = client.json("language", "listactive", "{}").content().getJSONArray("items");
        for (int i = 0; i < languages.length(); i++) {
            JSONObject language = languages.getJSONObject(i);
            // Each language is checked against both codes, and a field keeps its earlier value
            // when the code differs. So it stays null when that language is not active, and on
            // duplicates the last match wins.
            en = "en".equals(language.getString("language")) ? language.getString("id") : en;
            fr = "fr".equals(language.getString("language")) ? language.getString("id") : fr;
        }
    }

    @Test
    public void translateAndSynchronizeAFamily() throws Exception {
        String a = article("Alpha", "first"), b = article("Beta", "second");
        // The ids go as one comma-separated list, and the items are expected back in that order,
        // so indexes 0 and 1 are a and b.
        JSONArray items = client.call("language", "setlanguage", "localeId", en, "ids", a + "," + b).getJSONArray("items");
        assertEquals(en, items.getJSONObject(0).getString("locale"));
        assertEquals(en, items.getJSONObject(1).getString("locale"));

        // The translationGroupId from this answer names the family in all later calls of this
        // test.
        String family = client.call("managedObject", "startfamily", "id", a).getJSONObject("item").getString("translationGroupId");
        // Before any copy exists, French must be the first language the family lacks for that
        // site.
        assertEquals(fr, client.call("language", "findmissingtranslations", "translationGroupId", family, "siteId", SITE)
                .getJSONArray("items").getJSONObject(0).getString("id"));
        // The new French copy starts with the source's body, "first".
        JSONObject translation = client.call("managedObject", "createnewtranslation", "sourceId", a, "language", fr, "siteId", SITE)
                .getJSONObject("translationItem").getJSONObject("item");
        String t = translation.getString("id");
        assertEquals(fr, translation.getString("locale"));
        assertEquals("first", translation.getJSONObject("userData").getString("BODY"));
        JSONArray translations = client.call("managedObject", "loadtranslations", "id", a, "translationGroupId", family).getJSONArray("items");
        assertEquals(1, translations.length());
        assertEquals(t, translations.getJSONObject(0).getString("id"));
        // With the copy made, no language is missing; total arrives as the string "0", and this
        // call omits siteId.
        assertEquals("0", client.call("language", "findmissingtranslations", "translationGroupId", family).getString("total"));

        // The master copy role moves from a to t, and the load below expects sharableTranslation
        // false for a and true for t, in the order of the ids.
        client.call("managedObject", "setasmastercopy", "ids", t);
        client.call("managedObject", "removeasmastercopy", "ids", a);
        items = client.call("managedObject", "load", "ids", a + "," + t).getJSONArray("items");
        assertFalse(items.getJSONObject(0).getBoolean("sharableTranslation"));
        assertTrue(items.getJSONObject(1).getBoolean("sharableTranslation"));

        // Saving under a's id edits a instead of creating an article, and only the body changes,
        // so synchronizing BODY must carry "changed" over to t.
        article(a, "Alpha", "changed");
        // Only the BODY attribute goes from a to the single target t, so exactly one success is
        // expected.
        JSONObject report = report(client.call("background", "synchronizetranslations", "id", a, "ids", t, "syncAttributes", "BODY"));
        assertEquals(1, report.getInt("succeeded"));
        assertEquals("changed", client.call("contentinstance", "load", "id", t).getJSONObject("item").getJSONObject("userData").getString("BODY"));

        // The value is a count, a comma, then that many characters: "4,a,bc" is expected to give
        // "a,bc" and "2,a," to give "a,". Commas inside a title, even a trailing one, are kept.
        JSONArray names = client.call("contentinstance", "gettranslatedvalues", "objectTypeXmlName", "ARTICLE", "relationName", "ARTICLE",
                "names", "TITLE", "value", "4,a,bc").getJSONArray("names");
        assertEquals("a,bc", names.getJSONObject(0).getString("value"));
        assertEquals("a,", client.call("contentinstance", "gettranslatedvalues", "objectTypeXmlName", "ARTICLE", "relationName", "ARTICLE",
                "names", "TITLE", "value", "2,a,").getJSONArray("names").getJSONObject(0).getString("value"));

        // Taking t out leaves a alone in the family, so no translations remain and dissolving it
        // clears a's translationGroupId.
        client.call("managedObject", "removefromtranslationgroup", "ids", t);
        assertEquals("0", client.call("managedObject", "loadtranslations", "id", a, "translationGroupId", family).getString("total"));
        assertTrue(client.call("managedObject", "dissolvefamily", "id", a).getJSONObject("item").isNull("translationGroupId"));
    }

    @Test
    public void translateWizardRunsTheJobItFinishesWith() throws Exception {
        String a = article("Gamma", "third"), b = article("Delta", "fourth");
        // Step 1 gets both ids, and the page must echo them back as a form value.
        client.post("/page/wizard.translate/process.html", "vui.wizard.nextStep", "1", "vui.wizard.translate.ids", a + "," + b);
        assertTrue(client.body, client.body.contains("value=\"" + a + "," + b + "\""));
        // The finish page says "Finished." and carries the hidden sourceIds and language that the
        // next post sends on.
        client.post("/page/wizard.translate/finish.html", "vui.wizard.translate.ids", a + "," + b, "vui.wizard.translate.target.lang", fr);
        assertTrue(client.body, client.body.contains("Finished."));
        client.post("/page/background/createnewtranslations.html", "sourceIds", hidden("sourceIds"), "language", hidden("language"));
        // The href is HTML-escaped, so &amp; turns back into & before the fetch; the group drops
        // the /ui prefix because get adds it again through url.
        client.get(find("href=\"/ui(/page/background/getstatusreport[^\"]*)\"").replace("&amp;", "&"));
        // Both articles get a French copy, so the report counts 2 successes.
        assertTrue(client.body, client.body.contains("<dt>succeeded</dt><dd>2</dd>"));
        // Cancelling with one id must close the wizard and must not show the finish text again.
        client.post("/page/wizard.translate/cancel.html", "vui.wizard.translate.ids", a);
        assertTrue(client.body, client.body.contains("The wizard is closed.") && !client.body.contains("Finished."));
    }

    @Test
    public void synchronizeWizardOffersTheSharableAttributesAndTheFamily() throws Exception {
        String a = article("Epsilon", "fifth");
        String t = client.call("managedObject", "createnewtranslation", "sourceId", a, "language", fr)
                .getJSONObject("translationItem").getJSONObject("item").getString("id");
        // Step 1 offers the sharable attributes, BODY among them.
        client.post("/page/wizard.synchronize/process.html", "vui.wizard.nextStep", "1", "synchronizeSourceId", a);
        assertTrue(client.body, client.body.contains("<dt>id</dt><dd>BODY</dd>"));
        // With pushChannels chosen, step 2 must list the family member t, but not the source a,
        // together with an isPushChannels section.
        client.post("/page/wizard.synchronize/process.html", "vui.wizard.nextStep", "2", "synchronizeSourceId", a,
                "vui.wizard.synchronize.associated.settings.selected", "pushChannels");
        assertTrue(client.body, client.body.contains("<dt>id</dt><dd>" + t + "</dd>") && !client.body.contains("<dd>" + a + "</dd>"));
        assertTrue(client.body, client.body.contains("<h2>isPushChannels</h2>"));

        // The body changes after the copy exists, so the job has a new value to copy.
        article(a, "Epsilon", "sixth");
        client.post("/page/wizard.synchronize/finish.html", "synchronizeSourceId", a,
                "vui.wizard.synchronize.sharable.attributes.selected", "BODY");
        // Both values come from the hidden inputs of the finish page answered just before.
        client.post("/page/background/synchronizetranslations.html", "id", hidden("id"), "syncAttributes", hidden("syncAttributes"));
        client.get(find("href=\"/ui(/page/background/getstatusreport[^\"]*)\"").replace("&amp;", "&"));
        assertTrue(client.body, client.body.contains("<dt>succeeded</dt><dd>1</dd>"));
        assertEquals("sixth", client.call("contentinstance", "load", "id", t).getJSONObject("item").getJSONObject("userData").getString("BODY"));
    }

    @Test
    public void aFamilyHasOneTranslationALanguage() throws Exception {
        String a = article("Zeta", "seventh"), b = article("Eta", "eighth");
        JSONObject first = client.call("managedObject", "createnewtranslation", "sourceId", a, "language", fr).getJSONObject("translationItem");
        // A second request for the same language returns the existing copy with isNew false
        // instead of making another one.
        JSONObject again = client.call("managedObject", "createnewtranslation", "sourceId", a, "language", fr).getJSONObject("translationItem");
        assertFalse(again.getBoolean("isNew"));
        assertEquals(first.getJSONObject("item").getString("id"), again.getJSONObject("item").getString("id"));
        // b joins the family, which has French already: the background job creates nothing for it
        client.call("contentinstance", "setfamily", "ids", b, "translationGroupId", first.getJSONObject("item").getString("translationGroupId"));
        // The job still completes, but counts no successes.
        assertEquals(0, report(client.call("background", "createnewtranslations", "sourceIds", b, "language", fr)).getInt("succeeded"));
    }

    @Test
    public void unknownItemsAndJobs() throws Exception {
        // An unknown source does not stop the job: it completes with one failure, and its first
        // message names the id.
        JSONObject report = report(client.call("background", "createnewtranslations", "sourceIds", "nosuchitem", "language", fr));
        assertEquals(1, report.getInt("failed"));
        assertTrue(report.toString(), report.getJSONArray("messages").getString(0).contains("nosuchitem"));
        // An unknown job id gives an empty reportData instead of an error.
        assertEquals(0, client.call("background", "getstatusreport", "id", "nosuchjob").getJSONObject("reportData").length());
        assertEquals("0", client.call("managedObject", "loadtranslations", "id", "nosuchitem").getString("total"));

        // Only an id is sent, with no targets or attributes. The answer must carry the localized
        // synchronize error, read here from the bundle in the test JVM's default locale.
        client.json("background", "synchronizetranslations", "{\"id\":\"nosuchitem\"}");
        assertTrue(client.body, client.body.contains("\"message\": \"" + ResourceBundle.getBundle(VCMResource.BASE_NAME)
                .getString(VCMResource.BACKGROUND_SYNCHRONIZE_ERROR)));
    }

    private static String article(String title, String body) throws Exception {
        // The editor id for a new object makes the save create an article.
        return article("vui-editor-object-new-1", title, body);
    }

    /** Saves the article (new-... for a new one) with the content editor; its id. */
    private static String article(String id, String title, String body) throws Exception {
        // The nanoTime suffix keeps titles distinct between runs; the article goes into /Content,
        // and the id of the saved item is returned.
        return client.call("editor", "save", ".vui.editor.type", "ContentInstance", ".vui.editor.id", id, ".vui.editor.type.id", ARTICLE,
                ".vui.editor.type.xml.name", "ARTICLE", ".folderPath", "/Content", ".ARTICLE.TITLE", title + " " + System.nanoTime(),
                ".ARTICLE.BODY", body).getJSONObject("item").getString("id");
    }

    /** The status report of the background job that answered. */
    private static JSONObject report(JSONObject job) throws Exception {
        // The answer of a background call names its job by executorId. The assert fails when the
        // job has not reached COMPLETED at this request.
        JSONObject report = client.call("background", "getstatusreport", "id", job.getString("executorId")).getJSONObject("reportData");
        assertEquals("COMPLETED", report.getString("status"));
        return report;
    }

    /** The value of a hidden input of the last page, for posting its form. */
    private static String hidden(String name) {
        // The quoted name matches literally even with regex characters in it; the value ends at
        // its first double quote.
        return find("<input type=\"hidden\" name=\"" + Pattern.quote(name) + "\" value=\"([^\"]*)\">");
    }

    private static String find(String regex) {
        // Searches the body of the last answer only, so it must follow the request whose page it
        // reads.
        Matcher m = Pattern.compile(regex).matcher(client.body);
        // On no match, the failure message holds both the pattern and the whole page.
        assertTrue(regex + " in " + client.body, m.find());
        // Returns the first capture group, so every pattern passed in needs exactly one.
        return m.group(1);
    }
}
