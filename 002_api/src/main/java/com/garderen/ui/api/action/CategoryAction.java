package com.garderen.ui.api.action;

import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.logic.CategoryLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.StringUtil;

import java.util.List;
import java.util.Map;

/**
 * Action handlers for categories. Authorization is checked per method before the handler runs.
 */
public class CategoryAction extends AbstractVcmAction {

    @Override
    protected String getLoggingContext() {
        return "vcm.api.category";
    }


    @Override
    public boolean isAuthzObjVariant(String authzObjVariant) {
        // Only the "managedObject" authorization variant is accepted for category objects.
        return "managedObject".equals(authzObjVariant);
    }

    @Override
    public boolean isAuthorized(Request request) throws UIException {
        String methodName = request.getMethod();
        // A move is checked against both the parent and the destination, because it changes two
        // locations. Every other method is checked only on the objects it names.
        if ("move".equals(methodName)) {
            return isAuthorizedParentAndDestination(request, null);
        }
        return isAuthorizedObjects(request);   
    }

	/**
	 * List categories for parent category
	 * @param request request
	 * @param method method
	 * @param data ajax response data
	 */
	public void list(Request request, Method method, Map<String, Object> data) throws UIException{
		if (log.isDebugEnabled()) {
			log.debug("Handling category list request");
		}
		CategoryLogic logic = LogicFactory.getLogic(CategoryLogic.class, request);
		String id = request.getAttribute("id");
		QueryData queryData = QueryData.getQueryData(request);
		PagingData pagingData = PagingData.getPagingData(request);
		// Unlike the plain lists in other actions, the paging data goes to the logic as well as to
		// prepareData, so the logic can page the query itself.
		List<Map<String, Object>> categoryList = logic.list(id, queryData, pagingData);
		pagingData.prepareData(categoryList, data);
	}

