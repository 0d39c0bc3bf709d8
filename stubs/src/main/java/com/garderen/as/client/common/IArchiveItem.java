/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.IArchiveItem): a version
 * of an item kept in an archive (ArchiveUtil), with its attributes and renditions. The host program
 * can't be had here.
 */
package com.garderen.as.client.common;

import com.garderen.as.server.pluggable.archive.ArchiveItem;

public interface IArchiveItem {
    IArchiveItem.IAttributes getAttributes();

    ArchiveItem.Renditions getRenditions();

    /** The archived attributes; get(key) reads one by its key (Property.toString()). */
    public interface IAttributes {
        Object get(String key);

        Object getCdsName();

        Object getEpName();

        Object getId();

        Object getJobDate();

        Object getJobName();

        Object getJobRequestor();

        Object getJobType();

        Object getName();

        Object getStageName();

        Object getSystemName();

        String getTypeDisplayName();

        Object getTypeXmlName();

        /** The archived attributes; toString() gives the key an attribute is kept under. */
        public enum Property {
            CDS_NAME("vcmSys-cdsName"), EP_NAME("vcmSys-epName"), ID("vcmSys-id"), JOB_DATE("vcmSys-jobDate"),
            JOB_NAME("vcmSys-jobName"), JOB_REQUESTOR("vcmSys-jobRequestor"), JOB_TYPE("vcmSys-jobType"),
            NAME("vcmSys-title"), STAGE_NAME("vcmSys-stageName"), SYSTEM_NAME("vcmSys-systemName"),
            TYPE_DISPLAY_NAME("vcmSys-typeDisplayName"), TYPE_XML_NAME("vcmSys-typeXmlName");

            private final String key;

            Property(String key) {
                this.key = key;
            }

            @Override
            public String toString() {
                return key;
            }
        }
    }
}
