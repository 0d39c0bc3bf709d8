package com.garderen.ui.api.action;

import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.logic.ExternalContentLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;

import java.util.List;
import java.util.Map;

/**
 * This class is an action for various methods associated with external content action.
 */
public class ExternalContentAction extends AbstractVcmAction
{

    protected String getLoggingContext()
    {
        return "vcm.api.externalcontent";
    }

    /**
     * This method implements the "listproviders" action. The action signature is
     * externalcontent/listproviders.action. This method lists the external content providers
     * as paged data.
     *
     * Only paging information can be passed into this method.
     *
     * @param request the request object
     * @param method the Method object
     * @param data the data for this request.
     * @throws UIException if there is any error.
     */
    public void listproviders(Request request, Method method, Map<String, Object> data) throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling External Content Provider list request");
        }

        ExternalContentLogic logic = (ExternalContentLogic) LogicFactory.getLogic(ExternalContentLogic.class, request);
        PagingData pagingData = PagingData.getPagingData(request);
        List<Map<String, Object>> items = logic.listProviders(pagingData);
        // "ids" holds the full item maps, not just ids. prepareData runs after these puts, so any
        // entry it writes under the same keys replaces them.
        data.put("ids", items);
        // "total" is a String here, the size of the list the logic returned for this page request.
        data.put("total", String.valueOf(items.size()));
        pagingData.prepareData(items, data);
    }

    /**
     * This method implements the "listtypes" action. The action signature is
     * externalcontent/listtypes.action. This method returns in the "ids" entry the content types
     * for the provider specified in the "name" attribute of the request.
     *
     * @param request the request object
     * @param method the Method object
     * @param data the data for this request.
     * @throws UIException if there is any error.
     */
    public void listtypes(Request request, Method method, Map<String, Object> data) throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling External Content Provider type request");
        }

        ExternalContentLogic logic = (ExternalContentLogic) LogicFactory.getLogic(ExternalContentLogic.class, request);
        String name = (String) request.getAttribute("name");
        // Returns plain type names with no paging. "total" is again given as a String.
        List<String> types = logic.listTypes(name);
        data.put("ids", types);
        data.put("total", String.valueOf(types.size()));
    }

    /**
     * This method implements the "listitems" action. The action signature is
     * externalcontent/listitems.action. This method lists as paged data the items relative to
     * the external node id specified in the "id" attribute of the request.
     *
     * @param request the request object
     * @param method the Method object
     * @param data the data for this request.
     * @throws UIException if there is any error.
     */
    public void listitems(Request request, Method method, Map<String, Object> data) throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling Activity list request");
        }

        ExternalContentLogic logic = (ExternalContentLogic) LogicFactory.getLogic(ExternalContentLogic.class, request);
        // The "id" attribute is the external node id that the items are listed relative to.
        String nodeId = (String) request.getAttribute("id");
        PagingData pagingData = PagingData.getPagingData(request);
        // Same data layout as listproviders: the items under "ids", a String "total", then the
        // paging entries.
        List<Map<String, Object>> items = logic.listItems(nodeId, pagingData);
        data.put("ids", items);
        data.put("total", String.valueOf(items.size()));
        pagingData.prepareData(items, data);
    }
}
