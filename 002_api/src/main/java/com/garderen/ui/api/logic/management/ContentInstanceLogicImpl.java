package com.garderen.ui.api.logic.management;

import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.StaticFileWhereClause;
import com.garderen.as.client.common.builder.BuilderFactory;
import com.garderen.as.client.common.builder.ContentInstanceBuilder;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.IRelatedAttribute;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.util.ContentUtil;
import com.garderen.as.ui.common.util.managedobject.ContentUtils;
import com.garderen.ext.link.transformer.ITransformer;
import com.garderen.ext.link.transformer.TransformerFactory;
import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.QueryData.ExecuteOptions;
import com.garderen.ui.api.QueryData.LoadType;
import com.garderen.ui.api.logic.ContentInstanceLogic;
import com.garderen.ui.api.logic.ContentTypeLogic;
import com.garderen.ui.api.logic.ManagedObjectLogic;
import com.garderen.ui.api.util.AttributeUtil;
import com.garderen.ui.api.util.DataTypeUtil;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.logic.Filter.FilterFlag;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.ResourceUtil;
import com.garderen.ui.util.StringUtil;
import com.garderen.util.GUID;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;
import com.garderen.wcm.widgets.translator.ILocalizableTranslator;
import com.garderen.wcm.widgets.translator.ITranslator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * The <code>ContentInstanceLogicImpl</code> class is the default implementation of the
 * <code>ContentInstanceLogic</code> interface.
 *
 */
