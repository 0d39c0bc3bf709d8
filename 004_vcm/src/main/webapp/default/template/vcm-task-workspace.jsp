<%-- Template vcm-task-workspace (TaskWorkspaceAction): the tasks of the user, or of the user or group
     "id" names; "edit" is a task to open. --%><%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %><%@ include file="vcm-common.jspf" %><%
    String id = (String) request.getAttribute("com.garderen.ui.vcm.action.workspace.task.id");
    String edit = (String) request.getAttribute("edit");
%>
<%= head(request.getAttribute("com.garderen.ui.vcm.action.workspace.task.title")) %>
<p class="description"><%= h(request.getAttribute("com.garderen.ui.vcm.action.workspace.task.description")) %></p>
<ul>
  <li><a href="<%= ctx %>/api/task/list.json?id=<%= h(enc(id)) %>">Tasks (JSON)</a></li>
  <% if (null != edit) { %><li><a href="<%= link(ctx, "task", "loadtaskpayload", "id", edit) %>">Task <%= h(edit) %></a></li><% } %>
</ul>
<form method="get" action="<%= link(ctx, "taskworkspace", "defaultMethod") %>">
  <input name="id" value="<%= h(id) %>" placeholder="user or group"> <button type="submit">Show tasks</button>
</form>
<%= workspaces(ctx, vuiRequest) %>
<%= foot(ctx) %>
