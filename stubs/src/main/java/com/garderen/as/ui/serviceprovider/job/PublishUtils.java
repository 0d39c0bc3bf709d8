/*
 * Stand-in for the content server's publishing console helpers
 * (com.garderen.as.ui.serviceprovider.job.PublishUtils). The host program can't be had here.
 */
package com.garderen.as.ui.serviceprovider.job;

import java.rmi.RemoteException;

import com.garderen.as.client.exception.ASException;

public class PublishUtils {
    /** The id of the stage of that name: the server's stage ids are the stage names. */
    public static String getStageId(String stageName) throws ASException, RemoteException {
        return stageName;
    }
}