public class ContentInstanceLogicImpl extends ContentItemLogicImpl implements
    ContentInstanceLogic {
  /**
   * {@inheritDoc}
   */
  @SuppressWarnings("unchecked")
  public ContentInstance get(String id) throws UIException {
    return (ContentInstance) get(id, true);
  }

  /**
   * {@inheritDoc}
   */
  public ContentInstance get(String id, boolean fullRelation) throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Finding content instance: " + id);
    }

    ManagedObjectLogic logic = (ManagedObjectLogic) LogicFactory.getLogic(
        ManagedObjectLogic.class, getRequest());

    ManagedObject managedObject = logic.findByContentManagementId(id, fullRelation);

    if (null == managedObject) {
      return null;
    }

    // An object of another type is logged and treated like a missing one.
    if (ContentInstance.class.isInstance(managedObject)) {
      return ContentInstance.class.cast(managedObject);
    }

    if (log.isErrorEnabled()) {
      log.error("Found wrong object for id: " + id);
      log.error("--- Found: " + managedObject.getClass().getName());
      log.error("--- Wanted: " + ContentInstance.class.getName());
    }

    return null;
  }

  /**
   * {@inheritDoc}
   */
  @SuppressWarnings("unchecked")
  public List<Map<String, Object>> list(String contentTypeId, QueryData queryData,
      PagingData pagingData) throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Finding content instances for type: " + contentTypeId);
    }

    try {
      // Resolve the content type reference from the identifier
      ContentTypeRef contentTypeRef =
        (ContentTypeRef) new ManagedObjectVCMRef(contentTypeId).asManagedObjectRef();

      // Add where clause
      ContentInstanceWhereClause clause = new ContentInstanceWhereClause();

      // Preference terms are added only in translation mode, before the caller's filter terms.
      if (queryData.translationMode) {
        addPreferenceTerms(clause);
      }
      addFilterTerms(clause, queryData);
      addExcludeFamilyIdTerm(clause, queryData.excludeFamilyId);
      addIncludeLocaleIdsTerms(clause, queryData.includeLocaleIds);

      ContentInstanceDBQuery dbQuery = new ContentInstanceDBQuery(contentTypeRef);
      addSortTerms(dbQuery, queryData);
      dbQuery.setWhereClause(clause);

      ExecuteOptions executeOptions = new ExecuteOptions();
      executeOptions.publishStatusFidelity = queryData.publishStatusFidelity;
      executeOptions.translationMode = queryData.translationMode;

      // Load the data
      List result = queryData.loadType.execute(dbQuery, executeOptions);
      // Paging is applied to the query result before filtering, and filter receives the same
      // pagingData.
      result = pagingData.paginateQueryResults(result);
      return filter("ContentInstance", result, FilterFlag.NONE, pagingData);
    } catch (ASException e) {
      throw uiException("managed.object.find.failure", contentTypeId, e);
    } catch (RemoteException e) {
      throw uiException("managed.object.find.failure", contentTypeId, e);
    }
  }

  /**
   * {@inheritDoc}
   */
  public Map<String, Object> load(String id, LoadType loadType) throws UIException {
    return load(id, loadType, true);
  }

  /**
   * {@inheritDoc}
   */
  @SuppressWarnings("unchecked")
  public Map<String, Object> load(String id, LoadType loadType, boolean includeChannels)
      throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Loading content instance: " + id + " include channels: " + includeChannels);
    }

    // Try to pick up the item map from the request cache
    Map<String, Object> item = getCachedMap(id, null);
    if (null != item) {
      if (log.isDebugEnabled()) {
        log.debug("Using cached content instance map: " + id);
      }
      return item;
    }

    try {
      ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(id);
      ObjectTypeRef otRef = vcmRef.getObjectTypeRef();
      ContentTypeRef ctRef = new ContentTypeRef(otRef.getId());
      ContentInstanceWhereClause whereClause = new ContentInstanceWhereClause();
      whereClause.checkContentManagementId(ObjectQueryOp.EQUAL, vcmRef);

      ContentInstanceDBQuery dbQuery = new ContentInstanceDBQuery(ctRef);
      dbQuery.addWhereClause(whereClause);

      ExecuteOptions executeOptions = new ExecuteOptions();
      executeOptions.includeProjectData = true;

      // Load the data
      List<Map<String, Object>> list = loadType.execute(dbQuery, executeOptions);
      // Only the first query row is used.
      item = list.size() > 0
        ? list.get(0) : null;
      if (null == item) {
        if (log.isErrorEnabled()) {
          log.error("Unable to load content instance: " + id);
        }
        return null;
      }

      // Drop channel associations unless they were requested
      if (!includeChannels) {
        // Channels are removed before filtering and caching, so the cached map is the one without
        // them.
        item.remove("channelAssociations");
      }

      // Apply restrictions
      item = filter("ContentInstance", item, FilterFlag.DISALLOW_EXCLUDE);

      // Cache the item map for the request
      putCachedMap(id, item);

      return item;
    } catch (ASException e) {
      throw uiException("managed.object.find.failure", id, e);
    }
  }

  /**
   * Get the <code>ContentInstance</code> representing a new ContentItem.
   *
   * @param otName the name of the object type which is used to create the ContentItem.
   * @param otId the id of the objecttype which is needed in the case of a UC transform
   * @param sourceId The identifier of the ContentItem which serves as a template to create the new
   *        ContentInstance.
   * @return A <code>ContentInstance</code> object.
   * @throws UIException Thrown if any error occurs.
   */
  public ContentInstance getNewContentInstance(String otName, String otId, String sourceId)
      throws UIException {
    Request request = getRequest();

    String transformer = request.getAttribute("ucTransformer");
    String contentString = request.getAttribute("ucContent");

    boolean ucMode = !StringUtil.isEmpty(transformer);
    boolean cloneMode = sourceId != null;

    ContentTypeLogic ctLogic =
        (ContentTypeLogic) LogicFactory.getLogic(ContentTypeLogic.class, request);
    ContentType ct;

    // A type id takes precedence over the name. When the type is found by id, otName may be null,
    // and then it is null in the error parameters at line 317.
    if (null != otId) {
      ct = ctLogic.getByTypeId(otId);
    } else {
      ct = ctLogic.getByName(otName);
    }

    try {
      String ctName = ct.getName();

      if (log.isDebugEnabled()) {
        if (ucMode) {
          log.debug("Creating content instance form of type " + ctName + " using transformer "
              + transformer + " from content string:");
          log.debug(contentString);
        } else if (cloneMode) {
          log.debug("Cloning content instance of type " + ctName);
          log.debug("Source instance id: " + sourceId);
        } else {
          log.debug("Creating content instance of type " + ctName);
        }
      }

      // Create object based on a transformer
      if (ucMode) {
        ITransformer ucTransformer;
        ucTransformer = TransformerFactory.getTransformerInstance(transformer);
        String toXml = ucTransformer.toXml(ct.getData().getName(), contentString);

        // An empty transform result, or XML that fails to import, gives a blank instance. The
        // import error is not reported.
        if (StringUtil.isEmpty(toXml)) {
          return (ContentInstance) ct.newInstance();
        }

        try {
          return (ContentInstance) ContentInstance.importXML(new ObjectTypeRef(ct), toXml, false);
        } catch (ASException e) {
          return (ContentInstance) ct.newInstance();
        }
      }

      // Create an object based on clone
      if (cloneMode) {
        ContentInstanceBuilder builder =
            (ContentInstanceBuilder) BuilderFactory.getInstance(new ManagedObjectVCMRef(sourceId));

        // Channel associations are copied only when the builder says so.
        if (!builder.isCloneChannelAssociations()) {
          builder.setChannelAssociations(null);
        }

        // A clone always starts unapproved, with its default label updated and no publish or
        // unpublish dates.
        builder.setManagedObjectStatus(ManagedObjectStatus.UNAPPROVED);
        builder.setUpdateDefaultLabel(true);
        builder.setPublishDate(null);
        builder.setUnpublishDate(null);

        ContentInstance source = builder.getSourceManagedObject();
        // A source in a translation group gets a new group for the clone, so the clone does not
        // join the source's family.
        if (source.getTranslationGroupId() != null) {
          builder.setTranslationGroupId(TranslationGroupRef.generateNew());
        }

        return builder.build();
      }

      // Create new object
      return (ContentInstance) ct.newInstance();
    } catch (ASException e) {
      Object[] params = {otName, sourceId};
      throw uiException("content.instance.clone.failure", params, e);
    }
  }

  /**
   * {@inheritDoc}
   */
  @SuppressWarnings("unchecked")
  public List<Map<String, Object>> loadClonedRelationData(String cloneId, String parentId,
      String ctTypeId, String relationName, String parentRelationId, String translator,
      String selectionColumn) throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Loading content instance relation data: " + cloneId);
    }

    boolean ucMode = !StringUtil.isEmpty(getRequest().getAttribute("ucTransformer"));
    // Ids shorter than 40 characters yield an empty list unless a transformer is set, because
    // there is no saved item to clone from.
    if(!ucMode && (cloneId == null || cloneId.length() < 40)) {
      return Collections.emptyList();
    }

    // Clone-mode construction: the builder copies the source item, so its relation rows already
    // hold the source data in memory.
    ContentInstance ci = getNewContentInstance(null, ctTypeId, cloneId);
    Map<String, Object> ciMap;
    try {
      ciMap = AsObjectMappingConstants.convertToPropertyMap(ci);
    } catch (ASException e) {
      throw uiException("data.transform.failure", e);
    }

    // A request whose parent id equals its parent relation id is for rows directly under the item.
    // Any other parent relation id is a generated clone identity to walk down.
    boolean isTopRelation = parentId.equals(parentRelationId);
    List <Map<String, Object>> relationDataList;

    if(isTopRelation) {
      relationDataList =
        loadRelationData(cloneId, ciMap, relationName, parentRelationId, translator, selectionColumn, true, null);
    }
    else {
      relationDataList =
        loadClonedRelationData(cloneId, ciMap, relationName, parentRelationId, translator, selectionColumn, false);
    }
    //add parentId and parentRelationId
    for(Map<String, Object> relationDataMap : relationDataList) {
      // These overwrite the parentId the helpers set (the clone id) with the caller's parentId, so
      // this loop must run after the helpers.
      relationDataMap.put("parentId", parentId);
      relationDataMap.put("parentRelationId", parentRelationId);
    }

    return relationDataList;
  }

  /**
   * {@inheritDoc}
   */
  public List<Map<String, Object>> loadRelationData(String id, String relationName, String parentRelationId,
      String translator, String selectionColumn) throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Loading content instance relation data: " + id);
    }
    if(id != null && id.length() >= 40) {
      final Map<String, Object> ciMap = load(id, LoadType.FULL);
      return loadRelationData(id, ciMap, relationName, parentRelationId, translator, selectionColumn, (id.equals(parentRelationId)), null);
    }
    else {
      return Collections.emptyList();
    }
  }
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> loadRelationData(String id,
    Map<String, Object> ciMap, String relationName, String parentRelationId, String translator,
          String selectionColumn, boolean isTopRelation, IAttributedObject ciInstance) throws UIException {
    // Given the ciMap get the UserData values
      Map<String, Object> userDataMap = (Map<String, Object>) ciMap.get("userData");

      // Get the SubRelations recursively
      List<Map<String, Object>> relationMap = getSubRelations(userDataMap, relationName, parentRelationId, isTopRelation);

      // No matching relation anywhere in the user data gives an empty list.
      if (null == relationMap) {
        return Collections.emptyList();
      }

      // Translate displayed values with the configured translator
      if (!StringUtil.isEmpty(translator)) {
        relationMap = translateValues(id, translator, relationName, selectionColumn, relationMap);
      }

      ContentInstance ci;

      IAttributedObject ciObj = ciInstance;
      // The instance is resolved only when the caller did not pass one. In transformer mode a
      // blank instance of the "ucForm" type is built, because no stored item exists.
      if(ciObj == null) {
        boolean ucMode = !StringUtil.isEmpty(getRequest().getAttribute("ucTransformer"));
        if(ucMode) {
          ci = (ContentInstance)getNewContentInstance((String)getRequest().getAttribute("ucForm"), null, null);
        } else {
          ci = get(id);
        }
        ciObj = ci;
      }

      RelationData rData;
      try {
        ObjectTypeData otData =((ContentInstance)ciObj).getObjectType().getData();
        rData = otData.getRelation(relationName);
       } catch (ApplicationException ex) {
        throw uiException("managed.object.find.failure", id, ex);
      }

      // Add the relationIdentity, FQDataId and relation keys to the individual items
      int rowIndex = 0;
      for (Map<String, Object> key : relationMap) {
        String identity = (String) key.get("relationIdentity");
        // Rows with no stored identity get a positional one. For example, top relation "addr", row
        // 2 gives "clone-VUI_REL_ID-addr-VUI_REL_INDEX-2". Nested rows put the parent relation id
        // in front instead of "clone".
        if(null == identity || StringUtil.isEmpty(identity)) {
          if(isTopRelation){
            identity = "clone-VUI_REL_ID-" +relationName+
                "-VUI_REL_INDEX-"+rowIndex;
          }
          else {
            identity = parentRelationId+"-VUI_REL_ID-" +relationName+
                "-VUI_REL_INDEX-"+rowIndex;
          }
          key.put("relationIdentity", identity);
        }
        // FQDataId starts with a dot, the same qualified-name style that setAttributes looks up in
        // the request map.
        key.put("FQDataId", "." + AttributeUtil.getFQParentRelationId(rData, identity));
        // rowIndex counts every row, including rows that already had an identity, so generated
        // indexes match list positions.
        rowIndex++;
        key.put("asObjectType", "Relation");
        key.put("type", "Relation");
        key.put("relationName", relationName);
        key.put("parentId", id);
        key.put("parentRelationId", parentRelationId);
      }

      // Apply restrictions after we added above attribute
      relationMap = filter("Relation", relationMap, FilterFlag.DISALLOW_EXCLUDE);

      return relationMap;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> extractMapFromMap(Map<String, Object> map, String keyName, int pos){
      // Returns null when the key is missing, is not a list, or has no entry at pos.
      Object value = map.get(keyName);
      if(value != null && value instanceof List) {
        List<Map<String, Object>> list = (List<Map<String, Object>>)value;
        if(list.size() > pos) {
          return list.get(pos);
        }
      }
      return null;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> loadClonedRelationData(String id,
      @SuppressWarnings("rawtypes")
      Map cpmap, String relationName, String parentRelationId, String translator,
          String selectionColumn, boolean isTopRelation) throws UIException {
    // Given the ciMap get the UserData values
    final Map<String, Object> ciMap = cpmap;
      Map<String, Object> userDataMap = (Map<String, Object>) ciMap.get("userData");

    List<Map<String, Object>> relationMap = null;
    // Only generated clone identities can be resolved. Any other parent relation id leaves
    // relationMap null, and the caller gets an empty list.
    if (parentRelationId.startsWith("clone-VUI_REL_ID-")) {
      // parentRelationId is rebound to the stripped path. Line 510 adds the prefix back when
      // building child identities, while line 520 stores the stripped path.
      parentRelationId = parentRelationId.substring("clone-VUI_REL_ID-".length());

      // Walk down the user data following the relation name/index path of the identity
      String tokens[] = parentRelationId.split("-VUI_REL_ID-");
      for(String token: tokens) {
        String parts[] = token.split("-VUI_REL_INDEX-");
        String rName = parts.length > 1 ? parts[0] : null;
        String rIndex = (rName != null && parts.length > 1)?  parts[1] : null;
        if(rName != null && rIndex != null) {
          userDataMap = extractMapFromMap(userDataMap, rName, Integer.valueOf(rIndex));
        } else {
         // A token without an index part stops the walk, and the method returns null rather than
         // an empty list.
         return null;
        }
      }
      // After the walk, userDataMap is the row that owns the requested relation.
      relationMap = (List<Map<String, Object>>) userDataMap.get(relationName);
    }

      if (null == relationMap) {
        return Collections.emptyList();
      }

      // Translate displayed values with the configured translator
      if (!StringUtil.isEmpty(translator)) {
        relationMap = translateValues(id, translator, relationName, selectionColumn, relationMap);
      }

      // Add the relationIdentity and relation keys to the individual items
      int rowIndex = 0;
      for (Map<String, Object> key : relationMap) {
        // Identities already present are kept. Only rows without one get a generated path
        // identity.
        if(StringUtil.isEmpty(key.get("relationIdentity"))) {
          String identity;
          // For example, relation "phone" at row 1 under stripped path "addr-VUI_REL_INDEX-0"
          // gives "clone-VUI_REL_ID-addr-VUI_REL_INDEX-0-VUI_REL_ID-phone-VUI_REL_INDEX-1". Line
          // 478 can parse this back.
          if(isTopRelation) {
            identity = "clone-VUI_REL_ID-" +relationName+
                "-VUI_REL_INDEX-"+rowIndex;
          } else {
            identity = "clone-VUI_REL_ID-" +parentRelationId+"-VUI_REL_ID-" +relationName+
                "-VUI_REL_INDEX-"+rowIndex;
          }
          key.put("relationIdentity", identity);
        }
        rowIndex++;
        key.put("asObjectType", "Relation");
        key.put("type", "Relation");
        key.put("relationName", relationName);
        key.put("parentId", id);
        key.put("parentRelationId", parentRelationId);
      }
      return relationMap;
    }

  /**
   * {@inheritDoc}
   */
  public List<String> primarykey(String[] ids) throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Primary keys for content instances: " + StringUtil.toString(ids, ','));
    }

    List<String> result = new ArrayList<String>();

    // Load the ids and resolve their primary key
    for (String id : ids) {
      try {
        ContentInstance ci = get(id);
        // Ids that do not resolve are skipped, so the result can be shorter than ids and no longer
        // aligned with them.
        if (ci != null) {
          ObjectType ot = ci.getObjectType();
          AttributeDefinitionData[] addArray = ot.getData().getKeyAttributeDefinitions();
          if (addArray.length == 0) {
            result.add(id);
          } else {
            // Only the first key attribute is used. An item with no key attributes is represented
            // by its own id.
            result.add(ci.getAttributeValue(addArray[0].getName()).toString());
          }
        }
      } catch (ASException ex) {
        throw uiException("managed.object.find.failure", id, ex);
      }
    }

    return result;
  }

  /**
   * Recursively traverses the usermap to find the subrelation
   *
   * @return List<Map<String, Object>> - Its a list as there might be multiple relations returned
   *         for the same relation name. This however is only for the sub relations. As we have to
   *         match the name as well as the parent relations
   */
  @SuppressWarnings("unchecked")
  private List<Map<String, Object>> getSubRelations(Map<String, Object> userDataMap,
      String relationName, String parentRelationId, boolean isTopRelation) {

    List<Map<String, Object>> rtnItem = null;

    for (Entry<String, Object> entry : userDataMap.entrySet()) {
      Object value = entry.getValue();
      if (value instanceof List) {
        List<Map<String, Object>> childItems = (List<Map<String, Object>>) value;
        // Step 1. check your self
        if (entry.getKey().equals(relationName)) {
          // Got the FIRST match
          // Check that this is truly the one by comparing the parent relation identity
          String currentParentRelationId = (String) userDataMap.get("relationIdentity");
          // A list under relationName counts only when its owning map carries the expected parent
          // identity, or when any match is accepted for a top relation. A rejected list is not
          // searched further.
          if (parentRelationId.equals(currentParentRelationId) || isTopRelation) {
            rtnItem = childItems;
            return rtnItem;

          }
          continue;
        }
        // Else check your children recursively - One of them may have the relation
        for (Map<String, Object> childItem : childItems) {
          // Nested rows are searched depth first, and the first non-null result ends the search.
          rtnItem = this.getSubRelations(childItem, relationName, parentRelationId, isTopRelation);
          // Got something lets get out of here else continue to check other children
          if (rtnItem != null) {
            return rtnItem;
          }
        }
      }
    }

    return rtnItem;
  }


  /**
   * Gets all the values for the item and translates the values
   *
   * @param id the identifier of the content instance
   * @param translator the class name of the translator to be invoked for translation
   * @param relationName name of the relation whose values are translated
   * @param selectionColumn the column holding object selector references
   * @param relationMap the relation items to be translated
   */
  @SuppressWarnings("unchecked")
  private List<Map<String, Object>> translateValues(
    String id, String translator, String relationName, String selectionColumn, List<Map<String, Object>> relationMap) {

    // Get the translator class, uses reflection
    ITranslator translatorImpl = getTranslator(translator);

    // If unable to get the translator then
    // return original values
    if (translatorImpl == null) {
      if (log.isDebugEnabled()) {
        log.debug("Unable to get Translator, returning original values");
      }
      return relationMap;
    }

    // set the locale
    if (translatorImpl instanceof ILocalizableTranslator) {
      ((ILocalizableTranslator) translatorImpl).setLocale(getRequest().getLocale());
    }

    if (log.isDebugEnabled()) {
      log.debug("Translating values for item:" + id + ", relationName:" + relationName + ", translator:"
          + translator);
    }

    try {
      // Get the attribute definitions of the relation
      ContentInstance ci;

      String ucForm = getRequest().getAttribute("ucForm");
      ContentInstance tmpci;
      if(!StringUtil.isEmpty(ucForm)){
        tmpci = getNewContentInstance(ucForm, null, null);
      } else {
        tmpci = get(id);
      }
      ci = tmpci;
      ObjectTypeData otData =ci.getObjectType().getData();
      RelationData rData = otData.getRelation(relationName);
      for (Object o : rData.getAttributeDefinitionCollection()) {
        AttributeDefinitionData attrDefData = (AttributeDefinitionData) o;
        // Check the attr data type
        if (attrDefData.getDataType().isCLOB() || attrDefData.getDataType().isBLOB()) {
          //No translation for CLOB and BLOB'S
          continue;
        } else {
          // For every value call the translator and translate

          for (Map<String, Object> key : relationMap) {
            // A translator failure leaves translatedValue empty, so no "-translatedValue" key is
            // written for that value.
            String attrValue = "";
            String attrName = attrDefData.getName();

            Object oValue = key.get(attrName);
            attrValue = (null != oValue) ? oValue.toString() : "";
            String translatedValue = "";
            try {
              translatedValue = translatorImpl.translateValue(attrDefData, attrValue);
            } catch (ASException e) {
              if(log.isErrorEnabled()) {
                log.error("Could not translate " + attrValue, e);
              }
            }

            // Resolve the referenced object for the selection column
            if(!StringUtil.isEmpty(attrValue)) {
              // Either the selection column for "Object Selector" widget or
              // the reference column
              if (selectionColumn != null && selectionColumn.equals(attrDefData.getColumnSource())) {
                Object found = null;
                String idType = "";
                ReferenceData rd = ContentUtil.getExistingReference(attrDefData);
                if (rd != null) {
                  // The attribute has relation and is of ref type
                  // Its a file path or a local object type column
                  if (rd.isVCMGUID()) {
                    found = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(attrValue));
                    idType = "GUID";
                  } else if (rd.isContentTypeKeys()) {
                    ContentTypeRef ctr = (ContentTypeRef) rd.getReferencedContentType();

                    ContentTypeLogic ctLogic =
                        (ContentTypeLogic) LogicFactory.getLogic(ContentTypeLogic.class, getRequest());
                    ContentType ct = (ContentType) ctLogic.get(ctr);
                    // Without key attributes, the stored value is the content management id
                    // itself. Otherwise the primary key is mapped to an id first, and a failed
                    // mapping leaves found null.
                    if (ct.getData().getKeyAttributeDefinitions().length == 0) {
                      // No primary key: the value is the VCM id
                      found = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(attrValue));
                    } else {
                      String itemId = ContentUtils.getVcmIdForPrimaryKey(attrValue, ct);
                      if (itemId != null) {
                        found = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(itemId));
                      }
                    }
                    // idType is "PK" even when no item was found. It is only written to the row
                    // when found is non-null.
                    idType = "PK";
                  } else if (rd.isFilePath()) {
                    // find the static file by its placement path
                    StaticFileDBQuery query = new StaticFileDBQuery();

                    StaticFileWhereClause where = new StaticFileWhereClause();
                    where.checkPlacementPath(StringQueryOp.EQUAL, attrValue);

                    query.addWhereClause(where);
                    IPagingList ipl = QueryManager.execute(query, RequestParameters.getImmutableInstanceTopRelationOnly());
                    if (ipl.size() > 0) {
                      found = (StaticFile) ipl.get(0);
                    }
                    idType = "PP";
                  }
                } else if(GUID.isValid(attrValue)) {
                    found = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(attrValue));
                    idType = "GUID";
                }

                if(found != null) {
                  key.put(attrDefData.getName() + "-vcmId", ((ManagedObject)found).getContentManagementId().toString());
                  ObjectType ot = ((ManagedObject)found).getObjectType();

                  // Only for a staticFile is this null.
                  if(ot != null) {
                    key.put(attrDefData.getName() + "-objectTypeId", ot.getId().toString());
                    key.put(attrDefData.getName() + "-objectTypeXmlName", ot.getData().getName());
                  }
                  AsObjectType asot = AsObjectType.getInstance((ManagedObject) found);
                  key.put(attrDefData.getName() + "-asObjectType", asot.getName());
                  key.put(attrDefData.getName() + "-idType", idType);
                } else {
                 // A selection value that resolves to nothing shows the localized lookup-failure
                 // message instead of the translator output.
                 Request request = getRequest();
                 translatedValue = ResourceUtil.getMessage("com.garderen.ui.api.l10n.VCMResource", request.getLocale(), "translate.lookup.failure");
                }
              }
            }
            if(log.isDebugEnabled()) {
              log.debug("Translated value for '" + attrValue + "' is :'" + translatedValue + "'");
            }
            if(!StringUtil.isEmpty(translatedValue)) {
              key.put(attrDefData.getName() + "-translatedValue", translatedValue);
            }
        }
      }
    }
    } catch (ApplicationException ae) {
    if(log.isErrorEnabled()) {
      log.error("Unable to translate values -" + translator, ae);
      }
    } catch (UIException e) {
      if(log.isErrorEnabled()) {
        log.error("Unable to translate values -" + translator, e);
      }
    } catch (ValidationException ve) {
      if(log.isErrorEnabled()) {
        log.error("Unable to translate values -" + translator, ve);
      }
    }

     return relationMap;
  }

  @SuppressWarnings("unchecked")
  public List<Map<String, String>> getTranslatedValues(String viewTranslatorClassName, String objectTypeName, String relationName,
      Map<String, String> attributeMap) throws UIException {

    // Get the attribute name and the types collection
    List<Map<String, String>> list = new ArrayList<Map<String, String>>();
    // A HashMap holds the entries, so the order of the returned list is not stable. Relation
    // attributes missing from attributeMap are left out, and extra names in attributeMap are
    // ignored.
    Map<AttributeDefinitionData, String> map = new HashMap<AttributeDefinitionData, String>();

    try {
      ObjectType ot = ObjectType.findByName(objectTypeName);
      ObjectTypeData otd = ot.getData();
      RelationData rData = otd.getRelation(relationName);
      for (AttributeDefinitionData add : (Collection<AttributeDefinitionData>) rData.getAttributeDefinitionCollection()) {
        String name = add.getName();
        if (attributeMap.containsKey(name)) {
          map.put(add, attributeMap.get(name));
        }
      }

      // With no translator class, or one that cannot be created, the raw values pass through
      // unchanged.
      ITranslator translatorImpl = viewTranslatorClassName != null ? getTranslator(viewTranslatorClassName) : null;
      if (translatorImpl != null && translatorImpl instanceof ILocalizableTranslator) {
        ((ILocalizableTranslator) translatorImpl).setLocale(getRequest().getLocale());
      }

      Map<String, String> listEntry;
      for (Entry<AttributeDefinitionData, String> entry : map.entrySet()) {
        AttributeDefinitionData add = entry.getKey();
        String value = entry.getValue();

        if (translatorImpl != null) {
          value = translatorImpl.translateValue(add, value);
        }

        listEntry = new HashMap<String, String>();
        listEntry.put("name", add.getName());
        listEntry.put("value", value);
        list.add(listEntry);
      }
    } catch (ASException e) {
      throw uiException("content.find.failure", e);
    }

    return list;
  }


  /**
   * Creates the translator instance by reflection.
   *
   * @param translator - The translator class name
   * @return An instance of the translator
   */
  private ITranslator getTranslator(String translator) {

    ITranslator transObj = null;

    try {
      // initialize=false defers static initialisation until an instance is created. The class is
      // loaded through this class's loader.
      Class<?> translatorClass = Class.forName(translator, false,
          ContentInstanceLogicImpl.class.getClassLoader());
      if (!ITranslator.class.isAssignableFrom(translatorClass)) {
        if(log.isErrorEnabled()) {
          log.error("Class does not implement ITranslator -" + translator);
        }
        return null;
      }
      Object obj;
      // Is a singleton if implements a getInstance()
      // else do a new Instance
      try {
        Method method = translatorClass.getMethod("getInstance", new Class[0]);
        obj = method.invoke(translatorClass, new Object[0]);
      } catch (SecurityException e) {
        obj = translatorClass.newInstance();
      } catch (NoSuchMethodException e) {
        obj = translatorClass.newInstance();
      } catch (IllegalArgumentException e) {
        obj = translatorClass.newInstance();
      } catch (InvocationTargetException e) {
        obj = translatorClass.newInstance();
      }
      // Whatever getInstance returns is checked again. A non-ITranslator result makes this method
      // return null.
      if (ITranslator.class.isAssignableFrom(obj.getClass())) {
        transObj = (ITranslator) obj;
      }

    } catch (InstantiationException ie) {
      if(log.isErrorEnabled()) {
        log.error("Unable to instantiate Translator -" + translator, ie);
      }
    } catch (IllegalAccessException iae) {
      if(log.isErrorEnabled()) {
        log.error("Unable to instantiate Translator -" + translator, iae);
      }
    } catch (ClassNotFoundException cnfe) {
      if(log.isErrorEnabled()) {
        log.error("Unable to find Translator class -" + translator, cnfe);
      }
  }
  return transObj;
}

