/*
 * Supplies the names of localized text entries for a family of wizard screens as compile-time
 * String constants, together with a base-name string and an array that gathers the keys. Nothing
 * here loads, caches or formats text; the class holds names only, and other code looks its text up
 * by them. Each value is the constant's own name in lower case with underscores turned into dots,
 * so a key and its constant can be traced in either direction. Because the keys array repeats the
 * key constants, adding a key means declaring a constant and appending it to that array.
 */
package com.garderen.ui.vcm.l10n;

/**
 * Holds constants and nothing else: there is no instance state and there are no methods. The only
 * constructor is private, so code outside this class body can neither create an instance nor
 * declare a subclass, because any subclass constructor has to call a superclass constructor it can
 * see.
 */
public class WizardResource {
	/**
	 * Private so the members are always reached statically, as WizardResource.TASK_NAME, and never
	 * through an object. The semicolon after the empty body is an empty member declaration; Java
	 * accepts it and it has no effect.
	 */
	private WizardResource() {};
	/**
	 * Holds this class's fully qualified name as a literal rather than reading it from
	 * WizardResource.class.getName(). Moving or renaming the class therefore leaves this string as
	 * it is, and it has to be edited by hand to match. A dotted name like this is the form
	 * java.util.ResourceBundle.getBundle accepts as a base name. Like the keys, it is a constant
	 * variable, so its value is copied into the classes that read it when they are compiled.
	 */
	public static final String BASE_NAME = "com.garderen.ui.vcm.l10n.WizardResource";
	
