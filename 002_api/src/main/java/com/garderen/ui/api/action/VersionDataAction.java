package com.garderen.ui.api.action;

import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.logic.VersionLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.response.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * This is the version data action class.
 *
 */
public class VersionDataAction
   extends AbstractVcmAction
{
   /**
    * Specifies a template ID for the Version View and Compare panel.
    */
   public static final String VERSION_VIEW_COMPARE_TEMPLATE = "vcm-view-compare-contentitem";
   /**
    * Resource name for Content Version request.
    */
   public static final String VERSION_REQUEST_ACTION = "processversionrequest";
   /**
    * Resource name for Content Version view request.
    */
   public static final String VIEW_REQUEST_ACTION = "processviewrequest";
   
   // ------------------------------------------------------------------------
   // AbstractVcmAction Implementation
   // ------------------------------------------------------------------------
   
   /* 
    * @see
    *    com.garderen.ui.api.action.AbstractVcmAction#getLoggingContext()
    */
   protected String getLoggingContext()
   {
      return "vcm.api.versiondata";
   }

   /**
    * Checks if this user is authorized to perform a given action on a
    * list of dynamic objects.
    * 
    * @param request The request to query for dynamic objects.
    *
    * @throws UIException
    */
   @Override
   public boolean isAuthorized(Request request) throws UIException
   {
      // Every method of this action, including reads, requires authorization for the dynamic
      // objects named in the request.
      return isAuthorizedDynamicObjects(request);
   }

   // ------------------------------------------------------------------------
   // List Version Data Action
   // ------------------------------------------------------------------------
   /**
    * Reads version data. Add the version data to request data map.
    * @param request user request.
    * @param method specified method.
    * @param data data map to share data with view.
    * 
    * @throws UIException if there is exception.
    */
   public void list(Request request, Method method,
         Map<String, Object> data) throws UIException
   {
      if (log.isDebugEnabled())
      {
         log.debug("Read versions.");
      }
      String id = request.getAttribute("id");
      
      VersionLogic logic = (VersionLogic)LogicFactory.getLogic(
         VersionLogic.class, request);

      List<Map<String, Object>> items = logic.list(id);
      
      // Paging is applied after the full version list is fetched. Results reach data through
      // PagingData, not as items and total set here.
      PagingData pagingData = PagingData.getPagingData(request);
      pagingData.prepareData(items, data);
   }
   
   // ------------------------------------------------------------------------
   // Get Version Data Action
   // ------------------------------------------------------------------------
   /**
    * Reads version data. Add the version data to request data map.
    * @param request user request.
    * @param method specified method.
    * @param data data map to share data with view.
    * 
    * @throws UIException if there is exception.
    */
   public void get(Request request, Method method,
         Map<String, Object> data) throws UIException
   {
      if (log.isDebugEnabled())
      {
         log.debug("Read version data.");
      }
      
      // Get the content item id passed in
      String id = request.getAttribute("id");
      // Get version id attribute 
      String versionId = request.getAttribute("versionSnapshotId");
      
      VersionLogic logic = (VersionLogic)LogicFactory.getLogic(
         VersionLogic.class, request);
      
      // versionSnapshotId selects which version of the content item is returned.
      Map<String, Object> item = logic.get(id, versionId);
      data.put("item", item);
   }

   // ------------------------------------------------------------------------
   // Remove Version Action
   // ------------------------------------------------------------------------
   /**
    * Removes a version.
    * Adds a list with the removed item to the request data map.
    *  
    * @param request user request.
    * @param method specified method.
    * @param data data map to share data with view.
    * 
    * @throws UIException if there is exception.
    */
   public void remove(Request request, Method method,
         Map<String, Object> data) throws UIException
   {
      // Get the content item id passed in
      String id = request.getAttribute("id");
      // Get version id attribute 
      String versionId = request.getAttribute("versionSnapshotId");
      if (log.isDebugEnabled())
      {
          log.debug("Removing version " + versionId + " for content item " + id);
      }      
      
      VersionLogic logic = (VersionLogic)LogicFactory.getLogic(
         VersionLogic.class, request);

      Map<String, Object> item = logic.remove(id, versionId);
      // Send results back in an items array
      ArrayList<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
      // The removed version is wrapped in a one-element list so the response has the same
      // items/total shape as removelist. Here total is always "1".
      items.add(item);
      data.put("items", items);
      data.put("total", String.valueOf(items.size()));
   }
   
   // ------------------------------------------------------------------------
   // Remove Version Action
   // ------------------------------------------------------------------------
   /**
    * Remove Version Action - removes selected versions.
    * Adds the list of removed items to request data map.
    *  
    * @param request user request.
    * @param method specified method.
    * @param data data map to share data with view.
    * 
    * @throws UIException if there is exception.
    */
   public void removelist(Request request, Method method,
         Map<String, Object> data) throws UIException
   {
      // Get the content item id passed in
      String id = request.getAttribute("id");
      // Get the comma separated version ids
      String[] ids = request.getAttribute("ids").split("\\s*,\\s*");
      if (log.isDebugEnabled())
      {
          log.debug("Removing selected versions for content item " + id);
      }
      VersionLogic logic = (VersionLogic)LogicFactory.getLogic(
         VersionLogic.class, request);

      // ids is split on commas with the whitespace around them dropped; for example, "v1 , v2,v3"
      // gives v1, v2 and v3. Trailing empty entries are discarded, but whitespace at the very
      // start or end of the whole string is kept. Arrays.asList gives a fixed-size list backed by
      // the array.
      List<Map<String, Object>> items = logic.removelist(id, Arrays.asList(ids));
      
      data.put("items", items);
      data.put("total", String.valueOf(items.size()));
   }

   // ------------------------------------------------------------------------
   // Create Version Action
   // ------------------------------------------------------------------------
   /**
    * Creates a version.
    */
   public void create(Request request, Method method,
         Map<String, Object> data) throws UIException
   {
      // Get the request attributes to create the version
      String id = request.getAttribute("id");
      String label = request.getAttribute("versionLabel");
      String comment = request.getAttribute("versionComment");
      if (log.isDebugEnabled())
      {
          // Label and comment are written in full to the debug log.
          log.debug("Creating a version for content item " + id + " with label='" + label + "' and comment='" + comment + "'");
      }
      VersionLogic logic = (VersionLogic)LogicFactory.getLogic(
         VersionLogic.class, request);

      Map<String, Object> item = logic.create(id, label, comment);
      // The created version's data goes under item, the same key used by get, update and restore.
      data.put("item", item);
   }

   // ------------------------------------------------------------------------
   // Update Version Action
   // ------------------------------------------------------------------------
   /**
    * Updates version information (i.e. version label, version comment).
    * Should return the updated item as map of JSON data.
    */
   public void update(Request request, Method method, Map <String, Object> data) 
      throws UIException
   {
      String id = request.getAttribute("id");
      String label = request.getAttribute("versionLabel");
      String versionId = request.getAttribute("versionSnapshotId");
      String comment = request.getAttribute("versionComment");
      if (log.isDebugEnabled())
      {
          log.debug("Updating version " + versionId + 
                 "for content item " + id + ": new label='" + label + 
                 "' new comment='" + comment + "'");
      }
      VersionLogic logic = (VersionLogic)LogicFactory.getLogic(
         VersionLogic.class, request);

      // The argument order is id, versionId, label, comment, which differs from the order the
      // attributes are read in.
      Map<String, Object> item = logic.update(id, versionId, label, comment);
      data.put("item", item);
   }

   // ------------------------------------------------------------------------
   // Restore Version Action
   // ------------------------------------------------------------------------
   /**
    * Restores an existing version.
    * Puts the restored item in the request data map.
    */
   public void restore(Request request, Method method, Map <String, Object> data) 
      throws UIException
   {
      // Get the request attributes
      String id = request.getAttribute("id");
      // Get version id attribute 
      String versionId = request.getAttribute("versionSnapshotId");
      if (log.isDebugEnabled())
      {
          log.debug("Restore version " + versionId + " for content item " + id);
      }
      
      VersionLogic logic = (VersionLogic)LogicFactory.getLogic(
         VersionLogic.class, request);

      Map<String, Object> item = logic.restore(id, versionId);
      data.put("item", item);
   }

   // ------------------------------------------------------------------------
   // Process version request Version Action
   // ------------------------------------------------------------------------
   /**
    * Process request for content instance view or compare.
    *  
    * @param request user request.
    * @param method specified method.
    * @param data data map to share data with view.
    * 
    * @throws UIException if there is exception.
    */
   public void processversionrequest(Request request, Method method,
         Map<String, Object> data) throws UIException
   {
      if (log.isDebugEnabled())
      {
          log.debug("process request for content instance view or compare.");
      }
      // Get request attributes
      String firstVersionId = request.getAttribute("firstVersion");
      String secondVersionId = request.getAttribute("secondVersion");
      String contentInstanceId = request.getAttribute("id");
      String contextPath = request.getAttribute("contextPath");
      
      VersionLogic logic = (VersionLogic)LogicFactory.getLogic(
            VersionLogic.class, request);

      // createResponse returns null for this method, so nothing put in data is rendered. Any
      // output has to come from the logic through the request.
      logic.processversionrequest(firstVersionId, secondVersionId, contentInstanceId, contextPath, request);
   }
   
   // ------------------------------------------------------------------------
   // Process view request Version Action
   // ------------------------------------------------------------------------
   /**
    * Process request for content instance view.
    *  
    * @param request user request.
    * @param method specified method.
    * @param data data map to share data with view.
    * 
    * @throws UIException if there is exception.
    */
   public void processviewrequest(Request request, Method method,
         Map<String, Object> data) throws UIException
   {
      if (log.isDebugEnabled())
      {
          log.debug("process request for content instance view.");
      }
      // Get request attributes
      String contentInstanceId = request.getAttribute("id");
      String contextPath = request.getAttribute("contextPath");
      
      VersionLogic logic = (VersionLogic)LogicFactory.getLogic(
            VersionLogic.class, request);

      // As with processversionrequest, no response is built from data for this method.
      logic.processviewrequest(contentInstanceId, contextPath, request);
   }

   /* 
    * @see com.garderen.ui.api.action.AbstractVcmAction#createResponse(com.garderen.ui.core.request.Request, com.garderen.ui.core.action.Method, java.util.Map)
    */
   @Override
   protected Response createResponse(Request request,
         Method method, Map<String, Object> data) throws UIException
   {
      // This is matched against the request's method name, so VERSION_REQUEST_ACTION and
      // VIEW_REQUEST_ACTION must equal the method names exactly. Renaming either method without
      // its constant would make it render a normal response.
      String methodName = request.getMethod();
      // No response is created for the version and view requests.
      if (VERSION_REQUEST_ACTION.equals(methodName) || 
            VIEW_REQUEST_ACTION.equals(methodName))
         return null;
      
      // All other methods use the base response built from data.
      return super.createResponse(request, method, data);
   }
}
