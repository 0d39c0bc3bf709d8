/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ref.CompoundReference): the
 * host program can't be had here. A reference attribute value made of one or more ids, given as a string.
 */
package com.garderen.as.client.common.ref;

import java.io.Serializable;

import com.garderen.as.client.exception.ValidationException;

public class CompoundReference implements Serializable {
    private static final long serialVersionUID = 1L;

    private String idString;

    public CompoundReference() throws ValidationException {
    }

    public void setIdString(String idString) throws ValidationException {
        this.idString = idString;
    }

    @Override
    public String toString() {
        return idString;
    }
}
