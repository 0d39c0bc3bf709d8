/*
 * Stand-in for the content server's client API (com.garderen.ext.link.transformer.TransformerFactory): the host program can't be had here.
 * Makes the transformer a form names by class; no class name gives an XMLTransformer.
 */
package com.garderen.ext.link.transformer;

import com.garderen.as.client.exception.ASException;
import com.garderen.wcm.widgets.base.referencedata.ReferenceValueFactory;

public class TransformerFactory {
    public static ITransformer getTransformerInstance(String className) throws ASException {
        if (className == null || className.trim().length() == 0) {
            return new XMLTransformer();
        }
        return ReferenceValueFactory.newInstance(className.trim(), ITransformer.class);
    }
}
