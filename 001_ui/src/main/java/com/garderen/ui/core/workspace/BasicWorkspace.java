package com.garderen.ui.core.workspace;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.authorization.Authorizer;
import com.garderen.ui.core.authorization.CapabilitiesDelegate;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.ResourceUtil;

import java.util.Locale;

/**
 * A workspace configured as a bean in the workspaces file. Its name and description are looked up
 * in the resource bundle by key. Without an authorizer every request may use it.
 */
public class BasicWorkspace implements Workspace
{
  private static final long serialVersionUID = 4571032925706236217L;

  private static final ContextLogger log = ContextLogger.getLogger(BasicWorkspace.class);

  protected String id = null;
  protected int order = 0;
  protected String action = null;
  protected String resourceBasename = null;
  protected String resourceNameKey = null;
  protected String resourceDescriptionKey = null;
  protected String url = null;
  protected String switcher = null;
  protected boolean disabled = false;
  protected Authorizer authorizer = null;
  protected CapabilitiesDelegate capabilitiesDelegate = new CapabilitiesDelegate();

  public void setId(String id)
  {
    this.id = id;
  }

  public String getId()
  {
    return this.id;
  }

  public void setOrder(int order)
  {
    this.order = order;
  }

  public int getOrder()
  {
    return this.order;
  }

  public void setAction(String action)
  {
    this.action = action;
  }

  public String getAction()
  {
    return this.action;
  }

  public void setResourceBasename(String basename)
  {
    this.resourceBasename = basename;
  }

  public void setResourceNameKey(String key)
  {
    this.resourceNameKey = key;
  }

  /**
   * Null when no name key is set or the bundle has no message for it.
   */
  public String getName(Locale locale)
  {
    return null == this.resourceNameKey ? null
        : ResourceUtil.getMessage(this.resourceBasename, locale, this.resourceNameKey);
  }

  public void setResourceDescriptionKey(String key)
  {
    this.resourceDescriptionKey = key;
  }

  /**
   * Null when no description key is set or the bundle has no message for it.
   */
  public String getDescription(Locale locale)
  {
    return null == this.resourceDescriptionKey ? null
        : ResourceUtil.getMessage(this.resourceBasename, locale, this.resourceDescriptionKey);
  }

  public void setURL(String url)
  {
    this.url = url;
  }

  public String getURL()
  {
    return this.url;
  }

  public void setSwitcher(String switcher)
  {
    this.switcher = switcher;
  }

  public String getSwitcher()
  {
    return this.switcher;
  }

  public void setDisabled(boolean disabled)
  {
    this.disabled = disabled;
  }

  public boolean isDisabled()
  {
    return this.disabled;
  }

  /**
   * A basic workspace needs no id.
   */
  public boolean needsId()
  {
    return false;
  }

  /**
   * Every id is valid for a basic workspace.
   */
  public boolean isValidId(String id, Request request)
  {
    return true;
  }

  public void setAuthorizer(Authorizer authorizer)
  {
    this.authorizer = authorizer;
  }

  public void setCapabilities(Object capabilities)
  {
    this.capabilitiesDelegate.setCapabilities(capabilities);
  }

  /**
   * Without an authorizer the workspace is authorized. An authorization failure counts as not
   * authorized.
   */
  public boolean isAuthorized(Request request)
  {
    if (null == this.authorizer)
      return true;
    try
    {
      return this.authorizer.isAuthorized(this.capabilitiesDelegate.getCapabilities(this.authorizer), request);
    }
    catch (UIException e)
    {
      if (log.isErrorEnabled())
        log.error("Unable to authorize workspace: " + this.id, e);
      return false;
    }
  }
}
