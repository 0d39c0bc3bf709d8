package com.garderen.ui.vcm.widget.transformer;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ui.api.util.AttributeUtil;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.IdUtil;
import com.garderen.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Transformer for the editable content type relation widgets. Transformer is responsible for extracting the form data from the
 * Request and populating the relation objects based on data coming from the request.
 */
public class RelatorTransformer extends AbstractTransformer {

  /**
   * Request attribute suffix holding a row's parent relation identity. getRelationKeys matches it
   * against the parent id.
   */
  public static final String PARENT_RELATION = "parent.relation";

  /**
   * A relation key whose own request value equals this text, ignoring case, is dropped.
   */
  public static final String REMOVE_KEYWORD = "remove";

  /**
   * The order value is applied only when both this suffix and the order column suffix are present
   * and non-empty.
   */
  public static final String ORDER_VALUE_KEYWORD = ".order.value";

  public static final String ORDER_COLUMN_KEYWORD = ".order.column";

  /**
   * Widget data key; when absent, the relation is treated as nested.
   */
  public static final String WIDGET_ATTRIBUTE_NESTED = "nested";

  /**
   * Transformer for the relations. The following method is provided to parse and perform necessary transformations to populate
   * VCE relation objects based on User Centric UI form.
   * 
   */
  public Object transform(final String formValue,
                          final AttributeDefinitionData attributeDef,
                          final Request request,
                          final ManagedObject mo,
                          final IAttributedObject currentRelation) throws UIException {
    // Only the presence of this attribute matters. In this mode existing relations are keyed by
    // name and position, never by identity.
    try {
      boolean ucMode = (request.getAttribute("ucTransformer") != null);

      // The managed object's type must be a ContentType, or this cast fails.
      ContentType contentType = (ContentType) mo.getObjectType();

      // Get the relation objects and retrieve the relation data
      RelationData rdata = (RelationData) attributeDef.getParentData();

      // If it is not nested the just update it and return
      boolean isNested = isRelationNested(attributeDef);
      // The form value serves as the parent relation id here. Null is returned because results are
      // written straight into currentRelation.
      if (!isNested) {
        updateNonNestedRelation(request, contentType, mo, currentRelation, rdata, formValue);
        return null;
      }

      // Relations the request never mentions stay in this map and are written back unchanged.
      Map<String, AttributedObject> relationMap = getRelationMap(currentRelation, rdata, formValue, ucMode);

      // Iterate through the Request parameters for in order to perform the necessary transformations
      Map<String, String> attrMap = request.getAttributes();
      List<String> relationsKeys = getRelationKeys(request, contentType, rdata, formValue);

      for (String relationKey : relationsKeys) {
        // Per-attribute request keys are this value plus "." plus the attribute name.
        String relationFQKey = "." + AttributeUtil.getRelationPath(rdata, relationKey);

        // Branch 1 - User wants the new relation objects to be created
        if (IdUtil.isNewEditorId(relationKey)) {

          // This is marked for deletion, drop it and skip to the next key
          if (attrMap.containsKey(relationFQKey) && attrMap.get(relationFQKey).equalsIgnoreCase(REMOVE_KEYWORD)) {
            // Removing a key that is not in the map has no effect.
            relationMap.remove(relationKey);
            continue;
          }

          // Get the relation data to extract the definition data
          AttributeDefinitionData[] attrDefs = rdata.getClientAttributeDefinitions();

          ContentTypeRef contentTypeRef = new ContentTypeRef(contentType);
          ContentRelationInstance newRelation = new ContentRelationInstance(contentTypeRef);

          // For all attributes, process to find the ones specified in the request
          for (AttributeDefinitionData attrDef : attrDefs) {
            String attrName = attrDef.getName();
            String attrRequestKey = relationFQKey + "." + attrName;
            if (attrMap.containsKey(attrRequestKey)) {
              String attrValue = attrMap.get(attrRequestKey);

              // Only data type value 1 keeps an empty string. Any other type turns it into null.
              if ("".equals(attrValue) && (attrDef.getDataTypeValue() != 1)) {
                // Non text field and user deleted, remove from DB
                attrValue = null;
              }
              // See if there's a custom transformation required
              Transformer trans = WidgetTransformerFactory
                  .getTransformer(attrDef.getWidgetName(), contentType.getName(), attrName);
              // The new relation is passed as currentRelation so that nested relators attach to it
              // rather than to the parent.
              Object transformedValue = trans.transform(attrValue, attrDef, request, mo, newRelation);
              if (log.isDebugEnabled()) {
                log.debug("Transformed value: " + transformedValue);
              }
              newRelation.setAttribute(attrDef, transformedValue);
            } else if (!attrMap.containsKey(attrRequestKey) && !attrDef.getAutoGen()
                                                              && (null == attrDef.followReferencedAttributeDefinition())) {
              newRelation.setAttribute(attrDef, null);
            }
            // If attribute is pointing to a foreign key attribute, we need to create the
            // data object required that will make sure the FK is set.
            createFKReference(attrDef, newRelation, contentType);
          }
          setOrderingValue(newRelation, attrMap, relationFQKey);
          // The row's key becomes the parent identity for its sub-relations.
          iterateSubRelations(rdata, contentType, relationKey, request, mo, newRelation);
          // This replaces any existing entry under the same key.
          relationMap.put(relationKey, newRelation);
        } else {
          // Branch 2 - User wants the existing relation objects to be updated or marked for deletion
          // This is marked for deletion, drop it and skip to the next key
          if (attrMap.containsKey(relationFQKey) && attrMap.get(relationFQKey).equalsIgnoreCase(REMOVE_KEYWORD)) {
            relationMap.remove(relationKey);
            continue;
          }

          // Get the relation data to extract the definition data
          AttributeDefinitionData[] attrDefs = rdata.getClientAttributeDefinitions();
          // Keys with no matching existing relation are skipped without error.
          AttributedObject existingRelation = relationMap.get(relationKey);

          if (null != existingRelation) {

            // For all attributes, process to find the ones specified in the request
            for (AttributeDefinitionData attrDef : attrDefs) {
              String attrRequestKey = relationFQKey + "." + attrDef.getName();

              // Key attributes of an existing relation are never overwritten from the request.
              if (attrMap.containsKey(attrRequestKey) && !attrDef.getKey()) {
                String attrName = attrDef.getName();
                String attrValue = attrMap.get(attrRequestKey);

                if ("".equals(attrValue) && (attrDef.getDataTypeValue() != 1)) {
                  // Non text field and user deleted, remove from DB
                  attrValue = null;
                }
                // See if there's a custom transformation required
                Transformer trans = WidgetTransformerFactory.getTransformer(attrDef.getWidgetName(), contentType
                        .getName(), attrName);
                Object transformedValue = trans.transform(attrValue, attrDef, request, mo, existingRelation);
                if (log.isDebugEnabled()) {
                  log.debug("Transformed value: " + transformedValue);
                }
                existingRelation.setAttribute(attrDef, transformedValue);
              }
            }
            // Unlike new rows, existing rows do not clear absent attributes and get no FK
            // references added.
            setOrderingValue(existingRelation, attrMap, relationFQKey);
            iterateSubRelations(rdata, contentType, relationKey, request, mo, existingRelation);
          }
        }
      }
      AttributedObject[] dummy = new AttributedObject[0];
      // HashMap iteration fixes the order, not the request or original order. Any ordering has to
      // come from the order column.
      AttributedObject[] finalRelations = (AttributedObject[]) relationMap.values().toArray(dummy);
      // This writes back the whole set, so relations removed from the map are removed from the
      // object.
      setRelations(currentRelation, rdata, finalRelations);
      return null;
    } catch (final ApplicationException ae) {
      throw UIException.create("com.garderen.ui.api.l10n.VCMResource", request.getLocale(), "data.transform.failure", formValue, ae); //$NON-NLS-1$
    } catch (final ValidationException ve) {
      throw UIException.create("com.garderen.ui.api.l10n.VCMResource", request.getLocale(), "data.transform.failure", formValue, ve); //$NON-NLS-1$
    }
  }

