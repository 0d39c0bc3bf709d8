package com.garderen.ui.api.action;

import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.logic.ProcessLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.RequestUtil;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Class ProcessAction is the Request Handler for handling the Workflow Processes.
 */
public class ProcessAction
    extends AbstractVcmAction
{
    protected String getLoggingContext()
    {
        return "vcm.api.process";
    }

    /**
     * List all the process items for the specified id, sorted and paged per the request.
     * 
     * @param request the request providing access to field values and
     *            related elements.
     * @param method the method from which this request was called.
     * @param data map to place the results in.
     * @throws UIException if a problem is encountered while processing the
     *             method.
     */
    public void list(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling processes list request");
        }
        ProcessLogic logic = (ProcessLogic)LogicFactory.getLogic(ProcessLogic.class, request);
        boolean minimum = RequestUtil.getBooleanAttribute(request, "minimum", false);
        String id = request.getAttribute("id");
        PagingData pagingData = PagingData.getPagingData(request);
        List<Map<String, Object>> processes = logic.list(id, minimum);
        processes = sortProcesses(processes, request);
        processes = pagingData.paginateQueryResults(processes);
        pagingData.prepareData(processes, data);
    }

    /**
     * Loads the specified process
     * 
     * @param request the request providing access to field values and
     *            related elements.
     * @param method the method from which this request was called.
     * @param data map to place the results in.
     * @throws UIException if a problem is encountered while processing the
     *             method.
     */
    public void load(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling process load request");
        }
        ProcessLogic logic = (ProcessLogic)LogicFactory.getLogic(ProcessLogic.class, request);
        String id = request.getAttribute("id");
        Map<String, Object> process = logic.load(id);
        data.put("item", process);
    }

    /**
     * Cancels the specified process
     * 
     * @param request the request providing access to field values and
     *            related elements.
     * @param method the method from which this request was called.
     * @param data map to place the results in.
     * @throws UIException if a problem is encountered while processing the
     *             method.
     */
    public void cancel(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling process cancel request");
        }
        ProcessLogic logic = (ProcessLogic)LogicFactory.getLogic(ProcessLogic.class, request);
        String[] ids = request.getAttribute("ids").split("\\s*,\\s*");
        List<Map<String, Object>> wfProcesses = logic.cancel(ids);
        data.put("items", wfProcesses);
    }

    /**
     * Sorts the processes after they have been retrieved from the logic layer.
     * 
     * @param processes List of processes to be sorted.
     * @param request the request providing access to field values and
     *            related elements.
     * @return the sorted processes.
     * @throws UIException if an error is encountered while processing the method.
     */
    protected List<Map<String, Object>> sortProcesses(List<Map<String, Object>>processes, Request request)
        throws UIException
    {
        QueryData queryData = QueryData.getQueryData(request);

        if (null != queryData.sortColumn && queryData.sortColumn.length() > 0)
        {
            Collections.sort(processes, new Sorter(queryData.sortColumn, queryData.ascending));
        }

        return processes;
    }

    /**
     * Class Sorter provides a means for sorting Processes.
     */
    protected static class Sorter
        implements Comparator<Map<String, Object>>,
            Serializable
    {
        private static final long serialVersionUID = -2338152994752267977L;
        
        private String column;
        private boolean ascending;

        public Sorter(String column, boolean ascending)
        {
            this.column = column;
            this.ascending = ascending;
        }

        @SuppressWarnings( {"unchecked"})
        public int compare(Map<String, Object> a, Map<String, Object> b)
        {
            Comparable<Object> aObject, bObject;
            aObject = (Comparable<Object>)a.get(column);
            bObject = (Comparable<Object>)b.get(column);

            // null values sort before non-null values
            int result = null == aObject ? null == bObject ? 0 : -1 : null == bObject ? 1 : aObject.compareTo(bObject);
            return ascending ? result : -result;
        }
    }
}
