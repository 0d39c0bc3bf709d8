/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.SearchMgmtAttr): names of
 * the system attributes a search can filter on (the host program can't be had here).
 */
package com.garderen.as.client.common;

public class SearchMgmtAttr {

    public static final String LAST_MODIFIER = "vcmSys-modifier";
}
