/*
 * Lists and checks users for the management UI, turning each user returned by the workflow service
 * or the authorization directory into a map for rendering. The three id-based listings (by filter,
 * by group, by role) put only an "id" entry in each map, while the name search also adds first
 * name, last name and a fixed type. A null or empty filter, or all-empty name criteria, falls back
 * to "*"; a null or empty group, role or user id returns an empty list or false without any
 * lookup. Remote and service failures are rethrown as UIException with a message key and the
 * search input as detail.
 */
package com.garderen.ui.api.logic.management;

import com.garderen.as.config.ConfigUtil;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzUserBundle;
import com.garderen.cms.client.javabean.WfGroup;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.cms.client.javabean.WfRole;
import com.garderen.cms.client.javabean.WfUser;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ui.api.logic.UserLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.util.StringUtil;
import com.garderen.util.VgnException;
import com.garderen.wcm.widgets.dataselect.ldap.UserGroupUtil;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Takes the logger, the findGroup/findRole/findUser helpers and uiException from WfBaseLogic and
 * declares no fields, so each call builds its results from scratch.
 */
public class UserLogicImpl extends WfBaseLogic implements UserLogic
{
	
	/**
	 * @see com.garderen.ui.api.logic.UserLogic#list(String)
	 */
	@Override
	public List<Map<String, Object>> list(String id) throws UIException
	{
		//- if id = null then lets do a wild card search
		if (null == id || id.length() == 0)
			id = "*";

		// The guard skips building the message string when debug logging is off.
		if (log.isDebugEnabled())
			log.debug("Getting list for all Users that match filter: " + id);

		//- obtain a list of users based on filter
		List<Map<String, Object>> Users = new ArrayList<Map<String, Object>>();
		try 
		{
			// The ops handle is fetched from ConfigUtil on every call rather than kept in a field.
			WfOps wfOps = ConfigUtil.getWfOps();
			WfUser [] wfUsers = null;

			// The filter is passed through unchanged, so the "*" substituted above asks for every
			// user; a null array leaves the result empty.
			wfUsers = wfOps.getUsers(id);

			if (null != wfUsers)
			{
				for (int i = 0; i < wfUsers.length; i++)
				{
					//- translate into a map we can use for rendering
					Map<String, Object> attributes = new HashMap<String, Object>();
					// Only the id is copied, as a string, giving entries such as {id=jdoe}; other
					// user details are not included.
					attributes.put("id", wfUsers[i].getId().toString());

					//- add to list
					Users.add(attributes);
				}
			}
			
			return Users;
		} 
		catch (RemoteException e) 
		{
			// Both failure types use the same message key, with the filter (possibly the
			// substituted "*") as detail.
			throw uiException("user.find.failure", id, e);
		} 
		catch (VgnException e) 
		{
			throw uiException("user.find.failure", id, e);
		} 
	}
	
	/**
	 * @see com.garderen.ui.api.logic.UserLogic#listForGroup(java.lang.String)
	 */
	@Override
	public List<Map<String, Object>> listForGroup(String id) throws UIException
	{
		if (log.isDebugEnabled()) 
			log.debug("Getting list for Group: " + id);
		
		List<Map<String, Object>> Users = new ArrayList<Map<String, Object>>();
	
		// A null or empty group id skips the lookup and returns an empty list rather than raising
		// an error.
		if (null != id && id.length() > 0)
		{
			try 
			{
				WfGroup wfGroup = findGroup(id);
				
				// If findGroup returns null, the result stays empty.
				if (null != wfGroup)
				{
					WfUser [] wfUsers = null;
					
					// Records ids already emitted so that a user appearing twice in the group's
					// array yields one entry, e.g. ids [a, b, a] give two maps.
					ArrayList<String> allUsers = new ArrayList<String>();
				
					wfUsers = wfGroup.getUsers();
					
					if (null != wfUsers)
					{
						for (int i = 0; i < wfUsers.length; i++)
						{
							String userId = wfUsers[i].getId().toString();
				
							if (!allUsers.contains(userId))
							{
								//- translate into a map we can use for rendering
								Map<String, Object> attributes = new HashMap<String, Object>();
								attributes.put("id", userId);
					
								//- add to list
								Users.add(attributes);
								
								//- add to local set to avoid adding duplicates
								allUsers.add(userId);
							}
						}
					}
				}
			} 
			catch (RemoteException e) 
			{
				throw uiException("group.find.failure", id, e);
			} 
			catch (VgnException e) 
			{
				throw uiException("group.find.failure", id, e);
			} 
		}
		
		return Users;
	}
	
