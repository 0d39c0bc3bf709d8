package com.garderen.ui.vcm.util;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfActivityBundle;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.api.util.WorkflowUtil;
import com.garderen.ui.util.CollectionsUtil;
import com.garderen.ui.util.DateTimeUtil;
import com.garderen.ui.util.ResourceUtil;
import com.garderen.ui.util.StringUtil;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.servlet.ServletRequest;

import org.apache.log4j.Level;

/**
 * Wraps a map of attributes that may be null. Every getter checks for a null map first and falls
 * back to null, the empty string, an empty collection or the caller's default, so a helper built
 * from a missing request attribute can still be read.
 */
public class MapHelper {

    private static final ContextLogger log
        = ContextLogger.getLogger(MapHelper.class);
    
    /**
     * Builds a MapHelper object from the Map found in the request under the 
     * specified key.
     * @param request ServletRequest object.
     * @param mapKey Name of the key used to get the Map from the request.
     * @return A new MapHelper object.
     */
    @SuppressWarnings("unchecked")
    public static MapHelper get(
    		final ServletRequest request,
    		final String mapKey) {
        // A missing attribute gives null here and ends up as a helper whose getters all return
        // their fallbacks.
        Object value = request.getAttribute(mapKey);
        // Map.class.cast passes null through but throws ClassCastException for a value that is not
        // a Map. Key and value types are not checked.
        Map<String,Object> map = CollectionsUtil.<String,Object>uncheckedConvert(
                Map.class.cast(value));
        return new MapHelper(map);
    }
    
    /**
     * Map used to get values.  Each helper method will do a null check
     * on this member.
     */
    protected Map<String,Object> map = null;
    
    /**
     * Default non-argument constructor.
     */
    public MapHelper() {
    }

    /**
     * Constructs a MapHelper object from a Map.
     * @param map Map to use as underlying data store.
     */
    public MapHelper(Map<String,Object> map) {
        this.map = map;
    }
    
    /**
     * Sets the Map in the object.
     * @param map             Map of attributes describing a content node.
     */
    public void setMap(Map<String,Object> map) {
        this.map = map;        
    }
    
    /**
     * Gets the Map in the object.
     * @return Map of attributes describing a content node.
     */
    public Map<String,Object> getMap() {
        return this.map;
    }

    /**
     * Returns the object keyed by the key value.
     * @param key Key into the data Map.
     * @return Object at that key.
     */
    public Object get(String key) {
        // With no map, every key reads as null.
        return (null == this.map ? null : this.map.get(key));
    }
    
    /**
     * Returns the object converted to a String.
     * @param key Key into the data Map.
     * @return Object converted to a String.
     */
    public String getString(String key) {
        // With no map the result is the empty string, not null.
        return (null == this.map ? "" :
            CollectionsUtil.getNonNullString(this.map, key));
    }
    
    /**
     * Returns the object converted to a boolean.
     * @param key Key into the data Map.
     * @param defaultValue Default value to return if null.
     * @return Object converted to a boolean.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        // With no map the caller's default is returned unchanged.
        return (null == this.map ?
                defaultValue :
                CollectionsUtil.getBoolean(this.map, key, defaultValue));
    }
    
    /**
     * Returns the object converted to an int.
     * @param key Key into the data Map.
     * @param defaultValue Default value to return if null.
     * @return Object converted to an int.
     */
    public int getInt(String key, int defaultValue) {
        // With no map the caller's default is returned unchanged.
        return (null == this.map ?
                defaultValue :
                CollectionsUtil.getInt(this.map, key, defaultValue));
    }
    
    /**
     * Returns the object converted to a String formated date using the local
     * time zone.
     * @param key Key into the data Map.
     * @param locale Locale to use.
     * @param timeZone Time zone to use.
     * @return Object converted to a String date.
     */
    public String getDate(String key, Locale locale, TimeZone timeZone) {
        // Defaults nullNotSet to true, so a missing date shows the localized "not set" message
        // instead of an empty string.
        return getDate(key, locale, timeZone, true);
    }
    
