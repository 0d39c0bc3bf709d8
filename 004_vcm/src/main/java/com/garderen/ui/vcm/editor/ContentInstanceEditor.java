package com.garderen.ui.vcm.editor;

import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.IRelatedAttribute;
import com.garderen.as.client.javabean.LockStatus;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Project;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.logic.ContentInstanceLogic;
import com.garderen.ui.api.logic.ContentTypeLogic;
import com.garderen.ui.api.logic.FolderLogic;
import com.garderen.ui.api.logic.LanguageLogic;
import com.garderen.ui.api.util.LanguageUtil;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.authorization.Authorizer;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.IdUtil;
import com.garderen.ui.util.ResourceUtil;
import com.garderen.ui.util.StringUtil;
import com.garderen.ui.vcm.util.EditorUtil;
import com.garderen.ui.vcm.widget.VUIRelatorWidget;
import com.garderen.ui.vcm.widget.VUIWidget;
import com.garderen.ui.vcm.widget.map.WidgetMap;
import com.garderen.ui.vcm.widget.map.WidgetMapFactory;
import com.garderen.ui.vcm.widget.renderer.LayoutManager;
import com.garderen.ui.vcm.widget.transformer.Transformer;
import com.garderen.ui.vcm.widget.transformer.WidgetTransformerFactory;
import com.garderen.util.GUID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Level;

/**
 * Editor for content instances and their relations.
 * Request parameters used:
 * <pre>
 *  .vui.editor.clone
 *                  Id of an existing content instance; when set, a new content
 *                  instance is created whose attributes are copied from it.
 *  target locale
 *                  Preferred locale (GUID) to associate with the new instance;
 *                  the locale of the clone source is used as a fall back.
 *  .vui.editor.translation.group.id
 *                  Id of the translation group to associate with the new instance,
 *                  Must be a valid GUID
 * </pre>
 */
public class ContentInstanceEditor extends AbstractContentItemEditor {

