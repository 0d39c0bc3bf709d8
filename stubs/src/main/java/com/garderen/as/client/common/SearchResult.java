/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.SearchResult): one object a
 * search found, its ref and the attributes the search asked to return (the host program can't be had
 * here).
 */
package com.garderen.as.client.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;

import com.garderen.as.client.common.ref.IManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;

public class SearchResult {

    private final ManagedObject object;
    private final List<String> returns;

    SearchResult(ManagedObject object, Collection<String> returns) {
        this.object = object;
        this.returns = new ArrayList<String>(returns);
    }

    /** The content management ref of the object (callers read it as a ManagedObjectVCMRef). */
    public IManagedObjectRef getManagedObjectRef() throws ApplicationException {
        ManagedObjectVCMRef ref = object.getContentManagementId();
        return ref == null ? null : new Ref(ref.getId());
    }

    public SearchResultMetaData[] getMetaData() throws ApplicationException {
        List<SearchResultMetaData> data = new ArrayList<SearchResultMetaData>();
        for (String name : returns) {
            Object value = SearchQueryData.value(object, name);
            if (value instanceof Set) {
                // the locale: its id, "" for none
                Set<?> ids = (Set<?>) value;
                value = ids.isEmpty() ? "" : ids.iterator().next();
            } else if (value != null && !(value instanceof Date) && !(value instanceof Number)
                    && !(value instanceof Boolean)) {
                value = value.toString();
            }
            data.add(new SearchResultMetaData(name, value));
        }
        return data.toArray(new SearchResultMetaData[data.size()]);
    }

    /** A content management ref that is also an IManagedObjectRef. */
    private static final class Ref extends ManagedObjectVCMRef implements IManagedObjectRef {
        Ref(String id) {
            super(id);
        }
    }
}
