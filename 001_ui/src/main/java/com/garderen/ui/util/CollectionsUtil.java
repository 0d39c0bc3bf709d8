package com.garderen.ui.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

/**
 * Collection helpers, mostly to view raw or wildcard collections with the element types the
 * caller knows they hold.
 */
public final class CollectionsUtil {

    private CollectionsUtil() {
        // Do not instantiate
    }

    /**
     * Returns the collection as a list of the caller's element type, without checking the
     * elements. A list is returned as it is, another collection is copied into a new list. The
     * raw result lets callers assign or cast it to any list type.
     *
     * @return The list, or null for null
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> List uncheckedConvert(Collection<?> collection) {
        if (null == collection || collection instanceof List) {
            return (List) collection;
        }
        return new ArrayList(collection);
    }

    /**
     * Returns the same map, typed as the caller needs, without checking its entries.
     */
    @SuppressWarnings("rawtypes")
    public static <K, V> Map uncheckedConvert(Map<?, ?> map) {
        return map;
    }

    /**
     * Returns the same enumeration, typed as the caller needs, without checking its elements.
     */
    @SuppressWarnings("unchecked")
    public static <T> Enumeration<T> uncheckedConvert(Enumeration<?> enumeration) {
        return (Enumeration<T>) enumeration;
    }

    /**
     * Copies the collection into a new list of the type, casting each element.
     *
     * @throws ClassCastException If an element is not of the type
     */
    public static <T> List<T> convert(Collection<?> collection, Class<T> type) {
        List<T> list = new ArrayList<T>(collection.size());
        for (Object element : collection) {
            list.add(type.cast(element));
        }
        return list;
    }

    /**
     * Sorts the array with a raw comparator.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void uncheckedSort(Object[] array, Comparator comparator) {
        Arrays.sort(array, comparator);
    }

    /**
     * Joins the elements' string forms with the separator.
     */
    public static String toString(Collection<?> collection, String separator) {
        StringBuilder buffer = new StringBuilder();
        boolean first = true;
        for (Object element : collection) {
            if (!first) {
                buffer.append(separator);
            }
            buffer.append(element);
            first = false;
        }
        return buffer.toString();
    }

    /**
     * @return The value's string form, or "" when the map holds no value for the key
     */
    public static String getNonNullString(Map<String, ?> map, String key) {
        Object value = map.get(key);
        return null == value ? "" : value.toString();
    }

    /**
     * Reads a Boolean, or a String such as "true".
     *
     * @return The value, or the default when there is none
     */
    public static boolean getBoolean(Map<String, ?> map, String key, boolean defaultValue) {
        Object value = map.get(key);
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue();
        }
        return StringUtil.isEmpty(value) ? defaultValue : Boolean.parseBoolean(value.toString());
    }

    /**
     * Reads a Number, or a String such as "12".
     *
     * @return The value, or the default when there is none or it is not a number
     */
    public static int getInt(Map<String, ?> map, String key, int defaultValue) {
        Object value = map.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (StringUtil.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
