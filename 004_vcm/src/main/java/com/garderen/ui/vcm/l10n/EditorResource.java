/*
 * Holds the dotted String keys that name the editor's texts, along with a base name and an array
 * that lists the keys. All fields are static and the constructor is private, so the class is only
 * a namespace. Callers pass a constant such as TOOLBAR_SAVE_TITLE instead of typing the key, which
 * keeps each key's spelling in one place. The String fields are compile-time constants, so javac
 * copies their values into each class that uses them. The keys array gathers the constants into
 * one sequence that code can iterate over, and it is kept in step with the declarations by hand.
 */
package com.garderen.ui.vcm.l10n;

/**
 * Nothing in the class refers to an instance. Every value is read through the class name, as in
 * EditorResource.LOADING.
 */
public class EditorResource {

	/**
	 * This is the class's own fully qualified name written as a literal rather than taken from
	 * EditorResource.class.getName(). If the class is moved or renamed, this value stays the same
	 * and the two no longer match. It is not an entry of keys, so code that walks that array never
	 * meets it. When such a dotted name is handed to ResourceBundle.getBundle, the library treats
	 * it as the base of a bundle family and appends locale suffixes such as _fr to it.
	 */
	public static final String BASE_NAME = "com.garderen.ui.vcm.l10n.EditorResource";

	/**
	 * Keys here are spelled as the constant's name in lower case with each underscore turned into
	 * a dot, so TOOLBAR_VIEWITEM_TITLE becomes toolbar.viewitem.title. The string is what
	 * identifies an entry; the Java name is not. Renaming a constant leaves lookups unchanged, but
	 * editing its string detaches it from any text stored under the old key. Because javac inlines
	 * these literals into every class that reads them, those classes must be recompiled after a
	 * value changes.
	 */
	public static final String TOOLBAR_VIEWITEM_TITLE = "toolbar.viewitem.title";

	/**
	 * This is the first of the ldf.validation.select keys. Its siblings end in file, url,
	 * contextch, ci, ch and bk, and each suffix is a separate key. A caller that picks a message
	 * per case must name the matching constant, since nothing here maps a case to a key.
	 */
	public static final String LDF_VALIDATION_SELECT_LINKTYPE = "ldf.validation.select.linktype";

	/**
	 * The folder prefix covers name, description and parent-path labels plus
	 * folder.destination.use title and msg. Note that FOLDER_PICKER_SELECT_TITLE
	 * (folder.picker.select.title) and PICKER_FOLDER_SELECT_TITLE (picker.folder.select.title) are
	 * different strings and are easy to swap by mistake.
	 */
	public static final String FOLDER_DESCRIPTION_LABEL = "folder.description.label";

	/**
	 * This opens the editor.file keys: the folder, upload, select, save and cancel buttons, the
	 * name, description, location, copy, target-folder, upload, replace and deployment labels, and
	 * their instruction texts. They share a prefix only as text. Nothing groups them in code.
	 */
	public static final String EDITOR_FILE_FOLDER_BUTTON = "editor.file.folder.button";

	/**
	 * The stage-policy messages keep titles and bodies under separate keys, for example
	 * site.publishing.stagepolicy.confirm.msg.title and
	 * site.publishing.stagepolicy.confirm.msg.text. A dialog built from them looks up two keys,
	 * not one.
	 */
	public static final String SITE_PUBLISHING_STAGEPOLICY_WARNING_MSG_TITLE = "site.publishing.stagepolicy.warning.msg.title";

	/**
	 * This holds the text mdf.width and not a width number. The same holds for MDF_HEIGHT: both
	 * are keys that name stored text, and any measurement lives elsewhere.
	 */
	public static final String MDF_WIDTH = "mdf.width";

	/**
	 * The editor.button keys (add, cancel, close, apply, ok) differ from the toolbar title keys,
	 * so EDITOR_BUTTON_CANCEL and TOOLBAR_CANCEL_TITLE can resolve to different wording even
	 * though both name a cancel control.
	 */
	public static final String EDITOR_BUTTON_ADD = "editor.button.add";

	/**
	 * Channel texts are spread over three prefixes: channel, site.channel, and
	 * editor.channel.translations. Looking up one prefix does not find the others.
	 */
	public static final String CHANNEL_PATH_LABEL = "channel.path.label";

	/**
	 * There are unsaved-change message keys for three toolbar actions: lock, publish
	 * (TOOLBAR_PUBLISH_UNSAVED_MESSAGE) and approve (TOOLBAR_APPROVE_UNSAVED_MESSAGE). An action
	 * without such a constant has no key of this shape.
	 */
	public static final String TOOLBAR_LOCK_UNSAVED_MESSAGE = "toolbar.lock.unsaved.message";

	public static final String MDF_METADATA = "mdf.metadata";

	/**
	 * The text is split over numbered keys, and _2 is declared before _1. Neither the declaration
	 * order nor the order in keys says which part comes first when the parts are shown. The
	 * _SINGLE and _MULTIPLE sets are separate strings, and nothing in this class chooses between
	 * them.
	 */
	public static final String SITE_LANGUAGE_ASSOCIATIONS_REMOVE_CONFIRM_TEXT_SINGLE_2 = "site.language.associations.remove.confirm.text.single.2";

	public static final String SITE_LANGUAGE_ASSOCIATIONS_REMOVE_CONFIRM_TEXT_SINGLE_1 = "site.language.associations.remove.confirm.text.single.1";

	/**
	 * This is a parallel single/multiple pair set for the language settings menu items.
	 * SITE_LANGUAGE_SETTINGS_DEFAULT_MENUITEM_CONFIRM_TEXT_1 and _2 form a further pair with no
	 * single/multiple split.
	 */
	public static final String SITE_LANGUAGE_SETTINGS_MENUITEM_CONFIRM_TEXT_SINGLE_2 = "site.language.settings.menuitem.confirm.text.single.2";

	public static final String SITE_LANGUAGE_SETTINGS_MENUITEM_CONFIRM_TEXT_SINGLE_1 = "site.language.settings.menuitem.confirm.text.single.1";

	/**
	 * The settings.button menu-item texts come in five states: optional, mandatory, active,
	 * inactive and default. The site.language.settings.button tooltips cover the same five. Adding
	 * a sixth state means adding a constant, a keys entry and stored text for each set.
	 */
	public static final String SETTINGS_BUTTON_OPTIONAL_MENUITEM_TEXT = "settings.button.optional.menuitem.text";

	/**
	 * The task prefix covers notes, inputs, details, description, name, priority, state, items,
	 * due date, the process due date and name, existing self and others, the display type, and a
	 * bad-id failure.
	 */
	public static final String TASK_NOTES = "task.notes";

	/**
	 * Toolbar actions mostly come as a title/tooltip pair, such as toolbar.unapprove.title and
	 * toolbar.unapprove.tooltip. Each half is its own constant and its own keys entry, so a new
	 * action with both needs two of each.
	 */
	public static final String TOOLBAR_UNAPPROVE_TITLE = "toolbar.unapprove.title";

	public static final String MDF_ADVANCED_SETTINGS = "mdf.advanced.settings";

	/**
	 * Help-text keys use two spellings. Some end in helptext, like this one; others end in
	 * help.text, like SITE_PUBLISHING_POLICY_HELP_TEXT. Building a key from a pattern can produce
	 * the wrong form, so copy the constant instead.
	 */
	public static final String SITE_PUBLISHING_JOBS_FAILING_DEPLOYMENT_HELPTEXT = "site.publishing.jobs.failing.deployment.helptext";

	/**
	 * This names the entry whose text is the list delimiter. The delimiter characters are not in
	 * this class, so changing the separator means editing the text stored under editor.list.delim,
	 * not this constant.
	 */
	public static final String EDITOR_LIST_DELIM = "editor.list.delim";

	/**
	 * There are three lock-related states, lock, locked and unlock, and each has its own title and
	 * tooltip key. That makes six separate keys for the lock controls.
	 */
	public static final String TOOLBAR_LOCKED_TOOLTIP = "toolbar.locked.tooltip";

	/**
	 * The site.editor keys name errors for associated formats, objects and adding a language, and
	 * each has its own key.
	 */
	public static final String SITE_EDITOR_ASSOCIATEDFORMATS_DEFAULT_ERROR = "site.editor.associatedformats.default.error";

	/**
	 * Furl appears in four keys: this label, CHANNEL_FURL_NAME_HELPTEXT, GRID_COLUMNS_FURL_NAME
	 * and EDITOR_CHANNEL_TRANSLATIONS_FURL_LABEL. A change in wording for one does not carry over
	 * to the others.
	 */
	public static final String CHANNEL_FURL_NAME_LABEL = "channel.furl.name.label";

	public static final String EDITOR_LOCATION_INSTRUCTIONS = "editor.location.instructions";

	public static final String CHANNEL_FURL_NAME_HELPTEXT = "channel.furl.name.helptext";

	/**
	 * The stage-policy grid has keys for its label, help text, empty state, required fields,
	 * column headers, default cell texts and the add, remove, reorder and policy-setting buttons.
	 * These are separate strings under one prefix.
	 */
	public static final String SITE_PUBLISHING_STAGEPOLICY_GRID_EMPTY_STAGES = "site.publishing.stagepolicy.grid.empty.stages";

	/**
	 * This opens the editor.channel.translations keys, the largest family by prefix in this class.
	 * It holds labels, status texts, empty-state texts, a remove confirmation, a save failure and
	 * the message shown when all languages are associated.
	 */
	public static final String EDITOR_CHANNEL_TRANSLATIONS_DEFAULT_LABEL = "editor.channel.translations.default.label";

	/**
	 * Shortcut keys do not share one prefix. The labels use shortcut.url and shortcut.name, while
	 * the empty errors are shortcuturl.empty.error and shortcutname.empty.error with no dot, so a
	 * search for shortcut.url misses them.
	 */
	public static final String SHORTCUT_URL_LABEL = "shortcut.url.label";

	/**
	 * The empty-field errors form one family: name, site name, site url, channel name, file name,
	 * shortcut name and shortcut url. NAME_EMPTY_ERROR is the plain name.empty.error, and the
	 * others add a subject before it.
	 */
	public static final String CHANNEL_NAME_EMPTY_ERROR = "channel.name.empty.error";

	public static final String SITE_CHANNEL_METADATA_LABEL = "site.channel.metadata.label";

	public static final String SITE_PUBLISHING_EXPLICIT_POLICY_LABEL = "site.publishing.explicit.policy.label";

	public static final String SITE_PUBLISHING_STAGEPOLICY_GRID_REMOVE_BUTTON_TOOLTIP = "site.publishing.stagepolicy.grid.remove.button.tooltip";

	public static final String SITE_PUBLISHING_STAGEPOLICY_MANUAL_OR_CUSTOM_POLICY_CONFIRM_MSG_2 = "site.publishing.stagepolicy.manual.or.custom.policy.confirm.msg.2";

	public static final String SITE_URL_EMPTY_ERROR = "site.url.empty.error";

	public static final String EDITOR_BUTTON_CANCEL = "editor.button.cancel";

	public static final String TASK_INPUTS = "task.inputs";

	/**
	 * An invalid site name and an empty site name use different keys (site.name.invalid.error and
	 * site.name.empty.error), so the two cases can carry different wording.
	 */
	public static final String SITE_NAME_INVALID_ERROR = "site.name.invalid.error";

	/**
	 * The panel-name keys are site.publishing, site.language, site.cloning, site.associations and
	 * general, each ending in panel.name.
	 */
	public static final String SITE_PUBLISHING_PANEL_NAME = "site.publishing.panel.name";

	public static final String SITE_CONTENTTYPE_ASSOCIATIONS_REMOVE_BUTTON = "site.contenttype.associations.remove.button";

	public static final String EDITOR_BUTTON_CLOSE = "editor.button.close";

	public static final String SITE_LANGUAGE_SETTINGS_BUTTON_ACTIVE_MENUITEM_TOOLTIP = "site.language.settings.button.active.menuitem.tooltip";

	public static final String WORKING = "working";

	/**
	 * The display.type family covers site, file, shortcut, versiondata, quickaction, search,
	 * channel, category, contenttype, task, folder and contentinstance. Each is its own key.
	 */
	public static final String SITE_DISPLAY_TYPE = "site.display.type";

	public static final String TOOLBAR_VIEWITEM_TOOLTIP = "toolbar.viewitem.tooltip";

	/**
	 * save.changes is both a key and the start of other keys (name, type, type.name, metadata). As
	 * Java strings they are unrelated values, and any grouping by prefix is up to whatever
	 * resolves them. EDITOR_SAVE_CHANGES is yet another separate key.
	 */
	public static final String SAVE_CHANGES_NAME = "save.changes.name";

	/**
	 * The grid.columns keys name column headers: translated name, default, state, language, furl
	 * name and mandatory.
	 */
	public static final String GRID_COLUMNS_TRANSLATED_NAME = "grid.columns.translated.name";

