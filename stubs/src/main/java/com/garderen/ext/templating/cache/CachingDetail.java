/*
 * Stand-in for the content server's client API (com.garderen.ext.templating.cache.CachingDetail): the host program can't be had here.
 * How long the page cache keeps a site's pages and whether it serves stale pages.
 */
package com.garderen.ext.templating.cache;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;

public class CachingDetail {
    private String stalePageReturnPolicy;
    private CachingDetail.TTL ttl;

    public void setStalePageReturnPolicy(String policy) throws ASException {
        stalePageReturnPolicy = policy;
    }
    public void setTtl(CachingDetail.TTL ttl) throws ASException {
        this.ttl = ttl;
    }

    /** A time to live: a value and its unit, written as <ttl unit="1">86400</ttl>. */
    public static class TTL {
        private static final Pattern XML = Pattern.compile(
            "\\s*<ttl\\s+unit\\s*=\\s*[\"'](-?\\d+)[\"']\\s*>([^<]*)</ttl>\\s*");

        private final String value;
        private final int unit;

        public TTL(String value, int unit) {
            this.value = value;
            this.unit = unit;
        }
        public static CachingDetail.TTL createFromXML(String xml) throws ASException {
            Matcher m = xml == null ? null : XML.matcher(xml);
            if (m == null || !m.matches()) {
                throw new ApplicationException("Not a TTL: " + xml);
            }
            return new TTL(unescape(m.group(2)), Integer.parseInt(m.group(1)));
        }
        public String toXML() {
            return "<ttl unit=\"" + unit + "\">" + escape(value == null ? "" : value) + "</ttl>";
        }
        private static String escape(String s) {
            return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        }
        private static String unescape(String s) {
            return s.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
        }
    }
}
