package com.garderen.ui.api.logic;

import com.garderen.ui.core.UIException;

import java.util.List;
import java.util.Map;

/**
 * This interface provides method signatures for interacting with operations on Roles.
 * RequestData PATH used is:
 * <ul>
 *   <li>UIUtils.PATH_ROLE_OBJECT = /role/role
 * </ul>
 */
public interface RoleLogic extends WfBaseLogic {
    /**
     * Unlike the other lists in these interfaces, entries here map strings to strings, not to
     * objects.
     */
    public List<Map<String, String>> list() throws UIException;

    /**
     * Keyed by roleID, the same as listForGroup.
     */
    public List<Map<String, Object>> listForUser(String roleID) throws UIException;

    public List<Map<String, Object>> listForGroup(String roleID) throws UIException;
    
    /**
     * Checks whether a role exists
     *
     * @param roleName Role name
     * @return <code>boolean</code> if the role exists
     * @throws UIException
     * <li>none</li>
     */

    public boolean exists(String roleName) throws UIException;
    
}
