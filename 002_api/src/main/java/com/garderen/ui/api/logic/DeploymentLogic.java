package com.garderen.ui.api.logic;

import com.garderen.as.client.common.JobReport;
import com.garderen.as.client.common.JobType;
import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.bean.deployment.DeploymentBean;
import com.garderen.ui.core.UIException;

import java.util.List;
import java.util.Map;

/**
 * This interface provides method signatures for interacting with deployment related
 * UI REST Services. 
 */
public interface DeploymentLogic {	
	/**
	 * Interface fields are implicitly public, static and final. These are compile-time String
	 * constants, so callers inline the text, and a changed value reaches a caller only after that
	 * caller is recompiled. Keys are matched as exact, case-sensitive strings.
	 */
	public static final String IS_PUBLISHED = "isPublished";
	public static final String PUB_ATTR_STAGE_NAME = "stageName";
	/**
	 * This is a value, not a key name like its neighbours. It is upper case while the keys are
	 * camelCase, so comparisons must keep that case and use equals.
	 */
	public static final String PUB_ATTR_ALL_STAGES_VAL = "ALL_STAGES";
	public static final String JOB_TYPE = "jobType";
	
	/**
	 * Creates a job
	 * @param deployMB
	 * @param jobType
	 * @return the job report
	 * @throws UIException
	 */
	public JobReport createJob(DeploymentBean deployMB, JobType jobType) throws UIException;
	
	/**
	 * Launch a job
	 * @param deployMB
	 * @throws UIException
	 */
	public void launchJob(DeploymentBean deployMB) throws UIException;

	/**
	 * Abort a job
	 * @param deployMB
	 * @throws UIException
	 */
	public void abortJob(DeploymentBean deployMB) throws UIException;

	/**
	 * Returns the list of excluded items of a deployment job
	 * @param deployMB
	 * @return List<Map<String, Object>>
	 * @throws UIException
	 */
	public List<Map<String, Object>> getExcludedList(DeploymentBean deployMB) throws UIException;
	
	/**
	 * Returns the list of excluded items of a deployment job based on creator groupid
	 * @param deployMB
	 * @param groupId
	 * @return List<Map<String, Object>>
	 * @throws UIException
	 */
	public List<Map<String, Object>> getExcludedListByGroup(DeploymentBean deployMB, String groupId) throws UIException;
	
	/**
	 * Returns the list of excluded items whose parent is not in the excluded list
	 * @param deployMB
	 * @return List<Map<String, Object>>
	 * @throws UIException
	 */
	public List<Map<String, Object>> getRootExcludedList(DeploymentBean deployMB) throws UIException;
	
	/**
	 * Returns the list of excluded items whose parent is not in the excluded list
	 * @param deployMB
	 * @param singleLevel - just a single level of items if true
	 * @return List<Map<String, Object>>
	 * @throws UIException
	 */
	public List<Map<String, Object>> getRootExcludedList(DeploymentBean deployMB, boolean singleLevel) throws UIException;

	/**
	 * Omits items from a deployment job
	 * @param deployMB
	 * @param ids
	 * @throws UIException
	 */
	public void omitItems(DeploymentBean deployMB, List<String> ids) throws UIException;

	/**
	 * Publishes content to the destination stage.
	 * @param id
	 * @param jobId
	 * @return boolean
	 * @throws UIException
	 */
	public boolean publishCtsForStage(String id, String jobId) throws UIException;

	/**
	 * Returns the list of open deployment jobs.
	 * @param creator
	 * @param query
	 * @param pageDetail
	 * @return List<Map<String, Object>> 
	 * @throws UIException
	 */
	public List<Map<String, Object>> getOpenJobList(String creator, QueryData query, PagingData pageDetail) throws UIException;
	
	/**
	 * Returns the list of items of a particular stage of a deployment job.
	 * @param id
	 * @param stageId
	 * @param inTabStageOnly
	 * @param query
	 * @param pageDetail
	 * @return List<Map<String, Object>> 
	 * @throws UIException
	 */
	public List<Map<String, Object>> getJobContents( String id,
			String stageId, boolean inTabStageOnly, QueryData query,
			PagingData pageDetail) throws UIException;
	
	/**
	 * Returns the basic Info of deployment job.
	 * @param id
	 * @return List<Map<String, Object>> 
	 * @throws UIException
	 */
	public List<Map<String, Object>> getJobStages(String id) throws UIException;
	
	/**
	 * us the deployment jobboard application to escalate a job
	 * @param id
	 * @return Map<String, Object> 
	 * @throws UIException
	 */
	public Map<String, Object> escalateJob(String id) throws UIException;
}