/**
 * {@inheritDoc}
 */
@SuppressWarnings("unchecked")
public Map<String, Object> update(String id, Map<String, String> requestAttributes) throws UIException {
  try {
    // An empty id returns null without loading anything.
    if (StringUtil.isEmpty(id)) {
      return null;
    }
    ContentInstance ci = get(id);
    if (null == ci) {
      throw uiException("content.find.failure", id, null);
    }
    ContentType contentType = (ContentType) ci.getObjectType();
    // Set all the attributes and relations
    setAttributeValues(ci, contentType, requestAttributes);
    // The commit happens before mapping, so the returned map reflects the committed instance.
    ci.commit();
    return filter("ContentInstance", AsObjectMappingConstants.convertToPropertyMap(ci), FilterFlag.DISALLOW_EXCLUDE);
  } catch (ApplicationException error) {
    throw uiException("content.update.error", id, error);
  } catch (AuthorizationException auth) {
    throw uiException("content.update.error", id, auth);
  } catch (ValidationException validationError) {
    throw uiException("content.update.error", id, validationError);
  }
}

/**
 * {@inheritDoc}
 */
@SuppressWarnings("unchecked")
public List<Map<String, Object>> setFamily(String[] ids, String familyId) throws UIException {
  List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
  for(String id:ids) {
    ManagedObject obj;
    // Each id is committed on its own. A failure throws after earlier ids were already committed.
    try {
      obj = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(id));
      if (obj != null) {
        obj.setTranslationGroupId(new TranslationGroupRef((familyId)));
        obj.commit();
      }
      result.add(filter("ContentInstance", AsObjectMappingConstants.convertToPropertyMap(obj), FilterFlag.DISALLOW_EXCLUDE));
    } catch (ApplicationException error) {
      throw uiException("content.update.error", id, error);
    } catch (AuthorizationException auth) {
      throw uiException("content.update.error", id, auth);
    } catch (ValidationException validationError) {
      throw uiException("content.update.error", id, validationError);
    }
  }
  return result;
}

