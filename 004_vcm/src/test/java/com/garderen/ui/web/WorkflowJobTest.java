/*
 * Drives the web application's JSON and page endpoints as a signed-in administrator, and in one
 * test also as an editor, to run workflow definitions, the start-workflow wizard, processes and
 * tasks against a live server. One shared admin client and a registered copy of the server's
 * review definition are made once in signIn, before any test runs. Each test then uploads its own
 * files and starts its own uniquely named processes, so that the lookups in start and in the task
 * calls find only that test's process. The helpers define, submit, upload and start wrap the
 * multipart and wizard requests and return ids. fails asserts that a response body carries the
 * localized error message for a resource key.
 */
package com.garderen.ui.web;

import static com.garderen.ui.web.WebApp.object;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

/** Workflow: definitions, the start-workflow wizard, processes, tasks from offer to a finished process, their pages. */
public class WorkflowJobTest {

    /** The workflow definition of the server data (author writes, administrator approves, mail). */
    private static final String REVIEW = "0a1b2c3d4e5f60718293a4b5c6d7e8f90501WFDF";

    /**
     * The expected states, priorities and error messages are read from this bundle, so the
     * assertions follow the server's localized texts instead of fixed strings.
     */
    private static final ResourceBundle VCM = ResourceBundle.getBundle("com.garderen.ui.api.l10n.VCMResource");

    /**
     * The nanoTime suffix makes the name unique per run, so "/Content/" + NAME is new on each run,
     * and the list and exists checks can only be satisfied by this run's definition.
     */
    private static final String NAME = "Flow" + System.nanoTime();

    /**
     * Shared by all tests and helpers; each call overwrites admin.body, which the assertions and
     * helpers read right after the request they check.
     */
    private static WebApp.Client admin;

    /**
     * Id of the registered copy made in signIn; definitionToFinishedProcess relies on signIn
     * having run first.
     */
    private static String definition;

    @BeforeClass
    public static void signIn() throws Exception {
        admin = new WebApp.Client().signIn("admin", "admin");
        // Registering the copy here is what lets the later state checks expect "Registered" and
        // lets the wizard start processes from it.
        definition = define(NAME, true);
    }

