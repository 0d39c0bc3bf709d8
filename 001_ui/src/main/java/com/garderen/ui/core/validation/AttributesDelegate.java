/*
 * Checks a request for required attributes and sanitizes the properties configured for it. Both
 * settings come in through setters, and unset ones act as empty. With no settings, isValid accepts
 * every request and sanitize changes nothing. In sanitize, each map entry names a property and
 * gives the second argument passed to the global Sanitizer for it.
 */
package com.garderen.ui.core.validation;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.global.GlobalFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.request.sanitizer.Sanitizer;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Level;

public class AttributesDelegate
{
  protected final ContextLogger log = ContextLogger.getLogger(getClass());

  /**
   * Both fields stay null until their setters run, and the getters then return empty immutable
   * collections. The setters keep the caller's own objects rather than copies.
   */
  protected List<String> requiredAttributes = null;
  protected Map<String, String> sanitizeAttributes = null;

  public AttributesDelegate()
  {
  }

  public void setRequiredAttributes(List<String> attributes)
  {
    this.requiredAttributes = attributes;
  }

  public List<String> getRequiredAttributes()
  {
    return (null == this.requiredAttributes ? Collections.<String>emptyList() : this.requiredAttributes);
  }

  public void setSanitizeAttributes(Map<String, String> attributes)
  {
    this.sanitizeAttributes = attributes;
  }

  public Map<String, String> getSanitizeAttributes()
  {
    return (null == this.sanitizeAttributes ? Collections.<String, String>emptyMap() : this.sanitizeAttributes);
  }

  /**
   * Checks the required names in list order and stops at the first missing one, logging its name.
   * An empty list accepts any request.
   */
  public boolean isValid(Request request)
    throws UIException
  {
    for (Iterator<String> it = getRequiredAttributes().iterator(); it.hasNext();)
    {
      String attribute = it.next();

      if (!request.hasAttribute(attribute))
      {
        if (log.isEnabledFor(Level.ERROR))
        {
          log.error("Missing required attribute: " + attribute);
        }

        return false;
      }
    }

    return true;
  }

  public void sanitize(Request request)
    throws UIException
  {
    Sanitizer sanitizer = GlobalFactory.getSanitizer();

    Properties properties = request.getProperties();

    Map.Entry<String, String> entry;
    for (Iterator<Map.Entry<String, String>> it = getSanitizeAttributes().entrySet().iterator(); it.hasNext();)
    {
      entry = it.next();

      String attribute = entry.getKey();

      // Only properties already present are rewritten, so a configured name that is absent from
      // the request is skipped rather than added.
      if (properties.containsKey(attribute))
      {
        properties.setProperty(attribute, sanitizer.sanitize(properties.getProperty(attribute), entry.getValue()));
      }
    }

    request.setProperties(properties);
  }
}
