package com.garderen.ui.vcm.editor.filter;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.api.util.DataTypeUtil;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.editor.Filter;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.CollectionsUtil;
import com.garderen.ui.util.IdUtil;
import com.garderen.ui.vcm.widget.renderer.WidgetRenderer;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Ensures the default attributes in the passed request are populated in the widgets of a new object after load.
 * <br>
 * NOTE: Request should contain all default attributes as fully namespaced attributes.
 */
public class DefaultAttributeFilter implements Filter {
    
    public static final String DEFAULT_ATTRIBUTE_SUFFIX = ".default";
    
    protected final ContextLogger log = ContextLogger.getLogger(this.getClass());
	
	public DefaultAttributeFilter() {
		
	}
	
	/**
	 * This is not a generic filter so allow it to be used only on the 
	 * the VCM object types that it supports.
	 * 
	 * @param type the requested object type
	 * @return <code>true</code> if the object type is supported, <code>false</code> otherwise
	 * 
	 */
	public boolean supports(String type) {
		// Only these three object types are accepted, matched case-sensitively.
		return ("ContentInstance".equals(type) || "Channel".equals(type) || "Category".equals(type));
	}

	/**
     * Does nothing.
     * 
     * @see com.garderen.ui.core.editor.Filter#preLoad(com.garderen.ui.core.request.Request,
     *      java.util.Map)
     */
    public void preLoad(Request request, Map<String, Object> data) throws UIException {
    	
    }

    /**
     * Sets all default attribute values to their widget after load.
     * 
     * @param request the request containing all the default values in the passed request
     * @param data the map to process
     */
	@SuppressWarnings("unchecked")
	public Object postLoad(Object object, Request request, Map<String, Object> data) throws UIException {
        
		String id = request.getAttribute(".vui.editor.id");
        // A null id counts as a new object, like a new editor id; only existing objects skip
        // defaults.
        if (id != null && !IdUtil.isNewEditorId(id)) {
            return object; // default values do not need to be handled when editing an existing object
        }
		
		Locale locale = request.getLocale();
		Object obj = data.get("com.garderen.ui.vcm.widget.renderer.LayoutManager.map");
        // If the renderer map is absent from data or is not a Map, defaults are skipped without
        // error.
        if (null != obj && Map.class.isInstance(obj)) {
            Map<String, WidgetRenderer> renderers = CollectionsUtil.uncheckedConvert((Map) obj);
            Map<String, String> reqAttrs = request.getAttributes();
            
            Iterator<String> keyIter = reqAttrs.keySet().iterator();
            while (keyIter.hasNext()) {
                String key = keyIter.next();
                // Keys must start with the prefix. Example: ".default.x" drops its 8 leading
                // characters and looks up the renderer under ".x". Keys without a matching
                // renderer are ignored.
                if (key.indexOf(DEFAULT_ATTRIBUTE_SUFFIX) == 0) { // default values are namespaced as: .default.<attrxmlname>
                	WidgetRenderer wr = (WidgetRenderer) renderers.get(key.substring(DEFAULT_ATTRIBUTE_SUFFIX.length()));
                	if (wr != null) {
                	    String attrValue = reqAttrs.get(key);
                        AttributeDefinitionData add = wr.getData();
                        // Convert the value based on the widget's type as that is what the AS will expect to receive
                        Object transformedValue = DataTypeUtil.asDataType(attrValue, add.getDataType(), locale);
                        wr.setValue(transformedValue, false);
                	}	
                }
            }
        }
		
		return object;
	}
	
	/**
	 * Does nothing.
	 * 
	 * @see com.garderen.ui.core.editor.Filter#preSave(java.lang.Object, com.garderen.ui.core.request.Request, java.util.Map)
	 */
	public Object preSave(Object object, Request request, Map<String, Object> data) throws UIException {
        return object;
    }
	
	/**
	 * Does nothing.
	 * 
	 * @see com.garderen.ui.core.editor.Filter#postSave(java.lang.Object, com.garderen.ui.core.request.Request, java.util.Map)
	 */
	public Object postSave(Object object, Request request, Map<String, Object> data) throws UIException {
        return object;
	}	
}
