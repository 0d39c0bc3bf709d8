/*
 * Stand-in for the content server's client API (com.garderen.wcm.util.wcmtags.TagFormUtils): the host program can't be had here.
 * Adjusts the widgets of a link or media form for the attribute the tag is made for. The stand-in's
 * attributes carry no per-attribute tag settings, so the forms are used as they are: the methods
 * change nothing.
 */
package com.garderen.wcm.util.wcmtags;

import java.util.Locale;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.ContentType;

public class TagFormUtils {
    public static void manageLinkFormWidgets(ContentType formType, String sourceObjectTypeName, String sourceAttrName, Locale locale) throws ASException {
    }
    public static void manageMediaFormWidgets(ContentType formType, String sourceObjectTypeName, String sourceAttrName, Locale locale) throws ASException {
    }
}
