/*
 * Stand-in for the content server's client API (com.garderen.as.common.util.ContentUtil): the host program
 * can't be had here. Content helpers.
 */
package com.garderen.as.common.util;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;

public class ContentUtil {

    /** The reference the attribute makes to other data (its own, else the one of the attribute it follows). */
    public static ReferenceData getExistingReference(AttributeDefinitionData definition)
            throws ApplicationException, ValidationException {
        if (definition == null) {
            return null;
        }
        if (definition.getReference() != null) {
            return definition.getReference();
        }
        AttributeDefinitionData followed = definition.followReferencedAttributeDefinition();
        return followed == null || followed == definition ? null : followed.getReference();
    }
}
