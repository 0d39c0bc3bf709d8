/*
 * Stand-in for the HTML diff library (org.outerj.daisy.diff.HtmlCleaner), which no package registry serves: a plain
 * stand-in, not the library.
 * Reads (possibly not well-formed) HTML and hands the content of its body to a DomTreeBuilder as SAX
 * events: the head, scripts, styles and comments are left out, empty elements (br, img, ...) are
 * closed at once, stray end tags are dropped and open elements are closed where their parent ends.
 */
package org.outerj.daisy.diff;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.outerj.daisy.diff.html.dom.DomTreeBuilder;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class HtmlCleaner {
    private static final Set<String> EMPTY = new HashSet<String>(Arrays.asList("area", "base", "br", "col",
        "embed", "hr", "img", "input", "link", "meta", "param", "source", "track", "wbr"));
    private static final Set<String> SKIPPED = new HashSet<String>(Arrays.asList("head", "script", "style", "title"));
    private static final Set<String> DROPPED = new HashSet<String>(Arrays.asList("html", "body"));
    private static final Pattern TOKEN = Pattern.compile(
        "<!--.*?-->|<![^>]*>|<\\?.*?\\?>|</([A-Za-z][\\w:-]*)\\s*>"
        + "|<([A-Za-z][\\w:-]*)((?:\\s+[^\\s=>/]+(?:\\s*=\\s*(?:\"[^\"]*\"|'[^']*'|[^\\s\"'>]+))?)*)\\s*/?>",
        Pattern.DOTALL);
    private static final Pattern ATTRIBUTE = Pattern.compile(
        "([^\\s=>/]+)(?:\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s\"'>]+)))?");
    private static final Pattern CHARSET = Pattern.compile("charset\\s*=\\s*[\"']?([\\w.:-]+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern ENTITY = Pattern.compile("&(#[xX][0-9A-Fa-f]+|#[0-9]+|[A-Za-z]+);");

    public HtmlCleaner() {
    }

    public void cleanAndParse(InputSource source, DomTreeBuilder handler) throws IOException, SAXException {
        String html = read(source);
        List<String> open = new ArrayList<String>();
        String skipping = null;
        handler.startDocument();
        Matcher m = TOKEN.matcher(html);
        int at = 0;
        while (at < html.length()) {
            boolean found = m.find(at);
            int tokenStart = found ? m.start() : html.length();
            if (skipping == null && tokenStart > at) {
                text(handler, html.substring(at, tokenStart));
            }
            if (!found) {
                break;
            }
            at = m.end();
            String end = m.group(1) == null ? null : m.group(1).toLowerCase(Locale.ROOT);
            String start = m.group(2) == null ? null : m.group(2).toLowerCase(Locale.ROOT);
            if (skipping != null) {
                if (skipping.equals(end)) {
                    skipping = null;
                }
            } else if (start != null && SKIPPED.contains(start)) {
                skipping = m.group(0).endsWith("/>") ? null : start;
            } else if (start != null && !DROPPED.contains(start)) {
                // In this stub only a repeated p or li closes the open one of the same name, so a
                // td or option that opens while another is still open nests inside it; the library
                // cleans with NekoHTML, whose tag balancer closes such elements by the fuller HTML
                // rules.
                if (("p".equals(start) || "li".equals(start)) && !open.isEmpty() && open.get(open.size() - 1).equals(start)) {
                    handler.endElement("", start, start);
                    open.remove(open.size() - 1);
                }
                handler.startElement("", start, start, attributes(m.group(3)));
                if (EMPTY.contains(start) || m.group(0).endsWith("/>")) {
                    handler.endElement("", start, start);
                } else {
                    open.add(start);
                }
            } else if (end != null && open.contains(end)) {
                String name;
                do {
                    name = open.remove(open.size() - 1);
                    handler.endElement("", name, name);
                } while (!name.equals(end));
            }
        }
        for (int i = open.size() - 1; i >= 0; i--) {
            handler.endElement("", open.get(i), open.get(i));
        }
        handler.endDocument();
    }

    private static void text(DomTreeBuilder handler, String text) throws SAXException {
        char[] chars = unescape(text).toCharArray();
        handler.characters(chars, 0, chars.length);
    }

    private static AttributesImpl attributes(String text) {
        AttributesImpl attributes = new AttributesImpl();
        Matcher a = ATTRIBUTE.matcher(text == null ? "" : text);
        while (a.find()) {
            String name = a.group(1).toLowerCase(Locale.ROOT);
            String value = a.group(2) != null ? a.group(2) : a.group(3) != null ? a.group(3) : a.group(4);
            if (attributes.getIndex(name) < 0) {
                attributes.addAttribute("", name, name, "CDATA", value == null ? name : unescape(value));
            }
        }
        return attributes;
    }

    private static String unescape(String text) {
        Matcher m = ENTITY.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String e = m.group(1);
            String c;
            if (e.startsWith("#x") || e.startsWith("#X")) {
                c = new String(Character.toChars(Integer.parseInt(e.substring(2), 16)));
            } else if (e.startsWith("#")) {
                c = new String(Character.toChars(Integer.parseInt(e.substring(1))));
            } else {
                // In this stub only these six named entities and numeric references are decoded,
                // and any other named entity, such as &eacute;, stays as written; the library's
                // NekoHTML parsing decodes the full set of HTML named entities.
                c = "amp".equals(e) ? "&" : "lt".equals(e) ? "<" : "gt".equals(e) ? ">" : "quot".equals(e) ? "\""
                    : "apos".equals(e) ? "'" : "nbsp".equals(e) ? "\u00a0" : m.group(0);
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(c));
        }
        return m.appendTail(sb).toString();
    }

    /** All the characters of the reader (also for DaisyDiff). */
    static String read(Reader reader) throws IOException {
        StringWriter out = new StringWriter();
        char[] buf = new char[8192];
        for (int n; (n = reader.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        return out.toString();
    }

    /** The characters of the source: its reader, or its bytes in its encoding, the charset the page declares, or UTF-8. */
    private static String read(InputSource source) throws IOException {
        Reader reader = source.getCharacterStream();
        if (reader != null) {
            return read(reader);
        }
        InputStream in = source.getByteStream();
        if (in == null) {
            throw new IOException("The input source has no stream");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0;) {
            bytes.write(buf, 0, n);
        }
        byte[] data = bytes.toByteArray();
        Charset charset = StandardCharsets.UTF_8;
        String declared = source.getEncoding();
        if (declared == null) {
            Matcher m = CHARSET.matcher(new String(data, 0, Math.min(data.length, 2048), StandardCharsets.ISO_8859_1));
            declared = m.find() ? m.group(1) : null;
        }
        if (declared != null && Charset.isSupported(declared)) {
            charset = Charset.forName(declared);
        }
        return new String(data, charset);
    }
}
