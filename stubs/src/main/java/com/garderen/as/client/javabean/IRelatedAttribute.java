/*
 * Stand-in for the content server's client API (com.garderen.as.client.javabean.IRelatedAttribute): the host
 * program can't be had here. Something holding rows of related attribute values, by relation name.
 */
package com.garderen.as.client.javabean;

import com.garderen.as.client.exception.ApplicationException;

public interface IRelatedAttribute {
    String[] getRelationNames() throws ApplicationException;

    AttributedObject[] getRelations(String relation) throws ApplicationException;

    Object setRelations(String relation, AttributedObject[] rows) throws ApplicationException;
}
