/*
 * Holds the lookup key strings for localized UI text as 250 public String constants, together with
 * BASE_NAME and a keys array that gathers the keys. Each key constant's value is its own name in
 * lower case with underscores turned into dots, so PANEL_OVERVIEW_TITLE holds
 * "panel.overview.title" and PROPERTIES_HELP_TOOLTIP holds "properties.help.tooltip". The keys
 * array lists the key constants in declaration order and leaves BASE_NAME out. The class keeps no
 * state beyond these static finals and cannot be instantiated from outside, so callers read the
 * constants directly and no call order is needed.
 */
package com.garderen.ui.vcm.l10n;

/**
 * Only static members are declared here, so no instance ever matters, and the private constructor
 * near the end keeps other classes from creating one. Every field is public static final, so any
 * class can read a key without going through a method.
 */
public class PropertiesResource
{
    /**
     * Its value is this class's fully qualified name, the package declared above plus the simple
     * class name. Moving or renaming the class without editing this string leaves the two out of
     * step. It is the one String constant that does not follow the dotted key pattern, and it is
     * not placed in keys.
     */
    public static final String BASE_NAME = "com.garderen.ui.vcm.l10n.PropertiesResource";

    /**
     * Each field below is a static final String set from a literal, so Java treats it as a
     * constant variable. A class that reads it takes the value when that class is compiled, so a
     * changed key value reaches a caller only after the caller is recompiled. This is the first of
     * eleven "panel.<name>.title" keys; the others are for security, archives, workflow,
     * classifications, publishing, translations, versions, references, categories and channels.
     */
    public static final String PANEL_OVERVIEW_TITLE = "panel.overview.title";

    /**
     * Keys under "panel.overview.general." share the segments lockedby, locking, active and
     * approval. lockedby has a separate .tooltip key, and locking has both
     * locking.locked/locking.unlocked and locking.status.locked/locking.status.unlocked, which are
     * four distinct strings that cannot stand in for one another.
     */
    public static final String PANEL_OVERVIEW_GENERAL_LOCKEDBY = "panel.overview.general.lockedby";

    /**
     * "panel.overview.workflow.none" differs from "panel.overview.workflow.status.none", declared
     * further down, only by the status segment, so the two constants name separate keys.
     */
    public static final String PANEL_OVERVIEW_WORKFLOW_NONE = "panel.overview.workflow.none";

    /**
     * The classifications panel has seven keys: title, grid label, load failure, the add and
     * remove classification button labels, and the actions and associated.classifications columns.
     */
    public static final String PANEL_CLASSIFICATIONS_GRID_REMOVE_CLASSIFICATION_BUTTON_LABEL = "panel.classifications.grid.remove.classification.button.label";

    /**
     * Thirteen buttons in the translations grid each have a .button.label and a .button.tooltip
     * key: publish, remove family, add, dissolve family, add existing, delete, set master, sync,
     * edit side, remove master, approve, more and start family. Add alone also has
     * add.button.disabled.tooltip. The other grids in this class have button label keys but no
     * button tooltip keys.
     */
    public static final String PANEL_TRANSLATIONS_GRID_PUBLISH_BUTTON_TOOLTIP = "panel.translations.grid.publish.button.tooltip";

    /**
     * Six "panel.translations.handler.<action>.confirm.title" keys exist, for remove family, start
     * family, set master, remove master, dissolve family and delete.
     */
    public static final String PANEL_TRANSLATIONS_HANDLER_REMOVE_FAMILY_CONFIRM_TITLE = "panel.translations.handler.remove.family.confirm.title";

    /**
     * "panel.overview.workflow.status." has eleven sub-keys that form a tree by dotted segments.
     * open splits into running and not.running, and not.running splits again into suspended and
     * not.started. closed splits into completed, terminated and aborted, while none and undefined
     * sit beside open and closed. A lookup must name the full path, e.g.
     * "panel.overview.workflow.status.open.not.running.suspended"; each shorter prefix is a
     * separate key of its own.
     */
    public static final String PANEL_OVERVIEW_WORKFLOW_STATUS_CLOSED_COMPLETED = "panel.overview.workflow.status.closed.completed";

    public static final String PANEL_CLASSIFICATIONS_GRID_ADD_CLASSIFICATION_BUTTON_LABEL = "panel.classifications.grid.add.classification.button.label";

    /**
     * The active keys are active, active.yes and active.no, plus active.yes.tip and active.no.tip.
     * These two end in .tip, where every other tooltip key in this class ends in .tooltip, so a
     * key built by appending ".tooltip" to active.yes would not match.
     */
    public static final String PANEL_OVERVIEW_GENERAL_ACTIVE_YES = "panel.overview.general.active.yes";

    public static final String PANEL_OVERVIEW_WORKFLOW_STATUS_OPEN_NOT_RUNNING_SUSPENDED = "panel.overview.workflow.status.open.not.running.suspended";

    /**
     * The translations grid has seven column keys: publish, actions, master, language, name,
     * approval and created.
     */
    public static final String PANEL_TRANSLATIONS_GRID_COLUMNS_PUBLISH = "panel.translations.grid.columns.publish";

    /**
     * Seven keys under "panel.publishing." deal with dates: publish.date.incomplete,
     * unpublish.date.incomplete, invalid.publish.date, invalid.unpublish.date, invalid.date,
     * invalid.date.format and unpublish.date.before.publish.date. Each is its own string, so
     * invalid.date and invalid.date.format are not interchangeable.
     */
    public static final String PANEL_PUBLISHING_PUBLISH_DATE_INCOMPLETE = "panel.publishing.publish.date.incomplete";

    /**
     * The archives panel has a title, a grid label, one button label (compare) and six columns:
     * actions, archiveitemversionnumber, itemname, jobname, archivedate and archiver. These column
     * segments are single run-together words with no inner dots, unlike associated.channels in the
     * channels grid.
     */
    public static final String PANEL_ARCHIVES_GRID_COMPARE_BUTTON_LABEL = "panel.archives.grid.compare.button.label";

    public static final String PANEL_TRANSLATIONS_GRID_REMOVE_FAMILY_BUTTON_TOOLTIP = "panel.translations.grid.remove.family.button.tooltip";

    /**
     * Four keys start with "properties." instead of "panel.": help.tooltip, title, and the pair
     * circular.load.failure.title and circular.load.failure.message.
     */
    public static final String PROPERTIES_HELP_TOOLTIP = "properties.help.tooltip";

    /**
     * The overview's location keys are folder, parent.folder, parent.channel and parent.category,
     * with id declared separately; folder and parent.folder are distinct keys.
     */
    public static final String PANEL_OVERVIEW_FOLDER = "panel.overview.folder";

    /**
     * The references grid has five columns (actions, type, name, reference and approval), one
     * approve button label, a grid label and a panel title.
     */
    public static final String PANEL_REFERENCES_GRID_COLUMNS_ACTIONS = "panel.references.grid.columns.actions";

    public static final String PANEL_PUBLISHING_INVALID_PUBLISH_DATE = "panel.publishing.invalid.publish.date";

    /**
     * Under "panel.overview.publishing.state." sit six state keys: unknown, published, inprocess,
     * multiple, stale and unpublished. multiple also has its own .tooltip key, and inprocess is
     * written as one segment, not in.process.
     */
    public static final String PANEL_OVERVIEW_PUBLISHING_STATE_UNKNOWN = "panel.overview.publishing.state.unknown";

    public static final String PANEL_TRANSLATIONS_GRID_ADD_BUTTON_LABEL = "panel.translations.grid.add.button.label";

    public static final String PANEL_REFERENCES_GRID_COLUMNS_TYPE = "panel.references.grid.columns.type";

    /**
     * Six grids carry a "grid.columns.actions" key: references, classifications, archives,
     * channels, translations and versions.
     */
    public static final String PANEL_CLASSIFICATIONS_GRID_COLUMNS_ACTIONS = "panel.classifications.grid.columns.actions";

    public static final String PANEL_OVERVIEW_WORKFLOW_STATUS = "panel.overview.workflow.status";

    /**
     * The security panel has add.channel, remove.channel and advanced button labels, one
     * associated.channels column, and two checkboxes: inherit.checkbox with .label and
     * .label.folder, and background.checkbox with .label. Its add and remove channel keys live
     * under "panel.security.grid", apart from the buttons with the same names under
     * "panel.channels.grid".
     */
    public static final String PANEL_SECURITY_TITLE = "panel.security.title";

    /**
     * The overview has the section keys general, publishing, workflow and history, and each one is
     * also a prefix for finer keys. Besides the status tree and workflow.none, workflow.tasks is
     * the only other key under "panel.overview.workflow.".
     */
    public static final String PANEL_OVERVIEW_WORKFLOW_TASKS = "panel.overview.workflow.tasks";

