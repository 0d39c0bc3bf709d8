package com.garderen.ui.core.authorization;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.global.GlobalFactory;
import com.garderen.ui.core.request.Request;

import java.util.List;

/**************************************************************************
 * The default action Authorizer implementation, which only handles the
 * framework constant capabilities and denies every other expression.
 *
 *************************************************************************/
public class SystemAuthorizer implements Authorizer
{
  /**
   * The log field is transient, so the serialized form carries no logger; getLog recreates it.
   */
  private static final long serialVersionUID = -9128070908675630776L;
  
  // Private fields.
  private transient ContextLogger  log = null;

  /** The getLog() method is used to obatin an initialized ContextLogger
    * instance. That instance can then be used to perform all logging activity
    * of the instance. <br/>
    * The method is designed to being overriden by base classes that
    * need to utilize a logger tied to a different context or user.
    *
    * @return the <code>ContextLogger</code> instance to be used when
    *         logging output.
    **********************************************************************/
  protected ContextLogger getLog()
  {
    // After deserialization the transient logger is null until this rebuilds it.
    if (null == this.log)
      // Initialize the logger with the class name.
      this.log = ContextLogger.getLogger(this.getClass());

    return this.log;
  }


  /**
   * {@inheritDoc}
   * <p>
   * In this authorizer, only constant values need to be handled specially.
   * And the isConstant() method gives a quick identity comparison to help
   * optimize the routine.
   *
   * @param capabilitiesExpression The expression to be tested.
   * @return True if and only if the expression was one of these
   *         'interned' literals.
   **********************************************************************/
  public boolean isConverted(Object capabilitiesExpression)
  {
    // This is an identity test, so it is true only for the exact constant instances that convert
    // returns. A String with the same text built at runtime reports false.
    return isConstant(capabilitiesExpression);
  }


  /**
   * {@inheritDoc}
   * <p>
   * This convert() method has almost no penalty as it doesnt do anything
   * unless it sees one of the constants for authorization.
   *
   * @param capabilitiesExpression The expression to be optimized.
   * @return Converted expression or original if no conversion could be
   *             performed.
   **********************************************************************/
  public Object convert(Object capabilitiesExpression)
  {
    // Anything not recognised is returned unchanged: non-lists, and lists that are empty or have
    // more than one element. An already converted constant is not a List, so calling convert on it
    // again returns it unchanged.
    Object returnValue = capabilitiesExpression;

    // Example: the list ["Framework:SKIP"] becomes SKIP_CAPABILITY. The list ["Framework:SKIP",
    // "x"] stays a list, and authorizeConstant later denies it.
    if (List.class.isInstance(capabilitiesExpression))
    {
      List listValue = List.class.cast(capabilitiesExpression);

      // Only test if we have a one element list with String type.
      if (listValue.size() == 1 && String.class.isInstance(listValue.get(0)))
      {
        String stringValue = String.class.cast(listValue.get(0));

        // Test for the four constant values.
        if (FAIL_CAPABILITY.equals(stringValue))
        {
          if (getLog().isDebugEnabled())
            getLog().debug("Fail authorization value found");
          // Save a copy of the FAIL_CAPABILITY instead of the list value.
          returnValue = FAIL_CAPABILITY;
        }
        else if (SKIP_CAPABILITY.equals(stringValue))
        {
          if (getLog().isDebugEnabled())
            getLog().debug("Skip authorization value found");
          // Use the SKIP_CAPABILITY instead of the list value.
          returnValue = SKIP_CAPABILITY;
        }
        else if (LOGIN_CAPABILITY.equals(stringValue))
        {
          if (getLog().isDebugEnabled())
            getLog().debug("Login authorization value found");
          // Use the LOGIN_CAPABILITY instead of the list value.
          returnValue = LOGIN_CAPABILITY;
        }
        else if (LOGIN_NO_TOKEN_CAPABILITY.equals(stringValue))
        {
          if (getLog().isDebugEnabled())
            getLog().debug("Login no token authorization value found");
          // Use the LOGIN_NO_TOKEN_CAPABILITY instead of the list value.
          returnValue = LOGIN_NO_TOKEN_CAPABILITY;
        }
      }
    }

    return returnValue;
  }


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
    throws UIException
  {
    // Pass the 'false' down meaning do the token test if applicable.
    // When in doubt, be safe.
    return isAuthorized(expression, request, false);
  }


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
    throws UIException
  {
    // The object-free overload follows the same rules as the object overload; both reduce to
    // authorizeConstant.
    if (getLog().isDebugEnabled())
      getLog().debug("Checking system authorization");
    // Only constant authorization is supported by the system authorizer.
    return this.authorizeConstant(expression, request, skipTokenTest);
  }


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
    throws UIException
  {
    // Pass the false down meaning do the token test if applicable.
    // When in doubt, be safe.
    return isAuthorized(object, expression, request, false);
  }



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
    throws UIException
  {
    // The data object is not needed; only constant authorization is
    // supported by the system authorizer.

    if (getLog().isDebugEnabled())
      getLog().debug("Checking system authorization for object:" + object);

    // The object argument plays no part in the decision, only in the debug message.
    return this.authorizeConstant(expression, request, skipToken);
  }


