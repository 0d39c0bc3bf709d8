/*
 * Prepares the site workspace for the site named by the request's id attribute, which may be
 * either a GUID or a site name. The site is loaded through the site logic, and the user's read
 * capability on it is checked through the authorization client. On success, the site is added to
 * the user's recent sites. Its id, escaped name, description and URL are then written into the
 * data map, and the site template is selected. Users without read access are handed to the MyPage
 * workspace action instead, which fills the same map.
 */
package com.garderen.ui.vcm.action.workspace;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.javabean.Authorization;
import com.garderen.authz.client.Capability;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.action.AbstractVcmAction;
import com.garderen.ui.api.logic.SiteLogic;
import com.garderen.ui.api.preference.PreferencesFactory;
import com.garderen.ui.api.preference.WorkspacePreferences;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.response.template.TemplateResponse;
import com.garderen.ui.util.StringUtil;
import com.garderen.util.GUID;

import java.util.Map;

public class SiteWorkspaceAction extends AbstractVcmAction
{

    public SiteWorkspaceAction()
    {
    }

    protected String getLoggingContext()
    {
        return "vcm.ui.workspace";
    }

    public void defaultMethod(Request request, com.garderen.ui.core.action.Method method, Map<String, Object> data)
        throws UIException
    {
        if(log.isDebugEnabled())
            log.debug("Handling site workspace request");
        String id = (String)request.getAttribute("id");
        String name = "";
        String description = "";
        String url = "";
        // The preferences are fetched before the id check, so they are obtained even when no site
        // is requested.
        WorkspacePreferences pref = (WorkspacePreferences)(Object)PreferencesFactory.getPreferences(request.getService(), "Workspace");
        if(null != id && id.length() > 0)
        {
            SiteLogic logic = (SiteLogic)LogicFactory.getLogic(com.garderen.ui.api.logic.SiteLogic.class, request);
            Map site = null;
            // An id that is a valid GUID is loaded by id, and any other string is loaded by name;
            // both lookups use the system load type.
            if(GUID.isValid(id))
                site = logic.load(id, com.garderen.ui.api.QueryData.LoadType.SYSTEM);
            else
                site = logic.loadByName(id, com.garderen.ui.api.QueryData.LoadType.SYSTEM);
            if(null != site)
            {
                ManagedObjectVCMRef ref = (ManagedObjectVCMRef)site.get("contentManagementId");
                // Only the single SITE_READ capability in the VCM area is checked, against the
                // site's content management reference.
                Capability siteReadCap = new Capability("VCM", "SITE_READ");
                Capability capArray[] = {
                    siteReadCap
                };
                try
                {
                    // Users without read access to the site get the MyPage workspace instead
                    if(!Authorization.isAuthorized(new ManagedObjectVCMRef[] {
                        ref
                    }, capArray))
                    {
                        MyPageWorkspaceAction action = new MyPageWorkspaceAction();
                        action.defaultMethod(request, method, data);
                        // Returning here skips the site data and template, leaving the MyPage data
                        // and template in the map.
                        return;
                    }
                }
                catch(AuthorizationException aex)
                {
                    if(log.isErrorEnabled())
                        log.error("Error checking for site authorization", aex);
                    // Authorization and application failures are both logged and rethrown as UI
                    // exceptions with different message keys, so the site page is not rendered.
                    throw uiException(request.getLocale(), "workspace.authorization.error", aex);
                }
                catch(ApplicationException aex)
                {
                    if(log.isErrorEnabled())
                        log.error("Error checking for site authorization", aex);
                    throw uiException(request.getLocale(), "workspace.application.error", aex);
                }
                // The workspace id becomes the site's content management id, replacing the name or
                // GUID that came in.
                id = ref.getId();
                name = (String)site.get("name");
                try
                {
                    // The unescaped name is saved to preferences, and escaping happens only
                    // afterwards for display. A save failure is logged and ignored.
                    pref.addRecentSite(name, true);
                }
                catch(UIException ex)
                {
                    if(log.isErrorEnabled())
                        log.error("Unable to save recent site to preferences", ex);
                }
                name = StringUtil.htmlEscape(name);
                description = (String)site.get("description");
                url = (String)site.get("siteURL");
            } else
            {
                // An unknown site clears the id, so the template sees an empty site.
                id = "";
            }
        }
        // With no id attribute, id is still null at this point, while name, description and URL
        // are empty strings.
        data.put("com.garderen.ui.vcm.action.workspace.site.id", id);
        data.put("com.garderen.ui.vcm.action.workspace.site.name", name);
        data.put("com.garderen.ui.vcm.action.workspace.site.description", description);
        data.put("com.garderen.ui.vcm.action.workspace.site.url", url);
        data.put("com.garderen.ui.core.workspace.id", id);
        data.put("com.garderen.ui.core.workspace.name", name);
        TemplateResponse.prepareData(data, "vcm-site-workspace");
    }

    public static final String WORKSPACE_TEMPLATE = "vcm-site-workspace";
    public static final String ID_ATTRIBUTE = "com.garderen.ui.vcm.action.workspace.site.id";
    public static final String NAME_ATTRIBUTE = "com.garderen.ui.vcm.action.workspace.site.name";
    public static final String DESCRIPTION_ATTRIBUTE = "com.garderen.ui.vcm.action.workspace.site.description";
    public static final String URL_ATTRIBUTE = "com.garderen.ui.vcm.action.workspace.site.url";
}
