package com.garderen.ui.api.logic;

import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.authz.client.Capability;
import com.garderen.ui.core.UIException;

import java.util.List;
import java.util.Map;

/**
 * An interface for the ACL API
 *
 */
public interface ACLLogic {

	/**
	 * The name of the Map attribute that lists all the capabilities in the system.
	 */
	public static final String ALL_CAPS_ATTR = "allCapabilities";

	/**
	 * The name of the List attribute that lists all the capabilities granted to the
	 * target user on a given managed object
	 */
	public static final String GRANTED_CAPS_ATTR = "grantedCaps";

	/**
	 * The name of the List attribute that lists all the capabilities revoked for the
	 * target user on a given managed object
	 */
	public static final String REVOKED_CAPS_ATTR = "revokedCaps";

	/**
	 * Retrieve the permission information for a given managed object that is relevant
	 * to the user who is currently logged on.
	 * 
	 * @param managedObjectId
	 *            the content management id of the managed object to be used
	 * @return a map that describes the permission information for the managed object.
	 * @throws UIException
	 */
	public abstract Map<String, Object> getACLInfoForManagedObject(String managedObjectId) throws UIException;

	/**
	 * Get list of all capabilities
	 */
	public abstract List<Capability> getAllCapabilities(ManagedObject managedObject) throws UIException;

}
