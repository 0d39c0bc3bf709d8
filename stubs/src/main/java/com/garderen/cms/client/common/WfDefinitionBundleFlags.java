/*
 * Stand-in for the content server's client API (com.garderen.cms.client.common.WfDefinitionBundleFlags):
 * which fields a workflow definition bundle is to carry. The host program can't be had here.
 */
package com.garderen.cms.client.common;

import java.rmi.RemoteException;
import java.util.HashSet;
import java.util.Set;

import com.garderen.util.VgnException;

public class WfDefinitionBundleFlags {
    private final Set<String> fields = new HashSet<String>();

    public WfDefinitionBundleFlags() {
    }

    public void setCreator() throws VgnException, RemoteException {
        fields.add("creator");
    }

    public void setEditorStyle() {
        fields.add("editorStyle");
    }

    public void setId() throws VgnException, RemoteException {
        fields.add("id");
    }

    public void setName() {
        fields.add("name");
    }

    public void setProjectPath() throws VgnException, RemoteException {
        fields.add("projectPath");
    }

    /** Whether the field was asked for (read by the workflow definition that fills the bundle). */
    public boolean has(String field) {
        return fields.contains(field);
    }
}