    @Test
    public void definitionToFinishedProcess() throws Exception {
        assertTrue(admin.call("workflow", "list", "id", "/Content").toString().contains("\"" + NAME + "\""));
        assertTrue(admin.call("workflow", "exists", "id", "/Content/" + NAME).getBoolean("exists"));
        // The first declared input is "comment", which matches the
        // vui-vcm-api-workflow-input-comment field that start() fills in.
        assertEquals("comment", admin.call("workflow", "detail", "id", definition).getJSONObject("wfDetails")
                .getJSONArray("inputs").getJSONObject(0).getString("name"));
        assertEquals("Registered", admin.call("workflow", "state", "id", definition).getJSONObject("item").getString("state"));
        // NAME appears in the definition's description because define() replaced "Review" with it
        // throughout the copied XPDL.
        assertTrue(admin.call("workflow", "getxpdl", "id", definition).getString("description").contains(NAME));
        assertTrue(admin.call("workflow", "datatypes").toString().contains("DATETIME"));
        assertFalse(admin.call("workflow", "marshalvalue", "id", "aGVsbG8=").getString("id").isEmpty());
        assertTrue(admin.call("activity", "list").toString().contains("\"SendMail\""));
        assertEquals("recipient", admin.call("activity", "detail", "id", "SendMail").getJSONObject("item")
                .getJSONArray("inputs").getJSONObject(0).getString("name"));

        // Two items are uploaded so that the payload can later be cut to one item and brought back
        // to two; the order matters because start() looks up the process through the first id.
        String first = upload("first"), second = upload("second");
        admin.get("/page/wizard.startworkflow/process.html?vui.wizard.nextStep=2&vcm-wizard-startworkflow-id=" + definition);
        assertTrue(admin.body, admin.body.contains("Step 2") && admin.body.contains("Note for the author"));
        // The ids are passed comma-joined as "first,second", and start() splits off the first one
        // to find the process.
        String process = start(definition, "Run of " + NAME, first + "," + second);
        JSONObject started = admin.call("process", "load", "id", process).getJSONObject("item");
        assertEquals("Started", started.getString("state"));
        // start() always sends priority "20", which this check expects to come back as the
        // bundle's high-priority label.
        assertEquals(VCM.getString("workflow.task.priority.high"), started.getString("priority"));

        // Right after the start, the process has exactly one task at index 0, the "Write" step.
        JSONObject task = admin.call("task", "process", "id", process).getJSONArray("items").getJSONObject(0);
        String id = task.getString("id");
        assertEquals("Write", task.getString("name"));
        assertEquals(NAME, task.getString("wfDefinition"));
        assertTrue(admin.call("task", "list").toString().contains(id));
        // The task is offered to editor before anyone accepts it; the check after the accept below
        // shows that it leaves editor's list.
        assertTrue(admin.call("task", "list", "id", "editor").toString().contains(id));
        assertTrue(admin.call("task", "listforobject", "contentManagementId", second).toString().contains(id));

        assertEquals("looks fine", admin.call("task", "addnote", "id", id, "note", "looks fine").getJSONObject("item").getString("text"));
        assertEquals("admin", admin.call("task", "notes", "id", id).getJSONArray("items").getJSONObject(0).getString("author"));
        // removepayload answers with the removed items, so second comes back here, and the payload
        // call that follows holds only first.
        assertEquals(second, admin.call("task", "removepayload", "id", id, "ids", second).getJSONArray("items").getJSONObject(0).getString("id"));
        assertEquals(first, admin.call("task", "payload", "id", id).getJSONArray("items").getJSONObject(0).getString("id"));
        admin.call("task", "addpayload", "id", id, "ids", second);
        // After second is added back the payload holds two items again; total is compared as the
        // string "2" because getString reads it as text.
        assertEquals("2", admin.call("task", "payload", "id", id).getString("total"));
        assertEquals(NAME, admin.call("task", "loaddefinition", "id", id).getJSONObject("item").getString("name"));
        JSONObject loaded = admin.call("task", "load", "id", id).getJSONObject("item");
        assertEquals(2, loaded.getJSONArray("contentList").length());
        // Exactly one note exists, the one added above, so this count also shows that notes are
        // not duplicated by the reads in between.
        assertEquals(1, loaded.getJSONArray("notesList").length());
        admin.get("/page/task/loadtaskpayload.html?id=" + id);
        assertTrue(admin.body, admin.body.contains("looks fine") && admin.body.contains(first));
        admin.get("/page/wizard.task/process.html?vui.wizard.nextStep=1&id=" + id);
        assertTrue(admin.body, admin.body.contains("Step 1") && admin.body.contains("looks fine"));
        assertTrue(admin.call("wizard.task", "finish", "id", id).getBoolean("vui.wizard.finished"));

        // Accepting makes admin the owner; approve is only expected to succeed on a task the
        // caller owns (compare the other-user failure in the next test).
        assertEquals("admin", admin.call("task", "accept", "ids", id).getJSONArray("items").getJSONObject(0).getString("owner"));
        assertFalse(admin.call("task", "list", "id", "editor").toString().contains(id));
        // Approving closes Write, and the process then holds a second task at index 1, "Approve",
        // which must be finished before the process counts as completed.
        assertEquals("CLOSED_COMPLETED", admin.call("task", "approve", "ids", id).getJSONArray("items").getJSONObject(0).getString("stateCode"));
        JSONArray tasks = admin.call("task", "process", "id", process).getJSONArray("items");
        assertEquals("Approve", tasks.getJSONObject(1).getString("name"));
        admin.call("task", "finish", "ids", tasks.getJSONObject(1).getString("id"));
        assertEquals("Completed", admin.call("process", "load", "id", process).getJSONObject("item").getString("state"));
        // A finished process leaves its definition registered, so the same definition can keep
        // starting processes.
        assertEquals("Registered", admin.call("workflow", "state", "id", definition).getJSONObject("item").getString("state"));
    }

