/*
 * Prepares the table state that subtemplates of a relator widget need, and writes markup only for
 * nested relators. prepare calls init, which fills one map with column rows, the relation stack,
 * the relation name and the loaded and sorted relation rows, then commits that map to request
 * attributes through setState. A nested relator starts from an empty map; any other relator starts
 * from the state already held in the request. Building the column list also sets the simplified,
 * editable, nested and summary flags as side effects. The selection-column helpers turn the
 * widget's configured folder, channel and type settings into path and name strings for the picker.
 */
package com.garderen.ui.vcm.widget.renderer.impl;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.Site;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.api.logic.ContentInstanceLogic;
import com.garderen.ui.api.util.AttributeUtil;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.service.Service;
import com.garderen.ui.service.request.RequestService;
import com.garderen.ui.util.JSONUtil;
import com.garderen.ui.util.StringUtil;
import com.garderen.ui.vcm.widget.VUIRelatorWidget;
import com.garderen.ui.vcm.widget.VUIWidget;
import com.garderen.ui.vcm.widget.renderer.AbstractRenderer;
import com.garderen.ui.vcm.widget.renderer.LayoutManager;
import com.garderen.wcm.widgets.wcmdateselector.WCMDateTimeSelectorWidget;

import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Level;
import org.json.JSONException;

/**
 * Base-class renderer for relator widgets. It prepares the column definitions,
 * the relation stack and the relation data as state for the subtemplates.
 */

public class RelatorRenderer extends AbstractRenderer implements Serializable, com.garderen.ui.vcm.widget.renderer.RelatorRenderer {
  private static final long serialVersionUID = 6202699176062403776L;
  /**
   * Context logger identifier
   */
  private static final ContextLogger log = ContextLogger.getLogger(RelatorRenderer.class);
  /**
   * Set only through setSimplifiedRelator; within this class that happens from getColumnNameList,
   * and only when the relation has no child relations, so otherwise it keeps its earlier value.
   */
  protected boolean _isSimplifiedRelator;
  /**
   * getColumnNameList only ever sets this to true, when a shown summary column refers to another
   * attribute definition.
   */
  protected boolean editableRelator;
  /**
   * getColumnNameList only ever sets this to true, when a summary column that is not shown refers
   * to another attribute definition.
   */
  protected boolean nestedRelator;
  /**
   * Raised together with editableRelator for shown referencing summary columns.
   */
  protected boolean summaryEnabled = false;

  /**
   * Marks this renderer as a relator for the base class.
   */
  public RelatorRenderer() {
    setRelator(true);
  }

  @Override
  public boolean isRequired() {
    VUIRelatorWidget widget = (VUIRelatorWidget) getWidget();

    // Negative minimum entries count as zero.
    int minEntries = widget.getMinEntries() > 0 ? widget.getMinEntries() : 0;
    // Together with the next line, _isRequired ends up equal to minEntries > 0 whatever it held
    // before: a stored true with minEntries 0 becomes false, and a stored false with minEntries 2
    // becomes true.
    _isRequired = !_isRequired && minEntries > 0 ? true : _isRequired;
    _isRequired = _isRequired && minEntries == 0 ? false : _isRequired;

    return _isRequired;
  }

  @Override
  public boolean canDisplayValue() {
    return false;
  }

  /**
   * @see com.garderen.ui.vcm.widget.renderer.AbstractRenderer#prepare
   */
  @Override
  protected boolean prepare(Request request, Writer writer, Service service) {
    // The base preparation runs before init, and the method returns true even when relation data
    // could not be loaded.
    super.prepare(request, writer, service);

    init(request, writer, service);

    return true;
  }

  /**
   * @see com.garderen.ui.vcm.widget.renderer.AbstractRenderer#cleanup
   */
  @Override
  protected void cleanup(Request request, Writer writer, Service service, boolean success) {
    // nothing to cleanup.
  }

  /**
   * Returns a dot followed by the fully qualified id of the parent relation, or null when there is
   * no attribute definition data.
   */
  @Override
  public String getRendererId() {
    String rendererId = null;
    AttributeDefinitionData attrDef = getData();

    if (null != attrDef)
      rendererId = "." + AttributeUtil.getFQParentRelationId((RelationData) attrDef.getParentData(), getRelationId());

    return rendererId;
  }