    /**
     * Returns the object converted to a String formated date using the local
     * time zone.
     * @param key Key into the data Map.
     * @param locale Locale to use.
     * @param timeZone Time zone to use.
     * @param nullNotSet Flag indicating if the text "Not Set" should be displayed
     * when the date is null.
     * @return Object converted to a String date.
     */
    public String getDate(
        String key,
        Locale locale,
        TimeZone timeZone,
        boolean nullNotSet) {
        Object obj = get(key);
        // Only a null or absent value takes this branch. Any other object, including an empty
        // string, is handed to the formatter.
        if (null == obj)  {
            return nullNotSet ? ResourceUtil.getMessage(
                "com.garderen.ui.api.l10n.VCMResource", locale,
                "date.not.set") : "";
        }
        return DateTimeUtil.getLocalizedValue(obj, locale, timeZone);
    }
    
    /**
     * Returns a list.
     * @param key Key into the data Map.
     * @return Object converted to a list.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> getList(String key) {
        Object value = null == this.map ? null : this.map.get(key);
        // The empty list is created fresh on each call and never stored in the map, so adding to
        // it does not change the map.
        if (null == value) {
            return new ArrayList<T>();
        }
        // A value that is not a List throws ClassCastException. Element types are not checked.
        return CollectionsUtil.<T>uncheckedConvert(
                List.class.cast(value));
    }
    
    /**
     * Returns a Map.
     * @param key Key into the data Map.
     * @return Object converted to a Map.
     */
    @SuppressWarnings("unchecked")
    public <K,V> Map<K,V> getMap(String key) {
        Object value = null == this.map ? null : this.map.get(key);
        // Like getList, the empty map returned here is new and detached from the data map.
        if (null == value) {
            return new HashMap<K,V>(0);
        } 
        // A value that is not a Map throws ClassCastException. Key and value types are not
        // checked.
        return CollectionsUtil.<K,V>uncheckedConvert(
            Map.class.cast(value));
    }
    
    /**
     * Returns an id value stored under the "contentManagementId" key.
     * @return The id value as a string.
     */
    public String getId() {
        return getId("contentManagementId");
    }
    
    /**
     * Returns an id value stored under the given key.
     * @param key Key to use to locate the id.
     * @return The id value as a string.
     */
    public String getId(final String key) {
        Object obj = get(key);
        if (null == obj) {
            return "";
        } else if (ManagedObjectVCMRef.class.isInstance(obj)) {
            final ManagedObjectVCMRef ref = ManagedObjectVCMRef.class.cast(obj);
            return ref.getId();
        }
        return obj.toString();
    }
    
    /**
     * Returns the "Managed Object Status" value stored under the
     * "managedObjectStatus" key.
     * @param locale Locale to use to get the message.
     * @return The "Managed Object Status" value as a localized string.
     */
    public String getManagedObjectStatus(final Locale locale) {
        return getManagedObjectStatus("managedObjectStatus", locale);
    }
    
    /**
     * Returns the "Managed Object Status" value stored under the
     * given key.
     * @param key Key to use to locate the status.
     * @param locale Locale to use to get the message.
     * @return The "Managed Object Status" value as a localized string.
     */
    public String getManagedObjectStatus(final String key, final Locale locale) {
    	String status = "";
    	// Null covers both a missing value and one of the wrong type; the private lookup has
    	// already logged the second case.
    	ManagedObjectStatus moStatus = getManagedObjectStatus(key);
    	if (null == moStatus) {
    		return status;
    	} else if (moStatus.isApproved()) {
    		status = ResourceUtil.getMessage(
    				"com.garderen.ui.api.l10n.VCMResource", locale,
    				"approved");
    	} else if (moStatus.isUnapproved()) {
    		status = ResourceUtil.getMessage(
    				"com.garderen.ui.api.l10n.VCMResource", locale,
    				"unapproved");
    	} else if (moStatus.isDevelopment()) {
    		status = ResourceUtil.getMessage(
    				"com.garderen.ui.api.l10n.VCMResource", locale,
    				"development");
    	} else {
    		// Statuses outside the three known ones are shown by their raw toString and are not
    		// localized.
    		status = moStatus.toString();
    	}
    	return status;
    }
    
    /**
     * Returns the "Managed Object Status"tooltip value stored under the
     * "managedObjectStatus" key.
     * @param locale Locale to use to get the message.
     * @return The "Managed Object Status"tooltip value as a localized string.
     */
    public String getManagedObjectStatusTooltip(final Locale locale) {
        return getManagedObjectStatusTooltip("managedObjectStatus", locale);
    }
    
