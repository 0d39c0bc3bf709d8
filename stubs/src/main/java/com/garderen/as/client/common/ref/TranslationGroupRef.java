/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ref.TranslationGroupRef): the
 * host program can't be had here. The id of a translation group (the family of translations of an item).
 */
package com.garderen.as.client.common.ref;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.server.persist.Repository;

public class TranslationGroupRef extends ManagedObjectRef {
    private static final long serialVersionUID = 1L;

    public TranslationGroupRef(String id) {
        super(id);
    }

    /** A reference to a new, empty translation group. */
    public static TranslationGroupRef generateNew() throws ASException {
        return new TranslationGroupRef(Repository.newId());
    }
}
