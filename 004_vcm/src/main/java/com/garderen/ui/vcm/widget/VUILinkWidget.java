package com.garderen.ui.vcm.widget;

/**
 * One of the VUIXXXWidgets generated for displaying the widgets for Text/RichText Editor.
 */
public class VUILinkWidget extends VUIAbstractWidget
{
	/**
	 * This value represents the serial version UID for VUILinkWidget.
	 */
	private static final long serialVersionUID = -7896296490797075341L;

	/**
	 * Default constructor
	 */
	public  VUILinkWidget()
	{
		// Adds one unstructured content child and two object select children. The two select
		// children differ only by their prefix.
		VUIUnstructuredContentWidget uCWidget = new VUIUnstructuredContentWidget();
		uCWidget.setPrefix("uclkpfx");
		addChildWidget(uCWidget);
		
		VUIObjectSelectWidget cSWdgtim = new VUIObjectSelectWidget();
		cSWdgtim.setPrefix("csimpfx");
		addChildWidget(cSWdgtim);
		
		VUIObjectSelectWidget cSWdgtfl = new VUIObjectSelectWidget();
		cSWdgtfl.setPrefix("csflpfx");
		addChildWidget(cSWdgtfl);				
	}	
	
}
