/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.SearchFilterSet): which
 * content a search looks at (all content, the instances of some content types, the static files) and
 * the attribute, language and sort filters applied to it (the host program can't be had here).
 */
package com.garderen.as.client.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;

public class SearchFilterSet {

    private boolean instances;
    private boolean files;
    /** Content type names (xml or display names) the instances must be of; empty: any. */
    private final List<String> contentTypes = new ArrayList<String>();

    /** Filters: DateFilter, StringFilter, ObjectIdFilter, NumericFilter, LanguageFilter. */
    private final List<Object> filters = new ArrayList<Object>();

    final List<SortFilter> sortFilters = new ArrayList<SortFilter>();

    private SearchFilterSet(boolean instances, boolean files, String... contentTypes) {
        this.instances = instances;
        this.files = files;
        if (contentTypes != null) {
            for (String name : contentTypes) {
                if (name != null && name.length() > 0) {
                    this.contentTypes.add(name);
                }
            }
        }
    }

    public static SearchFilterSet asAllContentFilterSet() {
        return new SearchFilterSet(true, true);
    }

    public static SearchFilterSet asCIFilterSet(String p0) {
        return new SearchFilterSet(true, false, p0);
    }

    /** Null or no names: instances of every content type. */
    public static SearchFilterSet asMultiTypeFilterSet(String[] p0) {
        return new SearchFilterSet(true, false, p0 == null ? new String[0] : p0);
    }

    public static SearchFilterSet asSFFilterSet() {
        return new SearchFilterSet(false, true);
    }

    public void addLanguageFilter(LanguageFilter p0) {
        add(p0);
    }

    public void addSearchAttributeFilter(DateFilter p0) {
        add(p0);
    }

    // Filters join the set with AND, the only operator the callers use.

    public void addSearchAttributeFilter(DateFilter p0, Object p1) {
        add(p0);
    }

    public void addSearchAttributeFilter(StringFilter p0, Object p1) {
        add(p0);
    }

    public void addSearchAttributeFilter(ObjectIdFilter p0, Object p1) {
        add(p0);
    }

    public void addSearchAttributeFilter(NumericFilter p0, Object p1) {
        add(p0);
    }

    public void addSortFilter(SortFilter p0) {
        if (p0 != null) {
            sortFilters.add(p0);
        }
    }

    private void add(Object filter) {
        if (filter != null) {
            filters.add(filter);
        }
    }

    /** Whether a stored object is content of the set's kinds that passes all of its filters. */
    boolean accepts(ManagedObject mo) {
        if (!(instances && mo instanceof ContentInstance) && !(files && mo instanceof StaticFile)) {
            return false;
        }
        if (mo instanceof ContentInstance && !contentTypes.isEmpty()) {
            List<Object> names = Arrays.asList(WhereTerm.read(mo, WhereTerm.OBJECT_TYPE_NAME),
                WhereTerm.read(mo, WhereTerm.OBJECT_TYPE_DISPLAY_NAME));
            if (!new StringFilter(null, null, contentTypes.toArray(new String[0])).accepts(names)) {
                return false;
            }
        }
        for (Object filter : filters) {
            if (!accepts(filter, mo)) {
                return false;
            }
        }
        return true;
    }

    private static boolean accepts(Object filter, ManagedObject mo) {
        if (filter instanceof LanguageFilter) {
            return ((LanguageFilter) filter).accepts(mo);
        }
        if (filter instanceof DateFilter) {
            return ((DateFilter) filter).accepts(SearchQueryData.value(mo, ((DateFilter) filter).attribute));
        }
        if (filter instanceof StringFilter) {
            return ((StringFilter) filter).accepts(SearchQueryData.value(mo, ((StringFilter) filter).attribute));
        }
        if (filter instanceof ObjectIdFilter) {
            return ((ObjectIdFilter) filter).accepts(SearchQueryData.value(mo, ((ObjectIdFilter) filter).attribute));
        }
        return ((NumericFilter) filter).accepts(SearchQueryData.value(mo, ((NumericFilter) filter).attribute));
    }
}
