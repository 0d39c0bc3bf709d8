package com.garderen.ui.api.logic.management;

import com.garderen.as.client.common.ContentTypeDBQuery;
import com.garderen.as.client.common.IArchiveItem;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SearchFilter;
import com.garderen.as.client.common.SearchQueryData;
import com.garderen.as.client.common.SortOrder;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.archive.ArchiveUtil;
import com.garderen.as.server.pluggable.archive.ArchiveConfig;
import com.garderen.as.server.pluggable.archive.ArchiveItem;
import com.garderen.as.server.pluggable.archive.ArchiveProperties;
import com.garderen.as.server.pluggable.archive.ArchiveResults;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.bean.search.ArchiveSearchForm;
import com.garderen.ui.api.logic.ArchiveSearchLogic;
import com.garderen.ui.api.util.ArchivedUtil;
import com.garderen.ui.core.UIException;
import com.garderen.ui.util.ResourceUtil;
import com.garderen.ui.util.StringUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;

/**
 * This class provides the implementation for the methods in the ArchiveSearchLogic interface.
 * 
 */
public class ArchiveSearchLogicImpl extends AbstractVcmLogic implements ArchiveSearchLogic {

    /** The key for the request parameter containing the archive search form. */
    public static final String ARCHIVE_SEARCH_PARAMS = "archiveSearchParams";
    
    /** The comma separator character */
    public static final String COMMA_SEPARATOR = ",";
    
    /** The key for the request parameter that transmits the quick search toggle from the browser. */
    public static final String QUICK_SEARCH = "quickSearch";
    
    /** Date value for before. */
    public static final String DEFAULT_BEFORE_DATE = "1980-01-01 00:00:00";
    
    /** Holds empty search params. */
    public static final String EMPTY_SEARCH_PARAMS = "{}";
    
    /** Constant for Xml Name. */
    public static final String XML_NAME = "xmlName";

    /** Constant for Display Name. */
    public static final String DISPLAY_NAME = "displayName";
    
    /**
     * Searches by keyword alone, sorted by descending job date, and returns one attribute map per
     * non-null item; a missing form parameter or an unconfigured archive instance yields an empty
     * list rather than an error.
     */
    public List<Map<String, Object>> simpleSearch(Map<String, String> params,
        PagingData pagingData) throws UIException {
        // JSON text of the search form; null means the browser sent no search and is handled just
        // below.
        String args = params.get(ARCHIVE_SEARCH_PARAMS);
        // Start and end of the requested page; both are handed to the archive through
        // RequestParameters.
        int startIndex = pagingData.getStart();
        int endIndex = pagingData.getEnd();
        // Stays empty, and is returned as is, when the archive instance is not configured or the
        // search finds nothing.
        List<Map<String, Object>> searchResults = new ArrayList<Map<String, Object>>();
        
        if (args == null) {    
            if (log.isDebugEnabled()) {
                log.debug("Null search arguments: returning no results");
            }
            // The returned list is immutable, so callers cannot add to it.
            return Collections.emptyList(); 
        } else {
            ArchiveSearchForm archiveSearchForm = null;
            
            try {
                // Malformed JSON surfaces as JSONException and becomes a UIException with the
                // form-creation message key.
                archiveSearchForm = new ArchiveSearchForm(args);
            }
             catch (JSONException ex) {
                throw uiException(
                    "archive.search.error.form.create", ex); 
            }
            
            if (log.isDebugEnabled()) {
                log.debug("Executing search: " + archiveSearchForm.toString());
            }
            
            // Rejects empty date fields before any query is built; validate decides which fields
            // are checked for each date mode.
            validate(archiveSearchForm);
            
            // Set the queryText, query text join, and various filters.
            SearchQuery searchQuery = new SearchQuery();
            // sqd is the data held inside searchQuery, so the text, filters and sort orders set on
            // it travel with searchQuery into ArchiveUtil.execute.
            SearchQueryData sqd = searchQuery.getData();
            
            // Set the queryText
            String keyword = archiveSearchForm.getKeyword();
            
            if (keyword == null || keyword.equals("")) {
             // Default query text if user does not enter a keyword search
                keyword = "*";
            }
            
            sqd.setQueryText(keyword);            
            
            /* Add sort order by descending job date */
            addSortOrderForSearch(sqd);
            
            // Looks up the properties of the chosen archive instance; a null result skips the
            // search and the empty list is returned.
            ArchiveProperties openTextProperties = ArchivedUtil
            .getarchiveproperties(archiveSearchForm
                .getArchiveInstanceId());
            
            if (openTextProperties != null) {
                try {
                    RequestParameters requestParameters = new RequestParameters();
                    requestParameters.setBeginEndIndex(startIndex, endIndex);
                    
                    // Runs the query on the archive; ApplicationException, ValidationException and
                    // AuthorizationException are each logged and wrapped under the same failure
                    // message key below.
                    ArchiveResults archiveResults = ArchiveUtil.execute(
                        openTextProperties, searchQuery, requestParameters);
                    
                    List<IArchiveItem> results = archiveResults
                        .getArchiveResults();
                    
                    if (results != null && results.size() > 0) {
                        
                        // Unlike search, this path always passes the returned list through
                        // paginateQueryResults, whatever total size the archive reports.
                        results = pagingData.paginateQueryResults(results);
                        // Stamps every map with the archive instance id under the
                        // archiveInstanceId key.
                        searchResults = transformFormatToAttributeMap(results,
                            archiveSearchForm.getArchiveInstanceId());
                    }
                    
                } catch (ApplicationException e) {
                    if (log.isErrorEnabled()) {
                        log.error("Error retrieving the archived editions from search"); //$NON-NLS-1$
                    }

                    throw uiException("archive.search.failure", e);
                } catch (ValidationException e) {
                    if (log.isErrorEnabled()) {
                        log.error("Error retrieving the archived editions from search"); //$NON-NLS-1$
                    }

                    throw uiException("archive.search.failure", e);
                } catch (AuthorizationException e) {
                    if (log.isErrorEnabled()) {
                        log.error("Error retrieving the archived editions from search"); //$NON-NLS-1$
                    }

                    throw uiException("archive.search.failure", e);
                }
            }
            
            return searchResults;
        }   
    }
    
