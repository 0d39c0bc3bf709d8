/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ref.IManagedObjectRef): the
 * host program can't be had here. Common view of the references to a managed object.
 */
package com.garderen.as.client.common.ref;

public interface IManagedObjectRef {
}
