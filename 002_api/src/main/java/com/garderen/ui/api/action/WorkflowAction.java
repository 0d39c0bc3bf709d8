package com.garderen.ui.api.action;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.javabean.WfDefinition;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.logic.FolderLogic;
import com.garderen.ui.api.logic.WorkflowLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.authorization.Authorizer;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.StringUtil;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

/**
 * Workflow Action handles requests for the Workflow API. Given the specified
 * response types these methods throw UIExceptions.
 * 
 */
public class WorkflowAction extends AbstractVcmAction 
{
  // ---  --------------------------------------------------------------------
  // Constants
  // ---
  
  /**
   * submitFile action to submit file
   */
  private static final String SUBMIT_FILE_ACTION = "submitfile";
  
  /**
   * list action
   */
  private static final String LIST_ACTION = "list";
  
  private static final String MARSHAL_VALUE_ACTION = "marshalvalue";
  /**
   * Content Type variant for workflow objects
   */
  public static final String VARIANT = "workflow";

  @Override
  protected String getLoggingContext() {
    return "vcm.api.workflow";
  }
  
  /**
   * Indicates what <code>AuthzObject<code> string is associated
   * with this action.
   * 
   * @param authzObjVariant The type to check.
   * @return <code>true</code> if the given type is one that this Action is
   * associated with, <code>false</code> otherwise.
   */
  @Override
  public boolean isAuthzObjVariant( String authzObjVariant )
  {
     // Only the "workflow" variant is associated with this action.
     return VARIANT.equals(authzObjVariant);
  }
  
  @Override
  public boolean isAuthorized(Request request) throws UIException
  {
    String methodName = request.getMethod();
    
    // submitfile requires ADD on the target's parent folder and MODIFY on an existing definition.
    // When both pass, it still falls through to isAuthorizedObjects below.
    if (SUBMIT_FILE_ACTION.equals(methodName)) {
      /*
       * 1. Check for the VCM target folder ADD capability 
       * 2. If the definition exists, check its ACL for the MODIFY capability.
       */
      Authorizer authorizer = getAuthorizer();
      // Computed once and used for both capability checks.
      boolean skipToken = skipAuthorizerTokenCheck(request);
      /*
       * Get the path of the target folder then assemble the capability check
       */
      String targetPath = request.getAttribute("folderPath");

      // With no folderPath, the folder ADD check is skipped entirely.
      if (!StringUtil.isEmpty(targetPath)) {
        // The parent of folderPath is checked; for example, "/a/b/c" checks "/a/b". A path with no
        // slash is used as is, and "/a" becomes an empty path.
        int idx = targetPath.lastIndexOf('/');
        if (idx != -1)
          targetPath = targetPath.substring(0, idx);

        FolderLogic folderLogic = (FolderLogic) LogicFactory.getLogic(
            FolderLogic.class, request);

        Capability[] caps = { new Capability("VCM", "ADD") };
        // The ACL comes from the project data of the folder that folderLogic returns.
        if (!authorizer.isAuthorized(folderLogic.get(targetPath)
            .getProjectData().getAcl(), caps, request, skipToken)) {
          return false;
        }
      }
      
      /*
       * Check the ACL of the WfDefinition, if it exists.
       */
      String wfdfId = request.getAttribute("definitionID");

      // With no definitionID, the MODIFY check is skipped.
      if (!StringUtil.isEmpty(wfdfId)) {
        WorkflowLogic wfLogic = (WorkflowLogic) LogicFactory.getLogic(
            WorkflowLogic.class, request);

        WfDefinition wfdf = wfLogic.get(wfdfId);
        // A definition that is not found is not checked, so submitting a new definition needs only
        // the folder capability.
        if (wfdf != null) {
          // Only the ACL is requested in the bundle.
          CMSObjectBundleFlags aclFlags = new CMSObjectBundleFlags();
          aclFlags.setAcl();
          Capability[] caps = { new Capability("VCM", "MODIFY") };
          try {
            if (!authorizer.isAuthorized(wfdf.getBundle(aclFlags).getAcl(),
                caps, request, skipToken)) {
              return false;
            }
          } catch (CMSException e) {
            // Both remote failures map to the same workflow.find.failure message, carrying the
            // definition id.
            throw uiException(request.getLocale(), "workflow.find.failure",
                 wfdfId, e);
          } catch (RemoteException re) {
            throw uiException(request.getLocale(), "workflow.find.failure",
                 wfdfId, re);
          }
        }
      }
    } else if (LIST_ACTION.equals(methodName) || 
        MARSHAL_VALUE_ACTION.equals(methodName)) {
       // list and marshalvalue use the base permission check instead of the object-level check.
       return super.isAuthorized(request);
    }
    // Every other method, and submitfile after its own checks, needs authorization on the objects
    // named in the request.
    return isAuthorizedObjects(request);
  }
  
