/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.be.VirtualActionSequenceReport):
 * the host program can't be had here. The report of a finished background job. A job records its report
 * with Repository.recordJob as a Map holding its id under "vasId", its "status", "displayName",
 * "startTime", "endTime", counts "total", "succeeded", "failed" and its "messages" (a list of strings).
 */
package com.garderen.as.client.common.be;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.garderen.as.server.persist.Repository;

public class VirtualActionSequenceReport {
    private final Map<?, ?> data;

    private VirtualActionSequenceReport(Map<?, ?> data) {
        this.data = data;
    }

    /** The report of the job with the id, or null when no such job was recorded. */
    public static VirtualActionSequenceReport load(String vasId) {
        List<Map> jobs = Repository.jobs(Map.class);
        for (int i = jobs.size() - 1; i >= 0; i--) {
            if (vasId != null && vasId.equals(jobs.get(i).get("vasId"))) {
                return new VirtualActionSequenceReport(jobs.get(i));
            }
        }
        return null;
    }

    /** The report's data; the messages are left out unless asked for. */
    public Map<String, Object> getReportData(Locale locale, boolean includeMessages) {
        Map<String, Object> report = new LinkedHashMap<String, Object>();
        for (Map.Entry<?, ?> e : data.entrySet()) {
            if (includeMessages || !"messages".equals(e.getKey())) {
                report.put(String.valueOf(e.getKey()), e.getValue());
            }
        }
        return report;
    }
}
