package com.garderen.ui.vcm.widget.renderer;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.LOBAttributeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.ui.cm.ctm.shared.common.IRUtils;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.service.Service;
import com.garderen.ui.service.request.RequestService;
import com.garderen.ui.util.StringUtil;
import com.garderen.ui.vcm.util.EditorUtil;
import com.garderen.ui.vcm.widget.VUIWidget;
import com.garderen.ui.vcm.widget.map.WidgetMap;
import com.garderen.ui.vcm.widget.map.WidgetMapFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;

import org.apache.log4j.Level;

/**
 * The Layout Manager is responsible for laying out the widgets of an editor form. It produces a
 * <code>List</code> of {@link WidgetRenderer}, which can then be used by the JSP. It also defines
 * the layout used by the form.
 * 
 */
public class LayoutManager {

   private static final ContextLogger log =
         ContextLogger.getLogger(LayoutManager.class);

   /** List of fields used by the Layout Mangager. */
   public static final String FIELD_LIST_ATTRIBUTE =
      LayoutManager.class.getName() + ".fields";

   /** List of <code>WidgetRenderer</code>s worked with by the Layout Manager. */
   public static final String RENDERER_LIST_ATTRIBUTE =
      LayoutManager.class.getName() + ".list";

   /** Map of <code>WidgetRenderer</code>s worked with by the Layout Manager. */
   public static final String RENDERER_MAP_ATTRIBUTE =
      LayoutManager.class.getName() + ".map";

   /**
    * The top of this stack is the next numeric suffix that getUniqueId appends to HTML ids. The
    * stack is static, so every caller of this class shares it. An empty stack means ids are the
    * plain field name.
    */
   private static final Stack<Integer> widgetIds = new Stack<Integer>();

   /**
    * Hide the constructor.
    */
   private LayoutManager() {
      super();
   }

   /**
    * Setup the layout manager with the provided data. This data will likely have been obtained by a
    * call to <code>getState</code>, to give the internal widget
    * list a persistence and thus reduce the need to recreate widgets on each request.
    * 
    * @param data must be a <code>Map&lt;String, Object&gt;</code> with the field list, renderer
    *        list and renderer map attributes as keys.
    * @see #getState(Service)
    */
   public static void setState(Service service, Map<String, Object> data) {
      // Keys missing from data are stored as null attributes.
      RequestService req = service.getRequest();
      req.setAttribute(FIELD_LIST_ATTRIBUTE, data.get(FIELD_LIST_ATTRIBUTE));
      req.setAttribute(RENDERER_LIST_ATTRIBUTE, data.get(RENDERER_LIST_ATTRIBUTE));
      req.setAttribute(RENDERER_MAP_ATTRIBUTE, data.get(RENDERER_MAP_ATTRIBUTE));
   }

   /**
    * Get the current state of the layout manager for actual layout. This will be a
    * <code>Map&lt;String, Object&gt;</code> with the field list, renderer list and renderer map
    * attributes as keys. It can be passed to <code>setState</code> to setup a LayoutManager to
    * render without the need to recreate widgets.
    * 
    * @return the current state of the LayoutManager.
    * @see #setState(Service, java.util.Map)
    */
   public static Map<String, Object> getState(Service service) {
      Map<String, Object> state = new HashMap<String, Object>();
      RequestService req = service.getRequest();
      state.put(FIELD_LIST_ATTRIBUTE,
            req.getAttribute(FIELD_LIST_ATTRIBUTE));
      state.put(RENDERER_LIST_ATTRIBUTE,
            req.getAttribute(RENDERER_LIST_ATTRIBUTE));
      state.put(RENDERER_MAP_ATTRIBUTE,
            req.getAttribute(RENDERER_MAP_ATTRIBUTE));
      return state;
   }

