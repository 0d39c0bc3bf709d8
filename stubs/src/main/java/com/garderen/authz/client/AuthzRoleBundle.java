/*
 * Stand-in for the content server's client API (com.garderen.authz.client.AuthzRoleBundle): the host program can't be had here.
 * A role of the server: the "roles" section of the server data.
 */
package com.garderen.authz.client;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.garderen.as.server.persist.Repository;
import com.garderen.util.VgnException;

public class AuthzRoleBundle {
    private final String name;
    private final String description;

    AuthzRoleBundle(String name, String description) {
        this.name = name;
        this.description = description;
    }
    public String getDescription() throws VgnException {
        return description;
    }
    public String getName() throws VgnException {
        return name;
    }

    /** Every role, with the fields the flags ask for (a role without a description is described by its display name). */
    static AuthzRoleBundle[] findAll(AuthzRoleBundleFlags flags) {
        List<AuthzRoleBundle> found = new ArrayList<AuthzRoleBundle>();
        JSONArray roles = Repository.seed().optJSONArray("roles");
        for (int i = 0; roles != null && i < roles.length(); i++) {
            JSONObject role = roles.getJSONObject(i);
            String name = role.getString("name");
            String description = role.optString("description", role.optString("displayName", name));
            found.add(new AuthzRoleBundle(flags == null || flags.name ? name : null,
                flags == null || flags.description ? description : null));
        }
        return found.toArray(new AuthzRoleBundle[found.size()]);
    }
}
