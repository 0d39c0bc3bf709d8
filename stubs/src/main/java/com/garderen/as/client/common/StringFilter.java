/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.StringFilter): a search
 * filter on a text attribute: an exact match, a wildcard pattern (* and ?) or a phrase the text holds,
 * case ignored (the host program can't be had here).
 */
package com.garderen.as.client.common;

import java.util.Collection;
import java.util.Collections;
import java.util.regex.Pattern;

public class StringFilter {

    String attribute;
    QueryOp op;
    String[] values = new String[0];

    public StringFilter(String p0) {
        attribute = p0;
    }

    public StringFilter(String p0, StringFilter.QueryOp p1, String[] p2) {
        attribute = p0;
        op = p1;
        if (p2 != null) {
            values = p2;
        }
    }

    public void exactMatchAny(String[] p0) {
        op = null;
        values = p0 == null ? new String[0] : p0;
    }

    boolean accepts(Object value) {
        Collection<?> texts = value instanceof Collection ? (Collection<?>) value : Collections.singleton(value);
        for (Object text : texts) {
            if (text == null) {
                continue;
            }
            for (String wanted : values) {
                if (matches(text.toString(), wanted)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean matches(String text, String wanted) {
        if (op == QueryOp.WILDCARD) {
            return glob(wanted).matcher(text).matches();
        }
        if (op == QueryOp.CONCEPT_MATCH_PHRASE) {
            return text.toLowerCase().contains(wanted.toLowerCase());
        }
        return text.equalsIgnoreCase(wanted);
    }

    /** A case-blind pattern for a wildcard text: * any run of characters, ? any one. */
    static Pattern glob(String wildcard) {
        StringBuilder regex = new StringBuilder();
        for (String part : wildcard.split("(?=[*?])|(?<=[*?])")) {
            regex.append("*".equals(part) ? ".*" : "?".equals(part) ? "." : Pattern.quote(part));
        }
        return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    }

    public enum QueryOp {
        CONCEPT_MATCH_PHRASE, WILDCARD;
    }
}
