package com.garderen.ui.vcm.action.wizard;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner.CPSBean;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.logic.FileLogic;
import com.garderen.ui.api.logic.SiteLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.action.wizard.AbstractWizard;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.response.template.TemplateResponse;
import com.garderen.ui.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wizard action used for creating sites.
 */
public class CreateSiteWizard extends AbstractWizard {
	//------------------------------------------------------------------------
	// IMPLEMENTATION: AbstractAction Methods
	//------------------------------------------------------------------------

	/**
	 * @see com.garderen.ui.core.action.AbstractAction#getResourceBaseName()
	 */
	@Override
	protected String getResourceBaseName() {
		return "com.garderen.ui.vcm.l10n.WizardResource";
	}

    /**
     * @see com.garderen.ui.core.action.wizard.AbstractWizard#process(com.garderen.ui.core.request.Request,
     *      com.garderen.ui.core.action.Method, java.util.Map)
     */
    @SuppressWarnings("unchecked")
	@Override
	public void process(Request request, Method method, Map<String, Object> data) throws UIException {
		this.prepare(request, method, data);

		// A failed step check throws at once rather than redisplaying the step.
		if (!this.validate(request, method, data)) {
			// Validation failures should be reported right away to be easily
			// caught on the client side (validation surfaced for users that
			// disable javascript).
			throw this.uiException(request.getLocale(), "createsite.validation.error", null);	
		}
		
		// The attribute must hold an integer; a missing or non-numeric value throws
		// NumberFormatException.
		int nextStep  = Integer.parseInt(request.getAttribute("vui.wizard.nextStep"));
		
		switch (nextStep) { 
			case 1 : {
				// Step 1:
				// - Get a list of sites to choose from and send it to the page.
				// - Also get pairs of site IDs and their thumbnail paths so we can
				// - display them on the page.
				
				// get the site data from the view.
		        QueryData queryData = QueryData.getQueryData(request);
			
				// Sorts by name when the view supplies no sort column.
				if (StringUtil.isEmpty(queryData.sortColumn)) {
					queryData.sortColumn = "name";
				}
		        
		        // get the current paging
		        PagingData pagingData = PagingData.getPagingData(request);
				
				SiteLogic logic = (SiteLogic)LogicFactory.getLogic(SiteLogic.class, request);
				
				// send the returned list so we can do paging
		        List<Map<String, Object>> sites = logic.listTemplates(queryData, pagingData);
		        
		        // Built from the same page of sites that is sent for paging; every listed site
		        // gets an entry, an empty string when it has no thumbnail.
		        Map<String, String> thumbnailPaths = getThumbnailPaths(sites, request);
		        data.put("thumbnailPaths", thumbnailPaths);
			    
		        pagingData.prepareData(sites, data);
			
		    	TemplateResponse.prepareData(data, "vcm-wizard-createsite");
		    	break;
		    }
		    
			case 2 : {
				// Step 2:
				// -- check if templating is installed first.
				// -- retrieve the site object via ID from the previous step and get a CPSBean instance.
				// -- place resultant CPSBean instance onto the data hash map.
				
				Boolean templatingInstalled = SysUtil.isCPSConfigured();
				// Stored as the string "true" or "false" for the page.
				data.put("templatingInstalled", templatingInstalled.toString());
				
				if (templatingInstalled) {
					// only need to get a CPS Bean if there is templating to deal with.
					
					// retrieve the site ID sent from the previous step
					String siteId = (String)request.getAttribute("siteId");
					
					// get the site via ID
					SiteLogic siteLogic = (SiteLogic)LogicFactory.getLogic(SiteLogic.class, request);
					// On the step 1 to 2 transition, validate has already checked that this ID is
					// 40 characters long and loads.
					Site site = siteLogic.get(siteId);
					
					try {
						// An ASException while building the bean stops the step with a localized
						// error.
						CPSBean cpsBean = CPSBean.createInstance(site, true);
						// set the cps bean to data map for output.
						data.put("cpsBean", cpsBean);
					} 
					
					catch (ASException e) {
						throw this.uiException(request.getLocale(), "createsite.executor.failure", e);
					}
				}
				
				TemplateResponse.prepareData(data, "vcm-wizard-createsite");
			    break;
			}
		
			case 3 : {
				// Step 3:
				// Wait for site cloner executor to finish creating site and then present
				// warnings and errors to the wizard to the user if needed.  
				
				data.put("executorId", request.getAttribute("executorId"));
				TemplateResponse.prepareData(data, "vcm-wizard-createsite");
				
				break;
			}	
			
			// Any other step number only redisplays the wizard template, with no extra data.
			default : {
				TemplateResponse.prepareData(data, "vcm-wizard-createsite");
				break;
			}
		}
	}
    
