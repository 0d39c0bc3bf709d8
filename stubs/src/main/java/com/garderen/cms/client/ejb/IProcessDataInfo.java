/*
 * Stand-in for the content server's client API (com.garderen.cms.client.ejb.IProcessDataInfo): the
 * parameters a workflow definition or activity program declares: names, types, descriptions, defaults.
 * The host program can't be had here.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfDataType;

public interface IProcessDataInfo {
    Object getDefault(String name) throws CMSException;

    String getDescription(String name) throws CMSException;

    String[] getNames() throws CMSException;

    WfDataType getType(String name) throws CMSException;

    boolean isRequired(String name) throws CMSException;

    int size() throws CMSException;
}
