<%-- Template vui-editor-sidebyside (EditorAction sidebyside): two editors side by side, given the
     request's attributes: the object .vui.editor.id names and the one "id" names (for instance a source
     and its translation). --%><%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %><%@ include file="vcm-common.jspf" %><%
    String type = (String) request.getAttribute(".vui.editor.type");
    String[] ids = { (String) request.getAttribute(".vui.editor.id"), (String) request.getAttribute("id") };
    String xmlName = (String) request.getAttribute(".vui.editor.type.xml.name");
%>
<%= head("Side by side") %>
<ul class="editors">
<% for (String id : ids) { if (null != type && null != id) { %>  <li><a href="<%= link(ctx, "editor", "load", ".vui.editor.type", type, ".vui.editor.id", id,
    ".vui.editor.type.xml.name", null == xmlName ? type : xmlName) %>"><%= h(type) %> <%= h(id) %></a></li>
<% } } %></ul>
<%= foot(ctx) %>