    public static final String PANEL_OVERVIEW_PUBLISHING_STATE = "panel.overview.publishing.state";

    public static final String PANEL_OVERVIEW_WORKFLOW_STATUS_UNDEFINED = "panel.overview.workflow.status.undefined";

    /**
     * The channels grid has six columns (actions, publishing, associated.channels, site, status
     * and approval) and the add.channel and remove.channel button labels.
     */
    public static final String PANEL_CHANNELS_GRID_ADD_CHANNEL_BUTTON_LABEL = "panel.channels.grid.add.channel.button.label";

    public static final String PANEL_OVERVIEW_PUBLISHING_STATE_PUBLISHED = "panel.overview.publishing.state.published";

    public static final String PANEL_ARCHIVES_GRID_COLUMNS_ACTIONS = "panel.archives.grid.columns.actions";

    /**
     * last.published and last.unpublished each have a .tooltip variant, four keys in all under
     * "panel.overview.publishing.".
     */
    public static final String PANEL_OVERVIEW_PUBLISHING_LAST_UNPUBLISHED_TOOLTIP = "panel.overview.publishing.last.unpublished.tooltip";

    public static final String PANEL_TRANSLATIONS_GRID_DISSOLVE_FAMILY_BUTTON_TOOLTIP = "panel.translations.grid.dissolve.family.button.tooltip";

    public static final String PANEL_CHANNELS_GRID_COLUMNS_ACTIONS = "panel.channels.grid.columns.actions";

    public static final String PANEL_TRANSLATIONS_GRID_ADD_EXISTING_BUTTON_TOOLTIP = "panel.translations.grid.add.existing.button.tooltip";

    /**
     * The history keys are history, history.creator, history.created, history.modifier and
     * history.modified. creator and created differ by one word, as do modifier and modified, so
     * check the exact constant before swapping one for another.
     */
    public static final String PANEL_OVERVIEW_HISTORY_CREATOR = "panel.overview.history.creator";

    public static final String PANEL_OVERVIEW_GENERAL_LOCKEDBY_TOOLTIP = "panel.overview.general.lockedby.tooltip";

    /**
     * Keys under "panel.translations.handler.message." form a grid. set.master, remove.master,
     * remove.family and delete each have single.success, undefined.single.success and
     * multiple.success, twelve keys in total, while start.family and dissolve.family have one
     * plain success key each. In these message keys the segment undefined always comes after the
     * action and before single.
     */
    public static final String PANEL_TRANSLATIONS_HANDLER_MESSAGE_SET_MASTER_UNDEFINED_SINGLE_SUCCESS = "panel.translations.handler.message.set.master.undefined.single.success";

    /**
     * The remove-family confirm texts come in two parallel sets: plain, and with the extra segment
     * published.translation after family. Each set has single.1, single.2, multiple.1 and
     * multiple.2, an undefined variant with only single.1, and an exemplar variant with only
     * single.2 and multiple.2, seven keys per set.
     */
    public static final String PANEL_TRANSLATIONS_HANDLER_REMOVE_FAMILY_PUBLISHED_TRANSLATION_UNDEFINED_CONFIRM_TEXT_SINGLE_1 = "panel.translations.handler.remove.family.published.translation.undefined.confirm.text.single.1";

    /**
     * approval has three value keys beneath it: approved, unapproved and development.
     */
    public static final String PANEL_OVERVIEW_GENERAL_APPROVAL = "panel.overview.general.approval";

    public static final String PANEL_TRANSLATIONS_HANDLER_MESSAGE_REMOVE_MASTER_SINGLE_SUCCESS = "panel.translations.handler.message.remove.master.single.success";

    /**
     * set.master, remove.master and delete each follow the pattern confirm.text.single.1/.2 and
     * confirm.text.multiple.1/.2, plus undefined.confirm.text.single.1, five keys each.
     * start.family and dissolve.family instead have only confirm.text.1 and confirm.text.2, with
     * no single or multiple segment.
     */
    public static final String PANEL_TRANSLATIONS_HANDLER_REMOVE_MASTER_UNDEFINED_CONFIRM_TEXT_SINGLE_1 = "panel.translations.handler.remove.master.undefined.confirm.text.single.1";

    /**
     * The workflow grid has eight columns (duedate, priority, properties, overdue, completeddate,
     * startdate, processname and status) and a cancel button label. The column key
     * "panel.workflow.grid.columns.properties" is distinct from "panel.workflow.properties".
     */
    public static final String PANEL_WORKFLOW_GRID_COLUMNS_DUEDATE = "panel.workflow.grid.columns.duedate";

    public static final String PANEL_OVERVIEW_PUBLISHING_STATE_INPROCESS = "panel.overview.publishing.state.inprocess";

    public static final String PANEL_TRANSLATIONS_HANDLER_MESSAGE_REMOVE_MASTER_UNDEFINED_SINGLE_SUCCESS = "panel.translations.handler.message.remove.master.undefined.single.success";

    public static final String PANEL_TRANSLATIONS_HANDLER_REMOVE_FAMILY_CONFIRM_TEXT_SINGLE_2 = "panel.translations.handler.remove.family.confirm.text.single.2";

    public static final String PANEL_TRANSLATIONS_HANDLER_REMOVE_FAMILY_CONFIRM_TEXT_SINGLE_1 = "panel.translations.handler.remove.family.confirm.text.single.1";

    /**
     * "panel.grid.reload.tooltip" and "panel.grid.reload.text" are the only keys whose second
     * segment is grid rather than a panel name.
     */
    public static final String PANEL_GRID_RELOAD_TOOLTIP = "panel.grid.reload.tooltip";

    public static final String PANEL_TRANSLATIONS_HANDLER_REMOVE_FAMILY_PUBLISHED_TRANSLATION_EXEMPLAR_CONFIRM_TEXT_MULTIPLE_2 = "panel.translations.handler.remove.family.published.translation.exemplar.confirm.text.multiple.2";

    public static final String PANEL_OVERVIEW_PUBLISHING_STATE_MULTIPLE = "panel.overview.publishing.state.multiple";

    public static final String PANEL_OVERVIEW_PUBLISHING = "panel.overview.publishing";

    public static final String PANEL_SECURITY_GRID_REMOVE_CHANNEL_BUTTON_LABEL = "panel.security.grid.remove.channel.button.label";

    public static final String PANEL_TRANSLATIONS_HANDLER_REMOVE_FAMILY_EXEMPLAR_CONFIRM_TEXT_MULTIPLE_2 = "panel.translations.handler.remove.family.exemplar.confirm.text.multiple.2";

    public static final String PANEL_OVERVIEW_PUBLISHING_STATE_STALE = "panel.overview.publishing.state.stale";

    public static final String PANEL_TRANSLATIONS_HANDLER_MESSAGE_START_FAMILY_SUCCESS = "panel.translations.handler.message.start.family.success";

    public static final String PANEL_ARCHIVES_TITLE = "panel.archives.title";

    /**
     * The versions grid has restore, new, compare and remove button labels and six columns:
     * number, creator, label, date, comment and actions. "panel.versions.grid.columns.label" and
     * "panel.versions.grid.label" are two different keys.
     */
    public static final String PANEL_VERSIONS_GRID_RESTORE_BUTTON_LABEL = "panel.versions.grid.restore.button.label";

    public static final String PANEL_TRANSLATIONS_HANDLER_START_FAMILY_CONFIRM_TITLE = "panel.translations.handler.start.family.confirm.title";

    public static final String PANEL_TRANSLATIONS_HANDLER_SET_MASTER_CONFIRM_TITLE = "panel.translations.handler.set.master.confirm.title";

    public static final String PANEL_TRANSLATIONS_HANDLER_REMOVE_FAMILY_CONFIRM_TEXT_MULTIPLE_2 = "panel.translations.handler.remove.family.confirm.text.multiple.2";

    public static final String PANEL_TRANSLATIONS_GRID_DELETE_BUTTON_TOOLTIP = "panel.translations.grid.delete.button.tooltip";

    public static final String PANEL_TRANSLATIONS_HANDLER_REMOVE_FAMILY_CONFIRM_TEXT_MULTIPLE_1 = "panel.translations.handler.remove.family.confirm.text.multiple.1";

    public static final String PANEL_TRANSLATIONS_HANDLER_START_FAMILY_CONFIRM_TEXT_2 = "panel.translations.handler.start.family.confirm.text.2";

    public static final String PANEL_TRANSLATIONS_HANDLER_SET_MASTER_CONFIRM_TEXT_SINGLE_2 = "panel.translations.handler.set.master.confirm.text.single.2";

    public static final String PANEL_TRANSLATIONS_HANDLER_START_FAMILY_CONFIRM_TEXT_1 = "panel.translations.handler.start.family.confirm.text.1";

