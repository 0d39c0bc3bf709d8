package com.garderen.ui.vcm.action.wizard;

import com.garderen.as.client.common.JobItemStatus;
import com.garderen.as.client.common.JobReport;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.SiteStageAssocData;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.ui.api.bean.deployment.DeploymentBean;
import com.garderen.ui.api.logic.DeploymentLogic;
import com.garderen.ui.api.logic.SiteLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.action.wizard.AbstractWizard;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.response.template.TemplateResponse;
import com.garderen.ui.util.RequestUtil;
import com.garderen.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Wizard base action used for publishing sites.
 */
public abstract class PublishWizardBase extends AbstractWizard {
	//------------------------------------------------------------------------
	// CONSTANTS
	//------------------------------------------------------------------------

	protected static final int STEP_ERROR_RESOLVE     = 2;
	protected static final int STEP_READY_WORKFLOW    = 3;
	
	/**
	 * Keys the wizard writes into data for the page.
	 */
	public static final String IS_CUSTOM_PUB_POLICY = "isCustomPubPolicy";
	public static final String PUB_STAGES = "pubStages";
	public static final String IS_UNPUBLISHING = "isUnpublishing";

	//------------------------------------------------------------------------
	// IMPLEMENTATION: AbstractAction Methods
	//------------------------------------------------------------------------

	/**
	 * @see com.garderen.ui.core.action.AbstractAction#getResourceBaseName()
	 */
	protected String getResourceBaseName() {
		return "com.garderen.ui.vcm.l10n.WizardResource";
	}


	/**
	 * Handle a cancelled publishing event.
	 * 
	 * @param request the request to be handled
	 * @param method the action method names
	 * @param data the map of name/value pairs found in request
	 * @throws UIException if there are errors
	 */
	@SuppressWarnings("unused")
	public void cancel(Request request, Method method, Map<String, Object> data) throws UIException {
		
		this.prepare(request, method, data);
		DeploymentBean bean = new DeploymentBean(request);
		String jobId = bean.getJobId();
		
		// Only a non-empty job ID is aborted; an empty one just closes.
		if (jobId != null && jobId.length() > 0) {
			// Abort the job if the job ID is not null.
			DeploymentLogic logic = (DeploymentLogic)LogicFactory.getLogic(DeploymentLogic.class, request);
			logic.abortJob(bean);
		}
		
		this.setClose(true, data);
	}

	
	/**
	 * Handle a finish publishing event.
	 * The bean may not be populated correctly if the js is not running on the
	 * page.  In these cases, the finish button shouldn't do anything.
	 * 
	 * @param request the request to be handled
	 * @param method the action method names
	 * @param data the map of name/value pairs found in request
	 * @throws UIException if there are errors
	 */
	public void finish(Request request, Method method, Map<String, Object> data) throws UIException {
		this.prepare(request, method, data);

		// The base validate always returns true unless a subclass overrides it.
		if (!this.validate(request, method, data)) {
			throw this.uiException(request.getLocale(), "publishing.validation.error", null);	
		}

		DeploymentBean bean = new DeploymentBean(request);
		// The bean is rebuilt from the request, so the job launched is whatever the submitted page
		// describes.
		finish(request, bean, data);
	}
	
	/**
	 * Kicks off the publish job and closes the wizard.
	 * 
	 * @param request the request to be handled
	 * @param bean the deployable bean
	 * @param data the map of name/value pairs found in request
	 * @throws UIException if there are errors
	 */
	public void finish(Request request, DeploymentBean bean, Map<String, Object> data) throws UIException {
		DeploymentLogic logic = (DeploymentLogic)LogicFactory.getLogic(DeploymentLogic.class, request);
		// If launching throws, the close and finished flags below are never set.
		logic.launchJob(bean);
		
	    // Signal that the wizard should be closed.	
	    this.setClose(true, data);
		this.setFinished(true, data);
	}

