package com.garderen.ui.vcm.widget.transformer;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;

/**
 * Converts one request value for an attribute. Implementations may instead write into mo or
 * currentRelation and return null, as the relation transformer does.
 */
public interface Transformer {
  /**
   * Joins the widget, CTD and attribute parts of a factory lookup name, so none of these parts may
   * contain ":".
   */
  public static final String SEPARATOR = ":"; //$NON-NLS-1$

  /**
   * Interface to perform transformation on data. It transforms the value extracted from a Request parameter
   * so that it can be placed in a VCE object. Any changes made to the passed in objects will be
   * available for further processing by the transformation processing routine. Any typecasting is the responsibility of
   * the transformation processing routine.
   * 
   * @param formValue The value extracted from input request prior to typecasting
   * @param attributeDef The attribute definition data object for which this applies
   * @param request The Request object being processed
   * @param mo The managed object on which above changes are applicable
   * @param currentRelation The relationship object on which the above changes are applicable
   * @exception UIException -- when any Vignette process fails
   */
  public Object transform(String formValue,
                          AttributeDefinitionData attributeDef,
                          Request request,
                          ManagedObject mo,
                          IAttributedObject currentRelation) throws UIException;
}
