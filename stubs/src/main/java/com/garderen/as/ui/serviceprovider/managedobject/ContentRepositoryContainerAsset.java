/*
 * Stand-in for the content repository's container asset of the management console (com.garderen.as.ui.serviceprovider.managedobject.ContentRepositoryContainerAsset). The host program can't be had here.
 * The program only names this class (console links carry its class name), so it has no members.
 */
package com.garderen.as.ui.serviceprovider.managedobject;

public class ContentRepositoryContainerAsset {
}
