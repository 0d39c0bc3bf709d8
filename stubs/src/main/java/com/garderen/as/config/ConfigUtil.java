/*
 * Stand-in for the content server's configuration access (com.garderen.as.config.ConfigUtil). The host
 * program can't be had here. Settings come from system properties (garderen.*) with plain defaults; the
 * server's services (CMS, workflow, authorization) are the stand-in's own.
 */
package com.garderen.as.config;

import java.rmi.RemoteException;

import com.garderen.as.client.exception.ASException;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.VgnException;

public class ConfigUtil {
    private static final CMS CMS_OPS = new CMS();
    private static final WfOps WF_OPS = new WfOps();
    private static final IAuthzOps AUTHZ_OPS = new IAuthzOps() {};

    private static String setting(String name, String defaultValue) {
        return System.getProperty("garderen." + name, defaultValue);
    }

    public static ConfigUtil.ASComponent getASComponent() throws ConfigException {
        return new ASComponent();
    }

    public static IAuthzOps getAuthzOps() throws ConfigException {
        return AUTHZ_OPS;
    }

    public static CMS getCMS() throws VgnException, RemoteException {
        return CMS_OPS;
    }

    public static boolean getDeploymentSuppressAncestors() throws ConfigException {
        return Boolean.parseBoolean(setting("deployment.suppressAncestors", "false"));
    }

    /** The name of the policy for unapproved content (JobConst.getPolicyFromName). */
    public static String getDeploymentUnapprovedContentPolicy() throws ASException, ConfigException {
        return setting("deployment.unapprovedContentPolicy", "moderate");
    }

    public static boolean getDeploymentUnpublishTranslations() throws ConfigException {
        return Boolean.parseBoolean(setting("deployment.unpublishTranslations", "false"));
    }

    /** The body of a configured resource (garderen.resource.TYPE.NAME), or null when there is none. */
    public static String getGenericResourceValue(String type, String name) throws ConfigException {
        return setting("resource." + type + "." + name, null);
    }

    /** The names of the server's deployment stages (garderen.stages, comma separated). */
    public static String[] getStageNames(boolean enabledOnly) throws ConfigException {
        return setting("stages", "Preview,Live").split("\\s*,\\s*");
    }

    public static ConfigUtil.VMCComponent getVMCComponent() throws ConfigException {
        return new VMCComponent();
    }

    public static WfOps getWfOps() throws RemoteException {
        return WF_OPS;
    }

    public static ConfigUtil.WorkflowUIComponent getWorkflowUIComponent() throws ConfigException {
        return new WorkflowUIComponent();
    }

    /** Whether the high performance delivery cache is on (garderen.hpd.enabled). */
    public static boolean isHpdEnabled() throws ConfigException {
        return Boolean.parseBoolean(setting("hpd.enabled", "false"));
    }

    public static class ASComponent {
        /** The server's working directory (garderen.workingDirectory, else the temporary directory). */
        public String getWorkingDirectory() throws ConfigException {
            return setting("workingDirectory", System.getProperty("java.io.tmpdir"));
        }
    }

    public static class VMCComponent {
        public ConfigUtil.WorkflowUIComponent getWorkflowUIComponent() throws ConfigException {
            return new WorkflowUIComponent();
        }
    }

    public static class WorkflowUIComponent {
        /** The page that edits a task (garderen.workflow.taskEditorUri). */
        public String getGlobalTaskEditorUri() throws ConfigException {
            return setting("workflow.taskEditorUri", "/task/editor/default");
        }
    }
}
