/*
 * Loads and saves static files through FileLogic. An empty id means a new file: load builds an
 * empty property map, derives parent and placement paths from an optional folderId and lays out
 * widgets for a new StaticFile, while save creates the file from request attributes. A non-empty
 * id loads or updates the stored file. After either save path the file is reloaded in full by its
 * content management id, so the returned item reflects what was stored.
 */
package com.garderen.ui.vcm.editor;

import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.logic.FileLogic;
import com.garderen.ui.api.logic.FolderLogic;
import com.garderen.ui.api.util.LanguageUtil;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.StringUtil;

import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Level;

public class FileEditor extends AbstractContentItemEditor
{
  /**
   * Returns true whatever the request carries.
   */
  @Override
  protected boolean skipSaveAuthorizerTokenCheck(Request request)
  {
    return true;
  }

  public void load(String id, Request request, Method method, Map<String, Object> data,
          boolean readOnly) throws UIException
  {
    preLoadFilter("StaticFile", request, data);

    Locale locale = request.getLocale();
    FileLogic logic = LogicFactory.<FileLogic> getLogic(FileLogic.class, request);
    if (StringUtil.isEmpty(id))
    {
      try
      {
        Map<String, Object> item = AsObjectMappingConstants
                .getEmptyPropertyMap(AsObjectType.STATICFILE);

        String folderId = request.getAttribute("folderId");
        if (!StringUtil.isEmpty(folderId))
        {
          String parentProjectPath = null;
          String filePlacementPath = null;
          FolderLogic folderLogic = LogicFactory.<FolderLogic> getLogic(FolderLogic.class, request);
          // A non-null result is used as the path directly; null means folderId is looked up as a
          // folder project instead.
          String path = folderLogic.isPath(folderId);
          if (path != null)
          {
            parentProjectPath = path;
            filePlacementPath = path;
          }
          else
          {
            try
            {
              Project proj = folderLogic.get(folderId);
              // If the lookup returns null or fails, both paths stay null and the new-file editor
              // still opens.
              if (proj != null)
              {
                parentProjectPath = proj.getProjectData().getProjectPath();
                filePlacementPath = parentProjectPath;
              }
            }
            catch (UIException ex)
            {
              // ignore
              if (log.isEnabledFor(Level.ERROR))
              {
                log.error("Error finding parent folder for new file--ignoring: " + folderId, ex);
              }
            }
          }

          item.put("parentProjectPath", parentProjectPath);
          item.put("filePlacementPath", filePlacementPath);
        }

        setMultilingualData(request, locale, item);

        // This StaticFile only drives the layout for a new file; the item map, not this object,
        // becomes the editor object.
        StaticFile file = StaticFile.newInstance();

        processLayout(file, readOnly, true, data, request);

        setEditorObject(item);

        data.put("item", item);

        postLoadFilter("StaticFile", request, data);
      }
      catch (ASException e)
      {
        throw uiException(request.getLocale(), "editor.load.failure", e);
      }
    }
    else
    {
      // The bean drives the layout while the fully loaded map becomes the item; the two are
      // fetched separately.
      StaticFile file = logic.get(id);

      // Set up the layout for the file.
      processLayout(file, readOnly, false, data, request);

      Map<String, Object> item = logic.load(id, QueryData.LoadType.FULL, false);
      item.put("editorReadOnly", readOnly);

      // The stored locale reference, when present, is turned into a language map named in the UI
      // locale.
      AsLocaleRef asLocaleRef = (AsLocaleRef) item.get("locale");

      // We need to add the display name based on the current UI
      // locale.
      if (asLocaleRef != null)
      {
        item.put("language", LanguageUtil.convertToPropertyMap(asLocaleRef, locale));
      }

      setEditorObject(item);

      data.put("item", item);

      postLoadFilter("StaticFile", request, data);
    }
  }

  public void save(String id, Request request, Method method, Map<String, Object> data)
          throws UIException
  {
    FileLogic logic = LogicFactory.<FileLogic> getLogic(FileLogic.class, request);

    // Check to make sure that the name is not just whitespace if a name is
    // given (can be null for external name)
    String name = request.getAttribute("name");
    // null is allowed, but a name that trims to nothing, such as "   ", is rejected before any
    // file object is touched.
    if (name != null && name.trim().length() == 0)
    {
      throw uiException(request.getLocale(), "file.name.empty.error", null);
    }

    Map<String, Object> file = null;

    try
    {
      if (StringUtil.isEmpty(id))
      {
        StaticFile fileRef = StaticFile.newInstance();
        setEditorObject(fileRef);
        // For a new file prepareObject runs before preSaveFilter; for an existing one the order is
        // reversed, and in both cases request values are copied in last.
        prepareObject(request, method, data);

        preSaveFilter("StaticFile", request, data);

        setAttributeValues(fileRef, fileRef.getObjectType(), request);

        // Create the new file.
        file = logic.create(request, data, (StaticFile) getEditorObject());
      }
      else
      {
        StaticFile fileRef = logic.get(id);
        setEditorObject(fileRef);
        preSaveFilter("StaticFile", request, data);

        // These attributes go to update directly rather than through setAttributeValues.
        String placementPath = request.getAttribute("placementPath");
        String folderPath = request.getAttribute("folderPath");
        String description = request.getAttribute("description");
        String deploymentType = request.getAttribute("deploymentType");

        prepareObject(request, method, data);
        setAttributeValues(fileRef, fileRef.getObjectType(), request);

        file = logic.update(id, name, placementPath, folderPath, description, deploymentType,
                (StaticFile) getEditorObject());
      }
    }
    catch (ASException e)
    {
      throw uiException(request.getLocale(), "editor.save.failure", e);
    }

    // Reloading in full by the content management id that create or update returned makes item
    // show the stored file, not just the submitted values.
    file = logic.load(
            ((ManagedObjectVCMRef) file.get("contentManagementId"))
                    .getId(), QueryData.LoadType.FULL, false);
    postSaveFilter("StaticFile", request, data);
    data.put("item", file);
  }
}
