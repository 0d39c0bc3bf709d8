/*
 * Exposes workflow processes to the UI as attribute maps. list fetches the process bundles for a
 * managed object by GUID, while load, cancel and exists resolve a single process by workflow id
 * through getProcess. Both list and getProcess check the shared data cache via getCachedData
 * before calling the WfOps from ConfigUtil, and store what they fetch with putCachedData. Every
 * bundle request here uses PROCESS_BUNDLE_FLAGS, and getMinimumAttributes turns each bundle into a
 * map that is passed through filter under the "WorkflowProcess" type. Remote and content
 * management exceptions are wrapped in a UIException carrying a message key and, in most cases,
 * the id.
 */
package com.garderen.ui.api.logic.management;

import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.cms.client.javabean.WfProcess;
import com.garderen.ui.api.logic.ProcessLogic;
import com.garderen.ui.api.util.WorkflowUtil;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.logic.Filter;
import com.garderen.ui.util.StringUtil;
import com.garderen.util.GUID;
import com.garderen.util.VgnException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;

/**
 * Process logic
 * 
 */
public class ProcessLogicImpl extends AbstractVcmLogic implements ProcessLogic {
  /**
   * Workflow process flags
   * 
   * @see #getBundle(WfProcess)
   */
  protected static final WfProcessBundleFlags PROCESS_BUNDLE_FLAGS;

  static {
    // The fields flagged here (id, name, description, state, priority, start, end, timeout and
    // effective timeout) are the ones getMinimumAttributes reads, so a new attribute there should
    // get a matching flag here.
    PROCESS_BUNDLE_FLAGS = new WfProcessBundleFlags();
    PROCESS_BUNDLE_FLAGS.setId();
    PROCESS_BUNDLE_FLAGS.setName();
    PROCESS_BUNDLE_FLAGS.setDescription();
    PROCESS_BUNDLE_FLAGS.setState();
    PROCESS_BUNDLE_FLAGS.setPriority();
    PROCESS_BUNDLE_FLAGS.setStartTime();
    PROCESS_BUNDLE_FLAGS.setEndTime();
    PROCESS_BUNDLE_FLAGS.setTimeoutTime();
    PROCESS_BUNDLE_FLAGS.setEffectiveTimeoutTime();
  }

