/*
 * Supplies language data for the UI: it lists active locales, finds the locales a translation
 * group still lacks, assigns a locale to managed objects, and resolves a locale from a content
 * management id. The listing methods turn each AsLocale into a property map with LanguageUtil,
 * passing a ref for the request locale. They then sort the maps in memory by their "name" entry
 * and pass them through filter under the "Language" key. Work on sites and managed objects goes to
 * SiteLogic and ManagedObjectLogic, obtained from LogicFactory for the current request.
 */
package com.garderen.ui.api.logic.management;

import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.TranslationGroup;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.logic.LanguageLogic;
import com.garderen.ui.api.logic.ManagedObjectLogic;
import com.garderen.ui.api.logic.SiteLogic;
import com.garderen.ui.api.util.ComparatorUtil;
import com.garderen.ui.api.util.LanguageUtil;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.logic.Filter;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.util.GUID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LanguageLogicImpl extends AbstractVcmLogic implements LanguageLogic {

	@SuppressWarnings("unchecked")
	@Override
	public List<Map<String, Object>> listActive() throws UIException {
		try {
			List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
			IPagingList list = AsLocale.findActive(null);
			// A null paging list, or a null list from asList, leaves data empty; the empty list is
			// still sorted and filtered.
			if (list != null) {
				AsLocaleRef currentLocale = new AsLocaleRef(getLocale());
				List<?> locales = list.asList();
				if (locales != null) {
					for (Object obj : locales) {
						data.add(LanguageUtil.convertToPropertyMap(
								(AsLocale) obj, currentLocale));
					}
				}
			}
			//Sort in memory
			Collections.sort(data, new ComparatorUtil("name", false));
			return filter("Language", data, Filter.FilterFlag.NONE);
		} catch (ASException e) {
			throw uiException("language.error.list", e);
		}

	}

	@Override
	public List<Map<String, Object>> findMissingTranslations(String translationGroupId, String siteId)
			throws UIException {
		try {
			TranslationGroup translationGroup = TranslationGroup
					.findById(new TranslationGroupRef(translationGroupId));
			Set<AsLocaleRef> familyLocales = translationGroup
					.getUntranslatedLocales();
			List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
			AsLocaleRef currentLocale = new AsLocaleRef(getLocale());
			// With a valid site GUID, the untranslated locales are narrowed to those the site
			// supports by walking the site's list. With a null or invalid siteId, every
			// untranslated locale is returned. For example, untranslated {fr, de} with site
			// locales [de, es] yields only de.
			if (GUID.isValid(siteId)) {
				//find if they are part of the site supported languages
				SiteLogic siteLogic = (SiteLogic) LogicFactory.getLogic(
						SiteLogic.class, getRequest());
				List<AsLocaleRef> activeLocalesRef = siteLogic.get(siteId).getSupportedLocales();
				for (AsLocaleRef asLocaleRef : activeLocalesRef) {
					if (familyLocales.contains(asLocaleRef)) {
						// Each matching locale is fetched separately by its ref to build its map.
						AsLocale asLocale = AsLocale.findById(asLocaleRef);
						data.add(LanguageUtil.convertToPropertyMap(asLocale,
								currentLocale));
					}
				}
			} else {
				for (AsLocaleRef asLocaleRef : familyLocales) {
					AsLocale asLocale = AsLocale.findById(asLocaleRef);
					data.add(LanguageUtil.convertToPropertyMap(asLocale,
							currentLocale));
				}
			}
			//Sort in memory
			Collections.sort(data, new ComparatorUtil("name", false));
			return filter("Language", data, Filter.FilterFlag.NONE);
		} catch (ASException e) {
			throw uiException("language.error.list", e);
		}
	}

	@Override
	public List<Map<String, Object>> setLanguage(String languageId,
			List<String> contentManagementIds) throws UIException {
		
		List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();
		if (contentManagementIds != null && contentManagementIds.size() > 0) {
			// A null or invalid languageId gives a null locale ref, and that null is still set on
			// every object that is found.
			AsLocaleRef asLocaleRef = GUID.isValid(languageId) ? new AsLocaleRef(
					languageId) : null;
			ManagedObjectLogic moLogic = (ManagedObjectLogic) LogicFactory
					.getLogic(ManagedObjectLogic.class, getRequest());

			for (String contentManagementId : contentManagementIds) {
				ManagedObject mo = moLogic
						.findByContentManagementId(contentManagementId, true);

				// Ids that resolve to no managed object are skipped without error.
				if (mo != null) {
					mo.setLocale(asLocaleRef);
					try {
						// Each object is committed on its own. If a later commit fails, the
						// objects committed before it keep the new locale, and the method throws
						// without reloading anything.
						mo.commit();
					} catch (ASException e) {
						throw uiException("managed.object.data.failure", e);
					}

				}
			}
			// The full id list passed in, not only the ids that were found, is handed to load with
			// the SYSTEM load type to build the returned data.
			ret = moLogic.load(contentManagementIds, QueryData.LoadType.SYSTEM);
		}

		return ret;
	}

	@Override
	public AsLocale findById(String asLocaleId) throws UIException {
		AsLocale ret = null;
		// An id that is not a valid GUID returns null without a lookup; a valid one is resolved as
		// a content management id.
		if (GUID.isValid(asLocaleId)) {
			try {
				ret = AsLocale
						.findByContentManagementId(new ManagedObjectVCMRef(
								asLocaleId));
			} catch (ASException e) {
				throw uiException("managed.object.data.failure", e);
			}
		}
		return ret;
	}

	@Override
	public AsLocaleRef findRefById(String asLocaleId) throws UIException {
		AsLocaleRef ret = null;
		// Delegates to findById, so an invalid id or an unknown locale yields null without calling
		// getManagedObjectRef.
		AsLocale asLocale = findById(asLocaleId);
		if (asLocale != null) {
			try {
				ret = asLocale.getManagedObjectRef();
			} catch (ASException e) {
				throw uiException("managed.object.data.failure", e);
			}
		}
		return ret;
	}

}
