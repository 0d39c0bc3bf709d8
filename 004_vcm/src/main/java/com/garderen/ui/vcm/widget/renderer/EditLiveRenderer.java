package com.garderen.ui.vcm.widget.renderer;

import java.util.List;
import java.util.Map;

/**
 * Fields in an interface are implicitly public static final, so DOCUMENT_MODE_ENABLED_XML is a
 * shared constant. The link, media and selectable type getters match InlineTagsRenderer, which
 * this does not extend. A class implementing both satisfies them with one method each, and their
 * signatures must stay identical. getType returns int while FileRenderer.getType returns String,
 * so no class can implement both interfaces.
 */
public interface EditLiveRenderer extends WidgetRenderer {

    /**
     * RTE's type
     *
     */
    public int getType();

    /**
     * RTE's height
     *
     */
    public int getHeight();

    /**
     * RTE's width
     *
     */
    public int getWidth();

    /**
     * RTE's baseUrl
     *
     */
    public String getBaseUrl();

    /**
     * RTE's configFileUri
     *
     */
    public String getConfigFileUri();

    /**
     *  RTE's cookie
     *
     */
    public String getCookie();

    /**
     * A string xml fragment that enables the document mode in VEditLive.
     *
     */
    String DOCUMENT_MODE_ENABLED_XML = "<vuiDocumentMode>true</vuiDocumentMode>";

    /**
     * RTE's debugLevel
     *
     */
    public String getDebugLevel();

    /**
     * RTE's charset
     *
     */
    public String getCharset();

    /**
     * RTE's locale
     *
     */
    public String getELLocale();

    /**
     * RTE's ShowInline
     *
     */
    public boolean getShowInline();

    /**
     * RTE's MinJreVersion
     *
     */
    public String getMinJreVersion();

    /**
     * RTE's JreDownloadUrl
     *
     */
    public String getJreDownloadUrl();

    /**
     * RTE's Deployment
     *
     */
    public String getLocalDeployment();

    /**
     * Returns the linkForm MML attribute if present, otherwise it returns the default form.
     */
    public String getLinkForm();

    /**
     * Returns the linkFormId MML attribute if present, otherwise it returns the id for the default
     * form.
     */
    public String getLinkFormId();

    /**
     * Returns the linkTransformer MML attribute if present, otherwise it returns the default
     * transformer.
     */
    public String getLinkTransformer();

    /**
     * Returns the mediaForm MML attribute if present, otherwise it returns the default form.
     */
    public String getMediaForm();

    /**
     * Returns the mediaFormId MML attribute if presented, otherwise it returns the id for the
     * default form.
     */
    public String getMediaFormId();

    /**
     * Returns the mediaTransformer MML attribute if present, otherwise it returns the default
     * transformer.
     */
    public String getMediaTransformer();

    /**
     * Retreives a list of name-value pairs containing the subtypes of all selectable
     * content types.  Only those values which are not wrapped content types are selectable.
     * 
     * @return A content type list.
     */
    public List<Map<String,String>> getSelectableItemTypes();
    
    /**
     * Retreives a list of name-value pairs containing the subtypes of all selectable 
     * wrapped file content types.
     * 
     * @return A file type list.
     */
    public List<Map<String,String>> getSelectableFileTypes();

    /**
     * Retreives a list of name-value pairs containing the subtypes of all selectable 
     * wrapped media content types.
     * 
     * @return A media type list.
     */
    public List<Map<String,String>> getSelectableMediaTypes();

}