  /**
   * Regular flags for DefaultRelatorRenderer
   * 
   * @return boolean value
   */
  @Override
  public boolean getSimplifiedRelator() {
    return _isSimplifiedRelator;
  }

  @Override
  public void setSimplifiedRelator(boolean isSimplifiedRelator) {
    this._isSimplifiedRelator = isSimplifiedRelator;
  }

  /**
   * The order matters: the column list is built first because it sets firstVisible and the relator
   * flags, then the stack, name and rows are added, and setState commits everything last.
   */
  protected void init(Request request, Writer writer, Service service) {
    final String RSTACK = "com.garderen.ui.vcm.widget.renderer.rStack";
    final String RELATORNAME = "com.garderen.ui.vcm.widget.renderer.relatornname";

    VUIRelatorWidget widget = (VUIRelatorWidget) getWidget();

    // Refreshes the nested flag from the current widget, because it decides both the starting map
    // here and whether render writes anything.
    setNested(widget.getNested());

    // Build the state for subtemplates.
    RelationData relationData = (RelationData) getData().getParentData();
    if (getLog().isDebugEnabled()) {
      getLog().debug("RelationData: " + relationData.getDisplayName());
    }
    // A nested relator gets a fresh map so it does not inherit the enclosing relator's columns,
    // stack or first visible column.
    Map<String, Object> outData = isNested() ? new HashMap<String, Object>() : getState(service);

    // The returned definition list is not used; the call is made for what it puts into outData and
    // for the flags it sets.
    getColumnNameList(relationData, outData, request);
    outData.put(RSTACK, buildRelationStack(relationData));
    outData.put(RELATORNAME, relationData.getName());
    setRelationData(request, outData);

    setState(service, outData);
  }

  /**
   * Load relationdata into outdata for relatorname
   * 
   * @param request
   * @param outData
   */
  protected void setRelationData(Request request, Map<String, Object> outData) {

    // On a UIException the error is logged and the relationData key is not put into outData; the
    // rest of the state is still committed by init.
    try {

      String type = request.getAttribute(".vui.editor.type");
      String otId = request.getAttribute(".vui.editor.type.id");

      ContentInstanceLogic ciLogic = (ContentInstanceLogic) LogicFactory.getLogic(ContentInstanceLogic.class, request);

      String relationName = ((RelationData) getData().getParentData()).getName();
      String cloneId = request.getAttribute(".vui.editor.clone");
      // Clone mode is on whenever the editor carries a clone id.
      boolean cloneMode = !StringUtil.isEmpty(cloneId);
      // The ucTransformer attribute switches to the cloned-data load as well, even without a clone
      // id.
      boolean ucMode = !StringUtil.isEmpty(request.getAttribute("ucTransformer"));
      List<Map<String, Object>> relations;
      // When a relation row is being edited, the rows are loaded under the request's parentId with
      // the editor id as the relation id; otherwise the content instance id serves as both the
      // parent and the relation id.
      if ("Relation".equals(type)) {
        String relationId = request.getAttribute(".vui.editor.id");
        String parentId = request.getAttribute("parentId");
        VUIRelatorWidget relWidget = (VUIRelatorWidget) getWidget();

        // In uc mode the clone source is the parent id rather than the clone attribute.
        cloneId = ucMode ? parentId : cloneId;
        if (cloneMode || ucMode) {
          relations = ciLogic.loadClonedRelationData(cloneId, parentId, otId, relationName, relationId, relWidget.getViewTranslatorClass(),
              relWidget.getSelectionColumn());
        } else {
          relations = ciLogic.loadRelationData(parentId, relationName, relationId, relWidget.getViewTranslatorClass(), relWidget.getSelectionColumn());
        }

      } else {

        String contentInstanceId = request.getAttribute(".vui.editor.id");

        VUIRelatorWidget relWidget = (VUIRelatorWidget) getWidget();

        // In uc mode the clone source is the edited content instance itself.
        cloneId = ucMode ? contentInstanceId : cloneId;
        if (cloneMode || ucMode) {
          relations = ciLogic.loadClonedRelationData(cloneId, contentInstanceId, otId, relationName, contentInstanceId, relWidget.getViewTranslatorClass(),
              relWidget.getSelectionColumn());
        } else {
          relations = ciLogic.loadRelationData(contentInstanceId, relationName, contentInstanceId, relWidget.getViewTranslatorClass(),
              relWidget.getSelectionColumn());
        }
      }
      // Rows are stored already ordered, so the template does not sort them.
      outData.put("com.garderen.ui.vcm.widget.renderer.relationData", getSortedRelations(relations));
    } catch (UIException e) {
      if (getLog().isEnabledFor(Level.ERROR)) {
        getLog().error("UIException for relator with ID: " + getRelationId() + ": " + e.toString());
      }
    }

  }

