package com.garderen.ui.api.logic;

import com.garderen.ui.core.UIException;

// Business class for system methods
public interface SystemLogic
{

	// Login
	public boolean login(String username, String password) throws UIException;

	/**
	 * This overload names the server explicitly, and both ports are passed as strings, not
	 * numbers.
	 */
	public boolean login(String username, String password, String host, String jndiPort, String ormiPort, String imhost) throws UIException;

	// Logout
	public void logout() throws UIException;
	
	//Determine if a user is logged into the API
	public boolean ensureLogin() throws UIException;
	
}
