/*
 * Reads the inline-tags widget's string properties for its link part and its media part. Each part
 * has a form name, a transformer and a comma-separated list of selectable type ids. Form names are
 * turned into object type ids through ObjectType.findByName, and lookup errors are logged and
 * become null. The selectable lists come from the static builders on LinkRenderer and
 * MediaRenderer, which receive the renderer's locale and, for file and media types, the wrapped
 * content types and an "on" include flag.
 */
package com.garderen.ui.vcm.widget.renderer.impl;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.ui.util.StringUtil;
import com.garderen.ui.vcm.widget.renderer.AbstractRenderer;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;

/**
 * <p>Implementation of {@link com.garderen.ui.vcm.widget.renderer.InlineTagsRenderer}.</p>
 */
public class InlineTagsRenderer
  extends AbstractRenderer
  implements com.garderen.ui.vcm.widget.renderer.InlineTagsRenderer, Serializable
{

	private static final long serialVersionUID = 5869113365309789501L;

	/**
   * {@inheritDoc}
   */
  @Override
  public String getLinkForm()
  {
    return getStringProperty("linkpfxuclkpfxunstructuredContentForm");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getLinkFormId()
  {
    // The result stays null when the form property is empty, when no object type has that name, or
    // when the lookup throws ASException, so callers must handle null.
    String ret = null;
    try {
      String name = getLinkForm();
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
  public String getLinkTransformer()
  {
    return getStringProperty("linkpfxuclkpfxunstructuredContentTransformer");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getMediaForm()
  {
    return getStringProperty("mediapfxucmdpfxunstructuredContentForm");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getMediaFormId()
  {
    // Resolves the media form the same way as getLinkFormId, with the same null cases.
    String ret = null;
    try {
      String name = getMediaForm();				  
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
  public String getMediaTransformer()
  {
    return getStringProperty("mediapfxucmdpfxunstructuredContentTransformer");
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public List<Map<String, String>> getSelectableItemTypes()
  {
    String itemTypes = getStringProperty("linkpfxcsimpfxobjectType");
    // A missing property becomes "", which splits into a single empty string. LinkRenderer skips
    // empty ids, so the list is then built from no configured types.
    itemTypes = itemTypes == null ? "" : itemTypes;
    return LinkRenderer.getSelectableItemTypes(itemTypes.split(","), this._locale);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public List<Map<String, String>> getSelectableFileTypes()
  {
    String fileTypes = getStringProperty("linkpfxcsflpfxobjectType");
    fileTypes = fileTypes == null ? "" : fileTypes;
    // The include-file flag is true only when the property is exactly "on"; any other value,
    // including null, gives false.
    return LinkRenderer.getSelectableFileTypes(this.getWrappedContentTypes(), "on".equals(getStringProperty("linkpfxcsflpfxincludeFile")), fileTypes.split(","), this._locale);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public List<Map<String, String>> getSelectableMediaTypes()
  {
    String mediaTypes = getStringProperty("mediapfxcsmdpfxobjectType");
    mediaTypes = mediaTypes == null ? "" : mediaTypes;
    // Uses the same null-to-empty and "on" handling as the file types, but reads the media
    // property keys.
    return MediaRenderer.getSelectableMediaTypes(this.getWrappedContentTypes(), "on".equals(getStringProperty("mediapfxcsmdpfxincludeMedia")), mediaTypes.split(","), this._locale);
  }
}
