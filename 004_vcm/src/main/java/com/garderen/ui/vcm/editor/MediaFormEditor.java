/*
 * Adjusts the fetched content type's widgets for a media form, using the source type and attribute
 * names from the request, before ContentInstanceFormEditor's load lays the type out.
 */
package com.garderen.ui.vcm.editor;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.wcm.util.wcmtags.TagFormUtils;

/**
 * Form editor that adjusts the content type's widgets for media forms.
 */
public class MediaFormEditor extends ContentInstanceFormEditor
{
  @Override
  protected ContentType getContentType(Request request) throws UIException
  {
    ContentType ct = super.getContentType(request);

    String sourceObjectTypeName = request.getAttribute("sourceObjectTypeName");
    String sourceAttrName = request.getAttribute("sourceAttrName");

    try
    {
      TagFormUtils.manageMediaFormWidgets(ct, sourceObjectTypeName, sourceAttrName,
              request.getLocale());
    }
    catch (ASException e)
    {
      // An ASException from the widget adjustment is wrapped through UIException.create with the
      // request locale.
      throw UIException.create(null, request.getLocale(), null, e);
    }

    return ct;
  }
}
