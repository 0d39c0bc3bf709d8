/*
 * Converts a saved search between the server's SavedSearch bean and a JSON object exchanged with
 * the client. A form is built in one of three ways: from a stored SavedSearch, resolving ids to
 * names through logic objects fetched for the request; from flat request parameters with indexed
 * sysParams keys; or from raw JSON text. toSavedSearch maps the JSON back and resolves names to
 * ids. Both directions format and parse dates with the locale pattern from getSearchDateFormat, so
 * a date written by the first constructor reads back in toSavedSearch for the same locale.
 */
package com.garderen.ui.api.bean.search;

import com.garderen.as.client.common.feature.SavedSearch;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Project;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.api.Version;
import com.garderen.ui.api.logic.CategoryLogic;
import com.garderen.ui.api.logic.ContentTypeLogic;
import com.garderen.ui.api.logic.FolderLogic;
import com.garderen.ui.api.logic.ManagedObjectLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.ResourceUtil;
import com.garderen.ui.util.StringUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchForm extends JSONObject
{
    private static final ContextLogger log = ContextLogger.getLogger(SearchForm.class);

    public static final String CONTENT_TYPE_PARAM = "contentType";
    public static final String KEYWORD_PARAM = "keyword";
    public static final String DATE_PARAM = "date";
    public static final String START_DATE_PARAM = "startDate";
    public static final String END_DATE_PARAM = "endDate";
    public static final String SAVE_SEARCH_NAME_PARAM = "saveSearchName";
    public static final String SAVE_SEARCH_ID_PARAM = "saveSearchId";
    public static final String TIMEZONE_ID_PARAM = "timezoneId";
    public static final String APPROVAL_STATUS = "approvalStatus";
    public static final String SYS_PARAMS = "sysParams";

    public static final String CONTENT_INSTANCES_QUERY = "contentInstances";
    public static final String STATIC_FILES_QUERY = "staticFiles";
    public static final String FILES_QUERY = "files";
    public static final String ALL_CONTENT_QUERY = "allContent"; // no contentType restriction

    public static final String TODAY = "today";
    public static final String YESTERDAY = "yesterday";
    public static final String LAST_7_DAYS = "last7Days";
    public static final String LAST_30_DAYS = "last30Days";
    public static final String LAST_90_DAYS = "last90Days";
    public static final String LAST_YEAR = "lastYear";
    public static final String DATE_RANGE = "dateRange";
    public static final String ALL_DATES = "allDates";

    public static final String ALL_VALUES = "allValues";

    /**
     * These are the keys of each object in the sysParams array. TYPE holds a
     * SavedSearch.SysParam.ParamType constant name, and toSavedSearch reads a missing TYPE as
     * STRING.
     */
    public static final String KEY = "key";
    public static final String OP = "op";
    public static final String VALUE = "value";
    public static final String RECURSIVE = "recursive";
    public static final String NAME = "name";

    /**
     * isForCurrentUser reads this key with optBoolean. Nothing in this class writes it, so it is
     * set only when the raw JSON text carries it.
     */
    public static final String FOR_CURRENT_USER = "isForCurrentUser";

    public static final String TYPE = "type";

    public static final String SAVE_SEARCH_VERSION = "saveSearchVersion";

    /**
     * Builds the client form from a stored search. Scalar fields are copied, the content type id
     * becomes an internal type name, dates are formatted with the request locale's search pattern,
     * and each SysParam becomes one JSON object in sysParams. Every lookup goes through logic
     * objects that LogicFactory returns for this request.
     */
    public SearchForm(SavedSearch ss, Request request) throws JSONException, UIException
    {
        // for load from server
        // the saved search id
        put(SAVE_SEARCH_ID_PARAM, ss.getId().getId());

        // the CMS version
        this.setSaveSearchVersion(Version.getVersion().getSqueezedVersion());

        // the saved search name
        put(SAVE_SEARCH_NAME_PARAM, ss.getName());

        // the keyword (title)
        put(KEYWORD_PARAM, ss.getKeyword());

        // The approval status is stored through toString. toSavedSearch reads it back through
        // SavedSearch.ApprovalStatus.get, so the two forms must match.
        put(APPROVAL_STATUS, ss.getApprovalStatus().toString());

        // the content type (contentType)
        ContentTypeRef ctRef = ss.getContentTypeId();
        // A null content type ref means the search has no type restriction and is written as
        // "allContent". toSavedSearch maps that value back by leaving the content type id unset.
        if (ctRef == null)
        {
            put(CONTENT_TYPE_PARAM, ALL_CONTENT_QUERY);
        }
        else
        {
            // The fixed static-file type id is written as "files" without a lookup. This mirrors
            // toSavedSearch, which turns "files" back into this same id.
            if ("STATICFILE00000000000000000000000000TYPE".equals(ctRef.getId()))
            {
                put(CONTENT_TYPE_PARAM, FILES_QUERY);
            }
            else
            {
                // ContentTypeLogic is fetched only for a real type id, so the unrestricted and
                // static-file cases need no lookup.
                ContentTypeLogic logic = (ContentTypeLogic)LogicFactory.getLogic(ContentTypeLogic.class, request);
                ContentType ct = logic.get(ctRef);
                // When the lookup returns null, no contentType key is written, so getContentType
                // later reads an empty string.
                if (ct != null)
                {
                    // use the internal name, not a displayable name
                    put(CONTENT_TYPE_PARAM, ct.getData().getName());
                }
            }
        }

        // the date period (date), startDate, endDate
        DateFormat df = getSearchDateFormat(request.getLocale());
        SavedSearch.DateType dateType = ss.getDateType();
        put(DATE_PARAM, dateType.toString());
        // Start and end dates are written only for the date-range type, and each only when it is
        // present. Other date types carry just the type name, which toSavedSearch passes to
        // SavedSearch.DateType.get.
        if (SavedSearch.DateType.DATERANGE.equals(dateType))
        {
            Date dateObj = ss.getStartDate();
            if (dateObj != null) put(START_DATE_PARAM, df.format(dateObj));
            dateObj = ss.getEndDate();
            if (dateObj != null) put(END_DATE_PARAM, df.format(dateObj));
        }

        // the system parameters (sysParams)
        JSONArray jsonParams = new JSONArray();
        List<SavedSearch.SysParam> sysParams = ss.getSysParams();
        // When the list is null or empty, an empty array is still put under sysParams at the end,
        // so readers of this form find an array.
        if (sysParams != null && sysParams.size() > 0)
        {
            // Each logic object is fetched lazily, at most once per call, and only when a picker
            // id of that kind appears. For example, three folder pickers share one FolderLogic,
            // and a search with no category pickers never fetches CategoryLogic.
            ManagedObjectLogic moLogic = null;
            FolderLogic foLogic = null;
            CategoryLogic caLogic = null;

            for (SavedSearch.SysParam sysParam : sysParams)
            {
                SavedSearch.SysParam.ParamType type = sysParam.getType();

                JSONObject jsonParam = new JSONObject();
                // Every case writes TYPE as the enum name. toSavedSearch feeds that name to
                // ParamType.valueOf to reach the same case on the way back.
                switch (type)
                {
                    case STRING:
                    {
                        SavedSearch.StringParam param = SavedSearch.StringParam.class.cast(sysParam);
                        jsonParam.put(TYPE, type.name());
                        jsonParam.put(KEY, param.getAttribute());
                        jsonParam.put(OP, param.getOp().name());
                        jsonParam.put(VALUE, param.getValue());
                        break;
                    }
                    case DATE:
                    {
                        SavedSearch.DateParam param = SavedSearch.DateParam.class.cast(sysParam);
                        jsonParam.put(TYPE, type.name());
                        jsonParam.put(KEY, param.getAttribute());
                        // Date params are always shown as a range. VALUE holds the fixed
                        // "dateRange" marker, and both ends are formatted with the locale search
                        // pattern that toSavedSearch uses to parse them.
                        jsonParam.put(VALUE, DATE_RANGE); // startDate - endDate
                        jsonParam.put(START_DATE_PARAM, df.format(param.getStartDate()));
                        jsonParam.put(END_DATE_PARAM, df.format(param.getEndDate()));
                        break;
                    }
                    case INT:
                    {
                        SavedSearch.IntParam param = SavedSearch.IntParam.class.cast(sysParam);
                        jsonParam.put(TYPE, type.name());
                        jsonParam.put(KEY, param.getAttribute());
                        jsonParam.put(OP, param.getOp().name());
                        jsonParam.put(VALUE, param.getValue());
                        break;
                    }
                    case DECIMAL:
                    {
                        SavedSearch.DecimalParam param = SavedSearch.DecimalParam.class.cast(sysParam);
                        jsonParam.put(TYPE, type.name());
                        jsonParam.put(KEY, param.getAttribute());
                        jsonParam.put(OP, param.getOp().name());
                        jsonParam.put(VALUE, param.getValue());
                        break;
                    }
                    case PICKER:
                    {
                        SavedSearch.PickerParam param = SavedSearch.PickerParam.class.cast(sysParam);
                        jsonParam.put(TYPE, type.name());
                        jsonParam.put(KEY, param.getAttribute());
                        // RECURSIVE is stored as a JSON boolean, and toSavedSearch reads its
                        // string form with Boolean.parseBoolean.
                        jsonParam.put(RECURSIVE, param.isRecursive());
                        String id = param.getId().getId();
                        // NAME is for display only. toSavedSearch rebuilds the picker from VALUE
                        // and ignores NAME.
                        jsonParam.put(VALUE, id);
                        // the id suffix tells whether it is a folder, a category or another managed object
                        if (id.endsWith("PROJ"))
                        {
                            if (foLogic == null)
                                foLogic = (FolderLogic)LogicFactory.getLogic(FolderLogic.class, request);
                            Project proj = foLogic.get(id);
                            if (proj != null)
                            {
                                jsonParam.put(NAME, proj.getProjectData().getName());
                            }
                            else if (log.isWarnEnabled())
                            {
                                log.warn("Cannot find folder to retrieve its name: " + id);
                            }
                        }
                        else if (id.endsWith("TAXC"))
                        {
                            if (caLogic == null)
                                caLogic = (CategoryLogic)LogicFactory.getLogic(CategoryLogic.class, request);
                            TaxonomyCategory cat = caLogic.find(id);
                            if (cat != null)
                            {
                                jsonParam.put(NAME, cat.getName());
                            }
                            else if (log.isWarnEnabled())
                            {
                                log.warn("Cannot find category to retrieve its name: " + id);
                            }
                        }
                        else
                        {
                            if (moLogic == null)
                                moLogic = (ManagedObjectLogic)LogicFactory.getLogic(ManagedObjectLogic.class, request);
                            ManagedObject mo = moLogic.findByContentManagementId(id);
                            if (mo != null)
                            {
                                try
                                {
                                    jsonParam.put(NAME, mo.getName());
                                }
                                catch (ApplicationException ex)
                                {
                                    if (log.isWarnEnabled())
                                        log.warn("Error retrieving the name for managed object: " + id);
                                }
                            }
                            else {
                                // A managed object that is not found gets an empty NAME. When a
                                // folder or category is not found, NAME is left out, and it is
                                // also left out when the managed object's getName throws
                                // ApplicationException.
                                jsonParam.put(NAME, "");
                                if (log.isWarnEnabled())
                                    log.warn("Cannot find managed object to retrieve its name: " + id);
                            }
                        }
                        break;
                    }
                    case BLOB:
                    {
                        SavedSearch.BlobParam param = SavedSearch.BlobParam.class.cast(sysParam);
                        jsonParam.put(TYPE, type.name());
                        jsonParam.put(KEY, param.getAttribute());
                        jsonParam.put(OP, param.getOp().name());
                        jsonParam.put(VALUE, param.getValue());
                        break;
                    }
                    case CLOB:
                    {
                        SavedSearch.ClobParam param = SavedSearch.ClobParam.class.cast(sysParam);
                        jsonParam.put(TYPE, type.name());
                        jsonParam.put(KEY, param.getAttribute());
                        jsonParam.put(OP, param.getOp().name());
                        jsonParam.put(VALUE, param.getValue());
                        break;
                    }
                }

                // Params are appended in list order, so index i in sysParams matches position i in
                // the SavedSearch list.
                jsonParams.put(jsonParam);
            }
        }

        put(SYS_PARAMS, jsonParams);
    }

    /**
     * Builds the form from flat request parameters. In org.json, put with a null value removes the
     * key, so a parameter missing from the map stays absent and its getter reads an empty string.
     * Approval status, start date and end date are not copied from the map.
     */
    public SearchForm(Map<String, String> params) throws JSONException
    {
        // form data from client
        // the saved search id
        put(SAVE_SEARCH_ID_PARAM, params.get(SAVE_SEARCH_ID_PARAM));

        // the saved search name
        put(SAVE_SEARCH_NAME_PARAM, params.get(SAVE_SEARCH_NAME_PARAM));

        // the keyword (title)
        put(KEYWORD_PARAM, params.get(KEYWORD_PARAM));

        // the content type (contentType)
        put(CONTENT_TYPE_PARAM, params.get(CONTENT_TYPE_PARAM));

        // the date period (date)
        put(DATE_PARAM, params.get(DATE_PARAM));

        // the time zone id
        put(TIMEZONE_ID_PARAM, params.get(TIMEZONE_ID_PARAM));

        // the system parameters (sysParams)
        JSONArray sysParamsArray = new JSONArray();
        // Reads indexed entries such as "sysParams[0].key" and "sysParams[1].key" until the first
        // index that has no key. For example, keys at 0, 1 and 3 give two params, and index 3 is
        // never read.
        for (int i = 0; params.get("sysParams[" + i + "].key") != null; i++)
        {
            JSONObject obj = new JSONObject();
            String prefix = "sysParams[" + i + "]";

            String key = params.get(prefix + ".key");
            if (key != null) obj.put("key", key);

            // Only key, op, name, value and recursive are read, and no type is stored.
            // toSavedSearch therefore treats every param from this constructor as STRING, with op
            // defaulting to TERM when absent.
            String op = params.get(prefix + ".op");
            if (op != null) obj.put("op", op);

            String name = params.get(prefix + ".name");
            if (name != null) obj.put("name", name);

            String value = params.get(prefix + ".value");
            if (value != null) obj.put("value", value);

            String recursive = params.get(prefix + ".recursive");
            if (recursive == null)
            {
                // absent means not recursive
                obj.put("recursive", false);
            }
            else
            {
                // any submitted value means recursive
                obj.put("recursive", true);
            }

            sysParamsArray.put(obj);
        }

        put(SYS_PARAMS, sysParamsArray);
    }

    // used for JSON to Object
    public SearchForm(String raw) throws JSONException
    {
        super(raw);
    }

    /**
     * Delegates with a null bean, so a new SavedSearch is created and filled.
     */
    public SavedSearch toSavedSearch(Request request) throws UIException
    {
        return toSavedSearch(null, request);
    }

    /**
     * Copies the JSON fields onto ss, creating a SavedSearch when ss is null, and returns it.
     * Name, keyword and approval status are always set. Content type, start date and end date are
     * set only when the JSON gives a usable value, so a passed-in ss keeps its old values for
     * those. JSON and date errors become UIException with localized messages.
     */
    public SavedSearch toSavedSearch(SavedSearch ss, Request request) throws UIException
    {
        if (ss == null) ss = new SavedSearch();
        ss.setName(getSaveSearchName());
        ss.setKeyword(getKeyword());
        // SavedSearch.ApprovalStatus.get receives an empty string when the key is absent, as it is
        // for forms built from request parameters.
        ss.setApprovalStatus(SavedSearch.ApprovalStatus.get(getApprovalStatus()));

        String ctXmlName = getContentType();
        // "allContent" leaves the content type id untouched, and "files" maps to the fixed
        // static-file id. Any other value is looked up as an internal type name, and an unknown
        // name also leaves the id untouched.
        if (!ALL_CONTENT_QUERY.equals(ctXmlName))
        {
            if (FILES_QUERY.equals(ctXmlName))
            {
                // set static files
                ss.setContentTypeId(new ContentTypeRef("STATICFILE00000000000000000000000000TYPE"));
            }
            else
            {
                ContentTypeLogic logic = (ContentTypeLogic)LogicFactory.getLogic(ContentTypeLogic.class, request);
                ContentType ct = logic.getByName(ctXmlName);
                if (ct != null)
                {
                    ss.setContentTypeId(new ContentTypeRef(ct.getId()));
                }
            }
        }

        Locale locale = request.getLocale();
        DateFormat df = getSearchDateFormat(locale);
        // This short date pattern is used only as the second message argument, next to the
        // rejected text, when a date fails to parse.
        String localeDateFormat = ((SimpleDateFormat)DateFormat.getDateInstance(
                DateFormat.SHORT, locale)).toLocalizedPattern();

        // dateStr is declared outside the try blocks so each ParseException handler can report the
        // exact string that failed. For example, a valid start with an unparseable end reports the
        // end value.
        String dateStr = null;
        String date = getDate();
        // The date type is set for every value, but start and end are parsed only for "dateRange".
        // An empty start or end is skipped and leaves any earlier value on ss.
        ss.setDateType(SavedSearch.DateType.get(date));
        if (DATE_RANGE.equals(date))
        {
            try
            {
                dateStr = getStartDate();
                if (!StringUtil.isEmpty(dateStr))
                    ss.setStartDate(df.parse(dateStr));
            }
            catch (ParseException ex)
            {
                throw UIException.create("com.garderen.ui.api.l10n.VCMResource", locale,
                        "search.error.invalid.date", new Object[] { dateStr, localeDateFormat }, ex);
            }
            try
            {
                dateStr = getEndDate();
                if (!StringUtil.isEmpty(dateStr))
                    ss.setEndDate(df.parse(dateStr));
            }
            catch (ParseException ex)
            {
                throw UIException.create("com.garderen.ui.api.l10n.VCMResource", locale,
                        "search.error.invalid.date", new Object[] { dateStr, localeDateFormat }, ex);
            }
        }

        try
        {
            JSONArray sps = getSysParams();
            JSONObject sp;
            List<SavedSearch.SysParam> sysParams = new ArrayList<SavedSearch.SysParam>();
            int len = sps.length();
            for (int i = 0; i < len; i++)
            {
                sp = sps.getJSONObject(i);
                // A param without TYPE defaults to STRING, which is how params built from request
                // parameters come through. Otherwise valueOf needs the exact enum name, as written
                // by the SavedSearch constructor.
                SavedSearch.SysParam.ParamType paramType = sp.has(TYPE) ?
                     SavedSearch.SysParam.ParamType.valueOf(sp.get(TYPE).toString()) : SavedSearch.SysParam.ParamType.STRING;
                switch (paramType)
                {
                    case STRING:
                    {
                        SavedSearch.StringParam param = new SavedSearch.StringParam();
                        param.setAttribute(sp.get(KEY).toString());
                        // Op defaults to TERM when absent. KEY and VALUE are read with get, so a
                        // missing one throws JSONException, which the catch below turns into a
                        // form conversion error.
                        param.setOp(sp.has(OP) ? SavedSearch.ValueParam.Op.valueOf(sp.get(OP).toString()) : SavedSearch.ValueParam.Op.TERM);
                        param.setValue(sp.get(VALUE).toString());
                        sysParams.add(param);
                        break;
                    }
                    case DATE:
                    {
                        SavedSearch.DateParam param = new SavedSearch.DateParam();
                        param.setAttribute(sp.get(KEY).toString());
                        // dateStr is assigned before each parse so the ParseException handler at
                        // the end can name the date string that was rejected.
                        dateStr = sp.get(START_DATE_PARAM).toString();
                        param.setStartDate(df.parse(dateStr));
                        dateStr = sp.get(END_DATE_PARAM).toString();
                        param.setEndDate(df.parse(dateStr));
                        sysParams.add(param);
                        break;
                    }
                    case INT:
                    {
                        SavedSearch.IntParam param = new SavedSearch.IntParam();
                        param.setAttribute(sp.get(KEY).toString());
                        param.setOp(sp.has(OP) ? SavedSearch.ValueParam.Op.valueOf(sp.get(OP).toString()) : SavedSearch.ValueParam.Op.TERM);
                        // VALUE goes through its string form, so a JSON number 5 and the string
                        // "5" both give 5.
                        param.setValue(Integer.parseInt(sp.get(VALUE).toString()));
                        sysParams.add(param);
                        break;
                    }
                    case DECIMAL:
                    {
                        SavedSearch.DecimalParam param = new SavedSearch.DecimalParam();
                        param.setAttribute(sp.get(KEY).toString());
                        param.setOp(sp.has(OP) ? SavedSearch.ValueParam.Op.valueOf(sp.get(OP).toString()) : SavedSearch.ValueParam.Op.TERM);
                        param.setValue(Double.parseDouble(sp.get(VALUE).toString()));
                        sysParams.add(param);
                        break;
                    }
                    case PICKER:
                    {
                        SavedSearch.PickerParam param = new SavedSearch.PickerParam();
                        param.setAttribute(sp.get(KEY).toString());
                        // Boolean.parseBoolean is true only for the text "true", ignoring case.
                        // The boolean stored by either constructor has exactly that string form.
                        param.setRecursive(Boolean.parseBoolean(sp.get(RECURSIVE).toString()));
                        // the id of a folder, a category or another managed object
                        param.setId(new ManagedObjectVCMRef(sp.get(VALUE).toString()));
                        sysParams.add(param);
                        break;
                    }
                    case BLOB:
                    {
                        SavedSearch.BlobParam param = new SavedSearch.BlobParam();
                        param.setAttribute(sp.get(KEY).toString());
                        param.setOp(sp.has(OP) ? SavedSearch.ValueParam.Op.valueOf(sp.get(OP).toString()) : SavedSearch.ValueParam.Op.TERM);
                        param.setValue(sp.get(VALUE).toString());
                        sysParams.add(param);
                        break;
                    }
                    case CLOB:
                    {
                        SavedSearch.ClobParam param = new SavedSearch.ClobParam();
                        param.setAttribute(sp.get(KEY).toString());
                        param.setOp(sp.has(OP) ? SavedSearch.ValueParam.Op.valueOf(sp.get(OP).toString()) : SavedSearch.ValueParam.Op.TERM);
                        param.setValue(sp.get(VALUE).toString());
                        sysParams.add(param);
                        break;
                    }
                }

            }
            // The sysParams on ss are replaced only after every entry has converted. A failure
            // part way leaves the earlier params in place, although name, keyword and the other
            // fields set above have already changed.
            ss.setSysParams(sysParams);
        }
        catch (JSONException ex)
        {
            // Any missing key or non-object entry in sysParams ends here as the
            // "search.error.form.convert" message for the request locale.
            throw UIException.create("com.garderen.ui.api.l10n.VCMResource",
                        request.getLocale(), "search.error.form.convert", ex);
        }
        catch (ParseException ex)
        {
            throw UIException.create("com.garderen.ui.api.l10n.VCMResource", locale,
                        "search.error.invalid.date", new Object[] { dateStr, localeDateFormat }, ex);
        }

        return ss;
    }

    /**
     * The SavedSearch constructor formats with this pattern and toSavedSearch parses with it, so
     * stored dates round-trip for one locale. A new SimpleDateFormat is created on each call, so
     * instances are never shared.
     */
    public static DateFormat getSearchDateFormat(Locale locale)
    {
        String pattern = ResourceUtil.getMessage("com.garderen.ui.api.l10n.VCMResource",
                locale, "search.date.format");
        return new SimpleDateFormat(pattern, locale);
    }

    public String getContentType()
    {
        String ret = optString(CONTENT_TYPE_PARAM);
        if (STATIC_FILES_QUERY.equals(ret)) ret = FILES_QUERY; // "staticFiles" is read as "files"
        return ret;
    }

    /**
     * A failed put is logged at error level and otherwise ignored.
     */
    public void setContentType(String contentType)
    {
        try
        {
            put(CONTENT_TYPE_PARAM, contentType);
        } catch (JSONException ex)
        {
            if (log.isErrorEnabled()) log.error("Unable to put value: " + contentType, ex);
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

    public String getApprovalStatus()
    {
        return optString(APPROVAL_STATUS);
    }

    public JSONArray getSysParams()
    {
        // optJSONArray returns null when sysParams is absent or is not an array.
        return optJSONArray(SYS_PARAMS);
    }

    public String getSaveSearchName()
    {
        return optString(SAVE_SEARCH_NAME_PARAM);
    }

    public String getSaveSearchId()
    {
        return optString(SAVE_SEARCH_ID_PARAM);
    }

    public void setSaveSearchId(String id)
    {
        try
        {
            put(SAVE_SEARCH_ID_PARAM, id);
        }
        catch (JSONException ex)
        {
            if (log.isErrorEnabled()) log.error("Unable to put value: " + id, ex);
        }
    }

    public String getStartDate()
    {
        return optString(START_DATE_PARAM);
    }

    public String getEndDate()
    {
        return optString(END_DATE_PARAM);
    }

    /**
     * The Map constructor stores this value, but toSavedSearch does not read it.
     */
    public String getTimeZoneId()
    {
        return optString(TIMEZONE_ID_PARAM);
    }

    public void setSaveSearchVersion(String version)
    {
        try
        {
            put(SAVE_SEARCH_VERSION, version);
        }
        catch (JSONException ex)
        {
            if (log.isErrorEnabled()) log.error("Unable to put value: " + version, ex);
        }
    }

    public String getSaveSearchVersion()
    {
        return optString(SAVE_SEARCH_VERSION);
    }

    public boolean isForCurrentUser()
    {
        // optBoolean returns false when the key is absent, and it also reads the string "true" as
        // true.
        return optBoolean(FOR_CURRENT_USER);
    }
}
