/*
 * Holds the search module's message keys as string constants, along with a base name and an array
 * that lists the keys. Each key constant's value is a dotted string, and lookups match on that
 * string alone. Renaming a constant therefore changes nothing at runtime, but editing its value
 * changes which entry is found. The class has only static members and cannot be instantiated.
 * Callers read the fields directly or walk the keys array.
 */
package com.garderen.ui.vcm.l10n.module;

public class SearchResource {

  /**
   * Has the same text as this class's own fully qualified name, the dotted form Java uses for
   * bundle base names. It is the only public string here that is left out of keys.
   */
  public static final String BASE_NAME = "com.garderen.ui.vcm.l10n.module.SearchResource";

  /**
   * Many keys come in pairs that share a stem and differ only in the last part, such as date.help
   * here and date.label further down. When renaming one half of a pair, keep the stems in step so
   * the two still read as a set.
   */
  public static final String DATE_HELP = "date.help";

  public static final String SEARCH_NAME = "search.name";

  public static final String EDIT_ACTION_LABEL = "edit.action.label";

  public static final String LAST_YEAR_LABEL = "last.year.label";

  public static final String UNPUBLISH_DATE_LABEL = "unpublish.date.label";

  public static final String CHANNEL_LABEL = "channel.label";

  public static final String KEYWORD_HELP = "keyword.help";

  public static final String EDITING_LABEL = "editing.label";

  public static final String SAVED_SEARCH_TAB_LABEL = "saved.search.tab.label";

  /**
   * One of four search.picker.*.name keys, for site, channel, category and folder. All four follow
   * the same three-part pattern.
   */
  public static final String SEARCH_PICKER_SITE_NAME = "search.picker.site.name";

  public static final String OK_LABEL = "ok.label";

  /**
   * Keys whose value starts with "error." are spread through the list rather than grouped. Search
   * by that prefix to find them all, for example error.invalid.folder, error.invalid.site,
   * error.invalid.channel and error.invalid.category.
   */
  public static final String ERROR_INVALID_FOLDER = "error.invalid.folder";

  public static final String SAVE_SEARCH_HELP = "save.search.help";

  public static final String SEARCH_TITLE_FORM = "search.title.form";

  public static final String DATE_FORMAT_LABEL = "date.format.label";

  public static final String REMOVE_ACTION_DESCRIPTION = "remove.action.description";

  /**
   * One of five search.tools.items.* keys: contentitem, images, all, files and header. Each one is
   * a separate entry.
   */
  public static final String SEARCH_TOOLS_ITEMS_CONTENTITEM = "search.tools.items.contentitem";

  public static final String STATUS_HELP = "status.help";

  public static final String ERROR_FORM_CREATE = "error.form.create";

  /**
   * One of four keys beginning with "confirm.". The others are confirm.switch.contenttype,
   * confirm.savedsearch.remove.title and confirm.remove.
   */
  public static final String CONFIRM_SWITCH_TITLE = "confirm.switch.title";

  public static final String NOT_SELECTED_LABEL = "not.selected.label";

  public static final String SEARCH_PICKER_CHANNEL_NAME = "search.picker.channel.name";

  /**
   * save.success and update.success further down are the only two keys here that end in
   * ".success". Every other outcome key starts with "error.".
   */
  public static final String SAVE_SUCCESS = "save.success";

  public static final String DIALOG_TREE_LABEL = "dialog.tree.label";

  public static final String UPDATE_SUCCESS = "update.success";

  public static final String LANGUAGE_NONE_DEFINED_LABEL = "language.none.defined.label";

  /**
   * date.format and date.format.label differ only by the suffix. They are two distinct entries, so
   * a change to one does not carry over to the other.
   */
  public static final String DATE_FORMAT = "date.format";

  public static final String ERROR_BLANK_NAME = "error.blank.name";

  public static final String SEARCH_PICKER_CATEGORY_NAME = "search.picker.category.name";

  public static final String UNAPPROVED_LABEL = "unapproved.label";

  public static final String REMOVE_ACTION_LABEL = "remove.action.label";

  public static final String SEARCH_TOOLS_ITEMS_IMAGES = "search.tools.items.images";

