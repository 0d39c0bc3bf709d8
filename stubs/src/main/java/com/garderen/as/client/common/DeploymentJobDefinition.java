/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.DeploymentJobDefinition):
 * what a new deployment job is to do (DeploymentClient.createJob2). The host program can't be had here.
 */
package com.garderen.as.client.common;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.cms.client.common.ObjectId;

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

    protected DeploymentJobDefinition() {
        this(null, null);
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

    /**
     * The ids of the objects the content pattern names, in order: the refs it was built with (content
     * items, channels, the site), else the taxonomy id. ContentPattern and its subclasses show no
     * getters in the client API, so their fields are read: arrays of refs first, single refs only when
     * there is no array (a content pattern's single ref is the channel it is published in), then ids.
     */
    List<String> patternIds() {
        List<String> arrays = new ArrayList<String>();
        List<String> singles = new ArrayList<String>();
        List<String> ids = new ArrayList<String>();
        for (Class<?> c = pattern == null ? null : pattern.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                f.setAccessible(true);
                Object v;
                try {
                    v = f.get(pattern);
                } catch (IllegalAccessException e) {
                    continue;
                }
                if (v instanceof ManagedObjectVCMRef[]) {
                    for (ManagedObjectVCMRef ref : (ManagedObjectVCMRef[]) v) {
                        if (ref != null) {
                            arrays.add(ref.getId());
                        }
                    }
                } else if (v instanceof ManagedObjectVCMRef) {
                    singles.add(((ManagedObjectVCMRef) v).getId());
                } else if (v instanceof ObjectId) {
                    ids.add(((ObjectId) v).getId());
                }
            }
        }
        List<String> named = arrays.isEmpty() ? singles : arrays;
        named.addAll(ids);
        return named;
    }
}
