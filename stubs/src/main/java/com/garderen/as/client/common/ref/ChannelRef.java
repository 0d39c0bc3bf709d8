/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ref.ChannelRef): the host
 * program can't be had here. A reference to a channel by its id.
 */
package com.garderen.as.client.common.ref;

import java.rmi.RemoteException;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;

public class ChannelRef extends ManagedObjectRef {
    private static final long serialVersionUID = 1L;

    public ChannelRef(Channel channel) throws ASException {
        super(channel == null || channel.getContentManagementId() == null ? null
                : channel.getContentManagementId().getId());
    }

    protected ChannelRef() {
    }

    public ManagedObjectVCMRef asManagedObjectVCMRef() throws ASException, RemoteException {
        return new ManagedObjectVCMRef(getId());
    }

    public Channel getChannel() throws ASException, RemoteException {
        ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(getId()));
        return mo instanceof Channel ? (Channel) mo : null;
    }
}
