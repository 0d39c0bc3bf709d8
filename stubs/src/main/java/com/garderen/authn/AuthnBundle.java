/*
 * Stand-in for the content server's client API (com.garderen.authn.AuthnBundle): the host program can't be had here.
 * The credentials and server address of a login.
 */
package com.garderen.authn;

public class AuthnBundle {
    private String authType;
    private String host;
    private String password;
    private String port;
    private String protocol;
    private String username;

    public AuthnBundle() {
    }
    public String getUsername() {
        return username;
    }
    public void setAuthType(String authType) {
        this.authType = authType;
    }
    public void setHost(String host) {
        this.host = host;
    }
    public void setPassword(String password) {
        this.password = password;
    }
    public void setPort(String port) {
        this.port = port;
    }
    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }
    public void setUsername(String username) {
        this.username = username;
    }
}