/**
 * Set the content instance attributes from the request values.
 * <p>
 * If there is a value present for the name of the top level relation attribute, it will be set on the ContentInstance.
 * <p>
 * If there is a value present for the name of a sub-relation attribute (prefixed with relation dot.. paths) then it
 * will be applied.
 *
 * @param instance - the ContentInstance to be updated.
 * @param contentType - the ContentType of the ContentInstance parameter.
 * @param requestAttributes - the request values keyed by qualified attribute name.
 * @throws UIException
 */
protected void setAttributeValues(ContentInstance instance, ContentType contentType, Map<String, String> requestAttributes)
  throws UIException {

  try {
    // Top relation attributes use names like ".title". Child relations are then walked with
    // prefixes, for example ".addr.city" and ".addr.phone.number".
    RelationData topRelation = contentType.getData().getTopRelation();
    setAttributes(instance, topRelation, false, null, requestAttributes);
    RelationData[] childRelations = topRelation.getChildren();
    if (null != childRelations) {
      for (RelationData childRelationData : childRelations) {
        runRelationsDown(instance, childRelationData, requestAttributes, null);
      }
    }
  } catch (ApplicationException application) {
      throw uiException("content.set.attributes.error", application);
  } catch (ASException e) {
    throw uiException("content.set.attributes.error", e);
  }
}

