package com.garderen.ui.api.logic.management;

import com.garderen.as.client.common.WfDataLocalizer;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfActivityBundle;
import com.garderen.cms.client.common.WfDefinitionBundle;
import com.garderen.cms.client.common.WfDefinitionBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.cms.client.javabean.WfPayload;
import com.garderen.cms.client.javabean.WfProcess;
import com.garderen.cms.client.javabean.WfProcessMgr;
import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.logic.ManagedObjectLogic;
import com.garderen.ui.api.logic.TaskLogic;
import com.garderen.ui.api.logic.WorkflowLogic;
import com.garderen.ui.api.util.WorkflowUtil;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.logic.Filter;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.util.StringUtil;
import com.garderen.util.VgnException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Task logic. A task is an activity of a workflow process that a role carries out: it is offered to
 * the users of that role until one of them accepts it; approving or finishing it moves its process on
 * to the next activity, declining it ends the process. Its payload is the payload of its process.
 */
public class TaskLogicImpl extends WfBaseLogic implements TaskLogic {
  /**
   * Workflow process flags: the process fields a task map shows.
   */
  protected static final WfProcessBundleFlags PROCESS_BUNDLE_FLAGS;

  static {
    PROCESS_BUNDLE_FLAGS = new WfProcessBundleFlags();
    PROCESS_BUNDLE_FLAGS.setId();
    PROCESS_BUNDLE_FLAGS.setName();
    PROCESS_BUNDLE_FLAGS.setPriority();
    PROCESS_BUNDLE_FLAGS.setEffectiveTimeoutTime();
  }

  /**
   * {@inheritDoc} An empty owner stands for the signed-in user; an unknown owner fails.
   */
  public List<Map<String, Object>> list(String ownerIdOrName, boolean ownerIsGroup) throws UIException {
    String owner = StringUtil.isEmpty(ownerIdOrName) ? getUserName() : ownerIdOrName;
    if (log.isDebugEnabled()) {
      log.debug("Getting task list for " + (ownerIsGroup ? "group: " : "user: ") + owner);
    }
    List<Map<String, Object>> tasks = new ArrayList<Map<String, Object>>();
    try {
      if (null == (ownerIsGroup ? (Object) findGroup(owner) : findUser(owner))) {
        throw uiException("task.list.failure", owner, null);
      }
      WfOps wfOps = ConfigUtil.getWfOps();
      for (WfActivityBundle task : wfOps.getWorkItems(owner, ownerIsGroup)) {
        tasks.add(getAttributes(task, false));
      }
    } catch (VgnException e) {
      throw uiException("task.list.failure", owner, e);
    } catch (RemoteException e) {
      throw uiException("task.list.failure", owner, e);
    }
    return filter("WorkflowTask", tasks, Filter.FilterFlag.NONE);
  }

