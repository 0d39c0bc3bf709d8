/*
 * Stand-in for the content server's client API (com.garderen.cms.client.javabean.WfRole): a role as the
 * workflow services see it (the "roles" section of the server data); the id is the role name. Users hold
 * a role themselves or through one of their groups. The host program can't be had here.
 */
package com.garderen.cms.client.javabean;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import com.garderen.cms.client.common.CMSException;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.VgnException;

public class WfRole {
    private final String name;

    WfRole(String name) {
        this.name = name;
    }

    public WfGroup[] getGroups() throws CMSException, ConfigException, RemoteException {
        List<WfGroup> list = new ArrayList<WfGroup>();
        for (WfGroup group : WfOps.all(WfGroup.class)) {
            if (group.roleNames().contains(name)) {
                list.add(group);
            }
        }
        return list.toArray(new WfGroup[list.size()]);
    }

    public String getId() throws VgnException, RemoteException {
        return name;
    }

    public WfUser[] getUsers() throws VgnException, RemoteException {
        List<WfUser> list = new ArrayList<WfUser>();
        for (WfUser user : WfOps.all(WfUser.class)) {
            if (user.roleNames().contains(name)) {
                list.add(user);
            }
        }
        return list.toArray(new WfUser[list.size()]);
    }
}
