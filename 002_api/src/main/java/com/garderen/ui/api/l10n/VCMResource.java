/*
 * Holds the localization keys for a user interface as string constants, plus the bundle base name
 * under which their translated text is found. No method here reads a properties file: the class
 * only supplies names, and resolving a key to text happens wherever BASE_NAME and a key are handed
 * to java.util.ResourceBundle together. Each key constant's value is a dotted lower-case string
 * that must match an entry in the properties files exactly. The keys array at the end gathers the
 * key constants into one array that can be iterated. There is no shared mutable state and no
 * required call order; everything is static and fixed when the class is loaded.
 */
package com.garderen.ui.api.l10n;

/**
 * A pure holder of static constants with no instance state. Callers reach every member as
 * VCMResource.NAME, and other classes can hold the string values directly without ever creating an
 * object of this type.
 */
public class VCMResource {
    /**
     * Being private, this constructor blocks instantiation from outside the class, so the
     * constants can only be reached statically.
     */
    private VCMResource() {
    }
    
    /**
     * This is the fully qualified name of this class itself. Used as a java.util.ResourceBundle
     * base name, a dotted name like this maps to properties files in the same package. For a
     * French locale it would look for com/garderen/ui/api/l10n/VCMResource_fr.properties, then
     * fall back through less specific locales to VCMResource.properties.
     */
    public static final String BASE_NAME = "com.garderen.ui.api.l10n.VCMResource";
    /**
     * The key constants follow one naming pattern: the value is the constant's name in lower case
     * with each underscore turned into a dot, so DEPLOYABLE_EXCLUDED_LIST_FAILURE becomes
     * "deployable.excluded.list.failure". Because each one is a static final String set from a
     * literal, it is a compile-time constant, and Java copies the literal into every class that
     * uses it. Changing a value here therefore only reaches other classes after they are
     * recompiled too, and the matching line in every locale's properties file must change in the
     * same edit.
     */
    public static final String DEPLOYABLE_EXCLUDED_LIST_FAILURE = "deployable.excluded.list.failure";
	/**
	 * If a properties file for the chosen locale and all of its fallbacks lacks this key,
	 * ResourceBundle.getString throws MissingResourceException rather than returning null. A key
	 * added here without a properties entry therefore fails only when it is first looked up, not
	 * when this class loads.
	 */
	public static final String FILE_REPLACEMENT_FAILURE = "file.replacement.failure";
	/**
	 * One of several date-format keys. The others are SEARCH_DATE_FORMAT, FILTER_DATE_FORMAT,
	 * TASK_DATE_FORMAT and ARCHIVE_SEARCH_DATE_FORMAT. They are separate entries, so a locale file
	 * can give each screen its own text, and editing one leaves the others unchanged.
	 */
	public static final String ARCHIVE_SEARCH_SPECIFIC_DATE_FORMAT = "archive.search.specific.date.format";
	/**
	 * Starts the managed.object.* family of failure keys, which covers approve, lock, unlock,
	 * clone, delete, family and translation operations. Every member shares the prefix only by
	 * spelling. Nothing in this class groups them, and the bundle treats each one as an unrelated
	 * string.
	 */
	public static final String MANAGED_OBJECT_DISSOLVE_FAMILY_FAILURE = "managed.object.dissolve.family.failure";
	public static final String FILE_CREATION_FAILURE = "file.creation.failure";
	/**
	 * First of the archive.export.* keys. The rest are the archive job name, archiver, archival
	 * date, archive server, the name ending in cds, stage name, object id, object type and version
	 * number. They are separate entries, so a new export field needs its own constant, its own
	 * place in keys and its own line in each properties file.
	 */
	public static final String ARCHIVE_EXPORT_OBJECT_NAME = "archive.export.object.name";
	public static final String UNSTRUCTURED_CONTENT_FAILURE = "unstructured.content.failure";
	/**
	 * Paired with MANAGED_OBJECT_FURLNAME_DECODE_FAILURE further down. The encode and decode cases
	 * have distinct keys, so their texts can differ per locale, and a caller must pick the one
	 * that matches the operation that failed.
	 */
	public static final String MANAGED_OBJECT_FURLNAME_ENCODE_FAILURE = "managed.object.furlname.encode.failure";
	/**
	 * Dots in a key carry no hierarchy in a properties file. "open", "open.running",
	 * "open.not.running" and this key are four independent entries. If this longer key is missing,
	 * the lookup does not fall back to "open.not.running" or "open". ResourceBundle falls back
	 * only across locales, from a specific locale file to a less specific one, and never by
	 * trimming a key.
	 */
	public static final String OPEN_NOT_RUNNING_NOT_STARTED = "open.not.running.not.started";
	/**
	 * Together with GROUP_FIND_FAILURE, ROLE_FIND_FAILURE and AUTHORIZATION_USERGROUP_FAILURE,
	 * this key covers user and group lookups. Each is a separate entry, so the text shown for a
	 * failed user lookup can differ from that for a failed group or role lookup.
	 */
	public static final String USER_FIND_FAILURE = "user.find.failure";
	/**
	 * Both "link.grid.bookmark" and LINK_GRID_TYPE_BOOKMARK ("link.grid.type.bookmark") exist as
	 * separate keys. The same split appears for channel, file, url and the name ci. Code must
	 * choose the plain or the type form deliberately, because they resolve to different entries.
	 */
	public static final String LINK_GRID_BOOKMARK = "link.grid.bookmark";
	/**
	 * First of the task.* failure keys. The others cover another user, addnote, state, unknown
	 * state, approve, accept, decline, closed, invalid id, list, load and data. Each names a
	 * separate entry, so the message shown depends on which constant the calling code passes.
	 */
	public static final String TASK_PAYLOAD_FAILURE = "task.payload.failure";
	public static final String OPEN_NOT_RUNNING = "open.not.running";
	public static final String MYPAGE_LIST_FAILURE = "mypage.list.failure";
	/**
	 * One of three priority keys, alongside WORKFLOW_TASK_PRIORITY_HIGH and
	 * WORKFLOW_TASK_PRIORITY_LOW. Code that turns a priority into display text has exactly these
	 * three keys to choose from in this class. A fourth level would need a new constant and
	 * matching properties entries.
	 */
	public static final String WORKFLOW_TASK_PRIORITY_MEDIUM = "workflow.task.priority.medium";
	public static final String SITE_GRIDPREF_FAILURE = "site.gridpref.failure";
	public static final String PROCESS_DATA_FAILURE = "process.data.failure";
	public static final String BACKGROUND_SITE_DISPLAY_NAME = "background.site.display.name";
	public static final String LINK_GRID_TYPE_CHANNEL = "link.grid.type.channel";
	/**
	 * One of the search.error.* keys, next to invalid date, invalid date blank, invalid site,
	 * invalid folder, invalid channel and invalid category. The archive search screen has its own
	 * parallel set under archive.search.error.*. A search message edited in a properties file does
	 * not change the archive one.
	 */
	public static final String SEARCH_ERROR_INVALID_DATE_RANGE = "search.error.invalid.date.range";
	/**
	 * The mypage.feature.*.modified.* keys form a grid. Scope is "my" or "all", the object is
	 * content or files, and the period is today, yesterday, past7, past30, past90 or past365, plus
	 * a form with no period. For example, my plus files plus past30 gives
	 * MYPAGE_FEATURE_MY_MODIFIED_FILES_PAST30, "mypage.feature.my.modified.files.past30". Each
	 * cell is its own constant, so nothing here builds these strings by concatenation.
	 */
	public static final String MYPAGE_FEATURE_MY_MODIFIED_CONTENT_TODAY = "mypage.feature.my.modified.content.today";
	public static final String TASK_ANOTHER_USER_FAILURE = "task.another.user.failure";
	public static final String OPEN_RUNNING = "open.running";
	/**
	 * Suffixes are mixed: some keys end in ".error", such as this one and CONTENT_UPDATE_ERROR,
	 * while most end in ".failure", such as CATEGORY_UPDATE_FAILURE. Lookups match the full
	 * string, so the exact constant must be used. A key guessed from a neighbour's pattern would
	 * miss.
	 */
	public static final String LOCALE_ATTRIBUTE_SETVALUE_ERROR = "locale.attribute.setvalue.error";
	public static final String CATEGORY_UPDATE_FAILURE = "category.update.failure";
	public static final String CONTENT_ITEM_MOVE_CATEGORY_FAILURE = "content.item.move.category.failure";
	/**
	 * Belongs to the workflow.status.* set with started, completed, cancelled and undefined.
	 * CLOSED_TERMINATED ("closed.terminated") is a different key with its own entry. Showing one
	 * state under both families means filling in both properties lines.
	 */
	public static final String WORKFLOW_STATUS_TERMINATED = "workflow.status.terminated";
	public static final String TASK_ADDNOTE_FAILURE = "task.addnote.failure";
	public static final String CONTENT_ITEM_MOVE_FOLDER_FAILURE = "content.item.move.folder.failure";
	public static final String CHANNEL_LOCALIZED_METADATA_PANEL_NAME = "channel.localized.metadata.panel.name";
	public static final String GROUP_FIND_FAILURE = "group.find.failure";
	public static final String FILTER_ERROR_INVALID_DATE = "filter.error.invalid.date";
	public static final String SITE_LIST_FAILURE = "site.list.failure";
	/**
	 * Begins the deployable.job.* keys, covering attribute, attributes error, create, abort,
	 * launch, escalate, list, list contents and stage list. DEPLOYABLE_EXCLUDED_LIST_FAILURE sits
	 * outside this prefix because its value has no ".job" segment.
	 */
	public static final String DEPLOYABLE_JOB_ATTRIBUTE_FAILURE = "deployable.job.attribute.failure";
	/**
	 * USER_NOT_AUTHORIZED_APPLICATION holds a longer string that starts with this one. Being
	 * separate entries, one can be reworded without touching the other. Calling code chooses which
	 * applies; the bundle does not.
	 */
	public static final String USER_NOT_AUTHORIZED = "user.not.authorized";
	public static final String CONTENT_SET_ATTRIBUTES_ERROR = "content.set.attributes.error";
	public static final String SITE_NAME_ERROR_INVALID = "site.name.error.invalid";
	/**
	 * Properties keys match case-sensitively, so the file entry must be exactly "open" in lower
	 * case. "Open" or "OPEN" would be a different key and the lookup would throw
	 * MissingResourceException.
	 */
	public static final String OPEN = "open";
	public static final String CHANNEL_CREATE_FAILURE = "channel.create.failure";
	public static final String MANAGED_OBJECT_APPROVE_FAILURE = "managed.object.approve.failure";
	public static final String SHORTCUT_ERROR_ACTION_LIST_TEXT = "shortcut.error.action.list.text";
	public static final String BACKGROUND_SYNCHRONIZE_ERROR = "background.synchronize.error";
	/**
	 * One of the single-word status keys, with APPROVED, PUBLISHED, UNPUBLISHED, LOCKED, UNLOCKED
	 * and STALE. Because these values contain no dots, they share the flat namespace of the bundle
	 * with every other key and must stay distinct from all of them.
	 */
	public static final String UNAPPROVED = "unapproved";
	public static final String SITE_GETCONTENTTYPES_FAILURE = "site.getcontenttypes.failure";
	/**
	 * This value ends in ".failed", not ".failure". Searching the properties files for ".failure"
	 * will not find its entry, and its constant name ends differently from its siblings' for the
	 * same reason.
	 */
	public static final String SITE_CATEGORIES_PUBLISH_NEWJOB_COMMIT_FAILED = "site.categories.publish.newjob.commit.failed";
	public static final String ACTIVITY_FIND_FAILURE = "activity.find.failure";
	public static final String CLOSED = "closed";
	/**
	 * Part of the site.* failure keys that cover list, find, recent, favorite, properties, update,
	 * delete and create. The separate SITE_CREATE_INTERNAL_ERROR lets a create problem be reported
	 * with a second message when the caller distinguishes the two cases.
	 */
	public static final String SITE_FAVORITE_FAILURE = "site.favorite.failure";
	public static final String SHORTCUT_ERROR_ACTION_LOAD_TEXT = "shortcut.error.action.load.text";
	public static final String OPEN_NOT_RUNNING_SUSPENDED = "open.not.running.suspended";
	public static final String MANAGED_OBJECT_FIND_FAILURE = "managed.object.find.failure";
	public static final String OBJECT_TYPE_LIST_FAILURE = "object.type.list.failure";
	/**
	 * Only the create and list action keys exist for filteraction. shortcut and quickaction also
	 * have load, update and delete forms. Code that builds error text for a filteraction load,
	 * update or delete has no key here to use.
	 */
	public static final String FILTERACTION_ERROR_ACTION_CREATE_TEXT = "filteraction.error.action.create.text";
	public static final String SEARCH_DATE_FORMAT = "search.date.format";
	/**
	 * The folder.* move keys are this general one, FOLDER_MOVE_TO_SELF_FAILURE and
	 * FOLDER_MOVE_SET_PARENT_TO_DESCENDANT_FAILURE. They allow a move rejected because the target
	 * is the folder itself or one of its descendants to get its own text, separate from a general
	 * failure.
	 */
	public static final String FOLDER_MOVE_FAILURE = "folder.move.failure";
	public static final String SITE_GETACTIVELANGUAGES_FAILURE = "site.getactivelanguages.failure";
	public static final String WORKFLOW_TASK_PRIORITY_HIGH = "workflow.task.priority.high";
	public static final String MYPAGE_FEATURE_MY_MODIFIED_CONTENT = "mypage.feature.my.modified.content";
	public static final String ARCHIVE_DIFF_REPORT_FAILURE = "archive.diff.report.failure";
	public static final String LINK_GRID_CI_NAME = "link.grid.ci.name";
	public static final String SEARCH_ERROR_INVALID_CHANNEL = "search.error.invalid.channel";
	/**
	 * The digits in "past365", "past90", "past30" and "past7" are just characters of the key.
	 * Nothing parses them, so changing a period means adding a new key and properties entry rather
	 * than editing a number.
	 */
	public static final String MYPAGE_FEATURE_ALL_MODIFIED_FILES_PAST365 = "mypage.feature.all.modified.files.past365";
	public static final String SITE_FIND_FAILURE = "site.find.failure";
	public static final String ARCHIVE_EXPORT_ARCHIVE_JOB_NAME = "archive.export.archive.job.name";
	/**
	 * A long key that mixes ".error" into a site publish message. Like
	 * SITE_GET_PUBLISHEDCT_INFO_PER_STAGE_FAILURE and SITE_GET_AUTOPUB_SETTINGS_PER_STAGE_FAILURE,
	 * its dotted value has to be copied character for character into each locale file.
	 */
	public static final String SITE_PUBLISH_CONTENTTYPE_ERROR_FOR_GIVEN_STAGE = "site.publish.contenttype.error.for.given.stage";
	public static final String FILE_LIST_FAILURE = "file.list.failure";
	public static final String MANAGED_OBJECT_DATA_FAILURE = "managed.object.data.failure";
	public static final String DATA_TRANSFORM_FAILURE = "data.transform.failure";
	/**
	 * One of the archive.search.error.* keys, with ARCHIVE_SEARCH_ERROR_PARSE_DATE,
	 * ARCHIVE_SEARCH_ERROR_INVALID_DATE and ARCHIVE_SEARCH_ERROR_FORM_CREATE. They run parallel to
	 * the search.error.* keys but are distinct strings with their own entries.
	 */
	public static final String ARCHIVE_SEARCH_ERROR_INVALID_DATE_BLANK = "archive.search.error.invalid.date.blank";
	public static final String SHORTCUT_ERROR_ACTION_CREATE_TEXT = "shortcut.error.action.create.text";
	public static final String MANAGED_OBJECT_REMOVE_TRANSLATION_GROUP_FAILURE = "managed.object.remove.translation.group.failure";
	public static final String MYPAGE_FEATURE_ALL_MODIFIED_FILES_PAST30 = "mypage.feature.all.modified.files.past30";
	public static final String UNPUBLISHED = "unpublished";
	public static final String BACKGROUND_TRANSLATION_ERROR = "background.translation.error";
	public static final String LINK_GRID_LINK_TEXT = "link.grid.link.text";
	public static final String MYPAGE_FEATURE_ALL_MODIFIED_CONTENT_PAST7 = "mypage.feature.all.modified.content.past7";
	public static final String CONTENT_INSTANCE_CLONE_FAILURE = "content.instance.clone.failure";
	/**
	 * The filter.error.* keys run parallel to search.error.*: duplicate, blank name, load, save,
	 * form convert and invalid date appear in both. The name ending in ct exists only for filters.
	 * Editing a search message leaves the filter one unchanged.
	 */
	public static final String FILTER_ERROR_NO_CT = "filter.error.no.ct";
	public static final String SEARCH_ERROR_INVALID_SITE = "search.error.invalid.site";
	public static final String CHANNEL_CONTENT_FAILURE = "channel.content.failure";
	public static final String FILTER_ERROR_LOAD = "filter.error.load";
	/**
	 * Three prefixes share the ".error.action.<verb>.text" pattern. shortcut and quickaction each
	 * have create, list, load, update and delete, while filteraction has only create and list. For
	 * example, quickaction plus delete gives "quickaction.error.action.delete.text" in
	 * QUICKACTION_ERROR_ACTION_DELETE_TEXT.
	 */
	public static final String QUICKACTION_ERROR_ACTION_CREATE_TEXT = "quickaction.error.action.create.text";
	public static final String PUBLISHED = "published";
	public static final String TASK_STATE_FAILURE = "task.state.failure";
	public static final String DEPLOYABLE_JOB_ABORT_FAILURE = "deployable.job.abort.failure";
	/**
	 * Ends in ".msg", unlike the ".text" action keys beside it. Code reporting a failed shortcut
	 * save uses this key, not one of the shortcut.error.action.* keys.
	 */
	public static final String SHORTCUT_SAVE_ERROR_MSG = "shortcut.save.error.msg";
	public static final String LINK_GRID_SITE = "link.grid.site";
	public static final String OBJECT_TYPE_FIND_FAILURE = "object.type.find.failure";
	public static final String SITE_NAME_ERROR_BLANK = "site.name.error.blank";
	public static final String VERSION_REMOVE_FAILURE = "version.remove.failure";
	public static final String CHANNEL_PROPERTIES_FAILURE = "channel.properties.failure";
	/**
	 * The category.move.* keys are this one, CATEGORY_MOVE_FAILURE, CATEGORY_MOVE_ROOT_FAILURE and
	 * CATEGORY_MOVE_WITHIN_PATH_FAILURE. They let a rejected move report why it was refused, with
	 * the general key left for any other failure.
	 */
	public static final String CATEGORY_MOVE_TO_SELF_FAILURE = "category.move.to.self.failure";
	public static final String TASK_APPROVE_FAILURE = "task.approve.failure";
	public static final String MANAGED_OBJECT_LOCK_FAILURE = "managed.object.lock.failure";
	public static final String MYPAGE_FEATURE_OPEN_HELP = "mypage.feature.open.help";
	public static final String SITE_GET_PUBLISHEDCT_INFO_PER_STAGE_FAILURE = "site.get.publishedct.info.per.stage.failure";
	/**
	 * Paired with PROPERTIES_NONE, with DATE_NOT_SET close in purpose. These are separate keys for
	 * placeholder text, so a screen can show different wording when a value is not set and when
	 * there are none.
	 */
	public static final String PROPERTIES_NOTSET = "properties.notset";
	public static final String MYPAGE_FEATURE_ALL_MODIFIED_CONTENT_PAST90 = "mypage.feature.all.modified.content.past90";
	public static final String SEARCH_PARSE_FAILURE = "search.parse.failure";
	/**
	 * One of two archive.view.* keys, with ARCHIVE_VIEW_COMPARE_ERROR. Both end differently
	 * (".rendition" and ".error"), so neither can be derived from the other.
	 */
	public static final String ARCHIVE_VIEW_UNKNOWN_RENDITION = "archive.view.unknown.rendition";
	public static final String SEARCH_ERROR_FORM_CONVERT = "search.error.form.convert";
	/**
	 * The closed.* keys (completed, aborted, terminated) sit beside the plain "closed" key and the
	 * open.* keys. Showing a state's text needs the exact key for that state; no key is built from
	 * parts at run time here.
	 */
	public static final String CLOSED_COMPLETED = "closed.completed";
	public static final String FILTER_ERROR_BLANK_NAME = "filter.error.blank.name";
	public static final String MYPAGE_FEATURE_ALL_MODIFIED_CONTENT_PAST365 = "mypage.feature.all.modified.content.past365";
	public static final String FILTER_DATE_FORMAT = "filter.date.format";
	/**
	 * Association keys exist per object kind: channel associate and dissociate item, folder
	 * associate item, category associate, dissociate and associations fetch, and managed object
	 * associations. Each is a separate entry.
	 */
	public static final String CHANNEL_ASSOCIATE_ITEM_FAILURE = "channel.associate.item.failure";
	public static final String MYPAGE_FEATURE_MY_MODIFIED_CONTENT_PAST365 = "mypage.feature.my.modified.content.past365";
	public static final String MYPAGE_FEATURE_ALL_MODIFIED_CONTENT_YESTERDAY = "mypage.feature.all.modified.content.yesterday";
	public static final String WORKFLOW_VALUE_FAILURE = "workflow.value.failure";
	public static final String VERSION_COMPARE_ERROR = "version.compare.error";
	public static final String CATEGORY_MOVE_ROOT_FAILURE = "category.move.root.failure";
	public static final String FILE_DUPLICATE_PLACEMENT_PATH_FAILURE = "file.duplicate.placement.path.failure";
	public static final String MANAGED_OBJECT_FURLNAME_DECODE_FAILURE = "managed.object.furlname.decode.failure";
	public static final String APPROVED = "approved";
	/**
	 * One of three channel move keys, with CHANNEL_MOVE_FAILURE and
	 * CHANNEL_MOVE_PARENT_CHANNEL_IS_CHILD_FAILURE. As with folders and categories, the specific
	 * refusals have their own text apart from the general failure.
	 */
	public static final String CHANNEL_MOVE_PUBLISHED_CHANNEL_REPARENTING_FAILURE = "channel.move.published.channel.reparenting.failure";
	/**
	 * The duplicate-name keys are shortcut, quickaction, search and filter ".error.duplicate",
	 * plus SITE_NAME_ERROR_DUPLICATE. Each screen keeps its own message because the strings differ
	 * by prefix.
	 */
	public static final String SHORTCUT_ERROR_DUPLICATE = "shortcut.error.duplicate";
	public static final String TASK_ACCEPT_FAILURE = "task.accept.failure";
	public static final String MYPAGE_FEATURE_MY_SHORTCUT_PRESENTATIONS = "mypage.feature.my.shortcut.presentations";
	public static final String FILTERACTION_ERROR_ACTION_LIST_TEXT = "filteraction.error.action.list.text";
	/**
	 * Tooltip and title keys come in first and last pairs: first diff tooltip, first diff title,
	 * last diff tooltip and last diff title. A fifth variant would need a new constant.
	 */
	public static final String ARCHIVE_EDITIONS_LAST_DIFF_TOOLTIP = "archive.editions.last.diff.tooltip";
	public static final String MY_PAGE = "my.page";
	public static final String PROPERTIES_NONE = "properties.none";
	public static final String VERSION_VALIDATE_FAILURE = "version.validate.failure";
	public static final String MYPAGE_FEATURE_ALL_MODIFIED_FILES_PAST7 = "mypage.feature.all.modified.files.past7";
	public static final String LINK_GRID_TYPE_FILE = "link.grid.type.file";
	public static final String CATEGORY_DISSOCIATE_FAILURE = "category.dissociate.failure";
	public static final String TASK_LIST_FAILURE = "task.list.failure";
	public static final String CHANNEL_METADATA_PANEL_NAME = "channel.metadata.panel.name";
	public static final String SEARCH_ERROR_DUPLICATE = "search.error.duplicate";
	public static final String ROLE_LIST_FAILURE = "role.list.failure";
	public static final String TASK_UNKNOWN_STATE_FAILURE = "task.unknown.state.failure";
	public static final String LINK_GRID_IMAGE = "link.grid.image";
	public static final String CONTENT_ITEM_EXEMPLAR_FIND_FAILURE = "content.item.exemplar.find.failure";
	/**
	 * Site field validation keys are name invalid, blank, duplicate, whitespace and length, plus
	 * description length. Only the description check has a single key here, so any other
	 * description message needs a new one.
	 */
	public static final String SITE_DESCRIPTION_ERROR_LENGTH = "site.description.error.length";
	/**
	 * Two keys, yes and no, for overdue status. They are plain entries; the overdue condition is
	 * decided elsewhere, not in this class.
	 */
	public static final String WORKFLOW_OVERDUE_YES = "workflow.overdue.yes";
	public static final String MYPAGE_FEATURE_MY_MODIFIED_FILES_PAST90 = "mypage.feature.my.modified.files.past90";
	public static final String MANAGED_OBJECT_UNAPPROVE_FAILURE = "managed.object.unapprove.failure";
	public static final String MANAGED_OBJECT_LOCKED_BY_OTHERS = "managed.object.locked.by.others";
	public static final String CATEGORY_CREATE_FAILURE = "category.create.failure";
	public static final String WORKFLOW_START_FAILURE = "workflow.start.failure";
	public static final String ARCHIVE_EDITIONS_FIRST_DIFF_TOOLTIP = "archive.editions.first.diff.tooltip";
	public static final String ARCHIVE_EDITIONS_LIST_FAILURE = "archive.editions.list.failure";
	public static final String FOLDER_DELETE_FAILURE = "folder.delete.failure";
	public static final String SITE_NAME_ERROR_DUPLICATE = "site.name.error.duplicate";
	public static final String LINK_GRID_TYPE_CI = "link.grid.type.ci";
	public static final String MYPAGE_FEATURE_MY_SHORTCUT_ITEMS = "mypage.feature.my.shortcut.items";
	public static final String TASK_CLOSED_FAILURE = "task.closed.failure";
	public static final String MANAGED_OBJECT_LOCKSTATUS_FAILURE = "managed.object.lockstatus.failure";
	public static final String DEPLOYABLE_JOB_CREATE_FAILURE = "deployable.job.create.failure";
	/**
	 * Login-related keys are LOGIN_SUCCESS, LOGIN_FAILURE, LOGIN_ENSURE_FAILURE and LOGOUT. The
	 * first three share the "login." prefix, but "logout" is its own single-segment key.
	 */
	public static final String LOGIN_SUCCESS = "login.success";
	public static final String TASK_INVALID_ID_FAILURE = "task.invalid.id.failure";
	public static final String WORKFLOW_LIST_FAILURE = "workflow.list.failure";
	public static final String MYPAGE_FEATURE_MY_MODIFIED_FILES_PAST7 = "mypage.feature.my.modified.files.past7";
	/**
	 * Download keys are the summary file name, the zip file name, and the summary header included
	 * and excluded. Both file-name keys end in ".file.name", so only the middle segment tells them
	 * apart.
	 */
	public static final String DOWNLOAD_SUMMARY_FILE_NAME = "download.summary.file.name";
	public static final String ARCHIVE_EXPORT_ARCHIVER = "archive.export.archiver";
	public static final String ARCHIVE_EDITIONS_COMPARE_REPORT = "archive.editions.compare.report";
	public static final String TASK_LOAD_FAILURE = "task.load.failure";
	public static final String DATE_NOT_SET = "date.not.set";
	public static final String MANAGED_OBJECT_UNLOCK_FAILURE = "managed.object.unlock.failure";
	public static final String SITE_GETLANGUAGES_FAILURE = "site.getlanguages.failure";
	public static final String LINK_GRID_LINK_TYPE = "link.grid.link.type";
	public static final String MYPAGE_FEATURE_MY_MODIFIED_CONTENT_YESTERDAY = "mypage.feature.my.modified.content.yesterday";
	public static final String LINK_GRID_FILE = "link.grid.file";
	public static final String FOLDER_ASSOCIATE_ITEM_FAILURE = "folder.associate.item.failure";
	public static final String MYPAGE_FEATURE_MY_SHORTCUT_FOLDERS = "mypage.feature.my.shortcut.folders";
	public static final String SHORTCUT_ERROR_ACTION_DELETE_TEXT = "shortcut.error.action.delete.text";
	public static final String MYPAGE_FEATURE_MY_SHORTCUT_CHANNELS = "mypage.feature.my.shortcut.channels";
	public static final String SITE_GET_AUTOPUB_SETTINGS_PER_STAGE_FAILURE = "site.get.autopub.settings.per.stage.failure";
	/**
	 * Added to the closed.* set. Together with closed.completed and closed.terminated it has a
	 * different prefix from workflow.status.completed and workflow.status.terminated. A status
	 * appearing in both places therefore needs text in two entries.
	 */
	public static final String CLOSED_ABORTED = "closed.aborted";
	public static final String STALE = "stale";
	public static final String CONTENT_FIND_FAILURE = "content.find.failure";
	public static final String FOLDER_MOVE_SET_PARENT_TO_DESCENDANT_FAILURE = "folder.move.set.parent.to.descendant.failure";
	public static final String ARCHIVE_EXPORT_ARCHIVAL_DATE = "archive.export.archival.date";
	public static final String SITE_PROPERTIES_FAILURE = "site.properties.failure";
	public static final String THUMBNAIL_URI_FAILURE = "thumbnail.uri.failure";
	public static final String QUICKACTION_ERROR_ACTION_DELETE_TEXT = "quickaction.error.action.delete.text";
	public static final String CONTENT_TYPE_LIST_FAILURE = "content.type.list.failure";
	public static final String MYPAGE_FEATURE_ALL_MODIFIED_CONTENT_PAST30 = "mypage.feature.all.modified.content.past30";
	public static final String WORKFLOW_LOAD_FAILURE = "workflow.load.failure";
	public static final String MYPAGE_FEATURE_WELCOME = "mypage.feature.welcome";
	public static final String UNLOCKED = "unlocked";
	public static final String SEARCH_ERROR_FORM_CREATE = "search.error.form.create";
	/**
	 * The letters before ".failure" are kept as they stand. Any properties entry for this key must
	 * repeat the lower-case value exactly, because the lookup compares whole strings.
	 */
	public static final String DOWNLOAD_MANDATORY_CMIDS_FAILURE = "download.mandatory.cmids.failure";
	public static final String ARCHIVE_EXPORT_ARCHIVE_SERVER = "archive.export.archive.server";
	public static final String SITE_CREATE_INTERNAL_ERROR = "site.create.internal.error";
	public static final String CHANNEL_REORDER_FAILURE = "channel.reorder.failure";
	public static final String FOLDER_UPDATE_FAILURE = "folder.update.failure";
	public static final String RECENT_CONTENT_FAILURE = "recent.content.failure";
	public static final String FILTER_APPLY_FAILURE = "filter.apply.failure";
	public static final String MYPAGE_FEATURE_MY_MODIFIED_CONTENT_PAST90 = "mypage.feature.my.modified.content.past90";
	public static final String CONTENT_ITEM_MOVE_CHANNEL_FAILURE = "content.item.move.channel.failure";
	public static final String MYPAGE_FEATURE_ALL_MODIFIED_FILES = "mypage.feature.all.modified.files";
	public static final String ARCHIVE_EXPORT_CDS_NAME = "archive.export.cds.name";
	public static final String ARCHIVE_SEARCH_ERROR_PARSE_DATE = "archive.search.error.parse.date";
	public static final String MANAGED_OBJECT_NAME_FAILURE = "managed.object.name.failure";
	public static final String MANAGED_OBJECT_CLONE_FAILURE = "managed.object.clone.failure";
	public static final String SEARCH_DOES_NOT_EXIST_ERROR_MSG = "search.does.not.exist.error.msg";
	public static final String CATEGORY_ASSOCIATIONS_FETCH_FAILURE = "category.associations.fetch.failure";
	public static final String ARCHIVE_EDITION_DEATILS_FAILURE = "archive.edition.deatils.failure";
	public static final String LINK_GRID_TYPE_BOOKMARK = "link.grid.type.bookmark";
	public static final String MANAGED_OBJECT_REMOVE_MASTER_COPY_FAILURE = "managed.object.remove.master.copy.failure";
	/**
	 * Even a two-word label follows the underscore-to-dot rule. IN_PROCESS resolves to the key
	 * "in.process", so the properties line must read "in.process", not "in_process".
	 */
	public static final String IN_PROCESS = "in.process";
	public static final String DEPLOYABLE_JOB_LIST_CONTENTS_FAILURE = "deployable.job.list.contents.failure";
	/**
	 * Translation-related keys include this one, BACKGROUND_TRANSLATION_ERROR,
	 * CHANNEL_EDITOR_TRANSLATIONS_ASSOCIATION_ERROR and the managed object create translation and
	 * remove translation group keys. Their prefixes differ, so no single prefix search finds them
	 * all.
	 */
	public static final String TRANSLATE_LOOKUP_FAILURE = "translate.lookup.failure";
	public static final String CONTENT_TYPE_LOAD_FAILURE = "content.type.load.failure";
	public static final String FOLDER_SUBFOLDER_FAILURE = "folder.subfolder.failure";
	public static final String ARCHIVE_EDITIONS_FIRST_DIFF_TITLE = "archive.editions.first.diff.title";
	public static final String MYPAGE_FEATURE_ALL_MODIFIED_CONTENT_TODAY = "mypage.feature.all.modified.content.today";
	public static final String CATEGORY_MOVE_WITHIN_PATH_FAILURE = "category.move.within.path.failure";
	public static final String DEPLOYABLE_JOB_LIST_FAILURE = "deployable.job.list.failure";
	public static final String SEARCH_ERROR_BLANK_NAME = "search.error.blank.name";
	public static final String MYPAGE_FEATURE_MY_MODIFIED_FILES_PAST365 = "mypage.feature.my.modified.files.past365";
	public static final String ARCHIVE_SEARCH_ERROR_FORM_CREATE = "archive.search.error.form.create";
	/**
	 * A single-word key with no dots, like "stale" and "unknown". Short keys like these are easy
	 * to collide with. A second constant holding the same string would resolve to the same text.
	 */
	public static final String DEVELOPMENT = "development";
	public static final String CATEGORY_ASSOCIATE_FAILURE = "category.associate.failure";
	public static final String MYPAGE_FEATURE_MY_MODIFIED_FILES_PAST30 = "mypage.feature.my.modified.files.past30";
	public static final String ARCHIVE_EXPORT_STAGE_NAME = "archive.export.stage.name";
	public static final String QUICKACTION_ERROR_DUPLICATE = "quickaction.error.duplicate";
	public static final String MYPAGE_FEATURE_MY_MODIFIED_CONTENT_PAST7 = "mypage.feature.my.modified.content.past7";
	public static final String SEARCH_ERROR_FILTERBEAN_CREATE = "search.error.filterbean.create";
	public static final String SITE_UPDATE_FAILURE = "site.update.failure";
	public static final String CHANNEL_GET_HOMEURLS_FAILURE = "channel.get.homeurls.failure";
	public static final String FILTER_CONTENT_TYPE_FAILURE = "filter.content.type.failure";
	public static final String CONTENTPROVIDER_NAME_FAILURE = "contentprovider.name.failure";
	public static final String SITE_LOCALIZED_METADATA_PANEL_NAME = "site.localized.metadata.panel.name";
	public static final String PROCESS_LIST_FAILURE = "process.list.failure";
	public static final String SHORTCUT_ERROR_ACTION_UPDATE_TEXT = "shortcut.error.action.update.text";
	public static final String VERSION_RESTORE_FAILURE = "version.restore.failure";
	/**
	 * A standalone message key under system.*, the only one with that prefix in this class.
	 */
	public static final String SYSTEM_IN_PATCH_MODE = "system.in.patch.mode";
	public static final String LOGIN_ENSURE_FAILURE = "login.ensure.failure";
	public static final String CLONE_FAILURE = "clone.failure";
	public static final String SEARCH_ATTRIBUTE_NOT_SEARCHABLE = "search.attribute.not.searchable";
	public static final String QUICKACTION_ERROR_ACTION_UPDATE_TEXT = "quickaction.error.action.update.text";
	public static final String CHANNEL_EDITOR_TRANSLATIONS_ASSOCIATION_ERROR = "channel.editor.translations.association.error";
	public static final String SEARCH_ERROR_SAVE = "search.error.save";
	public static final String SITE_METADATA_PANEL_NAME = "site.metadata.panel.name";
	public static final String CONTENT_ISUNREADBLE_TEXT = "content.isunreadble.text";
	public static final String LINK_GRID_TYPE_URL = "link.grid.type.url";
	public static final String WORKFLOW_UPLOAD_FAILURE = "workflow.upload.failure";
	public static final String USER_NOT_AUTHORIZED_APPLICATION = "user.not.authorized.application";
	public static final String ARCHIVE_SEARCH_DATE_FORMAT = "archive.search.date.format";
	/**
	 * The find-failure keys run across object kinds: channel, category, folder, site, content,
	 * content type, object type, activity, role, user, group and workflow each have a
	 * "<kind>.find.failure" form. Only the prefix tells them apart.
	 */
	public static final String CHANNEL_FIND_FAILURE = "channel.find.failure";
	public static final String CATEGORY_FIND_FAILURE = "category.find.failure";
	public static final String FOLDER_LOAD_FAILURE = "folder.load.failure";
	public static final String SITE_RECENT_FAILURE = "site.recent.failure";
	public static final String MYPAGE_FEATURE_ALL_MODIFIED_CONTENT = "mypage.feature.all.modified.content";
	public static final String LOGOUT = "logout";
	public static final String SITE_NAME_ERROR_WHITESPACE = "site.name.error.whitespace";
	public static final String DEPLOYABLE_JOB_ESCALATE_FAILURE = "deployable.job.escalate.failure";
	public static final String MYPAGE_FEATURE_MY_SHORTCUT_CATEGORIES = "mypage.feature.my.shortcut.categories";
	/**
	 * The version.* keys are create, get, remove, restore, validate and the compare and view
	 * errors. Two of these end in ".error" and the others in ".failure", so the exact constant
	 * matters.
	 */
	public static final String VERSION_CREATE_FAILURE = "version.create.failure";
	public static final String WORKFLOW_DETAIL_FAILURE = "workflow.detail.failure";
	public static final String WORKFLOW_TASK_PRIORITY_LOW = "workflow.task.priority.low";
	public static final String SEARCH_FAILURE = "search.failure";
	public static final String MYPAGE_FEATURE_VIEW_TOURS = "mypage.feature.view.tours";
	public static final String ROLE_FIND_FAILURE = "role.find.failure";
	public static final String MANAGED_OBJECT_DELETE_FAILURE = "managed.object.delete.failure";
	public static final String MYPAGE_FEATURE_MY_SAVED_SEARCHES = "mypage.feature.my.saved.searches";
	public static final String LOGIN_FAILURE = "login.failure";
	public static final String PROCESS_LOAD_FAILURE = "process.load.failure";
	public static final String MYPAGE_FEATURE_MY_MODIFIED_FILES = "mypage.feature.my.modified.files";
	public static final String TASK_DATA_FAILURE = "task.data.failure";
	public static final String WORKFLOW_STATUS_CANCELLED = "workflow.status.cancelled";
	public static final String QUICKACTION_ERROR_ACTION_LIST_TEXT = "quickaction.error.action.list.text";
	public static final String WORKFLOW_OVERDUE_NO = "workflow.overdue.no";
	public static final String ARCHIVE_EXPORT_OBJECT_ID = "archive.export.object.id";
	/**
	 * Uses ".save.error", while search and filter saves use ".error.save". The segment order
	 * differs, so these keys cannot be found with one pattern.
	 */
	public static final String PREFERENCE_SAVE_ERROR = "preference.save.error";
	public static final String ACTIVITY_LIST_FAILURE = "activity.list.failure";
	public static final String LOCKED = "locked";
	public static final String SITE_CATEGORIES_PUBLISH_ERROR = "site.categories.publish.error";
	public static final String DEPLOYABLE_JOB_ATTRIBUTES_ERROR = "deployable.job.attributes.error";
	public static final String VERSION_GET_FAILURE = "version.get.failure";
	public static final String MYPAGE_FEATURE_ALL_MODIFIED_FILES_TODAY = "mypage.feature.all.modified.files.today";
	public static final String SEARCH_ERROR_INVALID_FOLDER = "search.error.invalid.folder";
	public static final String VERSION_VIEW_ERROR = "version.view.error";
	public static final String MYPAGE_FEATURE_ALL_RECENT_ITEMS = "mypage.feature.all.recent.items";
	public static final String QUICKACTION_ERROR_ACTION_LOAD_TEXT = "quickaction.error.action.load.text";
	public static final String PROCESS_WORKFLOW_CANCEL_FAILURE = "process.workflow.cancel.failure";
	public static final String MYPAGE_FEATURE_MY_MODIFIED_CONTENT_PAST30 = "mypage.feature.my.modified.content.past30";
	public static final String CHANNEL_UPDATE_FAILURE = "channel.update.failure";
	public static final String ARCHIVE_EXPORT_OBJECT_TYPE = "archive.export.object.type";
	public static final String LINK_GRID_CHANNEL = "link.grid.channel";
	public static final String LINK_GRID_URL = "link.grid.url";
	public static final String WORKFLOW_FIND_FAILURE = "workflow.find.failure";
	public static final String MYPAGE_FEATURE_MY_SHORTCUT_ALL = "mypage.feature.my.shortcut.all";
	public static final String SITE_DELETE_FAILURE = "site.delete.failure";
	public static final String DOWNLOAD_ZIP_FILE_NAME = "download.zip.file.name";
	public static final String CHANNEL_MOVE_PARENT_CHANNEL_IS_CHILD_FAILURE = "channel.move.parent.channel.is.child.failure";
	public static final String TASK_DECLINE_FAILURE = "task.decline.failure";
	public static final String FOLDER_APPROVE_FAILURE = "folder.approve.failure";
	public static final String SEARCH_ERROR_INVALID_DATE = "search.error.invalid.date";
	/**
	 * Sits beside UNDEFINED and WORKFLOW_STATUS_UNDEFINED. They are three distinct keys, and a
	 * screen showing a missing value must choose one of them.
	 */
	public static final String UNKNOWN = "unknown";
	public static final String FILTER_ERROR_DUPLICATE = "filter.error.duplicate";
	public static final String ARCHIVE_EDITIONS_LAST_DIFF_TITLE = "archive.editions.last.diff.title";
	public static final String ARCHIVE_INSTANCES_LIST_FAILURE = "archive.instances.list.failure";
	public static final String WORKFLOW_GENERAL_FAILURE = "workflow.general.failure";
	public static final String FILTER_ERROR_FORM_CONVERT = "filter.error.form.convert";
	public static final String FILE_RESUBMIT_FAILURE = "file.resubmit.failure";
	public static final String CHANNEL_DISSOCIATE_ITEM_FAILURE = "channel.dissociate.item.failure";
	public static final String MYPAGE_FEATURE_MY_MODIFIED_FILES_TODAY = "mypage.feature.my.modified.files.today";
	public static final String MANAGED_OBJECT_ASSOCIATIONS_FAILURE = "managed.object.associations.failure";
	public static final String ARCHIVE_SEARCH_FAILURE = "archive.search.failure";
	public static final String DOWNLOAD_SUMMARY_HEADER_INCLUDED = "download.summary.header.included";
	/**
	 * workflow.status.undefined is separate from the plain "undefined" key. Changing the text of
	 * one leaves the other as it was.
	 */
	public static final String WORKFLOW_STATUS_UNDEFINED = "workflow.status.undefined";
	public static final String WORKFLOW_STATUS_COMPLETED = "workflow.status.completed";
	public static final String FOLDER_CREATE_FAILURE = "folder.create.failure";
	public static final String FILE_DUPLICATE_FAILURE = "file.duplicate.failure";
	public static final String MANAGED_OBJECT_CREATE_TRANSLATION_FAILURE = "managed.object.create.translation.failure";
	public static final String CHANNEL_MOVE_FAILURE = "channel.move.failure";
	public static final String CONTENT_ITEM_ASSOCIATED_SITES_FIND_FAILURE = "content.item.associated.sites.find.failure";
	public static final String CATEGORY_MOVE_FAILURE = "category.move.failure";
	public static final String DOWNLOAD_SUMMARY_HEADER_EXCLUDED = "download.summary.header.excluded";
	public static final String FOLDER_MOVE_TO_SELF_FAILURE = "folder.move.to.self.failure";
	public static final String STATICCONTENT_DOWNLOAD_FAILURE = "staticcontent.download.failure";
	public static final String LAUNCH_TOUR = "launch.tour";
	public static final String AUTHORIZATION_USERGROUP_FAILURE = "authorization.usergroup.failure";
	public static final String CONTENT_UPDATE_ERROR = "content.update.error";
	public static final String CONTENT_TYPE_FIND_FAILURE = "content.type.find.failure";
	public static final String CONTENTPROVIDER_CONFIGURATION_FAILURE = "contentprovider.configuration.failure";
	public static final String ARCHIVE_SEARCH_REPORT_FAILURE = "archive.search.report.failure";
	public static final String CHANNEL_PARENT_SITE_FIND_FAILURE = "channel.parent.site.find.failure";
	public static final String CONTENTPROVIDER_NODE_FAILURE = "contentprovider.node.failure";
	public static final String SEARCH_ERROR_LOAD = "search.error.load";
	public static final String MANAGED_OBJECT_FURLCHECK_FAILURE = "managed.object.furlcheck.failure";
	public static final String ARCHIVE_VIEW_COMPARE_ERROR = "archive.view.compare.error";
	/**
	 * Part of the deployable job set. Launch, abort and escalate have distinct failure keys, so
	 * each action's error can be worded on its own.
	 */
	public static final String DEPLOYABLE_JOB_LAUNCH_FAILURE = "deployable.job.launch.failure";
	public static final String SEARCH_ERROR_INVALID_DATE_BLANK = "search.error.invalid.date.blank";
	public static final String CLOSED_TERMINATED = "closed.terminated";
	public static final String BACKGROUND_STATUS_REPORT_ERROR = "background.status.report.error";
	public static final String OBJECT_ACL_SETTINGS_FAILURE = "object.acl.settings.failure";
	/**
	 * A date-format key for tasks, separate from the search, filter and archive ones. A locale
	 * file may give it different text from theirs.
	 */
	public static final String TASK_DATE_FORMAT = "task.date.format";
	public static final String LINK_GRID_CI_TYPE = "link.grid.ci.type";
	public static final String WORKFLOW_INPUTS_FAILURE = "workflow.inputs.failure";
	public static final String MANAGED_OBJECT_SET_MASTER_COPY_FAILURE = "managed.object.set.master.copy.failure";
	public static final String MYPAGE_FEATURE_MY_CONTENT_ITEMS = "mypage.feature.my.content.items";
	public static final String MYPAGE_FEATURE_ALL_MODIFIED_FILES_YESTERDAY = "mypage.feature.all.modified.files.yesterday";
	public static final String MYPAGE_FEATURE_ALL_MODIFIED_FILES_PAST90 = "mypage.feature.all.modified.files.past90";
	/**
	 * The mypage.feature.* keys also include non-grid items such as welcome, open help, view
	 * tours, assistance, saved searches, empty saved searches, recent items, content items and the
	 * shortcut lists. Each is an independent entry with no ordering implied by the bundle.
	 */
	public static final String MYPAGE_FEATURE_ASSISTANCE = "mypage.feature.assistance";
	public static final String SHORTCUT_LOAD_OBJECT_NAME_FAILURE = "shortcut.load.object.name.failure";
	public static final String MYPAGE_FEATURE_MY_MODIFIED_FILES_YESTERDAY = "mypage.feature.my.modified.files.yesterday";
	public static final String SEARCH_ERROR_INVALID_CATEGORY = "search.error.invalid.category";
	public static final String ARCHIVE_SEARCH_ERROR_INVALID_DATE = "archive.search.error.invalid.date";
	public static final String SITE_CREATE_FAILURE = "site.create.failure";
	public static final String FOLDER_CONTENT_FAILURE = "folder.content.failure";
	public static final String CHANNEL_DELETE_FAILURE = "channel.delete.failure";
	public static final String MYPAGE_FEATURE_EMPTY_SAVED_SEARCHES = "mypage.feature.empty.saved.searches";
	public static final String UNDEFINED = "undefined";
	public static final String ARCHIVE_EXPORT_VERSION_NUMBER = "archive.export.version.number";
	public static final String WORKFLOW_STATUS_STARTED = "workflow.status.started";
	public static final String LANGUAGE_ERROR_LIST = "language.error.list";
	public static final String FOLDER_FIND_FAILURE = "folder.find.failure";
	public static final String CATEGORY_APPROVE_FAILURE = "category.approve.failure";
	/**
	 * Shortcut list keys cover all, items, folders, channels, categories, presentations and types
	 * under mypage.feature.my.shortcut.*. A new shortcut kind would need its own constant here and
	 * in keys.
	 */
	public static final String MYPAGE_FEATURE_MY_SHORTCUT_TYPES = "mypage.feature.my.shortcut.types";
	public static final String FILTER_ERROR_SAVE = "filter.error.save";
	public static final String MANAGED_OBJECT_START_FAMILY_FAILURE = "managed.object.start.family.failure";
	public static final String SITE_NAME_ERROR_LENGTH = "site.name.error.length";
	public static final String CONTENT_ITEM_ASSOCIATED_CHANNELS_FIND_FAILURE = "content.item.associated.channels.find.failure";
	/**
	 * The last key constant. A new key goes in as a constant, as an element of keys, and as an
	 * entry in each locale's properties file. Leaving out the keys element would still let direct
	 * lookups work, but iteration over keys would not see it.
	 */
	public static final String DEPLOYABLE_JOB_STAGE_LIST_FAILURE = "deployable.job.stage.list.failure";
    