	/**
	 * Every key is a static final String initialized from a literal, which makes it a constant
	 * variable: javac copies the text into each class that reads it. Changing a value here
	 * therefore does nothing for callers that were already compiled until they are compiled again.
	 * The value follows the naming scheme, so TRANSLATE_GRID_COLUMN_STATUS becomes
	 * translate.grid.column.status. Keeping new keys on that scheme lets anyone find the constant
	 * from a key seen in a text file, and the reverse.
	 */
	public static final String TRANSLATE_GRID_COLUMN_STATUS = "translate.grid.column.status";
	/**
	 * Publish title keys cover contentinstance, inputs, advanced, site, channel, workflow, issues,
	 * items and file. The unpublish.title set reuses six of those suffixes but has no inputs,
	 * issues or items entry, so code written for a publish title key has no unpublish key with the
	 * same suffix for those three.
	 */
	public static final String PUBLISH_TITLE_CONTENTINSTANCE = "publish.title.contentinstance";
	/**
	 * Two prefixes name upload screens, UPLOADER_WIZARD and UPLOAD_WIZARD, giving two separate key
	 * namespaces, uploader.wizard.* and upload.wizard.*. A lookup spelled with the wrong one
	 * matches nothing, so reference the constant rather than retyping its string.
	 */
	public static final String UPLOADER_WIZARD_NO_FILE_SELECTED = "uploader.wizard.no.file.selected";
	public static final String QUICKACTION_CONTENTITEM_LABEL = "quickaction.contentitem.label";
	/**
	 * Differs from PUBLISH_GRID_HEADER_REFERRER only by the extra primary segment. Both are
	 * separate keys with separate text, so a screen gets one or the other according to the
	 * constant its code names.
	 */
	public static final String PUBLISH_GRID_HEADER_PRIMARY_REFERRER = "publish.grid.header.primary.referrer";
	public static final String TRANSLATE_EXISTING_DESCRIPTION = "translate.existing.description";
	public static final String TRANSLATE_WIZARD_EXISTING_SUMMARY = "translate.wizard.existing.summary";
	/**
	 * This key has a .title companion and a publish-side twin,
	 * PUBLISH_ADVANCED_FORM_STAGE_SENSITIVE_WARNING, which has its own .title key as well. The
	 * four are declared far apart because declaration order here does not group related keys. Find
	 * siblings by searching the name, not by reading nearby lines.
	 */
	public static final String UNPUBLISH_ADVANCED_FORM_STAGE_SENSITIVE_WARNING = "unpublish.advanced.form.stage.sensitive.warning";
	public static final String SITEDELETE_PUBLISHED_WARNING_TEXT = "sitedelete.published.warning.text";
	public static final String SITEDELETE_DELETECONTENT_BOX_LABEL = "sitedelete.deletecontent.box.label";
	public static final String PUBLISH_WORKFLOW_MSG = "publish.workflow.msg";
	public static final String UPLOAD_WIZARD_GRID_BUTTON_SELECT_FILES_TOOLTIP = "upload.wizard.grid.button.select.files.tooltip";
	/**
	 * Toolbar button keys are declared once per wizard prefix, such as translate, publish, task,
	 * createsite, quickaction and start.workflow. Alongside them are the unprefixed
	 * TOOLBAR_NEXT_BUTTON and TOOLBAR_CLOSE_BUTTON. This class defines no link between a prefixed
	 * key and an unprefixed one, so a screen shows whichever text belongs to the exact key its
	 * code passes.
	 */
	public static final String TRANSLATE_TOOLBAR_BACK_BUTTON = "translate.toolbar.back.button";
	public static final String TASK_NOTES = "task.notes";
	public static final String UPLOAD_WIZARD_GRID_UPLOAD_TITLE = "upload.wizard.grid.upload.title";
	/**
	 * Several translate summaries come as a base key plus a .multiple key, for example this one
	 * and TRANSLATE_WIZARD_SUCCESS_EXISTING_SUMMARY_MULTIPLE. Nothing here chooses between the two
	 * forms; the calling code picks the constant. Each form needs its own text entry.
	 */
	public static final String TRANSLATE_WIZARD_SUCCESS_EXISTING_SUMMARY = "translate.wizard.success.existing.summary";
	public static final String TRANSLATE_WIZARD_ERROR_SUMMARY_MULTIPLE = "translate.wizard.error.summary.multiple";
	public static final String SYNCHRONIZE_WIZARD_ERROR = "synchronize.wizard.error";
	public static final String TASK_WIZARD_INPROGRESS_GREETING = "task.wizard.inprogress.greeting";
	/**
	 * Unprefixed, unlike the createsite, translate and synchronize autoclose checkbox keys. Those
	 * are distinct strings with their own entries, not aliases of this one, so rewording this text
	 * leaves them unchanged.
	 */
	public static final String TOOLBAR_AUTOCLOSE_CHECKBOX = "toolbar.autoclose.checkbox";
	/**
	 * Four progress keys look alike: working, still.working, publishing.working and
	 * publishing.still.working. They are four unrelated strings to any key lookup, so text defined
	 * for one does not stand in for another.
	 */
	public static final String PUBLISHING_STILL_WORKING = "publishing.still.working";
	public static final String UPLOADER_WIZARD_FORM_ADD_FILES = "uploader.wizard.form.add.files";
	/**
	 * Differs from PUBLISH_GRID_HEADER_APPROVE by its last word only.
	 * PUBLISH_GRID_HEADER_PUBLISHING and PUBLISH_GRID_HEADER_PUBLISH form the same kind of pair.
	 * Picking the wrong member of either pair is easy, and the result is still a valid key.
	 */
	public static final String PUBLISH_GRID_HEADER_APPROVAL = "publish.grid.header.approval";
	public static final String PUBLISH_GRID_HEADER_PUBLISHING = "publish.grid.header.publishing";
	/**
	 * Help keys use the help.job.<option> shape and their labels use label.job.<option>. In the
	 * publish set only the recursive option splits its help into .singular and .multiple keys
	 * while its label stays a single key. A new job option therefore usually takes one label
	 * constant and one help constant, each appended to keys.
	 */
	public static final String PUBLISH_ADVANCED_FORM_HELP_JOB_NODATES = "publish.advanced.form.help.job.nodates";
	public static final String UNPUBLISH_ADVANCED_FORM_LABEL_JOB_NAME = "unpublish.advanced.form.label.job.name";
	public static final String SYNCHRONIZE_SHARED_ATTRIBUTES_HELP = "synchronize.shared.attributes.help";
	public static final String UPLOAD_WIZARD_GRID_BUTTON_REMOVE = "upload.wizard.grid.button.remove";
	public static final String PUBLISH_TOOLBAR_NEXT_BUTTON = "publish.toolbar.next.button";
	/**
	 * The site status keys come in a plain form and a .tooltip form for default, active, inactive
	 * and required, with the column header held as a separate key. Adding a status takes both
	 * constants and both entries in the keys array, or the text and its tooltip drift apart.
	 */
	public static final String TRANSLATE_LANGUAGE_GRID_COLUMN_SITE_STATUS = "translate.language.grid.column.site.status";
	public static final String TRANSLATE_VALIDATION_ERROR = "translate.validation.error";
	public static final String TRANSLATE_LANGUAGE_GRID_SITE_STATUS_DEFAULT = "translate.language.grid.site.status.default";
	public static final String PUBLISH_ERROR_RESOLUTION_RESTORE_BUTTON = "publish.error.resolution.restore.button";
	/**
	 * Fatal error resolution headers are split into .first and .second keys for both publish and
	 * unpublish. The publish side also has fixable header, guidance and button keys and restore
	 * keys. None of these exist under unpublish.error.resolution, so the unpublish screens have
	 * fewer entries.
	 */
	public static final String UNPUBLISH_ERROR_RESOLUTION_FATAL_HEADER_FIRST = "unpublish.error.resolution.fatal.header.first";
	public static final String QUICKACTION_NAME_ERROR = "quickaction.name.error";
	/**
	 * One of the few keys with no wizard prefix, together with STILL_WORKING, VALIDATION_ERROR and
	 * PROGRESS_BAR_LABEL. Its whole value is the single segment working, so it shares no dotted
	 * prefix with the prefixed keys.
	 */
	public static final String WORKING = "working";
	public static final String TRANSLATE_EDIT_LABEL = "translate.edit.label";
	public static final String TRANSLATE_EXISTING_HEADER_LANGUAGE = "translate.existing.header.language";
	public static final String QUICKACTION_TOOLBAR_CANCEL_BUTTON = "quickaction.toolbar.cancel.button";
	/**
	 * Generic counterpart to the prefixed validation error keys of translate, quickaction,
	 * createsite, synchronize, start.workflow, start.uploader and publishing. Each of those is its
	 * own key, so changing the generic text leaves the prefixed ones as they were.
	 */
	public static final String VALIDATION_ERROR = "validation.error";
	public static final String SYNCHRONIZE_ASSOCIATION_SETTINGS_LABEL = "synchronize.association.settings.label";
	public static final String PUBLISH_ADVANCED_FORM_LABEL_JOB_DESCRIPTION = "publish.advanced.form.label.job.description";
	public static final String QUICKACTION_CLASSIFICATIONS_REMOVE_LABEL = "quickaction.classifications.remove.label";
	public static final String STILL_WORKING = "still.working";
	public static final String PUBLISH_ERROR_RESOLUTION_FIXABLE_GUIDANCE = "publish.error.resolution.fixable.guidance";
	/**
	 * Publish job option labels strict, moderate and lenient each have a .hint key. The unpublish
	 * form repeats those same six label and hint keys under unpublish.advanced.form. Changing the
	 * wording of one option may therefore mean editing entries under both prefixes.
	 */
	public static final String PUBLISH_ADVANCED_FORM_LABEL_JOB_MODERATE = "publish.advanced.form.label.job.moderate";
	public static final String PUBLISH_ADVANCED_FORM_SETTINGS_TITLE = "publish.advanced.form.settings.title";
	public static final String CREATESITE_TITLE = "createsite.title";
	public static final String PUBLISH_TITLE_INPUTS = "publish.title.inputs";
	public static final String CREATESITE_TOOLBAR_CANCEL_BUTTON = "createsite.toolbar.cancel.button";
	public static final String TRANSLATE_TOOLBAR_FINISH_BUTTON = "translate.toolbar.finish.button";
	public static final String PUBLISH_ADVANCED_FORM_LABEL_JOB_EXPEDITE = "publish.advanced.form.label.job.expedite";
	/**
	 * Stage keys use the suffixes label, empty, error, allstages, sensitive.warning and
	 * sensitive.warning.title. The unpublish.advanced.form.stage set has exactly the same
	 * suffixes, so each publish stage key has an unpublish twin built by adding the un prefix.
	 */
	public static final String PUBLISH_ADVANCED_FORM_STAGE_EMPTY = "publish.advanced.form.stage.empty";
	public static final String UPLOAD_WIZARD_GRID_PATH_TOOLTIP = "upload.wizard.grid.path.tooltip";
	public static final String START_WORKFLOW_SUCCESS_MSG = "start.workflow.success.msg";
	public static final String CREATESITE_TOOLBAR_AUTOCLOSE_CHECKBOX = "createsite.toolbar.autoclose.checkbox";
	public static final String TASK_TOOLBAR_NEXT_BUTTON = "task.toolbar.next.button";
	/**
	 * The plain skip-items set has a base key, a .detail key and an .empty.list key. The
	 * fatal-issues variant declares only .detail, so there is no fatal counterpart to the base or
	 * empty-list keys.
	 */
	public static final String PUBLISH_SKIP_ITEMS_WITH_FATAL_ISSUES_DETAIL = "publish.skip.items.with.fatal.issues.detail";
	public static final String START_WORKFLOW_INPUTS_MSG = "start.workflow.inputs.msg";
	public static final String UNPUBLISH_ADVANCED_FORM_STAGE_ERROR = "unpublish.advanced.form.stage.error";
	public static final String PUBLISH_TOOLBAR_FINISH_BUTTON = "publish.toolbar.finish.button";
	public static final String TRANSLATE_WIZARD_SUCCESS_SUMMARY_MULTIPLE = "translate.wizard.success.summary.multiple";
	/**
	 * Paired with PUBLISH_ERROR_RESOLUTION_RESTORE_TEXT, which has no suffix. The suffixes for
	 * number vary across this file: .single here, .singular for the recursive help, and no suffix
	 * for the translate base keys. Copy the exact constant rather than assuming one convention.
	 */
	public static final String PUBLISH_ERROR_RESOLUTION_RESTORE_TEXT_SINGLE = "publish.error.resolution.restore.text.single";
	public static final String UNPUBLISH_TITLE_WORKFLOW = "unpublish.title.workflow";
	public static final String TRANSLATE_CONFIRM_TITLE = "translate.confirm.title";
	/**
	 * Uses the publishing prefix, as PUBLISHING_VALIDATION_ERROR, PUBLISHING_WORKING and
	 * PUBLISHING_STILL_WORKING do, rather than publish. The strings publishing.* and publish.* are
	 * separate namespaces that happen to share a first word.
	 */
	public static final String PUBLISHING_VALIDATION_EMPTY_CHANNEL_ASSOCIATIONS = "publishing.validation.empty.channel.associations";
	public static final String PUBLISH_GRID_HEADER_CREATED = "publish.grid.header.created";
	public static final String PUBLISH_MESSAGE_OMISSIONSONLY_HEAD = "publish.message.omissionsonly.head";
	public static final String TASK_DETAILS = "task.details";
	public static final String PUBLISH_SKIP_ITEMS_WITH_ISSUES_DETAIL = "publish.skip.items.with.issues.detail";
	public static final String TRANSLATE_STATUS_ERROR = "translate.status.error";
	public static final String CREATESITE_NAME_ERROR = "createsite.name.error";
	public static final String UPLOAD_WIZARD_NAME_FOLDER = "upload.wizard.name.folder";
	public static final String QUICKACTION_ABOUT = "quickaction.about";
	public static final String TRANSLATE_HEADER_MULTIPLE_LANGUAGES = "translate.header.multiple.languages";
	public static final String PUBLISH_ADVANCED_FORM_HELP_JOB_RECURSIVE_MULTIPLE = "publish.advanced.form.help.job.recursive.multiple";
	public static final String CREATESITE_PERCENT_COMPLETED = "createsite.percent.completed";
	public static final String TASK_DESCRIPTION = "task.description";
	public static final String UPLOADER_WIZARD_FILE_COLUMN_STATUS = "uploader.wizard.file.column.status";
	public static final String UNPUBLISH_TITLE_FILE = "unpublish.title.file";
	public static final String UNPUBLISH_ADVANCED_FORM_LABEL_JOB_STRICT = "unpublish.advanced.form.label.job.strict";
	public static final String CREATESITE_PORTAL_NAME_ERROR = "createsite.portal.name.error";
	/**
	 * Four keys begin with translate.option.wf: .label, .field.label, .tooltip and
	 * .tooltip.disabled. The disabled tooltip is a separate entry rather than something derived
	 * from this one, so each needs its own text.
	 */
	public static final String TRANSLATE_OPTION_WF_TOOLTIP = "translate.option.wf.tooltip";
	public static final String TRANSLATE_CONFIRM_MSG = "translate.confirm.msg";
	public static final String TRANSLATE_LANGUAGE_GRID_SITE_STATUS_TOOLTIP_REQUIRED = "translate.language.grid.site.status.tooltip.required";
	public static final String TRANSLATE_TITLE_NEW = "translate.title.new";
	public static final String TRANSLATE_EXISTING_GRID_BUTTON_SELECT = "translate.existing.grid.button.select";
	/**
	 * Step one of site creation has its own key group: header, creationtype title, usetemplate and
	 * blanksite, available templates and notemplate. These sit beside the plain step subtitles,
	 * and a prefix search on createsite.subtitle.step1 finds the whole group along with the plain
	 * step1 key.
	 */
	public static final String CREATESITE_SUBTITLE_STEP1_CREATIONTYPE_USETEMPLATE = "createsite.subtitle.step1.creationtype.usetemplate";
	public static final String UNPUBLISH_ADVANCED_FORM_LABEL_JOB_STRICT_HINT = "unpublish.advanced.form.label.job.strict.hint";
	public static final String UPLOAD_WIZARD_GRID_CONVERT_TITLE = "upload.wizard.grid.convert.title";
	public static final String SYNCHRONIZE_GRID_COLUMN_STATUS_SUCCESS = "synchronize.grid.column.status.success";
	public static final String TRANSLATE_TOOLBAR_START_BUTTON = "translate.toolbar.start.button";
	/**
	 * Paired with PUBLISH_MESSAGE_SUCCESS_SINGLE. Here the number appears as .single and .multiple
	 * on both keys, whereas the translate summaries use a bare key for one form. Neither
	 * convention is enforced by this class.
	 */
	public static final String PUBLISH_MESSAGE_SUCCESS_MULTIPLE = "publish.message.success.multiple";
	public static final String SYNCHRONIZE_NOTHING_WARNING = "synchronize.nothing.warning";
	public static final String START_WORKFLOW_TOOLBAR_CANCEL_BUTTON = "start.workflow.toolbar.cancel.button";
	public static final String TRANSLATE_TOOLBAR_TRANSLATE_BUTTON = "translate.toolbar.translate.button";
	public static final String PUBLISH_JOB_POLICY_SELECT_LABEL = "publish.job.policy.select.label";
	public static final String TASK_NAME = "task.name";
	public static final String TRANSLATE_STATUS_WF_OK = "translate.status.wf.ok";
	public static final String UPLOAD_WIZARD_GRID_FIELD_DEFAULT_TEXT = "upload.wizard.grid.field.default.text";
	public static final String PUBLISH_ERROR_RESOLUTION_FATAL_DETAILS_OBSOLETE = "publish.error.resolution.fatal.details.obsolete";
	/**
	 * High, medium and low extend start.workflow.priority, which is itself a key, as is
	 * start.workflow.priority.tooltip. In a flat key-value bundle a dotted key can both hold a
	 * value and be the prefix of other keys, because the dots carry no nesting.
	 */
	public static final String START_WORKFLOW_PRIORITY_HIGH = "start.workflow.priority.high";
	public static final String PUBLISH_ADVANCED_FORM_SETTINGS_VALIDATION_TITLE = "publish.advanced.form.settings.validation.title";
	public static final String PUBLISH_MESSAGE_NOERROR_DETAIL = "publish.message.noerror.detail";
	public static final String QUICKACTION_SUCCESS_CREATED_MSG = "quickaction.success.created.msg";
	public static final String UNPUBLISH_ADVANCED_FORM_LABEL_JOB_LENIENT = "unpublish.advanced.form.label.job.lenient";
	public static final String SYNCHRONIZE_GRID_NAME_TITLE = "synchronize.grid.name.title";
	public static final String TRANSLATE_STATUS_SKIP = "translate.status.skip";
	public static final String PUBLISH_SCHEDULING_ERROR_TOOLBAR_TEXT = "publish.scheduling.error.toolbar.text";
	public static final String SYNCHRONIZE_GRID_COLUMN_STATUS = "synchronize.grid.column.status";
	public static final String QUICKACTION_TOOLBAR_PREVIOUS_BUTTON = "quickaction.toolbar.previous.button";
	public static final String UPLOAD_WIZARD_NAME_ALTTEXT = "upload.wizard.name.alttext";
	public static final String QUICKACTION_VALIDATION_ERROR = "quickaction.validation.error";
	public static final String TRANSLATE_LANGUAGE_GRID_SITE_STATUS_TOOLTIP_ACTIVE = "translate.language.grid.site.status.tooltip.active";
	public static final String UNPUBLISH_ERROR_RESOLUTION_FATAL_HEADER_SECOND = "unpublish.error.resolution.fatal.header.second";
	public static final String TASK_PRIORITY = "task.priority";
	public static final String TRANSLATE_LANGUAGE_GRID_SITE_STATUS_INACTIVE = "translate.language.grid.site.status.inactive";
	public static final String TRANSLATE_GRID_WF_SUMMARY = "translate.grid.wf.summary";
	public static final String PUBLISH_ADVANCED_FORM_LABEL_JOB_LENIENT = "publish.advanced.form.label.job.lenient";
	public static final String UPLOADER_WIZARD_DROPZONE_ADD_SINGLE_FILE = "uploader.wizard.dropzone.add.single.file";
	public static final String UNPUBLISH_SUCCESS_MSG = "unpublish.success.msg";
	public static final String UPLOADER_WIZARD_FILE_UPLOAD_STATUS_ERROR = "uploader.wizard.file.upload.status.error";
	public static final String CREATESITE_EXECUTOR_FAILURE = "createsite.executor.failure";
	public static final String SYNCHRONIZE_HEADER_SOURCE_NAME = "synchronize.header.source.name";
	public static final String TRANSLATE_TOOLBAR_AUTOCLOSE_CHECKBOX = "translate.toolbar.autoclose.checkbox";
	public static final String UNPUBLISH_ADVANCED_FORM_STAGE_SENSITIVE_WARNING_TITLE = "unpublish.advanced.form.stage.sensitive.warning.title";
	public static final String TRANSLATE_LANGUAGE_GRID_BUTTON_ALL = "translate.language.grid.button.all";
	public static final String TOOLBAR_CLOSE_BUTTON = "toolbar.close.button";
	public static final String PUBLISH_ADVANCED_FORM_STAGE_SENSITIVE_WARNING_TITLE = "publish.advanced.form.stage.sensitive.warning.title";
	public static final String UNPUBLISH_TITLE_CHANNEL = "unpublish.title.channel";
	public static final String START_WORKFLOW_TOOLBAR_HELP_BUTTON = "start.workflow.toolbar.help.button";
	/**
	 * Starts with start.uploader, not start.workflow or uploader.wizard, so it belongs to no other
	 * group. Key matching compares whole strings, so a close spelling such as
	 * start.upload.validation.error would not find this entry.
	 */
	public static final String START_UPLOADER_VALIDATION_ERROR = "start.uploader.validation.error";
	public static final String QUICKACTION_COPY_LABEL = "quickaction.copy.label";
	public static final String SYNCHRONIZE_TOOLBAR_AUTOCLOSE_CHECKBOX = "synchronize.toolbar.autoclose.checkbox";
	public static final String TRANSLATE_TOOLBAR_CANCEL_BUTTON = "translate.toolbar.cancel.button";
	public static final String TRANSLATE_HEADER_MULTIPLE_ITEMS = "translate.header.multiple.items";
	public static final String TASK_WIZARD_GREETING = "task.wizard.greeting";
	public static final String QUICKACTION_CTD_ERROR = "quickaction.ctd.error";
	public static final String START_WORKFLOW_DATE_ERROR = "start.workflow.date.error";
	public static final String PUBLISH_ADVANCED_FORM_LABEL_JOB_NODATES = "publish.advanced.form.label.job.nodates";
	public static final String TRANSLATE_HEADER_SOURCE_NAME = "translate.header.source.name";
	public static final String PUBLISH_TOOLBAR_CANCEL_BUTTON = "publish.toolbar.cancel.button";
	/**
	 * Separate from TASK_DUE_DATE. Both end in due.date, but task.process.due.date and
	 * task.due.date are different keys, so editing one leaves the other alone.
	 */
	public static final String TASK_PROCESS_DUE_DATE = "task.process.due.date";
	public static final String CREATESITE_NAME_INVALID_ERROR = "createsite.name.invalid.error";
	public static final String QUICKACTION_NAME_LABEL = "quickaction.name.label";
	public static final String PUBLISH_GRID_HEADER_ISSUE_SUMMARY = "publish.grid.header.issue.summary";
	public static final String PUBLISH_PUB_GRID_HEADER_MSG = "publish.pub.grid.header.msg";
	public static final String TRANSLATE_WIZARD_SUCCESS_EXISTING_SUMMARY_MULTIPLE = "translate.wizard.success.existing.summary.multiple";
	public static final String PUBLISH_GRID_COLUMN_SUMMARY = "publish.grid.column.summary";
	public static final String TASK_TOOLBAR_FINISH_BUTTON = "task.toolbar.finish.button";
	public static final String PUBLISH_ADVANCED_FORM_HELP_JOB_RECURSIVE_SINGULAR = "publish.advanced.form.help.job.recursive.singular";
	public static final String START_WORKFLOW_DEFINITION = "start.workflow.definition";
	public static final String UNPUBLISH_GRID_HEADER_MISSING = "unpublish.grid.header.missing";
	public static final String START_WORKFLOW_TITLE_INPUTS = "start.workflow.title.inputs";
	public static final String TASK_TOOLBAR_CLOSE_BUTTON_TOOLTIP = "task.toolbar.close.button.tooltip";
	public static final String TRANSLATE_GRID_NEW_SUMMARY_MULTIPLE = "translate.grid.new.summary.multiple";
	public static final String CREATESITE_TOOLBAR_CREATESITE_BUTTON = "createsite.toolbar.createsite.button";
	public static final String SYNCHRONIZE_SHARED_ATTRIBUTES_LABEL = "synchronize.shared.attributes.label";
	public static final String TRANSLATE_EXISTING_GRID_NAME_TITLE = "translate.existing.grid.name.title";
	public static final String PUBLISH_ADVANCED_FORM_HELP_JOB_EXPEDITE = "publish.advanced.form.help.job.expedite";
	public static final String TRANSLATE_GRID_NEW_SUMMARY = "translate.grid.new.summary";
	public static final String PUBLISH_ERROR_RESOLUTION_RESTORE_TEXT = "publish.error.resolution.restore.text";
	public static final String PUBLISH_ERR_DETAIL_GRID_TITLE = "publish.err.detail.grid.title";
	public static final String PUBLISH_MESSAGE_APPROVE = "publish.message.approve";
	public static final String UNPUBLISH_ADVANCED_FORM_STAGE_LABEL = "unpublish.advanced.form.stage.label";
	public static final String PUBLISH_ADVANCED_FORM_LABEL_JOB_PRUNE = "publish.advanced.form.label.job.prune";
	public static final String UPLOAD_WIZARD_GRID_BUTTON_SELECT_FILES = "upload.wizard.grid.button.select.files";
	public static final String START_WORKFLOW_TIMEOUT = "start.workflow.timeout";
	public static final String UNPUBLISH_ADVANCED_FORM_LABEL_JOB_TRANSLATIONS = "unpublish.advanced.form.label.job.translations";
	public static final String UNPUBLISH_ADVANCED_FORM_SETTINGS_VALIDATION_TITLE = "unpublish.advanced.form.settings.validation.title";
	public static final String TRANSLATE_TOOLBAR_CONTINUE_BUTTON = "translate.toolbar.continue.button";
	public static final String PUBLISH_SUCCESS_MSG = "publish.success.msg";
	public static final String PUBLISH_TRANSLATION_UNSUPPORTED_ERROR_TOOLBAR_TEXT = "publish.translation.unsupported.error.toolbar.text";
	public static final String PUBLISH_ADVANCED_SETTINGS = "publish.advanced.settings";
	public static final String PUBLISH_ADVANCED_FORM_LABEL_JOB_LENIENT_HINT = "publish.advanced.form.label.job.lenient.hint";
	public static final String QUICKACTION_SUCCESS_EDITED_MSG = "quickaction.success.edited.msg";
	public static final String CREATESITE_SUCCESS_MSG = "createsite.success.msg";
	public static final String PUBLISH_ERROR_RESOLUTION_FATAL_HEADER_FIRST = "publish.error.resolution.fatal.header.first";
	public static final String START_WORKFLOW_TITLE = "start.workflow.title";
	public static final String PUBLISH_ADVANCED_FORM_HELP_JOB_PRUNE = "publish.advanced.form.help.job.prune";
	public static final String PUBLISH_GRID_HEADER_PUBLISH = "publish.grid.header.publish";
	public static final String PUBLISH_TITLE_ADVANCED = "publish.title.advanced";
	public static final String PUBLISH_ERROR_RESOLUTION_FORM_FIELD_LABEL = "publish.error.resolution.form.field.label";
	public static final String CREATESITE_FORM_LABEL_PORTALSITE_NAME = "createsite.form.label.portalsite.name";
	public static final String START_WORKFLOW_DESCRIPTION = "start.workflow.description";
	/**
	 * Unprefixed label, alongside TRANSLATE_PROGRESS_BAR_LABEL and SYNCHRONIZE_PROGRESS_BAR_LABEL.
	 * The three are independent keys; which text a progress bar shows depends on the constant its
	 * code uses.
	 */
	public static final String PROGRESS_BAR_LABEL = "progress.bar.label";
	public static final String UNPUBLISH_ADVANCED_FORM_LABEL_JOB_DESCRIPTION = "unpublish.advanced.form.label.job.description";
	public static final String UPLOADER_WIZARD_DROPZONE_LABEL = "uploader.wizard.dropzone.label";
	public static final String PUBLISH_APPROVE_OMIT_ERROR_TOOLBAR_TEXT = "publish.approve.omit.error.toolbar.text";
	public static final String TASK_TOOLBAR_CLOSE_BUTTON = "task.toolbar.close.button";
	public static final String PUBLISH_GRID_HEADER_APPROVE = "publish.grid.header.approve";
	public static final String TRANSLATE_PROGRESS_BAR_LABEL = "translate.progress.bar.label";
	public static final String UNPUBLISH_WORKFLOW_MSG = "unpublish.workflow.msg";
	public static final String PUBLISH_ERR_GRID_HEADER_NAME = "publish.err.grid.header.name";
	public static final String START_WORKFLOW_TOOLBAR_NEXT_BUTTON = "start.workflow.toolbar.next.button";
	public static final String START_WORKFLOW_NAME_ERROR = "start.workflow.name.error";
	public static final String PUBLISH_ADVANCED_FORM_LABEL_JOB_MODERATE_HINT = "publish.advanced.form.label.job.moderate.hint";
	public static final String UNPUBLISH_TOOLBAR_FINISH_BUTTON = "unpublish.toolbar.finish.button";
	public static final String PUBLISH_MESSAGE_SUCCESS_SINGLE = "publish.message.success.single";
	public static final String CREATESITE_SUBTITLE_SITECREATED = "createsite.subtitle.sitecreated";
	public static final String PUBLISH_GRID_HEADER_LANGUAGE = "publish.grid.header.language";
	public static final String SYNCHRONIZE_WIZARD_ERROR_SUMMARY = "synchronize.wizard.error.summary";
	public static final String UNPUBLISH_ADVANCED_FORM_LABEL_JOB_MODERATE = "unpublish.advanced.form.label.job.moderate";
	public static final String QUICKACTION_CLEAR_BUTTON_LABEL = "quickaction.clear.button.label";
	/**
	 * The plain step subtitles are declared from step three down to step one, and the keys array
	 * repeats that descending order. Their positions in the array therefore do not follow the step
	 * numbers. CREATESITE_SUBTITLE_STEP2DPM is declared elsewhere and is not part of this run.
	 */
	public static final String CREATESITE_SUBTITLE_STEP3 = "createsite.subtitle.step3";
	public static final String CREATESITE_SUBTITLE_STEP2 = "createsite.subtitle.step2";
	public static final String CREATESITE_SUBTITLE_STEP1 = "createsite.subtitle.step1";
	public static final String TASK_WIZARD_START_MESSAGE = "task.wizard.start.message";
	public static final String QUICKACTION_PICKER_BUTTON_LABEL = "quickaction.picker.button.label";
	public static final String START_WORKFLOW_DEFINITION_NAME = "start.workflow.definition.name";
	public static final String QUICKACTION_CHANNELS_REMOVE_LABEL = "quickaction.channels.remove.label";
	public static final String TRANSLATE_LANGUAGE_GRID_BUTTON_ACTIVE = "translate.language.grid.button.active";
	public static final String TASK_WIZARD_DECLINE_MESSAGE = "task.wizard.decline.message";
	public static final String PUBLISH_MESSAGE_NOERROR_HEAD = "publish.message.noerror.head";
	public static final String PUBLISH_OMIT_ERROR_TOOLBAR_TEXT = "publish.omit.error.toolbar.text";
	public static final String CREATESITE_SUBTITLE_STEP1_CREATIONTYPE_BLANKSITE = "createsite.subtitle.step1.creationtype.blanksite";
	public static final String TRANSLATE_EXISTING_GRID_TARGET_TITLE = "translate.existing.grid.target.title";
	public static final String PUBLISH_ADVANCED_FORM_STAGE_SENSITIVE_WARNING = "publish.advanced.form.stage.sensitive.warning";
	public static final String TRANSLATE_HEADER_SOURCE_LANGUAGE = "translate.header.source.language";
	public static final String UPLOADER_STATUS_PERCENTAGE = "uploader.status.percentage";
	public static final String SYNCHRONIZE_GRID_COLUMN_STATUS_FAILURE = "synchronize.grid.column.status.failure";
	public static final String PUBLISH_APPROVE_ERROR_TOOLBAR_TEXT = "publish.approve.error.toolbar.text";
	/**
	 * Both a column key and a header key exist for the count, PUBLISH_GRID_COLUMN_COUNT and
	 * PUBLISH_GRID_HEADER_COUNT. Grid text under publish is split between grid.column.* and
	 * grid.header.* names, so check which one a grid reads before changing either.
	 */
	public static final String PUBLISH_GRID_COLUMN_COUNT = "publish.grid.column.count";
	public static final String UPLOAD_WIZARD_GRID_REMOVE_ITEMS_CONFIRM_TEXT = "upload.wizard.grid.remove.items.confirm.text";
	public static final String UPLOADER_WIZARD_FORM_MORE_LABEL = "uploader.wizard.form.more.label";
	public static final String QUICKACTION_CHANNELS_ADD_LABEL = "quickaction.channels.add.label";
	public static final String PUBLISH_TOOLBAR_PREVIOUS_BUTTON = "publish.toolbar.previous.button";
	public static final String QUICKACTION_TOOLBAR_HELP_BUTTON = "quickaction.toolbar.help.button";
	public static final String QUICKACTION_FOLDER_ABOUT = "quickaction.folder.about";
	public static final String SYNCHRONIZE_TITLE = "synchronize.title";
	public static final String PUBLISH_ADVANCED_FORM_LABEL_JOB_STRICT_HINT = "publish.advanced.form.label.job.strict.hint";
	public static final String CREATESITE_TOOLBAR_BACK_BUTTON = "createsite.toolbar.back.button";
	public static final String PUBLISH_ERROR_RESOLUTION_FIXABLE_HEADER = "publish.error.resolution.fixable.header";
	public static final String QUICKACTION_FOLDER_LABEL = "quickaction.folder.label";
	/**
	 * Twin of PUBLISH_TRANSLATION_REQUIRED_ERROR_TOOLBAR_TEXT. The publish side also has a
	 * translation.unsupported key with no unpublish twin. Each condition's toolbar text is its own
	 * key.
	 */
	public static final String UNPUBLISH_TRANSLATION_REQUIRED_ERROR_TOOLBAR_TEXT = "unpublish.translation.required.error.toolbar.text";
	public static final String UPLOAD_WIZARD_GRID_SINGLE_FILE_TITLE = "upload.wizard.grid.single.file.title";
	public static final String UNPUBLISH_ERROR_RESOLUTION_FATAL_GUIDANCE = "unpublish.error.resolution.fatal.guidance";
	public static final String TRANSLATE_GRID_COLUMN_TARGET_LANGUAGE = "translate.grid.column.target.language";
	public static final String PUBLISH_ADVANCED_FORM_LABEL_JOB_STRICT = "publish.advanced.form.label.job.strict";
	public static final String PUBLISH_GRID_HEADER_UNPUBLISH = "publish.grid.header.unpublish";
	public static final String TASK_WIZARD_BUTTON_STARTTASK = "task.wizard.button.starttask";
	public static final String PUBLISHING_VALIDATION_ERROR = "publishing.validation.error";
	public static final String SITEDELETE_DELETECONTENT_TEXT = "sitedelete.deletecontent.text";
	public static final String CREATESITE_SUBTITLE_STEP1_AVAILABLE_TEMPLATES = "createsite.subtitle.step1.available.templates";
	public static final String TRANSLATE_WIZARD_EXISTING_SUMMARY_MULTIPLE = "translate.wizard.existing.summary.multiple";
	public static final String UPLOAD_WIZARD_NAME_PATH = "upload.wizard.name.path";
	public static final String UNPUBLISH_ADVANCED_FORM_HELP_JOB_PRUNE = "unpublish.advanced.form.help.job.prune";
	public static final String START_WORKFLOW_PRIORITY = "start.workflow.priority";
	public static final String PUBLISH_ADVANCED_EXPLANATION = "publish.advanced.explanation";
	public static final String PUBLISH_ADVANCED_FORM_STAGE_ERROR = "publish.advanced.form.stage.error";
	public static final String UPLOADER_WIZARD_NOTE = "uploader.wizard.note";
	public static final String UPLOAD_WIZARD_GRID_BUTTON_REMOVE_TOOLTIP = "upload.wizard.grid.button.remove.tooltip";
	public static final String TRANSLATE_LANGUAGE_GRID_SITE_STATUS_ACTIVE = "translate.language.grid.site.status.active";
	public static final String SYNCHRONIZE_ASSOCIATION_SETTINGS_SCHEDULEDDATES_LABEL = "synchronize.association.settings.scheduleddates.label";
	public static final String TRANSLATE_OPTION_WF_TOOLTIP_DISABLED = "translate.option.wf.tooltip.disabled";
	public static final String UNPUBLISH_ADVANCED_FORM_STAGE_EMPTY = "unpublish.advanced.form.stage.empty";
	public static final String PUBLISH_ERROR_RESOLUTION_FATAL_GUIDANCE = "publish.error.resolution.fatal.guidance";
	public static final String PUBLISH_GRID_HEADER_TYPE = "publish.grid.header.type";
	public static final String START_WORKFLOW_NAME_TOOLTIP = "start.workflow.name.tooltip";
	public static final String UNPUBLISH_TITLE_CONTENTINSTANCE = "unpublish.title.contentinstance";
	public static final String UPLOADER_WIZARD_DROPZONE_ADD_LABEL_SINGLE_FILE = "uploader.wizard.dropzone.add.label.single.file";
	public static final String UPLOAD_WIZARD_NAME_CAPTION = "upload.wizard.name.caption";
	public static final String TASK_ITEMS = "task.items";
	public static final String QUICKACTION_CHANNELS_LABEL = "quickaction.channels.label";
	public static final String PUBLISH_TITLE_SITE = "publish.title.site";
	public static final String TRANSLATE_WORKFLOW_NOTIFICATION = "translate.workflow.notification";
	public static final String UNPUBLISH_ADVANCED_FORM_HELP_JOB_EXPEDITE = "unpublish.advanced.form.help.job.expedite";
	public static final String QUICKACTION_CLASSIFICATIONS_ADD_LABEL = "quickaction.classifications.add.label";
	public static final String PUBLISHING_WORKING = "publishing.working";
	public static final String TRANSLATE_LANGUAGE_GRID_SITE_STATUS_TOOLTIP_INACTIVE = "translate.language.grid.site.status.tooltip.inactive";
	public static final String TASK_DISPLAY_TYPE = "task.display.type";
	public static final String TRANSLATE_EXISTING_ERROR_FAMILYID = "translate.existing.error.familyid";
	public static final String TRANSLATE_OPTION_WF_LABEL = "translate.option.wf.label";
	public static final String PUBLISH_CONTINUE_BUTTON = "publish.continue.button";
	public static final String SYNCHRONIZE_HEADER_SOURCE_LANGUAGE = "synchronize.header.source.language";
	public static final String TRANSLATE_WIZARD_SUCCESS_SUMMARY = "translate.wizard.success.summary";
	public static final String CREATESITE_STATUS = "createsite.status";
	public static final String PUBLISH_ADVANCED_FORM_LABEL_JOB_RECURSIVE = "publish.advanced.form.label.job.recursive";
	public static final String TRANSLATE_EDIT_EXISTING_LABEL = "translate.edit.existing.label";
	public static final String UNPUBLISH_ADVANCED_FORM_LABEL_JOB_MODERATE_HINT = "unpublish.advanced.form.label.job.moderate.hint";
	public static final String QUICKACTION_LOADING_LABEL = "quickaction.loading.label";
	public static final String UNPUBLISH_ADVANCED_FORM_HELP_JOB_TRANSLATIONS = "unpublish.advanced.form.help.job.translations";
	public static final String SITEDELETE_DELETE_SUCCESS = "sitedelete.delete.success";
	public static final String START_WORKFLOW_TIMEOUT_TOOLTIP = "start.workflow.timeout.tooltip";
	public static final String PUBLISH_ADVANCED_FORM_STAGE_ALLSTAGES = "publish.advanced.form.stage.allstages";
	public static final String CREATESITE_VALIDATION_ERROR = "createsite.validation.error";
	public static final String CREATESITE_TOOLBAR_CLOSE_BUTTON = "createsite.toolbar.close.button";
	public static final String CREATESITE_TOOLBAR_PREVIEWSITE_BUTTON = "createsite.toolbar.previewsite.button";
	public static final String PUBLISH_TITLE_CHANNEL = "publish.title.channel";
	public static final String TASK_STATE = "task.state";
	public static final String QUICKACTION_TOOLBAR_NEXT_BUTTON = "quickaction.toolbar.next.button";
	public static final String PUBLISH_ADVANCED_FORM_LABEL_JOB_SUPPRESS = "publish.advanced.form.label.job.suppress";
	public static final String QUICKACTION_SITES_ASSOCIATED_CTD_ERROR = "quickaction.sites.associated.ctd.error";
	public static final String PUBLISH_TRANSLATION_REQUIRED_ERROR_TOOLBAR_TEXT = "publish.translation.required.error.toolbar.text";
	public static final String START_WORKFLOW_TOOLBAR_FINISH_BUTTON = "start.workflow.toolbar.finish.button";
	public static final String TRANSLATE_GRID_COLUMN_SOURCE_LANGUAGE = "translate.grid.column.source.language";
	public static final String PUBLISH_MESSAGE_TRANSLATE = "publish.message.translate";
	public static final String START_WORKFLOW_NAME = "start.workflow.name";
	/**
	 * Begins with create.quickaction rather than quickaction, as CREATE_QUICKACTION_TITLE_EDIT
	 * does. A prefix search for quickaction. keys skips both of them, though they belong with the
	 * quickaction strings.
	 */
	public static final String CREATE_QUICKACTION_TITLE_NEW = "create.quickaction.title.new";
	public static final String TRANSLATE_OPTION_WF_FIELD_LABEL = "translate.option.wf.field.label";
	public static final String UPLOAD_WIZARD_GRID_BUTTON_SELECT_FILE = "upload.wizard.grid.button.select.file";
	public static final String TRANSLATE_LANGUAGE_GRID_TITLE = "translate.language.grid.title";
	public static final String SITEDELETE_TITLE_NEW = "sitedelete.title.new";
	public static final String SYNCHRONIZE_PROGRESS_BAR_LABEL = "synchronize.progress.bar.label";
	public static final String PUBLISH_CONTINUE_ERROR_TOOLBAR_TEXT = "publish.continue.error.toolbar.text";
	public static final String PUBLISH_GRID_HEADER_CREATOR = "publish.grid.header.creator";
	public static final String TRANSLATE_LANGUAGE_GRID_TOOLBAR_SELECT_TEXT = "translate.language.grid.toolbar.select.text";
	public static final String UNPUBLISH_TITLE_ADVANCED = "unpublish.title.advanced";
	public static final String START_WORKFLOW_PRIORITY_MEDIUM = "start.workflow.priority.medium";
	public static final String PUBLISH_ERROR_RESOLUTION_FATAL_HEADER_SECOND = "publish.error.resolution.fatal.header.second";
	public static final String PUBLISH_OMIT_ALL_BUTTON = "publish.omit.all.button";
	public static final String CREATESITE_TOOLBAR_WORKSPACE_BUTTON = "createsite.toolbar.workspace.button";
	public static final String CREATESITE_FORM_LABEL_SITE_DESCRIPTION = "createsite.form.label.site.description";
	public static final String PUBLISH_TOOLBAR_VALIDLEVEL_BUTTON = "publish.toolbar.validlevel.button";
	public static final String PUBLISH_MESSAGE_NOERROR_GRID = "publish.message.noerror.grid";
	public static final String QUICKACTION_CONTENTTYPE_ABOUT = "quickaction.contenttype.about";
	public static final String CREATE_QUICKACTION_TITLE_EDIT = "create.quickaction.title.edit";
	public static final String TASK_TOOLBAR_BACK_BUTTON = "task.toolbar.back.button";
	public static final String START_WORKFLOW_INSTRUCTIONS_GENERAL = "start.workflow.instructions.general";
	public static final String CREATESITE_SUBTITLE_STEP1_HEADER = "createsite.subtitle.step1.header";
	public static final String TRANSLATE_GRID_NEW_LABEL = "translate.grid.new.label";
	public static final String CREATESITE_SUBTITLE_STEP1_CREATIONTYPE_TITLE = "createsite.subtitle.step1.creationtype.title";
	/**
	 * There is no separator between step2 and dpm, so the key is createsite.subtitle.step2dpm and
	 * not createsite.subtitle.step2.dpm. It is not a child of CREATESITE_SUBTITLE_STEP2's key
	 * under dotted prefix matching.
	 */
	public static final String CREATESITE_SUBTITLE_STEP2DPM = "createsite.subtitle.step2dpm";
	public static final String QUICKACTION_CONTENTTYPE_LABEL = "quickaction.contenttype.label";
	public static final String SYNCHRONIZE_GRID_NEW_LABEL = "synchronize.grid.new.label";
	public static final String TRANSLATE_EXISTING_HEADER_NAME = "translate.existing.header.name";
	public static final String TRANSLATE_LANGUAGE_GRID_BUTTON_MISSING = "translate.language.grid.button.missing";
	public static final String UNPUBLISH_ADVANCED_FORM_STAGE_ALLSTAGES = "unpublish.advanced.form.stage.allstages";
	public static final String SYNCHRONIZE_WIZARD_SUCCESS_SUMMARY = "synchronize.wizard.success.summary";
	public static final String SYNCHRONIZE_VALIDATION_ERROR = "synchronize.validation.error";
	public static final String TASK_INPUTS_LABEL = "task.inputs.label";
	public static final String TASK_TOOLBAR_HELP_BUTTON_TOOLTIP = "task.toolbar.help.button.tooltip";
	public static final String UNPUBLISH_ADVANCED_FORM_LABEL_JOB_EXPEDITE = "unpublish.advanced.form.label.job.expedite";
	public static final String TASK_DUE_DATE = "task.due.date";
	public static final String TRANSLATE_LANGUAGE_GRID_COLUMN_CREATED = "translate.language.grid.column.created";
	public static final String UPLOADER_WIZARD_DROPZONE_DRAG_SINGLE_FILE = "uploader.wizard.dropzone.drag.single.file";
	public static final String TASK_WIZARD_INPROGRESS_MESSAGE = "task.wizard.inprogress.message";
	public static final String UNPUBLISH_ADVANCED_FORM_LABEL_JOB_PRUNE = "unpublish.advanced.form.label.job.prune";
	public static final String TASK_BAD_ID_FAILURE = "task.bad.id.failure";
	public static final String TRANSLATE_LANGUAGE_GRID_BUTTON_NONE = "translate.language.grid.button.none";
	public static final String TRANSLATE_LANGUAGE_GRID_SITE_STATUS_TOOLTIP_DEFAULT = "translate.language.grid.site.status.tooltip.default";
	public static final String PUBLISH_ADVANCED_FORM_LABEL_JOB_FORCE = "publish.advanced.form.label.job.force";
	public static final String PUBLISH_GRID_HEADER_EDIT = "publish.grid.header.edit";
	public static final String TRANSLATE_LANGUAGE_GRID_SITE_STATUS_REQUIRED = "translate.language.grid.site.status.required";
	public static final String START_WORKFLOW_TOOLBAR_PREVIOUS_BUTTON = "start.workflow.toolbar.previous.button";
	public static final String START_WORKFLOW_PRIORITY_LOW = "start.workflow.priority.low";
	public static final String TRANSLATE_GRID_WF_SUMMARY_MULTIPLE = "translate.grid.wf.summary.multiple";
	public static final String SITEDELETE_DELETECONTENT_TOP_LABEL = "sitedelete.deletecontent.top.label";
	public static final String PUBLISH_TITLE_WORKFLOW = "publish.title.workflow";
	public static final String PUBLISH_ADVANCED_FORM_HELP_JOB_FORCE = "publish.advanced.form.help.job.force";
	public static final String PUBLISH_TITLE_ISSUES = "publish.title.issues";
	public static final String TASK_PROCESS_NAME = "task.process.name";
	public static final String SITEDELETE_TOOLBAR_NEXT_BUTTON = "sitedelete.toolbar.next.button";
	public static final String SYNCHRONIZE_ASSOCIATION_SETTINGS_CHANNELS_LABEL = "synchronize.association.settings.channels.label";
	public static final String PUBLISH_GRID_HEADER_NAME = "publish.grid.header.name";
	public static final String TASK_ITEMS_SUB = "task.items.sub";
	public static final String TRANSLATE_WIZARD_ERROR_SUMMARY = "translate.wizard.error.summary";
	public static final String START_WORKFLOW_PRIORITY_TOOLTIP = "start.workflow.priority.tooltip";
	public static final String QUICKACTION_TOOLBAR_FINISH_BUTTON = "quickaction.toolbar.finish.button";
	public static final String PUBLISH_GRID_HEADER_ISSUE_TYPE = "publish.grid.header.issue.type";
	public static final String CREATESITE_SUBTITLE_STEP1_NOTEMPLATE = "createsite.subtitle.step1.notemplate";
	public static final String QUICKACTION_ADVANCEDSETTINGS_TITLE = "quickaction.advancedsettings.title";
	public static final String PUBLISH_ADVANCED_FORM_LABEL_JOB_NAME = "publish.advanced.form.label.job.name";
	public static final String TRANSLATE_EXISTING_GRID_BUTTON_CLEAR = "translate.existing.grid.button.clear";
	public static final String TRANSLATE_HEADER_CREATE_TRANSLATION = "translate.header.create.translation";
	public static final String PUBLISH_ERROR_RESOLUTION_FIXABLE_BUTTON = "publish.error.resolution.fixable.button";
	public static final String UNPUBLISH_JOB_POLICY_SELECT_LABEL = "unpublish.job.policy.select.label";
	public static final String QUICKACTION_OPTIONAL_ABOUT = "quickaction.optional.about";
	public static final String PUBLISH_ADVANCED_FORM_STAGE_LABEL = "publish.advanced.form.stage.label";
	public static final String PUBLISH_TITLE_ITEMS = "publish.title.items";
	public static final String PUBLISH_GRID_HEADER_MISSING = "publish.grid.header.missing";
	public static final String PUBLISH_APPROVE_ALL_BUTTON = "publish.approve.all.button";
	public static final String PUBLISH_GRID_HEADER_REFERRER = "publish.grid.header.referrer";
	public static final String PUBLISH_TITLE_FILE = "publish.title.file";
	public static final String PUBLISH_GRID_HEADER_ACTIONS = "publish.grid.header.actions";
	public static final String SYNCHRONIZE_GRID_COLUMN_TARGET_LANGUAGE = "synchronize.grid.column.target.language";
	public static final String UPLOADER_WIZARD_FILE_COLUMN_NAME = "uploader.wizard.file.column.name";
	public static final String SYNCHRONIZE_ASSOCIATION_SETTINGS_CATEGORIES_LABEL = "synchronize.association.settings.categories.label";
	public static final String TRANSLATE_LANGUAGE_GRID_MULTIPLE_TRANSLATIONS = "translate.language.grid.multiple.translations";
	public static final String PUBLISH_SKIP_ITEMS_WITH_ISSUES = "publish.skip.items.with.issues";
	public static final String PUBLISH_MESSAGE_WARN_APPROVED = "publish.message.warn.approved";
	public static final String SYNCHRONIZE_ASSOCIATION_SETTINGS_HELP = "synchronize.association.settings.help";
	public static final String TRANSLATE_TOOLBAR_CLOSE_BUTTON = "translate.toolbar.close.button";
	public static final String PUBLISH_TOOLBAR_HELP_BUTTON = "publish.toolbar.help.button";
	public static final String TRANSLATE_LANGUAGE_GRID_COLUMN_EXISTING_TRANSLATION = "translate.language.grid.column.existing.translation";
	public static final String SYNCHRONIZE_TOOLBAR_NEXT_BUTTON = "synchronize.toolbar.next.button";
	public static final String PUBLISH_SKIP_ITEMS_WITH_ISSUES_EMPTY_LIST = "publish.skip.items.with.issues.empty.list";
	public static final String PUBLISH_GRID_HEADER_MODIFIER = "publish.grid.header.modifier";
	public static final String PUBLISH_GRID_HEADER_COUNT = "publish.grid.header.count";
	public static final String START_WORKFLOW_VALIDATION_ERROR = "start.workflow.validation.error";
	public static final String TRANSLATE_LANGUAGE_GRID_SITE_STATUS_AND = "translate.language.grid.site.status.and";
	/**
	 * Unprefixed next-button key, declared besides prefixed next buttons for publish, task,
	 * quickaction, start.workflow, createsite, synchronize and sitedelete. This class gives no
	 * fallback from a prefixed key to this one.
	 */
	public static final String TOOLBAR_NEXT_BUTTON = "toolbar.next.button";
	public static final String TASK_OUTPUTS_HELP = "task.outputs.help";
	public static final String CREATESITE_TOOLBAR_NEXT_BUTTON = "createsite.toolbar.next.button";
	public static final String TRANSLATE_LANGUAGE_GRID_TOOLBAR_NUMBER_TEXT = "translate.language.grid.toolbar.number.text";
	public static final String UNPUBLISH_TITLE_SITE = "unpublish.title.site";
	public static final String TRANSLATE_LANGUAGE_GRID_BUTTON_REQUIRED = "translate.language.grid.button.required";
	public static final String PUBLISH_GRID_HEADER_MODIFIED = "publish.grid.header.modified";
	public static final String PUBLISH_TOOLBAR_REFRESH_BUTTON = "publish.toolbar.refresh.button";
	public static final String PUBLISH_MESSAGE_OMIT = "publish.message.omit";
	public static final String TRANSLATE_GRID_COLUMN_ACTIONS = "translate.grid.column.actions";
	public static final String CREATESITE_FORM_LABEL_SITE_NAME = "createsite.form.label.site.name";
	public static final String UPLOAD_WIZARD_NAME_LABEL = "upload.wizard.name.label";
	public static final String SITEDELETE_DELETE_ERROR = "sitedelete.delete.error";
	public static final String UPLOADER_WIZARD_DROPZONE_ADD_LABEL = "uploader.wizard.dropzone.add.label";
	public static final String TASK_OUTPUTS_LABEL = "task.outputs.label";
	public static final String UNPUBLISH_ADVANCED_FORM_LABEL_JOB_LENIENT_HINT = "unpublish.advanced.form.label.job.lenient.hint";
	public static final String QUICKACTION_CLASSIFICATIONS_LABEL = "quickaction.classifications.label";
	public static final String UPLOADER_WIZARD_FILE_COUNT_VALIDATION = "uploader.wizard.file.count.validation";
	public static final String PUBLISH_MESSAGE_ERROR_DETAIL_HEAD = "publish.message.error.detail.head";
	public static final String TASK_TOOLBAR_HELP_BUTTON = "task.toolbar.help.button";
	public static final String PUBLISH_ADVANCED_FORM_HELP_JOB_SUPPRESS = "publish.advanced.form.help.job.suppress";
	public static final String CREATESITE_TOOLBAR_MSG_REQUIRED = "createsite.toolbar.msg.required";
	public static final String TRANSLATE_STATUS_OK = "translate.status.ok";
	/**
	 * Last key declared. A new key added after it and appended to the end of keys leaves the array
	 * positions of all existing entries unchanged.
	 */
	public static final String QUICKACTION_CONTENTITEM_ABOUT = "quickaction.contentitem.about";
	
