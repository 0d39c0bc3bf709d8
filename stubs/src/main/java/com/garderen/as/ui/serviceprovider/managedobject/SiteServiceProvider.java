/*
 * Stand-in for the management console's site service provider (com.garderen.as.ui.serviceprovider.managedobject.SiteServiceProvider). The host program can't be had here.
 * The program only names this class (console links carry its class name), so it has no members.
 */
package com.garderen.as.ui.serviceprovider.managedobject;

public class SiteServiceProvider {
}
