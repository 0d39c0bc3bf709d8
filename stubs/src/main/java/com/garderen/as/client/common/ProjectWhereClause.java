/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ProjectWhereClause): the
 * terms folders can be queried by, those of every content object (the host program can't be had here).
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ASException;

public class ProjectWhereClause extends VCMObjectWhereClause {

    public ProjectWhereClause() throws ASException {
    }
}
