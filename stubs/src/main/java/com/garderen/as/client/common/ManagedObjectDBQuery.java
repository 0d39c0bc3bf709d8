/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ManagedObjectDBQuery): a
 * query over all stored managed objects (the host program can't be had here).
 */
package com.garderen.as.client.common;

import java.util.List;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.persist.Repository;

public class ManagedObjectDBQuery extends VCMObjectDBQuery {

    public ManagedObjectDBQuery() {
    }

    @Override
    List<?> candidates(RequestParameters rp) {
        return Repository.all(ManagedObject.class);
    }

    public void addOrderByLastPublishDate(boolean p0) {
        addOrder(WhereTerm.LAST_PUBLISH_DATE, p0);
    }

    public void addOrderByLastUnpublishDate(boolean p0) {
        addOrder(WhereTerm.LAST_UNPUBLISH_DATE, p0);
    }

    public void addOrderByManagedObjectStatus(boolean p0) {
        addOrder(WhereTerm.STATUS, p0);
    }

    public void addOrderByObjectTypeDisplayName() {
        addOrderByObjectTypeDisplayName(true);
    }

    public void addOrderByObjectTypeDisplayName(boolean p0) {
        addOrder(WhereTerm.OBJECT_TYPE_DISPLAY_NAME, p0);
    }

    public void addOrderByPublishDate(boolean p0) {
        addOrder(WhereTerm.PUBLISH_DATE, p0);
    }

    public void addOrderBySharableTranslation(boolean p0) {
        addOrder(WhereTerm.SHARABLE_TRANSLATION, p0);
    }

    public void addOrderByUnpublishDate(boolean p0) {
        addOrder(WhereTerm.UNPUBLISH_DATE, p0);
    }

    // Every stored field is returned with the objects: these choose nothing more.
    public void addReturnsCreationTime() throws ASException {
    }

    public void addReturnsCreator() throws ASException {
    }

    public void addReturnsLastModTime() throws ASException {
    }

    public void addReturnsLastModifier() throws ASException {
    }

    public void addWhereClause(ManagedObjectWhereClause p0) throws ASException {
        addClause(p0);
    }

    public void setWhereClause(ManagedObjectWhereClause p0) throws ASException {
        setClause(p0);
    }
}
