<%-- Templates vcm-wizard-<name> (the wizards wizard.<name>): the step the wizard is at, what the step
     shows, and a form for the next request: the wizard's attributes, the fields the wizard reads, and
     Next (process), Finish and Cancel. A cancelled or finished wizard says so. The upload step of
     wizard.upload also has the form that uploads a file (file/upload). --%><%@ page
    contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %><%@ include file="vcm-common.jspf" %><%!
    /** The request attributes each wizard reads, by its action key. */
    static final Map<String, String[]> FIELDS = new java.util.HashMap<String, String[]>();
    static {
        FIELDS.put("wizard.createsite", new String[] { "siteId", "executorId" });
        String[] publish = { "ids", "channelId", "channelIds", "siteId", "stage", "jobId", "jobName", "jobDescription", "omissionIds" };
        FIELDS.put("wizard.publish", publish);
        FIELDS.put("wizard.unpublish", publish);
        FIELDS.put("wizard.quickaction", new String[] { "id", "name", "contentTypeId", "folderId", "sourceId", "channelIds", "categoryIds" });
        FIELDS.put("wizard.startworkflow", new String[] { "ids", "vcm-wizard-startworkflow-id", "vcm-wizard-startworkflow-name",
            "vcm-wizard-startworkflow-priority", "vcm-wizard-startworkflow-timeout" });
        FIELDS.put("wizard.task", new String[] { "id", "vcm-wizard-task-name", "vcm-wizard-task-priority", "vcm-wizard-task-timeout" });
        FIELDS.put("wizard.translate", new String[] { "vui.wizard.translate.ids", "vui.wizard.translate.source.lang",
            "vui.wizard.translate.target.lang", "vui.wizard.translate.opt", "vui.wizard.translate.wf.id",
            "vui.wizard.translate.start.wf", "vui.wizard.translate.command" });
        FIELDS.put("wizard.synchronize", new String[] { "synchronizeSourceId", "synchronizeTargetIds",
            "vui.wizard.synchronize.associated.settings.selected", "vui.wizard.synchronize.sharable.attributes.selected" });
    }

    /**
     * The background job whose form a finished wizard shows (BackgroundAction): its method, then pairs of the
     * job's parameter and the wizard's field that fills it.
     */
    static final Map<String, String[]> JOBS = new java.util.HashMap<String, String[]>();
    static {
        JOBS.put("wizard.translate", new String[] { "createnewtranslations", "sourceIds", "vui.wizard.translate.ids",
            "language", "vui.wizard.translate.target.lang", "launchTranslationWorkflow", "vui.wizard.translate.start.wf" });
        JOBS.put("wizard.synchronize", new String[] { "synchronizetranslations", "id", "synchronizeSourceId",
            "ids", "synchronizeTargetIds", "syncAttributes", "vui.wizard.synchronize.sharable.attributes.selected" });
    }

    /** What the wizards' steps show. */
    static final String[] SHOWN = { "item", "items", "total", "excludedIds", "thumbnailPaths", "templatingInstalled", "cpsBean",
        "isUnpublishing", "isCustomPubPolicy", "pubStages", "jobExcludedFatal", "jobExcludedItemsCount", "jobRootSummaries",
        ".workflow.inputs", "synchronizableTranslations", "vui.wizard.synchronize.sharable.attributes",
        "vui.wizard.synchronize.association.settings", "isPushChannels", "isPushCategories", "isPushScheduledDates" };
%><%
    String action = vuiRequest.getActionKey();
    Object step = request.getAttribute("vui.wizard.nextStep");
    String[] fields = FIELDS.containsKey(action) ? FIELDS.get(action) : new String[0];
%>
<%= head(action) %>
<p class="step">Step <%= h(step) %></p>
<% if (Boolean.TRUE.equals(request.getAttribute("vui.wizard.finished"))) { %><p class="finished">Finished.</p><% } %>
<% String[] job = JOBS.get(action); if (null != job && Boolean.TRUE.equals(request.getAttribute("vui.wizard.finished"))) { %><form method="post" action="<%= link(ctx, "background", job[0]) %>">
<% for (int i = 1; i + 1 < job.length; i += 2) { %>  <input type="hidden" name="<%= h(job[i]) %>" value="<%= h(request.getAttribute(job[i + 1])) %>">
<% } String settings = String.valueOf(request.getAttribute("vui.wizard.synchronize.associated.settings.selected"));
   for (String setting : "wizard.synchronize".equals(action) ? new String[] { "Channels", "Categories", "ScheduledDates" } : new String[0]) { %>  <input type="hidden" name="sync<%= setting %>" value="<%= settings.contains("push" + setting) %>">
<% } %>  <p><button type="submit">Run <%= h(job[0]) %></button></p>
</form>
<% } %>
<% if (Boolean.TRUE.equals(request.getAttribute("vui.wizard.close"))) { %><p class="closed">The wizard is closed.</p><% } %>
<% for (String key : SHOWN) { if (null != request.getAttribute(key)) { %><h2><%= h(key) %></h2>
<%= show(request.getAttribute(key)) %>
<% } } %>
<form method="post" action="<%= link(ctx, action, "process") %>">
  <input type="hidden" name="vui.wizard.id" value="<%= h(request.getAttribute("vui.wizard.id")) %>">
  <input type="hidden" name="vui.wizard.currentStep" value="<%= h(step) %>">
  <p><label>Next step <input name="vui.wizard.nextStep" value="<%= step instanceof Integer ? (Integer) step + 1 : 1 %>" size="3"></label></p>
<% for (String field : fields) { %>  <p><label><%= h(field) %> <input name="<%= h(field) %>" value="<%= h(request.getAttribute(field)) %>"></label></p>
<% } %>
  <p><button type="submit">Next</button>
    <button type="submit" formaction="<%= link(ctx, action, "finish") %>">Finish</button>
    <button type="submit" formaction="<%= link(ctx, action, "cancel") %>">Cancel</button></p>
</form>
<% if ("wizard.upload".equals(action) && Boolean.TRUE.equals(request.getAttribute("vui.wizard.finishable"))) { %>
<form method="post" enctype="multipart/form-data" action="<%= link(ctx, "file", "upload") %>">
<% for (String field : new String[] { "name", "title", "placementPath", "folderPath", "channelIds", "categoryIds", "locale" }) { %>  <p><label><%= field %> <input name="<%= field %>"></label></p>
<% } %>  <p><label>file <input type="file" name="file"></label></p>
  <p><button type="submit">Upload</button></p>
</form>
<% } %>
<%= foot(ctx) %>
