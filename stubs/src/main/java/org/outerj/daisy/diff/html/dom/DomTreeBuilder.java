/*
 * Stand-in for the HTML diff library (org.outerj.daisy.diff.html.dom.DomTreeBuilder), which no package registry serves: a plain
 * stand-in, not the library.
 * A SAX handler that builds a DOM of the document it is given, under a root element "body" (the
 * handler gets the content of the body, see HtmlCleaner).
 */
package org.outerj.daisy.diff.html.dom;

import java.util.ArrayDeque;
import java.util.Deque;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class DomTreeBuilder extends DefaultHandler {
    private final Document document;
    private final Deque<Element> open = new ArrayDeque<Element>();

    public DomTreeBuilder() {
        try {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException(e);
        }
        Element body = document.createElement("body");
        document.appendChild(body);
        open.push(body);
    }

    /** The document built so far; its root element is "body". For TextNodeComparator. */
    public Document getDocument() {
        return document;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        Element element = document.createElement(qName != null && qName.length() > 0 ? qName : localName);
        for (int i = 0; i < attributes.getLength(); i++) {
            String name = attributes.getQName(i);
            element.setAttribute(name != null && name.length() > 0 ? name : attributes.getLocalName(i), attributes.getValue(i));
        }
        open.peek().appendChild(element);
        open.push(element);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (open.size() > 1) {
            open.pop();
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        open.peek().appendChild(document.createTextNode(new String(ch, start, length)));
    }
}