/**
 * Gather the attribute definitions for the passed RelationData and set the values accordingly on the IAttributedObject caller.
 *
 * @param instance - the IAttributedObject being updated
 * @param relationData - the RelationData of interest
 * @param isApplicableToOnlyLogical - only use attributeDefinitions flagged as logical top relation attributes.
 * @param attributeNamePrefix - optional prefix for flagged attributeDefinition names.
 * @param requestAttributes - the request values keyed by qualified attribute name.
 * @throws UIException - general failure conditions.
 * @throws ApplicationException - specific failure conditions.
 */
private void setAttributes(
          IAttributedObject instance, RelationData relationData, boolean isApplicableToOnlyLogical, String attributeNamePrefix,
          Map<String, String> requestAttributes )
    throws UIException, ApplicationException {

  AttributeDefinitionData[] adds = relationData.getClientAttributeDefinitions();
  for (AttributeDefinitionData add : adds) {
    // For relation rows only attributes flagged as logical top relation attributes are set. The
    // top relation sets all client attributes.
    if(!isApplicableToOnlyLogical || add.isLogicalTopRelationAttribute()) {
      String name = add.getName();
      String expectedReqAttribName = !StringUtil.isEmpty(attributeNamePrefix)
        ? attributeNamePrefix + "." + name
        : "." + name;

      // A missing request key leaves the attribute unchanged. A key with an empty value is still
      // converted and set.
      if(!requestAttributes.containsKey(expectedReqAttribName)) {
        if(log.isDebugEnabled()) {
          log.debug("No request value found skipping attribute: " + expectedReqAttribName);
        }
      } else {
        String value = requestAttributes.get(expectedReqAttribName);
        if (log.isDebugEnabled()) {
          log.debug("Setting attribute: " + name);
          log.debug("Raw request value: " + value);
        }

        // The value is converted to the attribute's data type using the request locale.
        Object transformedValue = DataTypeUtil.asDataType(value, add.getDataType(), getRequest().getLocale());
        if (log.isDebugEnabled()) {
          log.debug("Transformed value: " + transformedValue);
        }

        instance.setAttributeValue(name, transformedValue);
      }
    }
  }
}

