package com.garderen.ui.api.action;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.Authorization;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.server.logic.common.AuthorizationHelper;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.javabean.WfDefinition;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.api.logic.FolderLogic;
import com.garderen.ui.api.logic.ManagedObjectLogic;
import com.garderen.ui.api.logic.ObjectTypeLogic;
import com.garderen.ui.api.logic.WorkflowLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.AbstractAction;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.authorization.Authorizer;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.IdUtil;
import com.garderen.ui.util.StringUtil;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.log4j.Level;

/**
 * Base class for VCM actions.
 */
public abstract class AbstractVcmAction extends AbstractAction {
    
  /**
   * Authorization object variant handled by this action.
   */
  public static final String VARIANT = "managedObject";
  
  protected static final String MOVE_ACTION = "move";
  
  /**
   * {@inheritDoc}
   */  
  @Override
  protected String getResourceBaseName() {
    return "com.garderen.ui.api.l10n.VCMResource";
  }
  
  @Override
  public boolean isAuthzObjVariant(String authzObjVariant) {
    return VARIANT.equals(authzObjVariant);
  }

  /**
   * Determines if the current user is authorized to perform a given Action
   * Method on one or more managed objects. The id(s) of the managed object(s) must be 
   * contained within the request attribute {@code id} or {@code ids}.
   * 
   * @param request the current Request
   * @return true if the user is authorized, false otherwise
   * @throws UIException if an error occurs loading the managed objects
   */
  protected boolean isAuthorizedObjects(Request request) throws UIException {
    return isAuthorizedObjects(request, null, null);
  }
  
  /**
   * Determines if the current user is authorized to perform a given Action
   * Method on one or more managed objects. The id(s) of the managed object(s) must be 
   * contained within the request attribute {@code id} or {@code ids}.
   * 
   * @param request the current Request
   * @param extraIds Extra ids to check. 
   * @param extraCapabilities Extra capabilities to check. 
   * @return true if the user is authorized, false otherwise
   * @throws UIException if an error occurs loading the managed objects
   */
  protected boolean isAuthorizedObjects(Request request, String[] extraIds, String[] extraCapabilities) throws UIException {
  
    Method method = getMethod(request);
    Authorizer authorizer = getAuthorizer();
    
    if (null == method || null == authorizer) {
       return false;
    }
    
    Map<String, Object> argsMap = processAuthArgs(request, extraIds, extraCapabilities);
    
    List<String> ids = (List<String>)argsMap.get(IDS_KEY);
    
    Object capabilities = argsMap.get(CAPABILITIES_KEY);
       
    List<String> moIds = new ArrayList<String>();
    List<AccessControlList> acls = new ArrayList<AccessControlList>();
    boolean doJustCaps = false;
    
    if (ids.size() > 0) { 
      FolderLogic folderLogic = LogicFactory.getLogic(FolderLogic.class, request);
      WorkflowLogic wfLogic = LogicFactory.getLogic(WorkflowLogic.class, request);
      CMSObjectBundleFlags aclFlags = new CMSObjectBundleFlags();
      aclFlags.setAcl();
      for (String id : ids) {
        if (id.endsWith("TAXC") || IdUtil.isGlobalContainerId(id) || IdUtil.isNewEditorId(id)) {
          doJustCaps = true;
        }
        else if (id.endsWith("PROJ") || (isAuthzObjVariant("folder") && (id.indexOf('/') != -1))) {
          Project proj = folderLogic.get(id);
          if (proj != null) {
            acls.add(proj.getProjectData().getAcl());
          }          
        } 
        else if (id.endsWith("WFDF") || (isAuthzObjVariant("workflow") && (id.indexOf('/') != -1))) {
          try {
            WfDefinition wfdf = wfLogic.get(id);
            if (wfdf != null) {
              acls.add(wfdf.getBundle(aclFlags).getAcl());
            } 
          } catch (CMSException ex) {
            throw uiException(request.getLocale(), "workflow.find.failure", id, ex);
          } catch (RemoteException ex) {
            throw uiException(request.getLocale(), "workflow.find.failure", id, ex);
          }
        }
        else {
          ManagedObjectLogic managedObjectLogic = LogicFactory.getLogic(ManagedObjectLogic.class, request);
          // only append the id if it exists in the VCM
          if (managedObjectLogic.exists(id)) {
            moIds.add(id);
          }
        }
      }
    }
    else {
      doJustCaps = true;
    }
    
    boolean isAuth = true;
    boolean skipToken = skipAuthorizerTokenCheck(request);
    
    if (moIds.size() > 0) {
      isAuth = authorizer.isAuthorized(moIds.toArray(new String[moIds.size()]), capabilities, request, skipToken);
    }
    else {
      doJustCaps = true;
    }
    
    if (isAuth && (acls.size() > 0)) {
      // We have to verify against each AccessControlList
      Iterator aclIterator = acls.iterator();
      while (aclIterator.hasNext()) {
        AccessControlList acl = (AccessControlList) aclIterator.next();
        isAuth = authorizer.isAuthorized(acl, capabilities, request, skipToken);
        if (!isAuth) break;
      }
    }
    
    if (isAuth && doJustCaps) {
      // Check basic capability & token without identifier
      isAuth = authorizer.isAuthorized(capabilities, request, skipToken);  
    }
    
    return isAuth;  
  }
      