  /**
   * {@inheritDoc} TaskAction passes the owner (its id attribute) as the second argument, so the tasks
   * are those of that owner, as {@link #list(String, boolean)} gives them, whose process carries the
   * object.
   */
  public List<Map<String, Object>> listForObject(String objectId, String objectType, boolean ownerIsGroup)
      throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Getting task list for object: " + objectId);
    }
    List<Map<String, Object>> tasks = new ArrayList<Map<String, Object>>();
    ObjectId content = new ObjectId(objectId);
    for (Map<String, Object> task : list(objectType, ownerIsGroup)) {
      WfPayload payload = getPayload(getProcess((String) task.get("processId")));
      try {
        if (Arrays.asList(payload.getContents()).contains(content)) {
          tasks.add(task);
        }
      } catch (CMSException e) {
        throw uiException("task.payload.failure", objectId, e);
      } catch (RemoteException e) {
        throw uiException("task.payload.failure", objectId, e);
      }
    }
    return tasks;
  }

  /**
   * {@inheritDoc} The ids are separated by commas; an id that names no process fails.
   */
  public List<Map<String, Object>> process(String idarray) throws UIException {
    List<Map<String, Object>> tasks = new ArrayList<Map<String, Object>>();
    for (String id : StringUtil.nonNull(idarray).split("\\s*,\\s*")) {
      if (log.isDebugEnabled()) {
        log.debug("Getting tasks of process: " + id);
      }
      WfProcess process = getProcess(id);
      try {
        for (WfActivityBundle task : process.getActivityBundles()) {
          tasks.add(getAttributes(task, false));
        }
      } catch (CMSException e) {
        throw uiException("process.load.failure", id, e);
      } catch (RemoteException e) {
        throw uiException("process.load.failure", id, e);
      }
    }
    return filter("WorkflowTask", tasks, Filter.FilterFlag.NONE);
  }

  /**
   * {@inheritDoc} The map also holds the payload items and the notes.
   */
  public Map<String, Object> load(String id) throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Loading task: " + id);
    }
    return filter("WorkflowTask", getAttributes(getTask(id), true), Filter.FilterFlag.DISALLOW_EXCLUDE);
  }

  /**
   * {@inheritDoc}
   */
  public List<Map<String, Object>> notes(String id) throws UIException {
    return getNotes(getTask(id));
  }

  /**
   * {@inheritDoc}
   */
  public boolean exists(String id) throws UIException {
    if (!new WfId(id).isValid()) {
      return false;
    }
    return null != findTask(id);
  }

  /**
   * {@inheritDoc}
   */
  public List<Map<String, Object>> accept(List<String> idarray) throws UIException {
    List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();
    for (String id : idarray) {
      if (log.isDebugEnabled()) {
        log.debug("Accepting task: " + id);
      }
      WfActivityBundle task = getWorkItem(id);
      try {
        getProcess(task.getProcessId().getId()).acceptActivity(task.getId(), getUserName());
      } catch (CMSException e) {
        throw uiException("task.accept.failure", id, e);
      } catch (RemoteException e) {
        throw uiException("task.accept.failure", id, e);
      }
      ret.add(getAttributes(getTask(id), false));
    }
    return ret;
  }

  /**
   * {@inheritDoc} Approving completes the task.
   */
  public List<Map<String, Object>> approve(List<String> idarray) throws UIException {
    return complete(idarray, true, "task.approve.failure");
  }

  /**
   * {@inheritDoc}
   */
  public Map<String, Object> addNote(String id, String text) throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Adding note to task: " + id);
    }
    WfActivityBundle task = getTask(id);
    // A note needs some text.
    if (null == text || text.trim().length() == 0) {
      throw uiException("task.addnote.failure", id, null);
    }
    try {
      getProcess(task.getProcessId().getId()).addActivityNote(task.getId(), getUserName(), text);
    } catch (CMSException e) {
      throw uiException("task.addnote.failure", id, e);
    } catch (RemoteException e) {
      throw uiException("task.addnote.failure", id, e);
    }
    List<Map<String, Object>> notes = getNotes(getTask(id));
    return notes.get(notes.size() - 1);
  }

  /**
   * {@inheritDoc} Declining ends the task and its process.
   */
  public List<Map<String, Object>> decline(List<String> idarray) throws UIException {
    return complete(idarray, false, "task.decline.failure");
  }

  /**
   * {@inheritDoc} Finishing completes the task, like approving it (and fails with the same message).
   */
  public List<Map<String, Object>> finish(List<String> idarray) throws UIException {
    return complete(idarray, true, "task.approve.failure");
  }

  /**
   * {@inheritDoc}
   */
  public Map<String, Object> loadDefinition(String id) throws UIException {
    WfActivityBundle task = getTask(id);
    try {
      WfProcessMgr processMgr = getProcess(task.getProcessId().getId()).getProcessMgr();
      WorkflowLogic logic = (WorkflowLogic) LogicFactory.getLogic(WorkflowLogic.class, getRequest());
      return null == processMgr ? null : logic.load(processMgr.getDefinition());
    } catch (VgnException e) {
      throw uiException("workflow.load.failure", id, e);
    } catch (RemoteException e) {
      throw uiException("workflow.load.failure", id, e);
    }
  }

  /**
   * {@inheritDoc}
   */
  public List<Map<String, Object>> payload(String id, QueryData query, PagingData paging) throws UIException {
    List<Map<String, Object>> items = getPayloadItems(getTask(id), query.loadType);
    return paging.paginateQueryResults(items);
  }

  /**
   * {@inheritDoc} Ids that are not in the payload are skipped.
   */
  public List<Map<String, Object>> removePayload(String ctaskId, List<String> idarray) throws UIException {
    WfPayload payload = getPayload(getProcess(getWorkItem(ctaskId).getProcessId().getId()));
    List<String> removed = new ArrayList<String>();
    try {
      List<ObjectId> contents = Arrays.asList(payload.getContents());
      for (String id : idarray) {
        if (contents.contains(new ObjectId(id))) {
          payload.removeContent(new ObjectId(id));
          removed.add(id);
        }
      }
    } catch (CMSException e) {
      throw uiException("task.payload.failure", ctaskId, e);
    } catch (RemoteException e) {
      throw uiException("task.payload.failure", ctaskId, e);
    }
    ManagedObjectLogic logic = (ManagedObjectLogic) LogicFactory.getLogic(ManagedObjectLogic.class, getRequest());
    return logic.load(removed, QueryData.LoadType.SYSTEM);
  }

  /**
   * {@inheritDoc}
   */
  public void addPayload(String ctaskId, List<String> objids) throws UIException {
    WfPayload payload = getPayload(getProcess(getWorkItem(ctaskId).getProcessId().getId()));
    try {
      for (String id : objids) {
        payload.addContent(new ObjectId(id));
      }
    } catch (CMSException e) {
      throw uiException("task.payload.failure", ctaskId, e);
    } catch (RemoteException e) {
      throw uiException("task.payload.failure", ctaskId, e);
    }
  }

  /**
   * Completes tasks (approve, finish) or turns them down (decline).
   *
   * @param idarray the task ids
   * @param completed whether the tasks are completed rather than declined
   * @param failureKey the message key of a failure
   * @return the maps of the tasks afterwards
   * @throws UIException
   */
  protected List<Map<String, Object>> complete(List<String> idarray, boolean completed, String failureKey)
      throws UIException {
    List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();
    for (String id : idarray) {
      if (log.isDebugEnabled()) {
        log.debug((completed ? "Completing task: " : "Declining task: ") + id);
      }
      WfActivityBundle task = getWorkItem(id);
      try {
        WfProcess process = getProcess(task.getProcessId().getId());
        if (completed) {
          process.completeActivity(task.getId(), getUserName());
        } else {
          process.abortActivity(task.getId(), getUserName());
        }
      } catch (CMSException e) {
        throw uiException(failureKey, id, e);
      } catch (RemoteException e) {
        throw uiException(failureKey, id, e);
      }
      ret.add(getAttributes(getTask(id), false));
    }
    return ret;
  }

  /**
   * Gets the attributes of a task
   *
   * @param task the task
   * @param full whether to add the payload items and the notes
   * @return the attributes
   * @throws UIException
   */
  protected Map<String, Object> getAttributes(WfActivityBundle task, boolean full) throws UIException {
    Map<String, Object> attributes = new HashMap<String, Object>();
    String id = task.getId().getId();
    attributes.put("type", "WorkflowTask");
    attributes.put("asObjectType", "WorkflowTask");
    attributes.put("objectType", "WorkflowTask");
    attributes.put("contentTypeName", "WorkflowTask");
    attributes.put("id", id);
    attributes.put("contentManagementId", id);
    attributes.put("name", StringUtil.nonNull(task.getName()));
    attributes.put(STATE_ATTRIBUTE, WorkflowUtil.getStatus(task.getState(), getLocale()));
    attributes.put(STATE_CODE_ATTRIBUTE, String.valueOf(task.getState()));
    boolean open = task.getState().isOpen();
    String owner = task.getOwner();
    attributes.put(OWNER_ATTRIBUTE, StringUtil.nonNull(owner));
    attributes.put(OFFERED_ATTRIBUTE, Boolean.valueOf(open && null == owner));
    attributes.put(ACCEPTED_ATTRIBUTE, Boolean.valueOf(null != owner));
    // The payload is read-only once the task is closed or accepted by another user.
    attributes.put(PAYLOAD_READ_ONLY_ATTRIBUTE,
        Boolean.valueOf(!open || (null != owner && !owner.equals(getUserName()))));
    attributes.put(START_DATE_ATTRIBUTE, task.getStartTime());
    attributes.put(COMPLETED_DATE_ATTRIBUTE, task.getEndTime());

    WfProcess process = getProcess(task.getProcessId().getId());
    try {
      WfProcessBundle processBundle = process.getBundle(PROCESS_BUNDLE_FLAGS);
      attributes.put("processId", processBundle.getId().getId());
      attributes.put(PROCESS_ATTRIBUTE, StringUtil.nonNull(processBundle.getName()));
      attributes.put(PRIORITY_ATTRIBUTE, WorkflowUtil.getPriority(processBundle.getPriority(), getLocale()));
      if (null != processBundle.getEffectiveTimeoutTime()) {
        attributes.put(PROCESS_DUE_DATE_ATTRIBUTE, processBundle.getEffectiveTimeoutTime());
      }
      WfProcessMgr processMgr = process.getProcessMgr();
      if (null != processMgr) {
        WfDefinitionBundleFlags flags = new WfDefinitionBundleFlags();
        flags.setName();
        WfDefinitionBundle definition = (WfDefinitionBundle) processMgr.getDefinition().getBundle(flags);
        attributes.put(WORKFLOW_DEFINITION_ATTRIBUTE,
            WfDataLocalizer.getLocalizedWfDefinitionName(getLocale(), definition.getName()));
      }
    } catch (VgnException e) {
      throw uiException("task.data.failure", id, e);
    } catch (RemoteException e) {
      throw uiException("task.data.failure", id, e);
    }
    if (full) {
      attributes.put(CONTENT_LIST_ATTRIBUTE, getPayloadItems(task, QueryData.LoadType.SYSTEM));
      attributes.put(NOTES_LIST_ATTRIBUTE, getNotes(task));
    }
    return attributes;
  }

  /**
   * Gets the notes of a task, oldest first
   */
  protected List<Map<String, Object>> getNotes(WfActivityBundle task) {
    List<Map<String, Object>> notes = new ArrayList<Map<String, Object>>();
    for (WfActivityBundle.Note note : task.getNotes()) {
      Map<String, Object> attributes = new HashMap<String, Object>();
      attributes.put(NOTE_AUTHOR_ATTRIBUTE, note.getAuthor());
      attributes.put(NOTE_DATE_ATTRIBUTE, note.getDate());
      attributes.put(NOTE_TEXT_ATTRIBUTE, note.getText());
      notes.add(attributes);
    }
    return notes;
  }

  /**
   * Gets the items in the payload of a task's process
   */
  protected List<Map<String, Object>> getPayloadItems(WfActivityBundle task, QueryData.LoadType loadType)
      throws UIException {
    WfPayload payload = getPayload(getProcess(task.getProcessId().getId()));
    ObjectId[] contents;
    try {
      contents = payload.getContents();
    } catch (CMSException e) {
      throw uiException("task.payload.failure", task.getId().getId(), e);
    } catch (RemoteException e) {
      throw uiException("task.payload.failure", task.getId().getId(), e);
    }
    ManagedObjectLogic logic = (ManagedObjectLogic) LogicFactory.getLogic(ManagedObjectLogic.class, getRequest());
    return logic.load(contents, loadType);
  }

  /**
   * Gets a task the signed-in user may work on: open, and not accepted by another user
   */
  protected WfActivityBundle getWorkItem(String id) throws UIException {
    WfActivityBundle task = getTask(id);
    if (!task.getState().isOpen()) {
      throw uiException("task.closed.failure", id, null);
    }
    if (null != task.getOwner() && !task.getOwner().equals(getUserName())) {
      throw uiException("task.another.user.failure", id, null);
    }
    return task;
  }

  /**
   * Gets a task
   *
   * @param id the task id
   * @return the task
   * @throws UIException when the id names no task
   */
  protected WfActivityBundle getTask(String id) throws UIException {
    WfActivityBundle task = new WfId(id).isValid() ? findTask(id) : null;
    if (null == task) {
      throw uiException("task.invalid.id.failure", id, null);
    }
    return task;
  }

  /**
   * Finds a task by a valid id; null when there is none
   */
  protected WfActivityBundle findTask(String id) throws UIException {
    try {
      return ConfigUtil.getWfOps().getActivityBundle(new WfId(id));
    } catch (VgnException e) {
      throw uiException("task.load.failure", id, e);
    } catch (RemoteException e) {
      throw uiException("task.load.failure", id, e);
    }
  }

  /**
   * Gets a process; it is cached by id for the request
   *
   * @param id the process id
   * @return the process
   * @throws UIException when the id names no process
   */
  protected WfProcess getProcess(String id) throws UIException {
    WfProcess process = (WfProcess) getCachedData(id, WfProcess.class);
    if (null != process) {
      return process;
    }
    WfId wfId = new WfId(id);
    try {
      process = wfId.isValid() ? ConfigUtil.getWfOps().getProcess(wfId) : null;
    } catch (VgnException e) {
      throw uiException("process.load.failure", id, e);
    } catch (RemoteException e) {
      throw uiException("process.load.failure", id, e);
    }
    if (null == process) {
      throw uiException("process.load.failure", id, null);
    }
    putCachedData(id, process);
    return process;
  }

  /**
   * Gets the payload of a process
   */
  protected WfPayload getPayload(WfProcess process) throws UIException {
    try {
      return process.getPayload();
    } catch (CMSException e) {
      throw uiException("task.payload.failure", e);
    } catch (RemoteException e) {
      throw uiException("task.payload.failure", e);
    }
  }

  /**
   * The name of the signed-in user
   */
  protected String getUserName() {
    return getService().getRequest().getActiveUserName();
  }
}
