/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.SystemRequest): what system
 * data the rows of a list query carry besides the object's own fields (the host program can't be had
 * here).
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ASException;

public class SystemRequest {

    /** How exactly the publish status is worked out. */
    public enum PublishStatusFidelity {
        DEFAULT, LOW, NONE;
    }

    public static class PublishStatusMode {
        /** The publish status in the site of each object. */
        public static final String SITE = "SITE";
    }

    /** Records what the rows carry; QueryManager reads it through the getters. */
    public static class SystemRequestConstruct {

        private boolean dataMaps;
        private boolean objectTypeDisplayName;
        private boolean objectTypeXmlName;
        private boolean translationGroups;
        private boolean projectDataCleared;

        public void carryDataMaps() throws ASException {
            dataMaps = true;
        }

        public void carryObjectTypeDisplayName() throws ASException {
            objectTypeDisplayName = true;
        }

        public void carryObjectTypeXmlName() throws ASException {
            objectTypeXmlName = true;
        }

        /** The rows carry no publish status (this and carryTranslationPublishStatus record nothing). */
        public void carryPublishStatus(String p0, SystemRequest.PublishStatusFidelity p1) throws ASException {
        }

        public void carryTranslationGroups() throws ASException {
            translationGroups = true;
        }

        public void carryTranslationPublishStatus() throws ASException {
        }

        public void clearProjectData() throws ASException {
            projectDataCleared = true;
        }

        // Used by QueryManager to build the rows.

        public boolean isCarryDataMaps() {
            return dataMaps;
        }

        public boolean isCarryObjectTypeDisplayName() {
            return objectTypeDisplayName;
        }

        public boolean isCarryObjectTypeXmlName() {
            return objectTypeXmlName;
        }

        public boolean isCarryTranslationGroups() {
            return translationGroups;
        }

        public boolean isProjectDataCleared() {
            return projectDataCleared;
        }
    }
}
