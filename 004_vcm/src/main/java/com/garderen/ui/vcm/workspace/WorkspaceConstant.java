/*
 * Three public string constants holding the workspace names site, content and mypage.
 */
package com.garderen.ui.vcm.workspace;

public class WorkspaceConstant {

    public static final String SITE_WORKSPACE = "site";
    public static final String CONTENT_WORKSPACE = "content";
    public static final String MY_PAGE_WORKSPACE = "mypage";


}