	/**
	 * Lists content of a category
	 * @param request request
	 * @param method method
	 * @param data ajax response data
	 */
    public void content(Request request, Method method, Map<String, Object> data) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling Category content request");
        }
        String id = request.getAttribute("id");
        QueryData queryData = QueryData.getQueryData(request);
        PagingData pagingData = PagingData.getPagingData(request);
        CategoryLogic logic = LogicFactory.getLogic(CategoryLogic.class, request);
        List<Map<String, Object>> content = logic.content(id, queryData, pagingData, true);
        pagingData.prepareData(content, data);
    }

    /**
	 * Loads one category
	 * @param request request
	 * @param method method
	 * @param data ajax response data
	 */
	public void load(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled()) {
			log.debug("Handling category load request");
		}
		CategoryLogic logic = LogicFactory.getLogic(CategoryLogic.class, request);
		String id = request.getAttribute("id");
		Map<String, Object> category = logic.load(id);
		data.put("item", category);
	}

	/**
	 * Action handler for checking if category exists
	 * @param request request
	 * @param method method
	 * @param data ajax response data
	 */
	public void exists(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled()) {
			log.debug("Handling category exists request");
		}
		CategoryLogic logic = LogicFactory.getLogic(CategoryLogic.class, request);
		String id = request.getAttribute("id");
		// The primitive result is stored as a Boolean object under "exists".
		Boolean exists = (logic.exists(id)) ? Boolean.TRUE : Boolean.FALSE;
		data.put("exists", exists);
	}

	/**
	 * Creates category
	 * @param request request
	 * @param method method
	 * @param data ajax response data
	 * @throws UIException if exception occur
	 */
	public void create(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled()) {
			log.debug("Handling category create request");
		}
		CategoryLogic logic = LogicFactory.getLogic(CategoryLogic.class, request);
		String name = request.getAttribute("name");
		String description = request.getAttribute("description");
		// The parent of the new category is read from "id", not from a separately named attribute.
		String parentId = request.getAttribute("id");
		Map<String, Object> item = logic.create(name, description, parentId);
		data.put("item", item);
	}

	/**
	 * Deletes categories
	 * @param request request
	 * @param method method
	 * @param data ajax response data
	 * @throws UIException if exception occur
	 */
	public void delete(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled()) {
			log.debug("Handling category delete request");
		}
		CategoryLogic logic = LogicFactory.getLogic(CategoryLogic.class, request);
		String ids = request.getAttribute("ids");
		// Ids arrive as one comma-separated string and are split before delete. The same
		// convention applies in associate, dissociate and move.
		List<Map<String, Object>> categories = logic.delete(StringUtil.toArray(ids, ","));
		PagingData pagingData = PagingData.getPagingData(request);
		pagingData.prepareData(categories, data);
	}

	/**
	 * Associates categories
	 * @param request request
	 * @param method method
	 * @param data ajax response data
	 * @throws UIException if exception occur
	 */
	public void associate(Request request, Method method, Map<String, Object> data) throws UIException {
		String categoryIds = request.getAttribute("categoryIds");
		String objectIds = request.getAttribute("ids");
		CategoryLogic logic = LogicFactory.getLogic(CategoryLogic.class, request);
		List<Map<String, Object>> catItems = logic.associate(StringUtil.toArray(categoryIds, ","), StringUtil.toArray(objectIds, ","));
		PagingData pagingData = PagingData.getPagingData(request);
		pagingData.prepareData(catItems, data);
	}

	/**
	 * Dissociate category
	 * @param request request
	 * @param method method
	 * @param data ajax response data
	 * @throws UIException if exception occur
	 */
	public void dissociate(Request request, Method method, Map<String, Object> data) throws UIException {
		// Dissociate takes one category id. Associate takes a comma-separated list of category
		// ids.
		String categoryId = request.getAttribute("categoryId");
		String objectIds = request.getAttribute("ids");
		CategoryLogic logic = LogicFactory.getLogic(CategoryLogic.class, request);
		List<Map<String, Object>> catItems = logic.dissociate(categoryId, StringUtil.toArray(objectIds, ","));
		PagingData pagingData = PagingData.getPagingData(request);
		pagingData.prepareData(catItems, data);
	}

	/**
	 * Move categories
	 * @param request request
	 * @param method method
	 * @param data ajax response data
	 * @throws UIException if exception occur
	 */
	public void move(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled()) {
			log.debug("Handling category move request");
		}
		CategoryLogic logic = LogicFactory.getLogic(CategoryLogic.class, request);
		String[] ids = StringUtil.toArray(request.getAttribute("ids"), ",");
		String destinationId = request.getAttribute("destinationId");
		List<Map<String, Object>> categories = logic.move(destinationId, ids);
		PagingData pagingData = PagingData.getPagingData(request);
		pagingData.prepareData(categories, data);
	}

	/**
	 * Approve categories
	 * @param request request
	 * @param method method
	 * @param data ajax response data
	 */
	public void approve(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled()) {
			log.debug("Handling category approve request");
		}
		CategoryLogic logic = (CategoryLogic) LogicFactory.getLogic(CategoryLogic.class, request);
		// Unlike the other handlers, this splits with a regex that also drops spaces around
		// commas: "a , b" gives ["a", "b"]. A trailing comma adds no empty id, an empty string
		// gives one empty id, and a missing attribute throws NullPointerException before the logic
		// is called.
		String[] ids = request.getAttribute("ids").split("\\s*,\\s*");
		List<Map<String, Object>> items = logic.approve(ids);
		PagingData pagingData = PagingData.getPagingData(request);
		pagingData.prepareData(items, data);
	}

	/**
	 * Load thumbnail URI for category
	 * @param request request
	 * @param method method
	 * @param data ajax response data
	 */
	public void getthumbnailuri(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled()) {
			log.debug("Handling managed object getthumbnailuri request");
		}
		CategoryLogic logic = LogicFactory.getLogic(CategoryLogic.class, request);
		String id = request.getAttribute("id");
		String size = request.getAttribute("imgSize");
		String ext = request.getAttribute("fileExt");
		// Size and extension are passed through as strings; any parsing or checking is left to the
		// logic.
		data.put("thumbnail", logic.getThumbnailUri(id, size, ext));
	}
}
