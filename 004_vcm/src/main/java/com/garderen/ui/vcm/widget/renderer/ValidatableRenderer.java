/*
 * Declares validation settings as getter and setter pairs: a validation type, a main and an
 * additional expression, and a failure message given as an int type plus an expression; it does
 * not extend WidgetRenderer.
 */
package com.garderen.ui.vcm.widget.renderer;

/**
 * ValidatableRenderer defines methods related to Validation
 *
 */
public interface ValidatableRenderer {
	public String getValidationType();
	
	public void setValidationType(String _validationType);
	
	public String getValidationExpr();
	
	public void setValidationExpr(String _validationExpr);
	
	public String getValidationExprOther();
	
	public void setValidationExprOther(String _validationExprOther);
	
	public int getFailureMessageType();
	
	public void setFailureMessageType(int _failureMessageType);
	
	public String getFailureMessageExpr();
	
	public void setFailureMessageExpr(String _failureMessageExpr);
	
}
