/*
 * Stand-in for the content server's client API (com.garderen.wcm.widgets.base.referencedata.ReferenceValueFactory): the host program can't be had here.
 * Makes the reference data implementation a widget names by class.
 */
package com.garderen.wcm.widgets.base.referencedata;

import com.garderen.as.client.exception.ApplicationException;

public class ReferenceValueFactory {
    /** A new instance of the named class, which must implement IReferenceData. */
    public static IReferenceData getReferenceDataInstance(String className) throws ApplicationException {
        return newInstance(className, IReferenceData.class);
    }

    /** A new instance of the named class, which must be of the type (also for TransformerFactory). */
    public static <T> T newInstance(String className, Class<T> type) throws ApplicationException {
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            Class<?> found = Class.forName(className, true,
                loader != null ? loader : ReferenceValueFactory.class.getClassLoader());
            if (!type.isAssignableFrom(found)) {
                throw new ApplicationException("Class " + className + " is not a " + type.getName());
            }
            return type.cast(found.getDeclaredConstructor().newInstance());
        } catch (ApplicationException e) {
            throw e;
        } catch (Exception e) {
            throw new ApplicationException("Cannot make an instance of class " + className, e);
        }
    }
}
