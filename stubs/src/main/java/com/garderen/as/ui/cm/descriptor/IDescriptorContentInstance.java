/*
 * Stand-in for the content server's descriptor support (com.garderen.as.ui.cm.descriptor.IDescriptorContentInstance):
 * a content instance that describes another object through its key attribute. The host program can't be
 * had here.
 */
package com.garderen.as.ui.cm.descriptor;

import com.garderen.as.client.exception.ASException;

public interface IDescriptorContentInstance {
    /** The name of the attribute that holds the id of the described object. */
    String getKeyAttributeName() throws ASException;
}
