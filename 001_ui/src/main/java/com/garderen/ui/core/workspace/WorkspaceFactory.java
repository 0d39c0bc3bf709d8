/*
 * Looks up Workspace beans from a bean factory built over files matching *workspaces*.xml, and
 * keeps the user's last workspace path in user preferences. getWorkspace returns null for a
 * missing or disabled bean, and otherwise sets the bean's id to its key. getWorkspaces runs that
 * lookup for every Workspace bean name, drops workspaces not authorized for the request, and sorts
 * the rest by order. The default-path pair reads and writes the preference /vui/workspace/last.
 * The class has only static members and a private constructor.
 */
package com.garderen.ui.core.workspace;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.factory.AbstractFactory;
import com.garderen.ui.core.factory.BeanFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.service.request.RequestService;
import com.garderen.ui.util.PreferencesUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public class WorkspaceFactory extends AbstractFactory
{
  private static final ContextLogger log = ContextLogger.getLogger(WorkspaceFactory.class);
  private static final BeanFactory<Workspace> factory = getFactory("*workspaces*.xml");
  public static final String MYPAGE_WORKSPACE_KEY = "mypage";
  public static final String WORKSPACE_KEY = "workspace";
  public static final String LAST_WORKSPACE = "/vui/workspace/last";

  /**
   * Orders 1 and 3 give 1 - 3 = -2, so the first sorts ahead. Collections.sort is stable, so
   * workspaces with equal orders keep the order of the bean names.
   */
  private static class WorkspaceComparator implements Comparator<Workspace>, Serializable
  {
    private static final long serialVersionUID = -8283262590090927516L;

    private WorkspaceComparator()
    {

    }

    public int compare(Workspace o1, Workspace o2)
    {
      return o1.getOrder() - o2.getOrder();
    }
  }

  private WorkspaceFactory()
  {
  }

  public static List<Workspace> getWorkspaces(Request request)
  {
    List<String> keys = factory.getBeanNames(Workspace.class);

    List<Workspace> workspaces = new ArrayList<Workspace>(keys.size());

    Workspace workspace;
    for (Iterator<String> it = keys.iterator(); it.hasNext();)
    {
      workspace = getWorkspace(it.next());

      if ((null != workspace) && (!workspace.isDisabled()) && (workspace.isAuthorized(request)))
      {
        workspaces.add(workspace);
      }
    }

    Collections.sort(workspaces, new WorkspaceComparator());

    return workspaces;
  }

  public static Workspace getWorkspace(String key)
  {
    if (log.isDebugEnabled())
    {
      log.debug("Finding workspace for key: " + key);
    }

    Workspace workspace = factory.getBean(key, Workspace.class);

    // A missing bean and a disabled bean both give null, so callers can tell them apart only
    // through the debug log.
    if ((null == workspace) || (workspace.isDisabled()))
    {
      if (log.isDebugEnabled())
      {
        log.debug("Either the workspace is disabled or could not be found for key: " + key);
      }

      return null;
    }

    // The id is set from the lookup key each time, so it always matches the key the bean was found
    // under.
    workspace.setId(key);

    return workspace;
  }

  public static void setDefaultPath(String path, RequestService requestService)
    throws UIException
  {
    Preferences root = PreferencesUtil.getUserRoot(requestService);
    try
    {
      PreferencesUtil.setPreferenceValue(root, "/vui/workspace/last", path);
    }
    catch (BackingStoreException e)
    {
      throw UIException.create("com.garderen.ui.core.l10n.FrameworkResource", requestService.getLocale(), "flush.prefs.failure", e);
    }
  }

  /**
   * When the stored path is missing or empty, the path /workspace/mypage built below is returned
   * instead, and nothing is written back to the preferences.
   */
  public static String getDefaultPath(RequestService requestService)
    throws UIException
  {
    Preferences root = PreferencesUtil.getUserRoot(requestService);
    String value = PreferencesUtil.getPreferenceValue(root, "/vui/workspace/last", null);

    if ((null == value) || (value.length() == 0))
    {
      StringBuilder path = new StringBuilder();
      path.append('/').append("workspace").append('/').append("mypage");

      value = path.toString();
    }

    return value;
  }
}