   /**
    * A null list leaves the state unchanged. If two renderers share an id, the map keeps the later
    * one in the earlier one's position, so the field list can be shorter than the renderer list.
    */
   public static void setStateFromList(List<WidgetRenderer> widgets,
         Map<String, Object> state) {
      if (null != widgets) {
         Map<String, WidgetRenderer> widgetMap =
            new LinkedHashMap<String, WidgetRenderer>();
         for (WidgetRenderer renderer : widgets) {
            widgetMap.put(renderer.getId(), renderer);
         }

         state.put(FIELD_LIST_ATTRIBUTE, new ArrayList<String>(widgetMap.keySet()));
         state.put(RENDERER_LIST_ATTRIBUTE, widgets);
         state.put(RENDERER_MAP_ATTRIBUTE, widgetMap);
      }
   }

   /**
    * Builds a set of widgets and stores them in the provided data map. The provided
    * <code>AttributedObject</code> will be used to set
    * the values of the widgets, according to the grouping described by the provided
    * <code>RelationData</code>s.
    * 
    * @param relation the top level <code>RelationData</code> listing fields to restore.
    * @param groupName name of the tab render list to return, null if just want the fields
    * @param instance the <code>AttributedObject</code> used to set the values of the widgets
    */
   public static void setupWidgets(RelationData relation, String groupName,
         IAttributedObject instance, boolean isNewContent, Map<String, Object> data,
         boolean isReadOnly, Request req) throws UIException {

      // Numbering starts at 0 for this form. The frame is popped once all renderers are built, so
      // only getPopulatedRenderer calls made during the build draw suffixes from it.
      List<WidgetRenderer> widgetRendererList;
      synchronized (widgetIds) {
         pushWidgetIds(0);
         try {

      // see if groups are defined
      boolean hasGroups = false;
      Map<String, String> groupItemsMap = null;
      if (null == relation.getParentRelation() && null != groupName) {
         AttributeDefinitionData[] attrDataList =
            relation.getClientAttributeDefinitions();
         for (AttributeDefinitionData attrData : attrDataList) {
            if (attrData.getGroupSplit()) {
               hasGroups = true;
               break;
            }
         }

         if (hasGroups) {
            // the first field always starts a group; if it has no group name, put it
            // into the general group
            attrDataList[0].setGroupSplit(true);
            if (attrDataList[0].getGroupName() == null) {
               attrDataList[0].setGroupName("com.garderen.ui.vcm.editor.general");
            }
         }

         groupItemsMap = new HashMap<String, String>();
         String groupNameAttr = null;
         Map<Integer, String> groupOrderMap = new HashMap<Integer, String>();
         // Each field maps to the name of the closest split at or before it. If no field splits,
         // every field maps to null.
         for (AttributeDefinitionData attrData : attrDataList) {
            if (attrData.getGroupSplit()) {
               groupNameAttr = attrData.getGroupName();
               groupOrderMap.put(attrData.getOrdering(), groupNameAttr);
            }
            groupItemsMap.put(attrData.getName(), groupNameAttr);
         }

         // Look at the 1st level children: each referencing field either starts a group
         // itself or belongs to the group preceding it in the ordering
         RelationData[] subRelationList = relation.getChildren();
         // Children are walked in the ordering of their first referencing field. This means splits
         // from earlier children are already in groupOrderMap when later, non-splitting fields
         // look up their group.
         Arrays.sort(subRelationList, new RelationDataComparator());
         for (RelationData subRelation : subRelationList) {
            attrDataList = subRelation.getClientAttributeDefinitions();
            for (AttributeDefinitionData attrData : attrDataList) {
               if (!StringUtil.isEmpty(attrData.getReferencedAttributeDefinitionName())) {
                  if (attrData.getGroupSplit()) {
                     groupNameAttr = attrData.getGroupName();
                     groupOrderMap.put(attrData.getOrdering(), groupNameAttr);
                  } else {
                     // Only groups that start strictly before this field's ordering count. For
                     // example, with groups at 1 and 5, a field at 7 gets the group at 5, a field
                     // at 5 gets the group at 1, and a field at 1 gets null.
                     groupNameAttr = getPreviousGroup(groupOrderMap, attrData.getOrdering());
                  }
                  groupItemsMap.put(attrData.getName(), groupNameAttr);
               }
            }
         }
      }

      // Defaults are applied at build time only for new content with no instance. With an
      // instance, defaults are left to setRendererFromAttribute.
      boolean setDefaultValues = (instance == null && isNewContent);

      widgetRendererList =
         buildRendererRelationList(relation, setDefaultValues, groupName, req, groupItemsMap);

      // Collections.sort is stable, so renderers with equal ordering keep build order: top-level
      // fields first, then the renderers collected from relations.
      Collections.sort(widgetRendererList, new WidgetRendererComparator());

      // Popped before values are set, because setting values creates no ids.
         } finally {
            popWidgetIds();
         }
      }

      /*
       * if the MO isn't null, then we are in edit mode, thus there must have been a current version
       * with data , so lets initialize the widget values according to the on-disk values in the
       * current version MO.
       */
      if (null != instance) {
         setRendererValuesByRelation(relation, widgetRendererList, instance, isNewContent,
               req);
      }
      if (isReadOnly) {
         for (WidgetRenderer wr : widgetRendererList) {
            wr.setReadOnly(true);
         }
      }

      setStateFromList(widgetRendererList, data);
   }

