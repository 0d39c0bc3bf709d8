/*
 * Builds a property map describing a language object for the UI through a chain of
 * convertToPropertyMap overloads. Each overload resolves its input one step further and hands it
 * on: a content management id becomes an AsLocale ref, a Java Locale becomes the ref of the
 * display language, and a ref becomes its AsLocale. The last overload then fills the map. Null or
 * invalid input returns null instead of a map, and lookup failures are rethrown as UIException
 * with a resource key.
 */
package com.garderen.ui.api.util;

import com.garderen.as.client.common.AsLocaleData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ThumbnailFormat;
import com.garderen.as.client.common.ThumbnailSize;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.ui.core.UIException;
import com.garderen.util.GUID;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * @exclude
 */
public class LanguageUtil {

	/**
	 * COUNTRY, ACTIVE, FLAG_PATH, VARIANT and LANGUAGE are keys of the map built by the last
	 * overload.
	 */
	public static final String COUNTRY_ATTRIBUTE = "country";
	public static final String ACTIVE_ATTRIBUTE = "active";
	public static final String FLAG_PATH_ATTRIBUTE = "flagPath";
	public static final String VARIANT_ATTRIBUTE = "variant";
	public static final String LANGUAGE_ATTRIBUTE = "language";
	public static final String DEFAULT_LANGUAGE_ATTRIBUTE = "defaultLanguage";
	public static final String LANGUAGE_NOT_DEFINED = "PREF_LANGUAGE_NONE_SELECTED";
	public static final String LANGUAGE_ALL = "LANGUAGE_ALL_SELECTED";	
	


	/**
	 * Attempts to find the AsLocale object based on the passed in
	 * contentManagementId.
	 * 
	 * @param asLocaleId
	 *            ID of desired Language object
	 * @param locale
	 *            Locale to use for messages
	 * @return Map representing a Language
	 */
	
	public static Map<String, Object> convertToPropertyMap(String asLocaleId, Locale locale) throws UIException {
		// An id that is not a valid GUID returns null without any lookup.
		if (!GUID.isValid(asLocaleId)){
			return null;
		}
		try {
			// The id chooses which language is described; the locale argument is passed on as the
			// language its name is shown in.
			AsLocale asLocale = AsLocale.findByContentManagementId(new ManagedObjectVCMRef(asLocaleId));
			AsLocaleRef asLocaleRef = (AsLocaleRef) asLocale.getManagedObjectRef();
			return convertToPropertyMap(asLocaleRef, locale);
		} catch (ASException e) {
			throw UIException.create("com.garderen.ui.api.l10n.VCMResource", locale,
					"managed.object.find.failure", e);
		}
	}
	
	public static Map<String, Object> convertToPropertyMap(AsLocaleRef locale, Locale currentLocale) throws UIException {
		if (null == locale) {
			return null;
		}
		try {
			// The caller's Java Locale is resolved to an AsLocale so that the described language's
			// name can be localized into it.
			AsLocale asLocale = AsLocale.findByLocale(currentLocale, RequestParameters.getImmutableInstanceFullRelation());
			AsLocaleRef asLocaleRef = (AsLocaleRef) asLocale.getManagedObjectRef();
			return LanguageUtil.convertToPropertyMap(locale, asLocaleRef);
		} catch (ASException e) {
			// The error message uses the described language's Java locale, not currentLocale.
			throw UIException.create("com.garderen.ui.api.l10n.VCMResource", locale.getJavaLocale(),
					"managed.object.find.failure", e);
		}
	}

	public static Map<String, Object> convertToPropertyMap(AsLocaleRef locale, AsLocaleRef currentLocale) throws UIException {
		if (null == locale) {
			return null;
		}
		try {
			// Resolves the ref to its AsLocale and hands it to the overload that fills the map.
			return LanguageUtil.convertToPropertyMap(locale.getAsLocale(), currentLocale);
		} catch (ApplicationException e) {
			throw UIException.create("com.garderen.ui.api.l10n.VCMResource", currentLocale.getJavaLocale(),
					"managed.object.find.failure", e);
		}
	}

	// get map attributes to return
	public static Map<String, Object> convertToPropertyMap(AsLocale loc, AsLocaleRef currentLocale)
			throws UIException {
				
		if (null == loc) {
			return null;
		}
		Map<String, Object> map = new HashMap<String, Object>();

		// id is the locale id from the data, not the content management id used by the first
		// overload.
		map.put("asObjectType", "Language");
		map.put("id", loc.getData().getLocaleId());
				
		try {
			// The name is localized into currentLocale, and flagPath is the URI of the tiny
			// default-format thumbnail.
			map.put("name", loc.getName(currentLocale)); 	

			map.put(FLAG_PATH_ATTRIBUTE, loc.getThumbnailUri(ThumbnailSize.TINY, ThumbnailFormat.DEFAULT));
		} catch (ApplicationException e) {
			throw UIException.create("com.garderen.ui.api.l10n.VCMResource", currentLocale.getJavaLocale(),
					"managed.object.data.failure", e);
		} catch (ValidationException e) {
			throw UIException.create("com.garderen.ui.api.l10n.VCMResource", currentLocale.getJavaLocale(),
					"managed.object.data.failure", e);
		} catch (AuthorizationException e) {
			throw UIException.create("com.garderen.ui.api.l10n.VCMResource", currentLocale.getJavaLocale(),
					"managed.object.data.failure", e);
		}

		AsLocaleData lData = loc.getData();

		// The remaining values are copied from the locale data as given, so they may be null; each
		// call returns a new HashMap.
		map.put(COUNTRY_ATTRIBUTE, lData.getCountry());
		map.put(LANGUAGE_ATTRIBUTE, lData.getLanguage());
		map.put(VARIANT_ATTRIBUTE, lData.getVariant());
		map.put(ACTIVE_ATTRIBUTE, lData.getActive());
		return map;
	}
}
