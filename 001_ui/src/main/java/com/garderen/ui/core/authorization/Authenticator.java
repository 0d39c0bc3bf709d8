package com.garderen.ui.core.authorization;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.request.Request;

/**************************************************************************
 * The interface defining container login and logout operations.
 *
 *************************************************************************/
public interface Authenticator
{
  /**
   * This property holds the attribute name of the user name field that will
   * be used to attempt to login to the container.
   */
  public static final String USER_ATTRIBUTE     = "user";
  /**
   * This property holds the attribute name of the password that will
   * be used to attempt to login to the container.
   */
  public static final String PASSWORD_ATTRIBUTE = "password";


  /**
   * Reports whether the container accepted the credentials. Errors raised by the container are
   * reported as UIException, not as a false result.
   */
  public boolean login(Request request, Method method, java.util.Map<String, Object> model)
    throws UIException;
  /**
   * Ends the container session for the request and reports whether the logout ran.
   */
  public boolean logout(Request request, Method method, java.util.Map<String, Object> model)
    throws UIException;

}
