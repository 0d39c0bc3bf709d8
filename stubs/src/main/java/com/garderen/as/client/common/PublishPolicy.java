/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.PublishPolicy): how a
 * site's content gets published (by hand, by the scheduled auto-publisher, or by a custom enlister).
 * The host program can't be had here.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

public enum PublishPolicy {
    MANUAL(null), SCHEDULED("ScheduledEnlister"), CUSTOM("CustomEnlister");

    private final String enlisterClassName;

    PublishPolicy(String enlisterClassName) {
        this.enlisterClassName = enlisterClassName;
    }

    /** The policy of the given name or default enlister class name. */
    public static PublishPolicy getInstance(String name) throws ApplicationException, AuthorizationException, ValidationException {
        for (PublishPolicy p : values()) {
            if (p.name().equalsIgnoreCase(name) || (p.enlisterClassName != null && p.enlisterClassName.equals(name))) {
                return p;
            }
        }
        throw new ValidationException("Unknown publish policy: " + name);
    }

    /** The policy whose default enlister is the given class; any other class name is a custom one. */
    public static PublishPolicy getInstanceByEnlisterClassName(Object className) throws ApplicationException, AuthorizationException, ValidationException {
        if (className == null) {
            return MANUAL;
        }
        for (PublishPolicy p : values()) {
            if (className.toString().equals(p.enlisterClassName)) {
                return p;
            }
        }
        return CUSTOM;
    }

    public Object getDefaultEnlisterClassName() throws ApplicationException, AuthorizationException, ValidationException {
        return enlisterClassName;
    }

    public boolean isCustom() throws ApplicationException, AuthorizationException, ValidationException {
        return this == CUSTOM;
    }

    public boolean isScheduled() throws ApplicationException, AuthorizationException, ValidationException {
        return this == SCHEDULED;
    }
}
