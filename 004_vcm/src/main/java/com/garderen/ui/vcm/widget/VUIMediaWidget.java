package com.garderen.ui.vcm.widget;

/**
 * One of the VUIXXXWidgets generated for displaying the widgets for Text/RichText Editor.
 */
public class VUIMediaWidget extends VUIAbstractWidget
{

	/**
	 * This value represents the serial version UID for VUIMediaWidget.
	 */
	private static final long serialVersionUID = -2741222490938142036L;
	/**
	 * Default constructor
	 */
	public  VUIMediaWidget()
	{
		// Each instance adds one unstructured content child and one object select child, each
		// under its own prefix.
		VUIUnstructuredContentWidget win =new  VUIUnstructuredContentWidget(); 
		win.setPrefix("ucmdpfx");
        addChildWidget(win);      

		VUIObjectSelectWidget code =new  VUIObjectSelectWidget();
        code.setPrefix("csmdpfx");
        addChildWidget(code);
	}	
	
}
