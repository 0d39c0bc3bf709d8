package com.garderen.ui.core.response.template;

import com.garderen.ui.core.UIException;
import com.garderen.ui.service.Service;

import java.io.Writer;
import java.util.Map;

/**
 * This interface is used to output data using a template.
 */
public interface Outputter
{
    /**
     * Outputs data using the specified template
     *
     * @param path the template path
     * @param data the data to use to process the template
     * @param service service invocation context
     * @param writer the Writer to which to send the output
     * @throws UIException when unable to generate output
     */
    public void output( String path, Map<String, Object> data, Service service, Writer writer )
        throws UIException;
}
