package com.garderen.ui.api.util;

import com.garderen.as.client.common.DateFilter;
import com.garderen.as.client.common.SearchFilterSet;
import com.garderen.as.client.common.SearchResult;
import com.garderen.as.client.common.SearchResultMetaData;
import com.garderen.as.client.common.ref.IManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.wrapper.ThumbnailManager;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.UIException;
import com.garderen.ui.util.DateTimeUtil;
import com.garderen.ui.util.StringUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * @exclude
 */

public class SearchUtil {
	public static final String TYPE_ATTRIBUTE = "type";
	public static final String NO_LOCALE = "NONE";

	protected static final ContextLogger log = ContextLogger.getLogger(SearchUtil.class);

	/**
	 * The result's ref must be a ManagedObjectVCMRef, or the casts throw ClassCastException. The
	 * map uses the same keys as other UI attribute maps.
	 */
	public static Map<String, Object> getItemMetadata(SearchResult result)
			throws ApplicationException {

		Map<String, Object> attrs = new HashMap<String, Object>();
		IManagedObjectRef ref = result.getManagedObjectRef();
		String id = ((ManagedObjectVCMRef) ref).getId();
		attrs.put("id", id);

		// Static files are recognized only by the "STFL" id ending. Every other id is reported as
		// a content instance.
		if (id.endsWith("STFL")) {
			attrs.put("asObjectType", "StaticFile");
		} else {
			attrs.put("asObjectType", "ContentInstance");
		}		
		attrs.put("thumbnailUriPrefix", ThumbnailManager.getInstance().getUriPrefix(
				(ManagedObjectVCMRef) ref, null).getPrefix());
		attrs.put("thumbnailUri", ThumbnailManager.getInstance().getUriPrefix(
				(ManagedObjectVCMRef) ref, null).getUri());
		
		attrs.put("link", "");

		SearchResultMetaData[] metaDataArray;
		metaDataArray = result.getMetaData();
		// Known system metadata names are renamed to UI keys, and other names are kept as they
		// are. A later entry that maps to the same key overwrites an earlier one.
		for ( SearchResultMetaData attr : metaDataArray ) {
			String name = attr.getName();
			Object value = attr.getValue();
			if ("vcmSys-creator".equals(name))
				name = "creator";
			else if ("vcmSys-status".equals(name))
				name = "status";
			else if ("vcmSys-publishDate".equals(name))
			    name = "publishDate";
			else if ("vcmSys-title".equals(name))
				name = "name";
			else if ("vcmSys-modified".equals(name))
				name = "modifiedDate";
			else if ("vcmSys-typeName".equals(name))
				name = "objectType";
			else if ("ContentType".equals(name))
				name = "contentTypeName";	
			else if ("vcmSys-modifier".equals(name))
				name = "modifier";
			else if ("vcmSys-created".equals(name))
				name = "createdDate";
			else if ("vcmSys-lastPublishDate".equals(name))
				name = "lastPublishDate";
			else if ("vcmSys-lastUnpublishDate".equals(name))
				name = "lastUnpublishDate";
			else if ("vcmSys-publishDate".equals(name))
				name = "publishDate";
			else if ("vcmSys-unpublishDate".equals(name))
				name = "unpublishDate";
			else if ("vcmSys-locale".equals(name)) {
				name = "locale";
				String resultValue = (String) value;
				// Empty values and "NONE" pass through unchanged. An unparseable locale is logged
				// and its raw string is kept.
				if (!StringUtil.isEmpty(resultValue)
						&& !NO_LOCALE.equals(resultValue)) {
					try {
						value = AsLocale.calculateLocaleId(resultValue);
					} catch (ValidationException e) {
						if (log.isWarnEnabled()) {
							log.warn(value
									+ " is an invalid locale for search result with id: "
									+ id);
						}
					}
				}
			}
			attrs.put(name, value);
		}
		return attrs;
	}
	
