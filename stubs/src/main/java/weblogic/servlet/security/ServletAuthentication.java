// Stand-in for WebLogic's servlet login helper (weblogic.servlet.security.ServletAuthentication):
// hands login and logout to the servlet container (HttpServletRequest.login/logout), whose login
// service checks the password.
package weblogic.servlet.security;

import javax.security.auth.login.LoginException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import com.garderen.as.server.persist.Repository;

/**
 * Container login and logout through the Servlet API.
 */
public final class ServletAuthentication {

    /** Status returned by a successful login. */
    private static final int AUTHENTICATED = 0;

    private ServletAuthentication() {
    }

    /**
     * Signs the user in through the container. A user already signed in on this request is signed
     * out first, so the new credentials replace it.
     *
     * @return 0 when the container accepted the credentials
     * @throws LoginException when the container rejects them
     */
    public static int login(String user, String password, HttpServletRequest request,
            HttpServletResponse response) throws LoginException {
        try {
            if (null != request.getUserPrincipal()) {
                request.logout();
            }
            request.login(user, password);
            // the content server's current user is the signed-in user from now on
            Repository.setCurrentUser(request.getUserPrincipal().getName());
            return AUTHENTICATED;
        } catch (ServletException e) {
            LoginException le = new LoginException(e.getMessage());
            le.initCause(e);
            throw le;
        }
    }

    /**
     * Signs the user out through the container and invalidates the session.
     */
    public static void invalidateAll(HttpServletRequest request) {
        try {
            request.logout();
            Repository.setCurrentUser(null);
        } catch (ServletException e) {
            // The session is still invalidated below, which ends the sign-in as well.
        }
        HttpSession session = request.getSession(false);
        if (null != session) {
            try {
                session.invalidate();
            } catch (IllegalStateException e) {
                // Already invalidated.
            }
        }
    }
}