    public static final String PANEL_TRANSLATIONS_HANDLER_SET_MASTER_UNDEFINED_CONFIRM_TEXT_SINGLE_1 = "panel.translations.handler.set.master.undefined.confirm.text.single.1";

    public static final String PANEL_TRANSLATIONS_HANDLER_SET_MASTER_CONFIRM_TEXT_SINGLE_1 = "panel.translations.handler.set.master.confirm.text.single.1";

    public static final String PANEL_ARCHIVES_GRID_COLUMNS_ARCHIVEITEMVERSIONNUMBER = "panel.archives.grid.columns.archiveitemversionnumber";

    public static final String PANEL_SECURITY_GRID_ADVANCED_BUTTON_LABEL = "panel.security.grid.advanced.button.label";

    public static final String PANEL_OVERVIEW_PUBLISHING_LAST_PUBLISHED_TOOLTIP = "panel.overview.publishing.last.published.tooltip";

    public static final String PANEL_TRANSLATIONS_HANDLER_MESSAGE_REMOVE_MASTER_MULTIPLE_SUCCESS = "panel.translations.handler.message.remove.master.multiple.success";

    public static final String PANEL_TRANSLATIONS_GRID_SET_MASTER_BUTTON_LABEL = "panel.translations.grid.set.master.button.label";

    public static final String PANEL_VERSIONS_GRID_COLUMNS_NUMBER = "panel.versions.grid.columns.number";

    public static final String PANEL_REFERENCES_GRID_COLUMNS_NAME = "panel.references.grid.columns.name";

    public static final String PANEL_OVERVIEW_GENERAL_LOCKING_UNLOCKED = "panel.overview.general.locking.unlocked";

    /**
     * The scheduled keys under "panel.overview.publishing." come as scheduled.publish and
     * scheduled.unpublish, and each has a .set variant.
     */
    public static final String PANEL_OVERVIEW_PUBLISHING_SCHEDULED_UNPUBLISH_SET = "panel.overview.publishing.scheduled.unpublish.set";

    public static final String PANEL_TRANSLATIONS_HANDLER_MESSAGE_SELECT_ERROR_SUMMARY = "panel.translations.handler.message.select.error.summary";

    public static final String PANEL_OVERVIEW_GENERAL_LOCKING_LOCKED = "panel.overview.general.locking.locked";

    /**
     * "panel.publishing.clear.msg" has this .title variant. "panel.unpublishing.clear.msg",
     * declared further down, is the only key under the "panel.unpublishing." prefix.
     */
    public static final String PANEL_PUBLISHING_CLEAR_MSG_TITLE = "panel.publishing.clear.msg.title";

    public static final String PANEL_TRANSLATIONS_HANDLER_MESSAGE_REMOVE_FAMILY_MULTIPLE_SUCCESS = "panel.translations.handler.message.remove.family.multiple.success";

    public static final String PANEL_OVERVIEW_PUBLISHING_LAST_UNPUBLISHED = "panel.overview.publishing.last.unpublished";

    public static final String PANEL_OVERVIEW_GENERAL_ACTIVE_NO_TIP = "panel.overview.general.active.no.tip";

    public static final String PANEL_TRANSLATIONS_HANDLER_REMOVE_FAMILY_PUBLISHED_TRANSLATION_EXEMPLAR_CONFIRM_TEXT_SINGLE_2 = "panel.translations.handler.remove.family.published.translation.exemplar.confirm.text.single.2";

    public static final String PANEL_OVERVIEW_GENERAL_ACTIVE_NO = "panel.overview.general.active.no";

    /**
     * Under "panel.publishing.", publish.status has header.state, header.site and panel.title, and
     * scheduling has publish.on, unpublish.on and panel.title.
     */
    public static final String PANEL_PUBLISHING_PUBLISH_STATUS_HEADER_STATE = "panel.publishing.publish.status.header.state";

    public static final String PANEL_OVERVIEW_PUBLISHING_LAST_PUBLISHED = "panel.overview.publishing.last.published";

    public static final String PANEL_VERSIONS_GRID_COLUMNS_CREATOR = "panel.versions.grid.columns.creator";

    public static final String PANEL_CHANNELS_GRID_COLUMNS_PUBLISHING = "panel.channels.grid.columns.publishing";

    public static final String PANEL_ARCHIVES_GRID_COLUMNS_ITEMNAME = "panel.archives.grid.columns.itemname";

    public static final String PANEL_TRANSLATIONS_GRID_SYNC_BUTTON_LABEL = "panel.translations.grid.sync.button.label";

    public static final String PROPERTIES_CIRCULAR_LOAD_FAILURE_TITLE = "properties.circular.load.failure.title";

    /**
     * Eight panels have a "grid.label" key: publishing, translations, versions, archives,
     * classifications, security, references and channels.
     */
    public static final String PANEL_PUBLISHING_GRID_LABEL = "panel.publishing.grid.label";

    public static final String PANEL_TRANSLATIONS_HANDLER_SET_MASTER_CONFIRM_TEXT_MULTIPLE_2 = "panel.translations.handler.set.master.confirm.text.multiple.2";

    public static final String PANEL_TRANSLATIONS_GRID_COLUMNS_ACTIONS = "panel.translations.grid.columns.actions";

    public static final String PANEL_WORKFLOW_TITLE = "panel.workflow.title";

    public static final String PANEL_TRANSLATIONS_HANDLER_SET_MASTER_CONFIRM_TEXT_MULTIPLE_1 = "panel.translations.handler.set.master.confirm.text.multiple.1";

    public static final String PANEL_TRANSLATIONS_GRID_EDIT_SIDE_BUTTON_LABEL = "panel.translations.grid.edit.side.button.label";

    public static final String PANEL_CLASSIFICATIONS_TITLE = "panel.classifications.title";

    public static final String PANEL_OVERVIEW_ID = "panel.overview.id";

    public static final String PANEL_TRANSLATIONS_HANDLER_MESSAGE_DELETE_SINGLE_SUCCESS = "panel.translations.handler.message.delete.single.success";

    public static final String PANEL_OVERVIEW_PUBLISHING_STATE_MULTIPLE_TOOLTIP = "panel.overview.publishing.state.multiple.tooltip";

    /**
     * Five panel keys end in .load.failure: publishing, security, channels, overview and
     * classifications. The properties prefix has its own circular.load.failure title and message
     * pair.
     */
    public static final String PANEL_PUBLISHING_LOAD_FAILURE = "panel.publishing.load.failure";

    public static final String PANEL_TRANSLATIONS_GRID_LABEL = "panel.translations.grid.label";

    public static final String PANEL_PUBLISHING_INVALID_UNPUBLISH_DATE = "panel.publishing.invalid.unpublish.date";

    public static final String PROPERTIES_TITLE = "properties.title";

    public static final String PANEL_GRID_RELOAD_TEXT = "panel.grid.reload.text";

    public static final String PANEL_OVERVIEW_WORKFLOW_STATUS_NONE = "panel.overview.workflow.status.none";

    public static final String PANEL_WORKFLOW_GRID_CANCEL_BUTTON_LABEL = "panel.workflow.grid.cancel.button.label";

    public static final String PANEL_ARCHIVES_GRID_COLUMNS_JOBNAME = "panel.archives.grid.columns.jobname";

    public static final String PANEL_OVERVIEW_PARENT_FOLDER = "panel.overview.parent.folder";

    public static final String PANEL_ARCHIVES_GRID_COLUMNS_ARCHIVEDATE = "panel.archives.grid.columns.archivedate";

    public static final String PANEL_TRANSLATIONS_HANDLER_MESSAGE_SET_MASTER_SINGLE_SUCCESS = "panel.translations.handler.message.set.master.single.success";

    public static final String PANEL_TRANSLATIONS_HANDLER_REMOVE_FAMILY_PUBLISHED_TRANSLATION_CONFIRM_TEXT_MULTIPLE_2 = "panel.translations.handler.remove.family.published.translation.confirm.text.multiple.2";

    public static final String PANEL_TRANSLATIONS_HANDLER_REMOVE_FAMILY_PUBLISHED_TRANSLATION_CONFIRM_TEXT_MULTIPLE_1 = "panel.translations.handler.remove.family.published.translation.confirm.text.multiple.1";

    public static final String PANEL_TRANSLATIONS_GRID_DISSOLVE_FAMILY_BUTTON_LABEL = "panel.translations.grid.dissolve.family.button.label";

    public static final String PANEL_REFERENCES_GRID_COLUMNS_REFERENCE = "panel.references.grid.columns.reference";

    public static final String PANEL_PUBLISHING_TITLE = "panel.publishing.title";

    public static final String PANEL_OVERVIEW_GENERAL_LOCKING = "panel.overview.general.locking";

    public static final String PANEL_VERSIONS_GRID_LABEL = "panel.versions.grid.label";

