/*
 * Stand-in for the content server's client API (com.garderen.ext.link.transformer.TagTransformer): the host program can't be had here.
 * The content string is one tag whose attributes are the form's attributes (relation attributes as
 * "relation.instanceId.attribute"): a link form (one with "linktype" or "linktext") gives
 * <a ...>linktext</a>, any other form <img .../>. A link to a URL (XU) or a bookmark (IN) also gets the
 * href it implies, which reading the tag leaves out again.
 */
package com.garderen.ext.link.transformer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;

public class TagTransformer implements ITransformer {
    static final String LINK_TEXT = "linktext";

    private static final Pattern START_TAG = Pattern.compile(
        "\\s*<([A-Za-z][\\w:-]*)((?:\\s+[^\\s=>/]+(?:\\s*=\\s*(?:\"[^\"]*\"|'[^']*'|[^\\s\"'>]+))?)*)\\s*(/?)>",
        Pattern.DOTALL);
    private static final Pattern ATTRIBUTE = Pattern.compile(
        "([^\\s=>/]+)(?:\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s\"'>]+)))?");
    private static final Pattern ENTITY = Pattern.compile("&(#x[0-9A-Fa-f]+|#[0-9]+|amp|lt|gt|quot|apos);");

    /**
     * The default tag of a link: its type, its text and the target under the attribute the type
     * uses (CH channel, CI contentinstance, SF filewrapper, XU externalurl, IN bookmark, otherwise
     * targetid); a content instance link also keeps the channel it is shown in.
     */
    public String buildDefaultTag(String ucForm, String linkType, String text, String targetId, String contextChannelId) throws ASException {
        Map<String, Object> attributes = new LinkedHashMap<String, Object>();
        attributes.put("linktype", linkType);
        attributes.put(LINK_TEXT, text);
        String targetAttribute = "CH".equals(linkType) ? "channel" : "CI".equals(linkType) ? "contentinstance"
            : "SF".equals(linkType) ? "filewrapper" : "XU".equals(linkType) ? "externalurl"
            : "IN".equals(linkType) ? "bookmark" : "targetid";
        attributes.put(targetAttribute, targetId);
        if ("CI".equals(linkType) && contextChannelId != null && contextChannelId.length() > 0) {
            attributes.put("channel", contextChannelId);
        }
        return toContentString(UnstructuredContentTransformer.getPropertyMap(ucForm, attributes));
    }

    public String toContentString(Map<String, Object> propertyMap) throws ASException {
        Map<String, Object> attributes = UnstructuredContentTransformer.flatten(
            UnstructuredContentTransformer.getAttributeMap(propertyMap));
        String element = elementName(attributes);
        boolean link = "a".equals(element);
        Object body = link ? attributes.remove(LINK_TEXT) : null;
        String href = link && !attributes.containsKey("href") ? impliedHref(attributes) : null;
        StringBuilder tag = new StringBuilder("<").append(element);
        for (Map.Entry<String, Object> entry : attributes.entrySet()) {
            if (entry.getValue() != null) {
                tag.append(' ').append(entry.getKey()).append("=\"")
                    .append(UnstructuredContentTransformer.escape(String.valueOf(entry.getValue()))).append('"');
            }
        }
        if (href != null) {
            tag.append(" href=\"").append(UnstructuredContentTransformer.escape(href)).append('"');
        }
        if (!link) {
            return tag.append("/>").toString();
        }
        return tag.append('>').append(body == null ? "" : body).append("</").append(element).append('>').toString();
    }

    public String toXml(String objectTypeXmlName, String content) throws ASException {
        if (content == null || content.trim().length() == 0) {
            return "";
        }
        return UnstructuredContentTransformer.toInstanceXml(objectTypeXmlName,
            UnstructuredContentTransformer.unflatten(parseTag(content)));
    }

    /** The element the tag of these attributes is written as. */
    String elementName(Map<String, Object> attributes) {
        return attributes.containsKey("linktype") || attributes.containsKey(LINK_TEXT) ? "a" : "img";
    }

    /** The attributes of the first tag of the markup, with its content as linktext. */
    static Map<String, Object> parseTag(String markup) throws ASException {
        Matcher start = START_TAG.matcher(markup);
        if (!start.lookingAt()) {
            throw new ApplicationException("Not a tag: " + markup);
        }
        Map<String, Object> attributes = new LinkedHashMap<String, Object>();
        Matcher attr = ATTRIBUTE.matcher(start.group(2));
        while (attr.find()) {
            String value = attr.group(2) != null ? attr.group(2) : attr.group(3) != null ? attr.group(3) : attr.group(4);
            attributes.put(attr.group(1), value == null ? attr.group(1) : unescape(value));
        }
        if (start.group(3).isEmpty()) {
            String rest = markup.substring(start.end());
            int end = rest.toLowerCase().lastIndexOf("</" + start.group(1).toLowerCase());
            if (end >= 0 || "a".equalsIgnoreCase(start.group(1))) {
                attributes.put(LINK_TEXT, end >= 0 ? rest.substring(0, end) : rest);
            }
        }
        Object href = attributes.get("href");
        if (href != null) {
            Map<String, Object> others = new LinkedHashMap<String, Object>(attributes);
            others.remove("href");
            if (href.equals(impliedHref(others))) {
                attributes.remove("href");
            }
        }
        return attributes;
    }

    /** The href a URL (XU) or bookmark (IN) link implies, else null. */
    private static String impliedHref(Map<String, Object> attributes) {
        Object type = attributes.get("linktype");
        Object url = attributes.get("externalurl");
        Object bookmark = attributes.get("bookmark");
        if ("XU".equals(type) && url != null) {
            return url.toString();
        }
        if ("IN".equals(type) && bookmark != null) {
            return "#" + bookmark;
        }
        return null;
    }

    private static String unescape(String value) {
        Matcher m = ENTITY.matcher(value);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String e = m.group(1);
            String c = "amp".equals(e) ? "&" : "lt".equals(e) ? "<" : "gt".equals(e) ? ">" : "quot".equals(e) ? "\""
                : "apos".equals(e) ? "'" : new String(Character.toChars(e.startsWith("#x")
                    ? Integer.parseInt(e.substring(2), 16) : Integer.parseInt(e.substring(1))));
            m.appendReplacement(sb, Matcher.quoteReplacement(c));
        }
        return m.appendTail(sb).toString();
    }
}
