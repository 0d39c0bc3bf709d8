/*
 * Lists workflow program names and details one program's parameters for the UI. list gets the
 * workflow operations from the configuration utility, asks for program names and wraps each as a
 * map with a single name key. detail finds the program info for an id and stores its input and
 * output parameter lists under the keys inputs and outputs. Remote and workflow failures become UI
 * exceptions with list or find failure message keys.
 */
package com.garderen.ui.api.logic.management;

import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.client.javabean.ProgramInfo;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.ui.api.logic.ActivityLogic;
import com.garderen.ui.core.UIException;
import com.garderen.util.VgnException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityLogicImpl extends WfBaseLogic implements ActivityLogic
{
   public List<Map<String, Object>> list()
      throws UIException
   {
      if (log.isDebugEnabled()) {
         log.debug("Getting list of Activities");
      }
      List<Map<String, Object>> Activities = new ArrayList<Map<String, Object>>();

      try {
         WfOps wfOps = ConfigUtil.getWfOps();
         String[] programs = wfOps.getProgramNames(false);
         // A null name array yields an empty list, not an error.
         if (null != programs) {
            for (int i = 0; i < programs.length; i++) {
               Map<String, Object> attributes = new HashMap<String, Object>();
               // For example, names a and b give two maps: name=a and name=b.
               attributes.put("name", programs[i]);
               Activities.add(attributes);
            }
         }
      }
      catch (RemoteException e) {
         throw uiException("activity.list.failure", e);
      }
      catch (VgnException e) {
         throw uiException("activity.list.failure", e);
      }
      return Activities;
   }

   public Map<String, Object> detail(
      String id)
      throws UIException
   {
      if (log.isDebugEnabled()) {
         log.debug("Detailing Activity: " + id);
      }
      Map<String, Object> attributes = new HashMap<String, Object>();
      try {
         ProgramInfo programInfo = findProgramInfo(id);
         // When no program matches the id, the returned map is empty and has neither the inputs
         // nor the outputs key.
         if (null != programInfo) {
            IProcessDataInfo inputInfo = programInfo.getInputs();
            List<Map<String, Object>> inputParams = getParameterInfo(inputInfo);
            attributes.put("inputs", inputParams);
            IProcessDataInfo outputInfo = programInfo.getOutputs();
            List<Map<String, Object>> outputParams = getParameterInfo(outputInfo);
            attributes.put("outputs", outputParams);
         }
      }
      catch (RemoteException e) {
         // The id is passed along with the message key, so the failure names the activity that
         // could not be found.
         throw uiException("activity.find.failure", id, e);
      }
      catch (VgnException e) {
         throw uiException("activity.find.failure", id, e);
      }
      return attributes;
   }

}
