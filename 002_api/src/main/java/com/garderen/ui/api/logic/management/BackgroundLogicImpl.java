/*
 * Starts background action sequences and reports on them. Translation creation and synchronization
 * return the id from their builders, and site deletion returns the site's properties with the new
 * sequence id under executorId; getStatusReport loads a report by such an id. Failures from the
 * underlying API are rethrown as UIException under a key per operation.
 */
package com.garderen.ui.api.logic.management;

import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.be.VirtualActionSequence;
import com.garderen.as.client.common.be.VirtualActionSequenceReport;
import com.garderen.as.client.common.be.synchronize.SynchronizeVASBuilder;
import com.garderen.as.client.common.be.translate.TranslationVASBuilder;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.serviceprovider.managedobject.be.siteremover.SiteRemoveExecutor;
import com.garderen.ui.api.logic.BackgroundLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.util.ResourceUtil;
import com.garderen.ui.util.StringUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Implementation of the <code>BackgroundLogic</code> interface.
 */
public class BackgroundLogicImpl extends AbstractVcmLogic implements BackgroundLogic {

	@Override
	public Map<String, Object> getStatusReport(String vasId) throws UIException {
		try {
			VirtualActionSequenceReport vasReport = VirtualActionSequenceReport.load(vasId);
			// An unknown id yields no report and returns an empty map rather than an error; any
			// exception becomes background.status.report.error.
			if( vasReport != null) {
				return vasReport.getReportData(getLocale(), true);
			}
			return new HashMap<String, Object>();
		} catch (Exception e) {
			throw uiException("background.status.report.error", e);	
		}
	}

	@Override
	public String createNewTranslations(String ids, String languageIds, boolean launchTranslationWorkflow) throws UIException {
		try {
			// Both arguments are comma-separated lists, e.g. "a,b" becomes ["a","b"].
			return TranslationVASBuilder.createNewTranslations(ids.split(","), languageIds.split(","), launchTranslationWorkflow, 5, 1);
		} catch (ASException e) {
			throw uiException("background.translation.error", e);	
		}
	}

	@Override
	public String synchronizeTranslations(String sourceId, String targetIds, boolean pushChannels,
			boolean pushCategories, boolean pushScheduledDates, String syncAttributes) throws UIException {
		try {
			// A null or empty string becomes a null array, not an empty one; "x,y" becomes two
			// entries.
			String[] pushAttributes = 
				!StringUtil.isEmpty(syncAttributes) ? syncAttributes.split(",") : null;
			String[] targetIdArray =
				!StringUtil.isEmpty(targetIds) ? targetIds.split(",") : null;
			return SynchronizeVASBuilder.synchronizeTranslation(sourceId, targetIdArray,
				pushChannels, pushCategories, pushScheduledDates, pushAttributes, 1, 1);
		} catch (ASException e) {
			throw uiException("background.synchronize.error", e);	
		}
	}

	@Override
	public Map<String, Object> deleteSite(String id, boolean deleteContent) throws UIException {
		if (log.isDebugEnabled()) {
			log.debug("Bulk Deleting site: " + id + " delete content: " + deleteContent);
		}
		// The executor takes an array of ids, so the single site is wrapped in a one-element
		// array.
		String[] siteIds = {id};
		try {
			Site site =
				(Site) ManagedObject.findByContentManagementId(
						new ManagedObjectVCMRef(id));

			if (site == null) {
				throw uiException("site.find.failure", id, null);
			}

			// The site is marked under construction before removal starts; if that update fails it
			// is only logged and deletion still proceeds.
			try {
				site.getData().setUnderConstruction(true);
				site.commit();
			} catch (ASException ex) {
				log.warn("Unable to update site to 'Under Construction'", ex);
			}
			
			// A fresh sequence id is generated here and returned as executorId, so the caller can
			// poll getStatusReport with it.
			String vasId = VirtualActionSequence.generateId();
			SiteRemoveExecutor executor = new SiteRemoveExecutor(vasId);
			executor.setProperty("removeContent", new Boolean(deleteContent));
            executor.setLocale(getLocale());
			executor.initData(siteIds);
			
			// display name
            Object [] params = new Object [] { site.getName(), new Date().toString()};
            String displayName =
            ResourceUtil.getMessage("com.garderen.ui.api.l10n.VCMResource", getLocale(), "background.site.display.name", params);
            executor.setDisplayName(displayName);
			executor.runVirtualActionSequence();
	
			Map<String, Object> deletedSite = AsObjectMappingConstants.convertToPropertyMap(site);
			deletedSite.put("executorId", vasId);
			return deletedSite;
		} catch (ASException e) {
			throw uiException("site.delete.failure", id, e);	
		}
	}
}
