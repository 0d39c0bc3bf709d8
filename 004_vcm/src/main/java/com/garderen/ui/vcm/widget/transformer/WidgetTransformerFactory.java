package com.garderen.ui.vcm.widget.transformer;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.factory.AbstractFactory;
import com.garderen.ui.core.factory.BeanFactory;

public class WidgetTransformerFactory extends AbstractFactory {
  private static final ContextLogger log = ContextLogger.getLogger(Transformer.class);

  /**
   * Transformer beans come from every configuration file matching this pattern.
   */
  private static final BeanFactory<Transformer> factory = getFactory("*widget-transformers*.xml");

  private static final String DEFAULT_TRANSFORMER = "transformer"; //$NON-NLS-1$

  /**
   * Private constructor means this class can't be extended and the static methods may be called directly.
   */
  private WidgetTransformerFactory() {
    super();
  }

  /**
   * Perform lookup to find the transformer for the specified widget using the following table:<br>
   * 1.Widget Name + CTD name + attribute name<br>
   * 2.Widget Name + CTD name<br>
   * 3.Widget Name<br>
   * 4.Default transformer<br>
   * 5.Return null if none is found.
   * 
   * 
   * @param widgetName - the name of the widget that you want a transformer for
   * @param ctdXmlName - the name of the CTD that you want to follow the chain
   * @param attName - the name of the attribute that you are currently transforming
   * @return Transformer
   */
  public static Transformer getTransformer(String widgetName, String ctdXmlName, String attName) {
    // first we lookup for the CTD specific transfomer with the attribute
    StringBuilder builder = new StringBuilder(DEFAULT_TRANSFORMER);

    // The CTD name is used only after a widget name, and the attribute name only after both. An
    // example is "transformer:richtext:article:body".
    if (null != widgetName) {
      builder.append(Transformer.SEPARATOR);
      builder.append(widgetName);

      if (null != ctdXmlName) {
        builder.append(Transformer.SEPARATOR);
        builder.append(ctdXmlName);

        if (null != attName) {
          builder.append(Transformer.SEPARATOR);
          builder.append(attName);
        }
      }
    }

    String lookupName = builder.toString();
    Transformer trans = null;
    if (log.isDebugEnabled()) {
      log.debug("Looking for transfomer: " + lookupName); //$NON-NLS-1$
    }
    // Each pass drops the last segment: "...:article:body", then "...:article", then
    // "transformer:richtext", then "transformer".
    do {
      trans = (Transformer) factory.getLastBean(lookupName, Transformer.class);
      if (log.isDebugEnabled() && (null != trans)) {
        log.debug("Found transformer: " + lookupName + " using class: " + trans.getClass().getName()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      }
      int index = lookupName.lastIndexOf(Transformer.SEPARATOR);

      // After plain "transformer" has been tried, the result is returned, and it may be null.
      if (index == -1) {
        return trans;
      }

      lookupName = lookupName.substring(0, index);
    } while (null == trans);

    // This is reached only when a bean was found.
    return trans;
  }
}
