/*
 * Moves content items between categories, channels or folders, and reports the sites, channels and
 * published status tied to a content item. Most operations get collaborators from LogicFactory for
 * the current request, or call static finders on the client javabeans. They convert ASException
 * and RemoteException into UIException through uiException with a resource key. move picks its
 * strategy from the suffixes of the source and destination ids, then reloads the moved ids.
 * Channel paths come from getChannelPath, which joins a channel's breadcrumb names and can prefix
 * the site name.
 */
package com.garderen.ui.api.logic.management;

import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.Authorization;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.Site;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.logic.CategoryLogic;
import com.garderen.ui.api.logic.ContentItemLogic;
import com.garderen.ui.api.logic.ManagedObjectLogic;
import com.garderen.ui.api.logic.SiteLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Context;
import com.garderen.ui.util.LocaleUtil;
import com.garderen.ui.util.ResourceUtil;
import com.garderen.ui.util.StringUtil;
import com.garderen.util.CustomerMsg;
import com.garderen.util.GUID;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Relies on AbstractVcmLogic for getRequest, getLocale, getResourceBaseName and the uiException
 * helpers used by every catch block below.
 */
public class ContentItemLogicImpl extends AbstractVcmLogic implements ContentItemLogic {

    /**
     * Moves the given ids and returns them reloaded through ManagedObjectLogic with the SYSTEM
     * load type. The ids array must not be null, because its length is read before anything else.
     * The refs built in the loop are used only by the channel and folder branches; the category
     * branch passes the raw id strings.
     */
    public List < Map < String, Object > > move(String[] ids, String sourceId, String destinationId) throws UIException {
        // convert string of ids to array of MORs
        int idsLen = ids.length;
        ManagedObjectVCMRef[] movrs= new ManagedObjectVCMRef[idsLen];
        for (int i=0; i < idsLen;i++) {
         	movrs[ i ] = new ManagedObjectVCMRef(ids[ i ]);
        }

        // Both ids must be non-null and end in the same suffix for the category or channel branch.
        // A mixed pair, such as a source ending in "TAXC" and a destination ending in "RCRD",
        // falls through to the folder branch.
        if (sourceId != null && destinationId != null && sourceId.endsWith("TAXC") &&
            destinationId.endsWith("TAXC")) {  // dissociate items from source, associate with destination for categories
            CategoryLogic categoryLogic = (CategoryLogic) LogicFactory.getLogic(CategoryLogic.class, this.getRequest());
	        try {
	            // Dissociation from the source runs before association with the destination. A
	            // failure in either step is reported with the same category failure key.
	            categoryLogic.dissociate(sourceId, ids);
            } catch (UIException uiEx) {
	            // Message parameters are the ids joined by commas, so {"a","b"} becomes "a,b",
	            // followed by the destination id.
	            String[] msgParams = {StringUtil.toString(ids, ','), destinationId};
                throw uiException("content.item.move.category.failure", msgParams, uiEx);
            }
	        try {
	            categoryLogic.associate(new String[] { destinationId }, ids);
            } catch (UIException uiEx) {
	            String[] msgParams = {StringUtil.toString(ids, ','), destinationId};
                throw uiException("content.item.move.category.failure", msgParams, uiEx);
            }
        } else if (sourceId != null && destinationId != null && sourceId.endsWith("RCRD") &&
                destinationId.endsWith("RCRD")) {  // move content associations between channels
            try {
            	// The refs are cast to ChannelRef. A ref that resolves to another type raises
            	// ClassCastException, which neither catch block handles.
            	ChannelRef srcRef = (ChannelRef) new ManagedObjectVCMRef(sourceId).asManagedObjectRef();
            	ChannelRef dstRef = (ChannelRef) new ManagedObjectVCMRef(destinationId).asManagedObjectRef();
                Channel.moveContentAssociations(srcRef, movrs, dstRef);
            } catch (ASException ex) {
                String[] msgParams = {StringUtil.toString(ids, ','), destinationId};
                throw uiException("content.item.move.channel.failure", msgParams, ex);
            } catch (RemoteException re) {
                String[] msgParams = {StringUtil.toString(ids, ','), destinationId};
                throw uiException("content.item.move.channel.failure", msgParams, re);
            }
        } else {  // move assets between folders
            try {
                // When destinationId is null, moveSelectedManagedObjects moves the items to the
                // root path "/".
                moveSelectedManagedObjects(movrs, destinationId);
            } catch (ASException asEx) {
                String[] msgParams = {StringUtil.toString(ids, ','), destinationId};
                Context context = getRequest().getContext();
                // The request context must hold activeContainerType here, since equals is called
                // on it directly. "Category" selects the category failure key; any other value
                // selects the folder key.
                String activeContainerType = (String) context.get("activeContainerType");
                if (activeContainerType.equals("Category")) {
                	throw uiException("content.item.move.category.failure", msgParams, asEx);
                }
                throw uiException("content.item.move.folder.failure", msgParams, asEx);
            }
        }

        // convert hash of ids (array) to list of ContentItem objects
        ManagedObjectLogic logic = (ManagedObjectLogic)LogicFactory.getLogic(ManagedObjectLogic.class, getRequest());
        return logic.load(Arrays.asList(ids), QueryData.LoadType.SYSTEM);
    }

