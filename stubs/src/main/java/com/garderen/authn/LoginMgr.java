/*
 * Stand-in for the content server's client API (com.garderen.authn.LoginMgr): the host program can't be had here.
 * The password is not checked here: in this program the servlet container's login service checks it
 * when the user signs in. login() accepts a bundle that names a user and makes that user the server
 * stand-in's current user; a bundle without a user name is refused.
 */
package com.garderen.authn;

import com.garderen.as.server.persist.Repository;

public class LoginMgr {
    public LoginMgr() {
    }
    public void login(AuthnBundle bundle) throws AuthnException {
        String name = bundle == null ? null : bundle.getUsername();
        if (name == null || name.trim().length() == 0) {
            throw new AuthnException("No user name given");
        }
        Repository.setCurrentUser(name);
    }
}
