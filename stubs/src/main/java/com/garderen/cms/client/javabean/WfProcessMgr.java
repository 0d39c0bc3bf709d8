/*
 * Stand-in for the content server's client API (com.garderen.cms.client.javabean.WfProcessMgr): the
 * process manager of a registered workflow definition: creates its processes and describes its input and
 * output parameters. The host program can't be had here.
 */
package com.garderen.cms.client.javabean;

import java.rmi.RemoteException;
import java.util.Map;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.util.VgnException;

public class WfProcessMgr {
    private final WfDefinition definition;

    WfProcessMgr(WfDefinition definition) {
        this.definition = definition;
    }

    /** A new, not yet started process of the definition. */
    public WfProcess createProcess(Object requester, Map<String, Object> inputs, Object observer) throws CMSException,
            RemoteException {
        if (definition.processMgr() == null) {
            throw new CMSException("Workflow definition " + definition.getId() + " is not registered");
        }
        return new WfProcess(definition.getId().getId());
    }

    public WfDefinition getDefinition() throws VgnException, RemoteException {
        return definition;
    }

    public IProcessDataInfo getDefinitionInputProcessDataInfo() throws CMSException, RemoteException {
        return new ProcessDataInfo(definition.data().optJSONArray("inputs"));
    }

    public IProcessDataInfo getOutputProcessDataInfo() throws CMSException, RemoteException {
        return new ProcessDataInfo(definition.data().optJSONArray("outputs"));
    }
}
