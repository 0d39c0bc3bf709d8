package com.garderen.ui.api.bean.deployment;

import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.common.JobConst;
import com.garderen.as.client.common.JobReport;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.job.DeploymentUtil;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.api.logic.WorkflowLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.RequestUtil;
import com.garderen.ui.util.StringUtil;
import com.garderen.util.GUID;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds deployment parameters read from request attributes. dump writes them back, so a later
 * request can rebuild the same bean.
 */
public class DeploymentBean
{
	//
	// Static declarations
	//

	/** Logger */
	private static final ContextLogger log = ContextLogger.getLogger( DeploymentBean.class );

	//
	// Instance declarations
	//

	private String siteId_;
	private SiteRef siteRef_;
	private String channelId_;
	private String[] channelIds_;
	private String[] contentIds_;
	private String[] omissionIds_;
	private String jobId_;
	private boolean recursive_;
	private Map<String, Object> jobInputs_;
	private boolean advanced_;
	private String jobName_;
	private String jobDescription_;
	private String stage_;
	private boolean expediteJob_;
	private boolean pruneJob_;
	private boolean unpublishTranslations_;
	private boolean forceDeploy_;
	private boolean ignoreDatesJob_;
	private int jobPolicy_;
	private boolean suppressAncestors_;

	/**
	 * Constructs a <code>DeploymentBean</code> from the given context request.
	 * 
	 * @param request Context request.
	 * @throws UIException If the job inputs cannot be resolved.
	 */
	public DeploymentBean( Request request )
			throws UIException
	{
		// Resolve the site ID
		siteId_ = request.getAttribute( "siteId" );
		// Falls back to selectedPath only when the selected object is a Site and the path is a
		// valid GUID.
		if( StringUtil.isEmpty( siteId_ ) )
		{
			// Fall back to the selected path when a site is selected
			if( "Site".equals( request.getAttribute( "asObjectType" ) ) )
			{
				String selectedPath = request.getAttribute( "selectedPath" );
				if( GUID.isValid( selectedPath ) )
				{
					siteId_ = selectedPath;
				}
			}
		}

		// Look up the parameters
		channelId_ = request.getAttribute( "channelId" );
		jobId_ = request.getAttribute( "jobId" );
		// recursive defaults to true when the attribute is absent. The other flags read here
		// default to false.
		recursive_ = RequestUtil.getBooleanAttribute( request, "recursive", true );

		// Set job name and description
		jobName_ = request.getAttribute( "jobName" );
		jobDescription_ = request.getAttribute( "jobDescription" );
		stage_ = request.getAttribute( "stage" );
		advanced_ = RequestUtil.getBooleanAttribute( request, "advanced", false );
		expediteJob_ = RequestUtil.getBooleanAttribute( request, "expediteJob", false );

		// Set prune and retract job options
		pruneJob_ = RequestUtil.getBooleanAttribute( request, "pruneJob", false );

		forceDeploy_ = RequestUtil.getBooleanAttribute( request, "forceDeploy", false );
		ignoreDatesJob_ = RequestUtil.getBooleanAttribute( request, "ignoreDatesJob", false );

		try
		{
			// When the attributes are absent, these flags take their defaults from configuration.
			// A configuration read failure aborts construction.
			unpublishTranslations_ = RequestUtil.getBooleanAttribute( request, "unpublishTranslations",
					ConfigUtil.getDeploymentUnpublishTranslations() );
			suppressAncestors_ = RequestUtil.getBooleanAttribute( request, "suppressAncestors",
					ConfigUtil.getDeploymentSuppressAncestors() );
		}
		catch( ConfigException e )
		{
			throw UIException.create( "com.garderen.ui.api.l10n.VCMResource",
									  request.getLocale(), "workflow.inputs.failure", e );
		}

		// Resolve job policy
		jobPolicy_ = RequestUtil.getIntAttribute( request, "publishPolicy", DeploymentBean.getDefaultPolicy() );

		String contentIdsStr = request.getAttribute( "ids" );
		if( ( contentIdsStr != null ) && ( contentIdsStr.length() > 0 ) )
		{
			// Ids are split on commas. A null or empty attribute leaves the array null, so null
			// means no ids were given.
			contentIds_ = StringUtil.toArray( contentIdsStr, "," );
		}

		String channelIdsStr = request.getAttribute( "channelIds" );
		if( ( channelIdsStr != null ) && ( channelIdsStr.length() > 0 ) )
		{
			channelIds_ = StringUtil.toArray( channelIdsStr, "," );
		}

		String omissionIdsStr = request.getAttribute( "omissionIds" );
		if( ( omissionIdsStr != null ) && ( omissionIdsStr.length() > 0 ) )
		{
			omissionIds_ = StringUtil.toArray( omissionIdsStr, "," );
		}

		// Bail if no site is given
		if( StringUtil.isEmpty( siteId_ ) )
		{
			// Without a site the bean is still built, but jobInputs_ stays null and isValid
			// returns false.
			return;
		}

		WorkflowLogic logic = ( WorkflowLogic ) LogicFactory.getLogic( WorkflowLogic.class, request );

		// Cache raw input values
		Map<String, String> rawValues = logic.getRawInputValues();
		try
		{
			// Workflow definition inputs are fetched only when raw values exist. This call also
			// caches the site reference.
			if( rawValues.size() > 0 )
			{
				DeploymentClient client = new DeploymentClient( getSiteRef() );
				IProcessDataInfo pdi = client.getSiteWorkflowDefinitionInputs();
				jobInputs_ = logic.processRawInputValues( rawValues, pdi, false );
			}
		}

		catch( ApplicationException e )
		{
			throw UIException.create( "com.garderen.ui.api.l10n.VCMResource",
									  request.getLocale(), "workflow.inputs.failure", e );
		}
		catch( RemoteException e )
		{
			throw UIException.create( "com.garderen.ui.api.l10n.VCMResource",
									  request.getLocale(), "workflow.inputs.failure", e );
		}
	}

