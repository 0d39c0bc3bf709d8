/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ContentTypeData): the host program can't be had here.
 * The definition of a content type (see ObjectTypeData for its parts and the data-file keys).
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;

public class ContentTypeData extends ObjectTypeData {

    public ContentTypeData() {
    }

    /** The attribute definition named "attribute" or "relation.attribute"; null when there is none. */
    public AttributeDefinitionData getAttributeDefinition(String attrName) throws ASException {
        return findAttributeDefinition(attrName);
    }

    /** The name of the relation that holds the attribute definition; null when none of this type does. */
    public String getRelationName(AttributeDefinitionData add) throws ApplicationException {
        if (add == null) {
            return null;
        }
        for (RelationData relation : getRelation()) {
            if (relation == add.getParentData() || relation.findAttributeDefinition(add.getName()) == add) {
                return relation.getName();
            }
        }
        return null;
    }
}
