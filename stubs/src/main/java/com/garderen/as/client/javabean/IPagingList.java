/*
 * Stand-in for the content server's client API (com.garderen.as.client.javabean.IPagingList): the host
 * program can't be had here. A result list of a finder or query that can be read whole or a page at a time.
 */
package com.garderen.as.client.javabean;

import java.util.Iterator;
import java.util.List;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;

public interface IPagingList {
    <T> List<T> asList() throws ApplicationException;

    Object get(int index) throws ApplicationException, ValidationException;

    /** Iterates over the pages (each a List) of the given size. */
    Iterator pageIterator(int pageSize);

    int size() throws ApplicationException;

    /** The items from beginIndex to endIndex, both included. */
    List subList(int beginIndex, int endIndex) throws ApplicationException;
}
