package com.garderen.ui.api.util;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.common.JobData;
import com.garderen.as.client.common.JobState;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.PublishStatusCodeBook;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.sdo.ManagedObjectMapData;
import com.garderen.cms.client.common.EndpointJobStatus;
import com.garderen.cms.client.common.EpState;
import com.garderen.cms.client.common.JobItemInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StageInfo;
import com.garderen.cms.client.common.SubJobState;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.logic.ManagedObjectLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.logic.Filter;
import com.garderen.ui.core.logic.LogicFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Utility class to find published items.
 * 
 */
public class PublishUtil {

	private static final ContextLogger log = ContextLogger.getLogger(PublishUtil.class);

	/**
	 * Searches for items published to the given site.
	 * 
	 * @param site
	 *            Site to search for published items
	 * @param idOnly
	 *            <code>true</code> for the lite view,
	 *            <code>false</code> if attribute Maps should be returned
	 * @param pagingData
	 *            Paging information
	 * @return List of Maps of published items
	 * @throws UIException
	 */
	public static List<Map<String, Object>> findPublishedItems(Map<String, Object> site, boolean idOnly,
			PagingData pagingData) throws UIException {
		// Collects distinct item ids in first-seen order across all jobs, leaving out the site's
		// own id. contains() on a list makes this quadratic in the number of items.
		List<String> dupTracker = new ArrayList<String>();
		try {
			SiteRef siteRef = new SiteRef((AppObjectId) site.get("appsvcsId"));
			DeploymentClient dc = new DeploymentClient(siteRef);
			JobState[] jobStateArray = new JobState[1];
			jobStateArray[0] = JobState.DPSUCCEEDED;
			JobType[] jobTypeArray = new JobType[1];
			jobTypeArray[0] = JobType.PUBLISH;
			// Only publish jobs whose deployment succeeded are counted.
			IPagingList jobIds = dc.getJobIds(jobTypeArray, jobStateArray);
			List<?> list = jobIds.asList();
			// The array is sized from jobIds.size(), which assumes asList() holds exactly that
			// many ObjectId elements.
			ObjectId[] ids = list.toArray(new ObjectId[jobIds.size()]);
			IPagingList jobPagingList = dc.getJobData(ids);
			if (jobPagingList == null || jobPagingList.size() == 0) {
				if (log.isDebugEnabled()) {
					log.debug("No publishing jobs to report, exiting.");
				}
				// An empty job set yields an empty result whatever idOnly is.
				return summarizeJobs(null, true, pagingData);
			}
			for (int i = 0; i < jobPagingList.size(); i++) {
				JobData jobData = (JobData) jobPagingList.get(i);
				// When stages exist, items are taken from the last stage only. Otherwise all items
				// of the job are used.
				StageInfo[] stages = dc.getStageInfo();
				IPagingList payLoad = null;
				if (stages != null && stages.length > 0) {
					payLoad = dc.getJobItemsForStage(jobData.getId(), stages[stages.length - 1].getId());
				} else {
					payLoad = dc.getJobItems(jobData.getId());
				}
				JobItemInfo jobItemInfo;
				for (int j = 0; j < payLoad.size(); j++) {
					jobItemInfo = (JobItemInfo) payLoad.get(j);
					String itemId = ((ObjectId) jobItemInfo.getItemId()).getId();
					ManagedObjectVCMRef ref = (ManagedObjectVCMRef) site.get("contentManagementId");
					if (!dupTracker.contains(itemId) && !ref.getId().equals(itemId)) {
						dupTracker.add(itemId);
					}
				}
			}
			return summarizeJobs(dupTracker, idOnly, pagingData);
		} catch (ASException ex) {
			throw UIException.create("com.garderen.ui.api.l10n.VCMResource", null, "search.failure", ex);
		}
	}

