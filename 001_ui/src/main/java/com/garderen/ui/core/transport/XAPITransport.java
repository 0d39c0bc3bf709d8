package com.garderen.ui.core.transport;

import com.garderen.ui.core.response.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * This class is the common base class for all transport implementations that
 * use the XAPI format for API input and output.
 * 
 */
public abstract class XAPITransport extends AbstractTransport {
		
	/**
	 * Get any additional container attributes.
	 */
	protected Map<String, String> getContainerAttributes(Response response) {
		// Both values pass through encodeValue, so JSON subclasses receive escaped strings.
		Map<String, String> additionalAttributes = new HashMap<String, String>();
	      additionalAttributes.put(TYPE, encodeValue(getContainerType()));
	      additionalAttributes.put("id", encodeValue(getContainerId(response)));
	      
	      return additionalAttributes;
	}
	
	/**
	 * These names form the JSON envelope keys written by JSONTransport.startOutput, and subclasses
	 * can override them.
	 */
	protected String getRootName() {
		return ROOT_NAME;
	}
	
	protected String getMetadataName() {
		return METADATA_NAME;
	}
	
	protected String getContainerName() {
		return CONTAINER_NAME;
	}
	
	protected String getContainerType() {
		return CONTAINER_TYPE;
	}
	
	protected String getContainerId(Response response) {
		// The response must carry a request, because a null request makes this call throw.
		return response.getRequest().getId();
	}
	
	
	// Element names.

    private static final String ROOT_NAME = "xapi";
    private static final String METADATA_NAME = "metadata";
    private static final String CONTAINER_NAME = "container";
    private static final String CONTAINER_TYPE = "vui";
}