    public static final String PANEL_OVERVIEW_HISTORY_MODIFIER = "panel.overview.history.modifier";

    /**
     * This is the only button key under "panel.publishing.".
     */
    public static final String PANEL_PUBLISHING_GRID_ADVANCED_PUBLISH_BUTTON_LABEL = "panel.publishing.grid.advanced.publish.button.label";

    public static final String PANEL_TRANSLATIONS_HANDLER_REMOVE_FAMILY_PUBLISHED_TRANSLATION_CONFIRM_TEXT_SINGLE_2 = "panel.translations.handler.remove.family.published.translation.confirm.text.single.2";

    public static final String PANEL_TRANSLATIONS_GRID_PUBLISH_BUTTON_LABEL = "panel.translations.grid.publish.button.label";

    public static final String PANEL_TRANSLATIONS_HANDLER_MESSAGE_REMOVE_FAMILY_UNDEFINED_SINGLE_SUCCESS = "panel.translations.handler.message.remove.family.undefined.single.success";

    public static final String PANEL_TRANSLATIONS_HANDLER_REMOVE_FAMILY_PUBLISHED_TRANSLATION_CONFIRM_TEXT_SINGLE_1 = "panel.translations.handler.remove.family.published.translation.confirm.text.single.1";

    public static final String PANEL_TRANSLATIONS_GRID_COLUMNS_MASTER = "panel.translations.grid.columns.master";

    public static final String PANEL_PUBLISHING_INVALID_DATE = "panel.publishing.invalid.date";

    public static final String PANEL_OVERVIEW_PUBLISHING_SCHEDULED_UNPUBLISH = "panel.overview.publishing.scheduled.unpublish";

    public static final String PANEL_TRANSLATIONS_TITLE = "panel.translations.title";

    public static final String PANEL_OVERVIEW_PUBLISHING_STATE_UNPUBLISHED = "panel.overview.publishing.state.unpublished";

    public static final String PANEL_OVERVIEW_HISTORY_MODIFIED = "panel.overview.history.modified";

    public static final String PANEL_WORKFLOW_GRID_COLUMNS_PRIORITY = "panel.workflow.grid.columns.priority";

    public static final String PANEL_TRANSLATIONS_GRID_ADD_BUTTON_TOOLTIP = "panel.translations.grid.add.button.tooltip";

    public static final String PANEL_TRANSLATIONS_GRID_COLUMNS_LANGUAGE = "panel.translations.grid.columns.language";

    public static final String PANEL_WORKFLOW_GRID_COLUMNS_PROPERTIES = "panel.workflow.grid.columns.properties";

    public static final String PANEL_OVERVIEW_GENERAL_LOCKING_STATUS_LOCKED = "panel.overview.general.locking.status.locked";

    public static final String PANEL_VERSIONS_TITLE = "panel.versions.title";

    public static final String PANEL_PUBLISHING_SCHEDULE_HELP_TEXT = "panel.publishing.schedule.help.text";

    public static final String PANEL_TRANSLATIONS_GRID_SYNC_BUTTON_TOOLTIP = "panel.translations.grid.sync.button.tooltip";

    public static final String PANEL_VERSIONS_GRID_COLUMNS_LABEL = "panel.versions.grid.columns.label";

    public static final String PANEL_REFERENCES_GRID_COLUMNS_APPROVAL = "panel.references.grid.columns.approval";

    public static final String PANEL_OVERVIEW_WORKFLOW_STATUS_CLOSED_TERMINATED = "panel.overview.workflow.status.closed.terminated";

    public static final String PANEL_TRANSLATIONS_HANDLER_MESSAGE_SET_MASTER_MULTIPLE_SUCCESS = "panel.translations.handler.message.set.master.multiple.success";

    public static final String PANEL_TRANSLATIONS_HANDLER_DELETE_UNDEFINED_CONFIRM_TEXT_SINGLE_1 = "panel.translations.handler.delete.undefined.confirm.text.single.1";

    public static final String PANEL_TRANSLATIONS_HANDLER_REMOVE_MASTER_CONFIRM_TITLE = "panel.translations.handler.remove.master.confirm.title";

    public static final String PANEL_OVERVIEW_PUBLISHING_SCHEDULED_PUBLISH_SET = "panel.overview.publishing.scheduled.publish.set";

    public static final String PANEL_OVERVIEW_WORKFLOW_STATUS_OPEN_NOT_RUNNING = "panel.overview.workflow.status.open.not.running";

    public static final String PANEL_PUBLISHING_CLEAR_MSG = "panel.publishing.clear.msg";

    public static final String PANEL_SECURITY_GRID_INHERIT_CHECKBOX_LABEL_FOLDER = "panel.security.grid.inherit.checkbox.label.folder";

    public static final String PANEL_OVERVIEW_WORKFLOW = "panel.overview.workflow";

    public static final String PANEL_TRANSLATIONS_GRID_REMOVE_MASTER_BUTTON_TOOLTIP = "panel.translations.grid.remove.master.button.tooltip";

    public static final String PANEL_CHANNELS_GRID_COLUMNS_ASSOCIATED_CHANNELS = "panel.channels.grid.columns.associated.channels";

    public static final String PANEL_ARCHIVES_GRID_LABEL = "panel.archives.grid.label";

    public static final String PANEL_OVERVIEW_GENERAL_APPROVAL_UNAPPROVED = "panel.overview.general.approval.unapproved";

    public static final String PANEL_WORKFLOW_PROPERTIES = "panel.workflow.properties";

    public static final String PANEL_TRANSLATIONS_GRID_REMOVE_MASTER_BUTTON_LABEL = "panel.translations.grid.remove.master.button.label";

    public static final String PANEL_TRANSLATIONS_GRID_APPROVE_BUTTON_TOOLTIP = "panel.translations.grid.approve.button.tooltip";

    public static final String PANEL_PUBLISHING_SCHEDULING_PUBLISH_ON = "panel.publishing.scheduling.publish.on";

    public static final String PANEL_VERSIONS_GRID_COLUMNS_DATE = "panel.versions.grid.columns.date";

    public static final String PANEL_PUBLISHING_UNPUBLISH_DATE_INCOMPLETE = "panel.publishing.unpublish.date.incomplete";

    public static final String PANEL_OVERVIEW_GENERAL_ACTIVE_YES_TIP = "panel.overview.general.active.yes.tip";

    public static final String PANEL_REFERENCES_TITLE = "panel.references.title";

    public static final String PANEL_TRANSLATIONS_HANDLER_DELETE_CONFIRM_TEXT_MULTIPLE_2 = "panel.translations.handler.delete.confirm.text.multiple.2";

    public static final String PANEL_OVERVIEW_HISTORY = "panel.overview.history";

    public static final String PANEL_TRANSLATIONS_HANDLER_DELETE_CONFIRM_TEXT_MULTIPLE_1 = "panel.translations.handler.delete.confirm.text.multiple.1";

    public static final String PANEL_WORKFLOW_GRID_COLUMNS_OVERDUE = "panel.workflow.grid.columns.overdue";

    public static final String PANEL_SECURITY_GRID_BACKGROUND_CHECKBOX_LABEL = "panel.security.grid.background.checkbox.label";

    public static final String PANEL_ARCHIVES_GRID_COLUMNS_ARCHIVER = "panel.archives.grid.columns.archiver";

    public static final String PANEL_TRANSLATIONS_HANDLER_REMOVE_FAMILY_EXEMPLAR_CONFIRM_TEXT_SINGLE_2 = "panel.translations.handler.remove.family.exemplar.confirm.text.single.2";

    public static final String PANEL_VERSIONS_GRID_COLUMNS_COMMENT = "panel.versions.grid.columns.comment";

    /**
     * "panel.categories.title" is the only key under "panel.categories."; the overview's
     * parent.category key sits under "panel.overview." instead.
     */
    public static final String PANEL_CATEGORIES_TITLE = "panel.categories.title";

    public static final String PANEL_TRANSLATIONS_GRID_MORE_BUTTON_LABEL = "panel.translations.grid.more.button.label";

    public static final String PANEL_WORKFLOW_GRID_COLUMNS_COMPLETEDDATE = "panel.workflow.grid.columns.completeddate";

    public static final String PANEL_PUBLISHING_SCHEDULING_PANEL_TITLE = "panel.publishing.scheduling.panel.title";

    public static final String PANEL_OVERVIEW_WORKFLOW_STATUS_OPEN_NOT_RUNNING_NOT_STARTED = "panel.overview.workflow.status.open.not.running.not.started";

    public static final String PANEL_VERSIONS_GRID_COLUMNS_ACTIONS = "panel.versions.grid.columns.actions";

    public static final String PANEL_CLASSIFICATIONS_GRID_LABEL = "panel.classifications.grid.label";

