/*
 * Returns the submitted form value unchanged, ignoring the attribute definition, request, managed
 * object and relation it is given.
 */
package com.garderen.ui.vcm.widget.transformer;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;

public class PassThruTransformer implements Transformer {
  /**
   * Resolved from getClass(), so a subclass logs under its own class name.
   */
  protected ContextLogger log = ContextLogger.getLogger(getClass());

  public PassThruTransformer() {
    super();
  }

  public Object transform(final String formValue,
                          final AttributeDefinitionData attributeDef,
                          final Request request,
                          final ManagedObject mo,
                          final IAttributedObject currentRelation) throws UIException {
    // A null or empty value is returned as is, with no typecasting.
    return formValue;
  }
}