  /**
   * A non-nested relation holds a single row. The first existing one is reused, and any further
   * rows are replaced by the one-element array written back at the end.
   */
  private void updateNonNestedRelation(Request request,
                                       ContentType contentType,
                                       ManagedObject mo,
                                       IAttributedObject currentRelation,
                                       RelationData relationData,
                                       String parentRelationId) throws ApplicationException, ValidationException, UIException {

    // Get either the current relation object or a newly created one
    AttributedObject[] relations = getRelations(currentRelation, relationData);
    AttributedObject currentNonNestedRelation;
    boolean isNewRelation;
    if (relations != null && relations.length > 0) {
      currentNonNestedRelation = relations[0];
      isNewRelation = false;
    } else {
      // non-nested relation objects only have one relation object attached to them
      ContentTypeRef contentTypeRef = new ContentTypeRef(contentType);
      currentNonNestedRelation = (AttributedObject) new ContentRelationInstance(contentTypeRef);
      isNewRelation = true;
    }

    // For all attributes, process to find the ones specified in the request
    AttributeDefinitionData[] attrDefs = relationData.getClientAttributeDefinitions();
    String relationFQKey = "." + AttributeUtil.getRelationPath(relationData, parentRelationId);
    Map<String, String> attrMap = request.getAttributes();
    for (AttributeDefinitionData attrDef : attrDefs) {
      String attrName = attrDef.getName();
      String attrRequestKey = relationFQKey + "." + attrName;
      if (attrMap.containsKey(attrRequestKey)) {
        // set value
        String attrValue = attrMap.get(attrRequestKey);

        // See if there's a custom transformation required
        Transformer trans = WidgetTransformerFactory.getTransformer(attrDef.getWidgetName(), contentType.getName(), attrName);
        Object transformedValue = trans.transform(attrValue, attrDef, request, mo, currentNonNestedRelation);
        if (log.isDebugEnabled()) {
          log.debug("Transformed value: " + transformedValue);
        }
        currentNonNestedRelation.setAttribute(attrDef, transformedValue);
      } else if (!attrMap.containsKey(attrRequestKey) && !attrDef.getAutoGen()
                                                        && (null == attrDef.followReferencedAttributeDefinition())) {
        currentNonNestedRelation.setAttribute(attrDef, null);
      }
      // If attribute is pointing to a foreign key attribute, we need to create the
      // data object required that will make sure the FK is set.
      if (isNewRelation) {
        createFKReference(attrDef, currentNonNestedRelation, contentType);
      }
    }
    // A null parent key is passed, so sub-relation key lookup is not filtered by parent.
    iterateSubRelations(relationData, contentType, null, request, mo, currentNonNestedRelation);

    // Set data back to client object
    AttributedObject[] finalRelations = new AttributedObject[] {
      (AttributedObject) currentNonNestedRelation
    };
    setRelations(currentRelation, relationData, finalRelations);
  }