	/**
	 * Basic validation.  This is server-side validation which should
	 * be used if JS validation is disabled in the user's browser.
	 * 
 	 * @param request the request to be handled
 	 * @param method the action method names
 	 * @param data the map of name/value pairs found in request
 	 * @throws UIException if there are errors
     * @return true if the wizard data validated
	 */
	@SuppressWarnings("unused")
	protected boolean validate(Request request, Method method, Map<String, Object> data) throws UIException {
		// assume true if not overwritten
		return true;
	}
	
	//------------------------------------------------------------------------
	// IMPLEMENTATION - Protected
	//------------------------------------------------------------------------

	/***
	 * Prepares the data for the Error Resolution step of the wizard.
	 * @param request the request to be handled 
	 * @param bean the deployable bean
	 * @param data the map of name/value pairs found in request
	 * @param jobType type of publish job to create
	 * @param wizardTemplate the template to show publishing in this use case
	 * @throws UIException when there are errors
	 */
  	protected void doErrorResolve(Request request, DeploymentBean bean, Map<String, Object> data, JobType jobType, String wizardTemplate) throws UIException {
  		DeploymentLogic logic = (DeploymentLogic)LogicFactory.getLogic(DeploymentLogic.class, request);
   			
  		// Any non-null ID is aborted here, even an empty one, before a new job is created.
  		if (bean.getJobId() != null) {
  			// kill the job if we already have one assigned to us in case 
  			// it's still hanging around.
  			logic.abortJob(bean);
		}
  			
   		// Note: if there was a problem creating a job- it throws an exception.
   		JobReport report = logic.createJob(bean, jobType);
   			
   		// Store the isUnpublishing bit, declaring the job type, in the variables' scope
   	  	data.put(IS_UNPUBLISHING, jobType.isUnpublish());
      			
   	  	// Store excluded in the variables' scope
   	  	int issueCount = 0;
   	  	
   	  	try {    
   	  		List<JobReport.ExcludedStatusSummary> summaries = report.getRootSummaries();
			boolean isFatal = false;
			
   	  		// isFatal becomes true if any root summary is fatal; with no summaries it stays false
   	  		// and issueCount stays 0.
   	  		for (JobReport.ExcludedStatusSummary exItem : summaries) {		
				JobItemStatus.Severity severity = exItem.getStatus().getSeverity(exItem.isFatal());
				if (severity.equals(JobItemStatus.Severity.FATAL)) {
				    isFatal = true;
				}
   	  				
   	  			issueCount = exItem.getItemCount();
   	  		}
			
   	      	data.put("jobExcludedFatal", isFatal);      
	   	  	
	   	  	// Store root summaries in the variables' scope
	   	  	data.put("jobRootSummaries", logic.getRootExcludedList(bean, isFatal));
	   	  	
	   	  	// Store the excluded item count.		
   			data.put("jobExcludedItemsCount", issueCount);
   	  	}
   		
   	  	catch (ASException e) {
  			// An ASException while reading the report is reported against the
  			// jobExcludedItemsCount attribute.
  			throw UIException.create("com.garderen.ui.api.l10n.VCMResource", request.getLocale(), "deployable.job.attribute.failure", "jobExcludedItemsCount", e);
   		}
   		
   	  	// If there are publish errors OR a refresh was requested, show the error resolver 
   	  	// page. Otherwise, skip the error resolver page and go directly to the workflow puller.
   	  	boolean doRefresh = RequestUtil.getBooleanAttribute(request, "doRefresh", false);
   	  	if (issueCount > 0 || doRefresh) {
   	  		// Tells the client which step is now displayed.
   	  		data.put("vui.wizard.nextStep", STEP_ERROR_RESOLVE);
   	  		
   	  		// Set the finishable to true based on what is selected to
   	  		// be deployed.
   	  		this.setFinishable(bean.isFinishable(), data);
   	  		
   	  		// Sets the dialog xhtml template to be used to show this task.
   	  		TemplateResponse.prepareData(data, wizardTemplate);
   	  	} else {
   	  		// No issues and no refresh skips the error page; doReadyWorkflow may in turn launch
   	  		// the job.
   	  		this.doReadyWorkflow(request, bean, data, wizardTemplate);
   	  	}
  	}

