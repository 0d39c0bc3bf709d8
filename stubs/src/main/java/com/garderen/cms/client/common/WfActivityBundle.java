/*
 * Stand-in for the content server's client API (com.garderen.cms.client.common.WfActivityBundle): an
 * activity of a workflow process, which is also the task it gives its performer: its id and name, the
 * process, its state, the user who accepted it, when it was reached and closed, and the notes written
 * on it. The host program can't be had here.
 */
package com.garderen.cms.client.common;

import java.util.Date;
import java.util.List;

public class WfActivityBundle {
    private final ObjectId id;
    private final String name;
    private final ObjectId processId;
    private final WfState state;
    private final String owner;
    private final Date startTime;
    private final Date endTime;
    private final List<Note> notes;

    /** A note a user wrote on the activity. */
    public static class Note {
        private final String author;
        private final Date date;
        private final String text;

        public Note(String author, Date date, String text) {
            this.author = author;
            this.date = date;
            this.text = text;
        }

        public String getAuthor() {
            return author;
        }

        public Date getDate() {
            return date;
        }

        public String getText() {
            return text;
        }
    }

    /** Made by the workflow process that holds the activity. */
    public WfActivityBundle(ObjectId id, String name, ObjectId processId, WfState state, String owner,
            Date startTime, Date endTime, List<Note> notes) {
        this.id = id;
        this.name = name;
        this.processId = processId;
        this.state = state;
        this.owner = owner;
        this.startTime = startTime;
        this.endTime = endTime;
        this.notes = notes;
    }

    public ObjectId getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ObjectId getProcessId() {
        return processId;
    }

    public WfState getState() {
        return state;
    }

    /** The user who accepted the activity; null while it is only offered. */
    public String getOwner() {
        return owner;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public Note[] getNotes() {
        return notes.toArray(new Note[notes.size()]);
    }
}