  /**
   * Returns the first attribute that references another definition, or null if there is none.
   */
  private AttributeDefinitionData getRelatorKeyAttribute(RelationData relation) {
    AttributeDefinitionData[] attrs = relation.getClientAttributeDefinitions();
    for (AttributeDefinitionData attrDefinitionData : attrs) {
      if (null != attrDefinitionData.followReferencedAttributeDefinition()) {
        return attrDefinitionData;
      }
    }
    return null;
  }

  /**
   * Collects row keys from request attribute names that contain the relation path followed by ".".
   * The key is the segment after that path, up to the next dot.
   */
  private List<String> getRelationKeys(Request request, ContentType contentType, RelationData relationData, String parentRelationIdentity)
                                                                                                                                            throws ApplicationException,
                                                                                                                                            UIException {
    List<String> relationKeys = new ArrayList<String>();
    String relationReqParam = AttributeUtil.getRelationPath(relationData, null) + ".";
    Map<String, String> attrMap = request.getAttributes();
    Set<String> attrKeys = attrMap.keySet();
    for (String attrKey : attrKeys) {
      // This matches anywhere in the name, not only at the start.
      if (attrKey.indexOf(relationReqParam) >= 0) {
        String[] relationKeyArr = attrKey.substring(attrKey.indexOf(relationReqParam) + relationReqParam.length(), attrKey
                .length()).split("\\.");

        // Splitting on a literal dot means a key can never contain a dot.
        String relationKey = relationKeyArr[0];
        // Only keep keys that are 40-character ids, new editor ids or generated relation ids
        if (relationKey.indexOf("relationIdentity") == -1
            && (StringUtil.isEmpty(relationKey) || ((relationKey.length() != 40)
                                                    && !IdUtil.isNewEditorId(relationKey) && ((relationKey.indexOf("-VUI_REL_ID-") <= 0) || (relationKey
                .indexOf("-VUI_REL_INDEX-") <= 0))))) {
          // Names are skipped unless they contain "relationIdentity". Otherwise the key must be
          // non-empty and be 40 characters long, a new editor id, or contain both markers after
          // position 0.
          continue;
        }
        // The parent relation attribute is looked up with a leading dot.
        String parentRelationAttrValue = (String) attrMap.get("." + relationReqParam + relationKey + "." + PARENT_RELATION);
        // With a null parent identity, every key is accepted. Duplicates keep their first
        // position.
        if (!StringUtil.isEmpty(relationKey) && !relationKeys.contains(relationKey)
            && (null == parentRelationIdentity || parentRelationIdentity.equals(parentRelationAttrValue))) {
          relationKeys.add(relationKey);
        }
      }
    }
    return relationKeys;
  }