    /**
     * Full search behind the search form: builds keyword, text join, content type, publisher and
     * date filters and the sort order from the form and queryData, then runs the query on the
     * selected archive and returns one attribute map per non-null item.
     */
    public List<Map<String, Object>> search(Map<String, String> params,
        QueryData queryData, PagingData pagingData) throws UIException {
        String args = params.get(ARCHIVE_SEARCH_PARAMS);
        // Boolean.valueOf yields false when the quickSearch parameter is missing or is anything
        // other than true, ignoring case.
        boolean isQuickSearch = Boolean.valueOf(params.get(QUICK_SEARCH));
        int startIndex = pagingData.getStart();
        int endIndex = pagingData.getEnd();
        List<Map<String, Object>> searchResults = new ArrayList<Map<String, Object>>();
        
        // Also treats the empty JSON object {} as no search, which simpleSearch does not.
        if (args == null || EMPTY_SEARCH_PARAMS.equals(args)) {    
            if (log.isDebugEnabled()) {
                log.debug("Null search arguments: returning no results");
            }
            return Collections.emptyList(); 
        } else {
            ArchiveSearchForm archiveSearchForm = null;
            
            try {
                archiveSearchForm = new ArchiveSearchForm(args);
            }
             catch (JSONException ex) {
                throw uiException(
                    "archive.search.error.form.create", ex); 
            }
            
            if (log.isDebugEnabled()) {
                log.debug("Executing search: " + archiveSearchForm.toString());
            }
            
            validate(archiveSearchForm);
            
            // Set the queryText, query text join, and various filters.
            SearchQuery searchQuery = new SearchQuery();
            // The text join keeps SearchQueryData's default unless quickSearch is true, in which
            // case it becomes OR.
            SearchQueryData sqd = searchQuery.getData();
            
            // Set the query text join
            if (isQuickSearch) {
                // enable "or" search
                sqd.setTextJoin(SearchQueryData.TextJoin.OR);
            }
            
            // Set the queryText
            String keyword = archiveSearchForm.getKeyword();
            
            if (keyword == null || keyword.equals("")) {
             // Default query text if user does not enter a keyword search
                keyword = "*";
            }
            
            sqd.setQueryText(keyword);
            
            // Add content type search filter
            String contentTypeName = archiveSearchForm.getContentType();

            // allContent means no type restriction, so no filter is added; any other name,
            // including files and staticFiles, goes to addContentTypeFilter.
            if (contentTypeName != null && !"allContent".equals(contentTypeName)) {
               addContentTypeFilter(contentTypeName, sqd);
            }
            
            // Add published by content search filter
            String publishedBy = archiveSearchForm.getPublishedBy();

            // An empty publisher string adds no filter.
            if (publishedBy != null && publishedBy.length() > 0) {
               addPublishedByFilter(publishedBy, sqd);
            }

            // Add Date search filter
            addDateFilter(archiveSearchForm, sqd);
            
            // Sort order by date if there is none.
            if (null != queryData.sortColumn && queryData.sortColumn.length() > 0) {
                // A caller-supplied sort column replaces the default, with descending set to the
                // negation of queryData.ascending; in either branch exactly one sort order is
                // added.
                SortOrder sortOrder = new SortOrder();
                sortOrder.setAttr(queryData.sortColumn);
                sortOrder.setDescending(!(queryData.ascending));
                sqd.addSortOrder(sortOrder);
            } else {
                // With no sort column given, results fall back to descending job date, as in
                // simpleSearch.
                addSortOrderForSearch(sqd);
            }
            
            ArchiveProperties openTextProperties = ArchivedUtil
            .getarchiveproperties(archiveSearchForm
                .getArchiveInstanceId());
            
            if (openTextProperties != null) {
                try {
                    // Unlike simpleSearch, this path builds the parameters with the
                    // RequestParameters(true) constructor.
                    RequestParameters requestParameters = new RequestParameters(true);
                    requestParameters.setBeginEndIndex(startIndex, endIndex);
                    
                    ArchiveResults archiveResults = ArchiveUtil.execute(
                        openTextProperties, searchQuery, requestParameters);
                    
                    List<IArchiveItem> results = archiveResults
                        .getArchiveResults();
                    
                    if (results != null && results.size() > 0) {
                        // When the archive reports a total that differs from the number of items
                        // returned, the list is kept as returned and the archive total is stored
                        // on pagingData; for example, a total of 250 with 25 items sets the total
                        // to 250 and keeps the 25. When the two match, for example 40 of 40, the
                        // whole list goes through paginateQueryResults instead.
                        if ((archiveResults.getTotalSize()) != (results.size())) {
                            pagingData.setTotal(archiveResults.getTotalSize());
                        } else {
                            results = pagingData.paginateQueryResults(results);
                        }
                        searchResults = transformFormatToAttributeMap(results,
                            archiveSearchForm.getArchiveInstanceId());
                    }
                    
                } catch (ApplicationException e) {
                    if (log.isErrorEnabled()) {
                        log.error("Error retrieving the archived editions from search"); //$NON-NLS-1$
                    }

                    throw uiException("archive.search.failure", e);
                } catch (ValidationException e) {
                    if (log.isErrorEnabled()) {
                        log.error("Error retrieving the archived editions from search"); //$NON-NLS-1$
                    }

                    throw uiException("archive.search.failure", e);
                } catch (AuthorizationException e) {
                    if (log.isErrorEnabled()) {
                        log.error("Error retrieving the archived editions from search"); //$NON-NLS-1$
                    }

                    throw uiException("archive.search.failure", e);
                }
            }
            
            return searchResults;
        }
    }
    