   /**
    * Process the load action.  Retrieve the specified content instance and read
    * into edit from.  This sets the <code>editorObject</code> to the item map
    * thus allowing derived editors to further process the load action.  The
    * following are set on the <code>data</code> before exiting:
    * <ol>
    *    <li><code>displayName</code> This is the selected content type/relation
    *        item.</li>
    *    <li><code>item</code>  This is a property map used to
    *        render the form.</li>
    *    <li><code>objectTypeId</code> The object type id from the request.</li>
    * </ol>
    *
    * <p>
    * Relation type objects are loaded by <code>loadRelation</code>.
    * </p>
    *
    * @param id the id of the thing we're editing
    * @param request the web application request object
    * @param method represents the action method to perform a specific operation
    * @param data map that would store data objects that needs to be passed
    *        along to the client via the template, return null.
    * @param readOnly boolean indicating whether the editor mode is readonly.
    * @throws UIException when problems occur
    */
   public void load(String id, Request request, Method method, Map<String, Object> data, boolean readOnly) throws
      UIException {
      boolean cloneMode = getCloneMode(request);

      if (cloneMode && log.isDebugEnabled()) {
         log.debug("Clone mode is enabled");
      }

      String otName = request.getAttribute(".vui.editor.type");
      if ("Relation".equals(otName)) {
         loadRelation(id, request, method, data, readOnly);
         return;
      }

      // Relation requests have already returned above, so they never reach this filter;
      // loadRelation runs the "Relation" filters instead.
      preLoadFilter("ContentInstance", request, data);

      // The type name is read again after the pre-load filter, so any value the filter left on the
      // request is the one used from here on.
      otName = request.getAttribute(".vui.editor.type");
      Locale locale = request.getLocale();
      String otId = request.getAttribute(".vui.editor.type.id");
      ContentInstance ci = null;
      boolean isNewObject = false;
      ObjectTypeData otData = null;
      Map<String, Object> item = null;
      ContentInstanceLogic ciLogic = LogicFactory.getLogic(ContentInstanceLogic.class, request);

      if (cloneMode || !StringUtil.isEmpty(id)) {

         try {
            if (cloneMode) {
               ci = getNewContentInstance(request, true);

               item = AsObjectMappingConstants.convertToPropertyMap(ci);
               // The identity of the clone source is blanked so the form holds an unsaved
               // instance, while the other copied attributes stay as they are.
               item.put("id", null);
               item.put("contentManagementId", null);

               String folderId = (String)request.getAttribute("folderId");
               if (! StringUtil.isEmpty(folderId) ) {
                  FolderLogic folderLogic = LogicFactory.getLogic(FolderLogic.class, request);
                  Map<String, Object> folderAttributes = folderLogic.load(folderId, QueryData.LoadType.FULL);

                  if (null != folderAttributes) {
                     // Example: parentProjectPath "/Sites/News" and name "Sports" give
                     // "/Sites/News/Sports". Without a parent path, the result is "/Sports".
                     StringBuffer folderPath = new StringBuffer();

                     String parentPath = (String)folderAttributes.get("parentProjectPath");
                     if (! StringUtil.isEmpty(parentPath)) {
                        folderPath.append(parentPath);
                     }
                     folderPath.append("/");
                     folderPath.append((String)folderAttributes.get("name"));

                     item.put("parentProjectPath", folderPath);
                     item.put("folderId", folderId);
                  }
               }

               // A valid target locale GUID takes precedence. Otherwise the locale copied from the
               // clone source is used, and with neither, no language entry is set.
               String languageId = getTargetLocale(request);

               if (GUID.isValid(languageId)) {
                  item.put("language", LanguageUtil.convertToPropertyMap(languageId, locale));
               } else {
                  AsLocaleRef asLocaleRef = (AsLocaleRef) item.get("locale");
                  if (asLocaleRef != null) {
                     item.put("language", LanguageUtil.convertToPropertyMap(asLocaleRef, locale));
                  }
               }
            } else {
               ci = ciLogic.get(id);

               if (null != ci) {
                  item = ciLogic.load(id, QueryData.LoadType.FULL, false);

                  // The language map is derived from the stored locale; an instance without a
                  // locale gets no language entry.
                  AsLocaleRef asLocaleRef = (AsLocaleRef) item.get("locale");
                  if (asLocaleRef != null) {
                     item.put("language", LanguageUtil.convertToPropertyMap(asLocaleRef, locale));
                  }
               } else {
                  if (log.isEnabledFor(Level.ERROR)) {
                     log.error("Unable to find content instance: " + id);
                  }

                  // A missing instance is an error, not an empty form.
                  throw uiException(locale, "editor.load.failure", null);
               }
            }

            // Both branches leave ci set here, so the type data comes from the instance itself
            // rather than from the request.
            otData = ci.getObjectType().getData();
         } catch(ASException ex) {
            throw uiException(locale, "editor.load.failure", ex);
         }
      } else {
         isNewObject = true;
         ContentTypeLogic ctLogic = LogicFactory.getLogic(ContentTypeLogic.class, request);
         ContentType ct = null;

         // The type id wins over the type name when both are given.
         if (null != otId) {
            ct = ctLogic.getByTypeId(otId);
         } else {
            ct = ctLogic.getByName(otName);
         }

         otData = ct.getData();

         try {
      // A new item is named with the localized "new" title built from the type's display name.
      String name = StringUtil.htmlUnescape(ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.EditorResource", locale, "editor.new.title", otData.getDisplayName(locale)));
      item = AsObjectMappingConstants.getEmptyPropertyMap(ct);
      item.put("name", name);

            setMultilingualData(request, locale, item);

         } catch(ASException e) {
            throw uiException(locale, "editor.load.failure", e);
         }
      }
      item.put("editorReadOnly", readOnly);
      setEditorObject(item);

      String groupName = EditorUtil.getGroupName(
         request.getAttribute(".vui.editor.group"));
      String walkedName = walkGroups(locale, groupName, otData, data);

      // Widgets are set up only when isDoLayout accepts the requested and walked group names.
      if (isDoLayout(groupName, walkedName)) {
         LayoutManager.setupWidgets(otData.getTopRelation(),
            walkedName, ci, isNewObject, data, readOnly, request);
      }

      data.put("displayName", otData.getDisplayName(locale));
      // objectTypeId is echoed from the request as given, so it is null when the request carried
      // none.
      data.put("objectTypeId", otId);
      data.put("item", item);

      postLoadFilter("ContentInstance", request, data);
   }

   /**
    * Load a relation. Makes the instance and calls setupWidgets
    *
    * @param id is the relation id to load not required for new content instances
    * @param request web application request object
    * @param method represents the action method to perform a specific operation
    * @param data map that would store data objects that needs to be passed
    *        along to the client via the template, return null.
    * @param readOnly boolean indicating whether the editor mode is readonly.
    * @throws UIException
    */
   private void loadRelation(String id, Request request,
      Method method, Map<String, Object> data, boolean readOnly) throws UIException {

      boolean cloneMode = getCloneMode(request);
      // ucMode is on whenever the ucTransformer attribute is non-empty, whatever its value.
      boolean ucMode = !StringUtil.isEmpty(request.getAttribute("ucTransformer"));

      preLoadFilter("Relation", request, data);
      Locale locale = request.getLocale();
      String otId = request.getAttribute(".vui.editor.type.id");
      String otName = StringUtil.htmlUnescape(
         request.getAttribute(".vui.editor.type.xml.name"));
      String relationName = request.getAttribute("relationName");
      String parentId = request.getAttribute("parentId");
      String parentRelationId = request.getAttribute("parentRelationId");
      RelationData parentRelation = null;
      String groupName = EditorUtil.getGroupName(
         request.getAttribute(".vui.editor.group"));
      IAttributedObject ci = null;
      ObjectTypeData otData = null;
      Map<String, Object> item = null;

      ContentInstanceLogic ciLogic = LogicFactory.getLogic(ContentInstanceLogic.class, request);

      try {
         // determine if needs new or retrieve
         boolean parentIsNew = (null == parentId || parentId.length() != 40);
         boolean relationIsNew = StringUtil.isEmpty(id);

         // A new parent, or clone mode, needs a freshly built instance; in clone mode its values
         // are copied from the clone source.
         if (parentIsNew || cloneMode) {
            ci = getNewContentInstance(request, cloneMode);
         } else {
            // In ucMode a fresh instance of the type is built even though the parent exists. Its
            // relation data comes from loadClonedRelationData below.
            if (ucMode) {
               ci = ciLogic.getNewContentInstance(otName, otId, null);
            } else {
               ci = ciLogic.get(parentId);
            }
         }

         ObjectType ot = ((ContentInstance) ci).getObjectType();
         otData = ot.getData();

         // in clone mode, the relation is taken from the clone source
         String cloneId = cloneMode ? request.getAttribute(".vui.editor.clone") : id;
         // Clone mode and ucMode both read through loadClonedRelationData. It is keyed by the
         // clone source in clone mode and by the relation id otherwise.
         if (cloneMode || ucMode) {
            List<Map<String, Object>> relations = ciLogic.loadClonedRelationData(
               cloneId, parentId, ot.getId().getId(), relationName, parentRelationId, null, null);
            // There is no break here, so if several entries share the relation identity, the last
            // one is kept.
            for (Map<String, Object> key : relations) {
               if (key.get("relationIdentity").equals(id)) {
                  // We only want the one relation specified.
                  item = key;
               }
            }
         } else if (! relationIsNew) {
            List<Map<String, Object>> relations = ciLogic.loadRelationData(
               parentId, relationName, parentRelationId, null, null);
            for (Map<String, Object> relation : relations) {
               String relationIdentity = (String) relation.get("relationIdentity");

               // The comparison is null-safe, and the first matching entry wins.
               if (relationIdentity != null && relationIdentity.equals(id)) {
                  // We only want the one relation specified.
                  item = relation;
                  break;
               }
            }
         }
         // if item == null, we assume this is a new relation.
         if (null == item)  {
            item = AsObjectMappingConstants.getEmptyPropertyMap(ot);
            // Marks the empty map as a relation item.
            item.put("asObjectType", "Relation");
         }

         item.put("parentId", parentId);
         item.put("editorReadOnly", readOnly);

         boolean isNewObject = true;
         // A non-empty id means an existing relation. ci is narrowed to that relation instance, so
         // widgets are set up against it rather than the parent.
         if (!StringUtil.isEmpty(id)) {
            isNewObject = false;
            ci = EditorUtil.getRelationInstance(ci, id);
            item.put("contentManagementId", id);
         }

         // item map should be ready for handing off to editor
         setEditorObject(item);

         // The relation definition is looked up by name on the parent's type.
         parentRelation = otData.getRelation(relationName);

         LayoutManager.setupWidgets(parentRelation,
            groupName, ci, isNewObject, data, readOnly, request);
      } catch (ASException e) {
         throw uiException(locale, "editor.load.failure", e);
      }

      // otData belongs to the parent type, so this is the parent content type's display name.
      data.put("displayName", otData.getDisplayName(locale));
      data.put("item", item);
      data.put("objectTypeId", otId);

      postLoadFilter("Relation", request, data);
   }

   /**
    * Process the save action.  Take the <code>EditorObject</code>, which is a widgetName/value
    * map and process the data for submission.  In this case, uses <code>ContentInstance</code>
    * to save.  Derived editors should override this object to provide their own save
    * capabilities.
    * The saved item is reloaded into the <code>data</code> map.
    *
    * @param id the id of the thing we're editing
    * @param request the web application request object
    * @param method represents the action method to perform a specific operation
    * @param data map that would store data objects that needs to be passed
    *        along to the client via the template, return null.
    * @throws UIException when problems occur
    */
   public void save(String id, Request request, Method method, Map<String, Object> data) throws UIException {
      Locale locale = request.getLocale();

      try {
         ContentInstance ci;

         // An empty id means a new instance; in clone mode it starts as a copy of the clone
         // source.
         if (!StringUtil.isEmpty(id)) {
            ci = getContentInstance(id, request);
         } else {
            ci = getNewContentInstance(request, getCloneMode(request));
         }

         ContentType contentType = (ContentType)ci.getObjectType();
         // prepareObject reads the editor object and casts it to ContentInstance, so it must be
         // set before that call.
         setEditorObject(ci);

         // Order matters. The path and attribute values are applied and the pre-save filter runs
         // before validation, so the checks see the final values. Commit runs only after every
         // check has passed, because each check throws.
         prepareObject(request, method, data);
         setAttributeValues(ci, contentType, request);
         preSaveFilter("ContentInstance", request, data);

         checkRequiredAttributes(ci, request);
         checkMinMaxRelations(ci, contentType.getData().getTopRelation(), request);
         setMultilingualData(ci, contentType.getData(), request);
         ci.commit();

         postSaveFilter("ContentInstance", request, data);

         ContentInstanceLogic ciLogic = LogicFactory.getLogic(ContentInstanceLogic.class, request);
         // The item is reloaded from the store after commit so it holds the persisted state,
         // including the id assigned to a new instance.
         data.put("item", ciLogic.load(ci.getContentManagementId().getId(), QueryData.LoadType.FULL, false));
      } catch(ASException e) {
         throw uiException(locale, "editor.save.failure", e);
      }
   }

   /**
    * Can we load this ci?
    * Uses the authorizer; if there is no authorizer, loading is allowed.
    * Since we are loading based on ID, we need to check the read capabilities.
    * 
    * @param request
    * @return
    * @throws UIException
    */
   @Override
   public boolean isLoadAuthorized(Request request) throws UIException {
      Authorizer authorizer = getAuthorizer();
      // With no authorizer, loading is allowed; isSaveAuthorized denies saving in the same case.
      if(null == authorizer) {
    	 return true;
      }
       
      // Can't load the content instance yet ...
      // ... but the authorizer defines the policy
      String type = request.getAttribute(".vui.editor.type");
      if ("Relation".equals(type)) {
         // relations are read through their parent content instance
         String parentId = request.getAttribute("parentId");
         // This is the same 40-character test as in loadRelation. Only a saved parent can be
         // checked by id; otherwise the check uses capabilities alone.
         if (null != parentId && parentId.length() == 40) {
            return authorizer.isAuthorized(parentId, getLoadCapabilities(request), request, skipLoadAuthorizerTokenCheck(request));
         }
         return authorizer.isAuthorized(getLoadCapabilities(request), request, skipLoadAuthorizerTokenCheck(request));
      } else {
         String id = request.getAttribute(".vui.editor.id");
         // A new-editor id names no stored object, so only capabilities can be checked.
         if(!IdUtil.isNewEditorId(id)) {
            return authorizer.isAuthorized(id, getLoadCapabilities(request), request, skipLoadAuthorizerTokenCheck(request));
         }
         return authorizer.isAuthorized(getLoadCapabilities(request), request, skipLoadAuthorizerTokenCheck(request));
      }
   }   
   
   /**
    * Can we save this ci?
    * Uses the authorizer; if there is no authorizer, saving is not allowed.
    * Since we are saving either a new ci or an existing one by ID, we need check the capability: WRITE
    * @param request
    * @return
    * @throws UIException
    */
   @Override
   public boolean isSaveAuthorized(Request request) throws UIException {
      boolean ret = false;

      String type = request.getAttribute(".vui.editor.type");

      // Without an authorizer, ret stays false and the save is denied.
      if(getAuthorizer()!=null) {
         if (!"Relation".equals(type)) {
            ObjectType objectType = getObjectTypeFromRequest(request);
            ret = isSaveAuthorized(objectType, request.getAttribute(".vui.editor.id"), request);
         } else {
            boolean isReadOnly = "true".equals(request.getAttribute(".vui.editor.readonly"));

            // A relation opened read-only can never be saved.
            if (isReadOnly) {
               ret = false;
	    } else {
                // Relation saves are authorized against the parent instance and the content type
                // named by the type id.
                String contentInstanceId = request.getAttribute(
                        "parentId");
                String objectTypeId = request.getAttribute(".vui.editor.type.id");
                ContentTypeLogic contentTypeLogic = LogicFactory.getLogic(
                        ContentTypeLogic.class, request);
                ContentType ct = contentTypeLogic.getByTypeId(objectTypeId);
                ret = isSaveAuthorized(ct, contentInstanceId, request);
            }           
         }         
      }
      return ret;
   }

	/**
	 * Checks whether the logged in user may save a ci of the given ObjectType.
         * Object types in development status cannot be saved. For an existing ci
         * (specified by the id), the user must have the write capability and the
         * ci must not be locked by another user.
	 *
	 * @param objectType
         * @param id to load the ci
	 * @param request
	 * @return whether logged in user can access
	 * @throws UIException
	 */
   protected boolean isSaveAuthorized(ObjectType objectType, String id, Request request)
      throws UIException {
      boolean ret = false;

      try {
         // Types in development status are never savable; everything below runs only for other
         // statuses.
         ret = !objectType.getManagedObjectStatus().isDevelopment();
         String objectTypeName = objectType.getData().getName();
         if(ret) {
            Authorizer authorizer = getAuthorizer();            

            if(!IdUtil.isNewEditorId(id)) {
                 if (authorizer.isAuthorized(id, getSaveCapabilities(objectTypeName), request, skipSaveAuthorizerTokenCheck(request))) {
	                ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(id);
	                LockStatus lockStatus = ContentManagementOps.getLockStatus(vcmRef);
	                String lockOwner = lockStatus.getLockOwner();
	                String currentUser = request.getService().getRequest().getActiveUserName();
	                
	                // Saving is allowed when nobody owns the lock, the object is not locked, or
	                // the current user holds the lock. A lock held by anyone else denies the save
	                // even though the capability check passed.
	                if((lockOwner == null || !lockStatus.isLocked()) || lockOwner.equals(currentUser)) {
	                    ret = true;
	                } else {
                            ret = false;
                        }
	            } else {
                        ret = false;
                    }
            } else {
               // For a new instance, only type-level capabilities are checked; there is no lock to
               // inspect.
               ret = authorizer.isAuthorized(getSaveCapabilities(objectTypeName), request, skipSaveAuthorizerTokenCheck(request));
            }
         }
      } catch (ASException e) {
         throw uiException(request.getLocale(), "editor.load.failure", e);
      }
      return ret;
   }

   /**
    * Retrieve the necessary capabilities for load authorization.  Will add
    * specific capability for the VCM object based on request parameters.
    *
    * @param request request object
    * @return array of capabilities
    * @throws UIException if problems occur
    */
   protected Object getLoadCapabilities(Request request) throws UIException {
      ArrayList<Capability> capList = new ArrayList<Capability>();
      Object capabilities = super.getLoadCapabilities();

      if (capabilities != null) {
         capList.addAll(Arrays.asList((Capability[])capabilities));
      }

      String xmlName = StringUtil.htmlUnescape(request.getAttribute(".vui.editor.type.xml.name"));

      if (!StringUtil.isEmpty(xmlName)) {
         // Example: the XML name "article" adds Capability("VCM", "ARTICLE_READ").
         capList.add(new Capability("VCM", xmlName.toUpperCase() + "_READ"));
      }

      int capListSize = capList.size();
      if (capListSize > 0) {
         return capList.toArray(new Capability[capList.size()]);
      }

      // This method never returns null; an empty array means no capability applies.
      // getSaveCapabilities returns null in the same case.
      return new Capability[0];
   }

   /**
    * Retrieve the necessary capabilities for save authorization.  Will add
    * specific capability for the VCM object based on request parameters.
    *
    * @param request request object
    * @throws UIException if problems occur
    * @return Object
    */
   protected Object getSaveCapabilities(Request request) throws UIException {
      String xmlName = StringUtil.htmlUnescape(request.getAttribute(".vui.editor.type.xml.name"));
      return getSaveCapabilities(xmlName);
   }

   /**
    * Returns the base save capabilities plus a type-specific write capability. A null or empty
    * type name adds none.
    */
   protected Object getSaveCapabilities(String typeXmlName) throws UIException {
      ArrayList<Capability> capList = new ArrayList<Capability>();
      Object capabilities = super.getSaveCapabilities();

      if (capabilities != null) {
         capList.addAll(Arrays.asList((Capability[])capabilities));
      }

      if (!StringUtil.isEmpty(typeXmlName)) {
         // Same scheme with _WRITE: "article" gives "ARTICLE_WRITE".
         capList.add(new Capability("VCM", typeXmlName.toUpperCase() + "_WRITE"));
      }

      int capListSize = capList.size();
      if (capListSize > 0) {
         return capList.toArray(new Capability[capList.size()]);
      }

      // Returns null, not an empty array, when neither the base class nor the type name supplies a
      // capability.
      return null;
   }

   /**
    * Returns null for a null or empty id without error. A non-empty id that finds nothing raises
    * editor.content.failure.
    */
   private ContentInstance getContentInstance(String contentId, Request request) throws UIException {
      ContentInstance contentInstance = null;

      if (null != contentId && contentId.length() > 0) {
         if (log.isDebugEnabled()) {
            log.debug("Retrieving content instance: " + contentId);
         }

         ContentInstanceLogic ciLogic = LogicFactory.getLogic(ContentInstanceLogic.class, request);
         contentInstance = ciLogic.get(contentId);

         if (null == contentInstance) {
            if (log.isEnabledFor(Level.ERROR)) {
               log.error("Unable to find content instance: " + contentId);
            }

            throw uiException(request.getLocale(), "editor.content.failure", null);
         }
      }

      return contentInstance;
   }

   /**
    * Create a new ContentInstance.
    * @param request web application request object
    * @param clone boolean indicating whether editor mode is clone mode.
    * @return ContentInstance
    * @throws UIException if problems occur
    */
   protected ContentInstance getNewContentInstance(Request request, boolean clone) throws UIException {
      String otName = request.getAttribute(".vui.editor.type");
      String otId = request.getAttribute(".vui.editor.type.id");
      String cloneId = request.getAttribute(".vui.editor.clone");

      ContentInstanceLogic logic = LogicFactory.getLogic(ContentInstanceLogic.class, request);
      // Only clone mode passes the clone id. Other callers always get a blank instance, even if
      // the clone attribute is set.
      if (clone) {
         return logic.getNewContentInstance(otName, otId, cloneId);
      }
      return logic.getNewContentInstance(otName, otId, null);
   }

   /**
    * For each widget, set the value of the attribute in the VCM object.
    * To be overridden by derived classes to provide specific capabilities.
    *
    * @param instance content instance
    * @param contentType content type
    * @param request request
    * @throws ASException if problems occur
    * @throws UIException if problems occur
    */
   protected void setAttributeValues(ContentInstance instance,
      ContentType contentType,
      Request request)
      throws  ASException, UIException {
      // Plain attributes come first, then the relator key of each direct child of the top
      // relation. runRelationsDown does not descend into deeper relations.
      super.setAttributeValues(instance, contentType, request);

      RelationData[] childRelations = contentType.getData().getTopRelation().getChildren();

      if (null != childRelations) {
         for (RelationData childRelationData : childRelations) {
            runRelationsDown(instance, instance, contentType, childRelationData, request);
         }
      }
   }

   /**
    * Sets the relator key of one relation from the request. A null relation is logged and skipped
    * rather than failing the save.
    */
   private void runRelationsDown(
      ContentInstance instance, IAttributedObject parentRelation,
      ContentType contentType, RelationData relationData, Request request)
      throws ASException, UIException {
      if (null == relationData) {
         if (log.isEnabledFor(Level.ERROR)) {
            log.error("null relation called.");
         }
         return;
      }

      String ctName = contentType.getData().getName();

      AttributeDefinitionData relatorKeyAttr = getRelatorKeyAttribute(relationData);

      if (relatorKeyAttr != null) {
         Transformer trans = WidgetTransformerFactory.getTransformer(
            relatorKeyAttr.getWidgetName(), ctName, relatorKeyAttr.getName());
         // value will be retrieved from the request
         trans.transform(null, relatorKeyAttr, request, instance, parentRelation);
      }
   }

   /**
    * The relator key is the first client attribute that follows a referenced definition. Returns
    * null when the relation has none, and then runRelationsDown sets nothing.
    */
   private AttributeDefinitionData getRelatorKeyAttribute(RelationData relation) {
      AttributeDefinitionData[] attrs = relation.getClientAttributeDefinitions();

      for (AttributeDefinitionData attrDefinitionData : attrs) {
         if (attrDefinitionData.followReferencedAttributeDefinition() != null) {
            // look for the attribute with f-reference
            // this will be the relator key
            return attrDefinitionData;
         }
      }

      return null;
   }

   /**
    * Prepare object for save by retrieving the object and any custom preferences.
    * Derived classes should call <code>prepareObject</code> first then process
    * their object-specific pieces.
    *
    * @param request client request object
    * @param method represents the action method to perform a specific operation
    * @param data map that would store data objects that needs to be passed
    *        along to the client via the template, return null.
    * @throws UIException if problems occur
    */
   @Override
   protected void prepareObject(Request request, Method method, Map<String, Object> data) throws UIException {
      ContentInstance ci = (ContentInstance) getEditorObject();

      // check for folder path
      String logicalPath = (String) request.getAttribute(".folderPath");

      // A value starting with "/" is taken as a logical path, and a valid GUID is looked up as a
      // folder id. Any other value is ignored.
      if (null != logicalPath) {
         if (logicalPath.startsWith("/")) {
            ci.setLogicalPath(logicalPath);
         } else if (GUID.isValid (logicalPath)) {
            // The folder path may be a folder id, so we need to lookup the logical path so we
            // can set the property on the object.
            try {
               Project project = Project.findById(new ObjectId(logicalPath));
               ci.setLogicalPath(project.getProjectData().getProjectPath());
            } catch (ApplicationException ex) {
               // A failed lookup is only logged; the save continues without a logical path.
               if (log.isErrorEnabled())    {
                  log.error("Unable to set logical path", ex);
               }
            }
         }
      }

      // This class's own path handling runs before the base class preparation.
      super.prepareObject(request, method, data);
   }

   /**
    * Verify that all the attributes which are required are set in the VCM object.
    * @param ci content instance
    * @throws ApplicationException if any underlying application exceptions occur
    * @throws UIException if any UI-related exceptions occur
    */
   @SuppressWarnings("unchecked")
   protected void checkRequiredAttributes(ContentInstance ci, Request request)
      throws ApplicationException, UIException {
      ContentType ct = (ContentType) ci.getObjectType();
      ContentTypeData ctd = (ContentTypeData) ct.getData();
      AttributeDefinitionData[] addArray = ct.getData().getClientAttributeDefinitions();
      Map<String,List<String>> reqAttrNamesMap = new HashMap<String,List<String>>();
      Map<String,String> displayNamesMap = new HashMap<String,String>();
      
      for (AttributeDefinitionData add : addArray) {
         if(add.getRequired() && !add.getAutoGen() && (add.getReferencedAttributeDefinition() == null) ) {
        	String relationName = ctd.getRelationName(add); 
        	// Attributes with no relation, and those of the top relation, are grouped under
        	// "topRelation", the key checkRelation starts from.
        	if (relationName == null) {
        	   relationName = "topRelation";
        	} else {
        	   RelationData rd = ctd.getRelation(relationName);
        	   if(rd.isTopRelation()) {
        	      relationName = "topRelation";
        	   }
        	}
        	
        	if(reqAttrNamesMap.get(relationName) == null) {
        		reqAttrNamesMap.put(relationName, new ArrayList<String>());
        	}
        	
        	List<String> reqAttrNamesList = reqAttrNamesMap.get(relationName);
        	String attrName = add.getName();
        	reqAttrNamesList.add(attrName);
        	// Key example: relation "topRelation" and attribute "title" give "topRelation|title".
        	displayNamesMap.put(displayNameKeyFor(relationName, attrName), add.getDisplayName(request.getLocale()));
         }
      }

      // Set up data structure to check relations and do the lookup.
      if (!reqAttrNamesMap.isEmpty()) {
    	 Set<String> nullAttrs = checkRelation("topRelation", ci, reqAttrNamesMap);

    	 if(nullAttrs.size() > 0) {
    		 StringBuilder builder = new StringBuilder();
    		 Locale locale = request.getLocale();
    		 String delim = getMessage(locale, "editor.list.delim");

    	 	// Set iteration order is unspecified, so the order of names in the message can vary.
    	 	// The delimiter is localized.
    	 	for(String key : nullAttrs) {
	    		if(builder.length() > 0) {
	    			builder.append(delim);
	    		}
	    		builder.append(displayNamesMap.get(key));
	    	}   	     
    	    throw uiException(locale, "editor.required.attribute.null", builder.toString(), null);
    	 }
      }
   }
   
   /**
    *  Check the set of attributes in the supplied IAttributedObject to find out
    *  if any null required ones found.
    *
    * @param relationName Name of the relation to be checked
    * @param ao Object to check against
    * @param reqAttrNamesMap Required attribute names map
    * @return Set The keys of the required attributes whose values are empty
    * @throws ApplicationException
    */
      @SuppressWarnings("unchecked")
	protected Set<String> checkRelation(String relationName, IAttributedObject ao, Map<String,List<String>> reqAttrNamesMap) 
   		throws ApplicationException {
	  Set<String> result = new HashSet<String>();
      List<String> reqAttrNamesList = reqAttrNamesMap.get(relationName);
      
      if(reqAttrNamesList != null) {
    	for(String attrName : reqAttrNamesList) {
    		if(StringUtil.isEmpty((Object)ao.getAttributeValue(attrName))) {
    			// Keys have the form relation|attribute. Because they go into a set, an attribute
    			// left empty in several rows of the same relation is reported once.
    			result.add(displayNameKeyFor(relationName, attrName));
    		}
    	 }
      }

      // The cast requires every object reaching here to also implement IRelatedAttribute. Related
      // objects are then checked recursively under their own relation names.
      result.addAll(walkRelations((IRelatedAttribute) ao, reqAttrNamesMap));

      return result;
   }
   
   private static String displayNameKeyFor(String relationName, String attrName) {
	   return relationName + '|' + attrName;
   }

   /**
    * Collects the keys of missing required attributes from every object of every relation of ra.
    * Null name or object arrays are skipped.
    */
   protected Set<String> walkRelations(IRelatedAttribute ra, Map<String, List<String>> reqAttrNamesMap) throws ApplicationException {
	  Set<String> result = new HashSet<String>();
      String[] relNames = ra.getRelationNames();

      if (relNames != null) {
         for (String relName : relNames) {
            AttributedObject[] aoArray =  ra.getRelations(relName);

            if (aoArray != null) {
               for (AttributedObject ao : aoArray) {
                  result.addAll(checkRelation(relName, ao, reqAttrNamesMap));
               }
            }
         }
      }
      
      return result;
   }

   /**
    * Walk the hierarchy of relations and check to see if they have enough or too many
    * relationships based on min and max.
    * @param ci AttributedObject
    * @param relationData RelationData
    * @throws ApplicationException
    * @throws UIException
    */
   protected void checkMinMaxRelations(IAttributedObject ci, RelationData relationData, Request request)
      throws ApplicationException, UIException {

      RelationData[] relationNames = relationData.getChildren();
      AttributedObject[] attrObjs;
      if (null == relationNames) {
         return;
      }

      for (RelationData relationName : relationNames) {
         attrObjs = new AttributedObject[0];
         // Relations are read only for ContentInstance and ContentRelationInstance; any other type
         // counts as having none.
         if (ci instanceof ContentInstance) {
            attrObjs = ((ContentInstance)ci.getClass().cast(ci)).getRelations(relationName.getName());
         } else if (ci instanceof ContentRelationInstance) {
            attrObjs = ((ContentRelationInstance)ci.getClass().cast(ci)).getRelations(relationName.getName());
         }

        // If the relation retrieved has no entries, check to make sure that the minimum is not greater than the current
        // number of relations which is zero.
        if (attrObjs == null) {
           checkMinMax(0, relationName, request);
        } else {
           // If there is already a number of relations check to make sure that the minimum and maximum are both less than
           // the number of relations.
           checkMinMax(attrObjs.length, relationName, request);

           // Each related object is also checked against the limits of its own child relations.
           for (AttributedObject attrObj : attrObjs) {
              checkMinMaxRelations(attrObj, relationName, request);
           }
        }
      }
   }

   /**
    * Verify that the current number of relations for this relaton data is less than the maximum and are greater than the minimum.
    * @param currentRelationSize the current number of relations currently for the relation
    * @param relationData the relationData specified
    * @throws UIException
    */
      @SuppressWarnings("unchecked")
      private void checkMinMax(int currentRelationSize, RelationData relationData, Request request)
         throws UIException {

         AttributeDefinitionData[] attrData = relationData.getClientAttributeDefinitions();
         if (attrData != null && attrData.length > 0) {
            for (AttributeDefinitionData attributeDefData : attrData) {
               if (attributeDefData.getReferencedAttributeDefinition() != null) {
                  String widgetName = attributeDefData.getWidgetName();
                  WidgetMap widgetMap = WidgetMapFactory.getMap(widgetName);
                  VUIWidget widget = widgetMap.createWidget(attributeDefData, request);
                  if (widget instanceof VUIRelatorWidget) {
                     String relationAttributeName = attributeDefData.getDisplayName(request.getLocale());
                     int minEntries = VUIRelatorWidget.class.cast(widget).getMinEntries();
                     // A value of zero or less means no minimum. Example: a minimum of 2 with 1
                     // related object raises editor.required.relation.min with "2" and the display
                     // name.
                     if (minEntries > 0) {
                        if (currentRelationSize < minEntries) {
                           Object[] params = {String.valueOf(minEntries), relationAttributeName};
                           throw uiException(request.getLocale(), "editor.required.relation.min", params, null);
                        }
                     }

                     int maxEntries = VUIRelatorWidget.class.cast(widget).getMaxEntries();
                     // Likewise, zero or less means no maximum.
                     if (maxEntries > 0) {
                        if (currentRelationSize > maxEntries) {
                           Object[] params = {String.valueOf(maxEntries), relationAttributeName};
                           throw uiException(request.getLocale(), "editor.required.relation.max", params, null);
                        }
                     }
                  }
                  // Only the first attribute that references another definition is examined. The
                  // method returns after it whether or not its widget is a relator widget, so
                  // later referencing attributes never impose limits.
                  return;
               }
            }
         }
      }

   /**
    * Clone mode is on whenever the clone attribute is non-empty; its value is not validated here.
    */
   protected boolean getCloneMode(Request request) throws UIException {
      String cloneId = request.getAttribute(".vui.editor.clone");
      return !StringUtil.isEmpty(cloneId);
   }
   
   /**
    * Returns the translation group GUID from the request.
    * 
    * @param request web application request object.
    * @return String the GUID of the translation group.
    */
   protected String getTranslationGroupId(Request request) throws UIException {
      return request.getAttribute(".vui.editor.translation.group.id");
   }

   /**
    * Sets multilingual data on the content instance as necessary.
    *
    * This implementation will search for the appropriate data in the request
    * and set the locale and/or translation group id if found.  Derived classes
    * can override this method to provide custom behavior for multilingual data
    * or just ignore the functionality.
    *
    * @param ci content instance.
    * @param otData ObjectTypeData
    * @param request web application request object.
    * @throws UIException if any UI-related exceptions occur.
    */
   protected void setMultilingualData(ContentInstance ci, ObjectTypeData otData, Request request) throws UIException {
      String targetLocaleId = getTargetLocale(request);
      // only a cloned instance with a target locale gets locale and translation group
      if (getCloneMode(request) && !StringUtil.isEmpty(targetLocaleId)) {
         LanguageLogic logic = LogicFactory.getLogic(LanguageLogic.class, request);
         ci.setLocale(logic.findRefById(targetLocaleId));

         String familyId = getTranslationGroupId(request);
         // The translation group is set only for a valid GUID, while the locale above is set
         // without that check.
         if (GUID.isValid(familyId)) {
            ci.setTranslationGroupId(new TranslationGroupRef(familyId));
         }
      }
   }

}
