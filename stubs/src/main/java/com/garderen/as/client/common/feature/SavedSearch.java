/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.feature.SavedSearch): a saved
 * search: keyword, content type, approval status, date period and typed parameters on attributes. Kept in
 * the repository. The host program can't be had here.
 */
package com.garderen.as.client.common.feature;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.cms.client.common.ObjectId;

public class SavedSearch extends ProductivityFeature {
    private String keyword;
    private SavedSearch.ApprovalStatus approvalStatus;
    private ContentTypeRef contentTypeId;
    private SavedSearch.DateType dateType;
    private Date startDate;
    private Date endDate;
    private List<SavedSearch.SysParam> sysParams = new ArrayList<SavedSearch.SysParam>();

    public SavedSearch() {
    }

    public static boolean exists(String name, boolean forCurrentUser, Map<String, Object> terms) throws ASException {
        return exists(SavedSearch.class, name, forCurrentUser, terms);
    }

    public static SavedSearch find(String id) throws ASException {
        return find(SavedSearch.class, id);
    }

    public static Set<SavedSearch> findAll() throws ASException {
        return visible(SavedSearch.class);
    }

    public void commit() throws ASException {
        store();
    }

    public void delete() throws ASException {
        remove();
    }

    public SavedSearch.ApprovalStatus getApprovalStatus() {
        return approvalStatus;
    }

    public ContentTypeRef getContentTypeId() {
        return contentTypeId;
    }

    public SavedSearch.DateType getDateType() {
        return dateType;
    }

    public Date getEndDate() {
        return endDate;
    }

    public ObjectId getId() {
        return id == null ? null : new ObjectId(id);
    }

    public String getKeyword() {
        return keyword;
    }

    public String getName() {
        return name;
    }

    public String getOwner() {
        return owner;
    }

    public Date getStartDate() {
        return startDate;
    }

    public List<SavedSearch.SysParam> getSysParams() {
        return new ArrayList<SavedSearch.SysParam>(sysParams);
    }

    public void setApprovalStatus(SavedSearch.ApprovalStatus approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setContentTypeId(ContentTypeRef contentTypeId) {
        this.contentTypeId = contentTypeId;
    }

    public void setDateType(SavedSearch.DateType dateType) {
        this.dateType = dateType;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setSysParams(List<SavedSearch.SysParam> sysParams) {
        this.sysParams = sysParams == null ? new ArrayList<SavedSearch.SysParam>()
                : new ArrayList<SavedSearch.SysParam>(sysParams);
    }

    /** id, name, owner, keyword, contentTypeId, approvalStatus, dateType, startDate, endDate. */
    public Map<String, Object> toAttributeMap() {
        Map<String, Object> map = super.attributes();
        map.put("keyword", keyword);
        map.put("contentTypeId", contentTypeId == null ? null : contentTypeId.getId());
        map.put("approvalStatus", approvalStatus == null ? null : approvalStatus.toString());
        map.put("dateType", dateType == null ? null : dateType.toString());
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        return map;
    }

    @Override
    Map<String, Object> attributes() {
        return toAttributeMap();
    }

    /** An approval status, by the name the search form uses ("" for any status). */
    public static class ApprovalStatus extends Named {
        private ApprovalStatus(String name) {
            super(name);
        }

        public static SavedSearch.ApprovalStatus get(String name) {
            return new ApprovalStatus(name == null ? "" : name);
        }
    }

    /** A date period, by the name the search form uses (today, last7Days, dateRange, ...; "" for any date). */
    public static class DateType extends Named {
        public static final SavedSearch.DateType DATERANGE = get("dateRange");

        private DateType(String name) {
            super(name);
        }

        public static SavedSearch.DateType get(String name) {
            return new DateType(name == null ? "" : name);
        }
    }

    public static class SysParam {
        private final SavedSearch.SysParam.ParamType type;
        String attribute;

        SysParam(SavedSearch.SysParam.ParamType type) {
            this.type = type;
        }

        public SavedSearch.SysParam.ParamType getType() {
            return type;
        }

        public enum ParamType {
            STRING, DATE, INT, DECIMAL, PICKER, BLOB, CLOB;
        }
    }

    public static class ValueParam extends SavedSearch.SysParam {
        SavedSearch.ValueParam.Op op = Op.TERM;
        Object value;

        ValueParam(SavedSearch.SysParam.ParamType type) {
            super(type);
        }

        /** TERM, and the operators of the search filters a saved search's terms are run with. */
        public enum Op {
            TERM, WILDCARD, CONCEPT_MATCH_PHRASE, EQUAL;
        }
    }

    /** The accessors of the parameters compared by an operator (string, number, blob and clob). */
    abstract static class OpParam extends SavedSearch.ValueParam {
        OpParam(SavedSearch.SysParam.ParamType type) {
            super(type);
        }

        public String getAttribute() {
            return attribute;
        }

        public SavedSearch.ValueParam.Op getOp() {
            return op;
        }

        public Object getValue() {
            return value;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public void setOp(SavedSearch.ValueParam.Op op) {
            this.op = op;
        }
    }

    public static class StringParam extends SavedSearch.OpParam {
        public StringParam() {
            super(ParamType.STRING);
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class IntParam extends SavedSearch.OpParam {
        public IntParam() {
            super(ParamType.INT);
        }

        public void setValue(int value) {
            this.value = Integer.valueOf(value);
        }
    }

    public static class DecimalParam extends SavedSearch.OpParam {
        public DecimalParam() {
            super(ParamType.DECIMAL);
        }

        public void setValue(double value) {
            this.value = Double.valueOf(value);
        }
    }

    public static class BlobParam extends SavedSearch.OpParam {
        public BlobParam() {
            super(ParamType.BLOB);
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class ClobParam extends SavedSearch.OpParam {
        public ClobParam() {
            super(ParamType.CLOB);
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class DateParam extends SavedSearch.ValueParam {
        private Date startDate;
        private Date endDate;

        public DateParam() {
            super(ParamType.DATE);
        }

        public String getAttribute() {
            return attribute;
        }

        public Date getEndDate() {
            return endDate;
        }

        public Date getStartDate() {
            return startDate;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public void setEndDate(Date endDate) {
            this.endDate = endDate;
        }

        public void setStartDate(Date startDate) {
            this.startDate = startDate;
        }
    }

    public static class PickerParam extends SavedSearch.SysParam {
        private ManagedObjectVCMRef id;
        private boolean recursive;

        public PickerParam() {
            super(ParamType.PICKER);
        }

        public String getAttribute() {
            return attribute;
        }

        public ManagedObjectVCMRef getId() {
            return id;
        }

        public boolean isRecursive() {
            return recursive;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public void setId(ManagedObjectVCMRef id) {
            this.id = id;
        }

        public void setRecursive(boolean recursive) {
            this.recursive = recursive;
        }
    }
}