  /* ****************************************************************************************	*
   * Retrieval of Workflows
   * ****************************************************************************************	*/
   // ------------------------------------------------------------------------
   // List Action
   // ------------------------------------------------------------------------
   
   
   /**
    * List action - Gets list of workflows for a given id, or all workflows
    * when no id is given.
    *
    * @param request The request.
    * @param method The method to call for the part.
    * @param data The current request data.
    *
    * @throws UIException
    */
   public void list(Request request, Method method,
                          Map<String, Object> data) throws UIException
   {
      if (log.isDebugEnabled())
         log.debug("Handling workflow list request");
      
      // Use workflow logic
      WorkflowLogic logic = (WorkflowLogic)LogicFactory.getLogic(
         WorkflowLogic.class, request);
      
      // Get the id passed in
      String id = request.getAttribute("id");
      QueryData queryData = QueryData.getQueryData(request);
      
      List<Map<String, Object>> WfDefs;
	  
      // A non-empty id lists workflows for that id using the query data. Otherwise all workflows
      // are listed and queryData goes unused.
      if(null!=id && id.length()!=0){
    	  WfDefs = logic.list(id, queryData);
      }else{
    	  WfDefs = logic.list();
      }
      
      // Send results back in an items array
      
      data.put("items", WfDefs);
      // total is the item count as a string.
      data.put("total", String.valueOf(WfDefs.size()));
   }

   // ------------------------------------------------------------------------
   // Exists Action
   // ------------------------------------------------------------------------

   /**
    * Exists action
    *
    * @param request The request.
    * @param method The method to call for the part.
    * @param data The current request data.
    *
    * @throws UIException
    */
   public void exists(Request request, Method method,
                          Map<String, Object> data) throws UIException
   {
      if (log.isDebugEnabled())
         log.debug("Handling workflow exists request");
      
      // Use workflow logic
      WorkflowLogic logic = (WorkflowLogic)LogicFactory.getLogic(
         WorkflowLogic.class, request);
      
      // Get the workflow id passed in
      String id = request.getAttribute("id");
      
      Boolean exists = logic.exists(id) ? Boolean.TRUE : Boolean.FALSE;

      data.put("exists", exists);
   }
   // ------------------------------------------------------------------------
   // Detail Action
   // ------------------------------------------------------------------------
   
   
   /**
    * Detail action
    *
    * @param request the request made
    * @param method the method called
    * @param data the data sent in the request
    * 
    * @throws UIException if there are any problems processing the request.
    */
  public void detail(Request request, Method method, Map<String, Object> data)
       throws UIException 
  {
     if (log.isDebugEnabled())
        log.debug("Handling workflow detail request");
     
     // Use workflow logic
     WorkflowLogic logic = (WorkflowLogic)LogicFactory.getLogic(
        WorkflowLogic.class, request);
     
     // Get the workflow id passed in 
     String id = request.getAttribute("id");
     
     Map<String, Object> workflow = logic.detail(id);

     data.put("wfDetails", workflow);
  }
  
  
  /**
   * Get workflow state.
   * 
   * @param request
   * @param method
   * @param data
   * 
   * @throws UIException if there are any problems processing the request.
   */
  public void state(Request request, Method method, Map<String, Object> data)
    throws UIException
  {
     if (log.isDebugEnabled())
        log.debug("Handling workflow state request");
     
	  // Use workflow logic
     WorkflowLogic logic = (WorkflowLogic)LogicFactory.getLogic(
        WorkflowLogic.class, request);
     
	  // Get the workflow id passed in 
     String id = request.getAttribute("id");
     
	  Map<String, Object> workflow = logic.state(id);
	  data.put("item", workflow);
  }
  // ------------------------------------------------------------------------
  // Datatypes Action
  // ------------------------------------------------------------------------
  
