<%-- Template vcm-mypage-workspace (MyPageWorkspaceAction): My Page, the workspaces, the welcome page and
     the My Page entries. --%><%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %><%@ include file="vcm-common.jspf" %>
<%= head(request.getAttribute("com.garderen.ui.core.workspace.name")) %>
<p class="description"><%= h(request.getAttribute("com.garderen.ui.vcm.action.workspace.mypage.description")) %></p>
<%= workspaces(ctx, vuiRequest) %>
<ul>
  <li><a href="<%= link(ctx, "mypageworkspace", "loadwelcomepage") %>">Welcome</a></li>
  <li><a href="<%= ctx %>/api/mypage/list.json">My Page entries (JSON)</a></li>
</ul>
<%= foot(ctx) %>
