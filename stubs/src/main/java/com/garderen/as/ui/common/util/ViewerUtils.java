/*
 * Stand-in for the content server's content viewer (com.garderen.as.ui.common.util.ViewerUtils). The host
 * program can't be had here. With no presentation templates, an object is rendered as its XML.
 */
package com.garderen.as.ui.common.util;

import javax.servlet.http.HttpServletRequest;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;

public class ViewerUtils {
    public static String getRenderedContent(HttpServletRequest request, ManagedObject object) throws ApplicationException {
        if (object == null) {
            throw new ApplicationException("No object to render");
        }
        try {
            return object.toXML();
        } catch (ApplicationException e) {
            throw e;
        } catch (ASException e) {
            throw new ApplicationException(e);
        }
    }
}
