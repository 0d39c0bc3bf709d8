package com.garderen.ui.api.action;

import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.logic.ContentInstanceLogic;
import com.garderen.ui.api.logic.ContentTypeLogic;
import com.garderen.ui.api.logic.ObjectTypeLogic;
import com.garderen.ui.api.preference.PreferencesFactory;
import com.garderen.ui.api.preference.WorkspacePreferences;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.RequestUtil;
import com.garderen.ui.util.StringUtil;

import java.util.List;
import java.util.Map;

/**
 * Action for content types. Each public method taking (Request, Method, Map) is one action method:
 * it reads request attributes and writes its result into the data map.
 */
public class ContentTypeAction extends AbstractVcmAction
{
    public static final String ACTION_KEY = "contenttype";
    public static final String INSTANCES_ACTION = "instances";
    public static final String TYPE_ID_ATTRIBUTE = "typeid";
    /**
     * Name of the boolean request attribute read by list(). When true it takes precedence over
     * INCLUDE_FILE.
     */
    public static final String INCLUDE_FILE_AND_CONTAINER_ATTRIBUTE = "includefileandcontainer";
    /**
     * Name of the boolean request attribute read by list(). It is consulted only when
     * INCLUDE_FILE_AND_CONTAINER_ATTRIBUTE is absent or false.
     */
    public static final String INCLUDE_FILE = "includefile";

    protected String getLoggingContext()
    {
        return "vcm.api.contenttype";
    }

