/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.VirtualAttributes): the host program can't be had here.
 * The attributes the server works out for every object (name, status, site, channels, dates,
 * file name and size) rather than storing them as typed-in values.
 */
package com.garderen.as.client.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.garderen.as.client.exception.ASException;

public class VirtualAttributes {

    private static final List<String> XML_NAMES = Arrays.asList(
            "vgnSystemAttrCmsObjectName", "vgnSystemAttrManagedObjectStatus", "vgnSystemAttrParentSite",
            "vgnSystemAttrChannelAssociations", "vgnSystemAttrDates", "vgnSystemAttrStaticFileName",
            "vgnSystemAttrStaticFileSize");

    public static List<String> getAttributeXmlNames() throws ASException {
        return new ArrayList<String>(XML_NAMES);
    }
}