	/**
	 * Gathers the key constants in declaration order into one array so code can loop over the keys
	 * without reflection. BASE_NAME is not included. A constant declared above but never added
	 * here is skipped by any loop over this array. The elements are the same interned String
	 * objects as the constants, so keys[0] == TRANSLATE_GRID_COLUMN_STATUS holds by reference and
	 * gives translate.grid.column.status. The brackets after the name are the C-style form of
	 * String[] keys. Reading this field, unlike reading a String constant, triggers class
	 * initialization, and that is when the array is built.
	 */
	public static final String keys[] = {
		TRANSLATE_GRID_COLUMN_STATUS,
		PUBLISH_TITLE_CONTENTINSTANCE,
		UPLOADER_WIZARD_NO_FILE_SELECTED,
		QUICKACTION_CONTENTITEM_LABEL,
		PUBLISH_GRID_HEADER_PRIMARY_REFERRER,
		TRANSLATE_EXISTING_DESCRIPTION,
		TRANSLATE_WIZARD_EXISTING_SUMMARY,
		UNPUBLISH_ADVANCED_FORM_STAGE_SENSITIVE_WARNING,
		SITEDELETE_PUBLISHED_WARNING_TEXT,
		SITEDELETE_DELETECONTENT_BOX_LABEL,
		PUBLISH_WORKFLOW_MSG,
		UPLOAD_WIZARD_GRID_BUTTON_SELECT_FILES_TOOLTIP,
		TRANSLATE_TOOLBAR_BACK_BUTTON,
		TASK_NOTES,
		UPLOAD_WIZARD_GRID_UPLOAD_TITLE,
		TRANSLATE_WIZARD_SUCCESS_EXISTING_SUMMARY,
		TRANSLATE_WIZARD_ERROR_SUMMARY_MULTIPLE,
		SYNCHRONIZE_WIZARD_ERROR,
		TASK_WIZARD_INPROGRESS_GREETING,
		TOOLBAR_AUTOCLOSE_CHECKBOX,
		PUBLISHING_STILL_WORKING,
		UPLOADER_WIZARD_FORM_ADD_FILES,
		PUBLISH_GRID_HEADER_APPROVAL,
		PUBLISH_GRID_HEADER_PUBLISHING,
		PUBLISH_ADVANCED_FORM_HELP_JOB_NODATES,
		UNPUBLISH_ADVANCED_FORM_LABEL_JOB_NAME,
		SYNCHRONIZE_SHARED_ATTRIBUTES_HELP,
		UPLOAD_WIZARD_GRID_BUTTON_REMOVE,
		PUBLISH_TOOLBAR_NEXT_BUTTON,
		TRANSLATE_LANGUAGE_GRID_COLUMN_SITE_STATUS,
		TRANSLATE_VALIDATION_ERROR,
		TRANSLATE_LANGUAGE_GRID_SITE_STATUS_DEFAULT,
		PUBLISH_ERROR_RESOLUTION_RESTORE_BUTTON,
		UNPUBLISH_ERROR_RESOLUTION_FATAL_HEADER_FIRST,
		QUICKACTION_NAME_ERROR,
		WORKING,
		TRANSLATE_EDIT_LABEL,
		TRANSLATE_EXISTING_HEADER_LANGUAGE,
		QUICKACTION_TOOLBAR_CANCEL_BUTTON,
		VALIDATION_ERROR,
		SYNCHRONIZE_ASSOCIATION_SETTINGS_LABEL,
		PUBLISH_ADVANCED_FORM_LABEL_JOB_DESCRIPTION,
		QUICKACTION_CLASSIFICATIONS_REMOVE_LABEL,
		STILL_WORKING,
		PUBLISH_ERROR_RESOLUTION_FIXABLE_GUIDANCE,
		PUBLISH_ADVANCED_FORM_LABEL_JOB_MODERATE,
		PUBLISH_ADVANCED_FORM_SETTINGS_TITLE,
		CREATESITE_TITLE,
		PUBLISH_TITLE_INPUTS,
		CREATESITE_TOOLBAR_CANCEL_BUTTON,
		TRANSLATE_TOOLBAR_FINISH_BUTTON,
		PUBLISH_ADVANCED_FORM_LABEL_JOB_EXPEDITE,
		PUBLISH_ADVANCED_FORM_STAGE_EMPTY,
		UPLOAD_WIZARD_GRID_PATH_TOOLTIP,
		START_WORKFLOW_SUCCESS_MSG,
		CREATESITE_TOOLBAR_AUTOCLOSE_CHECKBOX,
		TASK_TOOLBAR_NEXT_BUTTON,
		PUBLISH_SKIP_ITEMS_WITH_FATAL_ISSUES_DETAIL,
		START_WORKFLOW_INPUTS_MSG,
		UNPUBLISH_ADVANCED_FORM_STAGE_ERROR,
		PUBLISH_TOOLBAR_FINISH_BUTTON,
		TRANSLATE_WIZARD_SUCCESS_SUMMARY_MULTIPLE,
		PUBLISH_ERROR_RESOLUTION_RESTORE_TEXT_SINGLE,
		UNPUBLISH_TITLE_WORKFLOW,
		TRANSLATE_CONFIRM_TITLE,
		PUBLISHING_VALIDATION_EMPTY_CHANNEL_ASSOCIATIONS,
		PUBLISH_GRID_HEADER_CREATED,
		PUBLISH_MESSAGE_OMISSIONSONLY_HEAD,
		TASK_DETAILS,
		PUBLISH_SKIP_ITEMS_WITH_ISSUES_DETAIL,
		TRANSLATE_STATUS_ERROR,
		CREATESITE_NAME_ERROR,
		UPLOAD_WIZARD_NAME_FOLDER,
		QUICKACTION_ABOUT,
		TRANSLATE_HEADER_MULTIPLE_LANGUAGES,
		PUBLISH_ADVANCED_FORM_HELP_JOB_RECURSIVE_MULTIPLE,
		CREATESITE_PERCENT_COMPLETED,
		TASK_DESCRIPTION,
		UPLOADER_WIZARD_FILE_COLUMN_STATUS,
		UNPUBLISH_TITLE_FILE,
		UNPUBLISH_ADVANCED_FORM_LABEL_JOB_STRICT,
		CREATESITE_PORTAL_NAME_ERROR,
		TRANSLATE_OPTION_WF_TOOLTIP,
		TRANSLATE_CONFIRM_MSG,
		TRANSLATE_LANGUAGE_GRID_SITE_STATUS_TOOLTIP_REQUIRED,
		TRANSLATE_TITLE_NEW,
		TRANSLATE_EXISTING_GRID_BUTTON_SELECT,
		CREATESITE_SUBTITLE_STEP1_CREATIONTYPE_USETEMPLATE,
		UNPUBLISH_ADVANCED_FORM_LABEL_JOB_STRICT_HINT,
		UPLOAD_WIZARD_GRID_CONVERT_TITLE,
		SYNCHRONIZE_GRID_COLUMN_STATUS_SUCCESS,
		TRANSLATE_TOOLBAR_START_BUTTON,
		PUBLISH_MESSAGE_SUCCESS_MULTIPLE,
		SYNCHRONIZE_NOTHING_WARNING,
		START_WORKFLOW_TOOLBAR_CANCEL_BUTTON,
		TRANSLATE_TOOLBAR_TRANSLATE_BUTTON,
		PUBLISH_JOB_POLICY_SELECT_LABEL,
		TASK_NAME,
		TRANSLATE_STATUS_WF_OK,
		UPLOAD_WIZARD_GRID_FIELD_DEFAULT_TEXT,
		PUBLISH_ERROR_RESOLUTION_FATAL_DETAILS_OBSOLETE,
		START_WORKFLOW_PRIORITY_HIGH,
		PUBLISH_ADVANCED_FORM_SETTINGS_VALIDATION_TITLE,
		PUBLISH_MESSAGE_NOERROR_DETAIL,
		QUICKACTION_SUCCESS_CREATED_MSG,
		UNPUBLISH_ADVANCED_FORM_LABEL_JOB_LENIENT,
		SYNCHRONIZE_GRID_NAME_TITLE,
		TRANSLATE_STATUS_SKIP,
		PUBLISH_SCHEDULING_ERROR_TOOLBAR_TEXT,
		SYNCHRONIZE_GRID_COLUMN_STATUS,
		QUICKACTION_TOOLBAR_PREVIOUS_BUTTON,
		UPLOAD_WIZARD_NAME_ALTTEXT,
		QUICKACTION_VALIDATION_ERROR,
		TRANSLATE_LANGUAGE_GRID_SITE_STATUS_TOOLTIP_ACTIVE,
		UNPUBLISH_ERROR_RESOLUTION_FATAL_HEADER_SECOND,
		TASK_PRIORITY,
		TRANSLATE_LANGUAGE_GRID_SITE_STATUS_INACTIVE,
		TRANSLATE_GRID_WF_SUMMARY,
		PUBLISH_ADVANCED_FORM_LABEL_JOB_LENIENT,
		UPLOADER_WIZARD_DROPZONE_ADD_SINGLE_FILE,
		UNPUBLISH_SUCCESS_MSG,
		UPLOADER_WIZARD_FILE_UPLOAD_STATUS_ERROR,
		CREATESITE_EXECUTOR_FAILURE,
		SYNCHRONIZE_HEADER_SOURCE_NAME,
		TRANSLATE_TOOLBAR_AUTOCLOSE_CHECKBOX,
		UNPUBLISH_ADVANCED_FORM_STAGE_SENSITIVE_WARNING_TITLE,
		TRANSLATE_LANGUAGE_GRID_BUTTON_ALL,
		TOOLBAR_CLOSE_BUTTON,
		PUBLISH_ADVANCED_FORM_STAGE_SENSITIVE_WARNING_TITLE,
		UNPUBLISH_TITLE_CHANNEL,
		START_WORKFLOW_TOOLBAR_HELP_BUTTON,
		START_UPLOADER_VALIDATION_ERROR,
		QUICKACTION_COPY_LABEL,
		SYNCHRONIZE_TOOLBAR_AUTOCLOSE_CHECKBOX,
		TRANSLATE_TOOLBAR_CANCEL_BUTTON,
		TRANSLATE_HEADER_MULTIPLE_ITEMS,
		TASK_WIZARD_GREETING,
		QUICKACTION_CTD_ERROR,
		START_WORKFLOW_DATE_ERROR,
		PUBLISH_ADVANCED_FORM_LABEL_JOB_NODATES,
		TRANSLATE_HEADER_SOURCE_NAME,
		PUBLISH_TOOLBAR_CANCEL_BUTTON,
		TASK_PROCESS_DUE_DATE,
		CREATESITE_NAME_INVALID_ERROR,
		QUICKACTION_NAME_LABEL,
		PUBLISH_GRID_HEADER_ISSUE_SUMMARY,
		PUBLISH_PUB_GRID_HEADER_MSG,
		TRANSLATE_WIZARD_SUCCESS_EXISTING_SUMMARY_MULTIPLE,
		PUBLISH_GRID_COLUMN_SUMMARY,
		TASK_TOOLBAR_FINISH_BUTTON,
		PUBLISH_ADVANCED_FORM_HELP_JOB_RECURSIVE_SINGULAR,
		START_WORKFLOW_DEFINITION,
		UNPUBLISH_GRID_HEADER_MISSING,
		START_WORKFLOW_TITLE_INPUTS,
		TASK_TOOLBAR_CLOSE_BUTTON_TOOLTIP,
		TRANSLATE_GRID_NEW_SUMMARY_MULTIPLE,
		CREATESITE_TOOLBAR_CREATESITE_BUTTON,
		SYNCHRONIZE_SHARED_ATTRIBUTES_LABEL,
		TRANSLATE_EXISTING_GRID_NAME_TITLE,
		PUBLISH_ADVANCED_FORM_HELP_JOB_EXPEDITE,
		TRANSLATE_GRID_NEW_SUMMARY,
		PUBLISH_ERROR_RESOLUTION_RESTORE_TEXT,
		PUBLISH_ERR_DETAIL_GRID_TITLE,
		PUBLISH_MESSAGE_APPROVE,
		UNPUBLISH_ADVANCED_FORM_STAGE_LABEL,
		PUBLISH_ADVANCED_FORM_LABEL_JOB_PRUNE,
		UPLOAD_WIZARD_GRID_BUTTON_SELECT_FILES,
		START_WORKFLOW_TIMEOUT,
		UNPUBLISH_ADVANCED_FORM_LABEL_JOB_TRANSLATIONS,
		UNPUBLISH_ADVANCED_FORM_SETTINGS_VALIDATION_TITLE,
		TRANSLATE_TOOLBAR_CONTINUE_BUTTON,
		PUBLISH_SUCCESS_MSG,
		PUBLISH_TRANSLATION_UNSUPPORTED_ERROR_TOOLBAR_TEXT,
		PUBLISH_ADVANCED_SETTINGS,
		PUBLISH_ADVANCED_FORM_LABEL_JOB_LENIENT_HINT,
		QUICKACTION_SUCCESS_EDITED_MSG,
		CREATESITE_SUCCESS_MSG,
		PUBLISH_ERROR_RESOLUTION_FATAL_HEADER_FIRST,
		START_WORKFLOW_TITLE,
		PUBLISH_ADVANCED_FORM_HELP_JOB_PRUNE,
		PUBLISH_GRID_HEADER_PUBLISH,
		PUBLISH_TITLE_ADVANCED,
		PUBLISH_ERROR_RESOLUTION_FORM_FIELD_LABEL,
		CREATESITE_FORM_LABEL_PORTALSITE_NAME,
		START_WORKFLOW_DESCRIPTION,
		PROGRESS_BAR_LABEL,
		UNPUBLISH_ADVANCED_FORM_LABEL_JOB_DESCRIPTION,
		UPLOADER_WIZARD_DROPZONE_LABEL,
		PUBLISH_APPROVE_OMIT_ERROR_TOOLBAR_TEXT,
		TASK_TOOLBAR_CLOSE_BUTTON,
		PUBLISH_GRID_HEADER_APPROVE,
		TRANSLATE_PROGRESS_BAR_LABEL,
		UNPUBLISH_WORKFLOW_MSG,
		PUBLISH_ERR_GRID_HEADER_NAME,
		START_WORKFLOW_TOOLBAR_NEXT_BUTTON,
		START_WORKFLOW_NAME_ERROR,
		PUBLISH_ADVANCED_FORM_LABEL_JOB_MODERATE_HINT,
		UNPUBLISH_TOOLBAR_FINISH_BUTTON,
		PUBLISH_MESSAGE_SUCCESS_SINGLE,
		CREATESITE_SUBTITLE_SITECREATED,
		PUBLISH_GRID_HEADER_LANGUAGE,
		SYNCHRONIZE_WIZARD_ERROR_SUMMARY,
		UNPUBLISH_ADVANCED_FORM_LABEL_JOB_MODERATE,
		QUICKACTION_CLEAR_BUTTON_LABEL,
		CREATESITE_SUBTITLE_STEP3,
		CREATESITE_SUBTITLE_STEP2,
		CREATESITE_SUBTITLE_STEP1,
		TASK_WIZARD_START_MESSAGE,
		QUICKACTION_PICKER_BUTTON_LABEL,
		START_WORKFLOW_DEFINITION_NAME,
		QUICKACTION_CHANNELS_REMOVE_LABEL,
		TRANSLATE_LANGUAGE_GRID_BUTTON_ACTIVE,
		TASK_WIZARD_DECLINE_MESSAGE,
		PUBLISH_MESSAGE_NOERROR_HEAD,
		PUBLISH_OMIT_ERROR_TOOLBAR_TEXT,
		CREATESITE_SUBTITLE_STEP1_CREATIONTYPE_BLANKSITE,
		TRANSLATE_EXISTING_GRID_TARGET_TITLE,
		PUBLISH_ADVANCED_FORM_STAGE_SENSITIVE_WARNING,
		TRANSLATE_HEADER_SOURCE_LANGUAGE,
		UPLOADER_STATUS_PERCENTAGE,
		SYNCHRONIZE_GRID_COLUMN_STATUS_FAILURE,
		PUBLISH_APPROVE_ERROR_TOOLBAR_TEXT,
		PUBLISH_GRID_COLUMN_COUNT,
		UPLOAD_WIZARD_GRID_REMOVE_ITEMS_CONFIRM_TEXT,
		UPLOADER_WIZARD_FORM_MORE_LABEL,
		QUICKACTION_CHANNELS_ADD_LABEL,
		PUBLISH_TOOLBAR_PREVIOUS_BUTTON,
		QUICKACTION_TOOLBAR_HELP_BUTTON,
		QUICKACTION_FOLDER_ABOUT,
		SYNCHRONIZE_TITLE,
		PUBLISH_ADVANCED_FORM_LABEL_JOB_STRICT_HINT,
		CREATESITE_TOOLBAR_BACK_BUTTON,
		PUBLISH_ERROR_RESOLUTION_FIXABLE_HEADER,
		QUICKACTION_FOLDER_LABEL,
		UNPUBLISH_TRANSLATION_REQUIRED_ERROR_TOOLBAR_TEXT,
		UPLOAD_WIZARD_GRID_SINGLE_FILE_TITLE,
		UNPUBLISH_ERROR_RESOLUTION_FATAL_GUIDANCE,
		TRANSLATE_GRID_COLUMN_TARGET_LANGUAGE,
		PUBLISH_ADVANCED_FORM_LABEL_JOB_STRICT,
		PUBLISH_GRID_HEADER_UNPUBLISH,
		TASK_WIZARD_BUTTON_STARTTASK,
		PUBLISHING_VALIDATION_ERROR,
		SITEDELETE_DELETECONTENT_TEXT,
		CREATESITE_SUBTITLE_STEP1_AVAILABLE_TEMPLATES,
		TRANSLATE_WIZARD_EXISTING_SUMMARY_MULTIPLE,
		UPLOAD_WIZARD_NAME_PATH,
		UNPUBLISH_ADVANCED_FORM_HELP_JOB_PRUNE,
		START_WORKFLOW_PRIORITY,
		PUBLISH_ADVANCED_EXPLANATION,
		PUBLISH_ADVANCED_FORM_STAGE_ERROR,
		UPLOADER_WIZARD_NOTE,
		UPLOAD_WIZARD_GRID_BUTTON_REMOVE_TOOLTIP,
		TRANSLATE_LANGUAGE_GRID_SITE_STATUS_ACTIVE,
		SYNCHRONIZE_ASSOCIATION_SETTINGS_SCHEDULEDDATES_LABEL,
		TRANSLATE_OPTION_WF_TOOLTIP_DISABLED,
		UNPUBLISH_ADVANCED_FORM_STAGE_EMPTY,
		PUBLISH_ERROR_RESOLUTION_FATAL_GUIDANCE,
		PUBLISH_GRID_HEADER_TYPE,
		START_WORKFLOW_NAME_TOOLTIP,
		UNPUBLISH_TITLE_CONTENTINSTANCE,
		UPLOADER_WIZARD_DROPZONE_ADD_LABEL_SINGLE_FILE,
		UPLOAD_WIZARD_NAME_CAPTION,
		TASK_ITEMS,
		QUICKACTION_CHANNELS_LABEL,
		PUBLISH_TITLE_SITE,
		TRANSLATE_WORKFLOW_NOTIFICATION,
		UNPUBLISH_ADVANCED_FORM_HELP_JOB_EXPEDITE,
		QUICKACTION_CLASSIFICATIONS_ADD_LABEL,
		PUBLISHING_WORKING,
		TRANSLATE_LANGUAGE_GRID_SITE_STATUS_TOOLTIP_INACTIVE,
		TASK_DISPLAY_TYPE,
		TRANSLATE_EXISTING_ERROR_FAMILYID,
		TRANSLATE_OPTION_WF_LABEL,
		PUBLISH_CONTINUE_BUTTON,
		SYNCHRONIZE_HEADER_SOURCE_LANGUAGE,
		TRANSLATE_WIZARD_SUCCESS_SUMMARY,
		CREATESITE_STATUS,
		PUBLISH_ADVANCED_FORM_LABEL_JOB_RECURSIVE,
		TRANSLATE_EDIT_EXISTING_LABEL,
		UNPUBLISH_ADVANCED_FORM_LABEL_JOB_MODERATE_HINT,
		QUICKACTION_LOADING_LABEL,
		UNPUBLISH_ADVANCED_FORM_HELP_JOB_TRANSLATIONS,
		SITEDELETE_DELETE_SUCCESS,
		START_WORKFLOW_TIMEOUT_TOOLTIP,
		PUBLISH_ADVANCED_FORM_STAGE_ALLSTAGES,
		CREATESITE_VALIDATION_ERROR,
		CREATESITE_TOOLBAR_CLOSE_BUTTON,
		CREATESITE_TOOLBAR_PREVIEWSITE_BUTTON,
		PUBLISH_TITLE_CHANNEL,
		TASK_STATE,
		QUICKACTION_TOOLBAR_NEXT_BUTTON,
		PUBLISH_ADVANCED_FORM_LABEL_JOB_SUPPRESS,
		QUICKACTION_SITES_ASSOCIATED_CTD_ERROR,
		PUBLISH_TRANSLATION_REQUIRED_ERROR_TOOLBAR_TEXT,
		START_WORKFLOW_TOOLBAR_FINISH_BUTTON,
		TRANSLATE_GRID_COLUMN_SOURCE_LANGUAGE,
		PUBLISH_MESSAGE_TRANSLATE,
		START_WORKFLOW_NAME,
		CREATE_QUICKACTION_TITLE_NEW,
		TRANSLATE_OPTION_WF_FIELD_LABEL,
		UPLOAD_WIZARD_GRID_BUTTON_SELECT_FILE,
		TRANSLATE_LANGUAGE_GRID_TITLE,
		SITEDELETE_TITLE_NEW,
		SYNCHRONIZE_PROGRESS_BAR_LABEL,
		PUBLISH_CONTINUE_ERROR_TOOLBAR_TEXT,
		PUBLISH_GRID_HEADER_CREATOR,
		TRANSLATE_LANGUAGE_GRID_TOOLBAR_SELECT_TEXT,
		UNPUBLISH_TITLE_ADVANCED,
		START_WORKFLOW_PRIORITY_MEDIUM,
		PUBLISH_ERROR_RESOLUTION_FATAL_HEADER_SECOND,
		PUBLISH_OMIT_ALL_BUTTON,
		CREATESITE_TOOLBAR_WORKSPACE_BUTTON,
		CREATESITE_FORM_LABEL_SITE_DESCRIPTION,
		PUBLISH_TOOLBAR_VALIDLEVEL_BUTTON,
		PUBLISH_MESSAGE_NOERROR_GRID,
		QUICKACTION_CONTENTTYPE_ABOUT,
		CREATE_QUICKACTION_TITLE_EDIT,
		TASK_TOOLBAR_BACK_BUTTON,
		START_WORKFLOW_INSTRUCTIONS_GENERAL,
		CREATESITE_SUBTITLE_STEP1_HEADER,
		TRANSLATE_GRID_NEW_LABEL,
		CREATESITE_SUBTITLE_STEP1_CREATIONTYPE_TITLE,
		CREATESITE_SUBTITLE_STEP2DPM,
		QUICKACTION_CONTENTTYPE_LABEL,
		SYNCHRONIZE_GRID_NEW_LABEL,
		TRANSLATE_EXISTING_HEADER_NAME,
		TRANSLATE_LANGUAGE_GRID_BUTTON_MISSING,
		UNPUBLISH_ADVANCED_FORM_STAGE_ALLSTAGES,
		SYNCHRONIZE_WIZARD_SUCCESS_SUMMARY,
		SYNCHRONIZE_VALIDATION_ERROR,
		TASK_INPUTS_LABEL,
		TASK_TOOLBAR_HELP_BUTTON_TOOLTIP,
		UNPUBLISH_ADVANCED_FORM_LABEL_JOB_EXPEDITE,
		TASK_DUE_DATE,
		TRANSLATE_LANGUAGE_GRID_COLUMN_CREATED,
		UPLOADER_WIZARD_DROPZONE_DRAG_SINGLE_FILE,
		TASK_WIZARD_INPROGRESS_MESSAGE,
		UNPUBLISH_ADVANCED_FORM_LABEL_JOB_PRUNE,
		TASK_BAD_ID_FAILURE,
		TRANSLATE_LANGUAGE_GRID_BUTTON_NONE,
		TRANSLATE_LANGUAGE_GRID_SITE_STATUS_TOOLTIP_DEFAULT,
		PUBLISH_ADVANCED_FORM_LABEL_JOB_FORCE,
		PUBLISH_GRID_HEADER_EDIT,
		TRANSLATE_LANGUAGE_GRID_SITE_STATUS_REQUIRED,
		START_WORKFLOW_TOOLBAR_PREVIOUS_BUTTON,
		START_WORKFLOW_PRIORITY_LOW,
		TRANSLATE_GRID_WF_SUMMARY_MULTIPLE,
		SITEDELETE_DELETECONTENT_TOP_LABEL,
		PUBLISH_TITLE_WORKFLOW,
		PUBLISH_ADVANCED_FORM_HELP_JOB_FORCE,
		PUBLISH_TITLE_ISSUES,
		TASK_PROCESS_NAME,
		SITEDELETE_TOOLBAR_NEXT_BUTTON,
		SYNCHRONIZE_ASSOCIATION_SETTINGS_CHANNELS_LABEL,
		PUBLISH_GRID_HEADER_NAME,
		TASK_ITEMS_SUB,
		TRANSLATE_WIZARD_ERROR_SUMMARY,
		START_WORKFLOW_PRIORITY_TOOLTIP,
		QUICKACTION_TOOLBAR_FINISH_BUTTON,
		PUBLISH_GRID_HEADER_ISSUE_TYPE,
		CREATESITE_SUBTITLE_STEP1_NOTEMPLATE,
		QUICKACTION_ADVANCEDSETTINGS_TITLE,
		PUBLISH_ADVANCED_FORM_LABEL_JOB_NAME,
		TRANSLATE_EXISTING_GRID_BUTTON_CLEAR,
		TRANSLATE_HEADER_CREATE_TRANSLATION,
		PUBLISH_ERROR_RESOLUTION_FIXABLE_BUTTON,
		UNPUBLISH_JOB_POLICY_SELECT_LABEL,
		QUICKACTION_OPTIONAL_ABOUT,
		PUBLISH_ADVANCED_FORM_STAGE_LABEL,
		PUBLISH_TITLE_ITEMS,
		PUBLISH_GRID_HEADER_MISSING,
		PUBLISH_APPROVE_ALL_BUTTON,
		PUBLISH_GRID_HEADER_REFERRER,
		PUBLISH_TITLE_FILE,
		PUBLISH_GRID_HEADER_ACTIONS,
		SYNCHRONIZE_GRID_COLUMN_TARGET_LANGUAGE,
		UPLOADER_WIZARD_FILE_COLUMN_NAME,
		SYNCHRONIZE_ASSOCIATION_SETTINGS_CATEGORIES_LABEL,
		TRANSLATE_LANGUAGE_GRID_MULTIPLE_TRANSLATIONS,
		PUBLISH_SKIP_ITEMS_WITH_ISSUES,
		PUBLISH_MESSAGE_WARN_APPROVED,
		SYNCHRONIZE_ASSOCIATION_SETTINGS_HELP,
		TRANSLATE_TOOLBAR_CLOSE_BUTTON,
		PUBLISH_TOOLBAR_HELP_BUTTON,
		TRANSLATE_LANGUAGE_GRID_COLUMN_EXISTING_TRANSLATION,
		SYNCHRONIZE_TOOLBAR_NEXT_BUTTON,
		PUBLISH_SKIP_ITEMS_WITH_ISSUES_EMPTY_LIST,
		PUBLISH_GRID_HEADER_MODIFIER,
		PUBLISH_GRID_HEADER_COUNT,
		START_WORKFLOW_VALIDATION_ERROR,
		TRANSLATE_LANGUAGE_GRID_SITE_STATUS_AND,
		TOOLBAR_NEXT_BUTTON,
		TASK_OUTPUTS_HELP,
		CREATESITE_TOOLBAR_NEXT_BUTTON,
		TRANSLATE_LANGUAGE_GRID_TOOLBAR_NUMBER_TEXT,
		UNPUBLISH_TITLE_SITE,
		TRANSLATE_LANGUAGE_GRID_BUTTON_REQUIRED,
		PUBLISH_GRID_HEADER_MODIFIED,
		PUBLISH_TOOLBAR_REFRESH_BUTTON,
		PUBLISH_MESSAGE_OMIT,
		TRANSLATE_GRID_COLUMN_ACTIONS,
		CREATESITE_FORM_LABEL_SITE_NAME,
		UPLOAD_WIZARD_NAME_LABEL,
		SITEDELETE_DELETE_ERROR,
		UPLOADER_WIZARD_DROPZONE_ADD_LABEL,
		TASK_OUTPUTS_LABEL,
		UNPUBLISH_ADVANCED_FORM_LABEL_JOB_LENIENT_HINT,
		QUICKACTION_CLASSIFICATIONS_LABEL,
		UPLOADER_WIZARD_FILE_COUNT_VALIDATION,
		PUBLISH_MESSAGE_ERROR_DETAIL_HEAD,
		TASK_TOOLBAR_HELP_BUTTON,
		PUBLISH_ADVANCED_FORM_HELP_JOB_SUPPRESS,
		CREATESITE_TOOLBAR_MSG_REQUIRED,
		TRANSLATE_STATUS_OK,
		QUICKACTION_CONTENTITEM_ABOUT
		};
}
