/*
 * Exercises publishing through a fresh signed-in client per test: articles made with the content
 * editor, approved or not, then deployment jobs started, inspected, escalated, trimmed, finished
 * or aborted through the deployment action, and the publish and unpublish wizards posted as HTML
 * forms. call and page fail the test on any status other than 200 and hand back the JSON content
 * or the HTML body. openJob looks a job up among the seed site's open jobs and answers null once
 * it is finished or aborted. publishStatus reads the status of the first site an item is
 * associated with.
 */
package com.garderen.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/**
 * Publishing: deployment jobs on the seed site's stages (DeploymentAction), the publish and unpublish
 * wizards (HTML pages), and the site's publishing figures a finished job changes.
 */
public class PublishingJobTest {

    /**
     * Fixed ids from the server's seed data: a site whose stages are Preview and Live, and its
     * home channel.
     */
    private static final String SITE = "0a1b2c3d4e5f60718293a4b5c6d7e8f90401RCRD";
    private static final String HOME = "0a1b2c3d4e5f60718293a4b5c6d7e8f90301RCRD";
    /**
     * An id of the same shape that names no object, used to provoke error answers.
     */
    private static final String UNKNOWN = "0a1b2c3d4e5f60718293a4b5c6d7e8f9ffffRCRD";

    /**
     * Set anew before each test by signIn, so tests share no session.
     */
    private WebApp.Client client;

    @Before
    public void signIn() throws Exception {
        client = new WebApp.Client().signIn("admin", "admin");
    }

    @Test
    public void publishOmitFinishThenUnpublish() throws Exception {
        String ready = article(true, HOME);
        String draft = article(false, HOME);
        // Read before the job so the later check is relative, e.g. 4 before the finish must become
        // 5 after it.
        int published = site("pubstats", "id").getJSONObject("item").getInt("recentlyPublished");

        String name = "job-" + System.nanoTime();
        // Both articles are sent comma-joined; the job name is unique per run so openJob's result
        // can be checked against it.
        String jobId = call("deployment", "startpublish", "siteId", SITE, "ids", ready + "," + draft, "channelId", HOME,
                "jobName", name).getString("jobId");
        assertEquals(name, openJob(jobId).getString("jobName"));
        // The count is 1 though two ids were sent, because the unapproved draft is kept out of the
        // job.
        assertEquals(1, openJob(jobId).getInt("jobItemCount"));
        assertEquals(ready, item(call("deployment", "listjobcontents", "jobId", jobId, "stageId", "Live"), "jobItemId"));
        JSONArray stages = call("deployment", "liststages", "jobId", jobId).getJSONArray("items");
        assertEquals("Preview", stages.getJSONObject(0).getString("name"));
        assertEquals("Live", stages.getJSONObject(1).getString("name"));

        // the unapproved article blocks the job until it is omitted
        assertEquals(draft, item(call("deployment", "listexcluded", "jobId", jobId), "itemId"));
        // The draft's exclusion is grouped under this status, which the next call uses as the
        // group id.
        assertEquals("UNAPPROVED,FATAL",
                item(call("deployment", "listrootexclusions", "jobId", jobId), "jobRootStatusId"));
        assertEquals(draft, item(call("deployment", "listexclusionsbygroup", "jobId", jobId,
                "jobGroupId", "UNAPPROVED,FATAL"), "itemId"));
        call("deployment", "escalatejob", "jobId", jobId);
        call("deployment", "omititemsfromjob", "jobId", jobId, "ids", draft);
        // With the draft omitted no root exclusion remains, which lets the job be finished.
        assertEquals(0, call("deployment", "listrootexclusions", "jobId", jobId).getInt("total"));

        call("deployment", "finish", "jobId", jobId);
        // A finished job leaves the site's open jobs, so openJob answers null.
        assertNull(openJob(jobId));
        assertEquals("Published", publishStatus(ready));
        assertEquals("Unpublished", publishStatus(draft));
        assertEquals(published + 1, site("pubstats", "id").getJSONObject("item").getInt("recentlyPublished"));

        // After the finish the Live stage reports published content, and the second stage entry of
        // the publishing info says PUBLISHED.
        assertTrue(call("deployment", "publishctsforstage", "siteId", SITE, "stageName", "Live").getBoolean("isPublished"));
        JSONObject info = site("getpublishinginfo", "siteId");
        assertEquals("Review", info.getString("deploymentWorkflowDefinitionName"));
        assertEquals("PUBLISHED", info.getJSONArray("stagePublishedCts").getJSONObject(1).getString("status"));

        // an aborted unpublish job changes nothing; a finished one takes the article off the site
        String abortedId = call("deployment", "startunpublish", "siteId", SITE, "ids", ready, "channelId", HOME)
                .getString("jobId");
        assertEquals("UNPUBLISH", openJob(abortedId).getString("jobType"));
        // Aborting leaves the article Published, as the next check shows.
        call("deployment", "abort", "jobId", abortedId);
        assertNull(openJob(abortedId));
        assertEquals("Published", publishStatus(ready));
        // A second unpublish job on the same article, this time finished, turns it Unpublished.
        String unpublishId = call("deployment", "startunpublish", "siteId", SITE, "ids", ready, "channelId", HOME)
                .getString("jobId");
        call("deployment", "finish", "jobId", unpublishId);
        assertEquals("Unpublished", publishStatus(ready));
    }