    public static final String PANEL_TRANSLATIONS_HANDLER_MESSAGE_DELETE_MULTIPLE_SUCCESS = "panel.translations.handler.message.delete.multiple.success";

    public static final String PANEL_OVERVIEW_GENERAL_APPROVAL_APPROVED = "panel.overview.general.approval.approved";

    public static final String PANEL_TRANSLATIONS_GRID_SET_MASTER_BUTTON_TOOLTIP = "panel.translations.grid.set.master.button.tooltip";

    public static final String PANEL_OVERVIEW_GENERAL_LOCKING_STATUS_UNLOCKED = "panel.overview.general.locking.status.unlocked";

    public static final String PANEL_TRANSLATIONS_HANDLER_DISSOLVE_FAMILY_CONFIRM_TEXT_2 = "panel.translations.handler.dissolve.family.confirm.text.2";

    public static final String PANEL_TRANSLATIONS_GRID_REMOVE_FAMILY_BUTTON_LABEL = "panel.translations.grid.remove.family.button.label";

    public static final String PANEL_TRANSLATIONS_HANDLER_DISSOLVE_FAMILY_CONFIRM_TEXT_1 = "panel.translations.handler.dissolve.family.confirm.text.1";

    public static final String PANEL_PUBLISHING_PUBLISH_STATUS_HEADER_SITE = "panel.publishing.publish.status.header.site";

    public static final String PANEL_PUBLISHING_SCHEDULING_UNPUBLISH_ON = "panel.publishing.scheduling.unpublish.on";

    public static final String PANEL_SECURITY_LOAD_FAILURE = "panel.security.load.failure";

    public static final String PANEL_OVERVIEW_GENERAL = "panel.overview.general";

    public static final String PANEL_TRANSLATIONS_HANDLER_DISSOLVE_FAMILY_CONFIRM_TITLE = "panel.translations.handler.dissolve.family.confirm.title";

    public static final String PANEL_PUBLISHING_INVALID_DATE_FORMAT = "panel.publishing.invalid.date.format";

    public static final String PANEL_TRANSLATIONS_GRID_START_FAMILY_BUTTON_LABEL = "panel.translations.grid.start.family.button.label";

    public static final String PANEL_SECURITY_GRID_ADD_CHANNEL_BUTTON_LABEL = "panel.security.grid.add.channel.button.label";

    public static final String PROPERTIES_CIRCULAR_LOAD_FAILURE_MESSAGE = "properties.circular.load.failure.message";

    public static final String PANEL_TRANSLATIONS_GRID_COLUMNS_NAME = "panel.translations.grid.columns.name";

    public static final String PANEL_PUBLISHING_UNPUBLISH_DATE_BEFORE_PUBLISH_DATE = "panel.publishing.unpublish.date.before.publish.date";

    public static final String PANEL_TRANSLATIONS_HANDLER_MESSAGE_REMOVE_FAMILY_SINGLE_SUCCESS = "panel.translations.handler.message.remove.family.single.success";

    public static final String PANEL_TRANSLATIONS_HANDLER_MESSAGE_DISSOLVE_FAMILY_SUCCESS = "panel.translations.handler.message.dissolve.family.success";

    public static final String PANEL_CHANNELS_LOAD_FAILURE = "panel.channels.load.failure";

    public static final String PANEL_CLASSIFICATIONS_GRID_COLUMNS_ASSOCIATED_CLASSIFICATIONS = "panel.classifications.grid.columns.associated.classifications";

    public static final String PANEL_REFERENCES_GRID_APPROVE_BUTTON_LABEL = "panel.references.grid.approve.button.label";

    public static final String PANEL_UNPUBLISHING_CLEAR_MSG = "panel.unpublishing.clear.msg";

    public static final String PANEL_OVERVIEW_GENERAL_ACTIVE = "panel.overview.general.active";

    public static final String PANEL_TRANSLATIONS_GRID_MORE_BUTTON_TOOLTIP = "panel.translations.grid.more.button.tooltip";

    public static final String PANEL_TRANSLATIONS_GRID_DELETE_BUTTON_LABEL = "panel.translations.grid.delete.button.label";

    public static final String PANEL_TRANSLATIONS_GRID_COLUMNS_APPROVAL = "panel.translations.grid.columns.approval";

    public static final String PANEL_TRANSLATIONS_GRID_EDIT_SIDE_BUTTON_TOOLTIP = "panel.translations.grid.edit.side.button.tooltip";

    public static final String PANEL_CHANNELS_GRID_COLUMNS_SITE = "panel.channels.grid.columns.site";

    public static final String PANEL_TRANSLATIONS_HANDLER_DELETE_CONFIRM_TITLE = "panel.translations.handler.delete.confirm.title";

    public static final String PANEL_OVERVIEW_PARENT_CHANNEL = "panel.overview.parent.channel";

    public static final String PANEL_CHANNELS_TITLE = "panel.channels.title";

    public static final String PANEL_OVERVIEW_WORKFLOW_STATUS_CLOSED_ABORTED = "panel.overview.workflow.status.closed.aborted";

    public static final String PANEL_SECURITY_GRID_LABEL = "panel.security.grid.label";

    public static final String PANEL_SECURITY_GRID_INHERIT_CHECKBOX_LABEL = "panel.security.grid.inherit.checkbox.label";

    public static final String PANEL_OVERVIEW_WORKFLOW_STATUS_OPEN = "panel.overview.workflow.status.open";

    public static final String PANEL_TRANSLATIONS_GRID_APPROVE_BUTTON_LABEL = "panel.translations.grid.approve.button.label";

    public static final String PANEL_TRANSLATIONS_HANDLER_REMOVE_MASTER_CONFIRM_TEXT_MULTIPLE_2 = "panel.translations.handler.remove.master.confirm.text.multiple.2";

    public static final String PANEL_SECURITY_GRID_INHERIT_CHECKBOX = "panel.security.grid.inherit.checkbox";

    public static final String PANEL_WORKFLOW_GRID_COLUMNS_STARTDATE = "panel.workflow.grid.columns.startdate";

    public static final String PANEL_TRANSLATIONS_HANDLER_REMOVE_MASTER_CONFIRM_TEXT_MULTIPLE_1 = "panel.translations.handler.remove.master.confirm.text.multiple.1";

    public static final String PANEL_TRANSLATIONS_HANDLER_REMOVE_FAMILY_UNDEFINED_CONFIRM_TEXT_SINGLE_1 = "panel.translations.handler.remove.family.undefined.confirm.text.single.1";

    public static final String PANEL_REFERENCES_GRID_LABEL = "panel.references.grid.label";

    public static final String PANEL_OVERVIEW_WORKFLOW_STATUS_CLOSED = "panel.overview.workflow.status.closed";

    public static final String PANEL_WORKFLOW_GRID_COLUMNS_PROCESSNAME = "panel.workflow.grid.columns.processname";

    public static final String PANEL_OVERVIEW_LOAD_FAILURE = "panel.overview.load.failure";

    public static final String PANEL_CHANNELS_GRID_LABEL = "panel.channels.grid.label";

    public static final String PANEL_TRANSLATIONS_GRID_COLUMNS_CREATED = "panel.translations.grid.columns.created";

    public static final String PANEL_SECURITY_GRID_COLUMNS_ASSOCIATED_CHANNELS = "panel.security.grid.columns.associated.channels";

    public static final String PANEL_CHANNELS_GRID_COLUMNS_STATUS = "panel.channels.grid.columns.status";

    public static final String PANEL_VERSIONS_GRID_NEW_BUTTON_LABEL = "panel.versions.grid.new.button.label";

    public static final String PANEL_OVERVIEW_WORKFLOW_STATUS_OPEN_RUNNING = "panel.overview.workflow.status.open.running";

    public static final String PANEL_CHANNELS_GRID_COLUMNS_APPROVAL = "panel.channels.grid.columns.approval";

    public static final String PANEL_OVERVIEW_PUBLISHING_SCHEDULED_PUBLISH = "panel.overview.publishing.scheduled.publish";

    public static final String PANEL_TRANSLATIONS_GRID_ADD_BUTTON_DISABLED_TOOLTIP = "panel.translations.grid.add.button.disabled.tooltip";

    public static final String PANEL_SECURITY_GRID_BACKGROUND_CHECKBOX = "panel.security.grid.background.checkbox";

    public static final String PANEL_TRANSLATIONS_HANDLER_REMOVE_MASTER_CONFIRM_TEXT_SINGLE_2 = "panel.translations.handler.remove.master.confirm.text.single.2";

    public static final String PANEL_TRANSLATIONS_HANDLER_REMOVE_MASTER_CONFIRM_TEXT_SINGLE_1 = "panel.translations.handler.remove.master.confirm.text.single.1";

