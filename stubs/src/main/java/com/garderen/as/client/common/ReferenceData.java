/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ReferenceData): the host program can't be had here.
 * What the values of a reference attribute point at: content-management ids ("VCMGUID"), key
 * values of items of a content type ("CONTENT_TYPE_KEYS", with the content type's id), or file
 * placement paths ("FILE_PATH"). Its parent data is the attribute definition.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;

public class ReferenceData extends ApplicationObjectData {

    static final String VCMGUID = "VCMGUID";
    static final String CONTENT_TYPE_KEYS = "CONTENT_TYPE_KEYS";
    static final String FILE_PATH = "FILE_PATH";

    private String referenceType;
    private String referencedContentTypeId;

    public ReferenceData() {
    }

    /** The content type whose items are referenced; null when the reference names none. */
    public ContentTypeRef getReferencedContentType() throws ApplicationException {
        return referencedContentTypeId == null ? null : new ContentTypeRef(referencedContentTypeId);
    }

    public boolean isContentTypeKeys() {
        return CONTENT_TYPE_KEYS.equals(referenceType);
    }

    public boolean isFilePath() {
        return FILE_PATH.equals(referenceType);
    }

    public boolean isVCMGUID() throws ApplicationException, ValidationException {
        return VCMGUID.equals(referenceType);
    }
}