	/**
	 * @see com.garderen.ui.api.logic.UserLogic#listForRole(java.lang.String)
	 */
	@Override
	public List<Map<String, Object>> listForRole(String id) throws UIException
	{
		if (log.isDebugEnabled()) 
			log.debug("Getting list for Role: " + id);
		
		List<Map<String, Object>> Users = new ArrayList<Map<String, Object>>();
	
		// As with groups, a null or empty role id returns an empty list with no lookup.
		if (null != id && id.length() > 0)
		{
			try 
			{
				WfUser [] wfUsers = null;
				
				WfRole wfRole = findRole(id);
			
				//- for the specified Role get all users
				if (null != wfRole)
				{
					wfUsers = wfRole.getUsers();
					
					if (null != wfUsers)
					{
						// Each array element yields one entry, so a user repeated in the role's
						// array is repeated in the result.
						for (int i = 0; i < wfUsers.length; i++)
						{
							//- translate into a map we can use for rendering
							Map<String, Object> attributes = new HashMap<String, Object>();
							attributes.put("id", wfUsers[i].getId().toString());
				
							//- add to list
							Users.add(attributes);
						}
					}
				}
			} 
			catch (RemoteException e) 
			{
				throw uiException("role.find.failure", id, e);
			} 
			catch (VgnException e) 
			{
				throw uiException("role.find.failure", id, e);
			} 
		}
		
		return Users;
	}
	
	/**
	 * @see com.garderen.ui.api.logic.UserLogic#exists(String)
	 */
	@Override
	public boolean exists(String id) throws UIException
	{
		WfUser user = null; 
		// An empty id gives false without a lookup, a found user gives true, and lookup failures
		// raise UIException instead of returning false.
		if (null != id && id.length() > 0) 
		{
			try 
			{
				user = findUser(id);
			} 
			catch (RemoteException e) 
			{
				throw uiException("user.find.failure", id, e);
			} 
			catch (VgnException e) 
			{
				throw uiException("user.find.failure", id, e);
			} 
		}
		
		return (user != null);
	}
	
	@Override
	public List<Map<String, Object>> list(String id, String firstName, String lastName) throws UIException {
		
		//- if no search criteria are given then lets do a wild card search
		
        try {   
        	// The wildcard is used only when all three criteria are empty; if any one is set, the
        	// others are passed as given, null included.
        	if (StringUtil.isEmpty(id) && StringUtil.isEmpty(firstName) && StringUtil.isEmpty(lastName))
				id = "*";
        	
			// Arguments go in the order last name, first name, id, which is the reverse of this
			// method's parameter order.
			AuthzUserBundle[] authzUserBundles = UserGroupUtil.findUsers(lastName, firstName, id, false);
			List<Map<String, Object>> users = new ArrayList<Map<String, Object>>();
			if (authzUserBundles != null) {
				for (AuthzUserBundle aub: authzUserBundles) {
					Map<String, Object> attributes = new HashMap<String, Object>();
					attributes.put("id", aub.getId());
					attributes.put("firstName", aub.getFirstName());
					attributes.put("lastName", aub.getLastName());
					// Every row also carries the fixed type "User", which the id-only listings in
					// this class don't set.
					attributes.put("type", "User");
					users.add(attributes);
				}
			}
			return users;
        }
        catch (RemoteException ex) {
            // The detail joins the three criteria with commas, e.g. id "jdoe" with null names
            // gives "jdoe,null,null".
            throw uiException("user.find.failure", id +","+ firstName +","+ lastName, ex);
        }
        catch (ConfigException ex) {
            throw uiException("user.find.failure", id +","+ firstName +","+ lastName, ex);
        }
        catch(AuthzException ex) {
            throw uiException("user.find.failure", id +","+ firstName +","+ lastName, ex);        	
        }
	}
}
