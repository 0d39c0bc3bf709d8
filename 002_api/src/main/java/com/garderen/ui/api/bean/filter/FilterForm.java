/*
 * Converts between a SavedFilter and the JSON form used to edit it. The SavedFilter constructor
 * resolves site names and channel details through logic objects for the request, then writes every
 * criterion into a "formData" array of field/data entries. The String constructor parses client
 * JSON, and toSavedFilter reads its flat top-level keys and its "ctdParams" array back into a
 * SavedFilter. Both directions format and parse dates with getFilterDateFormat for the request
 * locale, so the two sides use the same pattern only when the locale matches.
 */
package com.garderen.ui.api.bean.filter;

import com.garderen.as.client.common.feature.SavedFilter;
import com.garderen.as.client.common.feature.SavedFilter.BlobParam;
import com.garderen.as.client.common.feature.SavedFilter.ClobParam;
import com.garderen.as.client.common.feature.SavedFilter.DateParam;
import com.garderen.as.client.common.feature.SavedFilter.DecimalParam;
import com.garderen.as.client.common.feature.SavedFilter.IntParam;
import com.garderen.as.client.common.feature.SavedFilter.StringParam;
import com.garderen.as.client.common.feature.SavedFilter.SysParam;
import com.garderen.as.client.common.feature.SavedFilter.SysParam.ParamType;
import com.garderen.as.client.common.feature.SavedFilter.ValueParam;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.Site;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.api.QueryData.LoadType;
import com.garderen.ui.api.logic.ChannelLogic;
import com.garderen.ui.api.logic.ContentTypeLogic;
import com.garderen.ui.api.logic.SiteLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.ResourceUtil;
import com.garderen.ui.util.StringUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends JSONObject so the form is itself the JSON payload: the getters and setters below read
 * and write its top-level keys directly.
 */
@SuppressWarnings("serial")
public class FilterForm extends JSONObject {

	/**
	 * Bound to the runtime class; used by the setters when a put fails and by the site lookup.
	 */
	protected final ContextLogger log = ContextLogger.getLogger(this.getClass());

	private static final String CONTENT_TYPE_PARAM = "contentType";
	public static final String SAVE_FILTER_NAME_PARAM = "saveFilterName";
	public static final String SAVE_FILTER_ID_PARAM = "saveFilterId";

	private static final String APPROVAL_STATUS_PARAM = "managedObjectStatus";

	private static final String DATE_ATTRIBUTE = "dateAttribute";
	private static final String DATE_TYPE = "dateType";

	/**
	 * The same key serves as the field name of the site entry in formData and as the flat key read
	 * by getParentSite.
	 */
	private static final String SITE_ATTRIBUTE = "vgnSystemAttrParentSite";
	private static final String SITE_NAME_PARAM = "sitename";
	private static final String SITE_ID_PARAM = "value";

	/**
	 * The same key serves as the field name of the channel entry in formData and as the flat key
	 * read by getChannelAssociations.
	 */
	private static final String CHANNEL_ATTRIBUTE = "vgnSystemAttrChannelAssociations";
	private static final String CHANNEL_ID_PARAM = "id";
	private static final String CHANNEL_NAME_PARAM = "name";
	private static final String CHANNEL_PATH_PARAM = "channelPath";

	private static final String CHANNEL_DATASTORE_PARAM = "channelDataStore";

	/**
	 * Read only on the input side. Each element carries "field", an optional "dataType", and
	 * either "type"/"value", "startDate"/"endDate", or "value1"/"value2".
	 */
	private static final String CTD_PARAMS = "ctdParams";
	private static final String FIELD = "field";
	private static final String TYPE = "type";
	private static final String VALUE = "value";
	private static final String DATA_TYPE = "dataType";
	private static final String LIST_TYPE = "list";
	private static final String START_DATE_PARAM = "startDate";
	private static final String END_DATE_PARAM = "endDate";
	private static final String VALUE_1 = "value1";
	private static final String VALUE_2 = "value2";

