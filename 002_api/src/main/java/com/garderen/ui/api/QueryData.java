/*
 * Turns request attributes into a query description and runs object list queries through
 * QueryManager. getQueryData first sanitizes the request's properties. It then reads each dotted
 * attribute into a new QueryData, parsing the list and load levels with the enums' convert
 * methods. Separately, LoadType.execute takes a database query plus ExecuteOptions, configures the
 * request parameters and the system request construct from the load type and those options, calls
 * QueryManager, and may wrap the result list. ListType supplies the contained-results mode,
 * LoadType the system and user data return modes, and ResultType the shape of the returned list.
 */
package com.garderen.ui.api;

import com.garderen.as.client.common.ContainerItemRequestParameters;
import com.garderen.as.client.common.ContainerItemRequestParameters.ContainedResultsMode;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.RequestParameters.DataReturnMode;
import com.garderen.as.client.common.SystemRequest;
import com.garderen.as.client.common.SystemRequest.PublishStatusFidelity;
import com.garderen.as.client.common.SystemRequest.PublishStatusMode;
import com.garderen.as.client.common.SystemRequest.SystemRequestConstruct;
import com.garderen.as.client.common.VCMObjectDBQuery;
import com.garderen.as.client.common.VCMObjectRequestParameters;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.api.filter.Filter;
import com.garderen.ui.api.filter.Filters;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.global.GlobalFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.request.sanitizer.Sanitizer;
import com.garderen.ui.util.CollectionsUtil;
import com.garderen.ui.util.RequestUtil;
import com.garderen.ui.util.StringUtil;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.RandomAccess;

public class QueryData
{
   // PRIVATE
   private static final String SORT_DIR_FALSE;
   private static final String SORT_DIR_DESC;

   // LOGGER
   private static final ContextLogger log = ContextLogger.getLogger(QueryData.class);

   // PUBLIC

   public enum ListType
   {
      /**
       * Each constant carries the ContainedResultsMode that execute copies onto container-item
       * request parameters, but only when ExecuteOptions.listType is set.
       */
      CONTAINER_ONLY(ContainedResultsMode.SUB_CONTAINERS_ONLY),
      LEAF_ONLY(ContainedResultsMode.LEAF_ITEMS_ONLY),
      ALL(ContainedResultsMode.ALL);

      /**
       * Returns defaultValue for null or empty input and for any string that is not a constant
       * name after upper-casing; for example "leaf_only" gives LEAF_ONLY, while "leaf" gives
       * defaultValue.
       */
      public static ListType convert(String value, ListType defaultValue)
      {
         if ((null == value)||(value.length() == 0)) return defaultValue;

         // Any exception from valueOf, normally IllegalArgumentException for an unknown name, is
         // swallowed so that the default is returned instead.
         try {return valueOf(value.toUpperCase());}
         catch (Exception e) {/* fall back to the default */}

         return defaultValue;
      }

      private ContainedResultsMode containedResultsMode = null;

      private ListType(ContainedResultsMode containedResultsMode)
      {
         this.containedResultsMode = containedResultsMode;
      }
   }

   public enum LoadType
   {
      /**
       * Each constant pairs a system data return mode with a user data return mode, listed as
       * (system, user); LOB matches FULL in both modes but turns off LOB streaming.
       */
      IDENTITY(DataReturnMode.IDENTITY, DataReturnMode.IDENTITY),
      SYSTEM(DataReturnMode.BASE, DataReturnMode.IDENTITY),
      BASE(DataReturnMode.BASE, DataReturnMode.BASE),
      OBJECT(DataReturnMode.FULL, DataReturnMode.BASE),
      FULL(DataReturnMode.FULL, DataReturnMode.FULL),
      LOB(DataReturnMode.FULL, DataReturnMode.FULL, false);

      /**
       * Parses the same way as ListType.convert: null, empty or unknown names yield defaultValue,
       * and matching ignores case by upper-casing first.
       */
      public static LoadType convert(String value, LoadType defaultValue)
      {
         if ((null == value)||(value.length() == 0)) return defaultValue;

         try {return valueOf(value.toUpperCase());}
         catch (Exception e) {/* fall back to the default */}

         return defaultValue;
      }

      private DataReturnMode systemDataReturnMode = null;
      private DataReturnMode userDataReturnMode = null;
      /**
       * Stays true for every constant built with the two-argument constructor; only LOB passes
       * false.
       */
      private boolean streamLobs = true;

