package com.garderen.ui.vcm.widget.renderer;

/** Marker Interface for renderer that create script against older VCM.* Javascript methods. */
public interface LegacyRenderer extends WidgetRenderer {

}
