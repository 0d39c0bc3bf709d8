/*
 * Turns workflow state, due date and priority values into localized display text. Each method
 * picks a message key and looks it up in the same VCMResource bundle for the given locale.
 * getStatus gives a separate text for each specific state constant, while getProcessStatus folds
 * states into four coarse labels plus an undefined fallback.
 */
package com.garderen.ui.api.util;

import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfState;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.util.ResourceUtil;

import java.util.Date;
import java.util.Locale;

public class WorkflowUtil {
	private static final ContextLogger log = ContextLogger
			.getLogger(WorkflowUtil.class);

	public static String getStatus(WfState state, Locale locale) {
		// States are compared by identity against the listed constants, so null or any unlisted
		// state leaves the empty string rather than a message.
		String status = "";
		if (state == WfState.OPEN)
			status = ResourceUtil.getMessage(
					"com.garderen.ui.api.l10n.VCMResource", locale, "open");
		else if (state == WfState.OPEN_RUNNING)
			status = ResourceUtil.getMessage(
					"com.garderen.ui.api.l10n.VCMResource", locale,
					"open.running");
		else if (state == WfState.OPEN_NOT_RUNNING)
			status = ResourceUtil.getMessage(
					"com.garderen.ui.api.l10n.VCMResource", locale,
					"open.not.running");
		else if (state == WfState.OPEN_NOT_RUNNING_NOT_STARTED)
			status = ResourceUtil.getMessage(
					"com.garderen.ui.api.l10n.VCMResource", locale,
					"open.not.running.not.started");
		else if (state == WfState.OPEN_NOT_RUNNING_SUSPENDED)
			status = ResourceUtil.getMessage(
					"com.garderen.ui.api.l10n.VCMResource", locale,
					"open.not.running.suspended");
		else if (state == WfState.CLOSED)
			status = ResourceUtil.getMessage(
					"com.garderen.ui.api.l10n.VCMResource", locale, "closed");
		else if (state == WfState.CLOSED_ABORTED)
			status = ResourceUtil.getMessage(
					"com.garderen.ui.api.l10n.VCMResource", locale,
					"closed.aborted");
		else if (state == WfState.CLOSED_COMPLETED)
			status = ResourceUtil.getMessage(
					"com.garderen.ui.api.l10n.VCMResource", locale,
					"closed.completed");
		else if (state == WfState.CLOSED_TERMINATED)
			status = ResourceUtil.getMessage(
					"com.garderen.ui.api.l10n.VCMResource", locale,
					"closed.terminated");
		else if (state == WfState.UNDEFINED)
			status = ResourceUtil.getMessage(
					"com.garderen.ui.api.l10n.VCMResource", locale, "undefined");
		return status;
	}

	public static String getProcessStatus(WfState state, Locale locale) {
		String key = "workflow.status.undefined";

		// The checks run in this order, so any open state reports started; a state for which none
		// of the four checks holds keeps the undefined key.
		if (state.isOpen()) {
			key = "workflow.status.started";
		} else if (state.isClosedCompleted()) {
			key = "workflow.status.completed";
		} else if (state.isClosedAborted()) {
			key = "workflow.status.cancelled";
		} else if (state.isClosedTerminated()) {
			key = "workflow.status.terminated";
		}

		return ResourceUtil.getMessage("com.garderen.ui.api.l10n.VCMResource",
				locale, key);
	}

	public static String getIsOverDue(Date dueDate, Locale locale) {
		String key = "workflow.overdue.no";

		if (dueDate != null) {
			// x is the number of milliseconds from now until the due date. A date one second in
			// the past gives -1000 and the yes key, while a due date exactly now (0) or in the
			// future stays no. A null date also counts as not overdue.
			long x = dueDate.getTime() - new Date().getTime();
			if (x < 0L) {
				key = "workflow.overdue.yes";
			}
		}
		return ResourceUtil.getMessage("com.garderen.ui.api.l10n.VCMResource",
				locale, key);
	}

	public static String getPriority(WfPriority priority, Locale locale) {
		// A null priority, or one that is neither high, medium nor low, yields the empty string
		// instead of a message.
		String ret = "";
		if (priority != null) {
			if (priority.isHigh())
				ret = ResourceUtil.getMessage(
						"com.garderen.ui.api.l10n.VCMResource", locale,
						"workflow.task.priority.high");
			else if (priority.isMedium())
				ret = ResourceUtil.getMessage(
						"com.garderen.ui.api.l10n.VCMResource", locale,
						"workflow.task.priority.medium");
			else if (priority.isLow()) {
				ret = ResourceUtil.getMessage(
						"com.garderen.ui.api.l10n.VCMResource", locale,
						"workflow.task.priority.low");
			}
		}
		return ret;
	}
}