      private LoadType(DataReturnMode system, DataReturnMode user)
      {
         this.systemDataReturnMode = system;
         this.userDataReturnMode = user;
      }

      private LoadType(DataReturnMode system, DataReturnMode user, boolean streamLobs)
      {
         this.systemDataReturnMode = system;
         this.userDataReturnMode = user;
         this.streamLobs = streamLobs;
      }

      /**
       * Tells whether an already loaded item map holds at least as much data as this load type
       * asks for. The item must carry DataReturnMode values under the keys systemDataReturnMode
       * and userDataReturnMode; a null item or a missing key gives false.
       */
      public boolean sufficient(Map<String, Object> item)
      {
         // check for required properties
         if (null == item) return false;
         DataReturnMode system = (DataReturnMode)item.get("systemDataReturnMode");
         if (null == system) return false;
         DataReturnMode user = (DataReturnMode)item.get("userDataReturnMode");
         if (null == user) return false;

         // compare system mode
         switch (systemDataReturnMode)
         {
            // FULL needs FULL, BASE accepts BASE or FULL, and IDENTITY has no case, so any mode
            // passes. Example: OBJECT (FULL, BASE) against an item with system FULL and user
            // IDENTITY passes here but fails the user check below.
            case FULL: if (system != DataReturnMode.FULL) return false; break;
            case BASE: if (system == DataReturnMode.IDENTITY) return false; break;
         }

         // compare user mode
         switch (userDataReturnMode)
         {
            case FULL: if (user != DataReturnMode.FULL) return false; break;
            case BASE: if (user == DataReturnMode.IDENTITY) return false; break;
         }

         // it passed the tests
         return true;
      }

      /**
       * The three shorter overloads pass null for the arguments they lack; the four-argument
       * execute then substitutes defaults for them.
       */
      public List<Map<String, Object>> execute(VCMObjectDBQuery vcmQuery) throws ASException
      {
         return execute(vcmQuery, (ExecuteOptions)null);
      }

      public List<Map<String, Object>> execute(VCMObjectDBQuery vcmQuery, ExecuteOptions executeOptions) throws ASException
      {
         return execute(vcmQuery, null, executeOptions);
      }

      public List<Map<String, Object>> execute(VCMObjectDBQuery vcmQuery, VCMObjectRequestParameters vcmRequestParameters) throws ASException
      {
         return execute(vcmQuery, vcmRequestParameters, null);
      }

