<%-- Template vcm-site-workspace (SiteWorkspaceAction): one site. The action escaped the site's name
     itself. --%><%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %><%@ include file="vcm-common.jspf" %><%
    String id = (String) request.getAttribute("com.garderen.ui.vcm.action.workspace.site.id");
    Object name = request.getAttribute("com.garderen.ui.vcm.action.workspace.site.name");
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title><%= name %></title></head>
<body>
<h1><%= name %></h1>
<dl class="site">
  <dt>Id</dt><dd class="id"><%= h(id) %></dd>
  <dt>Description</dt><dd><%= h(request.getAttribute("com.garderen.ui.vcm.action.workspace.site.description")) %></dd>
  <dt>URL</dt><dd><%= h(request.getAttribute("com.garderen.ui.vcm.action.workspace.site.url")) %></dd>
</dl>
<% if (null != id && id.length() > 0) { %><ul>
  <li><a href="<%= link(ctx, "properties", "overview", ".vui.properties.type", "Site", ".vui.properties.id", id) %>">Properties</a></li>
  <li><a href="<%= link(ctx, "editor", "load", ".vui.editor.type", "Site", ".vui.editor.id", id, ".vui.editor.type.xml.name", "Site") %>">Edit</a></li>
</ul><% } %>
<%= workspaces(ctx, vuiRequest) %>
<%= foot(ctx) %>
