/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.SearchQueryData): what a
 * search asks for: the query text, the filter sets and filters, the sort order and the attributes each
 * result returns (the host program can't be had here). The search runs in memory over the stored
 * content: an object matches when it passes one of the filter sets (all content without any), every
 * filter, and the words of the query text ("*" or no text: every object; a word matches when the
 * object's name or a text attribute holds it, * and ? as wildcards, case ignored; all words must match,
 * or any of them with TextJoin.OR).
 */
package com.garderen.as.client.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.server.persist.Repository;

public class SearchQueryData {

    /** Search attribute names and the object properties they stand for. */
    private static final Map<String, String> PROPERTIES = new LinkedHashMap<String, String>();

    static {
        String[][] names = {
            {"vcmSys-title", WhereTerm.NAME}, {"name", WhereTerm.NAME},
            {"vcmSys-creator", WhereTerm.CREATOR}, {"creator", WhereTerm.CREATOR},
            {"vcmSys-modifier", WhereTerm.LAST_MODIFIER}, {"modifier", WhereTerm.LAST_MODIFIER},
            {"vcmSys-modified", WhereTerm.LAST_MOD_TIME}, {"modifiedDate", WhereTerm.LAST_MOD_TIME},
            {"vcmSys-created", WhereTerm.CREATION_TIME}, {"createdDate", WhereTerm.CREATION_TIME},
            {"vcmSys-lastPublishDate", WhereTerm.LAST_PUBLISH_DATE}, {"lastPublishDate", WhereTerm.LAST_PUBLISH_DATE},
            {"vcmSys-lastUnpublishDate", WhereTerm.LAST_UNPUBLISH_DATE},
            {"lastUnpublishDate", WhereTerm.LAST_UNPUBLISH_DATE},
            {"vcmSys-publishDate", WhereTerm.PUBLISH_DATE}, {"publishDate", WhereTerm.PUBLISH_DATE},
            {"vcmSys-unpublishDate", WhereTerm.UNPUBLISH_DATE}, {"unpublishDate", WhereTerm.UNPUBLISH_DATE},
            {"vcmSys-status", WhereTerm.STATUS}, {"status", WhereTerm.STATUS},
            {"vcmSys-locale", WhereTerm.LOCALE}, {"locale", WhereTerm.LOCALE},
            {"vcmSys-typeName", WhereTerm.OBJECT_TYPE_DISPLAY_NAME}, {"objectType", WhereTerm.OBJECT_TYPE_DISPLAY_NAME},
            {"ContentType", WhereTerm.OBJECT_TYPE_NAME}, {"contentTypeName", WhereTerm.OBJECT_TYPE_NAME},
            {"vcmSys-project", WhereTerm.PARENT_PROJECT_ID}, {"vcmSys-channel", WhereTerm.CHANNEL},
            {"vcmSys-site", WhereTerm.SITE}, {"vcmSys-taxonomy", WhereTerm.TAXONOMY_ID}};
        for (String[] name : names) {
            PROPERTIES.put(name[0], name[1]);
        }
    }

    private String queryText;
    private Object textJoin;
    private final List<SearchFilter> filters = new ArrayList<SearchFilter>();
    private final List<SearchFilterSet> filterSets = new ArrayList<SearchFilterSet>();
    private final List<SortOrder> sortOrders = new ArrayList<SortOrder>();
    /** The search names of the attributes each result returns. */
    private final Set<String> returns = new LinkedHashSet<String>();

    public void addFilter(SearchFilter p0) {
        if (p0 != null) {
            filters.add(p0);
        }
    }

    public void addFilterSet(SearchFilterSet p0) {
        if (p0 != null) {
            filterSets.add(p0);
        }
    }

    public void addReturnsContentType() {
        returns.add("ContentType");
    }

    public void addReturnsCreationTime() {
        returns.add("vcmSys-created");
    }

    public void addReturnsCreator() {
        returns.add("vcmSys-creator");
    }

    public void addReturnsDisplayName() {
        returns.add("vcmSys-title");
    }

    public void addReturnsLastModTime() {
        returns.add("vcmSys-modified");
    }

    public void addReturnsLastModifier() {
        returns.add("vcmSys-modifier");
    }

    public void addReturnsLastPublishDate() {
        returns.add("vcmSys-lastPublishDate");
    }

    public void addReturnsLastUnpublishDate() {
        returns.add("vcmSys-lastUnpublishDate");
    }

    public void addReturnsLocale() {
        returns.add("vcmSys-locale");
    }

    public void addReturnsObjectTypeDisplayName() {
        returns.add("vcmSys-typeName");
    }

    public void addReturnsPublishDate() {
        returns.add("vcmSys-publishDate");
    }

    public void addReturnsStatus() {
        returns.add("vcmSys-status");
    }

    public void addReturnsUnPublishDate() {
        returns.add("vcmSys-unpublishDate");
    }

    public void addSortOrder(SortOrder p0) {
        if (p0 != null) {
            sortOrders.add(p0);
        }
    }

    /** The stand-in searches the stored objects whatever this says. */
    public void setLoadFromSearchEngine(boolean p0) {
    }

    public void setQueryText(String p0) {
        queryText = p0;
    }

    /** TextJoin.OR: any word of the query text is enough. */
    public void setTextJoin(Object p0) {
        textJoin = p0;
    }

    /** Used by SearchQuery: the results of the search over the stored content, sorted. */
    public List<SearchResult> results() {
        Query.askStoredData();
        List<Object> found = new ArrayList<Object>();
        for (ManagedObject mo : Repository.all(ManagedObject.class)) {
            if (matches(mo)) {
                found.add(mo);
            }
        }
        List<Object[]> orders = new ArrayList<Object[]>();
        for (SortOrder order : sortOrders) {
            orders.add(new Object[] {property(order.getAttr()), !order.isDescending()});
        }
        for (SearchFilterSet set : filterSets) {
            for (SortFilter order : set.sortFilters) {
                orders.add(new Object[] {property(order.attribute), !order.descending});
            }
        }
        Query.sort(found, orders);
        List<SearchResult> results = new ArrayList<SearchResult>(found.size());
        for (Object mo : found) {
            results.add(new SearchResult((ManagedObject) mo, returns));
        }
        return results;
    }

    private boolean matches(ManagedObject mo) {
        boolean inSet = filterSets.isEmpty() && (mo instanceof ContentInstance || mo instanceof StaticFile);
        for (SearchFilterSet set : filterSets) {
            inSet |= set.accepts(mo);
        }
        if (!inSet) {
            return false;
        }
        for (SearchFilter filter : filters) {
            if (!filter.accepts(value(mo, filter.getAttr()))) {
                return false;
            }
        }
        return matchesText(texts(mo));
    }

    /**
     * Used by the archive (ArchiveUtil): the archived versions that pass every filter (on their archived
     * attributes) and the words of the query text (in their title), sorted by the sort orders.
     */
    public List<IArchiveItem> select(List<? extends IArchiveItem> items) {
        List<IArchiveItem> found = new ArrayList<IArchiveItem>();
        for (IArchiveItem item : items) {
            boolean passes = true;
            for (SearchFilter filter : filters) {
                passes &= filter.accepts(item.getAttributes().get(filter.getAttr()));
            }
            Object title = item.getAttributes().getName();
            if (passes && matchesText(title == null ? new ArrayList<String>() : Collections.singletonList(title.toString()))) {
                found.add(item);
            }
        }
        Collections.sort(found, (a, b) -> {
            for (SortOrder order : sortOrders) {
                int c = Query.compareValues(a.getAttributes().get(order.getAttr()), b.getAttributes().get(order.getAttr()));
                if (c != 0) {
                    return order.isDescending() ? -c : c;
                }
            }
            return 0;
        });
        return found;
    }

    private boolean matchesText(List<String> texts) {
        String text = queryText == null ? "" : queryText.trim();
        if (text.length() == 0 || "*".equals(text)) {
            return true;
        }
        boolean any = SearchQueryData.TextJoin.OR.equals(textJoin);
        for (String word : text.split("\\s+")) {
            StringFilter wanted = new StringFilter(null, StringFilter.QueryOp.WILDCARD, new String[] {"*" + word + "*"});
            boolean found = wanted.accepts(texts);
            if (found == any) {
                return found;
            }
        }
        return !any;
    }

    /** The texts of an object the query words are looked for in: its name, text attributes, file path. */
    private static List<String> texts(ManagedObject mo) {
        List<String> texts = new ArrayList<String>();
        Object name = WhereTerm.read(mo, WhereTerm.NAME);
        if (name != null) {
            texts.add(name.toString());
        }
        if (mo instanceof StaticFile) {
            Object path = WhereTerm.read(mo, WhereTerm.PLACEMENT_PATH);
            if (path != null) {
                texts.add(path.toString());
            }
        }
        Object type = WhereTerm.get(() -> mo.getObjectType());
        Object definitions = type == null ? null
            : WhereTerm.get(() -> ((ObjectType) type).getAllAttributeDefinitions(true));
        if (definitions != null) {
            for (AttributeDefinitionData definition : (AttributeDefinitionData[]) definitions) {
                Object value = WhereTerm.get(() -> mo.getAttributeValue(definition.getName()));
                if (value instanceof String) {
                    texts.add((String) value);
                }
            }
        }
        return texts;
    }

    /** The object property a search attribute name stands for: a system property or a user attribute. */
    static String property(String attribute) {
        String property = PROPERTIES.get(attribute);
        return property != null ? property : WhereTerm.ATTRIBUTE + attribute;
    }

    /** The value of a search attribute of a stored object; null where it can't be read. */
    static Object value(ManagedObject mo, String attribute) {
        Object value = WhereTerm.read(mo, property(attribute));
        return value == WhereTerm.UNKNOWN ? null : value;
    }

    public static class TextJoin {
        public static final String OR = "OR";
    }
}
