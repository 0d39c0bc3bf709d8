/*
 * Stand-in for the content server's client API (com.garderen.as.client.javabean.ContentInstance): the host
 * program can't be had here. An item of a content type: attribute values by attribute name, and rows of
 * related values by relation name (kept with the values, as arrays of AttributedObject).
 */
package com.garderen.as.client.javabean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.cm.descriptor.DescriptorUtils;
import com.garderen.as.ui.cm.descriptor.IDescriptorContentInstance;

public class ContentInstance extends ContentItem implements IRelatedAttribute, IDescriptorContentInstance {

    public ContentInstance() {
    }

    /** A new content instance of the type read from XML written by toXML; stored when commit is true. */
    public static ContentInstance importXML(ObjectTypeRef type, String xml, boolean commit) throws ASException {
        ObjectType objectType = type == null ? null : find(type.getId(), ObjectType.class);
        if (objectType == null) {
            throw new ValidationException("No object type " + (type == null ? null : type.getId()));
        }
        ContentInstance ci = new ContentInstance();
        ci.objectTypeId = objectType.id;
        ci.logicalPath = objectType.defaultLogicalPath;
        ci.readXML(xml);
        if (commit) {
            ci.store();
        }
        return ci;
    }

    /** The name it was given, else the value of its type's first summary attribute. */
    @Override
    public String getName() throws ApplicationException {
        if (name != null) {
            return name;
        }
        ObjectType type = find(objectTypeId, ObjectType.class);
        for (ObjectType.AttrDef def : type == null ? new ArrayList<ObjectType.AttrDef>() : type.definitions) {
            if (def.summary && attributes.get(def.name) != null) {
                return String.valueOf(attributes.get(def.name));
            }
        }
        return null;
    }

    /** The name of its type's first key attribute (the one a descriptor holds the described id in). */
    public String getKeyAttributeName() throws ASException {
        ObjectType type = getObjectType();
        return type instanceof ContentType ? DescriptorUtils.getKeyAttributeName((ContentType) type) : null;
    }

    public Object getAttributeValue(AttributeDefinitionData definition) throws ASException {
        return definition == null ? null : attributes.get(definition.getName());
    }

    /** The relation row with the identity, searched through all relations and their rows. */
    public IAttributedObject getRelationInstance(String identity) throws ApplicationException {
        return rowIn(attributes, identity);
    }

    static IAttributedObject rowIn(Map<String, Object> values, String identity) throws ApplicationException {
        for (Object value : values.values()) {
            if (value instanceof AttributedObject[]) {
                for (AttributedObject row : (AttributedObject[]) value) {
                    if (row.getRelationIdentity().equals(identity)) {
                        return row;
                    }
                    IAttributedObject nested = row instanceof ContentRelationInstance
                            ? ((ContentRelationInstance) row).getRelationInstance(identity) : rowIn(row.values, identity);
                    if (nested != null) {
                        return nested;
                    }
                }
            }
        }
        return null;
    }

    /** A copy holds copies of the relation rows, so that changing a row changes only its own object. */
    @Override
    void copied(ManagedObject source) {
        super.copied(source);
        AttributedObject.copyRows(attributes);
    }

    public String[] getRelationNames() throws ApplicationException {
        List<String> names = new ArrayList<String>();
        for (Map.Entry<String, Object> e : attributes.entrySet()) {
            if (e.getValue() instanceof AttributedObject[]) {
                names.add(e.getKey());
            }
        }
        return names.toArray(new String[names.size()]);
    }

    public AttributedObject[] getRelations(String relation) throws ApplicationException {
        Object rows = attributes.get(relation);
        return rows instanceof AttributedObject[] ? (AttributedObject[]) rows : null;
    }

    public Object setRelations(String relation, AttributedObject[] rows) throws ApplicationException {
        attributes.put(relation, rows == null ? new AttributedObject[0] : rows.clone());
        return null;
    }
}
