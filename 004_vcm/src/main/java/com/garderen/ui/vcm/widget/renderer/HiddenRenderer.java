package com.garderen.ui.vcm.widget.renderer;

/**
 * An interface for a widget renderer that will render hidden HTML form
 * elements. <p/> It may render any of the following value: <p/>
 * <ul>
 * <li>Hidden (user defined)
 * <li>Hidden GUID (VUI-generated)
 * <li>Hidden Next Id (VUI-generated)
 * </ul>
 */
public interface HiddenRenderer extends WidgetRenderer
{
	/**
	 * Constant that identifies the hidden widget type as a hidden input
	 * field whose value is set by the user.
	 */
	public static final int HIDDEN_USER_TYPE = 0;

	/**
	 * Constant that identifies the hidden widget type as a hidden input
	 * field whose value is set by VUI and is a GUID.
	 */
	public static final int HIDDEN_GUID_TYPE = 1;

	/**
	 * Constant that identifies the hidden widget type as a hidden input
	 * field whose value is set by VUI and will be used in ChainAction to
	 * execute the next render.
	 */
	public static final int HIDDEN_NEXT_ID_TYPE = 2;

	/**
	 * Hidden (user defined)
	 * (User passes it explicitly interpreted as input type="hidden" in the renderer)
	 */
	public static final String HIDDEN_USER_TYPE_STR = "com.garderen.ui.vcm.widget.renderer.HIDDEN";

	/**
	 * Hidden GUID (VUI-generated)
	 * (User passes "VUI.GUID" as string value)
	 */
	public static final String HIDDEN_GUID_TYPE_STR = "com.garderen.ui.vcm.widget.renderer.GUID";

	/**
	 * Hidden Next Id (VUI-generated)
	 * (User passes "VUI.GET_NEXT_ID" as string value)
	 */
	public static final String HIDDEN_NEXT_ID_TYPE_STR = "com.garderen.ui.vcm.widget.renderer.GET_NEXT_ID";

	/**
	 * Returns the type of hidden field.
	 * 
	 * @return The hidden returnType.
	 */
	public int getHiddenType();
}