    /**
     * Returns the "Managed Object Status" tooltip value stored under the
     * given key.
     * @param key Key to use to locate the tooltip status.
     * @param locale Locale to use to get the message.
     * @return The "Managed Object Status" tooltip value as a localized string.
     */
    public String getManagedObjectStatusTooltip(final String key, final Locale locale) {
    	// Unlike the label, a tooltip for an unrecognized status stays empty rather than falling
    	// back to toString.
    	String tooltip = "";
    	ManagedObjectStatus moStatus = getManagedObjectStatus(key);
    	if (null == moStatus) {
    		return tooltip;
    	} else if (moStatus.isApproved()) {
    		tooltip = ResourceUtil.getMessage(
    				"com.garderen.ui.vcm.l10n.PropertiesResource", locale,
    				"panel.overview.general.approval.approved");
    	} else if (moStatus.isUnapproved()) {
    		tooltip = ResourceUtil.getMessage(
    				"com.garderen.ui.vcm.l10n.PropertiesResource", locale,
    				"panel.overview.general.approval.unapproved");
    	} else if (moStatus.isDevelopment()) {
    		tooltip = ResourceUtil.getMessage(
    				"com.garderen.ui.vcm.l10n.PropertiesResource", locale,
    				"panel.overview.general.approval.development");
    	}
    	return tooltip;
    }
    
	/**
	 * Returns null both for a missing key and for a value that is not a ManagedObjectStatus. A
	 * mismatch is logged at ERROR and never thrown, so a bad map entry only blanks the label.
	 */
	private ManagedObjectStatus getManagedObjectStatus(String key) {
		Object obj = get(key);
        if (null == obj)  {
        	return null;
        } else if (!(ManagedObjectStatus.class.isInstance(obj))) {
        	// The level check avoids building the log strings when ERROR output is off.
        	if (log.isEnabledFor(Level.ERROR)) {
        		log.error("Found wrong object for key: " + key);
        		log.error("--- Found: " + obj.getClass().getName());
        		log.error("--- Wanted: " + ManagedObjectStatus.class.getName());
        	}
        	return null;
        }
        return ManagedObjectStatus.class.cast(obj);
	}
    
    /**
     * Returns the "Locked" value stored under the "lockCount" key.
     * @param locale Locale to use to get the message.
     * @return The "Locked" status as a localized string.
     */
    public String getLockStatus(final Locale locale) {
    	return getLockStatus("lockCount", locale);
    }
    
    /**
     * Returns the "Locked" value stored under the given key.
     * @param key Key to use to locate the lock count.
     * @param locale Locale to use to get the message.
     * @return The "Locked" status as a localized string.
     */
    public String getLockStatus(final String key, final Locale locale) {
    	String status = "";
    	// A count of 0, which is also the default passed here, reads as unlocked. Any other count,
    	// negative included, reads as locked.
    	int lockCount = getInt(key, 0);
    	if (lockCount == 0) {
    		status = ResourceUtil.getMessage(
    				"com.garderen.ui.api.l10n.VCMResource", locale, "unlocked");
    	} else {
    		status = ResourceUtil.getMessage(
    				"com.garderen.ui.api.l10n.VCMResource", locale, "locked"); 
    	}
    	return status;
    }
    
    /**
     * Returns the "Locked" tooltip value stored under the "lockCount" key.
     * @param locale Locale to use to get the message.
     * @return The "Locked" status as a localized tooltip string.
     */
    public String getLockStatusTooltip(final Locale locale) {
    	return getLockStatusTooltip("lockCount", locale);
    }
    
    /**
     * Returns the "Locked" tooltip value stored under the given key.
     * @param key Key to use to locate the lock count.
     * @param locale Locale to use to get the message.
     * @return The "Locked" status as a localized tooltip string.
     */
    public String getLockStatusTooltip(final String key, final Locale locale) {
    	String tooltip = "";
    	// Same rule as getLockStatus: only 0 reads as unlocked.
    	int lockCount = getInt(key, 0);
    	if (lockCount == 0) {
    		tooltip = ResourceUtil.getMessage(
    				"com.garderen.ui.vcm.l10n.PropertiesResource", locale,
    				"panel.overview.general.locking.unlocked");
    	} else {
    		tooltip = ResourceUtil.getMessage(
    				"com.garderen.ui.vcm.l10n.PropertiesResource", locale,
    				"panel.overview.general.locking.locked");
    	}
    	return tooltip;
    }
    
