/*
 * Stand-in for the content server's client API (com.garderen.cms.client.common.WfDataType): the data types
 * of workflow parameters, numbered from 0; the string form is the type's name as workflow definitions
 * spell it. The host program can't be had here.
 */
package com.garderen.cms.client.common;

public class WfDataType {
    private static final String[] NAMES = {"NULL", "STRING", "INTEGER", "FLOAT", "BOOLEAN", "DATETIME"};

    private static final WfDataType[] VALUES = new WfDataType[NAMES.length];
    static {
        for (int i = 0; i < NAMES.length; i++) {
            VALUES[i] = new WfDataType(NAMES[i]);
        }
    }

    private final String name;

    private WfDataType(String name) {
        this.name = name;
    }

    public static WfDataType getInstance(int index) {
        return VALUES[index];
    }

    public static int getValueCount() {
        return VALUES.length;
    }

    /** The type of the given name (any case); the null type for an unknown or missing name. */
    public static WfDataType forName(String name) {
        for (WfDataType type : VALUES) {
            if (type.name.equalsIgnoreCase(name)) {
                return type;
            }
        }
        return VALUES[0];
    }

    public boolean isBooleanType() {
        return "BOOLEAN".equals(name);
    }

    public boolean isDatetimeType() {
        return "DATETIME".equals(name);
    }

    public boolean isNullType() {
        return "NULL".equals(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
