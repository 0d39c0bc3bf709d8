package com.garderen.ui.core.authorization;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.cache.UserCache;
import com.garderen.ui.core.global.GlobalFactory;
import com.garderen.ui.service.Service;
import com.garderen.ui.service.request.RequestService;
import com.garderen.ui.util.Global;
import com.garderen.ui.util.StringUtil;

import java.util.Enumeration;
import java.util.UUID;

public class SystemSynchronizer implements Synchronizer
{
  protected final ContextLogger log = ContextLogger.getLogger(getClass());

  private enum SyncTokenFlag { UNKNOWN, ENABLED, DISABLED}
  /**
   * Read from the global configuration on the first isValidToken call and kept for the life of
   * this instance. A later change to the configuration is not seen.
   */
  private SyncTokenFlag syncTokenFlag = SyncTokenFlag.UNKNOWN;

  // Creates a random sync token and stores it in the user cache.
  public String createToken(Service service)
  {
    // A random UUID string serves as the token; it is stored per user in the user cache.
    String generated = UUID.randomUUID().toString();

    // Utilize the thread safe scopes supported by the UserCache.
    UserCache userCache = GlobalFactory.getUserCache();

    // Place the token in the user cache for the current request's user.
    userCache.put(service.getRequest(), TOKEN_ATTRIBUTE_NAME, generated);

    if (log.isDebugEnabled())
    {
      // At level DEBUG dump the entire request.
      log.debug("Creating new token");
      logRequestHeaders(service.getRequest());
    }

    return generated;
  }


  public String updateToken(Service service)
  {
    // With createIfValidUser set to false, updating never creates a token. A user without one gets
    // no header.
    String token = getToken(service, false);

    if (! StringUtil.isEmpty(token))
    {
      if (log.isDebugEnabled())
        log.debug("Updating token");
      // Place in the system sync header.
      service.getResponse().setHeader(TOKEN_HEADER_NAME, token);
    }

    // Return the sync token value.
    return token;
  }


  public String getToken(Service service, boolean createIfValidUser)
  {
    String result;
    RequestService request = service.getRequest();

    // First test for no username. This means we reached this call in error and
    // there is no user yet. We return empty string by design.
    if (null == request || null == request.getActiveUserName())
    {
      if (log.isDebugEnabled())
      {
        // At level DEBUG dump the entire request.
        log.debug("Either found null request --" +  request + "-- or null username, so failing getToken().");
        logRequestHeaders(service.getRequest());
      }

      // Callers always receive a String, never null, when there is no user.
      result = "";
    }
    else
    {
      // Utilize the thread safe scopes supported by the UserCache.
      UserCache userCache = GlobalFactory.getUserCache();

      Object value = userCache.get(request, TOKEN_ATTRIBUTE_NAME);
      if (null == value && createIfValidUser)
      {
        if (log.isDebugEnabled())
        {
          // See if dumping the entire request is useful.
          log.debug("Null token found in User Cache. Recreating token per createIfValidUser flag");
          logRequestHeaders(service.getRequest());
        }

        // Create a new token for the valid user.
        value = createToken(service);
      }

      // A cached value that is not a String is turned into text here; a missing value gives the
      // empty result.
      result = (null == value) ? "" : value.toString();
    }

    return result;
  }


  public boolean isValidToken(Service service)
  {
    // We have a global configuration entry which will turn off validation here.
    if (syncTokenFlag == SyncTokenFlag.UNKNOWN)
    {
      if (Global.getBoolean(GLOBAL_ENABLE_SYNC_TOKEN_FLAG))
        syncTokenFlag = SyncTokenFlag.ENABLED;
      else
        syncTokenFlag = SyncTokenFlag.DISABLED;
      if (log.isDebugEnabled())
        log.debug("Global sync token flag: " + (SyncTokenFlag.ENABLED == syncTokenFlag));
    }

    // When disabled, every request passes, including requests with no header and no user.
    if (syncTokenFlag == SyncTokenFlag.DISABLED)
    {
      if (log.isDebugEnabled())
        log.debug("Global sync token flag is DISABLED. Returning true for isValidToken().");

      return true;
    }

    RequestService request = service.getRequest();

    // Normally we never see null here.
    if (null == request)
    {
      if (log.isDebugEnabled())
      {
        log.debug("Missing request object in isValidToken() request. Failing.");
        logRequestHeaders(request);
      }

      return false;
    }

    String requestToken = request.getHeader(TOKEN_HEADER_NAME);

    // A header that is absent or empty fails before the user cache is consulted.
    if (StringUtil.isEmpty(requestToken))
    {
      if (log.isErrorEnabled())
      {
        log.error("Missing sync token in request header");
        logRequestHeaders(request);
      }

      return false;
    }

    String userToken = getToken(service, false);

    // A missing user token fails the check.
    if (null == userToken)
    {
      if (log.isErrorEnabled())
      {
        log.error("Missing sync token for user: " + request.getActiveUserName() +
                        " Request header was expecting a token.");
        logRequestHeaders(request);
      }

      return false;
    }

    // The token in the user cache must match the header exactly; the comparison is case sensitive.
    boolean result = userToken.equals(requestToken);
    if (! result && log.isErrorEnabled())
    {
      log.error("Mismatched sync token. User token does not match request header token.");
      logRequestHeaders(request);
    }

    return result;
  }


  private void logRequestHeaders(RequestService request)
  {
    // Only dump the headers at debug level.
    if (! log.isDebugEnabled())
    {
      return;
    }

    if (null != request)
    {
      log.debug("Start Request Header Dump");
      log.debug("\tURL: " + request.getRequestURL());

      Enumeration<String> headerNames = request.getHeaderNames();
      if (null == headerNames)
      {
        log.debug("Servlet container does not allow this. Exiting dump.");
        return;
      }

      while (headerNames.hasMoreElements())
      {
        String headerName = headerNames.nextElement();
        String headerValue = request.getHeader(headerName);
        // Never write the sync token value to the log.
        if (TOKEN_HEADER_NAME.equalsIgnoreCase(headerName))
          headerValue = "****";
        log.debug("\t" + headerName + "=" + headerValue);
      }
      log.debug("End Request Header Dump");
    }
  }
}
