/*
 * Prepares the content type workspace. The shared facet logic fills the data map from the type
 * named by the request's id attribute. When that yields a non-empty display name, the type is
 * recorded in the user's recent content preferences before the content type template is selected.
 */
package com.garderen.ui.vcm.action.workspace;

import com.garderen.ui.api.preference.PreferencesFactory;
import com.garderen.ui.api.preference.WorkspacePreferences;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.response.template.TemplateResponse;
import com.garderen.ui.util.StringUtil;

import java.util.Map;

public class ContentWorkspaceAction extends FacetAction
{

    public ContentWorkspaceAction()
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
            log.debug("Handling content workspace request");
        String xmlName = (String)request.getAttribute("id");
        populateFacets(request, data);
        // An empty name means no id was given or no type was found, so nothing is recorded. A
        // failure to save preferences is only logged, so the page still renders.
        if(!StringUtil.isEmpty(data.get("com.garderen.ui.vcm.action.workspace.content.name")))
            try
            {
                WorkspacePreferences pref = (WorkspacePreferences)(Object)PreferencesFactory.getPreferences(request.getService(), "Workspace");
                pref.addRecentContent(xmlName, true);
            }
            catch(UIException ex)
            {
                if(log.isErrorEnabled())
                    log.error("Unable to save recent content to preferences ", ex);
            }
        TemplateResponse.prepareData(data, "vcm-contenttype-workspace");
    }

    public static final String WORKSPACE_TEMPLATE = "vcm-contenttype-workspace";
}
