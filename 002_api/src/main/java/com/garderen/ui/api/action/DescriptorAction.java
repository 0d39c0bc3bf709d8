package com.garderen.ui.api.action;

import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.logic.DescriptorLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;

import java.util.List;
import java.util.Map;

/**
 * Action for descriptors: paged listing, lookup of one descriptor, and raw attribute values.
 */
public class DescriptorAction extends AbstractVcmAction
{

    /**
     * This method implements the "list" method for the descriptor action. It lists the descriptors
     * as paged data.
     *
     * @param request the request object
     * @param method the method object
     * @param data the data for this request.
     * @throws UIException if there is any error.
     */
    public void list(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling descriptor list request");
        }

        QueryData queryData = QueryData.getQueryData(request);
        PagingData pagingData = PagingData.getPagingData(request);

        DescriptorLogic logic = (DescriptorLogic) LogicFactory.getLogic(DescriptorLogic.class, request);
        List<Map<String, Object>> descriptors = logic.list(queryData, pagingData);
        pagingData.prepareData(descriptors, data);

    }
    /**
     * This method implements the "get" method for the descriptor action. It returns the descriptor
     * of a given object in the "item" entry.
     *
     * @param request the request object
     * @param method the method object
     * @param data the data for this request.
     * @throws UIException if there is any error.
     */
    public void get(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        // All four attributes are passed to the logic as they are, and any of them may be null.
        // "descriptorTypeId" is the one passed as otId.
        String describedId = (String) request.getAttribute("describedId");
        String descriptorAttribute = (String) request.getAttribute("descriptorAttribute");
        String descriptorProperty = (String) request.getAttribute("descriptorProperty");
        String otId = (String) request.getAttribute("descriptorTypeId");
        DescriptorLogic logic = (DescriptorLogic) LogicFactory.getLogic(DescriptorLogic.class, request);
        Map<String, Object> descriptor = logic.get(describedId, descriptorAttribute, descriptorProperty, otId);
        data.put("item", descriptor);
    }

    /**
     * Returns the raw value of a descriptor attribute in the "ucContent" entry.
     */
    public void getrawvalue(Request request, Method method, Map<String, Object> data)
    throws UIException
    {
    // Unlike get(), only the described object and attribute are used; no property or type id is
    // passed.
    String describedId = (String) request.getAttribute("describedId");
    String descriptorAttribute = (String) request.getAttribute("descriptorAttribute");
    DescriptorLogic logic = (DescriptorLogic) LogicFactory.getLogic(DescriptorLogic.class, request);
    String descriptor = logic.getRawValue(describedId, descriptorAttribute);
    // The raw value is returned under "ucContent", not under "item".
    data.put("ucContent", descriptor);
    }
}
