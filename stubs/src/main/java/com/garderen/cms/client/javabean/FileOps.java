/*
 * Stand-in for the content server's client API (com.garderen.cms.client.javabean.FileOps): submits a
 * workflow definition file in chunks (to a new definition described by a bundle, or to an existing one by
 * id) and downloads a definition's file in chunks. The host program can't be had here.
 */
package com.garderen.cms.client.javabean;

import java.io.ByteArrayOutputStream;
import java.rmi.RemoteException;
import java.util.Arrays;

import javax.ejb.RemoveException;

import org.json.JSONObject;

import com.garderen.as.server.persist.Repository;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfDefinitionBundle;
import com.garderen.cms.client.common.WfId;
import com.garderen.util.VgnException;

public class FileOps {
    private WfDefinitionBundle newDefinition;
    private String definitionId;
    private ByteArrayOutputStream submitted;
    private byte[] download;
    private int downloaded;

    public byte[] continueFileDownload(int max) throws VgnException, RemoteException {
        if (download == null) {
            throw new VgnException("No file download was started");
        }
        int end = Math.min(download.length, downloaded + max);
        byte[] chunk = Arrays.copyOfRange(download, downloaded, end);
        downloaded = end;
        return chunk;
    }

    public void continueFileSubmit(byte[] chunk) throws VgnException, RemoteException, RemoveException {
        if (submitted == null) {
            throw new VgnException("No file submit was started");
        }
        submitted.write(chunk, 0, chunk.length);
    }

    public void finishFileDownload() throws VgnException, RemoteException {
        download = null;
    }

    /** Stores the submitted file with its definition, creating the definition first when none was named. */
    public FileItem finishFileSubmit() throws VgnException, RemoteException, RemoveException {
        if (submitted == null) {
            throw new VgnException("No file submit was started");
        }
        WfDefinition definition;
        if (definitionId != null) {
            definition = WfDefinition.find(definitionId);
            if (definition == null) {
                throw new VgnException("No workflow definition " + definitionId);
            }
        } else {
            String path = newDefinition.getProjectPath();
            if (path == null || WfDefinition.findByPath(path) != null) {
                throw new VgnException("Cannot create a workflow definition at " + path);
            }
            JSONObject data = new JSONObject().put("name", path.substring(path.lastIndexOf('/') + 1))
                    .put("projectPath", path).put("description", newDefinition.getLastModComment())
                    .put("creator", Repository.getCurrentUser());
            String id = Repository.newId("WFDF");
            definition = new WfDefinition(id, data, false);
            Repository.put(id, definition);
        }
        definition.setFile(submitted.toByteArray());
        remove();
        return new FileItem(new ObjectId(definition.getId().getId()));
    }

    public void remove() throws VgnException, RemoteException {
        newDefinition = null;
        definitionId = null;
        submitted = null;
        download = null;
    }

    /** Starts reading the definition's file; returns its size in bytes. */
    public long startFileDownload(WfId id) throws VgnException, RemoteException {
        WfDefinition definition = WfDefinition.find(id.getId());
        if (definition == null) {
            throw new VgnException("No workflow definition " + id);
        }
        download = definition.file();
        downloaded = 0;
        return download.length;
    }

    public void startFileSubmit(WfDefinitionBundle bundle) throws VgnException, RemoteException, RemoveException {
        remove();
        newDefinition = bundle;
        submitted = new ByteArrayOutputStream();
    }

    public void startFileSubmitWithId(ObjectId id) throws VgnException, RemoteException, RemoveException {
        remove();
        definitionId = id.getId();
        submitted = new ByteArrayOutputStream();
    }
}
