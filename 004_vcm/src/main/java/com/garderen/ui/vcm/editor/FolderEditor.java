/*
 * Loads and saves folders, which are Project objects handled through FolderLogic. load gives an
 * empty id a blank project map with parent id and path filled in, and otherwise loads the stored
 * folder in full. save validates the name, defaults the parent to the root "/", and creates or
 * updates the project after prepareObject has set its access control. That security step sets the
 * ACL first and then, when authorizedGroups is submitted, copies the groups into both the project
 * data and its ACL.
 */
package com.garderen.ui.vcm.editor;

import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.ProjectData;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.server.logic.common.DelegateToRoleUtil;
import com.garderen.authz.client.AccessControlList;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.logic.FolderLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.IdUtil;
import com.garderen.ui.util.StringUtil;

import java.util.Locale;
import java.util.Map;

public class FolderEditor extends AbstractAuthorizedEditor
{
  public void load(String id, Request request, Method method, Map<String, Object> data,
          boolean readOnly) throws UIException
  {
    preLoadFilter("Project", request, data);

    FolderLogic logic = LogicFactory.<FolderLogic> getLogic(FolderLogic.class, request);

    Map<String, Object> item;
    if (StringUtil.isEmpty(id))
    {
      try
      {
        item = AsObjectMappingConstants.getEmptyPropertyMap(AsObjectType.PROJECT);
      }
      catch (ASException e)
      {
        throw uiException(request.getLocale(), "editor.load.failure", e);
      }
      item.put("contentManagementId", null);

      String parentId = request.getAttribute("parentId");
      if (!StringUtil.isEmpty(parentId))
      {
        item.put("parentProjectId", parentId);

        // The root "/" needs no lookup; any other parent id is resolved to its project path, so a
        // parent stored under "/site/news" gives that path.
        String parentPath = "/";
        if (parentId != null && !parentId.equals("/"))
        {
          Project project = logic.get(parentId);
          parentPath = project.getProjectData().getProjectPath();
        }
        item.put("parentProjectPath", parentPath);
      }
    }
    else
    {
      item = logic.load(id, QueryData.LoadType.FULL);
    }

    item.put("editorReadOnly", readOnly);

    setEditorObject(item);

    data.put("item", item);

    postLoadFilter("Project", request, data);
  }

  public void save(String id, Request request, Method method, Map<String, Object> data)
          throws UIException
  {
    preSaveFilter("Project", request, data);

    FolderLogic logic = LogicFactory.<FolderLogic> getLogic(FolderLogic.class, request);
    String name = request.getAttribute("name");

    // A null name passes; a whitespace-only one fails with a message naming the folder type.
    if (name != null && name.trim().length() == 0)
    {
      Locale locale = request.getLocale();
      throw uiException(
              locale,
              "name.empty.error",
              getMessage(locale, "folder.display.type"), null);
    }
    String description = request.getAttribute("description");
    String parentId = request.getAttribute("parentId");
    if (StringUtil.isEmpty(parentId))
    {
      parentId = "/";
    }
    // Read for both branches but only update uses it; Boolean.valueOf turns a missing value into
    // false.
    Boolean inherit = Boolean.valueOf(request.getAttribute("inheritGroups"));

    Map<String, Object> item;

    if (StringUtil.isEmpty(id))
    {
      Project project = new Project();
      // Set the project as the editor object. This is picked up
      // during processing of the request
      setEditorObject(project);
      // Populate the ACL for the new project.
      prepareObject(request, method, data);
      // New folders pass false in the place where updates pass the inherit flag.
      item = logic.create(name, description, parentId, false, project);
    }
    else
    {
      Project project = logic.get(id);
      setEditorObject(project);

      prepareObject(request, method, data);

      // Read only for updates, and true only for a case-insensitive "true".
      Boolean background = Boolean.valueOf(request.getAttribute("background"));
      item = logic.update(id, name, description, parentId, inherit, background, project);
    }

    // This is the resolved parent id, so "/" when the request gave none.
    item.put("parentId", parentId);

    postSaveFilter("Project", request, data);

    data.put("item", item);
  }

  /**
   * Preparing a folder means saving its security settings, so the ACL and groups are set before
   * create or update runs.
   */
  protected void prepareObject(Request request, Method method, Map<String, Object> data)
          throws UIException
  {
    saveSecurity(request, method, data);
  }

  /**
   * Expects the editor object to be a Project, which both save branches set before calling
   * prepareObject.
   */
  protected void saveSecurity(Request request, Method method, Map<String, Object> data)
          throws UIException
  {
    Project proj = (Project) getEditorObject();

    // save ACL as normal
    prepareAcl(request, data);

    // save the authorized groups
    if (request.hasAttribute("authorizedGroups"))
    {
      // An empty value gives an empty array; "a,b" gives two groups, and split keeps spaces, so
      // "a, b" gives "a" and " b". Without the attribute the groups are left untouched.
      String authGroups = request.getAttribute("authorizedGroups");
      String[] authGroupsArr;
      if (!StringUtil.isEmpty(authGroups))
      {
        authGroupsArr = authGroups.split(",");
      }
      else
      {
        authGroupsArr = new String[0];
      }
      ProjectData pd = proj.getProjectData();
      pd.setAuthorizedGroups(authGroupsArr);

      // keep the ACL in step with the authorized groups
      AccessControlList acl = pd.getAcl();
      DelegateToRoleUtil.setAuthorizedGroups(acl, authGroupsArr);
      pd.setAcl(acl);
    }
  }

  @Override
  protected void prepareAcl(Request request, Map<String, Object> data) throws UIException
  {
    String id = request.getAttribute(".vui.editor.id");
    // Newness is decided from the .vui.editor.id attribute through IdUtil.isNewEditorId, not from
    // the id passed to save.
    if (!IdUtil.isNewEditorId(id) || request.hasAttribute("acl"))
    {
      super.prepareAcl(request, data);
    }
    else
    {
      // a new folder without a submitted ACL gets the default one
      try
      {
        Project project = (Project) getEditorObject();
        project.getProjectData().setAcl(project.getDefaultACL());
      }
      catch (ASException e)
      {
        throw uiException(request.getLocale(), "editor.save.failure", e);
      }
    }
  }
}
