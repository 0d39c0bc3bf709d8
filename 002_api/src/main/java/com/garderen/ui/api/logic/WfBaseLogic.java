package com.garderen.ui.api.logic;

import com.garderen.cms.client.javabean.WfDefinition;
import com.garderen.ui.core.UIException;

/**
 * Provides methods to analyze and manage workflows
 */
public interface WfBaseLogic {

    /**
     * UserLogic and WorkflowLogic both extend this interface and share this method.
     */
    public WfDefinition get(String defName) throws UIException;
}
