/*
 * Names the object families used as type values, plus the attribute name "type", and offers two
 * membership tests over those names.
 */
package com.garderen.ui.api;

public class Type
{
   // ATTRIBUTES
   public static final String TYPE_ATTRIBUTE = "type";

   // FAMILIES
   public static final String CATEGORY = "Category";
   public static final String CHANNEL = "Channel";
   public static final String CONTENT_INSTANCE = "ContentInstance";
   public static final String CONTENT_INSTANCE_FORM = "ContentInstanceForm";
   public static final String LINK_FORM = "LinkForm";
   public static final String MEDIA_FORM = "MediaForm";
   public static final String CONTENT_TYPE = "ContentType";
   public static final String FILE = "StaticFile";
   public static final String OBJECT_TYPE = "ObjectType";
   /**
    * FOLDER maps to the family name Project and FILE to StaticFile, while CONSTANT_FILE is the
    * separate name File.
    */
   public static final String FOLDER = "Project";
   public static final String REFERENCE = "Reference";
   public static final String VERSION_DATA = "VersionData";
   public static final String FRIENDLYURL = "FriendlyURL";
   public static final String QUICKACTION = "QuickAction";
   public static final String SEARCH = "Search";
   public static final String FILTER = "Filter";
   public static final String SHORTCUT = "Shortcut";
   public static final String DEPLOYMENT = "Deployment";
   public static final String SITE = "Site";
   public static final String TASK = "WorkflowTask";
   public static final String TASK_NOTE = "WorkflowTaskNote";
   public static final String PROCESS = "WorkflowProcess";
   public static final String RELATION = "Relation";
   public static final String ROLE = "Role";
   public static final String GROUP = "Group";
   public static final String USER = "User";
   public static final String WORKFLOW_DEFINITION = "WorkflowDefinition";
   public static final String SHORTCUT_WEB = "Web";
   public static final String MY_PAGE_ACTION = "MyPageAction";
   public static final String ARCHIVED_VERSION_DATA = "ArchivedVersionData";
   public static final String KEY_VALUE_MAP = "KeyValueMap";
   public static final String CONSTANT_FILE = "File";
   public static final String LANGUAGE = "Language";
   public static final String DESCRIPTOR = "Descriptor";
   public static final String EXTERNAL_CONTENT_ITEM = "ExternalContentItem";
   public static final String EXTERNAL_CONTENT_NODE = "ExternalContentNode";
   public static final String EXTERNAL_CONTENT_PROVIDER = "ExternalContentProvider";
   public static final String LOCALE = "AsLocale";

   // HELPER
   public static boolean isContainerType(String type)
   {
      // True only for Site, Channel, Project and Category. Comparison is exact and case-sensitive,
      // and a null type gives false because equals is called on the constants.
      return (SITE.equals(type)) || (CHANNEL.equals(type)) || (FOLDER.equals(type)) || (CATEGORY.equals(type));
   }

   public static boolean isFormType(String type)
   {
      // True only for the three form families; for example "ContentInstance" gives false, while
      // "ContentInstanceForm" gives true.
      return (CONTENT_INSTANCE_FORM.equals(type)) || (LINK_FORM.equals(type)) || (MEDIA_FORM.equals(type));
   }
}