	/**
	 * For file-size params the attribute key is written under this name, and the entry is filed
	 * under FILESIZE_FIELD_PARAM instead of under the attribute.
	 */
	private static final String FILESIZE_OPR_PARAM = "combolistvalue";
	private static final String FILESIZE_FIELD_PARAM = "vgnSystemAttrStaticFileSize";

	// JSON properties
	private static final String DATA = "data";
	private static final String FORM_DATA = "formData";

	/**
	 * Appends entries in a fixed order: site, channels, date attribute and type, approval status,
	 * object name, then the ctd params. sf.getId() must be non-null. The site entry appears only
	 * when the lookup finds a site.
	 */
	public FilterForm(SavedFilter sf, Request request) throws org.json.JSONException, UIException {
		put(SAVE_FILTER_ID_PARAM, sf.getId().getId());
		JSONArray jsonParams = new JSONArray();

		if (sf.getSiteId() != null) {
			SiteLogic logic = (SiteLogic) LogicFactory.getLogic(SiteLogic.class, request);
			Site site = logic.get(sf.getSiteId().toString());
			if (site != null) {
				try {
					JSONObject siteData = new JSONObject();
					siteData.put(SITE_ID_PARAM, sf.getSiteId().toString());
					siteData.put(SITE_NAME_PARAM, site.getName());

					putFieldDataPair(jsonParams, SITE_ATTRIBUTE, siteData);
				} catch (ApplicationException e) {
					log.error("Unable to fetch name for site with id " + site.getId());
				}
			}
		}

		// Null means the filter has no channel ids. A non-null list may still be empty when no
		// load succeeded, and an entry with an empty data store is then still added.
		List channelsMap = loadChannels(sf, request);
		if (channelsMap != null) {

			JSONObject channelData = new JSONObject();
			JSONArray jsonChannelDetails = new JSONArray();

			for (Object chMap : channelsMap) {
				// Each element is a map returned by ChannelLogic.load. Its contentManagementId,
				// name and channelPath keys become id, name and channelPath.
				Map<String,Object> jsonMap =  (Map<String,Object>) chMap;
				JSONObject jsonParam = new JSONObject();
				jsonParam.put(CHANNEL_ID_PARAM, jsonMap.get("contentManagementId"));
				jsonParam.put(CHANNEL_NAME_PARAM, jsonMap.get("name"));
				jsonParam.put(CHANNEL_PATH_PARAM, jsonMap.get("channelPath"));
				jsonChannelDetails.put(jsonParam);
			}
			
			channelData.put(CHANNEL_DATASTORE_PARAM, jsonChannelDetails);

			putFieldDataPair(jsonParams, CHANNEL_ATTRIBUTE, channelData);
		}

		// Both parts are needed. The attribute's string becomes the field name and the type's
		// string becomes its value.
		if (sf.getDateAttribute() != null && sf.getDateType() != null) {
			putFieldValuePair(jsonParams, sf.getDateAttribute().toString(), sf.getDateType().toString());
		}

		if (sf.getApprovalStatus() != null) {
			// Wrapped in a one-element array, so the status is sent in list form.
			JSONArray approvalStatusJson = new JSONArray();
			approvalStatusJson.put (sf.getApprovalStatus());
			putFieldValuePair(jsonParams, APPROVAL_STATUS_PARAM, approvalStatusJson);
		}

		if (!StringUtil.isEmpty(sf.getCmsObjectName())) {
			putFieldValuePair(jsonParams, "vgnSystemAttrCmsObjectName", sf.getCmsObjectName());
		}


		// Built from the request locale, the same way toSavedFilter builds the format it parses
		// with.
		DateFormat df = getFilterDateFormat(request.getLocale());
		addCtdParamsToFormData(jsonParams, sf, df);

		put(FORM_DATA, jsonParams);
	}

