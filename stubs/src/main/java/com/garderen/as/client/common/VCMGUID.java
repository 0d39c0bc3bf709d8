/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.VCMGUID): the host program can't be had here.
 * The content-management id of an object (e.g. a workflow definition), held as text.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

public class VCMGUID {

    private String guid;

    public VCMGUID(String guid) throws ApplicationException, AuthorizationException, ValidationException {
        if (guid == null || guid.trim().length() == 0) {
            throw new ValidationException("A GUID must not be empty");
        }
        this.guid = guid.trim();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VCMGUID && String.valueOf(guid).equals(String.valueOf(((VCMGUID) o).guid));
    }

    @Override
    public int hashCode() {
        return String.valueOf(guid).hashCode();
    }

    @Override
    public String toString() {
        return guid;
    }
}
