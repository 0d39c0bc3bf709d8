package com.garderen.ui.core.transport;

import com.garderen.ui.service.Service;

/**
 * Customization of the XML transport for use with Adobe Flash.
 * 
 * This class has a customized response status behavior.
 * 
 */
public class FlashXMLTransport extends XMLTransport {

	/**
	 * Reports the status code 500 as 200; all other status codes are set
	 * unchanged.
	 * 
	 * @param status
	 *            the status code.
	 * 
	 */
	public void setResponseStatus(int status, Service service) {
		// Only 500 is remapped. Other error codes, such as 404, reach the superclass unchanged.
		if (status == 500) {
			status = 200;
		}

		super.setResponseStatus(status, service);
	}

}
