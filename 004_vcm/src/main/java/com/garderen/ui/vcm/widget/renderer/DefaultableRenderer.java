package com.garderen.ui.vcm.widget.renderer;

/**
 * An interface that defines the methods of a renderer that is able to display default
 * value information.
 */
public interface DefaultableRenderer {
	/**
	 * AbstractRenderer forwards these to the widget's default value expression and type.
	 */
	public String getDefaultValue();
	
	public void setDefaultValue(String defaultValueExpr);
	
	public String getDefaultValueType();
	
	public void setDefaultValueType(String defaultValueType);

}
