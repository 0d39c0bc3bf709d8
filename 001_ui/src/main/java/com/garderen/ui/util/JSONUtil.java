package com.garderen.ui.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONString;

/**
 * JSON helpers, the JSON counterpart of {@link XMLUtil}.
 */
public final class JSONUtil {

    /**
     * Global flag that wraps JSON output in a script comment, so it cannot be run as a script.
     */
    private static final String SCRIPT_SECURITY_FLAG = "core.enable.script.security";

    private JSONUtil() {
        // Do not instantiate
    }

    /**
     * @return true when the Global flag "core.enable.script.security" is "true"
     */
    public static boolean isScriptSecurityEnabled() {
        return Global.getBoolean(SCRIPT_SECURITY_FLAG);
    }

    /**
     * Escapes the value for use inside a JSON string, without the surrounding quotes. For example
     * <code>say "hi"</code> gives <code>say \"hi\"</code>.
     *
     * @return The escaped value, or "" for null
     */
    public static String encodeString(String value) {
        if (null == value) {
            return "";
        }
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

    /**
     * @return A new map of the object's values, nested objects and arrays as maps and lists
     */
    public static Map<String, Object> getMap(JSONObject json) {
        return json.toMap();
    }

    /**
     * @return A new list of the array's values, nested objects and arrays as maps and lists
     */
    public static List<Object> getList(JSONArray json) {
        return json.toList();
    }

    /**
     * Copies the object's values into properties as strings; nested objects and arrays keep their
     * JSON text and null values are left out.
     *
     * @return The properties, empty for a null object
     */
    public static Properties getProperties(JSONObject json) {
        Properties properties = new Properties();
        if (null == json) {
            return properties;
        }
        for (Iterator<String> it = json.keys(); it.hasNext();) {
            String key = it.next();
            Object value = json.opt(key);
            if (null != value && !JSONObject.NULL.equals(value)) {
                properties.setProperty(key, value.toString());
            }
        }
        return properties;
    }

    /**
     * Builds a JSON object from the map. Maps, collections and arrays become nested objects and
     * arrays; strings, numbers and booleans are kept; dates are localized when a locale is given;
     * any other value becomes its string form.
     *
     * @param data The data to convert
     * @param locale Used to localize dates; null leaves them in their string form
     * @param timeZone Used to convert dates to the client's time zone
     * @return The JSON object
     */
    public static JSONObject buildJSONObjectFromMap(Map<String, ?> data, Locale locale,
            TimeZone timeZone) {
        return (JSONObject) toJSON(data, locale, timeZone);
    }

    private static Object toJSON(Object value, Locale locale, TimeZone timeZone) {
        if (null == value) {
            return JSONObject.NULL;
        }
        if (value instanceof Map) {
            JSONObject json = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                json.put(String.valueOf(entry.getKey()), toJSON(entry.getValue(), locale, timeZone));
            }
            return json;
        }
        if (value instanceof Collection) {
            JSONArray json = new JSONArray();
            for (Object element : (Collection<?>) value) {
                json.put(toJSON(element, locale, timeZone));
            }
            return json;
        }
        if (value.getClass().isArray()) {
            JSONArray json = new JSONArray();
            for (int i = 0; i < Array.getLength(value); i++) {
                json.put(toJSON(Array.get(value, i), locale, timeZone));
            }
            return json;
        }
        if (value instanceof NormalizedDate) {
            return value.toString();
        }
        if (value instanceof Date) {
            return null == locale ? value.toString()
                    : DateTimeUtil.getLocalizedValue(value, locale, timeZone);
        }
        if (value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof JSONObject || value instanceof JSONArray
                || value instanceof JSONString) {
            return value;
        }
        return value.toString();
    }
}
