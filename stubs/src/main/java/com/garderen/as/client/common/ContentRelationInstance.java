/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ContentRelationInstance): the host program can't be had here.
 * A row of a relation of a content item: its attribute values, its identity, and the rows of the
 * relations below it (by relation name).
 */
package com.garderen.as.client.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.IRelatedAttribute;
import com.garderen.as.client.javabean.ObjectType;

public class ContentRelationInstance extends AttributedObject implements IRelatedAttribute {

    private ObjectTypeRef typeRef;
    private final String relationIdentity = AppObjectId.nextId();
    private Map<String, AttributeData> attributes = new LinkedHashMap<String, AttributeData>();
    private Map<String, AttributedObject[]> relations = new LinkedHashMap<String, AttributedObject[]>();

    public ContentRelationInstance(ContentTypeRef typeRef) {
        this.typeRef = typeRef;
    }

    public ContentRelationInstance(ObjectTypeRef typeRef) throws ASException {
        this.typeRef = typeRef;
    }

    /** The row with that identity among the rows below this one (at any depth); null when none. */
    public IAttributedObject getRelationInstance(String identity) throws ApplicationException {
        for (AttributedObject[] rows : relations.values()) {
            for (AttributedObject row : rows) {
                if (row == null) {
                    continue;
                }
                if (row.getRelationIdentity() != null && row.getRelationIdentity().equals(identity)) {
                    return row;
                }
                IAttributedObject found = row instanceof ContentRelationInstance
                        ? ((ContentRelationInstance) row).getRelationInstance(identity) : null;
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public AttributeData[] getAttributes() throws ApplicationException {
        return attributes.values().toArray(new AttributeData[attributes.size()]);
    }

    public String getRelationIdentity() throws ApplicationException {
        return relationIdentity;
    }

    public void setAttribute(AttributeData attr) throws ApplicationException, ValidationException {
        if (attr != null) {
            attributes.put(attr.getName(), attr);
        }
    }

    public void setAttribute(AttributeDefinitionData add, Object value) throws ApplicationException, ValidationException {
        try {
            setAttribute(new AttributeData(add, value, typeRef));
        } catch (ApplicationException e) {
            throw e;
        } catch (ASException e) {
            throw new ApplicationException(e.getMessage(), e);
        }
    }

    public void setAttributeValue(String name, Integer value) throws ApplicationException {
        setAttributeValue(name, (Object) value);
    }

    public void setAttributeValue(String name, String value) throws ApplicationException {
        setAttributeValue(name, (Object) value);
    }

    public String[] getRelationNames() throws ApplicationException {
        return relations.keySet().toArray(new String[relations.size()]);
    }

    /** The rows of the named relation below this one; none when it has none. */
    public AttributedObject[] getRelations(String relationName) throws ApplicationException {
        AttributedObject[] rows = relations.get(relationName);
        return rows == null ? new AttributedObject[0] : rows.clone();
    }

    public Object setRelations(String relationName, AttributedObject[] rows) throws ApplicationException {
        relations.put(relationName, rows == null ? new AttributedObject[0] : rows.clone());
        return null;
    }

    public AttributeData getAttribute(String name) throws ApplicationException {
        return attributes.get(name);
    }

    public Object getAttributeValue(String name) throws ApplicationException {
        AttributeData attr = attributes.get(name);
        return attr == null ? null : attr.getValue();
    }

    /**
     * Sets the value of the named attribute; an attribute not yet set gets its definition from the
     * content type (or a definition of just that name when the type has none).
     */
    public void setAttributeValue(String name, Object value) throws ApplicationException {
        AttributeData attr = attributes.get(name);
        if (attr != null) {
            attr.setValue(value);
            return;
        }
        AttributeDefinitionData add = null;
        ObjectType type = typeRef == null ? null : typeRef.getObjectType();
        if (type != null && type.getData() != null) {
            add = type.getData().findAttributeDefinition(name);
        }
        try {
            setAttribute(new AttributeData(add != null ? add : new AttributeDefinitionData(name), value, typeRef));
        } catch (ApplicationException e) {
            throw e;
        } catch (ASException e) {
            throw new ApplicationException(e.getMessage(), e);
        }
    }

    /** A copy with the same identity, copies of its attribute values and copies of the rows below it. */
    @Override
    protected AttributedObject copy() {
        ContentRelationInstance copy = (ContentRelationInstance) super.copy();
        copy.attributes = new LinkedHashMap<String, AttributeData>();
        try {
            for (AttributeData attr : attributes.values()) {
                copy.attributes.put(attr.getName(), new AttributeData(attr.getAttributeDefinition(), attr.getValue(), typeRef));
            }
        } catch (ASException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
        Map<String, Object> rows = new LinkedHashMap<String, Object>(relations);
        copyRows(rows);
        copy.relations = new LinkedHashMap<String, AttributedObject[]>();
        for (Map.Entry<String, Object> e : rows.entrySet()) {
            copy.relations.put(e.getKey(), (AttributedObject[]) e.getValue());
        }
        return copy;
    }

    @Override
    public String toString() {
        List<String> parts = new ArrayList<String>();
        for (AttributeData attr : attributes.values()) {
            parts.add(attr.toString());
        }
        return "ContentRelationInstance[" + relationIdentity + " " + parts + " " + relations.keySet() + "]";
    }
}
