/*
 * Lists and checks authorization groups for the UI layer. Each group is returned as a two-entry
 * map holding an "id" and a "type" fixed to "Group". Group names come from three places: the
 * authorization service filtered by a name pattern, the groups authorized on one managed object,
 * or the groups attached to a workflow user or role. The user and role paths share
 * createGroupList. Every non-empty result is sorted with a Collator for the locale from getLocale,
 * so the order follows that locale rather than raw string order. Checked lookup exceptions are
 * rethrown as UIException through uiException with a message key and, where available, the id or
 * filter.
 */
package com.garderen.ui.api.logic.management;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.config.ConfigUtil;
import com.garderen.authz.client.AuthzConstants;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzGroupBundle;
import com.garderen.authz.client.AuthzGroupBundleFlags;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.javabean.WfGroup;
import com.garderen.cms.client.javabean.WfRole;
import com.garderen.cms.client.javabean.WfUser;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ui.api.logic.GroupLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.util.StringUtil;

import java.rmi.RemoteException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupLogicImpl extends WfBaseLogic implements GroupLogic {

    /* (non-Javadoc)
     * @see com.garderen.ui.api.logic.GroupLogic#list(java.lang.String)
     */
    public List<Map<String, Object>> list(String filter) throws UIException {
        // A null or empty filter becomes the wildcard "*", so calling list with no filter asks the
        // service for every group bundle.
        if (StringUtil.isEmpty(filter)) {
            filter = "*";
        }
        if (log.isDebugEnabled()) {
            log.debug("Getting list for all Groups that match filter: " + filter);
        }
        try {
            IAuthzOps authzOps = ConfigUtil.getAuthzOps();
            // setName is called on the flags sent with the query, and getName is the only value
            // read from the returned bundles.
            AuthzGroupBundleFlags agbf = new AuthzGroupBundleFlags();
            agbf.setName();
            AuthzGroupBundle[] agbs = authzOps.getGroupBundles(filter, agbf);
            if (null != agbs && agbs.length > 0) {
                List<String> names = new ArrayList<String>(agbs.length);
                for (AuthzGroupBundle agb: agbs) {
                    names.add(agb.getName());
                }
                // Only the names from the service are sorted here; the ALL_USERS entry is added
                // afterwards and takes no part in this sort.
                Collections.sort(names, Collator.getInstance(getLocale()));
                // The capacity is one more than the number of names, leaving room for the
                // ALL_USERS entry added after the loop.
                List<Map<String, Object>> groups = new ArrayList<Map<String, Object>>(names.size() + 1);
                for (String name: names) {
                    Map<String, Object> group = new HashMap<String, Object>(2);
                    group.put("id", name);
                    group.put("type", "Group");
                    groups.add(group);
                }
                Map<String, Object> group = new HashMap<String, Object>(2);
                group.put("id", AuthzConstants.ALL_USERS);
                group.put("type", "Group");
                // ALL_USERS is inserted at index 0 after sorting, so it heads the list. For names
                // [b, a] the resulting ids are ALL_USERS, a, b. This entry is added only when the
                // service returned at least one bundle.
                groups.add(0, group);
                return groups;
            }
            // When no bundle matches, the result is an immutable empty list and has no ALL_USERS
            // entry.
            return Collections.emptyList();
        } catch (ConfigException e) {
            throw uiException("group.find.failure", filter, e);
        } catch (AuthzException e) {
            throw uiException("group.find.failure", filter, e);
        }
    }

    /* (non-Javadoc)
     * @see com.garderen.ui.api.logic.GroupLogic#listForManagedObject(java.lang.String)
     */
    public List<Map<String, Object>> listForManagedObject(String id) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Getting list for ManagedObject: " + id);
        }
        // A null or empty id skips the lookup and returns an immutable empty list.
        if (!StringUtil.isEmpty(id)) {
            try {
                List<String> names = new ArrayList<String>();
                names.addAll(Arrays.asList(ContentManagementOps.getAuthorizedGroups(new ManagedObjectVCMRef(id))));
                // ALL_USERS is added only when the object's authorized groups lack it, so it
                // appears once. Unlike in list, it is then sorted in with the other names rather
                // than pinned first.
                if (!names.contains(AuthzConstants.ALL_USERS)) {
                    names.add(AuthzConstants.ALL_USERS);
                }
                Collections.sort(names, Collator.getInstance(getLocale()));
                List<Map<String, Object>> groups = new ArrayList<Map<String, Object>>(names.size());
                for (String name: names) {
                    Map<String, Object> group = new HashMap<String, Object>(2);
                    group.put("id", name);
                    group.put("type", "Group");
                    groups.add(group);
                }
                return groups;
            } catch (ASException e) {
                throw uiException("group.find.failure", e);
            }
        }
        return Collections.emptyList();
    }

    /* (non-Javadoc)
     * @see com.garderen.ui.api.logic.GroupLogic#listForUser(java.lang.String)
     */
    public List<Map<String, Object>> listForUser(String id) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Getting list for User: " + id);
        }
        // A null or empty id, or a user that findUser does not find, both fall through to the
        // empty list.
        if (null != id && id.length() > 0) {
            try {
                WfUser wfUser = findUser(id);
                if (null != wfUser) {
                    return createGroupList(wfUser.getGroups());
                }
            } catch (RemoteException e) {
                throw uiException("user.find.failure", id, e);
            } catch (ConfigException e) {
                throw uiException("user.find.failure", id, e);
            } catch (CMSException e) {
                throw uiException("user.find.failure", id, e);
            }
        }
        return Collections.emptyList();
    }

    /* (non-Javadoc)
     * @see com.garderen.ui.api.logic.GroupLogic#listForRole(java.lang.String)
     */
    public List<Map<String, Object>> listForRole(String id) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Getting list for Role: " + id);
        }
        // Same flow as listForUser, but the groups come from the role and failures use the
        // role.find.failure key.
        if (null != id && id.length() > 0) {
            try {
                WfRole wfRole = findRole(id);
                if (null != wfRole) {
                    return createGroupList(wfRole.getGroups());
                }
            } catch (RemoteException e) {
                throw uiException("role.find.failure", id, e);
            } catch (ConfigException e) {
                throw uiException("role.find.failure", id, e);
            } catch (CMSException e) {
                throw uiException("role.find.failure", id, e);
            }
        }
        return Collections.emptyList();
    }
    
    /**
     * Creates a list of groups from the WF group array.
     */
    private List<Map<String, Object>> createGroupList(WfGroup[] wfGroups) throws CMSException, RemoteException {
        // A null or zero-length array gives an immutable empty list. Otherwise each group's id is
        // turned into a string with toString, sorted by the locale collator, and wrapped in an
        // id/type map.
        if (null != wfGroups && wfGroups.length > 0) {
            List<String> ids = new ArrayList<String>(wfGroups.length);
            for (WfGroup wfGroup: wfGroups) {
                ids.add(wfGroup.getId().toString());
            }
            Collections.sort(ids, Collator.getInstance(getLocale()));
            List<Map<String, Object>> groups = new ArrayList<Map<String, Object>>();
            for (String id: ids) {
                Map<String, Object> attributes = new HashMap<String, Object>(2);
                attributes.put("id", id);
                attributes.put("type", "Group");
                groups.add(attributes);
            }
            return groups;
        }
        return Collections.emptyList();
    }

    /* (non-Javadoc)
     * @see com.garderen.ui.api.logic.GroupLogic#exists(java.lang.String)
     */
    public boolean exists(String id) throws UIException {
        WfGroup group = null;
        // A null or empty id returns false without a lookup. For any other id the result is true
        // exactly when findGroup returns a group, and a failed lookup throws UIException rather
        // than returning false.
        if (null != id && id.length() > 0) {
            try {
                group = findGroup(id);
            } catch (RemoteException e) {
                throw uiException("group.find.failure", id, e);
            } catch (ConfigException e) {
                throw uiException("group.find.failure", id, e);
            } catch (CMSException e) {
                throw uiException("group.find.failure", id, e);
            }
        }
        return group != null;
    }
}