  public static final String SEARCH_TOOLS_NAME = "search.tools.name";

  public static final String TYPE_HELP = "type.help";

  public static final String SAVE_CHANGES_ERROR_MSG = "save.changes.error.msg";

  public static final String SAVED_SEARCH_TOOLTIP = "saved.search.tooltip";

  public static final String FILES_LABEL = "files.label";

  /**
   * error.invalid.date.blank and error.invalid.date.range extend the stem of error.invalid.date.
   * All three are separate keys with their own entries.
   */
  public static final String ERROR_INVALID_DATE_BLANK = "error.invalid.date.blank";

  public static final String ERROR_DELETE = "error.delete";

  public static final String DATE_RANGE_LABEL = "date.range.label";

  /**
   * One of four keys beginning with "string.op.". The others are string.op.concept.match.phrase,
   * string.op.wild and string.op.match.any.
   */
  public static final String STRING_OP_MATCH_ALL = "string.op.match.all";

  public static final String ERROR_FILTERBEAN_CREATE = "error.filterbean.create";

  public static final String LAST_MODIFIER_LABEL = "last.modifier.label";

  /**
   * Most keys are dotted lowercase, but this value has an underscore and a capital letter, as do
   * last_30Days.label and last_90Days.label. These three are the only such keys. The constant name
   * does not follow the string's form, so copy the string exactly wherever it is matched.
   */
  public static final String LAST_7_DAYS_LABEL = "last_7Days.label";

  public static final String LAST_UNPUBLISH_DATE_LABEL = "last.unpublish.date.label";

  public static final String LAST_30_DAYS_LABEL = "last_30Days.label";

  public static final String FOLDER_LABEL = "folder.label";

  public static final String STATUS_LABEL = "status.label";

  public static final String SEARCHIN_LABEL = "searchin.label";

  public static final String ADD_SEARCH_PARAMS_HELP = "add.search.params.help";

  public static final String SAVE_SEARCH_LABEL = "save.search.label";

  public static final String ERROR_LOAD = "error.load";

  public static final String TODAY_LABEL = "today.label";

  public static final String SEARCHIN_HELP = "searchin.help";

  public static final String ERROR_INVALID_DATE = "error.invalid.date";

  public static final String SEARCH_DESCRIPTION = "search.description";

  /**
   * search.subclassifications.label, search.subfolders.label, search.subchannels.label and
   * search.recursively.label share the search. prefix and the .label suffix. They are still
   * unrelated entries.
   */
  public static final String SEARCH_SUBCLASSIFICATIONS_LABEL = "search.subclassifications.label";

  public static final String RESET_BUTTON_LABEL = "reset.button.label";

  /**
   * This is the only confirm key with a savedsearch segment. The saved-search keys otherwise use
   * saved.search with a dot, as in saved.search.tab.label, or savedsearch inside
   * search.tools.savedsearch.title.
   */
  public static final String CONFIRM_SAVEDSEARCH_REMOVE_TITLE = "confirm.savedsearch.remove.title";

  public static final String EDIT_ACTION_DESCRIPTION = "edit.action.description";

  public static final String PUBLISH_DATE_LABEL = "publish.date.label";

  public static final String END_DATE_LABEL = "end.date.label";

  public static final String SITE_LABEL = "site.label";

  public static final String ALL_CONTENT_LABEL = "all.content.label";

  public static final String CREATOR_LABEL = "creator.label";

  public static final String CONTENT_INSTANCES_LABEL = "content.instances.label";

  public static final String ERROR_NAME_EXISTS = "error.name.exists";

  public static final String ADD_SEARCH_PARAMS_LABEL = "add.search.params.label";

  public static final String SEARCH_TOOLS_ITEMS_ALL = "search.tools.items.all";

  public static final String SEARCH_RESULT_LABEL = "search.result.label";

  public static final String ERROR_INVALID_SITE = "error.invalid.site";

  public static final String SEARCH_RECURSIVELY_LABEL = "search.recursively.label";

  public static final String APPROVED_LABEL = "approved.label";

  public static final String CATEGORY_LABEL = "category.label";