	/**
	 * Throws JSONException when formData is absent, which can happen on a form built from a
	 * string.
	 */
	public JSONArray getData() throws org.json.JSONException {
		return (JSONArray) this.get(FORM_DATA);
	}

	/**
	 * Appends {"field": fieldName, "data": data}; null data adds nothing.
	 */
	private void putFieldDataPair(JSONArray jsonParams, String fieldName, Object data) throws org.json.JSONException {
		if (data == null) {
			return;
		}

		JSONObject jsonParam = new JSONObject();
		jsonParam.put(FIELD, fieldName);
		jsonParam.put(DATA, data);

		jsonParams.put(jsonParam);
	}

	/**
	 * Nests the value one level deeper than putFieldDataPair. For example, field "color" with
	 * value "red" gives {"field":"color","data":{"value":"red"}}. Null adds nothing.
	 */
	private void putFieldValuePair(JSONArray jsonParams, String fieldName, Object value) throws org.json.JSONException {
		if (value == null) {
			return;
		}

		JSONObject jsonParam = new JSONObject();
		jsonParam.put(FIELD, fieldName);

		JSONObject valueParam = new JSONObject();
		valueParam.put(VALUE, value);

		jsonParam.put(DATA, valueParam);

		jsonParams.put(jsonParam);
	}

	/**
	 * Returns null for a null or empty id set. Ids whose load returns null or an empty map are
	 * skipped, and order follows the set's iteration.
	 */
	private List loadChannels(SavedFilter sf, Request request) throws UIException {
		Set<ManagedObjectVCMRef> cIds = sf.getChannelIds();
		if (cIds == null || cIds.isEmpty()) {
			return null;
		}

		List<Map<String, Object>> channelsMap = new ArrayList<Map<String,Object>>();
		Map<String, Object> list = null;
		ChannelLogic logic = (ChannelLogic) LogicFactory.getLogic(ChannelLogic.class, request);
		for (ManagedObjectVCMRef ref : sf.getChannelIds()) {
			list = logic.load(ref.getId(), LoadType.OBJECT);
			if(list!=null && list.size()>0){
				channelsMap.add(list);
			}
		}
		return channelsMap;
	}

