/*
 * Holds the string keys for widget labels, tooltips, buttons and messages as compile-time
 * constants, along with a base name and a keys array that lists each of the 132 key constants
 * exactly once. No text is looked up or formatted here. The private constructor means the class
 * only serves its static fields, so there is no shared state and no call order to keep. The array
 * is written out by hand rather than built from the declarations, so adding a key means declaring
 * the constant and also adding it to keys, or code walking the array will not see it.
 */
package com.garderen.ui.vcm.l10n;

/**
 * WidgetResource class
 */
public class WidgetResource

{
	/**
	 * The value equals this class's own fully qualified name. It is not one of the entries in
	 * keys, so code walking that array never meets it.
	 */
	public static final String BASE_NAME = "com.garderen.ui.vcm.l10n.WidgetResource";

	/**
	 * Each value is the constant name lower-cased with underscores turned into dots, so
	 * FORM_REQUIRED_FLAG becomes "form.required.flag"; keeping that pattern lets any key string be
	 * traced back to its constant by name alone. These are static final Strings initialised with
	 * literals, so Java inlines them into the code that uses them, and changing a value here also
	 * needs that code recompiled.
	 */
	public final static String FORM_REQUIRED_FLAG = "form.required.flag";
	public final static String FORM_REQUIRED_LEGEND_MESSAGE = "form.required.legend.message";

	
	/**
	 * Every constant from here to the end of the file starts with WIDGET_, so every key value
	 * below starts with "widget.", while the two form keys above start with "form.".
	 */
	public final static String WIDGET_LINK_CHECKBOX_LABEL = "widget.link.checkbox.label";
	public final static String WIDGET_MEDIA_SELECT_BUTTON = "widget.media.select.button";
	public final static String WIDGET_MEDIA_TEXT_LABEL = "widget.media.text.label";
	public final static String WIDGET_MEDIA_IMG_LABEL = "widget.media.img.label";
	/**
	 * These two mapping keys share the "widget.mapping." prefix with
	 * WIDGET_MAPPING_PARSER_FAILURE, which is declared further down among the default-value keys,
	 * so a search on that prefix finds three keys, not two.
	 */
	public final static String WIDGET_MAPPING_ATTRIBUTE_FAILURE = "widget.mapping.attribute.failure";
	public final static String WIDGET_MAPPING_ATTRIBUTE_NOTEXIST = "widget.mapping.attribute.notexist";
	/**
	 * Keys under "widget.validation." are spread over the file: the ctor and isvalid failures
	 * here, failuremsgkey.notfound and datatype.msg lower down, and required.msg among the picker
	 * keys, five in all. A rename across that prefix has to cover each declaration and the
	 * matching entry in keys.
	 */
	public final static String WIDGET_VALIDATION_CTOR_FAILURE = "widget.validation.ctor.failure";
	public final static String WIDGET_VALIDATION_ISVALID_FAILURE = "widget.validation.isvalid.failure";
	public final static String WIDGET_TRANSLATABLE_TOOLTIP = "widget.translatable.tooltip";
	/**
	 * From here the declarations say "public static final" where the ones above say "public final
	 * static"; Java treats both modifier orders alike, so the constants behave the same. This key
	 * and WIDGET_SHARABLE_TOOLTIP are separate, and neither string is a prefix of the other,
	 * because they differ from the second segment on.
	 */
	public static final String WIDGET_MASTER_SHARABLE_TOOLTIP = "widget.master.sharable.tooltip";
	public static final String WIDGET_SHARABLE_TOOLTIP = "widget.sharable.tooltip";
	public static final String WIDGET_LANGUAGE_APPLY_BUTTON = "widget.language.apply.button";
	public static final String WIDGET_LABEL_EDIT_MEDIA = "widget.label.edit.media";
	public static final String WIDGET_LABEL_SELECT_MEDIA = "widget.label.select.media";
	public static final String WIDGET_REFERENCE_FAILURE = "widget.reference.failure";
	