  public static final String SEARCH_PICKER_FOLDER_NAME = "search.picker.folder.name";

  public static final String ERROR_SAVE = "error.save";

  public static final String SEARCH_BUTTON_LABEL = "search.button.label";

  public static final String LAST_PUBLISH_DATE_LABEL = "last.publish.date.label";

  public static final String LANGUAGE_LABEL = "language.label";

  public static final String TYPE_LABEL = "type.label";

  public static final String SEARCH_TOOLS_ITEMS_FILES = "search.tools.items.files";

  public static final String CREATION_TIME_LABEL = "creation.time.label";

  public static final String ERROR_INVALID_CHANNEL = "error.invalid.channel";

  public static final String SEARCH_TOOLS_ITEMS_HEADER = "search.tools.items.header";

  public static final String CONFIRM_SWITCH_CONTENTTYPE = "confirm.switch.contenttype";

  public static final String LAST_90_DAYS_LABEL = "last_90Days.label";

  public static final String CANCEL_LABEL = "cancel.label";

  public static final String SAVE_CHANGES_LABEL = "save.changes.label";

  public static final String NAME_LABEL = "name.label";

  /**
   * error.search.op.notfound has "notfound" as one word, while error.not.found below splits it.
   * Match each one exactly.
   */
  public static final String ERROR_SEARCH_OP_NOTFOUND = "error.search.op.notfound";

  public static final String SAVED_SEARCH_NAME_LABEL = "saved.search.name.label";

  public static final String SEARCH_SUBFOLDERS_LABEL = "search.subfolders.label";

  public static final String SAVED_SEARCH_DIALOG_LABEL = "saved.search.dialog.label";

  public static final String SEARCH_SUBCHANNELS_LABEL = "search.subchannels.label";

  public static final String ERROR_INVALID_DATE_RANGE = "error.invalid.date.range";

  public static final String IS_LABEL = "is.label";

  public static final String SAVED_SEARCH_ACTIONS_LABEL = "saved.search.actions.label";

  public static final String KEYWORD_LABEL = "keyword.label";

  public static final String DATE_LABEL = "date.label";

  public static final String LANGUAGE_EMPTYTEXT_LABEL = "language.emptytext.label";

  public static final String START_DATE_LABEL = "start.date.label";

  public static final String SEARCH_TITLE_SAVED = "search.title.saved";

  public static final String SEARCH_TOOLS_SAVEDSEARCH_TITLE = "search.tools.savedsearch.title";

  public static final String ERROR_UPDATE = "error.update";

  public static final String STRING_OP_CONCEPT_MATCH_PHRASE = "string.op.concept.match.phrase";

  public static final String ERROR_INVALID_CATEGORY = "error.invalid.category";

  public static final String ALL_LABEL = "all.label";

  public static final String ERROR_NOT_FOUND = "error.not.found";

  public static final String STRING_OP_WILD = "string.op.wild";

  public static final String SEARCH_TAB_LABEL = "search.tab.label";

  public static final String ERROR_PARSE = "error.parse";

  public static final String ERROR_FORM_CONVERT = "error.form.convert";

  public static final String STRING_OP_MATCH_ANY = "string.op.match.any";

  public static final String CONFIRM_REMOVE = "confirm.remove";

  /**
   * The only constructor is private, so no instance can be made, which fits a holder of static
   * constants.
   */
  private SearchResource() {

  }