  /**
   * Builds a map of existing relations for matching against request keys. An example key is
   * "clone-VUI_REL_ID-links-VUI_REL_INDEX-2" for the third relation named "links". The non-empty
   * prefix puts both markers after position 0, which getRelationKeys requires.
   */
  private Map<String, AttributedObject> getRelationMap(IAttributedObject currentRelation,
                                                       RelationData relationData,
                                                       String parentRelationIdentity,
                                                       boolean ucMode) throws ApplicationException {
    Map<String, AttributedObject> relationMap = new HashMap<String, AttributedObject>();
    AttributedObject[] relations = getRelations(currentRelation, relationData);

    if (null != relations) {
      for (int i = 0; i < relations.length; i++) {
        AttributedObject ao = relations[i];
        String relationIdentity = ao.getRelationIdentity();
        String relationName = relationData.getName();
        // Without a usable relation identity, key the relation by its name and position instead
        if (ucMode || StringUtil.isEmpty(relationIdentity)) {
          if (currentRelation instanceof ContentInstance) {
            relationMap.put("clone-VUI_REL_ID-" + relationName + "-VUI_REL_INDEX-" + i, ao);
          } else {
            relationMap.put(parentRelationIdentity + "-VUI_REL_ID-" + relationName + "-VUI_REL_INDEX-" + i, ao);
          }
        } else {
          relationMap.put(ao.getRelationIdentity(), ao);
        }
      }
    }
    return relationMap;
  }

  /**
   * A numerical sort column is parsed as an Integer. A non-numeric value throws
   * NumberFormatException, which transform does not catch.
   */
  private void setOrderingValue(AttributedObject relation, Map<String, String> attrMap, String relationFQKey)
                                                                                                             throws ApplicationException {
    // If ordering is present then set that
    if (attrMap.containsKey(relationFQKey + ORDER_VALUE_KEYWORD) && attrMap.containsKey(relationFQKey + ORDER_COLUMN_KEYWORD)) {
      String orderValue = attrMap.get(relationFQKey + ORDER_VALUE_KEYWORD);
      String orderColumn = attrMap.get(relationFQKey + ORDER_COLUMN_KEYWORD);
      if (!StringUtil.isEmpty(orderValue) && !StringUtil.isEmpty(orderColumn)) {
        // If the relation lacks the column attribute, the value is set as a string.
        AttributeData attrDataSortCol = relation.getAttribute(orderColumn);
        if (null != attrDataSortCol && attrDataSortCol.getDataType().isNumerical()) {
          relation.setAttributeValue(orderColumn, new Integer(orderValue));
        } else {
          relation.setAttributeValue(orderColumn, orderValue);
        }
      }
    }

  }

