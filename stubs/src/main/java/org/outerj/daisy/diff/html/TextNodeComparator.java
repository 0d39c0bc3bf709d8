/*
 * Stand-in for the HTML diff library (org.outerj.daisy.diff.html.TextNodeComparator), which no package registry serves: a plain
 * stand-in, not the library.
 * The document of a DomTreeBuilder as a sequence of atoms to compare: its words (split by the
 * locale's word rules, each carrying the white space after it) and its images and line breaks.
 */
package org.outerj.daisy.diff.html;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.outerj.daisy.diff.html.dom.DomTreeBuilder;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class TextNodeComparator {
    /** A word (with its trailing white space) or an image/line break, and the element it is in. */
    static final class Atom {
        final String key;
        String text;
        final Element parent;
        final Element element;

        Atom(String key, String text, Element parent, Element element) {
            this.key = key;
            this.text = text;
            this.parent = parent;
            this.element = element;
        }
    }

    final Element root;
    final List<Atom> atoms = new ArrayList<Atom>();
    private final Locale locale;

    public TextNodeComparator(DomTreeBuilder tree, Locale locale) {
        this.root = tree.getDocument().getDocumentElement();
        this.locale = locale == null ? Locale.getDefault() : locale;
        collect(root);
    }

    private void collect(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Text) {
                split(((Text) n).getData(), parent);
            } else if (n instanceof Element) {
                Element e = (Element) n;
                String name = e.getTagName().toLowerCase(Locale.ROOT);
                if ("img".equals(name) || "br".equals(name) || "hr".equals(name)) {
                    atoms.add(new Atom("<" + name + " " + e.getAttribute("src") + ">", "", parent, e));
                } else {
                    collect(e);
                }
            }
        }
    }

    private void split(String text, Element parent) {
        BreakIterator words = BreakIterator.getWordInstance(locale);
        words.setText(text);
        Atom last = null;
        for (int start = words.first(), end = words.next(); end != BreakIterator.DONE; start = end, end = words.next()) {
            String part = text.substring(start, end);
            if (part.trim().isEmpty() && last != null) {
                last.text += part;
            } else {
                last = new Atom(part.trim().isEmpty() ? " " : part, part, parent, null);
                atoms.add(last);
            }
        }
    }
}
