/*
 * Stand-in for the content server's client API (com.garderen.cms.client.javabean.WfGroup): a group as the
 * workflow services see it (the "groups" section of the server data); the id is the group name. The host
 * program can't be had here.
 */
package com.garderen.cms.client.javabean;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import com.garderen.cms.client.common.CMSException;
import com.garderen.util.VgnException;

public class WfGroup {
    private final String name;
    private final List<String> roles;

    WfGroup(String name, List<String> roles) {
        this.name = name;
        this.roles = roles;
    }

    public String getId() throws CMSException, RemoteException {
        return name;
    }

    public String getName() throws VgnException, RemoteException {
        return name;
    }

    public WfRole[] getRoles() throws VgnException, RemoteException {
        List<WfRole> list = WfOps.find(WfRole.class, roles);
        return list.toArray(new WfRole[list.size()]);
    }

    public WfUser[] getUsers() throws VgnException, RemoteException {
        List<WfUser> list = new ArrayList<WfUser>();
        for (WfUser user : WfOps.all(WfUser.class)) {
            if (user.isInGroup(name)) {
                list.add(user);
            }
        }
        return list.toArray(new WfUser[list.size()]);
    }

    List<String> roleNames() {
        return roles;
    }
}