    /**
     * Writes the given attribute maps to a UTF-8 CSV file in a temporary folder under the server's
     * working directory and returns a download URL naming the file; returns null, writing nothing,
     * when items is null or empty.
     */
    public String generateArchiveReport(Map<String, String> params, List<Map<String, Object>> items) throws UIException {
        BufferedWriter writer = null;

        String downloadUrl = null;
        // Folder name under the working directory; the download URL carries only the file name,
        // not this folder.
        String tempDirname = "Temp_Els_Reports";
        String ArchiveReportUrl = "/AppConsole/secure/archiveReport.do";

        try {
            // Checked first, so an empty export neither parses the form nor creates the folder.
            if (items == null || items.size() == 0) {
                return null;
            }
            String args = params.get(ARCHIVE_SEARCH_PARAMS);
            // The form is parsed only so its archive instance id can be printed in the first
            // report line.
            ArchiveSearchForm archiveSearchForm = new ArchiveSearchForm(args);
            String workingDir = ConfigUtil.getASComponent().getWorkingDirectory();

            File archiveDir = new File(workingDir + File.separator + tempDirname);
            // Timestamp for the file name; after the replace calls below, a value shaped like
            // yyyy/MM/ddhh:mm:ss:SSS becomes 17 digits, giving archives_ followed by those digits
            // and .csv.
            DateFormat formatter = new SimpleDateFormat("yyyy/MM/ddhh:mm:ss:SSS");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            String currentDate = formatter.format(calendar.getTime());
            currentDate = currentDate.replace("/","").replace(":","");
            String filename = "archives_" + currentDate + ".csv";
            
            // mkdir creates only the last directory, so the working directory itself must already
            // exist; if the folder neither exists nor can be created, an IOException is thrown and
            // caught below.
            boolean directoryCreated = (archiveDir.exists() || archiveDir.mkdir());
            
            if (directoryCreated){
                // FileOutputStream opens without append, so an existing file with the same name is
                // overwritten.
                writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(archiveDir.getAbsolutePath() + File.separator + filename), "UTF-8" )); //$NON-NLS-1$
                // First line: the localized archive server label, a colon, and the archive
                // instance id, written unquoted.
                writer.append(ResourceUtil.getMessage("com.garderen.ui.api.l10n.VCMResource",
                    getLocale(), "archive.export.archive.server")).append(": ").append(archiveSearchForm.getArchiveInstanceId()).append("\n");  //$NON-NLS-1$
                // Second line: nine localized column headers separated by commas, in the same
                // order in which the rows below write their values.
                writer.append(ResourceUtil.getMessage("com.garderen.ui.api.l10n.VCMResource",
                    getLocale(), "archive.export.object.id")).append(","); //$NON-NLS-1$
                writer.append(ResourceUtil.getMessage("com.garderen.ui.api.l10n.VCMResource",
                    getLocale(), "archive.export.object.name")).append(","); //$NON-NLS-1$
                writer.append(ResourceUtil.getMessage("com.garderen.ui.api.l10n.VCMResource",
                    getLocale(), "archive.export.object.type")).append(","); //$NON-NLS-1$
                writer.append(ResourceUtil.getMessage("com.garderen.ui.api.l10n.VCMResource",
                    getLocale(), "archive.export.version.number")).append(","); //$NON-NLS-1$
                writer.append(ResourceUtil.getMessage("com.garderen.ui.api.l10n.VCMResource",
                    getLocale(), "archive.export.archiver")).append(","); //$NON-NLS-1$
                writer.append(ResourceUtil.getMessage("com.garderen.ui.api.l10n.VCMResource",
                    getLocale(), "archive.export.archival.date")).append(","); //$NON-NLS-1$
                writer.append(ResourceUtil.getMessage("com.garderen.ui.api.l10n.VCMResource",
                    getLocale(), "archive.export.archive.job.name")).append(","); //$NON-NLS-1$
                writer.append(ResourceUtil.getMessage("com.garderen.ui.api.l10n.VCMResource",
                    getLocale(), "archive.export.cds.name")).append(","); //$NON-NLS-1$
                writer.append(ResourceUtil.getMessage("com.garderen.ui.api.l10n.VCMResource",
                    getLocale(), "archive.export.stage.name")).append("\n"); //$NON-NLS-1$
                
                // Each row writes nine values looked up by map key; the keys must match those
                // getAttributeMap puts, because a missing key gives null and append then writes an
                // empty field. Because append always adds a comma, each row ends with a comma
                // before the newline.
                for (Map<String, Object> archiveMap : items) {
                    append(writer, archiveMap.get(IArchiveItem.IAttributes.Property.ID.toString()));
                    append(writer, archiveMap.get(IArchiveItem.IAttributes.Property.NAME.toString()));
                    append(writer, archiveMap.get(IArchiveItem.IAttributes.Property.TYPE_DISPLAY_NAME.toString()));
                    // The version number is read under the literal key archiveItemVersionNumber,
                    // which getAttributeMap also uses.
                    append(writer, archiveMap.get("archiveItemVersionNumber")); //$NON-NLS-1$
                    append(writer, archiveMap.get(IArchiveItem.IAttributes.Property.JOB_REQUESTOR.toString()));
                    append(writer, archiveMap.get(IArchiveItem.IAttributes.Property.JOB_DATE.toString()));
                    append(writer, archiveMap.get(IArchiveItem.IAttributes.Property.JOB_NAME.toString()));
                    append(writer, archiveMap.get(IArchiveItem.IAttributes.Property.CDS_NAME.toString()));
                    append(writer, archiveMap.get(IArchiveItem.IAttributes.Property.STAGE_NAME.toString()));
                    writer.append('\n');
                }
                // Flushes the buffered rows before the URL is built; closing happens in the
                // finally block.
                writer.flush();
            } else {
                throw new IOException("Could not create directory " + archiveDir.getAbsolutePath());
            }
            // Reached only after the file was written; every caught exception below is rethrown,
            // so no URL is returned in that case.
            downloadUrl = ArchiveReportUrl + "?archiveFilename="+filename;
            
        } catch (JSONException e) {
            if (log.isErrorEnabled()) {
                log.error("Error generating the temp file", e);
            }
            throw uiException("archive.search.report.failure", e);
        } catch (IOException e) {
            if (log.isErrorEnabled()) {
                log.error("Error generating the temp file", e);
            }
            throw uiException("archive.search.report.failure", e);
        } catch (ConfigException e) {
            if (log.isErrorEnabled()) {
                log.error("Error generating the temp file", e);
            }
            throw uiException("archive.search.report.failure", e);
        } finally {
            // Closes the writer on every path once it was opened; a failure while closing is only
            // logged and does not replace the returned URL or an exception already in flight.
            if (writer != null) {
                try {
                writer.close();
                } catch (IOException ignore) {
                    log.error("Error while closing the stream", ignore);
                }
            }
        }

        return downloadUrl;
    }

    /**
     * A null value writes only the comma. Otherwise the value is quoted, inner quotes are doubled
     * (a"b becomes "a""b"), and a comma follows.
     */
    private void append(Writer fileWriter, Object value) throws IOException {
        if (value != null) {
            // Quotes inside a quoted CSV field are escaped by doubling them
            fileWriter.append("\"").append(value.toString().replace("\"", "\"\"")).append("\"");
        }
        fileWriter.append(",");
    }

    /**
     * Checks the date fields the selected date mode uses: both start and end for dateRange, the
     * date field itself for any mode other than dateRange and allDates, and nothing for allDates.
     */
    private void validate(ArchiveSearchForm form) throws UIException {
        if ("dateRange".equals(form.getDate())) {    //$NON-NLS-1$
            validateDate(form.getStartDate());
            validateDate(form.getEndDate());
        }
        if (!"dateRange".equals(form.getDate()) && !"allDates".equals(form.getDate())) { //$NON-NLS-1$
            validateDate(form.getDate());
        }
    }

    private void validateDate(String dateValue) throws UIException {
        // Any value that StringUtil.isEmpty rejects passes at once without its content being
        // parsed; only an empty value falls through to the error below.
        if (!(StringUtil.isEmpty(dateValue)) && (dateValue.length() > 0)) {
            return;
        }
        // The error message shows the rejected value and the short date pattern of the request
        // locale; the cast requires getDateInstance to return a SimpleDateFormat.
        SimpleDateFormat formatter = (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT, getRequest()
            .getLocale());
        String localeDateFormat = formatter.toPattern();
        throw uiException("archive.search.error.invalid.date", //$NON-NLS-1$
                new String[] { dateValue, localeDateFormat }, null);
    }
    
    /**
     * Builds one map per item and skips null entries, so the output can be shorter than the input;
     * results must not be null because its size is read first.
     */
    public List<Map<String, Object>> transformFormatToAttributeMap(List<IArchiveItem> results, String archiveInstanceId) {
        List<Map<String, Object>> attributeMap = new ArrayList<Map<String, Object>>(results.size());
        
        for (IArchiveItem object : results) {
            if (object != null) {
                attributeMap.add(getAttributeMap(object, archiveInstanceId));
            }
        }
        return attributeMap;
    }
    
    /**
     * Flattens an archive item into a map keyed by the IArchiveItem property names, plus
     * archiveItemId, archiveInstanceId, archiveItemVersionNumber and asObjectType; the item must
     * be an ArchiveItem, or the cast throws ClassCastException.
     */
    public Map<String, Object> getAttributeMap(IArchiveItem item, String archiveInstanceId) {
        ArchiveItem archiveItem = (ArchiveItem) item;
        // These concrete attributes supply the ELItem id and version number, while every other
        // value is read through item.getAttributes().
        ArchiveItem.Attributes attributes = archiveItem.getAttributes();
        
        Map<String, Object> itemMap = new HashMap<String, Object>();
        itemMap.put(IArchiveItem.IAttributes.Property.ID.toString(), 
                item.getAttributes().getId());   
        
        itemMap.put(IArchiveItem.IAttributes.Property.NAME.toString(), 
                item.getAttributes().getName());
        
        itemMap.put(IArchiveItem.IAttributes.Property.TYPE_XML_NAME.toString(), 
                item.getAttributes().getTypeXmlName());
        
        itemMap.put(IArchiveItem.IAttributes.Property.TYPE_DISPLAY_NAME.toString(), 
                item.getAttributes().getTypeDisplayName());
        
        itemMap.put(IArchiveItem.IAttributes.Property.JOB_NAME.toString(), 
                item.getAttributes().getJobName());
        
        itemMap.put(IArchiveItem.IAttributes.Property.JOB_TYPE.toString(), 
                item.getAttributes().getJobType());
        
        itemMap.put(IArchiveItem.IAttributes.Property.JOB_DATE.toString(), 
                item.getAttributes().getJobDate());
        
        itemMap.put(IArchiveItem.IAttributes.Property.JOB_REQUESTOR.toString(), 
                item.getAttributes().getJobRequestor());
        
        itemMap.put(IArchiveItem.IAttributes.Property.STAGE_NAME.toString(), 
                item.getAttributes().getStageName());
        
        itemMap.put(IArchiveItem.IAttributes.Property.SYSTEM_NAME.toString(), 
                item.getAttributes().getSystemName());
        
        itemMap.put(IArchiveItem.IAttributes.Property.CDS_NAME.toString(), 
                item.getAttributes().getCdsName());
        
        itemMap.put(IArchiveItem.IAttributes.Property.EP_NAME.toString(), 
                item.getAttributes().getEpName());
        itemMap.put("archiveItemId", attributes.getELItemId());
        
        itemMap.put("archiveInstanceId", archiveInstanceId);
        itemMap.put("archiveItemVersionNumber", attributes.getELVersionNumber());
        
        // asObjectType is StaticFile only when the type xml name is exactly StaticFile; any other
        // type, including a null one, maps to ContentInstance.
        if ("StaticFile".equals(item.getAttributes().getTypeXmlName())) { //$NON-NLS-1$
            itemMap.put("asObjectType", "StaticFile"); //$NON-NLS-1$ 
        } else {
            itemMap.put("asObjectType", "ContentInstance"); //$NON-NLS-1$
        }
        return itemMap;        
    }
    
    /**
     * Adds one filter on the type xml name attribute: files and staticFiles both map to
     * StaticFile, and any other name is used unchanged as the filter value.
     */
    public void addContentTypeFilter(String contentTypeName, SearchQueryData sqd) {
       SearchFilter typeFilter = new SearchFilter();     
       
       // Set the content type search filter
       if ("files".equals(contentTypeName) //$NON-NLS-1$
                || "staticFiles".equals(contentTypeName)) { //$NON-NLS-1$
          typeFilter.setAttr(IArchiveItem.IAttributes.Property.TYPE_XML_NAME.toString());
          typeFilter.setValue1("StaticFile");
       } else {
           typeFilter.setAttr(IArchiveItem.IAttributes.Property.TYPE_XML_NAME.toString());
           typeFilter.setValue1(contentTypeName);      
       }

       sqd.addFilter(typeFilter);
    }

    /**
     * Adds a filter on the job requestor attribute with the given name as value1 only.
     */
    public void addPublishedByFilter(String publishedBy, SearchQueryData sqd) {
       
    	SearchFilter publishedByFilter = new SearchFilter();
        publishedByFilter.setAttr(IArchiveItem.IAttributes.Property.JOB_REQUESTOR.toString());
        publishedByFilter.setValue1(publishedBy);   
       
       sqd.addFilter(publishedByFilter);
    }

    /**
     * Adds a job date filter from value1 to value2 unless the date mode is allDates. The form
     * carries dates as epoch millisecond strings, and each one is shifted by the request time
     * zone's offset at that instant. For dateRange the bounds come from the start and end fields;
     * any other mode value is itself the end bound, with DEFAULT_BEFORE_DATE as the start.
     */
    public void addDateFilter(ArchiveSearchForm searchForm, SearchQueryData sqd)
        throws UIException {
        SearchFilter dateFilter = new SearchFilter();
        
        String dateParam = searchForm.getDate();
        
        if (!"allDates".equals(dateParam)) {
            try {
                // The offset is in milliseconds and can differ from one instant to another under
                // daylight saving, which is why getOffset is given each value.
                TimeZone tz = getRequest().getTimeZone();
                              
                dateFilter.setAttr(IArchiveItem.IAttributes.Property.JOB_DATE.toString());
                
                if ("dateRange".equals(dateParam)) {
                    String startDate = searchForm.getStartDate();
                    String endDate = searchForm.getEndDate();                    
                    
                    // Process the start date of the date filter
                    long startDateValue = Long.parseLong(startDate);
                    // Example: with an offset of plus two hours (7200000 ms), a start of
                    // 1000000000000 becomes 999992800000. A non-numeric string throws
                    // NumberFormatException, which this method does not catch.
                    startDateValue -= tz.getOffset(startDateValue);

                    // Process the end date of the date filter
                    long endDateValue = Long.parseLong(endDate);
                    endDateValue -= tz.getOffset(endDateValue);

                    dateFilter.setValue1(new Date(startDateValue));
                    dateFilter.setValue2(new Date(endDateValue));
                } else {
                    // Set the start date of the filter to some old/before date (value1 of dateFilter)
                    // and set the end date of the filter to the given date (value2 of dateFilter)
                
                   long dateParamValue = Long.parseLong(dateParam);
                   dateParamValue -= tz.getOffset(dateParamValue);

                    // Set the "before" date (value1 of dateFilter)
                    String dateFormat = ResourceUtil.getMessage("com.garderen.ui.api.l10n.VCMResource",
                        getLocale(), "archive.search.date.format"); // $NON-NLS-1$ //$NON-NLS-2$
                    // Parses the fixed DEFAULT_BEFORE_DATE with the localized
                    // archive.search.date.format pattern, locale and time zone; a ParseException
                    // from this call is wrapped as the parse-date UIException.
                    dateFilter.setValue1(ArchivedUtil.parseStringToDate(
                        DEFAULT_BEFORE_DATE, dateFormat, getLocale(), getTimeZone()));

                    // Set the given date, adjusted by the time zone offset, as the end date of the filter
                    // (value2 of dateFilter)
                    dateFilter.setValue2(new Date(dateParamValue));
                }
                // Reached only for modes other than allDates, so allDates leaves the query with no
                // date filter.
                sqd.addFilter(dateFilter);
            } catch (ParseException ex) {
                throw uiException("archive.search.error.parse.date", ex);
            }
        } 
    }

  
    /** 
     * Add Sort Order
     * @param sqd
     */
    public void addSortOrderForSearch(SearchQueryData sqd) {
       // Always sort by descending date of cds job
       SortOrder sortOrder = new SortOrder();
       // simpleSearch always uses this sort order, and search uses it only when no sort column is
       // given, so each query carries exactly one sort order.
       sortOrder.setAttr(IArchiveItem.IAttributes.Property.JOB_DATE.toString());
       sortOrder.setDescending(true);
       sqd.addSortOrder(sortOrder);
    }

    /**
     * Lists the content types a user may search on for one archive instance, each as a map with
     * xmlName, name and type keys; returns null for a null or empty id, and an empty list when the
     * instance or its configuration is missing.
     */
    public List<Map<String, Object>> listcontenttypes(String archiveInstanceId) throws UIException{
            
        List<Map<String, Object>> contentTypeList = new ArrayList<Map<String, Object>>();
        
        if ((archiveInstanceId == null) || (archiveInstanceId.length() == 0)) {
            if (log.isDebugEnabled()) {
                log.debug("Null archive instance id: returning no content types");
            }
            
            return null;
        } else {
            try {
                // getArchives maps archive instance ids to their properties; an unknown id gives
                // null here, which leads to the empty list.
                Map<String, ArchiveProperties> configuredArchInstances = ArchiveUtil
                .getArchives();
                ArchiveProperties openTextProperties = configuredArchInstances
                .get(archiveInstanceId);
                
                if (openTextProperties != null) {
                    ArchiveConfig archiveConfig = openTextProperties
                    .getArchiveConfig();
                    
                    if (archiveConfig != null) {
                        
                        // When searchDefault is true, every content type in the database is a
                        // candidate and only those configured with search off are dropped; when
                        // false, only types the configuration lists with search on are included.
                        if (archiveConfig.isSearchDefault()) {
                            
                            if (log.isDebugEnabled()) {
                                log.debug("searchDefault property is true in objectTypes in configuration");
                            }
                            
                            ContentTypeDBQuery dbQuery = new ContentTypeDBQuery();
                            // Each row is a map read by the XML_NAME and DISPLAY_NAME keys; a row
                            // without an xmlName value would throw NullPointerException on
                            // toString.
                            List<Map<String, Object>> result = QueryData.LoadType.BASE.execute(dbQuery);
                            Map<String, ArchiveConfig.ObjectType> objectTypes = archiveConfig.getObjectTypes();
                            
                            for (Map<String, Object> object : result) {
                                String ctName = object.get(XML_NAME).toString();
                                ArchiveConfig.ObjectType objectType = objectTypes.get(ctName);
                                
                                // A type absent from the configuration is included, so in this
                                // mode the configuration only needs to name the types to exclude.
                                if (objectType != null && !objectType.isSearch()) {
                                    // do nothing, we don't add this one
                                } else {
                                    contentTypeList.add(getContentTypeMap(object));
                                }
                            }
                        
                            // ContentType does not have static file type so handle it implicitly
                            ArchiveConfig.ObjectType objectType = objectTypes.get("StaticFile");
                            // StaticFile has no database row, so it is included unless the
                            // configuration lists it with search off.
                            if (objectType != null) {
                                if (objectType.isSearch()) {
                                    // Add the Static File type
                                    contentTypeList.add(getContentTypeMap("StaticFile"));
                                }
                            } else {
                                // Configuration does not include StaticFile so add it by default
                                contentTypeList.add(getContentTypeMap("StaticFile"));
                            }
    
                        } else { // searchDefault property in configuration is false
                            if (log.isDebugEnabled()) {
                                log.debug("searchDefault property is false in objectTypes in configuration");
                            }
                            
                            Map<String, ArchiveConfig.ObjectType> objectTypes = archiveConfig.getObjectTypes();
    
                            for (Map.Entry<String, ArchiveConfig.ObjectType> entry : objectTypes
                                    .entrySet()) {
                                ArchiveConfig.ObjectType objectType = entry.getValue();
                                
                                if (objectType.isSearch()) {
                                    
                                    // Configured keys are resolved to type objects, and only those
                                    // that are ContentType instances contribute their
                                    // ObjectTypeData.
                                    ObjectType type = ObjectType
                                        .findByName(entry.getKey());
                                    if (type != null
                                        && ContentType.class
                                            .isInstance(type)) {                                        
                                        ContentType contentType = ContentType.class
                                            .cast(type);
                                        if (contentType != null) {
                                            ObjectTypeData objectData = contentType
                                            .getData();
                                            contentTypeList.add(getContentTypeMap(objectData));
                                        }
                                    }
                                    // StaticFile is matched on the configured object type's own
                                    // name rather than the map key, and is added in addition to
                                    // any content type found for the same entry.
                                    if ("StaticFile".equals(objectType.getName())) {
                                        contentTypeList.add(getContentTypeMap("StaticFile"));
                                    }
                                }
                            }
                        }
                    }
                }
                // Also reached when the instance or its configuration is missing, in which case
                // the list is returned empty.
                return contentTypeList;
            } catch (ApplicationException e) {
                if (log.isErrorEnabled()) {
                    log
                        .error("Error in retrieving the details of Archive instance given a id"); //$NON-NLS-1$
                }

                throw uiException("content.type.list.failure", e);
            } catch (ValidationException e) {
                if (log.isErrorEnabled()) {
                    log
                        .error("Error in retrieving the details of Archive instance given a id"); //$NON-NLS-1$
                }

                throw uiException("content.type.list.failure", e);
            } catch (ASException e) {
                if (log.isErrorEnabled()) {
                    log
                        .error("Error in retrieving the details of Archive instance given a id"); //$NON-NLS-1$
                }

                throw uiException("content.type.list.failure", e);
            }
        }
    }

    /**
     * Builds the xmlName, name and type map from one of three sources: a database row map, an
     * ObjectTypeData, or the string StaticFile, which uses StaticFile for both names. type is
     * always ContentType, and any other argument yields an empty map.
     */
    private Map<String, Object> getContentTypeMap(Object objectData) {
        
        Map<String, Object> contentType = new HashMap<String, Object>();

        if (objectData instanceof Map) {
            // results of a ContentTypeDBQuery.
            Map objectTypeData  = (Map) objectData;
            // Row keys xmlName and displayName are copied to xmlName and name, the same keys the
            // other two branches write.
            contentType.put("xmlName", objectTypeData.get(XML_NAME));
            contentType.put("name", objectTypeData.get(DISPLAY_NAME));
            contentType.put("type", "ContentType");

        } else if (objectData instanceof ObjectTypeData) {
            // data of a configured content type.
            ObjectTypeData objectTypeData = (ObjectTypeData)objectData;
            contentType.put("xmlName", objectTypeData.getName());
            contentType.put("name", objectTypeData.getDisplayName());
            contentType.put("type", "ContentType");

        } else if (objectData instanceof String && "StaticFile".equals(objectData)) {
            // results of static file.
            contentType.put("xmlName", "StaticFile");
            contentType.put("name", "StaticFile");
            contentType.put("type", "ContentType");
        }

        return contentType;
    }

}
