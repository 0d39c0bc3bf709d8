/*
 * Stand-in for one of the content server's widget validators (the classes a widget names for
 * WidgetAction validate): the host program can't be had here. A value is valid when it is a whole number.
 */
package com.garderen.wcm.widgets.base.validation;

import java.util.Map;

public class IntegerValidator implements IValidatable {
    public boolean isValid(String value, Map<String, Object> context) {
        try {
            Long.parseLong(value == null ? "" : value.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