  /**
   * Reorders rows only when there are at least two, an ordering column is set, the sort type is
   * "manual" and the matching attribute is an int; in every other case the same list object is
   * returned unchanged, and null is returned as null.
   */
  protected List<Map<String, Object>> getSortedRelations(List<Map<String, Object>> relations) {
    if (relations == null)
      return relations;

    VUIRelatorWidget relWidget = (VUIRelatorWidget) getWidget();
    String orderingColumn = relWidget.getOrderingColumn();

    if (relations.size() > 1 && !StringUtil.isEmpty(orderingColumn)) {
      String sortType = relWidget.getSortType();
      if ("manual".equals(sortType)) {
        // Goes from the attribute definition to its relation and then to the object type that owns
        // it.
        ObjectTypeData otData = (ObjectTypeData) getData().getParentData().getParentData();
        AttributeDefinitionData sortAttributeDefinition = null;
        AttributeDefinitionData[] addArray = otData.getClientAttributeDefinitions();
        // If several attributes share the ordering column source, the last one in the array is
        // used.
        for (AttributeDefinitionData add : addArray) {
          if (orderingColumn.equals(add.getColumnSource())) {
            sortAttributeDefinition = add;
          }
        }
        if (sortAttributeDefinition != null && sortAttributeDefinition.getDataType().isInt()) {
          Map<Integer, List<Map<String, Object>>> sortedMap = new TreeMap<Integer, List<Map<String, Object>>>();
          List<Map<String, Object>> nullValuesList = new ArrayList<Map<String, Object>>();
          for (Map<String, Object> map : relations) {
            // The row is keyed by attribute name, and its value is expected to be an Integer for
            // int attributes.
            Integer sortValue = (Integer) map.get(sortAttributeDefinition.getName());
            // Rows with equal values share one list, so their input order is kept. For sort values
            // 3, null, 1, 3 the result is the null row, then the 1 row, then both 3 rows in their
            // original order.
            if (sortValue != null) {
              List<Map<String, Object>> list = sortedMap.get(sortValue);
              if (list == null)
                list = new ArrayList<Map<String, Object>>();
              list.add(map);
              sortedMap.put(sortValue, list);
            } else {
              nullValuesList.add(map);
            }
          }
          List<Map<String, Object>> sortedRelations = new ArrayList<Map<String, Object>>();
          // Rows without a sort value come before all numbered rows.
          for (Map<String, Object> map : nullValuesList) {
            sortedRelations.add(map);
          }
          for (Map.Entry<Integer, List<Map<String, Object>>> entry : sortedMap.entrySet()) {
            List<Map<String, Object>> list = entry.getValue();
            for (Map<String, Object> map : list) {
              sortedRelations.add(map);
            }
          }

          return sortedRelations;
        }
        return relations;
      }
      return relations;
    }
    return relations;
  }

