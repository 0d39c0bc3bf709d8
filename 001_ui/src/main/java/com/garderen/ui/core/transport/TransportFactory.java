/*
 * Resolves a transport for a key, such as a format name, from a bean factory loaded from files
 * matching "*transports*.xml". A key with no matching bean yields null and a debug log entry. The
 * private constructor leaves the static lookup as the only entry point.
 */
package com.garderen.ui.core.transport;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.factory.AbstractFactory;
import com.garderen.ui.core.factory.BeanFactory;

/**
 * Factory class creating transports.
 * 
 */
public class TransportFactory extends AbstractFactory {

	public static Transport getTransport(
			String format) {
		if (log.isDebugEnabled()) {
			log.debug("Finding transport for key: " + format);
		}

		Transport transport = factory.getBean(format, Transport.class);

        // Callers must handle a null result for unknown keys, since no default transport is
        // substituted.
        if (null == transport) {
			if (log.isDebugEnabled()) {
				log.debug("Unable to find transport for key: " + format);
			}
            return null;
		}

		return transport;
	}

	private TransportFactory() {
	}

    private static final ContextLogger log = ContextLogger.getLogger(TransportFactory.class);

    /**
     * Built once when the class is initialized and shared by every getTransport call.
     */
    private final static BeanFactory<Transport> factory = getFactory("*transports*.xml");
}
