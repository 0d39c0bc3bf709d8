/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.be.util.ILogicalPathAssigner):
 * the host program can't be had here. Implemented by the classes a site clone uses to place the cloned
 * objects in folders.
 */
package com.garderen.as.client.common.be.util;

public interface ILogicalPathAssigner {
}