      /**
       * Builds and runs a list query. A null executeOptions becomes a fresh ExecuteOptions with
       * its defaults, and null request parameters are created from vcmQuery, so vcmQuery must be
       * non-null in that case. The request parameters are changed in place, so a caller-supplied
       * instance carries this load type's settings afterwards.
       */
      public List<Map<String, Object>> execute(VCMObjectDBQuery vcmQuery, VCMObjectRequestParameters vcmRequestParameters, ExecuteOptions executeOptions) throws ASException
      {
         // make sure parameters are sane
         if (null == executeOptions) executeOptions = new ExecuteOptions();
         if (null == vcmRequestParameters) vcmRequestParameters = vcmQuery.createRequestParameters();

         // set list type modifiers
         if (null != executeOptions.listType)
         {
            if (log.isDebugEnabled()) log.debug("Setting contained results mode to: " + executeOptions.listType.containedResultsMode);
            // The contained-results mode can be set only on ContainerItemRequestParameters; any
            // other parameter type keeps its own mode, and the list type is only logged.
            if (ContainerItemRequestParameters.class.isInstance(vcmRequestParameters))
            {
               ContainerItemRequestParameters containerItemRequestParameters = ContainerItemRequestParameters.class.cast(vcmRequestParameters);
               containerItemRequestParameters.setContainedResultsMode(executeOptions.listType.containedResultsMode);
            }
            else if (log.isDebugEnabled())
            {
               log.debug("Unable to set contained results mode. Was expecting ContainerItemRequestParamaeters but received: " + vcmRequestParameters.getClass().getName());
            }
         }

         // set load type modifiers
         if (RequestParameters.class.isInstance(vcmRequestParameters))
         {
            if (log.isDebugEnabled()) log.debug("Setting system data return mode to: " + systemDataReturnMode);
            if (log.isDebugEnabled()) log.debug("Setting user data return mode to: " + userDataReturnMode);
            if (log.isDebugEnabled()) log.debug("Setting streamLobs to: " + streamLobs);

            // Load settings apply only when the parameters are RequestParameters: object type
            // loading is switched on, and LOB streaming plus both data return modes come from this
            // constant.
            RequestParameters requestParameters = RequestParameters.class.cast(vcmRequestParameters);
            requestParameters.setLoadObjectType(true);
            requestParameters.setStreamLobs(streamLobs);
            requestParameters.setSystemDataReturnMode(systemDataReturnMode);
            requestParameters.setUserDataReturnMode(userDataReturnMode);
         }

         // setup request
         SystemRequestConstruct construct = vcmRequestParameters.construct();
         // These three carries are requested on every call, whatever the options say.
         construct.carryDataMaps();
         construct.carryObjectTypeDisplayName();
         construct.carryObjectTypeXmlName();

         // setup translation mode
         if (executeOptions.translationMode)
         {
            // Translation groups and their publish status are carried only when translation mode
            // is on.
            construct.carryTranslationGroups();
            construct.carryTranslationPublishStatus();
         }

         // remove unneeded project data
         if (!executeOptions.includeProjectData)
         {
            // Project data is cleared unless the caller opts in, since includeProjectData starts
            // false.
            construct.clearProjectData();
         }

         // setup publish status
         if (executeOptions.publishStatusFidelity == SystemRequest.PublishStatusFidelity.NONE) {/* no publish status requested */}
         else if (null != executeOptions.siteName)
         {
            // This branch runs only when fidelity is not NONE; a non-null siteName requests
            // publish status for that one site at the requested fidelity.
            if (log.isDebugEnabled()) log.debug("Setting publish status to specific site: " + executeOptions.siteName);
            construct.carryPublishStatus(executeOptions.siteName, executeOptions.publishStatusFidelity);
         }
         else
         {
            // With no site name, the status is carried in PublishStatusMode.SITE mode at the same
            // fidelity.
            if (log.isDebugEnabled()) log.debug("Setting publish status to site");
            construct.carryPublishStatus(PublishStatusMode.SITE, executeOptions.publishStatusFidelity);
         }

         try
         {
            if (log.isDebugEnabled()) log.debug("Starting QueryManager execute: " + executeOptions.resultType);

            // The raw query result is cast unchecked to a list of maps; its entries are not
            // checked here.
            List<Map<String, Object>> result = CollectionsUtil.uncheckedConvert(QueryManager.executeListQuery(vcmQuery, vcmRequestParameters));

            switch (executeOptions.resultType)
            {
               case STATIC:
                  // STATIC returns a subList view that spans every element present at the time of
                  // the call, in place of the list QueryManager returned.
                  result = result.subList(0, result.size());
                  break;

               case CACHED_SIZE:
                  // CACHED_SIZE, the ExecuteOptions default, wraps the list so that its size is
                  // computed once and reused until a change is made through the wrapper.
                  result = new CachedSizeList<Map<String, Object>>(result);
                  break;

               // DYNAMIC falls through to here and returns the query result unchanged.
               default:
                  // do nothing...
                  break;
            }

            return result;
         }
         finally
         {
            // Runs on success and on exception, so every start message has a matching finish
            // message in the debug log.
            if (log.isDebugEnabled()) log.debug("Finished QueryManager execute");
         }
      }
   }

   public enum ResultType
   {
      /**
       * Chooses how execute shapes the list it returns; see the switch at the end of execute.
       */
      DYNAMIC, CACHED_SIZE, STATIC;
   }

   /**
    * Mutable set of options for LoadType.execute, read once per call; the fields are public and
    * are not validated.
    */
   public static class ExecuteOptions
   {
      public ResultType resultType = ResultType.CACHED_SIZE;
      /**
       * Null leaves the contained-results mode of the request parameters untouched.
       */
      public ListType listType = null;
      /**
       * NONE suppresses publish status; any other value is passed through together with either the
       * site name or site mode.
       */
      public PublishStatusFidelity publishStatusFidelity = PublishStatusFidelity.DEFAULT;
      public boolean translationMode = false;
      public boolean includeProjectData = false;
      /**
       * When set, publish status is requested for this site in place of PublishStatusMode.SITE.
       */
      public String siteName = null;
   }