  /**
   * Each non-BLOB attribute of the relation becomes a row of string flags for the template and is
   * added to the returned list in the same order. A null relation is logged and yields null
   * without touching outData.
   */
  protected List<AttributeDefinitionData> getColumnNameList(RelationData relationData, Map<String, Object> outData, Request request) {
    final String COLNAMELIST = "com.garderen.ui.vcm.widget.renderer.relatorcolumnlist";
    final String FIRSTVISIBLE = "com.garderen.ui.vcm.widget.renderer.firstVisible";

    if (null == relationData) {
      if (getLog().isEnabledFor(Level.ERROR))
        getLog().error("can't get Attribute Def Data for null relationData");
      return null;
    }

    AttributeDefinitionData[] parentAttributeData = relationData.getClientAttributeDefinitions();
    List<AttributeDefinitionData> colNameList = new ArrayList<AttributeDefinitionData>();
    List<Map<String, String>> colValueList = new ArrayList<Map<String, String>>();

    boolean visibleHit = false;
    boolean isPkey = false;
    boolean isOrderingColumn = false;
    boolean isSelectionColumnAndCreateNotAllowed = false;
    for (AttributeDefinitionData item : parentAttributeData) {
      if (!item.getDataType().equals(DataType.BLOB)) {
        Map<String, String> row = new HashMap<String, String>();

        // A column is shown only if it is both a summary column and visible.
        boolean showColumn = item.getSummary() && item.getVisible();
        // Summary columns get the display name for the renderer's locale, and other columns the
        // plain display name.
        String transName = item.getSummary() ? item.getDisplayName(_locale) : item.getDisplayName();

        // A referenced attribute definition marks the column as pointing into a nested relation,
        // which decides which relator flag is raised.
        if (showColumn && !StringUtil.isEmpty(item.getReferencedAttributeDefinition())) {
          setEditableRelator(true);
          setSummaryEnabled(true);
        } else if (item.getSummary() && !StringUtil.isEmpty(item.getReferencedAttributeDefinition())) {
          setNestedRelator(true);
        }
        // put the first visible column name to outData
        if (showColumn && !visibleHit) {
          if (StringUtil.isEmpty(item.getReferencedAttributeDefinition())) {
            outData.put(FIRSTVISIBLE, item.getName());
            visibleHit = true;
          }
        }

        row.put("displayName", transName);
        row.put("com.garderen.ui.vcm.widget.renderer.id", item.getName());
        // Summary info is built only for summary columns that refer to no other definition; if it
        // fails, a debug message is logged and the row simply lacks the info key.
        if (item.getSummary() && StringUtil.isEmpty(item.getReferencedAttributeDefinition())) {
          row.put("isSummary", Boolean.TRUE.toString());
          if (item.getVisible())
            row.put("isVisible", Boolean.TRUE.toString());
          try {
            Map<String, Object> summaryInfo = com.garderen.ui.vcm.util.AttributeUtil.getSummaryInfo(item, request, true);
            if (summaryInfo != null)
              row.put("com.garderen.ui.vcm.widget.renderer.summary.info", JSONUtil.buildJSONObjectFromMap(summaryInfo, request.getLocale(), request.getTimeZone()).toString());
          } catch (JSONException e) {
            if (log.isDebugEnabled())
              log.debug("Unable to retrieve summary info", e);
          } catch (UIException e) {
            if (log.isDebugEnabled())
              log.debug("Unable to retrieve summary info", e);
          }
        }

        if (item.getAutoGen()) {
          row.put("com.garderen.ui.vcm.widget.renderer.autogen", Boolean.TRUE.toString());
        }

        if (item.getKey()) {
          row.put("com.garderen.ui.vcm.widget.renderer.pKey", Boolean.TRUE.toString());
          isPkey = true;
        }

        if (item.getRequired()) {
          row.put("com.garderen.ui.vcm.widget.renderer.required", Boolean.TRUE.toString());
        }

        // The ordering column's row also carries the sort type and the attribute's data type, and
        // the flag feeds the simplified-relator decision below.
        if (item.getColumnSource().equals(((VUIRelatorWidget) _widget).getOrderingColumn())) {
          row.put("isOrderingColumn", Boolean.TRUE.toString());
          row.put("sortType", ((VUIRelatorWidget) _widget).getSortType());
          row.put("sortDataType", item.getDataType().toString());
          isOrderingColumn = true;
        }

        // The picker defaults are computed for each matching column, and the create-not-allowed
        // flag reflects the last matching column.
        if (item.getColumnSource().equals(((VUIRelatorWidget) _widget).getSelectionColumn())) {
          row.put("isSelectionColumn", Boolean.TRUE.toString());
          row.put("selectableTypes", getSelectableTypes());
          row.put("defaultSelectChannel", getDefaultSelectChannel());
          row.put("defaultSelectFolder", getDefaultSelectFolder());
          isSelectionColumnAndCreateNotAllowed = !isCreationAllowedForContentSelect(item);
        }

        // Date columns get format "dt" when a date-time selector shows a time, and "d" otherwise;
        // if the selector's widget data cannot be read, no format is set.
        if (item.getDataType().isDate()) {
          if (item.getWidgetName().equals(WCMDateTimeSelectorWidget.class.getSimpleName())) {
            try {
              WCMDateTimeSelectorWidget dateTimeSelectorWidget = new WCMDateTimeSelectorWidget(item.getWidgetData());
              if (!StringUtil.isEmpty(dateTimeSelectorWidget.getDisplayTime()))
                row.put("com.garderen.ui.vcm.widget.renderer.format", "dt");
              else
                row.put("com.garderen.ui.vcm.widget.renderer.format", "d");
            } catch (ASException e) {
              if (log.isDebugEnabled()) {
                log.debug("Unable to process date and time widget data", e);
              }
            }
          } else {
              row.put("com.garderen.ui.vcm.widget.renderer.format", "d");
          }
        }

        colValueList.add(row);
        colNameList.add(item);
      }
    }
    outData.put(COLNAMELIST, colValueList);
    // The simplified check runs only for relations without child relations, and it counts the
    // non-BLOB columns.
    if (relationData.getChildren().length == 0)
      isSimplifiedRelator(isPkey, isOrderingColumn, isSelectionColumnAndCreateNotAllowed, colValueList.size());
    return colNameList;
  }

