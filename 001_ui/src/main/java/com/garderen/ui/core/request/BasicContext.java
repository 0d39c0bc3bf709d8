/*
 * A string map of request context values that can sanitize a fixed set of its own keys. sanitize
 * passes each of eight keys through the global sanitizer, seven as strings and timeZone as JSON,
 * and writes each result back. Afterwards all eight keys are present even if some were missing,
 * holding whatever the sanitizer returns for null.
 */
package com.garderen.ui.core.request;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.global.GlobalFactory;
import com.garderen.ui.core.request.sanitizer.Sanitizer;

import java.util.HashMap;

public class BasicContext extends HashMap<String, String> implements
		Context {

	private static final long	serialVersionUID	= 2231846266381748238L;

	/*
	 * (non-Javadoc)
	 * @see com.garderen.ui.core.request.Context#sanitize()
	 */
	public void sanitize() throws UIException {
		Sanitizer sanitizer = GlobalFactory.getSanitizer();

		put("rootType", sanitizer.sanitize(get("rootType"), "string"));
		put("rootId", sanitizer.sanitize(get("rootId"), "string"));
		put("rootName", sanitizer.sanitize(get("rootName"), "string"));
		put("rootXmlName", sanitizer.sanitize(get("rootXmlName"), "string"));

		// BasicProcessor fills these two keys on every request it processes.
		put("locale", sanitizer.sanitize(get("locale"), "string"));
		put("timeZone", sanitizer.sanitize(get("timeZone"), "json"));
		put("activeContainerType", sanitizer.sanitize(get("activeContainerType"), "string"));
		put("activeContainerId", sanitizer.sanitize(get("activeContainerId"), "string"));

	}

}
