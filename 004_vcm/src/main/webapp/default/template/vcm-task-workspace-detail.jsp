<%-- Template vcm-task-workspace-detail (TaskAction loadtaskpayload): one task and what it holds. --%><%@ page
    contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %><%@ include file="vcm-common.jspf" %>
<%= head("Task " + request.getAttribute("id")) %>
<div class="item"><%= show(request.getAttribute("item")) %></div>
<%= foot(ctx) %>
