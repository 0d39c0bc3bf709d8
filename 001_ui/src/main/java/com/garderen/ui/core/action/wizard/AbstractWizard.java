package com.garderen.ui.core.action.wizard;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.AbstractAction;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.RequestUtil;

/**************************************************************************
 * The base implementation of a Wizard.
 *
 * This class will introduce a validation gate step for the wizard and
 * manages the wizard's step and state attributes.
 *
 *************************************************************************/
public abstract class AbstractWizard extends AbstractAction
{
  /** The prefix for all wizard parameter attributes. */
  protected static final String WIZARD_ATTRIBUTE_PREFIX = "vui.wizard.";

  /** This the id used to track the contents accross a wizard's parts. The
   * constant provides the attribute used to store the value. */
  public static final String WIZARD_ID_ATTRIBUTE = WIZARD_ATTRIBUTE_PREFIX + "id";
  /** The current step in the wizard. */
  public static final String WIZARD_CURRENT_STEP_ATTRIBUTE = WIZARD_ATTRIBUTE_PREFIX + "currentStep";
  /** The next step in the wizard. */
  public static final String WIZARD_NEXT_STEP_ATTRIBUTE = WIZARD_ATTRIBUTE_PREFIX + "nextStep";
  /** This object controls whether the finish controls will be visible. */
  public static final String WIZARD_FINISHABLE_ATTRIBUTE = WIZARD_ATTRIBUTE_PREFIX + "finishable";
  /** This object indicates that the wizard is complete. */
  public static final String WIZARD_FINISHED_ATTRIBUTE = WIZARD_ATTRIBUTE_PREFIX + "finished";
  /** This attribute is used to indicate that the wizard should be closed. */
  public static final String WIZARD_CLOSE_ATTRIBUTE = WIZARD_ATTRIBUTE_PREFIX + "close";


  /**
   * In interface method overridden to peform controller preprocessing logic.
   * It copies the wizard id and step attributes from the request into the
   * model and resets the finishable and close flags.
   *
   * @param   request The Request representing the request.
   * @param   method The Method representing the method being executed.
   * @param   model The attribute map representing the page's model.
   *
   * @throws  UIException If any unrecoverable exception occurs.
   **********************************************************************/
  public void prepare(Request request, Method method, java.util.Map<String,Object> model)
    throws UIException
  {
    // The id is copied from the request with no default, unlike the step numbers below. It is the
    // value that ties the wizard's parts together from one request to the next.
    model.put(WIZARD_ID_ATTRIBUTE, request.getAttribute(WIZARD_ID_ATTRIBUTE));
    // A request that carries no step attributes is treated as the start of the wizard: current
    // step 0, next step 1.
    int currentStep = RequestUtil.getIntAttribute(request, WIZARD_CURRENT_STEP_ATTRIBUTE, 0);
    // The default does not depend on currentStep. A request carrying only currentStep=3 still ends
    // up with nextStep 1.
    int nextStep = RequestUtil.getIntAttribute(request, WIZARD_NEXT_STEP_ATTRIBUTE, 1);
    // The steps go into the model as numbers rather than the raw request strings, so later tiers
    // read integer values.
    model.put(WIZARD_CURRENT_STEP_ATTRIBUTE, currentStep);
    // These writes come before the flag resets below. An override of prepare that sets finishable
    // or close must call this method first, or the reset to false overwrites its values.
    model.put(WIZARD_NEXT_STEP_ATTRIBUTE, nextStep);
    // By default the Finish button is not viewable.
    this.setFinishable(false, model);
    // By default the Close is not set.
    this.setClose(false, model);
  }


  /**
   * Processes a step of the wizard. Derived actions prepare the model, validate
   * the request and set up the next step.
   *
   * @param   request The Request representing the request.
   * @param   method The Method representing the method being executed.
   * @param   model The attribute map representing the page's model.
   *
   * @throws  UIException If any unrecoverable exception occurs.
   **********************************************************************/
  public abstract void process(Request request, Method method, java.util.Map<String,Object> model)
    throws UIException;