    /**
     * Returns the "Publish Status" value stored under the "publishStatus" key.
     * @param locale Locale to use to get the message.
     * @return The "Publish Status" as a localized string.
     */
    public String getPublishedStatus(final Locale locale) {
    	return getPublishedStatus("publishStatus", locale);
    }
    
    /**
     * Returns the "Publish Status" value stored under the "publishStatus" key.
     * If the value is "multiple", then a summary of the state will be given
     * in both the map and the tooltip.  Otherwise, the value will be the
     * same as the getPublishedStatus(Locale).
     * @param locale Locale to use to get the message.
     * @return The "Publish Status" as a localized string.
     */
    public String getPublishedStatusSummary(final Locale locale) {
    	// An empty label can come from a missing value, a value of the wrong type, or an empty
    	// String. All three are shown as the "multiple" state.
    	String publishStatus = getPublishedStatus("publishStatus", locale);
    	if (StringUtil.isEmpty(publishStatus)) {
    		publishStatus = ResourceUtil.getMessage(
    				"com.garderen.ui.vcm.l10n.PropertiesResource", locale,
    				"panel.overview.publishing.state.multiple");
    	}
    	return publishStatus;
    }
    
    /**
     * Returns the "Publish Status" value stored under the given key.
     * @param key Key to use to locate the status value.
     * @param locale Locale to use to get the message.
     * @return The "Publish Status" as a localized string.
     */
    public String getPublishedStatus(final String key, final Locale locale) {
    	String status = "";
    	Object statusObject = get(key);
    	// A String value is accepted as well as a PublishedStatus. Either way the text is
    	// compared, ignoring case, with the toString of each known constant.
    	if (String.class.isInstance(statusObject)) {
    		status = String.class.cast(statusObject);
    	} else {
	    	// Reaching here with a non-null value that is not a PublishedStatus logs an error and
	    	// leaves the status empty.
	    	PublishedStatus pubStatus = getPublishedStatus(key);
	    	status = null == pubStatus ?
	    			status : pubStatus.toString();
    	}
    	// Text matching none of the five constants, such as an arbitrary String, is returned as it
    	// is without localization.
    	if (PublishedStatus.PUBLISHED.toString().equalsIgnoreCase(status)) {
    		status = ResourceUtil.getMessage(
    				"com.garderen.ui.api.l10n.VCMResource", locale,
    				"published");
    	} else if (PublishedStatus.UNPUBLISHED.toString().equalsIgnoreCase(status)) {
    		status = ResourceUtil.getMessage(
    				"com.garderen.ui.api.l10n.VCMResource", locale,
    				"unpublished");
    	} else if (PublishedStatus.INPROCESS.toString().equalsIgnoreCase(status)) {
    		status = ResourceUtil.getMessage(
    				"com.garderen.ui.api.l10n.VCMResource", locale,
    				"in.process");
    	} else if (PublishedStatus.STALE.toString().equalsIgnoreCase(status)) {
    		status = ResourceUtil.getMessage(
    				"com.garderen.ui.api.l10n.VCMResource", locale,	
    				"stale");
    	} else if (PublishedStatus.UNKNOWN.toString().equalsIgnoreCase(status)) {
    		status = ResourceUtil.getMessage(
    				"com.garderen.ui.api.l10n.VCMResource", locale,
    				"unknown");
    	}
    	return status;
    }
    
    /**
     * Returns the "Publish Status" tooltip value stored under the "publishStatus" key.
     * @param locale Locale to use to get the message.
     * @return The "Publish Status" as a localized string.
     */
    public String getPublishedStatusTooltipSummary(final Locale locale) {
        String publishStatus = getPublishedStatus(locale);
        // A non-empty label gets the ordinary tooltip. When the value is a String, that tooltip is
        // itself empty.
        if (!StringUtil.isEmpty(publishStatus)) {
            return getPublishedStatusTooltip("publishStatus", locale);
        }
        // The "multiple" tooltip is used exactly when the label would be empty.
        return ResourceUtil.getMessage(
                "com.garderen.ui.vcm.l10n.PropertiesResource", locale,
                "panel.overview.publishing.state.multiple.tooltip");
    }
    
