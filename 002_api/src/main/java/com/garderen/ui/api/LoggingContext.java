/*
 * Defines public string constants, one per area of the API, such as search, folders, users,
 * workflow and archive reports; the class holds no state or behaviour, so callers only read these
 * values.
 */
package com.garderen.ui.api;

public class LoggingContext
{
  /**
   * Every value is the prefix vcm.api. followed by the constant's name in lowercase with
   * underscores dropped, so QUICK_ACTION becomes vcm.api.quickaction and CONTENT_INSTANCE becomes
   * vcm.api.contentinstance.
   */
  public static final String AUTHORIZATION = "vcm.api.authorization";
  public static final String SEARCH = "vcm.api.search";
  public static final String QUICK_ACTION = "vcm.api.quickaction";
  public static final String CHANNEL = "vcm.api.channel";
  public static final String CONTENT_INSTANCE = "vcm.api.contentinstance";
  public static final String CONTENT_ITEM = "vcm.api.contentitem";
  public static final String DEPLOYMENT = "vcm.api.deployment";
  public static final String RECENT_CONTENT = "vcm.api.recentcontent";
  public static final String FOLDER = "vcm.api.folder";
  public static final String SHORTCUT = "vcm.api.shortcut";
  public static final String SITE = "vcm.api.site";
  public static final String FILE = "vcm.api.file";
  public static final String SYSTEM = "vcm.api.system";
  public static final String TASK = "vcm.api.task";
  public static final String PROCESS = "vcm.api.process";
  public static final String VERSION_DATA = "vcm.api.versiondata";
  public static final String CONTENT_TYPE = "vcm.api.contenttype";
  public static final String OBJECT_TYPE = "vcm.api.objecttype";
  public static final String MANAGED_OBJECT = "vcm.api.managedobject";
  public static final String CATEGORY = "vcm.api.category";
  public static final String JSP = "vcm.api.jsp";
  public static final String PREFERENCE = "vcm.api.preference";
  public static final String ROLE = "vcm.api.role";
  public static final String GROUP = "vcm.api.group";
  public static final String USER = "vcm.api.user";
  public static final String WORKFLOW = "vcm.api.workflow";
  public static final String EXTERNAL_CONTENT = "vcm.api.externalcontent";
  public static final String ACTIVITY = "vcm.api.activity";
  /**
   * FILTER and FILTER_ACTION share a stem but end in different words, so their values are
   * distinct. No two constants in this class share a value.
   */
  public static final String FILTER = "vcm.api.filter";
  public static final String QUERY = "vcm.api.query";
  public static final String MY_PAGE = "vcm.api.mypage";
  public static final String BACKGROUND = "vcm.api.background";
  public static final String UTILITY = "vcm.api.utility";
  public static final String ARCHIVE_REPORT = "vcm.api.archivereport";
  public static final String FILTER_ACTION = "vcm.api.filteraction";
  public static final String LANGUAGE = "vcm.api.language";
}
