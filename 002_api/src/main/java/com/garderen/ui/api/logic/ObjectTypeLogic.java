package com.garderen.ui.api.logic;

import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.ui.core.UIException;

import java.util.List;
import java.util.Map;

/** This interface provides method signatures for retrieving ObjectType information
 * that can then be used in subsequent operations on ContentInstances.
 */
public interface ObjectTypeLogic {
  
    /**
     * Load <code>ObjectType<code> by name or id
     *
     * @param name The object type name or id
     * @return <code>ObjectType</code>
     * @throws UIException
     * <ul>
     * <li>none</li>
     * </ul>
     */
    public ObjectType get(String name) throws UIException;
    
    /**
     * Load <code>ObjectType<code> by objectTypeID <code>ObjectTypeRef</code>
     *
     * @param ref Object type reference
     * @return <code>ObjectType</code>
     * @throws UIException
     * <ul>
     * <li>none</li>
     * </ul>
     */
    
    public ObjectType get(ObjectTypeRef ref) throws UIException;

    /**
     * Load <code>ObjectType<code> by name <code>ApplicationInternalTypeName</code>
     *
     * @param name The application type name
     * @return <code>ObjectType</code>
     * @throws UIException
     * <ul>
     * <li>none</li>
     * </ul>
     */
    public ObjectType getByName(String name) throws UIException;

    /**
     * Load <code>ObjectType<code> by id <code>ApplicationInternalTypeID</code>
     *
     * @param id The application type id
     * @return <code>ObjectType</code>
     * @throws UIException
     * <ul>
     * <li>none</li>
     * </ul>
     */
    public ObjectType getByTypeId(String id) throws UIException;

    /**
     * Load <code>Map</code> of this object type
     *
     * @param id The <code>ObjectType</code> id to check
     * @return <code>Map<code> info
     * @throws UIException
     * <ul>
     * <li>UI-139 - IDs string does not parse properly</li>
     * </ul>
     */
	public Map<String, Object> load(String id) throws UIException;

	/**
	 * The element type is a wildcard, so a list of any type compiles here. An implementation that
	 * needs strings must check or convert each element, and it can add nothing but null to this
	 * list.
	 */
	public List<Map<String,Object>> recent(List<?> regex)
		throws UIException;

    /**
     * Load <code>ObjectType<code> by managed object id
     *
     * @param id The managed object ID
     * @return <code>ObjectType</code> that is associated with this managed object ID
     * @throws UIException
     * <ul>
     * <li>none</li>
     * </ul>
     */

    public ObjectType getByManagedObjectId(String id) throws UIException;

	/**
	 * Returns a primitive int, so there is no null to mean "not found". That case can only show up
	 * as some int value or as a UIException.
	 */
	public int findObjectCount(String id) throws UIException;

}
