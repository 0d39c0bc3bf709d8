/*
 * Runs the wizard for a translation action. process calls prepare, runs validation and parses the
 * requested step. Whatever that step is, it then prepares the same template without adding any
 * data of its own. cancel only closes the wizard, while finish validates, closes and marks it
 * finished.
 */
package com.garderen.ui.vcm.action.wizard;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.action.wizard.AbstractWizard;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.response.template.TemplateResponse;

import java.util.Map;

/**
 * This class is a wizard for TRANSLATION action.
 */
public class TranslationWizard extends AbstractWizard {
  /**
   * Template key used by every branch of process.
   */
  private static final String WIZARD_KEY = "vcm-wizard-translate";
  public static final String TARGET_LANG_KEY = "vui.wizard.translate.target.lang";
  public static final String SOURCE_LANG_KEY = "vui.wizard.translate.source.lang";
  public static final String IDS_KEY = "vui.wizard.translate.ids";
  public static final String WF_ID_KEY = "vui.wizard.translate.wf.id";
  public static final String START_WF_KEY = "vui.wizard.translate.start.wf";
  public static final String OPTION_KEY = "vui.wizard.translate.opt";
  public static final String COMMAND_KEY = "vui.wizard.translate.command";
  /**
   * Option values that can be paired with OPTION_KEY: a new item, a selected one, or a workflow.
   */
  public static final String OPTION_VALUE_NEW = "NEW";
  public static final String OPTION_VALUE_SELECT = "SEL";
  public static final String OPTION_VALUE_WORKFLOW = "WF";
  public static final String WF_INPUT_SOURCE_LOCALE = "sourceLocale";
  public static final String WF_INPUT_TARGET_LOCALE = "targetLocale";
  
  private static final String COMMA = ",";

  /**
   * {@inheritDoc}
   */
  protected String getResourceBaseName() {
    return "com.garderen.ui.vcm.l10n.WizardResource";
  }

  /**
   * Accepts every request; a false result makes process and finish throw
   * translate.validation.error.
   */
  protected boolean validate(Request request, Method method,
      Map<String, Object> data) throws UIException {
    return true;
  }

  public void process(Request request, Method method, Map<String, Object> data)
      throws UIException {
    
    prepare(request, method, data);

    if (!validate(request, method, data))
      throw uiException(request.getLocale(), "translate.validation.error", null);

    // The step must be a numeric request attribute, or parseInt throws, even though every branch
    // below behaves the same.
    int nextStep = Integer.parseInt(request.getAttribute("vui.wizard.nextStep"));
   
    switch (nextStep) {
      case 1:

        TemplateResponse.prepareData(data, WIZARD_KEY);
        break;

      case 2:

 
        TemplateResponse.prepareData(data, WIZARD_KEY);
        break;

      default:
        TemplateResponse.prepareData(data, WIZARD_KEY);
        break;
    }
  }

 
  public void cancel(Request request, Method method, Map<String, Object> data)
      throws UIException {
    prepare(request, method, data);
    setClose(true, data);
  }

  /**
   * Runs prepare and validation before setting both the close and the finished flags.
   */
  public void finish(Request request, Method method, Map<String, Object> data)
      throws UIException {
    prepare(request, method, data);
    if (!validate(request, method, data))
      throw uiException(request.getLocale(), "translate.validation.error", null);
    
    setClose(true, data);
    setFinished(true, data);
  }
}