    /**
     * Returns the "Publish Status" tooltip value stored under the "publishStatus" key.
     * @param locale Locale to use to get the message.
     * @return The "Publish Status" as a localized string.
     */
    public String getPublishedStatusTooltip(final Locale locale) {
    	return getPublishedStatusTooltip("publishStatus", locale);
    }
    
    /**
     * Returns the "Publish Status" tooltip value stored under the given key.
     * @param key Key to use to locate the tooltip status value.
     * @param locale Locale to use to get the message.
     * @return The "Publish Status" as a localized string.
     */
    public String getPublishedStatusTooltip(final String key, final Locale locale) {
    	String tooltip = "";
    	Object statusObject = get(key);
    	// Only PublishedStatus objects get a tooltip; a String status always yields the empty
    	// string.
    	if (String.class.isInstance(statusObject)) {
    		return tooltip;
    	}
		PublishedStatus pubStatus = getPublishedStatus(key);
	    if (null == pubStatus) {
	    	return tooltip;
	    } else if (pubStatus == PublishedStatus.PUBLISHED) {
	    	tooltip = ResourceUtil.getMessage(
	    			"com.garderen.ui.vcm.l10n.PropertiesResource", locale,
	    			"panel.overview.publishing.state.published");
	    } else if (pubStatus == PublishedStatus.UNPUBLISHED) {
	    	tooltip = ResourceUtil.getMessage(
	    			"com.garderen.ui.vcm.l10n.PropertiesResource", locale,
	    			"panel.overview.publishing.state.unpublished");
	    } else if (pubStatus == PublishedStatus.INPROCESS) {
	    	tooltip = ResourceUtil.getMessage(
	    			"com.garderen.ui.vcm.l10n.PropertiesResource", locale,
	    			"panel.overview.publishing.state.inprocess");
	    } else if (pubStatus == PublishedStatus.STALE) {
	    	tooltip = ResourceUtil.getMessage(
	    			"com.garderen.ui.vcm.l10n.PropertiesResource", locale,	
	    			"panel.overview.publishing.state.stale");
	    } else if (pubStatus == PublishedStatus.UNKNOWN) {
	    	tooltip = ResourceUtil.getMessage(
	    			"com.garderen.ui.vcm.l10n.PropertiesResource", locale,
	    			"panel.overview.publishing.state.unknown");
	    }
	    return tooltip;
    }
    
    /**
     * Same contract as the ManagedObjectStatus lookup: null for a missing or wrongly typed value,
     * with the mismatch logged rather than thrown.
     */
    private PublishedStatus getPublishedStatus(String key) {
    	Object obj = get(key);
    	if (null == obj)  {
    		return null;
    	} else if (!(PublishedStatus.class.isInstance(obj))) {
    		if (log.isEnabledFor(Level.ERROR)) {
    			log.error("Found wrong object for key: " + key);
    			log.error("--- Found: " + obj.getClass().getName());
    			log.error("--- Wanted: " + PublishedStatus.class.getName());
    		}
    		return null;
    	}
		return PublishedStatus.class.cast(obj);
    }
    
    /**
     * Returns the "Workflow Last Process Bundle Status" or the empty string, if not found
     * or if no process bundle found.  Derives the contentManagementId value from
     * the map using the "contentManagementId" key.
     * @param locale Locale to use to get the message.
     * @return The "Workflow Last Process Bundle Status" or the empty string.
     */
    public String getLastWorkflowStatus(final Locale locale) {
    	// A missing id reads as the empty string, which makes the lookup return "" without
    	// contacting the workflow service.
    	return getLastWorkflowStatus(getString("contentManagementId"), locale);
    }
    
    /**
     * Returns the "Workflow Last Process Bundle Status" or the empty string, if not found
     * or if no process bundle found.
     * @param id Object id for which to get last workflow process bundle status.
     * @param locale Locale to use to get the message.
     * @return The "Workflow Last Process Bundle Status" or the empty string.
     */
    public String getLastWorkflowStatus(final String id, final Locale locale) {
    	// Each call performs its own workflow lookup. Fetching both the status and its tooltip
    	// therefore makes two lookups for the same id.
    	WfProcessBundle bundle = getLastProcessBundle(id);
    	if (null == bundle) {
    		return "";
    	}
		WfState state = bundle.getState();
		return WorkflowUtil.getProcessStatus(state, locale);
    }
    
