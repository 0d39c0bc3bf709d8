package com.garderen.ui.service;

import com.garderen.logging.context.ContextLogger;

/**
 * A skeleton implementation of the Wrapper interface that provides most of the
 * generic built-in wrapping functionality that subclasses will need.
 */
public abstract class AbstractWrapper implements Wrapper {
    /**
     * Uses the runtime class, so each subclass logs under its own name.
     */
    protected final ContextLogger log = ContextLogger.getLogger(this.getClass());

    /**
     * The object wrapped by this instance.
     */
    protected Object wrappedObject;

    /**
     * Setting this explicitly is generally bad practice. Generally, you would
     * want to use the {@link ServiceFactory} to retrieve an instance, which
     * will set the wrapped object automatically.
     */
    public void setWrappedObject(Object object) {
        this.wrappedObject = object;
    }

    /**
     * Retrieve the object wrapped by this instance.
     * 
     * @return the wrapped object
     */
    public Object getWrappedObject() {
        return this.wrappedObject;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(final Object object) {
        // Any AbstractWrapper subclass can match, so two wrappers of different service types are
        // equal if their wrapped objects are equal. A wrapped object must already be set, or this
        // throws NullPointerException.
        if ((null == object) || !AbstractWrapper.class.isInstance(object))
            return false;
        return this.wrappedObject.equals(AbstractWrapper.class.cast(object).wrappedObject);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Delegates to the wrapped object, as equals does, so the two stay consistent. This also
        // requires a wrapped object to be set.
        return this.wrappedObject.hashCode();
    }
}
