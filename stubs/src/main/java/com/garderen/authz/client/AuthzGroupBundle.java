/*
 * Stand-in for the content server's client API (com.garderen.authz.client.AuthzGroupBundle): the host program can't be had here.
 * A group of the server: the "groups" section of the server data and every group its users name.
 */
package com.garderen.authz.client;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import com.garderen.as.server.persist.Repository;
import com.garderen.config.client.common.ConfigException;

public class AuthzGroupBundle {
    private final String name;

    AuthzGroupBundle(String name) {
        this.name = name;
    }
    public String getName() throws AuthzException, ConfigException {
        return name;
    }

    /** The groups whose name matches the filter ("*" matches any text; case is ignored). */
    static AuthzGroupBundle[] find(String filter, AuthzGroupBundleFlags flags) {
        Set<String> names = new LinkedHashSet<String>();
        JSONObject seed = Repository.seed();
        JSONArray groups = seed.optJSONArray("groups");
        for (int i = 0; groups != null && i < groups.length(); i++) {
            names.add(groups.getJSONObject(i).getString("name"));
        }
        JSONArray users = seed.optJSONArray("users");
        for (int i = 0; users != null && i < users.length(); i++) {
            JSONArray userGroups = users.getJSONObject(i).optJSONArray("groups");
            for (int j = 0; userGroups != null && j < userGroups.length(); j++) {
                names.add(userGroups.getString(j));
            }
        }
        List<AuthzGroupBundle> found = new ArrayList<AuthzGroupBundle>();
        for (String name : names) {
            if (matches(filter, name)) {
                found.add(new AuthzGroupBundle(flags == null || flags.name ? name : null));
            }
        }
        return found.toArray(new AuthzGroupBundle[found.size()]);
    }

    /** A null or empty pattern matches everything; "*" in it matches any text; case is ignored (also for WfOps). */
    public static boolean matches(String pattern, String value) {
        if (pattern == null || pattern.length() == 0) {
            return true;
        }
        if (value == null) {
            return false;
        }
        StringBuilder regex = new StringBuilder();
        String[] parts = pattern.split("\\*", -1);
        for (int i = 0; i < parts.length; i++) {
            regex.append(i > 0 ? ".*" : "").append(Pattern.quote(parts[i]));
        }
        return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(value).matches();
    }
}