    /**
     * Treats any id containing '/' as a path and strips one trailing slash, so "/a/b/" becomes
     * "/a/b" and "/" stays "/". An id without '/' yields null, which callers read as a non-path
     * id. A null id throws NullPointerException.
     */
    protected static String isPath(String id){
        if (id.indexOf('/') > -1) {
            int last = id.length() - 1;
            if (!"/".equals(id) && id.charAt(last) == '/'){
                id = id.substring(0, last);
            }
            return id;
        }

        return null;
    }
    
    /** 
     * Moves the list of content items (non global) by updating the logicalPath
     * of each managed object to the destination path.
     * @param sourceRefs
     * @param destinationID
     * @throws ASException
     */
    private void moveSelectedManagedObjects(
            ManagedObjectVCMRef[] sourceRefs,
            String destinationID )
      throws ASException
    {
         // A null destination keeps the root path "/" as the target.
         String absolutePath = "/";
         if ( destinationID != null ) {
              absolutePath = isPath(destinationID);
              if (absolutePath == null) {
                  //In tree view the absolutePath is an ID of project
                  Project proj = Project.findById(new ObjectId(destinationID));
                  absolutePath = proj.getProjectData().getProjectPath();
              }  
         }
    
         IPagingList managedObjects=null;
         managedObjects = ManagedObject.findByContentManagementIds(sourceRefs, null);
         Iterator<?> it = managedObjects.asList().iterator();
         while (it.hasNext())
         {
               ManagedObject managedObject = (ManagedObject)it.next();
               ObjectType objectType = managedObject.getObjectType();
               // The object type's root path is cut from the front of the target by length alone.
               // With rootPath "/Content" (8 chars) and target "/Content/news", logicalPath
               // becomes "/news". The target must be at least that long, or substring throws.
               String rootPath = objectType.getData().getRootPath();
               String logicalPath = absolutePath;
               // A root path of "/" (length 1) leaves the target unchanged.
               if( rootPath.length() > 1 ) {
                    logicalPath = absolutePath.substring( rootPath.length() );
               }
               
               Context context = this.getRequest().getContext();
               String activeContainerType = (String) context.get("activeContainerType");
               // Moving to the root is refused in the Category context. The ApplicationException
               // carries the unescaped localized "category.move.root.failure" message. Objects
               // committed in earlier iterations keep their new path.
               if (logicalPath.equals("/") && activeContainerType.equals("Category")) {
                    String msg = StringUtil.htmlUnescape(ResourceUtil.getMessage(getResourceBaseName(), this.getRequest().getLocale(), "category.move.root.failure"));
                    throw ApplicationException.getOne(this, CustomerMsg.getMsgObject(msg), null);
               }
               
               // Each object gets its new logical path and is committed on its own, inside the
               // loop.
               managedObject.setLogicalPath( logicalPath );
               managedObject.commit();
         }
    }

