package com.garderen.ui.api.util;

import com.garderen.as.client.common.AppObjIdComparator;
import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.util.CollectionsUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * AttributeUtil: utility to do and handle attribute concerns
 */
public class AttributeUtil {
  protected final ContextLogger log = ContextLogger.getLogger(getClass());

  private static final String ATTR_TAG = "user_";

  /**
   * DEFAULT_NAME_PATH_DELIM:
   * 
   * This constant is tthe default values to delimit name path elements
   */
  public static final String DEFAULT_NAME_PATH_DELIM = ".";

  public static final String PARENT_RELATION_ATTRIBUTE = "parent.relation";

  public static final String TOP_LEVEL_PARENT_RELATION = "top";

  public static final String FULLY_QUALIFIED_PATH_ID_ATTRIBUTE = "FQDataId";

  /**
   * getUserAttrDefs: method which recursive down the relation tree from a starting point and collect the attribute definitions and pass them back as an
   * array.
   * 
   * @param breadCrumbPath -
   *          the objects on the path leading to the relation
   * @param relation -
   *          the relation you want to start from
   * @return FullyQualifiedAttributeDefinitionData[]
   */
  public static FullyQualifiedAttributeDefinitionData[] getUserAttributeDefinitions(ApplicationObjectData[] breadCrumbPath,
                                                                                    RelationData relation) throws ApplicationException,
                                                                                                          ValidationException {
    AttributeDefinitionData[] attrDefs = relation.getClientAttributeDefinitions();
    ArrayList<FullyQualifiedAttributeDefinitionData> attrDefList = new ArrayList<FullyQualifiedAttributeDefinitionData>(attrDefs.length);

    // sort, put the attributes in order
    CollectionsUtil.uncheckedSort(attrDefs, new AppObjIdComparator());

    // Each attribute gets its own breadcrumb array: the given path, then this relation, then the
    // attribute itself.
    for (int i = 0; i < attrDefs.length; i++) {
      ArrayList<ApplicationObjectData> breadCrumbList = new ArrayList<ApplicationObjectData>(Arrays.asList(breadCrumbPath));
      breadCrumbList.add(relation);
      breadCrumbList.add(attrDefs[i]);

      // store fully-qualifed object
      FullyQualifiedAttributeDefinitionData attrDef = new FullyQualifiedAttributeDefinitionData(breadCrumbList
          .toArray(new ApplicationObjectData[breadCrumbList.size()]), attrDefs[i]);
      attrDefList.add(attrDef);
    }
    // for each of the children get the attribute definuitions, we enter a
    // recursive call here
    RelationData[] childRelations = relation.getChildren();

    // sort the children, put them in order, so the sub-relations are in order
    CollectionsUtil.uncheckedSort(childRelations, new AppObjIdComparator());
    // Children are visited in id order, each after all of this relation's own attributes. The
    // result is depth-first: a relation's attributes, then each child subtree in turn.
    for (int i = 0; i < childRelations.length; i++) {

      // A child's path ends with this relation, and the recursion appends the child itself. The
      // list is rebuilt for each child so that siblings never share breadcrumbs.
      ArrayList<ApplicationObjectData> breadCrumbList = new ArrayList<ApplicationObjectData>(Arrays.asList(breadCrumbPath));
      breadCrumbList.add(relation);

      FullyQualifiedAttributeDefinitionData[] childRelationAttrDefs = getUserAttributeDefinitions(breadCrumbList
          .toArray(new ApplicationObjectData[breadCrumbList.size()]), childRelations[i]);

      attrDefList.addAll(Arrays.asList(childRelationAttrDefs));

    } // end for
    return attrDefList.toArray(new FullyQualifiedAttributeDefinitionData[attrDefList.size()]);
  }

  /**
   * Get a fully qualified identifier for the relation/attribute pair. This identifier is uniquely identifies an object object's attribute in the model
   * hierarchy using this format: <otName>.<relationName>. .[<pathIdentifier>.]<attrName>
   * 
   * @param attrDef - the attribute definition
   * @param relation - the relation that has the attribute definition
   * @return FQID
   */
  public static String getFQId(AttributeDefinitionData attrDef, 
                          RelationData relation) {
    return getFQId(attrDef, relation, null);
  }

  /**
   * Get a fully qualified identifier for the relation/attribute pair. This identifier is uniquely identifies an object object's attribute in the model
   * hierarchy using this format: <otName>.<relationName>. .[<pathIdentifier>.]<attrName>
   * 
   * @param attrDef - the attribute definition
   * @param relation - the relation that has the attribute definition
   * @param relationId - optional relation id to be added to FQName in order to have it be unique.
   * @return FQID
   */
  public static String getFQId(AttributeDefinitionData attrDef, 
                               RelationData relation, 
                               String relationId) {

    // If relationId is null it is left out. For example, type "article" with nested relations a
    // and b and attribute "title" gives "article.a.b.title".
    return getRelationPath(relation, relationId, false) + DEFAULT_NAME_PATH_DELIM + attrDef.getName();
  }

