package com.garderen.ui.vcm.editor;

import com.garderen.ui.api.logic.CategoryLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Editor for Category objects. load builds the item map for a new or an existing category, and
 * save creates or updates the category through CategoryLogic.
 */
public class CategoryEditor extends AbstractVcmEditor
{

    /**
     * Loads editor values.
     *
     * @param objectId    id of CM object being edited. If null, a new CM object is being added
     * @param request     request
     * @param method      method
     * @param data        current data that is used to return results
     * @param readOnly if true editor is in read only mode
     * @throws UIException on error
     */
    public void load(String objectId, Request request, Method method,
                     Map<String, Object> data, boolean readOnly) throws UIException
    {
        preLoadFilter("Category", request, data);

        CategoryLogic logic = (CategoryLogic) LogicFactory.getLogic(CategoryLogic.class, request);

        Map<String, Object> object;

        String parentId = (String) request.getAttribute("parentId");
        // An empty or null objectId means a new category. Only the parent id and its path are
        // prefilled, and only when a parent id was given.
        if (StringUtil.isEmpty(objectId))
        {
            object = new HashMap<String, Object>();
            object.put("asObjectType", "Category");
            object.put("contentManagementId", null);
            if (!StringUtil.isEmpty(parentId))
            {
                object.put("parentId", parentId);
                object.put("path", logic.getPath(parentId));
            }
        }
        else
        {
            object = logic.load(objectId);
        }

        // This is set after both branches, so new and loaded maps alike carry the read-only flag.
        object.put("editorReadOnly", Boolean.valueOf(readOnly));

        setEditorObject(object);

        data.put("item", object);

        postLoadFilter("Category", request, data);

    }

    /**
     * Creates or updates a Category object.
     *
     * @param objectId create if null, else update
     * @param request        request
     * @param method         method
     * @param data           current data that is used to return results
     * @throws UIException on error
     */
    public void save(String objectId, Request request, Method method,
                     Map<String, Object> data) throws UIException
    {
        preSaveFilter("Category", request, data);

        CategoryLogic logic = (CategoryLogic) LogicFactory.getLogic(CategoryLogic.class, request);
        String name = (String) request.getAttribute("name");
        // A null name passes this check and is handed to the logic as is. Only a name that is
        // blank after trimming is rejected, and that happens before any create or update.
        if ((name != null) && (name.trim().length() == 0))
        {
            throw uiException(request.getLocale(), "name.empty.error",
                              (String) request.getAttribute(".vui.editor.type"), null);
        }

        String description = (String) request.getAttribute("description");
        String parentId = (String) request.getAttribute("parentId");
        Map<String, Object> object = null;
        if (StringUtil.isEmpty(objectId))
        {
            object = logic.create(name, description, parentId);
        }
        else
        {
            object = logic.update(objectId, name, description, parentId);
        }



        data.put("item", object);
        postSaveFilter("Category", request, data);
    }
}
