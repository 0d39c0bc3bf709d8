/*
 * Supplies the link widget's form, its transformer and its lists of selectable types, each list
 * being a sequence of attribute maps produced by VUIObjectSelectWidget. The instance methods read
 * comma-separated id lists from string properties and pass them to static builders, which
 * InlineTagsRenderer also calls. The builders look up only trimmed 40-character ids ending in
 * "RCRD", keep those that resolve to ContentType objects, and silently drop ids whose lookup
 * fails. They then order the result with the static-file entry first and the remaining entries
 * sorted by display name.
 */
package com.garderen.ui.vcm.widget.renderer.impl;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.ui.util.StringUtil;
import com.garderen.ui.vcm.widget.VUIObjectSelectWidget;
import com.garderen.ui.vcm.widget.renderer.AbstractRenderer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Level;

/**
 * <p>Implementation of {@link com.garderen.ui.vcm.widget.renderer.LinkRenderer}.</p>
 */
public class LinkRenderer
  extends AbstractRenderer
  implements com.garderen.ui.vcm.widget.renderer.LinkRenderer, Serializable
{
	private static final long serialVersionUID = -7043925775890077227L;

	/**
   * {@inheritDoc}
   */
  @Override
  public String getForm()
  {
    return getStringProperty("uclkpfxunstructuredContentForm");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getFormId()
  {
    // Returns null for an empty form name, an unknown name, or a lookup that throws ASException;
    // the exception is only logged.
    String ret = null;
    try {
      String name = getForm();
      if (!StringUtil.isEmpty(name)) {
				ObjectType ot = ObjectType.findByName(name);
        if (ot != null) {
          ret = ot.getId().getId();
        }
      }
    }
    catch (ASException e) {
      if (getLog().isEnabledFor(Level.ERROR)) {
        getLog().error(this, e);
      }
    }
    return ret;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getTransformer()
  {
    return getStringProperty("uclkpfxunstructuredContentTransformer");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public List<Map<String, String>> getSelectableItemTypes()
  {
    String itemTypes = getStringProperty("csimpfxobjectType");
    itemTypes = itemTypes == null ? "" : itemTypes;
    // A null property becomes "", which yields no ids. The list then holds only what
    // getSelectableTypesAttributes returns for an empty type list with every flag off.
    return LinkRenderer.getSelectableItemTypes(itemTypes.split(","), this._locale);
  }

  /**
   * @param selectableIds
   * @return a list of matching items for the supplied selectableIds
   * @deprecated
   */
  @Deprecated
  public static List<Map<String, String>> getSelectableItemTypes(String[] selectableIds)
  {
    // The deprecated form uses the JVM default locale instead of the renderer's own locale.
    return getSelectableItemTypes(selectableIds, Locale.getDefault());
  }

  /**
   * @param selectableIds
   * @param locale
   * @return a list of matching items for the supplied selectableIds and locale
   */
  public static List<Map<String, String>> getSelectableItemTypes(String[] selectableIds, Locale locale)
  {
    List<ObjectType> ots = new ArrayList<ObjectType>();
    for (String selectableId : selectableIds) {
      selectableId = selectableId.trim();
      // The static-file and channel type ids are refused by name. Any other trimmed id must be
      // non-empty, exactly 40 characters long and end in "RCRD" before it is looked up, so a
      // 39-character id is skipped without a lookup.
      if (!("STATICFILE00000000000000000000000000TYPE".equals(selectableId))
          && !("CHANNEL00000000000000000000000000000TYPE".equals(selectableId))
          && !StringUtil.isEmpty(selectableId) && selectableId.length() == 40 && selectableId.endsWith("RCRD")) {
        try {
          ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(selectableId), RequestParameters.getImmutableInstanceTopRelationOnly());
          // Only ContentType instances are collected; a found object of any other kind is dropped
          // without error.
          if (ContentType.class.isInstance(mo)) {
            ots.add((ObjectType) mo);
          }
        }
        catch (ASException e) {
          // ignore it, the id is no good.
        }
      }
    }
    List<Map<String, String>> selectableTypes = VUIObjectSelectWidget.getSelectableTypesAttributes(ots, false, false, false, locale);

    // The TreeMap keyed by display name sorts entries alphabetically. When two types share a
    // display name, the later map replaces the earlier one.
    Map<String, Map<String, String>> ctMap = new TreeMap<String, Map<String, String>>();
    Map<String, String> staticFileMap = null;
    for (Map<String, String> selectedTypeMap : selectableTypes) {
      String id = selectedTypeMap.get("id");
      String displayName = selectedTypeMap.get("displayName");
      if ("STATICFILE00000000000000000000000000TYPE".equals(id)) {
        staticFileMap = selectedTypeMap;
      }
      else {
        ctMap.put(displayName, selectedTypeMap);
      }
    }
    List<Map<String, String>> ret = new ArrayList<Map<String, String>>();
    // A static-file entry, when present, is always placed ahead of the sorted content types.
    if (staticFileMap != null) {
      ret.add(staticFileMap);
    }
    ret.addAll(ctMap.values());
    return ret;
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public List<Map<String, String>> getSelectableFileTypes()
  {
    String fileTypes = getStringProperty("csflpfxobjectType");
    fileTypes = fileTypes == null ? "" : fileTypes;
    return LinkRenderer.getSelectableFileTypes(this.getWrappedContentTypes(), "on".equals(getStringProperty("csflpfxincludeFile")), fileTypes.split(","), this._locale);
  }

  /**
   * @param wrapperMap
   * @param isIncludeFile
   * @param selectableIds
   * @return a list of matching file types for the supplied selectableIds, isIncludeFile and wrapperMap
   * @deprecated
   */
  @Deprecated
  public static List<Map<String, String>> getSelectableFileTypes(Map<String, List<ContentType>> wrapperMap, boolean isIncludeFile, String[] selectableIds)
  {
    return getSelectableFileTypes(wrapperMap, isIncludeFile, selectableIds, Locale.getDefault());
  }

  /**
   * @param wrapperMap
   * @param isIncludeFile
   * @param selectableIds
   * @param locale
   * @return a list of matching file types for the supplied selectableIds, isIncludeFile, locale and wrapperMap
   */
  public static List<Map<String, String>> getSelectableFileTypes(Map<String, List<ContentType>> wrapperMap, boolean isIncludeFile, String[] selectableIds, Locale locale)
  {
    List<ObjectType> ots = new ArrayList<ObjectType>();
    // Records whether the static-file id was configured; it is passed as the first flag to
    // getSelectableTypesAttributes.
    boolean sf = false;
    for (String selectableId : selectableIds) {
      selectableId = selectableId.trim();
      // Here the static-file id turns on a flag instead of being dropped. The channel id ends in
      // "TYPE", so it fails the "RCRD" test below and is ignored.
      if ("STATICFILE00000000000000000000000000TYPE".equals(selectableId)) {
        sf = true;
      }
      else if (!StringUtil.isEmpty(selectableId) && selectableId.length() == 40 && selectableId.endsWith("RCRD")) {
        try {
          ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(selectableId), RequestParameters.getImmutableInstanceTopRelationOnly());
          if (ContentType.class.isInstance(mo)) {
            ots.add((ObjectType) mo);
          }
        }
        catch (ASException e) {
          // ignore it, the id is no good.
        }
      }
    }
    // all types if none configured
    if (!sf && !isIncludeFile && ots.size() == 0) {
      // When no valid id was configured and the include flag is off, static files and the default
      // file wrappers are both switched on. An empty or fully invalid list therefore offers every
      // type instead of none.
      sf = true;
      isIncludeFile = true;
    }
    List<Map<String, String>> selectableTypes = VUIObjectSelectWidget.getSelectableTypesAttributes(ots, sf, false, false, locale);

    Map<String, Map<String, String>> ctMap = new TreeMap<String, Map<String, String>>();
    Map<String, String> staticFileMap = null;
    for (Map<String, String> selectedTypeMap : selectableTypes) {
      String id = selectedTypeMap.get("id");
      String displayName = selectedTypeMap.get("displayName");
      if ("STATICFILE00000000000000000000000000TYPE".equals(id)) {
        staticFileMap = selectedTypeMap;
      }
      else {
        ctMap.put(displayName, selectedTypeMap);
      }
    }

    // Wrapper content types stored under "defaultFile" are merged into the same display-name map,
    // so they are sorted together with the configured types. The wrapperMap must be non-null on
    // this path.
    if (isIncludeFile) {
      List<ContentType> wrapperList = wrapperMap.get("defaultFile");
      ObjectSelectRenderer.addToContentTypeMap(ctMap,  wrapperList, locale);
    }

    List<Map<String, String>> ret = new ArrayList<Map<String, String>>();
    if (staticFileMap != null) {
      ret.add(staticFileMap);
    }
    ret.addAll(ctMap.values());
    return ret;
  }

  /**
   * @return a list of valid channel types
   */
  @Deprecated
  public static List<Map<String, String>> getSelectableChannelType()
  {
    // Uses the JVM default locale instead of a caller-supplied one.
    return getSelectableChannelType(Locale.getDefault());
  }

  /**
   * @param locale
   * @return a list of valid channel types for the supplied locale
   */
  public static List<Map<String, String>> getSelectableChannelType(Locale locale)
  {
    List<ObjectType> otList = new ArrayList<ObjectType>();
    // Passes an empty type list with only the fourth flag set, so every channel entry comes from
    // getSelectableTypesAttributes itself.
    return VUIObjectSelectWidget.getSelectableTypesAttributes(otList, false, false, true, locale);
  }
}
