/*
 * Stand-in for the templating extension's client API
 * (com.garderen.ext.templating.client.builder.VgnExtContentInstancePageBuilder): the host program can't be
 * had here. Builds a copy of a content instance page for another content instance and locale.
 */
package com.garderen.ext.templating.client.builder;

import com.garderen.as.client.common.builder.ManagedObjectBuilder;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.ext.templating.client.javabean.ContentInstancePage;

public class VgnExtContentInstancePageBuilder extends ManagedObjectBuilder {
    private AsLocaleRef locale;
    private String contentInstanceId;

    /** A builder of copies of the page (made by BuilderFactory). */
    public VgnExtContentInstancePageBuilder(ContentInstancePage source) {
        super(source);
    }

    public ContentInstancePage build() throws ASException {
        ContentInstancePage copy = (ContentInstancePage) copy();
        if (locale != null) {
            copy.setLocale(locale);
        }
        if (contentInstanceId != null) {
            copy.setAttributeValue("contentInstanceId", contentInstanceId);
        }
        return copy;
    }

    public void setComponentLocale(AsLocaleRef locale) throws ASException {
        this.locale = locale;
    }

    public void setContentInstanceId(String contentInstanceId) throws ASException {
        this.contentInstanceId = contentInstanceId;
    }
}
