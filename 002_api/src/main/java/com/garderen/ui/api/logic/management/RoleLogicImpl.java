/*
 * Lists roles as attribute maps and checks whether a role exists. list reads every role bundle
 * from the authorization service and returns its name, description and a fixed type, while
 * listForUser and listForGroup return only the id of each role held by a workflow user or group.
 * The user, group and role lookups come from the inherited WfBaseLogic helpers, and all failures
 * are wrapped into UIException with a message key and the id.
 */
package com.garderen.ui.api.logic.management;

import com.garderen.as.config.ConfigUtil;
import com.garderen.authz.client.AuthzRoleBundle;
import com.garderen.authz.client.AuthzRoleBundleFlags;
import com.garderen.cms.client.javabean.WfGroup;
import com.garderen.cms.client.javabean.WfRole;
import com.garderen.cms.client.javabean.WfUser;
import com.garderen.ui.api.logic.RoleLogic;
import com.garderen.ui.core.UIException;
import com.garderen.util.VgnException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This logic class handles operations of Roles.
 */
public class RoleLogicImpl extends WfBaseLogic implements RoleLogic
{
    public List<Map<String, String>> list() throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Getting list for all Roles");
        }

        List<Map<String, String>> roles = new ArrayList<Map<String, String>>();

        try
        {
            // The flags ask only for name and description, the two bundle fields read below.
            AuthzRoleBundleFlags flags = new AuthzRoleBundleFlags();
            flags.setName();
            flags.setDescription();

            AuthzRoleBundle[] arbs = ConfigUtil.getAuthzOps().getRoleBundles(flags);
            if (null != arbs)
            {
                for (AuthzRoleBundle arb: arbs)
                {
                    Map<String, String> attributes = new HashMap<String, String>();

                    // The bundle name serves as the role id, and every entry gets the constant
                    // type "Role".
                    attributes.put("id", arb.getName());
                    attributes.put("description", arb.getDescription());
                    attributes.put("type", "Role");

                    roles.add(attributes);
                }
            }
            return roles;
        }
        catch (VgnException e)
        {
            throw uiException("role.list.failure", e);
        }
    }

    public List<Map<String, Object>> listForUser(String id) throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Getting list for User: " + id);
        }

        List<Map<String, Object>> roles = new ArrayList<Map<String, Object>>();

        // A null or empty id returns an empty list without a lookup, as does a user that is not
        // found or has no roles.
        if (null != id && id.length() > 0)
        {
            try
            {
                WfRole[] wfRoles = null;

                WfUser wfUser = findUser(id);
                if (null != wfUser)
                {
                    wfRoles = wfUser.getRoles();
                    if (null != wfRoles)
                    {
                        for (int i = 0;  i < wfRoles.length; i++)
                        {
                            Map<String, Object> attributes = new HashMap<String, Object>();

                            // Only the role id is copied, as a string.
                            attributes.put("id", wfRoles[i].getId().toString());

                            roles.add(attributes);
                        }
                    }
                }
            }
            catch (RemoteException e)
            {
                // Remote and platform failures share one message key, with the user id as its
                // argument.
                throw uiException("user.find.failure", id, e);
            }
            catch (VgnException e)
            {
                throw uiException("user.find.failure", id, e);
            }
        }

        return roles;
    }

    public List<Map<String, Object>> listForGroup(String id) throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Getting list for Group: " + id);
        }

        List<Map<String, Object>> roles = new ArrayList<Map<String, Object>>();

        // An empty id, an unknown group or a group without roles all give an empty list rather
        // than an error.
        if (null != id && id.length() > 0)
        {
            try
            {
                WfRole[] wfRoles = null;

                WfGroup wfGroup = findGroup(id);
                if (null != wfGroup)
                {
                    wfRoles = wfGroup.getRoles();
                    if (null != wfRoles)
                    {
                        for (int i = 0;  i < wfRoles.length; i++)
                        {
                            Map<String, Object> attributes = new HashMap<String, Object>();

                            attributes.put("id", wfRoles[i].getId().toString());

                            roles.add(attributes);
                        }
                    }
                }
            }
            catch (RemoteException e)
            {
                throw uiException("group.find.failure", id, e);
            }
            catch (VgnException e)
            {
                throw uiException("group.find.failure", id, e);
            }
        }

        return roles;
    }

    @Override
    public boolean exists(String id) throws UIException
    {
        WfRole role = null;
        // An empty id answers false without a lookup; a failed lookup throws instead of answering
        // false.
        if (null != id && id.length() > 0)
        {
            try
            {
                role = this.findRole(id);
            }
            catch (RemoteException e)
            {
                throw uiException("role.find.failure", id, e);
            }
            catch (VgnException e)
            {
                throw uiException("role.find.failure", id, e);
            }
        }
        return (role != null);
    }
}
