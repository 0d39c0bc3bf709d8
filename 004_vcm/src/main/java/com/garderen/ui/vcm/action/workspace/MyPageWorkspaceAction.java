/*
 * Serves two pages of the MyPage workspace. The default method reads a localized name and
 * description from the workspace resource bundle, stores them with an empty core workspace id, and
 * selects the MyPage workspace template. The welcome page method adds no data of its own and only
 * selects the welcome page template. SiteWorkspaceAction also calls the default method directly
 * when the user lacks read access to a site.
 */
package com.garderen.ui.vcm.action.workspace;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.AbstractAction;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.response.template.TemplateResponse;
import com.garderen.ui.util.ResourceUtil;

import java.util.Map;

public class MyPageWorkspaceAction extends AbstractAction
{

    public MyPageWorkspaceAction()
    {
    }

    protected String getLoggingContext()
    {
        return "vcm.ui.workspace";
    }

    public void defaultMethod(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if(log.isDebugEnabled())
            log.debug("Handling MyPage workspace request");
        String name = ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", request.getLocale(), "mypage.name");
        String description = ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", request.getLocale(), "mypage.description");
        data.put("com.garderen.ui.core.workspace.id", "");
        data.put("com.garderen.ui.core.workspace.name", name);
        data.put("com.garderen.ui.vcm.action.workspace.mypage.description", description);
        TemplateResponse.prepareData(data, "vcm-mypage-workspace");
    }

    /**
     * Only the template selection is added to the map, so the welcome page template gets nothing
     * beyond what the caller already put into it.
     */
    public void loadwelcomepage(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if(log.isDebugEnabled())
            log.debug("Handling Welcome Page request");
        TemplateResponse.prepareData(data, "vcm-mypage-welcomepage");
    }

    public static final String WORKSPACE_TEMPLATE = "vcm-mypage-workspace";
    public static final String NAME_ATTRIBUTE = "com.garderen.ui.vcm.action.workspace.mypage.name";
    public static final String DESCRIPTION_ATTRIBUTE = "com.garderen.ui.vcm.action.workspace.mypage.description";
    public static final String WELCOME_PAGE_TEMPLATE = "vcm-mypage-welcomepage";
}
