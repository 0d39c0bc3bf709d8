/*
 * Stand-in for the content server's client API (com.garderen.cms.client.javabean.WfOps): the workflow
 * services: users, roles and groups (the "users", "roles" and "groups" sections of the server data,
 * loaded once into the repository), process managers of registered definitions, processes and their
 * activities (the tasks of users and groups), activity programs. The host program can't be had here.
 */
package com.garderen.cms.client.javabean;

import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

import com.garderen.as.server.persist.Repository;
import com.garderen.authz.client.AuthzGroupBundle;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfActivityBundle;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.VgnException;

public class WfOps {
    private static boolean loaded;

    public WfGroup getGroup(String name) throws CMSException, ConfigException, RemoteException {
        return find(WfGroup.class, name);
    }

    /** The activity of that id (a task), in whichever process holds it; null for another id. */
    public WfActivityBundle getActivityBundle(WfId activityId) throws VgnException, RemoteException {
        for (WfProcess process : WfProcess.all()) {
            WfActivityBundle activity = process.activityBundle(new ObjectId(activityId.getId()));
            if (activity != null) {
                return activity;
            }
        }
        return null;
    }

    /**
     * The tasks of a user or group: the open activities offered to it through its roles and not yet
     * accepted, and (for a user) those the user accepted.
     */
    public WfActivityBundle[] getWorkItems(String owner, boolean ownerIsGroup) throws VgnException, RemoteException {
        List<WfActivityBundle> list = new ArrayList<WfActivityBundle>();
        for (WfProcess process : WfProcess.all()) {
            list.addAll(process.workItems(owner, ownerIsGroup));
        }
        return list.toArray(new WfActivityBundle[list.size()]);
    }

    /** The activity the process reached last: the one running now, or the one it ended on. */
    public WfActivityBundle getLastActivityBundle(Object filter, ObjectId processId) throws CMSException,
            ConfigException, RemoteException {
        WfProcess process = WfProcess.find(processId.getId());
        return process == null ? null : process.lastActivity();
    }

    /** The bundle of the process started last with the object in its payload. */
    public WfProcessBundle getLastProcessBundle(ObjectId objectId) throws CMSException, ConfigException,
            RemoteException {
        WfProcessBundle last = null;
        for (WfProcess process : WfProcess.all()) {
            if (process.holds(objectId)) {
                last = process.getBundle(null);
            }
        }
        return last;
    }

    public WfProcess getProcess(WfId id) throws VgnException, RemoteException {
        return WfProcess.find(id.getId());
    }

    /** The processes with the object in their payload, in any state (null) or in the given one. */
    public WfProcessBundle[] getProcessBundlesInState(ObjectId objectId, Object state, WfProcessBundleFlags flags)
            throws VgnException, RemoteException {
        List<WfProcessBundle> list = new ArrayList<WfProcessBundle>();
        for (WfProcess process : WfProcess.all()) {
            if (process.holds(objectId) && (state == null || process.isIn(state))) {
                list.add(process.getBundle(flags));
            }
        }
        return list.toArray(new WfProcessBundle[list.size()]);
    }

    /** The process manager of a registered definition; null for another id. */
    public WfProcessMgr getProcessMgr(WfId id) throws VgnException, RemoteException {
        WfDefinition definition = WfDefinition.find(id.getId());
        return definition == null ? null : definition.processMgr();
    }

    /** The ids of the registered definitions' process managers (a definition's id names its manager). */
    public WfId[] getProcessMgrIds(boolean all) throws VgnException, RemoteException {
        List<WfId> ids = new ArrayList<WfId>();
        for (WfDefinition definition : WfDefinition.all()) {
            if (definition.processMgr() != null) {
                ids.add(definition.getId());
            }
        }
        return ids.toArray(new WfId[ids.size()]);
    }

    /** The parameters of an activity program some registered definition runs; null for an unknown name. */
    public ProgramInfo getProgramInfo(String name) throws CMSException, ConfigException, RemoteException {
        for (JSONObject activity : programActivities()) {
            if (activity.getString("program").equals(name)) {
                return new ProgramInfo(activity.optJSONArray("inputs"), activity.optJSONArray("outputs"));
            }
        }
        return null;
    }

    /** The activity programs the registered definitions run, by name. */
    public String[] getProgramNames(boolean all) throws VgnException, RemoteException {
        Set<String> names = new TreeSet<String>();
        for (JSONObject activity : programActivities()) {
            names.add(activity.getString("program"));
        }
        return names.toArray(new String[names.size()]);
    }

    public WfRole getRole(String name) throws CMSException, ConfigException, RemoteException {
        return find(WfRole.class, name);
    }

    public WfUser getUser(String name) throws RemoteException {
        return find(WfUser.class, name);
    }

    /** The users whose names match the filter (see AuthzGroupBundle.matches). */
    public WfUser[] getUsers(String filter) throws VgnException, RemoteException {
        List<WfUser> list = new ArrayList<WfUser>();
        for (WfUser user : all(WfUser.class)) {
            if (AuthzGroupBundle.matches(filter, user.getId())) {
                list.add(user);
            }
        }
        return list.toArray(new WfUser[list.size()]);
    }

    /** The value in the form workflow definitions carry it: tagged Base64 of its UTF-8 bytes. */
    public String marshallValue(String value) throws VgnException, RemoteException {
        return "B64:" + Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8));
    }

    private static List<JSONObject> programActivities() {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (WfDefinition definition : WfDefinition.all()) {
            JSONArray activities = definition.data().optJSONArray("activities");
            for (int i = 0; definition.processMgr() != null && activities != null && i < activities.length(); i++) {
                if (activities.getJSONObject(i).has("program")) {
                    list.add(activities.getJSONObject(i));
                }
            }
        }
        return list;
    }

    /** The user, role or group of that name. */
    static <T> T find(Class<T> type, String name) {
        ensureLoaded();
        Object found = Repository.get(type.getSimpleName().toLowerCase(Locale.ROOT) + ":" + name);
        return type.isInstance(found) ? type.cast(found) : null;
    }

    /** The users, roles or groups of those names that exist. */
    static <T> List<T> find(Class<T> type, Collection<String> names) {
        List<T> list = new ArrayList<T>();
        for (String name : names) {
            if (find(type, name) != null) {
                list.add(find(type, name));
            }
        }
        return list;
    }

    static <T> List<T> all(Class<T> type) {
        ensureLoaded();
        return Repository.all(type);
    }

    private static synchronized void ensureLoaded() {
        if (loaded) {
            return;
        }
        loaded = true;
        JSONObject seed = Repository.seed();
        JSONArray users = seed.optJSONArray("users");
        for (int i = 0; users != null && i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            Repository.put("wfuser:" + user.getString("name"), new WfUser(user.getString("name"),
                    names(user.optJSONArray("roles")), names(user.optJSONArray("groups"))));
        }
        JSONArray roles = seed.optJSONArray("roles");
        for (int i = 0; roles != null && i < roles.length(); i++) {
            String name = roles.getJSONObject(i).getString("name");
            Repository.put("wfrole:" + name, new WfRole(name));
        }
        JSONArray groups = seed.optJSONArray("groups");
        for (int i = 0; groups != null && i < groups.length(); i++) {
            JSONObject group = groups.getJSONObject(i);
            Repository.put("wfgroup:" + group.getString("name"), new WfGroup(group.getString("name"),
                    names(group.optJSONArray("roles"))));
        }
    }

    private static List<String> names(JSONArray array) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; array != null && i < array.length(); i++) {
            names.add(array.getString(i));
        }
        return names;
    }
}