	/**
	 * Each of these generic button keys ends in ".label"; they are kept apart from the file,
	 * editablerelator and listmultiselect button keys further down, which carry their own prefixes
	 * and so never collide with these.
	 */
	public static final String WIDGET_BUTTON_BROWSE_LABEL = "widget.button.browse.label";
	public static final String WIDGET_BUTTON_CREATE_LABEL = "widget.button.create.label";
	public static final String WIDGET_BUTTON_EDIT_LABEL = "widget.button.edit.label";
	public static final String WIDGET_BUTTON_NESTEDCREATE_LABEL = "widget.button.nestedcreate.label";
	public static final String WIDGET_BUTTON_NESTEDEDIT_LABEL = "widget.button.nestededit.label";
	public static final String WIDGET_BUTTON_SELECT_LABEL = "widget.button.select.label";
	public static final String WIDGET_BUTTON_CLEAR_LABEL = "widget.button.clear.label";
	public static final String WIDGET_BUTTON_SEARCH_LABEL = "widget.button.search.label";
	public static final String WIDGET_BUTTON_CLONE_LABEL = "widget.button.clone.label";
	public static final String WIDGET_BUTTON_VIEW_LABEL = "widget.button.view.label";
	public static final String WIDGET_BUTTON_PREVIEW_LABEL = "widget.button.preview.label";
	public static final String WIDGET_BUTTON_SELECTPREVIEW_LABEL = "widget.button.selectpreview.label";
	public static final String WIDGET_BUTTON_DOWNLOAD_LABEL = "widget.button.download.label";

	
	/**
	 * The five nested-relator tooltips cover up, down, add, select and remove. The remove alert
	 * for the same prefix is a separate key, WIDGET_NESTEDRELATOR_REMOVE_ALERT, declared further
	 * down.
	 */
	public static final String WIDGET_NESTEDRELATOR_BUTTON_UP_TOOLTIP = "widget.nestedrelator.button.up.tooltip";
	public static final String WIDGET_NESTEDRELATOR_BUTTON_DOWN_TOOLTIP = "widget.nestedrelator.button.down.tooltip";
	public static final String WIDGET_NESTEDRELATOR_BUTTON_ADD_TOOLTIP = "widget.nestedrelator.button.add.tooltip";
	public static final String WIDGET_NESTEDRELATOR_BUTTON_SELECT_TOOLTIP = "widget.nestedrelator.button.select.tooltip";
	public static final String WIDGET_NESTEDRELATOR_BUTTON_REMOVE_TOOLTIP = "widget.nestedrelator.button.remove.tooltip";
	public static final String WIDGET_SETUP_FAILURE = "widget.setup.failure";
	/**
	 * The min-year and max-year keys form a pair, yet keys lists max year well before min year, so
	 * the array order cannot be used to find matching pairs.
	 */
	public static final String WIDGET_DATE_MINYEAR_VALIDATION = "widget.date.minyear.validation";
	public static final String WIDGET_DATE_MAXYEAR_VALIDATION = "widget.date.maxyear.validation";
	public static final String WIDGET_DATE_INVALIDFORMAT_VALIDATION = "widget.date.invalidformat.validation";
	
