/*
 * Defines the logger name strings for the vcm UI, one constant per area such as editor, console,
 * widget, workspace, JSP and utilities.
 */
package com.garderen.ui.vcm;

/**
 * A central location for accessing logger names.
 *
 */
public class LoggingContext {
  public static final String EDITOR = "vcm.ui.editor";
  public static final String CONSOLE = "vcm.ui.console";
  public static final String WIDGET = "vcm.ui.widget";
  public static final String WORKSPACE = "vcm.ui.workspace";
  public static final String JSP = "vcm.ui.jsp";
  public static final String UTILITY = "vcm.ui.util";
}
