<%-- Template vcm-result: the page of 004_vcm's data-only requests through the HTML mapping: a URL
     (ConsoleRedirectAction), a validation result (WidgetAction), the files of a download, static files
     (FileAction), languages and translations (LanguageAction, ManagedObjectAction, ContentInstanceAction),
     background jobs with a link to their status report (BackgroundAction): every data value the action put
     in. --%><%@ page
    contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %><%@ include file="vcm-common.jspf" %><%
    java.util.List<String> keys = new java.util.ArrayList<String>();
    for (java.util.Enumeration<String> e = request.getAttributeNames(); e.hasMoreElements(); ) {
        String key = e.nextElement();
        if (key.indexOf('.') < 0) keys.add(key);
    }
    java.util.Collections.sort(keys);
%>
<%= head(vuiRequest.getActionKey() + " " + vuiRequest.getMethod()) %>
<dl class="result">
<% for (String key : keys) { Object value = request.getAttribute(key); if (null != value) { %>  <dt><%= h(key) %></dt><dd class="<%= h(key) %>"><%= show(value) %></dd>
<% } } %></dl>
<% if (null != request.getAttribute("executorId")) { %><p><a class="report" href="<%= link(ctx, "background", "getstatusreport", "id", String.valueOf(request.getAttribute("executorId"))) %>">Status report</a></p>
<% } %><%= foot(ctx) %>