  /**
   * Cancels the wizard: the model is prepared and the wizard is closed.
   *
   * @param   request The Request representing the request.
   * @param   method The Method representing the method being executed.
   * @param   model The attribute map representing the page's model.
   *
   * @throws  UIException If any unrecoverable exception occurs.
   **********************************************************************/
  public void cancel(Request request, Method method, java.util.Map<String,Object> model)
    throws UIException
  {
    prepare(request, method, model);
    this.setClose(true, model);
  }


  /**
   * Finishes the wizard: the model is prepared and, when the request passes
   * the validation gate, the wizard is marked finished and closed.
   *
   * @param   request The Request representing the request.
   * @param   method The Method representing the method being executed.
   * @param   model The attribute map representing the page's model.
   *
   * @throws  UIException If any unrecoverable exception occurs.
   **********************************************************************/
  public void finish(Request request, Method method, java.util.Map<String,Object> model)
    throws UIException
  {
    prepare(request, method, model);
    if (validate(request, method, model))
    {
      this.setClose(true, model);
      this.setFinished(true, model);
    }
  }


  /**
   * A simple abstract definition of the validation gate. Derived actions must
   * override this method anb perform the necessary validation based on the
   * contents of the request.
   *
   * @param   request The Request representing the request.
   * @param   method The Method representing the method executing the action.
   * @param   model A Model representing the attirbutes returned back from the
   *          controller.
   *
   * @return  <code>true</code> if the conditions are met and <code>false</code>
   *          otherwise.
   *
   * @throws  UIException If an exception occurs.
   **********************************************************************/
  protected abstract boolean validate(Request request, Method method, java.util.Map<String,Object> model)
    throws UIException;


  /**
   * This is a utility method for controlling the UI state of the wizard
   * action. When the Finished button is active the script should allow the
   * user to save and exit processing. The wizard tracks this setting by
   * using the value of a model property. This method is responsible for
   * manipulating that property.
   *
   * @param   finishable The flag that indicates whether the script should
   *          perform like the last step.
   * @param   model The model map used to return state back to other tier.
   **********************************************************************/
  protected void setFinishable(boolean finishable, java.util.Map<String,Object> model)
  {
    // Put an attribute into the model. The value of this attribute controls
    // the visibility of the Finished button.
    model.put(WIZARD_FINISHABLE_ATTRIBUTE, finishable);
  }


  /**
   * This is a utility method for controlling the completion status of the
   * wizard action. This attribute is used to complete the wizard input script.
   *
   * @param   finished The flag that indicates whether the wizard has finished.
   * @param   model The model map used to return state back to other tier.
   **********************************************************************/
  protected void setFinished(boolean finished, java.util.Map<String,Object> model)
  {
    // Put an attribute into the model. The value of this attribute will
    // indicate whether processing of the wizard has finished.
    model.put(WIZARD_FINISHED_ATTRIBUTE, finished);
  }


  /**
   * This is a utility method for controlling the close status of the
   * wizard action.
   *
   * @param   close The flag that indicates whether the wizard should be closed.
   * @param   model The model map used to return state back to other tier.
   **********************************************************************/
  protected void setClose(boolean close, java.util.Map<String,Object> model)
  {
    // Put an attribute into the model. The value of this attribute will
    // indicate whether the wizard should be closed.
    model.put(WIZARD_CLOSE_ATTRIBUTE, close);
  }


  /**
   * This utility method can be used for the retrieval of a Map holding only the form
   * attributes of the incoming parameters. The current only attributes that are
   * omitted are the wizard attributes.
   *
   * @param   request The Request object representing the request.
   *
   * @return  A map of all application form attributes.
   *
   * @throws  UIException If an exception occurs.
   **********************************************************************/
  protected java.util.Map<String,Object> getFormData(Request request)
    throws UIException
  {
    // Initialize the form data attribute map.
    java.util.Map<String,Object> form = new java.util.HashMap<String,Object>();
    // Get the request attributes.
    java.util.Map<String,String> attributes = request.getAttributes();
    // Iterate over the parameters.
    for (java.util.Map.Entry<String,String> entry : attributes.entrySet())
    {
      // Get the parameter name.
      String attribute = entry.getKey();
      // Make sure not to save any contril attributes.
      if (attribute.startsWith(WIZARD_ATTRIBUTE_PREFIX))
        continue;
      // The parameter is saved into the form data map.
      form.put(attribute, entry.getValue());
    }

    // Return the form data map.
    return form;
  }
}
