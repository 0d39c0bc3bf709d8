/*
 * Stand-in for the content server's client API (com.garderen.as.client.javabean.Authorization): the host
 * program can't be had here. Authorization checks of the server's current user: the signed-in user holds
 * every capability, so a check answers yes whenever a user is signed in.
 */
package com.garderen.as.client.javabean;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.server.persist.Repository;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.ObjectId;

public class Authorization {

    private static boolean signedIn() {
        return Repository.getCurrentUser() != null;
    }

    public static boolean isAuthorized(Capability[] capabilities) throws ASException {
        return signedIn();
    }

    public static boolean isAuthorized(ManagedObjectVCMRef[] objects, Capability[] capabilities)
            throws ApplicationException, AuthorizationException {
        return signedIn();
    }

    public static boolean isAuthorized(AccessControlList acl, Capability[] capabilities, String objectName)
            throws ASException {
        return signedIn();
    }

    public static boolean isAuthorized(AccessControlList acl, Capability[] capabilities, ObjectId objectId)
            throws ASException {
        return signedIn();
    }
}