	public static final String SITE_PUBLISHING_STAGEPOLICY_GRID_HELPTEXT = "site.publishing.stagepolicy.grid.helptext";

	public static final String SITE_PUBLISHING_STAGEPOLICY_GRID_STATUS_COLUMN_HEADER_TEXT = "site.publishing.stagepolicy.grid.status.column.header.text";

	/**
	 * The add-language window has tooltips for add, remove, add-all and remove-all, labels for the
	 * available and selected lists, and a window title plus header title and content. That makes
	 * nine keys under site.language.panel.add.window.
	 */
	public static final String SITE_LANGUAGE_PANEL_ADD_WINDOW_REMOVE_BUTTON_TOOLTIP = "site.language.panel.add.window.remove.button.tooltip";

	public static final String EDITOR_NEW_SHORTCUT_TITLE = "editor.new.shortcut.title";

	/**
	 * Unpublishing-date notification uses a label, helptext and units text.
	 * SITE_PUBLISHING_INTERVAL uses the same triple, and each member of each triple is a separate
	 * key.
	 */
	public static final String SITE_UNPUBLISHING_DATE_EMAIL_NOTIFICATION_HELPTEXT = "site.unpublishing.date.email.notification.helptext";

	/**
	 * The site.categories keys are publish.uptodate, last.modifiedon and stale.warning, each on
	 * its own.
	 */
	public static final String SITE_CATEGORIES_PUBLISH_UPTODATE = "site.categories.publish.uptodate";

	/**
	 * relator.keep.changes is a key on its own, and it also heads cancel, discard, apply and
	 * warning variants. RELATOR_KEEP_NEW_ROW_CHANGES and RELATOR_LOSE_CHANGES_TITLE sit beside
	 * them under the relator prefix.
	 */
	public static final String RELATOR_KEEP_CHANGES_CANCEL = "relator.keep.changes.cancel";

	public static final String SITE_PUBLISHING_INTERVAL_LABEL = "site.publishing.interval.label";

	public static final String TOOLBAR_APPROVE_TITLE = "toolbar.approve.title";

	/**
	 * The ws keys are status, location, menubar, resizable, scrollbars and toolbar. They share
	 * only the ws prefix.
	 */
	public static final String WS_STATUS = "ws.status";

	/**
	 * There are three cloned-row keys: relator.remove.cloned.nested.row,
	 * relator.edit.cloned.nested.row, and relator.reorder.cloned.row, the last without nested.
	 */
	public static final String RELATOR_REMOVE_CLONED_NESTED_ROW = "relator.remove.cloned.nested.row";

	public static final String TOOLBAR_ACCEPT_TITLE = "toolbar.accept.title";

	public static final String EDITOR_FILE_FAILURE = "editor.file.failure";

	public static final String EDITOR_EDIT_SHORTCUT_TITLE = "editor.edit.shortcut.title";

	public static final String TOOLBAR_PUBLISH_UNSAVED_MESSAGE = "toolbar.publish.unsaved.message";

	public static final String SITE_LANGUAGE_PANEL_NAME = "site.language.panel.name";

	public static final String TOOLBAR_TRANSLATIONS_TITLE = "toolbar.translations.title";

	public static final String EDITOR_VERSIONDATA_BUTTON_NEW_TITLE = "editor.versiondata.button.new.title";

	/**
	 * This pairs with NO ("no"). Both are bare words, so any other code that uses the key yes
	 * resolves to the same text.
	 */
	public static final String YES = "yes";

	/**
	 * task.existing.others and task.existing.self are separate keys for the two cases. Nothing
	 * here picks one.
	 */
	public static final String TASK_EXISTING_OTHERS = "task.existing.others";

	public static final String TOOLBAR_LOCK_TOOLTIP = "toolbar.lock.tooltip";

	public static final String SITE_CONTENTTYPE_ASSOCIATIONS_REMOVE_BUTTON_TOOLTIP = "site.contenttype.associations.remove.button.tooltip";

	public static final String TASK_DETAILS = "task.details";

	public static final String RELATOR_KEEP_CHANGES_DISCARD = "relator.keep.changes.discard";

	public static final String SITE_PUBLISHING_DEPLOYMENT_WORKFLOW_LABEL = "site.publishing.deployment.workflow.label";

	public static final String GRID_COLUMNS_DEFAULT = "grid.columns.default";

	public static final String FILE_DISPLAY_TYPE = "file.display.type";

	public static final String EDITOR_CHANNEL_TRANSLATIONS_HELP_TEXT = "editor.channel.translations.help.text";

	public static final String TOOLBAR_READONLY_TOOLTIP = "toolbar.readonly.tooltip";

	public static final String EDITOR_CHANNEL_TRANSLATIONS_EMPTY_LANGUAGES = "editor.channel.translations.empty.languages";

	/**
	 * The floating-properties tooltips are dock, close and help. They sit under
	 * editor.properties.floating.tooltip, apart from the editor.tooltip keys.
	 */
	public static final String EDITOR_PROPERTIES_FLOATING_TOOLTIP_DOCK = "editor.properties.floating.tooltip.dock";

	/**
	 * The concurrent-edit dialog uses a title key and three numbered text keys. The text keys are
	 * declared in the order 3, 2, 1, and that order says nothing about how the parts are joined.
	 */
	public static final String EDITOR_CONCURRENT_EDIT_TITLE = "editor.concurrent.edit.title";

	/**
	 * Reload and popout each have a confirm title and a confirm text key, making four separate
	 * strings.
	 */
	public static final String RELOAD_CONFIRM_TITLE = "reload.confirm.title";

	public static final String SITE_THUMBNAIL_HELPTEXT = "site.thumbnail.helptext";

	public static final String WELCOME = "welcome";

	public static final String SITE_LANGUAGE_PANEL_ADD_WINDOW_TITLE = "site.language.panel.add.window.title";

	/**
	 * This is the first picker.folder name key. The middle segment differs per entry and is used
	 * as it stands. The class lists a fixed set of these, so a folder type with no constant here
	 * has no key in this class.
	 */
	public static final String PICKER_FOLDER_VGNEXTMULTISELECT_NAME = "picker.folder.vgnextmultiselect.name";

	public static final String SITE_EDITOR_OBJECT_ERROR = "site.editor.object.error";

	public static final String PICKER_FOLDER_VGNEXTSOCIALSERVICESCOMPONENT_NAME = "picker.folder.vgnextsocialservicescomponent.name";

	public static final String MDF_DISPLAY_DIMENSIONS = "mdf.display.dimensions";

	public static final String PICKER_FOLDER_STATICFILE_NAME = "picker.folder.staticfile.name";

	/**
	 * This key ends in msg, while most error keys here end in error or failure. The suffix is part
	 * of the string and has to be matched exactly.
	 */
	public static final String SHORTCUT_SAVE_ERROR_MSG = "shortcut.save.error.msg";

	public static final String TASK_DESCRIPTION = "task.description";

	public static final String SITE_PUBLISHING_STAGEPOLICY_GRID_REMOVE_BUTTON_LABEL = "site.publishing.stagepolicy.grid.remove.button.label";

	public static final String SITE_THUMBNAIL_LABEL = "site.thumbnail.label";

	/**
	 * Destination-use messages come as a msg key and a title key (folder.destination.use.title). A
	 * dialog using both needs the two lookups.
	 */
	public static final String FOLDER_DESTINATION_USE_MSG = "folder.destination.use.msg";

	public static final String SITE_LANGUAGE_SETTINGS_BUTTON_INACTIVE_MENUITEM_TOOLTIP = "site.language.settings.button.inactive.menuitem.tooltip";

	public static final String EDITOR_CHANNEL_TRANSLATIONS_ADD_LABEL = "editor.channel.translations.add.label";

	public static final String EDITOR_CHANNEL_TRANSLATIONS_FURL_LABEL = "editor.channel.translations.furl.label";

	public static final String EDITOR_FILE_REPLACE_INSTRUCTIONS = "editor.file.replace.instructions";

	/**
	 * The editor.tooltip keys are close, restore, refresh, help, maximize and popout. Each one
	 * names a single tooltip.
	 */
	public static final String EDITOR_TOOLTIP_CLOSE = "editor.tooltip.close";

	public static final String TOOLBAR_DECLINE_TITLE = "toolbar.decline.title";

	public static final String CHANNEL_TRANSLATIONS_SETTING_LABEL = "channel.translations.setting.label";

	public static final String SITE_CHANNEL_LOCALIZED_METADATA_LABEL = "site.channel.localized.metadata.label";

	/**
	 * Picker titles sit under several prefixes: category.picker, folder.picker, picker.folder,
	 * site.contenttype.picker and the various metadata.picker keys. No one prefix collects them.
	 */
	public static final String CATEGORY_PICKER_SELECT_TITLE = "category.picker.select.title";

	public static final String CONTACT_US = "contact.us";

	public static final String PICKER_FOLDER_VGNEXTDISPLAYVIEW_NAME = "picker.folder.vgnextdisplayview.name";

	public static final String EDITOR_CHANNEL_TRANSLATIONS_SETTINGS_LABEL = "editor.channel.translations.settings.label";

	public static final String TOOLBAR_DECLINE_TOOLTIP = "toolbar.decline.tooltip";

	public static final String TASK_NAME = "task.name";

	public static final String GRID_COLUMNS_STATE = "grid.columns.state";

	public static final String SITE_PUBLISHING_JOB_ITEMS_HELPTEXT = "site.publishing.job.items.helptext";

	/**
	 * Deployment has a label, instructions and two option keys, editor.file.deployment.vgnscript
	 * and editor.file.deployment.cmsnative. Those are the only two option names declared here.
	 */
	public static final String EDITOR_FILE_DEPLOYMENT_VGNSCRIPT = "editor.file.deployment.vgnscript";

	public static final String SHORTCUT_DISPLAY_TYPE = "shortcut.display.type";

	/**
	 * other.tabs.message has no editor or site prefix, so it sits outside every prefixed family.
	 */
	public static final String OTHER_TABS_MESSAGE = "other.tabs.message";

	public static final String SITE_PUBLISHING_AUTO_PUBLISHER_COMMIT_FAILURE = "site.publishing.auto.publisher.commit.failure";

	public static final String EDITOR_FILE_UPLOAD_LABEL = "editor.file.upload.label";

	public static final String PICKER_FOLDER_VGNEXTFEATURE_NAME = "picker.folder.vgnextfeature.name";

	public static final String SITE_PUBLISHING_CONTENT_TYPE_CATEGORIES_HELP_TEXT = "site.publishing.content.type.categories.help.text";

	public static final String PICKER_FOLDER_VGNEXTERNALSEARCHRESULTSCOMPONENT_NAME = "picker.folder.vgnexternalsearchresultscomponent.name";

	/**
	 * The cloning show/hide labels cover process-option, association, security and presentation
	 * settings, plus the bare showhide label and its help text.
	 */
	public static final String SITE_CLONING_SHOWHIDE_LABEL = "site.cloning.showhide.label";

	public static final String RELATOR_KEEP_CHANGES_APPLY = "relator.keep.changes.apply";

	public static final String SITE_CLONING_SHOWHIDE_PROCESSOPTION_SETTINGS_LABEL = "site.cloning.showhide.processoption.settings.label";

	public static final String SITE_TEMPLATE_CHECKBOX_LABEL = "site.template.checkbox.label";

	public static final String SETTINGS_BUTTON_MENUITEM_CONFIRM_TITLE = "settings.button.menuitem.confirm.title";

	public static final String PICKER_FOLDER_VGNEXTSEARCHTOOLBARCOMPONENT_NAME = "picker.folder.vgnextsearchtoolbarcomponent.name";

	public static final String SITE_LANGUAGE_PANEL_SETTINGS_BUTTON_LABEL = "site.language.panel.settings.button.label";

	public static final String CHANNEL_ACTIVE_TITLE = "channel.active.title";

	public static final String TECHNICAL_ASSISTANCE = "technical.assistance";

	public static final String TASK_PRIORITY = "task.priority";

	public static final String SITE_CLONING_SHOWHIDE_HELP_TEXT = "site.cloning.showhide.help.text";

	/**
	 * The content-type publish warning is split into _1 and _2 keys, with _2 declared first.
	 * Declaration order gives no display order.
	 */
	public static final String SITE_PUBLISHING_CONTENTTYPE_PUBLISH_WARNING_MSG_2 = "site.publishing.contenttype.publish.warning.msg.2";

	public static final String SITE_PUBLISHING_CONTENTTYPE_PUBLISH_WARNING_MSG_1 = "site.publishing.contenttype.publish.warning.msg.1";

	public static final String LDF_SELECT_ITEM_TYPE = "ldf.select.item.type";

	public static final String MDF_AUDIO_VIDEO_SETTINGS = "mdf.audio.video.settings";

	public static final String EDITOR_CHANNEL_TRANSLATIONS_LANGUAGE_LABEL = "editor.channel.translations.language.label";

	public static final String SITE_LANGUAGE_PANEL_ADD_BUTTON_LABEL = "site.language.panel.add.button.label";

