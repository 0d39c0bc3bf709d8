/*
 * Stand-in for the content server's client API (com.garderen.as.client.exception.AuthorizationException): the host program can't be had here.
 */
package com.garderen.as.client.exception;

public class AuthorizationException extends ASException {
}