	/**
	 * Groups params by attribute, then writes one entry per attribute. Because the groups live in
	 * a HashMap, the order of attribute entries is not fixed.
	 */
	private void addCtdParamsToFormData(JSONArray formData, SavedFilter sf, DateFormat df) throws org.json.JSONException {

		Set<SysParam> ctdParams = sf.getCtdParams();

		Map<String, List<SysParam>> ctdMap = new HashMap<String, List<SysParam>>();

		if (ctdParams != null && (ctdParams.size() > 0)) {

			// For example, STRING params "red" and "blue" on attribute "color" share one list.
			// They later become one entry whose value is ["red","blue"].
			for (SysParam ctdParam : ctdParams) {
				if (!ctdMap.containsKey(ctdParam.getAttribute())) {
					List<SysParam> list = new ArrayList<SysParam>();
					list.add(ctdParam);
					ctdMap.put(ctdParam.getAttribute(), list);
				} else {
					List<SysParam> list = ctdMap.get(ctdParam.getAttribute());
					list.add(ctdParam);
				}
			}

			// Build one form entry per attribute from its grouped params
			for (Entry<String, List<SysParam>> entry : ctdMap.entrySet()) {
				String key = entry.getKey();
				List<SysParam> ctds = entry.getValue();
				boolean addToFormData = true; // DATE and file-size DECIMAL params are added directly in the switch
				JSONArray ctdData = new JSONArray();

				for (SysParam ctdParam : ctds) {
					ParamType type = ctdParam.getType();
					switch (type) {

						case INT:
							IntParam param = IntParam.class.cast(ctdParam);
							ctdData.put(param.getValue());
							break;
						case STRING:
							StringParam param1 = StringParam.class.cast(ctdParam);
							ctdData.put(param1.getValue());

							break;
						// Each DATE param is written at once as its own entry, with start and end
						// formatted by df.
						case DATE:
							DateParam param2 = DateParam.class.cast(ctdParam);
							JSONObject dateParam = new JSONObject();
							dateParam.put(START_DATE_PARAM, df.format(param2.getStartDate()));
							dateParam.put(END_DATE_PARAM, df.format(param2.getEndDate()));
							putFieldDataPair(formData, key, dateParam);
							addToFormData  = false;
							break;
						case DECIMAL:
							DecimalParam param3 = DecimalParam.class.cast(ctdParam);

							// Range and bound go under value1 and value2. The attribute key itself
							// is kept under combolistvalue, so it can be recovered from the entry.
							if (isFileSizeParam(key)) {
								JSONObject fsParam = new JSONObject();
								fsParam.put(FILESIZE_OPR_PARAM, key);
								fsParam.put(VALUE_1, param3.getValue());
								fsParam.put(VALUE_2, param3.getToValue());
								putFieldDataPair(formData, FILESIZE_FIELD_PARAM, fsParam);
								addToFormData = false;
							} else if (StringUtil.isEmpty(param3.getToValue())) {
								ctdData.put(param3.getValue());
							} else {
								JSONObject jsonParam = new JSONObject();
								jsonParam.put(VALUE_1, param3.getValue());
								jsonParam.put(VALUE_2, param3.getToValue());
								ctdData.put(jsonParam);
							}
							break;
						case BLOB:
							BlobParam param4 = BlobParam.class.cast(ctdParam);
							ctdData.put(param4.getValue());
							break;
						case CLOB:
							ClobParam param5 = ClobParam.class.cast(ctdParam);
							ctdData.put(param5.getValue());
							break;
					}
				}

				// The flag covers the whole group. Once a DATE or file-size param has cleared it,
				// values collected from other params on the same attribute are not written.
				if (ctds.get(0) != null && addToFormData) {
					putFieldValuePair(formData, key, ctdData);
				}
			}
		}
	}

	/**
	 * Matching ignores case. For example, "StaticFileSize" lowercases to "staticfilesize", which
	 * contains "filesize".
	 */
	private boolean isFileSizeParam(String key) {
		return key != null && key.toLowerCase().contains("filesize");
	}

	/**
	 * Only parses the text; keys are checked later, when the getters and toSavedFilter read them.
	 */
	public FilterForm(String jsonString) throws org.json.JSONException {
		super(jsonString);
	}

