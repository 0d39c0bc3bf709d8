/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.LOBAttributeData): the host program can't be had here.
 * The value of a large (CLOB/BLOB) attribute, read and written through stream ops. The stand-in keeps
 * large values as plain attribute values (AttributeData), so it makes none of these.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.javabean.StreamOps;

public class LOBAttributeData extends AttributeData {

    public StreamOps getStreamOps() {
        return null;
    }
}
