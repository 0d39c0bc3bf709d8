/*
 * Fills the request's data map for the category workspace. A localized root category name and
 * description are read from the workspace resource bundle. They are written under
 * category-specific keys, and the name also goes under the core workspace name key. The map is
 * then passed to the template response with the category template name.
 */
package com.garderen.ui.vcm.action.workspace;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.AbstractAction;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.response.template.TemplateResponse;
import com.garderen.ui.util.ResourceUtil;

import java.util.Map;

public class CategoryWorkspaceAction extends AbstractAction
{

    public CategoryWorkspaceAction()
    {
    }

    /**
     * Returns the same context string that the folder, content, site, task and MyPage workspace
     * actions return.
     */
    protected String getLoggingContext()
    {
        return "vcm.ui.workspace";
    }

    public void defaultMethod(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if(log.isDebugEnabled())
            log.debug("Handling category workspace request");
        String name = ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", request.getLocale(), "category.root.name");
        String description = ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", request.getLocale(), "category.description");
        data.put("com.garderen.ui.vcm.action.workspace.category.name", name);
        data.put("com.garderen.ui.vcm.action.workspace.category.description", description);
        // No specific category is selected here, so the core workspace id is empty.
        data.put("com.garderen.ui.core.workspace.id", "");
        data.put("com.garderen.ui.core.workspace.name", name);
        TemplateResponse.prepareData(data, "vcm-category-workspace");
    }

    public static final String WORKSPACE_TEMPLATE = "vcm-category-workspace";
    public static final String NAME_ATTRIBUTE = "com.garderen.ui.vcm.action.workspace.category.name";
    public static final String DESCRIPTION_ATTRIBUTE = "com.garderen.ui.vcm.action.workspace.category.description";
}
