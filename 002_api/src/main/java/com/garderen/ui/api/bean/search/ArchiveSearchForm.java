/*
 * Holds an archive search request as a JSON object parsed from raw text and reads its fields by
 * fixed key names. Every string getter uses optString, so a missing key reads as an empty string,
 * not null or an exception. Content type is the only field rewritten on read. The two static
 * helpers build a new locale-specific date format from a resource-bundle pattern each time they
 * are called.
 */
package com.garderen.ui.api.bean.search;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.util.ResourceUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ArchiveSearchForm extends JSONObject
{
    private static final ContextLogger log = ContextLogger.getLogger(ArchiveSearchForm.class);

    public static final String CONTENT_TYPE_PARAM = "contentType";
    public static final String STATIC_FILES_QUERY = "staticFiles";
    public static final String FILES_QUERY = "files";
    public static final String ALL_CONTENT_QUERY = "allContent";
    public static final String KEYWORD_PARAM = "keyword";
    public static final String DATE_PARAM = "date";
    public static final String START_DATE_PARAM = "startDate";
    public static final String END_DATE_PARAM = "endDate";
    public static final String ALL_DATES = "allDates";
    public static final String DATE_RANGE = "dateRange";
    public static final String PUBLISHED_BY = "publishedBy";
    public static final String ARCHIVE_INSTANCE_ID = "archiveInstanceId";

    // used for JSON to Object
    public ArchiveSearchForm(String raw) throws JSONException
    {
        super(raw);
    }

    /**
     * The pattern is the "archive.search.date.format" message for the given locale, and each call
     * returns a new SimpleDateFormat, so callers never share one instance.
     */
    public static DateFormat getSearchDateFormat(Locale locale)
    {
        String pattern = ResourceUtil.getMessage("com.garderen.ui.api.l10n.VCMResource",
                locale, "archive.search.date.format");
        return new SimpleDateFormat(pattern, locale);
    }

    /**
     * Built the same way as getSearchDateFormat but from the "archive.search.specific.date.format"
     * message, so the two formats can differ for the same locale.
     */
    public static DateFormat getSearchBeforeDateFormat(Locale locale)
    {
        String pattern = ResourceUtil.getMessage("com.garderen.ui.api.l10n.VCMResource",
                locale, "archive.search.specific.date.format");
        return new SimpleDateFormat(pattern, locale);
    }

    public String getContentType()
    {
        String ret = optString(CONTENT_TYPE_PARAM);
        if (STATIC_FILES_QUERY.equals(ret)) ret = FILES_QUERY; // "staticFiles" is read as "files"
        return ret;
    }

    public void setContentType(String contentType)
    {
        // A JSONException from put is dropped, so the earlier value stays and the caller is not
        // told.
        try {
            put(CONTENT_TYPE_PARAM, contentType);
        } catch (JSONException ex) {
            // ignore
        }
    }

    public String getKeyword()
    {
        return optString(KEYWORD_PARAM);
    }

    public String getDate()
    {
        return optString(DATE_PARAM);
    }

    public String getStartDate()
    {
        return optString(START_DATE_PARAM);
    }

    public String getEndDate()
    {
        return optString(END_DATE_PARAM);
    }

    public String getPublishedBy()
    {
        return optString(PUBLISHED_BY);
    }

    public String getArchiveInstanceId()
    {
        return optString(ARCHIVE_INSTANCE_ID);
    }
}