	public static final String PICKER_FOLDER_VGNEXTSOCIALAPPLICATIONCOMPONENT_NAME = "picker.folder.vgnextsocialapplicationcomponent.name";

	public static final String TOOLBAR_HIDE_PROPERTIES_TITLE = "toolbar.hide.properties.title";

	/**
	 * last.saved is a bare two-part key. Any timestamp shown beside it is not part of this
	 * constant.
	 */
	public static final String LAST_SAVED = "last.saved";

	public static final String TOOLBAR_LOCK_TITLE = "toolbar.lock.title";

	/**
	 * Six publishing-policy labels are declared: explicit, manual, scheduled, enlistment,
	 * automatic and custom. Each is a separate key.
	 */
	public static final String SITE_PUBLISHING_MANUAL_POLICY_LABEL = "site.publishing.manual.policy.label";

	public static final String SITE_PUBLISHING_STAGEPOLICY_GRID_POLICY_SETTING_BUTTON_LABEL = "site.publishing.stagepolicy.grid.policy.setting.button.label";

	public static final String EDITOR_CONTENT_FAILURE = "editor.content.failure";

	public static final String PICKER_FOLDER_VGNEXTSHOPPINGCARTCOMPONENT_NAME = "picker.folder.vgnextshoppingcartcomponent.name";

	public static final String TOOLBAR_CLOSE_TITLE = "toolbar.close.title";

	/**
	 * The content-type publishing grid has column keys for contenttype, approval and publishing,
	 * and toolbar keys with a title and tooltip each for publish and approve.
	 */
	public static final String SITE_PUBLISHING_CONTENTTYPE_GRID_CONTENTTYPE_COLUMN_LABEL = "site.publishing.contenttype.grid.contenttype.column.label";

	public static final String SITE_LOCALIZED_METADATA_HELP_TEXT = "site.localized.metadata.help.text";

	public static final String EDITOR_TOOLTIP_RESTORE = "editor.tooltip.restore";

	public static final String SITE_TEMPLATE_LABEL = "site.template.label";

	public static final String SHORTCUT_NAME_LABEL = "shortcut.name.label";

	public static final String RELATOR_LOSE_CHANGES_TITLE = "relator.lose.changes.title";

	/**
	 * The versiondata keys include display.type, comment.label and label.label. The doubled label
	 * in versiondata.label.label is part of the key and must be kept as written.
	 */
	public static final String VERSIONDATA_DISPLAY_TYPE = "versiondata.display.type";

	public static final String LDF_ADVANCED_SETTINGS = "ldf.advanced.settings";

	public static final String CATEGORY_PATH_LABEL = "category.path.label";

	public static final String SITE_PUBLISHING_FAILED_ASSETS_LABEL = "site.publishing.failed.assets.label";

	public static final String SITE_CONTENTTYPE_ASSOCIATIONS_LABEL = "site.contenttype.associations.label";

	public static final String SITE_CONTENTTYPE_ASSOCIATIONS_REMOVE_CONFIRM_TEXT_MULTIPLE_2 = "site.contenttype.associations.remove.confirm.text.multiple.2";

	public static final String SITE_LANGUAGE_PANEL_ADD_WINDOW_AVAILABLE_LABEL = "site.language.panel.add.window.available.label";

	public static final String SITE_CONTENTTYPE_GRID_COLUMN_NAME = "site.contenttype.grid.column.name";

	public static final String SITE_CONTENTTYPE_ASSOCIATIONS_REMOVE_CONFIRM_TEXT_MULTIPLE_1 = "site.contenttype.associations.remove.confirm.text.multiple.1";

	public static final String SITE_PUBLISHING_POLICY_HELP_TEXT = "site.publishing.policy.help.text";

	public static final String EDITOR_FILE_DEPLOYMENT_INSTRUCTIONS = "editor.file.deployment.instructions";

	public static final String PICKER_FOLDER_VGNEXTSEARCHRESULTSCOMPONENT_NAME = "picker.folder.vgnextsearchresultscomponent.name";

	public static final String EDITOR_CHANNEL_TRANSLATIONS_STATUS_EMPTY_LABEL = "editor.channel.translations.status.empty.label";

	public static final String FOLDER_NAME_LABEL = "folder.name.label";

	public static final String TASK_PROCESS_DUE_DATE = "task.process.due.date";

	/**
	 * This is the generic empty-name key. Site, channel, file and shortcut have their own variants
	 * that lead to different strings.
	 */
	public static final String NAME_EMPTY_ERROR = "name.empty.error";

	/**
	 * The cloning reset button has one text key and no tooltip key here.
	 */
	public static final String SITE_CLONING_BUTTON_RESET_TEXT = "site.cloning.button.reset.text";

	public static final String SITE_LANGUAGE_PANEL_ADD_WINDOW_HEADER_TITLE = "site.language.panel.add.window.header.title";

	public static final String SITE_PUBLISHING_CATEGORIES_ADVANCED_PUBLISH_BUTTON_TOOLTIP = "site.publishing.categories.advanced.publish.button.tooltip";

	public static final String SITE_CHANNEL_LOCALIZED_METADATA_HELP_TEXT = "site.channel.localized.metadata.help.text";

	public static final String TOOLBAR_UNLOCK_TOOLTIP = "toolbar.unlock.tooltip";

	public static final String CHANNEL_ACTIVE_LABEL = "channel.active.label";

	public static final String SITE_PUBLISHING_STAGEPOLICY_CONFIRM_MSG_TITLE = "site.publishing.stagepolicy.confirm.msg.title";

	public static final String EDITOR_TOOLTIP_REFRESH = "editor.tooltip.refresh";

	public static final String SITE_PUBLISHING_SELECT_STAGE_LABEL = "site.publishing.select.stage.label";

	public static final String SITE_CLONING_PRESENTATION_LABEL = "site.cloning.presentation.label";

	public static final String NO = "no";

	public static final String TOOLBAR_UNAPPROVE_TOOLTIP = "toolbar.unapprove.tooltip";

	public static final String SITE_LANGUAGE_ASSOCIATIONS_REMOVE_CONFIRM_TEXT_MULTIPLE_2 = "site.language.associations.remove.confirm.text.multiple.2";

	public static final String SITE_LANGUAGE_ASSOCIATIONS_REMOVE_CONFIRM_TEXT_MULTIPLE_1 = "site.language.associations.remove.confirm.text.multiple.1";

	public static final String EDITOR_CHANNEL_TRANSLATIONS_REMOVE_CONFIRM_TEXT = "editor.channel.translations.remove.confirm.text";

	public static final String EDITOR_FILE_REPLACE_LABEL = "editor.file.replace.label";

	public static final String LOADING = "loading";

	public static final String EDITOR_CHANNEL_TRANSLATIONS_FIELDS_REQUIRED = "editor.channel.translations.fields.required";

	public static final String SITE_PUBLISHING_CATEGORIES_PUBLISH_BUTTON_LABEL = "site.publishing.categories.publish.button.label";

	public static final String SITE_DESCRIPTOR_INVALID_ERROR = "site.descriptor.invalid.error";

	public static final String SITE_LANGUAGE_PANEL_ADD_BUTTON_TOOLTIP = "site.language.panel.add.button.tooltip";

	/**
	 * This names the placeholder text for the shortcut url field. The placeholder wording is
	 * stored elsewhere under this key.
	 */
	public static final String SHORTCUT_URL_INITIAL_TEXT = "shortcut.url.initial.text";

	public static final String SITE_CONTENTTYPE_ASSOCIATIONS_ADD_BUTTON_TOOLTIP = "site.contenttype.associations.add.button.tooltip";

	public static final String SITE_PUBLISHING_STAGEPOLICY_GRID_PUBLISHINGPOLICY_COLUMN_HEADER_TEXT = "site.publishing.stagepolicy.grid.publishingpolicy.column.header.text";

	public static final String SITE_CLONING_SETTINGS_LABEL = "site.cloning.settings.label";

	public static final String EDITOR_NAME_REPLACE_BUTTON = "editor.name.replace.button";

	public static final String TOOLBAR_PUBLISH_TITLE = "toolbar.publish.title";

	public static final String EDITOR_SAVE_FAILURE = "editor.save.failure";

	public static final String EDITOR_FILE_UPLOAD_BUTTON = "editor.file.upload.button";

	/**
	 * The multiple-stages error is split into numbered parts, with _2 declared before _1 as in the
	 * other split messages.
	 */
	public static final String SITE_PUBLISHING_STAGEPOLICY_MULTIPLE_STAGES_ERROR_MSG_2 = "site.publishing.stagepolicy.multiple.stages.error.msg.2";

	public static final String SITE_PUBLISHING_STAGEPOLICY_MULTIPLE_STAGES_ERROR_MSG_1 = "site.publishing.stagepolicy.multiple.stages.error.msg.1";

	public static final String COPYRIGHT = "copyright";

	public static final String SITE_CHANNEL_METADATA_HELP_TEXT = "site.channel.metadata.help.text";

	public static final String PICKER_FOLDER_SELECT_MSG = "picker.folder.select.msg";

	public static final String SITE_PUBLISHING_STAGEPOLICY_GRID_ADDSTAGE_BUTTON_LABEL = "site.publishing.stagepolicy.grid.addstage.button.label";

	public static final String SITE_CLONING_ASSOCIATIONS_LABEL = "site.cloning.associations.label";

	/**
	 * The restore-default key belongs to the policy settings keys alongside
	 * site.publishing.configure.policy.settings.title and header.label.
	 */
	public static final String SITE_PUBLISHING_POLICY_SETTINGS_RESTORE_DEFAULT = "site.publishing.policy.settings.restore.default";

	public static final String PICKER_FOLDER_VGNEXTWEBQUERY_NAME = "picker.folder.vgnextwebquery.name";

	public static final String WS_LOCATION = "ws.location";

	public static final String SITE_PUBLISHING_SCHEDULED_POLICY_LABEL = "site.publishing.scheduled.policy.label";

	public static final String LDF_VALIDATION_SELECT_FILE = "ldf.validation.select.file";

	public static final String EDITOR_FILE_CANCEL_BUTTON = "editor.file.cancel.button";

	public static final String SITE_PUBLISHING_CATEGORIES_ADVANCED_PUBLISH_BUTTON_LABEL = "site.publishing.categories.advanced.publish.button.label";

	public static final String SITE_UNPUBLISHING_DATE_EMAIL_NOTIFICATION_LABEL = "site.unpublishing.date.email.notification.label";

	public static final String TOOLBAR_LOCKED_TITLE = "toolbar.locked.title";

	public static final String EDITOR_FILE_COPY_LABEL = "editor.file.copy.label";

	public static final String SITE_EDITOR_LANGUAGE_ADD_ERROR = "site.editor.language.add.error";

	public static final String EDITOR_CHANNEL_TRANSLATIONS_STATUS_LABEL = "editor.channel.translations.status.label";

	public static final String SITE_CACHING_FAILURE = "site.caching.failure";

	public static final String QUICKACTION_DISPLAY_TYPE = "quickaction.display.type";

	public static final String TOOLBAR_PREVIEW_TITLE = "toolbar.preview.title";

	public static final String SITE_URL_LABEL = "site.url.label";

	public static final String EDITOR_CHANNEL_TRANSLATIONS_SAVE_FAILURE = "editor.channel.translations.save.failure";

	public static final String PICKER_FOLDER_SELECT_TITLE = "picker.folder.select.title";

	/**
	 * The item selector has select, selectnodot, edit, view and clear button keys. select and
	 * selectnodot are distinct strings, so each resolves on its own.
	 */
	public static final String EDITOR_ITEMSELECTOR_SELECT_BUTTON = "editor.itemselector.select.button";

	public static final String SITE_LOCALIZED_METADATA_LABEL = "site.localized.metadata.label";

	public static final String SAVE_CHANGES = "save.changes";

	public static final String CLOSE = "close";

	public static final String EDITOR_FILE_TARGET_FOLDER_LABEL = "editor.file.target.folder.label";

	public static final String SITE_LANGUAGE_SETTINGS_MENUITEM_CONFIRM_TEXT_MULTIPLE_2 = "site.language.settings.menuitem.confirm.text.multiple.2";

	public static final String SITE_PUBLISHING_ENLISTMENT_POLICY_LABEL = "site.publishing.enlistment.policy.label";

	public static final String SITE_LANGUAGE_SETTINGS_MENUITEM_CONFIRM_TEXT_MULTIPLE_1 = "site.language.settings.menuitem.confirm.text.multiple.1";

	public static final String SITE_LANGUAGE_PANEL_REMOVE_BUTTON_LABEL = "site.language.panel.remove.button.label";

	public static final String EDITOR_FILE_NAME_LABEL = "editor.file.name.label";

	/**
	 * status.active and status.inactive are generic. The channel.active title, label and helptext
	 * are separate keys that do not reuse them.
	 */
	public static final String STATUS_ACTIVE = "status.active";

	public static final String SITE_GET_STAGE_NAMES_FAILURE = "site.get.stage.names.failure";

