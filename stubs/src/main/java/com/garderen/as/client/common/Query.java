/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.Query): the base of the
 * query objects QueryManager runs (the host program can't be had here). A query records its where
 * clauses and sort terms; run, it takes the stored objects of its kind that satisfy every clause, in
 * the order of its sort terms (the order they were stored where the terms can't tell).
 */
package com.garderen.as.client.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.garderen.as.client.javabean.ContentType;

public class Query {

    final List<WhereClause> clauses = new ArrayList<WhereClause>();

    /** Sort terms: {property, ascending}. */
    final List<Object[]> orders = new ArrayList<Object[]>();

    private static boolean storedDataAsked;

    void setClause(WhereClause clause) {
        clauses.clear();
        addClause(clause);
    }

    void addClause(WhereClause clause) {
        if (clause != null) {
            clauses.add(clause);
        }
    }

    void addOrder(String property, boolean ascending) {
        orders.add(new Object[] {property, ascending});
    }

    /** The stored objects of the query's kind. */
    List<?> candidates(RequestParameters rp) {
        return Collections.emptyList();
    }

    boolean accepts(Object candidate) {
        for (WhereClause clause : clauses) {
            if (!clause.matches(candidate)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The stored objects the query selects, sorted (used by QueryManager, which pages them). rp may tell
     * which part of a container's contents is wanted.
     */
    public List<Object> select(RequestParameters rp) {
        askStoredData();
        return select(candidates(rp));
    }

    /** Those of the given objects the query's clauses accept, in the order of its sort terms. */
    public List<Object> select(Collection<?> candidates) {
        List<Object> selected = new ArrayList<Object>();
        for (Object candidate : candidates) {
            if (accepts(candidate)) {
                selected.add(candidate);
            }
        }
        sortBy(selected, orders);
        return selected;
    }

    /** Stable sort by the sort terms; values that don't compare keep their order, missing ones go last. */
    static void sort(List<Object> objects, List<Object[]> orders) {
        new Query().sortBy(objects, orders);
    }

    void sortBy(List<Object> objects, final List<Object[]> orders) {
        if (orders.isEmpty()) {
            return;
        }
        Collections.sort(objects, new Comparator<Object>() {
            public int compare(Object a, Object b) {
                for (Object[] order : orders) {
                    String property = (String) order[0];
                    int result = compareValues(sortValue(a, property), sortValue(b, property));
                    if (result != 0) {
                        return Boolean.TRUE.equals(order[1]) ? result : -result;
                    }
                }
                return 0;
            }
        });
    }

    /** The value a stored object is sorted by for a sort term; null when it has none. */
    Object sortValue(Object o, String property) {
        Object value = WhereTerm.read(o, property);
        return value == WhereTerm.UNKNOWN || value instanceof Collection ? null : WhereTerm.plain(value);
    }

    static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        Integer order = WhereTerm.order(a, b);
        return order != null ? order : a.toString().compareToIgnoreCase(b.toString());
    }

    /**
     * The managed objects the server holds are loaded, once, when a finder of the client API is first
     * used (ManagedObject's finders load every section they own); this call lets them load before a
     * query reads the repository.
     */
    static synchronized void askStoredData() {
        if (storedDataAsked) {
            return;
        }
        storedDataAsked = true;
        ContentType.findAll();
    }
}
