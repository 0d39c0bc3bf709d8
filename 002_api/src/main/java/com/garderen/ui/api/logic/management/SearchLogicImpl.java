/*
 * Serves the UI's search features: plain keyword searches, structured searches, and creating,
 * listing, loading, updating and deleting saved searches. A structured search starts from the JSON
 * searchParams, which become a SearchForm, plus an optional FilterBean. getCtFilterSet turns the
 * chosen content types into one or two SearchFilterSets, and the add*Filter helpers stack
 * AND-combined attribute filters onto each set. The query then runs, and its page of SearchResults
 * becomes metadata maps. Saved-search calls share the find lookup, and a static key map links UI
 * attribute names to the vcmSys-* keys that addSysParamFilters dispatches on.
 */
package com.garderen.ui.api.logic.management;

import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.DateFilter;
import com.garderen.as.client.common.LanguageFilter;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.NumericFilter;
import com.garderen.as.client.common.ObjectIdFilter;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SearchFilterSet;
import com.garderen.as.client.common.SearchMgmtAttr;
import com.garderen.as.client.common.SearchOperator;
import com.garderen.as.client.common.SearchQueryData;
import com.garderen.as.client.common.SearchResult;
import com.garderen.as.client.common.SortFilter;
import com.garderen.as.client.common.StringFilter;
import com.garderen.as.client.common.feature.SavedSearch;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.authz.client.AuthzException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.Version;
import com.garderen.ui.api.bean.search.FilterBean;
import com.garderen.ui.api.bean.search.SearchForm;
import com.garderen.ui.api.logic.SearchLogic;
import com.garderen.ui.api.util.SearchUtil;
import com.garderen.ui.core.UIException;
import com.garderen.ui.util.DateTimeUtil;
import com.garderen.ui.util.StringUtil;
import com.garderen.util.GUID;

import java.rmi.RemoteException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each saved-search response map built here carries asObjectType "Search". Search store failures
 * are rethrown as UIExceptions with message keys such as search.failure or search.error.load.
 */
public class SearchLogicImpl extends AbstractVcmLogic implements SearchLogic {
    /**
     * Request parameter holding the search arguments
     */
    public static final String SEARCH_PARAMS = "searchParams";

    /**
     * Object Types search parameter
     */
    public static final String OBJECT_TYPES_SEARCH_PARAMS = "objectTypes";

    // System attributes:
    public static final String CREATOR_ATTR_KEY = "Creator";
    public static final String CREATION_TIME_ATTR_KEY = "CreationTime";
    public static final String LAST_MODIFIER_ATTR_KEY = "LastModifier";
    public static final String LAST_MODIFICATION_TIME_ATTR_KEY = "LastModTime";
    public static final String LAST_MODIFICATION_COMMENT_ATTR_KEY = "LastModComment";
    public static final String LOCK_OWNER_ATTR_KEY = "LockOwner";
    public static final String LOCK_TIME_ATTR_KEY = "LockTime";
    public static final String PLACEMENT_PATH_ATTR_KEY = "PlacementPath";
    public static final String SITE_ATTR_KEY = "Site";
    public static final String CHANNEL_ATTR_KEY = "Channel";
    public static final String CATEGORY_ATTR_KEY = "Taxonomy";
    public static final String FOLDER_ATTR_KEY = "PROJECT";
    public static final String STATUS_ATTR_KEY = "STATUS";
    public static final String LAST_PUBLISH_DATE_ATTR_KEY = "LastPublishDate";
    public static final String LAST_UNPUBLISH_DATE_ATTR_KEY = "LastUnpublishDate";
    public static final String PUBLISH_DATE_ATTR_KEY = "PublishDate";
    public static final String UNPUBLISH_DATE_ATTR_KEY = "UnpublishDate";
    public static final String NAME_ATTR_KEY = "Name";
    public static final String TYPE_NAME_ATTR_KEY = "ObjectTypeName";
    public static final String LANGUAGE_ATTR_KEY = "Language";

    /**
     * Key for the main payload in the save, load, update and getSysAttrNames responses. The
     * payload differs by method: save puts a JSON string, load and update put a SearchForm object,
     * and getSysAttrNames puts the key map.
     */
    private static final String DATA_ATTR_KEY = "data";

    /**
     * Maps UI attribute keys to vcmSys-* keys. Many of the same keys (project, channel, taxonomy,
     * site, locale, title, creator, modifier and the publish dates) are the ones
     * addSysParamFilters branches on. The static block below fills it once, and nothing in this
     * class changes it afterwards.
     */
    private static Map<String, String> savedSearchKeyMap = new HashMap<String, String>();
    static {
        savedSearchKeyMap.put(CREATOR_ATTR_KEY, "vcmSys-creator");
        savedSearchKeyMap.put(CREATION_TIME_ATTR_KEY, "vcmSys-created");
        savedSearchKeyMap.put(LAST_MODIFIER_ATTR_KEY, "vcmSys-modifier");
        savedSearchKeyMap.put(LAST_MODIFICATION_TIME_ATTR_KEY, "vcmSys-modified");
        savedSearchKeyMap.put(LAST_MODIFICATION_COMMENT_ATTR_KEY, "vcmSys-modificationComment");
        savedSearchKeyMap.put(LOCK_OWNER_ATTR_KEY, "vcmSys-lockOwner");
        savedSearchKeyMap.put(LOCK_TIME_ATTR_KEY, "vcmSys-lockTime");
        savedSearchKeyMap.put(PLACEMENT_PATH_ATTR_KEY, "vcmSys-placementPath");
        savedSearchKeyMap.put(SITE_ATTR_KEY, "vcmSys-site");
        savedSearchKeyMap.put(CHANNEL_ATTR_KEY, "vcmSys-channel");
        savedSearchKeyMap.put(CATEGORY_ATTR_KEY, "vcmSys-taxonomy");
        savedSearchKeyMap.put(FOLDER_ATTR_KEY, "vcmSys-project");
        savedSearchKeyMap.put(STATUS_ATTR_KEY, "vcmSys-status");
        savedSearchKeyMap.put(LAST_PUBLISH_DATE_ATTR_KEY, "vcmSys-lastPublishDate");
        savedSearchKeyMap.put(LAST_UNPUBLISH_DATE_ATTR_KEY, "vcmSys-lastUnpublishDate");
        savedSearchKeyMap.put(PUBLISH_DATE_ATTR_KEY, "vcmSys-publishDate");
        savedSearchKeyMap.put(UNPUBLISH_DATE_ATTR_KEY, "vcmSys-unpublishDate");
        savedSearchKeyMap.put(NAME_ATTR_KEY, "vcmSys-title");
        savedSearchKeyMap.put(TYPE_NAME_ATTR_KEY, "vcmSys-typeName");
        savedSearchKeyMap.put(LANGUAGE_ATTR_KEY, "vcmSys-locale");
    }

