<%-- The start page: the sign-in form. --%>
<% response.sendRedirect(request.getContextPath() + "/page/authentication/loginscreen.html"); %>
