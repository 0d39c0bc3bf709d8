/*
 * Stand-in for the management console's content repository service provider (com.garderen.as.ui.serviceprovider.managedobject.ContentRepositoryServiceProvider). The host program can't be had here.
 * The program only names this class (console links carry its class name), so it has no members.
 */
package com.garderen.as.ui.serviceprovider.managedobject;

public class ContentRepositoryServiceProvider {
}
