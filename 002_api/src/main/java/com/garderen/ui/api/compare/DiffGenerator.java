/*
 * Produces comparison reports of two versions of content as strings, by streaming SAX events
 * through an XSL stylesheet into a StringWriter. generateDiff chooses between an HTML diff, which
 * cleans each version into a DOM tree and compares text nodes, and a tag diff, which compares the
 * UTF-8 text directly; getDiffStringForVersionCompare runs the tag diff on two strings. Each path
 * first sets the stylesheet parameters, then emits a diffreport element wrapping a diff element
 * around the diff output, and finally cuts the leading declaration from the serialized result.
 * Caught failures are logged and leave an empty string, or null for the string variant.
 * getItemsJsonArray separately formats a list as a JSON array of pairs.
 */
package com.garderen.ui.api.compare;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.util.JSONUtil;
import com.garderen.ui.util.ResourceUtil;
import com.garderen.ui.util.StringUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.List;
import java.util.Locale;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.outerj.daisy.diff.DaisyDiff;
import org.outerj.daisy.diff.HtmlCleaner;
import org.outerj.daisy.diff.XslFilter;
import org.outerj.daisy.diff.html.HTMLDiffer;
import org.outerj.daisy.diff.html.HtmlSaxDiffOutput;
import org.outerj.daisy.diff.html.TextNodeComparator;
import org.outerj.daisy.diff.html.dom.DomTreeBuilder;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * This class generates a diff of the content of two given versions
 */
public class DiffGenerator
{
    /**
     * Element and attribute names used for the SAX events that are sent to the stylesheet.
     */
    private static String diffReportTag = "diffreport";
    private static String diffTag = "diff";
    private static String cssTag = "css";
    private static String linkTag = "link";
    private static String hrefTag = "href";
    private static String typeTag = "type";
    private static String relTag = "rel";
    /**
     * Mode values that generateDiff passes to the two diff methods.
     */
    private static String xmlMode = "tag";
    private static String htmlMode = "html";
    /**
     * Paths appended to the context root to build the script variables in generateHTMLBasedDiff.
     */
    private static final String DAISY_DIFF_TOOLTIP = "/script/thirdparty/daisydiff/js/tooltip/";
    private static String DAISY_DIFF_IMAGES = "/script/thirdparty/daisydiff/images/";
    /**
     * Stylesheet paths handed to XslFilter.xsl, the first for the tag reports and the second for
     * the HTML report.
     */
    private static String textBasedXsl = "com/garderen/ui/api/compare/xsl/tagheader.xsl";
    private static String htmlBasedXsl = "com/garderen/ui/api/compare/xsl/htmlheader.xsl";
    /**
     * Shared by all the methods; each error is logged only when error logging is enabled, and is
     * not rethrown.
     */
    protected static final ContextLogger logger = LoggingManager.getContextLogger(DiffGenerator.class);

    /**
     * This method converts list as JSONArray of JSONArrays. Each term array contains the item twice,
     * once as the rendered text and once as the value
     * <code>
     * Example :- if values are ['Any', 'Explanation' ]
     * then it will get converted to
     * [['Any','Any'],['Explanation','Explanation']] 
     * </code> 
     * @param items list of the elements of array
     * @return String as JSONarray of JSONArrays
     */
    public static String getItemsJsonArray(List<String> items)
    {
        // Builds the JSON text by hand; an empty list yields "[]", and a null list throws
        // NullPointerException.
        StringBuilder buffer = new StringBuilder();
        boolean first = true;
        buffer.append("[");
        for (String item : items)
        {
            // The first flag puts commas only between pairs and never before the first, so
            // ["a","b"] gives [["a","a"],["b","b"]].
            if (!first)
            {
                buffer.append(",");
            }
            else
            {
                first = false;
            }
            // Each copy of the item is escaped by JSONUtil.encodeString before it is placed inside
            // double quotes.
            buffer.append("[\"").append(JSONUtil.encodeString(item)).append("\",");
            buffer.append("\"").append(JSONUtil.encodeString(item)).append("\"");
            buffer.append("]");
        }
        buffer.append("]");
        return buffer.toString();
    }

