/*
 * Stand-in for the content server's client API (com.garderen.cms.client.javabean.WfProcess): a process of a
 * workflow definition, kept in the repository with its payload, name, priority, timeout and state.
 * Starting it creates its activities from the definition's and runs up to the first activity a role has
 * to carry out (activities run by a program finish at once): that activity is the task offered to the
 * users of the role. A user accepts it, completes it (the process runs on to the next one) or
 * aborts it (the process ends aborted), and writes notes on it. Terminating the process closes it and its
 * open activities. The host program can't be had here.
 */
package com.garderen.cms.client.javabean;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.garderen.as.server.persist.Repository;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfActivityBundle;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.cms.client.common.WfState;

public class WfProcess {
    private final String id;
    private final String definitionId;
    private final List<ObjectId> payload = new ArrayList<ObjectId>();
    private final List<Activity> activities = new ArrayList<Activity>();
    private String name;
    private WfPriority priority;
    private Date timeout;
    private Date startTime;
    private Date endTime;
    private WfState state = WfState.OPEN_NOT_RUNNING_NOT_STARTED;

    /** An activity of the process: run by a role, or by a program when it has one. */
    private static final class Activity {
        final ObjectId id = new ObjectId(Repository.newId());
        final String name;
        final String program;
        final String role;
        final List<WfActivityBundle.Note> notes = new ArrayList<WfActivityBundle.Note>();
        WfState state = WfState.OPEN_NOT_RUNNING_NOT_STARTED;
        String owner;
        Date startTime;
        Date endTime;

        Activity(String name, String program, String role) {
            this.name = name;
            this.program = program;
            this.role = role;
        }

        /** Offered to the user (or group) through its roles and taken by nobody else, or taken by the user. */
        boolean isWorkItemOf(String name, boolean group) throws RemoteException {
            if (state == WfState.OPEN_NOT_RUNNING_NOT_STARTED || !state.isOpen() || program != null) {
                return false;
            }
            if (owner != null) {
                return !group && owner.equals(name);
            }
            WfUser user = group ? null : WfOps.find(WfUser.class, name);
            WfGroup wfGroup = group ? WfOps.find(WfGroup.class, name) : null;
            return user != null ? user.roleNames().contains(role) : wfGroup != null && wfGroup.roleNames().contains(role);
        }
    }

    WfProcess(String definitionId) {
        this.id = Repository.newId();
        this.definitionId = definitionId;
        Repository.put(id, this);
    }

    /** The bundle with the fields the flags ask for (every field for null flags). */
    public WfProcessBundle getBundle(WfProcessBundleFlags flags) throws CMSException, RemoteException {
        WfDefinition definition = WfDefinition.find(definitionId);
        String description = definition == null ? null : definition.data().optString("description", null);
        return new WfProcessBundle(has(flags, "id") ? new ObjectId(id) : null, has(flags, "name") ? name : null,
                has(flags, "description") ? description : null, has(flags, "state") ? state : null,
                has(flags, "priority") ? priority : null, has(flags, "startTime") ? startTime : null,
                has(flags, "endTime") ? endTime : null, has(flags, "timeoutTime") ? timeout : null,
                has(flags, "effectiveTimeoutTime") ? timeout : null);
    }

    public WfId getId() throws CMSException, RemoteException {
        return new WfId(id);
    }

    public WfPayload getPayload() throws CMSException, RemoteException {
        return new WfPayload(payload);
    }

    public void setName(String name) throws CMSException, RemoteException {
        this.name = name;
    }

    public void setPriority(WfPriority priority) throws CMSException, RemoteException {
        this.priority = priority;
    }

    public void setTimeout(Date timeout) throws CMSException, RemoteException {
        this.timeout = timeout;
    }

    public synchronized void start() throws CMSException, RemoteException {
        if (state != WfState.OPEN_NOT_RUNNING_NOT_STARTED) {
            throw new CMSException("Process " + id + " has already been started");
        }
        WfDefinition definition = WfDefinition.find(definitionId);
        if (definition == null) {
            throw new CMSException("The definition of process " + id + " no longer exists");
        }
        JSONArray steps = definition.data().optJSONArray("activities");
        for (int i = 0; steps != null && i < steps.length(); i++) {
            JSONObject step = steps.getJSONObject(i);
            activities.add(new Activity(step.optString("name"), step.optString("program", null),
                    step.optString("role", null)));
        }
        startTime = new Date();
        state = WfState.OPEN_RUNNING;
        runFrom(0);
    }

    /** The activities the process has reached so far. */
    public WfActivityBundle[] getActivityBundles() throws CMSException, RemoteException {
        List<WfActivityBundle> list = new ArrayList<WfActivityBundle>();
        for (Activity activity : activities) {
            if (activity.state != WfState.OPEN_NOT_RUNNING_NOT_STARTED) {
                list.add(bundle(activity));
            }
        }
        return list.toArray(new WfActivityBundle[list.size()]);
    }

