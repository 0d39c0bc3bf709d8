/*
 * Turns capability lists into Capability arrays and checks them against the current user. convert
 * parses a List of "application:permission" strings into a Capability[] once, and isConverted
 * reports that array as already converted. Both isAuthorized overloads hand constant values to the
 * superclass and reject anything that is not a Capability[]. When at least one capability is
 * present they check the login token before asking Authorization. The object overload also picks
 * object references, an access control list, or neither from its first argument to scope the
 * check.
 */
package com.garderen.ui.api.authorization;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.Authorization;
import com.garderen.as.client.javabean.Project;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.authorization.SystemAuthorizer;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.IdUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Level;

/**
 * Subclass of <code>SystemAuthorizer</code> that can check authorization using capabilities.
 */
@SuppressWarnings("unchecked")
public class VCMAuthorizer extends SystemAuthorizer
{
	//
	// Static declarations
	//

	/** Version number for serializable class */
	private static final long serialVersionUID = 7177445441072139993L;

	//
	// Constructor
	//

	/** Constructor */
	public VCMAuthorizer()
	{
		super();
	}

	//
	// Method overridden from superclass
	//

	/*
	 * @override
	 * @see com.garderen.ui.core.authorization.SystemAuthorizer#isConverted(java.lang.Object)
	 */
	@Override
	public boolean isConverted( Object capabilities )
	{
		// A Capability[] is what convert below returns, so it counts as converted alongside
		// whatever the superclass already accepts.
		return super.isConverted( capabilities ) || ( Capability[].class.isInstance( capabilities ) );
	}

	/**
	 * Converts the given capabilities to an internal format so that the authorization checks when are made are
	 * faster. Capabilities are given in the format application:permission.
	 */
	@Override
	public Object convert( Object capabilities )
	{
		// Call super for always/never authorize check
		capabilities = super.convert( capabilities );

		// Constants produced by super.convert (the always/never markers) pass through unparsed and
		// are later handled by authorizeConstant.
		if( isConstant( capabilities ) )
		{
			return capabilities;
		}

		if( null == capabilities )
		{
			return null;
		}

		// Any non-List input converts to null, which both isAuthorized overloads log and treat as
		// not authorized.
		if( !List.class.isInstance( capabilities ) )
		{
			if( getLog().isEnabledFor( Level.ERROR ) )
				getLog().error( "Unknown capabilites format. Expected List but got: " + capabilities );

			return null;
		}

		if( getLog().isDebugEnabled() )
			getLog().debug( "Building capabilities for caching" );

		// Build capabilities
		List<Capability> capabilityList = new ArrayList<Capability>();
		List<?> list = List.class.cast( capabilities );
		for( Object object : list )
		{
			// One bad entry fails the whole conversion with null rather than being skipped, so a
			// partly valid list grants nothing.
			if( !String.class.isInstance( object ) )
			{
				if( getLog().isEnabledFor( Level.ERROR ) )
				{
					getLog().error( "Invalid capability: " + object );
				}
				return null;
			}

			String cap = String.class.cast( object );
			// Splits at the first colon only: "cms:edit:all" gives app "cms" and permission
			// "edit:all", while ":edit" gives an empty app; a string with no colon fails the list.
			int index = cap.indexOf( ':' );
			if( index < 0 )
			{
				if( getLog().isEnabledFor( Level.ERROR ) )
				{
					getLog().error( "Invalid capability: " + cap );
				}
				return null;
			}

			String app = cap.substring( 0, index );
			String perm = cap.substring( index + 1 );
			capabilityList.add( new Capability( app, perm ) );
		}

		// An empty list yields a zero-length array; the object overload treats that as authorized,
		// while the other overload still passes it to Authorization.
		return capabilityList.toArray( new Capability[capabilityList.size()] );
	}

	public boolean isAuthorized( Object capabilities, Request request, boolean skipToken )
			throws UIException
	{

		if( getLog().isDebugEnabled() )
			getLog().debug( "Checking VCM authorization: " + capabilities );

		if( isConstant( capabilities ) )
		{
			return authorizeConstant( capabilities, request, skipToken );
		}

		// Authorization can only be made if we have capabilities
		if( null == capabilities )
		{
			if( getLog().isEnabledFor( Level.ERROR ) )
				getLog().error( "Unable to check authorization for null capabilities" );

			return false;
		}

		if( !Capability[].class.isInstance( capabilities ) )
		{
			if( getLog().isEnabledFor( Level.ERROR ) )
				getLog().error( "Unable to check authorization. Expected Capability[] but got: " + capabilities );
			return false;
		}

		Capability[] caps = Capability[].class.cast( capabilities );

		// See if we need to authorize the login token
		if( ( caps.length > 0 ) && !authorizeLogin( request, skipToken ) )
		{
			return false;
		}

		try
		{
			return Authorization.isAuthorized( caps );
		}
		catch( ASException e )
		{
			// A server error is logged and becomes a denial rather than an exception to the
			// caller.
			if( getLog().isEnabledFor( Level.ERROR ) )
				getLog().error( "Unable to authorize current user: " + e );
			return false;
		}
	}

