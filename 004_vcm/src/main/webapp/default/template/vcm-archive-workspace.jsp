<%-- Template vcm-archive-workspace (ArchiveWorkspaceAction): searching the archives. --%><%@ page
    contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %><%@ include file="vcm-common.jspf" %>
<%= head(request.getAttribute("com.garderen.ui.core.workspace.name")) %>
<p class="description"><%= h(request.getAttribute("com.garderen.ui.vcm.action.workspace.archive.description")) %></p>
<p><a href="<%= link(ctx, "archivedversiondata", "getallarchiveinstances") %>">Archive instances</a></p>
<form method="get" action="<%= link(ctx, "archivesearch", "simplesearch") %>">
  <input name="archiveSearchParams" size="80" value="<%= h("{\"archiveInstanceId\":\"\",\"keyword\":\"\",\"date\":\"allDates\"}") %>">
  <button type="submit">Search</button>
</form>
<%= workspaces(ctx, vuiRequest) %>
<%= foot(ctx) %>
