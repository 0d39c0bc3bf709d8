/*
 * Stand-in for the content server's client API (com.garderen.wcm.widgets.base.referencedata.IReferenceData): the host program can't be had here.
 * Implemented by classes that give a widget its choices (a <selection> XML document).
 */
package com.garderen.wcm.widgets.base.referencedata;

import java.util.Map;

import com.garderen.as.client.exception.ApplicationException;

public interface IReferenceData {
    Object getReferenceData(Map<String, Object> context) throws ApplicationException;
}
