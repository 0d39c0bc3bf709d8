/*
 * Stand-in for the content server's client API (com.garderen.wcm.widgets.wcmdataselect.IDataResolver): the host program can't be had here.
 * Implemented by classes that resolve a stored select value into the value to show.
 */
package com.garderen.wcm.widgets.wcmdataselect;

import com.garderen.as.client.exception.ApplicationException;

public interface IDataResolver {
    Object getResolvedValue(String value) throws ApplicationException;
}
