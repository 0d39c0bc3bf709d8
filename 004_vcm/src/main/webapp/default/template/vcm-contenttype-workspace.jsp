<%-- Template vcm-contenttype-workspace (ContentWorkspaceAction): one content type (or the files), its
     summary attributes and its facets, each drawn by its facet renderer. The action escaped the name
     itself. --%><%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false"
    import="com.garderen.ui.vcm.facet.renderer.FacetRenderer" %><%@ include file="vcm-common.jspf" %><%
    String id = (String) request.getAttribute("com.garderen.ui.vcm.action.workspace.content.id");
    String xmlName = (String) request.getAttribute("com.garderen.ui.core.workspace.xmlName");
    Object name = request.getAttribute("com.garderen.ui.vcm.action.workspace.content.name");
    Map<?, ?> renderers = (Map<?, ?>) request.getAttribute("com.garderen.ui.vcm.action.workspace.content.rendererMap");
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title><%= name %></title></head>
<body>
<h1><%= name %></h1>
<p class="description"><%= h(request.getAttribute("com.garderen.ui.vcm.action.workspace.content.description")) %></p>
<h2>Summary attributes</h2>
<%= show(request.getAttribute("com.garderen.ui.vcm.action.workspace.content.summaryAttributes")) %>
<% if (null != renderers && !renderers.isEmpty()) { %><h2>Filter</h2>
<form class="facets" method="get" action="<%= ctx %>/api/<%= "StaticFile".equals(xmlName) ? "file/list" : "contenttype/instances" %>.json">
  <input type="hidden" name="id" value="<%= h(id) %>"><input type="hidden" name=".vcm.filters">
<% for (Object renderer : renderers.values()) { ((FacetRenderer) renderer).render(vuiRequest, out, vuiRequest.getService()); } %>
  <button type="submit">Show items (JSON)</button>
</form>
<script>
// instances (file list for the files) reads the facets' values from .vcm.filters: a text as a string
// filter, the checked entries as a list filter, a date (M/d/yyyy) or a date kind and range as a date
// filter, a size comparison as a numeric filter.
document.querySelector("form.facets").addEventListener("submit", function () {
  var filters = [];
  this.querySelectorAll("fieldset.facet").forEach(function (facet) {
    var type = facet.classList[1], input = facet.querySelector("input,select"), v = input.value, data = null, field = input.name;
    var more = facet.querySelectorAll("input,select"), n = more.length > 1 ? more[1].value : "";
    if ("list" == type) {
      v = Array.prototype.map.call(facet.querySelectorAll("input:checked"), function (c) { return c.value; });
      if (v.length) data = {type: "list", value: v};
    } else if ("date" == type && v) {
      v = v.split("-"); data = {type: "date", value: +v[1] + "/" + +v[2] + "/" + v[0]};
    } else if ("listslider" == type && v && n) {
      field = v; data = {type: "date", value: n};
    } else if ("filesizecombobox" == type && v && n && ("fileSizeInBetween" != v || more[2].value)) {
      data = "fileSizeInBetween" == v ? {type: "numeric", value1: n, value2: more[2].value}
        : {type: "numeric", value: n, comparison: {fileSizeGreaterThan: "gt", fileSizeLessThan: "lt", fileSizeEqualTo: "eq"}[v]};
    } else if ("INPUT" == input.tagName && v) {
      data = {type: "string", value: v};
    }
    if (data) filters.push({field: field, data: data});
  });
  this.elements[".vcm.filters"].value = JSON.stringify(filters);
});
</script><% } %>
<% if (null != id && id.length() > 0 && !"StaticFile".equals(xmlName)) { %>
<p><a href="<%= link(ctx, "editor", "load", ".vui.editor.type", "ContentInstance", ".vui.editor.id", "vui-editor-object-new-1",
    ".vui.editor.type.id", id, ".vui.editor.type.xml.name", xmlName) %>">New item</a></p><% } %>
<%= workspaces(ctx, vuiRequest) %>
<%= foot(ctx) %>
