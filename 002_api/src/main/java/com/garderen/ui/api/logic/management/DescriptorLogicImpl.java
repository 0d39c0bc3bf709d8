/*
 * Turns descriptor data from the content system into plain string-keyed maps for the UI layer, and
 * looks up the single descriptor instance attached to a described object. Both getDescriptor
 * overloads end in the ContentType version: the ctId form resolves the type through
 * ContentTypeLogic and delegates, and get builds on that result. The descriptor is found either by
 * the type's key attribute or through a named attribute or property of the described managed
 * object. Collaborating logic objects are fetched per call from LogicFactory with the current
 * request, and ASException failures are rethrown as UIException with a message key.
 */
package com.garderen.ui.api.logic.management;

import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.cm.descriptor.DescriptorUtils;
import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.bean.descriptor.DescriptorPanel;
import com.garderen.ui.api.logic.ContentTypeLogic;
import com.garderen.ui.api.logic.DescriptorLogic;
import com.garderen.ui.api.logic.ManagedObjectLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.util.StringUtil;
import com.garderen.util.GUID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The descriptor logic implementation.
 * 
 */
public class DescriptorLogicImpl extends AbstractVcmLogic implements
   DescriptorLogic
{

   /**
    * Logic name.
    */
   public static final String DESCRIPTOR_LOGIC = "descriptor";

   /**
    * {@inheritDoc}
    */
   @Override
   public List<Map<String, Object>> list(QueryData queryData,
      PagingData pagingData) throws UIException
   {
      try
      {
         List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();
         // The panels are fetched for the caller's locale, and each one becomes exactly one map in
         // the returned list, in the same order.
         List<DescriptorPanel> descriptorList = DescriptorPanel
            .getDescriptorPanelList(this.getLocale());

         Map<String, Object> map;
         for (DescriptorPanel descriptorPanel : descriptorList)
         {
            map = new HashMap<String, Object>();
            map.put("objectTypeXmlName", descriptorPanel
               .getContentTypeXmlName());
            map.put("objectTypeId", descriptorPanel.getContentTypeId());
            map.put("name", descriptorPanel.getPanelName());
            map.put("javaClassName", descriptorPanel.getClassName());
            // Every entry gets the fixed object type "Descriptor", so clients can tell these rows
            // apart from other listed objects.
            map.put("asObjectType", "Descriptor");
            map.put("describedType", descriptorPanel.getTypeName());

            // A missing property or attribute name is stored as an empty string, so the
            // descriptorProperty and descriptorAttribute keys always hold a non-null value.
            String descriptorProperty = descriptorPanel.getPropertyName() == null
               ? ""
               : descriptorPanel.getPropertyName();
            map.put("descriptorProperty", descriptorProperty);
            String descriptorAttribute = descriptorPanel.getAttributeName() == null
               ? ""
               : descriptorPanel.getAttributeName();
            map.put("descriptorAttribute", descriptorAttribute);
            map.put("descriptorPanelIndex", descriptorPanel.getPanelIndex());

            ret.add(map);
         }
         return ret;
      } catch (ASException e)
      {
         // Any ASException from building the panel list aborts the whole listing; no partial list
         // is returned.
         throw uiException("content.type.list.failure", e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public Map<String, Object> get(String describedId,
      String descriptorAttribute, String descriptorProperty,
      String ctId) throws UIException
   {

      // The lookup runs outside the try block, so its own UIException propagates unchanged instead
      // of being rewrapped.
      ContentInstance ci = getDescriptor(describedId, descriptorAttribute,
         descriptorProperty, ctId);
      try
      {
         // A null descriptor still yields a map: the content type's empty property map. For
         // example, a describedId that is not a valid GUID makes getDescriptor return null, and
         // the caller gets this empty map.
         if (ci == null)
         {
            ContentTypeLogic ctLogic = (ContentTypeLogic)LogicFactory.getLogic(
               ContentTypeLogic.class, getRequest());
            ContentType ct = ctLogic.getByTypeId(ctId);
            return AsObjectMappingConstants.getEmptyPropertyMap(ct);
         }
         else
         {
            return AsObjectMappingConstants.convertToPropertyMap(ci);
         }
      } catch (ASException e)
      {
         throw uiException("managed.object.find.failure", describedId, e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public ContentInstance getDescriptor(String describedId,
      String descriptorAttribute, String descriptorProperty,
      String ctId) throws UIException
   {
      ContentTypeLogic ctLogic = (ContentTypeLogic)LogicFactory.getLogic(
         ContentTypeLogic.class, getRequest());
      // The content type is resolved first because the overload below needs it to pick the key
      // attribute or to load the instance.
      ContentType ct = ctLogic.getByTypeId(ctId);
      return getDescriptor(describedId, descriptorAttribute, descriptorProperty,
         ct);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public ContentInstance getDescriptor(String describedId,
      String descriptorAttribute, String descriptorProperty,
      ContentType ct) throws UIException
   {
      ContentInstance ci = null;
      try
      {
         // Without a valid GUID no lookup happens and ci stays null.
         if (GUID.isValid(describedId))
         {
            // When neither an attribute nor a property name is given, the descriptor is searched
            // by the content type's key attribute, using the described id as the value.
            if (StringUtil.isEmpty(descriptorAttribute)
               && StringUtil.isEmpty(descriptorProperty))
            {
               String keyAttrName = DescriptorUtils.getKeyAttributeName(ct);
               ci = (ContentInstance)DescriptorUtils
                  .findDescriptorByDescribedId(keyAttrName, describedId, ct,
                     RequestParameters.getImmutableInstanceFullRelation());
            }
            else
            {
               // The attribute name takes precedence: the name is treated as a property only when
               // the attribute is empty. If both are given, the property is ignored.
               boolean isProperty = StringUtil.isEmpty(descriptorAttribute);
               String name = isProperty
                  ? descriptorProperty
                  : descriptorAttribute;
               ManagedObjectLogic moLogic = (ManagedObjectLogic)LogicFactory
                  .getLogic(ManagedObjectLogic.class, getRequest());

               // The managed object is resolved from the described id, and the descriptor instance
               // is loaded from it by that name.
               ManagedObject mo = moLogic.findByContentManagementId(
                  describedId, false);
               ci = DescriptorUtils.loadContentInstance(mo, name, isProperty,
                  ct);
            }
         }

         return ci;
      } catch (ASException e)
      {
         throw uiException("managed.object.find.failure", describedId, e);
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getRawValue(String describedId, String descriptorAttribute)
      throws UIException
   {
      String ret = null;
      ManagedObjectLogic moLogic = (ManagedObjectLogic)LogicFactory.getLogic(
         ManagedObjectLogic.class, getRequest());
      // When no managed object is found for the id, the attribute is not read.
      ManagedObject mo = moLogic.findByContentManagementId(describedId);
      if (mo != null)
      {
         try
         {
            ret = DescriptorUtils.getAttributeValue(mo, descriptorAttribute);
         } catch (ASException e)
         {
            throw uiException("managed.object.find.failure", describedId, e);
         }
      }
      // A missing object and a null attribute value both come back as an empty string, so callers
      // never receive null.
      return ret != null
         ? ret
         : "";
   }

}