	public static final String CHANNEL_CASCADE_SETTING_LABEL = "channel.cascade.setting.label";

	public static final String SITE_PUBLISHING_STAGEPOLICY_GRID_REORDER_BUTTON_LABEL = "site.publishing.stagepolicy.grid.reorder.button.label";

	public static final String EDITOR_ITEMSELECTOR_SELECTNODOT_BUTTON = "editor.itemselector.selectnodot.button";

	public static final String TOOLBAR_SHOW_PROPERTIES_TITLE = "toolbar.show.properties.title";

	public static final String SITE_NAME_EMPTY_ERROR = "site.name.empty.error";

	/**
	 * form.required.legend.message and form.required.flag are two keys, one for the legend and one
	 * for the flag shown on fields.
	 */
	public static final String FORM_REQUIRED_LEGEND_MESSAGE = "form.required.legend.message";

	public static final String TOOLBAR_SAVECLOSE_TITLE = "toolbar.saveclose.title";

	public static final String SHORTCUTNAME_EMPTY_ERROR = "shortcutname.empty.error";

	public static final String FOLDER_PARENT_PATH_LABEL = "folder.parent.path.label";

	/**
	 * The required-field keys are editor.required.attribute.null, editor.required.relation.min and
	 * editor.required.relation.max. Min and max are distinct keys, so the two limits can carry
	 * different messages.
	 */
	public static final String EDITOR_REQUIRED_ATTRIBUTE_NULL = "editor.required.attribute.null";

	public static final String PICKER_FOLDER_VGNEXTIMAGE_NAME = "picker.folder.vgnextimage.name";

	public static final String PICKER_FOLDER_VGNEXTFRIENDLYURL_NAME = "picker.folder.vgnextfriendlyurl.name";

	public static final String TOOLBAR_APPROVE_UNSAVED_MESSAGE = "toolbar.approve.unsaved.message";

	public static final String POPOUT_CONFIRM_TITLE = "popout.confirm.title";

	public static final String SITE_NAME_LABEL = "site.name.label";

	public static final String GRID_COLUMNS_LANGUAGE = "grid.columns.language";

	public static final String SEARCH_DISPLAY_TYPE = "search.display.type";

	public static final String EDITOR_FILE_DEPLOYMENT_LABEL = "editor.file.deployment.label";

	public static final String EDITOR_CHANNEL_TRANSLATIONS_NAME_LABEL = "editor.channel.translations.name.label";

	public static final String TOOLBAR_READONLY_TITLE = "toolbar.readonly.title";

	public static final String SITE_PUBLISHING_INTERVAL_UNITS_LABEL_TEXT = "site.publishing.interval.units.label.text";

	public static final String SITE_UNPUBLISHING_DATE_EMAIL_NOTIFICATION_UNITS_LABEL_TEXT = "site.unpublishing.date.email.notification.units.label.text";

	public static final String SITE_PUBLISHING_AUTOMATIC_POLICY_LABEL = "site.publishing.automatic.policy.label";

	public static final String SITE_CLONING_PANEL_NAME = "site.cloning.panel.name";

	public static final String TASK_EXISTING_SELF = "task.existing.self";

	/**
	 * This is the third text part, declared ahead of _2 and _1. keys keeps the same 3, 2, 1 order.
	 */
	public static final String EDITOR_CONCURRENT_EDIT_TEXT_3 = "editor.concurrent.edit.text.3";

	public static final String EDITOR_CONCURRENT_EDIT_TEXT_2 = "editor.concurrent.edit.text.2";

	public static final String EDITOR_CONCURRENT_EDIT_TEXT_1 = "editor.concurrent.edit.text.1";

	public static final String SITE_PUBLISHING_CONTENTTYPE_GRID_TOOLBAR_PUBLISH_TITLE = "site.publishing.contenttype.grid.toolbar.publish.title";

	public static final String EDITOR_REQUIRED_RELATION_MIN = "editor.required.relation.min";

	public static final String SITE_CLONING_SHOWHIDE_ASSOCIATION_SETTINGS_LABEL = "site.cloning.showhide.association.settings.label";

	public static final String EDITOR_TOOLTIP_HELP = "editor.tooltip.help";

	public static final String SITE_PUBLISHING_CONTENTTYPE_GRID_TOOLBAR_PUBLISH_TOOLTIP = "site.publishing.contenttype.grid.toolbar.publish.tooltip";

	public static final String SITE_METADATA_LABEL = "site.metadata.label";

	public static final String SETTINGS_BUTTON_DEFAULT_MENUITEM_TEXT = "settings.button.default.menuitem.text";

	public static final String EDITOR_LOAD_FAILURE = "editor.load.failure";

	public static final String SITE_CONTENTTYPE_ASSOCIATIONS_REMOVE_CONFIRM_TEXT_SINGLE_2 = "site.contenttype.associations.remove.confirm.text.single.2";

	public static final String EDITOR_FILE_UPLOAD_INSTRUCTIONS = "editor.file.upload.instructions";

	public static final String SITE_CONTENTTYPE_ASSOCIATIONS_REMOVE_CONFIRM_TEXT_SINGLE_1 = "site.contenttype.associations.remove.confirm.text.single.1";

	public static final String EDITOR_FILE_SAVE_BUTTON = "editor.file.save.button";

	public static final String EDITOR_SHORTCUT_OK_BUTTON_TITLE = "editor.shortcut.ok.button.title";

	public static final String TOOLBAR_ACCEPT_TOOLTIP = "toolbar.accept.tooltip";

	public static final String SITE_PUBLISHING_CONTENTTYPE_HELP_TEXT = "site.publishing.contenttype.help.text";

	public static final String SITE_PUBLISHING_CONTENTTYPE_GRID_APPROVAL_COLUMN_LABEL = "site.publishing.contenttype.grid.approval.column.label";

	public static final String PICKER_FOLDER_VGNEXTFACETEDSEARCHCOMPONENT_NAME = "picker.folder.vgnextfacetedsearchcomponent.name";

	public static final String EDITOR_FILE_DESCRIPTION_LABEL = "editor.file.description.label";

	public static final String EDITOR_PROPERTIES_FLOATING_TOOLTIP_CLOSE = "editor.properties.floating.tooltip.close";

	public static final String TOOLBAR_FINISH_TOOLTIP = "toolbar.finish.tooltip";

	public static final String TOOLBAR_SAVE_TOOLTIP = "toolbar.save.tooltip";

	public static final String SITE_CLONING_SHOWHIDE_SECURITY_SETTINGS_LABEL = "site.cloning.showhide.security.settings.label";

	public static final String MDF_OPTIONAL_SETTINGS = "mdf.optional.settings";

	public static final String LDF_VALIDATION_SELECT_CONTEXTCH = "ldf.validation.select.contextch";

	public static final String SITE_LANGUAGE_PANEL_ADD_WINDOW_SELECTED_LABEL = "site.language.panel.add.window.selected.label";

	public static final String SITE_PUBLISHING_FAILED_ASSETS_HELPTEXT = "site.publishing.failed.assets.helptext";

	public static final String GENERAL_PANEL_NAME = "general.panel.name";

	public static final String TOOLBAR_TRANSLATIONS_TOOLTIP = "toolbar.translations.tooltip";

	public static final String SITE_CONTENTTYPE_ASSOCIATIONS_ADD_BUTTON = "site.contenttype.associations.add.button";

	public static final String SITE_PUBLISHING_STAGEPOLICY_GRID_POLICY_STATUS_DEFAULT_TEXT = "site.publishing.stagepolicy.grid.policy.status.default.text";

	public static final String CHANNEL_DISPLAY_TYPE = "channel.display.type";

	public static final String CATEGORY_DISPLAY_TYPE = "category.display.type";

	public static final String PICKER_FOLDER_VGNEXTFORMAT_NAME = "picker.folder.vgnextformat.name";

	public static final String VERSIONDATA_COMMENT_LABEL = "versiondata.comment.label";

	public static final String TOOLBAR_CLOSE_TOOLTIP = "toolbar.close.tooltip";

	public static final String PICKER_FOLDER_VGNEXTTEASERCOMPONENT_NAME = "picker.folder.vgnextteasercomponent.name";

	public static final String TASK_ITEMS = "task.items";

	public static final String SITE_LANGUAGE_PANEL_REMOVE_BUTTON_TOOLTIP = "site.language.panel.remove.button.tooltip";

	public static final String TOOLBAR_APPROVE_TOOLTIP = "toolbar.approve.tooltip";

	public static final String FORM_REQUIRED_FLAG = "form.required.flag";

	public static final String TOOLBAR_CANCEL_TITLE = "toolbar.cancel.title";

	public static final String FOLDER_PICKER_SELECT_TITLE = "folder.picker.select.title";

	public static final String SITE_PUBLISHING_ITEMS_FAILING_VALIDATION_HELPTEXT = "site.publishing.items.failing.validation.helptext";

	public static final String SITE_METADATA_PICKER_TITLE = "site.metadata.picker.title";

	public static final String CATEGORY_DESCRIPTION_LABEL = "category.description.label";

	public static final String TASK_DISPLAY_TYPE = "task.display.type";

	public static final String SETTINGS_BUTTON_MANDATORY_MENUITEM_TEXT = "settings.button.mandatory.menuitem.text";

	public static final String PICKER_FOLDER_VGNEXTTHEME_NAME = "picker.folder.vgnexttheme.name";

	public static final String SETTINGS_BUTTON_INACTIVE_MENUITEM_TEXT = "settings.button.inactive.menuitem.text";

	public static final String SITE_PUBLISHING_POLICIES_STAGES_WORKFLOW_LABEL = "site.publishing.policies.stages.workflow.label";

	public static final String EDITOR_VERSIONDATA_BUTTON_CANCEL_TITLE = "editor.versiondata.button.cancel.title";

	public static final String SITE_CONTENTTYPE_ASSOCIATIONS_HELPTEXT = "site.contenttype.associations.helptext";

	public static final String EDITOR_TOOLTIP_MAXIMIZE = "editor.tooltip.maximize";

	public static final String CONTENTTYPE_DISPLAY_TYPE = "contenttype.display.type";

	public static final String FOLDER_DESTINATION_USE_TITLE = "folder.destination.use.title";

	public static final String SITE_ASSOCIATIONS_PANEL_NAME = "site.associations.panel.name";

	public static final String EDITOR_TARGET_FOLDER_INSTRUCTIONS = "editor.target.folder.instructions";

	public static final String SITE_PUBLISHING_POLICIES_STAGES_WORKFLOW_HELP_TEXT = "site.publishing.policies.stages.workflow.help.text";

	public static final String SITE_LANGUAGE_SETTINGS_DEFAULT_MENUITEM_CONFIRM_TEXT_2 = "site.language.settings.default.menuitem.confirm.text.2";

	public static final String SITE_LANGUAGE_SETTINGS_DEFAULT_MENUITEM_CONFIRM_TEXT_1 = "site.language.settings.default.menuitem.confirm.text.1";

	public static final String SITE_PUBLISHING_CATEGORIES_PUBLISH_BUTTON_TOOLTIP = "site.publishing.categories.publish.button.tooltip";

	public static final String PICKER_FOLDER_VGNEXTSIGNINCOMPONENT_NAME = "picker.folder.vgnextsignincomponent.name";

	public static final String SITE_CLONING_PRESENTATION_HELP_TEXT = "site.cloning.presentation.help.text";

	public static final String PICKER_FOLDER_VGNEXTTEXTBLOCK_NAME = "picker.folder.vgnexttextblock.name";

	public static final String SITE_LANGUAGE_SETTINGS_BUTTON_DEFAULT_MENUITEM_TOOLTIP = "site.language.settings.button.default.menuitem.tooltip";

	public static final String TASK_STATE = "task.state";

	public static final String SHORTCUTURL_EMPTY_ERROR = "shortcuturl.empty.error";

	public static final String SITE_PUBLISHING_INTERVAL_HELPTEXT = "site.publishing.interval.helptext";

	public static final String SITE_LOCALIZED_METADATA_PICKER_TITLE = "site.localized.metadata.picker.title";

	public static final String SITE_PUBLISHING_DEPLOYMENT_WORKFLOW_HELPTEXT = "site.publishing.deployment.workflow.helptext";

	public static final String EDITOR_NEW_TITLE = "editor.new.title";

	public static final String PICKER_FOLDER_VGNEXTREGIONLAYOUT_NAME = "picker.folder.vgnextregionlayout.name";

	public static final String SITE_PUBLISHING_STAGEPOLICY_GRID_STAGENAME_DEFAULT_TEXT = "site.publishing.stagepolicy.grid.stagename.default.text";

	public static final String STATUS_INACTIVE = "status.inactive";

	public static final String SITE_SAVE_FAILURE = "site.save.failure";

	public static final String SITE_PUBLISHING_CATEGORIES_LABEL = "site.publishing.categories.label";

	public static final String LDF_VALIDATION_SELECT_URL = "ldf.validation.select.url";

