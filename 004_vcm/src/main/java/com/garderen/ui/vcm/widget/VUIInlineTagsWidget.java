package com.garderen.ui.vcm.widget;

/**
 * One of the VUIXXXWidgets generated for displaying the widgets for Text/RichText Editor.
 */
public class VUIInlineTagsWidget extends VUIAbstractWidget
{
	
	private static final long serialVersionUID = 3263898547742239773L;
	/**
	 * Default constructor
	 */
	public  VUIInlineTagsWidget()
	{
		// Every instance adds a link child and a media child, each under its own prefix.
		VUILinkWidget lWidget = new VUILinkWidget();
		lWidget.setPrefix("linkpfx");		
		addChildWidget(lWidget);
		VUIMediaWidget mWidget = new VUIMediaWidget();
		mWidget.setPrefix("mediapfx");
		addChildWidget(mWidget);
	}	

}
