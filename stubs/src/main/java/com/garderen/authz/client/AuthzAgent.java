/*
 * Stand-in for the content server's client API (com.garderen.authz.client.AuthzAgent): the host program can't be had here.
 * The user, group or role an access control entry is about.
 */
package com.garderen.authz.client;

import java.rmi.RemoteException;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.config.client.common.ConfigException;

public class AuthzAgent {
    private final String name;
    private final AuthzAgent.Type type;

    private AuthzAgent(String name, AuthzAgent.Type type) {
        this.name = name;
        this.type = type;
    }
    public static AuthzAgent createAsGroup(String name) {
        return new AuthzAgent(name, Type.GROUP);
    }
    public static AuthzAgent createAsRole(String name) {
        return new AuthzAgent(name, Type.ROLE);
    }
    public static AuthzAgent createAsUser(String name) {
        return new AuthzAgent(name, Type.USER);
    }
    public String getName() throws ApplicationException, AuthorizationException, AuthzException, ConfigException, RemoteException {
        return name;
    }
    public AuthzAgent.Type getType() throws ApplicationException, AuthorizationException, AuthzException, ConfigException, RemoteException {
        return type;
    }
    public boolean isGroup() throws ApplicationException, AuthorizationException, AuthzException, ConfigException, RemoteException {
        return type == Type.GROUP;
    }
    public boolean isUser() throws ApplicationException, AuthorizationException, AuthzException, ConfigException, RemoteException {
        return type == Type.USER;
    }
    @Override
    public String toString() {
        return type + ":" + name;
    }

    public enum Type {
        USER("User"), GROUP("Group"), ROLE("Role");

        private final String label;

        Type(String label) {
            this.label = label;
        }
        /** "User", "Group" or "Role", as the lists of agents name their type. */
        @Override
        public String toString() {
            return label;
        }
    }
}