    @Test
    public void tasksOfAnotherUserMistakesAndWorkspaces() throws Exception {
        WebApp.Client editor = new WebApp.Client().signIn("editor", "editor");
        // The server's own review definition is used here, so this test does not depend on the
        // copy made in signIn.
        String process = start(REVIEW, "Declined " + System.nanoTime(), upload("declined"));
        String id = admin.call("task", "process", "id", process).getJSONArray("items").getJSONObject(0).getString("id");
        // Once editor owns the task, admin's approve must fail, and the task no longer shows in
        // admin's list.
        editor.call("task", "accept", "ids", id);
        fails(admin, "task.another.user.failure", "task", "approve", "ids", id);
        assertFalse(admin.call("task", "list").toString().contains(id));
        // Declining closes the task as CLOSED_ABORTED, and the process then shows the localized
        // cancelled state.
        assertEquals("CLOSED_ABORTED", editor.call("task", "decline", "ids", id).getJSONArray("items").getJSONObject(0).getString("stateCode"));
        assertEquals(VCM.getString("workflow.status.cancelled"), admin.call("process", "load", "id", process).getJSONObject("item").getString("state"));
        fails(editor, "task.closed.failure", "task", "finish", "ids", id);
        fails(admin, "task.invalid.id.failure", "task", "load", "id", "no-such-task");
        // A note made only of a space counts as empty and is rejected.
        fails(admin, "task.addnote.failure", "task", "addnote", "id", id, "note", " ");
        fails(admin, "task.list.failure", "task", "list", "id", "nobody");

        ResourceBundle workspace = ResourceBundle.getBundle("com.garderen.ui.vcm.l10n.WorkspaceResource");
        admin.get("/page/taskworkspace/defaultMethod.html");
        // MessageFormat fills the user name into the bundle's pattern, so the page heading is
        // compared exactly as the server renders it.
        assertTrue(admin.body, admin.body.contains(MessageFormat.format(workspace.getString("task.mine"), "admin")));
        admin.get("/page/taskworkspace/defaultMethod.html?id=editor&edit=no-such-task");
        assertTrue(admin.body, admin.body.contains(MessageFormat.format(workspace.getString("task.other"), "editor")));
        // An unknown task id given in edit is not echoed into the page.
        assertFalse(admin.body, admin.body.contains("no-such-task"));
    }

    @Test
    public void processesAreCancelledAndInputsChecked() throws Exception {
        String item = upload("cancelled");
        String process = start(REVIEW, "Cancelled " + System.nanoTime(), item);
        // Cancelling a running process yields the localized terminated state in the returned item.
        assertEquals(VCM.getString("workflow.status.terminated"), admin.call("process", "cancel", "ids", process)
                .getJSONArray("items").getJSONObject(0).getString("state"));
        // An unknown process id gives a null item, not an error response.
        assertTrue(admin.call("process", "load", "id", "no-such-process").isNull("item"));
        fails(admin, "workflow.inputs.failure", "wizard.startworkflow", "finish", "vcm-wizard-startworkflow-id", REVIEW,
                "ids", item, "vcm-wizard-startworkflow-name", "Late", "vui-vcm-api-workflow-input-dueDate", "not a date");
        // The failed start (bad due date) created no process, so the item is still in only the one
        // cancelled process.
        assertEquals(1, admin.call("process", "list", "id", item).getJSONArray("items").length());
        assertTrue(admin.call("wizard.startworkflow", "cancel").getBoolean("vui.wizard.close"));
    }

