<%-- Template vui-editor (EditorAction load, and save through the HTML mapping), also for its cascades
     vui-editor:<type>[:<xml name>[:<relation>]]: the object being edited and a form that saves it. A
     content item is edited through its widgets; for other objects each plain field is an input named
     by the field, the name the editor reads on save, and so is each field the editor reads that the
     item lacks. A relation row is saved with the item that holds it (its parentId). --%><%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false"
    import="java.util.List,com.garderen.ui.vcm.widget.renderer.WidgetRenderer" %><%@ include file="vcm-common.jspf" %><%
    String type = (String) request.getAttribute(".vui.editor.type");
    Object item = request.getAttribute("item");
    Object displayName = request.getAttribute("displayName");
    List<?> widgets = (List<?>) request.getAttribute("com.garderen.ui.vcm.widget.renderer.LayoutManager.list");
    Object id = item instanceof Map && ((Map<?, ?>) item).get("id") instanceof String ? ((Map<?, ?>) item).get("id")
        : request.getAttribute(".vui.editor.id");
    String[] passOn = { ".vui.editor.type", ".vui.editor.type.id", ".vui.editor.type.xml.name", "relationName", "parentId",
        "parentRelationId", "folderId", ".folderPath" };
    boolean isNew = !(id instanceof String) || ((String) id).startsWith("vui-editor-object-new-");
    // the fields an editor reads on save that its item may lack (a new object, an empty value, another
    // name): name[=the item's field that holds its value]
    Map<String, String> saveFields = new java.util.HashMap<String, String>();
    saveFields.put("Channel", "name description active");
    saveFields.put("Site", "name siteURL description");
    saveFields.put("Project", "name description parentId=parentProjectId");
    saveFields.put("Category", "name description parentId");
    saveFields.put("StaticFile", "name placementPath folderPath=projectPath description");
    saveFields.put("Shortcut:new", "name url");
    saveFields.put("VersionData", "itemId=versionItemId label=versionLabel comment=versionComment");
    String fields = saveFields.get(type + (isNew ? ":new" : ""));
    fields = null != fields ? fields : saveFields.get(type);
    boolean upload = "StaticFile".equals(type) && isNew;
%>
<%= head(null == displayName ? type : displayName) %>
<form method="post"<%= upload ? " enctype=\"multipart/form-data\"" : "" %> action="<%= link(ctx, "editor", "save") %>">
  <input type="hidden" name=".vui.editor.id" value="<%= h("Relation".equals(type) && null != request.getAttribute("parentId") ? request.getAttribute("parentId") : id) %>">
<%  for (String key : passOn) { if (null != request.getAttribute(key)) { %>  <input type="hidden" name="<%= h(key) %>" value="<%= h(request.getAttribute(key)) %>">
<%  } } %>
<%  if (null != widgets && !widgets.isEmpty()) {
        for (Object widget : widgets) { ((WidgetRenderer) widget).render(vuiRequest, out, vuiRequest.getService()); } %>
  <div class="item"><%= show(item) %></div>
<%  } else if (item instanceof Map) { for (Map.Entry<?, ?> e : ((Map<?, ?>) item).entrySet()) { Object v = e.getValue(); %>
  <div class="field"><label><%= h(e.getKey()) %>
<%          if (v instanceof String || v instanceof Number || v instanceof Boolean) { %>    <input name="<%= h(e.getKey()) %>" value="<%= h(v) %>"><% } else { %><%= show(v) %><% } %></label></div>
<%  }
        for (String f : null == fields ? new String[0] : fields.split(" ")) {
            String name = f.split("=")[0];
            Object v = ((Map<?, ?>) item).get(name);
            if (v instanceof String || v instanceof Number || v instanceof Boolean || java.util.Arrays.asList(passOn).contains(name) && null != request.getAttribute(name)) { continue; }
            v = ((Map<?, ?>) item).get(f.substring(f.indexOf('=') + 1)); %>
  <div class="field"><label><%= h(name) %> <input name="<%= h(name) %>" value="<%= h(v) %>"></label></div>
<%      }
        if (upload) { %>  <div class="field"><label>file <input type="file" name="file"></label></div>
<%      }
    } else { %>
  <div class="item"><%= show(item) %></div>
<%  } %>
  <p><button type="submit">Save</button></p>
</form>
<% if (id instanceof String && !((String) id).startsWith("vui-editor-object-new-")) { %><p><a href="<%= link(ctx, "editor", "load",
    ".vui.editor.type", type, ".vui.editor.id", (String) id, ".vui.editor.type.xml.name", (String) request.getAttribute(".vui.editor.type.xml.name"),
    ".vui.editor.type.id", (String) request.getAttribute(".vui.editor.type.id")) %>">Open in the editor</a></p><% } %>
<%= foot(ctx) %>
