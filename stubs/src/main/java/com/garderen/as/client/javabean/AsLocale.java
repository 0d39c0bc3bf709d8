/*
 * Stand-in for the content server's client API (com.garderen.as.client.javabean.AsLocale): the host
 * program can't be had here. One of the server's locales (languages), loaded from the locales section of
 * the server data file and kept in the repository under its id; the locale id of its data is that id.
 * A locale is a managed object of the server (its name is its English display name), so the managed
 * object finders and queries reach it by its id too.
 */
package com.garderen.as.client.javabean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import com.garderen.as.client.common.AsLocaleData;
import com.garderen.as.client.common.ContainerItemRequestParameters;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.persist.Repository;

public class AsLocale extends ManagedObject {
    Locale locale;
    boolean active;
    private AsLocaleData data;

    static void load(JSONArray locales) {
        for (int i = 0; locales != null && i < locales.length(); i++) {
            JSONObject o = locales.getJSONObject(i);
            AsLocale l = new AsLocale();
            l.id = o.getString("id");
            l.locale = parse(o.getString("locale"));
            l.active = o.optBoolean("active", true);
            l.name = l.locale.getDisplayName(Locale.ENGLISH);
            l.data = new AsLocaleData(l.id, l.locale.getLanguage(), l.locale.getCountry(), l.locale.getVariant(), l.active);
            Repository.put(l.id, l);
        }
    }

    /** A Java locale from its code: "fr", "fr_FR", "fr_FR_variant" (or with '-'). */
    static Locale parse(String code) {
        String[] parts = code.replace('-', '_').split("_", 3);
        return new Locale(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
    }

    /** The server locale with the locale code (e.g. "en_US"), or null. */
    static AsLocale byCode(String code) {
        Locale wanted = parse(code);
        for (AsLocale l : all(AsLocale.class)) {
            if (l.locale.equals(wanted)) {
                return l;
            }
        }
        return null;
    }

    /** The id of the server locale with the locale code (e.g. "en_US"). */
    public static String calculateLocaleId(String code) throws ApplicationException, ValidationException {
        AsLocale l = code == null ? null : byCode(code);
        if (l == null) {
            throw new ValidationException("No locale " + code);
        }
        return l.id;
    }

    /** The active server locales. */
    public static IPagingList findActive(Object params) throws ASException {
        List<AsLocale> list = new ArrayList<AsLocale>();
        for (AsLocale l : all(AsLocale.class)) {
            if (l.active) {
                list.add(l);
            }
        }
        return new PagingList(list);
    }

    public static AsLocale findByContentManagementId(ManagedObjectVCMRef ref)
            throws ApplicationException, ValidationException {
        return ref == null ? null : find(ref.getId(), AsLocale.class);
    }

    public static AsLocale findById(AsLocaleRef ref) throws ASException {
        return ref == null ? null : find(ref.getId(), AsLocale.class);
    }

    /** The server locale for the Java locale: the same one, else the same language and country, else language. */
    public static AsLocale findByLocale(Locale locale, ContainerItemRequestParameters params) throws ASException {
        if (locale == null) {
            return null;
        }
        AsLocale country = null;
        AsLocale language = null;
        for (AsLocale l : all(AsLocale.class)) {
            if (l.locale.equals(locale)) {
                return l;
            }
            if (l.locale.getLanguage().equals(locale.getLanguage())) {
                if (country == null && l.locale.getCountry().equals(locale.getCountry())) {
                    country = l;
                }
                if (language == null) {
                    language = l;
                }
            }
        }
        return country != null ? country : language;
    }

    public AsLocaleData getData() {
        return data;
    }

    public AsLocaleRef getManagedObjectRef() throws ASException {
        return new AsLocaleRef(id);
    }

    /** The locale's name in the language of the given locale (English when it has none). */
    public String getName(AsLocaleRef displayLocale)
            throws ApplicationException, AuthorizationException, ValidationException {
        Locale in = displayLocale == null ? null : displayLocale.getJavaLocale();
        return locale.getDisplayName(in == null ? Locale.ENGLISH : in);
    }

    /** The path of the locale's flag picture of the size and format. */
    public String getThumbnailUri(Object size, Object format)
            throws ApplicationException, AuthorizationException, ValidationException {
        String flag = locale.getCountry().length() > 0 ? locale.getCountry() : locale.getLanguage();
        return "flags/" + (size == null ? "" : size + "/") + flag.toLowerCase(Locale.ENGLISH)
                + (format == null ? "" : "." + format);
    }
}
