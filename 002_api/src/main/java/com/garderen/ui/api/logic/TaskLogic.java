package com.garderen.ui.api.logic;

import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.core.UIException;

import java.util.List;
import java.util.Map;

/**
 * Provides methods to analyze and manage tasks
 */
public interface TaskLogic {

    /**
     * A changed string reaches other classes only after they are recompiled, because interface
     * fields are compile-time constants. Renaming a constant does not change any key.
     */
    public final static String COMPLETED_DATE_ATTRIBUTE = "completedDate";

    /**
     * dueDate and processDueDate are separate keys, so a task's due date and its process's due
     * date are kept apart.
     */
    public final static String DUE_DATE_ATTRIBUTE = "dueDate";

    public final static String PROCESS_DUE_DATE_ATTRIBUTE = "processDueDate";

    public final static String OWNER_ATTRIBUTE = "owner";

    public final static String PRIORITY_ATTRIBUTE = "priority";

    public final static String PROCESS_ATTRIBUTE = "process";

    public final static String WORKFLOW_DEFINITION_ATTRIBUTE = "wfDefinition";

    /**
     * offered and accepted are separate keys, so one task map can hold both.
     */
    public final static String OFFERED_ATTRIBUTE = "offered";

    public final static String ACCEPTED_ATTRIBUTE = "accepted";

    public final static String CUSTOM_URL_ATTRIBUTE = "customUrl";

    public final static String PAYLOAD_READ_ONLY_ATTRIBUTE = "payloadReadOnly";

    /**
     * stateCode and state are separate keys, so code that reads one does not see the other.
     */
    public final static String STATE_CODE_ATTRIBUTE = "stateCode";

    public final static String STATE_ATTRIBUTE = "state";

    /**
     * The value is link, not onclick, and lookups match on the string, so search for link when
     * tracing this key.
     */
    public final static String ONCLICK_ATTRIBUTE = "link";

    public final static String CONTENT_LIST_ATTRIBUTE = "contentList";

    public final static String NOTES_LIST_ATTRIBUTE = "notesList";

    /**
     * author, date and text are short generic values, but each one differs from every other key
     * here, including dueDate and startDate.
     */
    public final static String NOTE_AUTHOR_ATTRIBUTE = "author";

    public final static String NOTE_DATE_ATTRIBUTE = "date";

    public final static String NOTE_TEXT_ATTRIBUTE = "text";

    public final static String TASK_ACTION_CALLBACK_ATTRIBUTE = "taskActionCallback";

    /**
     * startDate, completedDate and dueDate are three distinct keys; none of them share a value.
     */
    public final static String START_DATE_ATTRIBUTE = "startDate";

    /**
     * List tasks
     * @param ownerIdOrName The user or group id or name of the owner
     * @param ownerIsGroup Whether the owner input is a group
     * @return List of info maps for the tasks
     * @throws UIException
     */
    public List<Map<String, Object>> list(String ownerIdOrName, boolean ownerIsGroup) throws UIException;

    /**
     * List tasks for a particular object
     * @param objectId id of the object of interest
     * @param objectType fully qualified java type of the object
     * @param ownerIsGroup Whether to return tasks owned by this user or their groups
     * @return List of maps with task info
     * @throws UIException
     */
    public List<Map<String, Object>> listForObject(String objectId, String objectType, boolean ownerIsGroup) throws UIException;

    /**
     * List tasks for a process
     * @param idarray Array of ids for processes
     * @return List of maps with task info
     * @throws UIException
     */
    public List<Map<String, Object>> process(String idarray) throws UIException;

    /**
     * Load a task
     * @param id Id of the task to load
     * @return Map of task info
     * @throws UIException
     */
    public Map<String, Object> load(String id) throws UIException;

    /**
     * Load the notes for a task
     * @param id Id of the task
     * @throws UIException
     */
    public List<Map<String, Object>> notes(String id) throws UIException;

    /**
     * If a workflow task exists
     * @param id Id of the workflow task to check
     * @return Whether it exists or not
     * @throws UIException
     */
    public boolean exists(String id) throws UIException;

    /**
     * Accept a group of tasks
     * @param idarray Ids of the tasks to accept
     * @return List of maps of info for the accepted tasks
     * @throws UIException
     */
    public List<Map<String, Object>> accept(List<String> idarray) throws UIException;

    /**
     * Approve a list of tasks
     * @param idarray Ids of the tasks to approve
     * @return List of maps of info for the approved tasks
     * @throws UIException
     */
    public List<Map<String, Object>> approve(List<String> idarray) throws UIException;

    /**
     * Add a note to a task
     * @param id Id of the task to add the note to
     * @param text Text of the note
     * @return Map of the new note information
     * @throws UIException
     */
    public Map<String, Object> addNote(String id, String text) throws UIException;

    /**
     * Decline an array of tasks
     * @param idarray Array of ids for the tasks
     * @return List of maps of info for the declined tasks
     * @throws UIException
     */
    public List<Map<String, Object>> decline(List<String> idarray) throws UIException;

    /**
     * Finish an array of tasks
     * @param idarray Array of ids of the tasks to finish
     * @return List of maps of info for the finished tasks
     * @throws UIException
     */
    public List<Map<String, Object>> finish(List<String> idarray) throws UIException;

    /**
     * Load a workflow definition for a task
     * @param id Id of the task
     * @return Map of the workflow definition info
     * @throws UIException
     */
    public Map<String, Object> loadDefinition(String id) throws UIException;

    /**
     * Return the payload for a task
     * @param id Id of the task
     * @param query QueryData object to specify sort and filter
     * @param paging PagingData with page number and page size
     * @return List of maps of info for items in the payload
     * @throws UIException
     */
    public List<Map<String, Object>> payload(String id, QueryData query, PagingData paging) throws UIException;

    /**
     * Remove the specified payload from the given Task
     * @param ctaskId - ID of the Task from which to remove the payload
     * @param idarray - IDs of payload information to remove from the Task
     * @return List of maps with the metadata of the removed payload items
     * @throws com.garderen.ui.core.UIException
     */
    public List<Map<String, Object>> removePayload(String ctaskId, List<String> idarray) throws UIException;

    /**
     * Adds the provided objects to the payload of the given task
     * @param ctaskId Task id
     * @param objids Objects to add to payload
     * @throws UIException
     */
    public void addPayload(String ctaskId, List<String> objids) throws UIException;
}
