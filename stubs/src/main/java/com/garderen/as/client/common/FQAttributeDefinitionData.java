/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.FQAttributeDefinitionData): the host program can't be had here.
 * An attribute definition together with the path of type-model beans leading to it (relations,
 * references, the attribute itself).
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;

public class FQAttributeDefinitionData {

    private ApplicationObjectData[] breadCrumbPath;

    private AttributeDefinitionData attributeDefinition;

    public FQAttributeDefinitionData(ApplicationObjectData[] breadCrumbPath, AttributeDefinitionData attributeDefinition) {
        this.breadCrumbPath = breadCrumbPath == null ? new ApplicationObjectData[0] : breadCrumbPath.clone();
        this.attributeDefinition = attributeDefinition;
    }

    public AttributeDefinitionData getAttributeDefinition() throws ASException {
        return attributeDefinition;
    }

    public ApplicationObjectData[] getBreadCrumbPath() throws ApplicationException {
        return breadCrumbPath.clone();
    }

    /**
     * The names along the path joined with '.': a top relation is named by its object type, other
     * relations and attributes by their own names, e.g. "ARTICLE.AUTHORS.NAME". The attribute's
     * own name ends the path even when the breadcrumb leaves it out.
     */
    public String getNamePath() throws ASException {
        StringBuilder path = new StringBuilder();
        ApplicationObjectData last = null;
        for (ApplicationObjectData crumb : breadCrumbPath) {
            String name = null;
            if (crumb instanceof RelationData) {
                RelationData relation = (RelationData) crumb;
                name = relation.isTopRelation() && relation.getParentData() instanceof ObjectTypeData
                        ? ((ObjectTypeData) relation.getParentData()).getName() : relation.getName();
            } else if (crumb instanceof AttributeDefinitionData) {
                name = ((AttributeDefinitionData) crumb).getName();
            } else if (crumb instanceof ObjectTypeData) {
                name = ((ObjectTypeData) crumb).getName();
            }
            if (name != null) {
                path.append(path.length() > 0 ? "." : "").append(name);
            }
            last = crumb;
        }
        if (attributeDefinition != null && last != attributeDefinition) {
            path.append(path.length() > 0 ? "." : "").append(attributeDefinition.getName());
        }
        return path.toString();
    }

    @Override
    public String toString() {
        try {
            return getNamePath();
        } catch (ASException e) {
            return String.valueOf(attributeDefinition);
        }
    }
}