   /**
    * get previous group associated with this field, it may be in the group tab before the group
    * that this field derives from
    * 
    * @param groupOrderMap the group names by the ordering of the field starting them
    * @param fieldMatchOrder the ordering of the field
    * @return the name of the closest group starting before the field, or null if there is none
    */
   private static String getPreviousGroup(Map<Integer, String> groupOrderMap,
         int fieldMatchOrder) {
      // want to reverse sort the groups
      Integer[] keys = groupOrderMap.keySet().toArray(new Integer[0]);
      Arrays.sort(keys, Collections.reverseOrder());
      for (int key : keys) {
         if (fieldMatchOrder > key) {
            return groupOrderMap.get(key);
         }
      }
      return null;
   }

   /**
    * return the non-relator widget renderers of the top level, followed by those collected
    * from the sub relations
    */
   private static List<WidgetRenderer> buildRendererRelationList(RelationData relation,
         boolean considerDefault, String groupName, Request req, Map<String, String> groupItemsMap)
         throws UIException {

      List<WidgetRenderer> widgetRendererList = new ArrayList<WidgetRenderer>();

      List<WidgetRenderer> topLevelRendererList = getRenderersByRelation(relation,
            considerDefault, groupItemsMap, groupName, req, false);
      for (WidgetRenderer r : topLevelRendererList) {
         // Top-level relators are skipped here. The relators that matter come from the sub
         // relations, through buildRecursiveList.
         if (!r.isRelator()) {
            widgetRendererList.add(r);
         }
      }

      return buildRecursiveList(widgetRendererList, relation, considerDefault, groupName, req,
            groupItemsMap, false);
   }

