package com.garderen.ui.api.logic;

import com.garderen.ui.core.UIException;

import java.util.List;
import java.util.Map;

/**
 * This interface provides method signatures for interacting with operations on Groups.
 * RequestData PATH used is:
 * <ul>
 *   <li>UIUtils.PATH_GROUP_OBJECT = /group/group
 *   <li>UIUtils.PATH_USERLOGON    = /logon/
 * </ul>
 */
public interface GroupLogic extends WfBaseLogic {
    public List<Map<String, Object>> list(String criteria) throws UIException;
    
    public List<Map<String, Object>> listForManagedObject (String id) throws UIException;
    
    /**
     * Takes a login name, while listForManagedObject and listForRole take ids.
     */
    public List<Map<String, Object>> listForUser (String loginName) throws UIException;
    
    public List<Map<String, Object>> listForRole (String id) throws UIException;
    
    public boolean exists(String sname) throws UIException;
}