	public SavedFilter toSavedFilter(Request request) throws UIException {
		// Defer to the other method with null filter
		return toSavedFilter(null, request);
	}

	
	/**
	 * Fills the given filter, or a new one when sf is null, overwriting name, status, date
	 * attribute and type, site, object name, channel ids and ctd params.
	 */
	public SavedFilter toSavedFilter(SavedFilter sf, Request request) throws UIException {
		if (sf == null) {
			sf = new SavedFilter();
		}

		sf.setName(getSaveFilterName());

		String contentType = getContentType();
		// "StaticFile" maps to a fixed type reference; any other name is looked up. If the lookup
		// finds nothing, the filter keeps whatever content type it already had.
		if ("StaticFile".equals(contentType)) {
			sf.setContentTypeId(new ContentTypeRef("STATICFILE00000000000000000000000000TYPE"));
		} else {
			ContentTypeLogic logic = (ContentTypeLogic) LogicFactory.getLogic(ContentTypeLogic.class, request);
			ContentType ct = logic.getByName(contentType);
			if(ct!=null)
				sf.setContentTypeId(new ContentTypeRef(ct.getContentManagementId().getId()));
		}

		// The getters return "" for absent keys, so each get receives an empty string rather than
		// null.
		sf.setApprovalStatus(SavedFilter.ApprovalStatus.get(getManagedObjectStatus()));
		sf.setDateAttribute(SavedFilter.DateAttribute.get(getDateAttribute()));
		sf.setDateType(SavedFilter.DateType.get(getDateType()));
		sf.setSiteId(!StringUtil.isEmpty(getParentSite()) ? new ManagedObjectVCMRef(getParentSite()) : null);
		sf.setCmsObjectName(getCmsObjectName());


		// Length above 2 rules out bare brackets. For example, "[]" has length 2 and clears the
		// channel ids.
		if (!StringUtil.isEmpty(getChannelAssociations()) && getChannelAssociations().length()>2) {
			String[] channelTokens = getTokens(getChannelAssociations());

			Set<ManagedObjectVCMRef> channelIds = new HashSet<ManagedObjectVCMRef>(channelTokens.length);
			for (String channelToken : channelTokens) {
				channelIds.add(new ManagedObjectVCMRef(channelToken));
			}
			sf.setChannelIds(channelIds);
		} else {
			sf.setChannelIds(null);
		}

		Locale locale = request.getLocale();
		DateFormat df = getFilterDateFormat(locale);
		String dateStr = null;

		// Convert JSON data to SavedFilter
		JSONArray ctdParams = getCtdParams();
		// A missing or non-array ctdParams clears the filter's ctd params.
		if (ctdParams != null) {
			try {

				Set<SysParam> sysParams = new HashSet<SysParam>();
				int len = ctdParams.length();

				for (int i = 0; i < len; i++) {
					JSONObject ctdParam = ctdParams.getJSONObject(i);

					// A missing dataType defaults to STRING. A name that is not a ParamType makes
					// valueOf throw IllegalArgumentException, which the catches here do not
					// handle.
					ParamType paramType = ctdParam.has(DATA_TYPE) ? ParamType.valueOf(ctdParam.get(DATA_TYPE).toString())
						 : ParamType.STRING;

					// A missing field throws JSONException, which is turned into the
					// "form.convert" UIException below.
					String field = ctdParam.get(FIELD).toString();

					switch (paramType) {

						case INT:
						case STRING:
							addSysValueParams(ctdParam, field, paramType, sysParams);
							break;
						case DATE:
							DateParam param = new DateParam();
							param.setAttribute(field);

							// dateStr holds the text being parsed, so a ParseException can report
							// which date failed. Both startDate and endDate are required.
							dateStr = ctdParam.get(START_DATE_PARAM).toString();
							param.setStartDate(df.parse(dateStr));

							dateStr = ctdParam.get(END_DATE_PARAM).toString();
							param.setEndDate(df.parse(dateStr));

							sysParams.add(param);
							break;
						case DECIMAL:
							DecimalParam param1 = new DecimalParam();
							param1.setAttribute(field);
							// Order decides the shape. value1 with a non-empty value2 gives a range,
							// value1 alone gives a single value, and a plain value is used last. If none
							// is present and non-empty, the param is dropped. A non-numeric string
							// makes parseDouble throw NumberFormatException, which neither catch
							// below handles.
							if (ctdParam.has(VALUE_1) && ctdParam.has(VALUE_2) && !StringUtil.isEmpty(ctdParam.get(VALUE_2))) {
								param1.setValue(Double.parseDouble(ctdParam.get(VALUE_1).toString()));
								param1.setToValue(Double.parseDouble(ctdParam.get(VALUE_2).toString()));
								sysParams.add(param1);
							} else if (ctdParam.has(VALUE_1)&& !StringUtil.isEmpty(ctdParam.get(VALUE_1))) {
								param1.setValue(Double.parseDouble(ctdParam.get(VALUE_1).toString()));
								sysParams.add(param1);
							}
							else if (ctdParam.has(VALUE)
									&& !StringUtil.isEmpty(ctdParam.get(VALUE))) {
								param1.setValue(Double.parseDouble(ctdParam.get(VALUE).toString()));
								sysParams.add(param1);
							}
							break;
						case BLOB:
							BlobParam param2 = new BlobParam();
							param2.setAttribute(field);

							// Value is required and stored as its string form.
							param2.setValue(ctdParam.get(VALUE).toString());
							sysParams.add(param2);
							break;
						case CLOB:
							ClobParam param3 = new ClobParam();
							param3.setAttribute(field);

							param3.setValue(ctdParam.get(VALUE).toString());
							sysParams.add(param3);
							break;
					}

				}
				sf.setCtdParams(sysParams);
			} catch (org.json.JSONException ex) {
				throw UIException.create("com.garderen.ui.api.l10n.VCMResource", request.getLocale(),
						"filter.error.form.convert", ex);
			} catch (java.text.ParseException ex) {
				throw UIException.create("com.garderen.ui.api.l10n.VCMResource", locale, "filter.error.invalid.date",
						dateStr, ex);
			}

		}else{
			sf.setCtdParams(null);
		}

		return sf;
	}

