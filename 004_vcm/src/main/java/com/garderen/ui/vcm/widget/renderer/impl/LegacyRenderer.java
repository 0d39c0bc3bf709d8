/*
 * A renderer with no behaviour of its own: it adds only the LegacyRenderer interface and a
 * no-argument constructor to AbstractRenderer.
 */
package com.garderen.ui.vcm.widget.renderer.impl;

import com.garderen.ui.vcm.widget.renderer.AbstractRenderer;

/**
 * <p>Implementation of {@link com.garderen.ui.vcm.widget.renderer.LegacyRenderer}.</p>
 */
public class LegacyRenderer
  extends AbstractRenderer
  implements com.garderen.ui.vcm.widget.renderer.LegacyRenderer
{

	private static final long serialVersionUID = -7778256309714349249L;

  /**
   * Constructor
   */
  public LegacyRenderer()
  {
  }
}