    @Override
    public Map<String, Object> getSysAttrNames() throws UIException {
        // The data entry is the shared static map itself, not a copy, so a caller that changes it
        // also changes what getSysAttrName returns.
        Map<String, Object> ret = new HashMap<String, Object>();
        ret.put("asObjectType", "Search");
        ret.put(DATA_ATTR_KEY, savedSearchKeyMap);
        return ret;
    }

    @Override
    public String getSysAttrName(String sysAttrKey) throws UIException {
        // A null key and a key missing from the map both give null. For example, "Creator" gives
        // "vcmSys-creator" and "Owner" gives null.
        String ret = null;
        if (sysAttrKey != null)
            ret = savedSearchKeyMap.get(sysAttrKey);
        return ret;
    }

    @Override
    public List<Map<String, Object>> simpleSearch(Map<String, String> params, PagingData pagingData) throws UIException {

        // Site, keyword and content type are read directly from params. A blank keyword becomes
        // the "*" match-all text, and a blank content type becomes allContent.
        String siteId = params.get("vcmSys-site");
        String keyword = params.get("keyword");
        if (null == keyword || keyword.equals("")) keyword = "*";
        String moFilterType = params.get("contentType");
        if (null == moFilterType || moFilterType.length() == 0) moFilterType = "allContent";

        SearchQuery searchQuery = new SearchQuery();
        // Results are loaded from the search engine, and each result is asked to carry the
        // creator, names, times, status, publish dates and locale listed below.
        SearchQueryData sqd = (SearchQueryData) searchQuery.getData();
        sqd.setLoadFromSearchEngine(true);
        sqd.addReturnsCreator();
        sqd.addReturnsDisplayName();
        sqd.addReturnsLastModTime();
        sqd.addReturnsStatus();
        sqd.addReturnsObjectTypeDisplayName();
        sqd.setQueryText(keyword);
        sqd.addReturnsCreationTime();
        sqd.addReturnsLastModifier();
        sqd.addReturnsLastPublishDate();
        sqd.addReturnsLastUnpublishDate();
        sqd.addReturnsPublishDate();
        sqd.addReturnsUnPublishDate();
        sqd.addReturnsLocale();

        SearchFilterSet filter;

        // create a filter based on the selected Objects
        if ("allContent".equals(moFilterType)) {
            // Only the exact strings allContent and contentInstances select non-file sets. Every
            // other value, including files or a specific type name, falls through to the
            // static-file set.
            filter = SearchFilterSet.asAllContentFilterSet();
        } else if ("contentInstances".equals(moFilterType)) {
            filter = SearchFilterSet.asMultiTypeFilterSet(new String[0]);
        } else {
            // default to StaticFiles when no valid filter selected
            filter = SearchFilterSet.asSFFilterSet();
        }

        // restrict to the selected site
        if (!StringUtil.isEmpty(siteId))
            addSiteFilter(filter, siteId);

        sqd.addFilterSet(filter);
        if (filter != null) {
            try {
                RequestParameters requestParameters = new RequestParameters();
                // The query runs with default request parameters. Only the items that
                // pagingData.paginateQueryResults returns from the paging list are converted to
                // maps.
                IPagingList plist = searchQuery.execute(requestParameters);

                // List<SearchResult>
                List<?> searchResults = pagingData.paginateQueryResults(plist);

                ArrayList<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
                for (Object searchResult : searchResults) {
                    SearchResult result = (SearchResult) searchResult;
                    Map<String, Object> attrs = SearchUtil.getItemMetadata(result);
                    items.add(attrs);
                }
                return items;

            } catch (ASException e) {
                // Store errors raised while executing the query are rethrown as UIException
                // search.failure.
                throw uiException("search.failure", e);
            }
        } else {
            return new ArrayList<Map<String, Object>>();
        }
    }

