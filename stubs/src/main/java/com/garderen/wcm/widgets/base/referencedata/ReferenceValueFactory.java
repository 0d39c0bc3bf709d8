/*
 * Stand-in for the content server's client API (com.garderen.wcm.widgets.base.referencedata.ReferenceValueFactory): the host program can't be had here.
 * Makes the reference data implementation a widget names by class.
 */
package com.garderen.wcm.widgets.base.referencedata;

import com.garderen.as.client.exception.ApplicationException;

public class ReferenceValueFactory {
    /** A new instance of the named class, which must implement IReferenceData. */
    public static IReferenceData getReferenceDataInstance(String className) throws ApplicationException {
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            Class<?> type = Class.forName(className, true,
                loader != null ? loader : ReferenceValueFactory.class.getClassLoader());
            if (!IReferenceData.class.isAssignableFrom(type)) {
                throw new ApplicationException("Class " + className + " does not implement " + IReferenceData.class.getName());
            }
            return (IReferenceData) type.getDeclaredConstructor().newInstance();
        } catch (ApplicationException e) {
            throw e;
        } catch (Exception e) {
            throw new ApplicationException("Cannot make reference data of class " + className, e);
        }
    }
}