	/**
	 * The cancel and ok file buttons are declared apart from the other file button keys that start
	 * at WIDGET_FILE_EDIT_BUTTON, but they share the "widget.file." prefix;
	 * WIDGET_FILE_CANCEL_BUTTON is also the last entry in keys.
	 */
	public static final String WIDGET_FILE_CANCEL_BUTTON = "widget.file.cancel.button";
	public static final String WIDGET_FILE_OK_BUTTON = "widget.file.ok.button";
	public static final String WIDGET_LINK_GRID_TITLE = "widget.link.grid.title";
	/**
	 * The six link-type labels, page, file, channel, content, url and bookmark, follow one shape,
	 * "widget.label.link." plus the type word, while WIDGET_LABEL_EDIT_LINK uses
	 * "widget.label.edit.link", so a search on the link-type prefix does not find it.
	 */
	public static final String WIDGET_LABEL_LINK_PAGE = "widget.label.link.page";
	public static final String WIDGET_LABEL_LINK_FILE = "widget.label.link.file";
	public static final String WIDGET_LABEL_LINK_CHANNEL = "widget.label.link.channel";
	public static final String WIDGET_LABEL_LINK_CONTENT = "widget.label.link.content";
	public static final String WIDGET_LABEL_LINK_URL = "widget.label.link.url";
	public static final String WIDGET_LABEL_LINK_BOOKMARK = "widget.label.link.bookmark";
	public static final String WIDGET_LABEL_EDIT_LINK = "widget.label.edit.link";
	
	/**
	 * These five keys use "widget.listselect.", which differs from "widget.listmultiselect." and
	 * from "widget.list.value.default"; a plain prefix search on "widget.list" matches all three
	 * groups.
	 */
	public static final String WIDGET_LISTSELECT_SELECT_CONTENT = "widget.listselect.select.content"; 
	public static final String WIDGET_LISTSELECT_AVAILABLE_TEXT = "widget.listselect.available.text";
	public static final String WIDGET_LISTSELECT_SELECTED_TEXT = "widget.listselect.selected.text";
	public static final String WIDGET_LISTSELECT_EMPTY_TEXT = "widget.listselect.empty.text";
	public static final String WIDGET_LISTSELECT_NOT_AUTHORIZED = "widget.listselect.not.authorized";

	/**
	 * The title and text keys form a pair; WIDGET_NESTEDSELECT_MISSING further down is a third key
	 * under the same "widget.nestedselect." prefix.
	 */
	public static final String WIDGET_NESTEDSELECT_EDIT_ALERT_TITLE = "widget.nestedselect.edit.alert.title";
	public static final String WIDGET_NESTEDSELECT_EDIT_ALERT_TEXT = "widget.nestedselect.edit.alert.text";

	/**
	 * The min and max entry errors and the add and edit headers share "widget.relator." with the
	 * apply and new-row keys near the end of the file, six keys in all. The editablerelator keys
	 * do not fall under it, because "editablerelator" is a different segment after "widget.".
	 */
	public static final String WIDGET_RELATOR_MINENTRIES_ERROR = "widget.relator.minentries.error";
	public static final String WIDGET_RELATOR_MAXENTRIES_ERROR = "widget.relator.maxentries.error";
	public static final String WIDGET_RELATOR_HEADER_ADD = "widget.relator.header.add";
	public static final String WIDGET_RELATOR_HEADER_EDIT = "widget.relator.header.edit";
	
