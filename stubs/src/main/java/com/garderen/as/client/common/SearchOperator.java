/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.SearchOperator): how a
 * filter joins the others of its filter set (the host program can't be had here).
 */
package com.garderen.as.client.common;

public class SearchOperator {

    public static final String AND = "AND";
}
