/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.feature.SavedFilter): a saved
 * filter over the items of one content type: site, channels, object name, approval status, a date
 * attribute with a period, and typed parameters on the type's attributes. Kept in the repository. The
 * host program can't be had here.
 */
package com.garderen.as.client.common.feature;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.cms.client.common.ObjectId;

public class SavedFilter extends ProductivityFeature {
    private String cmsObjectName;
    private ContentTypeRef contentTypeId;
    private ManagedObjectVCMRef siteId;
    private SavedFilter.ApprovalStatus approvalStatus;
    private SavedFilter.DateAttribute dateAttribute;
    private SavedFilter.DateType dateType;
    private Set<ManagedObjectVCMRef> channelIds;
    private Set<SavedFilter.SysParam> ctdParams;

    public SavedFilter() {
    }

    /** Whether a saved filter with that id is stored. */
    public static boolean exists(String id) {
        return find(SavedFilter.class, id) != null;
    }

    /** Whether a saved filter has that name and, with the term "contentType", that content type id. */
    public static boolean exists(String name, boolean forCurrentUser, Map<String, Object> terms) throws ASException {
        Map<String, Object> byAttribute = new HashMap<String, Object>();
        if (terms != null) {
            byAttribute.put("contentTypeId", terms.get("contentType"));
        }
        return exists(SavedFilter.class, name, forCurrentUser, byAttribute);
    }

    public static SavedFilter find(String id) throws ASException {
        return find(SavedFilter.class, id);
    }

    /** The saved filters the signed-in user sees for that content type (all of them for no type). */
    public static Set<SavedFilter> findByContentType(ContentTypeRef type) throws ASException {
        String typeId = type == null ? null : type.getId();
        Set<SavedFilter> set = new LinkedHashSet<SavedFilter>();
        for (SavedFilter filter : visible(SavedFilter.class)) {
            if (typeId == null || typeId.isEmpty() || typeId.equals(filter.getContentTypeId())) {
                set.add(filter);
            }
        }
        return set;
    }

    public void commit() throws ASException {
        store();
    }

    public void delete() throws ASException {
        remove();
    }

    public SavedFilter.ApprovalStatus getApprovalStatus() {
        return approvalStatus;
    }

    public Set<ManagedObjectVCMRef> getChannelIds() {
        return channelIds;
    }

    public String getCmsObjectName() {
        return cmsObjectName;
    }

    /** The id of the content type. */
    public String getContentTypeId() {
        return contentTypeId == null ? null : contentTypeId.getId();
    }

    public Set<SavedFilter.SysParam> getCtdParams() {
        return ctdParams;
    }

    public SavedFilter.DateAttribute getDateAttribute() {
        return dateAttribute;
    }

    public SavedFilter.DateType getDateType() {
        return dateType;
    }

    public ObjectId getId() {
        return id == null ? null : new ObjectId(id);
    }

    public String getName() {
        return name;
    }

    public String getOwner() {
        return owner;
    }

    /** The id of the site. */
    public String getSiteId() {
        return siteId == null ? null : siteId.getId();
    }