    @Override
    public List<Map<String, Object>> search(Map<String, String> params, QueryData queryData, PagingData pagingData) throws UIException {
        //Get the searchParams string
        String args = params.get(SEARCH_PARAMS);
        // Without searchParams there is nothing to search, so an immutable empty list is returned
        // instead of an error.
        if (args == null) {
            if (log.isDebugEnabled())
                log.debug("Null search arguments: returning no results");
            return Collections.emptyList();
        }
        String contentType = params.get(OBJECT_TYPES_SEARCH_PARAMS);
        if (log.isDebugEnabled())
            log.debug("Search arguments: " + args + " content type: " + contentType);

        //Create a search bean from the search param string
        SearchForm searchForm;
        try {
            searchForm = new SearchForm(args);
            // A content type parameter that starts with a dot, such as ".pdf", forces the form to
            // search static files, whatever content type the JSON carried.
            if (contentType != null && contentType.startsWith(".")) {
                searchForm.setContentType("StaticFile");
            }
        }
        catch (JSONException ex) {
            // Malformed searchParams JSON surfaces as UIException search.error.form.create.
            throw uiException("search.error.form.create", ex);
        }
        if (log.isDebugEnabled())
            log.debug("Executing search: " + searchForm.toString());

        // This must run before any filters are built. It rejects a bad or incomplete dateRange,
        // and addDateFilter relies on that check to parse both dates without testing them itself.
        validate(searchForm);

        FilterBean filterBean = null;

        //Check if filterValues parameter has been passed in and whether it is valid
        String filterValues = params.get("filterValues");
        // filterValues is optional. When present it holds the search-bar quick filters, a content
        // type and a modified-date filter, all of which later narrow the form's own choices.
        if (null != filterValues && filterValues.length() > 0) {
            try {
                filterBean = new FilterBean(filterValues);
            }
            catch (JSONException e) {
                throw uiException("search.error.filterbean.create", e);
            }
        }

        SearchQuery searchQuery = new SearchQuery();
        SearchQueryData sqd = (SearchQueryData) searchQuery.getData();
        sqd.setLoadFromSearchEngine(true);
        sqd.addReturnsCreator();
        sqd.addReturnsDisplayName();
        sqd.addReturnsLastModTime();
        sqd.addReturnsStatus();
        sqd.addReturnsObjectTypeDisplayName();
        // Unlike simpleSearch, this query also asks for each result's content type.
        sqd.addReturnsContentType();

        sqd.addReturnsCreationTime();
        sqd.addReturnsLastModifier();
        sqd.addReturnsLastPublishDate();
        sqd.addReturnsLastUnpublishDate();
        sqd.addReturnsPublishDate();
        sqd.addReturnsUnPublishDate();
        sqd.addReturnsLocale();

        String keyword = searchForm.getKeyword();
        // If the form has no keyword, the same match-all "*" default as simpleSearch applies.
        if (keyword == null || keyword.equals("")) keyword = "*";
        sqd.setQueryText(keyword);

        //Get the filter set based on the filterBean and the searchForm
        SearchFilterSet[] filterSet = getCtFilterSet(searchForm, filterBean);
        //bail out if there are no results to be retrieved
        if (null == filterSet || filterSet.length == 0) {
            // A null or empty array means the form's and filter's content types exclude each other
            // or could not be read, so the search is skipped entirely.
            return Collections.emptyList();
        }

        //The following applies the date, status, sys params (site, channel, folder, classification) and recursive search to the filter set
        int filterSetLen = filterSet.length;
        // Every filter set receives the same status, modified-date, sys-param, current-user, user
        // and sort filters. A search over both content instances and static files therefore
        // applies identical criteria to each.
        for (int i = 0; i < filterSetLen; i++) {
            addApprovalStatusFilter(filterSet[i], searchForm.getApprovalStatus());
            // The form's date selector always filters on the last-modified time. Named selectors
            // go to SearchUtil, and dateRange uses the start and end dates already validated
            // above.
            addDateFilter(filterSet[i], "vcmSys-modified", searchForm.getDate(), searchForm.getStartDate(), searchForm.getEndDate(), searchForm.getTimeZoneId());
            addSysParamFilters(filterSet[i], searchForm.getSysParams());

            //add filters are coming from the search bar
            if (searchForm.isForCurrentUser())
                addCurrentUserFilter(filterSet[i], sqd);

            if (null != filterBean)
                addUserFilters(filterSet[i], filterBean);

            // A sort is added only when a sort column is given, and ascending set to false maps to
            // a descending sort.
            if (null != queryData.sortColumn && queryData.sortColumn.length() > 0) {
                SortFilter sortFilter = new SortFilter(queryData.sortColumn);
                sortFilter.setDescending(!queryData.ascending);
                filterSet[i].addSortFilter(sortFilter);
            }
            sqd.addFilterSet(filterSet[i]);
        }
        try {
            RequestParameters requestParameters = new RequestParameters();
            // Same execution and paging path as simpleSearch, with all filter sets already added
            // to the query data.
            IPagingList plist = searchQuery.execute(requestParameters);

            // List<SearchResult>
            List<?> searchResults = pagingData.paginateQueryResults(plist);

            ArrayList<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
            for (Object searchResult : searchResults) {
                SearchResult result = (SearchResult) searchResult;
                Map<String, Object> attrs = SearchUtil.getItemMetadata(result);
                items.add(attrs);
            }
            return items;

        } catch (ASException e) {
            throw uiException("search.failure", e);
        }
    }


    /**
     * Save a search to the database
     */
    @Override
    public Map<String, Object> save(Map<String, String> params) throws UIException {
        SearchForm form;
        //Get the searchParams string
        try {
            String args = params.get(SEARCH_PARAMS);
            form = new SearchForm(args);
        }
        catch (JSONException e) {
            throw uiException("search.error.save", e);
        }
        if (log.isDebugEnabled())
            log.debug("Saving search: " + form.toString());

        String saveSearchName = form.getSaveSearchName();
        // A missing or whitespace-only name is rejected before anything is written to the store.
        if (saveSearchName == null || saveSearchName.trim().length() == 0) {
            throw uiException("search.error.blank.name", null);
        }
        //Save the search to the database
        SavedSearch ss = saveSearch(form);

        //update the form data
        form.setSaveSearchId(ss.getId().getId());
        // The new id and the squeezed product version are written back into the form, so the
        // returned JSON carries both.
        form.setSaveSearchVersion(Version.getVersion().getSqueezedVersion());

        Map<String, Object> ret = new HashMap<String, Object>();
        ret.put("asObjectType", "Search");
        ret.put("saveSearchId", form.getSaveSearchId());
        // Unlike load and update, the data entry here is the form's JSON string, not the form
        // object.
        ret.put(DATA_ATTR_KEY, form.toString());
        return ret;
    }


    @Override
    public List<Map<String, Object>> list() throws UIException {

        Set<SavedSearch> savedSearches = listSavedSearches();
        // A failure to read the current user is only logged. user then stays null, and
        // equals(null) is false, so no search is flagged as owned.
        String user = null;
        try {
            user = ConfigUtil.getAuthzOps().getCurrentUser();
        } catch (ConfigException ex) {
            if (log.isErrorEnabled())
                log.error("Could not get current user to determine ownership.", ex);
        } catch (AuthzException ex) {
            if (log.isErrorEnabled())
                log.error("Could not get current user to determine ownership.", ex);
        }

        List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();
        for (SavedSearch savedSearch : savedSearches) {
            // Starts from the saved search's own attribute map and adds the fields the UI reads,
            // overwriting any entries that use the same keys.
            Map<String, Object> map = savedSearch.toAttributeMap();
            map.put("asObjectType", "Search");
            // own is true only when the saved search's owner equals the current user's name.
            map.put("own", savedSearch.getOwner().equals(user));
            map.put("saveSearchId", savedSearch.getId().getId());
            map.put("saveSearchName", savedSearch.getName());
            map.put("objectType", savedSearch.getContentTypeId());
            ret.add(map);
        }
        return ret;
    }


