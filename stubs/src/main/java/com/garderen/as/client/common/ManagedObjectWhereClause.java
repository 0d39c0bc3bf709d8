/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ManagedObjectWhereClause):
 * the terms managed objects (content items, files, channels, sites...) can be queried by (the host
 * program can't be had here).
 */
package com.garderen.as.client.common;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.util.IQueryOp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

public class ManagedObjectWhereClause extends VCMObjectWhereClause {

    public ManagedObjectWhereClause() {
    }

    public void addWhereClause(ManagedObjectWhereClause p0) throws ApplicationException {
        super.addWhereClause(p0);
    }

    public void checkCreationTime(IQueryOp p0, Date p1) {
        add(WhereTerm.CREATION_TIME, p0, p1);
    }

    public void checkLastModTime(IQueryOp p0, Date p1) {
        add(WhereTerm.LAST_MOD_TIME, p0, p1);
    }

    public void checkLastPublishDate(IQueryOp p0, Date p1) {
        add(WhereTerm.LAST_PUBLISH_DATE, p0, p1);
    }

    public void checkLastUnpublishDate(IQueryOp p0, Date p1) {
        add(WhereTerm.LAST_UNPUBLISH_DATE, p0, p1);
    }

    /** A null locale: objects without a locale. */
    public void checkLocale(ObjectQueryOp p0, AsLocaleRef p1) {
        add(WhereTerm.LOCALE, p0, p1);
    }

    public void checkManagedObjectStatus(Object p0, ManagedObjectStatus p1) {
        add(WhereTerm.STATUS, p0, p1 == null ? null : p1.toString());
    }

    public void checkName(StringQueryOp p0, String p1) throws ASException {
        add(WhereTerm.NAME, p0, p1);
    }

    public void checkObjectTypeId(ObjectQueryOp p0, ContentTypeRef p1) throws ASException {
        add(WhereTerm.OBJECT_TYPE, p0, p1);
    }

    public void checkObjectTypeId(ObjectQueryOp p0, ObjectTypeRef p1) throws ASException, RemoteException {
        add(WhereTerm.OBJECT_TYPE, p0, p1);
    }

    public void checkPublishDate(IQueryOp p0, Date p1) {
        add(WhereTerm.PUBLISH_DATE, p0, p1);
    }

    public void checkSharableTranslation(IQueryOp p0, boolean p1) {
        add(WhereTerm.SHARABLE_TRANSLATION, p0, p1);
    }

    public void checkSiteRef(ObjectQueryOp p0, SiteRef p1) throws ApplicationException, ValidationException {
        add(WhereTerm.SITE, p0, p1);
    }

    /** The path of a category the object is classified in. */
    public void checkTaxonomy(Object p0, String p1) throws ASException {
        add(WhereTerm.TAXONOMY, p0, p1);
    }

    /** A null group: objects outside any translation group. */
    public void checkTranslationGroupId(ObjectQueryOp p0, TranslationGroupRef p1) {
        add(WhereTerm.TRANSLATION_GROUP, p0, p1);
    }

    public void checkTranslationGroupSize(IQueryOp p0, int p1) {
        add(WhereTerm.TRANSLATION_GROUP_SIZE, p0, p1);
    }

    /** p0 EXISTS / NOT_EXISTS: whether the object's translation group holds a member in the locale. */
    public void checkTranslationLocale(Object p0, ObjectQueryOp p1, AsLocaleRef p2) {
        add(WhereTerm.TRANSLATION_LOCALE, p1, p2, p0);
    }

    public void checkUnpublishDate(IQueryOp p0, Date p1) {
        add(WhereTerm.UNPUBLISH_DATE, p0, p1);
    }

    /** The terms and nested clauses recorded so far. */
    public List getTermList() throws ASException, RemoteException {
        return new ArrayList<Object>(entries);
    }
}
