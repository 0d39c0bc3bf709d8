/*
 * Wraps a filter definition given as JSON text and reads single filters by key, several of them
 * system property names. The string getters return an empty string when a key is absent.
 * getModifiedDate returns the nested JSON object under the modified-date key, or null when that
 * key is absent or does not hold an object.
 */
package com.garderen.ui.api.bean.search;

import org.json.JSONException;
import org.json.JSONObject;

public class FilterBean extends JSONObject
{
    public static final String NAME_PARAMETER = "vcmSys-title";
    public static final String CONTENT_TYPE_PARAMETER = "contentType";
    public static final String MODIFIED_DATE_PARAMETER = "vcmSys-modified";
    public static final String DATE_TYPE_PARAMETER = "type";
    public static final String BEFORE_DATE_TYPE = "before";
    public static final String AFTER_DATE_TYPE = "after";
    public static final String RANGE_DATE_TYPE = "range";
    public static final String START_DATE_PARAMETER = "start";
    public static final String END_DATE_PARAMETER = "end";
    public static final String STATUS_PARAMETER = "vcmSys-status";
    public static final String CREATOR_PARAMETER = "vcmSys-creator";

    // system property names used as filters
    public static final String[] FILTER_NAMES = new String[] {
        NAME_PARAMETER,
        STATUS_PARAMETER,
        CREATOR_PARAMETER};


    public FilterBean(String raw) throws JSONException
    {
        super(raw);
    }

    public String getName()
    {
        return optString(NAME_PARAMETER);
    }

    public String getContentType()
    {
        return optString(CONTENT_TYPE_PARAMETER);
    }

    public JSONObject getModifiedDate() throws JSONException
    {
        return optJSONObject(MODIFIED_DATE_PARAMETER);
    }

    public String getStatus()
    {
        return optString(STATUS_PARAMETER);
    }

    public String getCreator()
    {
        return optString(CREATOR_PARAMETER);
    }
}
