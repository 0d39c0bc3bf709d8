/*
 * Stand-in for the content server's client API (com.garderen.cms.client.common.WfId): the id of a
 * workflow object (definition, process); its string form is the id. The host program can't be had here.
 */
package com.garderen.cms.client.common;

import java.util.Objects;

public class WfId {
    private final String id;

    public WfId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** The server's ids are 40 letters or digits. */
    public boolean isValid() {
        return id != null && id.length() == 40 && id.chars().allMatch(Character::isLetterOrDigit);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WfId && Objects.equals(id, ((WfId) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return String.valueOf(id);
    }
}