   /**
    * add the nested and multi-select relator renderers of the sub relations, descending into
    * non-nested relations to add their renderers
    */
   private static List<WidgetRenderer> buildRecursiveList(List<WidgetRenderer> widgetRendererList,
         RelationData relation, boolean considerDefault, String groupName, Request req,
         Map<String, String> groupItemsMap, boolean isNNR) throws UIException {

      // Inside a non-nested relation, all of its renderers are added, and group filtering is
      // bypassed through isNNR.
      if (isNNR) {
         List<WidgetRenderer> topLevelRendererList = getRenderersByRelation(relation,
               considerDefault, groupItemsMap, groupName, req, true);
         for (WidgetRenderer r : topLevelRendererList) {
            widgetRendererList.add(r);
         }
      }

      RelationData[] subRelations = relation.getChildren();
      for (RelationData subRelation : subRelations) {
         List<WidgetRenderer> relationRendererList = getRenderersByRelation(subRelation,
               considerDefault, groupItemsMap, groupName, req, isNNR);
         for (WidgetRenderer r : relationRendererList) {
            // A nested or multi-select relator is added as a single renderer. Any other relator
            // makes the walk descend into its sub relation and add that relation's own fields.
            // ObjectSelectRenderer does not extend WidgetRenderer, hence the instanceof checks
            // before casting.
            if (r.isRelator()
                  && (r.isNested()
                        || (r instanceof ListSelectRenderer && ListSelectRenderer.class.cast(r).isMultiSelect())
                        || (r instanceof ObjectSelectRenderer && ObjectSelectRenderer.class.cast(r).isMultiSelect()))) {
               widgetRendererList.add(r);
            } else if (r.isRelator() && !r.isNested()) {
               buildRecursiveList(widgetRendererList, subRelation, considerDefault, groupName,
                     req, groupItemsMap, true);
            }
         }
      }

      return widgetRendererList;
   }

   /**
    * Resets the values of the renderers for the provided renderers. The instance is provided to do
    * the setting of the values.
    */
   private static void setRendererValuesByRelation(RelationData relation,
         List<WidgetRenderer> widgetRendererList, IAttributedObject instance,
         boolean isNewContent, Request req)
         throws UIException {

      Map<RelationData, List<WidgetRenderer>> rendererMap =
         mapWidgetsByRelation(widgetRendererList);
      Locale locale = req.getLocale();

      // first set the top level
      List<WidgetRenderer> topLevelRendererList = rendererMap.get(relation);
      if (log.isDebugEnabled()) {
         log.debug("setRendererValuesByRelation(): Looking at attribute on topRelation: "
               + (relation.getDisplayName()));
      }
      if (null != topLevelRendererList) {
         // now iterate over the any remaining widgets on the top level
         for (WidgetRenderer topLevelRenderer : topLevelRendererList) {
            setRendererFromAttribute(topLevelRenderer, instance, isNewContent, req);
         }
      }

      // Removed so the loop below handles only sub relations.
      rendererMap.remove(relation);

      // now iterage through the rest of them
      for (Map.Entry<RelationData, List<WidgetRenderer>> stuff : rendererMap.entrySet()) {

         RelationData relationData = stuff.getKey();
         if (log.isDebugEnabled()) {
            log.debug("setRendererValuesByRelation(): "
                  + "Looking at attribute on subRelation: " + (relationData.getDisplayName()));
         }
         List<WidgetRenderer> relatedLevelRendererList = stuff.getValue();

         // Only relations holding non-nested renderers get stored values. Other renderers keep
         // what they were given at build time.
         if (EditorUtil.containsNonNested(relatedLevelRendererList)) {
            // find the primary non-nested parent attributed object of the renderers
            IAttributedObject pnao = EditorUtil.getNonNestedParent(relation, instance,
                  relationData, true, locale);
            if (null == pnao) {
               if (log.isEnabledFor(Level.ERROR)) {
                  log.error("setRendererValuesByRelation(): "
                        + "Unable to find Non-Nested Parent AttributedObject: ");
               }
               // Thrown with no cause, because the lookup returned null rather than failing.
               throw UIException.create("com.garderen.ui.vcm.l10n.WidgetResource", locale,
                     "widget.setup.failure", null);
            }
            // If this is null, setRendererFromAttribute treats every value as absent, and new
            // content then falls back to defaults.
            IAttributedObject nao = EditorUtil.getNonNestedRelation(relationData, pnao, true, locale);
            for (WidgetRenderer item : relatedLevelRendererList) {
               if (log.isDebugEnabled()) {
                  log.debug("setRendererValuesByRelation(): setting renderer: "
                        + item.getName());
               }
               setRendererFromAttribute(item, nao, isNewContent, req);
            }
         }
      }
   }

