<%-- Template vui-login (AuthenticationAction loginscreen): the sign-in form. Data: message, vui.loader.path. --%>
<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false"
    import="com.garderen.ui.util.StringUtil" %><%
    String message = (String) request.getAttribute("message");
    String loaderPath = (String) request.getAttribute("vui.loader.path");
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Sign in</title></head>
<body>
<h1>Sign in</h1>
<% if (null != message) { %><p class="message"><%= StringUtil.htmlEscape(message) %></p><% } %>
<form method="post" action="<%= request.getContextPath() %>/page/authentication/login.html">
  <p><label>User <input name="user" autofocus></label></p>
  <p><label>Password <input name="password" type="password"></label></p>
  <% if (null != loaderPath) { %><input type="hidden" name="vui.loader.path" value="<%= StringUtil.htmlEscape(loaderPath) %>"><% } %>
  <p><button type="submit">Sign in</button></p>
</form>
</body>
</html>
