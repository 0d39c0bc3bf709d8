package com.garderen.ui.service.session;

import com.garderen.ui.service.Wrapper;
import com.garderen.ui.service.context.ContextService;

import java.util.Enumeration;

/**
 * Interface that defines a session service
 * <p>
 * All session services will implement this interface. It provides a common
 * method of retrieving session objects and its attributes.
 */
public interface SessionService extends Wrapper {
    /**
     * Gets a unique identifier for this session
     * 
     * @return A session identifier
     */
    String getId();

    /**
     * Accesses the attribute names of all the objects bound to this session.
     * 
     * @return An enumeration of the attribute names as strings
     */
    Enumeration<String> getAttributeNames();

    /**
     * Returns the object with the provided attribute name bound to this
     * session.
     * 
     * @param name
     *            The attribute name
     * @return The object, if any, which is bound to the session
     */
    Object getAttribute(String name);

    /**
     * Binds an object to this session using the name specified. If an object of
     * the same name is already bound to the session, the object is replaced.
     * <p>
     * If the value passed in is <tt>null</tt>, this has the same effect as
     * calling <code>removeAttribute()</code>.
     * </p>
     * 
     * @param name
     *            The name to associate with the object
     * @param value
     *            The object to be bound with the provided name.
     */
    void setAttribute(String name, Object value);

    /**
     * Remove the object with the provided attribute name bound to this session.
     * 
     * @param name
     *            The attribute name
     */
    void removeAttribute(String name);

    /**
     * Retrieves the context associated with this session.
     * 
     * @return The context associated with this session
     */
    ContextService getContext();

    /**
     * Invalidates the session and unbinds all objects bound to it.
     */
    void invalidate();
}