  /**
   * A utility method for quickly determining whether a capabilities
   * expression is a pseudo constant or not. This is true if and only if it
   * references one of the four Authorizer constants.
   *
   * @param capabilities The expression to be tested.
   * @return true if and only if the expression was one of the
   *         pseudo literals that can be tested with ==.
   **********************************************************************/
   protected boolean isConstant(Object capabilities)
   {
    // == is correct only because convert returns the interface constants themselves, never copies
    // of their text.
    return capabilities == FAIL_CAPABILITY ||
          capabilities == SKIP_CAPABILITY ||
          capabilities == LOGIN_CAPABILITY ||
          capabilities == LOGIN_NO_TOKEN_CAPABILITY;
   }


  /**
   * Helper method which verifies that the request at least has the basics for a valid and
   * potentially authorized login.
   *
   * @param request Request object containing a valid WebApp Security user context and a valid
   *        Sytem Synchronizer token.
   *
   * @param skipToken true to bypass the check for a valid sync token. false to run the check,
   *        if required by system configuration.
   *
   * @return <code>true</code> if this request passes the basic test for an authenticated request.
   *         Note that the token value test does not run if a global value in the config says to skip it.
   **********************************************************************/
  protected boolean authorizeLogin(Request request, boolean skipToken)
  {
    // A null active user name means the container has no authenticated user for this request.
    boolean valid = null != request.getService().getRequest().getActiveUserName();

    if (log.isDebugEnabled() && ! valid)
      log.debug("authorizedLogin() reports null ActiveUserName. Will also test token.");
    // Test for token only if not skipping.
    if (!skipToken)
    {
      // get the sync token value of the system synchronizer.
      Synchronizer synchronizer = GlobalFactory.getSynchronizer();

      // & is used rather than &&, so the token check always runs and logs its own result, even
      // when the user test has already failed. valid stays false in that case.
      valid = valid & synchronizer.isValidToken(request.getService());
    }

    // Either a missing user or a bad token leads here. The login error marker is then left on the
    // request for the page to report.
    if (!valid)
    {
      if (log.isDebugEnabled())
        log.debug("authorizedLogin() has failed.");
      // At this point, the user is not authenticated for the operation
      // requested so set the standard flag and value to indicate the
      // problem.
      request.setAttribute(LOGIN_ERROR_ATTRIBUTE, LOGIN_ERROR_VALUE);
    }

    return valid;
  }


  /**
   * Helper method to handle the logic for the four constants: FAIL, SKIP, LOGIN
   * and LOGIN_NO_TOKEN. It does not handle a real set of user capabilities.
   *
   * @param capabilities Expression to be tested
   * @param request Request object containing a valid WebApp Security user context and a valid
   *        Sytem Synchronizer token.
   * @param skipToken true to bypass the check for a valid sync token. false to run the check,
   *        if required by system configuration.
   *
   * @return true for the SKIP pseudo capability, the result of authorizeLogin() for a
   *        login constant, and false for FAIL or any other expression.
   */
  protected boolean authorizeConstant(Object capabilities, Request request, boolean skipToken)
  {
    // equals is used rather than ==, so a String with a constant's text also matches. A list is
    // never equal to a String, so an expression still in its unconverted list form is denied.
    // Callers must pass the converted expression.
    if (FAIL_CAPABILITY.equals(capabilities))
    {
      return false;
    }
    if (SKIP_CAPABILITY.equals(capabilities))
    {
      return true;
    }
    // If this is a login capabilities expression, test the state of
    // the LoginModule. While the Authorizer is not necessarily tied
    // to any specific user, testing for the existence of the container
    // update is an authorization operation.
    if (LOGIN_CAPABILITY.equals(capabilities))
    {
      if (log.isDebugEnabled())
        log.debug("Calling authorizedLogin() with skipToken=" + skipToken);
      // LOGIN passes on the caller's skipToken, so the token test runs unless the caller asked to
      // skip it.
      return authorizeLogin(request, skipToken);
    }
    if (LOGIN_NO_TOKEN_CAPABILITY.equals(capabilities))
    {
      if (log.isDebugEnabled())
        log.debug("Calling authorizedLogin() with no token check.");
      // LOGIN_NO_TOKEN always skips the token test, whatever skipToken the caller passed.
      return authorizeLogin(request, true);
    }
    // Anything that is not one of the above pseudo-capablities
    // is not authorized by the system authorizer.
    return false;
  }

}
