/*
 * Stand-in for the content server's client API (com.garderen.as.client.sdo.ManagedObjectMapData): the host
 * program can't be had here. The map data of a managed object; its metadata tells its publish status.
 */
package com.garderen.as.client.sdo;

public class ManagedObjectMapData {
    private final MetaData metaData;

    /** Map data whose metadata has the publish status (null when the object was never published). */
    public ManagedObjectMapData(String publishStatus) {
        metaData = new MetaData(publishStatus);
    }

    public ManagedObjectMapData.MetaData getMetaData() {
        return metaData;
    }

    /** The metadata of a managed object's map data. */
    public static class MetaData {
        private final String publishStatus;

        MetaData(String publishStatus) {
            this.publishStatus = publishStatus;
        }

        public String getPublishStatus() {
            return publishStatus;
        }
    }
}