    @Test
    public void definitionUploadRules() throws Exception {
        String name = "Unregistered" + System.nanoTime();
        // Uploading with registerFlag false leaves the definition in state NotRegistered.
        assertEquals("NotRegistered", admin.call("workflow", "state", "id", define(name, false)).getJSONObject("item").getString("state"));
        // The content is not XPDL, so the upload fails, and the failure text is read from
        // admin.body, which submit leaves set.
        submit("no xpdl", "fileName", "broken.xpdl", "placementPath", "/wf", "folderPath", "/Content/Broken" + name,
                "registerFlag", "true");
        assertTrue(admin.body, admin.body.contains(VCM.getString("workflow.upload.failure")));
        // A failed upload also leaves no folder behind at its folderPath.
        assertFalse(admin.call("workflow", "exists", "id", "/Content/Broken" + name).getBoolean("exists"));
    }

    /** A definition uploaded as the server data's one under another name; its id. */
    private static String define(String name, boolean register) throws Exception {
        // Copies the review definition's XPDL and replaces every "Review" with the new name, so
        // the copy's names differ from the original and from each other.
        String xpdl = admin.call("workflow", "getxpdl", "id", REVIEW).getString("description").replace("Review", name);
        // The uploaded copy's id is the "item" field of the JSON content of the response.
        return submit(xpdl, "fileName", name + ".xpdl", "placementPath", "/wf", "folderPath", "/Content/" + name,
                "description", "test", "registerFlag", String.valueOf(register)).content().getString("item");
    }

    /** Submits a workflow definition file through workflow/submitfile. */
    private static WebApp.Client submit(String file, Object... attributes) throws Exception {
        // Posts a multipart form to /json: the XPDL bytes as file part "flow.xpdl", plus a
        // vui.request JSON naming workflow/submitfile, with attributes read as alternating
        // key/value pairs.
        return admin.multipart("/json", "file", "flow.xpdl", file.getBytes(StandardCharsets.UTF_8), "vui.request",
                object("action.key", "workflow", "method", "submitfile", "content", object(attributes)).toString());
    }

    /** A file uploaded to /Content; its id. */
    private static String upload(String name) throws Exception {
        String file = name + System.nanoTime() + ".txt";
        return admin.multipart("/json", "file", file, name.getBytes(StandardCharsets.UTF_8), "vui.request", object("action.key",
                "file", "method", "upload", "content", object("folderPath", "/Content", "placementPath", "/wf/" + file, "name",
                file)).toString()).content().getJSONObject("item").getString("id");
    }

    /** Finishes the start-workflow wizard on the items, with a comment; the id of the process it started. */
    private static String start(String definition, String name, String ids) throws Exception {
        // Always starts with priority "20" and comment "please check"; the wizard must report
        // vui.wizard.finished, otherwise admin.body is shown in the failure message.
        assertTrue(admin.body, admin.call("wizard.startworkflow", "finish", "vcm-wizard-startworkflow-id", definition,
                "ids", ids, "vcm-wizard-startworkflow-name", name, "vcm-wizard-startworkflow-priority", "20",
                "vui-vcm-api-workflow-input-comment", "please check").getBoolean("vui.wizard.finished"));
        // Processes are listed through the first item and matched by name, so callers must pass a
        // name that no other process on that item has.
        for (Object process : admin.call("process", "list", "id", ids.split(",")[0]).getJSONArray("items")) {
            if (name.equals(((JSONObject) process).getString("name"))) {
                return ((JSONObject) process).getString("id");
            }
        }
        // Reached when the wizard finished but no process with this name is attached to the first
        // item.
        throw new AssertionError("no process " + name);
    }

    private static void fails(WebApp.Client client, String key, String action, String method, Object... attributes) throws Exception {
        client.request(action, method, attributes);
        // Matches the raw JSON text, including the space after the colon, so the check depends on
        // the server's exact formatting as well as the localized message for key.
        assertTrue(client.body, client.body.contains("\"vuiError\",\"message\": \"" + VCM.getString(key)));
    }
}
