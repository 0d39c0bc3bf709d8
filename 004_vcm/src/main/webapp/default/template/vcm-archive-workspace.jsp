<%-- Template vcm-archive-workspace (ArchiveWorkspaceAction): searching the archives. --%><%@ page
    contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %><%@ include file="vcm-common.jspf" %>
<%= head(request.getAttribute("com.garderen.ui.core.workspace.name")) %>
<p class="description"><%= h(request.getAttribute("com.garderen.ui.vcm.action.workspace.archive.description")) %></p>
<form method="get" action="<%= ctx %>/api/archivesearch/simplesearch.json">
  <input name="keyword" placeholder="keyword"> <input name="contentType" placeholder="content type">
  <button type="submit">Search (JSON)</button>
</form>
<%= workspaces(ctx, vuiRequest) %>
<%= foot(ctx) %>
