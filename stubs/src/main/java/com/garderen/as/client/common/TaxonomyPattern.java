/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.TaxonomyPattern): a
 * publishing pattern naming a category, the content classified in it (the host program can't be had
 * here).
 */
package com.garderen.as.client.common;

import java.util.List;

import com.garderen.cms.client.common.ObjectId;

public class TaxonomyPattern extends ContentPattern {

    /** The category. */
    ObjectId category;

    public TaxonomyPattern(ObjectId p0) {
        category = p0;
    }

    @Override
    List<String> ids() {
        List<String> ids = super.ids();
        if (category != null) {
            ids.add(category.getId());
        }
        return ids;
    }
}
