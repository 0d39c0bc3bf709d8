<%-- Template vcm-result: the page of 004_vcm's data-only requests through the HTML mapping: a URL
     (ConsoleRedirectAction), a validation result (WidgetAction), the files of a download, static files
     (FileAction). --%><%@ page
    contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %><%@ include file="vcm-common.jspf" %><%
    String[] keys = { "item", "items", "total", "mimetypes", "url", "isValid", "failureMsg", "data" };
%>
<%= head(vuiRequest.getActionKey() + " " + vuiRequest.getMethod()) %>
<dl class="result">
<% for (String key : keys) { Object value = request.getAttribute(key); if (null != value) { %>  <dt><%= h(key) %></dt><dd class="<%= h(key) %>"><%= show(value) %></dd>
<% } } %></dl>
<%= foot(ctx) %>