    /**
     * Implements the "getlocalizednames" method. It copies three lookup maps from the single map
     * the logic returns into separate data entries. A key missing from that map leaves its data
     * entry null.
     */
    public void getlocalizednames(Request request, Method method, Map<String, Object> data) throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling getlocalizednames");
        }

        ContentTypeLogic logic = (ContentTypeLogic) LogicFactory.getLogic(ContentTypeLogic.class, request);

        Map<String, Map<String, String>> localizedNamesMap = logic.getLocalizedNames();
        data.put("localizedNames", localizedNamesMap.get("localizedNames"));
        data.put("localizedNamesById", localizedNamesMap.get("localizedNamesById"));
        data.put("localizedNamesByVCMId", localizedNamesMap.get("localizedNamesByVCMId"));
    }
    /**
     * This method implements the "load" method for the content type action. It loads the content type
     * given by the "id" attribute and returns it in the "item" entry.
     *
     * @param request the request object
     * @param method the method object
     * @param data the data for this request.
     * @throws UIException if there is any error.
     */
    public void load(Request request, Method method, Map<String, Object> data) throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling content type load request");
        }

        ContentTypeLogic logic = (ContentTypeLogic) LogicFactory.getLogic(ContentTypeLogic.class, request);

        String id = (String) request.getAttribute("id");
        Map<String, Object> attributes = logic.load(id);
        data.put("item", attributes);
    }

    /**
     * This method implements the "loadbyname" method for the content type action. It loads the content type
     * given by the html-unescaped "name" attribute and returns it in the "item" entry.
     *
     * @param request the request object
     * @param method the method object
     * @param data the data for this request.
     * @throws UIException if there is any error.
     */
    public void loadbyname(Request request, Method method, Map<String, Object> data) throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling content type loadbyname request");
        }

        ContentTypeLogic logic = (ContentTypeLogic) LogicFactory.getLogic(ContentTypeLogic.class, request);

        String name = (String) request.getAttribute("name");

        // Unescape before the lookup so that a name sent HTML-escaped still matches, for example
        // "A &amp; B" becomes "A & B".
        name = StringUtil.htmlUnescape(name);

        Map<String, Object> attributes = logic.loadByName(name);
        data.put("item", attributes);
    }

    /**
     * This method implements the "loadbynames" method for the content type action. It loads the content types
     * given by the comma separated "names" attribute and returns them in the "items" entry.
     *
     * @param request the request object
     * @param method the method object
     * @param data the data for this request.
     * @throws UIException if there is any error.
     */
    public void loadbynames(Request request, Method method, Map<String, Object> data) throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling content type loadbynames request");
        }

        ContentTypeLogic logic = (ContentTypeLogic) LogicFactory.getLogic(ContentTypeLogic.class, request);

        // The "names" attribute is one comma separated string, split here into the array the logic
        // expects.
        String[] names = StringUtil.toArray((String) request.getAttribute("names"), ",");
        List<Map<String, Object>> attributes = logic.loadByNames(names);
        data.put("items", attributes);
    }

    /**
     * This method implements the "loadbytypeid" method for the content type action. It loads the content type
     * given by the "typeid" attribute and returns it in the "item" entry.
     *
     * @param request the request object
     * @param method the method object
     * @param data the data for this request.
     * @throws UIException if there is any error.
     */
    public void loadbytypeid(Request request, Method method, Map<String, Object> data) throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling content type loadbytypeid request");
        }

        ContentTypeLogic logic = (ContentTypeLogic) LogicFactory.getLogic(ContentTypeLogic.class, request);

        String typeId = (String) request.getAttribute(TYPE_ID_ATTRIBUTE);
        Map<String, Object> attributes = logic.loadByTypeId(typeId);
        data.put("item", attributes);
    }

    /**
     * This method implements the "content" method for the content type action. It lists the content of the
     * content type given by the "id" attribute as paged data.
     *
     * @param request the request object
     * @param method the method object
     * @param data the data for this request.
     * @throws UIException if there is any error.
     */
    public void content(Request request, Method method, Map<String, Object> data) throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling content type content request");
        }

        ContentTypeLogic logic = (ContentTypeLogic) LogicFactory.getLogic(ContentTypeLogic.class, request);

        String id = (String) request.getAttribute("id");

        QueryData queryData = QueryData.getQueryData(request);

        PagingData pagingData = PagingData.getPagingData(request);

        List<Map<String, Object>> content = logic.content(id, queryData, pagingData);

        // Writes the list together with the paging information into data, rather than putting it
        // under a single entry.
        pagingData.prepareData(content, data);
    }

    /**
     * Implements the "list" method. It lists content types as paged data, optionally widened by
     * the include flags below.
     */
    public void list(Request request, Method method, Map<String, Object> data) throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling content type list request");
        }

        QueryData queryData = QueryData.getQueryData(request);
        PagingData pagingData = PagingData.getPagingData(request);
        // The root type comes from the request context, not from a request attribute, so it cannot
        // be set through the action's parameters.
        String contextRootType = (String) request.getContext().get("rootType");
        // Stays null when neither include flag is true; the logic receives null in that case.
        ContentTypeLogic.ListOption option = null;

        // Both flags default to false when absent. If both are true, only
        // INCLUDE_FILE_AND_CONTAINER applies.
        if (RequestUtil.getBooleanAttribute(request, INCLUDE_FILE_AND_CONTAINER_ATTRIBUTE, false))
        {
            option = ContentTypeLogic.ListOption.INCLUDE_FILE_AND_CONTAINER;
        }
        else if (RequestUtil.getBooleanAttribute(request, INCLUDE_FILE, false))
        {
            option = ContentTypeLogic.ListOption.INCLUDE_FILE;
        }

        ContentTypeLogic logic = (ContentTypeLogic) LogicFactory.getLogic(ContentTypeLogic.class, request);

        List<Map<String, Object>> contentTypes = logic.list(queryData, pagingData, contextRootType, option);

        pagingData.prepareData(contentTypes, data);
    }

    /**
     * This method implements the "searchableattributes" method for the content type action. It returns the
     * searchable attributes of the content type given by the "id" attribute in the "items" entry.
     *
     * @param request the request object
     * @param method the method object
     * @param data the data for this request.
     * @throws UIException if there is any error.
     */
    public void searchableattributes(Request request, Method method, Map<String, Object> data) throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling content type attribute request");
        }

        ContentTypeLogic logic = (ContentTypeLogic) LogicFactory.getLogic(ContentTypeLogic.class, request);

        String id = (String) request.getAttribute("id");
        List<Map<String, Object>> attributes = logic.getSearchableAttributes(id);
        data.put("items", attributes);
    }

    /**
     * This method implements the "instances" method for the content type action. It lists the instances
     * of the content type given by the "id" attribute as paged data.
     */
    public void instances(Request request, Method method, Map<String, Object> data) throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Handling content instances request");
        }

        String id = (String) request.getAttribute("id");
        QueryData queryData = QueryData.getQueryData(request);
        PagingData pagingData = PagingData.getPagingData(request);

        // The "id" attribute names the content type, but the listing comes from
        // ContentInstanceLogic, not ContentTypeLogic.
        ContentInstanceLogic logic = (ContentInstanceLogic) LogicFactory.getLogic(ContentInstanceLogic.class, request);

        List<Map<String, Object>> instances = logic.list(id, queryData, pagingData);
        pagingData.prepareData(instances, data);
    }

    /**
     * Implements the "recent" method. It takes no request attributes: the list of recent content
     * is read from the service's "Workspace" preferences and resolved by ObjectTypeLogic.
     */
    public void recent(Request request, Method method, Map<String, Object> data) throws UIException
    {
        ObjectTypeLogic logic = (ObjectTypeLogic) LogicFactory.getLogic(ObjectTypeLogic.class, request);

        WorkspacePreferences pref = (WorkspacePreferences) PreferencesFactory.getPreferences(request.getService(),
                "Workspace");

        List<Map<String, Object>> content = logic.recent(pref.getRecentContent());
        data.put("items", content);
    }

    /**
     * Implements the "isvaliducform" method. It puts the logic's check of the content type given
     * by "id" into the "value" entry.
     */
    public void isvaliducform(Request request, Method method, Map<String, Object> data) throws UIException
    {
        ContentTypeLogic logic = (ContentTypeLogic) LogicFactory.getLogic(ContentTypeLogic.class, request);
        String id = (String) request.getAttribute("id");
        data.put("value", logic.isValidUCForm(id));
    }
}