    /**
     * Returns the "Workflow Last Process Bundle Status" tooltip or the empty string, if not found
     * or if no process bundle found.  Derives the contentManagementId value from
     * the map using the "contentManagementId" key.
     * @param locale Locale to use to get the tooltip message.
     * @return The "Workflow Last Process Bundle Status" tooltip or the empty string.
     */
    public String getLastWorkflowStatusTooltip(final Locale locale) {
    	return getLastWorkflowStatusTooltip(getString("contentManagementId"), locale);
    }
    
    /**
     * Returns the "Workflow Last Process Bundle Status" tooltip or the empty string, if not found
     * or if no process bundle found.
     * @param id Object id for which to get last workflow process bundle status tooltip.
     * @param locale Locale to use to get the message.
     * @return The "Workflow Last Process Bundle Status" tooltip or the empty string.
     */
    public String getLastWorkflowStatusTooltip(final String id, final Locale locale) {
    	// A state outside the ten listed ones leaves the tooltip empty.
    	String tooltip = "";
    	WfProcessBundle bundle = getLastProcessBundle(id);
    	if (null == bundle) {
    		return tooltip;
    	}
		WfState state = bundle.getState();
	    // WfState values are compared by identity.
	    if (state == WfState.OPEN) {
	    	tooltip = ResourceUtil.getMessage(
	    			"com.garderen.ui.vcm.l10n.PropertiesResource", locale,
	    			"panel.overview.workflow.status.open");	
	    } else if (state == WfState.OPEN_RUNNING) {
	    	tooltip = ResourceUtil.getMessage(
	    			"com.garderen.ui.vcm.l10n.PropertiesResource", locale,
	    			"panel.overview.workflow.status.open.running");	
	    } else if (state == WfState.OPEN_NOT_RUNNING) {
	    	tooltip = ResourceUtil.getMessage(
	    			"com.garderen.ui.vcm.l10n.PropertiesResource", locale,
	    			"panel.overview.workflow.status.open.not.running");
	    } else if (state == WfState.OPEN_NOT_RUNNING_NOT_STARTED) {
	    	tooltip = ResourceUtil.getMessage(
	    			"com.garderen.ui.vcm.l10n.PropertiesResource", locale,
	    			"panel.overview.workflow.status.open.not.running.not.started");
	    } else if (state == WfState.OPEN_NOT_RUNNING_SUSPENDED) {
	    	tooltip = ResourceUtil.getMessage(
	    			"com.garderen.ui.vcm.l10n.PropertiesResource", locale,
	    			"panel.overview.workflow.status.open.not.running.suspended");
	    } else if (state == WfState.CLOSED) {
	    	tooltip = ResourceUtil.getMessage(
	    			"com.garderen.ui.vcm.l10n.PropertiesResource", locale,
	    			"panel.overview.workflow.status.closed");
	    } else if (state == WfState.CLOSED_ABORTED) {
	    	tooltip = ResourceUtil.getMessage(
	    			"com.garderen.ui.vcm.l10n.PropertiesResource", locale,
	    			"panel.overview.workflow.status.closed.aborted");
	    } else if (state == WfState.CLOSED_COMPLETED) {
	    	tooltip = ResourceUtil.getMessage(
	    			"com.garderen.ui.vcm.l10n.PropertiesResource", locale,
	    			"panel.overview.workflow.status.closed.completed");
	    } else if (state == WfState.CLOSED_TERMINATED) {
	    	tooltip = ResourceUtil.getMessage(
	    			"com.garderen.ui.vcm.l10n.PropertiesResource", locale,
	    			"panel.overview.workflow.status.closed.terminated");
	    } else if (state == WfState.UNDEFINED) {
	    	tooltip = ResourceUtil.getMessage(
	    			"com.garderen.ui.vcm.l10n.PropertiesResource", locale,
	    			"panel.overview.workflow.status.undefined");
	    }
	    return tooltip;
    }
    
