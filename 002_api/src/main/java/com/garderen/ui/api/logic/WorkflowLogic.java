package com.garderen.ui.api.logic;

import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.client.javabean.WfDefinition;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.core.UIException;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Provides methods to analyze and manage workflows
 */
public interface WorkflowLogic extends WfBaseLogic {

    /**
     * The first six values mirror submitFile parameter names, except definitionID. Its capital D
     * differs from the parameter definitionId, so a case-sensitive lookup keyed by one misses the
     * other.
     */
    public final static String WF_DESCRIPTION = "description";
    public final static String WF_DEFINITIONID = "definitionID";
    public final static String WF_REGISTERFLAG = "registerFlag";
    /**
     * The constant is named INPUT_FILE, but its value is fileName, the same text as the first
     * parameter of submitFile.
     */
    public final static String WF_INPUT_FILE = "fileName";
    public final static String WF_PLACEMENT_PATH = "placementPath";
    public final static String WF_FOLDER_PATH = "folderPath";
    /**
     * wfName and fullPath have no counterpart among the parameters of submitFile.
     */
    public final static String WF_NAME = "wfName";
    public final static String WF_PATH = "fullPath";

    /**
     * The prefix is 27 characters long and ends in a dash. Prepending it to an input named title
     * gives vui-vcm-api-workflow-input-title, and substring(27) of that gives title back.
     */
    public static final String WORKFLOW_INPUT_PREFIX = "vui-vcm-api-workflow-input-";

    /**
     * List workflow definitions
     * @param name Name fragment to search for
     * @return List of info maps for the workflow definitions of interest
     * @throws UIException
     */
    public List<Map<String, Object>> list(String name,QueryData qdata) throws UIException;

    /**
     * List workflow definitions
     * @return List of info maps for the workflow definitions of interest
     * @throws UIException
     */
    public List<Map<String, Object>> list() throws UIException;

    /**
     * Return whether a workflow definition with a particular name exists
     * @param name of workflow definition to check
     * @return Whether workflow definition exists or not
     * @throws UIException
     */
    public boolean exists(String name) throws UIException;

    /**
     * Register a workflow using an uploaded definition file
     * @param fileName name of the uploaded definition file
     * @param description workflow description if any
     * @param placementPath path where to place the workflow definition file on the filesystem
     * @param folderPath vcm folderPath
     * @param definitionId definition id of the folder
     * @param registerFlag whether the workflow definition should be loaded into TPI
     * @return Map of information for the workflow definition
     * @throws UIException
     */
    public Map<String, Object> submitFile(String fileName, String description, String placementPath, String folderPath, String definitionId, boolean registerFlag)
            throws UIException;

    /**
     * It looks up by definition name, the same key that exists, detail and load(String) take.
     */
    public String getXPDL(String name) throws UIException;

    /**
     * Get serialized value of object; objects are placed into session cache
     * @param obj Object to be serialized
     * @return String serialized representation of object
     * @throws UIException
     */
    public String marshalValue(String obj) throws UIException;

    /**
     * Load a workflow definition based on their name
     * @param name Name of workflow definition
     * @return Map of info for the workflow definition
     * @throws UIException
     */
    public Map<String, Object> detail(String name) throws UIException;

    /**
     * state
     * @param procinfo
     * @throws com.garderen.ui.core.UIException
     */
    public Map<String, Object> state(String procinfo) throws UIException;

    /**
     * datatypes
     */
    public List<Map<String, Object>> datatypes();

    /**
     * getInputs
     * @param procinfo
     * @throws com.garderen.ui.core.UIException
     */
    public List<Map<String, Object>> getInputs(String procinfo) throws UIException;

    /**
     * getInputs
     * @param pdinfo
     * @throws UIException
     */
    public List<Map<String, Object>> getInputs(IProcessDataInfo pdinfo) throws UIException;

    /**
     * getInputs
     * @param pdinfo
     * @param pd
     * @param needshidden
     * @throws com.garderen.ui.core.UIException
     */
    public List<Map<String, Object>> getInputs(IProcessDataInfo pdinfo, IProcessData pd, boolean needshidden) throws UIException;

    /**
     * getRawInputValues
     * @throws UIException
     */
    public Map<String, String> getRawInputValues() throws UIException;

    /**
     * processRawInputValues
     * @param inputs
     * @param pdinfo
     * @param required
     * @throws UIException
     */
    public Map<String, Object> processRawInputValues(Map<String, String> inputs, IProcessDataInfo pdinfo, boolean required) throws UIException;

    /**
     * Start a workflow by name
     * @param name The name of the workflow to start
     * @param inputs The inputs for the workflow
     * @param projectIds The projects with which to associate this workflow
     * @param desc The description, if any, of this workflow
     * @param priority The numeric priority, 1 highest 100 lowest, default 100
     * @param dueDate The due date for the process
     * @return processdefinitionid
     * @throws UIException
     */
    public String startWorkflow(String name, Map<String, String> inputs, List<String> projectIds, String desc, int priority, Date dueDate) throws UIException;

    /**
     * Start a workflow by name
     * @param name The name of the workflow to start
     * @param projectIds The projects with which to associate this workflow
     * @param desc The description, if any, of this workflow
     * @param priority The numeric priority, 1 highest 100 lowest, default 100
     * @param dueDate The due date for the process
     * @return processdefinitionid
     * @throws UIException
     */
    public String startWorkflow(String name, List<String> projectIds, String desc, int priority, Date dueDate) throws UIException;
    
    /**
     * Load a workflow definition based on name
     * @param name Name of workflow definition
     * @return Map of info about the workflow definition
     * @throws UIException
     */
    public Map<String, Object> load(String name) throws UIException;
    
    /**
     * Load a workflow definition based on an action
     * @param wf Workflow definition
     * @return Map of info about the workflow definition
     * @throws UIException
     */
    public Map<String, Object> load(WfDefinition wf) throws UIException;
}