  /**
   * Walks the parent-relation links inside the owning object type, so the array starts with this
   * relation and then its ancestors, nearest first. For C whose parent is B, whose parent is A,
   * the result is [C, B, A]. The walk stops when a link is null or names no relation of the type.
   */
  protected String[] buildRelationStack(RelationData rData) {
    if (null == rData)
      return null;
    List<String> rStack = new ArrayList<String>();
    ObjectTypeData objectType = (ObjectTypeData) rData.getParentData();
    RelationData parentRelation = objectType.getRelation(rData.getParentRelation());

    rStack.add(rData.getName());
    String parentRelationLink;

    while (parentRelation != null) {
      rStack.add(parentRelation.getName());
      parentRelationLink = parentRelation.getParentRelation();
      if (parentRelationLink == null)
        break;
      parentRelation = objectType.getRelation(parentRelationLink);
    }

    return rStack.toArray(new String[rStack.size()]);
  }

  /**
   * Returns the state required by all subtemplates of some basic attributes
   * that must be available there, like the column definitions and relation data
   * stack.
   */
  protected static Map<String, Object> getState(Service service) {
    // Starts from the layout manager state and adds four relator keys from the request; the
    // relationData key is not read back, so each relator stores its own rows.
    Map<String, Object> state = new HashMap<String, Object>();

    RequestService requestService = service.getRequest();

    // Start from the layout manager state.
    state.putAll(LayoutManager.getState(service));

    state.put("com.garderen.ui.vcm.widget.renderer.relatorcolumnlist", requestService.getAttribute("com.garderen.ui.vcm.widget.renderer.relatorcolumnlist"));
    state.put("com.garderen.ui.vcm.widget.renderer.relatornname", requestService.getAttribute("com.garderen.ui.vcm.widget.renderer.relatornname"));
    state.put("com.garderen.ui.vcm.widget.renderer.rStack", requestService.getAttribute("com.garderen.ui.vcm.widget.renderer.rStack"));
    state.put("com.garderen.ui.vcm.widget.renderer.firstVisible", requestService.getAttribute("com.garderen.ui.vcm.widget.renderer.firstVisible"));

    return state;
  }

  /**
   * Commits the relator renderer and layout managers state.
   */
  protected static void setState(Service service, Map<String, Object> state) {
    // Writes the layout manager state first, then the four shared relator keys and the
    // relationData key to request attributes.
    RequestService requestService = service.getRequest();

    LayoutManager.setState(service, state);

    requestService.setAttribute("com.garderen.ui.vcm.widget.renderer.relatorcolumnlist", state.get("com.garderen.ui.vcm.widget.renderer.relatorcolumnlist"));
    requestService.setAttribute("com.garderen.ui.vcm.widget.renderer.relatornname", state.get("com.garderen.ui.vcm.widget.renderer.relatornname"));
    requestService.setAttribute("com.garderen.ui.vcm.widget.renderer.rStack", state.get("com.garderen.ui.vcm.widget.renderer.rStack"));
    requestService.setAttribute("com.garderen.ui.vcm.widget.renderer.firstVisible", state.get("com.garderen.ui.vcm.widget.renderer.firstVisible"));
    requestService.setAttribute("com.garderen.ui.vcm.widget.renderer.relationData", state.get("com.garderen.ui.vcm.widget.renderer.relationData"));

  }