    /**
     * This method generates xml based diff string of the given two content
     * 
     * @param oldVersion input stream
     * @param newVersion input stream
     * @param mode string
     * @param contextRoot context
     * @param formatType label prefixed to the report title
     * @param locale 
     * @return a string version of Diff if comparison is success
     * <p>if any exception occurs
     * <blockquote>
     * <code><pre>
     *  empty String is returned
     * </pre></code></blockquote></p> 
     */
    public static String generateTextBasedDiff(
            InputStream oldVersion,
            InputStream newVersion,
            String mode,
            String contextRoot,
            String formatType,
            Locale locale)
    {
        // Returned empty when a failure occurs before the serialized output is read, since the
        // catch blocks below only log.
        String xmlStr = "";
        try
        {

            // A TransformerHandler created without a stylesheet is an identity stage that
            // serializes incoming events into the StringWriter; XslFilter places the report
            // stylesheet in front of it, and postProcess is the head of that chain.
            SAXTransformerFactory tf = (SAXTransformerFactory) TransformerFactory.newInstance();
            TransformerHandler result = tf.newTransformerHandler();
            StringWriter st = new StringWriter();
            result.setResult(new StreamResult(st));
            XslFilter filter = new XslFilter();
            ContentHandler postProcess = filter.xsl(result, textBasedXsl);

            // The cast relies on XslFilter returning a TransformerHandler; the parameters are set
            // before startDocument so that the stylesheet sees them during the transformation.
            Transformer transformer = ((TransformerHandler) postProcess).getTransformer();
            transformer.setParameter("contextroot", contextRoot);
            // The title is formatType, a hyphen and the localized report label, with HTML entities
            // unescaped; formatType "PDF" gives "PDF-" followed by that label.
            transformer.setParameter("comparereporttitle", 
                        StringUtil.htmlUnescape(formatType + "-" + ResourceUtil.getMessage
                                ("com.garderen.ui.api.l10n.VCMResource", locale , "archive.editions.compare.report")));
            // The document and both wrapper elements must be opened before DaisyDiff writes into
            // postProcess and closed afterwards in reverse order, or the stylesheet receives
            // malformed input.
            postProcess.startDocument();
            postProcess.startElement("", diffReportTag, diffReportTag, new AttributesImpl());

            postProcess.startElement("", diffTag, diffTag, new AttributesImpl());
            // Both streams are decoded as UTF-8 and compared by DaisyDiff's tag diff, which writes
            // its result as SAX events inside the diff element.
            DaisyDiff.diffTag(new BufferedReader(new InputStreamReader(oldVersion, "UTF-8")),
                    new BufferedReader(new InputStreamReader(newVersion, "UTF-8")),
                    postProcess);
            postProcess.endElement("", diffTag, diffTag);
            postProcess.endElement("", diffReportTag, diffReportTag);
            postProcess.endDocument();
            // The StringWriter holds the complete output only after endDocument has been sent.
            xmlStr = st.getBuffer().toString();
            xmlStr = xmlStr.substring(38, xmlStr.length()); // To remove <?xml version="1.0" encoding="utf-8"?>
        }

        catch (SAXException e)
        {
            if (logger.isErrorEnabled()) {
                logger.error("Unable to generate text based diff", e);
            }
        }
        catch (IOException e)
        {
            if (logger.isErrorEnabled()) {
                logger.error("Unable to generate text based diff", e);
            }
        }
        catch (TransformerConfigurationException e)
        {
            if (logger.isErrorEnabled()) {
                logger.error("Unable to generate text based diff", e);
            }
        }
        catch (Exception e)
        {
            // Also catches runtime failures, such as a null stream reaching InputStreamReader, so
            // they are logged here instead of reaching the caller.
            if (logger.isErrorEnabled()) {
                logger.error("Unable to generate text based diff", e);
            }
        }
        finally
        {
            // Both streams are closed here whether or not the diff succeeded, so callers must not
            // reuse them; a failure to close the first is logged and does not stop the second from
            // being closed.
            if (oldVersion != null)
            {
                try
                {
                    oldVersion.close();
                }
                catch (IOException e)
                {
                    if (logger.isErrorEnabled()) {
                        logger.error("Unable to close stream", e);
                    }
                }
            }
            if (newVersion != null)
            {
                try
                {
                    newVersion.close();
                }
                catch (IOException e)
                {
                    if (logger.isErrorEnabled()) {
                        logger.error("Unable to close stream", e);
                    }
                }
            }
        }
        return xmlStr;
    }

