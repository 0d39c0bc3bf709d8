/*
 * Stand-in for the management console's task service provider (com.garderen.as.ui.serviceprovider.task.TaskServiceProvider). The host program can't be had here.
 * The program only names this class (console links carry its class name), so it has no members.
 */
package com.garderen.as.ui.serviceprovider.task;

public class TaskServiceProvider {
}
