/*
 * Stand-in for the content server's client API (com.garderen.as.client.javabean.AttributedObject): the host
 * program can't be had here. One row of attribute values of an object type (a relation row of a content
 * instance); the values are kept by attribute name.
 */
package com.garderen.as.client.javabean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.persist.Repository;

public class AttributedObject implements IAttributedObject, Cloneable {
    final String typeId;
    Map<String, Object> values = new LinkedHashMap<String, Object>();
    private final String identity = Repository.newId();

    public AttributedObject() {
        this((String) null);
    }

    /** A row of attribute values of the object type. */
    protected AttributedObject(ObjectTypeRef type) {
        this(type == null ? null : type.getId());
    }

    AttributedObject(String typeId) {
        this.typeId = typeId;
    }

    public AttributeData[] getAttributes() throws ApplicationException {
        List<AttributeData> list = new ArrayList<AttributeData>();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            list.add(attributeData(typeId, e.getKey(), e.getValue()));
        }
        return list.toArray(new AttributeData[list.size()]);
    }

    /** Identifies this row among the rows of its relation. */
    public String getRelationIdentity() throws ApplicationException {
        return identity;
    }

    public void setAttribute(AttributeData attribute) throws ApplicationException, ValidationException {
        AttributeDefinitionData def = attribute.getAttributeDefinition();
        if (def == null || def.getName() == null) {
            throw new ValidationException("An attribute value needs its attribute definition");
        }
        values.put(def.getName(), attribute.getValue());
    }

    public void setAttribute(AttributeDefinitionData definition, Object value)
            throws ApplicationException, ValidationException {
        values.put(definition.getName(), value);
    }

    public void setAttributeValue(String name, Integer value) throws ApplicationException {
        values.put(name, value);
    }

    public void setAttributeValue(String name, String value) throws ApplicationException {
        values.put(name, value);
    }

    public AttributeData getAttribute(String name) throws ApplicationException {
        return values.containsKey(name) ? attributeData(typeId, name, values.get(name)) : null;
    }

    public Object getAttributeValue(String name) throws ApplicationException {
        return values.get(name);
    }

    public void setAttributeValue(String name, Object value) throws ApplicationException {
        values.put(name, value);
    }

    /**
     * A copy of the row (stand-in internal: objects handed out and stored keep their own rows): the
     * same identity, its own values and copies of the rows below it.
     */
    protected AttributedObject copy() {
        try {
            AttributedObject copy = (AttributedObject) super.clone();
            copy.values = new LinkedHashMap<String, Object>(values);
            copyRows(copy.values);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Replaces every array of rows among the values by an array of copies of the rows. */
    protected static void copyRows(Map<String, Object> values) {
        for (Map.Entry<String, Object> e : values.entrySet()) {
            if (e.getValue() instanceof AttributedObject[]) {
                AttributedObject[] rows = ((AttributedObject[]) e.getValue()).clone();
                for (int i = 0; i < rows.length; i++) {
                    rows[i] = rows[i] == null ? null : rows[i].copy();
                }
                e.setValue(rows);
            }
        }
    }

    /** The value of the named attribute of the type as an AttributeData. */
    static AttributeData attributeData(String typeId, String name, Object value) throws ApplicationException {
        try {
            return new AttributeData(ObjectType.definition(typeId, name), value, new ObjectTypeRef(typeId));
        } catch (ApplicationException e) {
            throw e;
        } catch (ASException e) {
            throw new ApplicationException(e.getMessage(), e);
        }
    }

    /** Adds the ids a value names: an id string, a reference, or a collection or array of them. */
    static void collectIds(Object value, Set<String> ids) {
        if (value instanceof String) {
            String s = (String) value;
            if (s.length() == 40 && Repository.contains(s)) {
                ids.add(s);
            }
        } else if (value instanceof ManagedObjectVCMRef) {
            addId(((ManagedObjectVCMRef) value).getId(), ids);
        } else if (value instanceof ManagedObjectRef) {
            addId(((ManagedObjectRef) value).getId(), ids);
        } else if (value instanceof Collection) {
            for (Object o : (Collection<?>) value) {
                collectIds(o, ids);
            }
        } else if (value instanceof Object[]) {
            for (Object o : (Object[]) value) {
                collectIds(o, ids);
            }
        } else if (value instanceof AttributedObject) {
            for (Object o : ((AttributedObject) value).values.values()) {
                collectIds(o, ids);
            }
        }
    }

    private static void addId(String id, Set<String> ids) {
        if (id != null) {
            ids.add(id);
        }
    }
}