	/**
	 * The editable-relator buttons come in label and tooltip pairs for add, addall, select, remove
	 * and reorder, five of each. A new button of this kind keeps that pairing only if both keys
	 * are declared and both are added to keys.
	 */
	public static final String WIDGET_EDITABLERELATOR_BUTTON_ADD_LABEL = "widget.editablerelator.button.add.label";
	public static final String WIDGET_EDITABLERELATOR_BUTTON_ADDALL_LABEL = "widget.editablerelator.button.addall.label";
	public static final String WIDGET_EDITABLERELATOR_BUTTON_SELECT_LABEL = "widget.editablerelator.button.select.label";
	public static final String WIDGET_EDITABLERELATOR_BUTTON_REMOVE_LABEL = "widget.editablerelator.button.remove.label";
	public static final String WIDGET_EDITABLERELATOR_BUTTON_REORDER_LABEL = "widget.editablerelator.button.reorder.label";
	/**
	 * The two cell button keys, select and edit, have labels but no tooltip keys, unlike the five
	 * buttons above.
	 */
	public static final String WIDGET_EDITABLERELATOR_CELL_BUTTON_SELECT_LABEL = "widget.editablerelator.cell.button.select.label";
	public static final String WIDGET_EDITABLERELATOR_CELL_BUTTON_EDIT_LABEL = "widget.editablerelator.cell.button.edit.label";
	/**
	 * The cell missing text and the cell empty text declared further down are two distinct keys,
	 * "widget.editablerelator.cell.missing.text" and "widget.editablerelator.cell.empty.text".
	 */
	public static final String WIDGET_EDITABLERELATOR_CELL_MISSING_TEXT = "widget.editablerelator.cell.missing.text";
	public static final String WIDGET_EDITABLERELATOR_BUTTON_ADD_TOOLTIP = "widget.editablerelator.button.add.tooltip";
	public static final String WIDGET_EDITABLERELATOR_BUTTON_ADDALL_TOOLTIP = "widget.editablerelator.button.addall.tooltip";
	public static final String WIDGET_EDITABLERELATOR_BUTTON_SELECT_TOOLTIP = "widget.editablerelator.button.select.tooltip";
	public static final String WIDGET_EDITABLERELATOR_BUTTON_REMOVE_TOOLTIP = "widget.editablerelator.button.remove.tooltip";
	public static final String WIDGET_EDITABLERELATOR_BUTTON_REORDER_TOOLTIP = "widget.editablerelator.button.reorder.tooltip";
	public static final String WIDGET_EDITABLERELATOR_GRID_DRAG_TEXT = "widget.editablerelator.grid.drag.text";
	
	
	public static final String WIDGET_EDITABLERELATOR_CELL_EMPTY_TEXT = "widget.editablerelator.cell.empty.text";
	/**
	 * The getdefaultvalue and ctor failures are the only two keys under "widget.defaultvalue.".
	 */
	public static final String WIDGET_DEFAULTVALUE_GETDEFAULTVALUE_FAILURE = "widget.defaultvalue.getdefaultvalue.failure";
	public static final String WIDGET_DEFAULTVALUE_CTOR_FAILURE = "widget.defaultvalue.ctor.failure";
	public static final String WIDGET_MAPPING_PARSER_FAILURE = "widget.mapping.parser.failure";
	public static final String WIDGET_VALIDATION_FAILUREMSGKEY_NOTFOUND = "widget.validation.failuremsgkey.notfound";
	public static final String WIDGET_LIST_VALUE_DEFAULT = "widget.list.value.default";

	public static final String WIDGET_NESTEDRELATOR_REMOVE_ALERT = "widget.nestedrelator.remove.alert";

	/**
	 * "widget.editablerelator.validation.required" is a string prefix of the required.multiple
	 * key, so any lookup that matches keys by prefix instead of whole string would treat the two
	 * as one.
	 */
	public static final String WIDGET_EDITABLERELATOR_VALIDATION_REQUIRED = "widget.editablerelator.validation.required";
	public static final String WIDGET_EDITABLERELATOR_VALIDATION_REQUIRED_MULTIPLE = "widget.editablerelator.validation.required.multiple";
	public static final String WIDGET_EDITABLERELATOR_VALIDATION_UNIQUE = "widget.editablerelator.validation.unique";
	public static final String WIDGET_VALIDATION_DATATYPE_MSG = "widget.validation.datatype.msg";
	public static final String WIDGET_NESTEDSELECT_MISSING = "widget.nestedselect.missing";

	/**
	 * This key is separate from WIDGET_REFERENCE_FAILURE declared near the top; the two strings
	 * share only the word "reference".
	 */
	public static final String WIDGET_INVALID_REFERENCE = "widget.invalid.reference";
	
