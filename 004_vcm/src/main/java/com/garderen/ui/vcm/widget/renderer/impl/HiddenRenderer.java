/*
 * Default hidden field renderer; it adds only the hidden type read from its widget, which must be
 * a VUIHiddenWidget for the cast to succeed.
 */
package com.garderen.ui.vcm.widget.renderer.impl;

import com.garderen.ui.vcm.widget.VUIHiddenWidget;
import com.garderen.ui.vcm.widget.renderer.AbstractRenderer;

import java.io.Serializable;

/**
 * 
 * Default HiddenRenderer implementation
 *
 */
public class HiddenRenderer extends AbstractRenderer implements
		com.garderen.ui.vcm.widget.renderer.HiddenRenderer, Serializable {

	private static final long serialVersionUID = 5845596594572893099L;

	public HiddenRenderer() {
	}

	public int getHiddenType() {
		return ((VUIHiddenWidget)_widget).getHiddenType();
	}
}
