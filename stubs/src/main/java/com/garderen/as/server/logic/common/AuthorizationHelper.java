/*
 * Stand-in for the content server's authorization logic (com.garderen.as.server.logic.common.AuthorizationHelper):
 * the capabilities the server checks for content management. The host program can't be had here.
 */
package com.garderen.as.server.logic.common;

import com.garderen.authz.client.Capability;

public class AuthorizationHelper {
    public static final Capability VCM_ADD = new Capability("VCM", "ADD");
    public static final Capability VCM_MODIFY = new Capability("VCM", "MODIFY");
    public static final Capability VCM_PROJECT_WRITE = new Capability("VCM", "PROJECT_WRITE");
    public static final Capability VCM_VGNEXTCONTENTINSTANCEPAGE_READ = new Capability("VCM", "VGNEXTCONTENTINSTANCEPAGE_READ");
    public static final Capability VCM_VGNEXTCONTENTINSTANCEPAGE_WRITE = new Capability("VCM", "VGNEXTCONTENTINSTANCEPAGE_WRITE");
    public static final Capability VCM_VGNEXTPAGE_READ = new Capability("VCM", "VGNEXTPAGE_READ");
    public static final Capability VCM_VGNEXTPAGE_WRITE = new Capability("VCM", "VGNEXTPAGE_WRITE");
}
