/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.builder.ChannelBuilder): the
 * host program can't be had here. Builds a copy of a channel under the same parent.
 */
package com.garderen.as.client.common.builder;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.Channel;

public class ChannelBuilder extends ManagedObjectBuilder {
    boolean autoEnlist = true;

    ChannelBuilder(Channel source) {
        super(source);
    }

    /** Whether the copy takes part in automatic publishing. */
    public void setAutoEnlist(boolean autoEnlist) throws ASException {
        this.autoEnlist = autoEnlist;
    }
}