  /**
   * Determines if the current user is authorized to perform a given Action
   * Method on one destination or parent object.
   * 
   * The parentId or destinationId for this managed object must be
   * contained within the request attribute 
   * {@code destinationId} or {@code parentId}.
   * 
   * @param request the current Request
   * @param extraCapabilities Extra capabilities to check. 
   * @return true if the user is authorized, false otherwise
   * @throws UIException if an error occurs loading the managed object
   */
  protected boolean isAuthorizedParentAndDestination(Request request, String[] extraCapabilities) throws UIException {

    List<String> extraIds = new ArrayList<String>();
    
    String id = request.getAttribute("destinationId");
    if (!StringUtil.isEmpty(id)) extraIds.add(id);
    
    id = request.getAttribute("parentId");
    if (!StringUtil.isEmpty(id)) extraIds.add(id);
    
    return isAuthorizedObjects(request, extraIds.toArray(new String[extraIds.size()]), extraCapabilities);    
  }
  
  /**
   * Determines if the current user is authorized to perform a given Action
   * Method on one or more dynamic managed objects. The id(s) of the managed object(s) must be 
   * contained within the request attribute {@code id} or {@code ids}.
   * 
   * @param request the current Request
   * @return true if the user is authorized, false otherwise
   * @throws UIException if an error occurs loading the managed objects
   */
  protected boolean isAuthorizedDynamicObjects(Request request) throws UIException {
    return isAuthorizedDynamicObjects(request, null, null);
  }
  
