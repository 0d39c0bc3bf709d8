/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.AttributeDefinitionData): the host program can't be had here.
 * The definition of an attribute (column) of a relation. Its parent data is the relation.
 */
package com.garderen.as.client.common;

import java.rmi.RemoteException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.cms.client.common.ObjectId;

public class AttributeDefinitionData extends ApplicationObjectData {

    /** One "<name>value</name>" pair of widget data. */
    private static final Pattern WIDGET_PAIR = Pattern.compile("<([A-Za-z_][\\w.-]*)>([^<]*)</\\1>");

    private String name;
    private String displayName;
    private DataType dataType = DataType.STRING;
    private boolean required;
    private boolean key;
    private boolean autoGen;
    private boolean summary = true;
    private boolean visible = true;
    private boolean filterable;
    private boolean sharable;
    private boolean extensible;
    private boolean client = true;
    private String columnSource;
    private Integer ordering;
    private String groupName;
    private boolean groupSplit;
    private String helpText;
    private String toolTip;
    private String widgetName;
    private String widgetData;
    private ReferenceData reference;
    private String referencedAttributeName;

    public AttributeDefinitionData() {
    }

    /** A definition known only by its name (for attributes set on an object whose type lacks it). */
    AttributeDefinitionData(String name) {
        super(new ObjectId(AppObjectId.nextId()), null);
        this.name = name;
        this.columnSource = name;
    }

    /**
     * The attribute this one finally takes its value from, following references of references;
     * null when this attribute references none.
     */
    public AttributeDefinitionData followReferencedAttributeDefinition() {
        AttributeDefinitionData target = getReferencedAttributeDefinition();
        for (int hops = 0; target != null && target.getReferencedAttributeDefinition() != null && hops < 16; hops++) {
            target = target.getReferencedAttributeDefinition();
        }
        return target;
    }

    public boolean getAutoGen() {
        return autoGen;
    }

    public String getColumnSource() {
        return columnSource;
    }

    public DataType getDataType() {
        return dataType;
    }

    public int getDataTypeValue() throws ApplicationException, ValidationException {
        return dataType.getValue();
    }

    public String getDisplayName() {
        return displayName != null ? displayName : name;
    }

    public String getDisplayName(Locale locale) {
        return getDisplayName();
    }

    public boolean getFilterable() {
        return filterable;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupName(Locale locale) {
        return groupName;
    }

    public boolean getGroupSplit() {
        return groupSplit;
    }

    public String getHelpText(Locale locale) {
        return helpText;
    }

    public boolean getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public Integer getOrdering() {
        return ordering;
    }

    public ReferenceData getReference() {
        return reference;
    }

    /** The attribute of the same type this one takes its value from; null when it names none. */
    public AttributeDefinitionData getReferencedAttributeDefinition() {
        if (referencedAttributeName == null || !(getParentData() instanceof RelationData)) {
            return null;
        }
        ApplicationObjectData type = getParentData().getParentData();
        return type instanceof ObjectTypeData ? ((ObjectTypeData) type).findAttributeDefinition(referencedAttributeName) : null;
    }

    public String getReferencedAttributeDefinitionName() {
        return referencedAttributeName;
    }

    public boolean getRequired() {
        return required;
    }

    public boolean getSharable() throws ApplicationException, RemoteException {
        return sharable;
    }

    public boolean getSummary() {
        return summary;
    }

    public String getToolTip(Locale locale) {
        return toolTip;
    }

    public boolean getVisible() {
        return visible;
    }

    public String getWidgetData() {
        return widgetData;
    }

    public String getWidgetData(Locale locale) {
        return widgetData;
    }

    /** The "<name>value</name>" pairs of the widget data; null when there is no widget data. */
    public Map getWidgetDataMap() {
        String data = getWidgetData();
        if (data == null) {
            return null;
        }
        Map<String, String> map = new LinkedHashMap<String, String>();
        Matcher m = WIDGET_PAIR.matcher(data);
        while (m.find()) {
            map.put(m.group(1), m.group(2).trim());
        }
        return map;
    }

    public String getWidgetName() {
        return widgetName;
    }

    /** Whether the server makes the value: generated itself, or taken from a generated attribute. */
    public boolean getsGeneratedValue() throws ASException {
        AttributeDefinitionData target = followReferencedAttributeDefinition();
        return getAutoGen() || (target != null && target.getAutoGen());
    }

    public boolean isExtensible() {
        return extensible;
    }

    /** Whether the attribute belongs to its type's top relation. */
    public boolean isLogicalTopRelationAttribute() throws ApplicationException {
        return getParentData() instanceof RelationData && ((RelationData) getParentData()).isTopRelation();
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupSplit(boolean groupSplit) {
        this.groupSplit = groupSplit;
    }

    boolean isClient() {
        return client;
    }

    @Override
    public String toString() {
        return String.valueOf(name);
    }
}
