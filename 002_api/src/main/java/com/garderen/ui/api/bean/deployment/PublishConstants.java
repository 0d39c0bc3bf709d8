/*
 * Holds string constants for the publish and unpublish wizards: their template names, a job status
 * attribute key with its create, launch, unpublish and cancel values, and a skip-warnings key.
 */
package com.garderen.ui.api.bean.deployment;

/**
 * Bundle of Constants for Publish use.
 */
public class PublishConstants {
	public static final String PUB_WIZARD_TEMPLATE = "vcm-wizard-publish";
	public static final String UNPUB_WIZARD_TEMPLATE = "vcm-wizard-unpublish";
	public static final String PUB_WIZARD_JOB_ATTRIBUTE = "jobStatus";
	public static final String PUB_WIZARD_JOB_CREATE_READY = "createReady";
	public static final String PUB_WIZARD_JOB_LAUNCH_READY = "publishReady";
	public static final String PUB_WIZARD_JOB_UNPUBLISH_READY = "unpublishReady";
	public static final String PUB_WIZARD_JOB_CANCEL_VALUE = "cancelJob";
	public static final String PUB_WIZARD_SKIP_WARNINGS = "skipWarnings";
}
