package com.garderen.ui.core.request;

import com.garderen.ui.core.UIException;

import java.util.Map;

/**
 * The context of a request: values the client sends under names starting with ".vui.context."
 * (rootType, rootId, rootName, rootXmlName, activeContainerType, activeContainerId) plus those the
 * processor sets (locale, timeZone), keyed without the prefix.
 */
public interface Context extends Map<String, String> {

    /**
     * Length of the ".vui.context." prefix cut from parameter names.
     */
    public static final int PREFIX_LENGTH = ".vui.context.".length();

    /**
     * Runs the context values through the global sanitizer.
     *
     * @throws UIException If a value is rejected
     */
    public void sanitize() throws UIException;
}
