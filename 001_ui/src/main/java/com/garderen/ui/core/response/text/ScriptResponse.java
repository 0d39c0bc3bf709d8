package com.garderen.ui.core.response.text;

import com.garderen.ui.util.JSONUtil;

import java.util.Map;

/**
 * This Response generates expressions from the context of this Java class for the purposes of
 * executing in the browser.
 */
public abstract class ScriptResponse extends TextResponse
{
    protected static final String SCRIPT = "script";

    public static void prepareData( Map<String, Object> data, String script )
    {
        data.put( SCRIPT, script );
    }

    /**
     * Subclasses must supply the tag; this class only handles the script text.
     */
    @Override
    public abstract String getTag();

    @Override
    public void load( Map<String, Object> data )
    {
        super.load( data );
        // super.load has already set the text from TEXT. This call replaces it with the SCRIPT
        // value, even when that is null.
        setScript( getValue( SCRIPT ) );
    }

    /**
     * Sets the script, wrapping it in a comment when script security is enabled.
     */
    public void setScript( String script )
    {
        if ( JSONUtil.isScriptSecurityEnabled() )
        {
            script = "/*" + script + "*/";
        }
        super.setText( script );
    }

    public String getScript()
    {
        return super.getText();
    }
}