    /** The process manager of the process's definition; null once the definition is gone. */
    public WfProcessMgr getProcessMgr() throws CMSException, RemoteException {
        WfDefinition definition = WfDefinition.find(definitionId);
        return definition == null ? null : new WfProcessMgr(definition);
    }

    /** The user takes the activity offered to them: it runs, with the user as its owner. */
    public synchronized void acceptActivity(ObjectId activityId, String user) throws CMSException, RemoteException {
        Activity activity = workItem(activityId, user);
        activity.owner = user;
        activity.state = WfState.OPEN_RUNNING;
    }

    /** The user completes the activity (taking it if it was only offered); the process runs on to the next. */
    public synchronized void completeActivity(ObjectId activityId, String user) throws CMSException, RemoteException {
        Activity activity = workItem(activityId, user);
        activity.owner = user;
        activity.state = WfState.CLOSED_COMPLETED;
        activity.endTime = new Date();
        runFrom(activities.indexOf(activity) + 1);
    }

    /** The user turns the activity down: it and the process end aborted. */
    public synchronized void abortActivity(ObjectId activityId, String user) throws CMSException, RemoteException {
        Activity activity = workItem(activityId, user);
        activity.owner = user;
        activity.state = WfState.CLOSED_ABORTED;
        activity.endTime = new Date();
        close(WfState.CLOSED_ABORTED);
    }

    public synchronized void addActivityNote(ObjectId activityId, String author, String text) throws CMSException,
            RemoteException {
        Activity activity = activity(activityId);
        if (activity == null) {
            throw new CMSException("Process " + id + " has no activity " + activityId);
        }
        activity.notes.add(new WfActivityBundle.Note(author, new Date(), text));
    }

    /**
     * Runs the activities from the index on up to one a role carries out, which is then offered; completes
     * the process when none is left.
     */
    private void runFrom(int index) {
        for (Activity activity : activities.subList(index, activities.size())) {
            activity.startTime = new Date();
            if (activity.program == null) {
                activity.state = WfState.OPEN_NOT_RUNNING;
                return;
            }
            activity.state = WfState.CLOSED_COMPLETED;
            activity.endTime = activity.startTime;
        }
        close(WfState.CLOSED_COMPLETED);
    }

    private Activity activity(ObjectId activityId) {
        for (Activity activity : activities) {
            if (activity.id.equals(activityId)) {
                return activity;
            }
        }
        return null;
    }

    /** The activity of the process that is a work item of the user. */
    private Activity workItem(ObjectId activityId, String user) throws CMSException, RemoteException {
        Activity activity = activity(activityId);
        if (activity == null || !activity.isWorkItemOf(user, false)) {
            throw new CMSException("Activity " + activityId + " of process " + id + " is no task of " + user);
        }
        return activity;
    }

    public synchronized void terminate() throws CMSException, RemoteException {
        if (!state.isOpen()) {
            throw new CMSException("Process " + id + " is already closed");
        }
        for (Activity activity : activities) {
            if (activity.state.isOpen() && activity.state != WfState.OPEN_NOT_RUNNING_NOT_STARTED) {
                activity.state = WfState.CLOSED_TERMINATED;
            }
        }
        close(WfState.CLOSED_TERMINATED);
    }

    private void close(WfState closed) {
        state = closed;
        endTime = new Date();
    }

    private static boolean has(WfProcessBundleFlags flags, String field) {
        return flags == null || flags.has(field);
    }

    /** The activity reached last: the one running now, or the one the process ended on; null before the start. */
    WfActivityBundle lastActivity() {
        WfActivityBundle last = null;
        for (Activity activity : activities) {
            if (activity.state != WfState.OPEN_NOT_RUNNING_NOT_STARTED) {
                last = bundle(activity);
            }
        }
        return last;
    }

    private WfActivityBundle bundle(Activity activity) {
        return new WfActivityBundle(activity.id, activity.name, new ObjectId(id), activity.state, activity.owner,
                activity.startTime, activity.endTime, activity.notes);
    }

    /** The activity of that id; null when the process has none. */
    WfActivityBundle activityBundle(ObjectId activityId) {
        Activity activity = activity(activityId);
        return activity == null ? null : bundle(activity);
    }

    /** The activities that are work items of the user or group. */
    List<WfActivityBundle> workItems(String owner, boolean group) throws RemoteException {
        List<WfActivityBundle> list = new ArrayList<WfActivityBundle>();
        for (Activity activity : activities) {
            if (activity.isWorkItemOf(owner, group)) {
                list.add(bundle(activity));
            }
        }
        return list;
    }

    String definitionId() {
        return definitionId;
    }

    boolean holds(ObjectId content) {
        return payload.contains(content);
    }

    /** Whether the process is in the state; OPEN and CLOSED also stand for every open or closed state. */
    boolean isIn(Object wanted) {
        return wanted == state || (wanted == WfState.OPEN && state.isOpen())
                || (wanted == WfState.CLOSED && !state.isOpen());
    }

    static List<WfProcess> all() {
        return Repository.all(WfProcess.class);
    }

    static WfProcess find(String id) {
        Object found = Repository.get(id);
        return found instanceof WfProcess ? (WfProcess) found : null;
    }
}
