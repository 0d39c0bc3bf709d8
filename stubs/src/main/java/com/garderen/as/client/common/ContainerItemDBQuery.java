/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ContainerItemDBQuery): the
 * base of the queries over a container's contents, its sub-containers and the items it holds (the host
 * program can't be had here). The request parameters' contained results mode picks either part or
 * both; the leaf item query adds sort terms (and clauses) for the items only.
 */
package com.garderen.as.client.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.garderen.as.client.exception.ASException;

public class ContainerItemDBQuery extends VCMObjectDBQuery {

    final ManagedObjectDBQuery leafItemQuery = new ManagedObjectDBQuery();

    /** Sub-containers before the items when true. */
    boolean subQueryOrderAscending = true;

    /** The stored sub-containers (channels, folders). */
    List<?> containers() {
        return Collections.emptyList();
    }

    /** The stored objects that can be items of a container. */
    List<?> leaves() {
        return Collections.emptyList();
    }

    /** The query whose clauses and sort terms apply to the sub-containers only, if any. */
    VCMObjectDBQuery containerQuery() {
        return null;
    }

    @Override
    public VCMObjectRequestParameters createRequestParameters() throws ASException {
        return new ContainerItemRequestParameters();
    }

    @Override
    public List<Object> select(RequestParameters rp) {
        askStoredData();
        ContainerItemRequestParameters.ContainedResultsMode mode = rp instanceof ContainerItemRequestParameters
            ? ((ContainerItemRequestParameters) rp).containedResultsMode
            : ContainerItemRequestParameters.ContainedResultsMode.ALL;
        List<Object> containers = new ArrayList<Object>();
        if (mode != ContainerItemRequestParameters.ContainedResultsMode.LEAF_ITEMS_ONLY) {
            VCMObjectDBQuery sub = containerQuery();
            List<Object[]> order = new ArrayList<Object[]>(orders);
            for (Object container : containers()) {
                if (accepts(container) && (sub == null || sub.accepts(container))) {
                    containers.add(container);
                }
            }
            if (sub != null) {
                order.addAll(sub.orders);
            }
            sortBy(containers, order);
        }
        List<Object> items = new ArrayList<Object>();
        if (mode != ContainerItemRequestParameters.ContainedResultsMode.SUB_CONTAINERS_ONLY) {
            for (Object leaf : leaves()) {
                if (accepts(leaf) && leafItemQuery.accepts(leaf)) {
                    items.add(leaf);
                }
            }
            List<Object[]> order = new ArrayList<Object[]>(leafItemQuery.orders);
            order.addAll(orders);
            sortBy(items, order);
        }
        List<Object> all = new ArrayList<Object>(containers.size() + items.size());
        all.addAll(subQueryOrderAscending ? containers : items);
        all.addAll(subQueryOrderAscending ? items : containers);
        return all;
    }
}
