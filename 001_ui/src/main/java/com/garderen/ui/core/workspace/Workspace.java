/*
 * Describes a serializable workspace that WorkspaceFactory loads as a bean, filters and sorts. It
 * holds an id, an order, an action, a URL, a switcher value, a disabled flag, a locale-dependent
 * name and description, and an authorization check against a request.
 */
package com.garderen.ui.core.workspace;

import com.garderen.ui.core.authorization.Authorizer;
import com.garderen.ui.core.request.Request;

import java.io.Serializable;
import java.util.Locale;

public abstract interface Workspace extends Serializable
{
  public static final String TYPE_ATTRIBUTE = "com.garderen.ui.core.workspace.type";
  public static final String ID_ATTRIBUTE = "com.garderen.ui.core.workspace.id";
  public static final String PATH_ATTRIBUTE = "com.garderen.ui.core.workspace.path";
  public static final String NAME_ATTRIBUTE = "com.garderen.ui.core.workspace.name";
  public static final String XML_NAME_ATTRIBUTE = "com.garderen.ui.core.workspace.xmlName";

  public static final String SELECTED_ATTRIBUTE = "com.garderen.ui.core.workspace.selected";

  /**
   * WorkspaceFactory.getWorkspace overwrites this id with the bean key on every lookup.
   */
  public abstract void setId(String id);

  public abstract String getId();

  public abstract void setOrder(int order);

  /**
   * WorkspaceFactory sorts workspaces by this value, lowest first.
   */
  public abstract int getOrder();

  public abstract void setAction(String action);

  public abstract String getAction();

  public abstract void setResourceBasename(String basename);

  public abstract void setResourceNameKey(String key);

  public abstract String getName(Locale locale);

  public abstract void setResourceDescriptionKey(String key);

  public abstract String getDescription(Locale locale);

  public abstract void setURL(String url);

  public abstract String getURL();

  public abstract void setSwitcher(String switcher);

  public abstract String getSwitcher();

  public abstract void setDisabled(boolean disabled);

  public abstract boolean isDisabled();

  public abstract boolean needsId();

  public abstract boolean isValidId(String id, Request request);

  public abstract void setAuthorizer(Authorizer authorizer);

  public abstract void setCapabilities(Object capabilities);

  /**
   * WorkspaceFactory.getWorkspaces calls this for each request and leaves out any workspace that
   * returns false.
   */
  public abstract boolean isAuthorized(Request request);
}
