/*
 * Sets a content widget's form, transformer, rendering mode and renderer URI. Each value comes
 * from the widget data map when its key is present, and otherwise from the default held in this
 * map's own fields.
 */
package com.garderen.ui.vcm.widget.map;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.vcm.widget.VUIUnstructuredContentWidget;
import com.garderen.ui.vcm.widget.VUIWidget;

import java.util.Map;

/**
 * An implementation of a widget mapping object specifically for mapping the properties of a VUIUnstructuredContentWidget.
 * 
 */
public class VUIUnstructuredContentWidgetMap extends VUIAbstractWidgetMap
{
	private static final long serialVersionUID = -6818049143169719006L;

	/**
	 * This field and the three after it are defaults applied to every widget this map processes;
	 * each stays null until its setter is called.
	 */
	private String form;

	private String transformer;

	private String renderingMode;

	private String rendererURI;

	public void setForm(String form)
	{
		this.form = form;
	}

	public void setTransformer(String transformer)
	{
		this.transformer = transformer;
	}

	public void setRenderingMode(String renderingMode)
	{
		this.renderingMode = renderingMode;
	}

	public void setRendererURI(String rendererURI)
	{
		this.rendererURI = rendererURI;
	}

	@Override
	protected void processStandardMapping(VUIWidget widget, Map<String, Object> widgetDataMap, Request request) throws UIException
	{

		VUIUnstructuredContentWidget w = (VUIUnstructuredContentWidget) widget;

		// Only this local is replaced by the map value, so the field keeps its default for the
		// next widget.
		String form = this.form;
		// unstructuredContentForm
		if (widgetDataMap.containsKey("unstructuredContentForm"))
		{
			form = (String) widgetDataMap.get("unstructuredContentForm");
		}
		w.setUnstructuredContentForm(form);

		// unstructuredContentTransformer
		w.setUnstructuredContentTransformer(this.transformer);
		// Key presence decides, not a non-null value: with a default transformer of "x" and a map
		// entry for unstructuredContentTransformer set to null, the widget ends up with null.
		if (widgetDataMap.containsKey("unstructuredContentTransformer"))
		{
			w.setUnstructuredContentTransformer((String) widgetDataMap.get("unstructuredContentTransformer"));
		}

		// renderingMode
		w.setRenderingMode(this.renderingMode);
		if (widgetDataMap.containsKey("renderingMode"))
		{
			w.setRenderingMode((String) widgetDataMap.get("renderingMode"));
		}

		// rendererURI
		w.setRendererURI(this.rendererURI);
		if (widgetDataMap.containsKey("rendererURI"))
		{
			w.setRendererURI((String) widgetDataMap.get("rendererURI"));
		}
	}
}