    /**
     * Lists the key constants in the same order as their declarations above and leaves out
     * BASE_NAME, which is a bundle name, not a key. Because the elements are the constants
     * themselves, their values are copied in when the array is built as the class loads. A
     * constant added above but not here is invisible to any loop over keys.
     */
    public static final String[] keys = {
     DEPLOYABLE_EXCLUDED_LIST_FAILURE,
     FILE_REPLACEMENT_FAILURE,
     ARCHIVE_SEARCH_SPECIFIC_DATE_FORMAT,
     MANAGED_OBJECT_DISSOLVE_FAMILY_FAILURE,
     FILE_CREATION_FAILURE,
     ARCHIVE_EXPORT_OBJECT_NAME,
     UNSTRUCTURED_CONTENT_FAILURE,
     MANAGED_OBJECT_FURLNAME_ENCODE_FAILURE,
     OPEN_NOT_RUNNING_NOT_STARTED,
     USER_FIND_FAILURE,
     LINK_GRID_BOOKMARK,
     TASK_PAYLOAD_FAILURE,
     OPEN_NOT_RUNNING,
     MYPAGE_LIST_FAILURE,
     WORKFLOW_TASK_PRIORITY_MEDIUM,
     SITE_GRIDPREF_FAILURE,
     PROCESS_DATA_FAILURE,
     BACKGROUND_SITE_DISPLAY_NAME,
     LINK_GRID_TYPE_CHANNEL,
     SEARCH_ERROR_INVALID_DATE_RANGE,
     MYPAGE_FEATURE_MY_MODIFIED_CONTENT_TODAY,
     TASK_ANOTHER_USER_FAILURE,
     OPEN_RUNNING,
     LOCALE_ATTRIBUTE_SETVALUE_ERROR,
     CATEGORY_UPDATE_FAILURE,
     CONTENT_ITEM_MOVE_CATEGORY_FAILURE,
     WORKFLOW_STATUS_TERMINATED,
     TASK_ADDNOTE_FAILURE,
     CONTENT_ITEM_MOVE_FOLDER_FAILURE,
     CHANNEL_LOCALIZED_METADATA_PANEL_NAME,
     GROUP_FIND_FAILURE,
     FILTER_ERROR_INVALID_DATE,
     SITE_LIST_FAILURE,
     DEPLOYABLE_JOB_ATTRIBUTE_FAILURE,
     USER_NOT_AUTHORIZED,
     CONTENT_SET_ATTRIBUTES_ERROR,
     SITE_NAME_ERROR_INVALID,
     OPEN,
     CHANNEL_CREATE_FAILURE,
     MANAGED_OBJECT_APPROVE_FAILURE,
     SHORTCUT_ERROR_ACTION_LIST_TEXT,
     BACKGROUND_SYNCHRONIZE_ERROR,
     UNAPPROVED,
     SITE_GETCONTENTTYPES_FAILURE,
     SITE_CATEGORIES_PUBLISH_NEWJOB_COMMIT_FAILED,
     ACTIVITY_FIND_FAILURE,
     CLOSED,
     SITE_FAVORITE_FAILURE,
     SHORTCUT_ERROR_ACTION_LOAD_TEXT,
     OPEN_NOT_RUNNING_SUSPENDED,
     MANAGED_OBJECT_FIND_FAILURE,
     OBJECT_TYPE_LIST_FAILURE,
     FILTERACTION_ERROR_ACTION_CREATE_TEXT,
     SEARCH_DATE_FORMAT,
     FOLDER_MOVE_FAILURE,
     SITE_GETACTIVELANGUAGES_FAILURE,
     WORKFLOW_TASK_PRIORITY_HIGH,
     MYPAGE_FEATURE_MY_MODIFIED_CONTENT,
     ARCHIVE_DIFF_REPORT_FAILURE,
     LINK_GRID_CI_NAME,
     SEARCH_ERROR_INVALID_CHANNEL,
     MYPAGE_FEATURE_ALL_MODIFIED_FILES_PAST365,
     SITE_FIND_FAILURE,
     ARCHIVE_EXPORT_ARCHIVE_JOB_NAME,
     SITE_PUBLISH_CONTENTTYPE_ERROR_FOR_GIVEN_STAGE,
     FILE_LIST_FAILURE,
     MANAGED_OBJECT_DATA_FAILURE,
     DATA_TRANSFORM_FAILURE,
     ARCHIVE_SEARCH_ERROR_INVALID_DATE_BLANK,
     SHORTCUT_ERROR_ACTION_CREATE_TEXT,
     MANAGED_OBJECT_REMOVE_TRANSLATION_GROUP_FAILURE,
     MYPAGE_FEATURE_ALL_MODIFIED_FILES_PAST30,
     UNPUBLISHED,
     BACKGROUND_TRANSLATION_ERROR,
     LINK_GRID_LINK_TEXT,
     MYPAGE_FEATURE_ALL_MODIFIED_CONTENT_PAST7,
     CONTENT_INSTANCE_CLONE_FAILURE,
     FILTER_ERROR_NO_CT,
     SEARCH_ERROR_INVALID_SITE,
     CHANNEL_CONTENT_FAILURE,
     FILTER_ERROR_LOAD,
     QUICKACTION_ERROR_ACTION_CREATE_TEXT,
     PUBLISHED,
     TASK_STATE_FAILURE,
     DEPLOYABLE_JOB_ABORT_FAILURE,
     SHORTCUT_SAVE_ERROR_MSG,
     LINK_GRID_SITE,
     OBJECT_TYPE_FIND_FAILURE,
     SITE_NAME_ERROR_BLANK,
     VERSION_REMOVE_FAILURE,
     CHANNEL_PROPERTIES_FAILURE,
     CATEGORY_MOVE_TO_SELF_FAILURE,
     TASK_APPROVE_FAILURE,
     MANAGED_OBJECT_LOCK_FAILURE,
     MYPAGE_FEATURE_OPEN_HELP,
     SITE_GET_PUBLISHEDCT_INFO_PER_STAGE_FAILURE,
     PROPERTIES_NOTSET,
     MYPAGE_FEATURE_ALL_MODIFIED_CONTENT_PAST90,
     SEARCH_PARSE_FAILURE,
     ARCHIVE_VIEW_UNKNOWN_RENDITION,
     SEARCH_ERROR_FORM_CONVERT,
     CLOSED_COMPLETED,
     FILTER_ERROR_BLANK_NAME,
     MYPAGE_FEATURE_ALL_MODIFIED_CONTENT_PAST365,
     FILTER_DATE_FORMAT,
     CHANNEL_ASSOCIATE_ITEM_FAILURE,
     MYPAGE_FEATURE_MY_MODIFIED_CONTENT_PAST365,
     MYPAGE_FEATURE_ALL_MODIFIED_CONTENT_YESTERDAY,
     WORKFLOW_VALUE_FAILURE,
     VERSION_COMPARE_ERROR,
     CATEGORY_MOVE_ROOT_FAILURE,
     FILE_DUPLICATE_PLACEMENT_PATH_FAILURE,
     MANAGED_OBJECT_FURLNAME_DECODE_FAILURE,
     APPROVED,
     CHANNEL_MOVE_PUBLISHED_CHANNEL_REPARENTING_FAILURE,
     SHORTCUT_ERROR_DUPLICATE,
     TASK_ACCEPT_FAILURE,
     MYPAGE_FEATURE_MY_SHORTCUT_PRESENTATIONS,
     FILTERACTION_ERROR_ACTION_LIST_TEXT,
     ARCHIVE_EDITIONS_LAST_DIFF_TOOLTIP,
     MY_PAGE,
     PROPERTIES_NONE,
     VERSION_VALIDATE_FAILURE,
     MYPAGE_FEATURE_ALL_MODIFIED_FILES_PAST7,
     LINK_GRID_TYPE_FILE,
     CATEGORY_DISSOCIATE_FAILURE,
     TASK_LIST_FAILURE,
     CHANNEL_METADATA_PANEL_NAME,
     SEARCH_ERROR_DUPLICATE,
     ROLE_LIST_FAILURE,
     TASK_UNKNOWN_STATE_FAILURE,
     LINK_GRID_IMAGE,
     CONTENT_ITEM_EXEMPLAR_FIND_FAILURE,
     SITE_DESCRIPTION_ERROR_LENGTH,
     WORKFLOW_OVERDUE_YES,
     MYPAGE_FEATURE_MY_MODIFIED_FILES_PAST90,
     MANAGED_OBJECT_UNAPPROVE_FAILURE,
     MANAGED_OBJECT_LOCKED_BY_OTHERS,
     CATEGORY_CREATE_FAILURE,
     WORKFLOW_START_FAILURE,
     ARCHIVE_EDITIONS_FIRST_DIFF_TOOLTIP,
     ARCHIVE_EDITIONS_LIST_FAILURE,
     FOLDER_DELETE_FAILURE,
     SITE_NAME_ERROR_DUPLICATE,
     LINK_GRID_TYPE_CI,
     MYPAGE_FEATURE_MY_SHORTCUT_ITEMS,
     TASK_CLOSED_FAILURE,
     MANAGED_OBJECT_LOCKSTATUS_FAILURE,
     DEPLOYABLE_JOB_CREATE_FAILURE,
     LOGIN_SUCCESS,
     TASK_INVALID_ID_FAILURE,
     WORKFLOW_LIST_FAILURE,
     MYPAGE_FEATURE_MY_MODIFIED_FILES_PAST7,
     DOWNLOAD_SUMMARY_FILE_NAME,
     ARCHIVE_EXPORT_ARCHIVER,
     ARCHIVE_EDITIONS_COMPARE_REPORT,
     TASK_LOAD_FAILURE,
     DATE_NOT_SET,
     MANAGED_OBJECT_UNLOCK_FAILURE,
     SITE_GETLANGUAGES_FAILURE,
     LINK_GRID_LINK_TYPE,
     MYPAGE_FEATURE_MY_MODIFIED_CONTENT_YESTERDAY,
     LINK_GRID_FILE,
     FOLDER_ASSOCIATE_ITEM_FAILURE,
     MYPAGE_FEATURE_MY_SHORTCUT_FOLDERS,
     SHORTCUT_ERROR_ACTION_DELETE_TEXT,
     MYPAGE_FEATURE_MY_SHORTCUT_CHANNELS,
     SITE_GET_AUTOPUB_SETTINGS_PER_STAGE_FAILURE,
     CLOSED_ABORTED,
     STALE,
     CONTENT_FIND_FAILURE,
     FOLDER_MOVE_SET_PARENT_TO_DESCENDANT_FAILURE,
     ARCHIVE_EXPORT_ARCHIVAL_DATE,
     SITE_PROPERTIES_FAILURE,
     THUMBNAIL_URI_FAILURE,
     QUICKACTION_ERROR_ACTION_DELETE_TEXT,
     CONTENT_TYPE_LIST_FAILURE,
     MYPAGE_FEATURE_ALL_MODIFIED_CONTENT_PAST30,
     WORKFLOW_LOAD_FAILURE,
     MYPAGE_FEATURE_WELCOME,
     UNLOCKED,
     SEARCH_ERROR_FORM_CREATE,
     DOWNLOAD_MANDATORY_CMIDS_FAILURE,
     ARCHIVE_EXPORT_ARCHIVE_SERVER,
     SITE_CREATE_INTERNAL_ERROR,
     CHANNEL_REORDER_FAILURE,
     FOLDER_UPDATE_FAILURE,
     RECENT_CONTENT_FAILURE,
     FILTER_APPLY_FAILURE,
     MYPAGE_FEATURE_MY_MODIFIED_CONTENT_PAST90,
     CONTENT_ITEM_MOVE_CHANNEL_FAILURE,
     MYPAGE_FEATURE_ALL_MODIFIED_FILES,
     ARCHIVE_EXPORT_CDS_NAME,
     ARCHIVE_SEARCH_ERROR_PARSE_DATE,
     MANAGED_OBJECT_NAME_FAILURE,
     MANAGED_OBJECT_CLONE_FAILURE,
     SEARCH_DOES_NOT_EXIST_ERROR_MSG,
     CATEGORY_ASSOCIATIONS_FETCH_FAILURE,
     ARCHIVE_EDITION_DEATILS_FAILURE,
     LINK_GRID_TYPE_BOOKMARK,
     MANAGED_OBJECT_REMOVE_MASTER_COPY_FAILURE,
     IN_PROCESS,
     DEPLOYABLE_JOB_LIST_CONTENTS_FAILURE,
     TRANSLATE_LOOKUP_FAILURE,
     CONTENT_TYPE_LOAD_FAILURE,
     FOLDER_SUBFOLDER_FAILURE,
     ARCHIVE_EDITIONS_FIRST_DIFF_TITLE,
     MYPAGE_FEATURE_ALL_MODIFIED_CONTENT_TODAY,
     CATEGORY_MOVE_WITHIN_PATH_FAILURE,
     DEPLOYABLE_JOB_LIST_FAILURE,
     SEARCH_ERROR_BLANK_NAME,
     MYPAGE_FEATURE_MY_MODIFIED_FILES_PAST365,
     ARCHIVE_SEARCH_ERROR_FORM_CREATE,
     DEVELOPMENT,
     CATEGORY_ASSOCIATE_FAILURE,
     MYPAGE_FEATURE_MY_MODIFIED_FILES_PAST30,
     ARCHIVE_EXPORT_STAGE_NAME,
     QUICKACTION_ERROR_DUPLICATE,
     MYPAGE_FEATURE_MY_MODIFIED_CONTENT_PAST7,
     SEARCH_ERROR_FILTERBEAN_CREATE,
     SITE_UPDATE_FAILURE,
     CHANNEL_GET_HOMEURLS_FAILURE,
     FILTER_CONTENT_TYPE_FAILURE,
     CONTENTPROVIDER_NAME_FAILURE,
     SITE_LOCALIZED_METADATA_PANEL_NAME,
     PROCESS_LIST_FAILURE,
     SHORTCUT_ERROR_ACTION_UPDATE_TEXT,
     VERSION_RESTORE_FAILURE,
     SYSTEM_IN_PATCH_MODE,
     LOGIN_ENSURE_FAILURE,
     CLONE_FAILURE,
     SEARCH_ATTRIBUTE_NOT_SEARCHABLE,
     QUICKACTION_ERROR_ACTION_UPDATE_TEXT,
     CHANNEL_EDITOR_TRANSLATIONS_ASSOCIATION_ERROR,
     SEARCH_ERROR_SAVE,
     SITE_METADATA_PANEL_NAME,
     CONTENT_ISUNREADBLE_TEXT,
     LINK_GRID_TYPE_URL,
     WORKFLOW_UPLOAD_FAILURE,
     USER_NOT_AUTHORIZED_APPLICATION,
     ARCHIVE_SEARCH_DATE_FORMAT,
     CHANNEL_FIND_FAILURE,
     CATEGORY_FIND_FAILURE,
     FOLDER_LOAD_FAILURE,
     SITE_RECENT_FAILURE,
     MYPAGE_FEATURE_ALL_MODIFIED_CONTENT,
     LOGOUT,
     SITE_NAME_ERROR_WHITESPACE,
     DEPLOYABLE_JOB_ESCALATE_FAILURE,
     MYPAGE_FEATURE_MY_SHORTCUT_CATEGORIES,
     VERSION_CREATE_FAILURE,
     WORKFLOW_DETAIL_FAILURE,
     WORKFLOW_TASK_PRIORITY_LOW,
     SEARCH_FAILURE,
     MYPAGE_FEATURE_VIEW_TOURS,
     ROLE_FIND_FAILURE,
     MANAGED_OBJECT_DELETE_FAILURE,
     MYPAGE_FEATURE_MY_SAVED_SEARCHES,
     LOGIN_FAILURE,
     PROCESS_LOAD_FAILURE,
     MYPAGE_FEATURE_MY_MODIFIED_FILES,
     TASK_DATA_FAILURE,
     WORKFLOW_STATUS_CANCELLED,
     QUICKACTION_ERROR_ACTION_LIST_TEXT,
     WORKFLOW_OVERDUE_NO,
     ARCHIVE_EXPORT_OBJECT_ID,
     PREFERENCE_SAVE_ERROR,
     ACTIVITY_LIST_FAILURE,
     LOCKED,
     SITE_CATEGORIES_PUBLISH_ERROR,
     DEPLOYABLE_JOB_ATTRIBUTES_ERROR,
     VERSION_GET_FAILURE,
     MYPAGE_FEATURE_ALL_MODIFIED_FILES_TODAY,
     SEARCH_ERROR_INVALID_FOLDER,
     VERSION_VIEW_ERROR,
     MYPAGE_FEATURE_ALL_RECENT_ITEMS,
     QUICKACTION_ERROR_ACTION_LOAD_TEXT,
     PROCESS_WORKFLOW_CANCEL_FAILURE,
     MYPAGE_FEATURE_MY_MODIFIED_CONTENT_PAST30,
     CHANNEL_UPDATE_FAILURE,
     ARCHIVE_EXPORT_OBJECT_TYPE,
     LINK_GRID_CHANNEL,
     LINK_GRID_URL,
     WORKFLOW_FIND_FAILURE,
     MYPAGE_FEATURE_MY_SHORTCUT_ALL,
     SITE_DELETE_FAILURE,
     DOWNLOAD_ZIP_FILE_NAME,
     CHANNEL_MOVE_PARENT_CHANNEL_IS_CHILD_FAILURE,
     TASK_DECLINE_FAILURE,
     FOLDER_APPROVE_FAILURE,
     SEARCH_ERROR_INVALID_DATE,
     UNKNOWN,
     FILTER_ERROR_DUPLICATE,
     ARCHIVE_EDITIONS_LAST_DIFF_TITLE,
     ARCHIVE_INSTANCES_LIST_FAILURE,
     WORKFLOW_GENERAL_FAILURE,
     FILTER_ERROR_FORM_CONVERT,
     FILE_RESUBMIT_FAILURE,
     CHANNEL_DISSOCIATE_ITEM_FAILURE,
     MYPAGE_FEATURE_MY_MODIFIED_FILES_TODAY,
     MANAGED_OBJECT_ASSOCIATIONS_FAILURE,
     ARCHIVE_SEARCH_FAILURE,
     DOWNLOAD_SUMMARY_HEADER_INCLUDED,
     WORKFLOW_STATUS_UNDEFINED,
     WORKFLOW_STATUS_COMPLETED,
     FOLDER_CREATE_FAILURE,
     FILE_DUPLICATE_FAILURE,
     MANAGED_OBJECT_CREATE_TRANSLATION_FAILURE,
     CHANNEL_MOVE_FAILURE,
     CONTENT_ITEM_ASSOCIATED_SITES_FIND_FAILURE,
     CATEGORY_MOVE_FAILURE,
     DOWNLOAD_SUMMARY_HEADER_EXCLUDED,
     FOLDER_MOVE_TO_SELF_FAILURE,
     STATICCONTENT_DOWNLOAD_FAILURE,
     LAUNCH_TOUR,
     AUTHORIZATION_USERGROUP_FAILURE,
     CONTENT_UPDATE_ERROR,
     CONTENT_TYPE_FIND_FAILURE,
     CONTENTPROVIDER_CONFIGURATION_FAILURE,
     ARCHIVE_SEARCH_REPORT_FAILURE,
     CHANNEL_PARENT_SITE_FIND_FAILURE,
     CONTENTPROVIDER_NODE_FAILURE,
     SEARCH_ERROR_LOAD,
     MANAGED_OBJECT_FURLCHECK_FAILURE,
     ARCHIVE_VIEW_COMPARE_ERROR,
     DEPLOYABLE_JOB_LAUNCH_FAILURE,
     SEARCH_ERROR_INVALID_DATE_BLANK,
     CLOSED_TERMINATED,
     BACKGROUND_STATUS_REPORT_ERROR,
     OBJECT_ACL_SETTINGS_FAILURE,
     TASK_DATE_FORMAT,
     LINK_GRID_CI_TYPE,
     WORKFLOW_INPUTS_FAILURE,
     MANAGED_OBJECT_SET_MASTER_COPY_FAILURE,
     MYPAGE_FEATURE_MY_CONTENT_ITEMS,
     MYPAGE_FEATURE_ALL_MODIFIED_FILES_YESTERDAY,
     MYPAGE_FEATURE_ALL_MODIFIED_FILES_PAST90,
     MYPAGE_FEATURE_ASSISTANCE,
     SHORTCUT_LOAD_OBJECT_NAME_FAILURE,
     MYPAGE_FEATURE_MY_MODIFIED_FILES_YESTERDAY,
     SEARCH_ERROR_INVALID_CATEGORY,
     ARCHIVE_SEARCH_ERROR_INVALID_DATE,
     SITE_CREATE_FAILURE,
     FOLDER_CONTENT_FAILURE,
     CHANNEL_DELETE_FAILURE,
     MYPAGE_FEATURE_EMPTY_SAVED_SEARCHES,
     UNDEFINED,
     ARCHIVE_EXPORT_VERSION_NUMBER,
     WORKFLOW_STATUS_STARTED,
     LANGUAGE_ERROR_LIST,
     FOLDER_FIND_FAILURE,
     CATEGORY_APPROVE_FAILURE,
     MYPAGE_FEATURE_MY_SHORTCUT_TYPES,
     FILTER_ERROR_SAVE,
     MANAGED_OBJECT_START_FAMILY_FAILURE,
     SITE_NAME_ERROR_LENGTH,
     CONTENT_ITEM_ASSOCIATED_CHANNELS_FIND_FAILURE,
     DEPLOYABLE_JOB_STAGE_LIST_FAILURE
    };  
    
  
}
