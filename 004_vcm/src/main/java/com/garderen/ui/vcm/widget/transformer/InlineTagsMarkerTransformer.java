package com.garderen.ui.vcm.widget.transformer;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;

/**
 * Transform the string-based form value into objects for <code>setAttribute</code> 
 * on the <code>ManagedObject</code>.  Strips inline-link HTML markers delimited by 
 * "&lt;!--###vcm-inlink###--&gt;" from submitted form value.
 */
public class InlineTagsMarkerTransformer extends DataTypeTransformer {
	
    @Override
    public Object transform(String formValue, AttributeDefinitionData add,
                            Request request, ManagedObject mo, IAttributedObject currentRelation) throws UIException {
    		String commentStrippedFormValue = formValue != null ? formValue.replaceAll("<!--###vcm-inlink###-->", "") : null;
    		return super.transform(commentStrippedFormValue, add, request, mo, currentRelation);
    }
}
