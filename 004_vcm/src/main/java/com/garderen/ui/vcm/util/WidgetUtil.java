package com.garderen.ui.vcm.util;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.StringUtil;
import com.garderen.ui.vcm.util.widget.BasicTagHandler;
import com.garderen.ui.vcm.util.widget.TagHandler;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.gjt.xpp.XmlEndTag;
import org.gjt.xpp.XmlPullParser;
import org.gjt.xpp.XmlPullParserException;
import org.gjt.xpp.XmlPullParserFactory;
import org.gjt.xpp.XmlStartTag;

/**
 * Turns widget XML into maps and lists for the UI, and keeps the process-wide message bundle list.
 */
public class WidgetUtil{

    private static final ContextLogger log
        = ContextLogger.getLogger(WidgetUtil.class);
    /**
     * Create a widget data map from the widget data in the form of name
     * value pairs.
     * 
     * @param widgetData
     *            The data to parse through.
     * @param request
     *            The current request object.
     * @param tagHandler
     *            TagHandler to be used to handle the starting and ending 
     *            tags of data.  A default one will be used if this
     *            is null.
     * @return Map The created widget data map.
     * @throws UIException If a parse failure occurs.
     */
    public static Map<String, Object> createWidgetDataMap(
            String widgetData, Request request, TagHandler tagHandler)
            throws UIException {
        // The map is created and handed to the handler even when widgetData is null. A null input
        // therefore returns the handler's initialized map without parsing.
        Map<String, Object> widgetDataMap = new HashMap<String, Object>();

        // A null handler is replaced by BasicTagHandler.
        if (tagHandler == null) {
            tagHandler = new BasicTagHandler();
        }
        tagHandler.initialize(widgetDataMap);
        if (widgetData != null) {
            // The data is wrapped in a synthetic root so that several top-level elements or bare
            // text parse as one document. The depth counter keeps this wrapper from reaching the
            // handler.
            String wrappedWidgetData = "<x>" + widgetData + "</x>";

            String pcdata = null;
            try {
                XmlPullParserFactory xppf = XmlPullParserFactory.newInstance();
                XmlStartTag stag = xppf.newStartTag();
                XmlEndTag etag = xppf.newEndTag();
                XmlPullParser xpp = xppf.newPullParser();
                xpp.setInput(new StringReader(wrappedWidgetData));
                int depth = 0;
                boolean done = false;
                while (!done) {
                    switch (xpp.next()) {
                    // Event codes are 1 end of document, 2 start tag, 3 end tag and 4 content.
                    // Other codes are ignored.
                    case 2: // start tag
                        // The test uses depth before the increment, so only the wrapper at depth 0
                        // is skipped. For "<a>1</a>", <x> goes 0 to 1 and is skipped, and <a> goes
                        // 1 to 2 and is handled.
                        if ((depth++) > 0) {
                            xpp.readStartTag(stag);
                            tagHandler.handleStartTag(stag, widgetDataMap);
                        } // end-if
                        // Clearing content at each tag means an end tag receives only the text
                        // read since the previous tag, or null.
                        pcdata = null;
                        break;
                    case 4: // content
                        pcdata = xpp.readContent();
                        break;
                    case 3: // end tag
                        // The test uses depth after the decrement, so closing the wrapper brings
                        // it to 0 and is not passed on.
                        if ((--depth) > 0) {
                            xpp.readEndTag(etag);
                            tagHandler.handleEndTag(etag, pcdata, widgetDataMap);
                        }
                        pcdata = null;
                        break;
                    case 1: // end of document
                        done = true;
                        break;
                    } // end-switch
                } // end-while
            } catch (XmlPullParserException ex) {
                if (log.isErrorEnabled()) {
                    log.error("Encountered a problem parsing widget collection data",ex);
                }
                // The request is only needed on failure, to pick the message locale.
                throw UIException.create("com.garderen.ui.vcm.l10n.WidgetResource",
                		request.getLocale(), "widget.mapping.parser.failure", ex);
            } catch (IOException ex) {
            	if (log.isErrorEnabled()) {
                    log.error("Encountered a problem parsing widget collection data",ex);
                }
                throw UIException.create("com.garderen.ui.vcm.l10n.WidgetResource",
                        request.getLocale(), "widget.mapping.parser.failure", ex);
            }
        } // end-if

        return widgetDataMap;
    }