   /**
    * Retrieves the populated renderers for a single <code>RelationData</code> object.
    */
   private static List<WidgetRenderer> getRenderersByRelation(RelationData relation,
         boolean considerDefault, Map<String, String> groupItemsMap, String groupName,
         Request req, boolean isNNR) throws UIException {

      AttributeDefinitionData[] attrDefDataList = relation.getClientAttributeDefinitions();
      // With no group name requested, every field is included.
      boolean inWantedGroup = (null == groupName);
      List<WidgetRenderer> widgetRendererList = new ArrayList<WidgetRenderer>();

      for (AttributeDefinitionData attrDefData : attrDefDataList) {
         // check if we are processing groups
         if (null != groupName && !isNNR) {
            // if we are but we are not currently in the requested group look
            // for the group that defines the start of requested group
            if (!inWantedGroup) {
               // The requested group begins at a split field carrying its name.
               if (attrDefData.getGroupSplit()
                     && groupName.equals(attrDefData.getGroupName())) {
                  inWantedGroup = true;
               } else {
                  // A field that does not start the group can still join it through groupItemsMap.
                  // This is how referencing fields in child relations are placed into their group.
                  if ((null == groupItemsMap)
                        || (!groupName.equals(groupItemsMap.get(attrDefData.getName())))) {
                     continue;
                  } else {
                     inWantedGroup = true;
                  }
               }
            } else {
               // ok, we are in the group, all we are looking for is when a
               // new group starts
               if (attrDefData.getGroupSplit()) {

                  // The next split ends the requested group, so fields after it are never
                  // examined.
                  break;
               }
            }
         }
         if (inWantedGroup || isNNR){
		// Now create and store the wrapping widget renderer
               WidgetRenderer widgetRenderer =
               getPopulatedRenderer(attrDefData, relation, considerDefault, req);
            if (null != widgetRenderer) {
               // Renderers carry the requested group, or null when none was requested.
               widgetRenderer.setGroupName(groupName);
               widgetRendererList.add(widgetRenderer);
            }
         }
      }
      return widgetRendererList;
   }

   /**
    * create a map of widgets for each relation object
    */
   private static Map<RelationData, List<WidgetRenderer>> mapWidgetsByRelation(
         List<WidgetRenderer> widgetRendererList) {
      Map<RelationData, List<WidgetRenderer>> rendererMap =
         new HashMap<RelationData, List<WidgetRenderer>>();

      for (WidgetRenderer w : widgetRendererList) {
         List<WidgetRenderer> relatedWidgets;
         AttributeDefinitionData data = w.getData();
         // Renderers are grouped by the relation that owns their attribute definition. This cast
         // requires that owner to be a RelationData.
         RelationData rdata = (RelationData) data.getParentData();
         if (log.isDebugEnabled()) {
            log.debug("mapWidgetsByRelation(): "
                  + "looking at renderer's relation: " + (rdata.getDisplayName()));
         }

         if (rendererMap.containsKey(rdata)) {
            relatedWidgets = rendererMap.get(rdata);
         } else {
            relatedWidgets = new ArrayList<WidgetRenderer>();
            rendererMap.put(rdata, relatedWidgets);
         }
         relatedWidgets.add(w);
      }
      return rendererMap;
   }