  @Override
  public void setWidget(VUIWidget widget) {
    _widget = widget;

    // Setting a widget immediately updates the nested flag from it.
    setNested(((VUIRelatorWidget) widget).getNested());
  }

  /**
   * Returns the folder which is passed as default value for link (JSON) type
   * relator
   * 
   * @return folder value (including Project)
   */
  public String getDefaultSelectFolder() {
    // need to pass folder as /Library/Templates.
    String defaultFolderId = ((VUIRelatorWidget) _widget).getDefaultSelectFolder();
    // Stays empty when no folder id is configured, when no project is found, or when the lookup
    // fails.
    String defaultFolderPath = "";
    if (!StringUtil.isEmpty(defaultFolderId)) {
      try {
        Project folder = Project.findById((new ObjectId(defaultFolderId)));
        if (null != folder) {
          defaultFolderPath = folder.getProjectData().getProjectPath();
        }
      } catch (ASException ex) {
        if (getLog().isEnabledFor(Level.ERROR)) {
          getLog().error("Error retrieving the default select project.", ex);
        }
      }
    }

    return defaultFolderPath;
  }

  /**
   * Returns the default select channel associated to relator (JSON)
   * 
   * @return default select channel.
   */
  public String getDefaultSelectChannel() {
    // need to pass channel as '/<site>/<channel>/...'
    String defaultSelectChannelId = ((VUIRelatorWidget) _widget).getDefaultSelectChannel();
    // Builds "/site/node/..." from the site name and the channel's breadcrumb names; for site Main
    // with nodes News and Local the result is "/Main/News/Local". If a lookup fails before
    // anything is appended, an empty string is returned.
    StringBuilder defaultChannelPath = new StringBuilder();
    if (!StringUtil.isEmpty(defaultSelectChannelId)) {
      try {
        Channel channel = (Channel) Channel.findByContentManagementId(new ManagedObjectVCMRef(defaultSelectChannelId));
        SiteRef siteRef = channel.getData().getSiteRef();
        String siteName = Site.getSiteName(siteRef);
        String[] nodes = channel.getBreadcrumbNamePath(true);
        defaultChannelPath.append('/').append(siteName);
        for (String node : nodes)
          defaultChannelPath.append('/').append(node);
      } catch (ASException ex) {
        if (getLog().isEnabledFor(Level.ERROR)) {
          getLog().error("Error retrieving the default select channel.", ex);
        }
      }
    }

    return defaultChannelPath.toString();
  }

  /**
   * Return path of selectable object types and file and media, can be selected
   * in content and link (Json) relator.
   * 
   * @return selectable object types
   */
  public String getSelectableTypes() {
    String selectableTypes = ((VUIRelatorWidget) _widget).getSelectableTypes();
    // A missing configuration is treated as an empty list.
    selectableTypes = selectableTypes == null ? "" : selectableTypes;
    // When media or files are included, the names of the wrapper content types are appended. For
    // example, "Article" with media type Image becomes "Article,Image".
    if (isIncludeMedia() || isIncludeFile()) {
      List<String> selectedTypes = new ArrayList<String>();
      if (!StringUtil.isEmpty(selectableTypes)) {
        selectedTypes.addAll(Arrays.asList(selectableTypes.split(",")));
      }
      Map<String, List<ContentType>> wrapperMap = getWrappedContentTypes();
      // No leading comma when the configured list was empty.
      String separator = selectedTypes.size() == 0 ? "" : ",";
      if (isIncludeMedia()) {
        List<ContentType> wrapperList = wrapperMap.get("defaultMedia");
        selectableTypes = addToSelectableTypes(selectableTypes, selectedTypes, separator, wrapperList);
        // Recomputed after the media step, so file names start with a comma only when something
        // came before them.
        separator = selectableTypes.length() == 0 ? "" : ",";
      }
      if (isIncludeFile()) {
        List<ContentType> wrapperList = wrapperMap.get("defaultFile");
        selectableTypes = addToSelectableTypes(selectableTypes, selectedTypes, separator, wrapperList);
      }
    }
    return selectableTypes;
  }

