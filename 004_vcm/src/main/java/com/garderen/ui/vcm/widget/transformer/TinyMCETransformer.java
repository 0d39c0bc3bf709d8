package com.garderen.ui.vcm.widget.transformer;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;

/**
 * Strips the commented CDATA markers around script contents from the TinyMCE form value
 * before handing it to the inline tag handling of the parent transformer.
 */
public class TinyMCETransformer extends InlineTagsMarkerTransformer {

    @Override
    public Object transform(String formValue, AttributeDefinitionData attributeDef, Request request, ManagedObject mo, IAttributedObject currentRelation)
            throws UIException {
        String strippedCData = null;
        if (formValue != null) {
            // Only these exact forms, with a single space after "//", are rewritten. A null value
            // goes to the parent unchanged.
            strippedCData = formValue.replaceAll("// <\\!\\[CDATA\\[", "").replaceAll("// \\]\\]></script>", "</script>");
        }
        return super.transform(strippedCData, attributeDef, request, mo, currentRelation);
    }
}
