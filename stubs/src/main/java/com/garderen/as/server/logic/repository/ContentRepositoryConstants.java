/*
 * Stand-in for the content server's repository constants
 * (com.garderen.as.server.logic.repository.ContentRepositoryConstants): the criteria a folder listing
 * sorts by. The host program can't be had here.
 */
package com.garderen.as.server.logic.repository;

public class ContentRepositoryConstants {
    public static final String SORT_CRITERION_CREATED = "created";
    public static final String SORT_CRITERION_CREATOR = "creator";
    public static final String SORT_CRITERION_MODIFIED = "modified";
    public static final String SORT_CRITERION_MODIFIER = "modifier";
}