 	/***
	 * Prepares the data for the Ready Workflow step of the wizard.
	 * @param request the request to be handled 
	 * @param bean the deployable bean
	 * @param data the map of name/value pairs found in request
	 * @throws UIException when there are errors
     */	
  	protected void doReadyWorkflow(Request request, DeploymentBean bean, Map<String, Object> data, String wizardTemplate) throws UIException {
		// if we are ready to assemble worklfow inputs, get the info and display for the user.
		List<Map<String, Object>> inputs =  bean.getWorkflowInputs(request);	
		
		// With no workflow inputs the job is launched immediately and the wizard closes.
		if (inputs.size() > 0) {
			data.put("vui.wizard.nextStep", STEP_READY_WORKFLOW);
			data.put(".workflow.inputs", inputs);
			 
			// Set the finishable to true based on what is selected to
	    	// be deployed.
	    	this.setFinishable(bean.isFinishable(), data);
	    			    			
	    	// Sets the dialog xhtml template to be used to show this task.
	    	TemplateResponse.prepareData(data, wizardTemplate);
		} else {
			// Launch!!
			this.finish(request, bean, data);
		}
  	}
	
 	/**
	 * Determines the site stage settings and stores them in the request scope.
 	 * @param bean the deployable bean
 	 * @param data the data to return
 	 * @param request request being processed
	 */
  	protected void setStageInfo(DeploymentBean bean, Map<String, Object> data, Request request) throws UIException {
  		SiteLogic siteLogic = (SiteLogic)LogicFactory.getLogic(SiteLogic.class, request);
  		// The bean must already hold a site ID; PublishWizard fills one in from the channel when
  		// it is missing.
  		Site site = (Site) siteLogic.get(bean.getSiteId());
  		
  		try {
  			// If any of the exceptions below is caught, IS_CUSTOM_PUB_POLICY is left out of data
  			// altogether.
  			data.put(IS_CUSTOM_PUB_POLICY, site.isPublishStageSensitive());
  		}
  		
  		catch (AuthorizationException ae) {
  			// assume this means the site isn't stage sensitive
  			if (this.log.isErrorEnabled()) {
  				this.log.error("Unable to determine if the site is publish stage sensitive.", ae);
  			}
  		}
  		
  		catch (ValidationException ve) {
  			// assume this means the site isn't stage sensitive
  			if (this.log.isErrorEnabled()) {
  				this.log.error("Unable to determine if the site is publish stage sensitive.", ve);
  			}
  		}
  		
  		catch (ApplicationException apEx) {
  			// assume this means the site isn't stage sensitive
  			if (this.log.isErrorEnabled()) {
  				this.log.error("Unable to determine if the site is publish stage sensitive.", apEx);
  			}
  		}
  		
  		List<String> pubStages = new ArrayList<String>();
  		// Stage names are collected in the order the site returns its stage associations.
  		SiteStageAssocData[] stages = ((SiteStageAssocData[]) site.getData().getStageAssocs());
  		
  		for (SiteStageAssocData stage : stages) {
  			pubStages.add(stage.getStageName());
  		}
  		
  		// Stored as one comma-joined string, e.g. "Stage,Live"; isMultiStage splits it back.
  		data.put(PUB_STAGES, StringUtil.toString(pubStages.toArray(), ','));
  	}
  	
  	protected boolean isMultiStage(Map<String, Object> data) {
  		// Requires setStageInfo to have run first, since PUB_STAGES must already be in data.
  		String stageData = data.get(PUB_STAGES).toString();
  		List stageList = StringUtil.toList(stageData, ",");
  		// "Stage,Live" gives 2 entries and so true; a single stage gives false.
  		return stageList.size() > 1;
  	}
}
