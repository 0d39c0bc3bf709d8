<%-- Template vcm-archive-workspace (ArchiveWorkspaceAction): searching the archives. --%><%@ page
    contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false"
    import="java.util.List,com.garderen.ui.api.logic.ArchivedVersionLogic,com.garderen.ui.core.logic.LogicFactory" %><%@ include file="vcm-common.jspf" %><%
    // The search form starts on the first archive the server holds.
    List<Map<String, Object>> archives = LogicFactory.getLogic(ArchivedVersionLogic.class, vuiRequest).getallarchiveinstances();
    String archive = archives.isEmpty() ? "" : String.valueOf(archives.get(0).get("id"));
%>
<%= head(request.getAttribute("com.garderen.ui.core.workspace.name")) %>
<p class="description"><%= h(request.getAttribute("com.garderen.ui.vcm.action.workspace.archive.description")) %></p>
<p><a href="<%= link(ctx, "archivedversiondata", "getallarchiveinstances") %>">Archive instances</a></p>
<form method="get" action="<%= link(ctx, "archivesearch", "simplesearch") %>">
  <input name="archiveSearchParams" size="80" value="<%= h(new org.json.JSONObject().put("archiveInstanceId", archive).put("keyword", "").put("date", "allDates")) %>">
  <button type="submit">Search</button>
</form>
<%= workspaces(ctx, vuiRequest) %>
<%= foot(ctx) %>
