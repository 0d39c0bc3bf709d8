/*
 * Stand-in for the templating extension's client API (com.garderen.ext.templating.client.javabean.PresentationFormat):
 * the host program can't be had here. A presentation format of the templating extension, which is not
 * installed here; a format shows its display name.
 */
package com.garderen.ext.templating.client.javabean;

import java.rmi.RemoteException;

import com.garderen.as.client.exception.ASException;

public class PresentationFormat {
    private String displayName;

    public String getDisplayName() throws ASException, RemoteException {
        return displayName;
    }
}