  /**
   * Determines if the current user is authorized to perform a given Action
   * Method on one or more dynamic managed objects. The id(s) of the managed object(s) must be 
   * contained within the request attribute {@code id} or {@code ids}.
   *
   * This is like {@link #isAuthorizedObjects(Request)}, except that the
   * VCM:CONTENT_INSTANCE_READ, VCM:CONTENT_INSTANCE_WRITE and
   * VCM:CONTENT_INSTANCE_DELETE capabilities are replaced by the matching
   * capabilities of each object's type.
   * 
   * @param request the current Request
   * @param extraIds Extra ids to check. 
   * @param extraCapabilities Extra capabilities to check. 
   * @return true if the user is authorized, false otherwise
   * @throws UIException if an error occurs loading the managed objects
   */
  protected boolean isAuthorizedDynamicObjects(Request request, String[] extraIds, String[] extraCapabilities) throws UIException {
    Method method = getMethod(request);
    Authorizer authorizer = getAuthorizer();
    
    if (null == method || null == authorizer) {
       return false;
    }
    
    Map<String, Object> argsMap = processAuthArgs(request, extraIds, extraCapabilities);
    
    List<String> ids = (List<String>)argsMap.get(IDS_KEY);
    Object capabilities = argsMap.get(CAPABILITIES_KEY);

    DynamicCapability dc = new DynamicCapability(capabilities, request);
    boolean isAuth = false;
    boolean skipToken = skipAuthorizerTokenCheck(request);
    if (ids.size() > 0) {
      FolderLogic folderLogic = LogicFactory.getLogic(FolderLogic.class, request);
      WorkflowLogic wfLogic = LogicFactory.getLogic(WorkflowLogic.class, request);
      CMSObjectBundleFlags aclFlags = new CMSObjectBundleFlags();
      aclFlags.setAcl();
      for (String id : ids) {        
        if (id.endsWith("TAXC") || IdUtil.isGlobalContainerId(id) || IdUtil.isNewEditorId(id)) {
          isAuth = authorizer.isAuthorized(dc.getCapabilities(id), request, skipToken);
        }
        else if (id.endsWith("PROJ") || (isAuthzObjVariant("folder") && (id.indexOf('/') != -1))) {
          Project folder = folderLogic.get(id);
          if (folder != null) {
            AccessControlList acl = folder.getProjectData().getAcl();
            isAuth = authorizer.isAuthorized(acl, dc.getCapabilities(id), request, skipToken);
          }
        } 
        else if (id.endsWith("WFDF") || (isAuthzObjVariant("workflow") && (id.indexOf('/') != -1))) {
          try {
            WfDefinition wfdf = wfLogic.get(id);
            isAuth = false;
            if (wfdf != null) {
              AccessControlList acl = wfdf.getBundle(aclFlags).getAcl();
              isAuth = authorizer.isAuthorized(acl, dc.getCapabilities(id), request, skipToken);
            }
          } catch (CMSException ex) {
            throw uiException(request.getLocale(), "workflow.find.failure", id, ex);
          }  catch (RemoteException ex) {
            throw uiException(request.getLocale(), "workflow.find.failure", id, ex);
          }
        }
        else {  
          ManagedObjectLogic managedObjectLogic = LogicFactory.getLogic(ManagedObjectLogic.class, request);
          if (!managedObjectLogic.exists(id)) {
            throw uiException(request.getLocale(), "content.find.failure", id, null);
          }
          
          isAuth = authorizer.isAuthorized(id, dc.getCapabilities(id), request, skipToken);  
        }
        if (!isAuth) break;
      }
    }
    else {
      // Check basic dynamic capability & token without identifier
      isAuth = authorizer.isAuthorized(dc.getCapabilities(null), request, skipToken);  
    }
    
    return isAuth;
  }

  /**
   * Determines if the current user is authorized to perform a given Action
   * Method on one destination or parent object.
   * 
   * The parentId or destinationId for this managed object must be
   * contained within the request attribute 
   * {@code destinationId} or {@code parentId}.
   * 
   * This is like {@link #isAuthorizedParentAndDestination(Request, String[])}, except 
   * that the content instance capabilities are replaced by the matching
   * capabilities of each object's type.
   * 
   * @param request the current Request
   * @param extraCapabilities Extra capabilities to check. 
   * @return true if the user is authorized, false otherwise
   * @throws UIException if an error occurs loading the managed object
   */
  protected boolean isAuthorizedDynamicParentAndDestination(Request request, String[] extraCapabilities) throws UIException {

    List<String> extraIds = new ArrayList<String>();
    
    String id = request.getAttribute("destinationId");
    if (!StringUtil.isEmpty(id)) extraIds.add(id);
    
    id = request.getAttribute("parentId");
    if (!StringUtil.isEmpty(id)) extraIds.add(id);
    
    return isAuthorizedDynamicObjects(request, extraIds.toArray(new String[extraIds.size()]), extraCapabilities);    
  }  
  

  /**
   * Checks if user has sufficent permissions for all the project paths given.
   * Specifically, if the project exists, it must allow AuthorizationHelper.VCM_ADD,
   * AuthorizationHelper.VCM_MODIFY and AuthorizationHelper.VCM_PROJECT_WRITE.
   * 
   * @param projectPathArray the project paths to check
   * @return true/false based whether user is allowed on those project paths
   */
  protected boolean isAuthorizedForProjectCreation(String[] projectPathArray) throws UIException {
    boolean ret = true;

    if(projectPathArray != null) {
      for(String projectPath: projectPathArray) {      

        Project p;
        try {
          p = Project.findProjectByPath(projectPath);
          if (p == null) {
            // skip projects that do not exist
            continue;
          }

          AccessControlList acl = p.getProjectData().getAcl();
          Capability[] requiredCaps = new Capability[] { AuthorizationHelper.VCM_ADD, AuthorizationHelper.VCM_MODIFY, AuthorizationHelper.VCM_PROJECT_WRITE };

          if(!Authorization.isAuthorized(acl, requiredCaps, p.getProjectData().getId())) {
            return false;
          }
        } 
        catch (ASException e) {
          if(log.isEnabledFor(Level.ERROR)) {
            log.error("Unable to authorize current user: " + e);
          }
          return false;
        }
      }
    }

    return ret;  
  }
  
