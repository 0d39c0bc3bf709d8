/*
 * Minimal wizard: process and finish call prepare and then validate. process prepares the
 * vcm-wizard-simple template whatever step is requested, finish closes and marks the wizard
 * finished, and cancel only closes; nothing is read from the request for saving.
 */
package com.garderen.ui.vcm.action.wizard;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.action.wizard.AbstractWizard;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.response.template.TemplateResponse;

import java.util.Map;

/**
 * The Class SimpleWizard.
 */
public class SimpleWizard extends AbstractWizard
{

    /** The Constant WIZARD_KEY. */
    private static final String WIZARD_KEY = "vcm-wizard-simple";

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
    protected boolean validate(Request request, Method method, Map<String, Object> data)
            throws UIException
    {
        // Accepts every request, so the validation.error exceptions below fire only when a
        // subclass overrides this.
        return true;
    }

    @Override
    public void process(Request request, Method method, Map<String, Object> data)
            throws UIException
    {
        prepare(request, method, data);
        if (!validate(request, method, data))
        {
            throw uiException(request.getLocale(), "validation.error", null);
        }
        // Integer.parseInt throws NumberFormatException when the next-step attribute is missing or
        // not numeric.
        int nextStep = Integer.parseInt(request.getAttribute("vui.wizard.nextStep"));
        // Steps 1 and 2 and any other value prepare the same template; the branches do not differ.
        switch (nextStep)
        {
        case 1:
            TemplateResponse.prepareData(data, WIZARD_KEY);
            break;

        case 2:
            TemplateResponse.prepareData(data, WIZARD_KEY);
            break;

        default:
            TemplateResponse.prepareData(data, WIZARD_KEY);

        }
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
            throw uiException(request.getLocale(), "validation.error", null);
        }

        setClose(true, data);
        setFinished(true, data);
    }
}
