/*
 * Names the keys of the workspace interface's localized text. Each public String constant holds
 * one dotted key, BASE_NAME holds a base name, and keys gathers the constants into one array.
 * Nothing here reads, formats or translates text; the class only supplies names. Referring to a
 * constant instead of retyping its key lets the compiler reject a misspelled name, where a wrong
 * literal would only fail when the lookup runs. Every field is a static final String set from a
 * literal or from such constants, so none of them needs any setup before use.
 */
package com.garderen.ui.vcm.l10n;

/**
 * Holds only static members and is used through its class name, as in WorkspaceResource.OK; no
 * instance of it is ever created, because the only constructor is private and nothing in the class
 * calls it.
 */
public class WorkspaceResource
{
    /**
     * Being the only constructor and private, it stops other classes from creating an instance. It
     * also stops any top-level class from extending this one, since a subclass constructor would
     * have to call it.
     */
    private WorkspaceResource(){}
    
    /**
     * Most key strings follow one rule: lowercase the constant name and turn each underscore into
     * a dot, so FACET_SYSTEM_ATTR_DATE_TITLE gives facet.system.attr.date.title. Several keys
     * break this rule, so copy a key from its literal rather than rebuilding it from a name.
     * Because this is a compile-time constant, the compiler copies the value into every class that
     * uses it; editing the literal has no effect on such a class until that class is recompiled as
     * well.
     */
    public static final String FACET_SYSTEM_ATTR_DATE_TITLE = "facet.system.attr.date.title";
    /**
     * Its partner GRID_TOOLBAR_MODE_THUMBS_TOOLTIP differs only in the last segment, title versus
     * tooltip. Many grid toolbar entries come as such a title and tooltip pair, and each half is a
     * separate constant with its own entry in keys, so adding a toolbar entry with hover text
     * takes two constants.
     */
    public static final String GRID_TOOLBAR_MODE_THUMBS_TITLE = "grid.toolbar.mode.thumbs.title";
    /**
     * One of two date facet error keys; FACET_DATE_BADRANGE_ERROR is the other, so an empty or
     * malformed value and a bad range get separate text. Under the underscore-to-dot rule,
     * empty.or.invalid becomes three separate segments of the key.
     */
    public static final String FACET_DATE_VALUE_EMPTY_OR_INVALID_ERROR = "facet.date.value.empty.or.invalid.error";
    /**
     * The first of the message.action keys, most of which end in one action word such as
     * unpublished, created, approved or moved. Setlanguage is the only one in the family with two
     * forms, message.action.setlanguage.single and message.action.setlanguage.multiple, so wording
     * for one item and for several can differ.
     */
    public static final String MESSAGE_ACTION_UNPUBLISHED = "message.action.unpublished";
    /**
     * The first of the grid.columns keys, one per column heading. Two of them break the lowercase
     * rule in opposite ways: GRID_COLUMNS_CHANNEL_ASSOCIATIONS maps to
     * grid.columns.channelAssociations, with a capital A inside one segment, while
     * GRID_COLUMNS_SITEASSOCIATIONS maps to grid.columns.siteassociations, all lowercase.
     */
    public static final String GRID_COLUMNS_LANGUAGE = "grid.columns.language";
    /**
     * The relator toolbar keys repeat the word relator in two segments, as in
     * grid.toolbar.relator.relatorremove.title. The constant names copy that repetition, so name
     * and key still agree under the underscore-to-dot rule; the other relator actions (add, edit,
     * find, reorder) have the same shape.
     */
    public static final String GRID_TOOLBAR_RELATOR_RELATORREMOVE_TITLE = "grid.toolbar.relator.relatorremove.title";
    /**
     * Paired with VIEW_ARCHIVE_PRIMARY_EDITION; the two keys differ only in primary versus
     * secondary and are independent entries, so editing one leaves the other unchanged.
     */
    public static final String VIEW_ARCHIVE_SECONDARY_EDITION = "view.archive.secondary.edition";
    /**
     * Paired with ACL_CAPABILITIES_PICKER_ITEMSELECTOR_ACTION_GRANTED. Both share the
     * acl.capabilities.picker.itemselector prefix with the heading.available, heading.selected and
     * helptext keys. ACL_CAPABILITIES_PICKER_ALLOW_ITEMSELECTOR_TITLE and its DENY counterpart put
     * allow or deny before itemselector, so a search on that prefix does not find them.
     */
    public static final String ACL_CAPABILITIES_PICKER_ITEMSELECTOR_ACTION_DENIED = "acl.capabilities.picker.itemselector.action.denied";
    /**
     * Sharing has three teaser keys: sharing.teaser, sharing.rolepicker.teaser and
     * sharing.grouppicker.teaser. The standalone pickers have userpicker.teaser and
     * grouppicker.teaser, so sharing.grouppicker.teaser and grouppicker.teaser are separate keys
     * that can hold different text.
     */
    public static final String SHARING_ROLEPICKER_TEASER = "sharing.rolepicker.teaser";
    /**
     * The first of the type keys. Each keeps the type name as one segment after type., so a
     * compound name stays unsplit, as in type.workflowtasknote. TYPE_WORKFLOWTASK,
     * TYPE_WORKFLOWTASKPAYLOAD and TYPE_WORKFLOWPROCESS are separate flat keys, not children of
     * this one.
     */
    public static final String TYPE_WORKFLOWTASKNOTE = "type.workflowtasknote";
    /**
     * The category menu has its own title and tooltip keys plus add and remove sub-entries, each
     * with both, giving six keys under grid.toolbar.categorymenu. The channel menu under
     * grid.toolbar.channelmenu has the same six-key shape.
     */
    public static final String GRID_TOOLBAR_CATEGORYMENU_TOOLTIP = "grid.toolbar.categorymenu.tooltip";
    /**
     * Each month has two keys, the full form such as december and a .short form such as
     * december.short. Each weekday has three, adding a .letter form, as in tuesday, tuesday.short
     * and tuesday.letter. All twelve months and all seven weekdays have every form, and am and pm
     * are separate single-word keys.
     */
    public static final String DECEMBER = "december";
    /**
     * The picker's date search uses picker.search.start.date.label and
     * picker.search.end.date.label. These are separate from the facet's facet.date.start.label and
     * facet.date.end.label and from the archive search form's startdate and enddtae labels, so the
     * wording for each screen is set on its own.
     */
    public static final String PICKER_SEARCH_END_DATE_LABEL = "picker.search.end.date.label";
    public static final String PREFERENCES_TRANSLATION_PANEL_HELPTEXT = "preferences.translation.panel.helptext";
    /**
     * Delete confirmation for shortcuts has one key for a webpage target and one for any other
     * (handler.delete.confirm.text.shortcut.webpage and .shortcut.other). The success message has
     * the same split: message.success.shortcut.webpage and .shortcut.other. A further shortcut
     * kind would need a key in each family.
     */
    public static final String HANDLER_DELETE_CONFIRM_TEXT_SHORTCUT_OTHER = "handler.delete.confirm.text.shortcut.other";
    /**
     * The advanced ACL settings window has user.grid.title and group.grid.title keys, plus
     * addusers, addgroups, remove and capabilities labels under properties.advanced.acl.settings.
     * One group column key, PROPERTIES_ADVANCED_ACL_GRID_GROUP_COLUMN_NAME_LABEL, leaves out the
     * settings segment, so it does not share that prefix.
     */
    public static final String PROPERTIES_ADVANCED_ACL_SETTINGS_USER_GRID_TITLE = "properties.advanced.acl.settings.user.grid.title";
    public static final String GRID_TOOLBAR_CREATEGROUP_TOOLTIP = "grid.toolbar.creategroup.tooltip";
    /**
     * Its key, publish.error.empty.channel.associations, keeps channel and associations as two
     * segments. The channel associations grid keys spell the same words as one camel-case segment,
     * as in publish.channelAssociations.grid.title, so the two spellings are not interchangeable
     * in a lookup.
     */
    public static final String PUBLISH_ERROR_EMPTY_CHANNEL_ASSOCIATIONS = "publish.error.empty.channel.associations";
    public static final String GRID_TOOLBAR_SHORTCUT_TOOLTIP = "grid.toolbar.shortcut.tooltip";
    public static final String TUESDAY_LETTER = "tuesday.letter";
    /**
     * The static-file size facet has nine keys under facet.system.attr.staticfile.size. They are a
     * title, a kb unit label, four comparison options (lessthan, greaterthan, equalto, inbetween)
     * and three error keys: value.badrange, value.empty and from.and.to.value.empty.
     */
    public static final String FACET_SYSTEM_ATTR_STATICFILE_SIZE_VALUE_BADRANGE_ERROR = "facet.system.attr.staticfile.size.value.badrange.error";
    public static final String GRID_TOOLBAR_MOVE_TITLE = "grid.toolbar.move.title";
    /**
     * One of the job contents window keys, along with window.title, grid.desc, select.label,
     * select.stage and the select options nostage and unfiltered; all begin with job.contents.
     */
    public static final String JOB_CONTENTS_NAME_LABEL = "job.contents.name.label";
    public static final String GRID_TOOLBAR_START_WORKFLOW_TITLE = "grid.toolbar.start.workflow.title";
    public static final String FACET_BUTTON_CLEAR_LABEL = "facet.button.clear.label";
    /**
     * The job contents grid has six column header keys: id, type, name, view, position and
     * primary.referrer. The last one has two segments because the constant name has an underscore
     * between PRIMARY and REFERRER.
     */
    public static final String JOB_CONTENTS_GRID_COLUMN_HEADER_ID = "job.contents.grid.column.header.id";
    public static final String SEARCH_DESCRIPTION = "search.description";
    public static final String GRID_TOOLBAR_MODE_TOOLTIP = "grid.toolbar.mode.tooltip";
    public static final String GRID_COLUMNS_CUSTOMURL = "grid.columns.customurl";
    /**
     * The properties status keys come in opposite pairs, each a separate key: unapproved and
     * approved, unlocked and locked, active and inactive. properties.status.title is the heading.
     */
    public static final String PROPERTIES_STATUS_UNAPPROVED = "properties.status.unapproved";
    public static final String HANDLER_DELETE_CONFIRM_TEXT_QUICKACTION = "handler.delete.confirm.text.quickaction";
    public static final String TASK_MINE = "task.mine";
    /**
     * The digit here sits directly against the last word with no underscore, so the key ends
     * identical2, not identical.2. Compare HANDLER_UNPUBLISH_CONFIRM_TEXT_SINGLE_2, whose key ends
     * single.2. The number 2 is declared before 1, which changes nothing, since each constant's
     * value is fixed by its own literal.
     */
    public static final String ERROR_COMPARE_VERSIONS_IDENTICAL2 = "error.compare.versions.identical2";
    public static final String FACET_SYSTEM_ATTR_STATICFILE_SIZE_TITLE = "facet.system.attr.staticfile.size.title";
    public static final String ERROR_COMPARE_VERSIONS_IDENTICAL1 = "error.compare.versions.identical1";
    public static final String ROLEPICKER_GRID_ROLE_LABEL = "rolepicker.grid.role.label";
    /**
     * The translation preferences keys branch under preferences.translation.panel. The
     * translationsettings branch holds header, text, available.text, selected.text and a radio
     * group (header, subheader, all, include, exclude). The languagesettings branch holds header
     * and text. The panel also has its own helptext, tooltip, available, selected and notselected.
     * preferences.translation.panel is itself a key as well as this prefix, while
     * PREFERENCES_TRANSLATION_OPENPANEL_TEXT sits outside it under
     * preferences.translation.openpanel.
     */
    public static final String PREFERENCES_TRANSLATION_PANEL_TRANSLATIONSETTINGS_SELECTED_TEXT = "preferences.translation.panel.translationsettings.selected.text";
    public static final String ACL_CAPABILITIES_PICKER_TYPE_TITLE_USER = "acl.capabilities.picker.type.title.user";
    public static final String WORKFLOW_DEFINITION_ROOT_NAME = "workflow.definition.root.name";
    public static final String PREFERENCES_TRANSLATION_PANEL_TRANSLATIONSETTINGS_HEADER = "preferences.translation.panel.translationsettings.header";
    /**
     * The publishing states under properties.publishing are unknown, published, unpublished,
     * updating, stale, incomplete, never and approval, with properties.publishing.title as the
     * heading. scheduled.publish and scheduled.unpublish keep scheduled as a segment of its own.
     * The grid has its own pair, grid.columns.scheduled.publish and
     * grid.columns.scheduled.unpublish.
     */
    public static final String PROPERTIES_PUBLISHING_UNKNOWN = "properties.publishing.unknown";
    public static final String FEBRUARY_SHORT = "february.short";
    public static final String GRID_TOOLBAR_ADVANCED_PUBLISH_TOOLTIP = "grid.toolbar.advanced.publish.tooltip";
    /**
     * The search tools item filter has five keys under search.tools.items: images, contentitem,
     * files, all and header; contentitem is one segment.
     */
    public static final String SEARCH_TOOLS_ITEMS_IMAGES = "search.tools.items.images";
    public static final String GRID_TOOLBAR_EXPORT_TITLE = "grid.toolbar.export.title";
    /**
     * The site info drawer buttons today, expiring, published, recently.updated and
     * recently.uploaded have keys under drawer.site.info.button. The site dashboard's publishing
     * keys (site.dashboard.pub.recent, errors, scheduled, expiring and disabled) form a separate
     * family, so expiring text exists under both prefixes.
     */
    public static final String DRAWER_SITE_INFO_BUTTON_TODAY = "drawer.site.info.button.today";
    /**
     * Its key, picker.search.last.year.label, follows the plain rule, but the picker's day-range
     * keys do not; PICKER_SEARCH_LAST_7_DAYS_LABEL is picker.search.last_7Days.label. The facet's
     * year option differs too: FACET_DATE_OPTION_LAST_YEAR_LABEL maps to
     * facet.date.option.last_year.label, so last year has two differently shaped keys.
     */
    public static final String PICKER_SEARCH_LAST_YEAR_LABEL = "picker.search.last.year.label";
    /**
     * The associate handler has six keys under handler.associate: title, type.title,
     * confirm.title, confirm.text.multiple, message.single and message.multiple. Category
     * association uses a separate handler.category prefix, with associate.title,
     * dissociate.confirm.title and dissociate.confirm.text.
     */
    public static final String HANDLER_ASSOCIATE_TYPE_TITLE = "handler.associate.type.title";
    public static final String SITE_DASHBOARD_LASTMODIFIED = "site.dashboard.lastmodified";
    public static final String THURSDAY_SHORT = "thursday.short";
    public static final String ERROR_CLONE_ROOT_CHANNEL = "error.clone.root.channel";
    public static final String WIDGET_MAPPING_ATTRIBUTE_NOTEXIST = "widget.mapping.attribute.notexist";
    /**
     * The site info drawer toolbar pairs several action keys with a .tooltip key, among them
     * unpublish, publish, approve, clone, more and settings. Each tooltip key is the action key
     * with .tooltip appended.
     */
    public static final String DRAWER_SITE_INFO_TOOLBAR_UNPUBLISH = "drawer.site.info.toolbar.unpublish";
    /**
     * The single-item unpublish confirmation is kept in two keys ending .single.2 and .single.1,
     * and the multiple-item one uses .multiple.1 and .multiple.2 the same way. The digit becomes
     * its own segment because the constant name has an underscore before it.
     */
    public static final String HANDLER_UNPUBLISH_CONFIRM_TEXT_SINGLE_2 = "handler.unpublish.confirm.text.single.2";
    public static final String HANDLER_UNPUBLISH_CONFIRM_TEXT_SINGLE_1 = "handler.unpublish.confirm.text.single.1";
    /**
     * The in-context menus for saved searches, shortcuts and quick actions each have edit, share
     * and delete keys, as in ribbon.savedsearch.incontext.edit. Saved filters use
     * save.filter.incontext with rename, share and delete instead, and
     * ribbon.sharing.incontext.disabled stands alone.
     */
    public static final String RIBBON_SAVEDSEARCH_INCONTEXT_EDIT = "ribbon.savedsearch.incontext.edit";
    /**
     * The content drawer's file button has label, description and dnd.label keys under
     * drawer.content.button.file. drawer.content.button.create sits beside them without the file
     * segment.
     */
    public static final String DRAWER_CONTENT_BUTTON_FILE_LABEL = "drawer.content.button.file.label";
    public static final String TASK_OTHER = "task.other";
    public static final String GRID_TOOLBAR_MOREMENU_TITLE = "grid.toolbar.moremenu.title";
    public static final String GRID_TOOLBAR_ADVANCED_UNPUBLISH_TITLE = "grid.toolbar.advanced.unpublish.title";
    public static final String SHARING_GROUP_BUTTON_REMOVE_LABEL = "sharing.group.button.remove.label";
    /**
     * The language filter keys are grid.filters.language.menutitle and
     * grid.filters.language.emptytitle, with menutitle and emptytitle each a single segment.
     * grid.filters.only.master and grid.filters.only.translations are the other filter keys in
     * this group.
     */
    public static final String GRID_FILTERS_LANGUAGE_MENUTITLE = "grid.filters.language.menutitle";
    /**
     * channelorder.alert.one and channelorder.alert.none begin with channelorder. The reorder grid
     * keys, such as CHANNELREORDER_GRID_TITLE, begin with channelreorder, and the toolbar entry is
     * grid.toolbar.channelreorder, so a search by one prefix does not find the others.
     */
    public static final String CHANNELORDER_ALERT_ONE = "channelorder.alert.one";
    public static final String GRID_TOOLBAR_RELATOR_RELATORREORDER_TOOLTIP = "grid.toolbar.relator.relatorreorder.tooltip";
    /**
     * The task detail panel has button.add, button.addnote and button.cancel keys, and also
     * task.grid.detail.addnote without the button segment. button.addnote and addnote are
     * therefore two separate keys.
     */
    public static final String TASK_GRID_DETAIL_BUTTON_ADD = "task.grid.detail.button.add";
    public static final String PICKER_BUTTON_BROWSE_LABEL = "picker.button.browse.label";
    public static final String PROPERTIES_BREADCRUMB_TITLE = "properties.breadcrumb.title";
    public static final String SHARING_GRID_GROUP_COLUMN_NAME_LABEL = "sharing.grid.group.column.name.label";
    /**
     * The sharing dialog has add and remove labels for both groups and roles, such as
     * sharing.group.button.add.label and sharing.role.button.remove.label. It also has its own
     * sharing.button.ok.label and cancel label, separate from the picker ok and cancel keys.
     */
    public static final String SHARING_TITLE = "sharing.title";
    public static final String DRAWER_SITE_INFO_TOOLBAR_LOCK = "drawer.site.info.toolbar.lock";
    /**
     * Most ribbon entries have a title and a description key, as ribbon.sitemap.title and
     * ribbon.sitemap.description do. Upload is different: it uses ribbon.upload.name with
     * description, disabled.description, drawer.title and drawer.dnd.title.
     */
    public static final String RIBBON_SITEMAP_TITLE = "ribbon.sitemap.title";
    /**
     * The download dialog has three keys under download.dialog: message, header.title and
     * button.cancel.title.
     */
    public static final String DOWNLOAD_DIALOG_MESSAGE = "download.dialog.message";
    /**
     * The page browser has link, editlink and cancel button labels under pagebrowser.button. Its
     * not-allowed cases are separate keys under handler.pagebrowser, one each for channel, item
     * and type.
     */
    public static final String PAGEBROWSER_BUTTON_EDITLINK_LABEL = "pagebrowser.button.editlink.label";
    public static final String RIBBON_QUICKACTION_INCONTEXT_DELETE = "ribbon.quickaction.incontext.delete";
    public static final String TREE_FOLDER_MENU_DELETEFOLDER = "tree.folder.menu.deletefolder";
    public static final String PICKER_SITE_GROUP_NAME = "picker.site.group.name";
    /**
     * The save-filter dialog keys include msg.title and msg.label, rename.msg.title and
     * rename.msg.label, name.label, tooltip and changes.error.msg, all under save.filter, not
     * under the filter.panel prefix.
     */
    public static final String SAVE_FILTER_MSG_TITLE = "save.filter.msg.title";
    public static final String GRID_FILTERS_ONLY_MASTER = "grid.filters.only.master";
    public static final String SAVE_FILTER_CHANGES_ERROR_MSG = "save.filter.changes.error.msg";
    public static final String PROPERTIES_BREADCRUMB_SEPARATOR = "properties.breadcrumb.separator";
    /**
     * One of three message.single keys from different prefixes (handler.search, handler.select and
     * facet.handler). Each is a separate entry, so the wording of one does not carry over to the
     * others.
     */
    public static final String HANDLER_SEARCH_MESSAGE_SINGLE = "handler.search.message.single";
    public static final String GRID_TOOLBAR_MODE_LIST_TOOLTIP = "grid.toolbar.mode.list.tooltip";
    public static final String PROPERTIES_PUBLISHING_SCHEDULED_PUBLISH = "properties.publishing.scheduled.publish";
    public static final String GRID_TOOLBAR_RELATOR_RELATORFIND_TITLE = "grid.toolbar.relator.relatorfind.title";
    public static final String ARCHIVE_DESCRIPTION = "archive.description";
    public static final String CHANNEL_NAME = "channel.name";
    public static final String CHANNEL_GRID_TITLE = "channel.grid.title";
    public static final String JOB_PUBLISHING_QUEUE_WINDOW_TITLE = "job.publishing.queue.window.title";
    public static final String FACET_STATUS_OPTION_UNAPPROVED_LABEL = "facet.status.option.unapproved.label";
    /**
     * A single-segment key: savechanges has no dot because the constant name has no underscore
     * between the two words.
     */
    public static final String SAVECHANGES = "savechanges";
    public static final String TASK_GRID_DETAIL_BUTTON_ADDNOTE = "task.grid.detail.button.addnote";
    /**
     * The content item version keys under view.contentitem.version include defaultnumber,
     * creator.label, created.label, modifier.label, lastmodified.label and
     * current.option.label.txt. VIEW_CONTENTITEM_VERSIONSELECT_LABEL maps to
     * view.contentitem.versionselect.label, where versionselect is one segment, so it falls
     * outside that prefix.
     */
    public static final String VIEW_CONTENTITEM_VERSION_DEFAULTNUMBER = "view.contentitem.version.defaultnumber";
    public static final String HANDLER_CATEGORY_DISSOCIATE_CONFIRM_TEXT = "handler.category.dissociate.confirm.text";
    /**
     * This key repeats the job.publishing.queue segments of the publishing queue family but begins
     * with drawer.site.info.toolbar, so it is a separate entry from the queue window's own keys.
     */
    public static final String DRAWER_SITE_INFO_TOOLBAR_JOB_PUBLISHING_QUEUE_TOOLTIP = "drawer.site.info.toolbar.job.publishing.queue.tooltip";
    /**
     * The multiple-item publish confirmation uses .multiple.2 and .multiple.1, and the single-item
     * one uses .single.1 and .single.2 under the same handler.publish.confirm.text prefix.
     * handler.publish.confirm.title is the dialog heading key.
     */
    public static final String HANDLER_PUBLISH_CONFIRM_TEXT_MULTIPLE_2 = "handler.publish.confirm.text.multiple.2";
    public static final String SITE_DASHBOARD_TITLE = "site.dashboard.title";
    public static final String HANDLER_PUBLISH_CONFIRM_TEXT_MULTIPLE_1 = "handler.publish.confirm.text.multiple.1";
    public static final String PICKER_BUTTON_OK_LABEL = "picker.button.ok.label";
    public static final String NOVEMBER_SHORT = "november.short";
    /**
     * The create drop-down keys vary by context. Under site.ribbon.create.dd: channel, shortcuts,
     * contenttypes, quickactions and other. Under category.ribbon.create.dd: category and
     * contentitems. Under folder.ribbon.create.dd: folder and contentitems. Under
     * ribbon.create.dd: contentinstance and file.
     */
    public static final String SITE_RIBBON_CREATE_DD_CHANNEL = "site.ribbon.create.dd.channel";
    public static final String MESSAGE_ACTION_RESUBMITTED = "message.action.resubmitted";
    public static final String DRAWER_SITE_INFO_TOOLBAR_MORE_TOOLTIP = "drawer.site.info.toolbar.more.tooltip";
    public static final String GRID_TOOLBAR_CLONE_TITLE = "grid.toolbar.clone.title";
    public static final String MESSAGE_ACTION_CREATED = "message.action.created";
    /**
     * Applying the plain rule to this name would give picker.search.last.7.days.label, but the
     * literal is picker.search.last_7Days.label, with an underscore and a capital D inside one
     * segment. The 30- and 90-day picker keys and the facet's last_7Days, last_30Days and
     * last_90Days options have the same shape, so these keys must be copied from the literal, not
     * derived from the name.
     */
    public static final String PICKER_SEARCH_LAST_7_DAYS_LABEL = "picker.search.last_7Days.label";
    public static final String JOB_PUBLISHING_QUEUE_GRID_BUTTON_ESCALATE_TOOLTIP = "job.publishing.queue.grid.button.escalate.tooltip";
    public static final String TYPE_CONTENTTYPE = "type.contenttype";
    /**
     * The user picker has uname, fname and lname labels plus search, ok and cancel. The group
     * picker has keyword, search, ok and cancel, and the role picker has ok and cancel. Each
     * picker's buttons are separate keys under its own prefix.
     */
    public static final String USERPICKER_BUTTON_UNAME_LABEL = "userpicker.button.uname.label";
    /**
     * grid.language.not.defined sits beside grid.language.add.tooltip and
     * grid.language.edit.tooltip; these are apart from the language grid's own keys, which begin
     * with language.grid.
     */
    public static final String GRID_LANGUAGE_NOT_DEFINED = "grid.language.not.defined";
    public static final String VIEW_CONTENTITEM_VERSION_MODIFIER_LABEL = "view.contentitem.version.modifier.label";
    public static final String GROUPPICKER_BUTTON_KEYWORD_LABEL = "grouppicker.button.keyword.label";
    public static final String EXTERNALCONTENT_TREE_TITLE = "externalcontent.tree.title";
    public static final String GRID_COLUMNS_NAME = "grid.columns.name";
    public static final String GRID_TOOLBAR_SETLANGUAGE_TOOLTIP = "grid.toolbar.setlanguage.tooltip";
    /**
     * Paired with GRID_FRIENDLYURLS_UNMANAGED; the two keys differ only in managed versus
     * unmanaged.
     */
    public static final String GRID_FRIENDLYURLS_MANAGED = "grid.friendlyurls.managed";
    public static final String PICKER_SEARCH_START_DATE_LABEL = "picker.search.start.date.label";
    /**
     * The pagination keys include beforepagetext and afterpagetext as single segments, plus
     * results.display, results.display.filtered, results.display.filtered.tooltip and
     * results.none. grid.pagination.results.display is both a key and the prefix of the filtered
     * ones.
     */
    public static final String GRID_PAGINATION_AFTERPAGETEXT = "grid.pagination.afterpagetext";
    public static final String FILTER_PANEL_BUTTON_FILTER_LABEL = "filter.panel.button.filter.label";
    /**
     * The archive edition errors include this key, its .unpublished variant and
     * ERROR_VIEW_ARCHIVE_EDITION_UNSUPPORTED_FORMAT_ANNEX, along with the error.archive.editions
     * keys (identical, view.title, compare.title) and error.compare.archive.edition.unpublished;
     * each is a separate entry.
     */
    public static final String ERROR_VIEW_ARCHIVE_EDITION = "error.view.archive.edition";
    public static final String MYPAGE_WELCOME_TITLE = "mypage.welcome.title";
    public static final String FACET_BUTTON_SELECT_TOOLTIP = "facet.button.select.tooltip";
    public static final String DRAWER_SITE_INFO_PANEL_TITLE = "drawer.site.info.panel.title";
    public static final String UPLOADER_USEDEFAULT_BUTTON_TOOLTIP = "uploader.usedefault.button.tooltip";
    public static final String JANUARY_SHORT = "january.short";
    /**
     * Single-segment keys such as yes, no, ok, cancel, close, more, loading, error and welcome
     * have no screen prefix. Changing the text of one therefore changes it for every lookup of
     * that key, whichever screen makes it.
     */
    public static final String YES = "yes";
    public static final String GRID_PAGINATION_RESULTS_DISPLAY_FILTERED_TOOLTIP = "grid.pagination.results.display.filtered.tooltip";
    public static final String GRID_TOOLBAR_SETLANGUAGE_TITLE = "grid.toolbar.setlanguage.title";
    public static final String VIEW_CONTENTITEM_VERSION_CURRENT_OPTION_LABEL_TXT = "view.contentitem.version.current.option.label.txt";
    public static final String GRID_TOOLBAR_DELETE_TITLE = "grid.toolbar.delete.title";
    /**
     * The publishing queue's state column has five keys under
     * job.publishing.queue.grid.column.state: initialized, inprocess, dpcompleted, wfcompleted and
     * wfcancelled. Each state is one segment, and the constant names join the words without
     * underscores to match.
     */
    public static final String JOB_PUBLISHING_QUEUE_GRID_COLUMN_STATE_INPROCESS = "job.publishing.queue.grid.column.state.inprocess";
    public static final String ERROR_ARCHIVE_EDITIONS_IDENTICAL = "error.archive.editions.identical";
    public static final String DRAWER_CONTENT_BUTTON_FILE_DESCRIPTION = "drawer.content.button.file.description";
    public static final String HANDLER_REMOVE_CONFIRM_TITLE = "handler.remove.confirm.title";
    public static final String JOB_PUBLISHING_QUEUE_GRID_COLUMN_STATE_INITIALIZED = "job.publishing.queue.grid.column.state.initialized";
    public static final String TOOL_SHOW_FAILURE = "tool.show.failure";
    public static final String GRID_TOOLBAR_QUICKACTION_TITLE = "grid.toolbar.quickaction.title";
    public static final String PROPERTIES_EDIT = "properties.edit";
    public static final String GRID_TOOLBAR_TRANSLATE_TOOLTIP = "grid.toolbar.translate.tooltip";
    /**
     * The archive search form has ten keys under drawer.archive.search.form: publishedby,
     * startdate, enddtae, contenttype, time, spec.date, date, servers and keyword labels, plus
     * button.search.label.
     */
    public static final String DRAWER_ARCHIVE_SEARCH_FORM_PUBLISHEDBY_LABEL = "drawer.archive.search.form.publishedby.label";
    public static final String GROUPPICKER_BUTTON_SEARCH_LABEL = "grouppicker.button.search.label";
    /**
     * An .annex key appends one more segment to a base error key, as
     * error.archive.editions.identical.annex does to error.archive.editions.identical. Base and
     * annex are separate entries, each with its own constant and its own place in keys.
     */
    public static final String ERROR_ARCHIVE_EDITIONS_IDENTICAL_ANNEX = "error.archive.editions.identical.annex";
    public static final String GRID_TOOLBAR_RELATOR_RELATORREORDER_ACTIVE_TITLE = "grid.toolbar.relator.relatorreorder.active.title";
    /**
     * message.success.version is itself a key as well as the prefix of
     * message.success.version.single and .multiple. message.success.target has single, multiple,
     * single.root and multiple.root forms, and message.success has its own single and multiple.
     */
    public static final String MESSAGE_SUCCESS_VERSION_MULTIPLE = "message.success.version.multiple";
    /**
     * One of three handler.pagebrowser keys ending not.allowed, one each for channel, item and
     * type.
     */
    public static final String HANDLER_PAGEBROWSER_CHANNEL_NOT_ALLOWED = "handler.pagebrowser.channel.not.allowed";
    /**
     * The uploader keys include grid.folder.empty.text, grid.folder.validation.msg and
     * grid.auto.close.label, along with the toolbar upload and convert buttons and the usedefault
     * and setdefault buttons, each with a tooltip.
     */
    public static final String UPLOADER_GRID_FOLDER_EMPTY_TEXT = "uploader.grid.folder.empty.text";
    public static final String UPLOADER_GRID_AUTO_CLOSE_LABEL = "uploader.grid.auto.close.label";
    /**
     * Several top-level sections have a name and a description key: help, logout, search, archive,
     * site, category, folder, content, mypage, task and preferences. Content also has
     * content.name.full as a third key.
     */
    public static final String HELP_NAME = "help.name";
    public static final String LOGOUT_DESCRIPTION = "logout.description";
    public static final String DRAWER_SITE_INFO_TOOLBAR_CACHING_SUMMARY_TOOLTIP = "drawer.site.info.toolbar.caching.summary.tooltip";
    public static final String SEPTEMBER_SHORT = "september.short";
    public static final String SATURDAY_LETTER = "saturday.letter";
    public static final String RIBBON_SHORTCUT_TITLE = "ribbon.shortcut.title";
    public static final String VIEW_CONTENTITEM_VERSION_LASTMODIFIED_LABEL = "view.contentitem.version.lastmodified.label";
    public static final String HANDLER_MOVE_MESSAGE_MULTIPLE = "handler.move.message.multiple";
    public static final String PROPERTIES_DESCRIPTION_TITLE = "properties.description.title";
    public static final String GRID_TOOLBAR_MODE_LIST_TITLE = "grid.toolbar.mode.list.title";
    public static final String HANDLER_ASSOCIATE_CONFIRM_TITLE = "handler.associate.confirm.title";
    public static final String ACL_CAPABILITIES_PICKER_ALLOW_ITEMSELECTOR_TITLE = "acl.capabilities.picker.allow.itemselector.title";
    public static final String HELP_DESCRIPTION = "help.description";
    public static final String FEBRUARY = "february";
    public static final String DRAWER_SITE_INFO_TOOLBAR_UNPUBLISH_TOOLTIP = "drawer.site.info.toolbar.unpublish.tooltip";
    public static final String ERROR_COMPARE_ARCHIVE_EDITION_UNPUBLISHED_ANNEX = "error.compare.archive.edition.unpublished.annex";
    public static final String VIEW_COMPAREARCHIVETITEM_CLOSE_BUTTON_TITLE = "view.comparearchivetitem.close.button.title";
    /**
     * The filter panel keys include userattr.title and sysattr.title, button labels for filter,
     * clearfilters, clearall, showitems and save.filter, and warn.clear.title with column.text and
     * panel.text for the clearing warning.
     */
    public static final String FILTER_PANEL_USERATTR_TITLE = "filter.panel.userattr.title";
    public static final String JOB_CONTENTS_GRID_COLUMN_HEADER_TYPE = "job.contents.grid.column.header.type";
    public static final String DRAWER_SITE_INFO_TOOLBAR_JOB_PUBLISHING_QUEUE = "drawer.site.info.toolbar.job.publishing.queue";
    public static final String VIEW_ARCHIVEITEM_VARIANTS_NAMES_LABEL = "view.archiveitem.variants.names.label";
    /**
     * Paired with HANDLER_PUBLISH_CONFIRM_TEXT_SINGLE_1 a few lines further on; the two keys share
     * handler.publish.confirm.text.single and differ only in the trailing digit segment.
     */
    public static final String HANDLER_PUBLISH_CONFIRM_TEXT_SINGLE_2 = "handler.publish.confirm.text.single.2";
    /**
     * Both this key and ERROR_INVALID_DATE_BLANK are date-error keys with opposite word order:
     * archive.invalid.date.error puts the area first and error last, while
     * error.invalid.date.blank puts error first.
     */
    public static final String ARCHIVE_INVALID_DATE_ERROR = "archive.invalid.date.error";
    public static final String GRID_TOOLBAR_MEDIAMENU_TOOLTIP = "grid.toolbar.mediamenu.tooltip";
    public static final String HANDLER_PUBLISH_CONFIRM_TEXT_SINGLE_1 = "handler.publish.confirm.text.single.1";
    public static final String TYPE_MYPAGEACTION = "type.mypageaction";
    public static final String SITE_DASHBOARD_PUB_RECENT = "site.dashboard.pub.recent";
    public static final String PROPERTIES_TITLE = "properties.title";
    /**
     * The quick action and shortcut drawers have parallel keys: panel.title, button.create and
     * empty under drawer.quickaction and drawer.shortcut. The shortcut drawer adds navigate.error.
     */
    public static final String DRAWER_QUICKACTION_EMPTY = "drawer.quickaction.empty";
    public static final String PICKER_SEARCH_GRID_TITLE = "picker.search.grid.title";
    public static final String GRID_TOOLBAR_CATEGORYMENU_TITLE = "grid.toolbar.categorymenu.title";
    public static final String ACL_CAPABILITIES_PICKER_TYPE_TITLE_GROUP = "acl.capabilities.picker.type.title.group";
    public static final String MYPAGE_WELCOME_DESC = "mypage.welcome.desc";
    public static final String GRID_COLUMNS_PROCESS = "grid.columns.process";
    public static final String FILTER_PANEL_BUTTON_CLEARFILTERS_LABEL = "filter.panel.button.clearfilters.label";
    public static final String TREE_CATEGORY_MENU_NEWCATEGORY = "tree.category.menu.newcategory";
    public static final String PROPERTIES_STATUS_UNLOCKED = "properties.status.unlocked";
    public static final String GRID_COLUMNS_CREATOR = "grid.columns.creator";
    /**
     * ribbon.newcontent.description is a key in its own right and also the prefix of three
     * disabled variants: .disabled.type, .disabled.content and .disabled.containers.
     */
    public static final String RIBBON_NEWCONTENT_DESCRIPTION_DISABLED_TYPE = "ribbon.newcontent.description.disabled.type";
    public static final String DRAWER_SITE_INFO_TOOLBAR_PUBLISHING_TOOLTIP = "drawer.site.info.toolbar.publishing.tooltip";
    public static final String RIBBON_NEWFOLDER_DESCRIPTION = "ribbon.newfolder.description";
    public static final String PROPERTIES_HISTORY_TITLE = "properties.history.title";
    public static final String USERPICKER_WINDOW_TITLE = "userpicker.window.title";
    public static final String TREE_HIERARCHY_MENU_EDITCHANNEL = "tree.hierarchy.menu.editchannel";
    /**
     * The task detail keys include notes, actions and payload, and the note grid's column keys
     * notegrid.columns.date, .note and .author, all under task.grid.detail.
     */
    public static final String TASK_GRID_DETAIL_NOTES = "task.grid.detail.notes";
    public static final String PROPERTIES_MENU_UNPUBLISH = "properties.menu.unpublish";
    public static final String HANDLER_CATEGORY_ASSOCIATE_TITLE = "handler.category.associate.title";
    /**
     * The job contents select keys are label, stage, option.nostage, option.unfiltered and three
     * tooltips numbered 1 to 3. nostage and unfiltered are single segments.
     */
    public static final String JOB_CONTENTS_SELECT_OPTION_NOSTAGE = "job.contents.select.option.nostage";
    public static final String PICKER_TYPES_SELECT_TYPE_TEXT = "picker.types.select.type.text";
    public static final String RIBBON_UPLOAD_DRAWER_DND_TITLE = "ribbon.upload.drawer.dnd.title";
    /**
     * The switcher keys include site.recent.name, site.all.name, content.recent.name,
     * content.all.name and favorite.name, plus the name.column and date.column headers under
     * switcher.
     */
    public static final String SWITCHER_SITE_RECENT_NAME = "switcher.site.recent.name";
    /**
     * There are six page-size keys, for 10, 20, 50, 75, 100 and 200, each with the number as the
     * last segment, as in preferences.pagesize.100; preferences.pagesize.label and
     * preferences.pagesize.title sit beside them. The number appears only as key text and nothing
     * here turns it into an int, so a further size needs its own constant.
     */
    public static final String PREFERENCES_PAGESIZE_100 = "preferences.pagesize.100";
    public static final String RIBBON_SAVEDSEARCH_INCONTEXT_SHARE = "ribbon.savedsearch.incontext.share";
    public static final String FACET_SYSTEM_ATTR_STATICFILE_SIZE_KB_LABEL = "facet.system.attr.staticfile.size.kb.label";
    public static final String GRID_TOOLBAR_PROPERTIES_TITLE = "grid.toolbar.properties.title";
    public static final String SAVE_FILTER_INCONTEXT_DELETE = "save.filter.incontext.delete";
    /**
     * Several trees have a root name key: content.root.name, site.root.name, folder.root.name,
     * category.root.name, workflow.definition.root.name and externalcontent.tree.root.name, the
     * last with tree as an extra segment.
     */
    public static final String CONTENT_ROOT_NAME = "content.root.name";
    public static final String HANDLER_ASSOCIATE_MESSAGE_SINGLE = "handler.associate.message.single";
    public static final String SHARING_BUTTON_OK_LABEL = "sharing.button.ok.label";
    public static final String RIBBON_SEARCH_QUICKSEARCH_EMPTY_TEXT = "ribbon.search.quicksearch.empty.text";
    public static final String PROPERTIES_ADVANCED_ACL_SETTINGS_ADDUSERS_LABEL = "properties.advanced.acl.settings.addusers.label";
    public static final String FACET_SYSTEM_ATTR_STATUS_TITLE = "facet.system.attr.status.title";
    /**
     * The locale and time zone preferences each have a title and a description key;
     * preferences.theme.title has only a title, and settings.advanced.title,
     * settings.regional.title and settings.view.title head the settings groups.
     */
    public static final String PREFERENCES_LOCALE_TITLE = "preferences.locale.title";
    public static final String MESSAGE_ACTION_SETLANGUAGE_MULTIPLE = "message.action.setlanguage.multiple";
    public static final String GROUPPICKER_BUTTON_OK_LABEL = "grouppicker.button.ok.label";
    public static final String HANDLER_DELETE_CONFIRM_TEXT_SHORTCUT_WEBPAGE = "handler.delete.confirm.text.shortcut.webpage";
    /**
     * handler.delete.confirm.text is the shared prefix of the delete confirmation keys. They split
     * by what is deleted (single, multiple, channel, category, container, segment, version,
     * versions, quickaction, shortcut), and some add references or a trailing 1 or 2.
     */
    public static final String HANDLER_DELETE_CONFIRM_TEXT_MULTIPLE_SEGMENT_2 = "handler.delete.confirm.text.multiple.segment.2";
    public static final String PAGEBROWSER_TITLE = "pagebrowser.title";
    public static final String TYPE_WORKFLOWTASK = "type.workflowtask";
    public static final String PREFERENCES_LOCALE_DESCRIPTION = "preferences.locale.description";
    public static final String GRID_TOOLBAR_APPROVE_TOOLTIP = "grid.toolbar.approve.tooltip";
    public static final String GRID_TOOLBAR_CATEGORYMENU_ADD_TITLE = "grid.toolbar.categorymenu.add.title";
    /**
     * The publishing queue grid has eleven column header keys: requestor, site, name, forced,
     * autoprune, position, escalated, state, items, created and type, all under
     * job.publishing.queue.grid.column.header.
     */
    public static final String JOB_PUBLISHING_QUEUE_GRID_COLUMN_HEADER_REQUESTOR = "job.publishing.queue.grid.column.header.requestor";
    public static final String GRID_TOOLBAR_DECLINE_TITLE = "grid.toolbar.decline.title";
    public static final String DRAWER_SHORTCUT_PANEL_TITLE = "drawer.shortcut.panel.title";
    public static final String GRID_TOOLBAR_VIEW_TOOLTIP = "grid.toolbar.view.tooltip";
    public static final String GRID_TOOLBAR_REMOVE_TOOLTIP = "grid.toolbar.remove.tooltip";
    /**
     * grid.tooltip.double.click is both a key and the prefix of grid.tooltip.double.click.browse;
     * grid.tooltip.single.click is a third, separate key.
     */
    public static final String GRID_TOOLTIP_DOUBLE_CLICK_BROWSE = "grid.tooltip.double.click.browse";
    public static final String FACET_NOSELECTION_LABEL = "facet.noselection.label";
    /**
     * The channel reorder grid has title, info, drag.text and column.name keys under
     * channelreorder.grid.
     */
    public static final String CHANNELREORDER_GRID_DRAG_TEXT = "channelreorder.grid.drag.text";
    public static final String ACL_CAPABILITIES_PICKER_ITEMSELECTOR_ACTION_GRANTED = "acl.capabilities.picker.itemselector.action.granted";
    public static final String JUNE = "june";
    /**
     * The translation button has mode.off and mode.on keys, each with a .tooltip variant, plus
     * group.label, view.tooltip and preferences.title under grid.toolbar.translation.button.
     */
    public static final String GRID_TOOLBAR_TRANSLATION_BUTTON_MODE_OFF = "grid.toolbar.translation.button.mode.off";
    public static final String RIBBON_SHORTCUT_INCONTEXT_SHARE = "ribbon.shortcut.incontext.share";
    public static final String GROUPPICKER_GRID_GROUP_LABEL = "grouppicker.grid.group.label";
    public static final String RIBBON_NEWCHANNEL_TITLE = "ribbon.newchannel.title";
    public static final String TREE_CATEGORY_MENU_DELETECATEGORY = "tree.category.menu.deletecategory";
    public static final String SITE_DASHBOARD_PUB_ERRORS = "site.dashboard.pub.errors";
    public static final String PREFERENCES_TRANSLATION_PANEL_NOTSELECTED = "preferences.translation.panel.notselected";
    public static final String ARCHIVE_CUSTOM_RENDITION_COMPARE_ERROR = "archive.custom.rendition.compare.error";
    public static final String GRID_TOOLTIP_SINGLE_CLICK = "grid.tooltip.single.click";
    public static final String PROPERTIES_STATUS_TITLE = "properties.status.title";
    public static final String TYPE_STATICFILE = "type.staticfile";
    public static final String DRAWER_SITE_INFO_TOOLBAR_WORKFLOW_TOOLTIP = "drawer.site.info.toolbar.workflow.tooltip";
    public static final String GRID_COLUMNS_APPROVAL = "grid.columns.approval";
    public static final String PICKER_DEFAULTPATH_ERROR = "picker.defaultpath.error";
    public static final String NOVEMBER = "november";
    public static final String JULY = "july";
    public static final String PROPERTIES_PUBLISHING_PUBLISHED = "properties.publishing.published";
    public static final String VIEW_ARCHIVESERVER_INSTANCE_NAME_LABEL = "view.archiveserver.instance.name.label";
    public static final String MESSAGE_SUCCESS_SHORTCUT_WEBPAGE = "message.success.shortcut.webpage";
    public static final String UPLOADER_TOOLBAR_UPLOAD_BUTTON = "uploader.toolbar.upload.button";
    public static final String RIBBON_SHORTCUT_INCONTEXT_DELETE = "ribbon.shortcut.incontext.delete";
    public static final String SAVE_FILTER_INCONTEXT_RENAME = "save.filter.incontext.rename";
    public static final String RIBBON_SHARING_INCONTEXT_DISABLED = "ribbon.sharing.incontext.disabled";
    public static final String CHANNEL_TREE_TITLE = "channel.tree.title";
    public static final String SITE_ROOT_NAME = "site.root.name";
    public static final String MESSAGE_ACTION_APPROVED = "message.action.approved";
    public static final String RIBBON_WELCOME_DESCRIPTION = "ribbon.welcome.description";
    /**
     * One of the filter panel's clearing warnings: warn.clear.title is the heading, and
     * column.text and panel.text are the two messages, one for clearing a column and one for
     * clearing the panel.
     */
    public static final String FILTER_PANEL_WARN_CLEAR_COLUMN_TEXT = "filter.panel.warn.clear.column.text";
    public static final String RIBBON_SHORTCUT_INCONTEXT_EDIT = "ribbon.shortcut.incontext.edit";
    public static final String FOLDER_NAME = "folder.name";
    public static final String UPLOADER_SETDEFAULT_BUTTON_TOOLTIP = "uploader.setdefault.button.tooltip";
    public static final String RIBBON_UPLOAD_DESCRIPTION = "ribbon.upload.description";
    /**
     * The note grid's column keys are date, note and author, each under
     * task.grid.detail.notegrid.columns.
     */
    public static final String TASK_GRID_DETAIL_NOTEGRID_COLUMNS_DATE = "task.grid.detail.notegrid.columns.date";
    public static final String TASK_GRID_TITLE = "task.grid.title";
    public static final String GRID_TOOLBAR_EXPORT_TOOLTIP = "grid.toolbar.export.tooltip";
    public static final String GROUPPICKER_WINDOW_TITLE = "grouppicker.window.title";
    public static final String MESSAGE_ACTION_LOCKED = "message.action.locked";
    public static final String GRID_TOOLBAR_TRANSLATE_TITLE = "grid.toolbar.translate.title";
    public static final String GRID_TOOLBAR_CATEGORYMENU_REMOVE_TITLE = "grid.toolbar.categorymenu.remove.title";
    public static final String MESSAGE_SUCCESS_SHORTCUT_OTHER = "message.success.shortcut.other";
    public static final String GRID_TOOLBAR_UP_TOOLTIP = "grid.toolbar.up.tooltip";
    public static final String DOWNLOAD_DIALOG_BUTTON_CANCEL_TITLE = "download.dialog.button.cancel.title";
    public static final String GRID_LANGUAGE_ADD_TOOLTIP = "grid.language.add.tooltip";
    /**
     * Grid status has approved, unapproved and development keys under grid.status. These are
     * separate from properties.status.approved and the facet's facet.status.option.approved.label,
     * so the same state can be worded differently in each place.
     */
    public static final String GRID_STATUS_APPROVED = "grid.status.approved";
    public static final String PROPERTIES_STATUS_ACTIVE = "properties.status.active";
    public static final String APRIL_SHORT = "april.short";
    public static final String MESSAGE_SUCCESS_VERSION_SINGLE = "message.success.version.single";
    public static final String DRAWER_SITE_INFO_TOOLBAR_BULK_DELETE_TOOLTIP = "drawer.site.info.toolbar.bulk.delete.tooltip";
    public static final String SEPTEMBER = "september";
    public static final String SAVE_FILTER_RENAME_MSG_LABEL = "save.filter.rename.msg.label";
    public static final String DRAWER_ARCHIVE_SEARCH_FORM_STARTDATE_LABEL = "drawer.archive.search.form.startdate.label";
    public static final String MESSAGE_ACTION_ASSOCIATED = "message.action.associated";
    public static final String GRID_TOOLBAR_ADVANCED_PUBLISH_TITLE = "grid.toolbar.advanced.publish.title";
    public static final String PREFERENCES_TRANSLATION_PANEL_TRANSLATIONSETTINGS_RADIO_SUBHEADER = "preferences.translation.panel.translationsettings.radio.subheader";
    public static final String GRID_TOOLBAR_TRANSLATION_BUTTON_MODE_OFF_TOOLTIP = "grid.toolbar.translation.button.mode.off.tooltip";
    /**
     * The facet has six date options between facet.date.option and .label: today, yesterday,
     * last_7Days, last_30Days, last_90Days and last_year. Only today and yesterday follow the
     * plain name rule; for this constant the rule would give last.7.days, not last_7Days.
     */
    public static final String FACET_DATE_OPTION_LAST_7_DAYS_LABEL = "facet.date.option.last_7Days.label";
    public static final String SEARCH_GRID_HEADER_BUTTON_REFINE_SEARCH = "search.grid.header.button.refine.search";
    public static final String HANDLER_ASSOCIATE_CONFIRM_TEXT_MULTIPLE = "handler.associate.confirm.text.multiple";
    public static final String RIBBON_CREATE_DESCRIPTION = "ribbon.create.description";
    public static final String FACET_SYSTEM_ATTR_STATICFILE_SIZE_VALUE_EMPTY_ERROR = "facet.system.attr.staticfile.size.value.empty.error";
    public static final String JOB_PUBLISHING_QUEUE_GRID_COLUMN_HEADER_SITE = "job.publishing.queue.grid.column.header.site";
    /**
     * The archive search has three date options: all, daterange and specific.date. daterange is
     * one segment here, while the picker's PICKER_SEARCH_DATE_RANGE_LABEL maps to
     * picker.search.date.range.label with two.
     */
    public static final String ARCHIVE_DATE_OPTION_ALL_LABEL = "archive.date.option.all.label";
    /**
     * Saved filters and saved searches have parallel name keys:
     * filter.tools.savedfilter.name.error and .name.missing, and
     * search.tools.savedsearch.name.error and .name.missing. The search side adds navigate.error
     * and title.
     */
    public static final String FILTER_TOOLS_SAVEDFILTER_NAME_ERROR = "filter.tools.savedfilter.name.error";
    public static final String GRID_TOOLBAR_FURL_TITLE = "grid.toolbar.furl.title";
    public static final String MESSAGE_SUCCESS_VERSION = "message.success.version";
    public static final String GRID_LANGUAGE_EDIT_TOOLTIP = "grid.language.edit.tooltip";
    public static final String FILTER_PANEL_BUTTON_CLEARALL_LABEL = "filter.panel.button.clearall.label";
    public static final String DRAWER_TOOLTIP_HELP = "drawer.tooltip.help";
    public static final String TYPE_SEARCH = "type.search";
    /**
     * One of three settings headings under preferences.settings: advanced.title, regional.title
     * and view.title.
     */
    public static final String PREFERENCES_SETTINGS_ADVANCED_TITLE = "preferences.settings.advanced.title";
    public static final String MESSAGE_ACTION_UPDATED = "message.action.updated";
    public static final String GRID_TOOLBAR_ACCEPT_TOOLTIP = "grid.toolbar.accept.tooltip";
    public static final String UPLOADER_FILE_UPLOADING_LABEL = "uploader.file.uploading.label";
    public static final String PROPERTIES_PUBLISHING_UNPUBLISHED = "properties.publishing.unpublished";
    public static final String GRID_TOOLBAR_ADVANCED_UNPUBLISH_TOOLTIP = "grid.toolbar.advanced.unpublish.tooltip";
    public static final String HANDLER_DELETE_CONFIRM_TEXT_SINGLE_REFERENCES_2 = "handler.delete.confirm.text.single.references.2";
    public static final String HANDLER_DELETE_CONFIRM_TEXT_SINGLE_REFERENCES_1 = "handler.delete.confirm.text.single.references.1";
    /**
     * The facet system attribute titles under facet.system.attr cover date, status, site, channel,
     * staticfile.size, staticfile.name and cmsobjectname. channel also has unselected.text.
     */
    public static final String FACET_SYSTEM_ATTR_SITE_TITLE = "facet.system.attr.site.title";
    public static final String DECEMBER_SHORT = "december.short";
    public static final String HANDLER_DELETE_CONFIRM_TEXT_SINGLE_SEGMENT_REFERENCES_2 = "handler.delete.confirm.text.single.segment.references.2";
    public static final String DRAWER_SITE_INFO_TOOLBAR_SETTINGS_TOOLTIP = "drawer.site.info.toolbar.settings.tooltip";
    public static final String FRIDAY_LETTER = "friday.letter";
    public static final String CATEGORY_RIBBON_CREATE_DD_CATEGORY = "category.ribbon.create.dd.category";
    public static final String FOLDER_ROOT_NAME = "folder.root.name";
    public static final String PROPERTIES_PUBLISHING_UPDATING = "properties.publishing.updating";
    public static final String ERROR_COMPARE_ARCHIVE_EDITION_UNPUBLISHED = "error.compare.archive.edition.unpublished";
    public static final String GRID_PAGINATION_RESULTS_DISPLAY_FILTERED = "grid.pagination.results.display.filtered";
    public static final String PROPERTIES_STATUS_INACTIVE = "properties.status.inactive";
    public static final String PICKER_SEARCH_FORM_CREATEDON_LABEL = "picker.search.form.createdon.label";
    public static final String DRAWER_SITE_INFO_TOOLBAR_CLONE = "drawer.site.info.toolbar.clone";
    public static final String PROPERTIES_MENU_APPROVE = "properties.menu.approve";
    public static final String CHANNELREORDER_GRID_COLUMN_NAME = "channelreorder.grid.column.name";
    public static final String GRID_TOOLBAR_TRANSLATION_BUTTON_GROUP_LABEL = "grid.toolbar.translation.button.group.label";
    /**
     * relatorfind has title, tooltip and item.prefix.title keys. relatorreorder has title,
     * tooltip, active.title and help.label, so those two relator actions have more keys than add,
     * edit and remove.
     */
    public static final String GRID_TOOLBAR_RELATOR_RELATORFIND_ITEM_PREFIX_TITLE = "grid.toolbar.relator.relatorfind.item.prefix.title";
    public static final String SITE_RIBBON_MYPAGE_TITLE = "site.ribbon.mypage.title";
    public static final String GRID_ROWACTION_SHORTCUT_NAME = "grid.rowaction.shortcut.name";
    public static final String PREFERENCES_TRANSLATION_PANEL_TRANSLATIONSETTINGS_AVAILABLE_TEXT = "preferences.translation.panel.translationsettings.available.text";
    public static final String ERROR_ARCHIVE_EDITIONS_VIEW_TITLE = "error.archive.editions.view.title";
    /**
     * The plain single-item delete confirmation uses .single.2 and .single.1. Longer keys such as
     * .single.channel.1 and .single.category.1 insert the object kind before the digit, so each
     * kind has its own pair.
     */
    public static final String HANDLER_DELETE_CONFIRM_TEXT_SINGLE_2 = "handler.delete.confirm.text.single.2";
    public static final String HANDLER_DELETE_CONFIRM_TEXT_SINGLE_1 = "handler.delete.confirm.text.single.1";
    public static final String TREE_MENU_REFRESH = "tree.menu.refresh";
    public static final String DRAWER_SITE_INFO_BUTTON_EXPIRING = "drawer.site.info.button.expiring";
    public static final String WIDGET_FILE_EFFECTS_TITLE = "widget.file.effects.title";
    public static final String PREFERENCES_PAGESIZE_75 = "preferences.pagesize.75";
    /**
     * The workspace error keys are application.error, console.url.error, content.url.path.error
     * and authorization.error under workspace. user.not.authorized and provider.not.found are
     * related errors without that prefix.
     */
    public static final String WORKSPACE_APPLICATION_ERROR = "workspace.application.error";
    public static final String RIBBON_NEWCATEGORY_DESCRIPTION = "ribbon.newcategory.description";
    /**
     * The image editor has two notsupported keys, format and dimension, plus tooltip.help under
     * imageeditor.
     */
    public static final String IMAGEEDITOR_FORMAT_NOTSUPPORTED = "imageeditor.format.notsupported";
    public static final String EXTERNALCONTENT_TREE_ROOT_NAME = "externalcontent.tree.root.name";
    public static final String GROUPPICKER_BUTTON_CANCEL_LABEL = "grouppicker.button.cancel.label";
    public static final String SITE_DASHBOARD_ADDFAV = "site.dashboard.addfav";
    public static final String TASK_GRID_DETAIL_ACTIONS = "task.grid.detail.actions";
    public static final String ACL_CAPABILITIES_PICKER_DENY_ITEMSELECTOR_TITLE = "acl.capabilities.picker.deny.itemselector.title";
    public static final String FRIDAY = "friday";
    public static final String PAGEBROWSER_BUTTON_LINK_LABEL = "pagebrowser.button.link.label";
    public static final String MESSAGE_ACTION_REMOVED = "message.action.removed";
    public static final String MESSAGE_ACTION_UNAPPROVED = "message.action.unapproved";
    public static final String ERROR_ARCHIVE_COMPAREITEM = "error.archive.compareitem";
    public static final String TYPE_OBJECT = "type.object";
    /**
     * The properties menu keys are unpublish, approve, workflow, favorites, publish and separator
     * under properties.menu. properties.breadcrumb.separator is a separate key for the breadcrumb.
     */
    public static final String PROPERTIES_MENU_SEPARATOR = "properties.menu.separator";
    public static final String GRID_COLUMNS_SCHEDULED_PUBLISH = "grid.columns.scheduled.publish";
    public static final String HANDLER_CONTENTTYPE_TITLE = "handler.contenttype.title";
    public static final String GRID_COLUMNS_STARTDATE = "grid.columns.startdate";
    public static final String MESSAGE_SUCCESS_TARGET_SINGLE_ROOT = "message.success.target.single.root";
    public static final String DRAWER_SITE_INFO_TOOLBAR_MORE = "drawer.site.info.toolbar.more";
    public static final String TYPE_WORKFLOWDEFINITION = "type.workflowdefinition";
    public static final String MESSAGE_SUCCESS_TARGET_MULTIPLE = "message.success.target.multiple";
    public static final String WORKSPACE_CONSOLE_URL_ERROR = "workspace.console.url.error";
    public static final String RIBBON_NEWCONTENT_DESCRIPTION_DISABLED_CONTENT = "ribbon.newcontent.description.disabled.content";
    public static final String PREFERENCES_THEME_TITLE = "preferences.theme.title";
    public static final String RIBBON_NEWCONTENT_DESCRIPTION = "ribbon.newcontent.description";
    public static final String GRID_STATUS_DEVELOPMENT = "grid.status.development";
    public static final String DRAWER_TOOLTIP_CLOSE = "drawer.tooltip.close";
    public static final String GRID_REFERENCE_REFERRING = "grid.reference.referring";
    /**
     * Paired with JOB_PUBLISHING_QUEUE_GRID_COLUMN_AUTOPRUNE_FALSE. The true and false here are
     * key text, not boolean values, so showing a flag means choosing one of the two constants.
     */
    public static final String JOB_PUBLISHING_QUEUE_GRID_COLUMN_AUTOPRUNE_TRUE = "job.publishing.queue.grid.column.autoprune.true";
    /**
     * The effects wizard toolbar has save, close, reset and undo button keys under
     * wizard.effects.toolbar. The upload wizard's only key here is
     * wizard.upload.toolbar.upload.autoclose.
     */
    public static final String WIZARD_EFFECTS_TOOLBAR_SAVE_BUTTON = "wizard.effects.toolbar.save.button";
    /**
     * The thumbnail sort keys are orderby, sortby, ascending and descending under
     * grid.view.thumbnail.sort.
     */
    public static final String GRID_VIEW_THUMBNAIL_SORT_ORDERBY = "grid.view.thumbnail.sort.orderby";
    public static final String WORKSPACE_CONTENT_URL_PATH_ERROR = "workspace.content.url.path.error";
    public static final String GRID_TOOLBAR_ASSOCIATE_TOOLTIP = "grid.toolbar.associate.tooltip";
    public static final String GRID_TOOLBAR_CHANNELMENU_ADD_TITLE = "grid.toolbar.channelmenu.add.title";
    /**
     * The queue's type column has two keys, type.publish and type.unpublish, under
     * job.publishing.queue.grid.column.
     */
    public static final String JOB_PUBLISHING_QUEUE_GRID_COLUMN_TYPE_UNPUBLISH = "job.publishing.queue.grid.column.type.unpublish";
    public static final String GRID_TOOLBAR_REMOVE_TITLE = "grid.toolbar.remove.title";
    public static final String DRAWER_CONTENT_BUTTON_FILE_DND_LABEL = "drawer.content.button.file.dnd.label";
    public static final String PROPERTIES_STATUS_APPROVED = "properties.status.approved";
    public static final String GRID_COLUMNS_OWNER = "grid.columns.owner";
    public static final String SITE_GRID_TITLE = "site.grid.title";
    public static final String HANDLER_MOVE_MESSAGE_SINGLE = "handler.move.message.single";
    public static final String GRID_TOOLBAR_APPROVE_TASK_TITLE = "grid.toolbar.approve.task.title";
    public static final String PREFERENCES_PAGESIZE_50 = "preferences.pagesize.50";
    public static final String DRAWER_CONTENT_BUTTON_CREATE = "drawer.content.button.create";
    public static final String RIBBON_NEWCHANNEL_DESCRIPTION = "ribbon.newchannel.description";
    public static final String PREFERENCES_TRANSLATION_PANEL_TOOLTIP = "preferences.translation.panel.tooltip";
    public static final String DRAWER_CONTENT_PANEL_TITLE = "drawer.content.panel.title";
    public static final String WEDNESDAY = "wednesday";
    public static final String MESSAGE_ACTION_DECLINED = "message.action.declined";
    public static final String TYPE_MYPAGE = "type.mypage";
    public static final String FRIDAY_SHORT = "friday.short";
    /**
     * The escalation window keys are title, progress.text, complete.text and initial.text.1 and
     * .2, all under job.escalation.window.
     */
    public static final String JOB_ESCALATION_WINDOW_TITLE = "job.escalation.window.title";
    public static final String DRAWER_ARCHIVE_SEARCH_FORM_CONTENTTYPE_LABEL = "drawer.archive.search.form.contenttype.label";
    public static final String OPENTEXT = "opentext";
    public static final String OPENTEXT_WEB_SITE = "opentext.web.site";
    public static final String MESSAGE_ACTION_ACCEPTED = "message.action.accepted";
    public static final String GRID_TOOLBAR_DOWNLOAD_TITLE = "grid.toolbar.download.title";
    public static final String GRID_COLUMNS_CREATED = "grid.columns.created";
    public static final String UPLOADER_TOOLBAR_CONVERT_BUTTON = "uploader.toolbar.convert.button";
    public static final String PUBLISH_CHANNEL_ASSOCIATIONS_GRID_OK_LABEL = "publish.channelAssociations.grid.ok.label";
    public static final String GRID_TOOLBAR_CHANNELMENU_TITLE = "grid.toolbar.channelmenu.title";
    public static final String GRID_TOOLBAR_RELATOR_RELATOREDIT_TITLE = "grid.toolbar.relator.relatoredit.title";
    public static final String SEARCH_GRID_HEADER_BUTTON_CLOSE_RESULTS = "search.grid.header.button.close.results";
    public static final String SEARCH_TOOLS_ITEMS_CONTENTITEM = "search.tools.items.contentitem";
    public static final String GRID_TOOLBAR_TRANSLATION_BUTTON_VIEW_TOOLTIP = "grid.toolbar.translation.button.view.tooltip";
    public static final String GRID_TOOLBAR_FAVORITES_TITLE = "grid.toolbar.favorites.title";
    public static final String RIBBON_CREATE_TITLE = "ribbon.create.title";
    public static final String CONTENT_NAME_FULL = "content.name.full";
    public static final String PROPERTIES_ADVANCED_ACL_SETTINGS_REMOVE_LABEL = "properties.advanced.acl.settings.remove.label";
    public static final String PICKER_SEARCH_TODAY_LABEL = "picker.search.today.label";
    public static final String DRAWER_ARCHIVE_SEARCH_FORM_TIME_LABEL = "drawer.archive.search.form.time.label";
    public static final String VIEW_CONTENTITEM_VERSION_CREATOR_LABEL = "view.contentitem.version.creator.label";
    public static final String SHARING_OPTION_ONWELCOME_LABEL = "sharing.option.onwelcome.label";
    public static final String JOB_ESCALATION_WINDOW_PROGRESS_TEXT = "job.escalation.window.progress.text";
    public static final String JOB_PUBLISHING_QUEUE_GRID_BUTTON_ESCALATE = "job.publishing.queue.grid.button.escalate";
    public static final String GRID_TOOLBAR_CREATE_TOOLTIP = "grid.toolbar.create.tooltip";
    public static final String PREFERENCES_TRANSLATION_PANEL_LANGUAGESETTINGS_TEXT = "preferences.translation.panel.languagesettings.text";
    public static final String JOB_PUBLISHING_QUEUE_GRID_COLUMN_AUTOPRUNE_FALSE = "job.publishing.queue.grid.column.autoprune.false";
    public static final String PROPERTIES_ADVANCED_ACL_SETTINGS_CAPABILITIES_LABEL = "properties.advanced.acl.settings.capabilities.label";
    public static final String PICKER_SEARCH_FORM_TITLE = "picker.search.form.title";
    public static final String JOB_PUBLISHING_QUEUE_GRID_BUTTON_REFRESH_TOOLTIP = "job.publishing.queue.grid.button.refresh.tooltip";
    /**
     * The failure message keys are imageeffects, upload and dissociate.published under
     * message.failure; message.success.imageeffects is the matching success key.
     */
    public static final String MESSAGE_FAILURE_IMAGEEFFECTS = "message.failure.imageeffects";
    public static final String GRID_COLUMNS_DESCRIPTION = "grid.columns.description";
    public static final String CATEGORY_GRID_TITLE = "category.grid.title";
    public static final String PROPERTIES_ADVANCED_ACL_SETTINGS_ADDGROUPS_LABEL = "properties.advanced.acl.settings.addgroups.label";
    public static final String DRAWER_SITE_INFO_TOOLBAR_ADVANCED_PUBLISH_TOOLTIP = "drawer.site.info.toolbar.advanced.publish.tooltip";
    public static final String FACET_DATE_OPTION_LAST_YEAR_LABEL = "facet.date.option.last_year.label";
    public static final String DRAWER_FOLDER_PANEL_TITLE = "drawer.folder.panel.title";
    public static final String DRAWER_ARCHIVE_SEARCH_FORM_ENDDTAE_LABEL = "drawer.archive.search.form.enddtae.label";
    public static final String GRID_COLUMNS_MODIFIER = "grid.columns.modifier";
    public static final String MESSAGE_ACTION_DISSOCIATED = "message.action.dissociated";
    public static final String TASK_GRID_DETAIL_NOTEGRID_COLUMNS_NOTE = "task.grid.detail.notegrid.columns.note";
    public static final String DRAWER_SITE_INFO_TOOLBAR_APPROVE = "drawer.site.info.toolbar.approve";
    public static final String FACET_SYSTEM_ATTR_CHANNEL_TITLE = "facet.system.attr.channel.title";
    public static final String RIBBON_NEWCONTENT_DESCRIPTION_DISABLED_CONTAINERS = "ribbon.newcontent.description.disabled.containers";
    public static final String ROLEPICKER_WINDOW_TITLE = "rolepicker.window.title";
    public static final String GRID_FILTERS_ONLY_TRANSLATIONS = "grid.filters.only.translations";
    public static final String GRID_COLUMNS_MODIFIED = "grid.columns.modified";
    public static final String CATEGORY_RIBBON_CREATE_DD_CONTENTITEMS = "category.ribbon.create.dd.contentitems";
    public static final String PREFERENCES_SYSTEM_OBJECT_SETTINGS_DESCRIPTION = "preferences.system.object.settings.description";
    /**
     * Paired with GRID_REFERENCE_REFERRING; the two keys differ only in referred versus referring.
     */
    public static final String GRID_REFERENCE_REFERRED = "grid.reference.referred";
    public static final String MONDAY_LETTER = "monday.letter";
    public static final String MESSAGE_FAILURE_UPLOAD = "message.failure.upload";
    public static final String MESSAGE_ACTION_MOVED = "message.action.moved";
    public static final String RIBBON_ARCHIVE_SEARCH_DRAWER_TITLE = "ribbon.archive.search.drawer.title";
    public static final String VIEW_ARCHIVEITEM_EDITION_FORMAT_LABEL = "view.archiveitem.edition.format.label";
    public static final String GRID_TOOLBAR_RELATOR_RELATOREDIT_TOOLTIP = "grid.toolbar.relator.relatoredit.tooltip";
    public static final String APRIL = "april";
    public static final String GRID_TOOLBAR_RELATOR_RELATORADD_TITLE = "grid.toolbar.relator.relatoradd.title";
    public static final String PROPERTIES_ADVANCED_ACL_SETTINGS_GRID_GROUP_TEASER = "properties.advanced.acl.settings.grid.group.teaser";
    public static final String FACET_ANYDATE_LABEL = "facet.anydate.label";
    public static final String PICKER_SEARCH_FORM_CREATEDBY_LABEL = "picker.search.form.createdby.label";
    public static final String PREFERENCES_PAGESIZE_20 = "preferences.pagesize.20";
    public static final String UPLOADER_GRID_FOLDER_VALIDATION_MSG = "uploader.grid.folder.validation.msg";
    /**
     * Three numbered tooltip keys, declared as .3, then .2, then .1; each digit is a separate
     * segment because the constant name has an underscore before it, unlike
     * ERROR_COMPARE_VERSIONS_IDENTICAL2.
     */
    public static final String JOB_CONTENTS_SELECT_TOOLTIP_3 = "job.contents.select.tooltip.3";
    public static final String DRAWER_SITE_INFO_TOOLBAR_ADVANCED_UNPUBLISH_TOOLTIP = "drawer.site.info.toolbar.advanced.unpublish.tooltip";
    public static final String JOB_CONTENTS_SELECT_TOOLTIP_2 = "job.contents.select.tooltip.2";
    public static final String JOB_CONTENTS_SELECT_TOOLTIP_1 = "job.contents.select.tooltip.1";
    public static final String FOLDER_RIBBON_CREATE_DD_FOLDER = "folder.ribbon.create.dd.folder";
    public static final String COPYRIGHT = "copyright";
    public static final String FACET_SYSTEM_ATTR_STATICFILE_SIZE_FROM_AND_TO_VALUE_EMPTY_ERROR = "facet.system.attr.staticfile.size.from.and.to.value.empty.error";
    public static final String EXTERNALCONTENT_PICKER_TITLE = "externalcontent.picker.title";
    public static final String SITE_DESCRIPTION = "site.description";
    public static final String TYPE_SHORTCUT = "type.shortcut";
    public static final String HANDLER_REMOVE_CONFIRM_TEXT_SINGLE = "handler.remove.confirm.text.single";
    public static final String UPLOADER_USEDEFAULT_BUTTON = "uploader.usedefault.button";
    public static final String PREFERENCES_DESCRIPTION = "preferences.description";
    public static final String GRID_VIEW_THUMBNAIL_SORT_ASCENDING = "grid.view.thumbnail.sort.ascending";
    public static final String GRID_COLUMNS_ARCHIVER = "grid.columns.archiver";
    public static final String DRAWER_ARCHIVE_SEARCH_FORM_SPEC_DATE_LABEL = "drawer.archive.search.form.spec.date.label";
    /**
     * Version comparison keys are version.compare.compareto.label, version.compare.view.label and
     * version.compare.view.no.selection. The archive item has its own
     * view.archiveitem.compareto.label, and version.text stands apart.
     */
    public static final String VERSION_COMPARE_COMPARETO_LABEL = "version.compare.compareto.label";
    public static final String GRID_TOOLBAR_UP_TITLE = "grid.toolbar.up.title";
    public static final String PICKER_SEARCH_ALL_LABEL = "picker.search.all.label";
    public static final String DRAWER_SITE_INFO_TOOLBAR_CACHING_SUMMARY = "drawer.site.info.toolbar.caching.summary";
    public static final String PREFERENCES_PAGESIZE_10 = "preferences.pagesize.10";
    public static final String HANDLER_ASSOCIATE_TITLE = "handler.associate.title";
    public static final String PREFERENCES_SETTINGS_REGIONAL_TITLE = "preferences.settings.regional.title";
    public static final String MESSAGE_FAILURE_DISSOCIATE_PUBLISHED = "message.failure.dissociate.published";
    public static final String GRID_TOOLBAR_BULKDELETE_TOOLTIP = "grid.toolbar.bulkdelete.tooltip";
    public static final String GRID_TOOLBAR_RELATOR_RELATORFIND_TOOLTIP = "grid.toolbar.relator.relatorfind.tooltip";
    public static final String TYPE_WORKFLOWDEFINITIONFOLDER = "type.workflowdefinitionfolder";
    public static final String CLOSE = "close";
    public static final String RIBBON_SEARCH_TITLE = "ribbon.search.title";
    public static final String SWITCHER_NAME_COLUMN = "switcher.name.column";
    public static final String MYPAGE_CONTENTTYPE_PICKER_SELECT_TITLE = "mypage.contenttype.picker.select.title";
    /**
     * The single-channel delete confirmation pair, .single.channel.2 and .single.channel.1, is
     * separate from tree.site.menu.deletechannel, the menu entry key.
     */
    public static final String HANDLER_DELETE_CONFIRM_TEXT_SINGLE_CHANNEL_2 = "handler.delete.confirm.text.single.channel.2";
    public static final String HANDLER_DELETE_CONFIRM_TEXT_SINGLE_CHANNEL_1 = "handler.delete.confirm.text.single.channel.1";
    public static final String MESSAGE_ACTION_UPLOAD = "message.action.upload";
    public static final String FLASH_INSTALLED_HERE = "flash.installed.here";
    public static final String CATEGORY_DESCRIPTION = "category.description";
    public static final String GRID_TOOLBAR_ADD_TOOLTIP = "grid.toolbar.add.tooltip";
    /**
     * The payload keys are payload.grid.title and payload.add.window.title;
     * task.grid.detail.payload is a separate key under the task detail prefix.
     */
    public static final String PAYLOAD_GRID_TITLE = "payload.grid.title";
    public static final String SEARCH_TOOLS_SAVEDSEARCH_NAME_MISSING = "search.tools.savedsearch.name.missing";
    public static final String PICKER_BUTTON_REMOVEALL_LABEL = "picker.button.removeall.label";
    public static final String PROPERTIES_NONE = "properties.none";
    public static final String RIBBON_ARCHIVE_SEARCH_DESCRIPTION = "ribbon.archive.search.description";
    public static final String FACET_CHECKBOX_UNSELECTED_LABEL = "facet.checkbox.unselected.label";
    public static final String DRAWER_SITE_INFO_BUTTON_RECENTLY_UPDATED = "drawer.site.info.button.recently.updated";
    public static final String PAGEBROWSER_NO_PRESENTATION = "pagebrowser.no.presentation";
    public static final String CONTACT_US = "contact.us";
    public static final String SAVE_FILTER_RENAME_MSG_TITLE = "save.filter.rename.msg.title";
    public static final String VIEW_CONTENTITEM_VERSIONSELECT_LABEL = "view.contentitem.versionselect.label";
    public static final String HANDLER_DELETE_CONFIRM_TEXT_MULTIPLE_VERSIONS = "handler.delete.confirm.text.multiple.versions";
    public static final String PREFERENCES_TIMEZONE_DESCRIPTION = "preferences.timezone.description";
    public static final String MAY_SHORT = "may.short";
    public static final String SITE_NAME = "site.name";
    public static final String TASK_GRID_DETAIL_PAYLOAD = "task.grid.detail.payload";
    public static final String WIZARD_UPLOAD_TOOLBAR_UPLOAD_AUTOCLOSE = "wizard.upload.toolbar.upload.autoclose";
    public static final String JOB_PUBLISHING_QUEUE_GRID_COLUMN_HEADER_NAME = "job.publishing.queue.grid.column.header.name";
    public static final String SHARING_GRID_GROUP_TITLE = "sharing.grid.group.title";
    public static final String JOB_PUBLISHING_QUEUE_GRID_BUTTON_REFRESH = "job.publishing.queue.grid.button.refresh";
    public static final String PROGRESSBAR_PERCENT_COMPLETED = "progressbar.percent.completed";
    public static final String TASK_DESCRIPTION = "task.description";
    public static final String PROVIDER_NOT_FOUND = "provider.not.found";
    public static final String SEARCH_TOOLS_NAME = "search.tools.name";
    public static final String GRID_TOOLBAR_PUBLISH_TOOLTIP = "grid.toolbar.publish.tooltip";
    public static final String GRID_TOOLBAR_CATEGORYMENU_REMOVE_TOOLTIP = "grid.toolbar.categorymenu.remove.tooltip";
    public static final String FLASH_INSTALL_LOCATION = "flash.install.location";
    public static final String GRID_TOOLBAR_CHANNELMENU_REMOVE_TOOLTIP = "grid.toolbar.channelmenu.remove.tooltip";
    /**
     * The filter mask message spells its line numbers as words, line.two and line.one, unlike the
     * confirm text keys, which end in a digit segment such as .1.
     */
    public static final String FILTER_MASK_MSG_LINE_TWO = "filter.mask.msg.line.two";
    public static final String WORKFLOW_DEFINITION_NAME = "workflow.definition.name";
    public static final String DRAWER_SITE_INFO_TOOLBAR_APPROVE_TOOLTIP = "drawer.site.info.toolbar.approve.tooltip";
    public static final String JOB_PUBLISHING_QUEUE_GRID_COLUMN_HEADER_FORCED = "job.publishing.queue.grid.column.header.forced";
    public static final String TUESDAY_SHORT = "tuesday.short";
    public static final String HANDLER_PAGEBROWSER_ITEM_NOT_ALLOWED = "handler.pagebrowser.item.not.allowed";
    /**
     * The escalation window's initial text is split across .initial.text.2 and .initial.text.1,
     * with SHORTCUT_SAVE_ERROR_MSG declared between them; the order has no effect on either value.
     */
    public static final String JOB_ESCALATION_WINDOW_INITIAL_TEXT_2 = "job.escalation.window.initial.text.2";
    public static final String SHORTCUT_SAVE_ERROR_MSG = "shortcut.save.error.msg";
    public static final String JOB_ESCALATION_WINDOW_INITIAL_TEXT_1 = "job.escalation.window.initial.text.1";
    public static final String DRAWER_SITE_INFO_RECENT_TITLE = "drawer.site.info.recent.title";
    public static final String DRAWER_SITE_INFO_TOOLBAR_ADVANCED_PUBLISH = "drawer.site.info.toolbar.advanced.publish";
    public static final String JANUARY = "january";
    public static final String OCTOBER_SHORT = "october.short";
    public static final String GRID_TOOLBAR_TRANSLATION_BUTTON_MODE_ON = "grid.toolbar.translation.button.mode.on";
    public static final String SUNDAY = "sunday";
    public static final String PROPERTIES_PUBLISHING_TITLE = "properties.publishing.title";
    public static final String LOGOUT_NAME = "logout.name";
    public static final String CANCEL = "cancel";
    public static final String FOLDER_RIBBON_CREATE_DD_CONTENTITEMS = "folder.ribbon.create.dd.contentitems";
    public static final String RIBBON_SEARCH_DESCRIPTION = "ribbon.search.description";
    public static final String SEARCH_TOOLS_SAVEDSEARCH_NAME_ERROR = "search.tools.savedsearch.name.error";
    public static final String SWITCHER_FAVORITE_NAME = "switcher.favorite.name";
    public static final String MYPAGE_NAME = "mypage.name";
    public static final String GRID_PAGINATION_BEFOREPAGETEXT = "grid.pagination.beforepagetext";
    public static final String GRID_TOOLBAR_LANGUAGESMENU_TITLE = "grid.toolbar.languagesmenu.title";
    /**
     * Approval confirmation has handler.approve.confirm.text.multiple and
     * handler.approve.confirm.title. The category form,
     * handler.approve.category.confirm.text.multiple, puts category before confirm, so it does not
     * share the confirm.text prefix.
     */
    public static final String HANDLER_APPROVE_CONFIRM_TEXT_MULTIPLE = "handler.approve.confirm.text.multiple";
    public static final String GRID_TOOLBAR_UNPUBLISH_TITLE = "grid.toolbar.unpublish.title";
    public static final String AUGUST_SHORT = "august.short";
    public static final String GRID_TOOLBAR_LANGUAGESMENU_TOOLTIP = "grid.toolbar.languagesmenu.tooltip";
    public static final String GRID_COLUMNS_TASK = "grid.columns.task";
    public static final String SEARCH_TOOLS_ITEMS_FILES = "search.tools.items.files";
    public static final String QUICKACTION_PICKER_FOLDER_TITLE = "quickaction.picker.folder.title";
    public static final String SITE_DASHBOARD_PUB_SCHEDULED = "site.dashboard.pub.scheduled";
    public static final String DRAWER_SITE_INFO_TOOLBAR_PUBLISHING = "drawer.site.info.toolbar.publishing";
    public static final String WIZARD_EFFECTS_TOOLBAR_CLOSE_BUTTON = "wizard.effects.toolbar.close.button";
    public static final String MYPAGE_WELCOME_TEXT = "mypage.welcome.text";
    public static final String GRID_COLUMNS_LAST_UNPUBLISHED = "grid.columns.last.unpublished";
    public static final String MESSAGE_ACTION_DELETED = "message.action.deleted";
    public static final String GRID_COLUMNS_PRIORITY = "grid.columns.priority";
    /**
     * The welcome page keys use mypage.welcome with title, desc and text, plus
     * mytasks.button.title, create.content.button.title and browse.content.button.title. desc is
     * short here, where the section keys elsewhere spell description.
     */
    public static final String MYPAGE_WELCOME_MYTASKS_BUTTON_TITLE = "mypage.welcome.mytasks.button.title";
    public static final String RIBBON_CREATE_DD_CONTENTINSTANCE = "ribbon.create.dd.contentinstance";
    public static final String GRID_VIEW_THUMBNAIL_SORT_SORTBY = "grid.view.thumbnail.sort.sortby";
    public static final String MYPAGE_DESCRIPTION = "mypage.description";
    public static final String RIBBON_SITEMAP_DESCRIPTION = "ribbon.sitemap.description";
    public static final String PREFERENCES_TRANSLATION_PANEL_TRANSLATIONSETTINGS_RADIO_HEADER = "preferences.translation.panel.translationsettings.radio.header";
    public static final String SITE_TREE_TITLE = "site.tree.title";
    public static final String MESSAGE_ACTION_SETLANGUAGE_SINGLE = "message.action.setlanguage.single";
    public static final String ROLEPICKER_BUTTON_CANCEL_LABEL = "rolepicker.button.cancel.label";
    /**
     * The page browser's notices include notification.initial, siteselector.empty,
     * site.find.error, site.none.error and no.presentation, besides pagebrowser.title.
     */
    public static final String PAGEBROWSER_NOTIFICATION_INITIAL = "pagebrowser.notification.initial";
    public static final String VIEW_ARCHIVE_PRIMARY_EDITION = "view.archive.primary.edition";
    public static final String GRID_TOOLBAR_CHANNELREORDER_TOOLTIP = "grid.toolbar.channelreorder.tooltip";
    public static final String GRID_TOOLBAR_EDIT_TITLE = "grid.toolbar.edit.title";
    public static final String FACET_SYSTEM_ATTR_STATICFILE_NAME_TITLE = "facet.system.attr.staticfile.name.title";
    public static final String TYPE_WORKFLOWTASKPAYLOAD = "type.workflowtaskpayload";
    public static final String TASK_GRID_DETAIL_ADDNOTE = "task.grid.detail.addnote";
    public static final String QUICKACTION_SAVE_ERROR_MSG = "quickaction.save.error.msg";
    public static final String PROPERTIES_STATUS_LOCKED = "properties.status.locked";
    public static final String JOB_CONTENTS_GRID_COLUMN_HEADER_PRIMARY_REFERRER = "job.contents.grid.column.header.primary.referrer";
    public static final String TYPE_CHANNEL = "type.channel";
    /**
     * The multiple-item unpublish confirmation is split into .multiple.2 and .multiple.1 in the
     * same way as the single-item pair under handler.unpublish.confirm.text.
     */
    public static final String HANDLER_UNPUBLISH_CONFIRM_TEXT_MULTIPLE_2 = "handler.unpublish.confirm.text.multiple.2";
    public static final String HANDLER_UNPUBLISH_CONFIRM_TEXT_MULTIPLE_1 = "handler.unpublish.confirm.text.multiple.1";
    public static final String GRID_TOOLBAR_CONVERT_TOOLTIP = "grid.toolbar.convert.tooltip";
    public static final String GRID_COLUMNS_ACTIONS = "grid.columns.actions";
    public static final String PROPERTIES_ADVANCED_ACL_GRID_GROUP_COLUMN_NAME_LABEL = "properties.advanced.acl.grid.group.column.name.label";
    public static final String PROPERTIES_MENU_WORKFLOW = "properties.menu.workflow";
    public static final String PROPERTIES_PUBLISHING_STALE = "properties.publishing.stale";
    public static final String PREFERENCES_PAGESIZE_200 = "preferences.pagesize.200";
    /**
     * The quick action keys include invalid.contentinstance.msg and save.error.msg, and picker
     * titles for folder, ci and ctd under quickaction.picker.
     */
    public static final String QUICKACTION_INVALID_CONTENTINSTANCE_MSG = "quickaction.invalid.contentinstance.msg";
    public static final String GRID_COLUMNS_TYPE = "grid.columns.type";
    public static final String PICKER_ACTIONMSG = "picker.actionmsg";
    public static final String GRID_TOOLBAR_APPROVE_TITLE = "grid.toolbar.approve.title";
    public static final String HANDLER_SELECT_MESSAGE_SINGLE = "handler.select.message.single";
    /**
     * Paired with PICKER_COUNT_SINGLE; the two keys differ only in multiple versus single, so
     * one-item and many-item counts can be worded separately.
     */
    public static final String PICKER_COUNT_MULTIPLE = "picker.count.multiple";
    public static final String MESSAGE_ACTION_FINISHED = "message.action.finished";
    public static final String JOB_CONTENTS_GRID_COLUMN_HEADER_VIEW = "job.contents.grid.column.header.view";
    /**
     * The queue's site selector has three keys: select.label, select.option.this.site and
     * select.option.all.sites under job.publishing.queue.
     */
    public static final String JOB_PUBLISHING_QUEUE_SELECT_OPTION_THIS_SITE = "job.publishing.queue.select.option.this.site";
    public static final String CHANNELREORDER_GRID_INFO = "channelreorder.grid.info";
    public static final String SHARING_GRID_ROLE_COLUMN_DESCRIPTION_LABEL = "sharing.grid.role.column.description.label";
    public static final String JOB_CONTENTS_SELECT_OPTION_UNFILTERED = "job.contents.select.option.unfiltered";
    public static final String THURSDAY = "thursday";
    public static final String PAGEBROWSER_BUTTON_CANCEL_LABEL = "pagebrowser.button.cancel.label";
    public static final String DRAWER_SITE_INFO_TOOLBAR_CLONE_TOOLTIP = "drawer.site.info.toolbar.clone.tooltip";
    public static final String TREE_SITE_MENU_DELETECHANNEL = "tree.site.menu.deletechannel";
    public static final String ARCHIVE_GRID_TITLE = "archive.grid.title";
    public static final String ROLEPICKER_BUTTON_OK_LABEL = "rolepicker.button.ok.label";
    public static final String CATEGORY_TREE_TITLE = "category.tree.title";
    public static final String SUNDAY_SHORT = "sunday.short";
    public static final String GRID_TOOLBAR_CACHINGSUMMARY_TOOLTIP = "grid.toolbar.cachingsummary.tooltip";
    public static final String PICKER_SEARCH_FORM_LASTMODIFIEDON_LABEL = "picker.search.form.lastmodifiedon.label";
    public static final String PICKER_BASKET_TITLE = "picker.basket.title";
    public static final String SITE_AVAILABLE_NAME = "site.available.name";
    public static final String ARCHIVE_DATE_OPTION_DATERANGE_LABEL = "archive.date.option.daterange.label";
    public static final String PICKER_SEARCH_DATE_RANGE_LABEL = "picker.search.date.range.label";
    public static final String RIBBON_CREATESITE_DESCRIPTION = "ribbon.createsite.description";
    public static final String TYPE_VERSIONDATA = "type.versiondata";
    public static final String RELATOR_NAME = "relator.name";
    public static final String GRID_TOOLBAR_PROPERTIES_TOOLTIP = "grid.toolbar.properties.tooltip";
    public static final String MYPAGE_CONTENTTYPE_PICKER_SELECT_MSG = "mypage.contenttype.picker.select.msg";
    public static final String DRAWER_SITE_INFO_TOOLBAR_PUBLISH = "drawer.site.info.toolbar.publish";
    public static final String DRAWER_SHORTCUT_BUTTON_CREATE = "drawer.shortcut.button.create";
    public static final String SITE_RIBBON_CREATE_DD_SHORTCUTS = "site.ribbon.create.dd.shortcuts";
    public static final String DRAWER_SITE_INFO_TOOLBAR_BULK_DELETE = "drawer.site.info.toolbar.bulk.delete";
    public static final String SWITCHER_DATE_COLUMN = "switcher.date.column";
    public static final String GRID_TOOLBAR_CHANNELREORDER_TITLE = "grid.toolbar.channelreorder.title";
    public static final String PROPERTIES_MENU_FAVORITES = "properties.menu.favorites";
    public static final String ERROR_ARCHIVE_EDITIONS_COMPARE_TITLE = "error.archive.editions.compare.title";
    public static final String WORKFLOW_DEFINITION_GRID_TITLE = "workflow.definition.grid.title";
    public static final String VALIDATION_ERROR_TITLE = "validation.error.title";
    public static final String DRAWER_FOLDER_BUTTON_NEW_CONTENT = "drawer.folder.button.new.content";
    public static final String RIBBON_CREATE_DD_FILE = "ribbon.create.dd.file";
    public static final String GRID_COLUMNS_COMPLETEDDATE = "grid.columns.completeddate";
    public static final String MESSAGE_ACTION_CONVERT = "message.action.convert";
    public static final String VIEW_CONTENTITEM_CLOSE_BUTTON_TITLE = "view.contentitem.close.button.title";
    public static final String RIBBON_QUICKACTION_INCONTEXT_EDIT = "ribbon.quickaction.incontext.edit";
    public static final String GRID_TOOLBAR_MOVE_TOOLTIP = "grid.toolbar.move.tooltip";
    public static final String RIBBON_UPLOAD_NAME = "ribbon.upload.name";
    public static final String GRID_COLUMNS_CDSNAME = "grid.columns.cdsname";
    public static final String TASK_GRID_DETAIL_NOTEGRID_COLUMNS_AUTHOR = "task.grid.detail.notegrid.columns.author";
    public static final String ERROR_VIEW_ARCHIVE_EDITION_UNSUPPORTED_FORMAT_ANNEX = "error.view.archive.edition.unsupported.format.annex";
    public static final String WIZARD_EFFECTS_TOOLBAR_RESET_BUTTON = "wizard.effects.toolbar.reset.button";
    public static final String FACET_SYSTEM_ATTR_CHANNEL_UNSELECTED_TEXT = "facet.system.attr.channel.unselected.text";
    public static final String GROUPPICKER_ALLUSERS_NAME = "grouppicker.allusers.name";
    public static final String USERPICKER_BUTTON_FNAME_LABEL = "userpicker.button.fname.label";
    /**
     * confirm.savedfilter.remove.title is the heading key for removing a saved filter;
     * confirm.remove is a separate key without the savedfilter segment.
     */
    public static final String CONFIRM_SAVEDFILTER_REMOVE_TITLE = "confirm.savedfilter.remove.title";
    public static final String FOLDER_GRID_TITLE = "folder.grid.title";
    public static final String GRID_TOOLBAR_RELATOR_RELATORREORDER_HELP_LABEL = "grid.toolbar.relator.relatorreorder.help.label";
    public static final String MESSAGE_SUCCESS_SHARING_UPDATED = "message.success.sharing.updated";
    public static final String CONTENT_DESCRIPTION = "content.description";
    public static final String VIEW_CONTENTITEM_NEXT_BUTTON_TITLE = "view.contentitem.next.button.title";
    public static final String PREFERENCES_GENERAL_PANEL = "preferences.general.panel";
    public static final String JOB_CONTENTS_SELECT_LABEL = "job.contents.select.label";
    public static final String CHANNELREORDER_GRID_TITLE = "channelreorder.grid.title";
    public static final String FACET_SYSTEM_ATTR_STATICFILE_SIZE_OPTION_LESSTHAN_LABEL = "facet.system.attr.staticfile.size.option.lessthan.label";
    public static final String SWITCHER_CONTENT_RECENT_NAME = "switcher.content.recent.name";
    public static final String JOB_PUBLISHING_QUEUE_GRID_COLUMN_STATE_DPCOMPLETED = "job.publishing.queue.grid.column.state.dpcompleted";
    /**
     * The quick search keys are ribbon.search.quicksearch.description and
     * ribbon.search.quicksearch.empty.text, next to ribbon.search.title and
     * ribbon.search.description.
     */
    public static final String RIBBON_SEARCH_QUICKSEARCH_DESCRIPTION = "ribbon.search.quicksearch.description";
    public static final String CATEGORY_ROOT_NAME = "category.root.name";
    public static final String HANDLER_ASSOCIATE_MESSAGE_MULTIPLE = "handler.associate.message.multiple";
    public static final String QUICKACTION_PICKER_CI_TITLE = "quickaction.picker.ci.title";
    public static final String SEARCH_TOOLS_SAVEDSEARCH_NAVIGATE_ERROR = "search.tools.savedsearch.navigate.error";
    public static final String SEARCH_NAME = "search.name";
    public static final String DRAWER_SITE_INFO_TOOLBAR_PROPERTIES = "drawer.site.info.toolbar.properties";
    public static final String PROPERTIES_NOTSET = "properties.notset";
    public static final String TASK_NAME = "task.name";
    public static final String CONTENT_NAME = "content.name";
    public static final String RIBBON_UPLOAD_DISABLED_DESCRIPTION = "ribbon.upload.disabled.description";
    public static final String ARCHIVE_NAME = "archive.name";
    public static final String TYPE_ASLOCALE = "type.aslocale";
    public static final String GRID_TOOLBAR_BULKDELETE_TITLE = "grid.toolbar.bulkdelete.title";
    public static final String PAGEBROWSER_SITESELECTOR_EMPTY = "pagebrowser.siteselector.empty";
    public static final String GRID_TOOLBAR_FAVORITES_TOOLTIP = "grid.toolbar.favorites.tooltip";
    public static final String ERROR_VIEW_ARCHIVE_EDITION_UNPUBLISHED = "error.view.archive.edition.unpublished";
    public static final String SAVE_FILTER_TOOLTIP = "save.filter.tooltip";
    public static final String GRID_TOOLBAR_MODE_TITLE = "grid.toolbar.mode.title";
    /**
     * The login keys are user, password, ok and cancel under login. login.ok and login.cancel are
     * separate from the top-level ok and cancel keys, so their text can differ.
     */
    public static final String LOGIN_PASSWORD = "login.password";
    public static final String SITE_RIBBON_MYPAGE_ADDFAVORITE = "site.ribbon.mypage.addfavorite";
    public static final String FACET_HANDLER_MESSAGE_SINGLE = "facet.handler.message.single";
    public static final String GRID_TOOLBAR_CHANNELMENU_ADD_TOOLTIP = "grid.toolbar.channelmenu.add.tooltip";
    public static final String MESSAGE_ACTION_EDITED = "message.action.edited";
    /**
     * The multiple-item delete confirmation is split into .multiple.2 and .multiple.1, with
     * SHARING_ROLE_BUTTON_REMOVE_LABEL declared between them. .multiple.versions and
     * .multiple.segment.2 are further keys under the same prefix.
     */
    public static final String HANDLER_DELETE_CONFIRM_TEXT_MULTIPLE_2 = "handler.delete.confirm.text.multiple.2";
    public static final String SHARING_ROLE_BUTTON_REMOVE_LABEL = "sharing.role.button.remove.label";
    public static final String HANDLER_DELETE_CONFIRM_TEXT_MULTIPLE_1 = "handler.delete.confirm.text.multiple.1";
    public static final String TREE_HIERARCHY_MENU_GOTOCHANNEL = "tree.hierarchy.menu.gotochannel";
    /**
     * Together with AM, one of the two single-word time-of-day keys, pm and am.
     */
    public static final String PM = "pm";
    public static final String GRID_COLUMNS_PUBLISHING = "grid.columns.publishing";
    /**
     * Its key, unpublish.siteAssociations.grid.title, keeps siteAssociations as one camel-case
     * segment. The plain rule would give unpublish.site.associations.grid.title, so this key has
     * to be copied from the literal.
     */
    public static final String UNPUBLISH_SITE_ASSOCIATIONS_GRID_TITLE = "unpublish.siteAssociations.grid.title";
    public static final String PREFERENCES_NAME = "preferences.name";
    public static final String PROPERTIES_MENU_PUBLISH = "properties.menu.publish";
    public static final String PICKER_BUTTON_ADD_LABEL = "picker.button.add.label";
    public static final String PREFERENCES_TIMEZONE_TITLE = "preferences.timezone.title";
    public static final String PROPERTIES_LOCATIONS_CHANNELS = "properties.locations.channels";
    public static final String PROPERTIES_HISTORY_LASTMODIFIEDON = "properties.history.lastmodifiedon";
    public static final String FACET_SYSTEM_ATTR_STATICFILE_SIZE_OPTION_GREATERTHAN_LABEL = "facet.system.attr.staticfile.size.option.greaterthan.label";
    public static final String JOB_PUBLISHING_QUEUE_GRID_COLUMN_HEADER_AUTOPRUNE = "job.publishing.queue.grid.column.header.autoprune";
    public static final String DRAWER_SITE_INFO_TOOLBAR_VIEW_PUBLISHING_FAILURES = "drawer.site.info.toolbar.view.publishing.failures";
    public static final String JOB_PUBLISHING_QUEUE_GRID_COLUMN_HEADER_POSITION = "job.publishing.queue.grid.column.header.position";
    public static final String LOADING = "loading";
    public static final String TYPE_SITE = "type.site";
    public static final String GRID_TOOLTIP_DOUBLE_CLICK = "grid.tooltip.double.click";
    public static final String GRID_TOOLBAR_DELETE_TOOLTIP = "grid.toolbar.delete.tooltip";
    public static final String USERPICKER_TEASER = "userpicker.teaser";
    public static final String TYPE_PROJECT = "type.project";
    public static final String PROPERTIES_ADVANCED_ACL_SETTINGS_GROUP_GRID_TITLE = "properties.advanced.acl.settings.group.grid.title";
    public static final String JOB_PUBLISHING_QUEUE_GRID_COLUMN_HEADER_ESCALATED = "job.publishing.queue.grid.column.header.escalated";
    public static final String TREE_FOLDER_MENU_NEWFOLDER = "tree.folder.menu.newfolder";
    public static final String TYPE_GROUP = "type.group";
    public static final String LOGIN_OK = "login.ok";
    public static final String MORE = "more";
    public static final String DRAWER_SITE_INFO_TOOLBAR_WORKFLOW = "drawer.site.info.toolbar.workflow";
    /**
     * The literal, facet.date.option.last_30Days.label, keeps last_30Days in one segment, where
     * the plain rule would give last.30.days.
     */
    public static final String FACET_DATE_OPTION_LAST_30_DAYS_LABEL = "facet.date.option.last_30Days.label";
    public static final String OK = "ok";
    public static final String GRID_TOOLBAR_VIEW_TITLE = "grid.toolbar.view.title";
    public static final String TYPE_FILTER = "type.filter";
    public static final String GRID_VIEW_THUMBNAIL_SORT_DESCENDING = "grid.view.thumbnail.sort.descending";
    public static final String ACL_CAPABILITIES_PICKER_ITEMSELECTOR_HELPTEXT = "acl.capabilities.picker.itemselector.helptext";
    public static final String RIBBON_NEWCATEGORY_TITLE = "ribbon.newcategory.title";
    public static final String PROPERTIES_PUBLISHING_SCHEDULED_UNPUBLISH = "properties.publishing.scheduled.unpublish";
    public static final String PREFERENCES_TRANSLATION_PANEL_TRANSLATIONSETTINGS_RADIO_EXCLUDE = "preferences.translation.panel.translationsettings.radio.exclude";
    public static final String FACET_STATUS_OPTION_APPROVED_LABEL = "facet.status.option.approved.label";
    public static final String GRID_COLUMNS_SITEASSOCIATIONS = "grid.columns.siteassociations";
    public static final String JULY_SHORT = "july.short";
    public static final String DRAWER_SITE_INFO_TOOLBAR_VIEW_PUBLISHING_FAILURES_TOOLTIP = "drawer.site.info.toolbar.view.publishing.failures.tooltip";
    public static final String JOB_PUBLISHING_QUEUE_GRID_COLUMN_HEADER_STATE = "job.publishing.queue.grid.column.header.state";
    public static final String SHARING_ROLE_BUTTON_ADD_LABEL = "sharing.role.button.add.label";
    public static final String GRID_STATUS_UNAPPROVED = "grid.status.unapproved";
    public static final String TECHNICAL_ASSISTANCE = "technical.assistance";
    public static final String DRAWER_SITE_INFO_BUTTON_RECENTLY_UPLOADED = "drawer.site.info.button.recently.uploaded";
    public static final String FILTER_PANEL_SYSATTR_TITLE = "filter.panel.sysattr.title";
    public static final String DRAWER_SHORTCUT_NAVIGATE_ERROR = "drawer.shortcut.navigate.error";
    public static final String GRID_TOOLBAR_ACCEPT_TITLE = "grid.toolbar.accept.title";
    public static final String SHARING_TEASER = "sharing.teaser";
    public static final String MYPAGE_WELCOME_CREATE_CONTENT_BUTTON_TITLE = "mypage.welcome.create.content.button.title";
    public static final String NO = "no";
    public static final String GRID_TOOLBAR_CREATEGROUP_TITLE = "grid.toolbar.creategroup.title";
    public static final String VIEW_CONTENTITEM_VERSION_CREATED_LABEL = "view.contentitem.version.created.label";
    public static final String JOB_CONTENTS_GRID_COLUMN_HEADER_NAME = "job.contents.grid.column.header.name";
    public static final String JOB_PUBLISHING_QUEUE_GRID_COLUMN_TYPE_PUBLISH = "job.publishing.queue.grid.column.type.publish";
    public static final String SITE_DASHBOARD_PUB_DISABLED = "site.dashboard.pub.disabled";
    public static final String PROPERTIES_HISTORY_CREATEDON = "properties.history.createdon";
    public static final String MESSAGE_SUCCESS_SINGLE_TASK_APPROVE = "message.success.single.task.approve";
    public static final String RIBBON_QUICKACTION_INCONTEXT_SHARE = "ribbon.quickaction.incontext.share";
    public static final String VERSION_COMPARE_VIEW_NO_SELECTION = "version.compare.view.no.selection";
    public static final String PICKER_SEARCH_FORM_LASTMODIFIEDBY_LABEL = "picker.search.form.lastmodifiedby.label";
    public static final String GRID_COLUMNS_VERSION = "grid.columns.version";
    public static final String SITE_RIBBON_CREATE_DD_CONTENTTYPES = "site.ribbon.create.dd.contenttypes";
    public static final String LOGIN_USER = "login.user";
    public static final String MAY = "may";
    public static final String MESSAGE_ACTION_PUBLISHED = "message.action.published";
    public static final String DRAWER_QUICKACTION_BUTTON_CREATE = "drawer.quickaction.button.create";
    public static final String PREFERENCES_SHOW_SYSTEM_OBJECT_SETTINGS_LABEL = "preferences.show.system.object.settings.label";
    public static final String PREFERENCES_TRANSLATION_PANEL_TRANSLATIONSETTINGS_RADIO_ALL = "preferences.translation.panel.translationsettings.radio.all";
    public static final String FACET_DATE_OPTION_TODAY_LABEL = "facet.date.option.today.label";
    public static final String SHARING_BUTTON_CANCEL_LABEL = "sharing.button.cancel.label";
    public static final String ACL_CAPABILITIES_PICKER_ITEMSELECTOR_HEADING_AVAILABLE = "acl.capabilities.picker.itemselector.heading.available";
    public static final String PICKER_BUTTON_SEARCH_LABEL = "picker.button.search.label";
    public static final String PROPERTIES_ADVANCED_ACL_SETTINGS_WINDOW_TITLE = "properties.advanced.acl.settings.window.title";
    public static final String SITE_RIBBON_VIEW_TITLE = "site.ribbon.view.title";
    public static final String JOB_PUBLISHING_QUEUE_GRID_BUTTON_VIEW_CONTENT_TOOLTIP = "job.publishing.queue.grid.button.view.content.tooltip";
    public static final String GRID_PAGINATION_RESULTS_DISPLAY = "grid.pagination.results.display";
    public static final String SUNDAY_LETTER = "sunday.letter";
    public static final String VIEW_CONTENTITEM_PREVIOUS_BUTTON_TITLE = "view.contentitem.previous.button.title";
    public static final String PREFERENCES_TRANSLATION_PANEL = "preferences.translation.panel";
    public static final String HANDLER_UNPUBLISH_CONFIRM_TITLE = "handler.unpublish.confirm.title";
    public static final String TASK_GRID_DETAIL_BUTTON_CANCEL = "task.grid.detail.button.cancel";
    public static final String MYPAGE_TREE_TITLE = "mypage.tree.title";
    public static final String GRID_COLUMNS_MASTER = "grid.columns.master";
    public static final String PICKER_SEARCH_FORM_KEYWORD_LABEL = "picker.search.form.keyword.label";
    public static final String PREFERENCES_TRANSLATION_PANEL_TRANSLATIONSETTINGS_TEXT = "preferences.translation.panel.translationsettings.text";
    public static final String GRID_TOOLBAR_ADD_TITLE = "grid.toolbar.add.title";
    public static final String GRID_COLUMNS_DUEDATE = "grid.columns.duedate";
    public static final String USERPICKER_BUTTON_SEARCH_LABEL = "userpicker.button.search.label";
    public static final String SHARING_GROUPPICKER_TEASER = "sharing.grouppicker.teaser";
    public static final String PAYLOAD_ADD_WINDOW_TITLE = "payload.add.window.title";
    public static final String MESSAGE_SUCCESS_MULTIPLE_TASK_APPROVE = "message.success.multiple.task.approve";
    public static final String JOB_PUBLISHING_QUEUE_GRID_COLUMN_HEADER_ITEMS = "job.publishing.queue.grid.column.header.items";
    public static final String SEARCH_TOOLS_SAVEDSEARCH_TITLE = "search.tools.savedsearch.title";
    public static final String GROUPPICKER_TEASER = "grouppicker.teaser";
    public static final String PREFERENCES_TRANSLATION_PANEL_AVAILABLE = "preferences.translation.panel.available";
    public static final String HANDLER_PAGEBROWSER_TYPE_NOT_ALLOWED = "handler.pagebrowser.type.not.allowed";
    public static final String WEDNESDAY_LETTER = "wednesday.letter";
    public static final String VERSION_TEXT = "version.text";
    public static final String OCTOBER = "october";
    public static final String GRID_TOOLBAR_DOWNLOAD_TOOLTIP = "grid.toolbar.download.tooltip";
    public static final String GRID_TOOLBAR_CLONE_TOOLTIP = "grid.toolbar.clone.tooltip";
    public static final String RIBBON_CREATESITE_TITLE = "ribbon.createsite.title";
    public static final String RIBBON_NEWFOLDER_TITLE = "ribbon.newfolder.title";
    public static final String GRID_TOOLBAR_UPLOAD_TITLE = "grid.toolbar.upload.title";
    public static final String JOB_CONTENTS_WINDOW_TITLE = "job.contents.window.title";
    public static final String FILTER_PANEL_WARN_CLEAR_PANEL_TEXT = "filter.panel.warn.clear.panel.text";
    public static final String PROPERTIES_PUBLISHING_APPROVAL = "properties.publishing.approval";
    public static final String DRAWER_QUICKACTION_PANEL_TITLE = "drawer.quickaction.panel.title";
    public static final String PREFERENCES_TRANSLATION_OPENPANEL_TEXT = "preferences.translation.openpanel.text";
    public static final String RIBBON_SITEINFO_TITLE = "ribbon.siteinfo.title";
    public static final String PREFERENCES_PAGESIZE_LABEL = "preferences.pagesize.label";
    public static final String WELCOME = "welcome";
    /**
     * The single-category delete confirmation uses .single.category.2 and .single.category.1, with
     * PREFERENCES_TRANSLATION_PANEL_SELECTED declared between them.
     */
    public static final String HANDLER_DELETE_CONFIRM_TEXT_SINGLE_CATEGORY_2 = "handler.delete.confirm.text.single.category.2";
    public static final String PREFERENCES_TRANSLATION_PANEL_SELECTED = "preferences.translation.panel.selected";
    public static final String HANDLER_DELETE_CONFIRM_TEXT_SINGLE_CATEGORY_1 = "handler.delete.confirm.text.single.category.1";
    public static final String GRID_TOOLBAR_CATEGORYMENU_ADD_TOOLTIP = "grid.toolbar.categorymenu.add.tooltip";
    public static final String FACET_SYSTEM_ATTR_STATICFILE_SIZE_OPTION_EQUALTO_LABEL = "facet.system.attr.staticfile.size.option.equalto.label";
    public static final String DRAWER_SITE_INFO_BUTTON_PUBLISHED = "drawer.site.info.button.published";
    public static final String PROPERTIES_LOCATIONS_TITLE = "properties.locations.title";
    public static final String ERROR_ITEM_DELETED = "error.item.deleted";
    public static final String DRAWER_ARCHIVE_SEARCH_FORM_SERVERS_LABEL = "drawer.archive.search.form.servers.label";
    public static final String MESSAGE_ACTION_RESTORED = "message.action.restored";
    public static final String GRID_COLUMNS_LAST_PUBLISHED = "grid.columns.last.published";
    public static final String PICKER_SEARCH_LAST_30_DAYS_LABEL = "picker.search.last_30Days.label";
    public static final String GRID_TOOLBAR_CREATE_TITLE = "grid.toolbar.create.title";
    public static final String ROLEPICKER_GRID_DESCRIPTION_LABEL = "rolepicker.grid.description.label";
    public static final String SITE_DASHBOARD_PUB_EXPIRING = "site.dashboard.pub.expiring";
    public static final String TYPE_OBJECTTYPE = "type.objecttype";
    public static final String RIBBON_UPLOAD_DRAWER_TITLE = "ribbon.upload.drawer.title";
    public static final String SEARCH_TOOLS_ITEMS_ALL = "search.tools.items.all";
    public static final String FOLDER_DESCRIPTION = "folder.description";
    public static final String SATURDAY_SHORT = "saturday.short";
    public static final String SHARING_GROUP_BUTTON_ADD_LABEL = "sharing.group.button.add.label";
    public static final String WORKFLOW_DEFINITION_TREE_TITLE = "workflow.definition.tree.title";
    public static final String MESSAGE_SUCCESS_TARGET_MULTIPLE_ROOT = "message.success.target.multiple.root";
    public static final String PROPERTIES_URLS = "properties.urls";
    public static final String IMAGEEDITOR_DIMENSION_NOTSUPPORTED = "imageeditor.dimension.notsupported";
    public static final String PUBLISH_CHANNEL_ASSOCIATIONS_GRID_TITLE = "publish.channelAssociations.grid.title";
    public static final String GRID_TOOLBAR_TRANSLATION_BUTTON_PREFERENCES_TITLE = "grid.toolbar.translation.button.preferences.title";
    public static final String HANDLER_PUBLISH_CONFIRM_TITLE = "handler.publish.confirm.title";
    public static final String WIZARD_EFFECTS_TOOLBAR_UNDO_BUTTON = "wizard.effects.toolbar.undo.button";
    public static final String RIBBON_QUICKACTION_DESCRIPTION = "ribbon.quickaction.description";
    public static final String JOB_PUBLISHING_QUEUE_GRID_BUTTON_VIEW_CONTENT = "job.publishing.queue.grid.button.view.content";
    public static final String JOB_CONTENTS_GRID_COLUMN_HEADER_POSITION = "job.contents.grid.column.header.position";
    public static final String THURSDAY_LETTER = "thursday.letter";
    public static final String FOLDER_TREE_TITLE = "folder.tree.title";
    public static final String GRID_TOOLBAR_MEDIAMENU_TITLE = "grid.toolbar.mediamenu.title";
    public static final String VIEW_ARCHIVEITEM_ARCHIVEDON_LABEL = "view.archiveitem.archivedon.label";
    public static final String GRID_TOOLBAR_EFFECTS_TOOLTIP = "grid.toolbar.effects.tooltip";
    public static final String GRID_TOOLBAR_RELATOR_RELATORREORDER_TITLE = "grid.toolbar.relator.relatorreorder.title";
    public static final String AUGUST = "august";
    public static final String UPLOADER_SINGLE_STATICFILE_UPLOAD_TITLE = "uploader.single.staticfile.upload.title";
    public static final String MESSAGE_SUCCESS_TARGET_SINGLE = "message.success.target.single";
    public static final String MESSAGE_SUCCESS_SINGLE = "message.success.single";
    /**
     * The single-container delete confirmation uses .single.container.2 and .single.container.1,
     * three lines apart in the declarations.
     */
    public static final String HANDLER_DELETE_CONFIRM_TEXT_SINGLE_CONTAINER_2 = "handler.delete.confirm.text.single.container.2";
    public static final String RIBBON_NEWCONTENT_TITLE = "ribbon.newcontent.title";
    public static final String JOB_PUBLISHING_QUEUE_GRID_COLUMN_STATE_WFCOMPLETED = "job.publishing.queue.grid.column.state.wfcompleted";
    public static final String HANDLER_DELETE_CONFIRM_TEXT_SINGLE_CONTAINER_1 = "handler.delete.confirm.text.single.container.1";
    public static final String GRID_TOOLBAR_QUICKACTION_TOOLTIP = "grid.toolbar.quickaction.tooltip";
    public static final String FILTER_TOOLS_SAVEDFILTER_NAME_MISSING = "filter.tools.savedfilter.name.missing";
    public static final String GRID_FRIENDLYURLS_UNMANAGED = "grid.friendlyurls.unmanaged";
    public static final String PAGEBROWSER_SITE_FIND_ERROR = "pagebrowser.site.find.error";
    public static final String GRID_TOOLBAR_DECLINE_TOOLTIP = "grid.toolbar.decline.tooltip";
    public static final String FACET_DATE_BADRANGE_ERROR = "facet.date.badrange.error";
    public static final String GRID_FILTERS_LANGUAGE_EMPTYTITLE = "grid.filters.language.emptytitle";
    public static final String HANDLER_MOVE_TITLE = "handler.move.title";
    public static final String RELATOR_GRID_TITLE = "relator.grid.title";
    public static final String WORKSPACE_AUTHORIZATION_ERROR = "workspace.authorization.error";
    public static final String MESSAGE_SUCCESS_MULTIPLE = "message.success.multiple";
    public static final String DRAWER_ARCHIVE_SEARCH_FORM_BUTTON_SEARCH_LABEL = "drawer.archive.search.form.button.search.label";
    public static final String CHANNELORDER_ALERT_NONE = "channelorder.alert.none";
    public static final String GRID_TOOLBAR_CHANNELMENU_TOOLTIP = "grid.toolbar.channelmenu.tooltip";
    public static final String SHARING_GRID_ROLE_COLUMN_NAME_LABEL = "sharing.grid.role.column.name.label";
    public static final String FILTER_MASK_MSG_LINE_ONE = "filter.mask.msg.line.one";
    public static final String GRID_TOOLBAR_EDIT_TOOLTIP = "grid.toolbar.edit.tooltip";
    public static final String GRID_TOOLBAR_UNPUBLISH_TOOLTIP = "grid.toolbar.unpublish.tooltip";
    public static final String TREE_SITE_MENU_NEWCHANNEL = "tree.site.menu.newchannel";
    public static final String ACL_CAPABILITIES_PICKER_ITEMSELECTOR_HEADING_SELECTED = "acl.capabilities.picker.itemselector.heading.selected";
    public static final String DRAWER_SITE_INFO_PUBLISH_TITLE = "drawer.site.info.publish.title";
    public static final String GRID_TOOLBAR_RELATOR_RELATORADD_TOOLTIP = "grid.toolbar.relator.relatoradd.tooltip";
    public static final String GRID_COLUMNS_FILESIZE = "grid.columns.filesize";
    public static final String SHARING_GRID_ROLE_TITLE = "sharing.grid.role.title";
    public static final String GRID_TOOLBAR_SHORTCUT_TITLE = "grid.toolbar.shortcut.title";
    public static final String GRID_TOOLBAR_FINISH_TITLE = "grid.toolbar.finish.title";
    public static final String WEDNESDAY_SHORT = "wednesday.short";
    public static final String SITE_RIBBON_MYPAGE_DESCRIPTION = "site.ribbon.mypage.description";
    public static final String PICKER_ITEM_SELECT = "picker.item.select";
    public static final String MARCH_SHORT = "march.short";
    public static final String MONDAY = "monday";
    public static final String TYPE_WORKFLOWPROCESS = "type.workflowprocess";
    public static final String FILTER_PANEL_WARN_CLEAR_TITLE = "filter.panel.warn.clear.title";
    public static final String HANDLER_DELETE_CONFIRM_TITLE = "handler.delete.confirm.title";
    public static final String HANDLER_DELETE_CONFIRM_TEXT_SINGLE_SEGMENT_2 = "handler.delete.confirm.text.single.segment.2";
    public static final String FLASH_NOTINSTALLED = "flash.notinstalled";
    public static final String SITE_RIBBON_CREATE_DD_QUICKACTIONS = "site.ribbon.create.dd.quickactions";
    public static final String FILTER_PANEL_BUTTON_SHOWITEMS_LABEL = "filter.panel.button.showitems.label";
    public static final String LOGIN_CANCEL = "login.cancel";
    public static final String DRAWER_ARCHIVE_SEARCH_FORM_DATE_LABEL = "drawer.archive.search.form.date.label";
    public static final String JOB_ESCALATION_WINDOW_COMPLETE_TEXT = "job.escalation.window.complete.text";
    /**
     * The language grid has language.grid.title and language.grid.column.name, separate from
     * grid.columns.language under the general column keys.
     */
    public static final String LANGUAGE_GRID_COLUMN_NAME = "language.grid.column.name";
    public static final String QUICKACTION_PICKER_CTD_TITLE = "quickaction.picker.ctd.title";
    public static final String HANDLER_REMOVE_CONFIRM_TEXT_MULTIPLE = "handler.remove.confirm.text.multiple";
    public static final String HANDLER_APPROVE_CONFIRM_TITLE = "handler.approve.confirm.title";
    public static final String JUNE_SHORT = "june.short";
    public static final String SAVE_FILTER_NAME_LABEL = "save.filter.name.label";
    public static final String GRID_TOOLBAR_TRANSLATION_BUTTON_MODE_ON_TOOLTIP = "grid.toolbar.translation.button.mode.on.tooltip";
    public static final String VIEW_ARCHIVEITEM_COMPARETO_LABEL = "view.archiveitem.compareto.label";
    public static final String RIBBON_ARCHIVE_SEARCH_TITLE = "ribbon.archive.search.title";
    public static final String GRID_COLUMNS_STATE = "grid.columns.state";
    public static final String UPLOADER_FILE_SETTINGS_LABEL = "uploader.file.settings.label";
    public static final String FILTER_PANEL_TITLE = "filter.panel.title";
    public static final String UPLOADER_STATICFILE_UPLOAD_TITLE = "uploader.staticfile.upload.title";
    public static final String GRID_COLUMNS_JOBNAME = "grid.columns.jobname";
    public static final String TYPE_USER = "type.user";
    public static final String SAVE_FILTER_MSG_LABEL = "save.filter.msg.label";
    public static final String PROPERTIES_PUBLISHING_NEVER = "properties.publishing.never";
    public static final String PROPERTIES_REFRESH = "properties.refresh";
    public static final String GRID_TOOLBAR_CHANNELMENU_REMOVE_TITLE = "grid.toolbar.channelmenu.remove.title";
    public static final String SEARCH_GRID_TITLE = "search.grid.title";
    public static final String OPENTEXT_TITLE = "opentext.title";
    /**
     * The facet checkbox has selected and unselected label keys; facet.noselection.label is a
     * separate key outside the checkbox prefix.
     */
    public static final String FACET_CHECKBOX_SELECTED_LABEL = "facet.checkbox.selected.label";
    public static final String PICKER_COUNT_SINGLE = "picker.count.single";
    public static final String RIBBON_SAVEDSEARCH_INCONTEXT_DELETE = "ribbon.savedsearch.incontext.delete";
    public static final String PREFERENCES_SETTINGS_VIEW_TITLE = "preferences.settings.view.title";
    public static final String GRID_TOOLBAR_ASSOCIATE_TITLE = "grid.toolbar.associate.title";
    public static final String FACET_DATE_END_LABEL = "facet.date.end.label";
    public static final String DRAWER_SITE_INFO_TOOLBAR_ADVANCED_UNPUBLISH = "drawer.site.info.toolbar.advanced.unpublish";
    public static final String DRAWER_SHORTCUT_EMPTY = "drawer.shortcut.empty";
    public static final String MESSAGE_SUCCESS_IMAGEEFFECTS = "message.success.imageeffects";
    public static final String RIBBON_QUICKACTION_TITLE = "ribbon.quickaction.title";
    public static final String GRID_COLUMNS_SCHEDULED_UNPUBLISH = "grid.columns.scheduled.unpublish";
    public static final String JOB_PUBLISHING_QUEUE_GRID_COLUMN_HEADER_CREATED = "job.publishing.queue.grid.column.header.created";
    public static final String HANDLER_APPROVE_CATEGORY_CONFIRM_TEXT_MULTIPLE = "handler.approve.category.confirm.text.multiple";
    public static final String JOB_CONTENTS_GRID_DESC = "job.contents.grid.desc";
    public static final String GRID_TOOLBAR_PUBLISH_TITLE = "grid.toolbar.publish.title";
    /**
     * The literal is picker.search.last_90Days.label, matching the 7- and 30-day picker keys in
     * shape, while the picker's last-year key uses plain dots.
     */
    public static final String PICKER_SEARCH_LAST_90_DAYS_LABEL = "picker.search.last_90Days.label";
    public static final String GRID_TOOLBAR_APPROVE_TASK_TOOLTIP = "grid.toolbar.approve.task.tooltip";
    public static final String PROPERTIES_HISTORY_LASTMODIFIEDBY = "properties.history.lastmodifiedby";
    /**
     * The literal grid.columns.channelAssociations keeps a capital A.
     * GRID_COLUMNS_SITEASSOCIATIONS maps to the all-lowercase grid.columns.siteassociations, so
     * the two association columns differ in case as well as in word.
     */
    public static final String GRID_COLUMNS_CHANNEL_ASSOCIATIONS = "grid.columns.channelAssociations";
    public static final String SATURDAY = "saturday";
    public static final String MESSAGE_ACTION_UNLOCKED = "message.action.unlocked";
    public static final String PUBLISH_CHANNEL_ASSOCIATIONS_GRID_CANCEL_LABEL = "publish.channelAssociations.grid.cancel.label";
    public static final String GRID_PAGINATION_RESULTS_NONE = "grid.pagination.results.none";
    public static final String GRID_HEADER_MENU_CLEARFILTERS_TITLE = "grid.header.menu.clearfilters.title";
    public static final String HANDLER_CATEGORY_DISSOCIATE_CONFIRM_TITLE = "handler.category.dissociate.confirm.title";
    public static final String PREFERENCES_TRANSLATION_PANEL_LANGUAGESETTINGS_HEADER = "preferences.translation.panel.languagesettings.header";
    public static final String GRID_TOOLBAR_MODE_THUMBS_TOOLTIP = "grid.toolbar.mode.thumbs.tooltip";
    public static final String FACET_SYSTEM_ATTR_STATICFILE_SIZE_OPTION_INBETWEEN_LABEL = "facet.system.attr.staticfile.size.option.inbetween.label";
    public static final String GRID_COLUMNS_ARCHIVEDATE = "grid.columns.archivedate";
    public static final String USER_NOT_AUTHORIZED = "user.not.authorized";
    public static final String PREFERENCES_TRANSLATION_PANEL_TRANSLATIONSETTINGS_RADIO_INCLUDE = "preferences.translation.panel.translationsettings.radio.include";
    public static final String ARCHIVE_CONTENTTYPE_OPTION_ALLCONTENT_LABEL = "archive.contenttype.option.allcontent.label";
    public static final String GRID_TOOLBAR_UPLOAD_TOOLTIP = "grid.toolbar.upload.tooltip";
    public static final String SWITCHER_SITE_ALL_NAME = "switcher.site.all.name";
    public static final String PICKER_BUTTON_CANCEL_LABEL = "picker.button.cancel.label";
    public static final String TYPE_QUICKACTION = "type.quickaction";
    public static final String CONFIRM_REMOVE = "confirm.remove";
    public static final String ERROR_INVALID_DATE_BLANK = "error.invalid.date.blank";
    public static final String ERROR = "error";
    public static final String RIBBON_SHORTCUT_DESCRIPTION = "ribbon.shortcut.description";
    public static final String EXTERNALCONTENT_GRID_TITLE = "externalcontent.grid.title";
    public static final String PROPERTIES_PUBLISHING_INCOMPLETE = "properties.publishing.incomplete";
    public static final String MONDAY_SHORT = "monday.short";
    public static final String SITE_RIBBON_VIEW_DESCRIPTION = "site.ribbon.view.description";
    public static final String DRAWER_SITE_INFO_TOOLBAR_PUBLISH_TOOLTIP = "drawer.site.info.toolbar.publish.tooltip";
    public static final String DRAWER_ARCHIVE_SEARCH_FORM_KEYWORD_LABEL = "drawer.archive.search.form.keyword.label";
    public static final String UPLOADER_SETDEFAULT_BUTTON = "uploader.setdefault.button";
    public static final String JOB_PUBLISHING_QUEUE_PANEL_TITLE = "job.publishing.queue.panel.title";
    public static final String GRID_TOOLBAR_RELATOR_RELATORREMOVE_TOOLTIP = "grid.toolbar.relator.relatorremove.tooltip";
    public static final String USERPICKER_BUTTON_CANCEL_LABEL = "userpicker.button.cancel.label";
    public static final String RIBBON_WELCOME_TITLE = "ribbon.welcome.title";
    public static final String GRID_TOOLBAR_FINISH_TOOLTIP = "grid.toolbar.finish.tooltip";
    public static final String GRID_TOOLBAR_CACHINGSUMMARY_TITLE = "grid.toolbar.cachingsummary.title";
    public static final String JOB_PUBLISHING_QUEUE_GRID_COLUMN_STATE_WFCANCELLED = "job.publishing.queue.grid.column.state.wfcancelled";
    public static final String USERPICKER_BUTTON_OK_LABEL = "userpicker.button.ok.label";
    public static final String ARCHIVE_ERROR_EMPTY_RENDITION_NAME = "archive.error.empty.rendition.name";
    public static final String PREFERENCES_PAGESIZE_TITLE = "preferences.pagesize.title";
    public static final String CATEGORY_NAME = "category.name";
    public static final String GRID_TOOLBAR_EFFECTS_TITLE = "grid.toolbar.effects.title";
    public static final String PROPERTIES_HISTORY_CREATEDBY = "properties.history.createdby";
    public static final String FACET_SYSTEM_ATTR_CMSOBJECTNAME_TITLE = "facet.system.attr.cmsobjectname.title";
    /**
     * Together with PM, one of the two single-word time-of-day keys, am and pm.
     */
    public static final String AM = "am";
    public static final String HANDLER_DELETE_CONFIRM_TEXT_VERSION = "handler.delete.confirm.text.version";
    public static final String FACET_BUTTON_SELECT_LABEL = "facet.button.select.label";
    public static final String DRAWER_SITE_INFO_TOOLBAR_SETTINGS = "drawer.site.info.toolbar.settings";
    public static final String FILTER_PANEL_BUTTON_SAVE_FILTER_LABEL = "filter.panel.button.save.filter.label";
    public static final String JOB_PUBLISHING_QUEUE_SELECT_LABEL = "job.publishing.queue.select.label";
    public static final String SAVE_FILTER_INCONTEXT_SHARE = "save.filter.incontext.share";
    public static final String GRID_TOOLBAR_FURL_TOOLTIP = "grid.toolbar.furl.tooltip";
    public static final String JOB_PUBLISHING_QUEUE_GRID_COLUMN_HEADER_TYPE = "job.publishing.queue.grid.column.header.type";
    public static final String DOWNLOAD_DIALOG_HEADER_TITLE = "download.dialog.header.title";
    public static final String GRID_TOOLBAR_START_WORKFLOW_TOOLTIP = "grid.toolbar.start.workflow.tooltip";
    public static final String SWITCHER_CONTENT_ALL_NAME = "switcher.content.all.name";
    public static final String FACET_DATE_OPTION_LAST_90_DAYS_LABEL = "facet.date.option.last_90Days.label";
    public static final String LANGUAGE_GRID_TITLE = "language.grid.title";
    public static final String FACET_DATE_OPTION_YESTERDAY_LABEL = "facet.date.option.yesterday.label";
    public static final String SEARCH_TOOLS_ITEMS_HEADER = "search.tools.items.header";
    public static final String PROPERTIES_LOCATIONS_FOLDER = "properties.locations.folder";
    public static final String IMAGEEDITOR_TOOLTIP_HELP = "imageeditor.tooltip.help";
    public static final String ARCHIVE_DATE_OPTION_SPECIFIC_DATE_LABEL = "archive.date.option.specific.date.label";
    /**
     * job.contents.select.stage is a separate key from the select options nostage and unfiltered
     * under job.contents.select.option.
     */
    public static final String JOB_CONTENTS_SELECT_STAGE = "job.contents.select.stage";
    public static final String SHARING_TOOLTIP = "sharing.tooltip";
    public static final String PAGEBROWSER_SITE_NONE_ERROR = "pagebrowser.site.none.error";
    public static final String MARCH = "march";
    public static final String RIBBON_SITEINFO_DESCRIPTION = "ribbon.siteinfo.description";
    public static final String TUESDAY = "tuesday";
    public static final String FACET_DATE_START_LABEL = "facet.date.start.label";
    public static final String VERSION_COMPARE_VIEW_LABEL = "version.compare.view.label";
    public static final String TYPE_CATEGORY = "type.category";
    public static final String SITE_RIBBON_CREATE_DD_OTHER = "site.ribbon.create.dd.other";
    public static final String VIEW_ARCHIVEITEM_PUBLISHER_LABEL = "view.archiveitem.publisher.label";
    public static final String GRID_TOOLBAR_MOREMENU_TOOLTIP = "grid.toolbar.moremenu.tooltip";
    public static final String USERPICKER_BUTTON_LNAME_LABEL = "userpicker.button.lname.label";
    public static final String MYPAGE_WELCOME_BROWSE_CONTENT_BUTTON_TITLE = "mypage.welcome.browse.content.button.title";
    public static final String PROPERTIES_CONTENTTYPES = "properties.contenttypes";
    public static final String MESSAGE_ACTION_CHANNELREORDER = "message.action.channelreorder";
    /**
     * The last declared key; the keys array below ends with this constant too.
     */
    public static final String JOB_PUBLISHING_QUEUE_SELECT_OPTION_ALL_SITES = "job.publishing.queue.select.option.all.sites";

