/*
 * Stand-in for the HTML diff library (org.outerj.daisy.diff.XslFilter), which no package registry serves: a plain
 * stand-in, not the library.
 * xsl() returns a handler that runs the events it gets through the stylesheet (a classpath resource)
 * into the given result handler.
 */
package org.outerj.daisy.diff;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.ContentHandler;

public class XslFilter {
    public XslFilter() {
    }

    /** A TransformerHandler applying the stylesheet at the classpath path and writing to the result. */
    public ContentHandler xsl(TransformerHandler result, String xslPath) throws TransformerConfigurationException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        URL url = (loader != null ? loader : XslFilter.class.getClassLoader()).getResource(xslPath);
        if (url == null) {
            throw new TransformerConfigurationException("Stylesheet not found on the classpath: " + xslPath);
        }
        SAXTransformerFactory factory = (SAXTransformerFactory) TransformerFactory.newInstance();
        Templates templates;
        try (InputStream in = url.openStream()) {
            templates = factory.newTemplates(new StreamSource(in, url.toExternalForm()));
        } catch (IOException e) {
            throw new TransformerConfigurationException("Cannot read stylesheet " + xslPath, e);
        }
        TransformerHandler handler = factory.newTransformerHandler(templates);
        handler.setResult(new SAXResult(result));
        return handler;
    }
}