    /**
     * Builds one map per site that has channels associated with the content item. The first
     * channel seen for a site seeds the map, and later channels of the same site append to its
     * comma-separated channelPaths and channelIds. For example, channels /news and /sports of site
     * "Main" give channelPaths "/news,/sports".
     */
    public List < Map < String, Object > > associatedSites(String id) throws UIException {
        Map < String, Map < String, Object >> sitesMap = new HashMap < String, Map < String, Object >>();
        try {
             // Find the content item
        	ManagedObjectLogic moLogic = (ManagedObjectLogic)LogicFactory.getLogic(ManagedObjectLogic.class, getRequest());
        	ManagedObject mo = moLogic.findByContentManagementId(id, true);
             // Get associated channels
             IPagingList pList = ((ContentItem)mo).getAssociatedChannels(RequestParameters.getImmutableInstanceFullRelation());
             
             // A null channel list yields an empty result.
             if ( pList == null ){
                 return new ArrayList<Map < String, Object > >();
             }
             // The SITE_PUBLISH capability is checked against each site's ref. It decides whether
             // the deployment client is asked for the real published status.
             Capability sitePublishCap = new Capability("VCM","SITE_PUBLISH");
             Capability[] capArray = new Capability[]{sitePublishCap};
             
             List<?> results = pList.asList();
                 for (Object result : results) {                  
                      Channel channel = (Channel)result;
                     // Get site from channel        
                      SiteRef siteRef = channel.getData().getSiteRef();
                      SiteLogic siteLogic = (SiteLogic)LogicFactory.getLogic(SiteLogic.class, getRequest());
                      Site site = siteLogic.get( siteRef );
                      // Channels whose site cannot be loaded by SiteLogic are skipped.
                      if ( site != null ) {
                       
                          // Save channel and site info
                          String siteName = site.getName();
                          ManagedObjectVCMRef siteVCMRef = site.getContentManagementId();
                          // Entries are keyed by site name, so two sites that share a name are
                          // merged into one map.
                          Map < String, Object > siteInfo = sitesMap.get(siteName);
                          if ( siteInfo == null ) {
                              siteInfo = new HashMap<String,Object>(6);
                              siteInfo.put("siteName", siteName);
                              siteInfo.put("siteId", siteVCMRef.getId());
                              siteInfo.put("channelPaths", getChannelPath(channel));
                              siteInfo.put("channelIds", channel.getContentManagementId().getObjectId().toString());
                              siteInfo.put("asObjectType", "Site");
                              // Without the capability, the status is the localized display name
                              // of UNKNOWN. The status is set only when a site is first seen, from
                              // its first channel.
                              if(Authorization.isAuthorized(new ManagedObjectVCMRef[]{siteVCMRef}, capArray)){
                            	  DeploymentClient dc = new DeploymentClient(siteRef);
                            	  siteInfo.put("publishStatus", dc.getPublishedStatus(new ManagedObjectVCMRef(id).getObjectId()).getDisplayName(getLocale()));
                              } else {
                            	  siteInfo.put("publishStatus", PublishedStatus.UNKNOWN.getDisplayName(getLocale()));
                              }
                          } else {
                              String channelPath = siteInfo.get("channelPaths") + "," + getChannelPath(channel);
                              siteInfo.put("channelPaths",channelPath);
                              String channelId = siteInfo.get("channelIds") + "," + channel.getContentManagementId().getObjectId().toString();
                              siteInfo.put("channelIds", channelId);
                          }
                          sitesMap.put(siteName,siteInfo);
                      }
                 }
        } catch (ASException ae){
        	throw uiException( "content.item.associated.sites.find.failure", id, ae );
        }
         
        // The result follows HashMap iteration order, not the order in which channels were
        // returned.
        return  new ArrayList < Map < String, Object >>(sitesMap.values());
    }

