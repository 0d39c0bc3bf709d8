/*
 * Stand-in for the management console's background helpers
 * (com.garderen.as.ui.serviceprovider.managedobject.be.BEUtils). The host program can't be had here.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be;

import java.rmi.RemoteException;

import com.garderen.as.client.exception.ASException;
import com.garderen.ext.templating.util.SysUtil;

public class BEUtils {
    /** Templating is installed when the server's presentation services are configured. */
    public static boolean isTemplatingInstalled() throws ASException, RemoteException {
        return SysUtil.isCPSConfigured();
    }
}
