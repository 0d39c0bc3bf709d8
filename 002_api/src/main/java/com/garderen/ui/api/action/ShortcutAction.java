package com.garderen.ui.api.action;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.logic.ShortcutLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.RequestUtil;
import com.garderen.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Class that handles requests for Shortcut.
 */
public class ShortcutAction extends ProductivityFeatureAction {
    /**
     * Request parameter for indicating a shortcut of type URL.
     */
    private static final String ISURL = "isURL";

    /**
     * {@inheritDoc}
     * 
     * @see com.garderen.ui.api.action.AbstractVcmAction#getLoggingContext()
     */
    protected String getLoggingContext() {
        return "vcm.api.shortcut";
    }

    /**
     * Obtain the shortcut with matching id.
     * 
     * @param request the request
     * @param method the method which is invoked.
     * @param data the data passed to the repository.
     * @throws UIException if an exception occurs.
     */
    public void load(Request request, Method method, Map<String, Object> data) throws UIException {
        // get the logic
        ShortcutLogic logic = (ShortcutLogic) LogicFactory.getLogic(ShortcutLogic.class, request);

        String id = (String) request.getAttribute("id");
        Map<String, Object> item = logic.load(id);
        data.put("item", item);
    }

    /**
     * List all the Shortcuts.
     * 
     * @param request the request.
     * @param method the method which is invoked.
     * @param data the data passed to the repository.
     * @throws UIException if an exception occurs.
     */
    public void list(Request request, Method method, Map<String, Object> data) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling Shortcut list request");
        }
        // get the logic
        ShortcutLogic logic = (ShortcutLogic) LogicFactory.getLogic(ShortcutLogic.class, request);
        // get the list of Shortcuts
        List<Map<String, Object>> shortcuts = logic.list();
        data.put("items", shortcuts);
        data.put("total", String.valueOf(shortcuts.size()));
    }

    /**
     * List the content associated with shortcuts, optionally restricted to an object type.
     * 
     * @param request the request.
     * @param method the method which is invoked.
     * @param data the data passed to the repository.
     * @throws UIException if an exception occurs.
     */
    public void listassociatedcontentbytype(Request request, Method method,
            Map<String, Object> data) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling Shortcut list request");
        }
        // get the logic
        ShortcutLogic logic = (ShortcutLogic) LogicFactory.getLogic(ShortcutLogic.class, request);
        Map<String, String> attributes = request.getAttributes();

        QueryData queryData = QueryData.getQueryData(request);
        PagingData pagingData = PagingData.getPagingData(request);

        String objectTypeId = attributes.get("objectTypeId");
        ObjectTypeRef objTypeRef = null;
        // An empty objectTypeId or the literal text "null" both mean no type restriction, and a
        // null ref is passed.
        if (!(StringUtil.isEmpty(objectTypeId) || objectTypeId.equals("null"))) {
            objTypeRef = new ObjectTypeRef(objectTypeId);
        }
        List<Map<String, Object>> shortcuts = logic.listAssociatedContentByType(objTypeRef,
                pagingData, queryData);
        // total is set from the returned list before prepareData receives the same map.
        data.put("items", shortcuts);
        data.put("total", String.valueOf(shortcuts.size()));
        pagingData.prepareData(shortcuts, data);
    }

    /**
     * List the active content types.
     * 
     * @param request the request.
     * @param method the method which is invoked.
     * @param data the data passed to the repository.
     * @throws UIException if an exception occurs.
     */
    public void listactivectds(Request request, Method method, Map<String, Object> data)
            throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling Shortcut list request");
        }
        // get the logic
        ShortcutLogic logic = (ShortcutLogic) LogicFactory.getLogic(ShortcutLogic.class, request);

        // Only QueryData is read. The list is not paged and total counts what the logic returned.
        QueryData queryData = QueryData.getQueryData(request);
        // get the list of active content types
        List<Map<String, Object>> shortcuts = logic.listActiveCTDs(queryData);
        data.put("items", shortcuts);
        data.put("total", String.valueOf(shortcuts.size()));
    }

    /**
     * Create Shortcuts.
     * 
     * @param request the request.
     * @param method the method which is invoked.
     * @param data the data passed to the repository.
     * @throws UIException if an exception occurs.
     */
    public void create(Request request, Method method, Map<String, Object> data)
            throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling Shortcut create request");
        }
        // retrieve the logic
        ShortcutLogic logic = (ShortcutLogic) LogicFactory.getLogic(ShortcutLogic.class, request);

        List<String> names = new ArrayList<String>();
        List<String> ids = new ArrayList<String>();
        // isURL is parsed with Boolean.valueOf, so only "true", in any case, counts. An absent
        // value or any other text means false.
        boolean isUrl = Boolean.valueOf(request.getAttribute(ISURL)).booleanValue();
        String id = (String) request.getAttribute("id");
        String name = (String) request.getAttribute("name");
        // URL shortcuts always get type "Web", and the type attribute is ignored for them.
        String type = isUrl ? "Web" : (String) request.getAttribute("type");
        String dataType = (String) request.getAttribute("dataType");
        // Locale suffixing applies only to non-URL shortcuts with a name, and only for the
        // StaticFile and ContentInstance types.
        if (!(isUrl || StringUtil.isEmpty(name))) {
            if ("StaticFile".equals(type) || "ContentInstance".equals(type)) {
                try {
                    // id is read as a content management id. Lookup failures become a UIException
                    // keyed on the shortcut name.
                    ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(id));

                    // Only a multilingual object in a translation group with a locale gets the
                    // suffix, shown in the request's locale, e.g. "Home [French (France)]". This
                    // keeps each translation's shortcut name distinct.
                    if (mo != null && mo.getMultilingual() && mo.getTranslationGroupId() != null) {
                        if ((mo.getLocale() != null)) {
                            name = name + " [" + mo.getLocale().getJavaLocale().getDisplayName(request.getLocale()) + "]";
                        }
                    }
                } catch (ValidationException ex) {
                    throw uiException(request.getLocale(), "shortcut.error.action.create.text", name, ex);
                } catch (ApplicationException ex) {
                    throw uiException(request.getLocale(), "shortcut.error.action.create.text", name, ex);
                }
            }
        }

        // The uniqueness check runs after the locale suffix, so any counter is appended after it.
        if (!StringUtil.isEmpty(name)) {
            int i = 1;
            // Numbering starts at 2. If "Home" is taken, "Home (2)", "Home (3)" and so on are
            // tried until one is free.
            boolean exists = logic.exists(name, type, dataType,
                    RequestUtil.getBooleanAttribute(request, "isUniqueForCurrentUser", true));
            // if a shortcut with this name exists, append a counter to make the name unique
            if (exists) {
                do {
                    // Once candidates (2) through (100) have all been taken, the shortcut is
                    // created under the unsuffixed name and the method returns.
                    if (i >= 100) {
                        List<Map<String, Object>> shortcuts = logic.create(new String[] { name },
                                new String[] { id }, isUrl);
                        data.put("items", shortcuts);
                        data.put("total", String.valueOf(shortcuts.size()));
                        return;
                    }
                    i++;
                    String newName = name + " (" + i + ")";
                    boolean check = logic.exists(newName, type, dataType,
                            RequestUtil.getBooleanAttribute(request, "isUniqueForCurrentUser", true));
                    if (!check) {
                        name = newName;
                        break;
                    }
                } while (true);
            }
        }

        // create takes arrays, but this action always sends exactly one name and one id.
        names.add(name);
        ids.add(id);
        List<Map<String, Object>> shortcuts = logic.create((String[]) names.toArray(new String[names.size()]),
                (String[]) ids.toArray(new String[ids.size()]), isUrl);
        data.put("items", shortcuts);
        data.put("total", String.valueOf(shortcuts.size()));
    }

    /**
     * Update a Shortcut.
     * 
     * @param request the request.
     * @param method the method which is invoked.
     * @param data the data passed to the repository.
     * @throws UIException if an exception occurs.
     */
    public void update(Request request, Method method, Map<String, Object> data)
            throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling Shortcut update request");
        }
        // retrieve the logic
        ShortcutLogic logic = (ShortcutLogic) LogicFactory.getLogic(ShortcutLogic.class, request);
        Map<String, String> attributes = request.getAttributes();
        String id = (String) attributes.get("id");
        String name = (String) attributes.get("name");
        String shortcutData = (String) attributes.get("data");
        // id, name and data are passed as read. Absent attributes reach update as null.
        Map<String, Object> shortcut = logic.update(id, name, shortcutData);
        data.put("item", shortcut);
    }

    /**
     * Remove a Shortcut.
     * 
     * @param request the request.
     * @param method the method which is invoked.
     * @param data the data passed to the repository.
     * @throws UIException if an exception occurs.
     */
    public void delete(Request request, Method method, Map<String, Object> data)
            throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling Shortcut delete request");
        }
        // retrieve the logic
        ShortcutLogic logic = (ShortcutLogic) LogicFactory.getLogic(ShortcutLogic.class, request);
        // get the attributes.
        Map<String, String> attributes = request.getAttributes();
        String id = (String) attributes.get("id");
        // Whatever remove returns is put under "item", unlike quick action delete, which returns
        // nothing.
        Map<String, Object> shortcut = logic.remove(id);
        data.put("item", shortcut);
    }

    /**
     * Checks if a Shortcut with the specified name exists. Checks if the shortcut is unique for the
     * current user or not.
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
            log.debug("Handling saved shortcut exists request");
        }
        // get the shortcut name, type and data type from the request
        String shortcutName = (String) request.getAttribute("name");
        // type and dataType are null when absent from the request.
        String shortcutType = request.hasAttribute("type") ? (String) request.getAttribute("type") : null;
        String shortcutDataType = request.hasAttribute("dataType") ? (String) request.getAttribute("dataType")
                : null;

        ShortcutLogic logic = (ShortcutLogic) LogicFactory.getLogic(ShortcutLogic.class, request);
        boolean isUniqueForCurrentUser = RequestUtil.getBooleanAttribute(request,
                "isUniqueForCurrentUser", true);
        Boolean exists;
        // When neither is given, the name-only check is used. Otherwise both are passed, even if
        // one of them is null or empty.
        if (StringUtil.isEmpty(shortcutType) && StringUtil.isEmpty(shortcutDataType)) {
            exists = logic.exists(shortcutName, isUniqueForCurrentUser);
        } else {
            exists = logic.exists(shortcutName, shortcutType, shortcutDataType,
                    isUniqueForCurrentUser);
        }
        data.put("exists", exists);
    }

}
