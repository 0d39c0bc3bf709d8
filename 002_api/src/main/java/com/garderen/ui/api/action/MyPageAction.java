package com.garderen.ui.api.action;

import com.garderen.ui.api.logic.MyPageLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;

import java.util.List;
import java.util.Map;

/**
 * Class MyPageAction handles the my page requests 
 */
public class MyPageAction
    extends AbstractVcmAction
{
    /**
     * Lists the My Page items.  
     * @param request   the request providing access to field values and related elements. 
     * @param method    the method from which this request was called.
     * @param data      map to place the results in.   
     * @throws UIException if a problem is encountered while processing the method.
     */
    public void list(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if (log.isDebugEnabled())
            log.debug("Handling My Page list request");   
        MyPageLogic logic = (MyPageLogic)LogicFactory.getLogic(MyPageLogic.class, request);
        List<Map<String, Object>>features = logic.list();
        data.put("items", features);
        data.put("total", String.valueOf(features.size()));       
    }
}
