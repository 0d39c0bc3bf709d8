/*
 * Builds the data for the archive workspace page. It reads a localized name and description from
 * the workspace resource bundle for the request's locale. It stores them in the shared data map
 * under the core workspace keys and an archive-specific description key. It then hands the map to
 * the template response with the archive template name.
 */
package com.garderen.ui.vcm.action.workspace;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.AbstractAction;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.response.template.TemplateResponse;
import com.garderen.ui.util.ResourceUtil;

import java.util.Map;

public class ArchiveWorkspaceAction extends AbstractAction
{

    public ArchiveWorkspaceAction()
    {
    }

    public void defaultMethod(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if(log.isDebugEnabled())
            log.debug("Handling Archive workspace request");
        String name = ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", request.getLocale(), "archive.name");
        String description = ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", request.getLocale(), "archive.description");
        // The archive workspace has no single object behind it, so the core workspace id is set to
        // an empty string.
        data.put("com.garderen.ui.core.workspace.id", "");
        data.put("com.garderen.ui.core.workspace.name", name);
        data.put("com.garderen.ui.vcm.action.workspace.archive.description", description);
        TemplateResponse.prepareData(data, "vcm-archive-workspace");
    }

    public static final String WORKSPACE_TEMPLATE = "vcm-archive-workspace";
    public static final String NAME_ATTRIBUTE = "com.garderen.ui.vcm.action.workspace.archive.name";
    public static final String DESCRIPTION_ATTRIBUTE = "com.garderen.ui.vcm.action.workspace.archive.description";
    public static final String TITLE_ATTRIBUTE = "com.garderen.ui.vcm.action.workspace.archive.grid.title";
}