  /**
   * Adds a reference attribute only when none exists yet. It links to the referenced attribute's
   * current data, which may be null.
   */
  private void createFKReference(AttributeDefinitionData attrDef, AttributedObject currenRelation, ContentType contentType)
                                                                                                                            throws ApplicationException,
                                                                                                                            ValidationException {
    AttributeDefinitionData relAttrDef = attrDef.followReferencedAttributeDefinition();
    // If attribute is pointing to a foreign key attribute, we need to create the
    // data object required that will make sure the FK is set.
    if (null != relAttrDef) {
      AttributeData localAttr = currenRelation.getAttribute(attrDef.getName());
      AttributeData attr = currenRelation.getAttribute(relAttrDef.getName());
      // the reference is not set so create one
      if (null == localAttr) {
        ContentTypeRef contentTypeRef = new ContentTypeRef(contentType);
        AttributeData refattr = new AttributeData(attrDef, null, contentTypeRef);
        refattr.setReferencedAttributeData(attr);
        currenRelation.setAttribute(refattr);
      }
    }
  }

  /**
   * For each child relation that has a referencing attribute, runs that attribute's transformer
   * with the parent key as form value. The return value is ignored, because the transformer
   * updates existingRelation itself.
   */
  private void iterateSubRelations(RelationData rdata,
                                   ContentType contentType,
                                   String parentRelationKey,
                                   Request request,
                                   ManagedObject mo,
                                   AttributedObject existingRelation) throws ApplicationException, UIException {
    RelationData[] subRelations = rdata.getChildren();
    if (null != subRelations) {
      for (RelationData subRelationItem : subRelations) {
        String ctName = contentType.getName();
        AttributeDefinitionData relatorKeyAttr = getRelatorKeyAttribute(subRelationItem);
        if (relatorKeyAttr != null) {
          Transformer trans = WidgetTransformerFactory.getTransformer(relatorKeyAttr.getWidgetName(), ctName, relatorKeyAttr
                  .getName());
          trans.transform(parentRelationKey, relatorKeyAttr, request, mo, existingRelation);
        }
      }
    }
  }

  /**
   * Any value other than "true", compared ignoring case, means not nested.
   */
  private boolean isRelationNested(AttributeDefinitionData attrDef) {
    Map widgetMap = attrDef.getWidgetDataMap();
    if (widgetMap != null && widgetMap.get(WIDGET_ATTRIBUTE_NESTED) != null)
      return Boolean.valueOf(widgetMap.get(WIDGET_ATTRIBUTE_NESTED).toString()).booleanValue();
    else
      return true;
  }

  /**
   * Anything that is not a ContentInstance is cast to ContentRelationInstance, so other types
   * throw ClassCastException. setRelations instead skips them.
   */
  private AttributedObject[] getRelations(IAttributedObject currentRelation, RelationData relationData)
                                                                                                      throws ApplicationException {
    if (currentRelation instanceof ContentInstance) {
      return ((ContentInstance) currentRelation).getRelations(relationData.getName());
    } else {
      return ((ContentRelationInstance) currentRelation).getRelations(relationData.getName());
    }
  }

  private void setRelations(IAttributedObject currentRelation, RelationData relationData, AttributedObject[] finalRelations)
                                                                                                                             throws ApplicationException {
    if (currentRelation instanceof ContentInstance) {
      ((ContentInstance) currentRelation).setRelations(relationData.getName(), finalRelations);
    } else if (currentRelation instanceof ContentRelationInstance) {
      ((ContentRelationInstance) currentRelation).setRelations(relationData.getName(), finalRelations);
    }
  }
}
