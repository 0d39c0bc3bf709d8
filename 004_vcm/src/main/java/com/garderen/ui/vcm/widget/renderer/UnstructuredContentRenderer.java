/*
 * Declares the renderer contract for unstructured content widgets: the form, its id, the
 * transformer, a renderer URI and a rendering mode that the three constants name as frame, editor
 * or field display.
 */
package com.garderen.ui.vcm.widget.renderer;

/**
 * UnstructuredContentRenderer contains methods related to the UnstructuredContent Widget
 */
public interface UnstructuredContentRenderer extends WidgetRenderer {
	public static final String UC_RENDERING_MODE_FRAME = "frame";
	public static final String UC_RENDERING_MODE_EDITOR = "editor";
	public static final String UC_RENDERING_MODE_DISPLAY = "field";
	
	public String getUnstructuredContentForm();
	
	public String getFormId();
	
	public String getUnstructuredContentTransformer();
	
	public String getRenderingMode();
	
	public String getRendererURI();
}
