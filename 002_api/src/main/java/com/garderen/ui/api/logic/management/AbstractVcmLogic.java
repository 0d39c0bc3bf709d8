package com.garderen.ui.api.logic.management;

import com.garderen.as.client.common.ChannelItemDBQuery;
import com.garderen.as.client.common.ChannelItemWhereClause;
import com.garderen.as.client.common.ContainerItemDBQuery;
import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.ProjectItemDBQuery;
import com.garderen.as.client.common.ProjectItemWhereClause;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.StaticFileWhereClause;
import com.garderen.as.client.common.VCMObjectDBQuery;
import com.garderen.as.client.common.VCMObjectWhereClause;
import com.garderen.as.client.common.WhereClause;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.LockStatus;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.Type;
import com.garderen.ui.api.filter.Filter;
import com.garderen.ui.api.filter.ListFilter;
import com.garderen.ui.api.logic.ManagedObjectLogic;
import com.garderen.ui.api.util.AttributeUtil;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.logic.AbstractLogic;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.PreferencesUtil;
import com.garderen.ui.util.StringUtil;
import com.garderen.util.ExistsQueryOp;
import com.garderen.util.GUID;
import com.garderen.util.NumberQueryOp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.Path;
import com.garderen.util.VgnException;

import java.rmi.dgc.VMID;
import java.text.DateFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.prefs.Preferences;

import org.apache.log4j.Level;

/**
 * This class provides shared behavior for all of the VCM logic objects. This
 * includes setting the resource name and providing an implementation of the
 * datetime format.
 */
public abstract class AbstractVcmLogic extends AbstractLogic
{

  /**
   * Static internal Map's key inside context for retrieving cached data.
   */
  private static final String MAP_MAP_KEY =
    "com.garderen.ui.api.logic.AbstractVcmLogic"
    + ".map.map.key";

  /**
   * @see AbstractLogic#getResourceBaseName()
   */
  protected String getResourceBaseName()
  {
    return "com.garderen.ui.api.l10n.VCMResource";
  }

