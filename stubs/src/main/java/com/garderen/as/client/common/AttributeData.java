/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.AttributeData): the host program can't be had here.
 * The value of one attribute of an object or relation row, with its definition and the type it
 * belongs to. An attribute that references another attribute's data (a foreign key) takes its
 * value from that data.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;

public class AttributeData {

    private AttributeDefinitionData attributeDefinition;
    private Object value;
    private ObjectTypeRef typeRef;
    private AttributeData referencedAttributeData;

    public AttributeData() {
    }

    public AttributeData(AttributeDefinitionData attributeDefinition, Object value, ContentTypeRef typeRef)
            throws ApplicationException, ValidationException {
        this.attributeDefinition = attributeDefinition;
        this.value = value;
        this.typeRef = typeRef;
    }

    public AttributeData(AttributeDefinitionData attributeDefinition, Object value, ObjectTypeRef typeRef)
            throws ASException, ApplicationException {
        this.attributeDefinition = attributeDefinition;
        this.value = value;
        this.typeRef = typeRef;
    }

    public AttributeDefinitionData getAttributeDefinition() throws ApplicationException {
        return attributeDefinition;
    }

    public DataType getDataType() throws ApplicationException {
        return attributeDefinition == null ? null : attributeDefinition.getDataType();
    }

    /** The value set, or the referenced attribute's value when this one references another. */
    public Object getValue() {
        return referencedAttributeData != null ? referencedAttributeData.getValue() : value;
    }

    public void setReferencedAttributeData(AttributeData referencedAttributeData)
            throws ApplicationException, ValidationException {
        this.referencedAttributeData = referencedAttributeData;
    }

    /** The attribute's name (its definition's name). */
    String getName() {
        return attributeDefinition == null ? null : attributeDefinition.getName();
    }

    void setValue(Object value) {
        this.value = value;
        this.referencedAttributeData = null;
    }

    @Override
    public String toString() {
        return getName() + "=" + getValue();
    }
}
