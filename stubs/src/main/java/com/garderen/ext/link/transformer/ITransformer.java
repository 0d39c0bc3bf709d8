/*
 * Stand-in for the content server's client API (com.garderen.ext.link.transformer.ITransformer): the host program can't be had here.
 * Turns an unstructured-content form's property map into its content string (markup or XML) and a
 * content string into content-instance XML (see UnstructuredContentTransformer for both formats).
 */
package com.garderen.ext.link.transformer;

import java.util.Map;

import com.garderen.as.client.exception.ASException;

public interface ITransformer {
    String toContentString(Map<String, Object> propertyMap) throws ASException;
    /** The content-instance XML of the content string, of the given type; "" for empty content. */
    String toXml(String objectTypeXmlName, String content) throws ASException;
}
