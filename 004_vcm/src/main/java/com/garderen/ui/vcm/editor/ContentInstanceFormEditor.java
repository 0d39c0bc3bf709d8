/*
 * Builds and reads back content instances whose data travels as a transformer-specific content
 * string rather than as a stored object. load picks an ITransformer by the ucTransformer request
 * attribute, turns ucContent into XML, imports it or starts a fresh instance, overlays submitted
 * attribute values, and exposes a property map as both editor object and data item. save runs the
 * other way: it fills a new, unstored instance from the request, checks required attributes and
 * serializes its property map through the same kind of transformer into the data item.
 * getContentType is the hook subclasses override to adjust the type, and only load calls it.
 */
package com.garderen.ui.vcm.editor;

import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.ext.link.transformer.ITransformer;
import com.garderen.ext.link.transformer.TransformerFactory;
import com.garderen.ui.api.logic.ContentInstanceLogic;
import com.garderen.ui.api.logic.ContentTypeLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.StringUtil;
import com.garderen.ui.vcm.util.EditorUtil;
import com.garderen.ui.vcm.widget.renderer.LayoutManager;

import java.util.Locale;
import java.util.Map;

/**
 * Edits content instances whose content is passed in and returned as a transformer-specific string.
 */
public class ContentInstanceFormEditor extends ContentInstanceEditor
{

  /**
   * Nothing is persisted here; the instance exists only to be validated and turned into a content
   * string. The type is fetched straight from ContentTypeLogic, not through getContentType, so
   * subclass overrides of that hook do not affect saving.
   */
  @Override
  public void save(String id, Request request, Method method, Map<String, Object> data)
          throws UIException
  {
    String transformer = request.getAttribute("ucTransformer");
    String otId = request.getAttribute(".vui.editor.type.id");

    ContentTypeLogic ctLogic = LogicFactory.<ContentTypeLogic> getLogic(ContentTypeLogic.class,
            request);
    ContentType ot = ctLogic.getByTypeId(otId);

    try
    {
      ContentInstanceLogic ciLogic = LogicFactory.<ContentInstanceLogic> getLogic(
              ContentInstanceLogic.class, request);
      // Creates an unstored instance of the type named by otId, with the other two arguments left
      // null.
      ContentInstance ci = ciLogic.getNewContentInstance(null, otId, null);

      // Set the ContentInstance as the editor object, so it's available from request context
      // during data transfer processing...
      setEditorObject(ci);
      // from data submitted with the request...
      setAttributeValues(ci, ot, request);

      preSaveFilter("ContentInstanceForm", request, data);
      // raises a UIException if required attributes are missing
      checkRequiredAttributes(ci, request);
      // Chosen by the same ucTransformer attribute that load uses, so one transformer handles both
      // directions of a form.
      ITransformer ucTransformer = TransformerFactory.getTransformerInstance(transformer);
      @SuppressWarnings("deprecation")
      Map<String, Object> propertyMap = AsObjectMappingConstants.convertToPropertyMap(ci);
      // The transformer gets the type's internal name along with the attribute values, the same
      // name load hands to toXml.
      propertyMap.put("objectTypeXmlName", ot.getData().getName());
      data.put("item", ucTransformer.toContentString(propertyMap));
    }
    catch (ASException e)

    {
      Locale locale = request.getLocale();
      // An ASException from creation, conversion or serialization becomes a localized save
      // failure, and postSaveFilter is then skipped.
      throw uiException(locale, "editor.save.failure", e);
    }

    postSaveFilter("ContentInstanceForm", request, data);

  }

  @Override
  public void load(String id, Request request, Method method, Map<String, Object> data,
          boolean readOnly) throws UIException
  {
    preLoadFilter("ContentInstanceForm", request, data);

    // Boolean.valueOf gives true only for a case-insensitive "true"; a missing attribute means
    // false.
    boolean ucNew = Boolean.valueOf(request.getAttribute("ucNew"));
    // Presence alone counts: any value, even "false", selects the nested layout.
    boolean ucNested = (request.getAttribute("ucNested") != null);
    String transformer = request.getAttribute("ucTransformer");
    String content = request.getAttribute("ucContent");
    // The XML name arrives HTML-escaped and is unescaped before the transformer and the item use
    // it.
    String objectTypeXmlName = StringUtil.htmlUnescape(request
            .getAttribute(".vui.editor.type.xml.name"));
    String objectTypeId = request.getAttribute(".vui.editor.type.id");
    ContentType ct = getContentType(request);
    ObjectTypeData otData = ct.getData();
    try
    {
      // spin up proper transformer
      ITransformer ucTransformer = TransformerFactory.getTransformerInstance(transformer);
      String toXml = ucTransformer.toXml(objectTypeXmlName, content);
      ContentInstance ci = null;
      // A result StringUtil treats as empty means there is nothing to import, so a fresh instance
      // of the type is used.
      if (StringUtil.isEmpty(toXml))
      {
        ci = (ContentInstance) ct.newInstance();
      }
      else
      {
        try
        {
          ci = (ContentInstance) ContentInstance.importXML(new ObjectTypeRef(ct), toXml, false);
        }
        catch (ASException e)
        {
          // content that can't be imported falls back to a fresh instance
          ci = (ContentInstance) ct.newInstance();
        }
      }

      // from data submitted with the request...
      setAttributeValues(ci, ct, request);

      @SuppressWarnings("deprecation")
      Map<String, Object> item = AsObjectMappingConstants.convertToPropertyMap(ci);

      // the instance is not stored yet, so it has no ids; the map becomes the editor object
      item.put("id", null);
      item.put("contentManagementId", null);
      item.put("editorReadOnly", readOnly);
      item.put("objectTypeDisplayName", otData.getDisplayName(request.getLocale()));
      item.put("objectTypeXmlName", objectTypeXmlName);

      item.put("parentProjectId", request
              .getAttribute("parentProjectId"));
      setEditorObject(item);

      // Nested forms lay out the whole top relation with no group name; otherwise the requested
      // group is resolved by walkGroups and laid out only when isDoLayout accepts it.
      if (ucNested)
      {
        LayoutManager.setupWidgets(otData.getTopRelation(), null, ci, ucNew, data, readOnly,
                request);
      }
      else
      {
        String groupName = EditorUtil.getGroupName(request
                .getAttribute(".vui.editor.group"));
        String walkedName = walkGroups(request.getLocale(), groupName, otData, data);
        if (isDoLayout(groupName, walkedName))
        {
          LayoutManager.setupWidgets(otData.getTopRelation(), walkedName, ci, ucNew, data,
                  readOnly, request);
        }
      }
      data.put("displayName", otData.getDisplayName(request.getLocale()));
      // here the id is an object type id, passed in by request attribute
      data.put("objectTypeId", objectTypeId);
      data.put("item", item);
    }
    catch (ASException e)

    {
      throw uiException(request.getLocale(), "editor.load.failure", e);
    }
    postLoadFilter("ContentInstanceForm", request, data);

  }

  /**
   * Looks up the type by the .vui.editor.type.id attribute; load calls this, and LinkFormEditor
   * and MediaFormEditor override it to adjust the type's widgets before layout.
   */
  protected ContentType getContentType(Request request) throws UIException
  {
    String objectTypeId = request.getAttribute(".vui.editor.type.id");
    ContentTypeLogic ctLogic = LogicFactory.<ContentTypeLogic> getLogic(ContentTypeLogic.class,
            request);
    ContentType ct = ctLogic.getByTypeId(objectTypeId);
    return ct;
  }
}
