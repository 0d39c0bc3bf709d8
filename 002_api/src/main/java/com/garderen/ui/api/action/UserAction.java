package com.garderen.ui.api.action;

import com.garderen.ui.api.logic.UserLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * User Action.
 **/
public class UserAction 
   extends AbstractVcmAction
{
   private static final String COMMA = ",";
   private static final String DASH = "-";
   
   // ------------------------------------------------------------------------
   // AbstractVcmAction Implementation
   // ------------------------------------------------------------------------
   
   protected String getLoggingContext()
   {
      return "vcm.api.user";
   }

   // ------------------------------------------------------------------------
   // List Action
   // ------------------------------------------------------------------------
   
   
   /**
    * Handles requests for a list of users.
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
         log.debug("Handling user list request");
      
      // Use user logic
      UserLogic logic = (UserLogic)LogicFactory.getLogic(
         UserLogic.class, request);
      
      // Get the id, fname, and lname parameters if present
      String id = request.getAttribute("id");
      String fname = request.getAttribute("firstName");
      String lname = request.getAttribute("lastName");

      // Any of the three filters may be absent. They are passed to the logic exactly as they were
      // read.
      List<Map<String, Object>> Users = logic.list(id, fname, lname);

      data.put("items", Users);
      // total is the list size as a string; for example, 3 users give "3".
      data.put("total", String.valueOf(Users.size()));
   }

   // ------------------------------------------------------------------------
   // List For Group Action
   // ------------------------------------------------------------------------
   
   
   /**
    * Handles requests to list users for a specified group.
    * 
    * @param request The request.
    * @param method The method to call for the part.
    * @param data The current request data.
    *
    * @throws UIException
    */
   public void listforgroup(Request request, Method method,
                          Map<String, Object> data) throws UIException
   {
      if (log.isDebugEnabled())
         log.debug("Handling user listforgroup request");
      
      // Use user logic
      UserLogic logic = (UserLogic)LogicFactory.getLogic(
         UserLogic.class, request);
      
      // Get the group id passed in
      String id = request.getAttribute("id");
      
      // The id here is a group id, not a user id.
      List<Map<String, Object>> Users = logic.listForGroup(id);

      data.put("items", Users);
      data.put("total", String.valueOf(Users.size()));
   }

   // ------------------------------------------------------------------------
   // List For Role Action
   // ------------------------------------------------------------------------
   
   
   /**
    * Handles requests to list users for a specified role.
    * 
    * @param request The request.
    * @param method The method to call for the part.
    * @param data The current request data.
    *
    * @throws UIException
    */
   public void listforrole(Request request, Method method,
                          Map<String, Object> data) throws UIException
   {
      if (log.isDebugEnabled())
         log.debug("Handling user listforrole request");
      
      // Use user logic
      UserLogic logic = (UserLogic)LogicFactory.getLogic(
         UserLogic.class, request);
      
      // Get the role id passed in
      String id = request.getAttribute("id");
      
      // The id here is a role id, not a user id.
      List<Map<String, Object>> Users = logic.listForRole(id);

      data.put("items", Users);
      data.put("total", String.valueOf(Users.size()));
   }

   // ------------------------------------------------------------------------
   // Exists Action
   // ------------------------------------------------------------------------

   /**
    * Handles requests to get an existence indicator for a user.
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
         log.debug("Handling user exists request");
      
      // Use user logic
      UserLogic logic = (UserLogic)LogicFactory.getLogic(
         UserLogic.class, request);
      
      // Get the user id passed in
      String id = request.getAttribute("id");
      
      // Maps the primitive result onto the shared Boolean constants for the view.
      Boolean exists = logic.exists(id) ? Boolean.TRUE : Boolean.FALSE;

      data.put("exists", exists);
   }   


   // ------------------------------------------------------------------------
   // Authorized Action
   // ------------------------------------------------------------------------
   
   /**
    * Handles requests to check if executing authenticated user is authorized
    * to do specific operations in the context of dynamic Objects.
    *
    * @param request The request.
    * @param method The method to call for the part.
    * @param data The current request data.
    *
    * @throws UIException
    */  
   public void authorized(Request request, Method method,
		   Map<String, Object> data) throws UIException
   {														
		// The result depends only on the dynamic objects named in the request. The primitive is
		// autoboxed when it is put into the map.
		boolean authorized = isAuthorizedDynamicObjects(request);
		// put true or false in the data map
		data.put("authorized", authorized);
   }

   // ------------------------------------------------------------------------
   // AuthorizedForTranslations Action
   // ------------------------------------------------------------------------
   
   /**
    * Handles requests to check if executing authenticated user is authorized
    * to do specific operations in the context of dynamic Objects. Specific method to
    * check if executing user has permissions to create translations.
    *
    * @param request The request.
    * @param method The method to call for the part.
    * @param data The current request data.
    *
    * @throws UIException
    */
   public void authorizedfortranslations(Request request, Method method,
		   Map<String, Object> data) throws UIException
   {
		boolean authorized = isAuthorizedDynamicObjects(request);
		
		// Project checks run only when the dynamic-object check passes, and each later check runs
		// only while the result is still true, so any failing step leaves authorized false.
		if (authorized){
			// Get the projects as a string. Here expected string is
			// constructed like 'LANGUAGE-INTERFACE-/Projects/test/Project Account.App'.
			String prjDataString = request.getAttribute("projectData");
			// Each comma-separated entry is ACTION-CLASS-PATH. For example,
			// 'LANGUAGE-INTERFACE-/Projects/test/Project Account.App' splits into LANGUAGE,
			// INTERFACE and the path.
			String[] prjDataArray = prjDataString.split(COMMA);
			// Sets drop duplicate paths so each project is checked only once. The order of the
			// paths is not kept.
			Set<String> inList = new HashSet<String>(); 
			Set<String> creationList = new HashSet<String>();
			
			for (String prjData : prjDataArray){
				// An entry counts only when it splits into exactly three parts. A class or path
				// that itself contains a dash, or an entry with fewer parts, is silently ignored.
				String[] prjDataElements = prjData.split(DASH);
				/*
				 *  If the length is 3 then second element is projectClass
				 *  and third element is projectPath
				 */
				if (3 == prjDataElements.length){
					String projectPath = prjDataElements[2];
					String projectAction = prjDataElements[0];
					String projectClass = prjDataElements[1]; // no checks for valid project class
					// Matching is case-sensitive. SHARED paths go to the in-project check and
					// LANGUAGE paths go to the project-creation check. Any other action is
					// ignored.
					if ("SHARED".equals(projectAction))
						inList.add(projectPath);
					else if ("LANGUAGE".equals(projectAction))
						creationList.add(projectPath);
				}
			}
			
			/*
			 * If the projects action is SHARED then 'in list' 
			 * will have some entries. This is calculated as below.
			 *  "IN" projects.
			 */
			if (inList.size() > 0)
				authorized = isAuthorizedInProject(inList.toArray(new String[inList.size()]));
			
			/*
			 *  "CREATE" project.
			 */
			if (authorized && creationList.size() > 0)
				authorized = isAuthorizedForProjectCreation(creationList.toArray(new String[creationList.size()]));
		}

		// put true or false in the data map
		data.put("authorized", authorized);
   }
}
