/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.AppObjectId): the host program can't be had here.
 * The id of an application object: 40 hex digits.
 */
package com.garderen.as.client.common;

import java.util.concurrent.atomic.AtomicLong;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

public class AppObjectId {

    /** Ids made here grow with each call, so sorting by id keeps the order they were made in. */
    private static final AtomicLong NEXT = new AtomicLong(System.currentTimeMillis() << 16);

    private String id;

    public AppObjectId(String id) throws ValidationException {
        if (id == null || id.trim().length() == 0) {
            throw new ValidationException("An application object id must not be empty");
        }
        this.id = id.trim();
    }

    /** A new id, never handed out before in this server. */
    public static AppObjectId generateNew() throws ApplicationException, AuthorizationException, ValidationException {
        return new AppObjectId(nextId());
    }

    /** The text of a new id (40 hex digits, ascending). */
    static String nextId() {
        return String.format("%040x", NEXT.incrementAndGet());
    }

    public String getId() throws ApplicationException {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AppObjectId && String.valueOf(id).equals(String.valueOf(((AppObjectId) o).id));
    }

    @Override
    public int hashCode() {
        return String.valueOf(id).hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