	public static final String SETTINGS_BUTTON_ACTIVE_MENUITEM_TEXT = "settings.button.active.menuitem.text";

	public static final String RELOAD_CONFIRM_TEXT = "reload.confirm.text";

	public static final String EDITOR_FILE_DEPLOYMENT_CMSNATIVE = "editor.file.deployment.cmsnative";

	/**
	 * Failure keys are spread across prefixes: editor (file, content, save, load, find,
	 * circular.load), site (caching, save, get.stage.names), publishing commit, translations save,
	 * task bad id, and this max-items case.
	 */
	public static final String SITE_LANGUAGE_PANEL_ADD_MAXITEMS_FAILURE = "site.language.panel.add.maxitems.failure";

	public static final String EDITOR_NAME_DOWNLOAD_BUTTON = "editor.name.download.button";

	/**
	 * Content-type association removal has both confirm texts and error texts, each split into
	 * single and multiple numbered parts. That makes eight keys with this shape.
	 */
	public static final String SITE_CONTENTTYPE_ASSOCIATIONS_REMOVE_ERROR_SINGLE_2 = "site.contenttype.associations.remove.error.single.2";

	public static final String SITE_CONTENTTYPE_ASSOCIATIONS_REMOVE_ERROR_SINGLE_1 = "site.contenttype.associations.remove.error.single.1";

	public static final String PICKER_FOLDER_VGNEXTCONTENTSELECTCOMPONENT_NAME = "picker.folder.vgnextcontentselectcomponent.name";

	public static final String TOOLBAR_PUBLISH_TOOLTIP = "toolbar.publish.tooltip";

	public static final String CHANNEL_DESCRIPTION_LABEL = "channel.description.label";

	public static final String SITE_LANGUAGE_HELPTEXT = "site.language.helptext";

	public static final String SITE_PUBLISHING_STAGEPOLICY_GRID_FIELDS_REQUIRED = "site.publishing.stagepolicy.grid.fields.required";

	public static final String SITE_CLONING_SETTINGS_HELP_TEXT = "site.cloning.settings.help.text";

	public static final String PICKER_FOLDER_VGNEXTCAMPAIGNCOMPONENT_NAME = "picker.folder.vgnextcampaigncomponent.name";

	public static final String SITE_LANGUAGE_PANEL_SETTINGS_BUTTON_TOOLTIP = "site.language.panel.settings.button.tooltip";

	public static final String PICKER_FOLDER_VGNEXTCHANNELNAVCOMPONENT_NAME = "picker.folder.vgnextchannelnavcomponent.name";

	public static final String SITE_PUBLISHING_STAGEPOLICY_CONFIRM_MSG_TEXT = "site.publishing.stagepolicy.confirm.msg.text";

	public static final String EDITOR_CHANNEL_TRANSLATIONS_LANGUAGE_EMPTY_LABEL = "editor.channel.translations.language.empty.label";

	public static final String SITE_CONTENTTYPE_ASSOCIATIONS_REMOVE_ERROR_MULTIPLE_2 = "site.contenttype.associations.remove.error.multiple.2";

	public static final String SITE_PUBLISHING_CONTENT_TYPE_CATEGORIES_LABEL = "site.publishing.content.type.categories.label";

	public static final String SITE_CONTENTTYPE_ASSOCIATIONS_REMOVE_ERROR_MULTIPLE_1 = "site.contenttype.associations.remove.error.multiple.1";

	public static final String SITE_PUBLISHING_STAGEPOLICY_GRID_STAGENAME_COLUMN_HEADER_TEXT = "site.publishing.stagepolicy.grid.stagename.column.header.text";

	public static final String SITE_TEMPLATE_HELPTEXT = "site.template.helptext";

	public static final String SITE_PUBLISHING_CONTENTTYPE_GRID_TOOLBAR_APPROVE_TOOLTIP = "site.publishing.contenttype.grid.toolbar.approve.tooltip";

	public static final String SITE_LANGUAGE_SETTINGS_BUTTON_MANDATORY_MENUITEM_TOOLTIP = "site.language.settings.button.mandatory.menuitem.tooltip";

	public static final String PICKER_FOLDER_VGNEXTEXTERNALCONTENTLISTCOMPONENT_NAME = "picker.folder.vgnextexternalcontentlistcomponent.name";

	public static final String SITE_PUBLISHING_JOB_ITEMS_LABEL = "site.publishing.job.items.label";

	public static final String PICKER_FOLDER_VGNEXTQUERY_NAME = "picker.folder.vgnextquery.name";

	public static final String SITE_CLONING_SECURITY_HELP_TEXT = "site.cloning.security.help.text";

	public static final String EDITOR_CHANNEL_TRANSLATIONS_ALL_LANGUAGES_ASSOCIATED = "editor.channel.translations.all.languages.associated";

	public static final String EDITOR_FILE_SELECT_BUTTON = "editor.file.select.button";

	public static final String EDITOR_TOOLTIP_POPOUT = "editor.tooltip.popout";

	public static final String SITE_PUBLISHING_STAGEPOLICY_GRID_ALL_STAGES_ASSOCIATED = "site.publishing.stagepolicy.grid.all.stages.associated";

	public static final String WS_MENUBAR = "ws.menubar";

	public static final String EDITOR_DISCARD_CHANGES = "editor.discard.changes";

	public static final String EDITOR_ITEMSELECTOR_EDIT_BUTTON = "editor.itemselector.edit.button";

	public static final String EDITOR_ITEMSELECTOR_VIEW_BUTTON = "editor.itemselector.view.button";

	/**
	 * error.not.found is a general key with no editor or site prefix.
	 */
	public static final String ERROR_NOT_FOUND = "error.not.found";

	public static final String SITE_PUBLISHING_CONFIGURE_POLICY_SETTINGS_HEADER_LABEL = "site.publishing.configure.policy.settings.header.label";

	public static final String TASK_DUE_DATE = "task.due.date";

	public static final String WS_RESIZABLE = "ws.resizable";

	public static final String EDITOR_SHORTCUT_CANCEL_BUTTON_TITLE = "editor.shortcut.cancel.button.title";

	public static final String EDITOR_FILE_FORM_TITLE = "editor.file.form.title";

	public static final String TASK_BAD_ID_FAILURE = "task.bad.id.failure";

	public static final String SITE_CHANNEL_LOCALIZED_METADATA_PICKER_TITLE = "site.channel.localized.metadata.picker.title";

	public static final String SITE_LANGUAGE_PANEL_ADD_WINDOW_ADDALL_BUTTON_TOOLTIP = "site.language.panel.add.window.addall.button.tooltip";

	public static final String WS_SCROLLBARS = "ws.scrollbars";

	public static final String TOOLBAR_HIDE_PROPERTIES_TOOLTIP = "toolbar.hide.properties.tooltip";

	public static final String PICKER_FOLDER_VGNEXTURLSCHEME_NAME = "picker.folder.vgnexturlscheme.name";

	public static final String RELATOR_EDIT_CLONED_NESTED_ROW = "relator.edit.cloned.nested.row";

	public static final String SITE_CLONING_SECURITY_LABEL = "site.cloning.security.label";

	public static final String EDITOR_NAME_REPLACE_INSTRUCTIONS = "editor.name.replace.instructions";

	public static final String CHANNEL_FORMATS_SETTING_LABEL = "channel.formats.setting.label";

	public static final String RELATOR_REORDER_CLONED_ROW = "relator.reorder.cloned.row";

	public static final String SITE_LANGUAGE_PANEL_ADD_WINDOW_HEADER_CONTENT = "site.language.panel.add.window.header.content";

	public static final String TOOLBAR_SHOW_PROPERTIES_TOOLTIP = "toolbar.show.properties.tooltip";

	public static final String TOOLBAR_WORKFLOWMENU_START_TOOLTIP = "toolbar.workflowmenu.start.tooltip";

	public static final String MASTER_ICON_TITLE = "master.icon.title";

	public static final String PICKER_FOLDER_VGNEXTPAGELAYOUT_NAME = "picker.folder.vgnextpagelayout.name";

	public static final String SAVE_CHANGES_METADATA = "save.changes.metadata";

	public static final String EDITOR_FIND_FAILURE = "editor.find.failure";

	public static final String EDITOR_CHANNEL_TRANSLATIONS_LABEL = "editor.channel.translations.label";

	public static final String SITE_PUBLISHING_STAGEPOLICY_GRID_LABEL = "site.publishing.stagepolicy.grid.label";

	public static final String SAVE_CHANGES_TYPE = "save.changes.type";

	public static final String TASK_PROCESS_NAME = "task.process.name";

	public static final String FILE_NAME_EMPTY_ERROR = "file.name.empty.error";

	public static final String EDITOR_REQUIRED_RELATION_MAX = "editor.required.relation.max";

	public static final String CHANNEL_NAME_LABEL = "channel.name.label";

	public static final String PICKER_FOLDER_VGNEXTTARGETEDCONTENTCOMPONENT_NAME = "picker.folder.vgnexttargetedcontentcomponent.name";

	public static final String RELATOR_KEEP_NEW_ROW_CHANGES = "relator.keep.new.row.changes";

	public static final String EDITOR_BUTTON_APPLY = "editor.button.apply";

	public static final String SITE_CATEGORIES_LAST_MODIFIEDON = "site.categories.last.modifiedon";

	public static final String SITE_LANGUAGE_SETTINGS_BUTTON_OPTIONAL_MENUITEM_TOOLTIP = "site.language.settings.button.optional.menuitem.tooltip";

	public static final String RELATOR_KEEP_CHANGES = "relator.keep.changes";

	public static final String TOOLBAR_WORKFLOWMENU_START_TITLE = "toolbar.workflowmenu.start.title";

	public static final String TOOLBAR_UNLOCK_TITLE = "toolbar.unlock.title";

	public static final String TOOLBAR_OK_TITLE = "toolbar.ok.title";

	public static final String SAVING = "saving";

	public static final String SITE_PUBLISHING_JOB_LABEL = "site.publishing.job.label";

	public static final String SITE_PUBLISHING_STAGEPOLICY_GRID_ADDSTAGE_BUTTON_TOOLTIP = "site.publishing.stagepolicy.grid.addstage.button.tooltip";

	public static final String SITE_PUBLISHING_POLICY_TITLE = "site.publishing.policy.title";

	public static final String CATEGORY_NAME_LABEL = "category.name.label";

	public static final String SITE_PUBLISHING_JOBS_FAILING_DEPLOYMENT_LABEL = "site.publishing.jobs.failing.deployment.label";

	public static final String SITE_CLONING_SHOWHIDE_PRESENTATION_SETTINGS_LABEL = "site.cloning.showhide.presentation.settings.label";

	/**
	 * The key is versiondata.label.label, with label twice. Dropping either part gives a different
	 * key.
	 */
	public static final String VERSIONDATA_LABEL_LABEL = "versiondata.label.label";

	public static final String LOSE_CHANGES_TITLE = "lose.changes.title";

	public static final String TOOLBAR_FINISH_TITLE = "toolbar.finish.title";

	public static final String MDF_HEIGHT = "mdf.height";

	public static final String SETTINGS_BUTTON_DEFAULT_MENUITEM_CONFIRM_TEXT = "settings.button.default.menuitem.confirm.text";

	public static final String CONTENTINSTANCE_DISPLAY_TYPE = "contentinstance.display.type";

	public static final String EDITOR_NAME_DOWNLOAD_INSTRUCTIONS = "editor.name.download.instructions";

	public static final String GRID_COLUMNS_FURL_NAME = "grid.columns.furl.name";

	public static final String SITE_PUBLISHING_JOB_HELPTEXT = "site.publishing.job.helptext";

	public static final String SITE_PUBLISHING_STAGEPOLICY_GRID_PUBLISHINGPOLICY_DEFAULT_TEXT = "site.publishing.stagepolicy.grid.publishingpolicy.default.text";

	public static final String EDITOR_FILE_REPLACE_LOCATION = "editor.file.replace.location";

	public static final String PICKER_FOLDER_VGNEXTTEMPLATE_NAME = "picker.folder.vgnexttemplate.name";

	public static final String EDITOR_FILE_LOCATION_LABEL = "editor.file.location.label";

	public static final String LDF_OPTIONAL_SETTINGS = "ldf.optional.settings";

	public static final String FOLDER_DISPLAY_TYPE = "folder.display.type";

	public static final String SITE_PUBLISHING_CONTENTTYPE_LABEL = "site.publishing.contenttype.label";

	/**
	 * This names the clone prefix text. The prefix characters themselves are not in this class, so
	 * changing them means editing the stored text for this key.
	 */
	public static final String QUICKACTION_EDITOR_CLONEPREFIX = "quickaction.editor.cloneprefix";

	public static final String GRID_COLUMNS_MANDATORY = "grid.columns.mandatory";

	public static final String SITE_PUBLISHING_ITEMS_FAILING_VALIDATION_LABEL = "site.publishing.items.failing.validation.label";

	public static final String SITE_DESCRIPTION_LABEL = "site.description.label";

