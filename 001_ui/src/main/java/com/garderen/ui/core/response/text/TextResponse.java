/*
 * Writes one fixed string as the whole response. prepareData stores the string under the "text"
 * key, load copies it into the text field, and createOutput writes it through the transport's
 * encoding writer.
 */
package com.garderen.ui.core.response.text;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.response.AbstractResponse;
import com.garderen.ui.core.transport.Transport;
import com.garderen.ui.service.Service;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/**
 * This Response generates text.
 */
public class TextResponse extends AbstractResponse
{
    protected static final String TEXT = "text";

    public static void prepareData( Map<String, Object> data, String text )
    {
        data.put( TEXT, text );
    }

    protected String text = null;

    public TextResponse()
    {
    }

    @Override
    public void createOutput( Transport transport, Writer writer, Service service )
        throws UIException
    {
        if ( log.isDebugEnabled() )
        {
            log.debug( "Creating text output: " + getText() );
        }
        // get the character encoding writer
        writer = transport.getEncodingWriter( writer );
        // An IOException from the writer is rethrown as a UIException that carries the
        // "text.output.failure" key, the text and the cause.
        try
        {
            writer.write( getText() );
        }
        catch ( IOException e )
        {
            throw uiException( "text.output.failure", text, e );
        }
    }

    @Override
    public void load( Map<String, Object> data )
    {
        super.load( data );
        setText( getValue( TEXT ) );
    }

    public void setText( String text )
    {
        this.text = text;
    }

    public String getText()
    {
        return text;
    }
}
