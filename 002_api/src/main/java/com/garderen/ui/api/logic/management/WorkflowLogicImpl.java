/*
 * Exposes workflow definitions stored in the content management system to the UI layer as lists
 * and maps of plain attributes, and uploads, registers and starts them. Most methods first resolve
 * a definition through the inherited get and return null or an empty result when it yields
 * nothing. Uploads stream each request file into the CMS in fixed-size chunks and can then import
 * the new definition. Starting a workflow reads prefixed request attributes, converts them by the
 * declared input types, creates a process, attaches payload items, sets name, priority and an
 * end-of-day timeout, and then starts it. Checked remote and CMS exceptions are wrapped as
 * UIException under message keys.
 */
package com.garderen.ui.api.logic.management;

import com.garderen.as.client.common.WfDataLocalizer;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfDataType;
import com.garderen.cms.client.common.WfDefinitionBundle;
import com.garderen.cms.client.common.WfDefinitionBundleFlags;
import com.garderen.cms.client.common.WfDefinitionQuery;
import com.garderen.cms.client.common.WfDefinitionWhereClause;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.FileItem;
import com.garderen.cms.client.javabean.FileOps;
import com.garderen.cms.client.javabean.QueryOps;
import com.garderen.cms.client.javabean.WfDefinition;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.cms.client.javabean.WfPayload;
import com.garderen.cms.client.javabean.WfProcess;
import com.garderen.cms.client.javabean.WfProcessMgr;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.logic.WorkflowLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.service.file.FileService;
import com.garderen.ui.service.request.RequestService;
import com.garderen.ui.util.DateTimeUtil;
import com.garderen.ui.util.StringUtil;
import com.garderen.util.BASE64Decoder;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.Path;
import com.garderen.util.VgnException;

import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBException;
import javax.ejb.RemoveException;

import org.apache.log4j.Level;

/**
 * Implements {@link WorkflowLogic}.
 *
 */
public class WorkflowLogicImpl extends WfBaseLogic implements WorkflowLogic {

  /** Provide a hard coded restriction on what fields get a value calculated from the raw values. */
  private static List<String> INPUT_NAME_FILTER = new ArrayList<String>();
  static {
    // Names in this list are skipped by the three-argument getInputs, so they never appear in
    // input lists. Because processRawInputValues only builds values from those lists, raw values
    // with these names are dropped and never reach createProcess.
    INPUT_NAME_FILTER.add("vgnPayloadId");
    INPUT_NAME_FILTER.add("isExpedite");
    INPUT_NAME_FILTER.add("jobId");
  }

  protected static final WfDefinitionBundleFlags DEFINITION_BUNDLE_FLAGS;
  static {
    // One shared flags instance, built once, which getBundle uses for every definition; it
    // requests only the name and editor style, which are the only bundle fields load reads.
    DEFINITION_BUNDLE_FLAGS = new WfDefinitionBundleFlags();
    DEFINITION_BUNDLE_FLAGS.setName();
    DEFINITION_BUNDLE_FLAGS.setEditorStyle();
  }

