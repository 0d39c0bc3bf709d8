/*
 * Stand-in for the content server's client API (com.garderen.ext.link.transformer.TransformerFactory): the host program can't be had here.
 * Makes the transformer a form names by class; no class name gives an XMLTransformer.
 */
package com.garderen.ext.link.transformer;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;

public class TransformerFactory {
    public static ITransformer getTransformerInstance(String className) throws ASException {
        if (className == null || className.trim().length() == 0) {
            return new XMLTransformer();
        }
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            Class<?> type = Class.forName(className.trim(), true,
                loader != null ? loader : TransformerFactory.class.getClassLoader());
            if (!ITransformer.class.isAssignableFrom(type)) {
                throw new ApplicationException("Class " + className + " is not a transformer");
            }
            return (ITransformer) type.getDeclaredConstructor().newInstance();
        } catch (ApplicationException e) {
            throw e;
        } catch (Exception e) {
            throw new ApplicationException("Cannot make transformer " + className, e);
        }
    }
}