    @Override
    public Map<String, Object> delete(Map<String, String> params) throws UIException {
        String id = params.get("saveSearchId");
        if (log.isDebugEnabled())
            log.debug("Deleting saved search, ID: " + id);

        // Returns null when no saved search has that id, after find has logged a warning.
        // Otherwise it returns the deleted search's name and id.
        SavedSearch ss = deleteSavedSearch(id);
        if (ss != null) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("saveSearchName", ss.getName());
            map.put("saveSearchId", ss.getId().getId());
            map.put("asObjectType", "Search");
            return map;
        }
        return null;
    }


    @Override
    public Map<String, Object> load(Map<String, String> params) throws UIException {
        String id = params.get("saveSearchId");

        if (log.isDebugEnabled())
            log.debug("Loading saved search, ID: " + id);

        // Unlike delete and update, a missing saved search is an error here
        // (search.does.not.exist.error.msg).
        SavedSearch ss = loadSavedSearch(id);
        if (ss != null) {
            SearchForm form;

            try {
                // Rebuilds the form from the stored search and the current request. The data entry
                // is the form object itself, not its JSON text.
                form = new SearchForm(ss, getRequest());
                Map<String, Object> ret = new HashMap<String, Object>();
                ret.put("asObjectType", "Search");
                ret.put("saveSearchId", form.getSaveSearchId());
                // the form itself is returned as the data attribute
                ret.put(DATA_ATTR_KEY, form);
                ret.put("objectType", ss.getContentTypeId());
                return ret;
            }
            catch (JSONException ex) {
                throw uiException("search.error.load", ex);
            }
        } else {
            throw uiException("search.does.not.exist.error.msg", null);
        }
    }

    @Override
    public Map<String, Object> update(Map<String, String> params) throws UIException {
        SearchForm bean;
        //Get the searchParams string
        try {
            String args = params.get(SEARCH_PARAMS);
            bean = new SearchForm(args);
        }
        catch (JSONException e) {
            throw uiException("search.error.load", e);
        }

        String saveSearchName = bean.getSaveSearchName();
        if (saveSearchName == null || saveSearchName.trim().length() == 0) {
            throw uiException("search.error.blank.name", null);
        }

        // The id comes from inside the searchParams JSON, not from a separate saveSearchId
        // parameter as in load and delete.
        String saveSearchId = bean.getSaveSearchId();

        if (log.isDebugEnabled())
            log.debug("Updating saved search, ID: " + saveSearchId);

        // A null result means no saved search had that id, and it is passed on to the caller as a
        // null response.
        SavedSearch ss = updateSavedSearch(saveSearchId, bean);

        if (ss != null) {
            Map<String, Object> ret = new HashMap<String, Object>();
            ret.put("asObjectType", "Search");
            ret.put("saveSearchId", bean.getSaveSearchId());
            ret.put(DATA_ATTR_KEY, bean);
            return ret;
        } else {
            return null;
        }
    }


    @Override
    public boolean exists(String searchName, boolean isUniqueForCurrentUser) throws UIException {
        try {
            Map<String, Object> requestData = null;
            // No request data is passed to the uniqueness check. An ASException is reported as
            // search.error.duplicate.
            return SavedSearch.exists(searchName, isUniqueForCurrentUser, requestData);
        }
        catch (ASException e) {
            throw uiException("search.error.duplicate", e);
        }
    }


    private Set<SavedSearch> listSavedSearches() throws UIException {
        // Wraps SavedSearch.findAll and turns store errors into search.error.load.
        try {
            return SavedSearch.findAll();
        }
        catch (ASException e) {
            throw uiException("search.error.load", e);
        }
    }

    private SavedSearch loadSavedSearch(String id) throws UIException {
        return find(id);
    }

    private SavedSearch saveSearch(SearchForm form) throws UIException {
        // Builds a new SavedSearch from the form and commits it. The committed object supplies the
        // id that save writes back into the form.
        try {
            SavedSearch ss = form.toSavedSearch(getRequest());
            ss.commit();
            return ss;
        }
        catch (ASException e) {
            throw uiException("search.error.save", e);
        }
    }

    /**
     * Deletion errors are reported with the search.error.load key, the same key used for lookup
     * failures.
     */
    private SavedSearch deleteSavedSearch(String id) throws UIException {
        SavedSearch ss = find(id);
        if (ss != null) {
            try {
                ss.delete();
            }
            catch (ASException e) {
                throw uiException("search.error.load", e);
            }
        }
        return ss;
    }

    /**
     * Copies the form onto the existing saved search and commits it. When the id is unknown, it
     * returns null without writing anything.
     */
    private SavedSearch updateSavedSearch(String id, SearchForm form) throws UIException {
        SavedSearch ss = find(id);
        if (ss != null) {
            try {
                ss = form.toSavedSearch(ss, getRequest());
                ss.commit();
            }
            catch (ASException e) {
                throw uiException("search.error.save", e);
            }
        }
        return ss;
    }

    /**
     * Shared lookup for load, delete and update. A missing id yields null with a warning, while a
     * store failure becomes a UIException that carries the id.
     */
    private SavedSearch find(String id) throws UIException {
        try {
            SavedSearch ss = SavedSearch.find(id);
            if (ss == null && log.isWarnEnabled())
                log.warn("Unable to find Saved Search, ID: " + id);

            return ss;
        }
        catch (ASException e) {
            throw uiException("search.error.load", id, e);
        }
    }

    private void validate(SearchForm form) throws UIException {
        // Only the dateRange selector carries user-typed dates to check. Other selectors, such as
        // allDates, pass without validation.
        if ("dateRange".equals(form.getDate())) {
            validateDateRange(form.getStartDate(), form.getEndDate());
        }
    }

    /**
     * Checks typed dates against the locale's search date format. Errors carry the locale's short
     * date pattern so the message can show the expected input form.
     */
    private void validateDateRange(String startDate, String endDate) throws UIException {
        // Validate start date
        DateFormat df = SearchForm.getSearchDateFormat(this.getLocale());
        String localeDateFormat = ((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT, this.getLocale())).toLocalizedPattern();

        Date startDateObj = null;
        if (startDate != null && startDate.length() > 0) {
            try {
                startDateObj = df.parse(startDate);
            }
            catch (ParseException ex) {
                throw uiException("search.error.invalid.date", new String[]{startDate, localeDateFormat}, null);
            }
            // Round-trip check: the parsed date must format back to exactly the input text. This
            // rejects input that was parsed only partly, such as a valid date followed by extra
            // characters, or that a lenient parse rolled over into another date.
            if (!df.format(startDateObj).equals(startDate))
                throw uiException("search.error.invalid.date", new String[]{startDate, localeDateFormat}, null);
        }

        // Validate end date
        Date endDateObj = null;
        // The end date follows the same parse and round-trip rules as the start date. Both dates
        // are required, and an end equal to the start passes, because only a strictly earlier end
        // fails.
        if (endDate != null && endDate.length() > 0) {
            try {
                endDateObj = df.parse(endDate);
            }
            catch (ParseException ex) {
                throw uiException("search.error.invalid.date", new String[]{endDate, localeDateFormat}, null);
            }
            if (!df.format(endDateObj).equals(endDate))
                throw uiException("search.error.invalid.date", new String[]{endDate, localeDateFormat}, null);
        }

        // One or both dates are null => throw exception for missing start and/or end date
        if (startDateObj == null || endDateObj == null)
            throw uiException("search.error.invalid.date.blank", null);
        else {
            // Validate date range has correct start/end values
            if (endDateObj.before(startDateObj))
                throw uiException("search.error.invalid.date.range", null);
        }
    }

    /**
     * Decides which filter sets to search. The form's content type is reconciled with the filter
     * bar's type, then mapped to all-content, static-file, multi-type or single content-instance
     * sets. Returns null when the two types exclude each other or an array value cannot be read.
     */
    private SearchFilterSet[] getCtFilterSet(SearchForm form, FilterBean filterBean) {
        String contentTypeParam = form.getContentType();

        JSONArray ctArray = null;
        // Only a value shaped like a JSON array, such as ["article","StaticFile"], is parsed. If
        // parsing fails, ctArray stays null and the raw string is treated below as a single type
        // name.
        if (contentTypeParam.startsWith("[") && contentTypeParam.endsWith("]")) {
            try {
                ctArray = new JSONArray(contentTypeParam);
            }
            catch (JSONException ex) {
                if (log.isWarnEnabled())
                    log.warn("Could not create JSON array from: " + contentTypeParam);
            }
        }

        //The following will determine the final contentType to search on
        if (null != filterBean) {
            // allContent adopts the filter's type. files survives only with filter allContent or
            // files. contentInstances becomes null with filter files, stays with allContent or
            // contentInstances, and otherwise narrows to the filter's type. Any other form type
            // survives only with filter allContent, contentInstances or the identical string. Null
            // means no results.
            String filterTypeParam = filterBean.getContentType();
            if ("allContent".equals(contentTypeParam)) {
                contentTypeParam = filterTypeParam;
            } else if ("files".equals(contentTypeParam)) {
                if (!"allContent".equals(filterTypeParam) && !"files".equals(filterTypeParam)) {
                    contentTypeParam = null;
                }
            } else if ("contentInstances".equals(contentTypeParam)) {
                if ("files".equals(filterTypeParam)) {
                    contentTypeParam = null;
                } else if (!"allContent".equals(filterTypeParam) && !"contentInstances".equals(filterTypeParam)) {
                    contentTypeParam = filterTypeParam;
                }
            } else if (!"allContent".equals(filterTypeParam) && !"contentInstances".equals(filterTypeParam) && !contentTypeParam.equals(filterTypeParam)) {
                contentTypeParam = null;
            }
        }

        // The following will create the array of searchfiltersets
        // based on the searchForm.getContentType/filterBean.getContentType to search on
        SearchFilterSet[] filterSet = null;
        // Example: form contentInstances with filter type article reaches the last branch as the
        // plain name article and yields one content-instance set for article.
        if ("allContent".equals(contentTypeParam)) {
            filterSet = new SearchFilterSet[]{SearchFilterSet.asAllContentFilterSet()};
        } else if ("files".equals(contentTypeParam)) {
            filterSet = new SearchFilterSet[]{SearchFilterSet.asSFFilterSet()};
        } else if ("contentInstances".equals(contentTypeParam)) {
            // contentInstances with no specific type becomes a multi-type set with a null type
            // list.
            filterSet = new SearchFilterSet[]{SearchFilterSet.asMultiTypeFilterSet(null)};
        } else if (null != contentTypeParam) {
            if (null != ctArray) {
                try {
                    int ctArrayLen = ctArray.length();
                    // Several entries split into at most two sets. For example,
                    // ["StaticFile","article","news"] gives a multi-type set for article and news
                    // plus a static-file set, while ["StaticFile","StaticFile"] gives only the
                    // static-file set.
                    if (ctArrayLen > 1) {
                        boolean wantSF = false;
                        ArrayList<SearchFilterSet> filterSetList = new ArrayList<SearchFilterSet>(2);
                        ArrayList<String> ctArrayList = new ArrayList<String>(ctArrayLen);
                        String ct;
                        for (int i = 0; i < ctArrayLen; i++) {
                            ct = ctArray.getString(i);
                            if (ct.equals("StaticFile")) {
                                wantSF = true;
                            } else {
                                ctArrayList.add(ctArray.getString(i));
                            }
                        }

                        int ctArrayListSize = ctArrayList.size();
                        if (ctArrayListSize > 1) {
                            filterSetList.add(SearchFilterSet.asMultiTypeFilterSet(ctArrayList.toArray(new String[ctArrayListSize])));
                        } else if (1 == ctArrayListSize) {
                            filterSetList.add(SearchFilterSet.asCIFilterSet(ctArrayList.get(0)));
                        }

                        if (wantSF)
                            filterSetList.add(SearchFilterSet.asSFFilterSet());

                        filterSet = filterSetList.toArray(new SearchFilterSet[filterSetList.size()]);
                    } else {
                        // A single entry collapses to that type name. An empty array makes
                        // getString(0) throw, which is caught below and leaves filterSet null.
                        contentTypeParam = ctArray.getString(0);
                        if (contentTypeParam.equals("StaticFile")) {
                            filterSet = new SearchFilterSet[]{SearchFilterSet.asSFFilterSet()};
                        } else {
                            filterSet = new SearchFilterSet[]{SearchFilterSet.asCIFilterSet(contentTypeParam)};
                        }
                    }
                }
                catch (JSONException ex) {
                    // An unreadable entry abandons the whole array, because filterSet is assigned
                    // only after the loop. The search then returns no results rather than
                    // searching part of the array.
                    if (log.isWarnEnabled())
                        log.warn("JSON array item not a string: " + contentTypeParam);
                }
            } else {
                // A plain type name: StaticFile maps to the static-file set, and anything else is
                // taken as a content type name.
                if (contentTypeParam.equals("StaticFile")) {
                    filterSet = new SearchFilterSet[]{SearchFilterSet.asSFFilterSet()};
                } else {
                    filterSet = new SearchFilterSet[]{SearchFilterSet.asCIFilterSet(contentTypeParam)};
                }
            }
        }

        return filterSet;
    }

    /**
     * Applies the search-bar filters. Each non-empty quick filter becomes a wildcard string
     * filter, and the optional modified-date object adds a date filter on vcmSys-modified, parsed
     * with the locale's search date format.
     */
    protected void addUserFilters(SearchFilterSet filterSet, FilterBean filterBean) throws UIException {
        // add quick filters
        for (String key : FilterBean.FILTER_NAMES) {
            // optString returns an empty string for an absent key, so only quick filters that were
            // filled in are added.
            String value = filterBean.optString(key);
            if (value.length() > 0) {
                addStringFilter(filterSet, key, StringFilter.QueryOp.WILDCARD.toString(), value);
            }
        }

        try {
            // add advance filter (date)
            JSONObject modifiedDate = filterBean.getModifiedDate();
            if (null != modifiedDate) {
                String dateType = modifiedDate.optString("type");
                String startString = modifiedDate.optString("start");
                String endString = modifiedDate.optString("end");

                DateFormat dfmt = SearchForm.getSearchDateFormat(this.getLocale());
                Date startDate = null, endDate = null;

                try {
                    // A blank start or end string leaves that date null instead of failing to
                    // parse.
                    if (startString.length() > 0)
                        startDate = dfmt.parse(startString);
                    if (endString.length() > 0)
                        endDate = dfmt.parse(endString);
                }
                catch (ParseException e) {
                    throw uiException("search.parse.failure", e);
                }

                DateFilter filter = new DateFilter("vcmSys-modified");
                filterSet.addSearchAttributeFilter(filter, SearchOperator.AND);
                // before compares against the end date as typed. after first passes the start date
                // through DateTimeUtil.getEndOfDay in the format's time zone. range needs both
                // dates and passes the end date through getEndOfDay before the range is set.
                if (dateType.equals("before")) {
                    if (null != endDate) {
                        filter.compare(endDate, false);
                    }
                } else if (dateType.equals("after")) {
                    if (null != startDate) {
                        startDate = DateTimeUtil.getEndOfDay(startDate, dfmt.getTimeZone());
                        filter.compare(startDate, true);
                    }
                } else if (dateType.equals("range")) {
                    if (null != startDate && null != endDate) {
                        endDate = DateTimeUtil.getEndOfDay(endDate, dfmt.getTimeZone());
                        filter.valueInRange(startDate, endDate);
                    }
                }
            }
        }
        catch (JSONException e) {
            throw uiException("search.error.filterbean.create", e);
        }
    }

    private void addApprovalStatusFilter(SearchFilterSet filterSet, String value) {
        // A blank value or allValues means no status restriction. Any other value goes through
        // ManagedObjectStatus.getInstance and is matched exactly on vcmSys-status.
        if (value == null || value.length() == 0 || "allValues".equals(value))
            return;
        StringFilter filter = new StringFilter("vcmSys-status");
        filter.exactMatchAny(new String[]{ManagedObjectStatus.getInstance(value).toString()});
        filterSet.addSearchAttributeFilter(filter, SearchOperator.AND);
    }

    private void addCurrentUserFilter(SearchFilterSet filterSet, SearchQueryData sqd) {
        // Current user here means last modifier: results are limited to items whose last modifier
        // is the request's active user name.
        StringFilter filter = new StringFilter(SearchMgmtAttr.LAST_MODIFIER);
        filter.exactMatchAny(new String[]{getService().getRequest().getActiveUserName()});
        filterSet.addSearchAttributeFilter(filter, SearchOperator.AND);
    }

    private void addSysParamFilters(SearchFilterSet filterSet, JSONArray paramList) throws UIException {
        // Each entry has a key and a value, plus recursive, op, type, startDate, endDate or
        // timezoneId depending on the key. Entries with an empty value are skipped. Keys are
        // tested in order, so the fixed vcmSys keys are handled before the generic date and
        // type-based branches.
        for (int i = 0; i < paramList.length(); i++) {
            JSONObject param = paramList.optJSONObject(i);
            String key = param.optString("key");
            String value = param.optString("value");
            if (value.length() == 0)
                continue;
            if ("vcmSys-project".equals(key)) {
                // recursive widens folder, channel and category filters to every descendant id,
                // with the root's own id added as well.
                boolean recursive = param.optBoolean("recursive");
                addFolderFilter(filterSet, value, recursive);
            } else if ("vcmSys-channel".equals(key)) {
                boolean recursive = param.optBoolean("recursive");
                addChannelFilter(filterSet, value, recursive);
            } else if ("vcmSys-taxonomy".equals(key)) {
                boolean recursive = param.optBoolean("recursive");
                addClassificationFilter(filterSet, value, recursive);
            } else if ("vcmSys-site".equals(key)) {
                addSiteFilter(filterSet, value);
            } else if ("vcmSys-locale".equals(key)) {
                addLanguageFilter(filterSet, value);
            } else if ("vcmSys-title".equals(key)
                    || "vcmSys-creator".equals(key)
                    || "vcmSys-modifier".equals(key)) {
                // Title, creator and modifier use the entry's op as a StringFilter query operator
                // name. An op that is not one of its constant names makes addStringFilter throw.
                String op = param.optString("op");
                addStringFilter(filterSet, key, op, value);
            } else if ("vcmSys-created".equals(key)
                    || "vcmSys-lastPublishDate".equals(key)
                    || "vcmSys-lastUnpublishDate".equals(key)
                    || "vcmSys-publishDate".equals(key)
                    || "vcmSys-unpublishDate".equals(key)
                    || "dateRange".equals(value)) {
                // System date keys, and any other key whose value is dateRange, are always treated
                // as an explicit range. Both dates are validated, and the entry's own time zone is
                // used.
                String startDate = param.optString("startDate");
                String endDate = param.optString("endDate");
                // validate date range from UI
                validateDateRange(startDate, endDate);
                addDateFilter(filterSet, key, "dateRange", startDate, endDate, param.optString("timezoneId"));
            } else {
                String op = param.optString("op");
                String type = param.optString("type");
                // Remaining keys are custom attributes, and the type string picks the filter kind.
                // A data type that matches none of the branches below adds no filter.
                DataType dataType = DataType.getInstance(type);
                // unknown types are searched as strings
                if (null == dataType ||
                        dataType.isString() ||
                        dataType.isCLOB() ||
                        dataType.isBLOB() ||
                        dataType.isBoolean()) {
                    addStringFilter(filterSet, key, op, value);
                } else if (dataType.isNumerical()) {
                    // Double.valueOf parses first, and a non-numeric value throws
                    // NumberFormatException out of this method. For int and tinyint types, "7"
                    // becomes Integer 7, while "7.5" stays a Double because Integer.valueOf
                    // rejects it.
                    Number number = Double.valueOf(value);
                    if (dataType.isInt() || dataType.isTinyInt()) {
                        try {
                            number = Integer.valueOf(value);
                        }
                        catch (NumberFormatException nfe) {
                            // keep the double value
                        }
                    }
                    addNumericFilter(filterSet, key, op, number);
                } else if (dataType.isDate()) {
                    String startDate = param.optString("startDate");
                    String endDate = param.optString("endDate");
                    // Custom date attributes use op as the date selector. Only dateRange needs
                    // validation, because addDateFilter handles allDates and named selectors
                    // itself.
                    if ("dateRange".equals(op))
                        validateDateRange(startDate, endDate);
                    addDateFilter(filterSet, key, op, startDate, endDate, param.optString("timezoneId"));
                } else if (dataType.isGUID()) {
                    // The raw value is turned into a GUID. An unknown op falls back to EQUAL in
                    // addObjectIdFilter.
                    addObjectIdFilter(filterSet, key, op, new GUID(value));
                }
            }
        }
    }

    /**
     * Recursive mode loads the root project, collects every descendant project id depth-first and
     * appends the root id. Non-recursive mode accepts a comma list, so "a, b ,c" becomes a, b and
     * c. In both modes the ids are matched with equalsAny on vcmSys-project.
     */
    private void addFolderFilter(SearchFilterSet filterSet, String folderId, boolean recursive) throws UIException {
        if (log.isDebugEnabled())
            log.debug("Adding folder search filter with root: " + folderId + ", recursive: " + recursive);
        try {
            String[] guids;
            if (recursive) {
                Project rootFolder = Project.findById(new ObjectId(folderId));
                List<String> idList = getSubFolderIds(rootFolder);
                idList.add(folderId);
                guids = idList.toArray(new String[idList.size()]);
            } else {
                guids = folderId.split("\\s*,\\s*");
            }
            ObjectIdFilter filter = new ObjectIdFilter("vcmSys-project");
            filter.equalsAny(guids);
            filterSet.addSearchAttributeFilter(filter, SearchOperator.AND);
        }
        catch (ASException e) {
            throw uiException("search.error.invalid.folder", folderId, e);
        }
    }

    /**
     * The incoming id names the channel as a managed object. It is resolved to the Channel and
     * then to its object id, which is what vcmSys-channel filters on. Unlike addSiteFilter, an id
     * that resolves to nothing is an error.
     */
    private void addChannelFilter(SearchFilterSet filterSet, String channelManagedObjectId, boolean recursive) throws UIException {
        if (log.isDebugEnabled())
            log.debug("Adding channel search filter: " + channelManagedObjectId);
        try {
            ManagedObjectVCMRef ref = new ManagedObjectVCMRef(channelManagedObjectId);
            Channel channel = (Channel) ref.retrieveManagedObject();
            if (null == channel)
                throw uiException("search.error.invalid.channel", channelManagedObjectId, null);
            String channelId = channel.getId().getId();

            String[] guids;
            if (recursive) {
                List<String> idList = getSubChannelIds(channel);
                // The root channel id is appended after its descendants, so items placed in the
                // root channel itself also match.
                idList.add(channelId);
                guids = idList.toArray(new String[idList.size()]);
            } else {
                guids = new String[]{channelId};
            }
            ObjectIdFilter filter = new ObjectIdFilter("vcmSys-channel");
            filter.equalsAny(guids);
            filterSet.addSearchAttributeFilter(filter, SearchOperator.AND);
        }
        catch (ASException e) {
            throw uiException("search.error.invalid.channel", channelManagedObjectId, e);
        }
        catch (RemoteException e) {
            throw uiException("search.error.invalid.channel", channelManagedObjectId, e);
        }
    }

    /**
     * Follows the same recursive and comma-list rules as addFolderFilter. Descendants come from
     * the taxonomy logic by category id, and the root is not looked up as an object.
     */
    private void addClassificationFilter(SearchFilterSet filterSet, String classificationId, boolean recursive) throws UIException {
        if (log.isDebugEnabled())
            log.debug("Adding Classification search filter: " + classificationId);
        try {
            String[] guids;
            if (recursive) {
                List<String> idList = getSubcategoryIds(classificationId);
                idList.add(classificationId);
                guids = idList.toArray(new String[idList.size()]);
            } else {
                guids = classificationId.split("\\s*,\\s*");
            }
            ObjectIdFilter filter = new ObjectIdFilter("vcmSys-taxonomy");
            filter.equalsAny(guids);
            filterSet.addSearchAttributeFilter(filter, SearchOperator.AND);
        }
        catch (ASException e) {
            throw uiException("search.error.invalid.category", classificationId, e);
        }
    }

    /**
     * Resolves the managed-object id to the Site and filters vcmSys-site on the site's object id.
     * An id that resolves to no site is only logged, so the search then runs without a site
     * restriction.
     */
    private void addSiteFilter(SearchFilterSet filterSet, String siteManagedObjectId) throws UIException {
        if (log.isDebugEnabled())
            log.debug("Adding site search filter: " + siteManagedObjectId);
        try {
            ManagedObjectVCMRef ref = new ManagedObjectVCMRef(siteManagedObjectId);
            Site site = (Site) ref.retrieveManagedObject();
            if (null != site) {
                String siteId = site.getId().getId();
                String[] guids = new String[]{siteId};
                ObjectIdFilter filter = new ObjectIdFilter("vcmSys-site");
                filter.equalsAny(guids);
                filterSet.addSearchAttributeFilter(filter, SearchOperator.AND);
            } else {
                if (log.isDebugEnabled())
                    log.debug("Unable to find Site in the search param: " + siteManagedObjectId);
            }
        }
        catch (RemoteException e) {
            throw uiException("search.error.invalid.site", siteManagedObjectId, e);
        }
        catch (ApplicationException e) {
            throw uiException("search.error.invalid.site", siteManagedObjectId, e);
        }
    }

    /**
     * The PREF_LANGUAGE_NONE_SELECTED value selects items that have no locale. Any other value is
     * taken as a single locale id to match.
     */
    private static void addLanguageFilter(SearchFilterSet filterSet, String localeId) {
        if ("PREF_LANGUAGE_NONE_SELECTED".equals(localeId)) {
            filterSet.addLanguageFilter(new LanguageFilter().equalsNoLocale());
        } else {
            AsLocaleRef[] locale = {new AsLocaleRef(localeId)};
            filterSet.addLanguageFilter(new LanguageFilter().equalsAny(locale));
        }
    }

    /**
     * Except for CONCEPT_MATCH_PHRASE, the value goes through StringUtil.toArray with a space
     * separator, while a phrase match keeps it as one value. StringFilter.QueryOp.valueOf throws
     * IllegalArgumentException for an unknown or blank op, and there is no EQUAL default here.
     */
    private void addStringFilter(SearchFilterSet filterSet, String key, String op, String value) {
        String[] values;
        if (!StringFilter.QueryOp.CONCEPT_MATCH_PHRASE.toString().equals(op)) {
            values = StringUtil.toArray(value, " ");
        } else {
            values = new String[]{value};
        }
        if (log.isDebugEnabled())
            log.debug("Adding string search filter for key: " + key + " with values: " + StringUtil.toString(values, ','));

        StringFilter.QueryOp queryOp = StringFilter.QueryOp.valueOf(op);
        StringFilter filter = new StringFilter(key, queryOp, values);
        filterSet.addSearchAttributeFilter(filter, SearchOperator.AND);
    }

    /**
     * An op that is not a NumericFilter.QueryOp constant name, including an empty one, is logged
     * and treated as EQUAL.
     */
    private void addNumericFilter(SearchFilterSet filterSet, String key, String op, Number value) {
        if (log.isDebugEnabled())
            log.debug("Adding numeric search filter for key: " + key + " with value: " + value);

        NumericFilter.QueryOp queryOp;
        try {
            queryOp = NumericFilter.QueryOp.valueOf(op);
        }
        catch (IllegalArgumentException e) {
            if (log.isDebugEnabled())
                log.debug("Unknown numeric filter query op: " + op + " defaulting to equal");
            queryOp = NumericFilter.QueryOp.EQUAL;
        }
        NumericFilter filter = new NumericFilter(key, queryOp, new Number[]{value});
        filterSet.addSearchAttributeFilter(filter, SearchOperator.AND);
    }

    /**
     * Same op handling as addNumericFilter: an unrecognised op is logged and becomes
     * ObjectIdFilter EQUAL.
     */
    private void addObjectIdFilter(SearchFilterSet filterSet, String key, String op, GUID value) {
        if (log.isDebugEnabled())
            log.debug("Adding object id search filter for key: " + key + " with value: " + value);

        ObjectIdFilter.QueryOp queryOp;
        try {
            queryOp = ObjectIdFilter.QueryOp.valueOf(op);
        }
        catch (IllegalArgumentException e) {
            if (log.isDebugEnabled())
                log.debug("Unknown object id filter query op: " + op + " defaulting to equal");
            queryOp = ObjectIdFilter.QueryOp.EQUAL;
        }
        ObjectIdFilter filter = new ObjectIdFilter(key, queryOp, new GUID[]{value});
        filterSet.addSearchAttributeFilter(filter, SearchOperator.AND);
    }

    /**
     * Three selector cases. allDates adds nothing. dateRange parses both dates in the locale's
     * search format, optionally in the caller's time zone. Any other selector is a named period
     * handled by SearchUtil. Parse failures surface as search.parse.failure.
     */
    private void addDateFilter(SearchFilterSet filterSet, String key, String selector, String startDate, String endDate, String timezoneId) throws UIException {
        if ("allDates".equals(selector)) {
            return;
        } else if ("dateRange".equals(selector)) {
            DateFormat dfmt = SearchForm.getSearchDateFormat(this.getLocale());
            // Without a time zone id, the format keeps the zone that getSearchDateFormat gave it.
            // An unrecognised id makes TimeZone.getTimeZone return GMT.
            if (!StringUtil.isEmpty(timezoneId)) {
                TimeZone userTimeZone = TimeZone.getTimeZone(timezoneId);
                dfmt.setTimeZone(userTimeZone);
            }
            try {
                Date date1 = dfmt.parse(startDate);
                Date date2 = dfmt.parse(endDate);
                // include the whole end day
                long time2 = date2.getTime() + (24 * 3600 * 1000);
                // Adding 86,400,000 ms moves the upper bound to midnight after the chosen end day,
                // so a range from the 1st to the 5th reaches the start of the 6th.
                date2.setTime(time2);

                addDateRangeFilter(filterSet, key, date1, date2);
            }
            catch (ParseException e) {
                throw uiException("search.parse.failure", e);
            }
        } else {
            addNamedDateFilter(filterSet, key, selector, timezoneId);
        }
    }

    private void addNamedDateFilter(SearchFilterSet filterSet, String key, String selector, String timezoneId) throws UIException {
        // Named selectors are delegated to SearchUtil, which receives the time zone id unchanged.
        SearchUtil.addNamedDateFilter(filterSet, key, selector, timezoneId);
    }

    private void addDateRangeFilter(SearchFilterSet filterSet, String key, Date startDate, Date endDate) {
        // Like every filter built here, the range filter is AND-combined with the set's other
        // attribute filters.
        DateFilter filter = new DateFilter(key);
        filter.valueInRange(startDate, endDate);
        filterSet.addSearchAttributeFilter(filter, SearchOperator.AND);
    }

    /**
     * Flattens the channel tree below the root into ids, each channel before its descendants. The
     * root itself is not included, so callers append it.
     */
    private List<String> getSubChannelIds(Channel rootChannel) throws ASException {
        List<Channel> channelList = new ArrayList<Channel>();
        _getSubchannels(rootChannel, channelList);
        List<String> idList = new ArrayList<String>();
        for (Channel channel : channelList) {
            idList.add(channel.getId().getId());
        }
        return idList;
    }

    /**
     * Same flattening for projects, using each project's data id. The root project is left for the
     * caller to add.
     */
    private List<String> getSubFolderIds(Project rootFolder) throws ASException {
        List<Project> folderList = new ArrayList<Project>();
        _getSubFolders(rootFolder, folderList);
        List<String> idList = new ArrayList<String>();
        for (Project folder : folderList) {
            idList.add(folder.getProjectData().getId().getId());
        }
        return idList;
    }

    /**
     * Same flattening for taxonomy categories, starting from a category id rather than an object.
     */
    private List<String> getSubcategoryIds(String rootCatId) throws ASException {
        List<String> idList = new ArrayList<String>();
        _getSubCategoryIds(rootCatId, idList);
        return idList;
    }

    private void _getSubFolders(Project folder, List<Project> results) throws ASException {
        // Pre-order walk over subprojects. It recurses only when a child reports children under
        // VGN_ALL_PROJECTS, and a null folder adds nothing.
        if (folder != null) {
            IPagingList plist = folder.getSubprojects();
            List<?> subList = plist.asList();
            for (Object aSubList : subList) {
                Project subFolder = (Project) aSubList;
                results.add(subFolder);
                if (subFolder.getChildrenCount("VGN_ALL_PROJECTS") > 0)
                    _getSubFolders(subFolder, results);
            }
        }
    }

    private void _getSubchannels(Channel channel, List<Channel> results) throws ASException {
        // Same pre-order walk for channels. It recurses only when Channel.getSubchannelCount
        // reports children for the sub channel.
        Channel[] subChannels = channel.getAllSubchannels();
        for (Channel subChannel : subChannels) {
            results.add(subChannel);
            if (Channel.getSubchannelCount(new ChannelRef(subChannel)) > 0)
                _getSubchannels(subChannel, results);
        }
    }

    private void _getSubCategoryIds(String rootCatId, List<String> results) throws ASException {
        TaxonomyOpsLogic taxonomyOpsLogic = TaxonomyOpsLogic.getInstance();
        // Recurses into every returned category without a child-count check. The walk ends where a
        // call returns no categories.
        List<?> subCategories = taxonomyOpsLogic.getSubCategories(rootCatId, true).asList();
        for (Object subCategory : subCategories) {
            TaxonomyCategory cat = (TaxonomyCategory) subCategory;
            String catId = cat.getId().getId();
            results.add(catId);
            _getSubCategoryIds(catId, results);
        }
    }
}