  /**
   * Checks if user has sufficent permissions for all the project paths given.
   * Specifically, if the project exists, it must allow AuthorizationHelper.VCM_ADD
   * and AuthorizationHelper.VCM_MODIFY.
   * 
   * @param projectPathArray the project paths to check
   * @return true/false based whether user is allowed on those project paths
   */
  protected boolean isAuthorizedInProject(String[] projectPathArray) {
    boolean ret = true;

    if(projectPathArray != null) {
      for(String projectPath: projectPathArray) {      

        Project p;
        try {
          p = Project.findProjectByPath(projectPath);
          if (p == null) {
            // skip projects that do not exist
            continue;
          }

          AccessControlList acl = p.getProjectData().getAcl();
          Capability[] requiredCaps = new Capability[] { AuthorizationHelper.VCM_ADD, AuthorizationHelper.VCM_MODIFY };

          if(!Authorization.isAuthorized(acl, requiredCaps, p.getProjectData().getId())) {
            return false;
          }
        } 
        catch (ASException e) {
          if(log.isEnabledFor(Level.ERROR)) {
            log.error("Unable to authorize current user: " + e);
          }
          return false;
        }
      }
    }

    return ret;  
  }
  
  private static final String IDS_KEY = "ids";
  private static final String CAPABILITIES_KEY = "caps";
  
  private Map<String, Object> processAuthArgs(Request request, String[] extraIds, String[] extraCapabilities) throws UIException {
    Method method = getMethod(request);

    Object capabilities = method.getCapabilities(getAuthorizer());

    // Are additional capabilities being requested?
    Object requestedCapabilities = request.getAttribute("capabilities");
    if (requestedCapabilities != null) {
      String[] caps = StringUtil.toArray((String)requestedCapabilities, ",");
      List<Capability> capList = new ArrayList<Capability>();
      if (Capability[].class.isInstance(capabilities)) {
        capList.addAll(Arrays.asList((Capability[])capabilities));
      }
      else if (Capability.class.isInstance(capabilities)) {
        capList.add((Capability)capabilities);
      }
      for (String cap: caps) {
        Capability capability = getCapabilityFromString(cap);
        if (capability != null)
          capList.add(capability);
      }
      capabilities = capList.toArray(new Capability[capList.size()]);
    }
    
    if ((extraCapabilities != null) && (extraCapabilities.length > 0)) {
      List<Capability> capList = new ArrayList<Capability>();
      if (Capability[].class.isInstance(capabilities)) {
        capList.addAll(Arrays.asList((Capability[])capabilities));
      }
      else if (Capability.class.isInstance(capabilities)) {
        capList.add((Capability)capabilities);
      }
      for (String cap: extraCapabilities) {
        Capability capability = getCapabilityFromString(cap);
        if (capability != null)
          capList.add(capability);
      }
      capabilities = capList.toArray(new Capability[capList.size()]);
    }
    
    List<String> ids = new ArrayList<String>();
    String param = request.getAttribute("id");
    if (!StringUtil.isEmpty(param) && !IdUtil.isNewEditorId(param.replaceAll("_", "-"))
        && com.garderen.ui.api.util.IdUtil.isVcmIdLike(param)) {
      ids.add(param);
    }
    else {
      param = request.getAttribute("ids");
      if (!StringUtil.isEmpty(param)) {
        String[] paramArray = param.split(",");
        for (String paramElement: paramArray) {
          if (!IdUtil.isNewEditorId(paramElement.replaceAll("_", "-"))
              && com.garderen.ui.api.util.IdUtil.isVcmIdLike(paramElement)) {
            ids.add(paramElement);
          }
          else if (log.isDebugEnabled()) {
            log.debug("invalid id:'" + paramElement + "'");
          }
        }
      }
    }
    
    if (extraIds != null && extraIds.length > 0) {
      ids.addAll(Arrays.asList(extraIds));
    }
    
    Map<String, Object> retMap = new HashMap<String, Object>(2);
    retMap.put(CAPABILITIES_KEY, capabilities);
    retMap.put(IDS_KEY, ids);
    
    return retMap;
  }

