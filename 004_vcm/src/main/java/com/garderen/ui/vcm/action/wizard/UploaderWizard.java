/*
 * Runs a popup wizard of three numbered steps for uploading files. process calls prepare,
 * validates and then reads the step from the request. Steps 1 and 2 write that step back into data
 * and prepare the upload template, and step 2 also marks the wizard finishable. Step 3 only marks
 * the wizard finished.
 */
package com.garderen.ui.vcm.action.wizard;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.action.wizard.AbstractWizard;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.response.template.TemplateResponse;

import java.util.Map;

/**
 * This class is a popup wizard for uploading files and creating managed objects.
 *
 */
public class UploaderWizard extends AbstractWizard {
  
  /**
   * Step numbers matched against the vui.wizard.nextStep request attribute in process.
   */
  public static final int SELECT_UPLOAD_FILES_STEP = 1;
  public static final int UPLOAD_FILES_STEP = 2;
  public static final int FINISH_STEP = 3;

  protected static final String VCM_WIZARD_UPLOAD_TEMPLATE = "vcm-wizard-upload";

  /**
   * Accepts every request; a false result makes process throw start.uploader.validation.error.
   */
  public boolean validate(Request request, Method method, Map<String, Object> data) throws UIException { 
    boolean valid = true;
    
    return valid;
  }
  
  public void process(Request request, Method method, Map<String, Object> data) throws UIException {
    
    // prepare wizard data for display
    prepare(request, method, data);
    
    // validate request
    if(!validate(request, method, data)) {
      throw uiException(request.getLocale(), "start.uploader.validation.error", null);
    }
    
    // get nextStep value from request
    int nextStep = Integer.parseInt(request.getAttribute("vui.wizard.nextStep"));

    switch (nextStep) {
      case SELECT_UPLOAD_FILES_STEP:
        data.put("vui.wizard.nextStep", SELECT_UPLOAD_FILES_STEP);
        TemplateResponse.prepareData(data, VCM_WIZARD_UPLOAD_TEMPLATE);
        break;

      case UPLOAD_FILES_STEP:
        data.put("vui.wizard.nextStep", UPLOAD_FILES_STEP);
        // Only the upload step enables finishing, so the select step cannot finish directly.
        data.put("vui.wizard.finishable", true);
        TemplateResponse.prepareData(data, VCM_WIZARD_UPLOAD_TEMPLATE);
        break;

      case FINISH_STEP:
        // The finish step sets the finished flag without preparing a template and without setting
        // the close flag.
        setFinished(true, data);
        break;

      default:
        // Any other step number leaves data as prepare left it.
        break;
    }
  }
}
