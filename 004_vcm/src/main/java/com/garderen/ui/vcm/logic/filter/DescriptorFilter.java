package com.garderen.ui.vcm.logic.filter;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.cm.descriptor.IDescriptorContentInstance;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.api.logic.ContentTypeLogic;
import com.garderen.ui.api.logic.DescriptorLogic;
import com.garderen.ui.api.util.AttributeUtil;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.editor.Filter;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.vcm.widget.transformer.Transformer;
import com.garderen.ui.vcm.widget.transformer.WidgetTransformerFactory;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Level;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets fields designated as parts of the object's descriptor to the object's
 * descriptor content type.
 *
 */
public class DescriptorFilter implements Filter {

    private final ContextLogger log = ContextLogger.getLogger(getClass());

    protected String getLoggingContext() {
        return "vui.core.editor";
    }
    
    protected String getResourceBaseName() {
        return "com.garderen.ui.vcm.l10n.EditorResource";
    }
    
    protected UIException uiException(Locale locale, String key, Throwable throwable) {
        return UIException.create(getResourceBaseName(), locale, key, throwable);
    }
    
    /**
     * Returns true for every type, so this filter runs on every editor; the work is gated only by
     * the "descriptorFilter" request attribute in postSave.
     */
    public boolean supports(String type) {
        return true;
    }

    public void preLoad(Request request, Map<String, Object> data) throws UIException {
    }

    public Object postLoad(Object object, Request request, Map<String, Object> data) throws UIException {
        return object;
    }

    public Object preSave(Object object, Request request, Map<String, Object> data) throws UIException {
        return object;
    }

    /**
     * Descriptors are written after the save, so the id of the object just saved can be stored in
     * each descriptor's key attribute.
     */
    public Object postSave(Object object, Request request, Map<String, Object> data) throws UIException {

        // A JSON object whose keys are content type names and whose values are objects of request
        // attribute names to values. If it is absent, nothing happens.
        String dFilterData = (String) request.getAttribute("descriptorFilter");
        if (dFilterData != null) {
            String id = null;
            // first try to get the id from the saved object
            if (object != null && object instanceof ManagedObject) {
                ManagedObject describedObject = (ManagedObject) object;
                // The reference may be null. The id then stays null and no descriptor is written.
                ManagedObjectVCMRef doRef = (ManagedObjectVCMRef) describedObject.getContentManagementId();
                id = doRef != null ? doRef.getId() : null;
            } else {
                // second get the id from the request
                id = (String) request.getAttribute("id");
            }
            
            try {
                // Without an id the JSON is not parsed and nothing is committed. No error is
                // raised.
                if (id != null) {
                    JSONObject jsonObject = new JSONObject(dFilterData);
                    Iterator iter = jsonObject.keys();
                    while (iter.hasNext()) {

                        String ctName = (String) iter.next();

                        ContentTypeLogic ctLogic =
                                (ContentTypeLogic) LogicFactory.getLogic(ContentTypeLogic.class, request);
                        // Names that match no content type are skipped silently.
                        ContentType ct = ctLogic.getByName(ctName);
                        if (ct != null) {
                            DescriptorLogic dLogic =
                                    (DescriptorLogic) LogicFactory.getLogic(DescriptorLogic.class, request);
                            // Reuses the descriptor already linked to this id and type, or creates
                            // a new one. A save therefore updates or creates exactly one
                            // descriptor per listed type.
                            IDescriptorContentInstance ci = (IDescriptorContentInstance) dLogic.getDescriptor(id, null, null, ct);
                            if (ci == null) {
                                ci = (IDescriptorContentInstance) ct.newInstance();
                            }

                            JSONObject dData = (JSONObject) jsonObject.get(ctName);
                            // Forces the key attribute to the described object's id. For type
                            // "Foo" with key attribute "bar" this is ".Foo.bar", which overwrites
                            // any value sent for it. The leading dot matches the prefix
                            // setAttributeValues uses for lookups.
                            dData.put("." + ctName + "." + ci.getKeyAttributeName(), id);

                            Iterator jter = dData.keys();
                            while (jter.hasNext()) {
                                String key = (String) jter.next();
                                // need to get the value as a string because the put puts the value into a Object type.
                                String value = dData.getString(key);
                                // Values go into the shared request, replacing any attribute of
                                // the same name. Later types and later filters in this request see
                                // them.
                                request.setAttribute(key, value);
                            }

                            // The order matters: attributes are set first, then the type's default
                            // logical path, and only then the commit.
                            setAttributeValues((ContentInstance) ci, ct, request);
                            ((ContentInstance) ci).setLogicalPath(ct.getData().getDefaultLogicalPath());   
                            ((ContentInstance) ci).commit();
                        }                    
                    }
                }
            } catch (JSONException e) {
                // JSON and AS errors both map to the same message key.
                throw uiException(request.getLocale(), "editor.content.failure", e);
            } catch (ASException e) {
                throw uiException(request.getLocale(), "editor.content.failure", e);
            }
        }

        // The saved object is returned unchanged. The descriptors are separate instances committed
        // on their own.
        return object;
    }
    