	/**
	 * Adds a date filter to the given SearchFilterSet using the passed the named date selector. This
	 * API is called for each attribute for each date type selector and date type meta data to 
	 * build up all those in existence for the context search. Form var's user-made selection on date type
	 * sub-menu. Could be any one of the defined date type selectors.
	 * @param filterSet The search filter set to add to
	 * @param attrName Attribute/metadata name to use in filter
	 * @param namedSelector Named date selector for filter value
	 * @throws UIException Thrown if selector is unrecognized
	 */
	public static void addNamedDateFilter(SearchFilterSet filterSet, String attrName, String namedSelector)
		throws UIException
	{
		addNamedDateFilter(filterSet, attrName, namedSelector, null);		
	}
	
	/**
	 * Adds a date filter to the given SearchFilterSet using the passed the named date selector. This
	 * API is called for each attribute for each date type selector and date type meta data to 
	 * build up all those in existence for the context search. Form var's user-made selection on date type
	 * sub-menu. Could be any one of the defined date type selectors.
	 * @param filterSet The search filter set to add to
	 * @param attrName Attribute/metadata name to use in filter
	 * @param namedSelector Named date selector for filter value
	 * @param timezone ID of Time Zone selected by user
	 * @throws UIException Thrown if selector is unrecognized
	 */
	public static void addNamedDateFilter(SearchFilterSet filterSet, String attrName, String namedSelector, String timezone)
		throws UIException
	{
		// Relative selectors count back from midnight today. For example, "last7Days" on the 10th
		// gives a bound of 00:00 on the 3rd.
		DateFilter filter = new DateFilter(attrName);
	
	    // start with today's date and set the clock time to zero	
		Calendar today = Calendar.getInstance();
		today.set (Calendar.HOUR_OF_DAY, 0);
		today.set (Calendar.MINUTE, 0);
		today.set (Calendar.SECOND, 0);
		today.set (Calendar.MILLISECOND, 0);
		
		// A null or empty timezone keeps the JVM default zone.
		if (!StringUtil.isEmpty(timezone)) {
			TimeZone userTimeZone = TimeZone.getTimeZone(timezone);
			today.setTimeZone(userTimeZone);
		}		

		if ("today".equals(namedSelector))
		{
			filter.compare(today.getTime(), true);
		}
		else if ("yesterday".equals(namedSelector))
		{	
			// "yesterday" is a range from midnight yesterday to the start of the following day.
			today.add(Calendar.DAY_OF_MONTH, -1);
			filter.valueInRange(today.getTime(), DateTimeUtil.getStartOfNextDay(today.getTime(), today.getTimeZone()));
		}
		else if ("last7Days".equals(namedSelector))
		{	
			today.add(Calendar.DAY_OF_MONTH, -7);
			filter.compare(today.getTime(), true);
		}
		else if ("last30Days".equals(namedSelector))
		{			
			today.add(Calendar.DAY_OF_MONTH, -30);
			filter.compare(today.getTime(), true);
		}
		else if ("last90Days".equals(namedSelector))
		{			
			today.add(Calendar.DAY_OF_MONTH, -90);
			filter.compare(today.getTime(), true);
		}
		else if ("lastYear".equals(namedSelector))
		{	
			// Calendar pins overflowing days, so "lastYear" run on 29 Feb gives 28 Feb of the
			// previous year.
			today.add(Calendar.YEAR, -1);
			filter.compare(today.getTime(), true);
		}
		else 
		{
			// Any other selector is parsed as a date in the default style and locale. Unparseable
			// text raises search.parse.failure, and no filter is added.
			DateFormat dfmt = DateFormat.getDateInstance();
			try 
			{
				Date date = dfmt.parse(namedSelector);
				filter.compare(date, true);
			}
			catch (ParseException ex)
			{
				throw UIException.create("com.garderen.ui.core.l10n.FrameworkResource", null, "search.parse.failure", ex);
			}
		}
		
		// Each call adds one filter, so callers invoke this once per attribute to build up the
		// set.
		filterSet.addSearchAttributeFilter(filter);
	}
}
