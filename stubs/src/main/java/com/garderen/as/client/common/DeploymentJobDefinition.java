/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.DeploymentJobDefinition):
 * what a new deployment job is to do (DeploymentClient.createJob2). The host program can't be had here.
 */
package com.garderen.as.client.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DeploymentJobDefinition {
    final String name;
    final JobType type;
    String description;
    ContentPattern pattern;
    final Map<String, String> parameters = new LinkedHashMap<String, String>();
    boolean suppressAncestors;
    boolean unpublishTranslations;

    public DeploymentJobDefinition(String name, JobType type) {
        this.name = name;
        this.type = type;
    }

    public void setContentPattern(ContentPattern pattern, boolean replace) {
        this.pattern = pattern;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setParameter(String name, String value) {
        parameters.put(name, value);
    }

    public void setSuppressAncestors(boolean suppressAncestors) {
        this.suppressAncestors = suppressAncestors;
    }

    public void setUnpublishTranslations(boolean unpublishTranslations) {
        this.unpublishTranslations = unpublishTranslations;
    }

    /** The ids of the objects the content pattern names (none without a pattern). */
    List<String> patternIds() {
        return pattern == null ? new ArrayList<String>() : pattern.ids();
    }
}