   // general properties
   public ListType listType = ListType.ALL;
   /**
    * Filled by getQueryData; when the request lacks an attribute, the field keeps the default
    * shown here.
    */
   public LoadType loadType = LoadType.SYSTEM;
   public String sortColumn = null;
   public boolean ascending = true;

   // object filter properties
   public List<String> objectTypes = null;
   /**
    * Read from the request only when the object types attribute is present, otherwise it stays
    * false; excludeMarked below follows the same rule with the excluded ids attribute.
    */
   public boolean hideMode = false;
   public List<String> excludedIds = null;
   public boolean excludeMarked = false;
   public String excludeFamilyId = null;
   public List<String> includeLocaleIds = null;
   public boolean hideInactiveChannels = false;
   /**
    * Null unless the filters attribute is present; then it holds the map Filters.getFiltersMap
    * builds from the attribute text and the request's time zone.
    */
   public Map<String, Filter> filters = null;

   // ui properties
   public PublishStatusFidelity publishStatusFidelity = PublishStatusFidelity.DEFAULT;
   public boolean translationMode = false;

   // PUBLIC STATICS

   public static final String LOAD_LEVEL_PARAMETER = ".vcm.load.level";
   /**
    * Request attribute names that getQueryData reads and sanitize checks; the load and list level
    * names also feed getLoadType and getListType.
    */
   public static final String LIST_LEVEL_PARAMETER = ".vcm.list.level";
   public static final String FILTERS_PARAMETER = ".vcm.filters";
   public static final String SORT_COLUMN_PARAMETER = ".vcm.sort.column";
   public static final String ASCENDING_PARAMETER = ".vcm.sort.ascending";
   public static final String OBJECT_TYPES_PARAMETER = ".vcm.object.types";
   public static final String HIDE_MODE_PARAMETER = ".vcm.hide.mode";
   public static final String EXCLUDED_IDS_PARAMETER = ".vcm.excluded.ids";
   public static final String EXCLUDE_MARKED_PARAMETER = ".vcm.exclude.marked";
   public static final String EXCLUDE_FAMILY_ID_PARAMETER = ".vcm.exclude.family.id";
   public static final String INCLUDE_LOCALE_IDS_PARAMETER = ".vcm.include.locale.ids";
   public static final String HIDE_INACTIVE_CHANNELS_PARAMETER = ".vcm.hide.inactive.channels";
   public static final String ADD_PUBLISH_STATUS_PARAMETER = ".vcm.add.publish.status";
   public static final String TRANSLATION_MODE_PARAMETER = ".vcm.translation.mode";

   // PUBLIC STATIC METHODS

   public static ListType getListType(Request request) throws UIException
   {
      // Missing, empty or unknown list levels give ALL; the overload below lets the caller choose
      // the fallback.
      String value = request.getAttribute(LIST_LEVEL_PARAMETER);
      return ListType.convert(value, ListType.ALL);
   }

   public static ListType getListType(Request request, ListType defaultValue) throws UIException
   {
      String value = request.getAttribute(LIST_LEVEL_PARAMETER);
      return ListType.convert(value, defaultValue);
   }

   public static LoadType getLoadType(Request request) throws UIException
   {
      // Missing, empty or unknown load levels give SYSTEM, which matches the field default.
      String value = request.getAttribute(LOAD_LEVEL_PARAMETER);
      return LoadType.convert(value, LoadType.SYSTEM);
   }

   public static LoadType getLoadType(Request request, LoadType defaultValue) throws UIException
   {
      String value = request.getAttribute(LOAD_LEVEL_PARAMETER);
      return LoadType.convert(value, defaultValue);
   }