    public void setApprovalStatus(SavedFilter.ApprovalStatus approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setChannelIds(Set<ManagedObjectVCMRef> channelIds) {
        this.channelIds = channelIds == null ? null : new LinkedHashSet<ManagedObjectVCMRef>(channelIds);
    }

    public void setCmsObjectName(String cmsObjectName) {
        this.cmsObjectName = cmsObjectName;
    }

    public void setContentTypeId(ContentTypeRef contentTypeId) {
        this.contentTypeId = contentTypeId;
    }

    public void setCtdParams(Set<SavedFilter.SysParam> ctdParams) {
        this.ctdParams = ctdParams == null ? null : new LinkedHashSet<SavedFilter.SysParam>(ctdParams);
    }

    public void setDateAttribute(SavedFilter.DateAttribute dateAttribute) {
        this.dateAttribute = dateAttribute;
    }

    public void setDateType(SavedFilter.DateType dateType) {
        this.dateType = dateType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSiteId(ManagedObjectVCMRef siteId) {
        this.siteId = siteId;
    }

    /** id, name, owner, contentTypeId, siteId, cmsObjectName, approvalStatus, dateAttribute, dateType, channelIds. */
    public Map<String, Object> toAttributeMap() {
        Map<String, Object> map = super.attributes();
        map.put("contentTypeId", getContentTypeId());
        map.put("siteId", getSiteId());
        map.put("cmsObjectName", cmsObjectName);
        map.put("approvalStatus", approvalStatus == null ? null : approvalStatus.toString());
        map.put("dateAttribute", dateAttribute == null ? null : dateAttribute.toString());
        map.put("dateType", dateType == null ? null : dateType.toString());
        map.put("channelIds", join(channelIds));
        return map;
    }

    @Override
    Map<String, Object> attributes() {
        return toAttributeMap();
    }

    /** An approval status, by the name the filter form uses; null for none. */
    public static class ApprovalStatus extends Named {
        private ApprovalStatus(String name) {
            super(name);
        }

        public static SavedFilter.ApprovalStatus get(String name) {
            return name == null || name.isEmpty() ? null : new ApprovalStatus(name);
        }
    }

    /** The date attribute a filter's period applies to (e.g. the modified date), by name; null for none. */
    public static class DateAttribute extends Named {
        private DateAttribute(String name) {
            super(name);
        }

        public static SavedFilter.DateAttribute get(String name) {
            return name == null || name.isEmpty() ? null : new DateAttribute(name);
        }
    }

    /** A date period, by the name the filter form uses; null for none. */
    public static class DateType extends Named {
        private DateType(String name) {
            super(name);
        }

        public static SavedFilter.DateType get(String name) {
            return name == null || name.isEmpty() ? null : new DateType(name);
        }
    }

    public static class SysParam {
        private final SavedFilter.SysParam.ParamType type;
        String attribute;

        SysParam(SavedFilter.SysParam.ParamType type) {
            this.type = type;
        }

        /** A new parameter of the type. */
        public static SavedFilter.SysParam getInstance(SavedFilter.SysParam.ParamType type) {
            switch (type) {
            case INT:
                return new IntParam();
            case DATE:
                return new DateParam();
            case DECIMAL:
                return new DecimalParam();
            case BLOB:
                return new BlobParam();
            case CLOB:
                return new ClobParam();
            default:
                return new StringParam();
            }
        }

        public String getAttribute() {
            return attribute;
        }

        public SavedFilter.SysParam.ParamType getType() {
            return type;
        }

        public enum ParamType {
            INT, STRING, DATE, DECIMAL, BLOB, CLOB;
        }
    }

    public static class ValueParam extends SavedFilter.SysParam {
        Object value;

        ValueParam(SavedFilter.SysParam.ParamType type) {
            super(type);
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public void setValue(int value) {
            this.value = Integer.valueOf(value);
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class IntParam extends SavedFilter.ValueParam {
        IntParam() {
            super(ParamType.INT);
        }

        public Object getValue() {
            return value;
        }
    }

    public static class StringParam extends SavedFilter.ValueParam {
        StringParam() {
            super(ParamType.STRING);
        }

        public Object getValue() {
            return value;
        }
    }

    public static class BlobParam extends SavedFilter.ValueParam {
        public BlobParam() {
            super(ParamType.BLOB);
        }

        public Object getValue() {
            return value;
        }
    }

    public static class ClobParam extends SavedFilter.ValueParam {
        public ClobParam() {
            super(ParamType.CLOB);
        }

        public Object getValue() {
            return value;
        }
    }

    public static class DateParam extends SavedFilter.ValueParam {
        private Date startDate;
        private Date endDate;

        public DateParam() {
            super(ParamType.DATE);
        }

        public Date getEndDate() {
            return endDate;
        }

        public Date getStartDate() {
            return startDate;
        }

        public void setEndDate(Date endDate) {
            this.endDate = endDate;
        }

        public void setStartDate(Date startDate) {
            this.startDate = startDate;
        }
    }

    public static class DecimalParam extends SavedFilter.ValueParam {
        private Double toValue;

        public DecimalParam() {
            super(ParamType.DECIMAL);
        }

        /** The upper bound of a range; null for a single value. */
        public String getToValue() {
            return toValue == null ? null : toValue.toString();
        }

        public Object getValue() {
            return value;
        }

        public void setToValue(double toValue) {
            this.toValue = Double.valueOf(toValue);
        }

        public void setValue(double value) {
            this.value = Double.valueOf(value);
        }
    }
}