   /**
    * Sets up the <code>WidgetRenderer</code> with the value as obtained from the provided
    * <code>IAttributedObject</code> given the renderer's <code>AttributeDefinitionData</code>.
    */
   private static void setRendererFromAttribute(WidgetRenderer widgetRenderer,
         IAttributedObject ao, boolean isNewContent, Request req)
         throws UIException {
      try {
         Object attrValue = null;
         if (null != ao) {
            AttributeDefinitionData attrDefData = widgetRenderer.getData();
            attrValue = getAttributeValue(ao, attrDefData);
         }
         // A default replaces the value only for new content when nothing is stored. Otherwise the
         // stored value, possibly null, is set as not being a default.
         if (isNewContent && null == attrValue && widgetRenderer.isDefaultable()) {
            Object defaultValue =
               widgetRenderer.getWidget().getDefaultValue(req.getService().getRequest(),
                  widgetRenderer.getData(), req.getLocale());

            widgetRenderer.setValue(defaultValue, true);
         } else {
            widgetRenderer.setValue(attrValue, false);
         }
      } catch (ApplicationException e) {
         throw UIException.create("com.garderen.ui.vcm.l10n.WidgetResource",
               req.getLocale(), "widget.setup.failure", e);
      }
   }

   /**
    * Obtains the attribute value given by the provided
    * <code>AttributeDefinitionData</code> from the provided <code>IAttributedObject</code>.
    */
   private static Object getAttributeValue(IAttributedObject mo, AttributeDefinitionData attrDef)
         throws ApplicationException {
      if (mo != null && attrDef != null) {
         String attrName = attrDef.getName();
         AttributeData attr = mo.getAttribute(attrName);
         if (attr == null) {
            return null;
         }

         Object value = null;
         // large object attributes prefer their stream operations over the plain value
         if (attr instanceof LOBAttributeData) {
            LOBAttributeData lobAttr = (LOBAttributeData) attr;
            // For large object attributes, stream operations are preferred, and the plain value is
            // used only when there are none.
            value = lobAttr.getStreamOps();
            if (value == null) {
               value = lobAttr.getValue();
            }
         } else {
            value = attr.getValue();
         }
         return value;
      }
      return null;
   }

   /**
    * Creates widget and wraps it in a widget renderer. Does not set the value of the attribute,
    * only its default value when requested.
    */
   public static WidgetRenderer getPopulatedRenderer(AttributeDefinitionData attrDefData,
         RelationData parentRelation, boolean considerDefault, Request req)
         throws UIException {

      WidgetRenderer widgetRenderer = getRenderer(attrDefData, req);
      if (null == widgetRenderer) {
         return null;
      }

      // A relation id is set only when the editor type attribute is "Relation". Otherwise it is
      // cleared to null.
      String panelType = req.getAttribute(".vui.editor.type");
      String relId =
         ("Relation".equals(panelType)) ? req
               .getAttribute(".vui.editor.id") : null;
      widgetRenderer.setRelationId(relId);
      Locale locale = req.getLocale();

      widgetRenderer.setData(attrDefData);
      // For example, with 3 on top of the stack, "title" becomes "title_3" and the top becomes 4.
      widgetRenderer.setHTMLId(getUniqueId(attrDefData.getName()));
      widgetRenderer.setName(attrDefData.getDisplayName(locale));
      widgetRenderer.setHelpText(attrDefData.getHelpText(locale));
      widgetRenderer.setTooltip(attrDefData.getToolTip(locale));
      widgetRenderer.setRequired(attrDefData.getRequired());
      widgetRenderer.setVisible(attrDefData.getVisible());

      // initialize the widget if it is new and has a default
      if (considerDefault && widgetRenderer.isDefaultable()) {
         Object defaultValue =
            widgetRenderer.getWidget().getDefaultValue(req.getService().getRequest(),
               attrDefData, req.getLocale());
         widgetRenderer.setValue(defaultValue, true);
      }
      return widgetRenderer;
   }

