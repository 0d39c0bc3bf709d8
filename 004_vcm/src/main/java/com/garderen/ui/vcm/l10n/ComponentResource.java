/*
 * Defines the string keys for the uploader, image editor and converted texts, one public constant
 * per key, together with a base name and an array that repeats every key. Callers name a key
 * through its constant rather than typing the dotted text, so each key's spelling lives in one
 * place. The class reads no bundle and formats no text; it holds only static data and cannot be
 * instantiated. The keys array lists the constants in the order they are declared, so a key added
 * or removed above must also be added to or removed from the array for code that walks it to see
 * the change.
 */
package com.garderen.ui.vcm.l10n;

/**
 * The constant key ComponentResource
 *
 */

public class ComponentResource
{
	/**
	 * Private and empty, so no instance can be made from outside; every member is static and is
	 * reached through the class name, for example ComponentResource.UPLOADER_FOLDER.
	 */
	private ComponentResource() {
	}

	/** The base name. */
	public final static String BASE_NAME = "com.garderen.ui.vcm.l10n.ComponentResource";

	/**
	 * Each key from here down to the array is a compile-time constant, so javac copies its text
	 * into every class that reads it; a changed value reaches those classes only once they are
	 * recompiled as well.
	 */
	public final static String UPLOADER_MULTIFILESELECTOR_UPLOAD_HEADER_TEXT = "uploader.multifileselector.uploadHeaderText";

	/**
	 * The constant name is built from the value: dots become underscores and each camelCase
	 * capital starts a new word, so "uploader.multifileselector.fileName" gives
	 * UPLOADER_MULTIFILESELECTOR_FILE_NAME.
	 */
	public final static String UPLOADER_MULTIFILESELECTOR_FILE_NAME = "uploader.multifileselector.fileName";

	/**
	 * "uploader.folder" is a separate key from "uploader.multifileselector.folder", which
	 * UPLOADER_MULTIFILESELECTOR_FOLDER holds further down; only the MULTIFILESELECTOR word tells
	 * the two constants apart.
	 */
	public final static String UPLOADER_FOLDER = "uploader.folder";

	/**
	 * Because these values are constant expressions, the constants can also serve as case labels
	 * in a switch on a String, which plain static fields without a constant initializer cannot.
	 */
	public final static String UPLOADER_ERR_HANDLING_BUTTON_OVERWRITE_TOOL_TIP = "uploader.errHandlingButtonOverwriteToolTip";

	/**
	 * This key sits under "uploader.multifileselector", while UPLOADER_ALERT_CLOSE_BROWSER_TITLE
	 * and UPLOADER_ALERT_CLOSE_BROWSER_MESSAGE near the end sit directly under "uploader"; the
	 * three are distinct entries.
	 */
	public final static String UPLOADER_MULTIFILESELECTOR_CLOSE_BROWSER = "uploader.multifileselector.closeBrowser";

	public final static String UPLOADER_MULTIFILESELECTOR_UPLOAD_FAILURE = "uploader.multifileselector.uploadFailure";

	public final static String UPLOADER_CANCEL_UPLOAD_DIALOG_TITLE = "uploader.cancelUploadDialogTitle";

	public final static String UPLOADER_ERR_HANDLING_BUTTON_CHANGE_FILE_PATH_TOOL_TIP = "uploader.errHandlingButtonChangeFilePathToolTip";

	public final static String UPLOADER_MULTIFILESELECTOR_BUTTON_SELECT_LOCAL_FILES = "uploader.multifileselector.buttonSelectLocalFiles";

	/**
	 * "uploader.multifileselector.folderHint" differs from "uploader.folderHint", which
	 * UPLOADER_FOLDER_HINT holds, so the two hint constants name different keys.
	 */
	public final static String UPLOADER_MULTIFILESELECTOR_FOLDER_HINT = "uploader.multifileselector.folderHint";

	public final static String IMAGEEDITOR_BUTTON_SAVE_NEW_FORMAT = "imageeditor.button.saveNewFormat";

	public final static String IMAGEEDITOR_IMAGE_HEIGHT = "imageeditor.imageHeight";

	/**
	 * The capital-per-word rule splits a run of capitals letter by letter, so "rotateCCW.tooltip"
	 * becomes ROTATE_C_C_W_TOOLTIP; the CW, JSON, OK, HTTP and IO constants below are formed the
	 * same way.
	 */
	public final static String IMAGEEDITOR_ROTATE_C_C_W_TOOLTIP = "imageeditor.rotateCCW.tooltip";

