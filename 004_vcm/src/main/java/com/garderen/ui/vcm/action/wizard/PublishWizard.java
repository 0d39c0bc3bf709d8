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
 * Wizard action used for publishing.
 */
public class PublishWizard extends PublishWizardBase {

	//------------------------------------------------------------------------
	// CONSTANTS
	//------------------------------------------------------------------------

	protected static final int STEP_STANDARD_PUBLISH = 0;
	/**
	 * Step numbers share one range with STEP_ERROR_RESOLVE (2) and STEP_READY_WORKFLOW (3) from
	 * the base class, so all four must stay distinct.
	 */
	protected static final int STEP_ADVANCED_PUBLISH = 1;

	//------------------------------------------------------------------------
	// IMPLEMENTATION: AbstractWizard Methods
	//------------------------------------------------------------------------
	
	/**
	 * @see com.garderen.ui.core.action.wizard.AbstractWizard#process(com.garderen.ui.core.request.Request, com.garderen.ui.core.action.Method, java.util.Map)
	 */
	public void process(Request request, Method method, Map<String, Object> data) throws UIException {
		
		this.prepare(request, method, data);

		if (!this.validate(request, method, data)) {
			// Validation failures should be reported right away to be easily
			// caught on the client side (validation surfaced for users that
			// disable javascript).
			throw this.uiException(request.getLocale(), "publishing.validation.error", null);	
		}

		DeploymentBean bean = new DeploymentBean(request);
				
		// see if a Site ID has been set. if not, then this is Content or List
		// publishing and the SiteID needs to be looked up via channel.		
		if (bean.getSiteId() == null || bean.getSiteId().length() == 0) {
			// get the siteId for that channel.
			ChannelLogic channelLogic = (ChannelLogic)LogicFactory.getLogic(ChannelLogic.class, request);
			// With no site ID the site is found through a channel: the single channel ID first,
			// otherwise the first of the channel ID list.
			String channelId = bean.getChannelId();
			
			if (channelId == null) {
				String[] channelIds = bean.getChannelIds();
				if (channelIds != null && channelIds.length > 0) {
					channelId = channelIds[0];
				}
			}
			
			// if channelId is still null...
			if (channelId == null) {
				// Validation failures should be reported right away to be easily
				// caught on the client side (validation surfaced for users that
				// disable javascript).
				throw this.uiException(request.getLocale(), "publishing.validation.error", null);
			}
			
			// When several channels are selected, only the first one's site is used.
			bean.setSiteId(channelLogic.getSiteId(channelId));
		} 
			
		// Set the staged info in the bean- we will need it to store date times
		// per staged if the advance publish is chosen.
		setStageInfo(bean, data, request);
		
		// setStageInfo must run before this block, because isMultiStage reads PUB_STAGES from
		// data.
		if (bean.isValid()) {
		  	int nextStep = Integer.parseInt(request.getAttribute("vui.wizard.nextStep"));
		  	
		  	boolean doRefresh = RequestUtil.getBooleanAttribute(request, "doRefresh", false);
		  	
		  	// If it's a multi-staged site and the user is clicking the next button, display
		  	// the Advanced Approve page.  Otherwise, skip the Advanced Approve page and
		  	// display the Standard Approve page.
		  	if (isMultiStage(data) && nextStep == STEP_STANDARD_PUBLISH && !doRefresh) {
		  		// E.g. a site with stages "Stage,Live" and nextStep 0 goes to step 1; a refresh
		  		// stays on the standard step.
		  		nextStep = STEP_ADVANCED_PUBLISH;
		  	}
		  	
			// A step number outside 0 to 3 matches no case; only bean.dump runs.
			switch (nextStep) {
			
				case STEP_STANDARD_PUBLISH: {
							
					this.doStandard(request, bean, data);
					break;
				}
				
				case STEP_ADVANCED_PUBLISH: {
					this.doAdvanced(request, bean, data);
		   			break;
				}
		
				case STEP_ERROR_RESOLVE:  {
					// Resolve publish errors
					this.doErrorResolve(request, bean, data, JobType.PUBLISH, "vcm-wizard-publish");
					break;
				}
		
				case STEP_READY_WORKFLOW: {
					// if we are ready to assemble worklfow inputs, get the info and display for the user.
		   			this.doReadyWorkflow(request, bean, data, "vcm-wizard-publish");
		   			break;
		  		}
		  	
			}
		    
			// update any property fields
	      	bean.dump(data);

	    } else {
	    	// See comments above regarding JS and non-JS error surfacing.
	    	throw this.uiException(request.getLocale(), "publishing.validation.error", null);	
	    }
	}

	//------------------------------------------------------------------------
	// IMPLEMENTATION
	//------------------------------------------------------------------------
	
	/**
	 * Populates data passed to the System Check Category tab of the publish dialog.
	 * @param request request being processed
	 * @param bean the deployable bean
	 * @param data the data to return
	 */
  	private void doStandard(Request request, DeploymentBean bean, Map<String, Object> data) throws UIException {
  		// The standard step is the error-resolution step; with no issues and no workflow inputs it
  		// ends up launching the job directly.
  		this.doErrorResolve(request, bean, data, JobType.PUBLISH, "vcm-wizard-publish");
  	}

  	//------------------------------------------------------------------------
	// IMPLEMENTATION
	//------------------------------------------------------------------------
	
 	/**
	 * Populates data passed to the Advanced Publish Category tab of the publish dialog.
	 * @param request request being processed
	 * @param bean the deployable bean
	 * @param data the data to return 
	 */
  	private void doAdvanced(Request request, DeploymentBean bean, Map<String, Object> data) throws UIException {
  		
  	  	// Sets the next step we should return to.
  		data.put("vui.wizard.nextStep", STEP_ADVANCED_PUBLISH);
  		
    	// Set the finishable to true based on what is selected to
    	// be deployed.
    	this.setFinishable(bean.isFinishable(), data);
    			
    	// Sets the template to be used to show this task.
    	TemplateResponse.prepareData(data, "vcm-wizard-publish");
  	}
}
