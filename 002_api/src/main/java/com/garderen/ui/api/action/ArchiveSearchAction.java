package com.garderen.ui.api.action;

import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.logic.ArchiveSearchLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Action class responsible for handling Archive Search requests.
 */
public class ArchiveSearchAction extends AbstractVcmAction {
    
  /**
   * {@inheritDoc}
   */
  @Override
  protected String getLoggingContext() {
    return "vcm.api.archivereport";
  }

  /**
   * Default method: returns an empty result.
   * 
   * @param request the current Request
   * @param method the Method
   * @param data response data associated with the resulting View
   * @throws UIException if an error occurs while searching
   * 
   */
  public void defaultMethod(Request request, Method method, Map<String, Object> data) throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Handling default Search method: do nothing");
    }
    data.put("items", new ArrayList<Map<String, Object>>()); 
    data.put("total", String.valueOf(0));
  }

  /**
   * Handle requests for simple Archive Report
   * 
   * @param request the current Request
   * @param method the Method
   * @param data response data associated with the resulting View
   * @throws UIException if an error occurs while searching
   */
  public void simplesearch(Request request, Method method, Map<String, Object> data) throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Handling search request");
    }
    
    ArchiveSearchLogic logic = LogicFactory.getLogic(ArchiveSearchLogic.class, request);
    
    // request parameters
    Map<String, String> requestParams = request.getAttributes();
    // Paging data
    PagingData pagingData = PagingData.getPagingData(request);
    
    // Get report data
    List<Map<String, Object>> items = logic.simpleSearch(requestParams, pagingData);
    pagingData.prepareData(items, data);
  }
    
  /**
   * Handle requests for advanced Archive Report with Query Criteria
   * 
   * @param request the current Request
   * @param method the Method
   * @param data response data associated with the resulting View
   * @throws UIException if an error occurs while searching
   */
  public void search(Request request, Method method, Map<String, Object> data) throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Handling search request");
    }
    
    ArchiveSearchLogic logic = LogicFactory.getLogic(ArchiveSearchLogic.class, request);
    
    // request Parameters
    Map<String, String> requestParams = request.getAttributes();
    // Query criteria data
    QueryData queryData = QueryData.getQueryData(request);
     // Paging data
    PagingData pagingData = PagingData.getPagingData(request);
    
    // Get report data
    List<Map<String, Object>> items = logic.search(requestParams, queryData, pagingData);
    pagingData.prepareData(items, data);
  }
  
  /**
   * Handle requests for download the archive report.
   * 
   * @param request the current Request
   * @param method the Method
   * @param data response data associated with the resulting View
   * @throws UIException if an error occurs while searching
   */
  public void getarchivereport(Request request, Method method, Map<String, Object> data) throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Handling Archive Report");
    }
    
    ArchiveSearchLogic logic = LogicFactory.getLogic(ArchiveSearchLogic.class, request);
    
    // request parameters
    Map<String, String> requestParams = request.getAttributes();
    // Query criteria data
    QueryData queryData = QueryData.getQueryData(request);
     // Paging data
    PagingData pagingData = PagingData.getPagingData(request);
    // Get report data
    List<Map<String, Object>> items = logic.search(requestParams, queryData, pagingData);
    
    // Get Archive report output
    String downloadUrl = logic.generateArchiveReport(requestParams, items);
    
    data.put("url", downloadUrl);
  }
  
  /**
   * Handle requests to list the associated content type.
   * 
   * @param request the current Request
   * @param method the Method
   * @param data response data associated with the resulting View
   * @throws UIException if an error prevents processing of the request
   */
  public void listcontenttypes(Request request, Method method, Map<String, Object> data) throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Content types list for an archive instance");
    }

    // Archive instance id get from the request
    String archiveInstanceId = request.getAttribute("archiveInstanceId");
    // Archive Content types logic
    ArchiveSearchLogic logic = LogicFactory.getLogic(ArchiveSearchLogic.class, request);    
    // content type list for each archive repository
    List<Map<String, Object>> contentTypes = logic.listcontenttypes(archiveInstanceId);
    // Paging data
    PagingData pagingData = PagingData.getPagingData(request);
    pagingData.prepareData(contentTypes, data);    
  }

}