	public final static String IMAGEEDITOR_IMAGE_ADJUST_BRIGHTNESS = "imageeditor.imageAdjustBrightness";

	public final static String IMAGEEDITOR_TOP = "imageeditor.top";

	public final static String UPLOADER_MULTIFILESELECTOR_COLUMN_STATUS = "uploader.multifileselector.columnStatus";

	public final static String UPLOADER_MULTIFILESELECTOR_COLUMN_NAME = "uploader.multifileselector.columnName";

	public final static String IMAGEEDITOR_ROTATE_LEFT = "imageeditor.rotateLeft";

	/**
	 * The settings hint key "uploader.uploadSettingsHint" is separate from
	 * "uploader.uploadSettings", which UPLOADER_UPLOAD_SETTINGS holds, and from
	 * "uploader.staticFileSettingsHint", which UPLOADER_STATIC_FILE_SETTINGS_HINT holds.
	 */
	public final static String UPLOADER_UPLOAD_SETTINGS_HINT = "uploader.uploadSettingsHint";

	public final static String IMAGEEDITOR_FLIP_VERTICAL = "imageeditor.flipVertical";

	public final static String UPLOADER_START_REQUIRED_MESSAGE = "uploader.startRequiredMessage";

	public final static String IMAGEEDITOR_ORIENTATION = "imageeditor.orientation";

	public final static String UPLOADER_MULTIFILESELECTOR_REQUIRED_TEXT = "uploader.multifileselector.requiredText";

	/**
	 * "uploader.alert.title" contains a dot between alert and title, unlike
	 * "uploader.alertCloseBrowserTitle"; that dot becomes the underscore in ALERT_TITLE, while the
	 * camelCase value yields ALERT_CLOSE_BROWSER_TITLE.
	 */
	public final static String UPLOADER_ALERT_TITLE = "uploader.alert.title";

	public final static String UPLOADER_MULTIFILESELECTOR_FOLDER = "uploader.multifileselector.folder";

	public final static String UPLOADER_DISPLAY_LABEL = "uploader.displayLabel";

	public final static String UPLOADER_CONVERT_SELECT_FOLDER = "uploader.convert.selectFolder";

	public final static String UPLOADER_MULTIFILESELECTOR_BUTTON_CANCEL = "uploader.multifileselector.buttonCancel";

	public final static String UPLOADER_ALERT_CANCEL_LABEL = "uploader.alertCancelLabel";

	public final static String UPLOADER_ERR_HANDLING_TITLE = "uploader.errHandlingTitle";

	public final static String UPLOADER_UPLOAD_J_S_O_N_PARSING_ERROR_MESSAGE = "uploader.uploadJSONParsingErrorMessage";

	public final static String UPLOADER_ERR_HANDLING_BUTTON_CANCEL_TOOL_TIP = "uploader.errHandlingButtonCancelToolTip";

	public final static String UPLOADER_MULTIFILESELECTOR_BUTTON_REMOVE = "uploader.multifileselector.buttonRemove";

	/**
	 * This timeout key lies under "uploader.multifileselector";
	 * UPLOADER_UPLOAD_SERVER_RESPONSE_TIMED_OUT_ERROR_MESSAGE holds the same tail directly under
	 * "uploader", and each has its own entry in keys.
	 */
	public final static String UPLOADER_MULTIFILESELECTOR_UPLOAD_SERVER_RESPONSE_TIMED_OUT_ERROR_MESSAGE = "uploader.multifileselector.uploadServerResponseTimedOutErrorMessage";

	public final static String UPLOADER_MULTIFILESELECTOR_BUTTON_OK = "uploader.multifileselector.buttonOk";

	public final static String IMAGEEDITOR_BACK_BUTTON_TOOLTIP = "imageeditor.back.button.tooltip";

	public final static String UPLOADER_CANCEL_UPLOAD_DIALOG_MESSAGE = "uploader.cancelUploadDialogMessage";

	/**
	 * MSG2 is declared, and listed in keys, before MSG1. The array follows declaration order
	 * rather than sorting, so MSG2 sits at index 37 and MSG1 at index 38.
	 */
	public final static String UPLOADER_FILE_BROWSE_ERROR_MSG2 = "uploader.fileBrowseErrorMsg2";

	public final static String UPLOADER_FILE_BROWSE_ERROR_MSG1 = "uploader.fileBrowseErrorMsg1";

