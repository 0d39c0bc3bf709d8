package com.garderen.ui.vcm.widget.transformer;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.ui.api.util.DataTypeUtil;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

/**
 * Transform the string-based form value into objects for <code>setAttribute</code> 
 * on the <code>ManagedObject</code>.  
 * <p>
 * This method assumes it is a simple one-for-one conversion of string value
 * into the Java system, where the String type is exactly what is expected by the
 * assigned attribute.
 *
 */
public class DataTypeTransformer extends PassThruTransformer {
	
    @Override
    public Object transform(String formValue, AttributeDefinitionData add,
                            Request request, ManagedObject mo, IAttributedObject currentRelation) throws UIException {

        if (formValue != null && add.isExtensible() && add.getDataType().isBLOB()) {
            if (mo instanceof Channel || mo instanceof StaticFile || mo instanceof ContentType || mo instanceof Site) {
                try {
                    return formValue.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // should never happen
                    throw UIException.create("com.garderen.ui.api.l10n.VCMResource", request.getLocale(),
                                             "data.transform.failure", add.getDataType().getDisplayName(), e);
                }
            }
            // otherwise upload the value as a stream
            try {
                ByteArrayInputStream bais = new ByteArrayInputStream(formValue.getBytes("UTF-8"));
                StreamOps so = new StreamOps();
                so.uploadStream(bais);
                return so;
            }
            catch (UnsupportedEncodingException e) {
                // should never happen
                throw UIException.create("com.garderen.ui.api.l10n.VCMResource", request.getLocale(),
                                         "data.transform.failure", add.getDataType().getDisplayName(), e);
            } catch (ASException e) {
                throw UIException.create("com.garderen.ui.api.l10n.VCMResource", request.getLocale(),
                                         "data.transform.failure", add.getDataType().getDisplayName(), e);			
            }            
        }

    	return DataTypeUtil.asDataType(formValue, add.getDataType(), request.getLocale());

    }
}
