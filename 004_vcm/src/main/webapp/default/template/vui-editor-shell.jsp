<%-- Template vui-editor-shell (EditorAction shell): the frame around an editor, given the request's
     attributes; it opens the editor they name. --%><%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %><%@ include file="vcm-common.jspf" %><%
    String type = (String) request.getAttribute(".vui.editor.type");
    String id = (String) request.getAttribute(".vui.editor.id");
    String xmlName = (String) request.getAttribute(".vui.editor.type.xml.name");
%>
<%= head("Editor") %>
<dl class="editor"><dt>Type</dt><dd><%= h(type) %></dd><dt>Id</dt><dd><%= h(id) %></dd></dl>
<% if (null != type) { %><p><a href="<%= link(ctx, "editor", "load", ".vui.editor.type", type, ".vui.editor.id", null == id ? "vui-editor-object-new-1" : id,
    ".vui.editor.type.xml.name", null == xmlName ? type : xmlName) %>">Open the editor</a></p><% } %>
<%= foot(ctx) %>