	public final static String IMAGEEDITOR_ROTATE_C_W_TOOLTIP = "imageeditor.rotateCW.tooltip";

	public final static String UPLOADER_ERR_HANDLING_BUTTON_RETRY_TOOL_TIP = "uploader.errHandlingButtonRetryToolTip";

	public final static String IMAGEEDITOR_CONTRAST_BUTTON_TOOLTIP = "imageeditor.contrast.button.tooltip";

	public final static String UPLOADER_REQUIRED = "uploader.required";

	public final static String IMAGEEDITOR_IMAGE_ROTATE = "imageeditor.imageRotate";

	public final static String UPLOADER_MULTIFILESELECTOR_PLACEMENT_PATH = "uploader.multifileselector.placementPath";

	/**
	 * The value is the text of UPLOADER_MULTIFILESELECTOR_BUTTON_SELECT_LOCAL_FILES followed by
	 * ".hint", so the two keys share a dotted prefix yet remain separate entries; the trailing dot
	 * turns into _HINT in the name.
	 */
	public final static String UPLOADER_MULTIFILESELECTOR_BUTTON_SELECT_LOCAL_FILES_HINT = "uploader.multifileselector.buttonSelectLocalFiles.hint";

	public final static String UPLOADER_MULTIFILESELECTOR_ERROR_PLACEMENT_PATH = "uploader.multifileselector.errorPlacementPath";

	public final static String IMAGEEDITOR_BUTTON_ACCEPT = "imageeditor.button.accept";

	/**
	 * This is the only value that begins with "converted." rather than "uploader." or
	 * "imageeditor.", so grouping the keys by their first segment gives three groups, with this
	 * key alone in the third.
	 */
	public final static String CONVERTED_DISPLAY_LABEL = "converted.displayLabel";

	public final static String IMAGEEDITOR_IMAGE_RESIZE_IMAGE_TOO_BIG = "imageeditor.imageResizeImageTooBig";

	public final static String IMAGEEDITOR_BRIGHTNESS_BUTTON_TOOLTIP = "imageeditor.brightness.button.tooltip";

	public final static String IMAGEEDITOR_IMAGE_RESIZE = "imageeditor.imageResize";

	public final static String UPLOADER_UPLOADER_VIEW_UPLOAD_ITEMS_TOOL_TIP = "uploader.uploaderViewUploadItemsToolTip";

	/**
	 * "uploader.uploadSettings" is the base of the settings hint key declared earlier; the hint is
	 * not nested under it with a dot but appended in camelCase as one segment.
	 */
	public final static String UPLOADER_UPLOAD_SETTINGS = "uploader.uploadSettings";

	public final static String UPLOADER_FOLDER_HINT = "uploader.folderHint";

	public final static String IMAGEEDITOR_SLIDER_LABEL_HIGH = "imageeditor.sliderLabelHigh";

	/**
	 * Each dot inside "view.details.hint" becomes an underscore, which gives VIEW_DETAILS_HINT,
	 * the same form that a camelCase "viewDetailsHint" would have produced.
	 */
	public final static String UPLOADER_MULTIFILESELECTOR_VIEW_DETAILS_HINT = "uploader.multifileselector.view.details.hint";

	public final static String IMAGEEDITOR_IMAGE_WIDTH = "imageeditor.imageWidth";

	public final static String IMAGEEDITOR_SLIDER_LABEL_RED = "imageeditor.sliderLabelRed";

	public final static String IMAGEEDITOR_SLIDER_LABEL_BLUE = "imageeditor.sliderLabelBlue";

	public final static String IMAGEEDITOR_IMAGE_ADJUST_COLOR = "imageeditor.imageAdjustColor";

	public final static String IMAGEEDITOR_ERROR_IMAGE_SPAWN = "imageeditor.errorImageSpawn";

	public final static String IMAGEEDITOR_EFFECTS_PANEL_TITLE = "imageeditor.effectsPanelTitle";

	public final static String IMAGEEDITOR_BUTTON_BACK = "imageeditor.button.back";

	public final static String IMAGEEDITOR_SELECT_DEVICE_CLASS_TOOLTIP = "imageeditor.selectDeviceClass.tooltip";

	/**
	 * The value mixes the two forms: "cancelFormatData" is split on capitals and ".button.label"
	 * on dots, giving CANCEL_FORMAT_DATA_BUTTON_LABEL; its tooltip twin further down swaps only
	 * the last segment.
	 */
	public final static String IMAGEEDITOR_CANCEL_FORMAT_DATA_BUTTON_LABEL = "imageeditor.cancelFormatData.button.label";

