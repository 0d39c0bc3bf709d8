package com.garderen.ui.api.action;

import com.garderen.ui.api.logic.ActivityLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;

import java.util.List;
import java.util.Map;

/**
 * Action class responsible for handling Activity item requests.
 */
public class ActivityAction extends AbstractVcmAction {
  
  /**
   * {@inheritDoc}
   */
  @Override
  protected String getLoggingContext() {
    return "vcm.api.activity";
  }
  
  /**
   * Handle requests to list Activity objects.
   * 
   * @param request the current Request
   * @param method the Method
   * @param data response data associated with the resulting View
   * @throws UIException if an error prevents processing of the request
   */
  public void list(Request request, Method method, Map<String, Object> data) throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Handling Activity list request");
    }
    ActivityLogic logic = LogicFactory.getLogic(ActivityLogic.class, request);
    List<Map<String, Object>> Activities = logic.list();
    data.put("items", Activities);
    data.put("total", String.valueOf(Activities.size()));
  }
  
  /**
   * Handle requests to view a Activity instance.
   * 
   * @param request the current Request
   * @param method the Method
   * @param data response data associated with the resulting View
   * @throws UIException if an error prevents processing of the request
   */
  public void detail(Request request, Method method, Map<String, Object> data) throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Handling Activity detail request");
    }
    ActivityLogic logic = LogicFactory.getLogic(ActivityLogic.class, request);
    String id = request.getAttribute("id");
    Map<String, Object> Activity = logic.detail(id);
    data.put("item", Activity);
  }
}