	public static final String EDITOR_BUTTON_OK = "editor.button.ok";

	public static final String SITE_PUBLISHING_STAGEPOLICY_AUTOMATIC_POLICY_CONFIRM_MSG_2 = "site.publishing.stagepolicy.automatic.policy.confirm.msg.2";

	public static final String SITE_PUBLISHING_ITEMS_FAILING_DEPLOYMENT_LABEL = "site.publishing.items.failing.deployment.label";

	public static final String LDF_PLEASE_SELECT = "ldf.please.select";

	public static final String EDITOR_VERSIONDATA_NEW_TITLE = "editor.versiondata.new.title";

	public static final String SITE_CLONING_ASSOCIATIONS_HELP_TEXT = "site.cloning.associations.help.text";

	public static final String EDITOR_ITEMSELECTOR_CLEAR_BUTTON = "editor.itemselector.clear.button";

	public static final String EDITOR_VERSIONDATA_BUTTON_EDIT_TITLE = "editor.versiondata.button.edit.title";

	public static final String SITE_PUBLISHING_CONFIGURE_POLICY_SETTINGS_TITLE = "site.publishing.configure.policy.settings.title";

	public static final String SITE_LANGUAGE_DISABLED_TOOLTIP = "site.language.disabled.tooltip";

	public static final String SITE_PUBLISHING_CUSTOM_POLICY_LABEL = "site.publishing.custom.policy.label";

	public static final String SITE_PUBLISHING_ITEMS_FAILING_DEPLOYMENT_HELPTEXT = "site.publishing.items.failing.deployment.helptext";

	public static final String WS_TOOLBAR = "ws.toolbar";

	public static final String EDITOR_VERSIONDATA_EDIT_TITLE = "editor.versiondata.edit.title";

	public static final String CHANNEL_ACTIVE_HELPTEXT = "channel.active.helptext";

	public static final String SITE_CHANNEL_METADATA_PICKER_TITLE = "site.channel.metadata.picker.title";

	/**
	 * Circular load has its own key apart from editor.load.failure, so the two cases can be told
	 * apart by key.
	 */
	public static final String EDITOR_CIRCULAR_LOAD_FAILURE = "editor.circular.load.failure";

	public static final String LDF_VALIDATION_SELECT_CI = "ldf.validation.select.ci";

	public static final String POPOUT_CONFIRM_TEXT = "popout.confirm.text";

	public static final String LDF_VALIDATION_SELECT_CH = "ldf.validation.select.ch";

	public static final String SITE_CATEGORIES_STALE_WARNING = "site.categories.stale.warning";

	public static final String LOSE_CHANGES = "lose.changes";

	public static final String SITE_PUBLISHING_CONTENTTYPE_GRID_TOOLBAR_APPROVE_TITLE = "site.publishing.contenttype.grid.toolbar.approve.title";

	public static final String TOOLBAR_SAVECLOSE_TOOLTIP = "toolbar.saveclose.tooltip";

	public static final String EDITOR_SAVE_CHANGES = "editor.save.changes";

	public static final String SITE_PUBLISHING_STAGEPOLICY_SCHEDULED_POLICY_CONFIRM_MSG_2 = "site.publishing.stagepolicy.scheduled.policy.confirm.msg.2";

	/**
	 * This is a key whose stored text is the assumed protocol. The protocol is not hard-coded
	 * here.
	 */
	public static final String SITE_URL_ASSUMED_PROTOCOL = "site.url.assumed.protocol";

	public static final String SITE_PUBLISHING_EXISTING_CONTENT_BOX_LABEL = "site.publishing.existing.content.box.label";

	public static final String RELATOR_KEEP_CHANGES_WARNING = "relator.keep.changes.warning";

	public static final String EDITOR_PROPERTIES_FLOATING_TOOLTIP_HELP = "editor.properties.floating.tooltip.help";

	public static final String SITE_LANGUAGE_PANEL_ADD_WINDOW_ADD_BUTTON_TOOLTIP = "site.language.panel.add.window.add.button.tooltip";

	public static final String SITE_METADATA_HELP_TEXT = "site.metadata.help.text";

	public static final String SITE_PUBLISHING_CONTENTTYPE_GRID_PUBLISHING_COLUMN_LABEL = "site.publishing.contenttype.grid.publishing.column.label";

	public static final String SITE_CONTENTTYPE_PICKER_SELECT_TITLE = "site.contenttype.picker.select.title";

	public static final String TOOLBAR_SAVE_TITLE = "toolbar.save.title";

	public static final String SAVE_CHANGES_TYPE_NAME = "save.changes.type.name";

	public static final String EDITOR_MESSAGE_TITLE = "editor.message.title";

	public static final String SITE_LANGUAGE_PANEL_ADD_WINDOW_REMOVEALL_BUTTON_TOOLTIP = "site.language.panel.add.window.removeall.button.tooltip";

	/**
	 * This is the last declared constant, and it is also the last element of keys.
	 */
	public static final String LDF_VALIDATION_SELECT_BK = "ldf.validation.select.bk";

	/**
	 * Making the only constructor private blocks new EditorResource() from outside the class. No
	 * other constructor is declared, so no other class can create an instance.
	 */
	private EditorResource() {}

