/*
 * Manages saved filters. JSON from the client is parsed into a FilterForm, converted to a
 * SavedFilter and committed; saved filters can also be loaded, updated, deleted, listed by content
 * type and checked for existence. Results are maps tagged with asObjectType Filter and carrying
 * saveFilterId. The private find is shared by load, delete and update: it returns null with a
 * warning when nothing matches, and those callers then return null instead of throwing.
 */
package com.garderen.ui.api.logic.management;

import com.garderen.as.client.common.feature.SavedFilter;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.ui.api.bean.filter.FilterForm;
import com.garderen.ui.api.logic.FilterLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

/**
 * Logic implementation class to manage saved filters.
 */
public class FilterLogicImpl extends AbstractVcmLogic implements FilterLogic {

    /**
     * Malformed JSON and a blank name are both rejected before anything is saved. The generated id
     * is written back into the form before the form is serialized into data.
     */
    @Override
    public Map<String, Object> create(String filterJson) throws UIException {

        FilterForm form;
        try {
            form = new FilterForm(filterJson);
        } catch (JSONException e) {
            throw uiException("filter.error.save", e);
        }

        if (log.isDebugEnabled()) {
            log.debug("Saving filter: " + form.toString());
        }

        String saveFilterName = form.getSaveFilterName();
        if (StringUtil.isEmpty(saveFilterName)) {
            throw uiException("filter.error.blank.name", null);
        }

        SavedFilter savedFilter = saveFilter(form);
        form.setSaveFilterId(savedFilter.getId().getId());

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("asObjectType", "Filter");
        map.put("saveFilterId", form.getSaveFilterId());
        map.put("data", form.toString());
        return map;
    }

    /**
     * Any exception from converting or committing the form is reported as filter.error.save.
     */
    private SavedFilter saveFilter(FilterForm form) throws UIException {
        try {
            SavedFilter savedFilter = form.toSavedFilter(getRequest());
            savedFilter.commit();
            return savedFilter;
        } catch (Exception ex) {
            throw uiException("filter.error.save", ex);
        }
    }

    @Override
    public Map<String, Object> load(Request request) throws UIException {

        String id = request.getAttribute("saveFilterId");

        if (log.isDebugEnabled()) {
            log.debug("Loading saved filter, ID: " + id);
        }

        // A missing filter gives null; for a found one, a JSON error while building the form is
        // reported as filter.error.load.
        SavedFilter sf = find(id);

        if (sf != null) {
            try {
                FilterForm form = new FilterForm(sf, request);
                Map<String, Object> ret = new HashMap<String, Object>();
                ret.put("asObjectType", "Filter");
                ret.put("saveFilterId", form.getSaveFilterId());
                ret.put("data", form.getData());
                ret.put("objectType", sf.getContentTypeId());
                return ret;
            } catch (JSONException ex) {
                throw uiException("filter.error.load", ex);
            }
        } else {
            return null;
        }

    }

    private SavedFilter find(String id) throws UIException {
        try {
            SavedFilter sf = SavedFilter.find(id);
            if (sf == null && log.isWarnEnabled()) {
                log.warn("Unable to find Saved Search, ID: " + id);
            }
            return sf;
        } catch (ASException ex) {
            throw uiException("filter.error.load", id, ex);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.garderen.ui.api.logic.FilterLogic#delete(java.lang.String)
     */
    @Override
    public Map<String, Object> delete(String id) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Deleting saved filter, ID: " + id);
        }
        // The name and id in the returned map are read from the object after delete has run. A
        // delete failure is reported under the load-error key.
        SavedFilter sf = find(id);
        if (sf != null) {
            try {
                sf.delete();
            } catch (ASException ex) {
                throw uiException("filter.error.load", id, ex);
            }
        }
        if (sf != null) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("saveFilterName", sf.getName());
            map.put("saveFilterId", sf.getId().getId());
            map.put("asObjectType", "Filter");
            return map;
        } else {
            return null;
        }
    }

    @Override
    public Map<String, Object> update(String filterJson) throws UIException {

        try {
            FilterForm form = new FilterForm(filterJson);
            String saveFilterName = form.getSaveFilterName();
            // Names that are null, empty or only whitespace are rejected before any lookup.
            if (saveFilterName == null || saveFilterName.trim().length() == 0) {
                throw uiException("filter.error.blank.name", null);
            }
            // Null here means no saved filter exists under the form's id. Unlike create, data in
            // the returned map holds the form object itself rather than its string form.
            SavedFilter sf = update(form);
            if (sf == null) {
                return null;
            } else {
                Map<String, Object> ret = new HashMap<String, Object>();
                ret.put("asObjectType", "Filter");
                ret.put("saveFilterId", form.getSaveFilterId());
                ret.put("data", form);
                return ret;
            }
        } catch (JSONException e) {
            throw uiException("filter.error.save", e);
        }
    }

    /**
     * Applies the form to the saved filter found under the form's id and commits it when one is
     * found.
     */
    private SavedFilter update(FilterForm form) throws UIException {

        String id = form.getSaveFilterId();

        if (log.isDebugEnabled()) {
            log.debug("Updating saved filter, ID: " + id);
        }

        SavedFilter sf = find(id);

        if (sf != null) {
            try {
                // toSavedFilter receives the found filter, and whatever it returns is what gets
                // committed and handed back.
                sf = form.toSavedFilter(sf, getRequest());
                sf.commit();
            } catch (ASException ex) {
                throw uiException("filter.error.save", ex);
            }
        }
        return sf;
    }

    @Override
    public List<Map<String, Object>> list(String contentTypeId) throws UIException {
        Set<SavedFilter> savedFilters = listSavedFilters(contentTypeId);
        // own is true only when the filter's owner equals the active user name after that name has
        // gone through nonNull.
        String currUser = StringUtil.nonNull(getRequest().getService().getRequest().getActiveUserName());

        List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();
        Iterator<SavedFilter> iterator = savedFilters.iterator();
        while (iterator.hasNext()) {
            SavedFilter savedFilter = iterator.next();
            Map<String, Object> map = savedFilter.toAttributeMap();
            map.put("asObjectType", "Filter");
            map.put("own", savedFilter.getOwner().equals(currUser));
            map.put("saveFilterId", savedFilter.getId().getId());
            map.put("saveFilterName", savedFilter.getName());
            map.put("objectType", savedFilter.getContentTypeId());
            ret.add(map);
        }
        return ret;
    }

    private Set<SavedFilter> listSavedFilters(String contentTypeId) throws UIException {
        try {
            return SavedFilter.findByContentType(new ContentTypeRef(contentTypeId));
        } catch (ASException ex) {
            throw uiException("filter.error.load", ex);
        }
    }

    @Override
    public boolean exists(String filterName, boolean isUniqueForCurrentUser, String contentTypeId) throws UIException {
        try {
            Map<String, Object> reqData = null;
            // The content type is added to the criteria only when non-empty; otherwise
            // SavedFilter.exists receives a null map.
            if (!StringUtil.isEmpty(contentTypeId)) {
                reqData = new HashMap<String, Object>();
                reqData.put("contentType", contentTypeId);
            }
            return SavedFilter.exists(filterName, isUniqueForCurrentUser, reqData);
        } catch (ASException ex) {
            throw uiException("filter.error.duplicate", ex);
        }
    }

    @Override
    public boolean exists(String id) {
        return SavedFilter.exists(id);
    }

}
