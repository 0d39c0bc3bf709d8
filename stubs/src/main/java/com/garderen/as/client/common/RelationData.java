/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.RelationData): the host program can't be had here.
 * A relation (table) of an object type: its attribute definitions and the relation it belongs to
 * (none for the top relation). Its parent data is the object type.
 */
package com.garderen.as.client.common;

import java.util.ArrayList;
import java.util.List;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;

public class RelationData extends ApplicationObjectData {

    private String name;
    private String displayName;
    private String parentRelation;
    private final List<AttributeDefinitionData> attributes = new ArrayList<AttributeDefinitionData>();

    protected RelationData() {
    }

    public AttributeDefinitionData getAttributeDefinition(String attrName) throws ASException {
        return findAttributeDefinition(attrName);
    }

    public List<AttributeDefinitionData> getAttributeDefinitionCollection() throws ApplicationException, ValidationException {
        return new ArrayList<AttributeDefinitionData>(attributes);
    }

    /** The relations of the same type whose parent relation is this one. */
    public RelationData[] getChildren() {
        List<RelationData> children = new ArrayList<RelationData>();
        if (getParentData() instanceof ObjectTypeData) {
            for (RelationData relation : ((ObjectTypeData) getParentData()).getRelation()) {
                if (relation.parentRelation != null && relation.parentRelation.equals(name)) {
                    children.add(relation);
                }
            }
        }
        return children.toArray(new RelationData[children.size()]);
    }

    /** The attribute definitions shown to clients (all but those marked "client": false). */
    public AttributeDefinitionData[] getClientAttributeDefinitions() {
        List<AttributeDefinitionData> client = new ArrayList<AttributeDefinitionData>();
        for (AttributeDefinitionData add : attributes) {
            if (add.isClient()) {
                client.add(add);
            }
        }
        return client.toArray(new AttributeDefinitionData[client.size()]);
    }

    public String getDisplayName() {
        return displayName != null ? displayName : name;
    }

    public String getName() {
        return name;
    }

    public String getParentRelation() {
        return parentRelation;
    }

    public boolean isTopRelation() {
        return parentRelation == null;
    }

    /** The attribute definition of that name (exact, else ignoring case); null when there is none. */
    AttributeDefinitionData findAttributeDefinition(String attrName) {
        List<AttributeDefinitionData> definitions;
        try {
            definitions = getAttributeDefinitionCollection();
        } catch (ASException e) {
            return null;
        }
        for (AttributeDefinitionData add : definitions) {
            if (add.getName() != null && add.getName().equals(attrName)) {
                return add;
            }
        }
        for (AttributeDefinitionData add : definitions) {
            if (add.getName() != null && add.getName().equalsIgnoreCase(attrName)) {
                return add;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return String.valueOf(name);
    }
}
