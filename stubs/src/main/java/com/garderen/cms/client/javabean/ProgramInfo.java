/*
 * Stand-in for the content server's client API (com.garderen.cms.client.javabean.ProgramInfo): the input
 * and output parameters of an activity program. The host program can't be had here.
 */
package com.garderen.cms.client.javabean;

import java.rmi.RemoteException;

import org.json.JSONArray;

import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.util.VgnException;

public class ProgramInfo {
    private final JSONArray inputs;
    private final JSONArray outputs;

    ProgramInfo(JSONArray inputs, JSONArray outputs) {
        this.inputs = inputs;
        this.outputs = outputs;
    }

    public IProcessDataInfo getInputs() throws VgnException, RemoteException {
        return new ProcessDataInfo(inputs);
    }

    public IProcessDataInfo getOutputs() throws VgnException, RemoteException {
        return new ProcessDataInfo(outputs);
    }
}
