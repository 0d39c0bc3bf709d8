/*
 * Builds the grid-column summaries and filter-bar facet renderers for one content type in a
 * workspace view. processFlaggedUserAttributes first registers renderers for fixed system
 * attributes, each with a localized display name, then walks the content type's attribute
 * definitions, passing each to addSummaryAttr (which uses getSummaryInfo) and to addFacetRenderer.
 * getSummaryInfo drops an attribute when its summary flag is off, its data type is CLOB or BLOB,
 * its widget is banned, or the session's authorized mode is hidden; otherwise it adds
 * widget-specific select, value and default data. Either output collection may be null to skip
 * building it. The widget-name sets are filled once by the static initializer, and only
 * USER_ATTRS_DISALLOWED_WIDGETS is read by the methods here.
 */
package com.garderen.ui.vcm.util;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.Site;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.api.filter.DateFilter;
import com.garderen.ui.api.util.AuthorizationUtil;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.service.session.SessionService;
import com.garderen.ui.util.ResourceUtil;
import com.garderen.ui.util.StringUtil;
import com.garderen.ui.vcm.facet.renderer.ChannelListRenderer;
import com.garderen.ui.vcm.facet.renderer.ComboBoxRenderer;
import com.garderen.ui.vcm.facet.renderer.FacetRenderer;
import com.garderen.ui.vcm.facet.renderer.FacetRendererFactory;
import com.garderen.ui.vcm.facet.renderer.ListRenderer;
import com.garderen.ui.vcm.facet.renderer.ListSliderRenderer;
import com.garderen.ui.vcm.facet.renderer.ObjectSelectRenderer;
import com.garderen.ui.vcm.facet.renderer.TextRenderer;
import com.garderen.ui.vcm.facet.renderer.impl.TextRendererImpl;
import com.garderen.ui.vcm.util.widget.ValueLabelTagHandler;
import com.garderen.ui.vcm.widget.VUIObjectSelectWidget;
import com.garderen.ui.vcm.widget.VUIWidget;
import com.garderen.ui.vcm.widget.map.WidgetMap;
import com.garderen.ui.vcm.widget.map.WidgetMapFactory;
import com.garderen.util.GUID;
import com.garderen.wcm.widgets.base.WCMBaseWidget;
import com.garderen.wcm.widgets.base.referencedata.IReferenceData;
import com.garderen.wcm.widgets.base.referencedata.ReferenceValueFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Level;
import org.springframework.web.util.HtmlUtils;

/**
 * Utility methods related to Content Types and Attributes.
 */
public class AttributeUtil
{
    /**
     * Every log call below is guarded by a level check, so the message strings are only
     * concatenated when that level is enabled.
     */
    private static final ContextLogger log = ContextLogger.getLogger(AttributeUtil.class);

    /** Message bundle name. */
    public static final String CT_MSG_BUNDLE = "com.garderen.ui.ctMsgBundle";

    /** 选项 delimiter. */
    public static final String OPTION_DELIM = "option";

    /**
     * Widget names whose attributes getSummaryInfo always leaves out of the summary; the lookup is
     * an exact, case-sensitive match on the widget name.
     */
    public static final Set<String> USER_ATTRS_DISALLOWED_WIDGETS = new HashSet<String>();
    /**
     * This and the sets below are assigned in the static block and are not read by any method in
     * this class.
     */
    public static final Set<String> VCM_GUID_WIDGETS;
    public static final Set<String> VCM_PLACEMENT_WIDGETS;
    public static final Set<String> CONTENT_SELECT_WIDGETS;
    public static final Set<String> DATE_WIDGETS;
    public static final Set<String> DATE_TIME_WIDGETS;