	public static int getDefaultPolicy()
			throws UIException
	{
		// Moderate is the fallback when reading the configured policy name or mapping it fails.
		// Errors are logged and never thrown from here.
		int policy = JobConst.UC_POLICY_MODERATE;

		try
		{
			policy = JobConst.getPolicyFromName( ConfigUtil.getDeploymentUnapprovedContentPolicy() );
		}
		catch( ASException e )
		{
			if( log.isErrorEnabled() )
			{
				log.error( "Unable to get default deployment policy", e );
			}
		}
		catch( ConfigException e )
		{
			if( log.isErrorEnabled() )
			{
				log.error( "Unable to get default deployment policy", e );
			}
		}
		return policy;
	}

	/**
	 * Dumps the deployment parameters so they can be resolved against future requests.
	 * 
	 * @param data Map to dump to.
	 */
	public void dump( Map<String, Object> data )
	{
		// Null or empty strings are left out so they do not overwrite existing entries. The
		// booleans and the policy are always written.
		DeploymentBean.putIfNotEmpty( data, "siteId", siteId_ );
		DeploymentBean.putIfNotEmpty( data, "channelId", channelId_ );
		DeploymentBean.putIfNotEmpty( data, "jobId", jobId_ );
		DeploymentBean.putIfNotEmpty( data, "stage", stage_ );
		data.put( "recursive", recursive_ );
		DeploymentBean.putIfNotEmpty( data, "jobName", jobName_ );
		DeploymentBean.putIfNotEmpty( data, "jobDescription", jobDescription_ );
		data.put( "expediteJob", expediteJob_ );
		data.put( "pruneJob", pruneJob_ );
		data.put( "unpublishTranslations", unpublishTranslations_ );
		data.put( "forceDeploy", forceDeploy_ );
		data.put( "ignoreDatesJob", ignoreDatesJob_ );
		data.put( "publishPolicy", jobPolicy_ );
		data.put( "suppressAncestors", suppressAncestors_ );

		if( ( contentIds_ != null ) && ( contentIds_.length > 0 ) )
		{
			// The ids are joined with commas, matching the constructor's split, so a later request
			// reading "ids" or "channelIds" recovers the same list.
			data.put( "ids", StringUtil.toString( contentIds_, ',' ) );
		}

		if( ( channelIds_ != null ) && ( channelIds_.length > 0 ) )
		{
			data.put( "channelIds", StringUtil.toString( channelIds_, ',' ) );
		}

		if( ( omissionIds_ != null ) && ( omissionIds_.length > 0 ) )
		{
			data.put( "omissionIds", StringUtil.toString( omissionIds_, ',' ) );
		}
	}

	/** Resolves the deployment parameters; currently does nothing. */
	public void resolve()
	{
	}

	/**
	 * Determines whether this deployment can continue.
	 * 
	 * @return True if this deployment can continue; false otherwise.
	 */
	public boolean isValid()
	{
		// Check for site ID
		if( StringUtil.isEmpty( siteId_ ) )
		{
			return false;
		}

		// Channel must be specified if content is
		if( ( contentIds_ != null ) && ( channelId_ == null ) )
		{
			return false;
		}

		return true;
	}

