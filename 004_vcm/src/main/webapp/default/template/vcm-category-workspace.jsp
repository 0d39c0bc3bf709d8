<%-- Template vcm-category-workspace (CategoryWorkspaceAction): the categories, from their root. --%><%@ page
    contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %><%@ include file="vcm-common.jspf" %>
<%= head(request.getAttribute("com.garderen.ui.vcm.action.workspace.category.name")) %>
<p class="description"><%= h(request.getAttribute("com.garderen.ui.vcm.action.workspace.category.description")) %></p>
<ul>
  <li><a href="<%= ctx %>/api/category/list.json">Categories (JSON)</a></li>
  <li><a href="<%= link(ctx, "editor", "load", ".vui.editor.type", "Category", ".vui.editor.id", "vui-editor-object-new-1",
    ".vui.editor.type.xml.name", "Category") %>">New category</a></li>
</ul>
<%= workspaces(ctx, vuiRequest) %>
<%= foot(ctx) %>