    /**
     * Sets the content instance's attributes with values from the editor's form elements. Iterates 
     * all attributes of the content type and transforms the widget specific value data into
     * data the system accepts through the editor's widget transformers.
     * @param instance   The instance being configured.
     * @param contentType  The content type for the instance.
     * @param request  The request containing the values.
     * @throws ASException  Relaying general errors.
     * @throws UIException  Relaying UI framework exceptions.
     */
    protected void setAttributeValues(ContentInstance instance, 
                                    ContentType contentType, Request request)
                                                    throws ASException, UIException {

        
        // set the top relation's attributes from the request values.
        RelationData topRelation = contentType.getData().getTopRelation();
        String ctName = contentType.getData().getName();
        AttributeDefinitionData[] adds = topRelation.getClientAttributeDefinitions();
        for (AttributeDefinitionData add : adds) {
            // Request attributes are looked up as "." followed by the attribute's fully qualified
            // id.
            String name = "." + AttributeUtil.getFQId(add, topRelation);
            // Attributes with no request value keep their current value and are not cleared.
            if (!request.hasAttribute(name)) {
                if (log.isDebugEnabled()) {
                    log.debug("No request value found skipping attribute: " + name);
                }
                continue;
            }
            String value = (String) request.getAttribute(name);  
            if (log.isDebugEnabled()) {
                log.debug("Setting attribute: " + name);
                log.debug("Raw request value: " + value);
            }
            Transformer trans = 
                    WidgetTransformerFactory.getTransformer(add.getWidgetName(),
                                                                    ctName, name);
            // The instance is passed as both the target and the parent object, because this is the
            // top relation.
            Object transformedValue = trans.transform(value, add, request, instance, instance);
            if (log.isDebugEnabled()) {
                log.debug("Transformed value: " + transformedValue);
            }
            instance.setAttributeValue(add.getName(), transformedValue);
        }
        
        // run the child relations with null values.
        RelationData[] childRelations = contentType.getData().getTopRelation().getChildren();
        // For child relations, only the relator key attribute is transformed, with a null value.
        if (null != childRelations) {
            for (RelationData childRelationData : childRelations) {
                runRelationsDown(instance, instance, contentType, childRelationData, request);
            }
        }
    }
    
    /**
     * Transforms a null value for the relator key attribute of a relation.
     * @param instance  The content instance currently being configured.
     * @param parentRelation  The parent object of the relation.
     * @param contentType  The content type of that instance.
     * @param relationData    The relational data to extract relational information from.
     * @param request  The request.
     * @throws ASException  Relaying AS client framework exceptions.
     * @throws UIException   Relaying UI framework exceptions.
     */
    private void runRelationsDown(ContentInstance instance, IAttributedObject parentRelation,
                                    ContentType contentType,
                                    RelationData relationData, Request request)
                                                    throws ASException, UIException { 

        // A null relation is logged and skipped, not thrown.
        if (null == relationData) {
            if (log.isEnabledFor(Level.ERROR)) {
                log.error("null relation called.");
            }
            return;
        }
        String ctName = contentType.getData().getName();
        AttributeDefinitionData relatorKeyAttr = getRelatorKeyAttribute(relationData);
        
        // Relations without a referencing attribute are left alone.
        if (relatorKeyAttr != null) {
            Transformer trans = WidgetTransformerFactory.getTransformer(relatorKeyAttr.getWidgetName(),
                    ctName, relatorKeyAttr.getName());
            trans.transform(null, relatorKeyAttr, request, instance, parentRelation);
        }
    }
    
    /**
     * Finds an attribute definition representing a relator key attribute in a relation. 
     * Iterates the definitions looking for one with a reference value attribute definition,
     * indicating it's a relational attribute. 
     * @param relation The relation being searched.
     * @return AttributeDefinitionData  the definition of the relator attribute. 
     */
    private AttributeDefinitionData getRelatorKeyAttribute(RelationData relation) {
        
        AttributeDefinitionData[] attrs = relation.getClientAttributeDefinitions();
        for (AttributeDefinitionData attrDefinitionData : attrs) {
            // The first definition that references another attribute wins. If there is none, null
            // is returned.
            if (attrDefinitionData.followReferencedAttributeDefinition() != null) {
                return attrDefinitionData;
            }            
        }
        return null;
    }
}
