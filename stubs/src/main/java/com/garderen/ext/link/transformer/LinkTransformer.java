/*
 * Stand-in for the content server's client API (com.garderen.ext.link.transformer.LinkTransformer): the host program can't be had here.
 * A TagTransformer whose tag is always a link: <a ...>linktext</a>.
 */
package com.garderen.ext.link.transformer;

import java.util.Map;

import com.garderen.as.client.exception.ASException;

public class LinkTransformer extends TagTransformer {
    /** The attribute map of a link's property map (see UnstructuredContentTransformer). */
    public static Map<String, Object> getAttributeMap(Map<String, Object> propertyMap) throws ASException {
        return UnstructuredContentTransformer.getAttributeMap(propertyMap);
    }
    /** The property map of the form for the link markup. */
    public Map<String, Object> toPropertyMap(String ucForm, String link) throws ASException {
        return UnstructuredContentTransformer.getPropertyMap(ucForm,
            UnstructuredContentTransformer.unflatten(parseTag(link)));
    }
    @Override
    String elementName(Map<String, Object> attributes) {
        return "a";
    }
}
