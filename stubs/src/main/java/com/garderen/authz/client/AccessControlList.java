/*
 * Stand-in for the content server's client API (com.garderen.authz.client.AccessControlList): the host program can't be had here.
 * The access control entries of an object, in the order they were added.
 */
package com.garderen.authz.client;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.config.client.common.ConfigException;

public class AccessControlList {
    private final List<AccessControlEntry> entries = new ArrayList<AccessControlEntry>();

    public AccessControlList() throws ASException {
    }
    public void addEntry(AccessControlEntry entry) {
        entries.add(entry);
    }
    public AccessControlEntry[] getEntries() throws ApplicationException, AuthorizationException, AuthzException, ConfigException, RemoteException {
        return entries.toArray(new AccessControlEntry[entries.size()]);
    }
    /** The entries as text; equal lists give equal text (the authorizer uses it as a cache key). */
    @Override
    public String toString() {
        return entries.toString();
    }
}
