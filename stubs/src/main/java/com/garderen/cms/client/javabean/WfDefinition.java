/*
 * Stand-in for the content server's client API (com.garderen.cms.client.javabean.WfDefinition): a workflow
 * definition kept in the repository: its name, folder path, creator, editor style, input and output
 * parameters and activities (each run by a role, or by an activity program), and the definition file
 * (XPDL) submitted for it. Definitions in the "workflowDefinitions" section of the server data are loaded
 * once; registering (importing) a definition reads its file and gives it a process manager. The host
 * program can't be had here.
 */
package com.garderen.cms.client.javabean;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.RemoveException;

import org.json.JSONArray;
import org.json.JSONObject;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.server.persist.Repository;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfDefinitionBundle;
import com.garderen.cms.client.common.WfDefinitionBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfState;
import com.garderen.util.VgnException;

public class WfDefinition {
    public static final String TYPE = "WorkflowDefinition";

    private static boolean loaded;

    private final String id;
    private final JSONObject data;
    private byte[] file;
    private boolean registered;

    WfDefinition(String id, JSONObject data, boolean registered) {
        this.id = id;
        this.data = data;
        this.registered = registered;
    }

    /** The bundle with the definition's id, name and, when asked for, the ACL of the folder it is in. */
    public WfDefinitionBundle getBundle(CMSObjectBundleFlags flags) throws CMSException, RemoteException {
        AccessControlList acl = null;
        if (flags.hasAcl()) {
            try {
                Project folder = folder();
                acl = folder == null ? null : folder.getProjectData().getAcl();
                if (acl == null) {
                    acl = new AccessControlList();
                }
            } catch (ASException e) {
                throw new CMSException("Cannot read the ACL of workflow definition " + id, e);
            }
        }
        return new WfDefinitionBundle(new ObjectId(id), name(), null, null, null, acl);
    }

    public WfDefinitionBundle getBundle(WfDefinitionBundleFlags flags) throws CMSException, RemoteException {
        return new WfDefinitionBundle(has(flags, "id") ? new ObjectId(id) : null, has(flags, "name") ? name() : null,
                has(flags, "creator") ? data.optString("creator", null) : null,
                has(flags, "projectPath") ? projectPath() : null,
                has(flags, "editorStyle") ? data.optString("editorStyle", null) : null, null);
    }

    public WfId getId() {
        return new WfId(id);
    }

    /** The process manager of a registered definition; null while the definition is not registered. */
    public WfProcessMgr getProcessMgr() throws CMSException, RemoteException {
        return processMgr();
    }

    /** Whether a process of this definition is still open. */
    public boolean hasActiveProcesses(Object states) throws CMSException, RemoteException {
        for (WfProcess process : WfProcess.all()) {
            if (process.definitionId().equals(id) && process.isIn(WfState.OPEN)) {
                return true;
            }
        }
        return false;
    }

    /** Registers the definition: reads the submitted file, if any, into its name, parameters and activities. */
    public void importDefinition(boolean replace) throws CMSException, VgnException, RemoteException, RemoveException {
        if (file != null) {
            Xpdl.read(file, data);
        }
        registered = true;
    }

    public void remove() throws VgnException, RemoteException, RemoveException {
        Repository.remove(id);
    }

    private static boolean has(WfDefinitionBundleFlags flags, String field) {
        return flags == null || flags.has(field);
    }

    WfProcessMgr processMgr() {
        return registered && Repository.get(id) == this ? new WfProcessMgr(this) : null;
    }

    JSONObject data() {
        return data;
    }

    String name() {
        return data.optString("name", null);
    }

    String projectPath() {
        return data.optString("projectPath", null);
    }

    /** The folder the definition is in: the project at the parent of its path. */
    Project folder() throws ApplicationException {
        String path = projectPath();
        int slash = path == null ? -1 : path.lastIndexOf('/');
        return slash > 0 ? Project.findProjectByPath(path.substring(0, slash)) : null;
    }

    /** The submitted file; for a definition that never had one, the file written from what it holds. */
    byte[] file() {
        return file != null ? file : Xpdl.write(data);
    }

    void setFile(byte[] file) {
        this.file = file;
    }

    static synchronized List<WfDefinition> all() {
        if (!loaded) {
            loaded = true;
            JSONArray definitions = Repository.seed().optJSONArray("workflowDefinitions");
            for (int i = 0; definitions != null && i < definitions.length(); i++) {
                JSONObject definition = new JSONObject(definitions.getJSONObject(i).toString());
                String id = definition.getString("id");
                Repository.put(id, new WfDefinition(id, definition, definition.optBoolean("registered")));
            }
        }
        return Repository.all(WfDefinition.class);
    }

    static WfDefinition find(String id) {
        all();
        Object found = Repository.get(id);
        return found instanceof WfDefinition ? (WfDefinition) found : null;
    }

    static WfDefinition findByPath(String path) {
        for (WfDefinition definition : all()) {
            if (path != null && path.equals(definition.projectPath())) {
                return definition;
            }
        }
        return null;
    }
}