	/**
	 * Seven file button keys follow: edit, save, replace, clear, upload, select and folder, each
	 * ending in ".button". The labels, instructions, replace location and form title after them
	 * share the "widget.file." prefix.
	 */
	public static final String WIDGET_FILE_EDIT_BUTTON = "widget.file.edit.button";
	public static final String WIDGET_FILE_SAVE_BUTTON = "widget.file.save.button";
	public static final String WIDGET_FILE_REPLACE_BUTTON = "widget.file.replace.button";
	public static final String WIDGET_FILE_CLEAR_BUTTON = "widget.file.clear.button";
	public static final String WIDGET_FILE_UPLOAD_BUTTON = "widget.file.upload.button";
	public static final String WIDGET_FILE_SELECT_BUTTON = "widget.file.select.button";
	public static final String WIDGET_FILE_FOLDER_BUTTON = "widget.file.folder.button";
	public static final String WIDGET_FILE_COPY_LABEL = "widget.file.copy.label";
	public static final String WIDGET_FILE_REPLACE_LABEL = "widget.file.replace.label";
	public static final String WIDGET_FILE_COPY_REPLACE_LABEL = "widget.file.copy.replace.label";
	public static final String WIDGET_FILE_UPLOAD_LABEL = "widget.file.upload.label";
	public static final String WIDGET_FILE_LOCATION_LABEL = "widget.file.location.label";
	public static final String WIDGET_FILE_LOCATION_INSTRUCTIONS = "widget.file.location.instructions";
	public static final String WIDGET_FILE_REPLACE_LOCATION = "widget.file.replace.location";
	public static final String WIDGET_FILE_UPLOAD_INSTRUCTIONS = "widget.file.upload.instructions";
	public static final String WIDGET_FILE_REPLACE_INSTRUCTIONS = "widget.file.replace.instructions";
	public static final String WIDGET_FILE_NAME_LABEL = "widget.file.name.label";
	public static final String WIDGET_FILE_FOLDER_LABEL = "widget.file.folder.label";
	public static final String WIDGET_FILE_FOLDER_INSTRUCTIONS = "widget.file.folder.instructions";
	public static final String WIDGET_FILE_DESCRIPTION_LABEL = "widget.file.description.label";
	public static final String WIDGET_FILE_FORM_TITLE = "widget.file.form.title";

	/**
	 * The four file error keys, wrongfilename, invalidpath, nofileselected and nofolderselected,
	 * all sit under "widget.file.error.".
	 */
	public static final String WIDGET_FILE_ERROR_WRONGFILENAME = "widget.file.error.wrongfilename";
	public static final String WIDGET_FILE_ERROR_INVALIDPATH = "widget.file.error.invalidpath";
	public static final String WIDGET_FILE_ERROR_NOFILESELECTED = "widget.file.error.nofileselected";
	public static final String WIDGET_FILE_ERROR_NOFOLDERSELECTED = "widget.file.error.nofolderselected";
	
	/**
	 * The three check-availability keys cover the button label and the failure and success labels,
	 * all under "widget.furl.checkavailability.".
	 */
	public static final String WIDGET_FURL_CHECKAVAILABILITY_BUTTON_LABEL = "widget.furl.checkavailability.button.label";
	public static final String WIDGET_FURL_CHECKAVAILABILITY_FAILURE_LABEL = "widget.furl.checkavailability.failure.label";
	public static final String WIDGET_FURL_CHECKAVAILABILITY_SUCCESS_LABEL = "widget.furl.checkavailability.success.label";
	
	public static final String WIDGET_PICKER_INSERT = "widget.picker.insert";
	public static final String WIDGET_PICKER_EDIT_SETTINGS = "widget.picker.edit.settings";
	public static final String WIDGET_PICKER_ACTIONMSG = "widget.picker.actionmsg";
	/**
	 * WIDGET_REQUIRED_MSG, WIDGET_VALIDATION_REQUIRED_MSG and FORM_REQUIRED_FLAG are three
	 * distinct keys with distinct strings, and keys lists each of them on its own.
	 */
	public static final String WIDGET_REQUIRED_MSG = "widget.required.msg";
	public static final String WIDGET_VALIDATION_REQUIRED_MSG = "widget.validation.required.msg";
	public static final String WIDGET_LEGACY_MESSAGE = "widget.legacy.message";
	