   /**
    * Builds a QueryData from one request. Sanitizing runs first, so every attribute below is read
    * after the checked properties have been written back to the request. Each optional attribute
    * is read only when present; otherwise its field keeps the declared default.
    */
   public static QueryData getQueryData(Request request) throws UIException
   {
      // sanitize request
      sanitize(request);

      // start building the query data
      QueryData queryData = new QueryData();
      queryData.listType = getListType(request);
      queryData.loadType = getLoadType(request);
      queryData.sortColumn = request.getAttribute(SORT_COLUMN_PARAMETER);

      String ascending = request.getAttribute(ASCENDING_PARAMETER);
      // Sorting is ascending unless the value is exactly DESC or false. Matching is
      // case-sensitive, so "desc" or "FALSE" still give true, and a missing or empty value also
      // gives true.
      queryData.ascending = StringUtil.isEmpty(ascending) || !((SORT_DIR_DESC.equals(ascending))||(SORT_DIR_FALSE.equals(ascending)));

      if (request.hasAttribute(OBJECT_TYPES_PARAMETER))
      {
         // Comma-separated attribute text becomes a list through StringUtil.toList; the excluded
         // ids and locale ids are split the same way.
         queryData.objectTypes = StringUtil.toList(request.getAttribute(OBJECT_TYPES_PARAMETER), ",");
         queryData.hideMode = RequestUtil.getBooleanAttribute(request, HIDE_MODE_PARAMETER, false);
      }

      if (request.hasAttribute(EXCLUDED_IDS_PARAMETER))
      {
         queryData.excludedIds = StringUtil.toList(request.getAttribute(EXCLUDED_IDS_PARAMETER), ",");
         queryData.excludeMarked = RequestUtil.getBooleanAttribute(request, EXCLUDE_MARKED_PARAMETER, false);
      }

      if (request.hasAttribute(EXCLUDE_FAMILY_ID_PARAMETER))
      {
         queryData.excludeFamilyId = request.getAttribute(EXCLUDE_FAMILY_ID_PARAMETER);
      }

      if (request.hasAttribute(INCLUDE_LOCALE_IDS_PARAMETER))
      {
         queryData.includeLocaleIds = StringUtil.toList(request.getAttribute(INCLUDE_LOCALE_IDS_PARAMETER), ",");
      }

      if (request.hasAttribute(HIDE_INACTIVE_CHANNELS_PARAMETER))
      {
         queryData.hideInactiveChannels = RequestUtil.getBooleanAttribute(request, HIDE_INACTIVE_CHANNELS_PARAMETER, false);
      }

      if (request.hasAttribute(ADD_PUBLISH_STATUS_PARAMETER))
      {
         // Present and true keeps DEFAULT fidelity, present and false switches to NONE; when the
         // attribute is absent the field stays DEFAULT.
         queryData.publishStatusFidelity = RequestUtil.getBooleanAttribute(request, ADD_PUBLISH_STATUS_PARAMETER, true) ? PublishStatusFidelity.DEFAULT : PublishStatusFidelity.NONE;
      }

      if (request.hasAttribute(TRANSLATION_MODE_PARAMETER))
      {
         queryData.translationMode = RequestUtil.getBooleanAttribute(request, TRANSLATION_MODE_PARAMETER, false);
      }

      // extract filters from the request
      String filters = request.getAttribute(FILTERS_PARAMETER);
      if (null != filters)
      {
         queryData.filters = Filters.getFiltersMap(filters, request.getTimeZone());
      }

      // debugging info when we've got our query data
      if (log.isDebugEnabled())
      {
         // Prints the raw filter string from the request, not the parsed map.
         log.debug("QueryData: listType=" + queryData.listType + " loadType=" + queryData.loadType +
                                " sortColumn=" + queryData.sortColumn + " ascending=" + queryData.ascending +
                                " objectTypes=" + queryData.objectTypes + " hideMode=" + queryData.hideMode +
                                " excludedIds=" + queryData.excludedIds + " excludeFamilyId=" + queryData.excludeFamilyId +
                                " includeLocaleIds=" + queryData.includeLocaleIds +
                                " publishStatusFidelity=" + queryData.publishStatusFidelity + " translationMode=" + queryData.translationMode +
                                " filters=" + filters);
      }

      // return the query data
      return queryData;
   }

   // PROTECTED STATICS