  /**
   * Get all fully qualified identifiers for the relation. This identifier is uniquely identifies an object object's attribute in the model hierarchy
   * using DEFAULT_NAME_PATH_DELIM as delimiter
   * 
   * @param relation
   * @param relationId - optional relation's id 
   * @return FQIdList
   */
  public static ArrayList<String> getFQIdList(RelationData relation, String relationId) {

    String relationPath = getRelationPath(relation,relationId);
    ArrayList<String> fqRelationList = new ArrayList<String>();

    AttributeDefinitionData[] attDefs = relation.getClientAttributeDefinitions();
    // One id per client attribute definition, in the order the relation returns them and without
    // sorting. No definitions gives an empty list.
    for (AttributeDefinitionData item: attDefs) {
      StringBuffer nameBuf = new StringBuffer();
      nameBuf.append(relationPath);
      nameBuf.append(DEFAULT_NAME_PATH_DELIM);
      nameBuf.append(item.getName());
      fqRelationList.add(nameBuf.toString());
    }

    return  fqRelationList;
  }
  
  /**
   * Get a fully qualified identifier for the pseudo attribute, Parent.Relation. This attribute indicates what relationship there is to the parent
   * relation
   * 
   * @param relation
   * @param relationId - String
   * @return FQParentRelationId
   */
  public static String getFQParentRelationId(RelationData relation, String relationId) {
    // For a top relation the path is just the object type name, so the id is
    // "<otName>.parent.relation".
    return getRelationPath(relation,relationId, relation.isTopRelation()) + DEFAULT_NAME_PATH_DELIM
        + PARENT_RELATION_ATTRIBUTE;
  }

  /**
   * Gets the current object type full path for a given relation to the formatted string.
   * 
   * @param  relation - the relation object
   * @param relationId - the relationId
   * @return String - path
   */
  public static String getRelationPath(RelationData relation, String relationId) {
    return getRelationPath(relation, relationId, false);
  }

  /**
   * Gets the current object type full path for a given relation to the formatted string.
   * 
   * @param  rel - the relation object
   * @param  relationId - the relationId
   * @param skipRelation - flag indicating whether or not to leave out the top-most relation name of the path
   * @return String path
   */
  public static String getRelationPath(RelationData rel, String relationId, boolean skipRelation) {
    ObjectTypeData otData = (ObjectTypeData) rel.getParentData();
    // A top relation yields only the object type name. Both relationId and skipRelation are
    // ignored.
    if (rel.isTopRelation()) {
      return otData.getName();
    }

    final StringBuffer nameBuf = new StringBuffer();
    nameBuf.append(otData.getName());

    ArrayList<String> relList = new ArrayList<String>();
    
    // The walk starts at rel and moves outward. It stops before the top relation, or when a parent
    // name is missing or does not resolve. The top relation never appears in the path.
    while (null != rel && !rel.isTopRelation()) {
      relList.add(rel.getName());
      String pName = rel.getParentRelation();
      rel = ((null != pName) ? otData.getRelation(pName) : null);
    }
    
    // relList holds the starting relation first, so reversing puts the outermost name first. With
    // skipRelation, index 0 (the starting relation itself) is dropped. For example, [b, a] gives
    // "article.a.b", or "article.a" when skipping.
    for (int i = relList.size() - 1; i >= ((skipRelation) ? 1 : 0); i--) {
      nameBuf.append(DEFAULT_NAME_PATH_DELIM);
      nameBuf.append(relList.get(i));
    }
    if (null != relationId) {
      nameBuf.append(DEFAULT_NAME_PATH_DELIM);
      nameBuf.append(relationId);

    }
    return nameBuf.toString();
  }

  /**
   * Provide a 'tagged attribute' for a give attribute name 
   * 
   * @param attribute
   * @return String taggedAttribute
   */
  public static String tagAttribute(String attribute) {
    return ATTR_TAG + attribute;
  }

  /**
   * Remove the tag from an attribute name 
   * @param attribute
   * @return String untaggedAttribute
   */
  public static String untagAttribute(String attribute) {

    // The tag is removed only when it is a prefix. "user_name" becomes "name", while "my_user_x"
    // is returned unchanged.
    if (attribute.indexOf(ATTR_TAG) != 0)
      return attribute;

    return attribute.substring(ATTR_TAG.length());
  }

}
