/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ContentTypeDBQuery): a
 * query over the stored content types, not the system object types (the host program can't be had here).
 */
package com.garderen.as.client.common;

import java.util.List;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;

public class ContentTypeDBQuery extends VCMObjectDBQuery {

    public ContentTypeDBQuery() throws ASException, ApplicationException, ValidationException {
    }

    @Override
    List<?> candidates(RequestParameters rp) {
        try {
            return ContentType.findAll().asList();
        } catch (ApplicationException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    public void setWhereClause(ContentTypeWhereClause p0) throws ASException {
        setClause(p0);
    }
}
