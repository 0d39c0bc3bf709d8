package com.garderen.ui.vcm.action.wizard;

import com.garderen.as.client.common.JobType;
import com.garderen.ui.api.bean.deployment.DeploymentBean;
import com.garderen.ui.api.logic.ChannelLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.response.template.TemplateResponse;
import com.garderen.ui.util.RequestUtil;

import java.util.Map;

/**
 * This class handles the logic for unpublishing content.
 *
 */
public class UnpublishWizard extends PublishWizardBase {
  
  /**
   * Step numbers here start at 0. Steps 2 and 3 are the error-resolve and ready-workflow steps
   * handled in process.
   */
  protected static final int STEP_STANDARD_UNPUBLISH = 0;
  protected static final int STEP_ADVANCED_UNPUBLISH = 1;

  public void process(Request request, Method method, Map<String, Object> data)
      throws UIException {
    prepare(request, method, data);
      
    if (!validate(request, method, data)) 
      throw uiException(request.getLocale(), "publishing.validation.error", null);
    
    DeploymentBean bean = new DeploymentBean(request);
    
 // If site id is not set get the site ids for the given channels
    if(bean.getSiteId() == null || bean.getSiteId().length() == 0) {
      final ChannelLogic channelLogic = (ChannelLogic) LogicFactory.getLogic(ChannelLogic.class, request);
      bean.setSiteId(channelLogic.getSiteId(bean.getChannelId()));
    }
    
    // This runs before the step switch, where isMultiStage(data) decides whether to redirect to
    // the advanced screen.
    setStageInfo(bean, data, request);
    
    if(bean.isValid()) {
      int nextStep = Integer.parseInt(request.getAttribute("vui.wizard.nextStep"));
      
      // doRefresh defaults to false when absent, so a multi-stage site is redirected unless
      // refresh is requested explicitly.
      boolean doRefresh = RequestUtil.getBooleanAttribute(request, "doRefresh", false);

      // If a multi-stage site, switch to the 
      // advanced unpublish screen unless refreshing.
      if(isMultiStage(data) && nextStep == STEP_STANDARD_UNPUBLISH && !doRefresh) {
        nextStep = STEP_ADVANCED_UNPUBLISH;
      }
      
      switch (nextStep) {
      case STEP_STANDARD_UNPUBLISH:
        doStandard(request, bean, data);
        break;
        
      case STEP_ADVANCED_UNPUBLISH:
        doAdvanced(request, bean, data);
        break;
        
      case 2:
        doErrorResolve(request, bean, data, JobType.UNPUBLISH, "vcm-wizard-unpublish");
        break;
        
      case 3:
        doReadyWorkflow(request, bean, data, "vcm-wizard-unpublish");
        break;
        
      default:
        break;
      }
      // Bean state is written into data after every step, including unknown step numbers.
      bean.dump(data);
    } else {
      //Totally invalid, kick out error
      throw uiException(request.getLocale(), "publishing.validation.error", null);
    }  
  }
  
  /**
   * Do standard unpublish operations
   */
  private void doStandard(Request request, DeploymentBean bean, Map<String, Object> data) throws UIException {
    // Standard unpublish goes straight to the same error-resolve handling as step 2, with the same
    // job type and template.
    doErrorResolve(request, bean, data, JobType.UNPUBLISH, "vcm-wizard-unpublish");
  }

  /**
   * Set up the advanced unpublish operations 
   */
  private void doAdvanced(Request request, DeploymentBean bean, Map<String, Object> data) throws UIException {
    // set this step here so we are keeping track of it 
    data.put("vui.wizard.nextStep", STEP_ADVANCED_UNPUBLISH);
    
    // Whether Finish is offered on the advanced screen follows the bean's state.
    setFinishable(bean.isFinishable(), data);
    
    TemplateResponse.prepareData(data, "vcm-wizard-unpublish");
  }
}