	/**
	 * Strips the first and last character, removes quotes along with spaces touching them, then
	 * splits on commas. For example, ["a", "b"] becomes "a", "b", then a,b, then {"a","b"}. Spaces
	 * that do not touch a quote stay in the tokens.
	 */
	private String[] getTokens(String value) {
		value = value.substring(1, value.length() - 1);
		value = value.replaceAll("[ ]*\"[ ]*", "");

		return value.split(",");
	}

	private void addSysValueParams(JSONObject ctdParam, String field, ParamType paramType, Set<SysParam> sysParams)
			throws org.json.JSONException {
		// "type" must be present. When it is "list", each array element becomes its own param on
		// the same field; otherwise "value" gives a single param.
		if (LIST_TYPE.equals(ctdParam.get(TYPE).toString())) {
			JSONArray jsonArray = ctdParam.getJSONArray(VALUE);
			for (int x = 0; x < jsonArray.length(); x++) {
				Object item = jsonArray.get(x);
				// Only INT and STRING reach here, and getInstance supplies the matching
				// value-param class.
				ValueParam param = (ValueParam) SysParam.getInstance(paramType);
				setParam(param, field, item, paramType);

				sysParams.add(param);
			}
		} else {
			Object item = ctdParam.get(VALUE);
			ValueParam param = (ValueParam) SysParam.getInstance(paramType);
			setParam(param, field, item, paramType);

			sysParams.add(param);
		}
	}

	/**
	 * JSON null gives a null value. INT uses Integer.parseInt, whose NumberFormatException is not
	 * caught by toSavedFilter. STRING uses toString, so a JSON number 5 becomes "5".
	 */
	private void setParam(ValueParam param, String field, Object item, ParamType paramType)
			throws org.json.JSONException {
		param.setAttribute(field);
		if (JSONObject.NULL.equals(item)) {
			param.setValue(null);
		} else {
			switch (paramType) {
				case INT:
					param.setValue(Integer.parseInt(item.toString()));
					break;
				case STRING:
				default:
					param.setValue(item.toString());
			}
		}
	}
	/**
	 * Pattern comes from the "filter.date.format" resource for the locale. A new SimpleDateFormat
	 * is built on each call, so no instance is shared between callers.
	 */
	public static DateFormat getFilterDateFormat(Locale locale) {
		String pattern = ResourceUtil.getMessage("com.garderen.ui.api.l10n.VCMResource", locale, "filter.date.format");
		return new SimpleDateFormat(pattern, locale);
	}

	/**
	 * Like the other string getters, returns "" when the key is absent.
	 */
	public String getContentType() {
		return this.optString(CONTENT_TYPE_PARAM);
	}

