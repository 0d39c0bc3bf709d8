<%-- Templates vcm-widget-* (the widget renderers of vcm-ui-widget-renderers.xml): one field of an
     editor, drawn from the renderer that includes it. The input is named by the renderer's id, the name
     the editor reads on save: a choice for the select widgets, a text area for rich text, the rows of a
     relation for a relator, a hidden field, or a line of text. --%><%@ page pageEncoding="UTF-8" session="false"
    import="java.util.List,java.util.Arrays,com.garderen.ui.vcm.widget.VUISimpleSelectItem,com.garderen.ui.vcm.widget.renderer.*" %><%@ include file="vcm-common.jspf" %><%
    WidgetRenderer widget = (WidgetRenderer) request.getAttribute(WidgetRenderer.RENDERER_ATTRIBUTE);
    String name = widget.getId();
    String value = widget.getValue();
    String htmlId = null == widget.getHTMLId() ? name : widget.getHTMLId();
    String readOnly = widget.isReadOnly() ? " readonly" : "";
    List<VUISimpleSelectItem> items = widget instanceof SimpleSelectRenderer ? ((SimpleSelectRenderer) widget).getItems()
        : widget instanceof ListSelectRenderer ? ((ListSelectRenderer) widget).getItems() : null;
    boolean multi = widget instanceof SimpleSelectRenderer ? ((SimpleSelectRenderer) widget).isMultiSelect()
        : widget instanceof ListSelectRenderer && ((ListSelectRenderer) widget).isMultiSelect();
    int rows = widget instanceof TextRenderer ? ((TextRenderer) widget).getRows() : 1;
    boolean area = rows > 1 || widget instanceof EditLiveRenderer || widget instanceof TinyMCERenderer
        || widget instanceof UnstructuredContentRenderer;
    if (widget instanceof HiddenRenderer || !widget.isVisible()) {
%><input type="hidden" name="<%= h(name) %>" value="<%= h(value) %>">
<%  } else { %><div class="widget">
  <label for="<%= h(htmlId) %>"><%= h(widget.getName()) %><%= widget.isRequired() ? " *" : "" %></label>
<%      if (null != items) { List<String> values = Arrays.asList(value.split(",")); %>
  <select id="<%= h(htmlId) %>" name="<%= h(name) %>"<%= multi ? " multiple" : "" %><%= widget.isReadOnly() ? " disabled" : "" %>>
<%          for (VUISimpleSelectItem item : items) { boolean selected = widget.hasValue() ? values.contains(item.getValue()) : item.isSelectedByDefault(); %>
    <option value="<%= h(item.getValue()) %>"<%= selected ? " selected" : "" %>><%= h(item.getLabel()) %></option>
<%          } %>
  </select>
<%      } else if (widget instanceof RelatorRenderer) { %>
  <div class="relation"><%= show(request.getAttribute(RelatorRenderer.RELATOR_COLUMN_LIST)) %><%= show(request.getAttribute(RelatorRenderer.RELATOR_DATA_ARRAY)) %></div>
  <input type="hidden" name="<%= h(name) %>" value="<%= h(value) %>">
<%      } else if (area) { %>
  <textarea id="<%= h(htmlId) %>" name="<%= h(name) %>" rows="<%= Math.max(rows, 5) %>"<%= readOnly %>><%= h(value) %></textarea>
<%      } else { boolean secret = widget instanceof TextRenderer && ((TextRenderer) widget).getHideChars(); %>
  <input id="<%= h(htmlId) %>" name="<%= h(name) %>" type="<%= secret ? "password" : "text" %>" value="<%= secret ? "" : h(value) %>"<%= readOnly %>>
<%      } %>
  <% if (null != widget.getHelpText()) { %><small><%= h(widget.getHelpText()) %></small><% } %>
</div>
<%  } %>
