<%-- Template vui-loader (LoaderAction shell, and the page after signing in): the shell page with the
     theme's styles and scripts, the page to start with (vui.loader.path, else default.path) and forms
     for the framework's requests. --%>
<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false"
    import="java.util.List,com.garderen.ui.core.workspace.Workspace,com.garderen.ui.core.workspace.WorkspaceFactory,com.garderen.ui.util.StringUtil" %><%
    String ctx = request.getContextPath();
    String path = (String) request.getAttribute("vui.loader.path");
    if (null == path) {
        path = (String) request.getAttribute("default.path");
    }
    // A workspace path (/workspace/<id>) leads to the page of the workspace's action.
    Workspace workspace = null == path ? null : WorkspaceFactory.getWorkspace(path.substring(path.lastIndexOf('/') + 1));
    List<?> css = (List<?>) request.getAttribute("theme.css");
    List<?> js = (List<?>) request.getAttribute("theme.js");
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Content management</title>
<% if (null != css) { for (Object href : css) { %><link rel="stylesheet" href="<%= ctx + StringUtil.htmlEscape(href.toString()) %>">
<% } } %><% if (null != js) { for (Object src : js) { %><script src="<%= ctx + StringUtil.htmlEscape(src.toString()) %>"></script>
<% } } %></head>
<body>
<h1>Content management</h1>
<p>Signed in as <span class="user"><%= StringUtil.htmlEscape(request.getRemoteUser()) %></span></p>
<% if (null != workspace) { %><p>Start page: <a class="path" href="<%= ctx %>/page/<%= StringUtil.htmlEscape(workspace.getAction()) %>/defaultMethod.html"><%= StringUtil.htmlEscape(path) %></a></p><%
   } else if (null != path) { %><p>Start page: <span class="path"><%= StringUtil.htmlEscape(path) %></span></p><% } %>

<h2>Message</h2>
<form method="get" action="<%= ctx %>/page/message/single.html">
  <input name="baseName" value="com.garderen.ui.core.l10n.UIResource" size="50">
  <input name="key" placeholder="key"> <input name="params" placeholder="parameters (tab-separated)">
  <button type="submit">Show</button>
</form>
<h2>Help</h2>
<form method="get" action="<%= ctx %>/page/help/url.html">
  <input name="product" placeholder="product"> <input name="version" placeholder="version">
  <input name="context" placeholder="context"> <button type="submit">Help URL</button>
</form>
<h2>Template</h2>
<form method="get" action="<%= ctx %>/page/template/load.html">
  <input name="id" placeholder="template name"> <button type="submit">Show</button>
</form>
<form method="post" action="<%= ctx %>/page/authentication/logout.html">
  <p><button type="submit">Sign out</button></p>
</form>
</body>
</html>