  /**
   * Returns a short date / long time format for the request's locale and
   * time zone, or the default format if the request is null.
   */
  public static DateFormat getDateTimeFormat(Request request)
  {
    if (null != request)
    {
      DateFormat dfmt = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG,
        request.getLocale());
      TimeZone timeZone = request.getTimeZone();
      // Without a request time zone the format keeps the JVM default zone.
      if (null != timeZone)
      {
        dfmt.setTimeZone(timeZone);
      }
      return dfmt;
    }
    else
    {
      // With no request, the JVM default locale and time zone apply.
      return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG);
    }


  }


  /**
   * Returns the termainal path portion from the input parameter.
   * For example '/a/path/to/someshere" gets shortened to "someshere".
   * If the terminal path length is zero "/" will be returned instead.
   * @param path the full path
   * @return The terminal path portion of path.
   */
  protected static String getTerminalPath(String path)
  {
    String termPath = new Path(path).getTerminalPath();
    // An empty terminal part is returned as "/" so callers never get an empty name.
    return termPath.length() > 0 ? termPath : "/";
  }


  /**
   * Generates a globally unique identifier.
   * @return A GUID.
   */
  protected static String generateGUID()
  {
    try
    {
      return GUID.generate().toString();
    }
    catch (VgnException ex)
    {
      // If GUID generation fails, the fallback is a VMID string, which has a different form from a
      // GUID.
      return new VMID().toString();
    }
  }

  /**
   * Returns whether node data will be filtered out of a load-all operation.
   * 
   * @param queryData
   *          The QueryData filter specification.
   * @param otXmlName
   *          The XmlName of the object type to be tested.
   * @return True iff node data of otXmlName type should be filtered out.
   */
  protected static boolean willFilterObjectType(QueryData queryData, String otXmlName)
  {
    List<String> sts = queryData.objectTypes;
    if (sts != null && sts.size() > 0)
      {
      final boolean contains = sts.contains(otXmlName);
      // In hide mode the listed types are filtered out; otherwise only the listed types are kept.
      // For example, list [A] with hideMode false filters type B. An empty or null list filters
      // nothing.
      return queryData.hideMode ? contains : !contains;
      }
    else
      return false;
  }

  /**
   * Puts given map into cache. If the map parameter is null, nothing
   * gets cached (or re-cached). If the parameter is null, the key is
   * automatically deleted from the map map.
   * @param key The key
   * @param map The map to be cached
   */
  protected void putCachedMap(Object key, Map<String, Object> map)
  {
    // Caching null removes the entry, so a later getCachedMap returns null rather than a stale
    // map.
    if (null == map)
    {
      // attempting to cache null map -> delete the key instead
      removeCachedMap(key);
    }
    else
    {
      Map<Object, Map<String, Object>> mapMap = getMapMap();
      mapMap.put(key, map);
    }
  }

  /**
   * Retrieves the cached map by given key, if any. May return null.
   * @param key The key
   * @return The cached map
   */
  protected Map<String, Object> getCachedMap(Object key)
  {
    return getCachedMap(key, null);
  }

  /**
   * Retrieves the cached map by given key, if its size is sufficient. May
   * return null.
   * @param key The key
   * @param loadType
   *    The minimum required level of property load success; a null type will
   *    ignore the required type and will return a map if any exists in cache.
   * @return The cached map
   */
  protected Map<String, Object> getCachedMap(Object key, QueryData.LoadType loadType)
  {
    Map<Object, Map<String, Object>> mapMap = getMapMap();
    Map<String, Object> item = mapMap.get(key);
    // A non-null loadType hides a cached map that does not meet it, but that map stays in the
    // cache. A null loadType returns whatever is cached.
    if ((null != loadType)&& (! loadType.sufficient(item)))
    {
      item = null; // not satisfied load type -> null the item
    }
    return item;
  }

  /**
   * Retrieves the cached map by given key and
   * removes the key with the map from the cache.
   * May return null.
   * @param key The key
   * @return The cached map
   */
  protected Map<String, Object> removeCachedMap(Object key)
  {
    Map<Object, Map<String, Object>> mapMap = getMapMap();
    return mapMap.remove(key);
  }

  /**
   * Returns the Map of Maps from the cache. If the Map of Maps doesn't exist
   * it is created. Map of Maps is keyed by the given keys and the values are
   * in the form of Maps of the objects (Maps) keyed by (object) keys.
   * @return The Map of Maps from the cache
   */
  private Map<Object, Map<String, Object>> getMapMap()
  {
    Map<Object, Map<String, Object>> mapMap =
      (Map<Object, Map<String, Object>>) getCachedData(MAP_MAP_KEY);
    // The map of maps is created lazily and stored under MAP_MAP_KEY, so all callers sharing that
    // cached data share one map.
    if (null == mapMap)
    {
      // map doesn't exist yet -> create it
      mapMap = new HashMap<Object, Map<String, Object>>();
      putCachedData(MAP_MAP_KEY, mapMap);
    }

    return mapMap;
  }

  /**
   * Checks whether the queryData sortColumn is 'name', thereby
   * sorting by name.
   * @param sortColumn The sortColumn of the query data
   * @return Whether sorting by name
   */
  private boolean isSortByName(String sortColumn)
  {
    return "name".equals(sortColumn);
  }


  /**
   * Query must not be null.
   */
  protected void addSortTerms(VCMObjectDBQuery query, QueryData queryData)
  {
    if (null == queryData.sortColumn)
    {
      return ;
    }
    // A secondary name sort is added only when the column was recognised and is not name itself,
    // so name never appears twice.
    boolean termAdded = addSortTerms(query, queryData.sortColumn, queryData.ascending);

    // add a secondary name sort unless name is already the primary sort
    if ( termAdded
      && (! isSortByName(queryData.sortColumn)) )
    {
      query.addOrderByName();
    }
  }

  /**
   * Adds the sort terms common to all VCM object queries.
   * @param query Must not be null.
   */
  private boolean addSortTerms(VCMObjectDBQuery query, String sortColumn, boolean ascending)
  {
    boolean termAdded = true;

    // Each branch accepts the UI column id and the query field name as aliases. An unrecognised
    // column returns false and adds nothing.
    if ("name".equals(sortColumn) || "name".equals(sortColumn))
    {
      query.addOrderByName(ascending);
    }
    else if ("modifiedDate".equals(sortColumn) || "lastModificationTime".equals(sortColumn))
    {
      query.addOrderByLastModTime(ascending);
    }
    else if ("modifier".equals(sortColumn) || "lastModifier".equals(sortColumn))
    {
      query.addOrderByLastModifier(ascending);
    }
    else if ("createdDate".equals(sortColumn) || "creationTime".equals(sortColumn))
    {
      query.addOrderByCreationTime(ascending);
    }
    else if ("creator".equals(sortColumn) || "creator".equals(sortColumn))
    {
      query.addOrderByCreator(ascending);
    }
    else
    {
      termAdded = false;
    }

    return termAdded;
  }

  /**
   * Adds the query sorting terms based on the query data column specs.
   * @param query Must not be null.
   */
  protected void addSortTerms(ManagedObjectDBQuery query, QueryData queryData)
  {
    if (null == queryData.sortColumn)
    {
      return;
    }

    // Content instance queries are routed first because only that path falls back to sorting by
    // attribute. Every other managed object query ignores unknown columns.
    if (ContentInstanceDBQuery.class.isInstance(query))
    {
      addSortTerms(ContentInstanceDBQuery.class.cast(query),
        queryData.sortColumn, queryData.ascending);
    }
    else
    {
      addSortTerms(query, queryData.sortColumn, queryData.ascending);
    }
  }

  /**
   * Adds the sort terms for managed object queries.
   * @param query Must not be null.
   */
  private boolean addSortTerms(ManagedObjectDBQuery query, String sortColumn, boolean ascending)
  {
    // The cast picks the VCMObjectDBQuery overload; without it the call would resolve back to this
    // method and recurse forever. That base helper adds no secondary sort, so the single secondary
    // term is added at the end of this method.
    boolean termAdded = addSortTerms((VCMObjectDBQuery) query, sortColumn, ascending);

    if (! termAdded)
    {
      termAdded = true;

      if ("status".equals(sortColumn) ||
          ("managedObjectStatus".equals(sortColumn)) )
      {
        query.addOrderByManagedObjectStatus(ascending);
      }
      else if (("objectType".equals(sortColumn))||
          ("objectTypeDisplayName".equals(sortColumn)) )
      {
        query.addOrderByObjectTypeDisplayName(ascending);
      }
      else if (("lastPublishDate".equals(sortColumn))||
          ("lastPublishDate".equals(sortColumn)) )
      {
        query.addOrderByLastPublishDate(ascending);
      }
      else if (("lastUnpublishDate".equals(sortColumn))||
          ("lastUnpublishDate".equals(sortColumn)) )
      {
        query.addOrderByLastUnpublishDate(ascending);
      }
      else if (("publishDate".equals(sortColumn))||
          ("publishDate".equals(sortColumn)) )
      {
        query.addOrderByPublishDate(ascending);
      }
      else if (("unpublishDate".equals(sortColumn))||
          ("unpublishDate".equals(sortColumn )) )
      {
        query.addOrderByUnpublishDate(ascending);
      }
      else if ("fileSize".equals(sortColumn) && StaticFileDBQuery.class.isInstance(query))
      {
        StaticFileDBQuery.class.cast(query).
          addOrderByFileSize(ascending);
      }
      else if ("master".equals(sortColumn))
      {
        query.addOrderBySharableTranslation(ascending);
      }
      else
      {
        termAdded = false;
      }
    }

    // add a secondary sort once a primary term has been added
    if (termAdded)
    {
      // When name is the primary sort, object type display name breaks ties. Otherwise name does.
      if (isSortByName(sortColumn))
      {
        // sort by type when sorting by name
        query.addOrderByObjectTypeDisplayName();
      }
      else
      {
        query.addOrderByName();
      }
    }

    return termAdded;
  }

  private void addSortTerms(ContentInstanceDBQuery query, String sortColumn, boolean ascending)
  {
    // The cast to ManagedObjectDBQuery is needed for the same reason: without it the call binds to
    // this method again. If the managed object helper added a term, it has already added the
    // secondary sort.
    boolean termAdded = addSortTerms(ManagedObjectDBQuery.class.cast(query),
      sortColumn, ascending);
    if (! termAdded)
    {
      // Any column the managed object helper did not recognise is treated as a content attribute
      // name, so an unknown column still produces a sort here. The name term keeps rows with equal
      // attribute values in a stable order.
      query.addOrderByAttribute(AttributeUtil.untagAttribute(sortColumn),
          ascending);
      query.addOrderByName();
      // force order of equals names in case name isn't in clause
    }
  }

  /**
   * Query must not be null.
   */
  protected void addSortTerms(ContainerItemDBQuery query, QueryData queryData)
  {
    if (null == queryData.sortColumn)
    {
      return ;
    }

    // Container queries that are neither channel item nor project item queries get no sort terms.
    if (ChannelItemDBQuery.class.isInstance(query))
    {
      addSortTerms(ChannelItemDBQuery.class.cast(query),
        queryData.sortColumn, queryData.ascending);
    }
    else if (ProjectItemDBQuery.class.isInstance(query))
    {
      addSortTerms(ProjectItemDBQuery.class.cast(query),
        queryData.sortColumn, queryData.ascending);
    }
  }

  /**
   * Behavior for both Container Item Queries
   * @param query Must not be null.
   */
  private void addSortTerms(ChannelItemDBQuery query, String sortColumn, boolean ascending)
  {
    boolean termAdded = addSortTerms((VCMObjectDBQuery) query, sortColumn, ascending);

    if (! termAdded)
    {
      termAdded = true;

      // Channel items apply status and publish/unpublish date to the channel item query itself;
      // last publish dates, type name and master go to the leaf item query.
      if ("status".equals(sortColumn) ||
          ("managedObjectStatus".equals(sortColumn)) )
      {
        query.addOrderByManagedObjectStatus(ascending);
      }
      else if (("lastPublishDate".equals(sortColumn))||
          ("lastPublishDate".equals(sortColumn)) )
      {
        query.getLeafItemQuery().addOrderByLastPublishDate(ascending);
      }
      else if (("lastUnpublishDate".equals(sortColumn))||
          ("lastUnpublishDate".equals(sortColumn)) )
      {
        query.getLeafItemQuery().addOrderByLastUnpublishDate(ascending);
      }
      else if (("publishDate".equals(sortColumn))||
          ("publishDate".equals(sortColumn)) )
      {
        query.addOrderByPublishDate(ascending);
      }
      else if (("unpublishDate".equals(sortColumn))||
          ("unpublishDate".equals(sortColumn )) )
      {
        query.addOrderByUnpublishDate(ascending);
      }
      else if ("objectTypeDisplayName".equals(sortColumn))
      {
        query.getLeafItemQuery().addOrderByObjectTypeDisplayName(ascending);
      }
      else if ("master".equals(sortColumn))
      {
        query.getLeafItemQuery().addOrderBySharableTranslation(ascending);
      }
      else
      {
        termAdded = false;
      }
    }
    // The sub-query direction is set even when no term was added, so it always follows the
    // requested direction.
    query.setSubQueryOrderAscending(ascending);

    if (termAdded)
    {
      if (! isSortByName(sortColumn))
      {
        query.addOrderByName();
      }
      // else: already added a primary "name" sort above
    }
  }

  /**
   * Behavior for both Container Item Queries
   * @param query Must not be null.
   */
  private void addSortTerms(ProjectItemDBQuery query, String sortColumn, boolean ascending)
  {
    boolean termAdded = addSortTerms((VCMObjectDBQuery) query, sortColumn, ascending);

    if (! termAdded)
    {
      termAdded = true;

      // Unlike channel items, project items put every non-base sort term on the leaf item query.
      if ("status".equals(sortColumn) ||
          ("managedObjectStatus".equals(sortColumn)) )
      {
        query.getLeafItemQuery().addOrderByManagedObjectStatus(ascending);
      }
      else if (("lastPublishDate".equals(sortColumn))||
          ("lastPublishDate".equals(sortColumn)) )
      {
        query.getLeafItemQuery().addOrderByLastPublishDate(ascending);
      }
      else if (("lastUnpublishDate".equals(sortColumn))||
          ("lastUnpublishDate".equals(sortColumn)) )
      {
        query.getLeafItemQuery().addOrderByLastUnpublishDate(ascending);
      }
      else if (("publishDate".equals(sortColumn))||
          ("publishDate".equals(sortColumn)) )
      {
        query.getLeafItemQuery().addOrderByPublishDate(ascending);
      }
      else if (("unpublishDate".equals(sortColumn))||
          ("unpublishDate".equals(sortColumn )) )
      {
        query.getLeafItemQuery().addOrderByUnpublishDate(ascending);
      }
      else if ("objectTypeDisplayName".equals(sortColumn))
      {
        query.getLeafItemQuery().addOrderByObjectTypeDisplayName(ascending);
      }
      else if ("master".equals(sortColumn))
      {
        query.getLeafItemQuery().addOrderBySharableTranslation(ascending);
      }
      else
      {
        termAdded = false;
      }
    }
    query.setSubQueryOrderAscending(ascending);

    if (termAdded)
    {
      if (! isSortByName(sortColumn))
      {
        query.addOrderByName();
      }
      // else: already added a primary "name" sort above
    }
  }

  /**
   * Query must not be null.
   */
  protected void addFilterTerms(WhereClause clause, QueryData queryData)
    throws UIException
  {
    if (null == queryData.filters)
    {
      return ;
    }

    addFilterTerms(clause, queryData.filters.values());
  }

    /**
   * Adds translation preference terms to given
   * managed object's WhereClause (query)
   * @param whereClause The object's WhereClause to apply
   *    translation preference terms on
   * @throws UIException Whenever query evaluation failures occur
   */
  protected void addPreferenceTerms(WhereClause whereClause) throws UIException
  {

    // retrieve the user root preferences and check for translation columns
    Preferences userRoot = PreferencesUtil.getUserRoot(getRequest().getService());
    // Missing user preferences leave the clause unchanged and are only logged at debug level.
    if (null == userRoot)
    {
      // missing preferences are not treated as an error
      if (log.isDebugEnabled())
      {
        log.debug("Unable to find user preferences.");
      }
      return ;
    }

    // get the preference values from the /vcm/ui/translation
    // node in the user preferences
    String translationColumns = PreferencesUtil.getPreferenceValue(userRoot, 
        "/vcm/ui/translation/translationColumns", "");
    // With no translation columns the clause is left unchanged.
    if (null == translationColumns || translationColumns.length() == 0)
    {
      return ;
    }
    // If the request has the translationColumnMode set, use that instead of
    // the preference setting.
    String colRequest = getRequest().getAttribute("translationColumnsMode");
    String prefVal = PreferencesUtil.getPreferenceValue(userRoot, "/vcm/ui/translation/translationColumnsMode", "");
    // A translationColumnsMode attribute on the request overrides the stored preference. "ALL"
    // adds no terms, "EXCLUDE" drops objects translated into every listed column, and any other
    // value keeps only those translated into all of them.
    String colOption =
      null != colRequest ? colRequest : prefVal;
    if (colOption.equals("ALL"))
    {
      return;
    }
    // Terms are built in a fresh clause of the same class and then nested in the caller's clause.
    // This way the setMatchAny calls made while building them never change the caller's clause's
    // own match mode.
    WhereClause andClause = null;
    // The tokenizer is consumed as its tokens are read, so it is created once and used by exactly
    // one branch; a second use would see no tokens.
    StringTokenizer st = new StringTokenizer(translationColumns, ",");

    // Order matters: the content instance and static file clauses are ManagedObjectWhereClause
    // subtypes, so they must be tested before the general branch. Channel and project item clauses
    // put the locale terms on their leaf item clause. Any other clause type gets no term.
    if (ChannelItemWhereClause.class.isInstance(whereClause))
    {
      ChannelItemWhereClause clause = 
        ChannelItemWhereClause.class.cast(whereClause);
      ChannelItemWhereClause languageClause = 
        (ChannelItemWhereClause) getNewWhereClause(clause);
      ManagedObjectWhereClause leaf = languageClause.getLeafItemWhereClause();
      buildTranslationQueryByPreference(leaf, st, colOption);
      andClause = languageClause;

    }
    else if (ProjectItemWhereClause.class.isInstance(whereClause))
    {
      ProjectItemWhereClause clause = 
        ProjectItemWhereClause.class.cast(whereClause);
      ProjectItemWhereClause languageClause = 
        (ProjectItemWhereClause) getNewWhereClause(clause);
      ManagedObjectWhereClause leaf = languageClause.getLeafItemWhereClause();
      buildTranslationQueryByPreference(leaf, st, colOption);
      andClause = languageClause;

    }
    else if (ContentInstanceWhereClause.class.isInstance(whereClause))
    {
      ContentInstanceWhereClause clause = 
        ContentInstanceWhereClause.class.cast(whereClause);
      ContentInstanceWhereClause languageClause = 
        (ContentInstanceWhereClause) getNewWhereClause(clause);
      buildTranslationQueryByPreference(languageClause, st, colOption);
      andClause = languageClause;

    }
    else if (ManagedObjectWhereClause.class.isInstance(whereClause))
    {
      ManagedObjectWhereClause clause = 
        ManagedObjectWhereClause.class.cast(whereClause);
      ManagedObjectWhereClause languageClause = 
        (ManagedObjectWhereClause) getNewWhereClause(clause);
      buildTranslationQueryByPreference(languageClause, st, colOption);
      andClause = languageClause;
    }

    if (null != andClause)
    {
      try
      {
        whereClause.addWhereClause(andClause);
      }
      catch (ApplicationException e)
      {
        // Nesting failures surface as the same filter.apply.failure message used by the other
        // filter helpers.
        throw uiException("com.garderen.ui.api.l10n.VCMResource", "filter.apply.failure", e);
      }
    }
  }  
    
    protected void addExcludeFamilyIdTerm(WhereClause whereClause, String familyId) throws UIException
    {
        // Only a familyId of exactly 40 characters adds a term; null or any other length leaves
        // the clause unchanged.
        if (familyId == null || familyId.length() != 40)
            return;
     
        WhereClause andClause = null;
        if (ChannelItemWhereClause.class.isInstance(whereClause))
        {
            ChannelItemWhereClause clause =
                ChannelItemWhereClause.class.cast(whereClause);
            ChannelItemWhereClause languageClause =
                (ChannelItemWhereClause) getNewWhereClause(clause);
            ManagedObjectWhereClause leaf = languageClause.getLeafItemWhereClause();
            excludeFamily(leaf, familyId);
            andClause = languageClause;
        }
        else if (ProjectItemWhereClause.class.isInstance(whereClause))
        {
            ProjectItemWhereClause clause =
                ProjectItemWhereClause.class.cast(whereClause);
            ProjectItemWhereClause languageClause =
                (ProjectItemWhereClause) getNewWhereClause(clause);
            ManagedObjectWhereClause leaf = languageClause.getLeafItemWhereClause();
            excludeFamily(leaf, familyId);
            andClause = languageClause;
        }
        else if (ContentInstanceWhereClause.class.isInstance(whereClause))
        {
            ContentInstanceWhereClause clause = 
	            ContentInstanceWhereClause.class.cast(whereClause);
            ContentInstanceWhereClause languageClause =
	                (ContentInstanceWhereClause) getNewWhereClause(clause);
            excludeFamily(languageClause, familyId);
            andClause = languageClause;
        }
        else if (StaticFileWhereClause.class.isInstance(whereClause))
        {
            StaticFileWhereClause clause = 
	            StaticFileWhereClause.class.cast(whereClause);
            StaticFileWhereClause languageClause =
	                (StaticFileWhereClause) getNewWhereClause(clause);
            excludeFamily(languageClause, familyId);
            andClause = languageClause;
        }
        else if (ManagedObjectWhereClause.class.isInstance(whereClause))
        {
            ManagedObjectWhereClause clause = (ManagedObjectWhereClause)
                ManagedObjectWhereClause.class.cast(whereClause);
            ManagedObjectWhereClause languageClause =
                (ManagedObjectWhereClause) getNewWhereClause(clause);
            excludeFamily(languageClause, familyId);
            andClause = languageClause;
        }
        
        if (null != andClause)
        {
            try
            {
                whereClause.addWhereClause(andClause);
            }
            catch (ApplicationException e)
            {
                throw uiException("com.garderen.ui.api.l10n.VCMResource", "filter.apply.failure", e);
            }
        }        
    }

    /**
   * Query must not be null.
   */
  protected void addFilterTerms(WhereClause clause, Collection<Filter> filters)
    throws UIException
  {
    if (filters != null)
    {
      Iterator<Filter> filtersIter = filters.iterator();
      while (filtersIter.hasNext())
      {
        Filter filter = filtersIter.next();
        // Each filter adds its own term in the collection's iteration order; a null collection
        // adds nothing.
        filter.addFilterTerm(clause);
      }
    }
  }

  protected void addExcludedIdsTerms(VCMObjectWhereClause clause, List<String> excludedIds,
    boolean onlyMarked)
  {
    // A null or empty exclusion list leaves the clause unchanged.
    if ((excludedIds == null) || excludedIds.size() <= 0)
      { // no exclusions.
      return;
      }

    for (String exclId : excludedIds)
      {
      // Ids shorter than 40 characters are ignored, and only the first 40 characters are used as
      // the reference. With onlyMarked, an id must also have '+' at index 40; a 41-character id
      // ending in '+' excludes its first 40 characters, while a bare 40-character id is skipped.
      if (exclId.length() < 40)
        continue;
      else if ((onlyMarked) && ((exclId.length() <= 40) || (exclId.charAt(40) != '+')))
        continue;
      else
        {
        final String exclIdStrip = exclId.substring(0, 40);
        clause.checkContentManagementId(ObjectQueryOp.NOT_EQUAL, new ManagedObjectVCMRef(exclIdStrip));
        }
      }
  }

  /**
   * Restricts the given clause to objects in one of the given locales.
   */
  protected void addIncludeLocaleIdsTerms(WhereClause whereClause, List<String> includeLocaleIds)
    throws UIException
  {
    // A null or empty locale list leaves the clause unchanged.
    if ((null == includeLocaleIds) || (includeLocaleIds.size() == 0))
    {
      return;
    }
    
    // Want only the language list
    WhereClause andClause = null;
    if (ChannelItemWhereClause.class.isInstance(whereClause))
    {
      ChannelItemWhereClause clause = 
        ChannelItemWhereClause.class.cast(whereClause);
      ChannelItemWhereClause languageClause = 
        (ChannelItemWhereClause) getNewWhereClause(clause);
      ManagedObjectWhereClause leaf = languageClause.getLeafItemWhereClause();
      includeLocales(leaf, includeLocaleIds);
      andClause = languageClause;
    }
    else if (ProjectItemWhereClause.class.isInstance(whereClause))
    {
      ProjectItemWhereClause clause = 
        ProjectItemWhereClause.class.cast(whereClause);
      ProjectItemWhereClause languageClause = 
        (ProjectItemWhereClause) getNewWhereClause(clause);
      ManagedObjectWhereClause leaf = languageClause.getLeafItemWhereClause();
      includeLocales(leaf, includeLocaleIds);
      andClause = languageClause;
    }
    else if (ContentInstanceWhereClause.class.isInstance(whereClause))
    {
      ContentInstanceWhereClause clause = 
	    ContentInstanceWhereClause.class.cast(whereClause);
      ContentInstanceWhereClause languageClause =
	        (ContentInstanceWhereClause) getNewWhereClause(clause);
      includeLocales(languageClause, includeLocaleIds);
      andClause = languageClause;
    }
    else if (StaticFileWhereClause.class.isInstance(whereClause))
    {
      StaticFileWhereClause clause = 
	    StaticFileWhereClause.class.cast(whereClause);
      StaticFileWhereClause languageClause =
	        (StaticFileWhereClause) getNewWhereClause(clause);
      includeLocales(languageClause, includeLocaleIds);
      andClause = languageClause;
    }
    else if (ManagedObjectWhereClause.class.isInstance(whereClause))
    {
      ManagedObjectWhereClause clause = (ManagedObjectWhereClause)
        ManagedObjectWhereClause.class.cast(whereClause);
      ManagedObjectWhereClause languageClause =
        (ManagedObjectWhereClause) getNewWhereClause(clause);
      includeLocales(languageClause, includeLocaleIds);
      andClause = languageClause;
    }
    
    if (null != andClause)
    {
      try
      {
        whereClause.addWhereClause(andClause);
      }
      catch (ApplicationException e)
      {
        throw uiException("com.garderen.ui.api.l10n.VCMResource", "filter.apply.failure", e);
      }
    }        
  }

  /**
   * Overrides parent method to also set PagingData.filtered value.
   * It is ensured that pd will be unchanged
   * if currently not null and <code>super.filter</code> does not filter objects,
   * or currently null.
   * @see AbstractLogic#filter(String, java.util.List<Map<String, Object>>, com.garderen.ui.core.logic.Filter.FilterFlag)
   */
  protected List<Map<String, Object>> filter(String key,
    List<Map<String, Object>> objects, com.garderen.ui.core.logic.Filter.FilterFlag filterFlag,
    PagingData pd)
    throws UIException
  {
    // The size is captured before super.filter reassigns objects, so the comparison is between the
    // input and output lists. The flag is only ever set to true, never cleared.
    final int size = objects.size();
    objects = super.filter(key, objects, filterFlag);
    if ((null != pd)&&(size != objects.size()))
    {
      pd.setFiltered(true);
    }
    return objects;
  }

  protected void checkLockStatus(ManagedObjectVCMRef ref) throws UIException
  {
    // currUser is dereferenced in the comparison below, so it is passed through nonNull first.
    String currUser = StringUtil.nonNull(getRequest().getService().
      getRequest().getActiveUserName());
    try
      {
      LockStatus lockStatus = ContentManagementOps.getLockStatus(ref);
      // Unlocked objects pass, and so do objects locked by the current user, compared without
      // regard to case. Only a lock held by another user is rejected.
      if (lockStatus.isLocked()
        && !currUser.equalsIgnoreCase(lockStatus.getLockOwner())
        )
        {
        throw uiException("managed.object.locked.by.others",
          lockStatus.getLockOwner(), null);
        }
      }
    catch (ASException ex)
      {
      throw uiException("managed.object.lockstatus.failure", ex);
      }
  }

  /**
   * Returns the correct list type for List Views.
   * 
   * @param filters
   *          Any filters passed in.
   * @param containerType
   *          The container type for this branch
   * @param listType
   *          The originally requested list type
   * 
   * @return The correct list type to actually use in this instance.
   */
  protected QueryData.ListType checkListType(
    Map<String,Filter> filters,String containerType, QueryData.ListType listType)
    throws UIException
  {
    if ((filters == null)|| (filters.size() == 0))
    {
      return listType;
    }

    final Filter filter = filters.get("objectTypeDisplayName");
    boolean wantContainer = false;
    boolean wantLeaf = false;

    if (null != filter)
    {
      String filterType = filter.getType();
      if( (filterType!=null)&&(filterType.equals("list")))
      {
        // The cast relies on the filter reporting type "list".
        List<Object> values = ((ListFilter) filter).getListValue();
        Iterator<Object> itUU = values.iterator();
        
        // look at each filter type
        while (itUU.hasNext())
        {
          String value = itUU.next().toString();
          
          // for the Unmanageable Unassigned it could be either in our not in
          // the branch we display
          if(value.endsWith("RCRD"))
          {
            if(containerType!=null)
            {
              ManagedObjectLogic logic = (ManagedObjectLogic)LogicFactory.getLogic(ManagedObjectLogic.class, getRequest());
              ManagedObject managedObject = logic.findByContentManagementId(value);
              if(managedObject!=null)
              {
                try
                {
                  if (managedObject.getName().equals(containerType) )
                  {
                    wantContainer = true;
                  }
                  else 
                  {
                    wantLeaf = true;
                  }
                }
                catch(ASException asException)
                {
                  if (log.isEnabledFor(Level.ERROR))
                  {
                    log.error("Unable to retrieve the name for the managed object "
                      +"with content Management Id " + value);
                  }
                }
              }
            }
            else
            {
              // Without a containerType, a suffixed value is always counted as a leaf.
              wantLeaf = true;
            }
          } // if(value.endsWith("RCRD"))
          else 
          {
            // Other values count only when they are container types; a non-container value sets no
            // flag.
            if (Type.isContainerType(value))
            {
              wantContainer = true;
            }
          } // else if (Type.isContainerType(value))
        } // while (itUU.hasNext())
        
        // Whenever an object type list filter is present, the requested list type is replaced.
        // Container and leaf give ALL, container alone gives CONTAINER_ONLY, leaf alone gives
        // LEAF_ONLY, and neither gives ALL.
        if (wantContainer)
        {
          listType = wantLeaf ? QueryData.ListType.ALL : QueryData.ListType.CONTAINER_ONLY;
        }
        else
        {
          listType = wantLeaf ? QueryData.ListType.LEAF_ONLY : QueryData.ListType.ALL;
        }
      } // if( (filterType!=null)&&(filterType.equals("list")))
    } // if (null != filter)
    return listType;
  }

  /**
   * A new clause of the same runtime class is made through its no-arg constructor, so a
   * StaticFileWhereClause handled by a general ManagedObjectWhereClause branch still yields a
   * StaticFileWhereClause. Construction failures are reported as filter.apply.failure.
   */
  protected WhereClause getNewWhereClause(WhereClause clause)
    throws UIException
  {
    try
    {
      return (WhereClause) clause.getClass().newInstance();
    }
    catch (InstantiationException e)
    {
      throw uiException("com.garderen.ui.api.l10n.VCMResource", "filter.apply.failure", e);
    }
    catch (IllegalAccessException e)
    {
      throw uiException("com.garderen.ui.api.l10n.VCMResource", "filter.apply.failure", e);
    }
  }

  /**
   * Adds the selected languages as WhereClauses that will remove
   * those languages from the list of languages that are returned from the
   * query.
   * 
   * @param outer
   *          The outer ManagedObjectWhereClause, already made, that will
   *          include the inner List.
   * @param selectedLanguages
   *          A StringTokenizer of selected languages that will NOT be returned
   *          from the query.
   */
  protected void excludeLanguages(ManagedObjectWhereClause outer,
    StringTokenizer selectedLanguages)
    throws UIException
  {
    // Match-all on the outer clause: the object must belong to a translation group and must also
    // satisfy the inner clause.
    outer.setMatchAny(false);
    // A null translation group id with NOT_EQUAL limits the results to objects that belong to a
    // translation group.
    outer.checkTranslationGroupId(ObjectQueryOp.NOT_EQUAL, null);
    
    // Handle excludedLanguages list
    ManagedObjectWhereClause inner ;
    if (ContentInstanceWhereClause.class.isInstance(outer))
    {
      inner = new ContentInstanceWhereClause();
    }
    else if (StaticFileWhereClause.class.isInstance(outer))
    {
      inner = new StaticFileWhereClause();
    }
    else
    {
      inner = new ManagedObjectWhereClause();
    }
    // The inner clause matches any one term. With locales A and B, an object matches if it lacks a
    // translation in A or lacks one in B; only objects translated into every listed locale are
    // dropped.
    inner.setMatchAny(true);

    // Each of the localeIds will get added to the list
    while (selectedLanguages.hasMoreTokens())
    {
      // I have the list of selected (excluded) languages.  I want to define
      // the outer as return only ones NOT_EXISTS in the list
      String localeId = selectedLanguages.nextToken();
      inner.checkTranslationLocale(ExistsQueryOp.NOT_EXISTS, ObjectQueryOp.EQUAL,
        new AsLocaleRef(localeId));
    }

    try
    {
      outer.addWhereClause(inner);
    }
    catch (ApplicationException e)
    {
      throw uiException("com.garderen.ui.api.l10n.VCMResource", "filter.apply.failure", e);
    }
  }

  /**
   * Sets the Where Clause to include only the selected languages. The
   * string tokenizer of selected languages gets added as LocaleIds, and
   * therefore the search is created to search out rows having those
   * selected languages.
   * 
   * @param outer
   *          The outer ManagedObjectWhereClause, already made.
   * @param selectedLanguages
   *          A StringTokenizer of selected languages; its tokens are
   *          consumed.
   */
  protected void includeLanguages(ManagedObjectWhereClause outer,
    StringTokenizer selectedLanguages)
    throws UIException
  {
    // Limit to TranslatedObjects
    outer.setMatchAny(false);
    // All terms are required here, so an object must have a translation group and a translation in
    // every listed locale. With A and B listed, an object translated only into A does not match.
    outer.checkTranslationGroupId(ObjectQueryOp.NOT_EQUAL, null);

    while (selectedLanguages.hasMoreTokens())
    {
      // I have the list of selected (included) languages.  I want to define
      // the outer as return only ones EXISTS in the list
      String localeId = selectedLanguages.nextToken();
      outer.checkTranslationLocale(ExistsQueryOp.EXISTS, ObjectQueryOp.EQUAL,
        new AsLocaleRef(localeId));
    }
  }

  protected void buildTranslationQueryByPreference(ManagedObjectWhereClause leaf,
    StringTokenizer selectedLanguages, String colOption) throws UIException
  {
    // Only the exact string "EXCLUDE" selects exclusion; every other value, including an empty
    // one, selects inclusion.
    if (colOption.equals("EXCLUDE"))
    {
      // Return ONLY those languages NOT IN the selectedLanguage list
      excludeLanguages(leaf, selectedLanguages);
    }
    else
    {
      // Default is include, meaning return ONLY those languages IN the
      // selectedLanguage list
      includeLanguages(leaf, selectedLanguages);
    }
  }

  protected void includeLocales(ManagedObjectWhereClause outer,
    List<String> selectedLanguages)
    throws UIException
  {
    // Returns before changing the clause's match mode when there is nothing to include.
    if ((selectedLanguages == null)||(selectedLanguages.size() <= 0))
    {
      return ;
    }

    // Match-any: an object matches if its locale equals any listed id. Ids that fail GUID.isValid
    // are skipped rather than raising an error.
    outer.setMatchAny(true);
    for (final String localeId : selectedLanguages)
      {
      if (!GUID.isValid(localeId))
        continue;
      outer.checkLocale(ObjectQueryOp.EQUAL, new AsLocaleRef(localeId));
      }
  }

    protected void excludeFamily(ManagedObjectWhereClause outer, String familyId)
        throws UIException
    {
        // Match untranslated objects, or those matching the inner clause
        outer.setMatchAny(true);
        // The outer clause matches any of its terms. An object matches when it has no translation
        // group, or when it satisfies the inner clause below.
        outer.checkTranslationGroupId(ObjectQueryOp.EQUAL, null);        
        
        // Objects outside the family that are alone in their translation group
        ManagedObjectWhereClause inner;
        if (ContentInstanceWhereClause.class.isInstance(outer))
        {
            inner = new ContentInstanceWhereClause();
        }
        else if (StaticFileWhereClause.class.isInstance(outer))
        {
            inner = new StaticFileWhereClause();
        }
        else
        {
            inner = new ManagedObjectWhereClause();
        }

        // The inner clause requires all of its terms: a translation group other than familyId that
        // holds exactly one member. So objects in familyId's group never match, and neither do
        // objects in any other group of two or more.
        inner.setMatchAny(false);
        inner.checkTranslationGroupId(ObjectQueryOp.NOT_EQUAL, new TranslationGroupRef(familyId)); 
        // Exactly one member means the object is the only one in its translation group.
        inner.checkTranslationGroupSize(NumberQueryOp.EQUAL, 1);

        try
        {
            outer.addWhereClause(inner);
        }
        catch (ApplicationException e)
        {
            throw uiException("com.garderen.ui.api.l10n.VCMResource", "filter.apply.failure", e);
        }
    }

}