/**
 * For the given Relation accumulate all the valid attribute names, recursively descend into child relations with current parent name.
 *
 * @param parentRelation - the object being processed
 * @param relationData - the RelationData of interest
 * @param requestAttributes - the request values keyed by qualified attribute name.
 * @param parentRelationName - the concatenated Relation names up to this point or empty string if top.
 * @throws ASException
 * @throws UIException
 */
private void runRelationsDown(IRelatedAttribute parentRelation, RelationData relationData, Map<String, String> requestAttributes, String parentRelationName)
  throws ASException, UIException {

  if (null == relationData) {
    if (log.isErrorEnabled()) {
      log.error("null relation called.");
    }
    return;
  }

  String currentRelationName = relationData.getName();
  AttributedObject[] currentRelationAttributes = parentRelation.getRelations(currentRelationName);

  // A relation with no rows sets nothing, and its child relations are not visited.
  if((null == currentRelationAttributes) || (0 == currentRelationAttributes.length)) {
    return;
  }

  // Only the first row of the relation is updated. Other rows are left unchanged.
  ContentRelationInstance currentCIRelationInstance = (ContentRelationInstance) currentRelationAttributes[0];

  // generate qualified relation name style: relationname.sub-relationname.etc
  parentRelationName = StringUtil.isEmpty(parentRelationName) && (parentRelation instanceof ContentInstance)
    ? ""
    : parentRelationName;
  // For example, parent prefix ".addr" and relation "phone" give ".addr.phone", and its attributes
  // are looked up as ".addr.phone.<name>".
  String attributePrefix = parentRelationName + "." + currentRelationName;

  setAttributes(currentCIRelationInstance, relationData, true, attributePrefix, requestAttributes);

  RelationData[] childRelations = relationData.getChildren();
  if (null != childRelations) {
    for (RelationData childRelationData : childRelations) {
      runRelationsDown(currentCIRelationInstance, childRelationData, requestAttributes, attributePrefix);
    }
  }

  return;
}
}
