<%-- Template vui-result: the page of the data-only framework requests through the HTML mapping.
     Data: message (MessageAction single), messages (multiple), url (HelpAction), preferences
     (PreferencesAction load/save). --%>
<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false"
    import="java.util.List,java.util.Map,com.garderen.ui.util.StringUtil" %><%
    Object message = request.getAttribute("message");
    List<?> messages = (List<?>) request.getAttribute("messages");
    Object url = request.getAttribute("url");
    Map<?, ?> preferences = (Map<?, ?>) request.getAttribute("preferences");
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Result</title></head>
<body>
<% if (null != message) { %><p class="message"><%= StringUtil.htmlEscape(message.toString()) %></p><% } %>
<% if (null != messages) { %><dl class="messages"><% for (Object m : messages) { Map<?, ?> entry = (Map<?, ?>) m; %>
  <dt><%= StringUtil.htmlEscape(String.valueOf(entry.get("key"))) %></dt><dd><%= StringUtil.htmlEscape(String.valueOf(entry.get("message"))) %></dd><% } %>
</dl><% } %>
<% if (null != url) { %><p class="url"><a href="<%= StringUtil.htmlEscape(url.toString()) %>"><%= StringUtil.htmlEscape(url.toString()) %></a></p><% } %>
<% if (null != preferences) { %><dl class="preferences"><% for (Map.Entry<?, ?> entry : preferences.entrySet()) { %>
  <dt><%= StringUtil.htmlEscape(String.valueOf(entry.getKey())) %></dt><dd><%= StringUtil.htmlEscape(String.valueOf(entry.getValue())) %></dd><% } %>
</dl><% } %>
<p><a href="<%= request.getContextPath() %>/page/loader/shell.html">Back</a></p>
</body>
</html>
