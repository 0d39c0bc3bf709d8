<%-- Template vcm-contenttype-filter (TypePanelAction filter and facetdata): the facets of one content
     type for the type filter panel; "facetspanel" is the suffix of the panel's container. --%><%@ page
    contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false"
    import="com.garderen.ui.vcm.facet.renderer.FacetRenderer" %><%@ include file="vcm-common.jspf" %><%
    Map<?, ?> renderers = (Map<?, ?>) request.getAttribute("com.garderen.ui.vcm.action.workspace.content.rendererMap");
    Object panel = request.getAttribute("facetspanel");
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Filter</title></head>
<body>
<div class="facets<%= null == panel ? "" : " panel" + h(panel) %>" data-type="<%= h(request.getAttribute("com.garderen.ui.core.workspace.xmlName")) %>">
<h2><%= request.getAttribute("com.garderen.ui.vcm.action.workspace.content.name") %></h2>
<% if (null != renderers) { for (Object renderer : renderers.values()) { ((FacetRenderer) renderer).render(vuiRequest, out, vuiRequest.getService()); } } %>
</div>
</body>
</html>