  /**
   * Appends only names not yet in selectedTypes and records each one, so a type already present
   * from the configuration or the media list is not added twice. After the first append the
   * separator becomes a comma.
   */
  private String addToSelectableTypes(String selectableTypes, List<String> selectedTypes, String separator, List<ContentType> wrapperList) {
    StringBuilder builder = new StringBuilder(selectableTypes);
    for (ContentType ct : wrapperList) {
      ObjectTypeData otData = ct.getData();
      String name = otData.getName();
      if (!(selectedTypes.contains(name))) {
        selectedTypes.add(name);
        builder.append(separator).append(name);
        separator = ",";
      }
    }
    selectableTypes = builder.toString();
    return selectableTypes;
  }

  /**
   * Returns the default include files value for the relator.
   * 
   * @return boolean value
   */
  @Override
  public boolean isIncludeFile() {
    // Only the exact string "on" counts as enabled.
    return "on".equals(((VUIRelatorWidget) _widget).getIncludeFile());
  }

  /**
   * Returns the default include media value for the relator.
   * 
   * @return boolean value
   */
  @Override
  public boolean isIncludeMedia() {
    return "on".equals(((VUIRelatorWidget) _widget).getIncludeMedia());
  }

  /**
   * Rendering of the template is only done for nested relators; otherwise
   * nothing is written.
   * 
   * @see com.garderen.ui.vcm.widget.renderer.AbstractRenderer#render
   */

  @Override
  public void render(Request request, Writer writer, Service service) {
    // Non-nested relators write nothing here; their state is only prepared for subtemplates.
    if (isNested()) {
      super.render(request, writer, service);
    }
  }

  /**
   * Checks whether the content select widget of the given attribute allows
   * creation of new content.
   * 
   * @param item
   * @return true if creation is allowed
   */
  private boolean isCreationAllowedForContentSelect(AttributeDefinitionData item) {
    // Returns true only when the widget data's allowCreation value is "true" in any letter case; a
    // missing map or key gives false.
    String allowCreate = Boolean.FALSE.toString();
    if (item.getWidgetDataMap() != null) {
      allowCreate = (String) item.getWidgetDataMap().get("allowCreation");
    }
    return Boolean.valueOf(allowCreate);
  }

  /**
   * Sets the simplified relator flag, depending on whether the relator buttons
   * have to be visible for the given column setup.
   * 
   * @param isPkey
   * @param isOrderingColumn
   * @param isSelectionColumnAndCreateNotAllowed
   * @param columnsLength
   */
  private void isSimplifiedRelator(boolean isPkey, boolean isOrderingColumn, boolean isSelectionColumnAndCreateNotAllowed, int columnsLength) {
    // Buttons are hidden only when the selection column forbids creation and the column setup is
    // one of these: two columns; three columns that include an ordering column or a key; or four
    // columns that include both. For example, three columns with a key and no ordering column give
    // a visible value of false, so the relator is simplified, while four columns with a key but no
    // ordering column keep the buttons.
    boolean isRelatorButtonsVisible = true;
    if (isSelectionColumnAndCreateNotAllowed) {
      isRelatorButtonsVisible = (columnsLength != 2);
      if (columnsLength == 3)
        isRelatorButtonsVisible = !isOrderingColumn && !isPkey;
      if (columnsLength == 4)
        isRelatorButtonsVisible = !isOrderingColumn || !isPkey;
    }
    setSimplifiedRelator(!isRelatorButtonsVisible);
  }

  /**
   * Sets whether the relator is editable or not.
   * 
   * @param editableRelator
   */
  @Override
  public void setEditableRelator(boolean editableRelator) {
    this.editableRelator = editableRelator;
  }

  @Override
  public boolean getEditableRelator() {
    return editableRelator;
  }

  @Override
  public void setNestedRelator(boolean nestedRelator) {
    this.nestedRelator = nestedRelator;
  }

  @Override
  public boolean getNestedRelator() {
    return nestedRelator;
  }

  @Override
  public void setSummaryEnabled(boolean summaryEnabled) {
    this.summaryEnabled = summaryEnabled;
  }

  @Override
  public boolean getSummaryEnabled() {
    return summaryEnabled;
  }

}
