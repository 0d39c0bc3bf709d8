package com.garderen.ui.core.authorization;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.request.Request;

import javax.security.auth.login.LoginException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import weblogic.servlet.security.ServletAuthentication;

/**************************************************************************
 * This class is an implementation of the Authenticator interface that utilizes
 * the Weblogic login capabilities.
 *
 *************************************************************************/
public class WeblogicAuthenticator implements Authenticator
{
  protected final ContextLogger log = ContextLogger.getLogger(getClass());


  /**
   * Method invoked to initiate login using the container provider
   * capabilities.
   *
   * @param   request The Request instance representing the current request.
   * @param   method The Method instance representing the action method
   *          that invoked this method.
   * @param   model The model map used to return state back to other tier.
   **********************************************************************/
  public boolean login(Request request, Method method, java.util.Map<String,Object> model)
  throws UIException
  {
    // Get the user and password parameters from the request.
    String user = request.getAttribute(Authenticator.USER_ATTRIBUTE);
    String password = request.getAttribute(Authenticator.PASSWORD_ATTRIBUTE);
    // Obtain the HttpServletRequest and HttpServletResponse instances. These are needed
    // to perform the container login execution.
    HttpServletRequest httpRequest = (HttpServletRequest)request.getService().getRequest().getWrappedObject();
    // The casts assume the framework wraps servlet HTTP objects. Any other wrapped type throws
    // ClassCastException.
    HttpServletResponse httpResponse = (HttpServletResponse)request.getService().getResponse().getWrappedObject();

    if (log.isDebugEnabled())
      log.debug("Invoking Weblogic ServletAuthentication login");
    // Any non-zero status returns false rather than throwing. Only a LoginException is turned into
    // a UIException.
    try
    {
      // Attempt the actual container validation.
      int status = ServletAuthentication.login(user, password, httpRequest, httpResponse);
      // Return true if status is zero.
      return status == 0;
    }
    catch (LoginException exception)
    {
      // Reports the failure through the framework resource bundle in the request's locale, with
      // the container exception kept as the cause.
      throw UIException.create("com.garderen.ui.core.l10n.FrameworkResource",
                               request.getLocale(),
                               "login.status.error",
                               exception);
    }
  }


  /**
   * Method invoked to initiate logout using the container provider
   * capabilities.
   *
   * @param   request The Request instance representing the current request.
   * @param   method The Method instance representing the action method
   *          that invoked this method.
   * @param   model The model map used to return state back to other tier.
   **********************************************************************/
  public boolean logout(Request request, Method method, java.util.Map<String,Object> model)
  throws UIException
  {
    // Obtain the HttpServletRequest and HttpServletResponse instances. These are needed
    // to perform the container logout execution.
    HttpServletRequest httpRequest = (HttpServletRequest)request.getService().getRequest().getWrappedObject();
    HttpServletResponse httpResponse = (HttpServletResponse)request.getService().getResponse().getWrappedObject();

    if (log.isDebugEnabled())
      log.debug("Invoking Weblogic ServletAuthentication invalidateAll");
    // Attempt the actual container log out.
    ServletAuthentication.invalidateAll(httpRequest);

    // Get rid of the OTDS sso cookie.
    clearOTDSCookie(httpResponse);

    // Reports true unconditionally once session invalidation and cookie clearing have run.
    return true;
  }

  /** The name of the OTDS single sign-on cookie. */
  public static final String OTDS_SSO_COOKIE = "otdsticket";

  /**
   * This method deletes the cookie within the response header.
   *
   * @param  response A reference to the outgoing response.
   **********************************************************************/
  public static void clearOTDSCookie(HttpServletResponse response)
  {
    // The browser deletes a cookie only when a replacement has the same name and path. The cookie
    // must therefore also have been set with path "/" and no explicit domain.
    Cookie cookie = new Cookie(OTDS_SSO_COOKIE, "");
    cookie.setPath("/");
    // A max age of zero tells the browser to delete the cookie now. A negative value would instead
    // keep it until the browser closes.
    cookie.setMaxAge(0);
    response.addCookie(cookie);
  }
}
