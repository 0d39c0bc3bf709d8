package com.garderen.ui.vcm.action.wizard;

import com.garderen.ui.api.logic.TaskLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.action.wizard.AbstractWizard;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.response.template.TemplateResponse;
import com.garderen.ui.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * This class is a popup wizard for executing a CM workflow.
 *
 */
public class TaskWizard extends AbstractWizard {
  
  public static final String NAME_ATTRIBUTE = "vcm-wizard-task-name";
  public static final String TIMEOUT_ATTRIBUTE =  "vcm-wizard-task-timeout";
  public static final String PRIORITY_ATTRIBUTE = "vcm-wizard-task-priority";
  /**
   * Despite its name, this is the data key under which prepare stores the map of workflow inputs.
   */
  public static final String INPUT_VALUES_PREFIX = ".vui.wizard.input.data";

  public static final int SELECT_WORKFLOW_STEP = 1;
  public static final int WORKFLOW_INPUTS_STEP = 2;
  public static final int FINISH_STEP = 3;

  protected static final String START_WORKFLOW_TEMPLATE = "vcm-wizard-task";
  
  /**
   * {@inheritDoc}
   */
  protected String getResourceBaseName() {
    return "com.garderen.ui.vcm.l10n.WizardResource";
  }
  
  /**
   * Steps 1 and 2 only record the step, and step 3 finishes the wizard. Every step then loads the
   * task named by "id" and renders the template.
   */
  public void process(Request request, Method method, Map<String, Object> data)
      throws UIException {
    prepare(request, method, data);
        
    if (!validate(request, method, data)) {
      throw uiException(request.getLocale(), "start.workflow.validation.error", null);
    }
    int nextStep = Integer.parseInt(request.getAttribute("vui.wizard.nextStep"));

    switch (nextStep) {
      case 1:
        data.put("vui.wizard.nextStep", SELECT_WORKFLOW_STEP);
        break;

      case 2:
        data.put("vui.wizard.nextStep", WORKFLOW_INPUTS_STEP);
        break;

      case 3:
        // finish calls prepare again, rebuilding the input map, and marks the wizard closed and
        // finished. The template below is still prepared afterwards.
        finish(request, method, data);
        break;

      default:
        break;
    }
    final TaskLogic logic = (TaskLogic) LogicFactory.getLogic(TaskLogic.class, request);
    String id = request.getAttribute("id");
    // This check runs after the step switch, so a step-3 request without "id" has already been
    // marked finished when the exception is thrown.
    if(StringUtil.isEmpty(id)) 
      throw uiException(request.getLocale(), "start.workflow.validation.error", null);
    Map<String, Object> item = logic.load(id);
    data.put("item",item);
    TemplateResponse.prepareData(data, START_WORKFLOW_TEMPLATE);
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void prepare(Request request, Method method, Map<String, Object> data) throws UIException {
    // The input map is added on top of whatever the base prepare puts into data.
    super.prepare(request, method, data);
    
    Map<String, String> attributes = request.getAttributes();
    Map<String, String> values = new HashMap<String, String>();
    for(String key : attributes.keySet()) {
      if(key.startsWith("vui-vcm-api-workflow-input-")) {
        // The prefix is stripped from each key, e.g. "vui-vcm-api-workflow-input-comment" becomes
        // "comment". The prefix holds no regex metacharacters, so replaceFirst removes just the
        // leading match.
        values.put(key.replaceFirst("vui-vcm-api-workflow-input-", ""), attributes.get(key));
      }
    }
    data.put(INPUT_VALUES_PREFIX, values);
  }

  /**
   * Called when a user cancels the wizard.
   * 
   * @param request the {@link Request} associated with this method
   * @param method the active {@link Method}
   * @param data a {@link Map}
   * @throws UIException if a problem occurs that needs to be displayed to the
   *           user
   */
  public void cancel(Request request, Method method, Map<String, Object> data)
      throws UIException {
    prepare(request, method, data);
    setClose(true, data);
  }

  /**
   * Called when a user finishes the wizard.
   * 
   * @param request the {@link Request} associated with this method
   * @param method the active {@link Method}
   * @param data a {@link Map}
   * @throws UIException if a problem occurs that needs to be displayed to the
   *           user
   */
  public void finish(Request request, Method method, Map<String, Object> data)
      throws UIException {
    prepare(request, method, data);
    if (!validate(request, method, data))
      throw uiException(request.getLocale(), "start.workflow.validation.error", null);
    
    setClose(true, data);
    setFinished(true, data);
  }

  protected boolean validate(Request request, Method method,
      Map<String, Object> data) throws UIException {
    // This always reports valid, so the validation errors in process and finish are not raised.
    boolean valid = true;
    return valid;
  }
}
