/*
 * Provides a static helper that ContentWorkspaceAction calls to describe one object type. It
 * resolves the type named by the request's id attribute through the object type logic. It derives
 * the type's id, display name and description, and collects its summary attributes and facet
 * renderers. All of these are written into the caller's data map under content-specific keys and
 * the core workspace keys.
 */
package com.garderen.ui.vcm.action.workspace;

import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.ui.api.logic.ObjectTypeLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.AbstractAction;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.ResourceUtil;
import com.garderen.ui.util.StringUtil;
import com.garderen.ui.vcm.facet.renderer.FacetRenderer;
import com.garderen.ui.vcm.util.AttributeUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class FacetAction extends AbstractAction
{

    public FacetAction()
    {
    }

    protected static void populateFacets(Request request, Map<String, Object> data)
        throws UIException
    {
        String xmlName = (String)request.getAttribute("id");
        // Every value starts empty so that all the map keys are written, even when the id is
        // missing or no type is found.
        String id = "";
        String dispName = "";
        String description = "";
        List<Map<String, Object>> summaryAttrs = new ArrayList();
        // A LinkedHashMap keeps the renderers in the order they are added.
        Map<String, FacetRenderer> facetRenderers = new LinkedHashMap();
        if(!StringUtil.isEmpty(xmlName))
        {
            ObjectTypeLogic logic = (ObjectTypeLogic)LogicFactory.getLogic(com.garderen.ui.api.logic.ObjectTypeLogic.class, request);
            ObjectType objType = logic.getByName(xmlName);
            if(objType != null)
            {
                ObjectTypeData otData = objType.getData();
                // The StaticFile type gets a fixed id and a localized name instead of the values
                // stored on the type.
                if("StaticFile".equals(xmlName))
                {
                    id = "STATICFILE00000000000000000000000000TYPE";
                    dispName = ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", request.getLocale(), "type.staticfile");
                } else
                {
                    id = objType.getContentManagementId().getId();
                    // The display name is HTML-escaped before it is stored, but the description
                    // below is not.
                    dispName = StringUtil.htmlEscape(otData.getDisplayName(request.getLocale()));
                }
                description = otData.getDescription();
                // The two collections are passed in here and later stored in the map as they are,
                // so whatever this call adds to them reaches the template.
                AttributeUtil.processFlaggedUserAttributes(otData, summaryAttrs, facetRenderers, request);
            }
        }
        data.put("com.garderen.ui.vcm.action.workspace.content.id", id);
        data.put("com.garderen.ui.vcm.action.workspace.content.name", dispName);
        data.put("com.garderen.ui.vcm.action.workspace.content.description", description);
        data.put("com.garderen.ui.vcm.action.workspace.content.summaryAttributes", summaryAttrs);
        data.put("com.garderen.ui.vcm.action.workspace.content.rendererMap", facetRenderers);
        data.put("com.garderen.ui.core.workspace.id", id);
        data.put("com.garderen.ui.core.workspace.name", dispName);
        // The raw request id is stored, so this value is null when no id attribute was given.
        data.put("com.garderen.ui.core.workspace.xmlName", xmlName);
    }

    public static final String ATTR_FACET_CONTAINER_SUFFIX = "facetspanel";
    public static final String ID_ATTRIBUTE = "com.garderen.ui.vcm.action.workspace.content.id";
    public static final String NAME_ATTRIBUTE = "com.garderen.ui.vcm.action.workspace.content.name";
    public static final String DESCRIPTION_ATTRIBUTE = "com.garderen.ui.vcm.action.workspace.content.description";
    public static final String SUMMARY_ATTRIBUTES_ATTRIBUTE = "com.garderen.ui.vcm.action.workspace.content.summaryAttributes";
    public static final String RENDERER_MAP_ATTRIBUTE = "com.garderen.ui.vcm.action.workspace.content.rendererMap";
}
