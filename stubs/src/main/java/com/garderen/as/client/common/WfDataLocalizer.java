/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.WfDataLocalizer): the
 * localized names of workflow definitions and their parameters. The host program can't be had here.
 * The server holds no translations of workflow data, so every locale gets the names as defined.
 */
package com.garderen.as.client.common;

import java.rmi.RemoteException;
import java.util.Locale;

import com.garderen.cms.client.common.CMSException;
import com.garderen.util.VgnException;

public class WfDataLocalizer {
    public static String getLocalizedWfDefinitionName(Locale locale, String name) throws VgnException, RemoteException {
        return name;
    }

    public static String getLocalizedWfDefinitionParamDescription(Locale locale, String wfName, String paramName,
        String description) throws CMSException, RemoteException {
        return description;
    }

    public static String getLocalizedWfDefinitionParamName(Locale locale, String wfName, String paramName)
        throws CMSException, RemoteException {
        return paramName;
    }
}
