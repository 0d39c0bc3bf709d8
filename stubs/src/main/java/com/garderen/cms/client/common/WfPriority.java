/*
 * Stand-in for the content server's client API (com.garderen.cms.client.common.WfPriority): the priority
 * of a workflow process, 1 the highest and 100 the lowest. The host program can't be had here.
 */
package com.garderen.cms.client.common;

import java.rmi.RemoteException;

public class WfPriority {
    private final int value;

    private WfPriority(int value) {
        this.value = value;
    }

    public static WfPriority getInstance(int value) throws CMSException, RemoteException {
        return new WfPriority(value);
    }

    public boolean isHigh() {
        return value >= 1 && value <= 33;
    }

    public boolean isMedium() {
        return value >= 34 && value <= 66;
    }

    public boolean isLow() {
        return value >= 67 && value <= 100;
    }
}
