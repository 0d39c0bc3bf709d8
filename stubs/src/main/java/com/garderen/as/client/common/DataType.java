/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.DataType): the host program can't be had here.
 * The data types of attributes. The int values are the ones callers switch on (1 string,
 * 2 decimal, 3 int, 4 tinyint, 5 date, 6 boolean, 7 clob, 8 blob, 9 char, 10 guid, 11 compound).
 */
package com.garderen.as.client.common;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DataType {

    public static final DataType STRING = new DataType("STRING", "String", 1);
    public static final DataType DECIMAL = new DataType("DECIMAL", "Decimal", 2);
    private static final DataType INT = new DataType("INT", "Integer", 3);
    private static final DataType TINYINT = new DataType("TINYINT", "Tiny integer", 4);
    private static final DataType DATE = new DataType("DATE", "Date", 5);
    private static final DataType BOOLEAN = new DataType("BOOLEAN", "Boolean", 6);
    private static final DataType CLOB = new DataType("CLOB", "Text (CLOB)", 7);
    public static final DataType BLOB = new DataType("BLOB", "Binary (BLOB)", 8);
    private static final DataType CHAR = new DataType("CHAR", "Character", 9);
    private static final DataType GUID = new DataType("GUID", "GUID", 10);
    private static final DataType COMPOUND = new DataType("COMPOUND", "Compound reference", 11);

    private static final List<DataType> ALL = Collections.unmodifiableList(Arrays.asList(
            STRING, DECIMAL, INT, TINYINT, DATE, BOOLEAN, CLOB, BLOB, CHAR, GUID, COMPOUND));

    private final String name;
    private final String displayName;
    private final int value;

    private DataType(String name, String displayName, int value) {
        this.name = name;
        this.displayName = displayName;
        this.value = value;
    }

    /**
     * The type of that name (any case; "INTEGER" is taken for INT) or int value; null when there is
     * none.
     */
    public static DataType getInstance(String name) {
        if (name == null) {
            return null;
        }
        String key = name.trim();
        if ("INTEGER".equalsIgnoreCase(key)) {
            key = INT.name;
        }
        for (DataType type : ALL) {
            if (type.name.equalsIgnoreCase(key) || String.valueOf(type.value).equals(key)) {
                return type;
            }
        }
        return null;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getValue() {
        return value;
    }

    public boolean isBLOB() {
        return this == BLOB;
    }

    public boolean isBoolean() {
        return this == BOOLEAN;
    }

    public boolean isCLOB() {
        return this == CLOB;
    }

    public boolean isDate() {
        return this == DATE;
    }

    public boolean isGUID() {
        return this == GUID;
    }

    public boolean isInt() {
        return this == INT;
    }

    public boolean isNumerical() {
        return this == DECIMAL || this == INT || this == TINYINT;
    }

    public boolean isString() {
        return this == STRING || this == CHAR;
    }

    public boolean isTinyInt() {
        return this == TINYINT;
    }

    @Override
    public String toString() {
        return name;
    }
}
