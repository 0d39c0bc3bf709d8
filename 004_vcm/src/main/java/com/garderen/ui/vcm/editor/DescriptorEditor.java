/*
 * Edits descriptor content instances that DescriptorLogic finds from a described id plus optional
 * attribute and property names. load hands over to the inherited editor when no descriptor exists,
 * and otherwise builds the item either from a full stored load or from the descriptor's own
 * property map before laying out the requested group. save validates a fresh instance built from
 * the request and returns it as a property map and as XML instead of storing it. Both
 * authorization checks pass every request.
 */
package com.garderen.ui.vcm.editor;

import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.logic.ContentInstanceLogic;
import com.garderen.ui.api.logic.ContentTypeLogic;
import com.garderen.ui.api.logic.DescriptorLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.StringUtil;
import com.garderen.ui.vcm.widget.renderer.LayoutManager;

import java.util.Locale;
import java.util.Map;

/**
 * ContentInstance editor for descriptors, content instances that describe another object.
 */
public class DescriptorEditor extends ContentInstanceEditor
{

  @Override
  public boolean isLoadAuthorized(Request request) throws UIException
  {
    // descriptors are never subject to authorization checks
    return true;
  }

  @Override
  public boolean isSaveAuthorized(Request request) throws UIException
  {
    return true;
  }

  /**
   * All four lookup keys come from request attributes; the id argument is only used when
   * delegating to super.load.
   */
  @Override
  public void load(String id, Request request, Method method, Map<String, Object> data,
          boolean readOnly) throws UIException
  {
    String describedId = request.getAttribute("describedId");
    String descriptorAttribute = request.getAttribute("descriptorAttribute");
    String descriptorProperty = request.getAttribute("descriptorProperty");
    String otId = request.getAttribute(".vui.editor.type.id");

    DescriptorLogic dLogic = LogicFactory.<DescriptorLogic> getLogic(DescriptorLogic.class,
            request);
    ContentInstance ci = dLogic.getDescriptor(describedId, descriptorAttribute,
            descriptorProperty, otId);
    // No descriptor found: the inherited load handles the request, including its own filters.
    if (ci == null)
    {
      super.load(id, request, method, data, readOnly);
    }
    else
    {
      try
      {
        Map<String, Object> item;
        // Only when both names are empty is the descriptor re-read in full by its content
        // management id; with either name set, the in-memory descriptor is mapped directly.
        if (StringUtil.isEmpty(descriptorAttribute) && StringUtil.isEmpty(descriptorProperty))
        {
          // no attribute or property given: load the full stored descriptor
          ContentInstanceLogic ciLogic = LogicFactory.<ContentInstanceLogic> getLogic(
                  ContentInstanceLogic.class, request);
          item = ciLogic.load(ci.getContentManagementId().getId(), QueryData.LoadType.FULL, false);
        }
        else
        {
          @SuppressWarnings("deprecation")
          Map<String, Object> mapObj = AsObjectMappingConstants.convertToPropertyMap(ci);
          item = mapObj;
        }

        // preLoadFilter runs only after the descriptor is fetched and the item built, and
        // postLoadFilter is skipped if an ASException is thrown.
        preLoadFilter("ContentInstance", request, data);
        setEditorObject(item);

        String groupName = request.getAttribute(".vui.editor.group");
        ContentTypeLogic ctLogic = LogicFactory.<ContentTypeLogic> getLogic(ContentTypeLogic.class,
                request);
        ContentType ct = ctLogic.getByTypeId(otId);
        ObjectTypeData otData = ct.getData();

        // The layout is built from ci, while the item map is what the editor object and data
        // carry.
        String walkedName = walkGroups(request.getLocale(), groupName, otData, data);
        if (isDoLayout(groupName, walkedName))
        {
          LayoutManager.setupWidgets(otData.getTopRelation(), walkedName, ci, false, data,
                  readOnly, request);
        }

        data.put("displayName", otData.getDisplayName());
        data.put("objectTypeId", otId);
        data.put("item", item);

      }
      catch (ASException e)
      {
        throw uiException(request.getLocale(), "editor.load.failure", e);
      }
      postLoadFilter("ContentInstance", request, data);
    }
  }

  @Override
  public void save(String id, Request request, Method method, Map<String, Object> data)
          throws UIException
  {
    Locale locale = request.getLocale();
    try
    {
      // The instance comes from the inherited getNewContentInstance, and its content type is read
      // from the instance rather than from a request attribute.
      ContentInstance ci = getNewContentInstance(request, getCloneMode(request));
      ContentType contentType = (ContentType) ci.getObjectType();

      setEditorObject(ci);
      // prepareObject works on the editor object set just above, before request values are copied
      // into the instance.
      prepareObject(request, method, data);
      setAttributeValues(ci, contentType, request);
      preSaveFilter("ContentInstance", request, data);
      checkRequiredAttributes(ci, request);
      // the descriptor is not persisted here; it is returned as XML instead

      checkMinMaxRelations(ci, contentType.getData().getTopRelation(), request);
      // postSaveFilter runs before item and descriptorData are added, so the filter does not see
      // them in data.
      postSaveFilter("ContentInstance", request, data);
      data.put("item", AsObjectMappingConstants.convertToPropertyMap(ci));

      // descriptorData holds the instance serialized by toXML, alongside the property map in item.
      data.put("descriptorData", ci.toXML());
    }
    catch (ASException e)
    {
      throw uiException(locale, "editor.save.failure", e);
    }
  }
}