    /**
     * This method generates html based diff string of the given two content
     * 
     * @param oldVersion stream
     * @param newVersion stream
     * @param mode string
     * @param contextRoot context
     * @param formatType label prefixed to the report title
     * @param locale 
     * @return String of HTML diff version of comparison 
     * <p>
     * Empty string is returned if any exception occurs
     *</p>  
     */
    public static String generateHTMLBasedDiff(
            InputStream oldVersion,
            InputStream newVersion,
            String mode,
            String contextRoot,
            String formatType,
            Locale locale)
    {
        String htmlStr = "";

        // Script snippet passed to the stylesheet as the globalvariable parameter; with
        // contextRoot "/app" it sets config.BalloonImgPath to
        // '/app/script/thirdparty/daisydiff/js/tooltip/tip_balloon' and imagePath to
        // '/app/script/thirdparty/daisydiff/images/'.
        String globalVarString = "config = config || {};" +
                " config.BalloonImgPath = '" + contextRoot + DAISY_DIFF_TOOLTIP + "tip_balloon'; " +
                "imagePath = '" + contextRoot + DAISY_DIFF_IMAGES +"';";

        // No catch for Exception follows, unlike the tag diff, so a runtime exception reaches the
        // caller after the finally block has closed both streams.
        try
        {
            final SAXTransformerFactory tf = (SAXTransformerFactory) TransformerFactory.newInstance();
            final TransformerHandler result = tf.newTransformerHandler();
            final StringWriter st = new StringWriter();
            result.setResult(new StreamResult(st));
            final XslFilter filter = new XslFilter();
            ContentHandler postProcess = filter.xsl(result, htmlBasedXsl);

            // As in the tag diff, every parameter is set on the stylesheet's transformer before
            // any event is sent.
            Transformer transformer = ((TransformerHandler) postProcess).getTransformer();
            transformer.setParameter("contextroot", contextRoot);
            transformer.setParameter("globalvariable", globalVarString);
            transformer.setParameter(
                    "comparereporttitle",
                    StringUtil.htmlUnescape(formatType + "-"
                            + ResourceUtil.getMessage("com.garderen.ui.api.l10n.VCMResource",
                                    locale,
                                    "archive.editions.compare.report")));

            // The first-difference and last-difference titles and tooltips are localized labels
            // from the same message source, unescaped in the same way as the report title.
            transformer.setParameter(
                    "firstdifftitle",
                    StringUtil.htmlUnescape(ResourceUtil.getMessage("com.garderen.ui.api.l10n.VCMResource",
                            locale,
                            "archive.editions.first.diff.title")));

            transformer.setParameter(
                    "firstdifftooltip",
                    StringUtil.htmlUnescape(ResourceUtil.getMessage("com.garderen.ui.api.l10n.VCMResource",
                            locale,
                            "archive.editions.first.diff.tooltip")));

            transformer.setParameter(
                    "lastdifftitle",
                    StringUtil.htmlUnescape(ResourceUtil.getMessage("com.garderen.ui.api.l10n.VCMResource",
                            locale,
                            "archive.editions.last.diff.title")));

            transformer.setParameter(
                    "lastdifftooltip",
                    StringUtil.htmlUnescape(ResourceUtil.getMessage("com.garderen.ui.api.l10n.VCMResource",
                            locale,
                            "archive.editions.last.diff.tooltip")));

            // The wrapper elements are opened before either version is parsed, so the output keeps
            // the same diffreport and diff structure as the tag diff.
            postProcess.startDocument();
            postProcess.startElement("", diffReportTag, diffReportTag, new AttributesImpl());
            postProcess.startElement("", diffTag, diffTag, new AttributesImpl());

            // Each version is cleaned into well-formed markup and built into a DOM tree;
            // HTMLDiffer compares the TextNodeComparator made from each tree with the locale, old
            // version on the left and new on the right.
            final HtmlCleaner cleaner = new HtmlCleaner();
            InputSource oldSource = new InputSource(oldVersion);
            InputSource newSource = new InputSource(newVersion);
            DomTreeBuilder oldHandler = new DomTreeBuilder();
            cleaner.cleanAndParse(oldSource, oldHandler);

            final TextNodeComparator leftComparator = new TextNodeComparator(oldHandler, locale);
            DomTreeBuilder newHandler = new DomTreeBuilder();
            cleaner.cleanAndParse(newSource, newHandler);
            final TextNodeComparator rightComparator = new TextNodeComparator(newHandler, locale);
            String[] css =
            {
               "css/diff.css"
            };

            // Writes the stylesheet link inside the diff element before any diff output, so it
            // comes ahead of the compared content in the report.
            doCSS(css, postProcess);
            // HtmlSaxDiffOutput receives postProcess and diffTag and is the sink through which
            // HTMLDiffer sends the differences as SAX events.
            HtmlSaxDiffOutput output = new HtmlSaxDiffOutput(postProcess, diffTag);
            HTMLDiffer differ = new HTMLDiffer(output);
            differ.diff(leftComparator, rightComparator);
            postProcess.endElement("", diffTag, diffTag);
            postProcess.endElement("", diffReportTag, diffReportTag);
            postProcess.endDocument();
            // Read only after endDocument, once the stylesheet has finished writing to the
            // StringWriter.
            htmlStr = st.getBuffer().toString();
            htmlStr = htmlStr.substring(38, htmlStr.length()); // To remove <?xml version="1.0" encoding="utf-8"?>
        }
        catch (SAXException e)
        {
            if (logger.isErrorEnabled()) {
                logger.error("Unable to generate HTML based diff", e);
            }
        }
        catch (IOException e)
        {
            if (logger.isErrorEnabled()) {
                logger.error("Unable to generate HTML based diff", e);
            }
        }

        catch (TransformerConfigurationException e)
        {
            if (logger.isErrorEnabled()) {
                logger.error("Unable to generate HTML based diff", e);
            }
        }

        finally
        {
            // Both streams are closed whatever the outcome, as in the tag diff, each in its own
            // try so that one failing close does not skip the other.
            if (oldVersion != null)
            {
                try
                {
                    oldVersion.close();
                }
                catch (IOException e)
                {
                    if (logger.isErrorEnabled()) {
                        logger.error("Unable to close stream", e);
                    }
                }
            }

            if (newVersion != null)
            {
                try
                {
                    newVersion.close();
                }
                catch (IOException e)
                {
                    if (logger.isErrorEnabled()) {
                        logger.error("Unable to close stream", e);
                    }
                }
            }
        }
        return htmlStr;
    }

