/*
 * Stand-in for the content server's client API (com.garderen.cms.client.javabean.WfUser): a user as the
 * workflow services see it (the "users" section of the server data); the id is the user name. The host
 * program can't be had here.
 */
package com.garderen.cms.client.javabean;

import java.rmi.RemoteException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.garderen.util.VgnException;

public class WfUser {
    private final String name;
    private final List<String> roles;
    private final List<String> groups;

    WfUser(String name, List<String> roles, List<String> groups) {
        this.name = name;
        this.roles = roles;
        this.groups = groups;
    }

    public WfGroup[] getGroups() throws RemoteException {
        List<WfGroup> list = WfOps.find(WfGroup.class, groups);
        return list.toArray(new WfGroup[list.size()]);
    }

    public String getId() throws VgnException, RemoteException {
        return name;
    }

    /** The user's own roles, then the roles of the user's groups. */
    public WfRole[] getRoles() throws VgnException, RemoteException {
        List<WfRole> list = WfOps.find(WfRole.class, roleNames());
        return list.toArray(new WfRole[list.size()]);
    }

    /** The names of the user's own roles, then of the roles of the user's groups. */
    Set<String> roleNames() throws RemoteException {
        Set<String> names = new LinkedHashSet<String>(roles);
        for (WfGroup group : getGroups()) {
            names.addAll(group.roleNames());
        }
        return names;
    }

    boolean isInGroup(String group) {
        return groups.contains(group);
    }
}