	public final static String IMAGEEDITOR_IMAGE_RESIZE_CONSTRAIN_PROPORTIONS = "imageeditor.imageResizeConstrainProportions";

	public final static String UPLOADER_ALERT_O_K_LABEL = "uploader.alertOKLabel";

	public final static String UPLOADER_REQUIRED_MESSAGE = "uploader.requiredMessage";

	public final static String UPLOADER_MULTIFILESELECTOR_SELECT_HEADER_TEXT = "uploader.multifileselector.selectHeaderText";

	public final static String UPLOADER_ALERT_YES_LABEL = "uploader.alertYesLabel";

	public final static String IMAGEEDITOR_SELECT_MEDIA_FORMAT_LABEL = "imageeditor.selectMediaFormat.label";

	public final static String IMAGEEDITOR_ANGLE = "imageeditor.angle";

	public final static String IMAGEEDITOR_ERROR_UNSUPORTED_FILE = "imageeditor.errorUnsuportedFile";

	public final static String IMAGEEDITOR_SLIDER_LABEL_MAGENTA = "imageeditor.sliderLabelMagenta";

	public final static String IMAGEEDITOR_SAVE_FORMAT_DATA_BUTTON_LABEL = "imageeditor.saveFormatData.button.label";

	/**
	 * The segment "uploadfolder" is all lower case and has no capital to split on, so the name
	 * keeps UPLOADFOLDER as one word, unlike the UPLOADER_FOLDER key, whose value has no "label."
	 * segment.
	 */
	public final static String UPLOADER_LABEL_UPLOADFOLDER = "uploader.label.uploadfolder";

	public final static String IMAGEEDITOR_IMAGE_CROP = "imageeditor.imageCrop";

	public final static String UPLOADER_PROGRESS_BAR_LABEL = "uploader.progressBarLabel";

	public final static String UPLOADER_BUTTON_SELECT = "uploader.buttonSelect";

	public final static String UPLOADER_ERROR_NO_FOLDER = "uploader.errorNoFolder";

	public final static String UPLOADER_BUTTON_SHOW = "uploader.buttonShow";

	public final static String IMAGEEDITOR_CANCEL_BUTTON_TOOLTIP = "imageeditor.cancel.button.tooltip";

	public final static String IMAGEEDITOR_SAVE_NEW_FORMAT_BUTTON_TOOLTIP = "imageeditor.saveNewFormat.button.tooltip";

	public final static String UPLOADER_BUTTON_CANCEL_UPLOAD = "uploader.buttonCancelUpload";

	public final static String IMAGEEDITOR_RESIZE_BUTTON_TOOLTIP = "imageeditor.resize.button.tooltip";

	/**
	 * Like UPLOADFOLDER, "placementpath" is lower case and gives the single word PLACEMENTPATH,
	 * whereas "multifileselector.placementPath" gives PLACEMENT_PATH; the two are different keys.
	 */
	public final static String UPLOADER_LABEL_PLACEMENTPATH = "uploader.label.placementpath";

	public final static String UPLOADER_BUTTON_HIDE = "uploader.buttonHide";

	public final static String UPLOADER_AND_LABEL = "uploader.andLabel";

	public final static String IMAGEEDITOR_SLIDER_LABEL_LOW = "imageeditor.sliderLabelLow";

	public final static String UPLOADER_MULTIFILESELECTOR_ERROR_NO_DEFAULT_VALUES = "uploader.multifileselector.errorNoDefaultValues";

	public final static String IMAGEEDITOR_COLOR_BUTTON_TOOLTIP = "imageeditor.color.button.tooltip";

	public final static String IMAGEEDITOR_BUTTON_SAVE = "imageeditor.button.save";

	public final static String IMAGEEDITOR_SLIDER_LABEL_CYAN = "imageeditor.sliderLabelCyan";

	public final static String IMAGEEDITOR_SELECT_DEVICE_CLASS_LABEL = "imageeditor.selectDeviceClass.label";

	public final static String UPLOADER_LABEL_CLOSE = "uploader.label.close";

	public final static String IMAGEEDITOR_ERROR_SAVING_IMAGE = "imageeditor.errorSavingImage";

	public final static String IMAGEEDITOR_CANCEL_FORMAT_DATA_BUTTON_TOOLTIP = "imageeditor.cancelFormatData.button.tooltip";

