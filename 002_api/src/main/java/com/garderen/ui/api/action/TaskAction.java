package com.garderen.ui.api.action;

import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.bean.task.FilterBean;
import com.garderen.ui.api.logic.TaskLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.response.template.TemplateResponse;
import com.garderen.ui.util.RequestUtil;
import com.garderen.ui.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Task related actions.
 */
public class TaskAction extends AbstractVcmAction {
	/**
	 * The template used for the task workspace details.
	 */
	public static final String TASK_WORKSPACE_DETAILS_TEMPLATE = "vcm-task-workspace-detail";

	protected String getLoggingContext() {
		return "vcm.api.task";
	}

	/**
	 * List Tasks.
	 *
	 * @param request The request.
	 * @param method The method, ignored.
	 * @param data The data.
	 * @throws UIException when there are problems listing the Tasks.
	 */
	public void list(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled())
		{
			log.debug("Handling task list request");
		}

		TaskLogic logic = (TaskLogic)LogicFactory.getLogic(TaskLogic.class, request);
		// minimum defaults to false when the request does not set it, and is passed straight to
		// the logic.
		boolean minimum = RequestUtil.getBooleanAttribute(request, "minimum", false);
		String id = request.getAttribute("id");

		QueryData queryData = QueryData.getQueryData(request);
		PagingData pagingData = PagingData.getPagingData(request);

		List<Map<String, Object>> tasks = logic.list(id, minimum);

		// Filtering and sorting run on the whole list returned by the logic, and paging is applied
		// last, to the filtered and sorted result.
		tasks = filterTasks(tasks, queryData);
		tasks = sortTasks(tasks, queryData);

		tasks = pagingData.paginateQueryResults(tasks);

