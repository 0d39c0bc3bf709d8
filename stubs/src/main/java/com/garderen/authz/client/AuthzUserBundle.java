/*
 * Stand-in for the content server's client API (com.garderen.authz.client.AuthzUserBundle): the host program can't be had here.
 * A user of the server: the "users" section of the server data (name, firstName, lastName).
 */
package com.garderen.authz.client;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.garderen.as.server.persist.Repository;
import com.garderen.config.client.common.ConfigException;

public class AuthzUserBundle {
    private final String id;
    private final String firstName;
    private final String lastName;

    private AuthzUserBundle(String id, String firstName, String lastName) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
    }
    public String getFirstName() throws AuthzException, ConfigException, RemoteException {
        return firstName;
    }
    public String getId() throws AuthzException, ConfigException, RemoteException {
        return id;
    }
    public String getLastName() throws AuthzException, ConfigException, RemoteException {
        return lastName;
    }

    /**
     * The users matching every criterion given (null or empty criteria are not used; "*" matches any
     * text; case is ignored). For UserGroupUtil.findUsers.
     */
    public static AuthzUserBundle[] find(String lastName, String firstName, String id) {
        List<AuthzUserBundle> found = new ArrayList<AuthzUserBundle>();
        JSONArray users = Repository.seed().optJSONArray("users");
        for (int i = 0; users != null && i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            AuthzUserBundle bundle = new AuthzUserBundle(user.getString("name"),
                user.optString("firstName", null), user.optString("lastName", null));
            if (AuthzGroupBundle.matches(id, bundle.id) && AuthzGroupBundle.matches(firstName, bundle.firstName)
                && AuthzGroupBundle.matches(lastName, bundle.lastName)) {
                found.add(bundle);
            }
        }
        return found.toArray(new AuthzUserBundle[found.size()]);
    }
}
