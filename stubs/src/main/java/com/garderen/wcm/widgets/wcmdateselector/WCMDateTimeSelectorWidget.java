/*
 * Stand-in for the content server's client API (com.garderen.wcm.widgets.wcmdateselector.WCMDateTimeSelectorWidget): the host program can't be had here.
 * The date/time selector widget, read from its widget data (XML elements such as
 * <displayTime>true</displayTime><timeInterval>15</timeInterval>).
 */
package com.garderen.wcm.widgets.wcmdateselector;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ValidationException;

public class WCMDateTimeSelectorWidget {
    private String displayTime;

    public WCMDateTimeSelectorWidget(String widgetData) throws ASException {
        if (widgetData == null) {
            return;
        }
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setExpandEntityReferences(false);
            Document doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader("<x>" + widgetData + "</x>")));
            NodeList nodes = doc.getElementsByTagName("displayTime");
            if (nodes.getLength() > 0) {
                displayTime = nodes.item(0).getTextContent().trim();
            }
        } catch (Exception e) {
            throw new ValidationException("Unreadable date/time selector widget data", e);
        }
    }
    /** The interval's digits ("15 min" gives "15"); null stays null. */
    public static String sanitizeTimeInterval(String interval) {
        return interval == null ? null : interval.replaceAll("[^0-9]", "");
    }
    /** The widget's displayTime setting when it shows the time ("true"), else null. */
    public String getDisplayTime() throws ASException {
        return Boolean.parseBoolean(displayTime) ? displayTime : null;
    }
}