  /**
   * Retrieves the content data types that are managed by workflows.
   *
   * @param request the Request
   * @param method the Method
   * @param data the request Data
   * 
   * @throws UIException if there are any problems processing the request.
   */
  public void datatypes(Request request, Method method, Map<String, Object> data)
    throws UIException
  {
     if (log.isDebugEnabled())
        log.debug("Handling workflow datatypes request");
     
	  // Use workflow logic
     WorkflowLogic logic = (WorkflowLogic)LogicFactory.getLogic(
        WorkflowLogic.class, request);
     
     List<Map<String, Object>> datatypes = logic.datatypes();
     
     data.put("items", datatypes);
     data.put("total", String.valueOf(datatypes.size()));
  }
  
  /**
   * Puts the XPDL of the given workflow in the data map as its description.
   */
  public void getxpdl(Request request, Method method, Map<String, Object> data)
   throws UIException
  {
     if (log.isDebugEnabled())
        log.debug("Handling workflow getxpdl request");
     
     WorkflowLogic logic = (WorkflowLogic)LogicFactory.getLogic(
        WorkflowLogic.class, request);
     
     String id = request.getAttribute("id");
     
     String sContent = logic.getXPDL(id);
     
     // The XPDL text is returned under the key description.
     data.put("description", sContent);
  }
  // ------------------------------------------------------------------------
  // ------------------------------------------------------------------------
  
  /*
   * Marshals the given id and puts the encoded value in the data map.
   */
  public void marshalvalue(Request request, Method method, 
		  Map<String, Object> data) throws UIException {
	if (log.isDebugEnabled())
	  log.debug("Handling workflow marshalvalue request");
	
	WorkflowLogic logic = (WorkflowLogic)LogicFactory.getLogic(
	    WorkflowLogic.class, request);
	
	String id = request.getAttribute("id");
	
	String encoded = logic.marshalValue(id);
	
	// The encoded value is returned under the same key, id, that the request used.
	data.put("id", encoded);
}
  
  
  
/* ********************************************************************************	*
 * Submission of Workflows
 * ********************************************************************************	*/
   
  // ------------------------------------------------------------------------
   // SubmitFile Action
   // ------------------------------------------------------------------------
   
   
   /**
    * Submits a workflow file to the CMS.
    *
    * @param request The request.
    * @param method The method to call for the part.
    * @param data The current request data.
    *
    * @throws UIException
    */
   public void submitfile(Request request, Method method,
                          Map<String, Object> data) throws UIException
   {
      if (log.isDebugEnabled())
         log.debug("Submitting a Workflow");
      
      // Use Workflow logic
      WorkflowLogic logic = (WorkflowLogic)LogicFactory.getLogic(
         WorkflowLogic.class, request);
      
      // Collect the expected parameters and delegate to the logic for submission.
      String fileName = request.getAttribute("fileName");
      String placementPath = request.getAttribute("placementPath");
      // This is the same folderPath whose parent folder isAuthorized checked for ADD.
      String targetPath = request.getAttribute("folderPath");
      String description = request.getAttribute("description");
      // This is the same definitionID whose ACL isAuthorized checked for MODIFY when the
      // definition exists.
      String definitionID = request.getAttribute("definitionID");
      // Boolean.valueOf is true only for "true" in any letter case. A missing or other value means
      // no registration.
      boolean bRegister = Boolean.valueOf(request.getAttribute("registerFlag")).booleanValue();
      
      Map<String, Object> fileData =
         logic.submitFile(fileName, placementPath, targetPath, description, 
        		definitionID, bRegister);
      // The result keys are merged straight into data, overwriting any existing entries with the
      // same names.
      data.putAll(fileData);
   }
   
}