  /**
   * Lists every key constant above in declaration order, 114 in all, leaving out BASE_NAME. A new
   * key must be declared as a constant and also added here, or code that walks keys will not see
   * it. The constants are compile-time constants, so their values are already fixed when this
   * array is built.
   */
  public static final String[] keys = { DATE_HELP, SEARCH_NAME, EDIT_ACTION_LABEL, LAST_YEAR_LABEL, UNPUBLISH_DATE_LABEL, CHANNEL_LABEL, KEYWORD_HELP, EDITING_LABEL, SAVED_SEARCH_TAB_LABEL, SEARCH_PICKER_SITE_NAME, OK_LABEL, ERROR_INVALID_FOLDER, SAVE_SEARCH_HELP, SEARCH_TITLE_FORM, DATE_FORMAT_LABEL, REMOVE_ACTION_DESCRIPTION, SEARCH_TOOLS_ITEMS_CONTENTITEM, STATUS_HELP, ERROR_FORM_CREATE, CONFIRM_SWITCH_TITLE, NOT_SELECTED_LABEL, SEARCH_PICKER_CHANNEL_NAME, SAVE_SUCCESS, DIALOG_TREE_LABEL, UPDATE_SUCCESS, LANGUAGE_NONE_DEFINED_LABEL, DATE_FORMAT, ERROR_BLANK_NAME, SEARCH_PICKER_CATEGORY_NAME, UNAPPROVED_LABEL, REMOVE_ACTION_LABEL, SEARCH_TOOLS_ITEMS_IMAGES, SEARCH_TOOLS_NAME, TYPE_HELP, SAVE_CHANGES_ERROR_MSG, SAVED_SEARCH_TOOLTIP, FILES_LABEL, ERROR_INVALID_DATE_BLANK, ERROR_DELETE, DATE_RANGE_LABEL, STRING_OP_MATCH_ALL, ERROR_FILTERBEAN_CREATE, LAST_MODIFIER_LABEL, LAST_7_DAYS_LABEL, LAST_UNPUBLISH_DATE_LABEL, LAST_30_DAYS_LABEL, FOLDER_LABEL, STATUS_LABEL, SEARCHIN_LABEL, ADD_SEARCH_PARAMS_HELP, SAVE_SEARCH_LABEL, ERROR_LOAD, TODAY_LABEL, SEARCHIN_HELP, ERROR_INVALID_DATE, SEARCH_DESCRIPTION, SEARCH_SUBCLASSIFICATIONS_LABEL, RESET_BUTTON_LABEL, CONFIRM_SAVEDSEARCH_REMOVE_TITLE, EDIT_ACTION_DESCRIPTION, PUBLISH_DATE_LABEL, END_DATE_LABEL, SITE_LABEL, ALL_CONTENT_LABEL, CREATOR_LABEL, CONTENT_INSTANCES_LABEL, ERROR_NAME_EXISTS, ADD_SEARCH_PARAMS_LABEL, SEARCH_TOOLS_ITEMS_ALL, SEARCH_RESULT_LABEL, ERROR_INVALID_SITE, SEARCH_RECURSIVELY_LABEL, APPROVED_LABEL, CATEGORY_LABEL, SEARCH_PICKER_FOLDER_NAME, ERROR_SAVE, SEARCH_BUTTON_LABEL, LAST_PUBLISH_DATE_LABEL, LANGUAGE_LABEL, TYPE_LABEL, SEARCH_TOOLS_ITEMS_FILES, CREATION_TIME_LABEL, ERROR_INVALID_CHANNEL, SEARCH_TOOLS_ITEMS_HEADER, CONFIRM_SWITCH_CONTENTTYPE, LAST_90_DAYS_LABEL, CANCEL_LABEL, SAVE_CHANGES_LABEL, NAME_LABEL, ERROR_SEARCH_OP_NOTFOUND, SAVED_SEARCH_NAME_LABEL, SEARCH_SUBFOLDERS_LABEL, SAVED_SEARCH_DIALOG_LABEL, SEARCH_SUBCHANNELS_LABEL, ERROR_INVALID_DATE_RANGE, IS_LABEL, SAVED_SEARCH_ACTIONS_LABEL, KEYWORD_LABEL, DATE_LABEL, LANGUAGE_EMPTYTEXT_LABEL, START_DATE_LABEL, SEARCH_TITLE_SAVED, SEARCH_TOOLS_SAVEDSEARCH_TITLE, ERROR_UPDATE, STRING_OP_CONCEPT_MATCH_PHRASE, ERROR_INVALID_CATEGORY, ALL_LABEL, ERROR_NOT_FOUND, STRING_OP_WILD, SEARCH_TAB_LABEL, ERROR_PARSE, ERROR_FORM_CONVERT, STRING_OP_MATCH_ANY, CONFIRM_REMOVE };

}
