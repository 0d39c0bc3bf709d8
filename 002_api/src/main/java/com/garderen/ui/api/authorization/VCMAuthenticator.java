package com.garderen.ui.api.authorization;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.common.util.ConfigAccessUtils;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.authorization.WeblogicAuthenticator;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.service.Service;
import com.garderen.ui.service.request.RequestService;

import java.io.File;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * Subclasses the WeblogicAuthenticator to check to see if the system is currently undergoing patching.
 * If it is, then any authentication will fail.
 * <br>
 *    After a successful login the user must also have capabilities for the application.
 * <br>
 * To apply this file to your UI xml
 * <ul>
 * <ol>
 * There is just one thing you need to do.
 * <ol>
 * Find the weblogic authenticator, it should look like:
 *    <pre>
 *    &lt;authenticator class="com.garderen.ui.core.authorization.WeblogicAuthenticator"/>
 *    </pre>
 * </ol>
 * <ol>
 * And change it to:
 *    <pre>
 *    &lt;authenticator class="com.garderen.ui.api.authorization.VCMAuthenticator"/>
 *    </pre>
 * </ol>
 * </ul>
 */
public class VCMAuthenticator extends WeblogicAuthenticator
{

	//
	// Static declarations
	//

	/**
	 * Marker file
	 */
	private static File patchInProgressMarker = null;

	/**
	 * System specific newline
	 */
	private static final String NEWLINE;
    
    //
	// Static initializer
	//
	static {
        // The marker path is resolved once, when the class loads. If com.garderen.workingDir is
        // unset, the marker stays null and patch mode is never detected. For example, a working
        // dir of "/opt/cm" gives "/opt/cm/patches/.patch_in_progress".
        String workingDir = System.getProperty( "com.garderen.workingDir" );
        if( workingDir != null ) {        
            patchInProgressMarker = new File( workingDir + File.separatorChar +
                                              "patches" + File.separatorChar + ".patch_in_progress" );
       }
       NEWLINE = System.getProperty( "line.separator" );
	}
	
	//
	// Constructor
	//

	/** Constructor */
	public VCMAuthenticator()
	{
		super();
	}

	
	/* 
	 * @override
	 * @see com.garderen.ui.core.authorization.AbstractAuthenticator#login(com.garderen.ui.core.request.Request, com.garderen.ui.core.action.Method, java.util.Map)
	 */
	@Override
	public boolean login( Request request, Method method, Map<String, Object> data )
		throws UIException
	{
		// The patch check runs before super.login, so no credentials are checked while the marker
		// exists. The file is checked again on every login, so creating or deleting it takes
		// effect without a restart.
		if( isInPatchMode( request ) )
		{
			throw UIException.create( "com.garderen.ui.api.l10n.VCMResource",
									  request.getLocale(), "system.in.patch.mode", null );
		}
		else
		{
			// Capabilities are checked only after the container login succeeds. A failed login
			// returns false, but a logged-in user without capabilities gets an exception.
			if( super.login( request, method, data ) )
			{
				// Make sure the current user is authorized to login the UI
				if( log.isDebugEnabled() ) 
				{
					log.debug( "Validating user has capabilities" );
				}
	
				// Check to see if the user is authorized to login the CM. Will throw exception if not.
				try
				{
					if( !ConfigAccessUtils.userHasCapabilities() )
					{
						throw UIException.create( "com.garderen.ui.api.l10n.VCMResource",
												  request.getLocale(), "user.not.authorized.application", null );
					}
					else
					{
						// User has been authorized to login the UI
						return true;
					}
				}
				catch( ApplicationException ex )
				{
					// A failed capability lookup is reported under the same message key as a
					// missing capability, with the cause attached.
					throw UIException.create( "com.garderen.ui.api.l10n.VCMResource",
											  request.getLocale(), "user.not.authorized.application", ex );
				}
			}
			else
			{
				// User has not been authorized to login
				return false;
			}
		}
	}