   private static WidgetRenderer getRenderer(AttributeDefinitionData attrDefData, Request req)
         throws UIException {
      String widgetType = attrDefData.getWidgetName();

      if (null == widgetType) {
         // Without an explicit widget name, the preferred widget for the data type is used.
         widgetType = IRUtils.getPreferredWidgetType(attrDefData.getDataType());
      }

      if (log.isDebugEnabled()) {
         log.debug("getRenderer(): "
               + "searching for the widget on: " + widgetType + "("
               + attrDefData.getName() + ")");
      }

      WidgetMap wmap = WidgetMapFactory.getMap(widgetType);
      VUIWidget widget = wmap.createWidget(attrDefData, req);

      if (null == widget) {
         if (log.isEnabledFor(Level.ERROR)) {
            log.error("getRenderer(): Unable to find widget for "
                  + widgetType + "(" + attrDefData.getName() + ")");
         }
         // A null renderer tells callers to drop this field.
         return null;
      }
      WidgetRenderer wrapper = WidgetRendererFactory.getRenderer(widget, widgetType);

      if (null == wrapper) {
         if (log.isEnabledFor(Level.ERROR)) {
            log.error("getRenderer(): Unable to find renderer for "
                  + attrDefData.getName());
         }
         return null;
      }
      return wrapper;
   }

   /**
    * Sets up the context stack with a new set of context. This method is used to get pre-validated
    * IDs.
    * 
    * @param id The start range of the ids.
    */
   public static void pushWidgetIds(int id) {
      LayoutManager.widgetIds.push(id);
   }

   public static void popWidgetIds() {
      LayoutManager.widgetIds.pop();
   }

   private static String getUniqueId(String name) {
      synchronized (LayoutManager.widgetIds) {
         if (LayoutManager.widgetIds.empty()) {
            return name;
         }

         // Pop and push together advance the suffix on top of the current frame.
         int value = (LayoutManager.widgetIds.pop()).intValue();
         LayoutManager.widgetIds.push(value + 1);
         StringBuffer id = new StringBuffer(name);
         id.append('_').append(value);
         return id.toString();
      }
   }

   private static class RelationDataComparator
         implements Comparator<RelationData>, Serializable {

      private static final long serialVersionUID = -8177368178720589139L;

      /**
       * A relation sorts by the ordering of its first attribute naming a referenced definition. A
       * relation without one sorts as ordering 0.
       */
      public int compare(RelationData o1, RelationData o2) {
         RelationData relation1 = o1;
         RelationData relation2 = o2;
         int order1 = 0;
         int order2 = 0;
         AttributeDefinitionData[] attrDefDataList1 = relation1.getClientAttributeDefinitions();
         for (AttributeDefinitionData attrDefData1 : attrDefDataList1) {
            if (!StringUtil.isEmpty(attrDefData1.getReferencedAttributeDefinitionName())) {
               order1 = attrDefData1.getOrdering();
               break;
            }
         }
         AttributeDefinitionData[] attrDefDataList2 = relation2.getClientAttributeDefinitions();
         for (AttributeDefinitionData attrDefData2 : attrDefDataList2) {
            if (!StringUtil.isEmpty(attrDefData2.getReferencedAttributeDefinitionName())) {
               order2 = attrDefData2.getOrdering();
               break;
            }
         }
         // Compared without subtraction, so extreme orderings cannot overflow.
         return (order1 < order2) ? -1 : ((order1 == order2) ? 0 : 1);
      }
   }

   private static class WidgetRendererComparator
         implements Comparator<WidgetRenderer>, Serializable {

      private static final long serialVersionUID = -3546859219812563271L;

      public int compare(WidgetRenderer o1, WidgetRenderer o2) {
         WidgetRenderer widget1 = o1;
         WidgetRenderer widget2 = o2;
         int order1 = 0;
         int order2 = 0;
         // A renderer without definition data sorts as ordering 0.
         AttributeDefinitionData attrDefData1 = widget1.getData();
         if (null != attrDefData1) {
            order1 = attrDefData1.getOrdering();
         }
         AttributeDefinitionData attrDefData2 = widget2.getData();
         if (null != attrDefData2) {
            order2 = attrDefData2.getOrdering();
         }
         return (order1 < order2) ? -1 : ((order1 == order2) ? 0 : 1);
      }
   }

}