	/**
	 * Searches for items that produced errors on publish.
	 * 
	 * @param site
	 *            Site to search for errors in
	 * @param idOnly
	 *            <code>true</code> for the lite view,
	 *            <code>false</code> if attribute Maps should be returned
	 * @param pagingData
	 *            Paging information
	 * @return List of Maps
	 * @throws UIException
	 */
	public static List<Map<String, Object>> findPublishErrors(Map<String, Object> site, boolean idOnly,
			PagingData pagingData) throws UIException {
		List<String> dupTracker = new ArrayList<String>();
		try {
			SiteRef siteRef = new SiteRef((AppObjectId) site.get("appsvcsId"));
			DeploymentClient dc = new DeploymentClient(siteRef);
			JobState[] jobStateArray = new JobState[2];
			jobStateArray[0] = JobState.DPFAILED;
			jobStateArray[1] = JobState.WFCOMPLETED;
			// A null type array means jobs of any type, limited to the failed or
			// workflow-completed states.
			IPagingList jobIds = dc.getJobIds(null, jobStateArray);
			List<?> list = jobIds.asList();
			ObjectId[] ids = list.toArray(new ObjectId[jobIds.size()]);
			IPagingList jobPagingList = dc.getJobData(ids);
			if (jobPagingList == null || jobPagingList.size() == 0) {
				if (log.isDebugEnabled()) {
					log.debug("No publishing jobs to report, exiting.");
				}
				return summarizeJobs(null, true, pagingData);
			}
			for (int i = 0; i < jobPagingList.size(); i++) {
				JobData jobData = (JobData) jobPagingList.get(i);
				boolean jobFailure = false;
				StageInfo[] stages = dc.getStageInfo();
				// With no stages configured, the search reports no errors at all.
				if (null == stages || stages.length <= 0) {
					return summarizeJobs(null, true, pagingData);
				} else {
					EndpointJobStatus[] epStatusArray = dc.getJobStatus(jobData.getId(),
							stages[stages.length - 1].getId());
					if (epStatusArray != null && epStatusArray.length > 0) {
						for (EndpointJobStatus jobStatus : epStatusArray) {
							// Endpoints without an id are ignored. The first suspended endpoint
							// marks the job as failed.
							if (jobStatus.getEpId() != null) {
								jobFailure = isAbortable(jobStatus);
								if (jobFailure) {
									break;
								}
							}
						}
					}
				}
				if (!jobFailure) {
					continue;
				}
				IPagingList payLoad = dc.getJobItemsForStage(jobData.getId(), stages[stages.length - 1].getId());
				JobItemInfo jobItemInfo;
				for (int j = 0; j < payLoad.size(); j++) {
					jobItemInfo = (JobItemInfo) payLoad.get(j);
					String itemId = ((ObjectId) jobItemInfo.getItemId()).getId();
					ManagedObjectVCMRef ref = ((ManagedObjectVCMRef) site.get("contentManagementId"));
					if (!dupTracker.contains(itemId) && !ref.getId().equals(itemId)) {
						dupTracker.add(itemId);
					}
				}
			}
			return summarizeJobs(dupTracker, idOnly, pagingData);
		} catch (ASException ex) {
			throw UIException.create("com.garderen.ui.api.l10n.VCMResource", null, "search.failure", ex);
		}
	}

	private static List<Map<String, Object>> summarizeJobs(List<String> ids, boolean idOnly, PagingData pagingData)
			throws UIException {
		List<Map<String, Object>> jobList = new ArrayList<Map<String, Object>>();
		/*
		 * If we broke-out early, return an empty list.
		 */
		if (null == ids) {
			// A null id list signals an early exit and returns an empty list without paging.
			return jobList;
		}
		if (idOnly) {
			String temp;
			Map<String, Object> map;
			Iterator<String> it = ids.iterator();
			while (it.hasNext()) {
				temp = (String) it.next();
				map = new HashMap<String, Object>();
				map.put(temp, temp);
				jobList.add(map);
			}
		} else {
			ManagedObjectLogic moLogic = (ManagedObjectLogic) LogicFactory.getLogic(ManagedObjectLogic.class, null);
			// The returned array is indexed in step with ids, so the counter pairs each id with
			// its object. Null entries are skipped.
			ManagedObject[] managedObjects = moLogic.findByContentManagementIds(ids);
			ManagedObject managedObject;
			Map<String, Object> jobMap;
			int i = 0;
			for (Iterator<?> iterator = ids.iterator(); iterator.hasNext();) {
				iterator.next();
				managedObject = managedObjects[i++];
				if (null != managedObject) {
					jobMap = moLogic.getAttributes(managedObject, Filter.FilterFlag.NONE);
					if (null != jobMap) {
						jobList.add(jobMap);
					}
				}
			}
		}
		// Paging runs after objects that were not found are dropped, so page counts cover only
		// resolved items.
		return pagingData.paginateQueryResults(jobList);
	}

	/**
	 * Checks if given job can be aborted
	 * 
	 * @param ejs
	 *            Endpoint job to check
	 * @return <code>true</code> if job can be aborted, <code>false</code>
	 *         otherwise
	 */
	public static boolean isAbortable(EndpointJobStatus ejs) {
		// True only when the endpoint is in one of the suspended states and the sub-job also
		// reports suspended. Any null part gives false.
		if (ejs == null) {
			return false;
		}
		EpState epState = ejs.getEpState();
		SubJobState sjState = ejs.getSubJobState();
		return (epState != null && isSuspendedState(epState) && sjState != null && sjState.isSuspended());
	}

	/**
	 * Checks if given state is suspend
	 * 
	 * @param state
	 *            State to check
	 * @return <code>true</code> if the state is a suspended state, <code>false</code>
	 *         otherwise
	 */
	public static boolean isSuspendedState(EpState state) {
		// state must be non-null. isAbortable checks this before calling.
		return (state.isOnlineX1() || state.isOnlineX2() || state.isOnlineX3() || state.isRestartX1()
				|| state.isRestartX2() || state.isRestartX3() || state.isResyncX1() || state.isResyncX2() || state
				.isResyncX3());
	}

	/**
	 * Gets the label representing the publish state for the given managed
	 * object.
	 * 
	 * @param mo
	 *            MO to retrieve label for
	 * @return label representing the publish state for the given managed object
	 */
	public static String getPublishLabel(ManagedObject mo) {

		ManagedObjectMapData momData = (ManagedObjectMapData) ObjectOpener.getMap(mo);

		String pubStatus = momData.getMetaData().getPublishStatus();

		// An item without a publish status is looked up under "-----" so getDesc always gets a
		// key.
		if (pubStatus == null) {
			pubStatus = "-----";
		}

		return PublishStatusCodeBook.getDesc(pubStatus).getLabel().localize();
	}

}
