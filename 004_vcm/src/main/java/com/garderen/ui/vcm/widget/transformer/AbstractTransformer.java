/*
 * Gives each transformer subclass a context logger bound to its runtime class.
 */
package com.garderen.ui.vcm.widget.transformer;

import com.garderen.logging.context.ContextLogger;

public abstract class AbstractTransformer implements Transformer {

	protected ContextLogger log;
	
	public AbstractTransformer() {
		super();
		log = ContextLogger.getLogger(getClass());
	}
}
