/*
 * Stand-in for the content server's client API (com.garderen.authn.AuthnException): the host program can't be had here.
 */
package com.garderen.authn;

public class AuthnException extends Exception {
    public AuthnException(String message) {
        super(message);
    }
}
