/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.wrapper.ManagedObjectResolver): the host program can't be had here.
 * The resolver of a managed object (see WrappedFileResolver).
 */
package com.garderen.as.client.common.wrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.ManagedObject;

public class ManagedObjectResolver extends WrappedFileResolver {

    ManagedObjectResolver(ManagedObject object) {
        super(object);
    }

    /** The formats the object's file can be had in besides its own: none here. */
    public List<Map<String, String>> getLocalizedFormatOptions(WrappedFileType type, Locale locale) throws ASException {
        return new ArrayList<Map<String, String>>();
    }
}