	public final static String IMAGEEDITOR_SLIDER_LABEL_DARK = "imageeditor.sliderLabelDark";

	public final static String IMAGEEDITOR_ROTATE_TOOLTIP = "imageeditor.rotate.tooltip";

	public final static String UPLOADER_END_REQUIRED_MESSAGE = "uploader.endRequiredMessage";

	public final static String IMAGEEDITOR_IMAGE_SIZE = "imageeditor.imageSize";

	public final static String UPLOADER_MULTIFILESELECTOR_PROGRESS_BAR_LABEL = "uploader.multifileselector.progressBarLabel";

	public final static String IMAGEEDITOR_BUTTON_CANCEL = "imageeditor.button.cancel";

	public final static String IMAGEEDITOR_ANGLE_ROTATION_TOOL_TIP = "imageeditor.angleRotationToolTip";

	public final static String IMAGEEDITOR_SELECT_FORMAT_DATA_WINDOW_TITLE = "imageeditor.selectFormatDataWindowTitle";

	public final static String UPLOADER_MULTIFILESELECTOR_PLACEMENT_PATH_HINT = "uploader.multifileselector.placementPathHint";

	public final static String UPLOADER_ALERT_NO_LABEL = "uploader.alertNoLabel";

	public final static String IMAGEEDITOR_SAVE_FORMAT_DATA_BUTTON_TOOLTIP = "imageeditor.saveFormatData.button.tooltip";

	/**
	 * This is the "uploader"-level twin of the multifileselector timeout key declared earlier; the
	 * two differ only by the MULTIFILESELECTOR segment in both the value and the constant name.
	 */
	public final static String UPLOADER_UPLOAD_SERVER_RESPONSE_TIMED_OUT_ERROR_MESSAGE = "uploader.uploadServerResponseTimedOutErrorMessage";

	public final static String UPLOADER_UPLOAD_SECURITY_ERROR_MESSAGE = "uploader.uploadSecurityErrorMessage";

	public final static String UPLOADER_ERR_HANDLING_BUTTON_EDIT_TOOL_TIP = "uploader.errHandlingButtonEditToolTip";

	public final static String UPLOADER_UPLOADER_VIEW_CANCEL_UPLOAD_ITEMS_TOOL_TIP = "uploader.uploaderViewCancelUploadItemsToolTip";

	public final static String IMAGEEDITOR_ROTATE_RIGHT = "imageeditor.rotateRight";

	public final static String IMAGEEDITOR_SELECT_MEDIA_FORMAT_TOOLTIP = "imageeditor.selectMediaFormat.tooltip";

	public final static String IMAGEEDITOR_SLIDER_LABEL_BRIGHT = "imageeditor.sliderLabelBright";

	public final static String IMAGEEDITOR_SLIDER_LABEL_GREEN = "imageeditor.sliderLabelGreen";

	public final static String UPLOADER_STATIC_FILE_SETTINGS_HINT = "uploader.staticFileSettingsHint";

	public final static String UPLOADER_UPLOAD_H_T_T_P_STATUS_ERROR_MESSAGE = "uploader.uploadHTTPStatusErrorMessage";

	public final static String IMAGEEDITOR_LEFT = "imageeditor.left";

	public final static String UPLOADER_MULTIFILESELECTOR_COLUMN_ACTIONS = "uploader.multifileselector.columnActions";

	/**
	 * "uploader.multifileselector.error" is the shortest multifileselector error key;
	 * UPLOADER_MULTIFILESELECTOR_ERROR_PLACEMENT_PATH and
	 * UPLOADER_MULTIFILESELECTOR_ERROR_NO_DEFAULT_VALUES extend the word in camelCase and are
	 * separate keys.
	 */
	public final static String UPLOADER_MULTIFILESELECTOR_ERROR = "uploader.multifileselector.error";

	public final static String UPLOADER_FILE_CLOSE_TOOLTIP = "uploader.fileCloseTooltip";

	public final static String IMAGEEDITOR_CROP_BUTTON_TOOLTIP = "imageeditor.crop.button.tooltip";

	public final static String IMAGEEDITOR_IMAGE_ADJUST_CONTRAST = "imageeditor.imageAdjustContrast";

	public final static String IMAGEEDITOR_IMAGE_CROP_DESC = "imageeditor.imageCropDesc";

	public final static String UPLOADER_MULTIFILESELECTOR_BUTTON_SELECT = "uploader.multifileselector.buttonSelect";

