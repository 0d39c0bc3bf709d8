package com.garderen.ui.vcm.action.editor;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.BasicTemplateResolver;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.theme.ThemeFactory;
import com.garderen.ui.util.StringUtil;

import java.util.Map;

/**
 * The EditorTemplateResolver is responsible for resolving the name of the
 * template to use given the request. This implementation is looking for the
 * request attribute '.vui.editor.type' to determine the content type of the
 * object being requested.
 * 
 */
public class EditorTemplateResolver extends BasicTemplateResolver {

    /* (non-Javadoc)
     * @see com.garderen.ui.core.action.BasicTemplateResolver#resolveTemplate(com.garderen.ui.core.request.Request, com.garderen.ui.core.action.Method, java.util.Map)
     */
    public String resolveTemplate(Request request, Method method, Map<String, Object> data) throws UIException {
        String name = super.resolveTemplate(request, method, data);

        if (null == name || name.length() == 0) {
            return name;
        }

        // Append the request type to the name if found.
        String editorType = request.getAttribute(".vui.editor.type");

        if (null != editorType) {
            name += ":" + editorType;
        }

        if ("ContentInstance".equals(editorType) ||
              "ContentInstanceForm".equals(editorType) ||
              "LinkForm".equals(editorType) ||
              "MediaForm".equals(editorType)) {
            name += ":" + StringUtil.htmlUnescape(request.getAttribute(".vui.editor.type.xml.name"));
        } else if ("Relation".equals(editorType)) {
            name += ":" + StringUtil.htmlUnescape(request.getAttribute(".vui.editor.type.xml.name"));
            name += ":" + request.getAttribute("relationName");
        }
        

        return ThemeFactory.resolveTemplateName(request.getService(), name);
    }
}
