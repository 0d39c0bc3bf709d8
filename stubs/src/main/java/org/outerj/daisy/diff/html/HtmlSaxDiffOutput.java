/*
 * Stand-in for the HTML diff library (org.outerj.daisy.diff.html.HtmlSaxDiffOutput), which no package registry serves: a plain
 * stand-in, not the library.
 * Writes a compared document to a SAX handler: the elements and words of the second document, the
 * words it adds inside <ins class="diff-html-added" id="added-PREFIX-N">, the words of the first
 * document it removes inside <del class="diff-html-removed" id="removed-PREFIX-N"> at the place
 * they had (in the element the output is in at that point, or in that of the next word when only that
 * one is of the kind the removed word was in).
 */
package org.outerj.daisy.diff.html;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class HtmlSaxDiffOutput {
    static final int SAME = 0;
    static final int ADDED = 1;
    static final int REMOVED = 2;

    /** One atom of the result and what happened to it. */
    static final class Change {
        final TextNodeComparator.Atom atom;
        final int kind;

        Change(TextNodeComparator.Atom atom, int kind) {
            this.atom = atom;
            this.kind = kind;
        }
    }

    private final ContentHandler handler;
    private final String prefix;

    public HtmlSaxDiffOutput(ContentHandler handler, String prefix) {
        this.handler = handler;
        this.prefix = prefix;
    }

    void write(Element root, List<Change> changes) throws SAXException {
        List<Element> open = new ArrayList<Element>();
        int span = SAME;
        int added = 0;
        int removed = 0;
        for (int c = 0; c < changes.size(); c++) {
            Change change = changes.get(c);
            List<Element> path = change.kind == REMOVED ? open : path(root, change.atom.parent);
            // a removed word stays where the output is; at the top level, or where the output is in
            // another kind of element than the word had, it goes where the next word of the second
            // document goes (if that is its kind of element)
            boolean moves = change.kind == REMOVED && (path.isEmpty() || !tags(path.get(path.size() - 1)).equals(tags(change.atom.parent)));
            for (int next = c + 1; moves && next < changes.size(); next++) {
                if (changes.get(next).kind != REMOVED) {
                    List<Element> there = path(root, changes.get(next).atom.parent);
                    if (path.isEmpty() || (!there.isEmpty() && tags(there.get(there.size() - 1)).equals(tags(change.atom.parent)))) {
                        path = there;
                    }
                    break;
                }
            }
            if (!path.equals(open)) {
                span = closeSpan(span);
                int common = 0;
                while (common < open.size() && common < path.size() && open.get(common) == path.get(common)) {
                    common++;
                }
                while (open.size() > common) {
                    end(open.remove(open.size() - 1));
                }
                for (int i = common; i < path.size(); i++) {
                    start(path.get(i));
                    open.add(path.get(i));
                }
            }
            if (change.kind != span) {
                span = closeSpan(span);
                if (change.kind != SAME) {
                    boolean add = change.kind == ADDED;
                    AttributesImpl attrs = new AttributesImpl();
                    attrs.addAttribute("", "class", "class", "CDATA", add ? "diff-html-added" : "diff-html-removed");
                    attrs.addAttribute("", "id", "id", "CDATA", (add ? "added-" : "removed-") + prefix + "-" + (add ? added++ : removed++));
                    handler.startElement("", add ? "ins" : "del", add ? "ins" : "del", attrs);
                    span = change.kind;
                }
            }
            if (change.atom.element != null) {
                start(change.atom.element);
                end(change.atom.element);
            }
            char[] text = change.atom.text.toCharArray();
            handler.characters(text, 0, text.length);
        }
        closeSpan(span);
        while (!open.isEmpty()) {
            end(open.remove(open.size() - 1));
        }
    }

    private int closeSpan(int span) throws SAXException {
        if (span != SAME) {
            String name = span == ADDED ? "ins" : "del";
            handler.endElement("", name, name);
        }
        return SAME;
    }

    /** The elements from below the root down to the element. */
    private static List<Element> path(Element root, Element element) {
        List<Element> path = new ArrayList<Element>();
        for (Element e = element; e != null && e != root; e = (Element) e.getParentNode()) {
            path.add(0, e);
        }
        return path;
    }

    /** The tag names from below the document element down to the element. */
    private static List<String> tags(Element element) {
        List<String> tags = new ArrayList<String>();
        for (Node e = element; e instanceof Element && e.getParentNode() instanceof Element; e = e.getParentNode()) {
            tags.add(0, ((Element) e).getTagName());
        }
        return tags;
    }

    private void start(Element element) throws SAXException {
        AttributesImpl attrs = new AttributesImpl();
        NamedNodeMap map = element.getAttributes();
        for (int i = 0; i < map.getLength(); i++) {
            Node a = map.item(i);
            attrs.addAttribute("", a.getNodeName(), a.getNodeName(), "CDATA", a.getNodeValue());
        }
        handler.startElement("", element.getTagName(), element.getTagName(), attrs);
    }

    private void end(Element element) throws SAXException {
        handler.endElement("", element.getTagName(), element.getTagName());
    }
}
