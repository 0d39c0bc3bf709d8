package com.garderen.ui.vcm.editor;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.editor.Editor;
import com.garderen.ui.core.editor.EditorFactory;
import com.garderen.ui.core.editor.Resolver;
import com.garderen.ui.core.request.Request;

import java.util.Map;

/**
 * EditorResolver implementation which is used to locate editors for types
 * required by the VI CM
 */
public class VCMEditorResolver implements Resolver {

    /**
     * Default constructor
     * 
     */
    public VCMEditorResolver() {

    }

    /**
     * This method is responsible for returning the appropriate
     * {@link com.garderen.ui.core.editor.Editor Editor} required to handle the
     * provided request.
     */
    public Editor resolveEditor(Request request, Map<String, Object> data) throws UIException {
        String type = request.getAttribute(".vui.editor.type");
        // The editor type comes from the request's editor type attribute, not from data.
        Editor editor = EditorFactory.getEditor(type);
        if (null == editor) {
            // An unknown or missing editor type is reported with the type as the message argument
            // instead of returning null.
            throw UIException.create("com.garderen.ui.vcm.l10n.EditorResource",
                    request.getLocale(), "editor.find.failure", type, null);
        }
        return editor;
    }
}
