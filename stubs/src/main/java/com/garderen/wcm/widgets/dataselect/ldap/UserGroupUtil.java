/*
 * Stand-in for the content server's client API (com.garderen.wcm.widgets.dataselect.ldap.UserGroupUtil): the host program can't be had here.
 * Finds the server's users (the "users" section of the server data).
 */
package com.garderen.wcm.widgets.dataselect.ldap;

import java.rmi.RemoteException;

import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzUserBundle;
import com.garderen.config.client.common.ConfigException;

public class UserGroupUtil {
    /**
     * The users matching every criterion given; null or empty criteria are not used, "*" matches any
     * text and case is ignored. The last flag is not used by the stand-in (every caller passes false).
     */
    public static AuthzUserBundle[] findUsers(String lastName, String firstName, String id, boolean flag) throws AuthzException, ConfigException, RemoteException {
        return AuthzUserBundle.find(lastName, firstName, id);
    }
}