    public static final String PANEL_TRANSLATIONS_HANDLER_MESSAGE_DELETE_UNDEFINED_SINGLE_SUCCESS = "panel.translations.handler.message.delete.undefined.single.success";

    public static final String PANEL_VERSIONS_GRID_COMPARE_BUTTON_LABEL = "panel.versions.grid.compare.button.label";

    public static final String PANEL_TRANSLATIONS_HANDLER_DELETE_CONFIRM_TEXT_SINGLE_2 = "panel.translations.handler.delete.confirm.text.single.2";

    public static final String PANEL_TRANSLATIONS_HANDLER_DELETE_CONFIRM_TEXT_SINGLE_1 = "panel.translations.handler.delete.confirm.text.single.1";

    public static final String PANEL_VERSIONS_GRID_REMOVE_BUTTON_LABEL = "panel.versions.grid.remove.button.label";

    public static final String PANEL_OVERVIEW_PARENT_CATEGORY = "panel.overview.parent.category";

    public static final String PANEL_TRANSLATIONS_GRID_START_FAMILY_BUTTON_TOOLTIP = "panel.translations.grid.start.family.button.tooltip";

    public static final String PANEL_TRANSLATIONS_GRID_ADD_EXISTING_BUTTON_LABEL = "panel.translations.grid.add.existing.button.label";

    public static final String PANEL_WORKFLOW_GRID_COLUMNS_STATUS = "panel.workflow.grid.columns.status";

    public static final String PANEL_OVERVIEW_GENERAL_APPROVAL_DEVELOPMENT = "panel.overview.general.approval.development";

    /**
     * select.success.summary and select.error.summary are the only handler message keys tied to no
     * single action and not split into single or multiple counts.
     */
    public static final String PANEL_TRANSLATIONS_HANDLER_MESSAGE_SELECT_SUCCESS_SUMMARY = "panel.translations.handler.message.select.success.summary";

    public static final String PANEL_OVERVIEW_HISTORY_CREATED = "panel.overview.history.created";

    public static final String PANEL_CHANNELS_GRID_REMOVE_CHANNEL_BUTTON_LABEL = "panel.channels.grid.remove.channel.button.label";

    public static final String PANEL_PUBLISHING_PUBLISH_STATUS_PANEL_TITLE = "panel.publishing.publish.status.panel.title";

    public static final String PANEL_CLASSIFICATIONS_LOAD_FAILURE = "panel.classifications.load.failure";

    /**
     * Being private, this constructor lets only code inside the class create an instance, and none
     * does. Because a subclass constructor must call a superclass constructor it can reach, other
     * top-level classes cannot extend this class either.
     */
    private PropertiesResource()
    {
    }