    @Test
    public void wizardsWalkTheStepsThenCancelOrLaunch() throws Exception {
        String ready = article(true, HOME);
        String draft = article(false, HOME);
        // the site comes from the channel; a site with two stages moves on to the advanced step
        String page = page("wizard.publish", "process", "ids", ready, "channelId", HOME, "vui.wizard.nextStep", "0");
        assertTrue(page, page.contains("Step 1") && page.contains("Preview,Live") && page.contains(SITE));

        // an unapproved item stops the wizard at the error-resolve step with the job made; cancel aborts it
        String name = "wizard-" + System.nanoTime();
        // The channel id is taken back from the hidden field of the previous page, as the browser
        // would post it.
        page = page("wizard.publish", "process", "ids", ready + "," + draft, "channelId", field(page, "channelId"),
                "jobName", name, "vui.wizard.nextStep", "2");
        assertTrue(page, page.contains("Step 2") && page.contains("Not approved (blocks the job)"));
        // The wizard has already made the job, so its id is read from the page and looked up among
        // open jobs.
        String jobId = field(page, "jobId");
        assertEquals(name, openJob(jobId).getString("jobName"));
        assertTrue(page("wizard.publish", "cancel", "jobId", jobId).contains("The wizard is closed."));
        assertNull(openJob(jobId));

        // the item omitted, finish launches the job
        page = page("wizard.publish", "process", "ids", ready + "," + draft, "channelId", HOME, "omissionIds", draft,
                "doRefresh", "true", "vui.wizard.nextStep", "2");
        // With the draft listed in omissionIds and doRefresh set, the error list is empty and the
        // job can be launched.
        assertTrue(page, page.contains("<ul></ul>"));
        assertTrue(page("wizard.publish", "finish", "siteId", SITE, "jobId", field(page, "jobId")).contains("Finished."));
        assertEquals("Published", publishStatus(ready));

        // with nothing to resolve the unpublish wizard asks for the inputs of the site's deployment workflow
        page = page("wizard.unpublish", "process", "ids", ready, "channelId", HOME, "vui.wizard.nextStep", "2");
        // The unpublish wizard reaches step 3 directly, with isUnpublishing true among the
        // workflow inputs.
        assertTrue(page, page.contains("Step 3") && page.contains("isUnpublishing</h2>\ntrue"));
        assertTrue(page("wizard.unpublish", "finish", "siteId", SITE, "jobId", field(page, "jobId")).contains("Finished."));
        assertEquals("Unpublished", publishStatus(ready));
    }

    @Test
    public void publishingAChannelTakesTheApprovedItemsInItAndItsSubchannels() throws Exception {
        // Each channel answers its id under item.id; the second is made under the first so the job
        // must descend into subchannels.
        String channel = call("channel", "create", "name", "c" + System.nanoTime(), "parentId", HOME).getJSONObject("item").getString("id");
        String sub = call("channel", "create", "name", "s" + System.nanoTime(), "parentId", channel).getJSONObject("item").getString("id");
        // The channels themselves are approved before the articles are placed in them.
        call("managedObject", "approve", "ids", channel + "," + sub);
        String one = article(true, channel), two = article(true, sub), draft = article(false, channel);
        // Only channelIds is given, no item ids, so the job collects items from the channel tree.
        String jobId = call("deployment", "startpublish", "siteId", SITE, "channelIds", channel).getString("jobId");
        assertEquals(draft, item(call("deployment", "listexcluded", "jobId", jobId), "itemId"));
        call("deployment", "omititemsfromjob", "jobId", jobId, "ids", draft);
        call("deployment", "finish", "jobId", jobId);
        // The approved articles in the channel and in its subchannel are Published; the omitted
        // draft stays Unpublished.
        assertEquals("Published Published Unpublished", publishStatus(one) + " " + publishStatus(two) + " " + publishStatus(draft));
    }