	/**
	 * Determines whether this deployment can be finished.
	 * 
	 * @return True if this deployment can be finished; false otherwise.
	 */
	public boolean isFinishable()
	{
		// With no job id the deployment is not finishable. A failed job lookup is logged and also
		// treated as not finishable.
		if( jobId_ != null )
		{
			try
			{
				JobReport jr = DeploymentClient.getJobReport( new ObjectId( jobId_ ) );
				return jr.isJobValid();
			}

			catch( ASException e )
			{
				if( log.isErrorEnabled() )
				{
					log.error( "Unable to check job validity", e );
				}

				return false;
			}
		}

		return false;
	}

	//
	// Set and get methods
	//

	/**
	 * @return Returns the siteId.
	 */
	public String getSiteId()
	{
		return siteId_;
	}

	/**
	 * @param siteId The siteId to set.
	 */
	public void setSiteId( String siteId )
	{
		this.siteId_ = siteId;
	}

	/**
	 * @return Returns the channelId.
	 */
	public String getChannelId()
	{
		return channelId_;
	}

	/**
	 * @param channelId The channelId to set.
	 */
	public void setChannelId( String channelId )
	{
		this.channelId_ = channelId;
	}

	/**
	 * @return Returns the jobId.
	 */
	public String getJobId()
	{
		return jobId_;
	}

	/**
	 * @param jobId The jobId to set.
	 */
	public void setJobId( String jobId )
	{
		this.jobId_ = jobId;
	}

	/**
	 * @return Returns the channelIds.
	 */
	public String[] getChannelIds()
	{
		return channelIds_;
	}

	/**
	 * @param channelIds The channelIds to set.
	 */
	public void setChannelIds( String[] channelIds )
	{
		this.channelIds_ = channelIds;
	}

	/**
	 * @return Returns the omissionIds.
	 */
	public String[] getOmissionIds()
	{
		return omissionIds_;
	}

	/**
	 * @param omissionIds The omissionIds to set.
	 */
	public void setOmissionIds( String[] omissionIds )
	{
		this.omissionIds_ = omissionIds;
	}

	/**
	 * @return Returns the contentIds.
	 */
	public String[] getContentIds()
	{
		return contentIds_;
	}

	/**
	 * @param contentIds The contentIds to set.
	 */
	public void setContentIds( String[] contentIds )
	{
		this.contentIds_ = contentIds;
	}

	/**
	 * @return Returns the recursive.
	 */
	public boolean isRecursive()
	{
		return recursive_;
	}

	/**
	 * @param recursive The recursive to set.
	 */
	public void setRecursive( boolean recursive )
	{
		this.recursive_ = recursive;
	}

	/**
	 * @return Returns all of the inputs of the site's deployment workflow
	 * @throws UIException If the workflow inputs cannot be resolved.
	 */
	public List<Map<String, Object>> getWorkflowInputs( Request request )
			throws UIException
	{
		List<Map<String, Object>> inputs = new ArrayList<Map<String, Object>>();

		try
		{
			SiteRef siteRef = getSiteRef();

			if( siteRef != null )
			{
				// The list stays empty when the site has no deployment workflow id.
				String id = DeploymentUtil.getSiteDeploymentWfId( siteRef.getId() );

				if( !StringUtil.isEmpty( id ) )
				{
					WorkflowLogic logic = ( WorkflowLogic ) LogicFactory.getLogic( WorkflowLogic.class, request );
					inputs = logic.getInputs( id );
				}
			}

			return inputs;
		}

		catch( ApplicationException e )
		{
			throw UIException.create( "com.garderen.ui.api.l10n.VCMResource",
									  request.getLocale(), "workflow.inputs.failure", e );
		}

		catch( RemoteException e )
		{
			throw UIException.create( "com.garderen.ui.api.l10n.VCMResource",
									  request.getLocale(), "workflow.inputs.failure", e );
		}
	}

	/**
	 * @return Returns the jobInputs.
	 */
	public Map<String, Object> getJobInputs()
	{
		return jobInputs_;
	}

	/**
	 * @return Returns the jobPolicy.
	 */
	public int getJobPolicy()
	{
		return jobPolicy_;
	}

	/**
	 * @param jobPolicy The jobPolicy to set.
	 */
	public void setJobPolicy( int jobPolicy )
	{
		this.jobPolicy_ = jobPolicy;
	}