		pagingData.prepareData(tasks, data);
	}

	/**
	 * List Tasks for an object.
	 *
	 * @param request The request.
	 * @param method The method, ignored.
	 * @param data The data.
	 * @throws UIException when there are problems listing the Tasks.
	 */
	public void listforobject(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled())
		{
			log.debug("Handling task list request");
		}

		TaskLogic logic = (TaskLogic)LogicFactory.getLogic(TaskLogic.class, request);
		boolean minimum = RequestUtil.getBooleanAttribute(request, "minimum", false);
		String objectId = request.getAttribute("contentManagementId");
		String userId = request.getAttribute("id"); // the user id is passed in the id attribute

		QueryData queryData = QueryData.getQueryData(request);
		PagingData pagingData = PagingData.getPagingData(request);

		List<Map<String, Object>> tasks = logic.listForObject(objectId, userId, minimum);

		// Same order as in list: filter, sort, then page.
		tasks = filterTasks(tasks, queryData);
		tasks = sortTasks(tasks, queryData);

		tasks = pagingData.paginateQueryResults(tasks);

		pagingData.prepareData(tasks, data);
	}

	/**
	 * List processes.
	 *
	 * @param request The request.
	 * @param method The method, ignored.
	 * @param data The data.
	 * @throws UIException when there are problems listing the Tasks.
	 */
	public void process(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled())
		{
			log.debug("Handling task process request");
		}

		TaskLogic logic = (TaskLogic)LogicFactory.getLogic(TaskLogic.class, request);
		String id = request.getAttribute("id");

		QueryData queryData = QueryData.getQueryData(request);
		PagingData pagingData = PagingData.getPagingData(request);

		List<Map<String, Object>> tasks = logic.process(id);

		// Same order as in list: filter, sort, then page.
		tasks = filterTasks(tasks, queryData);
		tasks = sortTasks(tasks, queryData);

		tasks = pagingData.paginateQueryResults(tasks);

		pagingData.prepareData(tasks, data);
	}

	/**
	 * Load a Task.
	 *
	 * @param request The request.
	 * @param method The method, ignored.
	 * @param data The data.
	 * @throws UIException when there are problems loading the Task.
	 */
	public void load(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled())
		{
			log.debug("Handling task load request");
		}

		TaskLogic logic = (TaskLogic)LogicFactory.getLogic(TaskLogic.class, request);

		String id = request.getAttribute("id");

		Map<String, Object> task = logic.load(id);

		data.put("item", task);
	}

	/**
	 * Load a Task's notes.
	 *
	 * @param request The request.
	 * @param method The method, ignored.
	 * @param data The data.
	 * @throws UIException when there are problems loading the Task's notes.
	 */
	public void notes(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled())
		{
			log.debug("Handling task load request");
		}

		TaskLogic logic = (TaskLogic)LogicFactory.getLogic(TaskLogic.class, request);

		String id = request.getAttribute("id");

		List<Map<String, Object>> notes = logic.notes(id);

		data.put("items", notes);
	}

	/**
	 * Accept one or more Tasks.
	 *
	 * @param request The request.
	 * @param method The method, ignored.
	 * @param data The data.
	 * @throws UIException when there are problems with one or more Tasks.
	 */
	public void accept(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled())
		{
			log.debug("Handling task accept request");
		}

		TaskLogic logic = (TaskLogic)LogicFactory.getLogic(TaskLogic.class, request);

		// Ids are split on commas and any whitespace around them, so "a , b,c" gives [a, b, c].
		// Whitespace at the very start or end is kept, trailing empty entries are dropped, and an
		// empty attribute gives a single empty id.
		String[] ids = request.getAttribute("ids").split("\\s*,\\s*");

		List<Map<String, Object>> items = logic.accept(Arrays.asList(ids));

		data.put("items", items);
		data.put("total", String.valueOf(items.size()));
	}

	/**
	 * Approve one or more Tasks.
	 *
	 * @param request The request.
	 * @param method The method, ignored.
	 * @param data The data.
	 * @throws UIException when there are problems with one or more Tasks.
	 */
	public void approve(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled())
		{
			log.debug("Handling task approve request");
		}

		TaskLogic logic = (TaskLogic)LogicFactory.getLogic(TaskLogic.class, request);

		// Ids are split the same way as in accept.
		String[] ids = request.getAttribute("ids").split("\\s*,\\s*");

		List<Map<String, Object>> items = logic.approve(Arrays.asList(ids));

		data.put("items", items);
		data.put("total", String.valueOf(items.size()));
	}

	/**
	 * Decline one or more Tasks.
	 *
	 * @param request The request.
	 * @param method The method, ignored.
	 * @param data The data.
	 * @throws UIException when there are problems with one or more Tasks.
	 */
	public void decline(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled())
		{
			log.debug("Handling task decline request");
		}

		TaskLogic logic = (TaskLogic)LogicFactory.getLogic(TaskLogic.class, request);

		// Ids are split the same way as in accept.
		String[] ids = request.getAttribute("ids").split("\\s*,\\s*");

		List<Map<String, Object>> items = logic.decline(Arrays.asList(ids));

		data.put("items", items);
		data.put("total", String.valueOf(items.size()));
	}

	/**
	 * Finish one or more Tasks.
	 *
	 * @param request The request.
	 * @param method The method, ignored.
	 * @param data The data.
	 * @throws UIException when there are problems with one or more Tasks.
	 */
	public void finish(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled())
		{
			log.debug("Handling task finish request");
		}

		TaskLogic logic = (TaskLogic)LogicFactory.getLogic(TaskLogic.class, request);

		// Ids are split the same way as in accept.
		String[] ids = request.getAttribute("ids").split("\\s*,\\s*");

		List<Map<String, Object>> items = logic.finish(Arrays.asList(ids));

		data.put("items", items);
		data.put("total", String.valueOf(items.size()));
	}

	/**
	 * Add a note to a Task.
	 *
	 * @param request The request.
	 * @param method The method, ignored.
	 * @param data The data.
	 * @throws UIException when there are problems adding the note to the Task.
	 */
	public void addnote(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled())
		{
			log.debug("Handling task addnote request");
		}

		TaskLogic logic = (TaskLogic)LogicFactory.getLogic(TaskLogic.class, request);

		String id = request.getAttribute("id");
		String note = request.getAttribute("note");

		Map<String, Object> item = logic.addNote(id, note);

		data.put("item", item);
	}

	/**
	 * Load the Task payload request partial
	 * @param request The request.
	 * @param method The method, ignored.
	 * @param data The data.
	 * @throws UIException when there are problems loading the Task.
	 */
	public void loadtaskpayload(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled())
		{
			log.debug("Handling load task payload request");
		}

		TaskLogic logic = (TaskLogic)LogicFactory.getLogic(TaskLogic.class, request);

		String id = request.getAttribute("id");

		Map<String, Object> task = logic.load(id);
		data.put("item", task);

		// The loaded task is paired with the task workspace details template in the same response
		// data.
		TemplateResponse.prepareData(data, TASK_WORKSPACE_DETAILS_TEMPLATE);
	}

	/**
	 * Load a Task definition attributes.
	 *
	 * @param request The request.
	 * @param method The method, ignored.
	 * @param data The data.
	 * @throws UIException when there are problems loading the Task definition.
	 */
	public void loaddefinition(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled())
		{
			log.debug("Handling task load definition request");
		}

		TaskLogic logic = (TaskLogic)LogicFactory.getLogic(TaskLogic.class, request);

		String id = request.getAttribute("id");

		Map<String, Object> attributes = logic.loadDefinition(id);

		data.put("item", attributes);
	}

	/**
	 * List the payload of a Task.
	 *
	 * @param request The request.
	 * @param method The method, ignored.
	 * @param data The data.
	 * @throws UIException when there are problems listing the payload of the Task.
	 */
	public void payload(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled())
		{
			log.debug("Handling task payload request");
		}

		TaskLogic logic = (TaskLogic)LogicFactory.getLogic(TaskLogic.class, request);

		String id = request.getAttribute("id");

		QueryData queryData = QueryData.getQueryData(request);
		PagingData pagingData = PagingData.getPagingData(request);

		// Query and paging data are handed to the logic here, unlike list, which filters, sorts
		// and pages in this class.
		List<Map<String, Object>> payload = logic.payload(id, queryData, pagingData);

		pagingData.prepareData(payload, data);
	}

	/**
	 * Remove an object from the payload of a Task.
	 *
	 * @param request The request.
	 * @param method The method, ignored.
	 * @param data The data.
	 * @throws UIException when there are problems removing the objec from the payload.
	 */
	public void removepayload(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled())
		{
			log.debug("Handling task remove payload request");
		}

		TaskLogic logic = (TaskLogic)LogicFactory.getLogic(TaskLogic.class, request);

		String id = request.getAttribute("id");
		// The task comes from id. The payload objects come from ids, which is split the same way
		// as in accept.
		String[] ids = request.getAttribute("ids").split("\\s*,\\s*");

		// The total counts the items the logic returns, as a string.
		List<Map<String, Object>> items = logic.removePayload(id, Arrays.asList(ids));

		data.put("items", items);
		data.put("total", String.valueOf(items.size()));
	}

	/**
	 * Add an object to the payload of a Task.
	 *
	 * @param request The request.
	 * @param method The method, ignored.
	 * @param data The data.
	 * @throws UIException when there are problems adding the object to the payload.
	 */
	public void addpayload(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled())
		{
			log.debug("Handling task remove payload request");
		}

		TaskLogic logic = (TaskLogic)LogicFactory.getLogic(TaskLogic.class, request);

		String id = request.getAttribute("id");
		// The task comes from id. The payload objects come from ids, which is split the same way
		// as in accept.
		String[] ids = request.getAttribute("ids").split("\\s*,\\s*");

		// The response data is left empty; nothing from the logic is returned.
		logic.addPayload(id, Arrays.asList(ids));
	}

	/**
	 * Filter a list of task maps according to the filters in the specified query.
	 *
	 * @param tasks The tasks.
	 * @param queryData The query data.
	 * @return The resulting list with all non matching tasks taken out.
	 */
	protected List<Map<String, Object>> filterTasks(List<Map<String, Object>> tasks, QueryData queryData) throws UIException {
		// With no filters, the input list itself is returned. Otherwise a new list holds the
		// matching tasks in their original order.
		if ((null == queryData.filters) || (queryData.filters.size() == 0))
		{
			return tasks;
		}

		FilterBean filterBean = new FilterBean(queryData.filters);
		List<Map<String, Object>> filtered = new ArrayList<Map<String, Object>>();

		for (Map<String, Object> task : tasks)
		{
			if (filterBean.meetsFilterCriteria(task))
			{
				filtered.add(task);
			}
		}

		return filtered;
	}

	/**
	 * Sort a {@link List} of task {@link Map Maps}.
	 *
	 * @param tasks The tasks.
	 * @param queryData The query data.
	 * @return The list of tasks, sorted.
	 * @throws UIException when there are problems sorting the tasks.
	 */
	protected List<Map<String, Object>> sortTasks(List<Map<String, Object>> tasks, QueryData queryData) throws UIException {
		String sortColumn = queryData.sortColumn;
		if (StringUtil.isEmpty(sortColumn))
		{
			// Default sort is by start date
			sortColumn = "startDate";
		}

		// Collections.sort is stable and sorts the given list in place. The returned list is the
		// same object that was passed in, and tasks with equal values in the column keep their
		// filtered order.
		Collections.sort(tasks, new Sorter(sortColumn, queryData.ascending));

		return tasks;
	}

	/**
	 * Sorter of task maps.
	 */
	protected static class Sorter implements Comparator<Map<String, Object>>, Serializable {
		/**
		 * The version UID field.
		 */
		private static final long serialVersionUID = -4803946719519856845L;

		/**
		 * The sort column.
		 */
		private String column;

		/**
		 * Sort order.
		 */
		private boolean ascending;

		/**
		 * Create a new task map sorter.
		 *
		 * @param column The sort column.
		 * @param ascending The sort order.
		 */
		public Sorter(String column, boolean ascending) {
			// column is the map key read from each task; ascending false reverses the whole order.
			this.column = column;
			this.ascending = ascending;
		}

		@Override
		@SuppressWarnings("unchecked")
		public int compare(Map<String, Object> a, Map<String, Object> b) {
			// Sort column values are cast to Comparable, so every non-null value in that column
			// must be comparable with the others, or the sort throws ClassCastException. A map
			// without the key counts as null.
			Comparable<Object> aObject = (Comparable<Object>) a.get(column);
			Comparable<Object> bObject = (Comparable<Object>) b.get(column);

			// null values sort before non-null values
			int result = (null == aObject) ? ((null == bObject) ? 0 : -1) : ((null == bObject) ? 1 : aObject.compareTo(bObject));

			// Descending negates the whole result, nulls included, so nulls come first when
			// ascending and last when descending. For example, [3, null, 1] sorts to [null, 1, 3]
			// ascending and [3, 1, null] descending.
			return (ascending) ? result : -result;
		}
	}
}