	/**
	 * Lists the key constants in one array, starting with TOOLBAR_VIEWITEM_TITLE and ending with
	 * LDF_VALIDATION_SELECT_BK; BASE_NAME is not in it. Nothing ties the array to the field
	 * declarations, so a new constant stays out of keys until it is added here by hand, and a
	 * removed one must be deleted here too or the code will not compile. The array is built when
	 * the class is initialised. Because its elements are compile-time constants, their textual
	 * order relative to this initialiser does not matter.
	 */
	public static final String[] keys = { TOOLBAR_VIEWITEM_TITLE,
			LDF_VALIDATION_SELECT_LINKTYPE, FOLDER_DESCRIPTION_LABEL,
			EDITOR_FILE_FOLDER_BUTTON,
			SITE_PUBLISHING_STAGEPOLICY_WARNING_MSG_TITLE, MDF_WIDTH,
			EDITOR_BUTTON_ADD, CHANNEL_PATH_LABEL,
			TOOLBAR_LOCK_UNSAVED_MESSAGE, MDF_METADATA,
			SITE_LANGUAGE_ASSOCIATIONS_REMOVE_CONFIRM_TEXT_SINGLE_2,
			SITE_LANGUAGE_ASSOCIATIONS_REMOVE_CONFIRM_TEXT_SINGLE_1,
			SITE_LANGUAGE_SETTINGS_MENUITEM_CONFIRM_TEXT_SINGLE_2,
			SITE_LANGUAGE_SETTINGS_MENUITEM_CONFIRM_TEXT_SINGLE_1,
			SETTINGS_BUTTON_OPTIONAL_MENUITEM_TEXT, TASK_NOTES,
			TOOLBAR_UNAPPROVE_TITLE, MDF_ADVANCED_SETTINGS,
			SITE_PUBLISHING_JOBS_FAILING_DEPLOYMENT_HELPTEXT,
			EDITOR_LIST_DELIM, TOOLBAR_LOCKED_TOOLTIP,
			SITE_EDITOR_ASSOCIATEDFORMATS_DEFAULT_ERROR, CHANNEL_FURL_NAME_LABEL,
			EDITOR_LOCATION_INSTRUCTIONS, CHANNEL_FURL_NAME_HELPTEXT,
			SITE_PUBLISHING_STAGEPOLICY_GRID_EMPTY_STAGES,
			EDITOR_CHANNEL_TRANSLATIONS_DEFAULT_LABEL, SHORTCUT_URL_LABEL,
			CHANNEL_NAME_EMPTY_ERROR, SITE_CHANNEL_METADATA_LABEL,
			SITE_PUBLISHING_EXPLICIT_POLICY_LABEL,
			SITE_PUBLISHING_STAGEPOLICY_GRID_REMOVE_BUTTON_TOOLTIP,
			SITE_PUBLISHING_STAGEPOLICY_MANUAL_OR_CUSTOM_POLICY_CONFIRM_MSG_2,
			SITE_URL_EMPTY_ERROR, EDITOR_BUTTON_CANCEL, TASK_INPUTS,
			SITE_NAME_INVALID_ERROR, SITE_PUBLISHING_PANEL_NAME,
			SITE_CONTENTTYPE_ASSOCIATIONS_REMOVE_BUTTON, EDITOR_BUTTON_CLOSE,
			SITE_LANGUAGE_SETTINGS_BUTTON_ACTIVE_MENUITEM_TOOLTIP, WORKING,
			SITE_DISPLAY_TYPE, TOOLBAR_VIEWITEM_TOOLTIP, SAVE_CHANGES_NAME,
			GRID_COLUMNS_TRANSLATED_NAME,
			SITE_PUBLISHING_STAGEPOLICY_GRID_HELPTEXT,
			SITE_PUBLISHING_STAGEPOLICY_GRID_STATUS_COLUMN_HEADER_TEXT,
			SITE_LANGUAGE_PANEL_ADD_WINDOW_REMOVE_BUTTON_TOOLTIP,
			EDITOR_NEW_SHORTCUT_TITLE,
			SITE_UNPUBLISHING_DATE_EMAIL_NOTIFICATION_HELPTEXT,
			SITE_CATEGORIES_PUBLISH_UPTODATE, RELATOR_KEEP_CHANGES_CANCEL,
			SITE_PUBLISHING_INTERVAL_LABEL, TOOLBAR_APPROVE_TITLE, WS_STATUS,
			RELATOR_REMOVE_CLONED_NESTED_ROW, TOOLBAR_ACCEPT_TITLE,
			EDITOR_FILE_FAILURE, EDITOR_EDIT_SHORTCUT_TITLE,
			TOOLBAR_PUBLISH_UNSAVED_MESSAGE, SITE_LANGUAGE_PANEL_NAME,
			TOOLBAR_TRANSLATIONS_TITLE, EDITOR_VERSIONDATA_BUTTON_NEW_TITLE,
			YES, TASK_EXISTING_OTHERS, TOOLBAR_LOCK_TOOLTIP,
			SITE_CONTENTTYPE_ASSOCIATIONS_REMOVE_BUTTON_TOOLTIP, TASK_DETAILS,
			RELATOR_KEEP_CHANGES_DISCARD,
			SITE_PUBLISHING_DEPLOYMENT_WORKFLOW_LABEL, GRID_COLUMNS_DEFAULT,
			FILE_DISPLAY_TYPE, EDITOR_CHANNEL_TRANSLATIONS_HELP_TEXT,
			TOOLBAR_READONLY_TOOLTIP, EDITOR_CHANNEL_TRANSLATIONS_EMPTY_LANGUAGES,
			EDITOR_PROPERTIES_FLOATING_TOOLTIP_DOCK,
			EDITOR_CONCURRENT_EDIT_TITLE, RELOAD_CONFIRM_TITLE,
			SITE_THUMBNAIL_HELPTEXT, WELCOME,
			SITE_LANGUAGE_PANEL_ADD_WINDOW_TITLE,
			PICKER_FOLDER_VGNEXTMULTISELECT_NAME, SITE_EDITOR_OBJECT_ERROR,
			PICKER_FOLDER_VGNEXTSOCIALSERVICESCOMPONENT_NAME, MDF_DISPLAY_DIMENSIONS,
			PICKER_FOLDER_STATICFILE_NAME, SHORTCUT_SAVE_ERROR_MSG,
			TASK_DESCRIPTION,
			SITE_PUBLISHING_STAGEPOLICY_GRID_REMOVE_BUTTON_LABEL,
			SITE_THUMBNAIL_LABEL, FOLDER_DESTINATION_USE_MSG,
			SITE_LANGUAGE_SETTINGS_BUTTON_INACTIVE_MENUITEM_TOOLTIP,
			EDITOR_CHANNEL_TRANSLATIONS_ADD_LABEL,
			EDITOR_CHANNEL_TRANSLATIONS_FURL_LABEL,
			EDITOR_FILE_REPLACE_INSTRUCTIONS, EDITOR_TOOLTIP_CLOSE,
			TOOLBAR_DECLINE_TITLE, CHANNEL_TRANSLATIONS_SETTING_LABEL,
			SITE_CHANNEL_LOCALIZED_METADATA_LABEL, CATEGORY_PICKER_SELECT_TITLE,
			CONTACT_US, PICKER_FOLDER_VGNEXTDISPLAYVIEW_NAME,
			EDITOR_CHANNEL_TRANSLATIONS_SETTINGS_LABEL, TOOLBAR_DECLINE_TOOLTIP,
			TASK_NAME, GRID_COLUMNS_STATE,
			SITE_PUBLISHING_JOB_ITEMS_HELPTEXT,
			EDITOR_FILE_DEPLOYMENT_VGNSCRIPT, SHORTCUT_DISPLAY_TYPE,
			OTHER_TABS_MESSAGE, SITE_PUBLISHING_AUTO_PUBLISHER_COMMIT_FAILURE,
			EDITOR_FILE_UPLOAD_LABEL, PICKER_FOLDER_VGNEXTFEATURE_NAME,
			SITE_PUBLISHING_CONTENT_TYPE_CATEGORIES_HELP_TEXT,
			PICKER_FOLDER_VGNEXTERNALSEARCHRESULTSCOMPONENT_NAME,
			SITE_CLONING_SHOWHIDE_LABEL, RELATOR_KEEP_CHANGES_APPLY,
			SITE_CLONING_SHOWHIDE_PROCESSOPTION_SETTINGS_LABEL,
			SITE_TEMPLATE_CHECKBOX_LABEL, SETTINGS_BUTTON_MENUITEM_CONFIRM_TITLE,
			PICKER_FOLDER_VGNEXTSEARCHTOOLBARCOMPONENT_NAME,
			SITE_LANGUAGE_PANEL_SETTINGS_BUTTON_LABEL, CHANNEL_ACTIVE_TITLE,
			TECHNICAL_ASSISTANCE, TASK_PRIORITY,
			SITE_CLONING_SHOWHIDE_HELP_TEXT,
			SITE_PUBLISHING_CONTENTTYPE_PUBLISH_WARNING_MSG_2,
			SITE_PUBLISHING_CONTENTTYPE_PUBLISH_WARNING_MSG_1,
			LDF_SELECT_ITEM_TYPE, MDF_AUDIO_VIDEO_SETTINGS,
			EDITOR_CHANNEL_TRANSLATIONS_LANGUAGE_LABEL,
			SITE_LANGUAGE_PANEL_ADD_BUTTON_LABEL,
			PICKER_FOLDER_VGNEXTSOCIALAPPLICATIONCOMPONENT_NAME,
			TOOLBAR_HIDE_PROPERTIES_TITLE, LAST_SAVED, TOOLBAR_LOCK_TITLE,
			SITE_PUBLISHING_MANUAL_POLICY_LABEL,
			SITE_PUBLISHING_STAGEPOLICY_GRID_POLICY_SETTING_BUTTON_LABEL,
			EDITOR_CONTENT_FAILURE, PICKER_FOLDER_VGNEXTSHOPPINGCARTCOMPONENT_NAME,
			TOOLBAR_CLOSE_TITLE,
			SITE_PUBLISHING_CONTENTTYPE_GRID_CONTENTTYPE_COLUMN_LABEL,
			SITE_LOCALIZED_METADATA_HELP_TEXT, EDITOR_TOOLTIP_RESTORE,
			SITE_TEMPLATE_LABEL, SHORTCUT_NAME_LABEL,
			RELATOR_LOSE_CHANGES_TITLE, VERSIONDATA_DISPLAY_TYPE,
			LDF_ADVANCED_SETTINGS, CATEGORY_PATH_LABEL,
			SITE_PUBLISHING_FAILED_ASSETS_LABEL, SITE_CONTENTTYPE_ASSOCIATIONS_LABEL,
			SITE_CONTENTTYPE_ASSOCIATIONS_REMOVE_CONFIRM_TEXT_MULTIPLE_2,
			SITE_LANGUAGE_PANEL_ADD_WINDOW_AVAILABLE_LABEL,
			SITE_CONTENTTYPE_GRID_COLUMN_NAME,
			SITE_CONTENTTYPE_ASSOCIATIONS_REMOVE_CONFIRM_TEXT_MULTIPLE_1,
			SITE_PUBLISHING_POLICY_HELP_TEXT, EDITOR_FILE_DEPLOYMENT_INSTRUCTIONS,
			PICKER_FOLDER_VGNEXTSEARCHRESULTSCOMPONENT_NAME,
			EDITOR_CHANNEL_TRANSLATIONS_STATUS_EMPTY_LABEL, FOLDER_NAME_LABEL,
			TASK_PROCESS_DUE_DATE, NAME_EMPTY_ERROR,
			SITE_CLONING_BUTTON_RESET_TEXT,
			SITE_LANGUAGE_PANEL_ADD_WINDOW_HEADER_TITLE,
			SITE_PUBLISHING_CATEGORIES_ADVANCED_PUBLISH_BUTTON_TOOLTIP,
			SITE_CHANNEL_LOCALIZED_METADATA_HELP_TEXT, TOOLBAR_UNLOCK_TOOLTIP,
			CHANNEL_ACTIVE_LABEL, SITE_PUBLISHING_STAGEPOLICY_CONFIRM_MSG_TITLE,
			EDITOR_TOOLTIP_REFRESH, SITE_PUBLISHING_SELECT_STAGE_LABEL,
			SITE_CLONING_PRESENTATION_LABEL, NO, TOOLBAR_UNAPPROVE_TOOLTIP,
			SITE_LANGUAGE_ASSOCIATIONS_REMOVE_CONFIRM_TEXT_MULTIPLE_2,
			SITE_LANGUAGE_ASSOCIATIONS_REMOVE_CONFIRM_TEXT_MULTIPLE_1,
			EDITOR_CHANNEL_TRANSLATIONS_REMOVE_CONFIRM_TEXT,
			EDITOR_FILE_REPLACE_LABEL, LOADING,
			EDITOR_CHANNEL_TRANSLATIONS_FIELDS_REQUIRED,
			SITE_PUBLISHING_CATEGORIES_PUBLISH_BUTTON_LABEL,
			SITE_DESCRIPTOR_INVALID_ERROR,
			SITE_LANGUAGE_PANEL_ADD_BUTTON_TOOLTIP, SHORTCUT_URL_INITIAL_TEXT,
			SITE_CONTENTTYPE_ASSOCIATIONS_ADD_BUTTON_TOOLTIP,
			SITE_PUBLISHING_STAGEPOLICY_GRID_PUBLISHINGPOLICY_COLUMN_HEADER_TEXT,
			SITE_CLONING_SETTINGS_LABEL, EDITOR_NAME_REPLACE_BUTTON,
			TOOLBAR_PUBLISH_TITLE, EDITOR_SAVE_FAILURE,
			EDITOR_FILE_UPLOAD_BUTTON,
			SITE_PUBLISHING_STAGEPOLICY_MULTIPLE_STAGES_ERROR_MSG_2,
			SITE_PUBLISHING_STAGEPOLICY_MULTIPLE_STAGES_ERROR_MSG_1, COPYRIGHT,
			SITE_CHANNEL_METADATA_HELP_TEXT, PICKER_FOLDER_SELECT_MSG,
			SITE_PUBLISHING_STAGEPOLICY_GRID_ADDSTAGE_BUTTON_LABEL,
			SITE_CLONING_ASSOCIATIONS_LABEL,
			SITE_PUBLISHING_POLICY_SETTINGS_RESTORE_DEFAULT,
			PICKER_FOLDER_VGNEXTWEBQUERY_NAME, WS_LOCATION,
			SITE_PUBLISHING_SCHEDULED_POLICY_LABEL, LDF_VALIDATION_SELECT_FILE,
			EDITOR_FILE_CANCEL_BUTTON,
			SITE_PUBLISHING_CATEGORIES_ADVANCED_PUBLISH_BUTTON_LABEL,
			SITE_UNPUBLISHING_DATE_EMAIL_NOTIFICATION_LABEL, TOOLBAR_LOCKED_TITLE,
			EDITOR_FILE_COPY_LABEL, SITE_EDITOR_LANGUAGE_ADD_ERROR,
			EDITOR_CHANNEL_TRANSLATIONS_STATUS_LABEL, SITE_CACHING_FAILURE,
			QUICKACTION_DISPLAY_TYPE, TOOLBAR_PREVIEW_TITLE, SITE_URL_LABEL,
			EDITOR_CHANNEL_TRANSLATIONS_SAVE_FAILURE,
			PICKER_FOLDER_SELECT_TITLE, EDITOR_ITEMSELECTOR_SELECT_BUTTON,
			SITE_LOCALIZED_METADATA_LABEL, SAVE_CHANGES, CLOSE,
			EDITOR_FILE_TARGET_FOLDER_LABEL,
			SITE_LANGUAGE_SETTINGS_MENUITEM_CONFIRM_TEXT_MULTIPLE_2,
			SITE_PUBLISHING_ENLISTMENT_POLICY_LABEL,
			SITE_LANGUAGE_SETTINGS_MENUITEM_CONFIRM_TEXT_MULTIPLE_1,
			SITE_LANGUAGE_PANEL_REMOVE_BUTTON_LABEL, EDITOR_FILE_NAME_LABEL,
			STATUS_ACTIVE, SITE_GET_STAGE_NAMES_FAILURE,
			CHANNEL_CASCADE_SETTING_LABEL,
			SITE_PUBLISHING_STAGEPOLICY_GRID_REORDER_BUTTON_LABEL,
			EDITOR_ITEMSELECTOR_SELECTNODOT_BUTTON,
			TOOLBAR_SHOW_PROPERTIES_TITLE, SITE_NAME_EMPTY_ERROR,
			FORM_REQUIRED_LEGEND_MESSAGE, TOOLBAR_SAVECLOSE_TITLE,
			SHORTCUTNAME_EMPTY_ERROR, FOLDER_PARENT_PATH_LABEL,
			EDITOR_REQUIRED_ATTRIBUTE_NULL, PICKER_FOLDER_VGNEXTIMAGE_NAME,
			PICKER_FOLDER_VGNEXTFRIENDLYURL_NAME, TOOLBAR_APPROVE_UNSAVED_MESSAGE,
			POPOUT_CONFIRM_TITLE, SITE_NAME_LABEL, GRID_COLUMNS_LANGUAGE,
			SEARCH_DISPLAY_TYPE, EDITOR_FILE_DEPLOYMENT_LABEL,
			EDITOR_CHANNEL_TRANSLATIONS_NAME_LABEL, TOOLBAR_READONLY_TITLE,
			SITE_PUBLISHING_INTERVAL_UNITS_LABEL_TEXT,
			SITE_UNPUBLISHING_DATE_EMAIL_NOTIFICATION_UNITS_LABEL_TEXT,
			SITE_PUBLISHING_AUTOMATIC_POLICY_LABEL, SITE_CLONING_PANEL_NAME,
			TASK_EXISTING_SELF, EDITOR_CONCURRENT_EDIT_TEXT_3,
			EDITOR_CONCURRENT_EDIT_TEXT_2, EDITOR_CONCURRENT_EDIT_TEXT_1,
			SITE_PUBLISHING_CONTENTTYPE_GRID_TOOLBAR_PUBLISH_TITLE,
			EDITOR_REQUIRED_RELATION_MIN,
			SITE_CLONING_SHOWHIDE_ASSOCIATION_SETTINGS_LABEL,
			EDITOR_TOOLTIP_HELP,
			SITE_PUBLISHING_CONTENTTYPE_GRID_TOOLBAR_PUBLISH_TOOLTIP,
			SITE_METADATA_LABEL, SETTINGS_BUTTON_DEFAULT_MENUITEM_TEXT,
			EDITOR_LOAD_FAILURE,
			SITE_CONTENTTYPE_ASSOCIATIONS_REMOVE_CONFIRM_TEXT_SINGLE_2,
			EDITOR_FILE_UPLOAD_INSTRUCTIONS,
			SITE_CONTENTTYPE_ASSOCIATIONS_REMOVE_CONFIRM_TEXT_SINGLE_1,
			EDITOR_FILE_SAVE_BUTTON, EDITOR_SHORTCUT_OK_BUTTON_TITLE,
			TOOLBAR_ACCEPT_TOOLTIP, SITE_PUBLISHING_CONTENTTYPE_HELP_TEXT,
			SITE_PUBLISHING_CONTENTTYPE_GRID_APPROVAL_COLUMN_LABEL,
			PICKER_FOLDER_VGNEXTFACETEDSEARCHCOMPONENT_NAME,
			EDITOR_FILE_DESCRIPTION_LABEL,
			EDITOR_PROPERTIES_FLOATING_TOOLTIP_CLOSE, TOOLBAR_FINISH_TOOLTIP,
			TOOLBAR_SAVE_TOOLTIP, SITE_CLONING_SHOWHIDE_SECURITY_SETTINGS_LABEL,
			MDF_OPTIONAL_SETTINGS, LDF_VALIDATION_SELECT_CONTEXTCH,
			SITE_LANGUAGE_PANEL_ADD_WINDOW_SELECTED_LABEL,
			SITE_PUBLISHING_FAILED_ASSETS_HELPTEXT, GENERAL_PANEL_NAME,
			TOOLBAR_TRANSLATIONS_TOOLTIP,
			SITE_CONTENTTYPE_ASSOCIATIONS_ADD_BUTTON,
			SITE_PUBLISHING_STAGEPOLICY_GRID_POLICY_STATUS_DEFAULT_TEXT,
			CHANNEL_DISPLAY_TYPE, CATEGORY_DISPLAY_TYPE,
			PICKER_FOLDER_VGNEXTFORMAT_NAME, VERSIONDATA_COMMENT_LABEL,
			TOOLBAR_CLOSE_TOOLTIP, PICKER_FOLDER_VGNEXTTEASERCOMPONENT_NAME,
			TASK_ITEMS, SITE_LANGUAGE_PANEL_REMOVE_BUTTON_TOOLTIP,
			TOOLBAR_APPROVE_TOOLTIP, FORM_REQUIRED_FLAG, TOOLBAR_CANCEL_TITLE,
			FOLDER_PICKER_SELECT_TITLE,
			SITE_PUBLISHING_ITEMS_FAILING_VALIDATION_HELPTEXT,
			SITE_METADATA_PICKER_TITLE, CATEGORY_DESCRIPTION_LABEL, TASK_DISPLAY_TYPE,
			SETTINGS_BUTTON_MANDATORY_MENUITEM_TEXT, PICKER_FOLDER_VGNEXTTHEME_NAME,
			SETTINGS_BUTTON_INACTIVE_MENUITEM_TEXT,
			SITE_PUBLISHING_POLICIES_STAGES_WORKFLOW_LABEL,
			EDITOR_VERSIONDATA_BUTTON_CANCEL_TITLE,
			SITE_CONTENTTYPE_ASSOCIATIONS_HELPTEXT, EDITOR_TOOLTIP_MAXIMIZE,
			CONTENTTYPE_DISPLAY_TYPE, FOLDER_DESTINATION_USE_TITLE,
			SITE_ASSOCIATIONS_PANEL_NAME, EDITOR_TARGET_FOLDER_INSTRUCTIONS,
			SITE_PUBLISHING_POLICIES_STAGES_WORKFLOW_HELP_TEXT,
			SITE_LANGUAGE_SETTINGS_DEFAULT_MENUITEM_CONFIRM_TEXT_2,
			SITE_LANGUAGE_SETTINGS_DEFAULT_MENUITEM_CONFIRM_TEXT_1,
			SITE_PUBLISHING_CATEGORIES_PUBLISH_BUTTON_TOOLTIP,
			PICKER_FOLDER_VGNEXTSIGNINCOMPONENT_NAME,
			SITE_CLONING_PRESENTATION_HELP_TEXT,
			PICKER_FOLDER_VGNEXTTEXTBLOCK_NAME,
			SITE_LANGUAGE_SETTINGS_BUTTON_DEFAULT_MENUITEM_TOOLTIP, TASK_STATE,
			SHORTCUTURL_EMPTY_ERROR, SITE_PUBLISHING_INTERVAL_HELPTEXT,
			SITE_LOCALIZED_METADATA_PICKER_TITLE,
			SITE_PUBLISHING_DEPLOYMENT_WORKFLOW_HELPTEXT, EDITOR_NEW_TITLE,
			PICKER_FOLDER_VGNEXTREGIONLAYOUT_NAME,
			SITE_PUBLISHING_STAGEPOLICY_GRID_STAGENAME_DEFAULT_TEXT,
			STATUS_INACTIVE, SITE_SAVE_FAILURE,
			SITE_PUBLISHING_CATEGORIES_LABEL, LDF_VALIDATION_SELECT_URL,
			SETTINGS_BUTTON_ACTIVE_MENUITEM_TEXT, RELOAD_CONFIRM_TEXT,
			EDITOR_FILE_DEPLOYMENT_CMSNATIVE,
			SITE_LANGUAGE_PANEL_ADD_MAXITEMS_FAILURE,
			EDITOR_NAME_DOWNLOAD_BUTTON,
			SITE_CONTENTTYPE_ASSOCIATIONS_REMOVE_ERROR_SINGLE_2,
			SITE_CONTENTTYPE_ASSOCIATIONS_REMOVE_ERROR_SINGLE_1,
			PICKER_FOLDER_VGNEXTCONTENTSELECTCOMPONENT_NAME,
			TOOLBAR_PUBLISH_TOOLTIP, CHANNEL_DESCRIPTION_LABEL,
			SITE_LANGUAGE_HELPTEXT,
			SITE_PUBLISHING_STAGEPOLICY_GRID_FIELDS_REQUIRED,
			SITE_CLONING_SETTINGS_HELP_TEXT, PICKER_FOLDER_VGNEXTCAMPAIGNCOMPONENT_NAME,
			SITE_LANGUAGE_PANEL_SETTINGS_BUTTON_TOOLTIP,
			PICKER_FOLDER_VGNEXTCHANNELNAVCOMPONENT_NAME,
			SITE_PUBLISHING_STAGEPOLICY_CONFIRM_MSG_TEXT,
			EDITOR_CHANNEL_TRANSLATIONS_LANGUAGE_EMPTY_LABEL,
			SITE_CONTENTTYPE_ASSOCIATIONS_REMOVE_ERROR_MULTIPLE_2,
			SITE_PUBLISHING_CONTENT_TYPE_CATEGORIES_LABEL,
			SITE_CONTENTTYPE_ASSOCIATIONS_REMOVE_ERROR_MULTIPLE_1,
			SITE_PUBLISHING_STAGEPOLICY_GRID_STAGENAME_COLUMN_HEADER_TEXT,
			SITE_TEMPLATE_HELPTEXT,
			SITE_PUBLISHING_CONTENTTYPE_GRID_TOOLBAR_APPROVE_TOOLTIP,
			SITE_LANGUAGE_SETTINGS_BUTTON_MANDATORY_MENUITEM_TOOLTIP,
			PICKER_FOLDER_VGNEXTEXTERNALCONTENTLISTCOMPONENT_NAME,
			SITE_PUBLISHING_JOB_ITEMS_LABEL, PICKER_FOLDER_VGNEXTQUERY_NAME,
			SITE_CLONING_SECURITY_HELP_TEXT,
			EDITOR_CHANNEL_TRANSLATIONS_ALL_LANGUAGES_ASSOCIATED,
			EDITOR_FILE_SELECT_BUTTON, EDITOR_TOOLTIP_POPOUT,
			SITE_PUBLISHING_STAGEPOLICY_GRID_ALL_STAGES_ASSOCIATED, WS_MENUBAR,
			EDITOR_DISCARD_CHANGES, EDITOR_ITEMSELECTOR_EDIT_BUTTON,
			EDITOR_ITEMSELECTOR_VIEW_BUTTON, ERROR_NOT_FOUND,
			SITE_PUBLISHING_CONFIGURE_POLICY_SETTINGS_HEADER_LABEL, TASK_DUE_DATE,
			WS_RESIZABLE, EDITOR_SHORTCUT_CANCEL_BUTTON_TITLE, EDITOR_FILE_FORM_TITLE,
			TASK_BAD_ID_FAILURE, SITE_CHANNEL_LOCALIZED_METADATA_PICKER_TITLE,
			SITE_LANGUAGE_PANEL_ADD_WINDOW_ADDALL_BUTTON_TOOLTIP, WS_SCROLLBARS,
			TOOLBAR_HIDE_PROPERTIES_TOOLTIP, PICKER_FOLDER_VGNEXTURLSCHEME_NAME,
			RELATOR_EDIT_CLONED_NESTED_ROW, SITE_CLONING_SECURITY_LABEL,
			EDITOR_NAME_REPLACE_INSTRUCTIONS, CHANNEL_FORMATS_SETTING_LABEL,
			RELATOR_REORDER_CLONED_ROW, SITE_LANGUAGE_PANEL_ADD_WINDOW_HEADER_CONTENT,
			TOOLBAR_SHOW_PROPERTIES_TOOLTIP, TOOLBAR_WORKFLOWMENU_START_TOOLTIP,
			MASTER_ICON_TITLE, PICKER_FOLDER_VGNEXTPAGELAYOUT_NAME,
			SAVE_CHANGES_METADATA, EDITOR_FIND_FAILURE,
			EDITOR_CHANNEL_TRANSLATIONS_LABEL,
			SITE_PUBLISHING_STAGEPOLICY_GRID_LABEL, SAVE_CHANGES_TYPE,
			TASK_PROCESS_NAME, FILE_NAME_EMPTY_ERROR, EDITOR_REQUIRED_RELATION_MAX,
			CHANNEL_NAME_LABEL, PICKER_FOLDER_VGNEXTTARGETEDCONTENTCOMPONENT_NAME,
			RELATOR_KEEP_NEW_ROW_CHANGES, EDITOR_BUTTON_APPLY,
			SITE_CATEGORIES_LAST_MODIFIEDON,
			SITE_LANGUAGE_SETTINGS_BUTTON_OPTIONAL_MENUITEM_TOOLTIP,
			RELATOR_KEEP_CHANGES, TOOLBAR_WORKFLOWMENU_START_TITLE,
			TOOLBAR_UNLOCK_TITLE, TOOLBAR_OK_TITLE, SAVING,
			SITE_PUBLISHING_JOB_LABEL,
			SITE_PUBLISHING_STAGEPOLICY_GRID_ADDSTAGE_BUTTON_TOOLTIP,
			SITE_PUBLISHING_POLICY_TITLE, CATEGORY_NAME_LABEL,
			SITE_PUBLISHING_JOBS_FAILING_DEPLOYMENT_LABEL,
			SITE_CLONING_SHOWHIDE_PRESENTATION_SETTINGS_LABEL, VERSIONDATA_LABEL_LABEL,
			LOSE_CHANGES_TITLE, TOOLBAR_FINISH_TITLE, MDF_HEIGHT,
			SETTINGS_BUTTON_DEFAULT_MENUITEM_CONFIRM_TEXT, CONTENTINSTANCE_DISPLAY_TYPE,
			EDITOR_NAME_DOWNLOAD_INSTRUCTIONS, GRID_COLUMNS_FURL_NAME,
			SITE_PUBLISHING_JOB_HELPTEXT,
			SITE_PUBLISHING_STAGEPOLICY_GRID_PUBLISHINGPOLICY_DEFAULT_TEXT,
			EDITOR_FILE_REPLACE_LOCATION, PICKER_FOLDER_VGNEXTTEMPLATE_NAME,
			EDITOR_FILE_LOCATION_LABEL, LDF_OPTIONAL_SETTINGS, FOLDER_DISPLAY_TYPE,
			SITE_PUBLISHING_CONTENTTYPE_LABEL, QUICKACTION_EDITOR_CLONEPREFIX,
			GRID_COLUMNS_MANDATORY,
			SITE_PUBLISHING_ITEMS_FAILING_VALIDATION_LABEL, SITE_DESCRIPTION_LABEL,
			EDITOR_BUTTON_OK,
			SITE_PUBLISHING_STAGEPOLICY_AUTOMATIC_POLICY_CONFIRM_MSG_2,
			SITE_PUBLISHING_ITEMS_FAILING_DEPLOYMENT_LABEL, LDF_PLEASE_SELECT,
			EDITOR_VERSIONDATA_NEW_TITLE, SITE_CLONING_ASSOCIATIONS_HELP_TEXT,
			EDITOR_ITEMSELECTOR_CLEAR_BUTTON, EDITOR_VERSIONDATA_BUTTON_EDIT_TITLE,
			SITE_PUBLISHING_CONFIGURE_POLICY_SETTINGS_TITLE,
			SITE_LANGUAGE_DISABLED_TOOLTIP, SITE_PUBLISHING_CUSTOM_POLICY_LABEL,
			SITE_PUBLISHING_ITEMS_FAILING_DEPLOYMENT_HELPTEXT, WS_TOOLBAR,
			EDITOR_VERSIONDATA_EDIT_TITLE, CHANNEL_ACTIVE_HELPTEXT,
			SITE_CHANNEL_METADATA_PICKER_TITLE, EDITOR_CIRCULAR_LOAD_FAILURE,
			LDF_VALIDATION_SELECT_CI, POPOUT_CONFIRM_TEXT,
			LDF_VALIDATION_SELECT_CH, SITE_CATEGORIES_STALE_WARNING, LOSE_CHANGES,
			SITE_PUBLISHING_CONTENTTYPE_GRID_TOOLBAR_APPROVE_TITLE,
			TOOLBAR_SAVECLOSE_TOOLTIP, EDITOR_SAVE_CHANGES,
			SITE_PUBLISHING_STAGEPOLICY_SCHEDULED_POLICY_CONFIRM_MSG_2,
			SITE_URL_ASSUMED_PROTOCOL, SITE_PUBLISHING_EXISTING_CONTENT_BOX_LABEL,
			RELATOR_KEEP_CHANGES_WARNING, EDITOR_PROPERTIES_FLOATING_TOOLTIP_HELP,
			SITE_LANGUAGE_PANEL_ADD_WINDOW_ADD_BUTTON_TOOLTIP, SITE_METADATA_HELP_TEXT,
			SITE_PUBLISHING_CONTENTTYPE_GRID_PUBLISHING_COLUMN_LABEL,
			SITE_CONTENTTYPE_PICKER_SELECT_TITLE, TOOLBAR_SAVE_TITLE,
			SAVE_CHANGES_TYPE_NAME, EDITOR_MESSAGE_TITLE,
			SITE_LANGUAGE_PANEL_ADD_WINDOW_REMOVEALL_BUTTON_TOOLTIP,
			LDF_VALIDATION_SELECT_BK };
}