	public final static String IMAGEEDITOR_FLIP_HORIZONTAL = "imageeditor.flipHorizontal";

	public final static String UPLOADER_UPLOAD_I_O_ERROR_MESSAGE = "uploader.uploadIOErrorMessage";

	public final static String UPLOADER_WINDOW_MESSAGE = "uploader.windowMessage";

	public final static String IMAGEEDITOR_SAVE_BUTTON_TOOLTIP = "imageeditor.save.button.tooltip";

	public final static String IMAGEEDITOR_RIGHT = "imageeditor.right";

	public final static String UPLOADER_MULTIFILESELECTOR_CONVERT_HEADER_TEXT = "uploader.multifileselector.convertHeaderText";

	public final static String UPLOADER_DEFAULT_LOADING_MESSAGE = "uploader.defaultLoadingMessage";

	public final static String IMAGEEDITOR_BOTTOM = "imageeditor.bottom";

	public final static String UPLOADER_ERR_HANDLING_BUTTON_REMOVE_TOOL_TIP = "uploader.errHandlingButtonRemoveToolTip";

	/**
	 * "uploader.resetToDefault" is separate from
	 * "uploader.multifileselector.buttonResetToDefault", which
	 * UPLOADER_MULTIFILESELECTOR_BUTTON_RESET_TO_DEFAULT holds two constants further on.
	 */
	public final static String UPLOADER_RESET_TO_DEFAULT = "uploader.resetToDefault";

	public final static String UPLOADER_MULTIFILESELECTOR_COLUMN_FOLDER = "uploader.multifileselector.columnFolder";

	public final static String UPLOADER_MULTIFILESELECTOR_BUTTON_RESET_TO_DEFAULT = "uploader.multifileselector.buttonResetToDefault";

	public final static String UPLOADER_ALERT_CLOSE_BROWSER_TITLE = "uploader.alertCloseBrowserTitle";

	public final static String IMAGEEDITOR_ROTATION = "imageeditor.rotation";

	public final static String UPLOADER_ALERT_CLOSE_BROWSER_MESSAGE = "uploader.alertCloseBrowserMessage";

	public final static String IMAGEEDITOR_SLIDER_LABEL_YELLOW = "imageeditor.sliderLabelYellow";

	/**
	 * This is the last key declared and also the last element of keys, at index 143. A key
	 * appended after it must be appended at the end of keys too, or the array stops following
	 * declaration order.
	 */
	public final static String IMAGEEDITOR_PIXELS = "imageeditor.pixels";

