/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ref.ExtensibleApplicationObjectRef):
 * the host program can't be had here. A reference to an application object by its id.
 */
package com.garderen.as.client.common.ref;

import java.io.Serializable;

public class ExtensibleApplicationObjectRef implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;

    public ExtensibleApplicationObjectRef() {
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return id;
    }
}
