/*
 * Stand-in for the content server's client API (com.garderen.as.client.javabean.LockStatus): the host
 * program can't be had here. Whether a managed object is locked, and by whom.
 */
package com.garderen.as.client.javabean;

import com.garderen.as.client.exception.ASException;

public class LockStatus {
    private final String owner;

    LockStatus(String owner) {
        this.owner = owner;
    }

    public String getLockOwner() throws ASException {
        return owner;
    }

    public boolean isLocked() throws ASException {
        return owner != null;
    }
}