    /**
     * Converts a Studio Catalog to a name/value list.
     * 
     * @param xmlData
     *            Catalog data.
     * @param request
     *            The current Request object.
     * @return List Studio Catalog as a name/value list.
     * @throws UIException
     *             If the system is unable to parse the xml data.
     */
    public static List<Map<String, String>> xmlToList(String xmlData, Request request)
            throws UIException {
        if (WidgetUtil.log.isDebugEnabled())
            WidgetUtil.log.debug("xmlData=" + xmlData);

        try {
            XmlPullParserFactory factory = XmlPullParserFactory
                    .newInstance(System.getProperty("org.gjt.xpp.XmlPullParserFactory"));
            factory.setNamespaceAware(false);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(xmlData));
            XmlStartTag stag = factory.newStartTag();
            XmlEndTag etag = factory.newEndTag();

            List<Map<String, String>> items = new ArrayList<Map<String, String>>();

            boolean isName = false;
            boolean isValue = false;
            String s, thisName, thisValue, lastEntry;

            lastEntry = thisName = thisValue = null;

            byte type;
            // 1 = end of document, 2 = start tag, 3 = end tag, 4 = content
            while ((type = xpp.next()) != 1) {
                if (type == 3) {
                    xpp.readEndTag(etag);
                } else if (type == 2) {
                    xpp.readStartTag(stag);
                    // Names are compared raw and with exact case, since namespace awareness is
                    // off.
                    if (stag.getRawName().equals("name"))
                        isName = true;
                    if (stag.getRawName().equals("value"))
                        isValue = true;
                } else if (type == 4) {
                    s = xpp.readContent();
                    // Strips the 9-character "<![CDATA[" prefix and the 3-character "]]>" suffix,
                    // so "<![CDATA[abc]]>" becomes "abc".
                    if (s.startsWith("<![CDATA["))
                        s = s.substring(9, s.length() - 3);
                    if (isName) {
                        thisName = s;
                        isName = false;
                    }
                    if (isValue) {
                        thisValue = s;
                        isValue = false;
                    }
                }
                // A pair is emitted once both a name and a value have been read. A pair whose
                // value equals the previously emitted value is skipped, so values a, a, b give two
                // items.
                if (thisName != null && thisValue != null
                        && !thisValue.equals(lastEntry)) {
                    Map<String, String> thisItem = new HashMap<String,String>();
                    thisItem.put("name", thisName);
                    thisItem.put("value", thisValue);
                    items.add(thisItem);
                    lastEntry = thisValue;
                    thisName = null;
                    thisValue = null;
                }
            }

            return items;
        } catch (XmlPullParserException e) {
            throw UIException.create("com.garderen.ui.vcm.l10n.WidgetResource",
                    request.getLocale(), "widget.setup.failure",
                    e);
        } catch (IOException e) {
            throw UIException.create("com.garderen.ui.vcm.l10n.WidgetResource",
                    request.getLocale(), "widget.setup.failure",
                    e);
        }
    }

    /**
     * Appends the new message bundle String to the list of current message
     * bundles.
     * 
     * @param ctMsgBundle
     *            The new message bundle String.
     */
    public static void appendCtMsgBundle(String ctMsgBundle) {
        // This is a JVM-wide system property, so every caller in the process sees the change.
        // Appending the same bundle twice lists it twice.
        String existing = System.getProperty("com.garderen.ui.ctMsgBundle");
        if (!StringUtil.isEmpty(existing)) {
            // Entries are joined with ";".
            ctMsgBundle = existing + ";" + ctMsgBundle;
        }
        System.setProperty("com.garderen.ui.ctMsgBundle", ctMsgBundle);
    }
}
