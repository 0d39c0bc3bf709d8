package com.garderen.ui.vcm.widget.renderer;

import com.garderen.ui.service.session.SessionService;

/**
 * An interface that defines the methods of a renderer that is able to display
 * authorization information.
 * 
 */
public interface AuthorizableRenderer
{
	/**
	 * Returns the current authorized mode for the associated widget.
	 * 
	 * @param session
	 *            The current session.
	 * @return An authorized mode, such as READ or WRITE.
	 */
	public String getAuthorizedMode(SessionService session);
}