	/**
	 * @return returns the value of the pruneJob_ variable
	 */
	public boolean isPruneJob()
	{
		return pruneJob_;
	}

	/**
	 * @param pruneJob sets the value of the prune job variable
	 */
	public void setPruneJob( boolean pruneJob )
	{
		this.pruneJob_ = pruneJob;
	}

	/**
	 * @return the value of the unpublishTranslations_ variable.
	 */
	public boolean isUnpublishTranslations()
	{
		return unpublishTranslations_;
	}

	/**
	 * @param unpublishTranslations the value of the unpublishTranslations_ variable.
	 */
	public void setUnpublishTranslations( boolean unpublishTranslations )
	{
		this.unpublishTranslations_ = unpublishTranslations;
	}

	/**
	 * @return the value of the expediteJob_ variable.
	 */
	public boolean isExpediteJob()
	{
		return expediteJob_;
	}

	/**
	 * @param expediteJob The expediteJob to set.
	 */
	public void setExpediteJob_( boolean expediteJob )
	{
		this.expediteJob_ = expediteJob;
	}

	/**
	 * @return Returns the jobDescription_.
	 */
	public String getJobDescription( String defaultDescription )
	{
		// An empty description counts as unset, so the caller's default is returned.
		if( ( jobDescription_ != null ) && ( jobDescription_.length() > 0 ) )
		{
			return jobDescription_;
		}

		return defaultDescription;
	}

	/**
	 * @param jobDescription The jobDescription_ to set.
	 */
	public void setJobDescription_( String jobDescription )
	{
		this.jobDescription_ = jobDescription;
	}

	public String getStage( String defaultStage )
	{
		// An empty stage counts as unset, so the caller's default is returned.
		return ( ( stage_ != null ) && ( stage_.length() > 0 ) ) ? stage_ : defaultStage;
	}

	/**
	 * @param stage Sets the stage to which to deploy/retract
	 */
	public void setStage( String stage )
	{
		this.stage_ = stage;
	}

	/**
	 * @return Returns the jobName.
	 */
	public String getJobName( String defaultName )
	{
		if( ( jobName_ != null ) && ( jobName_.length() > 0 ) )
		{
			return jobName_;
		}

		return defaultName;
	}

	/**
	 * @param jobName The jobName to set.
	 */
	public void setJobName( String jobName )
	{
		this.jobName_ = jobName;
	}

	/**
	 * @return Returns the advanced.
	 */
	public boolean isAdvanced()
	{
		return advanced_;
	}

	/**
	 * @param advanced The advanced to set.
	 */
	public void setAdvanced( boolean advanced )
	{
		this.advanced_ = advanced;
	}

	/**
	 * @return the forceDeploy_
	 */
	public boolean isForceDeploy()
	{
		return forceDeploy_;
	}

	/**
	 * @param forceDeploy the forceDeploy_ to set
	 */
	public void setForceDeploy( boolean forceDeploy )
	{
		this.forceDeploy_ = forceDeploy;
	}

	/**
	 * @param ignoreDatesJob whether "ignoreDatesJob" is checked.
	 */
	public void setIgnoreDatesJob( boolean ignoreDatesJob )
	{
		this.ignoreDatesJob_ = ignoreDatesJob;
	}

	/**
	 * @return returns true if 'ignore dates" is checked
	 */
	public boolean getIgnoreDatesJob()
	{
		return ignoreDatesJob_;
	}

	public boolean getSuppressAncestors()
	{
		return suppressAncestors_;
	}

	public void setSuppressAncestors( boolean suppressAncestors )
	{
		suppressAncestors_ = suppressAncestors;
	}

	private SiteRef getSiteRef()
			throws ApplicationException, RemoteException
	{
		// The site reference is resolved once and cached. setSiteId does not clear the cached
		// reference.
		if( null == siteRef_ )
		{
			siteRef_ = ( SiteRef ) ( Object ) new ManagedObjectVCMRef( siteId_ ).asManagedObjectRef();
		}

		return siteRef_;
	}

	/**
	 * Only puts the value into the map if it is not null or empty.
	 * 
	 * @param map Map to put the data into.
	 * @param key Key for the given value.
	 * @param value Value to save.
	 */
	protected static void putIfNotEmpty( Map<String, Object> map, String key, String value )
	{
		// Both null and empty values are skipped.
		if( ( value != null ) && ( value.length() > 0 ) )
		{
			map.put( key, value );
		}
	}
}
