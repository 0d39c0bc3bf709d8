/*
 * Stand-in for the content server's client API (com.garderen.authz.client.AuthzException): the host program can't be had here.
 * A VgnException: the callers catch it as one (e.g. AuthorizationUtil around IAuthzOps.getCurrentUser()).
 */
package com.garderen.authz.client;

import com.garderen.util.VgnException;

public class AuthzException extends VgnException {
}
