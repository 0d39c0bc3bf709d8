<%-- Templates vcm-facet-* (the facet renderers of vcm-ui-facet-renderers.xml): one facet of the filter,
     drawn from the renderer that includes it: a text, date or object field, or a choice of its entries (with
     the date ranges of a list slider, or the sizes a file size combo box compares with).
     The inputs are named by the attribute the facet filters on. --%><%@ page pageEncoding="UTF-8" session="false"
    import="com.garderen.ui.vcm.facet.renderer.FacetRenderer,com.garderen.ui.vcm.facet.renderer.ListRenderer,com.garderen.ui.vcm.facet.renderer.ListSliderRenderer,com.garderen.ui.vcm.facet.renderer.ComboBoxRenderer" %><%@ include file="vcm-common.jspf" %><%
    FacetRenderer facet = (FacetRenderer) request.getAttribute(FacetRenderer.RENDERER_ATTRIBUTE);
    String type = facet.getFacetType();
    String name = facet.getXmlName();
    Map<String, Object> entries = facet instanceof ListRenderer ? ((ListRenderer) facet).getEntries()
        : facet instanceof ListSliderRenderer ? ((ListSliderRenderer) facet).getListEntries()
        : facet instanceof ComboBoxRenderer ? ((ComboBoxRenderer) facet).getListEntries() : null;
%><fieldset class="facet <%= h(type) %>" id="<%= h(facet.getContainerId()) %>"><legend><%= h(facet.getDisplayName()) %></legend>
<% if (facet instanceof ListRenderer && ((ListRenderer) facet).isBinary()) { %>
  <label><input type="checkbox" name="<%= h(name) %>" value="true"> <%= h(((ListRenderer) facet).getLabel()) %></label>
<% } else if (facet instanceof ListRenderer) { for (Map.Entry<String, Object> e : entries.entrySet()) { %>
  <label><input type="checkbox" name="<%= h(name) %>" value="<%= h(e.getValue()) %>"> <%= h(e.getKey()) %></label>
<% } } else if (null != entries) { %>
  <select name="<%= h(name) %>"><option value=""></option><% for (Map.Entry<String, Object> e : entries.entrySet()) { %>
    <option value="<%= h(e.getValue()) %>"><%= h(e.getKey()) %></option><% } %>
  </select><% if (facet instanceof ListSliderRenderer) { %>
  <select name="<%= h(name) %>"><option value=""></option><% for (Map.Entry<String, Object> e : ((ListSliderRenderer) facet).getSliderOptions().entrySet()) { %>
    <option value="<%= h(e.getValue()) %>"><%= h(e.getKey()) %></option><% } %>
  </select><% } else if (facet instanceof ComboBoxRenderer) { %>
  <input type="number" name="<%= h(name) %>" min="0"> <input type="number" name="<%= h(name) %>" min="0"><% } %>
<% } else { %>
  <input type="<%= "date".equals(type) ? "date" : "text" %>" name="<%= h(name) %>">
<% } %></fieldset>
