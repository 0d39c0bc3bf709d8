/*
 * Fills the request's data map for the folder workspace. A localized root folder name and
 * description come from the workspace resource bundle. They are written under folder-specific
 * keys, and the name also goes under the core workspace name key. The map is then passed to the
 * template response with the folder template name.
 */
package com.garderen.ui.vcm.action.workspace;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.AbstractAction;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.response.template.TemplateResponse;
import com.garderen.ui.util.ResourceUtil;

import java.util.Map;

public class FolderWorkspaceAction extends AbstractAction
{

    public FolderWorkspaceAction()
    {
    }

    /**
     * Returns the same context string used by the other workspace actions that override this
     * method.
     */
    protected String getLoggingContext()
    {
        return "vcm.ui.workspace";
    }

    public void defaultMethod(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if(log.isDebugEnabled())
            log.debug("Handling folder workspace request");
        String name = ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", request.getLocale(), "folder.root.name");
        String description = ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", request.getLocale(), "folder.description");
        data.put("com.garderen.ui.vcm.action.workspace.folder.name", name);
        data.put("com.garderen.ui.vcm.action.workspace.folder.description", description);
        // No specific folder is selected here, so the core workspace id is empty.
        data.put("com.garderen.ui.core.workspace.id", "");
        data.put("com.garderen.ui.core.workspace.name", name);
        TemplateResponse.prepareData(data, "vcm-folder-workspace");
    }

    public static final String WORKSPACE_TEMPLATE = "vcm-folder-workspace";
    public static final String NAME_ATTRIBUTE = "com.garderen.ui.vcm.action.workspace.folder.name";
    public static final String DESCRIPTION_ATTRIBUTE = "com.garderen.ui.vcm.action.workspace.folder.description";
}