    /**
     * Gathers the 250 key constants in the same order as their declarations, so the order follows
     * the field list rather than any grouping by panel. BASE_NAME is left out, so iterating over
     * keys visits only dotted lookup keys. Every referenced field is a constant variable, so each
     * element is already set when this initializer runs and none is null. A new key constant must
     * also be added here for keys to include it. final fixes only the array reference, so callers
     * must treat its elements as read-only. The trailing comma is legal in a Java array
     * initializer.
     */
    public static final String[] keys =
    { PANEL_OVERVIEW_TITLE, PANEL_OVERVIEW_GENERAL_LOCKEDBY, PANEL_OVERVIEW_WORKFLOW_NONE,
            PANEL_CLASSIFICATIONS_GRID_REMOVE_CLASSIFICATION_BUTTON_LABEL,
            PANEL_TRANSLATIONS_GRID_PUBLISH_BUTTON_TOOLTIP, PANEL_TRANSLATIONS_HANDLER_REMOVE_FAMILY_CONFIRM_TITLE,
            PANEL_OVERVIEW_WORKFLOW_STATUS_CLOSED_COMPLETED,
            PANEL_CLASSIFICATIONS_GRID_ADD_CLASSIFICATION_BUTTON_LABEL, PANEL_OVERVIEW_GENERAL_ACTIVE_YES,
            PANEL_OVERVIEW_WORKFLOW_STATUS_OPEN_NOT_RUNNING_SUSPENDED, PANEL_TRANSLATIONS_GRID_COLUMNS_PUBLISH,
            PANEL_PUBLISHING_PUBLISH_DATE_INCOMPLETE, PANEL_ARCHIVES_GRID_COMPARE_BUTTON_LABEL,
            PANEL_TRANSLATIONS_GRID_REMOVE_FAMILY_BUTTON_TOOLTIP, PROPERTIES_HELP_TOOLTIP, PANEL_OVERVIEW_FOLDER,
            PANEL_REFERENCES_GRID_COLUMNS_ACTIONS, PANEL_PUBLISHING_INVALID_PUBLISH_DATE,
            PANEL_OVERVIEW_PUBLISHING_STATE_UNKNOWN, PANEL_TRANSLATIONS_GRID_ADD_BUTTON_LABEL,
            PANEL_REFERENCES_GRID_COLUMNS_TYPE, PANEL_CLASSIFICATIONS_GRID_COLUMNS_ACTIONS,
            PANEL_OVERVIEW_WORKFLOW_STATUS, PANEL_SECURITY_TITLE, PANEL_OVERVIEW_WORKFLOW_TASKS,
            PANEL_OVERVIEW_PUBLISHING_STATE, PANEL_OVERVIEW_WORKFLOW_STATUS_UNDEFINED,
            PANEL_CHANNELS_GRID_ADD_CHANNEL_BUTTON_LABEL, PANEL_OVERVIEW_PUBLISHING_STATE_PUBLISHED,
            PANEL_ARCHIVES_GRID_COLUMNS_ACTIONS, PANEL_OVERVIEW_PUBLISHING_LAST_UNPUBLISHED_TOOLTIP,
            PANEL_TRANSLATIONS_GRID_DISSOLVE_FAMILY_BUTTON_TOOLTIP, PANEL_CHANNELS_GRID_COLUMNS_ACTIONS,
            PANEL_TRANSLATIONS_GRID_ADD_EXISTING_BUTTON_TOOLTIP, PANEL_OVERVIEW_HISTORY_CREATOR,
            PANEL_OVERVIEW_GENERAL_LOCKEDBY_TOOLTIP, PANEL_TRANSLATIONS_HANDLER_MESSAGE_SET_MASTER_UNDEFINED_SINGLE_SUCCESS,
            PANEL_TRANSLATIONS_HANDLER_REMOVE_FAMILY_PUBLISHED_TRANSLATION_UNDEFINED_CONFIRM_TEXT_SINGLE_1,
            PANEL_OVERVIEW_GENERAL_APPROVAL, PANEL_TRANSLATIONS_HANDLER_MESSAGE_REMOVE_MASTER_SINGLE_SUCCESS,
            PANEL_TRANSLATIONS_HANDLER_REMOVE_MASTER_UNDEFINED_CONFIRM_TEXT_SINGLE_1, PANEL_WORKFLOW_GRID_COLUMNS_DUEDATE,
            PANEL_OVERVIEW_PUBLISHING_STATE_INPROCESS,
            PANEL_TRANSLATIONS_HANDLER_MESSAGE_REMOVE_MASTER_UNDEFINED_SINGLE_SUCCESS,
            PANEL_TRANSLATIONS_HANDLER_REMOVE_FAMILY_CONFIRM_TEXT_SINGLE_2,
            PANEL_TRANSLATIONS_HANDLER_REMOVE_FAMILY_CONFIRM_TEXT_SINGLE_1, PANEL_GRID_RELOAD_TOOLTIP,
            PANEL_TRANSLATIONS_HANDLER_REMOVE_FAMILY_PUBLISHED_TRANSLATION_EXEMPLAR_CONFIRM_TEXT_MULTIPLE_2,
            PANEL_OVERVIEW_PUBLISHING_STATE_MULTIPLE, PANEL_OVERVIEW_PUBLISHING,
            PANEL_SECURITY_GRID_REMOVE_CHANNEL_BUTTON_LABEL,
            PANEL_TRANSLATIONS_HANDLER_REMOVE_FAMILY_EXEMPLAR_CONFIRM_TEXT_MULTIPLE_2,
            PANEL_OVERVIEW_PUBLISHING_STATE_STALE, PANEL_TRANSLATIONS_HANDLER_MESSAGE_START_FAMILY_SUCCESS,
            PANEL_ARCHIVES_TITLE, PANEL_VERSIONS_GRID_RESTORE_BUTTON_LABEL,
            PANEL_TRANSLATIONS_HANDLER_START_FAMILY_CONFIRM_TITLE, PANEL_TRANSLATIONS_HANDLER_SET_MASTER_CONFIRM_TITLE,
            PANEL_TRANSLATIONS_HANDLER_REMOVE_FAMILY_CONFIRM_TEXT_MULTIPLE_2,
            PANEL_TRANSLATIONS_GRID_DELETE_BUTTON_TOOLTIP, PANEL_TRANSLATIONS_HANDLER_REMOVE_FAMILY_CONFIRM_TEXT_MULTIPLE_1,
            PANEL_TRANSLATIONS_HANDLER_START_FAMILY_CONFIRM_TEXT_2,
            PANEL_TRANSLATIONS_HANDLER_SET_MASTER_CONFIRM_TEXT_SINGLE_2,
            PANEL_TRANSLATIONS_HANDLER_START_FAMILY_CONFIRM_TEXT_1,
            PANEL_TRANSLATIONS_HANDLER_SET_MASTER_UNDEFINED_CONFIRM_TEXT_SINGLE_1,
            PANEL_TRANSLATIONS_HANDLER_SET_MASTER_CONFIRM_TEXT_SINGLE_1,
            PANEL_ARCHIVES_GRID_COLUMNS_ARCHIVEITEMVERSIONNUMBER, PANEL_SECURITY_GRID_ADVANCED_BUTTON_LABEL,
            PANEL_OVERVIEW_PUBLISHING_LAST_PUBLISHED_TOOLTIP,
            PANEL_TRANSLATIONS_HANDLER_MESSAGE_REMOVE_MASTER_MULTIPLE_SUCCESS,
            PANEL_TRANSLATIONS_GRID_SET_MASTER_BUTTON_LABEL, PANEL_VERSIONS_GRID_COLUMNS_NUMBER,
            PANEL_REFERENCES_GRID_COLUMNS_NAME, PANEL_OVERVIEW_GENERAL_LOCKING_UNLOCKED,
            PANEL_OVERVIEW_PUBLISHING_SCHEDULED_UNPUBLISH_SET,
            PANEL_TRANSLATIONS_HANDLER_MESSAGE_SELECT_ERROR_SUMMARY, PANEL_OVERVIEW_GENERAL_LOCKING_LOCKED,
            PANEL_PUBLISHING_CLEAR_MSG_TITLE, PANEL_TRANSLATIONS_HANDLER_MESSAGE_REMOVE_FAMILY_MULTIPLE_SUCCESS,
            PANEL_OVERVIEW_PUBLISHING_LAST_UNPUBLISHED, PANEL_OVERVIEW_GENERAL_ACTIVE_NO_TIP,
            PANEL_TRANSLATIONS_HANDLER_REMOVE_FAMILY_PUBLISHED_TRANSLATION_EXEMPLAR_CONFIRM_TEXT_SINGLE_2,
            PANEL_OVERVIEW_GENERAL_ACTIVE_NO, PANEL_PUBLISHING_PUBLISH_STATUS_HEADER_STATE,
            PANEL_OVERVIEW_PUBLISHING_LAST_PUBLISHED, PANEL_VERSIONS_GRID_COLUMNS_CREATOR,
            PANEL_CHANNELS_GRID_COLUMNS_PUBLISHING, PANEL_ARCHIVES_GRID_COLUMNS_ITEMNAME,
            PANEL_TRANSLATIONS_GRID_SYNC_BUTTON_LABEL, PROPERTIES_CIRCULAR_LOAD_FAILURE_TITLE, PANEL_PUBLISHING_GRID_LABEL,
            PANEL_TRANSLATIONS_HANDLER_SET_MASTER_CONFIRM_TEXT_MULTIPLE_2,
            PANEL_TRANSLATIONS_GRID_COLUMNS_ACTIONS, PANEL_WORKFLOW_TITLE,
            PANEL_TRANSLATIONS_HANDLER_SET_MASTER_CONFIRM_TEXT_MULTIPLE_1,
            PANEL_TRANSLATIONS_GRID_EDIT_SIDE_BUTTON_LABEL, PANEL_CLASSIFICATIONS_TITLE, PANEL_OVERVIEW_ID,
            PANEL_TRANSLATIONS_HANDLER_MESSAGE_DELETE_SINGLE_SUCCESS,
            PANEL_OVERVIEW_PUBLISHING_STATE_MULTIPLE_TOOLTIP, PANEL_PUBLISHING_LOAD_FAILURE,
            PANEL_TRANSLATIONS_GRID_LABEL, PANEL_PUBLISHING_INVALID_UNPUBLISH_DATE, PROPERTIES_TITLE,
            PANEL_GRID_RELOAD_TEXT, PANEL_OVERVIEW_WORKFLOW_STATUS_NONE,
            PANEL_WORKFLOW_GRID_CANCEL_BUTTON_LABEL, PANEL_ARCHIVES_GRID_COLUMNS_JOBNAME,
            PANEL_OVERVIEW_PARENT_FOLDER, PANEL_ARCHIVES_GRID_COLUMNS_ARCHIVEDATE,
            PANEL_TRANSLATIONS_HANDLER_MESSAGE_SET_MASTER_SINGLE_SUCCESS,
            PANEL_TRANSLATIONS_HANDLER_REMOVE_FAMILY_PUBLISHED_TRANSLATION_CONFIRM_TEXT_MULTIPLE_2,
            PANEL_TRANSLATIONS_HANDLER_REMOVE_FAMILY_PUBLISHED_TRANSLATION_CONFIRM_TEXT_MULTIPLE_1,
            PANEL_TRANSLATIONS_GRID_DISSOLVE_FAMILY_BUTTON_LABEL, PANEL_REFERENCES_GRID_COLUMNS_REFERENCE,
            PANEL_PUBLISHING_TITLE, PANEL_OVERVIEW_GENERAL_LOCKING, PANEL_VERSIONS_GRID_LABEL,
            PANEL_OVERVIEW_HISTORY_MODIFIER, PANEL_PUBLISHING_GRID_ADVANCED_PUBLISH_BUTTON_LABEL,
            PANEL_TRANSLATIONS_HANDLER_REMOVE_FAMILY_PUBLISHED_TRANSLATION_CONFIRM_TEXT_SINGLE_2,
            PANEL_TRANSLATIONS_GRID_PUBLISH_BUTTON_LABEL,
            PANEL_TRANSLATIONS_HANDLER_MESSAGE_REMOVE_FAMILY_UNDEFINED_SINGLE_SUCCESS,
            PANEL_TRANSLATIONS_HANDLER_REMOVE_FAMILY_PUBLISHED_TRANSLATION_CONFIRM_TEXT_SINGLE_1,
            PANEL_TRANSLATIONS_GRID_COLUMNS_MASTER, PANEL_PUBLISHING_INVALID_DATE,
            PANEL_OVERVIEW_PUBLISHING_SCHEDULED_UNPUBLISH, PANEL_TRANSLATIONS_TITLE,
            PANEL_OVERVIEW_PUBLISHING_STATE_UNPUBLISHED, PANEL_OVERVIEW_HISTORY_MODIFIED,
            PANEL_WORKFLOW_GRID_COLUMNS_PRIORITY, PANEL_TRANSLATIONS_GRID_ADD_BUTTON_TOOLTIP,
            PANEL_TRANSLATIONS_GRID_COLUMNS_LANGUAGE, PANEL_WORKFLOW_GRID_COLUMNS_PROPERTIES,
            PANEL_OVERVIEW_GENERAL_LOCKING_STATUS_LOCKED, PANEL_VERSIONS_TITLE, PANEL_PUBLISHING_SCHEDULE_HELP_TEXT,
            PANEL_TRANSLATIONS_GRID_SYNC_BUTTON_TOOLTIP, PANEL_VERSIONS_GRID_COLUMNS_LABEL,
            PANEL_REFERENCES_GRID_COLUMNS_APPROVAL, PANEL_OVERVIEW_WORKFLOW_STATUS_CLOSED_TERMINATED,
            PANEL_TRANSLATIONS_HANDLER_MESSAGE_SET_MASTER_MULTIPLE_SUCCESS,
            PANEL_TRANSLATIONS_HANDLER_DELETE_UNDEFINED_CONFIRM_TEXT_SINGLE_1,
            PANEL_TRANSLATIONS_HANDLER_REMOVE_MASTER_CONFIRM_TITLE, PANEL_OVERVIEW_PUBLISHING_SCHEDULED_PUBLISH_SET,
            PANEL_OVERVIEW_WORKFLOW_STATUS_OPEN_NOT_RUNNING, PANEL_PUBLISHING_CLEAR_MSG,
            PANEL_SECURITY_GRID_INHERIT_CHECKBOX_LABEL_FOLDER, PANEL_OVERVIEW_WORKFLOW,
            PANEL_TRANSLATIONS_GRID_REMOVE_MASTER_BUTTON_TOOLTIP, PANEL_CHANNELS_GRID_COLUMNS_ASSOCIATED_CHANNELS,
            PANEL_ARCHIVES_GRID_LABEL, PANEL_OVERVIEW_GENERAL_APPROVAL_UNAPPROVED, PANEL_WORKFLOW_PROPERTIES,
            PANEL_TRANSLATIONS_GRID_REMOVE_MASTER_BUTTON_LABEL, PANEL_TRANSLATIONS_GRID_APPROVE_BUTTON_TOOLTIP,
            PANEL_PUBLISHING_SCHEDULING_PUBLISH_ON, PANEL_VERSIONS_GRID_COLUMNS_DATE,
            PANEL_PUBLISHING_UNPUBLISH_DATE_INCOMPLETE, PANEL_OVERVIEW_GENERAL_ACTIVE_YES_TIP, PANEL_REFERENCES_TITLE,
            PANEL_TRANSLATIONS_HANDLER_DELETE_CONFIRM_TEXT_MULTIPLE_2, PANEL_OVERVIEW_HISTORY,
            PANEL_TRANSLATIONS_HANDLER_DELETE_CONFIRM_TEXT_MULTIPLE_1, PANEL_WORKFLOW_GRID_COLUMNS_OVERDUE,
            PANEL_SECURITY_GRID_BACKGROUND_CHECKBOX_LABEL, PANEL_ARCHIVES_GRID_COLUMNS_ARCHIVER,
            PANEL_TRANSLATIONS_HANDLER_REMOVE_FAMILY_EXEMPLAR_CONFIRM_TEXT_SINGLE_2, PANEL_VERSIONS_GRID_COLUMNS_COMMENT,
            PANEL_CATEGORIES_TITLE, PANEL_TRANSLATIONS_GRID_MORE_BUTTON_LABEL,
            PANEL_WORKFLOW_GRID_COLUMNS_COMPLETEDDATE, PANEL_PUBLISHING_SCHEDULING_PANEL_TITLE,
            PANEL_OVERVIEW_WORKFLOW_STATUS_OPEN_NOT_RUNNING_NOT_STARTED, PANEL_VERSIONS_GRID_COLUMNS_ACTIONS,
            PANEL_CLASSIFICATIONS_GRID_LABEL, PANEL_TRANSLATIONS_HANDLER_MESSAGE_DELETE_MULTIPLE_SUCCESS,
            PANEL_OVERVIEW_GENERAL_APPROVAL_APPROVED, PANEL_TRANSLATIONS_GRID_SET_MASTER_BUTTON_TOOLTIP,
            PANEL_OVERVIEW_GENERAL_LOCKING_STATUS_UNLOCKED, PANEL_TRANSLATIONS_HANDLER_DISSOLVE_FAMILY_CONFIRM_TEXT_2,
            PANEL_TRANSLATIONS_GRID_REMOVE_FAMILY_BUTTON_LABEL,
            PANEL_TRANSLATIONS_HANDLER_DISSOLVE_FAMILY_CONFIRM_TEXT_1, PANEL_PUBLISHING_PUBLISH_STATUS_HEADER_SITE,
            PANEL_PUBLISHING_SCHEDULING_UNPUBLISH_ON, PANEL_SECURITY_LOAD_FAILURE, PANEL_OVERVIEW_GENERAL,
            PANEL_TRANSLATIONS_HANDLER_DISSOLVE_FAMILY_CONFIRM_TITLE, PANEL_PUBLISHING_INVALID_DATE_FORMAT,
            PANEL_TRANSLATIONS_GRID_START_FAMILY_BUTTON_LABEL, PANEL_SECURITY_GRID_ADD_CHANNEL_BUTTON_LABEL,
            PROPERTIES_CIRCULAR_LOAD_FAILURE_MESSAGE, PANEL_TRANSLATIONS_GRID_COLUMNS_NAME,
            PANEL_PUBLISHING_UNPUBLISH_DATE_BEFORE_PUBLISH_DATE,
            PANEL_TRANSLATIONS_HANDLER_MESSAGE_REMOVE_FAMILY_SINGLE_SUCCESS,
            PANEL_TRANSLATIONS_HANDLER_MESSAGE_DISSOLVE_FAMILY_SUCCESS, PANEL_CHANNELS_LOAD_FAILURE,
            PANEL_CLASSIFICATIONS_GRID_COLUMNS_ASSOCIATED_CLASSIFICATIONS, PANEL_REFERENCES_GRID_APPROVE_BUTTON_LABEL,
            PANEL_UNPUBLISHING_CLEAR_MSG, PANEL_OVERVIEW_GENERAL_ACTIVE, PANEL_TRANSLATIONS_GRID_MORE_BUTTON_TOOLTIP,
            PANEL_TRANSLATIONS_GRID_DELETE_BUTTON_LABEL, PANEL_TRANSLATIONS_GRID_COLUMNS_APPROVAL,
            PANEL_TRANSLATIONS_GRID_EDIT_SIDE_BUTTON_TOOLTIP, PANEL_CHANNELS_GRID_COLUMNS_SITE,
            PANEL_TRANSLATIONS_HANDLER_DELETE_CONFIRM_TITLE, PANEL_OVERVIEW_PARENT_CHANNEL, PANEL_CHANNELS_TITLE,
            PANEL_OVERVIEW_WORKFLOW_STATUS_CLOSED_ABORTED, PANEL_SECURITY_GRID_LABEL,
            PANEL_SECURITY_GRID_INHERIT_CHECKBOX_LABEL, PANEL_OVERVIEW_WORKFLOW_STATUS_OPEN,
            PANEL_TRANSLATIONS_GRID_APPROVE_BUTTON_LABEL, PANEL_TRANSLATIONS_HANDLER_REMOVE_MASTER_CONFIRM_TEXT_MULTIPLE_2,
            PANEL_SECURITY_GRID_INHERIT_CHECKBOX, PANEL_WORKFLOW_GRID_COLUMNS_STARTDATE,
            PANEL_TRANSLATIONS_HANDLER_REMOVE_MASTER_CONFIRM_TEXT_MULTIPLE_1,
            PANEL_TRANSLATIONS_HANDLER_REMOVE_FAMILY_UNDEFINED_CONFIRM_TEXT_SINGLE_1, PANEL_REFERENCES_GRID_LABEL,
            PANEL_OVERVIEW_WORKFLOW_STATUS_CLOSED, PANEL_WORKFLOW_GRID_COLUMNS_PROCESSNAME, PANEL_OVERVIEW_LOAD_FAILURE,
            PANEL_CHANNELS_GRID_LABEL, PANEL_TRANSLATIONS_GRID_COLUMNS_CREATED,
            PANEL_SECURITY_GRID_COLUMNS_ASSOCIATED_CHANNELS, PANEL_CHANNELS_GRID_COLUMNS_STATUS,
            PANEL_VERSIONS_GRID_NEW_BUTTON_LABEL, PANEL_OVERVIEW_WORKFLOW_STATUS_OPEN_RUNNING,
            PANEL_CHANNELS_GRID_COLUMNS_APPROVAL, PANEL_OVERVIEW_PUBLISHING_SCHEDULED_PUBLISH,
            PANEL_TRANSLATIONS_GRID_ADD_BUTTON_DISABLED_TOOLTIP, PANEL_SECURITY_GRID_BACKGROUND_CHECKBOX,
            PANEL_TRANSLATIONS_HANDLER_REMOVE_MASTER_CONFIRM_TEXT_SINGLE_2,
            PANEL_TRANSLATIONS_HANDLER_REMOVE_MASTER_CONFIRM_TEXT_SINGLE_1,
            PANEL_TRANSLATIONS_HANDLER_MESSAGE_DELETE_UNDEFINED_SINGLE_SUCCESS,
            PANEL_VERSIONS_GRID_COMPARE_BUTTON_LABEL, PANEL_TRANSLATIONS_HANDLER_DELETE_CONFIRM_TEXT_SINGLE_2,
            PANEL_TRANSLATIONS_HANDLER_DELETE_CONFIRM_TEXT_SINGLE_1, PANEL_VERSIONS_GRID_REMOVE_BUTTON_LABEL,
            PANEL_OVERVIEW_PARENT_CATEGORY, PANEL_TRANSLATIONS_GRID_START_FAMILY_BUTTON_TOOLTIP,
            PANEL_TRANSLATIONS_GRID_ADD_EXISTING_BUTTON_LABEL, PANEL_WORKFLOW_GRID_COLUMNS_STATUS,
            PANEL_OVERVIEW_GENERAL_APPROVAL_DEVELOPMENT, PANEL_TRANSLATIONS_HANDLER_MESSAGE_SELECT_SUCCESS_SUMMARY,
            PANEL_OVERVIEW_HISTORY_CREATED, PANEL_CHANNELS_GRID_REMOVE_CHANNEL_BUTTON_LABEL,
            PANEL_PUBLISHING_PUBLISH_STATUS_PANEL_TITLE, PANEL_CLASSIFICATIONS_LOAD_FAILURE, };
}
