/*
 * Stand-in for the content server's client API (com.garderen.wcm.widgets.translator.ITranslator): the host program can't be had here.
 * Implemented by classes that turn an attribute value into the text to show.
 */
package com.garderen.wcm.widgets.translator;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;

public interface ITranslator {
    String translateValue(AttributeDefinitionData definition, String value) throws ASException, ApplicationException, ValidationException;
}
