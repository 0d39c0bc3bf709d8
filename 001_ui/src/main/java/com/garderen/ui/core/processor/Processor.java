package com.garderen.ui.core.processor;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.response.Response;
import com.garderen.ui.core.transport.Transport;
import com.garderen.ui.service.Service;

/**
 * Process the actual request
 */
public interface Processor {

	/**
	 * Process the given requests
	 * 
	 * @param data the processor data holding the requests and transport
	 * @param service the service for the requests
	 * @return the response for the requests
	 */
	Response process(ProcessorData data, Service service) throws UIException;

	/**
	 * Process the given request
	 * 
	 * @param request the request to process
	 * @param transport the transport for the request
	 * @param service the service for the request
	 * @return the response for the request
	 */
	Response process(Request request, Transport transport, Service service)
			throws UIException;

}