	public static final String WIDGET_OBJECTSELECT_CHANNEL_TITLE = "widget.objectselect.channel.title";
	public static final String WIDGET_OBJECTSELECT_ITEM_SINGLE_TITLE = "widget.objectselect.item.single.title";
	public static final String WIDGET_OBJECTSELECT_ITEM_MULTIPLE_TITLE = "widget.objectselect.item.multiple.title";
	
	/**
	 * The list multi-select has four tooltip keys, add, remove, up and down, and no label keys,
	 * while the nested relator above also has a select tooltip.
	 */
	public static final String WIDGET_LISTMULTISELECT_ADD_BUTTON_TOOLTIP = "widget.listmultiselect.add.button.tooltip";
	public static final String WIDGET_LISTMULTISELECT_REMOVE_BUTTON_TOOLTIP = "widget.listmultiselect.remove.button.tooltip";
	public static final String WIDGET_LISTMULTISELECT_UP_BUTTON_TOOLTIP = "widget.listmultiselect.up.button.tooltip";
	public static final String WIDGET_LISTMULTISELECT_DOWN_BUTTON_TOOLTIP = "widget.listmultiselect.down.button.tooltip";
	
	/**
	 * This key and WIDGET_LANGUAGE_APPLY_BUTTON near the top are the two keys under
	 * "widget.language.".
	 */
	public static final String WIDGET_LANGUAGE_NO_DEFINED_LANGUAGE = "widget.language.no.defined.language";
	

	/**
	 * The apply and new-row keys join the min, max and header keys declared earlier under
	 * "widget.relator.".
	 */
	public static final String WIDGET_RELATOR_APPLY = "widget.relator.apply";
	public static final String WIDGET_RELATOR_NEW_ROW = "widget.relator.new.row";
	
	/**
	 * This is the last constant declared, yet it sits at position 64 in keys, which shows that the
	 * array order does not follow the declarations.
	 */
	public static final String WIDGET_DEFAULT_PROJECT_REQUIRED = "widget.default.project.required";	
	
	
	// Private constructor to prevent object construction.
	private WidgetResource()
	{
    }
	