    @Test
    public void escalatingRaisesThePriorityOfThatJobAlone() throws Exception {
        String ready = article(true, HOME);
        String one = call("deployment", "startpublish", "siteId", SITE, "ids", ready, "channelId", HOME).getString("jobId");
        String two = call("deployment", "startpublish", "siteId", SITE, "ids", ready, "channelId", HOME).getString("jobId");
        assertEquals(one, call("deployment", "escalatejob", "jobId", one).getJSONObject("item").getString("jobId"));
        // Only the escalated job's priority rises, from 0 to 1, while the other job on the same
        // article stays at 0.
        assertEquals("1 0", openJob(one).getInt("jobPriority") + " " + openJob(two).getInt("jobPriority"));
        // An unknown job id answers an error message instead of an item.
        client.request("deployment", "escalatejob", "jobId", UNKNOWN);
        assertTrue(client.body, client.body.contains("\"message\": \"Unable to raise the priority of the publishing job.\""));
    }

    @Test
    public void mistakesMakeNoJob() throws Exception {
        // no site and no channel, or content without its channel: the request is invalid and no job is made
        assertFalse(call("deployment", "startpublish", "ids", HOME).has("jobId"));
        assertFalse(call("deployment", "startpublish", "siteId", SITE, "ids", HOME).has("jobId"));

        // An unknown channel makes the request fail with status 500 and a message naming the site.
        client.request("deployment", "startpublish", "siteId", SITE, "channelIds", UNKNOWN);
        assertEquals(500, client.status);
        assertTrue(client.body, client.body.contains("Unable to create the PUBLISH job for the site " + SITE + "."));
        client.request("deployment", "liststages", "jobId", UNKNOWN);
        assertTrue(client.body, client.body.contains("Unable to list the stages of the publishing job " + UNKNOWN + "."));

        // A wizard step 0 posted with nothing to publish fails with 500 and asks for a choice.
        client.post("/page/wizard.publish/process.html", "vui.wizard.nextStep", "0");
        assertEquals(500, client.status);
        assertTrue(client.body, client.body.contains("Choose what to publish."));
    }

    /** A new article in the channel made with the content editor, approved or not. */
    private String article(boolean approved, String channel) throws Exception {
        // Each call uses a fresh nanoTime-based new id and title, so every call creates a distinct
        // article placed in the given channel.
        String id = call("editor", "save", ".vui.editor.type", "ContentInstance", ".vui.editor.id",
                "vui-editor-object-new-" + System.nanoTime(), ".vui.editor.type.id", "0a1b2c3d4e5f60718293a4b5c6d7e8f90101RCRD",
                ".vui.editor.type.xml.name", "ARTICLE", ".folderPath", "/Content", "channelIds", channel,
                ".ARTICLE.TITLE", "Article " + System.nanoTime()).getJSONObject("item").getString("id");
        if (approved) {
            call("managedObject", "approve", "ids", id);
        }
        return id;
    }

    private String publishStatus(String id) throws Exception {
        // Only the first associated site is read; the tests associate articles with the seed site
        // alone.
        return call("contentitem", "associatedsites", "id", id).getJSONArray("items").getJSONObject(0).getString("publishStatus");
    }

    private JSONObject openJob(String jobId) throws Exception {
        // Lists the seed site's open jobs and scans them for the id; null means the job is no
        // longer open.
        JSONArray jobs = call("deployment", "listopenjobs", "siteId", SITE).getJSONArray("items");
        for (int i = 0; i < jobs.length(); i++) {
            if (jobId.equals(jobs.getJSONObject(i).getString("jobId"))) {
                return jobs.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject site(String method, String idName) throws Exception {
        return call("site", method, idName, SITE);
    }

    private static String item(JSONObject content, String key) {
        // Fails unless exactly one item is listed, showing the whole content in the message, then
        // reads the key from that item.
        assertEquals(content.toString(), 1, content.getJSONArray("items").length());
        return content.getJSONArray("items").getJSONObject(0).getString(key);
    }

    private JSONObject call(String action, String method, Object... attributes) throws Exception {
        client.request(action, method, attributes);
        // The body is the failure message, so a server error shows its text in the test report.
        assertEquals(client.body, 200, client.status);
        return client.content();
    }

    private String page(String action, String method, String... form) throws Exception {
        client.post("/page/" + action + "/" + method + ".html", form);
        assertEquals(client.body, 200, client.status);
        return client.body;
    }

    private static String field(String page, String name) {
        String start = "name=\"" + name + "\" value=\"";
        // Reads the value attribute that directly follows name="..." in the page, e.g.
        // name="jobId" value="abc" gives abc.
        int from = page.indexOf(start) + start.length();
        return page.substring(from, page.indexOf('"', from));
    }
}
