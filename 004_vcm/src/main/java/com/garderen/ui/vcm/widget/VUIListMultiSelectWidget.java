/*
 * Adds no state or behavior to VUIListSelectWidget; only its serial version id differs.
 */
package com.garderen.ui.vcm.widget;

import java.io.Serializable;

public class VUIListMultiSelectWidget extends VUIListSelectWidget implements Serializable
{    
    private static final long serialVersionUID = 5132397307343694795L;
}
