/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ObjectTypeData): the host program can't be had here.
 * The definition of an object type: names, paths, icons and its relations (tables). The top relation
 * holds the type's own attributes; other relations hold rows that belong to a parent relation.
 */
package com.garderen.as.client.common;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;

public class ObjectTypeData extends ApplicationObjectData {

    String name;
    String displayName;
    String description;
    private String iconPath;
    private String smallIconPath;
    private String javaClassName;
    private String rootPath = "/";
    private String defaultLogicalPath = "/";
    private boolean mlShareCategories;
    private boolean mlShareChannels;
    private boolean mlShareSchedules;
    private final List<RelationData> relations = new ArrayList<RelationData>();

    public ObjectTypeData() {
    }

    /** The top relation's attribute definitions (the type's own attributes). */
    public AttributeDefinitionData[] getClientAttributeDefinitions() {
        RelationData top = getTopRelation();
        return top == null ? new AttributeDefinitionData[0] : top.getClientAttributeDefinitions();
    }

    public String getDefaultLogicalPath() throws ASException {
        return defaultLogicalPath;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplayName() {
        return displayName != null ? displayName : name;
    }

    public String getDisplayName(Locale locale) {
        return getDisplayName();
    }

    public String getIconPath() throws ApplicationException {
        return iconPath;
    }

    /** The class given, else the class of the objects of this type (by the type's name). */
    public String getJavaClassName() throws ASException {
        return javaClassName != null ? javaClassName : AsObjectType.getAllTypesInstance(String.valueOf(name)).getBaseClass().getName();
    }

    /** The key attributes of the top relation. */
    public AttributeDefinitionData[] getKeyAttributeDefinitions() throws ApplicationException, ValidationException {
        List<AttributeDefinitionData> keys = new ArrayList<AttributeDefinitionData>();
        for (AttributeDefinitionData add : getClientAttributeDefinitions()) {
            if (add.getKey()) {
                keys.add(add);
            }
        }
        return keys.toArray(new AttributeDefinitionData[keys.size()]);
    }

    public boolean getMlShareCategories() throws ApplicationException, RemoteException {
        return mlShareCategories;
    }

    public boolean getMlShareChannels() throws ApplicationException, RemoteException {
        return mlShareChannels;
    }

    public boolean getMlShareSchedules() throws ApplicationException, RemoteException {
        return mlShareSchedules;
    }

    public String getName() {
        return name;
    }

    public RelationData[] getRelation() {
        return relations.toArray(new RelationData[relations.size()]);
    }

    /** The relation of that name (exact, else ignoring case); null when there is none. */
    public RelationData getRelation(String relationName) {
        for (RelationData relation : relations) {
            if (relation.getName() != null && relation.getName().equals(relationName)) {
                return relation;
            }
        }
        for (RelationData relation : relations) {
            if (relation.getName() != null && relation.getName().equalsIgnoreCase(relationName)) {
                return relation;
            }
        }
        return null;
    }

    public String getRootPath() throws ASException {
        return rootPath;
    }

    public String getSmallIconPath() {
        return smallIconPath;
    }

    public RelationData getTopRelation() {
        for (RelationData relation : relations) {
            if (relation.isTopRelation()) {
                return relation;
            }
        }
        return null;
    }

    /**
     * The attribute definition of that name: "relation.attribute", or a plain attribute name looked
     * up in the top relation first, then in the others. Null when there is none.
     */
    AttributeDefinitionData findAttributeDefinition(String attrName) {
        if (attrName == null) {
            return null;
        }
        int dot = attrName.lastIndexOf('.');
        if (dot > 0) {
            RelationData relation = getRelation(attrName.substring(0, dot));
            AttributeDefinitionData add = relation == null ? null : relation.findAttributeDefinition(attrName.substring(dot + 1));
            if (add != null) {
                return add;
            }
        }
        RelationData top = getTopRelation();
        AttributeDefinitionData add = top == null ? null : top.findAttributeDefinition(attrName);
        RelationData[] relations = getRelation();
        for (int i = 0; add == null && i < relations.length; i++) {
            add = relations[i].findAttributeDefinition(attrName);
        }
        return add;
    }

    @Override
    public String toString() {
        return String.valueOf(name);
    }
}
