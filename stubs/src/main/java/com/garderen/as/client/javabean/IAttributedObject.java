/*
 * Stand-in for the content server's client API (com.garderen.as.client.javabean.IAttributedObject): the host
 * program can't be had here. Something holding attribute values by attribute name.
 */
package com.garderen.as.client.javabean;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.exception.ApplicationException;

public interface IAttributedObject {
    AttributeData getAttribute(String name) throws ApplicationException;

    Object getAttributeValue(String name) throws ApplicationException;

    void setAttributeValue(String name, Object value) throws ApplicationException;
}
