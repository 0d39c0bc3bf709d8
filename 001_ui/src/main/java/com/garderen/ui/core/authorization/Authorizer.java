package com.garderen.ui.core.authorization;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;

/**************************************************************************
 * The interface defining a set of action authorization methods.
 *
 *************************************************************************/
public interface Authorizer extends java.io.Serializable
{
  /**
   * An authorization definition which indicates that authorization processing
   * should be skipped. Actions with this authorization definition will always
   * execute.
   */
  public static final String SKIP_CAPABILITY               = "Framework:SKIP";
  /**
   * An authorization definition which indicates that authorization processing
   * should fail. Actions with this authorization definition will never
   * execute.
   */
  public static final String FAIL_CAPABILITY               = "Framework:FAIL";
  /**
   * An authorization definition which indicates that authorization processing
   * should evaluate the state of the LoginModule. Actions with this
   * authorization definition will not execute if the user does not present
   * valid credentials and the sync token matches.
   */
  public static final String LOGIN_CAPABILITY              = "Framework:LOGIN";
  /**
   * An authorization definition which indicates that authorization processing
   * should evaluate the state of the LoginModule. Actions with this
   * authorization definition will not execute if the user does not present
   * valid credentials. Sync tokens are not evaluated.
   */
  public static final String LOGIN_NO_TOKEN_CAPABILITY      = "Framework:LOGIN_NO_TOKEN";
  /**
   * An attribute name for returning an error message when login fails.
   * The value stored at this name will either be a pre-formatted message
   * that can be displayed verbatim, or an indicator of the actual failure
   * cause so that an appropriate error can be displayed.
   */
  public static final String  LOGIN_ERROR_ATTRIBUTE    = "com.garderen.ui.core.authorizaiton.login.error";
  /**
   * The value associated with LOGIN_ERROR_ATTRIBUTE to indicate that the
   * user has provided invalid credentials.
   */
  public static final String LOGIN_ERROR_VALUE          = "login.error";

  /**
   * A method which reports true if the given capabilities expression
   * has already been converted to an internal representation
   * <p>
   * This method is currently used for optimization purposes so that
   * each Authorizer can use its own internal representation to decide
   * if a given expression would short circuit and return quickly. This
   * method allows the callers of the authorization methods to skip some
   * of the work described in CapabilitiesDelegate.getCapabilities().
   *
   * @param capabilitiesExpression The expression to be tested.
   * @return true if supplied capabilties expression has alread been
   *         passed as an argument to the convert() method.
   **********************************************************************/
  public boolean isConverted(Object capabilitiesExpression);

  /**
   * This method converts the given capabilities expression to a format that
   * can be rapidly tested for internal system conditions and passed to the
   * various versions of the isAuthorized() method.
   *
   * @param capabilitiesExpression The capabilities expression to be converted.
   * @return converted capabilities expression that
   *                   can potentially be optimized and passed back to
   *                   authorization methods.
   **********************************************************************/
  public Object convert(Object capabilitiesExpression);

  /**
   * A simple version of the action authorization method which will abort processing
   * if a fail capabilities assertion expression is supplied.
   *
   * @param   expression The array of role identifiers which constitute the capabilities
   *          assertion expression.
   * @param   request The Request representing the end user's HttpServletRequest.
   *
   * @return  <code>true</code> if the conditions are met and <code>false</code>
   *          otherwise.
   *
   * @throws  UIException If an exception occurs.
   **********************************************************************/
  public boolean isAuthorized(Object expression, Request request)
    throws UIException;

  /**
   * A version of the action authorization method which skips the sync token
   * test if <code>true</code> is passed in for <code>skipTokenTest</code>.
   *
   * @param   expression The array of role identifiers which constitute the capabilities
   *          assertion expression.
   * @param   request The Request representing the end user's HttpServletRequest.
   * @param   skipTokenTest The flag which controls whether the request will be tested for a valid
   *          sync token.
   *
   * @return  <code>true</code> if the conditions are met and <code>false</code>
   *          otherwise.
   *
   * @throws  UIException If an exception occurs.
   **********************************************************************/
  public boolean isAuthorized(Object expression, Request request, boolean skipTokenTest)
    throws UIException;

  /**
   * A simple version of the action authorization method which will abort processing
   * if a fail capabilities assertion expression is supplied.
   *
   * @param   object The application object which provides the capabilities.
   * @param   expression The array of role identifiers which constitute the capabilities
   *          assertion expression.
   * @param   request The Request representing the end user's HttpServletRequest.
   *
   * @return  <code>true</code> if the conditions are met and <code>false</code>
   *          otherwise.
   *
   * @throws  UIException If an exception occurs.
   **********************************************************************/
  public boolean isAuthorized(Object object, Object expression, Request request)
    throws UIException;


  /**
   * A version of the action authorization method which skips the sync token
   * test if <code>true</code> is passed in for <code>skipToken</code>.
   *
   * @param   object The application object which provides the capabilities.
   * @param   expression The array of role identifiers which constitute the capabilities
   *          assertion expression.
   * @param   request The Request representing the end user's HttpServletRequest.
   * @param   skipToken The flag which controls whether the request will be tested for a valid
   *          sync token.
   *
   * @return  <code>true</code> if the conditions are met and <code>false</code>
   *          otherwise.
   *
   * @throws  UIException If an exception occurs.
   **********************************************************************/
  public boolean isAuthorized(Object object,
                              Object expression,
                              Request request,
                              boolean skipToken)
    throws UIException;
}