  private Capability getCapabilityFromString(String capString) {
    if (capString != null) {
      StringTokenizer st = new StringTokenizer(capString, ":", false);
      String prefix = st.nextToken();
      if (st.hasMoreTokens()) {
        String suffix = st.nextToken();
        return new Capability(prefix, suffix);
      }
    }
    
    return null;
  }
  
  // Inner class to deal with dynamic capabilities
  private static class DynamicCapability {
    private static final ContextLogger log = 
      ContextLogger.getLogger(DynamicCapability.class);
  
    private static final String VCM_APP = "VCM";
    private static final String CI_READ = "CONTENT_INSTANCE_READ";
    private static final String CI_WRITE = "CONTENT_INSTANCE_WRITE";
    private static final String CI_DELETE = "CONTENT_INSTANCE_DELETE";
    
    private static final String READ = "_READ";
    private static final String WRITE = "_WRITE";
    private static final String DELETE = "_DELETE";
    private static final String PROJECT = "PROJECT";
    
    private List<Capability> baseCaps_;
    private boolean read_ = false;
    private boolean write_ = false;
    private boolean delete_ = false;
    private Map<String, String> cache_;
    private Request request_;
    
    public DynamicCapability(Object capabilities, Request request) {
      baseCaps_ = new ArrayList<Capability>();
      cache_ = new HashMap<String, String>();
      
      if (Capability[].class.isInstance(capabilities)) {
        Capability[] caps = (Capability[])Capability[].class.cast(capabilities);
        for (Capability cap: caps) {
          process(cap);
        }
      }
      else if (Capability.class.isInstance(capabilities)) {
        process(Capability.class.cast(capabilities));
      }
      
      request_ = request;
    }
    
    public Capability[] getCapabilities(String id) throws UIException {
      List<Capability> caps = new ArrayList<Capability>(baseCaps_);
      
      if ((id != null) && (read_ || write_ || delete_) && 
          !(id.endsWith("TAXC") || IdUtil.isGlobalContainerId(id) || IdUtil.isNewEditorId(id))) {
        String prefix = null;
        
        if (!id.endsWith("PROJ") && (id.indexOf('/') == -1)) {
          try {
            ManagedObjectVCMRef moRef = new ManagedObjectVCMRef(id);
            ObjectTypeRef otRef = moRef.getObjectTypeRef();
            String otKey = otRef.toString();
            if (cache_.containsKey(otKey)) {
              prefix = cache_.get(otKey);
            }
            else {
              ObjectTypeLogic logic = LogicFactory.getLogic(ObjectTypeLogic.class, request_);
              ObjectType ot = logic.get(otRef);
              if (ot != null) {
                prefix = ot.getTypeCapabilityPrefix();
                cache_.put(otKey, prefix);
              }
            }
          } 
          catch (ASException ex) {
            // Without an object type, only the base capabilities are used
            if (log.isDebugEnabled()) {
              log.debug("Could not find object: " + id + ", ignoring dynamic capabilities.", ex);
            }
          }
          
          if (prefix != null) {
            if (read_) {
              caps.add(new Capability(VCM_APP, prefix + READ));
            }
            if (write_) {
              caps.add(new Capability(VCM_APP, prefix + WRITE));
            }
            if (delete_) {
              caps.add(new Capability(VCM_APP, prefix + DELETE));
            }
          }
        }
        else {
          // Folder-based
          if (read_) {
            caps.add(new Capability(VCM_APP, PROJECT + READ));
          }
          if (write_) {
            caps.add(new Capability(VCM_APP, PROJECT + WRITE));
          }
          if (delete_) {
            caps.add(new Capability(VCM_APP, PROJECT + DELETE));
          }
        }
      }
      return caps.toArray(new Capability[caps.size()]);
    }
    
    private void process(Capability capability) {
      if (VCM_APP.equals(capability.getApplicationName())) {
        String name = capability.getName();
        if (CI_READ.equals(name)) {
          read_ = true;
          return;
        }
        else if (CI_WRITE.equals(name)) {
          write_ = true;
          return;
        }
        else if (CI_DELETE.equals(name)) {
          delete_ = true;
          return;
        }
      }
      baseCaps_.add(capability);
    }
  }
}