	/**
	 * The array holds each key constant above exactly once, from index 0
	 * (UPLOADER_MULTIFILESELECTOR_UPLOAD_HEADER_TEXT) to index 143 (IMAGEEDITOR_PIXELS), so its
	 * length is 144; BASE_NAME is not included. The array is filled from the inlined constant text
	 * when the class initializes. final fixes only the reference, so an element assigned at
	 * runtime changes what the array yields but not the constant it came from.
	 */
	public final static String[] keys = {UPLOADER_MULTIFILESELECTOR_UPLOAD_HEADER_TEXT, UPLOADER_MULTIFILESELECTOR_FILE_NAME, UPLOADER_FOLDER, UPLOADER_ERR_HANDLING_BUTTON_OVERWRITE_TOOL_TIP, UPLOADER_MULTIFILESELECTOR_CLOSE_BROWSER, UPLOADER_MULTIFILESELECTOR_UPLOAD_FAILURE, UPLOADER_CANCEL_UPLOAD_DIALOG_TITLE, UPLOADER_ERR_HANDLING_BUTTON_CHANGE_FILE_PATH_TOOL_TIP, UPLOADER_MULTIFILESELECTOR_BUTTON_SELECT_LOCAL_FILES, UPLOADER_MULTIFILESELECTOR_FOLDER_HINT, IMAGEEDITOR_BUTTON_SAVE_NEW_FORMAT, IMAGEEDITOR_IMAGE_HEIGHT, IMAGEEDITOR_ROTATE_C_C_W_TOOLTIP, IMAGEEDITOR_IMAGE_ADJUST_BRIGHTNESS, IMAGEEDITOR_TOP, UPLOADER_MULTIFILESELECTOR_COLUMN_STATUS, UPLOADER_MULTIFILESELECTOR_COLUMN_NAME, IMAGEEDITOR_ROTATE_LEFT, UPLOADER_UPLOAD_SETTINGS_HINT, IMAGEEDITOR_FLIP_VERTICAL, UPLOADER_START_REQUIRED_MESSAGE, IMAGEEDITOR_ORIENTATION, UPLOADER_MULTIFILESELECTOR_REQUIRED_TEXT, UPLOADER_ALERT_TITLE, UPLOADER_MULTIFILESELECTOR_FOLDER, UPLOADER_DISPLAY_LABEL, UPLOADER_CONVERT_SELECT_FOLDER, UPLOADER_MULTIFILESELECTOR_BUTTON_CANCEL, UPLOADER_ALERT_CANCEL_LABEL, UPLOADER_ERR_HANDLING_TITLE, UPLOADER_UPLOAD_J_S_O_N_PARSING_ERROR_MESSAGE, UPLOADER_ERR_HANDLING_BUTTON_CANCEL_TOOL_TIP, UPLOADER_MULTIFILESELECTOR_BUTTON_REMOVE, UPLOADER_MULTIFILESELECTOR_UPLOAD_SERVER_RESPONSE_TIMED_OUT_ERROR_MESSAGE, UPLOADER_MULTIFILESELECTOR_BUTTON_OK, IMAGEEDITOR_BACK_BUTTON_TOOLTIP, UPLOADER_CANCEL_UPLOAD_DIALOG_MESSAGE, UPLOADER_FILE_BROWSE_ERROR_MSG2, UPLOADER_FILE_BROWSE_ERROR_MSG1, IMAGEEDITOR_ROTATE_C_W_TOOLTIP, UPLOADER_ERR_HANDLING_BUTTON_RETRY_TOOL_TIP, IMAGEEDITOR_CONTRAST_BUTTON_TOOLTIP, UPLOADER_REQUIRED, IMAGEEDITOR_IMAGE_ROTATE, UPLOADER_MULTIFILESELECTOR_PLACEMENT_PATH, UPLOADER_MULTIFILESELECTOR_BUTTON_SELECT_LOCAL_FILES_HINT, UPLOADER_MULTIFILESELECTOR_ERROR_PLACEMENT_PATH, IMAGEEDITOR_BUTTON_ACCEPT, CONVERTED_DISPLAY_LABEL, IMAGEEDITOR_IMAGE_RESIZE_IMAGE_TOO_BIG, IMAGEEDITOR_BRIGHTNESS_BUTTON_TOOLTIP, IMAGEEDITOR_IMAGE_RESIZE, UPLOADER_UPLOADER_VIEW_UPLOAD_ITEMS_TOOL_TIP, UPLOADER_UPLOAD_SETTINGS, UPLOADER_FOLDER_HINT, IMAGEEDITOR_SLIDER_LABEL_HIGH, UPLOADER_MULTIFILESELECTOR_VIEW_DETAILS_HINT, IMAGEEDITOR_IMAGE_WIDTH, IMAGEEDITOR_SLIDER_LABEL_RED, IMAGEEDITOR_SLIDER_LABEL_BLUE, IMAGEEDITOR_IMAGE_ADJUST_COLOR, IMAGEEDITOR_ERROR_IMAGE_SPAWN, IMAGEEDITOR_EFFECTS_PANEL_TITLE, IMAGEEDITOR_BUTTON_BACK, IMAGEEDITOR_SELECT_DEVICE_CLASS_TOOLTIP, IMAGEEDITOR_CANCEL_FORMAT_DATA_BUTTON_LABEL, IMAGEEDITOR_IMAGE_RESIZE_CONSTRAIN_PROPORTIONS, UPLOADER_ALERT_O_K_LABEL, UPLOADER_REQUIRED_MESSAGE, UPLOADER_MULTIFILESELECTOR_SELECT_HEADER_TEXT, UPLOADER_ALERT_YES_LABEL, IMAGEEDITOR_SELECT_MEDIA_FORMAT_LABEL, IMAGEEDITOR_ANGLE, IMAGEEDITOR_ERROR_UNSUPORTED_FILE, IMAGEEDITOR_SLIDER_LABEL_MAGENTA, IMAGEEDITOR_SAVE_FORMAT_DATA_BUTTON_LABEL, UPLOADER_LABEL_UPLOADFOLDER, IMAGEEDITOR_IMAGE_CROP, UPLOADER_PROGRESS_BAR_LABEL, UPLOADER_BUTTON_SELECT, UPLOADER_ERROR_NO_FOLDER, UPLOADER_BUTTON_SHOW, IMAGEEDITOR_CANCEL_BUTTON_TOOLTIP, IMAGEEDITOR_SAVE_NEW_FORMAT_BUTTON_TOOLTIP, UPLOADER_BUTTON_CANCEL_UPLOAD, IMAGEEDITOR_RESIZE_BUTTON_TOOLTIP, UPLOADER_LABEL_PLACEMENTPATH, UPLOADER_BUTTON_HIDE, UPLOADER_AND_LABEL, IMAGEEDITOR_SLIDER_LABEL_LOW, UPLOADER_MULTIFILESELECTOR_ERROR_NO_DEFAULT_VALUES, IMAGEEDITOR_COLOR_BUTTON_TOOLTIP, IMAGEEDITOR_BUTTON_SAVE, IMAGEEDITOR_SLIDER_LABEL_CYAN, IMAGEEDITOR_SELECT_DEVICE_CLASS_LABEL, UPLOADER_LABEL_CLOSE, IMAGEEDITOR_ERROR_SAVING_IMAGE, IMAGEEDITOR_CANCEL_FORMAT_DATA_BUTTON_TOOLTIP, IMAGEEDITOR_SLIDER_LABEL_DARK, IMAGEEDITOR_ROTATE_TOOLTIP, UPLOADER_END_REQUIRED_MESSAGE, IMAGEEDITOR_IMAGE_SIZE, UPLOADER_MULTIFILESELECTOR_PROGRESS_BAR_LABEL, IMAGEEDITOR_BUTTON_CANCEL, IMAGEEDITOR_ANGLE_ROTATION_TOOL_TIP, IMAGEEDITOR_SELECT_FORMAT_DATA_WINDOW_TITLE, UPLOADER_MULTIFILESELECTOR_PLACEMENT_PATH_HINT, UPLOADER_ALERT_NO_LABEL, IMAGEEDITOR_SAVE_FORMAT_DATA_BUTTON_TOOLTIP, UPLOADER_UPLOAD_SERVER_RESPONSE_TIMED_OUT_ERROR_MESSAGE, UPLOADER_UPLOAD_SECURITY_ERROR_MESSAGE, UPLOADER_ERR_HANDLING_BUTTON_EDIT_TOOL_TIP, UPLOADER_UPLOADER_VIEW_CANCEL_UPLOAD_ITEMS_TOOL_TIP, IMAGEEDITOR_ROTATE_RIGHT, IMAGEEDITOR_SELECT_MEDIA_FORMAT_TOOLTIP, IMAGEEDITOR_SLIDER_LABEL_BRIGHT, IMAGEEDITOR_SLIDER_LABEL_GREEN, UPLOADER_STATIC_FILE_SETTINGS_HINT, UPLOADER_UPLOAD_H_T_T_P_STATUS_ERROR_MESSAGE, IMAGEEDITOR_LEFT, UPLOADER_MULTIFILESELECTOR_COLUMN_ACTIONS, UPLOADER_MULTIFILESELECTOR_ERROR, UPLOADER_FILE_CLOSE_TOOLTIP, IMAGEEDITOR_CROP_BUTTON_TOOLTIP, IMAGEEDITOR_IMAGE_ADJUST_CONTRAST, IMAGEEDITOR_IMAGE_CROP_DESC, UPLOADER_MULTIFILESELECTOR_BUTTON_SELECT, IMAGEEDITOR_FLIP_HORIZONTAL, UPLOADER_UPLOAD_I_O_ERROR_MESSAGE, UPLOADER_WINDOW_MESSAGE, IMAGEEDITOR_SAVE_BUTTON_TOOLTIP, IMAGEEDITOR_RIGHT, UPLOADER_MULTIFILESELECTOR_CONVERT_HEADER_TEXT, UPLOADER_DEFAULT_LOADING_MESSAGE, IMAGEEDITOR_BOTTOM, UPLOADER_ERR_HANDLING_BUTTON_REMOVE_TOOL_TIP, UPLOADER_RESET_TO_DEFAULT, UPLOADER_MULTIFILESELECTOR_COLUMN_FOLDER, UPLOADER_MULTIFILESELECTOR_BUTTON_RESET_TO_DEFAULT, UPLOADER_ALERT_CLOSE_BROWSER_TITLE, IMAGEEDITOR_ROTATION, UPLOADER_ALERT_CLOSE_BROWSER_MESSAGE, IMAGEEDITOR_SLIDER_LABEL_YELLOW, IMAGEEDITOR_PIXELS};
}
