package com.garderen.ui.api.logic.management;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.common.AuthorizationHelper;
import com.garderen.as.server.logic.repository.CapabilityLogic;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzCapabilities;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzUserBundle;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.ui.api.logic.ACLLogic;
import com.garderen.ui.core.UIException;
import com.garderen.wcm.widgets.dataselect.ldap.UserGroupUtil;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reports a managed object's access control entries as maps and lists the capabilities that can be
 * set. Every failure becomes a UIException with the key "object.acl.settings.failure".
 */
public class ACLLogicImpl extends AbstractVcmLogic implements ACLLogic
{
   /**
    * Shared by all instances and filled lazily by getAuthzOps the first time getAllCapabilities is
    * called with a null object. It stays null until then.
    */
   protected static IAuthzOps mAuthzOps  = null;

   /**
    * Builds a map that captures two lists: a list of users who have access control
    * entries on the given mo, and a list of groups who have access control entries on the given mo.
    * 
    * @see com.garderen.ui.api.logic.ACLLogic#getACLInfoForManagedObject
    */
   public Map<String, Object> getACLInfoForManagedObject(
      String id)
      throws UIException
   {
      ManagedObjectVCMRef objReference = new ManagedObjectVCMRef(id);
      List<Map<String, Object>> groups = new ArrayList<Map<String, Object>>();
      List<Map<String, Object>> users = new ArrayList<Map<String, Object>>();
      Map<String, Object> aclInfo = new HashMap<String, Object>();

      try {
         AccessControlList initialACL = ContentManagementOps.getAcl(objReference);
         AccessControlEntry[] entries = initialACL.getEntries();

         // Each entry goes into at most one list. Agents that are neither group nor user are
         // dropped, as are users the lookup cannot find.
         for (AccessControlEntry e : entries) {
            Capability[] revokedCaps = e.getRevokedCapabilities();
            Capability[] grantedCaps = e.getGrantedCapabilities();

            // Skip access control entries whose only grant is the
            // delegateToRole auth bit and that revoke nothing.
            if (revokedCaps.length == 0 && grantedCaps.length == 1
               && e.isGranted(AuthzCapabilities.DELEGATE_TO_ROLE)) {
               continue;
            }

            // If the agent referenced in the ACE is a group then this is group
            // information, if it is a user it is user info.. Build the proper info and
            // add the map of data to the list associated with the key
            // "groups"/"users"
            if (e.getAgent().isGroup()) {
               Map<String, Object> group = new HashMap<String, Object>();
               group.put("id", e.getAgent().getName());
               group.put("type", e.getAgent().getType());
               group.put("grantedCaps", capabilityArrayToCsv(grantedCaps));
               group.put("revokedCaps", capabilityArrayToCsv(revokedCaps));
               groups.add(group);
            }
            else if (e.getAgent().isUser()) {
               String username = e.getAgent().getName();
               // Users are looked up by name only to add first and last name. When several bundles
               // match, the first is used.
               AuthzUserBundle[] userBundle = UserGroupUtil.findUsers(null, null, username, false);
               // Only users that can be found are listed
               if (null != userBundle && userBundle.length > 0) {
                  AuthzUserBundle ub = userBundle[0];
                  Map<String, Object> user = new HashMap<String, Object>();
                  user.put("id", username);
                  user.put("firstName", ub.getFirstName());
                  user.put("lastName", ub.getLastName());
                  user.put("type", e.getAgent().getType());
                  user.put("grantedCaps", capabilityArrayToCsv(grantedCaps));
                  user.put("revokedCaps", capabilityArrayToCsv(revokedCaps));
                  users.add(user);
               }
            }
         }
      }
      catch (AuthorizationException e) {
         // All five failure kinds map to the same message key, so callers cannot tell them apart
         // by key.
         throw uiException("object.acl.settings.failure", e);
      }
      catch (ApplicationException e) {
         throw uiException("object.acl.settings.failure", e);
      }
      catch (AuthzException e) {
         throw uiException("object.acl.settings.failure", e);
      }
      catch (ConfigException e) {
         throw uiException("object.acl.settings.failure", e);
      }
      catch (RemoteException e) {
         throw uiException("object.acl.settings.failure", e);
      }

      // Both keys are always present. With no qualifying entries they hold empty lists.
      aclInfo.put("groups", groups);
      aclInfo.put("users", users);
      return aclInfo;
   }

   /**
    * Joins capability names with commas and no spaces, e.g. two capabilities A and B give "A,B".
    * Null or empty input gives "", so the trailing-comma removal never runs on an empty builder.
    */
   private String capabilityArrayToCsv(
      Capability[] caps)
   {
      if (caps == null || caps.length < 1) {
         return "";
      }
      StringBuilder sb = new StringBuilder();
      for (Capability c : caps) {
         sb.append(c.toString()).append(',');
      }
      // pull off the trailing comma
      sb.deleteCharAt(sb.length() - 1);

      return sb.toString();

   }

   /**
    * @see com.garderen.ui.api.logic.ACLLogic#getAllCapabilities(ManagedObject)
    */
   public List<Capability> getAllCapabilities(
      ManagedObject mo)
      throws UIException
   {
      try {
         if (mo != null) {
            List<Capability> list = new ArrayList<Capability>();
            // Copied into an ArrayList because Arrays.asList is fixed-size and the page
            // capabilities are appended below.
            list.addAll(Arrays.asList(mo.getAllCapabilities()));

            // The extra page read/write capabilities are added only when CPS is configured, and
            // only for channels and content instances. Any other object gets its own capabilities
            // alone.
            if (SysUtil.isCPSConfigured()) {
               if (mo instanceof Channel) {
                  list.add(AuthorizationHelper.VCM_VGNEXTPAGE_READ);
                  list.add(AuthorizationHelper.VCM_VGNEXTPAGE_WRITE);
                  return list;
               }
               else if (mo instanceof ContentInstance) {
                  list.add(AuthorizationHelper.VCM_VGNEXTCONTENTINSTANCEPAGE_READ);
                  list.add(AuthorizationHelper.VCM_VGNEXTCONTENTINSTANCEPAGE_WRITE);
                  return list;
               }
            }
            return list;
         }
         // returns array of all Capability objects this
         // IAuthzOps instance knows about
         if (mAuthzOps == null) {
            // The return value is ignored because the call fills the static field. A config
            // failure surfaces here as a UIException.
            getAuthzOps();
         }

         // Copy the array of capabilities into a
         // list for easy manipulation
         ArrayList<Capability> capsList = new ArrayList<Capability>(Arrays.asList(mAuthzOps.getCapabilities()));
         // Remove the Delegate To Role entry from the array
         // now so it won't appear in the listing.
         capsList.remove(CapabilityLogic.AUTH_DELAGATE_TO_ROLE);

         return capsList;
      }
      catch (AuthzException ae) {
         throw uiException("object.acl.settings.failure", ae);
      }
      catch (ApplicationException e) {
         throw uiException("object.acl.settings.failure", e);
      }
   }

   /**
    * Obtains the IAuthzOps implementation using the config utility.
    */
   private IAuthzOps getAuthzOps()
      throws UIException
   {

      try {
         // Overwrites the shared field on every call.
         mAuthzOps = ConfigUtil.getAuthzOps();
      }
      catch (ConfigException ce) {
         // The underlying cause, not the ConfigException wrapper, is passed on to the UIException.
         Throwable t = ce.getCausedByException();
         throw uiException("object.acl.settings.failure", t);
      }
      catch (Exception e) {
         throw uiException("object.acl.settings.failure", e);
      }

      return mAuthzOps;

   }

}
