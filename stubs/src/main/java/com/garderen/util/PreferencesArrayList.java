/*
 * Stand-in for the content server's client API (com.garderen.util.PreferencesArrayList): the host program can't be had here.
 * A list of strings kept under one key of a preferences node (as a JSON array); flush() writes it back.
 */
package com.garderen.util;

import java.util.ArrayList;
import java.util.prefs.Preferences;

import org.json.JSONArray;
import org.json.JSONException;

public class PreferencesArrayList extends ArrayList<String> {
    private static final long serialVersionUID = 1L;

    private final transient Preferences preferences;
    private final String key;

    public PreferencesArrayList(Preferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
        String stored = preferences.get(key, null);
        if (stored != null) {
            try {
                JSONArray array = new JSONArray(stored);
                for (int i = 0; i < array.length(); i++) {
                    add(array.getString(i));
                }
            } catch (JSONException e) {
                // a value not written by this list is read as one entry
                add(stored);
            }
        }
    }
    /** Writes the list to its preferences node (the node itself is flushed by its owner). */
    public void flush() {
        preferences.put(key, new JSONArray(this).toString());
    }
}
