<%-- Template vcm-mypage-welcomepage (MyPageWorkspaceAction loadwelcomepage): the welcome text and where
     to go from here. --%><%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %><%@ include file="vcm-common.jspf" %><%
    String bundle = "com.garderen.ui.vcm.l10n.WorkspaceResource";
    java.util.Locale locale = request.getLocale();
%>
<%= head(ResourceUtil.getMessage(bundle, locale, "mypage.welcome.title")) %>
<p><%= h(ResourceUtil.getMessage(bundle, locale, "mypage.welcome.text")) %></p>
<p><%= h(ResourceUtil.getMessage(bundle, locale, "mypage.welcome.desc")) %></p>
<ul>
  <li><a href="<%= link(ctx, "taskworkspace", "defaultMethod") %>"><%= h(ResourceUtil.getMessage(bundle, locale, "mypage.welcome.mytasks.button.title")) %></a></li>
  <li><a href="<%= link(ctx, "mypageworkspace", "defaultMethod") %>"><%= h(ResourceUtil.getMessage(bundle, locale, "mypage.welcome.browse.content.button.title")) %></a></li>
</ul>
<%= foot(ctx) %>
