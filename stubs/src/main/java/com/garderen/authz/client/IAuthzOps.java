/*
 * Stand-in for the content server's client API (com.garderen.authz.client.IAuthzOps): the host program can't be had here.
 * The server's authorization operations. The stand-in's behaviour is in the default methods, so an
 * implementation is just "new IAuthzOps() {}". The current user is the signed-in user of the request
 * being served; the capability list is every capability the server knows.
 */
package com.garderen.authz.client;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.server.persist.Repository;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.VgnException;

public interface IAuthzOps {
    default Capability[] getCapabilities() throws ApplicationException, AuthzException {
        return Capability.known();
    }
    default String getCurrentUser() throws AuthzException {
        return Repository.getCurrentUser();
    }
    /** The groups whose name matches the filter ("*" matches any text). */
    default AuthzGroupBundle[] getGroupBundles(String filter, AuthzGroupBundleFlags flags) throws AuthzException, ConfigException {
        return AuthzGroupBundle.find(filter, flags);
    }
    default AuthzRoleBundle[] getRoleBundles(AuthzRoleBundleFlags flags) throws VgnException {
        return AuthzRoleBundle.findAll(flags);
    }
}
