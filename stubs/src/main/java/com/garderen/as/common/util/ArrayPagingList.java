/*
 * Stand-in for the content server's client API (com.garderen.as.common.util.ArrayPagingList): the host
 * program can't be had here. A paging list over an array (of taxonomy categories).
 */
package com.garderen.as.common.util;

import java.util.Arrays;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.PagingList;
import com.garderen.cms.client.common.TaxonomyCategory;

public class ArrayPagingList extends PagingList {
    private static final long serialVersionUID = 1L;

    public ArrayPagingList(TaxonomyCategory[] categories) throws ApplicationException {
        super(categories == null ? Arrays.<TaxonomyCategory>asList() : Arrays.asList(categories));
    }
}
