package com.garderen.ui.service;

/**
 * The base interface for the service wrappers. This interface exports the
 * capability to access/set the object being wrapped.
 * <p>
 * WARNING
 * </p>
 * The underlying object may still change up until it is used (be careful of
 * building up structures where a sub-wrapper may be returned by a method call
 * but the wrapped object will not be set until a later method call on the
 * sub-wrapper is called.)
 */
public interface Wrapper {
    /**
     * Assign the object that this particular instance wraps. Generally, this
     * together with {@link #getWrappedObject()} should not be used, as they
     * expose more of the wrapped object. Rather, the factory methods of
     * {@link ServiceFactory} can be used to return the correct wrapping object
     * and do the wrapping.
     * 
     * @param object
     */
    void setWrappedObject(Object object);

    /**
     * Retrieve the object that this particular instance wraps.
     * 
     * @return the wrapped object
     */
    Object getWrappedObject();
}
