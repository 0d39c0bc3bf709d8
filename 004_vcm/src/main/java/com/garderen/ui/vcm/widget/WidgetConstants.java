package com.garderen.ui.vcm.widget;

/**
 * This class represents constants, mostly coming from the DRTO, that are used to identify widget
 * constants used in various locations.
 *
 */
public class WidgetConstants
{
    /**
     * This attribute key is set in the attribute definition data <code>{@linkplain IAttributeDefinitionData#setAdditionalAttributes(java.util.Map) additional attributes}</code>
     * if the attribute definition should path wrap content instances. The attribute value can be one of the keys
     * for this map:
     * <ul>
     * 	<li><code>{@linkplain #WRAPPED_CONTENT_TYPES_MEDIA_KEY WRAPPED_CONTENT_TYPES_MEDIA_KEY}</code> - attribute
     * 		expects attached media content.</li>
     * 	<li><code>{@linkplain #WRAPPED_CONTENT_TYPES_DOWNLOADABLE_KEY WRAPPED_CONTENT_TYPES_DOWNLOADABLE_KEY}</code>
     * 	 	- attribute expects attached downlodable content.</li>
     * </ul>
     */
    public static final String WRAPPED_CONTENT_TYPES_ATTR = ".vui.widget.wrappedContentTypes";

    /**
     * The value for the <code>{@linkplain #WRAPPED_CONTENT_TYPES_ATTR WRAPPED_CONTENT_TYPES_ATTR}</code>
     * key when the attribute definition should be used to subscribe content that is media content (ex. images, video).
     */
    public static final String WRAPPED_CONTENT_TYPES_MEDIA_KEY = "defaultMedia";

    /**
     * The value for the <code>{@linkplain #WRAPPED_CONTENT_TYPES_ATTR WRAPPED_CONTENT_TYPES_ATTR}</code>
     * key when the attribute definition should be used to subscribe content that is downloadable content (ex. PDF, DOC).
     * These content types are meant to be downloaded to the local client computer rather than rendered as part of the page.
     */
    public static final String WRAPPED_CONTENT_TYPES_DOWNLOADABLE_KEY = "defaultFile";

    /**
     * Bare key names, unlike the dotted WRAPPED_CONTENT_TYPES_ATTR key. Each value must match the
     * stored name exactly, case included, since changing one changes which entry is read or
     * written.
     */
    public static final String SELECTABLE_TYPES = "selectableTypes";
    public static final String EXCLUSION_MODE = "exclusionMode";
    public static final String CHANNEL_ROOT_ID = "channelRootId";
    public static final String DEFAULT_CHANNEL = "defaultChannel";
    public static final String FOLDER_ROOT_ID = "folderRootId";
    public static final String FOLDER_ROOT_SELECTABLE = "folderRootSelectable";
    public static final String FOLDER_ROOT_NAME = "folderRootName";
    public static final String DEFAULT_FOLDER = "defaultFolder";
    public static final String PRESENTATION_TYPE = "presentationType";
    public static final String MULTI_SELECT = "multiSelect";
    public static final String SELECT_DATA = "selectData";
}
