package com.garderen.ui.api.action;

import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.logic.SearchLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.RequestUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Contains base commands related to dashboard and saved searches.
 */
public class SearchAction extends ProductivityFeatureAction {

    /**
     * {@inheritDoc}
     * 
     * @see com.garderen.ui.api.action.AbstractVcmAction#getLoggingContext()
     */
    protected String getLoggingContext() {
        return "vcm.api.search";
    }

    /**
     * Default method: performs no search and returns an empty result.
     * 
     * @param request the request.
     * @param method the method which is invoked. This is needed for creating the method based
     *            repository for this logic.
     * @param data the data passed to View from the repository.
     * 
     * @throws UIException if an exception occurs.
     */
    public void defaultMethod(Request request, Method method, Map<String, Object> data)
            throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling default Search method: do nothing");
        }

        // Puts the same keys a list would, an empty list and total "0", so the view can render
        // without any search being run.
        data.put("items", new ArrayList<Object>());
        data.put("total", String.valueOf(0));
    }

    /**
     * Extracts the System data attributes and information.
     * 
     * @param request the request.
     * @param method the method which is invoked. This is needed for creating the method based
     *            repository for this logic.
     * @param data the data passed to View from the repository.
     * 
     * @throws UIException if an exception occurs.
     */
    public void getsysattrnames(Request request, Method method, Map<String, Object> data)
            throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling getsysattrnames");
        }
        // Get the logic for handling Search method requests
        SearchLogic logic = (SearchLogic) LogicFactory.getLogic(SearchLogic.class, request);

        // The system attribute names go under "item", not "items", and no total is set.
        data.put("item", logic.getSysAttrNames());
    }

    /**
     * Performs a simplesearch based on the given criteria.
     * 
     * @param request the request.
     * @param method the method which is invoked. This is needed for creating the method based
     *            repository for this logic.
     * @param data the data passed to View from the repository.
     * 
     * @throws UIException if an exception occurs.
     */
    public void simplesearch(Request request, Method method, Map<String, Object> data)
            throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling search request");
        }
        // Get the logic for handling Search method requests
        SearchLogic logic = (SearchLogic) LogicFactory.getLogic(SearchLogic.class, request);
        // All request attributes are passed as criteria. Unlike search, simple search reads no
        // QueryData.
        Map<String, String> requestParams = request.getAttributes();

        // The same PagingData instance goes to the logic and then writes the results, so both use
        // one set of paging values.
        PagingData pagingData = PagingData.getPagingData(request);
        List<Map<String, Object>> items = logic.simpleSearch(requestParams, pagingData);
        // call the pagingData.prepareData to get the data in correct order
        pagingData.prepareData(items, data);
    }

    /**
     * Performs a search based on the given criteria.
     * 
     * @param request the request.
     * @param method the method which is invoked. This is needed for creating the method based
     *            repository for this logic.
     * @param data the data passed to View from the repository.
     * 
     * @throws UIException if an exception occurs.
     */
    public void search(Request request, Method method, Map<String, Object> data)
            throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling search request");
        }
        // Get the logic for handling Search method requests
        SearchLogic logic = (SearchLogic) LogicFactory.getLogic(SearchLogic.class, request);
        Map<String, String> requestParams = request.getAttributes();

        // search adds QueryData read from the request on top of the criteria and paging that
        // simplesearch uses.
        QueryData queryData = QueryData.getQueryData(request);
        PagingData pagingData = PagingData.getPagingData(request);
        List<Map<String, Object>> items = logic.search(requestParams, queryData, pagingData);
        // Results reach data through prepareData rather than direct puts, unlike the saved search
        // list below.
        pagingData.prepareData(items, data);
    }

    /**
     * Performs a list on existing saved searches.
     * 
     * @param request the request.
     * @param method the method which is invoked. This is needed for creating the method based
     *            repository for this logic.
     * @param data the data passed to View from the repository.
     * 
     * @throws UIException if an exception occurs.
     */
    public void list(Request request, Method method, Map<String, Object> data) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling saved search list request");
        }
        // instantiate the logic
        SearchLogic logic = (SearchLogic) LogicFactory.getLogic(SearchLogic.class, request);

        // get the list of saved searches
        List<Map<String, Object>> results = logic.list();
        data.put("items", results);
        // Saved searches are not paged. Every one is returned and total is their count written as
        // a String.
        data.put("total", String.valueOf(results.size()));
    }

    /**
     * Performs a save operation using the given parameters and returns the results.
     * 
     * @param request the request.
     * @param method the method which is invoked. This is needed for creating the method based
     *            repository for this logic.
     * @param data the data passed to View from the repository.
     * 
     * @throws UIException if an exception occurs.
     */
    public void save(Request request, Method method, Map<String, Object> data) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling saved search save request");
        }
        // instantiate the logic for the searches
        SearchLogic logic = (SearchLogic) LogicFactory.getLogic(SearchLogic.class, request);
        // get the parameters to pass into the save operation
        Map<String, String> requestParams = request.getAttributes();
        Map<String, Object> result = logic.save(requestParams);
        data.put("item", result);
    }

    /**
     * Performs a delete operation using the given parameters and returns the results.
     * 
     * @param request the request.
     * @param method the method which is invoked. This is needed for creating the method based
     *            repository for this logic.
     * @param data the data passed to View from the repository.
     * 
     * @throws UIException if an exception occurs.
     */
    public void delete(Request request, Method method, Map<String, Object> data)
            throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling saved search delete request");
        }
        // instantiate the logic for the searches
        SearchLogic logic = (SearchLogic) LogicFactory.getLogic(SearchLogic.class, request);
        // get the parameters to pass into the delete operation
        Map<String, String> requestParams = request.getAttributes();
        // Unlike QuickActionAction.delete, whatever the logic returns for the delete is passed to
        // the view.
        Map<String, Object> result = logic.delete(requestParams);
        // no need for the PagingData here, so we can pass this up as is
        data.put("item", result);
    }

    /**
     * Performs a load operation using the given parameters and returns the results.
     * 
     * @param request the request.
     * @param method the method which is invoked. This is needed for creating the method based
     *            repository for this logic.
     * @param data the data passed to View from the repository.
     * 
     * @throws UIException if an exception occurs.
     */
    public void load(Request request, Method method, Map<String, Object> data) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling saved search load request");
        }
        // instantiate the logic for the searches
        SearchLogic logic = (SearchLogic) LogicFactory.getLogic(SearchLogic.class, request);
        // get the parameters to pass into the load operation
        Map<String, String> requestParams = request.getAttributes();
        Map<String, Object> result = logic.load(requestParams);
        data.put("item", result);
    }

    /**
     * Performs a update operation using the given parameters and returns the results.
     * 
     * @param request the request.
     * @param method the method which is invoked. This is needed for creating the method based
     *            repository for this logic.
     * @param data the data passed to View from the repository.
     * 
     * @throws UIException if an exception occurs.
     */
    public void update(Request request, Method method, Map<String, Object> data)
            throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling saved search update request");
        }
        // instantiate the logic for the searches
        SearchLogic logic = (SearchLogic) LogicFactory.getLogic(SearchLogic.class, request);
        // get the parameters to pass into the update operation
        Map<String, String> requestParams = request.getAttributes();
        Map<String, Object> result = logic.update(requestParams);
        data.put("item", result);
    }

    /**
     * Checks if a saved search with the specified name exists. Checks if the search is unique for
     * the current user or all users in the system.
     * 
     * @param request the request.
     * @param method the method which is invoked. This is needed for creating the method based
     *            repository for this logic.
     * @param data the data passed to View from the repository.
     * 
     * @throws UIException if an exception occurs.
     */
    public void exists(Request request, Method method, Map<String, Object> data)
            throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling saved search exists request");
        }
        // get the saved search name from the request
        String searchName = (String) request.getAttribute("name");
        // When the request omits isUniqueForCurrentUser, the check defaults to true.
        boolean isUniqueForCurrentUser = RequestUtil.getBooleanAttribute(request,
                "isUniqueForCurrentUser", true);
        // instantiate the logic
        SearchLogic logic = (SearchLogic) LogicFactory.getLogic(SearchLogic.class, request);
        // Only the name and the uniqueness scope are checked. No type or content type narrows it,
        // unlike shortcuts and quick actions.
        Boolean exists = logic.exists(searchName, isUniqueForCurrentUser);
        data.put("exists", exists);
    }
}