    /**
     * Writes a css element with a link element for each given stylesheet to the handler
     */
    private static void doCSS(String[] css, ContentHandler handler) throws SAXException
    {
        // Writes one css element with a link child for each path, and an empty array gives an
        // empty css element; "css/diff.css" becomes a link with href "css/diff.css", type
        // "text/css" and rel "stylesheet".
        handler.startElement("", cssTag, cssTag, new AttributesImpl());

        for (int i = 0, len = css.length; i < len; i++)
        {
            AttributesImpl attr = new AttributesImpl();
            attr.addAttribute("", hrefTag, hrefTag, "CDATA", css[i]);
            attr.addAttribute("", typeTag, typeTag, "CDATA", "text/css");
            attr.addAttribute("", relTag, relTag, "CDATA", "stylesheet");
            handler.startElement("", linkTag, linkTag, attr);
            handler.endElement("", linkTag, linkTag);
        }

        handler.endElement("", cssTag, cssTag);
    }

    /**
     * This method generates either an html based diff or a tag based diff
     * 
     * @param firstVersion stream
     * @param secondVersion stream
     * @param formatType label prefixed to the report title
     * @param contextRoot context
     * @param isHtmlBasedMimeType comparison required for html based files
     * @param locale
     * @return String version of Diff
     */
    public static String generateDiff(
            InputStream firstVersion,
            InputStream secondVersion,
            String formatType,
            String contextRoot,
            boolean isHtmlBasedMimeType,
            Locale locale)
    {
        // firstVersion is passed as the old version and secondVersion as the new one; either
        // method returns an empty string on a caught failure.
        if (isHtmlBasedMimeType)
        {
            return generateHTMLBasedDiff(firstVersion, secondVersion, htmlMode, contextRoot, formatType, locale);
        }
        else
        {
            return generateTextBasedDiff(firstVersion, secondVersion, xmlMode, contextRoot, formatType, locale);
        }
    }

