package com.garderen.ui.api.action;

import com.garderen.ui.api.logic.ObjectTypeLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;

import java.util.Map;

/**
 * RequestHandler for ObjectType ACM.  Handles dispatching per specified request method.
 */
public class ObjectTypeAction
    extends AbstractVcmAction
{
    public static final String ACTION_KEY = "objecttype";

    protected String getLoggingContext()
    {
        return "vcm.api.objecttype";
    }

    /**
     * Loads the specified object type
     * 
     * @param request the request providing access to field values and
     *            related elements.
     * @param method the method from which this request was called.
     * @param data map to place the results in.
     * @throws UIException if a problem is encountered while processing the
     *             method.
     */
    public void load(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling file object type load request");
        }
        String id = request.getAttribute("id");
        ObjectTypeLogic logic = (ObjectTypeLogic)LogicFactory.getLogic(ObjectTypeLogic.class, request);
        Map<String, Object> objectType = logic.load(id);
        data.put("item", objectType);
    }

    /**
     * Finds the number of object instances  
     * 
     * @param request the request providing access to field values and
     *            related elements.
     * @param method the method from which this request was called.
     * @param data map to place the results in.
     * @throws UIException if a problem is encountered while processing the
     *             method.
     */
    public void findobjectcount(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling count of object type instances");
        }
        
        ObjectTypeLogic logic = (ObjectTypeLogic)LogicFactory.getLogic(ObjectTypeLogic.class, request);
        String id = request.getAttribute("id");
        int count = logic.findObjectCount(id);
        data.put("count", count);
    }
}