	/**
	 * Holds 132 entries, one for each key constant above and never BASE_NAME, in an order that
	 * does not follow the declarations, so iterating it yields every key exactly once. After an
	 * edit, the number of FORM_ and WIDGET_ constants should still equal the length of this array.
	 * Because the entries are compile-time constants, the array can refer to them wherever it is
	 * declared in the class.
	 */
	public final static String[] keys =	{
        WIDGET_FILE_SAVE_BUTTON,
        WIDGET_LINK_CHECKBOX_LABEL,
        WIDGET_FILE_FORM_TITLE,
        WIDGET_LISTSELECT_AVAILABLE_TEXT,
        WIDGET_PICKER_INSERT,
        WIDGET_VALIDATION_CTOR_FAILURE,
        WIDGET_MAPPING_ATTRIBUTE_NOTEXIST,
        WIDGET_MEDIA_SELECT_BUTTON,
        WIDGET_FILE_UPLOAD_BUTTON,
        WIDGET_DEFAULTVALUE_GETDEFAULTVALUE_FAILURE,
        WIDGET_VALIDATION_FAILUREMSGKEY_NOTFOUND,
        WIDGET_BUTTON_SELECTPREVIEW_LABEL,
        FORM_REQUIRED_LEGEND_MESSAGE,
        WIDGET_EDITABLERELATOR_CELL_BUTTON_SELECT_LABEL,
        WIDGET_BUTTON_CLEAR_LABEL,
        WIDGET_FILE_ERROR_NOFOLDERSELECTED,
        WIDGET_NESTEDRELATOR_BUTTON_REMOVE_TOOLTIP,
        WIDGET_EDITABLERELATOR_CELL_EMPTY_TEXT,
        WIDGET_FURL_CHECKAVAILABILITY_BUTTON_LABEL,
        WIDGET_BUTTON_NESTEDCREATE_LABEL,
        WIDGET_FILE_REPLACE_LABEL,
        WIDGET_LANGUAGE_APPLY_BUTTON,
        WIDGET_FILE_FOLDER_BUTTON,
        WIDGET_FILE_COPY_REPLACE_LABEL,
        WIDGET_REFERENCE_FAILURE,
        WIDGET_EDITABLERELATOR_GRID_DRAG_TEXT,
        WIDGET_LABEL_LINK_CHANNEL,
        WIDGET_LISTMULTISELECT_REMOVE_BUTTON_TOOLTIP,
        WIDGET_MAPPING_ATTRIBUTE_FAILURE,
        WIDGET_VALIDATION_DATATYPE_MSG,
        WIDGET_EDITABLERELATOR_CELL_MISSING_TEXT,
        WIDGET_EDITABLERELATOR_BUTTON_ADDALL_LABEL,
        WIDGET_BUTTON_CLONE_LABEL,
        WIDGET_EDITABLERELATOR_CELL_BUTTON_EDIT_LABEL,
        WIDGET_EDITABLERELATOR_BUTTON_SELECT_TOOLTIP,
        WIDGET_RELATOR_HEADER_ADD,
        WIDGET_LISTSELECT_EMPTY_TEXT,
        WIDGET_MASTER_SHARABLE_TOOLTIP,
        WIDGET_LISTSELECT_SELECT_CONTENT,
        WIDGET_MEDIA_IMG_LABEL,
        WIDGET_FILE_COPY_LABEL,
        WIDGET_LANGUAGE_NO_DEFINED_LANGUAGE,
        WIDGET_NESTEDRELATOR_BUTTON_UP_TOOLTIP,
        WIDGET_BUTTON_DOWNLOAD_LABEL,
        WIDGET_LABEL_LINK_FILE,
        WIDGET_FURL_CHECKAVAILABILITY_FAILURE_LABEL,
        WIDGET_LABEL_SELECT_MEDIA,
        WIDGET_EDITABLERELATOR_BUTTON_ADD_LABEL,
        WIDGET_LABEL_LINK_BOOKMARK,
        WIDGET_FILE_ERROR_INVALIDPATH,
        WIDGET_LABEL_LINK_URL,
        WIDGET_EDITABLERELATOR_BUTTON_ADD_TOOLTIP,
        WIDGET_LISTSELECT_SELECTED_TEXT,
        WIDGET_BUTTON_SELECT_LABEL,
        WIDGET_FILE_OK_BUTTON,
        WIDGET_EDITABLERELATOR_BUTTON_SELECT_LABEL,
        WIDGET_RELATOR_APPLY,
        WIDGET_DEFAULTVALUE_CTOR_FAILURE,
        WIDGET_REQUIRED_MSG,
        WIDGET_TRANSLATABLE_TOOLTIP,
        WIDGET_OBJECTSELECT_ITEM_SINGLE_TITLE,
        WIDGET_DATE_MAXYEAR_VALIDATION,
        WIDGET_BUTTON_NESTEDEDIT_LABEL,
        WIDGET_DEFAULT_PROJECT_REQUIRED,
        WIDGET_VALIDATION_REQUIRED_MSG,
        WIDGET_MEDIA_TEXT_LABEL,
        WIDGET_PICKER_ACTIONMSG,
        WIDGET_FILE_REPLACE_INSTRUCTIONS,
        WIDGET_FILE_UPLOAD_LABEL,
        WIDGET_FILE_UPLOAD_INSTRUCTIONS,
        WIDGET_FILE_REPLACE_LOCATION,
        WIDGET_FILE_REPLACE_BUTTON,
        WIDGET_EDITABLERELATOR_BUTTON_ADDALL_TOOLTIP,
        WIDGET_NESTEDSELECT_EDIT_ALERT_TITLE,
        WIDGET_RELATOR_MINENTRIES_ERROR,
        WIDGET_LISTSELECT_NOT_AUTHORIZED,
        WIDGET_NESTEDRELATOR_BUTTON_SELECT_TOOLTIP,
        WIDGET_EDITABLERELATOR_BUTTON_REMOVE_TOOLTIP,
        WIDGET_FILE_CLEAR_BUTTON,
        WIDGET_LIST_VALUE_DEFAULT,
        WIDGET_NESTEDRELATOR_REMOVE_ALERT,
        WIDGET_RELATOR_HEADER_EDIT,
        WIDGET_FILE_SELECT_BUTTON,
        WIDGET_LABEL_LINK_PAGE,
        WIDGET_RELATOR_NEW_ROW,
        WIDGET_INVALID_REFERENCE,
        WIDGET_SHARABLE_TOOLTIP,
        WIDGET_NESTEDRELATOR_BUTTON_DOWN_TOOLTIP,
        WIDGET_FILE_FOLDER_LABEL,
        WIDGET_BUTTON_BROWSE_LABEL,
        WIDGET_BUTTON_VIEW_LABEL,
        WIDGET_FILE_LOCATION_LABEL,
        WIDGET_LINK_GRID_TITLE,
        WIDGET_FILE_DESCRIPTION_LABEL,
        WIDGET_BUTTON_CREATE_LABEL,
        WIDGET_EDITABLERELATOR_BUTTON_REORDER_LABEL,
        WIDGET_VALIDATION_ISVALID_FAILURE,
        WIDGET_BUTTON_EDIT_LABEL,
        WIDGET_FILE_FOLDER_INSTRUCTIONS,
        WIDGET_BUTTON_PREVIEW_LABEL,
        WIDGET_LEGACY_MESSAGE,
        WIDGET_RELATOR_MAXENTRIES_ERROR,
        WIDGET_FILE_NAME_LABEL,
        WIDGET_SETUP_FAILURE,
        WIDGET_MAPPING_PARSER_FAILURE,
        WIDGET_NESTEDSELECT_EDIT_ALERT_TEXT,
        WIDGET_LABEL_LINK_CONTENT,
        WIDGET_EDITABLERELATOR_VALIDATION_UNIQUE,
        WIDGET_LISTMULTISELECT_ADD_BUTTON_TOOLTIP,
        WIDGET_LABEL_EDIT_LINK,
        WIDGET_LISTMULTISELECT_UP_BUTTON_TOOLTIP,
        WIDGET_DATE_MINYEAR_VALIDATION,
        WIDGET_BUTTON_SEARCH_LABEL,
        WIDGET_EDITABLERELATOR_VALIDATION_REQUIRED_MULTIPLE,
        WIDGET_FILE_ERROR_NOFILESELECTED,
        WIDGET_OBJECTSELECT_CHANNEL_TITLE,
        WIDGET_LABEL_EDIT_MEDIA,
        WIDGET_DATE_INVALIDFORMAT_VALIDATION,
        WIDGET_PICKER_EDIT_SETTINGS,
        WIDGET_FILE_EDIT_BUTTON,
        WIDGET_NESTEDRELATOR_BUTTON_ADD_TOOLTIP,
        WIDGET_EDITABLERELATOR_BUTTON_REORDER_TOOLTIP,
        WIDGET_FILE_LOCATION_INSTRUCTIONS,
        WIDGET_FURL_CHECKAVAILABILITY_SUCCESS_LABEL,
        FORM_REQUIRED_FLAG,
        WIDGET_EDITABLERELATOR_VALIDATION_REQUIRED,
        WIDGET_NESTEDSELECT_MISSING,
        WIDGET_EDITABLERELATOR_BUTTON_REMOVE_LABEL,
        WIDGET_LISTMULTISELECT_DOWN_BUTTON_TOOLTIP,
        WIDGET_FILE_ERROR_WRONGFILENAME,
        WIDGET_OBJECTSELECT_ITEM_MULTIPLE_TITLE,
        WIDGET_FILE_CANCEL_BUTTON
    };	
}
