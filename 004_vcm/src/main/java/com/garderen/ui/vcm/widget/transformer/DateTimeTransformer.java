package com.garderen.ui.vcm.widget.transformer;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.util.StringUtil;

import java.util.Date;

/**
 * Transform the string-based form value into <tt>java.util.Date</tt>.
 * DateTime transformer assumes that the user has submitted a date-time
 * in milliseconds since the standard base time.
 */
public class DateTimeTransformer implements Transformer {

    @Override
    public Object transform(String formValue, AttributeDefinitionData add, 
                            Request request, ManagedObject mo, IAttributedObject currentRelation) throws UIException {

		Object ret = null;
        try {
			if (!StringUtil.isEmpty(formValue)) {
				Long millis = Long.parseLong(formValue);
				ret = new Date(millis.longValue());
			}
			return ret;
		} catch (NumberFormatException e) {
			throw UIException.create("com.garderen.ui.api.l10n.VCMResource", request.getLocale(), 
									 "data.transform.failure", formValue, e);
		}
    }
}
