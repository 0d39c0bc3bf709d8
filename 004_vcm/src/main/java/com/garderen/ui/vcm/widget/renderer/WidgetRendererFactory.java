package com.garderen.ui.vcm.widget.renderer;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.factory.AbstractFactory;
import com.garderen.ui.core.factory.BeanFactory;
import com.garderen.ui.vcm.widget.VUIWidget;

/**
 * WidgetRendererFactory is responsible for creating renderers for widgets
 *
 */
public class WidgetRendererFactory extends AbstractFactory {
	private static final ContextLogger log = ContextLogger
			.getLogger(WidgetRendererFactory.class);

	/**
	 * Renderer beans are read from every XML file matching this pattern, once, when the class
	 * loads.
	 */
	private static final BeanFactory<WidgetRenderer> factory = getFactory("*widget-renderers*.xml");

	/**
	 * Only static access is intended; no instances are created.
	 */
	private WidgetRendererFactory() {
	}

	/**
	 * Creates a widget renderer for the specified widget.
	 * @param widget VUIWidget to create renderer for
	 * @param wcmWidgetName WCM widget name (not used for the lookup)
	 * @return Either a WidgetRenderer for the specified widget or NULL if one can't be found/created
	 */
	public static WidgetRenderer getRenderer(VUIWidget widget, String wcmWidgetName) {
		if (log.isDebugEnabled()) {
			log.debug("Finding renderer for widget: "
					+ widget.getClass().getName());
		}

		// Lookup is keyed on the widget's exact runtime class name, so a widget subclass needs its
		// own entry; widget must not be null.
		WidgetRenderer renderer = factory.getLastBean(widget.getClass()
				.getName(), WidgetRenderer.class);
		if (renderer != null) {
			if (log.isDebugEnabled()) {
				log.debug("Found widget renderer with name: "
						+ widget.getClass().getName() + " using class: "
						+ renderer.getClass().getName());
			}
			// The renderer is bound to its widget before it is returned; callers get null when no
			// bean matches.
			renderer.setWidget(widget);

		} else if (log.isErrorEnabled()) {
			log.error("Unable to find renderer for widget: "
					+ widget.getClass().getName());
		}
		return renderer;
	}
}
