/*
 * Runs a workflow-start dialog in steps chosen by the request's vui.wizard.nextStep value. Step 1
 * selects the workflow. Step 2 asks WorkflowLogic for that workflow's inputs and makes the wizard
 * finishable. Step 3 starts the workflow through finish. Every process call ends by preparing the
 * start-workflow template, and finish sends the workflow id, the comma-separated payload ids,
 * name, priority and timeout to WorkflowLogic.startWorkflow before closing.
 */
package com.garderen.ui.vcm.action.wizard;

import com.garderen.ui.api.logic.WorkflowLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.action.wizard.AbstractWizard;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.response.template.TemplateResponse;
import com.garderen.ui.util.RequestUtil;
import com.garderen.ui.util.StringUtil;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The Class StartWorkflowWizard.
 */
public class StartWorkflowWizard extends AbstractWizard
{

    /** The Constant ID_ATTRIBUTE. */
    public static final String ID_ATTRIBUTE = "vcm-wizard-startworkflow-id";

    /** The Constant NAME_ATTRIBUTE. */
    public static final String NAME_ATTRIBUTE = "vcm-wizard-startworkflow-name";

    /** The Constant TIMEOUT_ATTRIBUTE. */
    public static final String TIMEOUT_ATTRIBUTE = "vcm-wizard-startworkflow-timeout";

    /** The Constant PRIORITY_ATTRIBUTE. */
    public static final String PRIORITY_ATTRIBUTE = "vcm-wizard-startworkflow-priority";

    /** The Constant SELECT_WORKFLOW_STEP. */
    public static final int SELECT_WORKFLOW_STEP = 1;

    /** The Constant WORKFLOW_INPUTS_STEP. */
    public static final int WORKFLOW_INPUTS_STEP = 2;

    /** The Constant FINISH_STEP. */
    public static final int FINISH_STEP = 3;

    /** The Constant START_WORKFLOW_TEMPLATE. */
    protected static final String START_WORKFLOW_TEMPLATE = "vcm-wizard-startworkflow";

    /** The Constant WORKFLOW_DEFINITION_NAME. */
    public static final String WORKFLOW_DEFINITION_NAME = START_WORKFLOW_TEMPLATE
            + "-definition-name";

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.core.action.wizard.AbstractWizard#getResourceBaseName()
     */
    @Override
    protected String getResourceBaseName()
    {
        return "com.garderen.ui.vcm.l10n.WizardResource";
    }

    
    @Override
    public void process(Request request, Method method, Map<String, Object> data)
            throws UIException
    {
        prepare(request, method, data);

        if (!validate(request, method, data))
        {
            throw uiException(request.getLocale(), "start.workflow.validation.error", null);
        }

        // parseInt throws NumberFormatException when the attribute is missing; values other than 1
        // to 3 match no case and only prepare the template.
        int nextStep = Integer.parseInt(request.getAttribute("vui.wizard.nextStep"));
        switch (nextStep)
        {
        case SELECT_WORKFLOW_STEP:
            data.put("vui.wizard.nextStep", Integer.valueOf(SELECT_WORKFLOW_STEP));
            break;

        case WORKFLOW_INPUTS_STEP:
            doWorkflowInputs(request, method, data);
            break;

        case FINISH_STEP:
            // finish repeats prepare and validate, then sets close and finished; the template
            // below is still prepared afterwards.
            finish(request, method, data);
            break;
        }

        TemplateResponse.prepareData(data, START_WORKFLOW_TEMPLATE);
    }

    
    @Override
    public void cancel(Request request, Method method, Map<String, Object> data)
            throws UIException
    {
        prepare(request, method, data);
        setClose(true, data);
    }

    
    @Override
    public void finish(Request request, Method method, Map<String, Object> data)
            throws UIException
    {
        prepare(request, method, data);

        if (!validate(request, method, data))
        {
            throw uiException(request.getLocale(), "start.workflow.validation.error", null);
        }

        String id = request.getAttribute(ID_ATTRIBUTE);
        String ids = request.getAttribute("ids");
        // The ids attribute is split on commas into the payload list handed to startWorkflow.
        List<String> payloadIds = StringUtil.toList(ids, ",");
        String name = request.getAttribute(NAME_ATTRIBUTE);
        // A missing priority defaults to 0 and a missing timeout to null.
        int priority = RequestUtil.getIntAttribute(request, PRIORITY_ATTRIBUTE, 0);
        Date timeout = RequestUtil.getDateAttribute(request, TIMEOUT_ATTRIBUTE, null);

        WorkflowLogic logic = (WorkflowLogic) LogicFactory.getLogic(WorkflowLogic.class, request);
        logic.startWorkflow(id, payloadIds, name, priority, timeout);

        // Close the wizard
        setClose(true, data);
        setFinished(true, data);
    }

    /**
     * Accepts every request, so the validation exceptions in process and finish fire only when a
     * subclass overrides this.
     */
    protected boolean validate(Request request, Method method, Map<String, Object> data)
            throws UIException
    {
        return true;
    }

    /**
     * Loads the input definitions of the workflow named by ID_ATTRIBUTE. Only when there is at
     * least one are they put under ".workflow.inputs" along with next step 2, so the template can
     * show an input step.
     */
    private void doWorkflowInputs(Request request, Method method, Map<String, Object> data)
            throws UIException
    {
        String id = request.getAttribute(ID_ATTRIBUTE);
        WorkflowLogic logic = (WorkflowLogic) LogicFactory.getLogic(WorkflowLogic.class, request);
        List<Map<String, Object>> inputs = logic.getInputs(id);

        if (inputs.size() > 0)
        {
            data.put("vui.wizard.nextStep", Integer.valueOf(WORKFLOW_INPUTS_STEP));
            data.put(".workflow.inputs", inputs);
        }

        // Set whether or not inputs exist, so the wizard can be finished from this step in both
        // cases.
        setFinishable(true, data);
    }
}
