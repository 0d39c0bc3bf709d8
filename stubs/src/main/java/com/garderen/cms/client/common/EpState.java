/*
 * Stand-in for the content server's client API (com.garderen.cms.client.common.EpState): the state of a
 * publishing endpoint, named e.g. ONLINE, ONLINE_X1, RESTART_X2, RESYNC_X3. The host program can't be had
 * here.
 */
package com.garderen.cms.client.common;

public class EpState {
    private final String name;

    /** Made by the deployment services. */
    public EpState(String name) {
        this.name = name;
    }

    public boolean isOnlineX1() {
        return "ONLINE_X1".equals(name);
    }

    public boolean isOnlineX2() {
        return "ONLINE_X2".equals(name);
    }

    public boolean isOnlineX3() {
        return "ONLINE_X3".equals(name);
    }

    public boolean isRestartX1() {
        return "RESTART_X1".equals(name);
    }

    public boolean isRestartX2() {
        return "RESTART_X2".equals(name);
    }

    public boolean isRestartX3() {
        return "RESTART_X3".equals(name);
    }

    public boolean isResyncX1() {
        return "RESYNC_X1".equals(name);
    }

    public boolean isResyncX2() {
        return "RESYNC_X2".equals(name);
    }

    public boolean isResyncX3() {
        return "RESYNC_X3".equals(name);
    }
}
