/*
 * Stand-in for the HTML diff library (org.outerj.daisy.diff.html.HTMLDiffer), which no package registry serves: a plain
 * stand-in, not the library.
 * Compares the atoms of two documents (longest common subsequence of their words) and writes the
 * second document with the words it adds and removes marked (see HtmlSaxDiffOutput).
 */
package org.outerj.daisy.diff.html;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.SAXException;

public class HTMLDiffer {
    /** Above this many cells the middle part is not compared word by word: all of it changed. */
    private static final long MAX_CELLS = 4000000L;

    private final HtmlSaxDiffOutput output;

    public HTMLDiffer(HtmlSaxDiffOutput output) {
        this.output = output;
    }

    public void diff(TextNodeComparator left, TextNodeComparator right) throws SAXException {
        List<TextNodeComparator.Atom> a = left.atoms;
        List<TextNodeComparator.Atom> b = right.atoms;
        List<HtmlSaxDiffOutput.Change> changes = new ArrayList<HtmlSaxDiffOutput.Change>();
        int prefix = 0;
        while (prefix < a.size() && prefix < b.size() && a.get(prefix).key.equals(b.get(prefix).key)) {
            changes.add(new HtmlSaxDiffOutput.Change(b.get(prefix), HtmlSaxDiffOutput.SAME));
            prefix++;
        }
        int suffix = 0;
        while (suffix < a.size() - prefix && suffix < b.size() - prefix
            && a.get(a.size() - 1 - suffix).key.equals(b.get(b.size() - 1 - suffix).key)) {
            suffix++;
        }
        int n = a.size() - prefix - suffix;
        int m = b.size() - prefix - suffix;
        if ((long) n * m > MAX_CELLS) {
            for (int i = 0; i < n; i++) {
                changes.add(new HtmlSaxDiffOutput.Change(a.get(prefix + i), HtmlSaxDiffOutput.REMOVED));
            }
            for (int j = 0; j < m; j++) {
                changes.add(new HtmlSaxDiffOutput.Change(b.get(prefix + j), HtmlSaxDiffOutput.ADDED));
            }
        } else {
            // lcs[i][j]: length of the longest common subsequence of a[i..] and b[j..] (middle part)
            int[][] lcs = new int[n + 1][m + 1];
            for (int i = n - 1; i >= 0; i--) {
                for (int j = m - 1; j >= 0; j--) {
                    lcs[i][j] = a.get(prefix + i).key.equals(b.get(prefix + j).key) ? lcs[i + 1][j + 1] + 1
                        : Math.max(lcs[i + 1][j], lcs[i][j + 1]);
                }
            }
            int i = 0;
            int j = 0;
            while (i < n || j < m) {
                if (i < n && j < m && a.get(prefix + i).key.equals(b.get(prefix + j).key)) {
                    changes.add(new HtmlSaxDiffOutput.Change(b.get(prefix + j), HtmlSaxDiffOutput.SAME));
                    i++;
                    j++;
                } else if (i < n && (j == m || lcs[i + 1][j] >= lcs[i][j + 1])) {
                    changes.add(new HtmlSaxDiffOutput.Change(a.get(prefix + i++), HtmlSaxDiffOutput.REMOVED));
                } else {
                    changes.add(new HtmlSaxDiffOutput.Change(b.get(prefix + j++), HtmlSaxDiffOutput.ADDED));
                }
            }
        }
        for (int k = b.size() - suffix; k < b.size(); k++) {
            changes.add(new HtmlSaxDiffOutput.Change(b.get(k), HtmlSaxDiffOutput.SAME));
        }
        output.write(right.root, changes);
    }
}