    /**
     * This method generates xml based diff string of the given two content for version compare functionality
     * 
     * @param source content
     * @param target content
     * @param contextRoot context
     * @param locale 
     * @return String version of diff, or null if any exception occurs
     */
    public static String getDiffStringForVersionCompare(
            String source,
            String target,
            String contextRoot,
            Locale locale)
    {
        // Stays null on failure, unlike the empty string of the stream-based methods; a null
        // source or target also ends here, because getBytes throws a NullPointerException that the
        // last catch handles.
        String diffString = null;
        InputStream sourceStream = null;
        InputStream targetStream = null;
        try
        {
            // The strings are encoded as UTF-8 bytes and decoded again as UTF-8 below, so
            // DaisyDiff sees the original characters; closing these in-memory streams would have
            // no effect.
            sourceStream = new ByteArrayInputStream(source.getBytes("UTF-8"));
            targetStream = new ByteArrayInputStream(target.getBytes("UTF-8"));
            SAXTransformerFactory tf = (SAXTransformerFactory) TransformerFactory.newInstance();
            TransformerHandler result = tf.newTransformerHandler();
            StringWriter st = new StringWriter();
            result.setResult(new StreamResult(st));

            XslFilter filter = new XslFilter();
            ContentHandler postProcess = filter.xsl(result, textBasedXsl);

            Transformer transformer = ((TransformerHandler) postProcess).getTransformer();
            transformer.setParameter("contextroot", contextRoot);
            // Unlike generateTextBasedDiff, the title is only the localized report label, with no
            // format prefix.
            transformer.setParameter("comparereporttitle", StringUtil.htmlUnescape(ResourceUtil
                    .getMessage("com.garderen.ui.api.l10n.VCMResource", locale,
                            "archive.editions.compare.report")));
            postProcess.startDocument();

            postProcess.startElement("", diffReportTag, diffReportTag, new AttributesImpl());
            postProcess.startElement("", diffTag, diffTag, new AttributesImpl());
            // Same event order as generateTextBasedDiff: DaisyDiff writes between the opened diff
            // element and its close.
            DaisyDiff.diffTag(new BufferedReader(new InputStreamReader(sourceStream, "UTF-8")),
                    new BufferedReader(new InputStreamReader(targetStream, "UTF-8")), postProcess);
            postProcess.endElement("", diffTag, diffTag);
            postProcess.endElement("", diffReportTag, diffReportTag);

            postProcess.endDocument();
            diffString = st.getBuffer().toString();
            diffString = diffString.substring(38, diffString.length()); // To remove <?xml version="1.0" encoding="utf-8"?>
        }

        catch (SAXException e)
        {
            if (logger.isErrorEnabled()) {
                logger.error("Unable to get diff for version compare", e);
            }
        }
        catch (IOException e)
        {
            if (logger.isErrorEnabled()) {
                logger.error("Unable to get diff for version compare", e);
            }
        }
        catch (TransformerConfigurationException e)
        {
            if (logger.isErrorEnabled()) {
                logger.error("Unable to get diff for version compare", e);
            }
        }
        catch (Exception e)
        {
            if (logger.isErrorEnabled()) {
                logger.error("Unable to get diff for version compare", e);
            }
        }
        // Holds the report without its declaration, or null if any step above threw.
        return diffString;
    }
}
