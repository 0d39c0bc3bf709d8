/*
 * Stand-in for the content server's pluggable archive (com.garderen.as.server.pluggable.archive.ArchiveItem):
 * one archived version of an item: the attributes the archive recorded (see
 * IArchiveItem.IAttributes.Property for their keys) and its renditions by format name. The host program
 * can't be had here.
 */
package com.garderen.as.server.pluggable.archive;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import com.garderen.as.client.common.IArchiveItem;
import com.garderen.as.client.common.IArchiveItem.IAttributes.Property;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

/**
 * Builds one archived version from an item entry of the server data file: the constructor copies
 * each recorded field, or null when the entry lacks it, into the attribute map under its Property
 * key, and keeps each rendition's text, which getInputStream hands back as UTF-8 bytes; a missing
 * version defaults to 1, and a missing "id" or a rendition without "mimeType" or "content" throws
 * at construction.
 */
public class ArchiveItem implements IArchiveItem {
    private final ArchiveItem.Attributes attributes;
    private final ArchiveItem.Renditions renditions = new Renditions();

    /** The version of an item entry of an archive in the server data file. */
    ArchiveItem(JSONObject item) {
        Map<String, Object> values = new HashMap<String, Object>();
        values.put(Property.ID.toString(), item.optString("objectId", null));
        values.put(Property.NAME.toString(), item.optString("name", null));
        values.put(Property.JOB_NAME.toString(), item.optString("jobName", null));
        values.put(Property.JOB_TYPE.toString(), item.optString("jobType", null));
        values.put(Property.JOB_DATE.toString(), item.has("jobDate") ? Date.from(Instant.parse(item.getString("jobDate"))) : null);
        values.put(Property.JOB_REQUESTOR.toString(), item.optString("jobRequestor", null));
        values.put(Property.STAGE_NAME.toString(), item.optString("stageName", null));
        values.put(Property.SYSTEM_NAME.toString(), item.optString("systemName", null));
        values.put(Property.CDS_NAME.toString(), item.optString("cdsName", null));
        values.put(Property.EP_NAME.toString(), item.optString("epName", null));
        values.put(Property.TYPE_XML_NAME.toString(), item.optString("typeXmlName", null));
        values.put(Property.TYPE_DISPLAY_NAME.toString(), item.optString("typeDisplayName", null));
        attributes = new Attributes(item.getString("id"), item.optInt("version", 1), values);
        JSONObject formats = item.optJSONObject("renditions");
        if (formats != null) {
            for (String format : formats.keySet()) {
                JSONObject rendition = formats.getJSONObject(format);
                renditions.byName.put(format, new Rendition(rendition.getString("mimeType"), rendition.getString("content")));
            }
        }
    }

    public ArchiveItem.Attributes getAttributes() {
        return attributes;
    }

    public ArchiveItem.Renditions getRenditions() {
        return renditions;
    }

    public static class Attributes implements IArchiveItem.IAttributes {
        private final String itemId;
        private final int version;
        private final Map<String, Object> values;

        Attributes(String itemId, int version, Map<String, Object> values) {
            this.itemId = itemId;
            this.version = version;
            this.values = values;
        }

        /** The archive's own id of this version. */
        public String getELItemId() {
            return itemId;
        }

        /** The version number of the item in the archive, from 1. */
        public Integer getELVersionNumber() {
            return version;
        }

        public Object get(String key) {
            return values.get(key);
        }

        public Object getCdsName() {
            return get(Property.CDS_NAME.toString());
        }

        public Object getEpName() {
            return get(Property.EP_NAME.toString());
        }

        /** The content management id of the archived item. */
        public Object getId() {
            return get(Property.ID.toString());
        }

        public Object getJobDate() {
            return get(Property.JOB_DATE.toString());
        }

        public Object getJobName() {
            return get(Property.JOB_NAME.toString());
        }

        public Object getJobRequestor() {
            return get(Property.JOB_REQUESTOR.toString());
        }

        public Object getJobType() {
            return get(Property.JOB_TYPE.toString());
        }

        public Object getName() {
            return get(Property.NAME.toString());
        }

        public Object getStageName() {
            return get(Property.STAGE_NAME.toString());
        }

        public Object getSystemName() {
            return get(Property.SYSTEM_NAME.toString());
        }

        public String getTypeDisplayName() {
            return (String) get(Property.TYPE_DISPLAY_NAME.toString());
        }

        public Object getTypeXmlName() {
            return get(Property.TYPE_XML_NAME.toString());
        }
    }

    public static class Rendition {
        private final String mimeType;
        private final String content;

        Rendition(String mimeType, String content) {
            this.mimeType = mimeType;
            this.content = content;
        }

        public InputStream getInputStream() throws ApplicationException, AuthorizationException, ValidationException {
            return new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8));
        }

        public String getMimeType() {
            return mimeType;
        }
    }

    public static class Renditions {
        private final Map<String, Rendition> byName = new LinkedHashMap<String, Rendition>();

        public List<String> getNames() {
            return new ArrayList<String>(byName.keySet());
        }

        /** The rendition of the format, or null when the version has none in it. */
        public ArchiveItem.Rendition getRendition(String format) {
            return byName.get(format);
        }
    }
}