 	/**
 	 * Handle a cancelled create site event.
 	 * 
 	 * @param request the request to be handled
 	 * @param method the action method names
 	 * @param data the map of name/value pairs found in request
 	 * @throws UIException if there are errors
 	 */
 	@Override
	public void cancel(Request request, Method method, Map<String, Object> data) throws UIException {
		
  		// Cancel closes without validating.
  		this.prepare(request, method, data);
  		
		this.setClose(true, data);
	}

 	
 	/**
 	 * Handle a finish create site event.
 	 * 
 	 * @param request the request to be handled
 	 * @param method the action method names
 	 * @param data the map of name/value pairs found in request
 	 * @throws UIException if there are errors
 	 */
	public void finish(Request request, Method method, Map<String, Object> data) throws UIException {
		this.prepare(request, method, data);

		if (!this.validate(request, method, data)) {
			// validate checks only the step 1 to 2 transition, so finish passes for every other
			// step pair.
			throw this.uiException(request.getLocale(), "createsite.validation.error", null);	
		}

		// Signal that the wizard should be closed.	
	    this.setClose(true, data);
		this.setFinished(true, data);
	}
	
	/**
	 * Basic validation.  This is server-side validation which should
	 * be used if JS validation is disabled in the user's browser.
	 * 
     * @param request a request context
     * @param method the method being invoked
     * @param data a map of the data passed to the page
     * @throws UIException if something goes wrong
     * @return true if the wizard data validated
	 */
	protected boolean validate(Request request, Method method, Map<String, Object> data) throws UIException {
		// Every step transition other than 1 to 2 passes unchecked.
		boolean ret = true;
		
		Integer nextStep  = Integer.parseInt(request.getAttribute("vui.wizard.nextStep"));
		Integer currStep  = Integer.parseInt(request.getAttribute("vui.wizard.currentStep"));
		String siteId = (String)request.getAttribute("siteId");
		SiteLogic logic = (SiteLogic)LogicFactory.getLogic(SiteLogic.class, request);
		
		if ((currStep.intValue() == 1) && (nextStep.intValue() == 2)) {
			// if going from step1-->step2, make sure a site was chosen from the list 
			if (siteId == null || siteId.length() != 40) {
				ret = false;
			} else {
				// A null from the SYSTEM load means no such site, so the step fails.
				if (logic.load(siteId, QueryData.LoadType.SYSTEM) == null) { 
					ret = false;
				}
			}
		} 

		return ret;
	}
	
	/**
	 * Helper method to retrieve thumbnail path values given a list 
	 * of site representations.  Returns a map of thumbnail paths keyed by
	 * site ID for use on the jsp.
	 * 
	 * @param sites a list of sites to gather thumbnail info from
     * @param request a request context
     * @return a map keyed by site ID with thumbnail path values
	 */
	private Map<String, String> getThumbnailPaths(List<Map<String, Object>> sites, Request request) throws UIException {

		FileLogic logic = (FileLogic)LogicFactory.getLogic(FileLogic.class, request);
		
        Map<String, String> thumbnailPaths = new HashMap<String, String>();
        int listSize = sites.size();
        
        // iterate over the site list, getting thumbnail path for each site
        for (int i = 0; i < listSize; i++) {
        	Map<String, Object> thisSite = sites.get(i);
            
            // Map keys come from contentManagementId, so every listed site must carry one.
            ManagedObjectVCMRef mcmid = (ManagedObjectVCMRef)thisSite.get("contentManagementId");
            String thisSiteId = mcmid.getId();
            
            ManagedObjectVCMRef mtid = (ManagedObjectVCMRef)thisSite.get("thumbnail");
			if (mtid != null) {
				String thisThumbId = mtid.getId();
				StaticFile sf = (StaticFile)logic.get(thisThumbId);
				if (sf != null) {
					String thisPath = sf.getPlacementPath();
					thumbnailPaths.put(thisSiteId, thisPath);
				} else {
					// A thumbnail reference whose file cannot be fetched also maps to an empty
					// path.
					thumbnailPaths.put(thisSiteId, "");
				}
			} else {
				thumbnailPaths.put(thisSiteId, ""); 
			}
        }
		
		return thumbnailPaths;
	}
}
