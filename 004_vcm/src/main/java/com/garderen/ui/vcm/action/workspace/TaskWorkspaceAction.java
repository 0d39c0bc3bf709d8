/*
 * Prepares the task workspace. An optional edit attribute names a task and is dropped when the
 * task logic reports that the task does not exist. The id attribute chooses between a title for
 * the current user's own tasks and a title for another id. The localized name, description and
 * title are written with the id into the data map before the task template is selected.
 */
package com.garderen.ui.vcm.action.workspace;

import com.garderen.ui.api.logic.TaskLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.AbstractAction;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.response.template.TemplateResponse;
import com.garderen.ui.util.ResourceUtil;
import com.garderen.ui.util.StringUtil;

import java.util.Map;

public class TaskWorkspaceAction extends AbstractAction
{

    public TaskWorkspaceAction()
    {
    }

    protected String getLoggingContext()
    {
        return "vcm.ui.workspace";
    }

    public void defaultMethod(Request request, Method method, Map<String, Object> data)
        throws UIException
    {
        if(log.isDebugEnabled())
            log.debug("Handling task workspace request");
        String edit = (String)request.getAttribute("edit");
        if(edit != null)
        {
            TaskLogic logic = (TaskLogic)LogicFactory.getLogic(com.garderen.ui.api.logic.TaskLogic.class, request);
            // Checking existence first means the template receives an edit value only for a task
            // that exists; otherwise it gets null.
            if(!logic.exists(edit))
            {
                if(log.isDebugEnabled())
                    log.debug("edit does not exist");
                edit = null;
            }
        }
        String id = (String)request.getAttribute("id");
        String title;
        // With no id, the title is built from the active user's name after it passes through
        // nonNull. With an id such as "42", the title instead uses the task.other message with 42
        // as its argument.
        if(null == id)
        {
            // The id is replaced with an empty string, so both id keys in the map hold an empty
            // string rather than null for the user's own tasks.
            id = "";
            String userName = StringUtil.nonNull(request.getService().getRequest().getActiveUserName());
            title = ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", request.getLocale(), "task.mine", userName);
        } else
        {
            title = ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", request.getLocale(), "task.other", id);
        }
        String name = ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", request.getLocale(), "task.name");
        String description = ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", request.getLocale(), "task.description");
        // The edit value is stored under a plain key rather than one of the class's attribute
        // constants, and it may be null.
        data.put("edit", edit);
        data.put("com.garderen.ui.vcm.action.workspace.task.id", id);
        data.put("com.garderen.ui.vcm.action.workspace.task.name", name);
        data.put("com.garderen.ui.vcm.action.workspace.task.description", description);
        data.put("com.garderen.ui.vcm.action.workspace.task.title", title);
        data.put("com.garderen.ui.core.workspace.id", id);
        data.put("com.garderen.ui.core.workspace.name", name);
        TemplateResponse.prepareData(data, "vcm-task-workspace");
    }

    public static final String WORKSPACE_TEMPLATE = "vcm-task-workspace";
    public static final String ID_ATTRIBUTE = "com.garderen.ui.vcm.action.workspace.task.id";
    public static final String NAME_ATTRIBUTE = "com.garderen.ui.vcm.action.workspace.task.name";
    public static final String DESCRIPTION_ATTRIBUTE = "com.garderen.ui.vcm.action.workspace.task.description";
    public static final String TITLE_ATTRIBUTE = "com.garderen.ui.vcm.action.workspace.task.title";
}
