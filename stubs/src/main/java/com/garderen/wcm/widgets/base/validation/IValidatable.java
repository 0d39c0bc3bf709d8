/*
 * Stand-in for the content server's client API (com.garderen.wcm.widgets.base.validation.IValidatable): the host program can't be had here.
 * Implemented by classes that validate a widget value.
 */
package com.garderen.wcm.widgets.base.validation;

import java.util.Map;

import com.garderen.as.client.exception.ApplicationException;

public interface IValidatable {
    boolean isValid(String value, Map<String, Object> context) throws ApplicationException;
}
