/*
 * Stand-in for the content server's pluggable services (com.garderen.as.server.pluggable.service.Code):
 * the numeric code of a provider or of an item type. The host program can't be had here.
 */
package com.garderen.as.server.pluggable.service;

public class Code {
    private final int value;

    public Code(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Code && ((Code) o).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    /** The code's number. */
    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