  /**
   * {@inheritDoc}
   */
  public List<Map<String, Object>> list(String id, boolean minimum)
      throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Getting process list for managedobject id: " + id);
    }
    // An empty id is rejected before any lookup, with a null cause.
    if (StringUtil.isEmpty(id)) {
      throw uiException("process.list.failure", id, null);
    }
    try {
      // If it is an internal GUID, load from content management
      WfOps wfOps = ConfigUtil.getWfOps();
      List<Map<String, Object>> processes = new ArrayList<Map<String, Object>>();
      // Ids that are not valid GUIDs skip the lookup entirely, so the caller gets an empty list
      // (still passed through filter) rather than an error.
      if (GUID.isValid(id)) {
        // The bundle array is cached under the managed object id, and on a hit the workflow call
        // is skipped and the cached array is returned.
        WfProcessBundle[] processBundles = (WfProcessBundle[]) getCachedData(id,
            WfProcessBundle[].class);
        if (null == processBundles) {
          // On a miss the bundles are fetched with the shared flags and cached before mapping, so
          // a failure in this call leaves nothing in the cache.
          processBundles = wfOps.getProcessBundlesInState(new ObjectId(
              id), null, PROCESS_BUNDLE_FLAGS);
          putCachedData(id, processBundles);
        }
        for (WfProcessBundle processBundle : processBundles) {
          // getFullAttributes currently returns the minimum map unchanged, so both branches
          // produce the same keys.
          Map<String, Object> attributes = (minimum ? getMinimumAttributes(processBundle)
              : getFullAttributes(processBundle));
          processes.add(attributes);
        }
      }
      // Filter objects
      return filter("WorkflowProcess", processes, Filter.FilterFlag.NONE);
    } catch (VgnException e) {
      throw uiException("process.list.failure", id, e);
    } catch (RemoteException e) {
      throw uiException("process.list.failure", id, e);
    }
  }

  /**
   * {@inheritDoc}
   */
  public Map<String, Object> load(String id) throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Loading process: " + id);
    }
    // getProcess returns null for malformed or unknown ids, and load passes that null back instead
    // of throwing.
    WfProcess process = getProcess(id);
    if (null == process) {
      return null;
    }
    WfProcessBundle processBundle = null;
    try {
      // The bundle is requested from the process object on every load, including when that object
      // came from the cache.
      processBundle = (WfProcessBundle) process.getBundle(PROCESS_BUNDLE_FLAGS);
    } catch (CMSException e) {
      throw uiException("process.load.failure", id, e);
    } catch (RemoteException e) {
      throw uiException("process.load.failure", id, e);
    }
    // Single-process results are filtered with DISALLOW_EXCLUDE, whereas list uses NONE.
    return filter("WorkflowProcess", getFullAttributes(processBundle),
        Filter.FilterFlag.DISALLOW_EXCLUDE);
  }

  /**
   * {@inheritDoc}
   */
  public List<Map<String, Object>> cancel(String[] ids) throws UIException {
    List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();
    // Ids with no process are skipped, so the result can be shorter than ids and holds one map per
    // terminated process in input order. A failure on any id throws at once: processes terminated
    // earlier in the loop stay terminated, and the maps gathered so far are discarded.
    for (String id : ids) {
      if (log.isDebugEnabled()) {
        log.debug("Cancelling workflow process: " + id);
      }
      WfProcess process = getProcess(id);
      if (null == process) {
        if (log.isDebugEnabled()) {
          log.debug("Unable to find process: " + id);
        }
        continue;
      }
      // Cancel the process
      WfProcessBundle processBundle = null;
      try {
        process.terminate();
        // The bundle is read after terminate, so the returned map describes the process as it is
        // after cancellation.
        processBundle = (WfProcessBundle) process.getBundle(PROCESS_BUNDLE_FLAGS);
        ret.add(filter("WorkflowProcess", getFullAttributes(processBundle),
            Filter.FilterFlag.DISALLOW_EXCLUDE));
      } catch (CMSException e) {
        throw uiException("process.workflow.cancel.failure", id, e);
      } catch (RemoteException e) {
        throw uiException("process.workflow.cancel.failure", id, e);
      }
    }
    return ret;
  }

  /**
   * {@inheritDoc}
   */
  public boolean exists(String id) throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Loading process: " + id);
    }
    // exists reuses getProcess, so a malformed id counts as missing, and a successful check can
    // populate the cache.
    WfProcess process = getProcess(id);
    if (null == process) {
      return false;
    }
    return true;
  }

  /**
   * Gets the minimum attributes
   * 
   * @param processBundle
   *          the process bundle
   * @return the minimum attributes
   * @throws UIException
   */
  protected Map<String, Object> getMinimumAttributes(WfProcessBundle processBundle)
      throws UIException {
    // "type", "asObjectType", "objectType" and "contentTypeName" are all fixed to
    // "WorkflowProcess", and "id" and "contentManagementId" both hold the bundle's id string.
    Map<String, Object> attributes = new HashMap<String, Object>();
    // Id
    String id = processBundle.getId().toString();
    // Basic attributes
    attributes.put("type", "WorkflowProcess");
    attributes.put("asObjectType", "WorkflowProcess");
    attributes.put("id", id);
    attributes.put("contentManagementId", id);
    // Name
    attributes.put("name", StringUtil.nonNull(processBundle.getName()));
    // Description
    attributes.put("description", StringUtil.nonNull(processBundle.getDescription()));
    // Status
    attributes.put("state", WorkflowUtil.getProcessStatus(processBundle.getState(),
        getLocale()));
    // Completed date
    attributes.put("completedDate", processBundle.getEndTime());
    // Start date
    attributes.put("startDate", processBundle.getStartTime());
    // Is over due?
    attributes.put("overDue", WorkflowUtil.getIsOverDue(
        processBundle.getTimeoutTime(), getLocale()));
    // Due date
    Date dueDate = processBundle.getEffectiveTimeoutTime();
    // "dueDate" is left out when there is no effective timeout, whereas "completedDate" and
    // "startDate" are put even when null.
    if (null != dueDate) {
      attributes.put("dueDate", dueDate);
    }
    // Priority
    if (processBundle.hasPriority()) {
      // A missing priority becomes an empty string, so the "priority" key is always present.
      attributes.put("priority", WorkflowUtil.getPriority(
          processBundle.getPriority(), getLocale()));
    } else {
      attributes.put("priority", "");
    }
    // Object type name
    attributes.put("objectType", "WorkflowProcess");
    attributes.put("contentTypeName", "WorkflowProcess");
    return attributes;
  }

  /**
   * Gets the full attributes
   * 
   * @param processBundle
   *          the process bundle
   * @return the full attributes
   * @throws UIException
   */
  protected Map<String, Object> getFullAttributes(WfProcessBundle processBundle)
      throws UIException {
    // Start with minimum attributes
    Map<String, Object> attributes = getMinimumAttributes(processBundle);
    // Currently there are no extended attributes
    return attributes;
  }

  /**
   * Gets a process
   * 
   * @param id
   *          the process id
   * @return the process
   * @throws UIException
   */
  protected WfProcess getProcess(String id) throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Getting process: " + id);
    }
    // Check the cache first
    WfProcess process = (WfProcess) getCachedData(id, WfProcess.class);
    // A cache hit is returned without re-validating the id or re-fetching the process.
    if (null != process) {
      return process;
    }
    WfId wfId = new WfId(id);
    // A malformed workflow id is logged at error level and yields null rather than an exception.
    if (!wfId.isValid()) {
      if (log.isEnabledFor(Level.ERROR)) {
        log.error("Unable to load process: " + id);
      }
      return null;
    }
    // Load the process from workflow operations
    try {
      WfOps wfOps = ConfigUtil.getWfOps();
      WfProcess wfProcess = wfOps.getProcess(wfId);
      // Only processes that are found are cached, so an unknown id is looked up again on every
      // call.
      if (null == wfProcess) {
        if (log.isEnabledFor(Level.ERROR)) {
          log.error("Unable to load process: " + id);
        }
        return null;
      }
      // Cache the process
      putCachedData(id, wfProcess);
      return wfProcess;
    } catch (RemoteException e) {
      throw uiException("process.load.failure", id, e);
    } catch (VgnException e) {
      throw uiException("process.load.failure", id, e);
    }
  }

  /**
   * Gets the bundle for a process
   * 
   * @param process
   *          the process
   * @return the process bundle
   * @throws UIException
   */
  protected WfProcessBundle getBundle(WfProcess process) throws UIException {
    try {
      // Unlike the other methods, failures here use "process.data.failure" and carry no id.
      return (WfProcessBundle) process.getBundle(PROCESS_BUNDLE_FLAGS);
    } catch (RemoteException e) {
      throw uiException("process.data.failure", e);
    } catch (CMSException e) {
      throw uiException("process.data.failure", e);
    }
  }
}