    public PublishedStatus publishedStatusSummary(String id) throws UIException {
        // Summary published status is
        // - null, can not be determined because content items published status
        //   is different across sites.
        // - unpublished, if the content item is unpublished on all sites
        // - whatever status the item has one all of its sites. This only works
        //   if the content item is associated to channels belonging to a site
        //   with a single stage.
        
        PublishedStatus ret = PublishedStatus.UNKNOWN;
        
        // Sites with no stage associations are skipped, and any site with more than one stage
        // returns null at once. The first staged site's stage name is recorded, and only that
        // site's deployment status is fetched. Any later site with a different stage name returns
        // null. If every site is skipped, or the user lacks SITE_PUBLISH on the first staged site,
        // the result stays UNKNOWN. An empty channel list gives UNKNOWN, while a null list gives
        // UNPUBLISHED.
        try {
            // Find the content item
        	ManagedObjectLogic moLogic = (ManagedObjectLogic)LogicFactory.getLogic(ManagedObjectLogic.class, this.getRequest());
        	ManagedObject mo = moLogic.findByContentManagementId(id, true);
            // Get associated channels
            IPagingList pList = ((ContentItem)mo).getAssociatedChannels(RequestParameters.getImmutableInstanceFullRelation());
            
            if ( pList == null ){
                return PublishedStatus.UNPUBLISHED;
            }
            Capability sitePublishCap = new Capability("VCM","SITE_PUBLISH");
            Capability[] capArray = new Capability[]{sitePublishCap};
             
            List<?> results = pList.asList();
            String firstStage = null;
            
            for (Object result : results) {                  
                Channel channel = (Channel)result;
                // Get site from channel        
                SiteRef siteRef = channel.getData().getSiteRef();
                SiteLogic siteLogic = (SiteLogic)LogicFactory.getLogic(SiteLogic.class, this.getRequest());
                Site site = siteLogic.get( siteRef );
                if ( site != null ) {
                    int stageAssocsCount = site.getData().getStageAssocsCount(); 
                    if (stageAssocsCount==0) {
                        continue;
                    } else if (stageAssocsCount>1) {
                        return null;
                    }
                    String siteStage = site.getData().getStageAssocs(0).getStageName();
                    
                    if (firstStage==null) {
                        firstStage = siteStage;
                        // Get site managed object VCM ref
                        ManagedObjectVCMRef siteVCMRef = site.getContentManagementId();                       
                        // Later sites with the same stage are not queried, so their status is
                        // assumed to match the first one.
                        if(Authorization.isAuthorized(new ManagedObjectVCMRef[]{siteVCMRef}, capArray)){
                            DeploymentClient dc = new DeploymentClient(siteRef);
                            ret = dc.getPublishedStatus(new ManagedObjectVCMRef(id).getObjectId());
                        }
                    }
                    if (!firstStage.equals(siteStage)) {
                        return null;
                    }
                }
            }
        } catch (ASException ae){
            throw uiException( "content.item.associated.sites.find.failure", id, ae );
        }
        
        return ret;
    }

	/**
	 * Lists the channels directly associated with a content item, using the top-relation-only
	 * parameters. Each map holds channelId, name, a site-prefixed channelPath and type "Channel".
	 */
	public List < Map < String, Object > > associatedChannels(String id) throws UIException {
        List < Map < String, Object > > ret = new ArrayList < Map < String, Object > >();
        try {
            // Ids that are null or not exactly 40 characters return an empty list without a
            // lookup. So do ids that resolve to something other than a ContentItem.
            if ( id != null && id.length() == 40 ) {
                // Find the content item
                ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(id), RequestParameters.getImmutableInstanceFullRelation());

                if ( mo != null && mo instanceof ContentItem ) {
                    // Get associated channels
                    IPagingList ipl = ((ContentItem)mo).getAssociatedChannels(RequestParameters.getImmutableInstanceTopRelationOnly());
                    if(ipl!=null){
	                    List<?> results = ipl.asList();
	                    for (Object result : results) {
	                        Channel channel = (Channel)result;
	                        Map < String, Object > map = new HashMap < String, Object > ();
	                        map.put("channelId", channel.getContentManagementId().getId());
	                        map.put("name", channel.getData().getName());
	                        map.put("channelPath", getChannelPath(channel,true));
	                        map.put("type", "Channel");
	                        ret.add(map);
	                    }
                    }
                }
            }
        } catch (ASException ae) {
            throw uiException( "content.item.associated.channels.find.failure", id, ae );
        }     
        
