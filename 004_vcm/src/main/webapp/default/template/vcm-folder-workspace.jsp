<%-- Template vcm-folder-workspace (FolderWorkspaceAction): the folders, from their root. --%><%@ page
    contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %><%@ include file="vcm-common.jspf" %>
<%= head(request.getAttribute("com.garderen.ui.vcm.action.workspace.folder.name")) %>
<p class="description"><%= h(request.getAttribute("com.garderen.ui.vcm.action.workspace.folder.description")) %></p>
<ul>
  <li><a href="<%= ctx %>/api/folder/list.json?id=/">Root folders (JSON)</a></li>
  <li><a href="<%= link(ctx, "editor", "load", ".vui.editor.type", "Project", ".vui.editor.id", "vui-editor-object-new-1",
    ".vui.editor.type.xml.name", "Project") %>">New folder</a></li>
</ul>
<%= workspaces(ctx, vuiRequest) %>
<%= foot(ctx) %>
