/*
 * Stand-in for the content server's client API (com.garderen.ext.link.transformer.XMLTransformer): the host program can't be had here.
 * The content string is the content-instance XML itself (format in UnstructuredContentTransformer).
 */
package com.garderen.ext.link.transformer;

import java.util.LinkedHashMap;
import java.util.Map;

import com.garderen.as.client.exception.ASException;

public class XMLTransformer implements ITransformer {
    public Map<String, Object> toPropertyMap(String ucForm, String xml) throws ASException {
        Map<String, Object> attributes = xml == null || xml.trim().length() == 0
            ? new LinkedHashMap<String, Object>() : UnstructuredContentTransformer.parseInstanceXml(xml);
        attributes.remove(UnstructuredContentTransformer.TYPE_KEY);
        return UnstructuredContentTransformer.getPropertyMap(ucForm, attributes);
    }
    public String toContentString(Map<String, Object> propertyMap) throws ASException {
        Object type = propertyMap == null ? null : propertyMap.get(UnstructuredContentTransformer.TYPE_KEY);
        return UnstructuredContentTransformer.toInstanceXml(type == null ? null : type.toString(),
            UnstructuredContentTransformer.getAttributeMap(propertyMap));
    }
    public String toXml(String objectTypeXmlName, String content) throws ASException {
        if (content == null || content.trim().length() == 0) {
            return "";
        }
        Map<String, Object> attributes = UnstructuredContentTransformer.parseInstanceXml(content);
        Object type = attributes.remove(UnstructuredContentTransformer.TYPE_KEY);
        if (objectTypeXmlName != null && objectTypeXmlName.length() > 0) {
            type = objectTypeXmlName;
        }
        return UnstructuredContentTransformer.toInstanceXml(type == null ? null : type.toString(), attributes);
    }
}
