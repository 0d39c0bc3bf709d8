/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ApplicationObjectData): the host program can't be had here.
 * Base of the type-model beans (object types, relations, attribute definitions, references): an id
 * and the bean it belongs to (a relation's type, an attribute definition's relation).
 */
package com.garderen.as.client.common;

import java.util.Locale;
import java.util.Map;

import com.garderen.cms.client.common.ObjectId;

public class ApplicationObjectData {

    private ObjectId id;

    private ApplicationObjectData parentData;

    public ApplicationObjectData() {
    }

    public ApplicationObjectData(ObjectId id, ApplicationObjectData parentData) {
        this.id = id;
        this.parentData = parentData;
    }

    public ObjectId getId() {
        return id;
    }

    public ApplicationObjectData getParentData() {
        return parentData;
    }

    void setId(ObjectId id) {
        this.id = id;
    }

    void setParentData(ApplicationObjectData parentData) {
        this.parentData = parentData;
    }

    /** The id given, else a new one (ascending, so ids follow the order the beans were made in). */
    static ObjectId idOf(String given) {
        return new ObjectId(given != null && given.length() > 0 ? given : AppObjectId.nextId());
    }

    /** The text for the locale (full id, then language), else the fallback. */
    static String localized(Map<String, String> texts, Locale locale, String fallback) {
        if (locale != null) {
            String text = texts.get(locale.toString());
            if (text == null) {
                text = texts.get(locale.getLanguage());
            }
            if (text != null) {
                return text;
            }
        }
        return fallback;
    }
}
