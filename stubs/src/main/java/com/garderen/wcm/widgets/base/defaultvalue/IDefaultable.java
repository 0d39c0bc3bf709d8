/*
 * Stand-in for the content server's client API (com.garderen.wcm.widgets.base.defaultvalue.IDefaultable): the host program can't be had here.
 * Implemented by classes that give a widget its default value.
 */
package com.garderen.wcm.widgets.base.defaultvalue;

import java.util.Map;

import com.garderen.as.client.exception.ApplicationException;

public interface IDefaultable {
    Object getDefaultValue(Map context) throws ApplicationException;
}