  /**
   * {@inheritDoc}
   */
  public List<Map<String, Object>> list(String id, QueryData queryData) throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Getting list of Workflow Definitions whose Parent = " + id);
    }

    // The result stays empty when id is null or empty, is neither a path nor 40 characters long,
    // or the count query finds nothing.
    List<Map<String, Object>> WfDefs = new ArrayList<Map<String, Object>>();

    try {
      if (null != id && id.length() > 0) {
        CMS cms = ConfigUtil.getCMS();

        ObjectId objectId = null;

        // A project path is resolved through the CMS; otherwise only an id of exactly 40
        // characters is used as a raw object id, and any other id leaves objectId null.
        if (isPath(id))
          objectId = cms.findObjectIdByProjectPath(id);
        else if (id.length() == 40) {
          objectId = new ObjectId();
          objectId.setId(id);
        }

        if (null != objectId) {
          WfDefinitionBundleFlags wfDefFlags = new WfDefinitionBundleFlags();
          wfDefFlags.setId();
          wfDefFlags.setName();
          wfDefFlags.setCreator();

          WfDefinitionWhereClause wfWhere = new WfDefinitionWhereClause();
          // Restricts the query to definition objects whose parent project is the resolved id.
          wfWhere.checkParentProjectId(ObjectQueryOp.EQUAL, objectId);

          wfWhere.checkObjectType(ObjectQueryOp.EQUAL, WfDefinition.TYPE);

          WfDefinitionQuery wfQuery = new WfDefinitionQuery();
          // Sort direction comes from queryData.ascending; the results are ordered by name.
          wfQuery.addOrderByName(queryData.ascending);
          wfQuery.setWhereClause(wfWhere);
          wfQuery.setReturns(wfDefFlags);

          QueryOps wfQueryOp = cms.getQueryOps();
          // The count is taken first so the result fetch asks for exactly that many bundles; a
          // count of zero skips running the query.
          int size = wfQueryOp.getObjectCount(wfQuery);
          try {
            if (size > 0) {
              wfQueryOp.runObjectQuery(wfQuery);
              CMSObjectBundle[] wfArray = wfQueryOp.getObjectQueryResults(size);
              for (int i = 0; i < wfArray.length; i++) {
                /* TODO: Might want to use a mapper */
                Map<String, Object> attributes = new HashMap<String, Object>();
                attributes.put("asObjectType", "WorkflowDefinition");
                attributes.put("id", wfArray[i].getId().getId());
                // Names are localized for the caller's locale, and the id stored is the inner
                // string of the ObjectId.
                attributes.put("name", WfDataLocalizer.getLocalizedWfDefinitionName(getLocale(), wfArray[i].getName()));
                attributes.put("creator", wfArray[i].getCreator());
                WfDefs.add(attributes);
              }
            }
          } finally {
            // The query is closed on every path, including a zero count or an exception thrown
            // while building the maps.
            if (wfQueryOp != null) {
              wfQueryOp.closeObjectQuery();
            }
          }
        }
      }

      return WfDefs;

    } catch (RemoteException e) {
      // Both failure types map to the same message key, carrying the requested id.
      throw uiException("workflow.find.failure", id, e);
    } catch (VgnException e) {
      throw uiException("workflow.find.failure", id, e);
    }
  }

  /**
   * {@inheritDoc}
   */
  public List<Map<String, Object>> list() throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Getting list of Workflow Definitions");
    }

    List<Map<String, Object>> WfDefs = new ArrayList<Map<String, Object>>();
    try {
      WfOps wfOps = ConfigUtil.getWfOps();
      // Each process manager yields its definition, so this lists only definitions that have a
      // process manager, across all folders, and, unlike list(id), it includes folderPath.
      WfId[] wfProcMgrIds = wfOps.getProcessMgrIds(false);
      if (null != wfProcMgrIds) {
        for (int i = 0; i < wfProcMgrIds.length; i++) {
          Map<String, Object> attributes = new HashMap<String, Object>();
          WfProcessMgr wfPM = wfOps.getProcessMgr(wfProcMgrIds[i]);
          WfDefinition wfDef = wfPM.getDefinition();
          // Flags are rebuilt for each definition and request id, name and project path, the three
          // fields read below.
          WfDefinitionBundleFlags wfDefFlags = new WfDefinitionBundleFlags();
          wfDefFlags.setId();
          wfDefFlags.setName();
          wfDefFlags.setProjectPath();
          WfDefinitionBundle wfDefBundle;
          wfDefBundle = (WfDefinitionBundle) wfDef.getBundle(wfDefFlags);
          attributes.put("asObjectType", "WorkflowDefinition");
          attributes.put("folderPath", wfDefBundle.getProjectPath());
          attributes.put("id", wfDefBundle.getId().getId());
          attributes.put("name", WfDataLocalizer.getLocalizedWfDefinitionName(getLocale(), wfDefBundle.getName()));
          WfDefs.add(attributes);
        }
      }
      return WfDefs;
    } catch (RemoteException e) {
      throw uiException("workflow.list.failure", e);
    } catch (VgnException e) {
      throw uiException("workflow.list.failure", e);
    }
  }

  /**
   * {@inheritDoc}
   */
  public boolean exists(String id) throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Checking existence of workflow definition: " + id);
    }

    // Existence depends only on get returning null for an unknown id.
    return (get(id) != null);
  }

  /**
   * {@inheritDoc}
   */
  public Map<String, Object> submitFile(String fileName, String placementPath, String targetFolder, String description, String definitionId, boolean bRegister)
      throws UIException {
    Map<String, Object> data = new HashMap<String, Object>();
    String submittedFileId = null;
    try {
      // Paths are normalized before the file name is cut to its last segment; for example
      // "a/b/flow.xpdl" has its last slash at 3 and becomes "flow.xpdl", while a name without a
      // slash gives -1 + 1 = 0 and stays whole.
      placementPath = Path.normalize(placementPath);
      targetFolder = Path.normalize(targetFolder);
      fileName = Path.normalize(fileName);
      int lastSlashIdx = fileName.lastIndexOf("/");
      fileName = fileName.substring(lastSlashIdx + 1, fileName.length());

      data.put("wfName", fileName);
      data.put("fullPath", placementPath + "/" + fileName);

      RequestService requestService = getService().getRequest();

      // Every uploaded file in the request is submitted; the fileName argument only feeds the
      // returned wfName and fullPath.
      Iterator<String> fileIterator = requestService.getFileNames();
      if (null != fileIterator) {
        CMS cms = ConfigUtil.getCMS();
        // One buffer is allocated for the whole request and reused for every chunk of every file.
        int CHUNK_SIZE = 8192;
        byte[] buffer = new byte[CHUNK_SIZE];

        while (fileIterator.hasNext()) {
          String name = fileIterator.next();
          FileService item = requestService.getFile(name);
          if (null != item) {
            WfDefinitionBundle wfDefBundle = new WfDefinitionBundle();
            wfDefBundle.setProjectPath(targetFolder);
            wfDefBundle.setPlacementPath(placementPath);
            wfDefBundle.setDeploymentType("CMSNative");
            wfDefBundle.setLastModComment(description);
            FileOps fileOpers = cms.getFileOps();
            try {
              // With a non-empty definitionId the submit starts against that existing id; the
              // bundle settings above only reach the CMS on the else branch.
              if (null != definitionId && definitionId.length() != 0)
                fileOpers.startFileSubmitWithId(new ObjectId(definitionId));
              else {
                fileOpers.startFileSubmit(wfDefBundle);
              }

              InputStream stream = item.getInputStream();
              try {
                int bytesRead = 0;
                while ((bytesRead = stream.read(buffer, 0, CHUNK_SIZE)) != -1) {
                  // continueFileSubmit receives a whole array, so a short read is copied to an
                  // array of exactly bytesRead length; otherwise leftover bytes from the previous
                  // chunk would be sent. For example, reads of 8192, 8192 and 3616 bytes send two
                  // full buffers and then a 3616-byte copy.
                  if (bytesRead != CHUNK_SIZE) {
                    byte[] buffer2 = new byte[bytesRead];
                    System.arraycopy(buffer, 0, buffer2, 0, bytesRead);
                    fileOpers.continueFileSubmit(buffer2);
                  } else
                    fileOpers.continueFileSubmit(buffer);
                }
              } finally {
                // The stream is closed before the submit is finished, even when reading throws.
                stream.close();
              }
              // The finished item's inner id is used both for registration and as the returned
              // "item".
              FileItem wfitem = fileOpers.finishFileSubmit();
              submittedFileId = (wfitem.getId()).getId();
            } finally {
              // The FileOps bean is removed on every path; its RemoveException is mapped to the
              // upload failure below.
              fileOpers.remove();
            }

            // Registration looks up the just-submitted definition by its new id and imports it.
            if (bRegister) {
              // Automatically import the definition
              WfDefinition wfDef = get(submittedFileId);

              if (null == wfDef) {
                // definition was not found, therefore, we cannot import
                throw uiException("workflow.upload.failure", null);
              } else {
                try {
                  // If the import throws CMSException, the just-submitted definition is removed
                  // before the error is thrown, so the failed upload leaves no stored definition.
                  wfDef.importDefinition(true);
                } catch (CMSException e) {
                  // delete definition upon import failure and rethrow the exception
                  wfDef.remove();
                  throw uiException("workflow.upload.failure", e);
                }
              }
            }
            // This is overwritten for each file, so with several uploads only the last submitted
            // id is returned.
            data.put("item", submittedFileId);
          }
        }
      }
    } catch (RemoteException e) {
      throw uiException("workflow.upload.failure", e);
    } catch (VgnException e) {
      throw uiException("workflow.upload.failure", e);
    } catch (RemoveException e) {
      throw uiException("workflow.upload.failure", e);
    } catch (IOException e) {
      throw uiException("workflow.upload.failure", e);
    }

    // When the request carries no files, the map holds only wfName and fullPath.
    return data;
  }

  /**
   * {@inheritDoc}
   */
  public String getXPDL(String id) throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Getting XPDL for workflow definition: " + id);
    }

    WfDefinition wfDef = get(id);
    if (null == wfDef)
      return null;

    try {
      String result = null;
      FileOps fileOps = ConfigUtil.getCMS().getFileOps();
      try {
        // The whole file is read in one continueFileDownload call sized to the reported length,
        // cast to int; a size of zero leaves the result null.
        long fileSize = fileOps.startFileDownload(wfDef.getId());
        if (fileSize > 0) {
          byte[] buf = fileOps.continueFileDownload((int) fileSize);
          // The bytes are decoded with the platform default charset.
          result = new String(buf);
        }
        fileOps.finishFileDownload();
      } finally {
        // Removal runs whether or not the download finishes; finishFileDownload is skipped if an
        // earlier step throws.
        fileOps.remove();
      }
      return result;
    } catch (RemoteException e) {
      throw uiException("workflow.load.failure", id, e);
    } catch (VgnException e) {
      throw uiException("workflow.load.failure", id, e);
    }
  }

  /**
   * Decodes the Base64 value and marshals it through the workflow service.
   *
   * @param id Base64 encoded string value
   * @return marshaled string value
   * @throws UIException when processing fails.
   */
  public String marshalValue(String id) throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Encrypting string");
    }

    BASE64Decoder decode = new BASE64Decoder();
    String origStr = null;
    String encoded = null;
    try {
      // The Base64 text is decoded to bytes and then to a string in the default charset before
      // being passed to marshallValue; bad Base64 surfaces as IOException and is mapped to
      // workflow.general.failure.
      origStr = new String(decode.decodeBuffer(id));
      WfOps wfOps = ConfigUtil.getWfOps();
      encoded = wfOps.marshallValue(origStr);
      return encoded;
    } catch (RemoteException e) {
      throw uiException("workflow.general.failure", e);
    } catch (VgnException e) {
      throw uiException("workflow.general.failure", e);
    } catch (IOException e) {
      throw uiException("workflow.general.failure", e);
    }

  }

  /**
   * {@inheritDoc}
   */
  public Map<String, Object> detail(String id) throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Detailing Workflow Definition: " + id);
    }

    // An unknown definition gives null here, whereas state returns an empty map.
    WfDefinition wfDef = get(id);

    if (null == wfDef)
      return null;

    Map<String, Object> attributes = new HashMap<String, Object>();

    try {
      WfProcessMgr wfPM = wfDef.getProcessMgr();

      // Inputs come from the definition's input data info and outputs from the process manager's
      // output data info; both are turned into lists of maps by the inherited getParameterInfo.
      IProcessDataInfo inputInfo = wfPM.getDefinitionInputProcessDataInfo();

      List<Map<String, Object>> inputParams = getParameterInfo(inputInfo);
      attributes.put("inputs", inputParams);

      IProcessDataInfo outputInfo = wfPM.getOutputProcessDataInfo();

      List<Map<String, Object>> outputParams = getParameterInfo(outputInfo);
      attributes.put("outputs", outputParams);

    } catch (RemoteException e) {
      throw uiException("workflow.detail.failure", id, e);
    } catch (CMSException e) {
      throw uiException("workflow.detail.failure", id, e);
    }

    return attributes;
  }

  /**
   * {@inheritDoc}
   */
  public Map<String, Object> state(String id) throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Getting state for Workflow Definition: " + id);
    }

    // An unknown definition returns this map empty, with neither an id nor a state key.
    Map<String, Object> attributes = new HashMap<String, Object>();

    WfDefinition wfDef = get(id);

    if (null == wfDef)
      return attributes;

    String state;
    String wfID;
    try {
      WfProcessMgr wfPM = wfDef.getProcessMgr();

      // The manager check comes first, so a definition without one is NotRegistered and
      // hasActiveProcesses is never consulted for it.
      if (null == wfPM)
        state = "NotRegistered";
      else if (wfDef.hasActiveProcesses(null))
        state = "RegisteredWithInstancesRunning";
      else
        state = "Registered";

      // The id is read from the definition itself, so a caller passing another form of id still
      // gets the object id back.
      wfID = wfDef.getId().getId();
    } catch (RemoteException e) {
      throw uiException("workflow.detail.failure", id, e);
    } catch (CMSException e) {
      throw uiException("workflow.detail.failure", id, e);
    }

    attributes.put("id", wfID);
    attributes.put("state", state);
    return attributes;
  }

  /**
   * {@inheritDoc}
   */
  public List<Map<String, Object>> datatypes() {
    if (log.isDebugEnabled()) {
      log.debug("Getting datatypes for the Workflow Subsystem");
    }
    List<Map<String, Object>> Datatypes = new ArrayList<Map<String, Object>>();

    // Walks every index of the data type enumeration, skipping the null type, and reports each
    // remaining type by its toString form.
    int typeCount = WfDataType.getValueCount();

    for (int i = 0; i < typeCount; ++i) {
      WfDataType currentType = WfDataType.getInstance(i);
      if (!currentType.isNullType()) {
        Map<String, Object> attributes = new HashMap<String, Object>();
        attributes.put("id", currentType.toString());
        Datatypes.add(attributes);
      }
    }
    return Datatypes;
  }

  /**
   * {@inheritDoc}
   */
  public List<Map<String, Object>> getInputs(String id) throws UIException {
    // An empty list is returned for a blank id, an unknown definition, or a definition without a
    // process manager; only the last case is logged as an error.
    if (StringUtil.isEmpty(id))
      return Collections.emptyList();

    if (log.isDebugEnabled()) {
      log.debug("Getting inputs for workflow definition: " + id);
    }

    WfDefinition definition = get(id);
    if (null == definition) {
      return Collections.emptyList();
    }

    try {
      WfProcessMgr processManager = definition.getProcessMgr();
      if (null == processManager) {
        if (log.isEnabledFor(Level.ERROR)) {
          log.error("Found definition but missing process manager");
        }
        return Collections.emptyList();
      }

      IProcessDataInfo processDataInfo = processManager.getDefinitionInputProcessDataInfo();

      List<Map<String, Object>> inputs = getInputs(processDataInfo);

      // Only the name is requested, because the localizer looks up parameter text by definition
      // name.
      WfDefinitionBundleFlags flags = new WfDefinitionBundleFlags();
      flags.setName();
      CMSObjectBundle bundle = definition.getBundle(flags);
      String wfName = bundle.getName();

      for (Map<String, Object> map : inputs) {
        String paramName = (String) map.get("name");
        String paramDescription = (String) map.get("description");
        // localizedName is added beside the raw name, and description is replaced by its localized
        // form, which is built from the definition name, parameter name and original description.
        map.put("localizedName", WfDataLocalizer.getLocalizedWfDefinitionParamName(getLocale(), wfName, paramName));
        map.put("description", WfDataLocalizer.getLocalizedWfDefinitionParamDescription(getLocale(), wfName, paramName, paramDescription));
      }
      return inputs;
    } catch (CMSException e) {
      throw uiException("workflow.inputs.failure", e);
    } catch (RemoteException e) {
      throw uiException("workflow.inputs.failure", e);
    }

  }

  /**
   * {@inheritDoc}
   */
  public List<Map<String, Object>> getInputs(IProcessDataInfo processDataInfo) throws UIException {
    // Uses no process data and read-only false, so the returned maps never carry a value key and
    // all have readonly set to FALSE.
    return getInputs(processDataInfo, null, false);
  }

  /**
   * {@inheritDoc}
   */
  public List<Map<String, Object>> getInputs(IProcessDataInfo processDataInfo, IProcessData processData, boolean isReadOnly) throws UIException {
    List<Map<String, Object>> inputs = new ArrayList<Map<String, Object>>();

    try {
      // A null or empty data info gives an empty, mutable list.
      if (null == processDataInfo || processDataInfo.size() == 0)
        return inputs;

      String[] inputNames = processDataInfo.getNames();

      for (String inputName : inputNames) {
        if (!INPUT_NAME_FILTER.contains(inputName)) {
          Map<String, Object> input = new HashMap<String, Object>();
          input.put("name", inputName);
          input.put("type", processDataInfo.getType(inputName));
          input.put("description", processDataInfo.getDescription(inputName));
          input.put("default", processDataInfo.getDefault(inputName));
          // required and readonly are stored as Boolean objects; readonly is the same for every
          // input of one call.
          input.put("required", Boolean.valueOf(processDataInfo.isRequired(inputName)));
          input.put("readonly", Boolean.valueOf(isReadOnly));

          if (null != processData) {
            // A value key is added only when process data is given and holds a non-null value for
            // that name.
            Object value = processData.get(inputName);
            if (null != value)
              input.put("value", value);
          }

          inputs.add(input);
        }

      }

      return inputs;
    } catch (CMSException e) {
      throw uiException("workflow.inputs.failure", e);
    } catch (EJBException e) {
      throw uiException("workflow.inputs.failure", e);
    }
  }

  /**
   * {@inheritDoc}
   */
  public Map<String, String> getRawInputValues() throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Getting raw input values");
    }

    HashMap<String, String> inputs = new HashMap<String, String>();

    // The prefix is 27 characters long, so a key such as "vui-vcm-api-workflow-input-dueDate" is
    // stored as "dueDate".
    int index = "vui-vcm-api-workflow-input-".length();
    // get attributes from the request, do not use parameters, vui-vcm-api-workflow-input-
    // filter all so only inputs all appear
    Map<String, String> attributes = getRequest().getAttributes();

    for (Map.Entry<String, String> entry : attributes.entrySet()) {
      String key = entry.getKey();
      // Attributes without the prefix are ignored.
      if (key.startsWith("vui-vcm-api-workflow-input-")) {
        inputs.put(key.substring(index), entry.getValue());
      }
    }

    return inputs;
  }

  /**
   * {@inheritDoc}
   */
  public Map<String, Object> processRawInputValues(Map<String, String> rawValues, IProcessDataInfo processDataInfo, boolean enforceValues) throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Processing raw input values");
    }

    HashMap<String, Object> values = new HashMap<String, Object>();
    // The loop runs over declared, filtered inputs rather than raw keys, so raw entries with no
    // matching input are dropped.
    List<Map<String, Object>> inputs = getInputs(processDataInfo);

    for (Map<String, Object> input : inputs) {
      String name = (String) input.get("name");
      Object value = rawValues.get(name);

      WfDataType type = (WfDataType) input.get("type");
      if (null == value) {
        // get default value
        if (type.isBooleanType()) {
          value = Boolean.FALSE.toString();
        } else {
          value = input.get("default");
        }
      } else {
        // convert to real type
        if (type.isDatetimeType()) {
          // Only datetime inputs are converted, using the locale's date format; all other present
          // values stay strings, and a parse error becomes workflow.inputs.failure.
          DateFormat formatter = DateTimeUtil.getDateFormat(getLocale());
          try {
            value = formatter.parse(value.toString());
          } catch (ParseException e) {
            throw uiException("workflow.inputs.failure", e);
          }
        }
      }

      // With enforcement on, any input still null after defaulting aborts with its name; with it
      // off, nulls are stored as values.
      if (enforceValues && null == value) {
        // raise error, this is a required value and I cannot find it
        throw uiException("workflow.value.failure", name, null);
      }

      values.put(name, value);
    }

    return values;
  }

  /**
   * {@inheritDoc}
   */
  public String startWorkflow(String id, Map<String, String> inputs, List<String> payloadIds, String name, int priority, Date timeout) throws UIException {

    if (log.isDebugEnabled()) {
      log.debug("Starting workflow definition: " + id);
    }

    // An unknown definition or a missing process manager yields null rather than an exception.
    WfDefinition definition = get(id);

    if (null == definition) {
      return null;
    }

    try {
      WfProcessMgr processManager = definition.getProcessMgr();
      if (null == processManager) {
        if (log.isEnabledFor(Level.ERROR)) {
          log.error("Found definition but missing process manager");
        }
        return null;
      }

      HashMap<String, Object> inputValues = new HashMap<String, Object>();
      // Empty inputs skip conversion and create the process with an empty map; conversion runs
      // without enforcement, so missing values are not fatal here.
      if (!inputs.isEmpty()) {
        inputValues.putAll(processRawInputValues(inputs, processManager.getDefinitionInputProcessDataInfo(), false));
      }

      // The process is created first, and payload, name, priority and timeout are all set on it
      // before start is called.
      WfProcess process = processManager.createProcess(null, inputValues, null);

      WfPayload payload = process.getPayload();
      for (String payloadId : payloadIds) {
        payload.addContent(new ObjectId(payloadId));
      }

      process.setName(name);
      // The integer priority is mapped through WfPriority.getInstance.
      process.setPriority(WfPriority.getInstance(priority));

      if (null != timeout) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(timeout);
        // The timeout is moved to the last millisecond of its own day in the default time zone;
        // for example 09:30 on any day becomes 23:59:59.999 of that day.
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        timeout = cal.getTime();

        process.setTimeout(timeout);
      }

      process.start();

      if (log.isDebugEnabled()) {
        log.debug("Process started: " + process.getId());
      }
      // Returns the string form of the started process's id.
      return process.getId().toString();

    } catch (CMSException e) {
      throw uiException("workflow.start.failure", e);
    } catch (RemoteException e) {
      throw uiException("workflow.start.failure", e);
    }

  }

  /**
   * {@inheritDoc}
   */
  public String startWorkflow(String id, List<String> payloadIds, String name, int priority, Date timeout) throws UIException {
    // Reads the prefixed request attributes as the raw inputs and delegates.
    return startWorkflow(id, getRawInputValues(), payloadIds, name, priority, timeout);
  }

  /**
   * {@inheritDoc}
   */
  public Map<String, Object> load(String id) throws UIException {
    if (log.isDebugEnabled()) {
      log.debug("Loading workflow definition: " + id);
    }

    // An unknown id reaches load(definition) as null and so returns null.
    return load(get(id));
  }

  /**
   * {@inheritDoc}
   */
  public Map<String, Object> load(WfDefinition definition) throws UIException {
    if (null == definition)
      return null;

    Map<String, Object> attributes = new HashMap<String, Object>();
    attributes.put("asObjectType", "WorkflowDefinition");
    // contentManagementId is the inner id string; the name below comes from the bundle
    // unlocalized, unlike the list methods.
    attributes.put("contentManagementId", definition.getId().getId());

    WfDefinitionBundle bundle = getBundle(definition);
    attributes.put("name", bundle.getName());
    attributes.put("editorStyle", bundle.getEditorStyle());

    return attributes;
  }

  /**
   * Retrieves a CMS Workflow Definition bundle.
   *
   * @param definition The CMS Workflow Definition.
   * @return A CMS WfDefinitionBundle.
   * @throws UIException
   */
  protected WfDefinitionBundle getBundle(WfDefinition definition) throws UIException {
    try {
      // The shared flags fetch only name and editor style; both failure types map to
      // workflow.load.failure.
      return (WfDefinitionBundle) definition.getBundle(DEFINITION_BUNDLE_FLAGS);
    } catch (CMSException e) {
      throw uiException("workflow.load.failure", e);
    } catch (RemoteException e) {
      throw uiException("workflow.load.failure", e);
    }
  }
}
