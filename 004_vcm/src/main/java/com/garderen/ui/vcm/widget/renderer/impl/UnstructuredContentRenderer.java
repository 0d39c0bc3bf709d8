/*
 * Reads the unstructured content widget's form name, transformer, rendering mode and renderer URI
 * for the view, casting the shared widget on each call. The form name is also turned into an
 * object type id by looking the type up by name.
 */
package com.garderen.ui.vcm.widget.renderer.impl;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.ui.vcm.widget.VUIUnstructuredContentWidget;
import com.garderen.ui.vcm.widget.renderer.AbstractRenderer;

import java.io.Serializable;

import org.apache.log4j.Level;

/**
 * The standard unstructured content renderer.
 */
public class UnstructuredContentRenderer extends AbstractRenderer 
    implements com.garderen.ui.vcm.widget.renderer.UnstructuredContentRenderer, Serializable {


	private static final long serialVersionUID = 5460865723465458393L;
	
	/** Request Attributes defining widget renderer properties. */
	public static final String UC_NESTED_REQ_ATTR = "ucNested";
	public static final String UC_TRANSFORMER_REQ_ATTR = "ucTransformer";
	public static final String UC_CONTENT_REQ_ATTR = "ucContent";
	public static final String UC_FORM_REQ_ATTR = "ucForm";
    
    @Override
	public String getUnstructuredContentForm() {
        return ((VUIUnstructuredContentWidget)_widget).getUnstructuredContentForm();
    }

    @Override
	public String getFormId() {
        // Returns null when the widget has no form name, when no object type matches, or when the
        // lookup fails. Failures are logged with the type name and not rethrown.
        String ret = null;
        String ctName = getUnstructuredContentForm();
        if (ctName != null) {
            try {
                // Only the inner id string of the type's id is returned, not the ObjectType
                // itself.
                ObjectType ct = ObjectType.findByName(ctName);
                if (ct != null)
                    ret = ct.getId().getId();
            } catch (ASException e) {
                if (getLog().isEnabledFor(Level.ERROR)) {
                    getLog().error("Unable to find the object type " + ctName, e);
                }
            }
        }
        
        return ret;
    }
    
    @Override
	public String getUnstructuredContentTransformer() {
        return ((VUIUnstructuredContentWidget)_widget).getUnstructuredContentTransformer();
    }
    
    @Override
	public String getRenderingMode() {
        return ((VUIUnstructuredContentWidget)_widget).getRenderingMode();
    }
    
    @Override
	public String getRendererURI() {
        return ((VUIUnstructuredContentWidget)_widget).getRendererURI();
    }
}