    static {
        // Runs once at class load, so every set is filled before any static method can read it.
        USER_ATTRS_DISALLOWED_WIDGETS.add("VCMGetNextIdWidget");
        USER_ATTRS_DISALLOWED_WIDGETS.add("VCMGUIDWidget");
        USER_ATTRS_DISALLOWED_WIDGETS.add("OTMPasswordWidget");
        USER_ATTRS_DISALLOWED_WIDGETS.add("VCMPasswordWidget");
        USER_ATTRS_DISALLOWED_WIDGETS.add("WCMPasswordWidget");
        USER_ATTRS_DISALLOWED_WIDGETS.add("WCMDataMultiSelectWidget");
        USER_ATTRS_DISALLOWED_WIDGETS.add("WCMContentMultiSelectWidget");
        USER_ATTRS_DISALLOWED_WIDGETS.add("VCMRelatorWidget");
        USER_ATTRS_DISALLOWED_WIDGETS.add("WCMRelatorWidget");
        USER_ATTRS_DISALLOWED_WIDGETS.add("WCMContentRelatorWidget");
        USER_ATTRS_DISALLOWED_WIDGETS.add("WCMContentRelatorMultiCOEWidget");

        VCM_GUID_WIDGETS = new HashSet<String>();
        VCM_GUID_WIDGETS.add("OTMChannelSelectWidget");
        VCM_GUID_WIDGETS.add("WCMChannelSelectWidget");
        VCM_GUID_WIDGETS.add("OTMGeneralSelectWidget");
        VCM_GUID_WIDGETS.add("RiGeneralSelectWidget");
        VCM_GUID_WIDGETS.add("VCMSelectWidget");
        VCM_GUID_WIDGETS.add("VCMSearchWidget");

        VCM_PLACEMENT_WIDGETS = new HashSet<String>();
        VCM_PLACEMENT_WIDGETS.add("OTMFileWidget");
        VCM_PLACEMENT_WIDGETS.add("VCMFileWidget");

        CONTENT_SELECT_WIDGETS = new HashSet<String>();
        CONTENT_SELECT_WIDGETS.add("OTMContentSelectWidget");
        CONTENT_SELECT_WIDGETS.add("WCMContentSelectWidget");
        CONTENT_SELECT_WIDGETS.add("RichMediaContentSelectWidget");

        DATE_WIDGETS = new HashSet<String>();
        DATE_WIDGETS.add("WCMDateSelectorWidget");
        DATE_WIDGETS.add("VCMDateWidget");

        DATE_TIME_WIDGETS = new HashSet<String>();
        DATE_TIME_WIDGETS.add("WCMDateTimeSelectorWidget");
    }
    /**
     * Get summary attributes and facet renderers related to the content type.
     *
     * @param otData        content type
     * @param outSummaryAttrs (List&lt;Map&lt;String, Object&gt;&gt;) contains summary attributes, or null to not build this collection.
     * @param outFacetRenderers (Map&lt;String, FacetRenderer&gt;) contains facet renderers for system and user attributes. Null to not
     *        build this collection.
     * @param request     request
     * @exception UIException if an error occurs
     */
    public static void processFlaggedUserAttributes(ObjectTypeData otData, List<Map<String, Object>> outSummaryAttrs, Map<String, FacetRenderer> outFacetRenderers, Request request)
        throws UIException
    {
        //--- 系统属性设定--------------------------
        //Only 制作facet renderers if we are showing the filter bar
        if (outFacetRenderers != null) {
            // These two variables are reused by each system-attribute block in turn.
            String sysAttrName;
            FacetRenderer facetRenderer;
            // The request locale picks the language of every display name and option label built
            // below.
            Locale locale = request.getLocale();

            // 系统属性 - 名称
            sysAttrName = "vgnSystemAttrCmsObjectName";
            // Class.isInstance returns false for null, so if the factory returns no renderer, or
            // one of another type, this attribute is skipped without error; the same check guards
            // every block below.
            facetRenderer = FacetRendererFactory.getSystemAttrRenderer(sysAttrName);
            if (TextRendererImpl.class.isInstance(facetRenderer)) {
                TextRendererImpl tr = TextRendererImpl.class.cast(facetRenderer);
                tr.setXmlName(sysAttrName);
                // htmlUnescape turns entities such as &amp; in the bundle text back into
                // characters before the text is used as the display name.
                tr.setDisplayName(StringUtil.htmlUnescape(ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", locale, "facet.system.attr.cmsobjectname.title")));
                tr.setDataType(DataType.STRING);
                tr.setSystem();
                outFacetRenderers.put(sysAttrName, tr);
            }

            // 系统属性 - 站点列表
            sysAttrName = "vgnSystemAttrParentSite";
            facetRenderer = FacetRendererFactory.getSystemAttrRenderer(sysAttrName);
            // Read outside the type check, so otData.getId() is evaluated whenever facets are
            // requested, even if neither the site renderer nor the channel renderer is registered.
            String contentTypeId = otData.getId().getId();
            if (ObjectSelectRenderer.class.isInstance(facetRenderer)) {
                ObjectSelectRenderer tr = ObjectSelectRenderer.class.cast(facetRenderer);
                tr.setXmlName(sysAttrName);
                tr.setDisplayName(StringUtil.htmlUnescape(ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", locale, "facet.system.attr.site.title")));
                tr.setDataType(DataType.STRING);
                tr.setSystem();
                tr.setContentTypeId(contentTypeId);
                outFacetRenderers.put(sysAttrName, tr);
            }

            // 系统属性 - 栏目树 (vgnSystemAttrChannelAssociations)
            sysAttrName = "vgnSystemAttrChannelAssociations";
            facetRenderer = FacetRendererFactory.getSystemAttrRenderer(sysAttrName);
            if (ChannelListRenderer.class.isInstance(facetRenderer)) {
                ChannelListRenderer tr = ChannelListRenderer.class.cast(facetRenderer);
                tr.setXmlName(sysAttrName);
                tr.setDisplayName(StringUtil.htmlUnescape(ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", locale, "facet.system.attr.channel.title")));
                tr.setDataType(DataType.STRING);
                tr.setSystem();
                tr.setContentTypeId(contentTypeId);
                outFacetRenderers.put(sysAttrName, tr);
            }

            // 系统属性 - 日期
            sysAttrName = "vgnSystemAttrDates";
            // This is the request's "id" attribute, not an attribute XML name; it is only compared
            // with "StaticFile" further down to decide whether the file filters are added.
            String xmlName = request.getAttribute("id");
            facetRenderer = FacetRendererFactory.getSystemAttrRenderer(sysAttrName);
            // The date facet pairs a list (which date field to filter on) with a slider (which
            // named range), both built by the helpers at the end of the class.
            if (ListSliderRenderer.class.isInstance(facetRenderer)) {
                ListSliderRenderer lsr = ListSliderRenderer.class.cast(facetRenderer);
                lsr.setXmlName(sysAttrName);
                lsr.setDisplayName(StringUtil.htmlUnescape(ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", locale, "facet.system.attr.date.title")));
                lsr.setDataType(DataType.STRING);
                lsr.setFilterType("date");
                lsr.setListEntries(getSystemAttrDateListEntries(locale));
                lsr.setSliderOptions(getSystemAttrDateSliderOptions(locale));
                lsr.setSystem();
                outFacetRenderers.put(sysAttrName, lsr);
            }

            // 系统属性 - managed对象状态
            sysAttrName = "vgnSystemAttrManagedObjectStatus";
            facetRenderer = FacetRendererFactory.getSystemAttrRenderer(sysAttrName);
            if (ListRenderer.class.isInstance(facetRenderer)) {
                ListRenderer lr = ListRenderer.class.cast(facetRenderer);
                // The renderer filters on "managedObjectStatus" but is stored under the system
                // name, which is also kept as its container id, so lookups by map key must use the
                // system name.
                lr.setXmlName("managedObjectStatus");
                lr.setDisplayName(StringUtil.htmlUnescape(ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", locale, "facet.system.attr.status.title")));
                lr.setDataType(DataType.STRING);
                lr.addEntries(getSystemAttrStatusEntries(locale));
                lr.setSystem();
                lr.setContainerId(sysAttrName);
                outFacetRenderers.put(sysAttrName, lr);
            }

            // 请求id为"StaticFile"时才进行文件过滤器设定
            if ("StaticFile".equals(xmlName)) {
                // 文件名称设定
                // vgnSystemAttrStaticFileName
                String rendererID = "vgnSystemAttrStaticFileName";
                // Unlike the earlier blocks, the two static-file renderers are not marked with
                // setSystem, and the name renderer filters on the plain field "name".
                facetRenderer = FacetRendererFactory.getSystemAttrRenderer(rendererID);
                if (TextRenderer.class.isInstance(facetRenderer)) {
                    TextRenderer tr = TextRenderer.class.cast(facetRenderer);
                    tr.setXmlName("name");
                    tr.setDisplayName(StringUtil.htmlUnescape(ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", locale, "facet.system.attr.staticfile.name.title")));
                    tr.setDataType(DataType.STRING);
                    outFacetRenderers.put(rendererID, tr);
                }

                // 文件大小设定
                // vgnSystemAttrStaticFileSize
                rendererID = "vgnSystemAttrStaticFileSize";
                facetRenderer = FacetRendererFactory.getSystemAttrRenderer(rendererID);
                if (ComboBoxRenderer.class.isInstance(facetRenderer)) {
                    ComboBoxRenderer cr = ComboBoxRenderer.class.cast(facetRenderer);
                    cr.setXmlName(rendererID);
                    cr.setDisplayName(StringUtil.htmlUnescape(ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", locale, "facet.system.attr.staticfile.size.title")));
                    // DECIMAL lets the size options compare file sizes numerically rather than as
                    // text.
                    cr.setDataType(DataType.DECIMAL);
                    cr.setListEntries(getStaticFileSizeComboEntries(locale));
                    outFacetRenderers.put(rendererID, cr);
                }
            }
        }
        //--- 用户定义属性设定------------------------------
        RelationData relationData = otData.getTopRelation();
        // User attributes go into the same map, keyed by attribute name, after the system entries;
        // a user attribute whose name equals a system key therefore replaces that system renderer.
        // The loop still runs when both outputs are null, but then adds nothing.
        for (AttributeDefinitionData attrDef : relationData.getClientAttributeDefinitions()) {
            //Only processing if summary is requested
            if (outSummaryAttrs != null) {
                // Summary entries are appended in attribute-definition order, so that order
                // becomes the grid column order.
                addSummaryAttr(attrDef, request, outSummaryAttrs);
            }
            //Only processing if facets are requested
            if (outFacetRenderers != null) {
                addFacetRenderer(attrDef, request, outFacetRenderers);
            }
        }
    }

    /**
     * Add summary information for an attribute definition.
     *
     * @param attrDef       attribute definition
     * @param request     request
     * @param summaryAttrs (List&lt;Map&lt;String, Object&gt;&gt;) the list of summary attributes
     * @throws UIException if an error occurs
     */
    public static void addSummaryAttr(AttributeDefinitionData attrDef, Request request, List<Map<String, Object>> summaryAttrs)
        throws UIException
    {
        // Non-verbose mode never builds the "selectData" entry; a null result means the attribute
        // is filtered out and nothing is added.
        Map<String, Object> summaryInfo = getSummaryInfo(attrDef, request, false);
        if (summaryInfo != null) {
            summaryAttrs.add(summaryInfo);
        }
    }

    /**
     * Get the map of data summary information for an attribute, null if it shouldn't be included in the summary.
     *
     * @param attrDef       attribute definition
     * @param request     request
     * @param verbose       whether or not to provide verbose output
     * @return the map containing data
     * @throws UIException if an error occurs
     */
    public static Map<String, Object> getSummaryInfo(AttributeDefinitionData attrDef, Request request, boolean verbose)
        throws UIException
    {
        // Only show user attributes that match the following criteria
        // 1 DataType is not CLOB or BLOB
        // 2 Widget is not one we know cannot be displayed or sorted in the grid
        // 3 The logged in user is not a member of the widget's Hidden Authorized Groups

        Locale locale = request.getLocale();

        //Only proceed if the summary flag is set
        if (!attrDef.getSummary()) {
            // The summary flag is tested first, so an unflagged attribute returns before its
            // widget data is parsed or any authorization check is made.
            return null;
        }

        String attrXmlName = attrDef.getName();
        DataType dataType = attrDef.getDataType();

        //Disallow BLOB and CLOB data types
        if (dataType.isCLOB() || dataType.isBLOB())    // 如果数据类型是CLOB或者BLOB
        {
            if (log.isDebugEnabled()) {
                log.debug(attrXmlName + " UI grid column disallowed because data type = " + dataType.toString());
            }
            // Large-object columns are excluded because they cannot be displayed or sorted in the
            // grid.
            return null;
        }
        String widgetName = attrDef.getWidgetName();

        //Disallow banned widgets
        if (USER_ATTRS_DISALLOWED_WIDGETS.contains(widgetName)) {
            if (log.isDebugEnabled()) {
                log.debug(attrXmlName + " UI grid column disallowed because widget = " + widgetName);
            }
            // A banned widget excludes the attribute whatever its data type or the user's groups.
            return null;
        }

        //Disallow widgets in which the user is a member of their Hidden Authorized Groups
        Map<String, Object> widgetDataMap = null;
        // With no widget data, neither the group check nor the value, reference or default data
        // below applies, and the entry keeps only its four base keys.
        String widgetData = attrDef.getWidgetData(locale);
        if (widgetData != null) {
            // Parses the widget's configuration into a key/value map; the three group lists and
            // the value, reference and default keys below are all read from it.
            widgetDataMap = WidgetUtil.createWidgetDataMap(widgetData, request, new ValueLabelTagHandler());
            String rws = (String)widgetDataMap.get("authGroupsRW");
            String ros = (String)widgetDataMap.get("authGroupsRO");
            String his = (String)widgetDataMap.get("authGroupsHidden");

            SessionService session = request.getService().getRequest().getSession();
            // Only the "HIDDEN" mode removes the column; read-only and read-write users keep it.
            // Putting the constant first means a null mode does not throw.
            if ("HIDDEN".equals(AuthorizationUtil.getAuthorizedMode(session, rws, ros, his))) {
                if (log.isDebugEnabled()) {
                    log.debug(attrXmlName + " UI grid column ignored because user is a member of its widget's Hidden Authorized Groups.");
                }
                return null;
            }
        }

        //Build map
        Map<String, Object> entry = new HashMap<String, Object>();
        // These four keys are present in every non-null result; displayName is taken in the
        // request locale.
        entry.put("xmlName", attrXmlName);
        entry.put("displayName", attrDef.getDisplayName(request.getLocale()));
        entry.put("dataType", dataType.toString());
        entry.put("widgetName", widgetName);

        // Everything below needs parsed widget data, so attributes without widget data skip the
        // select, value and default handling.
        if (widgetDataMap != null) {
            if (verbose) {
                // A widget instance is built only in verbose mode; when creation returns null the
                // error is logged and the select block is skipped, because isInstance(null) is
                // false.
                WidgetMap widgetMap = WidgetMapFactory.getMap(widgetName);
                VUIWidget widget = widgetMap.createWidget(attrDef, request);

                if (widget == null) {
                    if (log.isErrorEnabled()) {
                        log.error("Unable to find widget for: " + widgetName + "(" + attrDef.getName() + ")");
                    }
                }

                // Select widget data
                if (VUIObjectSelectWidget.class.isInstance(widget)) {
                    VUIObjectSelectWidget osWidget = (VUIObjectSelectWidget)widget;
                    Map<String, Object> selectData = new HashMap<String, Object>();

                    // common to Select and MultiSelect
                    String defaultFolderId = osWidget.getDefaultSelectFolder();
                    String defaultFolderPath = null;

                    // A valid GUID is resolved to the folder's project path; a missing folder or a
                    // lookup failure is logged and leaves the path null, so "defaultFolder" is
                    // simply omitted. Without a valid GUID, the widget's stored path is used
                    // instead.
                    if (GUID.isValid(defaultFolderId)) {
                        try {
                            Project folder = Project.findById(new ObjectId(defaultFolderId));
                            if (folder != null) {
                                defaultFolderPath = folder.getProjectData().getProjectPath();
                            } else if (log.isEnabledFor(Level.ERROR)) {
                                log.error("Cannot find folder: " + defaultFolderId);
                            }
                        } catch (ASException ex) {
                            if (log.isEnabledFor(Level.ERROR)) {
                                log.error("Error getting the path for folder: " + defaultFolderId, ex);
                            }
                        }
                    } else {
                        defaultFolderPath = osWidget.getDefaultSelectFolderPath();
                    }

                    String rootFolderId = osWidget.getRootFolderId();
                    // An explicit root folder id wins. Otherwise, when the default path is the
                    // root and a default folder id is set, that id becomes the root. Example:
                    // rootFolderId "" with the flag set and defaultFolderId "F1" gives "F1"; with
                    // the flag clear it gives "".
                    String folderRootId = StringUtil.isEmpty(rootFolderId) ? (osWidget.isDefaultPathIsRoot() && !StringUtil.isEmpty(defaultFolderId) ? defaultFolderId : "") : rootFolderId;
                    String defaultChannelId = osWidget.getDefaultSelectChannel();
                    String defaultChannelPath = null;

                    if (GUID.isValid(defaultChannelId)) {
                        try {
                            // The channel path is "/" plus the site name, followed by "/" and each
                            // breadcrumb node. For example, site "news" with nodes
                            // ["sports","local"] gives "/news/sports/local". An id that is not a
                            // valid GUID leaves the path null, with no stored-path fallback.
                            Channel channel = (Channel)Channel.findByContentManagementId(new ManagedObjectVCMRef(defaultChannelId));
                            if (channel != null) {
                                SiteRef siteRef = channel.getData().getSiteRef();
                                String siteName = Site.getSiteName(siteRef);
                                String[] nodes = channel.getBreadcrumbNamePath(true);
                                StringBuilder builder = new StringBuilder();
                                builder.append('/').append(siteName);
                                for (String node : nodes) {
                                    builder.append('/').append(node);
                                }
                                defaultChannelPath = builder.toString();
                            } else if (log.isEnabledFor(Level.ERROR)) {
                                log.error("Cannot find channel: " + defaultChannelId);
                            }
                        } catch (ASException ex) {
                            if (log.isEnabledFor(Level.ERROR)) {
                                log.error("Error getting the path for channel: " + defaultChannelId, ex);
                            }
                        }
                    }
                    // The default channel becomes the channel root only when the widget treats its
                    // default path as the root.
                    String channelRootId = osWidget.isDefaultPathIsRoot() && !StringUtil.isEmpty(defaultChannelId) ? defaultChannelId : "";
                    // Either "true" or null; the key is always put, so a false flag shows up as a
                    // null value, not a missing key.
                    String exclusionMode = osWidget.isExclusionMode() ? "true" : null;

                    // small data sets always use presentation type 1
                    int presentationType = osWidget.isSmallDataSet() ? 1 : osWidget.getType();

                    Map<String, List<ContentType>> wrapperMap = (Map<String, List<ContentType>>)request.getService().getRequest().getAttribute(
                        ".vui.widget.wrappedContentTypes");
                    // The fully qualified name is needed because the facet ObjectSelectRenderer is
                    // already imported. Files and media are included only when their setting
                    // equals "on" exactly.
                    List<Map<String, String>> selectableTypes = com.garderen.ui.vcm.widget.renderer.impl.ObjectSelectRenderer.getSelectableTypes(osWidget.getSelectableTypes(), wrapperMap, "on".equals(osWidget.getIncludeFile()),
                        "on".equals(osWidget.getIncludeMedia()), request.getLocale());

                    selectData.put("selectableTypes", selectableTypes);
                    selectData.put("exclusionMode", exclusionMode);
                    // Optional keys are added only when non-empty, while selectableTypes,
                    // exclusionMode, presentationType and folderRootSelectable are always present.
                    if (!StringUtil.isEmpty(channelRootId)) {
                        selectData.put("channelRootId", channelRootId);
                    }
                    if (!StringUtil.isEmpty(defaultChannelPath)) {
                        selectData.put("defaultChannel", defaultChannelPath);
                    }
                    if (!StringUtil.isEmpty(folderRootId)) {
                        selectData.put("folderRootId", folderRootId);
                    }
                    if (!StringUtil.isEmpty(osWidget.getRootFolderName())) {
                        selectData.put("folderRootName", osWidget.getRootFolderName());
                    }
                    selectData.put("presentationType", presentationType);
                    if (!StringUtil.isEmpty(defaultFolderPath)) {
                        selectData.put("defaultFolder", defaultFolderPath);
                    }
                    selectData.put("folderRootSelectable", osWidget.getRootFolderSelectable());

                    entry.put("selectData", selectData);
                }
            }
            // Add REFS to the summary data if we have them

            if (widgetDataMap.containsKey("valueMap")) {
                // A valueMap already in the widget data takes precedence, and no reference class
                // is loaded in that case.
                entry.put("valueMap", widgetDataMap.get("valueMap"));
            } else if (widgetDataMap.containsKey("referenceType") && widgetDataMap.containsKey("referenceClass")) {
                // Only reference type "JC" with a non-empty class name is resolved; any other type
                // leaves the entry without a valueMap.
                if ("JC".equals(widgetDataMap.get("referenceType")) && !StringUtil.isEmpty(widgetDataMap.get("referenceClass"))) {
                    String referenceClassName = (String)widgetDataMap.get("referenceClass");
                    try {
                        IReferenceData refDataImpl = ReferenceValueFactory.getReferenceDataInstance(referenceClassName);
                        //Context passed to reference method
                        HashMap<String, Object> contextMap = new HashMap<String, Object>();
                        // These four context keys are what the reference implementation receives;
                        // the widget wrapper is built fresh from the raw widget data.
                        WCMBaseWidget baseWidget = new WCMBaseWidget(attrDef.getWidgetData(locale));
                        contextMap.put("CONTEXT_WIDGET", baseWidget);
                        contextMap.put("CONTEXT_TRANSFORMING_WIDGET", null);
                        contextMap.put("CONTEXT_ATTRIB_NAME", attrDef.getName());
                        contextMap.put("CONTEXT_REQUEST", request.getService().getRequest().getWrappedObject());
                        Object d = refDataImpl.getReferenceData(contextMap);
                        if (d == null) {
                            // A null result is replaced with an empty selection document, so the
                            // parser always gets text to parse.
                            d = "<selection></selection>";
                        }
                        List<Map<String, String>> listData = WidgetUtil.xmlToList(d.toString(), request);
                        // The LinkedHashMap keeps the order of the reference list. A repeated
                        // value overwrites the earlier name but keeps its first position, so
                        // [{a,X},{b,Y},{a,Z}] gives a→Z, b→Y.
                        Map<String, String> refLookupMap = Collections.synchronizedMap(new LinkedHashMap<String, String>());
                        if (listData != null && listData.size() > 0) {
                            for (Map<String, String> aListData : listData) {
                                refLookupMap.put(aListData.get("value"), aListData.get("name"));
                            }
                        }
                        entry.put("valueMap", refLookupMap);
                    } catch (ApplicationException e) {
                        if (log.isDebugEnabled()) {
                            log.debug("Unable to get method reference", e);
                        }
                        // Only ApplicationException is converted into a localized UIException
                        // ("widget.setup.failure"); other exceptions from the reference code
                        // propagate unchanged.
                        throw UIException.create("com.garderen.ui.vcm.l10n.WidgetResource", request.getLocale(), "widget.setup.failure", e);
                    }
                }
            }

            // An explicit default value wins; for type "CN" the expression is used, with null
            // turned into ""; other default types add no default value.
            if (widgetDataMap.containsKey("defaultValue")) {
                entry.put("defaultValue", widgetDataMap.get("defaultValue"));
            } else if (widgetDataMap.containsKey("defaultValueType")) {
                String defaultValueType = (String)widgetDataMap.get("defaultValueType");

                if ("CN".equals(defaultValueType)) {
                    String defaultValueExpr = (String)widgetDataMap.get("defaultValueExpr");
                    defaultValueExpr = defaultValueExpr != null ? defaultValueExpr : "";
                    entry.put("defaultValue", defaultValueExpr);
                }
            }
        }
        return entry;
    }

    /**
     * Add facet renderer for an attribute definition.
     * 
     * @param attrDef attribute definition
     * @param request request
     * @param facetRenderers (Map&lt;String, FacetRenderer&gt;) the map of facet renderers
     * @throws UIException if an error occurs
     */
    private static void addFacetRenderer(AttributeDefinitionData attrDef, Request request, Map<String, FacetRenderer> facetRenderers)
        throws UIException
    {
        // Don't create a facet renderer if the attribute isn't filterable.
        if (!attrDef.getFilterable()) {
            // Non-filterable attributes get no facet at all.
            return;
        }

        String widgetName = attrDef.getWidgetName();

        WidgetMap widgetMap = WidgetMapFactory.getMap(widgetName);
        // A widget is created on every call; if none can be created, the error is logged and the
        // attribute gets no facet instead of failing the whole build.
        VUIWidget widget = widgetMap.createWidget(attrDef, request);

        if (widget == null) {
            if (log.isErrorEnabled()) {
                log.error("Unable to find widget for: " + widgetName + "(" + attrDef.getName() + ")");
            }
            return;
        }

        DataType dataType = attrDef.getDataType();

        // The renderer is chosen from both the widget and the data type; a null result means this
        // combination has no facet, and nothing is added.
        FacetRenderer facetRenderer = FacetRendererFactory.getRenderer(widget, dataType);
        if (facetRenderer != null) {
            String xmlName = attrDef.getName();
            facetRenderer.setXmlName(xmlName);
            facetRenderer.setDisplayName(attrDef.getDisplayName(request.getLocale()));
            facetRenderer.setDataType(dataType);

            // Keyed by attribute name, so this can overwrite a system renderer added earlier under
            // the same key.
            facetRenderers.put(xmlName, facetRenderer);
        }
    }

    /**
     * Get the system attribute date list entries.
     * 
     * @param locale locale
     * @return the map of entries
     */
    private static Map<String, Object> getSystemAttrDateListEntries(Locale locale)
    {
        // Maps each localized label to the date field it filters; the labels are the keys, so two
        // labels that translate to the same text would collapse into one entry. Insertion order is
        // the display order.
        LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>(6);
        map.put(HtmlUtils.htmlUnescape(ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", locale, "grid.columns.modified")), "lastModificationTime");
        map.put(HtmlUtils.htmlUnescape(ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", locale, "grid.columns.created")), "creationTime");
        map.put(HtmlUtils.htmlUnescape(ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", locale, "grid.columns.scheduled.publish")), "publishDate");
        map.put(HtmlUtils.htmlUnescape(ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", locale, "grid.columns.scheduled.unpublish")), "unpublishDate");
        map.put(HtmlUtils.htmlUnescape(ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", locale, "grid.columns.last.published")), "lastPublishDate");
        map.put(HtmlUtils.htmlUnescape(ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", locale, "grid.columns.last.unpublished")), "lastUnpublishDate");
        return map;
    }

    /**
     * Get the system attribute date slider options.
     * 
     * @param locale locale
     * @return the map of options
     */
    private static Map<String, Object> getSystemAttrDateSliderOptions(Locale locale)
    {
        // Maps localized labels to named date ranges, from last year down to today; unlike the
        // other helpers, these labels are not HTML-unescaped.
        LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>(6);
        map.put(ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", locale, "facet.date.option.last_year.label"), DateFilter.NamedDate.LAST_YEAR.toString());
        map.put(ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", locale, "facet.date.option.last_90Days.label"), DateFilter.NamedDate.LAST_90_DAYS.toString());
        map.put(ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", locale, "facet.date.option.last_30Days.label"), DateFilter.NamedDate.LAST_30_DAYS.toString());
        map.put(ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", locale, "facet.date.option.last_7Days.label"), DateFilter.NamedDate.LAST_7_DAYS.toString());
        map.put(ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", locale, "facet.date.option.yesterday.label"), DateFilter.NamedDate.YESTERDAY.toString());
        map.put(ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", locale, "facet.date.option.today.label"), DateFilter.NamedDate.TODAY.toString());
        return map;
    }

    /**
     * Get the system status entries.
     * 
     * @param locale locale
     * @return the map of entries
     */
    private static Map<String, Object> getSystemAttrStatusEntries(Locale locale)
    {
        // Maps localized labels to the two status values the status facet filters on, approved
        // first.
        LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>(3);
        map.put(ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", locale, "facet.status.option.approved.label"), "approved");
        map.put(ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", locale, "facet.status.option.unapproved.label"), "unapproved");
        return map;
    }

    /**
     * Get the static file size combo box entries.
     * 
     * @param locale locale
     * @return the map of entries
     */
    private static Map<String, Object> getStaticFileSizeComboEntries(Locale locale)
    {
        // Maps localized labels to the four size comparison modes used by the file-size combo box,
        // in display order.
        LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>(4);

        map.put(StringUtil.htmlUnescape(ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", locale, "facet.system.attr.staticfile.size.option.inbetween.label")), "fileSizeInBetween");
        map.put(StringUtil.htmlUnescape(ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", locale, "facet.system.attr.staticfile.size.option.greaterthan.label")), "fileSizeGreaterThan");
        map.put(StringUtil.htmlUnescape(ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", locale, "facet.system.attr.staticfile.size.option.lessthan.label")), "fileSizeLessThan");
        map.put(StringUtil.htmlUnescape(ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", locale, "facet.system.attr.staticfile.size.option.equalto.label")), "fileSizeEqualTo");
        return map;
    }
}