    /**
     * Returns null for an empty id and for any configuration, CMS or remote failure. Failures are
     * logged and never propagated, so the UI shows blanks instead of an error.
     */
    private WfProcessBundle getLastProcessBundle(final String id) {
    	try {
    		if (StringUtil.isEmpty(id)) {
    			return null;
    		}
    		WfOps wfOps = ConfigUtil.getWfOps();
    		// The string id is wrapped in an ObjectId for the workflow call.
    		return wfOps.getLastProcessBundle(new ObjectId(id));
    	} catch (ConfigException e) {
    		if (log.isEnabledFor(Level.ERROR)) {
    			log.error("Unable to get workflow last process bundle", e);
    		}
    	} catch (CMSException e) {
    		if (log.isEnabledFor(Level.ERROR)) {
    			log.error("Unable to get workflow last process bundle", e);
    		}
    	} catch (RemoteException e) {
    		if (log.isEnabledFor(Level.ERROR)) {
    			log.error("Unable to get workflow last process bundle", e);
    		}
    	}
    	return null;
    }
    
    /**
     * Returns the "Workflow Last Acivity Bundle Name" or an empty local message, if not found
     * or if no activity bundle found.  Derives the contentManagementId value from
     * the map using the "contentManagementId" key.
     * @param locale Locale to use to get the message.
     * @return The "Workflow Last Activity Bundle Name" or an empty local message.
     */
    public String getLastActivityName(final Locale locale) {
    	return getLastActivityName(getString("contentManagementId"), locale);
    }

    /**
     * Returns the "Workflow Last Acivity Bundle id" or an empty string, if not found
     * or if not activity bundle found.  Derives the contentManagementId value from
     * the map using the "contentManagementId" key.
     * @return The "Workflow Last Activity Bundle id" or an empty string.
     */
    public String getLastActivityId() {
        // A missing contentManagementId yields the empty string.
        return getLastActivityId(getString("contentManagementId"));
    }

    /**
     * Returns the "Workflow Last Activity id" for an object.
     * @param id Object id for which to get last activity id.
     * @return The "Workflow Last Activity id" for an object.
     */
    public String getLastActivityId(final String id) {
    	WfActivityBundle bundle = getLastActivityBundle(id);
    	// With no activity bundle the id is the empty string, whereas the name getter returns a
    	// localized "none" message.
    	return null == bundle ? "" : bundle.getId().toString();
    }
    
    /**
     * Returns the "Workflow Last Acivity Bundle Name" or an empty local message, if not found
     * or if no activity bundle found.
     * @param id Object id for which to get last activity bundle name.
     * @param locale Locale to use to get the message.
     * @return The "Workflow Last Activity Bundle Name" or an empty local message.
     */
    public String getLastActivityName(final String id, final Locale locale) {
    	WfActivityBundle bundle = getLastActivityBundle(id);
    	// A failed or empty lookup shows the localized "none" message, not an empty string.
    	return null == bundle ? 
    			ResourceUtil.getMessage(
    					"com.garderen.ui.vcm.l10n.PropertiesResource", locale,
    					"panel.overview.workflow.none") : bundle.getName();
    }
    
    /**
     * Needs two lookups in order: the process bundle for the object, then the last activity of
     * that bundle. Any failure in either one yields null.
     */
    private WfActivityBundle getLastActivityBundle(final String id) {
    	WfProcessBundle processBundle = getLastProcessBundle(id);
    	if (null == processBundle) {
    		return null;
    	}
    	try {
    		WfOps wfOps = ConfigUtil.getWfOps();
    		// Only the id of the process bundle found above is passed; the first argument is left
    		// null.
    		return wfOps.getLastActivityBundle(null, processBundle.getId());
    	} catch (ConfigException e) {
    		if (log.isEnabledFor(Level.ERROR)) {
    			log.error("Unable to get workflow last activity bundle", e);
    		}
    	} catch (CMSException e) {
    		if (log.isEnabledFor(Level.ERROR)) {
    			log.error("Unable to get workflow last activity bundle", e);
    		}
    	} catch (RemoteException e) {
    		if (log.isEnabledFor(Level.ERROR)) {
    			log.error("Unable to get workflow last activity bundle", e);
    		}
    	}
    	return null;
    }
}
