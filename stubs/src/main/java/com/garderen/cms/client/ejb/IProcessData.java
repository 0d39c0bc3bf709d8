/*
 * Stand-in for the content server's client API (com.garderen.cms.client.ejb.IProcessData): the values of a
 * workflow process's parameters, by name. The host program can't be had here.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;

public interface IProcessData {
    Object get(String name) throws CMSException;
}