	public boolean isAuthorized( Object object, Object capabilities, Request request, boolean skipToken )
			throws UIException
	{

		if( getLog().isDebugEnabled() )
			getLog().debug( "Checking VCM authorization for object(s): " + object + ", " + capabilities );

		if( isConstant( capabilities ) )
		{
			return authorizeConstant( capabilities, request, skipToken );
		}

		// Authorization can only be made if we have capabilities
		if( null == capabilities )
		{
			if( getLog().isEnabledFor( Level.ERROR ) )
				getLog().error( "Unable to check authorization for null capabilities" );

			return false;
		}

		if( !Capability[].class.isInstance( capabilities ) )
		{
			if( getLog().isEnabledFor( Level.ERROR ) )
				getLog().error( "Unable to check authorization. Expected Capability[] but got: " + capabilities );
			return false;
		}

		Capability[] caps = Capability[].class.cast( capabilities );

		// Token must be checked in any case if capabilities are given
		if( ( caps.length > 0 ) && !authorizeLogin( request, skipToken ) )
		{
			return false;
		}

		// Success if no caps
		if( caps.length == 0 )
		{
			return true;
		}

		// At most one of these is set by the branches below; if neither is, the check falls back
		// to capabilities alone.
		ManagedObjectVCMRef[] moRefs = null;
		AccessControlList acl = null;
		try
		{
			// If acl is not null use it in the check. Otherwise build moRefs.
			if( String.class.isInstance( object ) )
			{
				String id = String.class.cast( object );

				// Global container and new editor IDs set neither field. IDs ending in RCRD or
				// STFL become object references, and PROJ IDs use the project's ACL. Unknown
				// suffixes and projects that are not found also fall back to the capability-only
				// check.
				if( ( IdUtil.isGlobalContainerId( id ) ) || IdUtil.isNewEditorId( id ) )
				{
					// Nothing
				}
				else if( id.endsWith( "RCRD" ) || id.endsWith( "STFL" ) )
				{
					moRefs = new ManagedObjectVCMRef[] { new ManagedObjectVCMRef( id ) };
				}
				else if( id.endsWith( "PROJ" ) )
				{
					Project p = Project.findById( new ObjectId( id ) );
					if( p != null )
					{
						acl = p.getProjectData().getAcl();
					}
				}
			}
			else if( String[].class.isInstance( object ) )
			{
				String[] ids = String[].class.cast( object );
				// A one-element array follows exactly the same suffix rules as a single string.
				if( ids.length == 1 )
				{
					String id = ids[0];
					if( ( IdUtil.isGlobalContainerId( id ) ) || IdUtil.isNewEditorId( id ) )
					{
						// Nothing
					}
					else if( id.endsWith( "RCRD" ) || id.endsWith( "STFL" ) )
					{
						moRefs = new ManagedObjectVCMRef[] { new ManagedObjectVCMRef( id ) };
					}
					else if( id.endsWith( "PROJ" ) )
					{
						Project p = Project.findById( new ObjectId( id ) );
						if( p != null )
						{
							acl = p.getProjectData().getAcl();
						}
					}
				}
				else
				{
					// Build moRefs
					List<ManagedObjectVCMRef> refsList = new ArrayList<ManagedObjectVCMRef>();
					// With several IDs every ID except the special ones becomes a reference,
					// whatever its suffix; if all are skipped the array is empty and the
					// capability-only check runs.
					for( String id : ids )
					{
						if( ( IdUtil.isGlobalContainerId( id ) ) || IdUtil.isNewEditorId( id ) )
						{
							continue;
						}

						refsList.add( new ManagedObjectVCMRef( id ) );
					}
					moRefs = refsList.toArray( new ManagedObjectVCMRef[refsList.size()] );
				}
			}
			// Otherwise the object must be an acl
			else if( AccessControlList.class.isInstance( object ) )
			{
				acl = AccessControlList.class.cast( object );
			}
			else
			{
				// Null or any other object type is denied outright, even though the capabilities
				// are valid.
				return false;
			}

			// Object references take precedence over an ACL, though the branches above never set
			// both.
			if( ( moRefs != null ) && ( moRefs.length > 0 ) )
			{
				return Authorization.isAuthorized( moRefs, caps );
			}
			if( acl != null )
			{
				return Authorization.isAuthorized( acl, caps, acl.toString() );
			}
			return Authorization.isAuthorized( caps );
		}
		catch( ASException e )
		{
			if( getLog().isEnabledFor( Level.ERROR ) )
				getLog().error( "Unable to authorize current user: " + e );
			return false;
		}
	}
}
