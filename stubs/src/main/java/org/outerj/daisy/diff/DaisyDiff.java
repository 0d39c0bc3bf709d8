/*
 * Stand-in for the HTML diff library (org.outerj.daisy.diff.DaisyDiff), which no package registry serves: a plain
 * stand-in, not the library.
 * diffTag compares two texts (e.g. XML source) word by word and writes the second text with the
 * words it adds and removes marked, as the HTML diff does (see HtmlSaxDiffOutput).
 */
package org.outerj.daisy.diff;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Locale;

import org.outerj.daisy.diff.html.HTMLDiffer;
import org.outerj.daisy.diff.html.HtmlSaxDiffOutput;
import org.outerj.daisy.diff.html.TextNodeComparator;
import org.outerj.daisy.diff.html.dom.DomTreeBuilder;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

public class DaisyDiff {
    public static void diffTag(BufferedReader oldText, BufferedReader newText, ContentHandler handler) throws IOException, SAXException {
        TextNodeComparator left = new TextNodeComparator(tree(oldText), Locale.ROOT);
        TextNodeComparator right = new TextNodeComparator(tree(newText), Locale.ROOT);
        new HTMLDiffer(new HtmlSaxDiffOutput(handler, "diff")).diff(left, right);
    }

    /** A tree holding the whole text as one text node. */
    private static DomTreeBuilder tree(BufferedReader reader) throws IOException, SAXException {
        DomTreeBuilder tree = new DomTreeBuilder();
        tree.startDocument();
        char[] chars = HtmlCleaner.read(reader).toCharArray();
        tree.characters(chars, 0, chars.length);
        tree.endDocument();
        return tree;
    }
}