   protected static void sanitize(Request request) throws UIException
   {
      // Each known attribute is passed to the global sanitizer with a type name: string, boolean,
      // vcm-id-list or json. A property that is missing is passed as null.
      Sanitizer sanitizer = GlobalFactory.getSanitizer();
      Properties properties = request.getProperties();
      sanitizer.sanitize(properties.getProperty(LOAD_LEVEL_PARAMETER), "string");
      sanitizer.sanitize(properties.getProperty(LIST_LEVEL_PARAMETER), "string");
      sanitizer.sanitize(properties.getProperty(SORT_COLUMN_PARAMETER), "string");
      sanitizer.sanitize(properties.getProperty(ASCENDING_PARAMETER), "string");
      sanitizer.sanitize(properties.getProperty(OBJECT_TYPES_PARAMETER), "string");
      sanitizer.sanitize(properties.getProperty(HIDE_MODE_PARAMETER), "boolean");
      sanitizer.sanitize(properties.getProperty(EXCLUDED_IDS_PARAMETER), "vcm-id-list");
      sanitizer.sanitize(properties.getProperty(INCLUDE_LOCALE_IDS_PARAMETER), "vcm-id-list");
      sanitizer.sanitize(properties.getProperty(EXCLUDE_MARKED_PARAMETER), "boolean");
      sanitizer.sanitize(properties.getProperty(HIDE_INACTIVE_CHANNELS_PARAMETER), "boolean");
      sanitizer.sanitize(properties.getProperty(ADD_PUBLISH_STATUS_PARAMETER), "boolean");
      sanitizer.sanitize(properties.getProperty(FILTERS_PARAMETER), "json");
      sanitizer.sanitize(properties.getProperty(TRANSLATION_MODE_PARAMETER), "boolean");
      sanitizer.sanitize(properties.getProperty(EXCLUDE_FAMILY_ID_PARAMETER), "string");
      // Writes the same Properties object back to the request once every value has been passed
      // through the sanitizer.
      request.setProperties(properties);
   }

   // PROTECTED

   protected QueryData()
   {
   }

   // LIST WRAPPER THAT CACHES ITS SIZE

   private static class CachedSizeList<T> extends AbstractList<T> implements RandomAccess, Serializable
   {
      /**
       * Wraps a list so that repeated size() calls read a cached count. Every method delegates to
       * the wrapped list, and each size-changing one resets the cache first. Changes made to the
       * wrapped list directly, not through this wrapper, are not seen by a count that is already
       * cached.
       */
      private static final long serialVersionUID = -8741309039351264252L;

      private List<T> list = null;
      /**
       * -1 means not yet computed or reset by a change; size() fills it from the wrapped list on
       * demand.
       */
      private int size = -1;

      public CachedSizeList(List<T> list)
      {
         this.list = list;
      }

      @Override
      public int size()
      {
         // Example: the first call on a 25-element list stores 25, and later calls return 25
         // without touching the list until add or remove resets it to -1.
         if (size == -1) size = list.size();
         return size;
      }

      @Override
      public boolean isEmpty()
      {
         // Asks the wrapped list directly instead of using the cached size.
         return list.isEmpty();
      }

      @Override
      public boolean contains(Object o)
      {
         return list.contains(o);
      }

      @Override
      public Object[] toArray()
      {
         return list.toArray();
      }

      @Override
      public <E> E[] toArray(E[] a)
      {
         return list.toArray(a);
      }

      @Override
      public boolean add(T e)
      {
         // The cache is reset before delegating, so the next size() recounts even if the add
         // throws.
         size = -1;
         return list.add(e);
      }

      @Override
      public boolean remove(Object o)
      {
         size = -1;
         return list.remove(o);
      }

      @Override
      public boolean containsAll(Collection<?> c)
      {
         return list.containsAll(c);
      }

      @Override
      public boolean addAll(Collection<? extends T> c)
      {
         size = -1;
         return list.addAll(c);
      }

      @Override
      public boolean addAll(int index, Collection<? extends T> c)
      {
         size = -1;
         return list.addAll(index, c);
      }

      @Override
      public boolean removeAll(Collection<?> c)
      {
         size = -1;
         return list.removeAll(c);
      }

      @Override
      public boolean retainAll(Collection<?> c)
      {
         size = -1;
         return list.retainAll(c);
      }

      @Override
      public void clear()
      {
         size = -1;
         list.clear();
      }

      @Override
      public T get(int index)
      {
         return list.get(index);
      }

      @Override
      public T set(int index, T element)
      {
         // set replaces an element without changing the count, so the cache is kept.
         return list.set(index, element);
      }

      @Override
      public void add(int index, T element)
      {
         size = -1;
         list.add(index, element);
      }

      @Override
      public T remove(int index)
      {
         size = -1;
         return list.remove(index);
      }

      @Override
      public int indexOf(Object o)
      {
         return list.indexOf(o);
      }

      @Override
      public int lastIndexOf(Object o)
      {
         return list.lastIndexOf(o);
      }
   }

   // STATIC

   static
   {
      // These are the only two ascending values that getQueryData reads as descending.
      SORT_DIR_FALSE = "false";
      SORT_DIR_DESC = "DESC";
   }
}
