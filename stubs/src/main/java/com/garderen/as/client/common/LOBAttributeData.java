/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.LOBAttributeData): the host program can't be had here.
 * The value of a large (CLOB/BLOB) attribute: its content is read and written through stream ops;
 * a value given directly is kept as well.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.StreamOps;

public class LOBAttributeData extends AttributeData {

    private StreamOps streamOps;

    public LOBAttributeData() {
    }

    public LOBAttributeData(AttributeDefinitionData attributeDefinition, Object value, ObjectTypeRef typeRef,
            StreamOps streamOps) throws ASException {
        super(attributeDefinition, value, typeRef);
        this.streamOps = streamOps;
    }

    public StreamOps getStreamOps() {
        return streamOps;
    }
}
