/*
 * Stand-in for the content server's client API (com.garderen.authz.client.AccessControlEntry): the host program can't be had here.
 * What one agent is granted and refused on an object.
 */
package com.garderen.authz.client;

import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.config.client.common.ConfigException;

public class AccessControlEntry {
    private AuthzAgent agent;
    private final Set<Capability> granted = new LinkedHashSet<Capability>();
    private final Set<Capability> revoked = new LinkedHashSet<Capability>();

    public AccessControlEntry() {
    }
    public void addGrantedCapabilities(Capability[] capabilities) {
        if (capabilities != null) {
            granted.addAll(Arrays.asList(capabilities));
        }
    }
    public void addRevokedCapabilities(Capability[] capabilities) {
        if (capabilities != null) {
            revoked.addAll(Arrays.asList(capabilities));
        }
    }
    public AuthzAgent getAgent() throws ApplicationException, AuthorizationException, AuthzException, ConfigException, RemoteException {
        return agent;
    }
    public Capability[] getGrantedCapabilities() throws ApplicationException, AuthorizationException, AuthzException, ConfigException, RemoteException {
        return granted.toArray(new Capability[granted.size()]);
    }
    public Capability[] getRevokedCapabilities() throws ApplicationException, AuthorizationException, AuthzException, ConfigException, RemoteException {
        return revoked.toArray(new Capability[revoked.size()]);
    }
    /** True when this entry grants the capability. */
    public boolean isGranted(Capability capability) throws ApplicationException, AuthorizationException, AuthzException, ConfigException, RemoteException {
        return granted.contains(capability);
    }
    public void setAgent(AuthzAgent agent) {
        this.agent = agent;
    }
    @Override
    public String toString() {
        return agent + "+" + granted + "-" + revoked;
    }
}
