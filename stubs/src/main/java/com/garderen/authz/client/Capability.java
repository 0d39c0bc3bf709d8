/*
 * Stand-in for the content server's client API (com.garderen.authz.client.Capability): the host program can't be had here.
 * A permission: an application name and a capability name, written "APP:NAME". The server knows the
 * capabilities of its catalogue below and every capability named to it since it started.
 */
package com.garderen.authz.client;

import java.util.LinkedHashSet;
import java.util.Set;

public class Capability {
    private static final Set<Capability> KNOWN = new LinkedHashSet<Capability>();

    static {
        String[] vcm = { "ADD", "MODIFY", "DELETE", "MODIFY_CHANNEL_ASSOC", "SITE_READ", "SITE_PUBLISH",
            "CATEGORY_READ", "CATEGORY_WRITE", "CATEGORY_DELETE", "PROD_FEATURE_SHARE", "PROJECT_READ", "PROJECT_WRITE", "PROJECT_DELETE",
            "CONTENT_INSTANCE_READ", "CONTENT_INSTANCE_WRITE", "CONTENT_INSTANCE_DELETE",
            "VGNEXTPAGE_READ", "VGNEXTPAGE_WRITE", "VGNEXTCONTENTINSTANCEPAGE_READ",
            "VGNEXTCONTENTINSTANCEPAGE_WRITE" };
        for (String name : vcm) {
            new Capability("VCM", name);
        }
        new Capability("AUTHZ", "DELEGATE_TO_ROLE");
    }

    private final String applicationName;
    private final String name;

    public Capability(String applicationName, String name) {
        this.applicationName = applicationName;
        this.name = name;
        synchronized (KNOWN) {
            KNOWN.add(this);
        }
    }

    /** Every capability the server knows, in the order it learnt them. */
    static Capability[] known() {
        synchronized (KNOWN) {
            return KNOWN.toArray(new Capability[KNOWN.size()]);
        }
    }

    public String getApplicationName() {
        return applicationName;
    }
    public String getName() {
        return name;
    }
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Capability)) {
            return false;
        }
        Capability c = (Capability) other;
        return String.valueOf(applicationName).equals(String.valueOf(c.applicationName))
            && String.valueOf(name).equals(String.valueOf(c.name));
    }
    @Override
    public int hashCode() {
        return (applicationName + ":" + name).hashCode();
    }
    /** "APP:NAME", the form the authorizer converts back into a Capability. */
    @Override
    public String toString() {
        return applicationName + ":" + name;
    }
}
