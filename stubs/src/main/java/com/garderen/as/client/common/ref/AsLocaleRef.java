/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ref.AsLocaleRef): the host
 * program can't be had here. A reference to one of the server's locales (AsLocale) by its id; made from a
 * Java locale it refers to the server locale that matches it.
 */
package com.garderen.as.client.common.ref;

import java.util.Locale;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;

public class AsLocaleRef extends ManagedObjectRef {
    private static final long serialVersionUID = 1L;

    private Locale javaLocale;

    public AsLocaleRef(String id) {
        super(id);
    }

    /** Refers to the server locale matching the Java locale; the Java locale is kept either way. */
    public AsLocaleRef(Locale locale) throws ApplicationException, AuthorizationException, ValidationException {
        javaLocale = locale;
        try {
            AsLocale found = locale == null ? null : AsLocale.findByLocale(locale, null);
            if (found != null) {
                setRefId(found.getData().getLocaleId());
            }
        } catch (ApplicationException e) {
            throw e;
        } catch (ASException e) {
            throw new ApplicationException(e.getMessage(), e);
        }
    }

    public AsLocaleRef(AsLocale locale) throws ASException {
        super(locale == null ? null : locale.getData().getLocaleId());
    }

    public AsLocale getAsLocale() throws ApplicationException {
        try {
            return getId() == null ? null : AsLocale.findById(this);
        } catch (ApplicationException e) {
            throw e;
        } catch (ASException e) {
            throw new ApplicationException(e.getMessage(), e);
        }
    }

    public Locale getJavaLocale() {
        try {
            AsLocale locale = getAsLocale();
            if (locale != null) {
                return new Locale(String.valueOf(locale.getData().getLanguage()),
                        String.valueOf(locale.getData().getCountry()), String.valueOf(locale.getData().getVariant()));
            }
        } catch (ApplicationException e) {
            // falls back to the Java locale it was made from
        }
        return javaLocale;
    }

    public AsLocale retrieveManagedObject() throws ASException {
        return getAsLocale();
    }
}
