/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ManagedObjectStatus): the host program can't be had here.
 * The approval status of a managed object.
 */
package com.garderen.as.client.common;

public class ManagedObjectStatus {

    public static final ManagedObjectStatus APPROVED = new ManagedObjectStatus("APPROVED");
    public static final ManagedObjectStatus UNAPPROVED = new ManagedObjectStatus("UNAPPROVED");
    private static final ManagedObjectStatus DEVELOPMENT = new ManagedObjectStatus("DEVELOPMENT");

    private static final ManagedObjectStatus[] ALL = { APPROVED, UNAPPROVED, DEVELOPMENT };

    private final String name;

    private ManagedObjectStatus(String name) {
        this.name = name;
    }

    /** The status of that name (any case); null when there is none. */
    public static ManagedObjectStatus getInstance(String name) {
        for (ManagedObjectStatus status : ALL) {
            if (status.name.equalsIgnoreCase(name == null ? null : name.trim())) {
                return status;
            }
        }
        return null;
    }

    public boolean isApproved() {
        return this == APPROVED;
    }

    public boolean isDevelopment() {
        return this == DEVELOPMENT;
    }

    public boolean isUnapproved() {
        return this == UNAPPROVED;
    }

    @Override
    public String toString() {
        return name;
    }
}