	/**
	 * Determines whether the system is in patch mode, i.e. the patch-in-progress marker file exists.
	 * @param request the current request, used for trace logging
	 * @return true if authentication must be blocked
	 */
	private boolean isInPatchMode( Request request )
	{
		boolean returnValue = false;

		if( ( patchInProgressMarker != null ) && patchInProgressMarker.exists() )
		{
			returnValue = true;
			// Trace wins over debug: the verbose dump is built only at trace level, and debug gets
			// just the one-line message.
			if( log.isTraceEnabled() ) 
			{
				log.trace( createRequestVerboseLogStr( request, "Authentication request is blocked because system is in patch mode" ) );
			}
			else if ( log.isDebugEnabled() ) 
			{
				log.debug( "Authentication request is blocked because system is in patch mode" );
			}
		}
		else
		{
			if( log.isTraceEnabled() )
            {
				log.trace( createRequestVerboseLogStr( request, "Authentication request is not blocked because system is not in patch mode" ));
            }
		}
		return returnValue;
	}

	/**
	 * Builds a trace dump framed by separator lines, in this order: request headers, request
	 * fields, all system properties, then the given result text.
	 */
	private static String createRequestVerboseLogStr( Request request, String result )
	{
		HttpServletRequest req = null;
		StringBuilder sb = new StringBuilder( 1024 );

		sb.append( "+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=" ).append( NEWLINE );

		if ( request != null )
		{
			Service service = request.getService();
			if (service != null)
			{
				RequestService reqService = service.getRequest();
				if (reqService != null)
				{
					// If the request, its service or its request service is null, req stays null
					// and the dump says "Request is null". The wrapped object must be an
					// HttpServletRequest, or the cast throws ClassCastException.
					req = (HttpServletRequest) reqService.getWrappedObject();
				}
			}
		}
		if( req == null ) 
		{
			sb.append( "Request is null" ).append( NEWLINE );
		}
		else  
		{
			for( Enumeration names = req.getHeaderNames(); names.hasMoreElements(); ) 
			{
				String name = (String) names.nextElement();
				String value = req.getHeader( name );
				// Credentials and session cookies are not written to the log
				if( "Authorization".equalsIgnoreCase( name ) || "Cookie".equalsIgnoreCase( name ) )
				{
					value = "****";
				}
				sb.append( "Header Name: " ).append( name )
						.append( " ; Content: " ).append( value ).append( NEWLINE );
			}
			sb.append( "AuthType:           " ).append( req.getAuthType() ).append( NEWLINE );
			sb.append( "ContextPath:        " ).append( req.getContextPath() ).append( NEWLINE );
			sb.append( "Method:             " ).append( req.getMethod() ).append( NEWLINE );
			sb.append( "PathInfo:           " ).append( req.getPathInfo() ).append( NEWLINE );
			sb.append( "PathTranslated:     " ).append( req.getPathTranslated() ).append( NEWLINE );
			sb.append( "QueryString:        " ).append( req.getQueryString() ).append( NEWLINE );
			sb.append( "RemoteUser:         " ).append( req.getRemoteUser() ).append( NEWLINE );
			sb.append( "RequestURI:         " ).append( req.getRequestURI() ).append( NEWLINE );
			// Only whether a session id was sent is shown. A sent id appears as "****", and an
			// absent one appends "null".
			sb.append( "RequestedSessionId: " ).append( req.getRequestedSessionId() != null ? "****" : null ).append( NEWLINE );
			sb.append( "ServletPath:        " ).append( req.getServletPath() ).append( NEWLINE );
		}

		Properties props = System.getProperties();
		for( Map.Entry<Object, Object> entry : props.entrySet() ) 
		{
			sb.append( "Prop: '" ).append( entry.getKey() ).append( "' = '" )
					.append( entry.getValue() ).append( "'" ).append( NEWLINE );
		}
		sb.append( result ).append( NEWLINE );
		sb.append( "+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=+=" );
		return sb.toString();
	}

}
