/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.WhereClause): the base of
 * the where clauses of the queries (the host program can't be had here). A clause records the terms
 * and nested clauses it is given and, when its query runs, tells which stored objects satisfy all of
 * them, or any of them once setMatchAny(true).
 */
package com.garderen.as.client.common;

import java.util.ArrayList;
import java.util.List;

import com.garderen.as.client.exception.ApplicationException;

public class WhereClause {

    /** Terms (WhereTerm) and nested clauses (WhereClause), in the order they were added. */
    final List<Object> entries = new ArrayList<Object>();

    boolean matchAny;

    public void addWhereClause(WhereClause p0) throws ApplicationException {
        if (p0 != null) {
            entries.add(p0);
        }
    }

    public void setMatchAny(boolean p0) {
        matchAny = p0;
    }

    /** Replaces the clause's terms (its nested clauses stay). */
    public void setTermList(List<WhereTerm> p0) throws ApplicationException {
        entries.removeIf(entry -> entry instanceof WhereTerm);
        if (p0 != null) {
            entries.addAll(p0);
        }
    }

    void add(Object property, Object op, Object value) {
        add(property, op, value, null);
    }

    void add(Object property, Object op, Object value, Object option) {
        entries.add(new WhereTerm(property, op, value, option));
    }

    /** Whether a stored object satisfies the clause; a clause without terms takes every object. */
    boolean matches(Object candidate) {
        if (entries.isEmpty()) {
            return true;
        }
        for (Object entry : entries) {
            boolean match = entry instanceof WhereClause ? ((WhereClause) entry).matches(candidate)
                : ((WhereTerm) entry).matches(candidate);
            if (match == matchAny) {
                return match;
            }
        }
        return !matchAny;
    }
}
