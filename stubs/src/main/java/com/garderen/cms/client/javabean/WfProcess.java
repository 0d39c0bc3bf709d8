/*
 * Stand-in for the content server's client API (com.garderen.cms.client.javabean.WfProcess): a process of a
 * workflow definition, kept in the repository with its input values, payload, name, priority, timeout and
 * state. Starting it creates its activities from the definition's and runs up to the first activity a
 * role has to carry out (activities run by a program finish at once); terminating it closes it and its
 * open activities. The host program can't be had here.
 */
package com.garderen.cms.client.javabean;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
    private final Map<String, Object> inputs;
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
        WfState state = WfState.OPEN_NOT_RUNNING_NOT_STARTED;

        Activity(String name, String program) {
            this.name = name;
            this.program = program;
        }
    }

    WfProcess(String definitionId, Map<String, Object> inputs) {
        this.id = Repository.newId();
        this.definitionId = definitionId;
        this.inputs = inputs == null ? new HashMap<String, Object>() : new HashMap<String, Object>(inputs);
        Repository.put(id, this);
    }

    public WfProcessBundle getBundle(WfProcessBundleFlags flags) throws CMSException, RemoteException {
        return bundle(flags);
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
            activities.add(new Activity(step.optString("name"), step.optString("program", null)));
        }
        startTime = new Date();
        state = WfState.OPEN_RUNNING;
        for (Activity activity : activities) {
            activity.state = WfState.OPEN_RUNNING;
            if (activity.program == null) {
                return;
            }
            activity.state = WfState.CLOSED_COMPLETED;
        }
        close(WfState.CLOSED_COMPLETED);
    }

    public synchronized void terminate() throws CMSException, RemoteException {
        if (!state.isOpen()) {
            throw new CMSException("Process " + id + " is already closed");
        }
        for (Activity activity : activities) {
            if (activity.state.isOpen()) {
                activity.state = WfState.CLOSED_TERMINATED;
            }
        }
        close(WfState.CLOSED_TERMINATED);
    }

    private void close(WfState closed) {
        state = closed;
        endTime = new Date();
    }

    /** The bundle with the fields the flags ask for (every field for null flags). */
    WfProcessBundle bundle(WfProcessBundleFlags flags) {
        WfDefinition definition = WfDefinition.find(definitionId);
        String description = definition == null ? null : definition.data().optString("description", null);
        return new WfProcessBundle(has(flags, "id") ? new ObjectId(id) : null, has(flags, "name") ? name : null,
                has(flags, "description") ? description : null, has(flags, "state") ? state : null,
                has(flags, "priority") ? priority : null, has(flags, "startTime") ? startTime : null,
                has(flags, "endTime") ? endTime : null, has(flags, "timeoutTime") ? timeout : null,
                has(flags, "effectiveTimeoutTime") ? timeout : null);
    }

    private static boolean has(WfProcessBundleFlags flags, String field) {
        return flags == null || flags.has(field);
    }

    /** The activity reached last: the one running now, or the one the process ended on; null before the start. */
    WfActivityBundle lastActivity() {
        WfActivityBundle last = null;
        for (Activity activity : activities) {
            if (activity.state != WfState.OPEN_NOT_RUNNING_NOT_STARTED) {
                last = new WfActivityBundle(activity.id, activity.name);
            }
        }
        return last;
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
