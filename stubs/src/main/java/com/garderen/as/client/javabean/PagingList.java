/*
 * Stand-in for the content server's client API (com.garderen.as.client.javabean.PagingList): the host
 * program can't be had here. A paging list over the items it was made with; get and pageIterator are
 * worked out from size() and subList() so that subclasses only need those.
 */
package com.garderen.as.client.javabean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;

public class PagingList implements IPagingList, Serializable {
    private static final long serialVersionUID = 1L;

    private final List<Object> items;

    public PagingList() {
        this(Collections.emptyList());
    }

    /** A paging list over a copy of the items. */
    public PagingList(List<?> items) {
        this.items = new ArrayList<Object>(items);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> asList() throws ApplicationException {
        return (List<T>) new ArrayList<Object>(items);
    }

    public Object get(int index) throws ApplicationException, ValidationException {
        if (index < 0 || index >= size()) {
            throw new ValidationException("No item at index " + index);
        }
        return subList(index, index).get(0);
    }

    public Iterator pageIterator(final int pageSize) {
        if (pageSize < 1) {
            throw new IllegalArgumentException("page size " + pageSize);
        }
        return new Iterator<List<?>>() {
            private int next;

            public boolean hasNext() {
                try {
                    return next < size();
                } catch (ApplicationException e) {
                    return false;
                }
            }

            public List<?> next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                try {
                    int end = Math.min(next + pageSize, size()) - 1;
                    List<?> page = subList(next, end);
                    next = end + 1;
                    return page;
                } catch (ApplicationException e) {
                    throw new IllegalStateException(e.getMessage(), e);
                }
            }
        };
    }

    public int size() throws ApplicationException {
        return items.size();
    }

    public List subList(int beginIndex, int endIndex) throws ApplicationException {
        int from = Math.max(0, beginIndex);
        int to = Math.min(items.size(), endIndex + 1);
        return from >= to ? new ArrayList<Object>() : new ArrayList<Object>(items.subList(from, to));
    }
}
