package com.garderen.ui.api.logic;

import com.garderen.ui.core.UIException;

import java.util.List;
import java.util.Map;

/**
 * Provides methods to analyze and manage users
 */
public interface UserLogic extends WfBaseLogic
{
    /**
     * List users
     * @param include List only users with this fragment in their username
     * @return List of info maps for the useres
     * @throws UIException
     */
    public List<Map<String, Object>> list(String include) throws UIException;
    
    /**
     * List users with the given group
     * @param group name
     * @return List of info maps for the useres
     * @throws UIException
     */
    public List<Map<String, Object>> listForGroup(String groupName) throws UIException;
    
    /**
     * list users with the given role
     * @param role name
     * @throws UIException
     */
    public List<Map<String, Object>> listForRole(String roleName) throws UIException;
    
    /**
     * Return whether a user exists
     * @param name of user to check
     * @return whether user exists or not
     * @throws UIException
     */
    public boolean exists(String name) throws UIException;

    /**
     * list all users with the given role and group
     * @param role 
     * @param group
     * @return list of info maps for users
     * @throws UIException
     */
	List<Map<String, Object>> list(String role, String group, String include) throws UIException;
}
