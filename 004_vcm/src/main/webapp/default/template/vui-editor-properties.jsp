<%-- Templates vui-editor-<tab> (PropertiesAction, one tab a method), also for their cascades
     <tab>:<type>[:<xml name>]: the object's properties on that tab, and the other tabs. --%><%@ page
    contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %><%@ include file="vcm-common.jspf" %><%
    String type = (String) request.getAttribute(".vui.properties.type");
    String id = (String) request.getAttribute(".vui.properties.id");
    String xmlName = (String) request.getAttribute(".vui.properties.type.xml.name");
    String tab = vuiRequest.getMethod();
    String[] tabs = { "overview", "translations", "publishing", "channels", "categories", "security", "versions",
        "workflow", "references", "friendlyurls", "archives" };
    String[] lists = { "channelList", "classificationList", "siteIds", "authorizedGroups", "allCapabilities" };
%>
<%= head(tab) %>
<p class="object"><%= h(type) %> <%= h(id) %></p>
<ul class="tabs">
<% for (String t : tabs) { %>  <li><a href="<%= link(ctx, "properties", t, ".vui.properties.type", type, ".vui.properties.id", id,
    ".vui.properties.type.xml.name", xmlName) %>"><%= h(t) %></a></li>
<% } %></ul>
<div class="item"><%= show(request.getAttribute("item")) %></div>
<% for (String key : lists) { if (null != request.getAttribute(key)) { %><h2><%= h(key) %></h2>
<%= show(request.getAttribute(key)) %>
<% } } %>
<%= foot(ctx) %>