	/**
	 * Like the other setters, logs a failed put instead of throwing. A null value removes the key,
	 * as JSONObject.put does.
	 */
	public void setContentType(String contentType) {
		try {
			this.put(CONTENT_TYPE_PARAM, contentType);
		} catch (org.json.JSONException ex) {
			if (log.isErrorEnabled()) {
				log.error("Unable to put value: " + contentType, ex);
			}
		}
	}

	/**
	 * getTokens expects this text to be a bracketed, comma-separated list of ids.
	 */
	public String getChannelAssociations() {
		return this.optString(CHANNEL_ATTRIBUTE);
	}

	public void setChannelAssociations(String channelAssociations) {
		try {
			this.put(CHANNEL_ATTRIBUTE, channelAssociations);
		} catch (org.json.JSONException ex) {
			if (log.isErrorEnabled()) {
				log.error("Unable to put value: " + channelAssociations, ex);
			}
		}
	}

	public String getManagedObjectStatus() {
		return this.optString(APPROVAL_STATUS_PARAM);
	}

	public void setManagedObjectStatus(String status) {
		try {
			this.put(APPROVAL_STATUS_PARAM, status);
		} catch (JSONException ex) {
			if (log.isErrorEnabled()) {
				log.error("Unable to put value: " + status, ex);
			}
		}
	}

	public String getParentSite() {
		return this.optString(SITE_ATTRIBUTE);
	}

	public void setParentSite(String parentSite) {
		try {
			this.put(SITE_ATTRIBUTE, parentSite);
		} catch (org.json.JSONException ex) {
			if (log.isErrorEnabled()) {
				log.error("Unable to put value: " + parentSite, ex);
			}
		}
	}

	public String getCmsObjectName() {
		return this.optString("vgnSystemAttrCmsObjectName");
	}

	public void setCmsObjectName(String cmsObjectName) {
		try {
			this.put("vgnSystemAttrCmsObjectName", cmsObjectName);
		} catch (org.json.JSONException ex) {
			if (log.isErrorEnabled()) {
				log.error("Unable to put value: " + cmsObjectName, ex);
			}
		}
	}

	public String getDateAttribute() {
		return this.optString(DATE_ATTRIBUTE);
	}

	public void setDateAttribute(String dateAttribute) {
		try {
			this.put(DATE_ATTRIBUTE, dateAttribute);
		} catch (org.json.JSONException ex) {
			if (log.isErrorEnabled()) {
				log.error("Unable to put value: " + dateAttribute, ex);
			}
		}
	}

	public String getDateType() {
		return this.optString(DATE_TYPE);
	}

	public void setDateType(String dateType) {
		try {
			this.put(DATE_TYPE, dateType);
		} catch (org.json.JSONException ex) {
			if (log.isErrorEnabled()) {
				log.error("Unable to put value: " + dateType, ex);
			}
		}
	}

	/**
	 * Null when the key is absent or not an array; toSavedFilter then clears the ctd params.
	 */
	public JSONArray getCtdParams() {
		return this.optJSONArray(CTD_PARAMS);
	}

	/**
	 * Returns "" when absent, and toSavedFilter stores that as the filter name.
	 */
	public String getSaveFilterName() {
		return this.optString(SAVE_FILTER_NAME_PARAM);
	}

	public void setSaveFilterName(String name) {
		try {
			this.put(SAVE_FILTER_NAME_PARAM, name);
		} catch (org.json.JSONException ex) {
			if (log.isErrorEnabled()) {
				log.error("Unable to put value: " + name, ex);
			}
		}
	}

	/**
	 * The constructor stores sf.getId().getId() here, and optString gives its string form.
	 */
	public String getSaveFilterId() {
		return this.optString(SAVE_FILTER_ID_PARAM);
	}

	public void setSaveFilterId(String id) {
		try {
			this.put(SAVE_FILTER_ID_PARAM, id);
		} catch (org.json.JSONException ex) {
			if (log.isErrorEnabled()) {
				log.error("Unable to put value: " + id, ex);
			}
		}
	}
}