        return ret;
    }

    /**
     * Returns a String containing the full path of the channel excluding the site name
     * @param channel
     * @return
     * @throws UIException
     */
    private String getChannelPath(Channel channel) throws UIException {      
        // Each breadcrumb name gets a leading '/', so ["news","local"] becomes "/news/local" and
        // an empty array becomes "".
        StringBuilder fullPath = new StringBuilder();
                
        try {
            String[] channelPathArray = channel.getBreadcrumbNamePath(true);
            for (int i=0; i < channelPathArray.length; i++){
                fullPath.append('/').append(channelPathArray[i]);
            }  
        } catch (ASException ae){
            // A breadcrumb lookup failure is reported under "channel.find.failure", with no item
            // id in the message.
            throw uiException( "channel.find.failure", ae );
        }
        
        return fullPath.toString();    
    }
    
    // Returns a string representing a full channel path. Builds the full path
    // as follows site/channel1/channel2 (site name only if prependSite is set),
    // using the bread crumb path of channel names from Channel.
    public String getChannelPath(Channel channel, boolean prependSite) throws UIException {
        
        // A null channel yields "". With prependSite set and site "Main", the result is
        // "Main/news/local". If the site cannot be loaded, only "/news/local" is returned.
        String ret = "";
        if ( channel != null ) {
            if ( prependSite ) {
                SiteRef siteRef = channel.getData().getSiteRef();
                SiteLogic siteLogic = (SiteLogic)LogicFactory.getLogic(SiteLogic.class, this.getRequest());
                Site site = siteLogic.get( siteRef );
                if (null != site) {
                    ret=site.getData().getName();
                }
            }
            ret += getChannelPath(channel);
        }
                
        return ret;
    }
    
    /**
     * Returns false when the id resolves to nothing or to something other than a ContentItem.
     * Lookup failures become UIException.
     */
    public boolean isExemplarTranslation(String id) throws UIException {
        try {
            // Find the content item
            ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(id), RequestParameters.getImmutableInstanceFullRelation());
            
            if ( mo != null && mo instanceof ContentItem ) {
                ContentItem ci = (ContentItem)mo;
                return ci.isExemplarTranslation();
            }        
        } catch (ASException ex) {
            throw uiException("content.item.exemplar.find.failure", id, ex);
        }
        return false;
    }

    /**
     * Returns AsLocaleRef for the passed locale. If the locale is not found
     * or not active, returns null.
     * The supplied locale may be one of the following:
     * valid AsLocale id
     * locale string
     * null or empty value; Locale.US is assumed in this case
     */
    protected AsLocaleRef getLocaleForUploader(String locale) throws ASException {
        // A 40-character string that passes GUID.isValid is looked up as a locale object id. Any
        // other non-empty value is parsed with LocaleUtil, and an empty or null value defaults to
        // Locale.US ("en_US").
        AsLocale defaultLang;
        if (!StringUtil.isEmpty(locale) && locale.length() == 40 && GUID.isValid(locale)) {
            defaultLang = AsLocale.findByContentManagementId(new ManagedObjectVCMRef(locale));
        } else {
            locale = StringUtil.isEmpty(locale) ? Locale.US.toString() : locale;
            java.util.Locale defaultLocale = LocaleUtil.getLocale(locale);
            defaultLang = AsLocale.findByLocale(defaultLocale, null);
        }
        // A locale that is found but not active gives null, the same as one that is not found.
        return (defaultLang != null && defaultLang.getData().getActive()) ? new AsLocaleRef(defaultLang) :  null;
    }

}
