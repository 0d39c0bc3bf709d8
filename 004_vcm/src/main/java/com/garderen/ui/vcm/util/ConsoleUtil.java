package com.garderen.ui.vcm.util;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.serviceprovider.managedobject.ContentRepositoryContainerAsset;
import com.garderen.as.ui.serviceprovider.managedobject.ContentRepositoryServiceProvider;
import com.garderen.as.ui.serviceprovider.managedobject.SiteServiceProvider;
import com.garderen.as.ui.serviceprovider.task.TaskServiceProvider;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.context.ContextLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.rmi.RemoteException;

import org.apache.log4j.Level;

/**
 * Utility class with methods to construct links to enter the old consoles for
 * certain objects.
 */
public class ConsoleUtil {
  private static final ContextLogger log = ContextLogger.getLogger(ConsoleUtil.class);

  public static final String VCM_CONSOLE = "/AppConsole";
  public static final String VCM_UI = "/vcm-ui";

  private ConsoleUtil() {
   // to prevent instantiation of a utility class
  }

  public static String getFileDownloadLink(String id, String name) {
    StringBuilder sb = new StringBuilder(VCM_CONSOLE);
    sb.append("/secure/staticFileEdit.do?staticFileId=");
    sb.append(id);
    sb.append("&staticFileName=");
    try {
      // Only the file name is URL-encoded. The id is appended as given.
      sb.append(URLEncoder.encode(name, "UTF-8"));
    } catch (UnsupportedEncodingException e) {
      if (log.isEnabledFor(Level.ERROR)) {
        log.error("Unable to build download link", e);
      }
      // If UTF-8 is reported unsupported, no partial link is returned. The caller gets "".
      return "";
    }
    return sb.toString();
  }

  /*
   * Attempts to determine and return the correct console for opening the
   * specified object id. If a console cannot be determined, this method will
   * simply return what is often times a properties console link.
   */
  public static String getConsoleLink(String vcmId, String objectType) throws ASException, RemoteException {
    String ret = "";
    // A link is built only for 40-character ids. WorkflowTask ids skip the length check. A null id
    // or any other id returns "".
    if (vcmId != null && (vcmId.length() == 40 || "WorkflowTask".equals(objectType))) {
      // handle basic container console links
      if ("Project".equals(objectType)) {
        ret = getContainerLink(getContentSP(), getFolderPath(vcmId), vcmId, false, true);

      } else if ("Site".equals(objectType)) {
        ret = getContainerLink(getSiteSP(), getSitePath(vcmId), vcmId, false, true);

      } else if ("Channel".equals(objectType)) {
        ret = getContainerLink(getSiteSP(), getChannelPath(vcmId), vcmId, false, true);

      } else if ("WorkflowTask".equals(objectType)) {
        ret = getTaskLink(vcmId, true, false, null, null, null);
      } else {
        // properties link will be the default for all other object types
        ret = getPropertiesLink(vcmId, true, false);

      }

    }
    return ret;
  }

  /*
   * Build an Old Console based link
   */
  public static String getContainerLink(String sp, String path, String vcmId, boolean popup, boolean refreshParentOnExit) {

    StringBuilder sb = new StringBuilder();
    sb.append(VCM_CONSOLE).append("/secure/console.jsp");
    sb.append("?spfSPId=").append(sp);
    sb.append("&spfLP=").append(path);

    // spfMask=00000 is appended only when the opener should not refresh on exit. The same rule
    // applies in getTaskLink and getPropertiesLink.
    if (!refreshParentOnExit) {
      sb.append("&spfMask=00000");
    }

    return popup ? popWin(sb.toString(), vcmId) : sb.toString();

  }

  /**
   * Get a link to open the specified Task with the Task Editor. This method
   * attempts to use the configured component override if one exists. If no
   * component override is defined, then we'll use a default constant.
   * 
   * @param taskId
   * @param popup
   * @param refreshParentOnExit
   * @argument customUrl If specified, a custom URI for starting up the editor
   * @return String link if so configured, blank string otherwise
   */
  public static String getTaskLink(String taskId, boolean popup, boolean refreshParentOnExit, String customUrl, String spfJSName, String spfJSArgs) {
    StringBuilder sb = new StringBuilder();
    String editorUrl;

    // A null or empty customUrl falls back to the configured global editor URI. A configured null
    // means no editor, so "" is returned. A configuration failure falls back to the default path
    // instead.
    if (customUrl == null || customUrl.length() <= 0) {
      try {
        editorUrl = ConfigUtil.getVMCComponent().getWorkflowUIComponent().getGlobalTaskEditorUri();

        if (editorUrl == null) {
          return "";
        }
      } catch (ConfigException ex) {
        // If we can't access the workflow component, then just use the default
        // editor url
        editorUrl = "/task/editor/default";
      }
    } else {
      editorUrl = customUrl;
    }

    sb.append(editorUrl);
    // Pick the separator from the editor URL. For example, "/ed?x=1" becomes "/ed?x=1&spfSPId=..."
    // and "/ed" becomes "/ed?spfSPId=...".
    sb.append((editorUrl.indexOf('?') == -1 ? '?' : '&'))
    .append("spfSPId=").append(TaskServiceProvider.class.getName())
    .append("&spfAId=").append(taskId);

    if (!refreshParentOnExit) {
      sb.append("&spfMask=00000");
    }

    // The script name and arguments are appended as given, without encoding.
    if (spfJSName != null) {
      sb.append("&spfJSName=").append(spfJSName);
    }
    
    if (spfJSArgs != null) {
      sb.append("&spfJSArgs=").append(spfJSArgs);
    }    

    return popup ? popWin(sb.toString(), taskId) : sb.toString();

  }

