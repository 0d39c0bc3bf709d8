/*
 * Holds one batch of requests together with the transport that carried them and a start time. It
 * also records the request currently being handled, which the processor sets as it walks the list.
 * The list is stored as passed in.
 */
package com.garderen.ui.core.processor;

import com.garderen.ui.core.action.Action;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.transport.Transport;

import java.util.List;

public class ProcessorData {

	protected List<Request>	requests;

	protected List<Action>	actions;

	protected Transport		transport;

	/**
	 * Stays null until a processor marks a request active.
	 */
	protected Request		activeRequest	= null;

	protected long			startTime		= 0;

	/**
	 * Private so that callers must supply requests, transport and start time.
	 */
	@SuppressWarnings("unused")
	private ProcessorData() {
		// Do nothing, require use of constructor
	}

	public ProcessorData(List<Request> requests, Transport transport,
			long startTime) {
		super();
		this.requests = requests;
		this.transport = transport;
		this.startTime = startTime;
	}

	public List<Request> getRequests() {
		return requests;
	}

	public Transport getTransport() {
		return transport;
	}

	public void setActiveRequest(Request request) {
		this.activeRequest = request;
	}

	public Request getActiveRequest() {
		return this.activeRequest;
	}

	public long getStartTime() {
		return startTime;
	}

}
