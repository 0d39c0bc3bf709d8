package com.garderen.ui.api.util;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.Authorization;
import com.garderen.as.config.ConfigUtil;
import com.garderen.authz.client.AuthzConstants;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.javabean.WfGroup;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.cms.client.javabean.WfUser;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.UIException;
import com.garderen.ui.service.session.SessionService;
import com.garderen.ui.util.SessionUtil;
import com.garderen.ui.util.StringUtil;
import com.garderen.util.VgnException;

import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Provides common, cached user data to VCM and application requests.
 */
public final class AuthorizationUtil {

  private static final String USER_GROUP_CACHE_KEY = "vcmUserGroupList";
  private static final ContextLogger log = ContextLogger.getLogger(AuthorizationUtil.class);

  public static final Capability CAP_PROD_FEATURE_SHARE = new Capability("VCM", "PROD_FEATURE_SHARE");

  private AuthorizationUtil() {
  }

  /**
   * Get the list of groups for the user.
   * 
   * @param session
   * @param userId
   * @return set of group names
   * @throws UIException
   *           if a error occurs connecting to the WF Server
   */
  @SuppressWarnings("unchecked")
  public static Set<String> getGroups(SessionService session, String userId) throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("getGroups, userId = " + userId);
    }
    
    // A null user gets an empty set, without the all-users group and without touching the cache.
    if (userId == null) {
      return new HashSet<String>(0);
    }

    Map<String, Object> cache = null;
    if (session != null) {
      cache = SessionUtil.getVUICache(session);
      // A hit returns the Set instance stored in the session cache itself, so changes made by a
      // caller are seen by later lookups in that session.
      if (cache.containsKey(USER_GROUP_CACHE_KEY)) {
        if (log.isDebugEnabled()) {
          log.debug("session cache HIT, key = " + USER_GROUP_CACHE_KEY);
        }
        return (Set) cache.get(USER_GROUP_CACHE_KEY);
      }
    }

    if (log.isDebugEnabled()) {
      log.debug("session cache MISS (or not being used), key = " + USER_GROUP_CACHE_KEY + "; doing lookup");
    }
    Set<String> groupSet = new HashSet<String>();
    // Every looked-up user belongs to the all-users group, even when the WF server reports no
    // groups.
    groupSet.add(AuthzConstants.ALL_USERS);
    try {

      WfOps wfServer = ConfigUtil.getWfOps();
      WfUser user = wfServer.getUser(userId);
      WfGroup[] groups = user.getGroups();

      // now put group names a Set, it's faster and simpler
      // when searching later on
      //
      for (WfGroup group : groups) {
        groupSet.add(group.getName());
      }

    } catch (RemoteException e) {
      throw UIException.create("com.garderen.ui.api.l10n.VCMResource", null,
          "authorization.usergroup.failure", e);
    } catch (VgnException e) {
      throw UIException.create("com.garderen.ui.api.l10n.VCMResource", null,
          "authorization.usergroup.failure", e);
    }

    // The set is cached only after a lookup succeeds. A failure throws before this point, so the
    // next call tries the lookup again.
    if (cache != null) {
      cache.put(USER_GROUP_CACHE_KEY, groupSet);
    }
    return groupSet;
  }

  /**
   * The configuration values can be null if the site is not using a particular authorization mechanism.
   * 
   * @param session - SessionService
   * @param readWriteGroupsCSV
   *          comma separated list of read/write group names
   * @param readOnlyGroupsCSV
   *          comma separated list of read only group names
   * @param hiddenGroupsCSV
   *          comma seperated list of hard-hidden group names
   * @return the authorized mode for the current user or {@code "RW"} if none of the groups given were found.
   * @throws UIException
   *           if any errors occur
   */
  public static String getAuthorizedMode(SessionService session, 
                                         String readWriteGroupsCSV, 
                                         String readOnlyGroupsCSV,
                                         String hiddenGroupsCSV) throws UIException {
    // If no group list is configured, the result is read/write and the current user is never
    // looked up.
    if (StringUtil.isEmpty(readWriteGroupsCSV) && StringUtil.isEmpty(readOnlyGroupsCSV) && StringUtil.isEmpty(hiddenGroupsCSV)) {
      return "RW";
    }

    Set<String> groupSet;
    try {
      String userId = ConfigUtil.getAuthzOps().getCurrentUser();
      groupSet = getGroups(session, userId);

    } catch (VgnException e) {
      throw UIException.create("com.garderen.ui.api.l10n.VCMResource", null,
          "authorization.usergroup.failure", e);
    }

    String authorizedMode;
    // Precedence is read/write, then read-only, then hidden. A user listed in both the read-only
    // and the hidden groups gets "RO". A user in none of the listed groups gets "RW".
    if (StringUtil.inCSVString(groupSet, readWriteGroupsCSV)) {
      authorizedMode = "RW";
    } else if (StringUtil.inCSVString(groupSet, readOnlyGroupsCSV)) {
      authorizedMode = "RO";
    } else if (StringUtil.inCSVString(groupSet, hiddenGroupsCSV)){
        authorizedMode = "HIDDEN";
      }else{
      authorizedMode = "RW";
    }

    if (log.isDebugEnabled()) {
      log.debug("getAuthorizedMode, mode=" + authorizedMode);
    }
    return authorizedMode;
  }

  /**
   * @param capability
   *            the capability.
   * @return true if the current user is authorized for the capability.
   */
  public static boolean isAuthorized(Capability capability) {
   return isAuthorized(new Capability[]{capability});
  }

  /**
   * @param capabilities
   *          the capabilities.
   * @return true if the current user is authorized for the capabilities. Return
   *          false in case of error.
   */
  public static boolean isAuthorized(Capability[] capabilities) {
    // Any ASException denies the capability instead of propagating, so an authorization error
    // reads as not authorized.
    try {
      return Authorization.isAuthorized(capabilities);
    } catch (ASException e) {
      if (log.isErrorEnabled()) {
        log.error("Error determining authorization for capability " 
                    + Arrays.toString(capabilities) + "so assuming false.", e);
      }
      return false;
    }
  }

}