  /*
   * Construct a properties link
   */
  public static String getPropertiesLink(String vcmId, boolean popup, boolean refreshParentOnExit) {

    StringBuilder sb = new StringBuilder();
    sb.append(VCM_CONSOLE).append("/secure/cmaViewer.do");
    sb.append("?spfAId=").append(vcmId);
    sb.append("&propertiesClose=true");

    if (!refreshParentOnExit) {
      sb.append("&spfMask=00000");
    }

    return popup ? popWin(sb.toString(), vcmId) : sb.toString();

  }

  /*
   * Do top of tree to leaf using all id's
   */
  public static String getSitePath(String vcmId) throws ApplicationException {
    // Returns null when the Site object-type project is not found. The id is appended only to a
    // found root.
    String ret = getSiteRootPath();

    if (ret != null) {
      ret += ("/" + vcmId);
    }
    return ret;

  }

  /*
   * Do top of tree to leaf using all id's
   */
  public static String getChannelPath(String vcmId) throws ASException, RemoteException {
    String ret = getSiteRootPath();

    if (ret != null) {
      // The logical path already starts with "/", so no separator is added here.
      ret += getChannelLogicalPath(vcmId);
    }

    return ret;

  }

  /*
   * Do top of tree to leaf using all id's
   */
  public static String getFolderPath(String vcmId) throws ApplicationException {
    // The content root is a constant and never null, so unlike the site paths it needs no null
    // check.
    String ret = getContentRootPath();
    ret += getFolderLogicalPath(vcmId);
    return ret;
  }

  public static String getSiteRootPath() throws ApplicationException {

    Project p = Project.findProjectByPath("/System/AppSvcs/ObjectTypes/Site");

    if (p != null) {
      return "/" + p.getProjectData().getId().getId();
    }
    return null;
  }

  public static String getContentRootPath() {
    return "/" + ContentRepositoryContainerAsset.class.getName();
  }

  public static String getChannelLogicalPath(String vcmId) throws RemoteException, ASException {
    // root id + logical path

    String ret = "";

    ManagedObjectVCMRef chRef = new ManagedObjectVCMRef(vcmId);

    // Walks up from the channel to its root channel, prepending each id. At the top it prepends
    // the owning site id. The result is "/siteId/rootChannelId/.../channelId".
    while (chRef != null) {
      Channel thisChannel = (Channel) ManagedObject.findByContentManagementId(chRef);
      ret = "/" + thisChannel.getContentManagementId().getId() + ret;

      ChannelRef parentCh = thisChannel.getData().getParentChannelRef();
      if (parentCh != null) {
        chRef = parentCh.asManagedObjectVCMRef();
      } else {
        chRef = null;

        // end of the line , get site

        Site s = Site.findByChannel(new ChannelRef(thisChannel));

        ret = "/" + s.getContentManagementId().getId() + ret;

      }

    }

    return ret;
  }

  public static String getFolderLogicalPath(String vcmId) throws ApplicationException {
    // root id + logical path

    String ret = "";

    ObjectId pId = new ObjectId(vcmId);
    Project p;

    // An id ending in "NULL" marks the top of the folder tree. Each project id is prepended before
    // moving to its parent, so the path runs from root to leaf.
    while (!pId.getId().endsWith("NULL")) {
      p = Project.findById(pId);
      ret = "/" + pId + ret;

      pId = p.getProjectData().getParentProjectId();
    }
    return ret;
  }

  private static String getContentSP() {
    return ContentRepositoryServiceProvider.class.getName();
  }

  private static String getSiteSP() {
    return SiteServiceProvider.class.getName();
  }

  private static String popWin(String contents, String id) {
    return "javascript:vui.openWindow('" + contents + "','" + id + "')";
  }
}