    /**
     * Holds the same text as this class's fully qualified name. Being a literal, it does not
     * follow the class if the class is renamed or moved to another package, so a rename needs this
     * string edited by hand.
     */
    public static final String BASE_NAME = "com.garderen.ui.vcm.l10n.WorkspaceResource";

    /**
     * Collects the key constants into one array; each element holds its constant's value. A
     * constant is in this array only if it is named in the initializer, so a new key needs both a
     * declaration above and a line here, and removing a declaration without removing its entry is
     * a compile error.
     */
    public static final String[] keys = {
        FACET_SYSTEM_ATTR_DATE_TITLE,
        GRID_TOOLBAR_MODE_THUMBS_TITLE,
        FACET_DATE_VALUE_EMPTY_OR_INVALID_ERROR,
        MESSAGE_ACTION_UNPUBLISHED,
        GRID_COLUMNS_LANGUAGE,
        GRID_TOOLBAR_RELATOR_RELATORREMOVE_TITLE,
        VIEW_ARCHIVE_SECONDARY_EDITION,
        ACL_CAPABILITIES_PICKER_ITEMSELECTOR_ACTION_DENIED,
        SHARING_ROLEPICKER_TEASER,
        TYPE_WORKFLOWTASKNOTE,
        GRID_TOOLBAR_CATEGORYMENU_TOOLTIP,
        DECEMBER,
        PICKER_SEARCH_END_DATE_LABEL,
        PREFERENCES_TRANSLATION_PANEL_HELPTEXT,
        HANDLER_DELETE_CONFIRM_TEXT_SHORTCUT_OTHER,
        PROPERTIES_ADVANCED_ACL_SETTINGS_USER_GRID_TITLE,
        GRID_TOOLBAR_CREATEGROUP_TOOLTIP,
        PUBLISH_ERROR_EMPTY_CHANNEL_ASSOCIATIONS,
        GRID_TOOLBAR_SHORTCUT_TOOLTIP,
        TUESDAY_LETTER,
        FACET_SYSTEM_ATTR_STATICFILE_SIZE_VALUE_BADRANGE_ERROR,
        GRID_TOOLBAR_MOVE_TITLE,
        JOB_CONTENTS_NAME_LABEL,
        GRID_TOOLBAR_START_WORKFLOW_TITLE,
        FACET_BUTTON_CLEAR_LABEL,
        JOB_CONTENTS_GRID_COLUMN_HEADER_ID,
        SEARCH_DESCRIPTION,
        GRID_TOOLBAR_MODE_TOOLTIP,
        GRID_COLUMNS_CUSTOMURL,
        PROPERTIES_STATUS_UNAPPROVED,
        HANDLER_DELETE_CONFIRM_TEXT_QUICKACTION,
        TASK_MINE,
        ERROR_COMPARE_VERSIONS_IDENTICAL2,
        FACET_SYSTEM_ATTR_STATICFILE_SIZE_TITLE,
        ERROR_COMPARE_VERSIONS_IDENTICAL1,
        ROLEPICKER_GRID_ROLE_LABEL,
        PREFERENCES_TRANSLATION_PANEL_TRANSLATIONSETTINGS_SELECTED_TEXT,
        ACL_CAPABILITIES_PICKER_TYPE_TITLE_USER,
        WORKFLOW_DEFINITION_ROOT_NAME,
        PREFERENCES_TRANSLATION_PANEL_TRANSLATIONSETTINGS_HEADER,
        PROPERTIES_PUBLISHING_UNKNOWN,
        FEBRUARY_SHORT,
        GRID_TOOLBAR_ADVANCED_PUBLISH_TOOLTIP,
        SEARCH_TOOLS_ITEMS_IMAGES,
        GRID_TOOLBAR_EXPORT_TITLE,
        DRAWER_SITE_INFO_BUTTON_TODAY,
        PICKER_SEARCH_LAST_YEAR_LABEL,
        HANDLER_ASSOCIATE_TYPE_TITLE,
        SITE_DASHBOARD_LASTMODIFIED,
        THURSDAY_SHORT,
        ERROR_CLONE_ROOT_CHANNEL,
        WIDGET_MAPPING_ATTRIBUTE_NOTEXIST,
        DRAWER_SITE_INFO_TOOLBAR_UNPUBLISH,
        HANDLER_UNPUBLISH_CONFIRM_TEXT_SINGLE_2,
        HANDLER_UNPUBLISH_CONFIRM_TEXT_SINGLE_1,
        RIBBON_SAVEDSEARCH_INCONTEXT_EDIT,
        DRAWER_CONTENT_BUTTON_FILE_LABEL,
        TASK_OTHER,
        GRID_TOOLBAR_MOREMENU_TITLE,
        GRID_TOOLBAR_ADVANCED_UNPUBLISH_TITLE,
        SHARING_GROUP_BUTTON_REMOVE_LABEL,
        GRID_FILTERS_LANGUAGE_MENUTITLE,
        CHANNELORDER_ALERT_ONE,
        GRID_TOOLBAR_RELATOR_RELATORREORDER_TOOLTIP,
        TASK_GRID_DETAIL_BUTTON_ADD,
        PICKER_BUTTON_BROWSE_LABEL,
        PROPERTIES_BREADCRUMB_TITLE,
        SHARING_GRID_GROUP_COLUMN_NAME_LABEL,
        SHARING_TITLE,
        DRAWER_SITE_INFO_TOOLBAR_LOCK,
        RIBBON_SITEMAP_TITLE,
        DOWNLOAD_DIALOG_MESSAGE,
        PAGEBROWSER_BUTTON_EDITLINK_LABEL,
        RIBBON_QUICKACTION_INCONTEXT_DELETE,
        TREE_FOLDER_MENU_DELETEFOLDER,
        PICKER_SITE_GROUP_NAME,
        SAVE_FILTER_MSG_TITLE,
        GRID_FILTERS_ONLY_MASTER,
        SAVE_FILTER_CHANGES_ERROR_MSG,
        PROPERTIES_BREADCRUMB_SEPARATOR,
        HANDLER_SEARCH_MESSAGE_SINGLE,
        GRID_TOOLBAR_MODE_LIST_TOOLTIP,
        PROPERTIES_PUBLISHING_SCHEDULED_PUBLISH,
        GRID_TOOLBAR_RELATOR_RELATORFIND_TITLE,
        ARCHIVE_DESCRIPTION,
        CHANNEL_NAME,
        CHANNEL_GRID_TITLE,
        JOB_PUBLISHING_QUEUE_WINDOW_TITLE,
        FACET_STATUS_OPTION_UNAPPROVED_LABEL,
        SAVECHANGES,
        TASK_GRID_DETAIL_BUTTON_ADDNOTE,
        VIEW_CONTENTITEM_VERSION_DEFAULTNUMBER,
        HANDLER_CATEGORY_DISSOCIATE_CONFIRM_TEXT,
        DRAWER_SITE_INFO_TOOLBAR_JOB_PUBLISHING_QUEUE_TOOLTIP,
        HANDLER_PUBLISH_CONFIRM_TEXT_MULTIPLE_2,
        SITE_DASHBOARD_TITLE,
        HANDLER_PUBLISH_CONFIRM_TEXT_MULTIPLE_1,
        PICKER_BUTTON_OK_LABEL,
        NOVEMBER_SHORT,
        SITE_RIBBON_CREATE_DD_CHANNEL,
        MESSAGE_ACTION_RESUBMITTED,
        DRAWER_SITE_INFO_TOOLBAR_MORE_TOOLTIP,
        GRID_TOOLBAR_CLONE_TITLE,
        MESSAGE_ACTION_CREATED,
        PICKER_SEARCH_LAST_7_DAYS_LABEL,
        JOB_PUBLISHING_QUEUE_GRID_BUTTON_ESCALATE_TOOLTIP,
        TYPE_CONTENTTYPE,
        USERPICKER_BUTTON_UNAME_LABEL,
        GRID_LANGUAGE_NOT_DEFINED,
        VIEW_CONTENTITEM_VERSION_MODIFIER_LABEL,
        GROUPPICKER_BUTTON_KEYWORD_LABEL,
        EXTERNALCONTENT_TREE_TITLE,
        GRID_COLUMNS_NAME,
        GRID_TOOLBAR_SETLANGUAGE_TOOLTIP,
        GRID_FRIENDLYURLS_MANAGED,
        PICKER_SEARCH_START_DATE_LABEL,
        GRID_PAGINATION_AFTERPAGETEXT,
        FILTER_PANEL_BUTTON_FILTER_LABEL,
        ERROR_VIEW_ARCHIVE_EDITION,
        MYPAGE_WELCOME_TITLE,
        FACET_BUTTON_SELECT_TOOLTIP,
        DRAWER_SITE_INFO_PANEL_TITLE,
        UPLOADER_USEDEFAULT_BUTTON_TOOLTIP,
        JANUARY_SHORT,
        YES,
        GRID_PAGINATION_RESULTS_DISPLAY_FILTERED_TOOLTIP,
        GRID_TOOLBAR_SETLANGUAGE_TITLE,
        VIEW_CONTENTITEM_VERSION_CURRENT_OPTION_LABEL_TXT,
        GRID_TOOLBAR_DELETE_TITLE,
        JOB_PUBLISHING_QUEUE_GRID_COLUMN_STATE_INPROCESS,
        ERROR_ARCHIVE_EDITIONS_IDENTICAL,
        DRAWER_CONTENT_BUTTON_FILE_DESCRIPTION,
        HANDLER_REMOVE_CONFIRM_TITLE,
        JOB_PUBLISHING_QUEUE_GRID_COLUMN_STATE_INITIALIZED,
        TOOL_SHOW_FAILURE,
        GRID_TOOLBAR_QUICKACTION_TITLE,
        PROPERTIES_EDIT,
        GRID_TOOLBAR_TRANSLATE_TOOLTIP,
        DRAWER_ARCHIVE_SEARCH_FORM_PUBLISHEDBY_LABEL,
        GROUPPICKER_BUTTON_SEARCH_LABEL,
        ERROR_ARCHIVE_EDITIONS_IDENTICAL_ANNEX,
        GRID_TOOLBAR_RELATOR_RELATORREORDER_ACTIVE_TITLE,
        MESSAGE_SUCCESS_VERSION_MULTIPLE,
        HANDLER_PAGEBROWSER_CHANNEL_NOT_ALLOWED,
        UPLOADER_GRID_FOLDER_EMPTY_TEXT,
        UPLOADER_GRID_AUTO_CLOSE_LABEL,
        HELP_NAME,
        LOGOUT_DESCRIPTION,
        DRAWER_SITE_INFO_TOOLBAR_CACHING_SUMMARY_TOOLTIP,
        SEPTEMBER_SHORT,
        SATURDAY_LETTER,
        RIBBON_SHORTCUT_TITLE,
        VIEW_CONTENTITEM_VERSION_LASTMODIFIED_LABEL,
        HANDLER_MOVE_MESSAGE_MULTIPLE,
        PROPERTIES_DESCRIPTION_TITLE,
        GRID_TOOLBAR_MODE_LIST_TITLE,
        HANDLER_ASSOCIATE_CONFIRM_TITLE,
        ACL_CAPABILITIES_PICKER_ALLOW_ITEMSELECTOR_TITLE,
        HELP_DESCRIPTION,
        FEBRUARY,
        DRAWER_SITE_INFO_TOOLBAR_UNPUBLISH_TOOLTIP,
        ERROR_COMPARE_ARCHIVE_EDITION_UNPUBLISHED_ANNEX,
        VIEW_COMPAREARCHIVETITEM_CLOSE_BUTTON_TITLE,
        FILTER_PANEL_USERATTR_TITLE,
        JOB_CONTENTS_GRID_COLUMN_HEADER_TYPE,
        DRAWER_SITE_INFO_TOOLBAR_JOB_PUBLISHING_QUEUE,
        VIEW_ARCHIVEITEM_VARIANTS_NAMES_LABEL,
        HANDLER_PUBLISH_CONFIRM_TEXT_SINGLE_2,
        ARCHIVE_INVALID_DATE_ERROR,
        GRID_TOOLBAR_MEDIAMENU_TOOLTIP,
        HANDLER_PUBLISH_CONFIRM_TEXT_SINGLE_1,
        TYPE_MYPAGEACTION,
        SITE_DASHBOARD_PUB_RECENT,
        PROPERTIES_TITLE,
        DRAWER_QUICKACTION_EMPTY,
        PICKER_SEARCH_GRID_TITLE,
        GRID_TOOLBAR_CATEGORYMENU_TITLE,
        ACL_CAPABILITIES_PICKER_TYPE_TITLE_GROUP,
        MYPAGE_WELCOME_DESC,
        GRID_COLUMNS_PROCESS,
        FILTER_PANEL_BUTTON_CLEARFILTERS_LABEL,
        TREE_CATEGORY_MENU_NEWCATEGORY,
        PROPERTIES_STATUS_UNLOCKED,
        GRID_COLUMNS_CREATOR,
        RIBBON_NEWCONTENT_DESCRIPTION_DISABLED_TYPE,
        DRAWER_SITE_INFO_TOOLBAR_PUBLISHING_TOOLTIP,
        RIBBON_NEWFOLDER_DESCRIPTION,
        PROPERTIES_HISTORY_TITLE,
        USERPICKER_WINDOW_TITLE,
        TREE_HIERARCHY_MENU_EDITCHANNEL,
        TASK_GRID_DETAIL_NOTES,
        PROPERTIES_MENU_UNPUBLISH,
        HANDLER_CATEGORY_ASSOCIATE_TITLE,
        JOB_CONTENTS_SELECT_OPTION_NOSTAGE,
        PICKER_TYPES_SELECT_TYPE_TEXT,
        RIBBON_UPLOAD_DRAWER_DND_TITLE,
        SWITCHER_SITE_RECENT_NAME,
        PREFERENCES_PAGESIZE_100,
        RIBBON_SAVEDSEARCH_INCONTEXT_SHARE,
        FACET_SYSTEM_ATTR_STATICFILE_SIZE_KB_LABEL,
        GRID_TOOLBAR_PROPERTIES_TITLE,
        SAVE_FILTER_INCONTEXT_DELETE,
        CONTENT_ROOT_NAME,
        HANDLER_ASSOCIATE_MESSAGE_SINGLE,
        SHARING_BUTTON_OK_LABEL,
        RIBBON_SEARCH_QUICKSEARCH_EMPTY_TEXT,
        PROPERTIES_ADVANCED_ACL_SETTINGS_ADDUSERS_LABEL,
        FACET_SYSTEM_ATTR_STATUS_TITLE,
        PREFERENCES_LOCALE_TITLE,
        MESSAGE_ACTION_SETLANGUAGE_MULTIPLE,
        GROUPPICKER_BUTTON_OK_LABEL,
        HANDLER_DELETE_CONFIRM_TEXT_SHORTCUT_WEBPAGE,
        HANDLER_DELETE_CONFIRM_TEXT_MULTIPLE_SEGMENT_2,
        PAGEBROWSER_TITLE,
        TYPE_WORKFLOWTASK,
        PREFERENCES_LOCALE_DESCRIPTION,
        GRID_TOOLBAR_APPROVE_TOOLTIP,
        GRID_TOOLBAR_CATEGORYMENU_ADD_TITLE,
        JOB_PUBLISHING_QUEUE_GRID_COLUMN_HEADER_REQUESTOR,
        GRID_TOOLBAR_DECLINE_TITLE,
        DRAWER_SHORTCUT_PANEL_TITLE,
        GRID_TOOLBAR_VIEW_TOOLTIP,
        GRID_TOOLBAR_REMOVE_TOOLTIP,
        GRID_TOOLTIP_DOUBLE_CLICK_BROWSE,
        FACET_NOSELECTION_LABEL,
        CHANNELREORDER_GRID_DRAG_TEXT,
        ACL_CAPABILITIES_PICKER_ITEMSELECTOR_ACTION_GRANTED,
        JUNE,
        GRID_TOOLBAR_TRANSLATION_BUTTON_MODE_OFF,
        RIBBON_SHORTCUT_INCONTEXT_SHARE,
        GROUPPICKER_GRID_GROUP_LABEL,
        RIBBON_NEWCHANNEL_TITLE,
        TREE_CATEGORY_MENU_DELETECATEGORY,
        SITE_DASHBOARD_PUB_ERRORS,
        PREFERENCES_TRANSLATION_PANEL_NOTSELECTED,
        ARCHIVE_CUSTOM_RENDITION_COMPARE_ERROR,
        GRID_TOOLTIP_SINGLE_CLICK,
        PROPERTIES_STATUS_TITLE,
        TYPE_STATICFILE,
        DRAWER_SITE_INFO_TOOLBAR_WORKFLOW_TOOLTIP,
        GRID_COLUMNS_APPROVAL,
        PICKER_DEFAULTPATH_ERROR,
        NOVEMBER,
        JULY,
        PROPERTIES_PUBLISHING_PUBLISHED,
        VIEW_ARCHIVESERVER_INSTANCE_NAME_LABEL,
        MESSAGE_SUCCESS_SHORTCUT_WEBPAGE,
        UPLOADER_TOOLBAR_UPLOAD_BUTTON,
        RIBBON_SHORTCUT_INCONTEXT_DELETE,
        SAVE_FILTER_INCONTEXT_RENAME,
        RIBBON_SHARING_INCONTEXT_DISABLED,
        CHANNEL_TREE_TITLE,
        SITE_ROOT_NAME,
        MESSAGE_ACTION_APPROVED,
        RIBBON_WELCOME_DESCRIPTION,
        FILTER_PANEL_WARN_CLEAR_COLUMN_TEXT,
        RIBBON_SHORTCUT_INCONTEXT_EDIT,
        FOLDER_NAME,
        UPLOADER_SETDEFAULT_BUTTON_TOOLTIP,
        RIBBON_UPLOAD_DESCRIPTION,
        TASK_GRID_DETAIL_NOTEGRID_COLUMNS_DATE,
        TASK_GRID_TITLE,
        GRID_TOOLBAR_EXPORT_TOOLTIP,
        GROUPPICKER_WINDOW_TITLE,
        MESSAGE_ACTION_LOCKED,
        GRID_TOOLBAR_TRANSLATE_TITLE,
        GRID_TOOLBAR_CATEGORYMENU_REMOVE_TITLE,
        MESSAGE_SUCCESS_SHORTCUT_OTHER,
        GRID_TOOLBAR_UP_TOOLTIP,
        DOWNLOAD_DIALOG_BUTTON_CANCEL_TITLE,
        GRID_LANGUAGE_ADD_TOOLTIP,
        GRID_STATUS_APPROVED,
        PROPERTIES_STATUS_ACTIVE,
        APRIL_SHORT,
        MESSAGE_SUCCESS_VERSION_SINGLE,
        DRAWER_SITE_INFO_TOOLBAR_BULK_DELETE_TOOLTIP,
        SEPTEMBER,
        SAVE_FILTER_RENAME_MSG_LABEL,
        DRAWER_ARCHIVE_SEARCH_FORM_STARTDATE_LABEL,
        MESSAGE_ACTION_ASSOCIATED,
        GRID_TOOLBAR_ADVANCED_PUBLISH_TITLE,
        PREFERENCES_TRANSLATION_PANEL_TRANSLATIONSETTINGS_RADIO_SUBHEADER,
        GRID_TOOLBAR_TRANSLATION_BUTTON_MODE_OFF_TOOLTIP,
        FACET_DATE_OPTION_LAST_7_DAYS_LABEL,
        SEARCH_GRID_HEADER_BUTTON_REFINE_SEARCH,
        HANDLER_ASSOCIATE_CONFIRM_TEXT_MULTIPLE,
        RIBBON_CREATE_DESCRIPTION,
        FACET_SYSTEM_ATTR_STATICFILE_SIZE_VALUE_EMPTY_ERROR,
        JOB_PUBLISHING_QUEUE_GRID_COLUMN_HEADER_SITE,
        ARCHIVE_DATE_OPTION_ALL_LABEL,
        FILTER_TOOLS_SAVEDFILTER_NAME_ERROR,
        GRID_TOOLBAR_FURL_TITLE,
        MESSAGE_SUCCESS_VERSION,
        GRID_LANGUAGE_EDIT_TOOLTIP,
        FILTER_PANEL_BUTTON_CLEARALL_LABEL,
        DRAWER_TOOLTIP_HELP,
        TYPE_SEARCH,
        PREFERENCES_SETTINGS_ADVANCED_TITLE,
        MESSAGE_ACTION_UPDATED,
        GRID_TOOLBAR_ACCEPT_TOOLTIP,
        UPLOADER_FILE_UPLOADING_LABEL,
        PROPERTIES_PUBLISHING_UNPUBLISHED,
        GRID_TOOLBAR_ADVANCED_UNPUBLISH_TOOLTIP,
        HANDLER_DELETE_CONFIRM_TEXT_SINGLE_REFERENCES_2,
        HANDLER_DELETE_CONFIRM_TEXT_SINGLE_REFERENCES_1,
        FACET_SYSTEM_ATTR_SITE_TITLE,
        DECEMBER_SHORT,
        HANDLER_DELETE_CONFIRM_TEXT_SINGLE_SEGMENT_REFERENCES_2,
        DRAWER_SITE_INFO_TOOLBAR_SETTINGS_TOOLTIP,
        FRIDAY_LETTER,
        CATEGORY_RIBBON_CREATE_DD_CATEGORY,
        FOLDER_ROOT_NAME,
        PROPERTIES_PUBLISHING_UPDATING,
        ERROR_COMPARE_ARCHIVE_EDITION_UNPUBLISHED,
        GRID_PAGINATION_RESULTS_DISPLAY_FILTERED,
        PROPERTIES_STATUS_INACTIVE,
        PICKER_SEARCH_FORM_CREATEDON_LABEL,
        DRAWER_SITE_INFO_TOOLBAR_CLONE,
        PROPERTIES_MENU_APPROVE,
        CHANNELREORDER_GRID_COLUMN_NAME,
        GRID_TOOLBAR_TRANSLATION_BUTTON_GROUP_LABEL,
        GRID_TOOLBAR_RELATOR_RELATORFIND_ITEM_PREFIX_TITLE,
        SITE_RIBBON_MYPAGE_TITLE,
        GRID_ROWACTION_SHORTCUT_NAME,
        PREFERENCES_TRANSLATION_PANEL_TRANSLATIONSETTINGS_AVAILABLE_TEXT,
        ERROR_ARCHIVE_EDITIONS_VIEW_TITLE,
        HANDLER_DELETE_CONFIRM_TEXT_SINGLE_2,
        HANDLER_DELETE_CONFIRM_TEXT_SINGLE_1,
        TREE_MENU_REFRESH,
        DRAWER_SITE_INFO_BUTTON_EXPIRING,
        WIDGET_FILE_EFFECTS_TITLE,
        PREFERENCES_PAGESIZE_75,
        WORKSPACE_APPLICATION_ERROR,
        RIBBON_NEWCATEGORY_DESCRIPTION,
        IMAGEEDITOR_FORMAT_NOTSUPPORTED,
        EXTERNALCONTENT_TREE_ROOT_NAME,
        GROUPPICKER_BUTTON_CANCEL_LABEL,
        SITE_DASHBOARD_ADDFAV,
        TASK_GRID_DETAIL_ACTIONS,
        ACL_CAPABILITIES_PICKER_DENY_ITEMSELECTOR_TITLE,
        FRIDAY,
        PAGEBROWSER_BUTTON_LINK_LABEL,
        MESSAGE_ACTION_REMOVED,
        MESSAGE_ACTION_UNAPPROVED,
        ERROR_ARCHIVE_COMPAREITEM,
        TYPE_OBJECT,
        PROPERTIES_MENU_SEPARATOR,
        GRID_COLUMNS_SCHEDULED_PUBLISH,
        HANDLER_CONTENTTYPE_TITLE,
        GRID_COLUMNS_STARTDATE,
        MESSAGE_SUCCESS_TARGET_SINGLE_ROOT,
        DRAWER_SITE_INFO_TOOLBAR_MORE,
        TYPE_WORKFLOWDEFINITION,
        MESSAGE_SUCCESS_TARGET_MULTIPLE,
        WORKSPACE_CONSOLE_URL_ERROR,
        RIBBON_NEWCONTENT_DESCRIPTION_DISABLED_CONTENT,
        PREFERENCES_THEME_TITLE,
        RIBBON_NEWCONTENT_DESCRIPTION,
        GRID_STATUS_DEVELOPMENT,
        DRAWER_TOOLTIP_CLOSE,
        GRID_REFERENCE_REFERRING,
        JOB_PUBLISHING_QUEUE_GRID_COLUMN_AUTOPRUNE_TRUE,
        WIZARD_EFFECTS_TOOLBAR_SAVE_BUTTON,
        GRID_VIEW_THUMBNAIL_SORT_ORDERBY,
        WORKSPACE_CONTENT_URL_PATH_ERROR,
        GRID_TOOLBAR_ASSOCIATE_TOOLTIP,
        GRID_TOOLBAR_CHANNELMENU_ADD_TITLE,
        JOB_PUBLISHING_QUEUE_GRID_COLUMN_TYPE_UNPUBLISH,
        GRID_TOOLBAR_REMOVE_TITLE,
        DRAWER_CONTENT_BUTTON_FILE_DND_LABEL,
        PROPERTIES_STATUS_APPROVED,
        GRID_COLUMNS_OWNER,
        SITE_GRID_TITLE,
        HANDLER_MOVE_MESSAGE_SINGLE,
        GRID_TOOLBAR_APPROVE_TASK_TITLE,
        PREFERENCES_PAGESIZE_50,
        DRAWER_CONTENT_BUTTON_CREATE,
        RIBBON_NEWCHANNEL_DESCRIPTION,
        PREFERENCES_TRANSLATION_PANEL_TOOLTIP,
        DRAWER_CONTENT_PANEL_TITLE,
        WEDNESDAY,
        MESSAGE_ACTION_DECLINED,
        TYPE_MYPAGE,
        FRIDAY_SHORT,
        JOB_ESCALATION_WINDOW_TITLE,
        DRAWER_ARCHIVE_SEARCH_FORM_CONTENTTYPE_LABEL,
        OPENTEXT,
        OPENTEXT_WEB_SITE,
        MESSAGE_ACTION_ACCEPTED,
        GRID_TOOLBAR_DOWNLOAD_TITLE,
        GRID_COLUMNS_CREATED,
        UPLOADER_TOOLBAR_CONVERT_BUTTON,
        PUBLISH_CHANNEL_ASSOCIATIONS_GRID_OK_LABEL,
        GRID_TOOLBAR_CHANNELMENU_TITLE,
        GRID_TOOLBAR_RELATOR_RELATOREDIT_TITLE,
        SEARCH_GRID_HEADER_BUTTON_CLOSE_RESULTS,
        SEARCH_TOOLS_ITEMS_CONTENTITEM,
        GRID_TOOLBAR_TRANSLATION_BUTTON_VIEW_TOOLTIP,
        GRID_TOOLBAR_FAVORITES_TITLE,
        RIBBON_CREATE_TITLE,
        CONTENT_NAME_FULL,
        PROPERTIES_ADVANCED_ACL_SETTINGS_REMOVE_LABEL,
        PICKER_SEARCH_TODAY_LABEL,
        DRAWER_ARCHIVE_SEARCH_FORM_TIME_LABEL,
        VIEW_CONTENTITEM_VERSION_CREATOR_LABEL,
        SHARING_OPTION_ONWELCOME_LABEL,
        JOB_ESCALATION_WINDOW_PROGRESS_TEXT,
        JOB_PUBLISHING_QUEUE_GRID_BUTTON_ESCALATE,
        GRID_TOOLBAR_CREATE_TOOLTIP,
        PREFERENCES_TRANSLATION_PANEL_LANGUAGESETTINGS_TEXT,
        JOB_PUBLISHING_QUEUE_GRID_COLUMN_AUTOPRUNE_FALSE,
        PROPERTIES_ADVANCED_ACL_SETTINGS_CAPABILITIES_LABEL,
        PICKER_SEARCH_FORM_TITLE,
        JOB_PUBLISHING_QUEUE_GRID_BUTTON_REFRESH_TOOLTIP,
        MESSAGE_FAILURE_IMAGEEFFECTS,
        GRID_COLUMNS_DESCRIPTION,
        CATEGORY_GRID_TITLE,
        PROPERTIES_ADVANCED_ACL_SETTINGS_ADDGROUPS_LABEL,
        DRAWER_SITE_INFO_TOOLBAR_ADVANCED_PUBLISH_TOOLTIP,
        FACET_DATE_OPTION_LAST_YEAR_LABEL,
        DRAWER_FOLDER_PANEL_TITLE,
        DRAWER_ARCHIVE_SEARCH_FORM_ENDDTAE_LABEL,
        GRID_COLUMNS_MODIFIER,
        MESSAGE_ACTION_DISSOCIATED,
        TASK_GRID_DETAIL_NOTEGRID_COLUMNS_NOTE,
        DRAWER_SITE_INFO_TOOLBAR_APPROVE,
        FACET_SYSTEM_ATTR_CHANNEL_TITLE,
        RIBBON_NEWCONTENT_DESCRIPTION_DISABLED_CONTAINERS,
        ROLEPICKER_WINDOW_TITLE,
        GRID_FILTERS_ONLY_TRANSLATIONS,
        GRID_COLUMNS_MODIFIED,
        CATEGORY_RIBBON_CREATE_DD_CONTENTITEMS,
        PREFERENCES_SYSTEM_OBJECT_SETTINGS_DESCRIPTION,
        GRID_REFERENCE_REFERRED,
        MONDAY_LETTER,
        MESSAGE_FAILURE_UPLOAD,
        MESSAGE_ACTION_MOVED,
        RIBBON_ARCHIVE_SEARCH_DRAWER_TITLE,
        VIEW_ARCHIVEITEM_EDITION_FORMAT_LABEL,
        GRID_TOOLBAR_RELATOR_RELATOREDIT_TOOLTIP,
        APRIL,
        GRID_TOOLBAR_RELATOR_RELATORADD_TITLE,
        PROPERTIES_ADVANCED_ACL_SETTINGS_GRID_GROUP_TEASER,
        FACET_ANYDATE_LABEL,
        PICKER_SEARCH_FORM_CREATEDBY_LABEL,
        PREFERENCES_PAGESIZE_20,
        UPLOADER_GRID_FOLDER_VALIDATION_MSG,
        JOB_CONTENTS_SELECT_TOOLTIP_3,
        DRAWER_SITE_INFO_TOOLBAR_ADVANCED_UNPUBLISH_TOOLTIP,
        JOB_CONTENTS_SELECT_TOOLTIP_2,
        JOB_CONTENTS_SELECT_TOOLTIP_1,
        FOLDER_RIBBON_CREATE_DD_FOLDER,
        COPYRIGHT,
        FACET_SYSTEM_ATTR_STATICFILE_SIZE_FROM_AND_TO_VALUE_EMPTY_ERROR,
        EXTERNALCONTENT_PICKER_TITLE,
        SITE_DESCRIPTION,
        TYPE_SHORTCUT,
        HANDLER_REMOVE_CONFIRM_TEXT_SINGLE,
        UPLOADER_USEDEFAULT_BUTTON,
        PREFERENCES_DESCRIPTION,
        GRID_VIEW_THUMBNAIL_SORT_ASCENDING,
        GRID_COLUMNS_ARCHIVER,
        DRAWER_ARCHIVE_SEARCH_FORM_SPEC_DATE_LABEL,
        VERSION_COMPARE_COMPARETO_LABEL,
        GRID_TOOLBAR_UP_TITLE,
        PICKER_SEARCH_ALL_LABEL,
        DRAWER_SITE_INFO_TOOLBAR_CACHING_SUMMARY,
        PREFERENCES_PAGESIZE_10,
        HANDLER_ASSOCIATE_TITLE,
        PREFERENCES_SETTINGS_REGIONAL_TITLE,
        MESSAGE_FAILURE_DISSOCIATE_PUBLISHED,
        GRID_TOOLBAR_BULKDELETE_TOOLTIP,
        GRID_TOOLBAR_RELATOR_RELATORFIND_TOOLTIP,
        TYPE_WORKFLOWDEFINITIONFOLDER,
        CLOSE,
        RIBBON_SEARCH_TITLE,
        SWITCHER_NAME_COLUMN,
        MYPAGE_CONTENTTYPE_PICKER_SELECT_TITLE,
        HANDLER_DELETE_CONFIRM_TEXT_SINGLE_CHANNEL_2,
        HANDLER_DELETE_CONFIRM_TEXT_SINGLE_CHANNEL_1,
        MESSAGE_ACTION_UPLOAD,
        FLASH_INSTALLED_HERE,
        CATEGORY_DESCRIPTION,
        GRID_TOOLBAR_ADD_TOOLTIP,
        PAYLOAD_GRID_TITLE,
        SEARCH_TOOLS_SAVEDSEARCH_NAME_MISSING,
        PICKER_BUTTON_REMOVEALL_LABEL,
        PROPERTIES_NONE,
        RIBBON_ARCHIVE_SEARCH_DESCRIPTION,
        FACET_CHECKBOX_UNSELECTED_LABEL,
        DRAWER_SITE_INFO_BUTTON_RECENTLY_UPDATED,
        PAGEBROWSER_NO_PRESENTATION,
        CONTACT_US,
        SAVE_FILTER_RENAME_MSG_TITLE,
        VIEW_CONTENTITEM_VERSIONSELECT_LABEL,
        HANDLER_DELETE_CONFIRM_TEXT_MULTIPLE_VERSIONS,
        PREFERENCES_TIMEZONE_DESCRIPTION,
        MAY_SHORT,
        SITE_NAME,
        TASK_GRID_DETAIL_PAYLOAD,
        WIZARD_UPLOAD_TOOLBAR_UPLOAD_AUTOCLOSE,
        JOB_PUBLISHING_QUEUE_GRID_COLUMN_HEADER_NAME,
        SHARING_GRID_GROUP_TITLE,
        JOB_PUBLISHING_QUEUE_GRID_BUTTON_REFRESH,
        PROGRESSBAR_PERCENT_COMPLETED,
        TASK_DESCRIPTION,
        PROVIDER_NOT_FOUND,
        SEARCH_TOOLS_NAME,
        GRID_TOOLBAR_PUBLISH_TOOLTIP,
        GRID_TOOLBAR_CATEGORYMENU_REMOVE_TOOLTIP,
        FLASH_INSTALL_LOCATION,
        GRID_TOOLBAR_CHANNELMENU_REMOVE_TOOLTIP,
        FILTER_MASK_MSG_LINE_TWO,
        WORKFLOW_DEFINITION_NAME,
        DRAWER_SITE_INFO_TOOLBAR_APPROVE_TOOLTIP,
        JOB_PUBLISHING_QUEUE_GRID_COLUMN_HEADER_FORCED,
        TUESDAY_SHORT,
        HANDLER_PAGEBROWSER_ITEM_NOT_ALLOWED,
        JOB_ESCALATION_WINDOW_INITIAL_TEXT_2,
        SHORTCUT_SAVE_ERROR_MSG,
        JOB_ESCALATION_WINDOW_INITIAL_TEXT_1,
        DRAWER_SITE_INFO_RECENT_TITLE,
        DRAWER_SITE_INFO_TOOLBAR_ADVANCED_PUBLISH,
        JANUARY,
        OCTOBER_SHORT,
        GRID_TOOLBAR_TRANSLATION_BUTTON_MODE_ON,
        SUNDAY,
        PROPERTIES_PUBLISHING_TITLE,
        LOGOUT_NAME,
        CANCEL,
        FOLDER_RIBBON_CREATE_DD_CONTENTITEMS,
        RIBBON_SEARCH_DESCRIPTION,
        SEARCH_TOOLS_SAVEDSEARCH_NAME_ERROR,
        SWITCHER_FAVORITE_NAME,
        MYPAGE_NAME,
        GRID_PAGINATION_BEFOREPAGETEXT,
        GRID_TOOLBAR_LANGUAGESMENU_TITLE,
        HANDLER_APPROVE_CONFIRM_TEXT_MULTIPLE,
        GRID_TOOLBAR_UNPUBLISH_TITLE,
        AUGUST_SHORT,
        GRID_TOOLBAR_LANGUAGESMENU_TOOLTIP,
        GRID_COLUMNS_TASK,
        SEARCH_TOOLS_ITEMS_FILES,
        QUICKACTION_PICKER_FOLDER_TITLE,
        SITE_DASHBOARD_PUB_SCHEDULED,
        DRAWER_SITE_INFO_TOOLBAR_PUBLISHING,
        WIZARD_EFFECTS_TOOLBAR_CLOSE_BUTTON,
        MYPAGE_WELCOME_TEXT,
        GRID_COLUMNS_LAST_UNPUBLISHED,
        MESSAGE_ACTION_DELETED,
        GRID_COLUMNS_PRIORITY,
        MYPAGE_WELCOME_MYTASKS_BUTTON_TITLE,
        RIBBON_CREATE_DD_CONTENTINSTANCE,
        GRID_VIEW_THUMBNAIL_SORT_SORTBY,
        MYPAGE_DESCRIPTION,
        RIBBON_SITEMAP_DESCRIPTION,
        PREFERENCES_TRANSLATION_PANEL_TRANSLATIONSETTINGS_RADIO_HEADER,
        SITE_TREE_TITLE,
        MESSAGE_ACTION_SETLANGUAGE_SINGLE,
        ROLEPICKER_BUTTON_CANCEL_LABEL,
        PAGEBROWSER_NOTIFICATION_INITIAL,
        VIEW_ARCHIVE_PRIMARY_EDITION,
        GRID_TOOLBAR_CHANNELREORDER_TOOLTIP,
        GRID_TOOLBAR_EDIT_TITLE,
        FACET_SYSTEM_ATTR_STATICFILE_NAME_TITLE,
        TYPE_WORKFLOWTASKPAYLOAD,
        TASK_GRID_DETAIL_ADDNOTE,
        QUICKACTION_SAVE_ERROR_MSG,
        PROPERTIES_STATUS_LOCKED,
        JOB_CONTENTS_GRID_COLUMN_HEADER_PRIMARY_REFERRER,
        TYPE_CHANNEL,
        HANDLER_UNPUBLISH_CONFIRM_TEXT_MULTIPLE_2,
        HANDLER_UNPUBLISH_CONFIRM_TEXT_MULTIPLE_1,
        GRID_TOOLBAR_CONVERT_TOOLTIP,
        GRID_COLUMNS_ACTIONS,
        PROPERTIES_ADVANCED_ACL_GRID_GROUP_COLUMN_NAME_LABEL,
        PROPERTIES_MENU_WORKFLOW,
        PROPERTIES_PUBLISHING_STALE,
        PREFERENCES_PAGESIZE_200,
        QUICKACTION_INVALID_CONTENTINSTANCE_MSG,
        GRID_COLUMNS_TYPE,
        PICKER_ACTIONMSG,
        GRID_TOOLBAR_APPROVE_TITLE,
        HANDLER_SELECT_MESSAGE_SINGLE,
        PICKER_COUNT_MULTIPLE,
        MESSAGE_ACTION_FINISHED,
        JOB_CONTENTS_GRID_COLUMN_HEADER_VIEW,
        JOB_PUBLISHING_QUEUE_SELECT_OPTION_THIS_SITE,
        CHANNELREORDER_GRID_INFO,
        SHARING_GRID_ROLE_COLUMN_DESCRIPTION_LABEL,
        JOB_CONTENTS_SELECT_OPTION_UNFILTERED,
        THURSDAY,
        PAGEBROWSER_BUTTON_CANCEL_LABEL,
        DRAWER_SITE_INFO_TOOLBAR_CLONE_TOOLTIP,
        TREE_SITE_MENU_DELETECHANNEL,
        ARCHIVE_GRID_TITLE,
        ROLEPICKER_BUTTON_OK_LABEL,
        CATEGORY_TREE_TITLE,
        SUNDAY_SHORT,
        GRID_TOOLBAR_CACHINGSUMMARY_TOOLTIP,
        PICKER_SEARCH_FORM_LASTMODIFIEDON_LABEL,
        PICKER_BASKET_TITLE,
        SITE_AVAILABLE_NAME,
        ARCHIVE_DATE_OPTION_DATERANGE_LABEL,
        PICKER_SEARCH_DATE_RANGE_LABEL,
        RIBBON_CREATESITE_DESCRIPTION,
        TYPE_VERSIONDATA,
        RELATOR_NAME,
        GRID_TOOLBAR_PROPERTIES_TOOLTIP,
        MYPAGE_CONTENTTYPE_PICKER_SELECT_MSG,
        DRAWER_SITE_INFO_TOOLBAR_PUBLISH,
        DRAWER_SHORTCUT_BUTTON_CREATE,
        SITE_RIBBON_CREATE_DD_SHORTCUTS,
        DRAWER_SITE_INFO_TOOLBAR_BULK_DELETE,
        SWITCHER_DATE_COLUMN,
        GRID_TOOLBAR_CHANNELREORDER_TITLE,
        PROPERTIES_MENU_FAVORITES,
        ERROR_ARCHIVE_EDITIONS_COMPARE_TITLE,
        WORKFLOW_DEFINITION_GRID_TITLE,
        VALIDATION_ERROR_TITLE,
        DRAWER_FOLDER_BUTTON_NEW_CONTENT,
        RIBBON_CREATE_DD_FILE,
        GRID_COLUMNS_COMPLETEDDATE,
        MESSAGE_ACTION_CONVERT,
        VIEW_CONTENTITEM_CLOSE_BUTTON_TITLE,
        RIBBON_QUICKACTION_INCONTEXT_EDIT,
        GRID_TOOLBAR_MOVE_TOOLTIP,
        RIBBON_UPLOAD_NAME,
        GRID_COLUMNS_CDSNAME,
        TASK_GRID_DETAIL_NOTEGRID_COLUMNS_AUTHOR,
        ERROR_VIEW_ARCHIVE_EDITION_UNSUPPORTED_FORMAT_ANNEX,
        WIZARD_EFFECTS_TOOLBAR_RESET_BUTTON,
        FACET_SYSTEM_ATTR_CHANNEL_UNSELECTED_TEXT,
        GROUPPICKER_ALLUSERS_NAME,
        USERPICKER_BUTTON_FNAME_LABEL,
        CONFIRM_SAVEDFILTER_REMOVE_TITLE,
        FOLDER_GRID_TITLE,
        GRID_TOOLBAR_RELATOR_RELATORREORDER_HELP_LABEL,
        MESSAGE_SUCCESS_SHARING_UPDATED,
        CONTENT_DESCRIPTION,
        VIEW_CONTENTITEM_NEXT_BUTTON_TITLE,
        PREFERENCES_GENERAL_PANEL,
        JOB_CONTENTS_SELECT_LABEL,
        CHANNELREORDER_GRID_TITLE,
        FACET_SYSTEM_ATTR_STATICFILE_SIZE_OPTION_LESSTHAN_LABEL,
        SWITCHER_CONTENT_RECENT_NAME,
        JOB_PUBLISHING_QUEUE_GRID_COLUMN_STATE_DPCOMPLETED,
        RIBBON_SEARCH_QUICKSEARCH_DESCRIPTION,
        CATEGORY_ROOT_NAME,
        HANDLER_ASSOCIATE_MESSAGE_MULTIPLE,
        QUICKACTION_PICKER_CI_TITLE,
        SEARCH_TOOLS_SAVEDSEARCH_NAVIGATE_ERROR,
        SEARCH_NAME,
        DRAWER_SITE_INFO_TOOLBAR_PROPERTIES,
        PROPERTIES_NOTSET,
        TASK_NAME,
        CONTENT_NAME,
        RIBBON_UPLOAD_DISABLED_DESCRIPTION,
        ARCHIVE_NAME,
        TYPE_ASLOCALE,
        GRID_TOOLBAR_BULKDELETE_TITLE,
        PAGEBROWSER_SITESELECTOR_EMPTY,
        GRID_TOOLBAR_FAVORITES_TOOLTIP,
        ERROR_VIEW_ARCHIVE_EDITION_UNPUBLISHED,
        SAVE_FILTER_TOOLTIP,
        GRID_TOOLBAR_MODE_TITLE,
        LOGIN_PASSWORD,
        SITE_RIBBON_MYPAGE_ADDFAVORITE,
        FACET_HANDLER_MESSAGE_SINGLE,
        GRID_TOOLBAR_CHANNELMENU_ADD_TOOLTIP,
        MESSAGE_ACTION_EDITED,
        HANDLER_DELETE_CONFIRM_TEXT_MULTIPLE_2,
        SHARING_ROLE_BUTTON_REMOVE_LABEL,
        HANDLER_DELETE_CONFIRM_TEXT_MULTIPLE_1,
        TREE_HIERARCHY_MENU_GOTOCHANNEL,
        PM,
        GRID_COLUMNS_PUBLISHING,
        UNPUBLISH_SITE_ASSOCIATIONS_GRID_TITLE,
        PREFERENCES_NAME,
        PROPERTIES_MENU_PUBLISH,
        PICKER_BUTTON_ADD_LABEL,
        PREFERENCES_TIMEZONE_TITLE,
        PROPERTIES_LOCATIONS_CHANNELS,
        PROPERTIES_HISTORY_LASTMODIFIEDON,
        FACET_SYSTEM_ATTR_STATICFILE_SIZE_OPTION_GREATERTHAN_LABEL,
        JOB_PUBLISHING_QUEUE_GRID_COLUMN_HEADER_AUTOPRUNE,
        DRAWER_SITE_INFO_TOOLBAR_VIEW_PUBLISHING_FAILURES,
        JOB_PUBLISHING_QUEUE_GRID_COLUMN_HEADER_POSITION,
        LOADING,
        TYPE_SITE,
        GRID_TOOLTIP_DOUBLE_CLICK,
        GRID_TOOLBAR_DELETE_TOOLTIP,
        USERPICKER_TEASER,
        TYPE_PROJECT,
        PROPERTIES_ADVANCED_ACL_SETTINGS_GROUP_GRID_TITLE,
        JOB_PUBLISHING_QUEUE_GRID_COLUMN_HEADER_ESCALATED,
        TREE_FOLDER_MENU_NEWFOLDER,
        TYPE_GROUP,
        LOGIN_OK,
        MORE,
        DRAWER_SITE_INFO_TOOLBAR_WORKFLOW,
        FACET_DATE_OPTION_LAST_30_DAYS_LABEL,
        OK,
        GRID_TOOLBAR_VIEW_TITLE,
        TYPE_FILTER,
        GRID_VIEW_THUMBNAIL_SORT_DESCENDING,
        ACL_CAPABILITIES_PICKER_ITEMSELECTOR_HELPTEXT,
        RIBBON_NEWCATEGORY_TITLE,
        PROPERTIES_PUBLISHING_SCHEDULED_UNPUBLISH,
        PREFERENCES_TRANSLATION_PANEL_TRANSLATIONSETTINGS_RADIO_EXCLUDE,
        FACET_STATUS_OPTION_APPROVED_LABEL,
        GRID_COLUMNS_SITEASSOCIATIONS,
        JULY_SHORT,
        DRAWER_SITE_INFO_TOOLBAR_VIEW_PUBLISHING_FAILURES_TOOLTIP,
        JOB_PUBLISHING_QUEUE_GRID_COLUMN_HEADER_STATE,
        SHARING_ROLE_BUTTON_ADD_LABEL,
        GRID_STATUS_UNAPPROVED,
        TECHNICAL_ASSISTANCE,
        DRAWER_SITE_INFO_BUTTON_RECENTLY_UPLOADED,
        FILTER_PANEL_SYSATTR_TITLE,
        DRAWER_SHORTCUT_NAVIGATE_ERROR,
        GRID_TOOLBAR_ACCEPT_TITLE,
        SHARING_TEASER,
        MYPAGE_WELCOME_CREATE_CONTENT_BUTTON_TITLE,
        NO,
        GRID_TOOLBAR_CREATEGROUP_TITLE,
        VIEW_CONTENTITEM_VERSION_CREATED_LABEL,
        JOB_CONTENTS_GRID_COLUMN_HEADER_NAME,
        JOB_PUBLISHING_QUEUE_GRID_COLUMN_TYPE_PUBLISH,
        SITE_DASHBOARD_PUB_DISABLED,
        PROPERTIES_HISTORY_CREATEDON,
        MESSAGE_SUCCESS_SINGLE_TASK_APPROVE,
        RIBBON_QUICKACTION_INCONTEXT_SHARE,
        VERSION_COMPARE_VIEW_NO_SELECTION,
        PICKER_SEARCH_FORM_LASTMODIFIEDBY_LABEL,
        GRID_COLUMNS_VERSION,
        SITE_RIBBON_CREATE_DD_CONTENTTYPES,
        LOGIN_USER,
        MAY,
        MESSAGE_ACTION_PUBLISHED,
        DRAWER_QUICKACTION_BUTTON_CREATE,
        PREFERENCES_SHOW_SYSTEM_OBJECT_SETTINGS_LABEL,
        PREFERENCES_TRANSLATION_PANEL_TRANSLATIONSETTINGS_RADIO_ALL,
        FACET_DATE_OPTION_TODAY_LABEL,
        SHARING_BUTTON_CANCEL_LABEL,
        ACL_CAPABILITIES_PICKER_ITEMSELECTOR_HEADING_AVAILABLE,
        PICKER_BUTTON_SEARCH_LABEL,
        PROPERTIES_ADVANCED_ACL_SETTINGS_WINDOW_TITLE,
        SITE_RIBBON_VIEW_TITLE,
        JOB_PUBLISHING_QUEUE_GRID_BUTTON_VIEW_CONTENT_TOOLTIP,
        GRID_PAGINATION_RESULTS_DISPLAY,
        SUNDAY_LETTER,
        VIEW_CONTENTITEM_PREVIOUS_BUTTON_TITLE,
        PREFERENCES_TRANSLATION_PANEL,
        HANDLER_UNPUBLISH_CONFIRM_TITLE,
        TASK_GRID_DETAIL_BUTTON_CANCEL,
        MYPAGE_TREE_TITLE,
        GRID_COLUMNS_MASTER,
        PICKER_SEARCH_FORM_KEYWORD_LABEL,
        PREFERENCES_TRANSLATION_PANEL_TRANSLATIONSETTINGS_TEXT,
        GRID_TOOLBAR_ADD_TITLE,
        GRID_COLUMNS_DUEDATE,
        USERPICKER_BUTTON_SEARCH_LABEL,
        SHARING_GROUPPICKER_TEASER,
        PAYLOAD_ADD_WINDOW_TITLE,
        MESSAGE_SUCCESS_MULTIPLE_TASK_APPROVE,
        JOB_PUBLISHING_QUEUE_GRID_COLUMN_HEADER_ITEMS,
        SEARCH_TOOLS_SAVEDSEARCH_TITLE,
        GROUPPICKER_TEASER,
        PREFERENCES_TRANSLATION_PANEL_AVAILABLE,
        HANDLER_PAGEBROWSER_TYPE_NOT_ALLOWED,
        WEDNESDAY_LETTER,
        VERSION_TEXT,
        OCTOBER,
        GRID_TOOLBAR_DOWNLOAD_TOOLTIP,
        GRID_TOOLBAR_CLONE_TOOLTIP,
        RIBBON_CREATESITE_TITLE,
        RIBBON_NEWFOLDER_TITLE,
        GRID_TOOLBAR_UPLOAD_TITLE,
        JOB_CONTENTS_WINDOW_TITLE,
        FILTER_PANEL_WARN_CLEAR_PANEL_TEXT,
        PROPERTIES_PUBLISHING_APPROVAL,
        DRAWER_QUICKACTION_PANEL_TITLE,
        PREFERENCES_TRANSLATION_OPENPANEL_TEXT,
        RIBBON_SITEINFO_TITLE,
        PREFERENCES_PAGESIZE_LABEL,
        WELCOME,
        HANDLER_DELETE_CONFIRM_TEXT_SINGLE_CATEGORY_2,
        PREFERENCES_TRANSLATION_PANEL_SELECTED,
        HANDLER_DELETE_CONFIRM_TEXT_SINGLE_CATEGORY_1,
        GRID_TOOLBAR_CATEGORYMENU_ADD_TOOLTIP,
        FACET_SYSTEM_ATTR_STATICFILE_SIZE_OPTION_EQUALTO_LABEL,
        DRAWER_SITE_INFO_BUTTON_PUBLISHED,
        PROPERTIES_LOCATIONS_TITLE,
        ERROR_ITEM_DELETED,
        DRAWER_ARCHIVE_SEARCH_FORM_SERVERS_LABEL,
        MESSAGE_ACTION_RESTORED,
        GRID_COLUMNS_LAST_PUBLISHED,
        PICKER_SEARCH_LAST_30_DAYS_LABEL,
        GRID_TOOLBAR_CREATE_TITLE,
        ROLEPICKER_GRID_DESCRIPTION_LABEL,
        SITE_DASHBOARD_PUB_EXPIRING,
        TYPE_OBJECTTYPE,
        RIBBON_UPLOAD_DRAWER_TITLE,
        SEARCH_TOOLS_ITEMS_ALL,
        FOLDER_DESCRIPTION,
        SATURDAY_SHORT,
        SHARING_GROUP_BUTTON_ADD_LABEL,
        WORKFLOW_DEFINITION_TREE_TITLE,
        MESSAGE_SUCCESS_TARGET_MULTIPLE_ROOT,
        PROPERTIES_URLS,
        IMAGEEDITOR_DIMENSION_NOTSUPPORTED,
        PUBLISH_CHANNEL_ASSOCIATIONS_GRID_TITLE,
        GRID_TOOLBAR_TRANSLATION_BUTTON_PREFERENCES_TITLE,
        HANDLER_PUBLISH_CONFIRM_TITLE,
        WIZARD_EFFECTS_TOOLBAR_UNDO_BUTTON,
        RIBBON_QUICKACTION_DESCRIPTION,
        JOB_PUBLISHING_QUEUE_GRID_BUTTON_VIEW_CONTENT,
        JOB_CONTENTS_GRID_COLUMN_HEADER_POSITION,
        THURSDAY_LETTER,
        FOLDER_TREE_TITLE,
        GRID_TOOLBAR_MEDIAMENU_TITLE,
        VIEW_ARCHIVEITEM_ARCHIVEDON_LABEL,
        GRID_TOOLBAR_EFFECTS_TOOLTIP,
        GRID_TOOLBAR_RELATOR_RELATORREORDER_TITLE,
        AUGUST,
        UPLOADER_SINGLE_STATICFILE_UPLOAD_TITLE,
        MESSAGE_SUCCESS_TARGET_SINGLE,
        MESSAGE_SUCCESS_SINGLE,
        HANDLER_DELETE_CONFIRM_TEXT_SINGLE_CONTAINER_2,
        RIBBON_NEWCONTENT_TITLE,
        JOB_PUBLISHING_QUEUE_GRID_COLUMN_STATE_WFCOMPLETED,
        HANDLER_DELETE_CONFIRM_TEXT_SINGLE_CONTAINER_1,
        GRID_TOOLBAR_QUICKACTION_TOOLTIP,
        FILTER_TOOLS_SAVEDFILTER_NAME_MISSING,
        GRID_FRIENDLYURLS_UNMANAGED,
        PAGEBROWSER_SITE_FIND_ERROR,
        GRID_TOOLBAR_DECLINE_TOOLTIP,
        FACET_DATE_BADRANGE_ERROR,
        GRID_FILTERS_LANGUAGE_EMPTYTITLE,
        HANDLER_MOVE_TITLE,
        RELATOR_GRID_TITLE,
        WORKSPACE_AUTHORIZATION_ERROR,
        MESSAGE_SUCCESS_MULTIPLE,
        DRAWER_ARCHIVE_SEARCH_FORM_BUTTON_SEARCH_LABEL,
        CHANNELORDER_ALERT_NONE,
        GRID_TOOLBAR_CHANNELMENU_TOOLTIP,
        SHARING_GRID_ROLE_COLUMN_NAME_LABEL,
        FILTER_MASK_MSG_LINE_ONE,
        GRID_TOOLBAR_EDIT_TOOLTIP,
        GRID_TOOLBAR_UNPUBLISH_TOOLTIP,
        TREE_SITE_MENU_NEWCHANNEL,
        ACL_CAPABILITIES_PICKER_ITEMSELECTOR_HEADING_SELECTED,
        DRAWER_SITE_INFO_PUBLISH_TITLE,
        GRID_TOOLBAR_RELATOR_RELATORADD_TOOLTIP,
        GRID_COLUMNS_FILESIZE,
        SHARING_GRID_ROLE_TITLE,
        GRID_TOOLBAR_SHORTCUT_TITLE,
        GRID_TOOLBAR_FINISH_TITLE,
        WEDNESDAY_SHORT,
        SITE_RIBBON_MYPAGE_DESCRIPTION,
        PICKER_ITEM_SELECT,
        MARCH_SHORT,
        MONDAY,
        TYPE_WORKFLOWPROCESS,
        FILTER_PANEL_WARN_CLEAR_TITLE,
        HANDLER_DELETE_CONFIRM_TITLE,
        HANDLER_DELETE_CONFIRM_TEXT_SINGLE_SEGMENT_2,
        FLASH_NOTINSTALLED,
        SITE_RIBBON_CREATE_DD_QUICKACTIONS,
        FILTER_PANEL_BUTTON_SHOWITEMS_LABEL,
        LOGIN_CANCEL,
        DRAWER_ARCHIVE_SEARCH_FORM_DATE_LABEL,
        JOB_ESCALATION_WINDOW_COMPLETE_TEXT,
        LANGUAGE_GRID_COLUMN_NAME,
        QUICKACTION_PICKER_CTD_TITLE,
        HANDLER_REMOVE_CONFIRM_TEXT_MULTIPLE,
        HANDLER_APPROVE_CONFIRM_TITLE,
        JUNE_SHORT,
        SAVE_FILTER_NAME_LABEL,
        GRID_TOOLBAR_TRANSLATION_BUTTON_MODE_ON_TOOLTIP,
        VIEW_ARCHIVEITEM_COMPARETO_LABEL,
        RIBBON_ARCHIVE_SEARCH_TITLE,
        GRID_COLUMNS_STATE,
        UPLOADER_FILE_SETTINGS_LABEL,
        FILTER_PANEL_TITLE,
        UPLOADER_STATICFILE_UPLOAD_TITLE,
        GRID_COLUMNS_JOBNAME,
        TYPE_USER,
        SAVE_FILTER_MSG_LABEL,
        PROPERTIES_PUBLISHING_NEVER,
        PROPERTIES_REFRESH,
        GRID_TOOLBAR_CHANNELMENU_REMOVE_TITLE,
        SEARCH_GRID_TITLE,
        OPENTEXT_TITLE,
        FACET_CHECKBOX_SELECTED_LABEL,
        PICKER_COUNT_SINGLE,
        RIBBON_SAVEDSEARCH_INCONTEXT_DELETE,
        PREFERENCES_SETTINGS_VIEW_TITLE,
        GRID_TOOLBAR_ASSOCIATE_TITLE,
        FACET_DATE_END_LABEL,
        DRAWER_SITE_INFO_TOOLBAR_ADVANCED_UNPUBLISH,
        DRAWER_SHORTCUT_EMPTY,
        MESSAGE_SUCCESS_IMAGEEFFECTS,
        RIBBON_QUICKACTION_TITLE,
        GRID_COLUMNS_SCHEDULED_UNPUBLISH,
        JOB_PUBLISHING_QUEUE_GRID_COLUMN_HEADER_CREATED,
        HANDLER_APPROVE_CATEGORY_CONFIRM_TEXT_MULTIPLE,
        JOB_CONTENTS_GRID_DESC,
        GRID_TOOLBAR_PUBLISH_TITLE,
        PICKER_SEARCH_LAST_90_DAYS_LABEL,
        GRID_TOOLBAR_APPROVE_TASK_TOOLTIP,
        PROPERTIES_HISTORY_LASTMODIFIEDBY,
        GRID_COLUMNS_CHANNEL_ASSOCIATIONS,
        SATURDAY,
        MESSAGE_ACTION_UNLOCKED,
        PUBLISH_CHANNEL_ASSOCIATIONS_GRID_CANCEL_LABEL,
        GRID_PAGINATION_RESULTS_NONE,
        GRID_HEADER_MENU_CLEARFILTERS_TITLE,
        HANDLER_CATEGORY_DISSOCIATE_CONFIRM_TITLE,
        PREFERENCES_TRANSLATION_PANEL_LANGUAGESETTINGS_HEADER,
        GRID_TOOLBAR_MODE_THUMBS_TOOLTIP,
        FACET_SYSTEM_ATTR_STATICFILE_SIZE_OPTION_INBETWEEN_LABEL,
        GRID_COLUMNS_ARCHIVEDATE,
        USER_NOT_AUTHORIZED,
        PREFERENCES_TRANSLATION_PANEL_TRANSLATIONSETTINGS_RADIO_INCLUDE,
        ARCHIVE_CONTENTTYPE_OPTION_ALLCONTENT_LABEL,
        GRID_TOOLBAR_UPLOAD_TOOLTIP,
        SWITCHER_SITE_ALL_NAME,
        PICKER_BUTTON_CANCEL_LABEL,
        TYPE_QUICKACTION,
        CONFIRM_REMOVE,
        ERROR_INVALID_DATE_BLANK,
        ERROR,
        RIBBON_SHORTCUT_DESCRIPTION,
        EXTERNALCONTENT_GRID_TITLE,
        PROPERTIES_PUBLISHING_INCOMPLETE,
        MONDAY_SHORT,
        SITE_RIBBON_VIEW_DESCRIPTION,
        DRAWER_SITE_INFO_TOOLBAR_PUBLISH_TOOLTIP,
        DRAWER_ARCHIVE_SEARCH_FORM_KEYWORD_LABEL,
        UPLOADER_SETDEFAULT_BUTTON,
        JOB_PUBLISHING_QUEUE_PANEL_TITLE,
        GRID_TOOLBAR_RELATOR_RELATORREMOVE_TOOLTIP,
        USERPICKER_BUTTON_CANCEL_LABEL,
        RIBBON_WELCOME_TITLE,
        GRID_TOOLBAR_FINISH_TOOLTIP,
        GRID_TOOLBAR_CACHINGSUMMARY_TITLE,
        JOB_PUBLISHING_QUEUE_GRID_COLUMN_STATE_WFCANCELLED,
        USERPICKER_BUTTON_OK_LABEL,
        ARCHIVE_ERROR_EMPTY_RENDITION_NAME,
        PREFERENCES_PAGESIZE_TITLE,
        CATEGORY_NAME,
        GRID_TOOLBAR_EFFECTS_TITLE,
        PROPERTIES_HISTORY_CREATEDBY,
        FACET_SYSTEM_ATTR_CMSOBJECTNAME_TITLE,
        AM,
        HANDLER_DELETE_CONFIRM_TEXT_VERSION,
        FACET_BUTTON_SELECT_LABEL,
        DRAWER_SITE_INFO_TOOLBAR_SETTINGS,
        FILTER_PANEL_BUTTON_SAVE_FILTER_LABEL,
        JOB_PUBLISHING_QUEUE_SELECT_LABEL,
        SAVE_FILTER_INCONTEXT_SHARE,
        GRID_TOOLBAR_FURL_TOOLTIP,
        JOB_PUBLISHING_QUEUE_GRID_COLUMN_HEADER_TYPE,
        DOWNLOAD_DIALOG_HEADER_TITLE,
        GRID_TOOLBAR_START_WORKFLOW_TOOLTIP,
        SWITCHER_CONTENT_ALL_NAME,
        FACET_DATE_OPTION_LAST_90_DAYS_LABEL,
        LANGUAGE_GRID_TITLE,
        FACET_DATE_OPTION_YESTERDAY_LABEL,
        SEARCH_TOOLS_ITEMS_HEADER,
        PROPERTIES_LOCATIONS_FOLDER,
        IMAGEEDITOR_TOOLTIP_HELP,
        ARCHIVE_DATE_OPTION_SPECIFIC_DATE_LABEL,
        JOB_CONTENTS_SELECT_STAGE,
        SHARING_TOOLTIP,
        PAGEBROWSER_SITE_NONE_ERROR,
        MARCH,
        RIBBON_SITEINFO_DESCRIPTION,
        TUESDAY,
        FACET_DATE_START_LABEL,
        VERSION_COMPARE_VIEW_LABEL,
        TYPE_CATEGORY,
        SITE_RIBBON_CREATE_DD_OTHER,
        VIEW_ARCHIVEITEM_PUBLISHER_LABEL,
        GRID_TOOLBAR_MOREMENU_TOOLTIP,
        USERPICKER_BUTTON_LNAME_LABEL,
        MYPAGE_WELCOME_BROWSE_CONTENT_BUTTON_TITLE,
        PROPERTIES_CONTENTTYPES,
        MESSAGE_ACTION_CHANNELREORDER,
        JOB_PUBLISHING_QUEUE_SELECT_OPTION_ALL_SITES
    };
}
