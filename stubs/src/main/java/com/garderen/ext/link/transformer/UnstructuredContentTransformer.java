/*
 * Stand-in for the content server's client API (com.garderen.ext.link.transformer.UnstructuredContentTransformer): the host program can't be had here.
 * Converts between the two maps the editors use for an unstructured-content form (link, media or
 * descriptor form):
 *   attribute map: attribute name -> value, relation name -> List of instance maps (each starting with
 *                  the entry instanceId -> instanceId, then attribute name -> value);
 *   property map:  "objectTypeXmlName" -> form name, ".<form>.<attribute>" -> value and
 *                  ".<form>.<relation>.<instanceId>.<attribute>" -> value.
 * getAttributeMap accepts keys of any form name and ignores keys that do not start with "."; given a
 * content instance's own property map (AsObjectMappingConstants), it takes the values of its userData.
 * Also writes and reads the content-instance XML that XMLTransformer uses and toXml returns:
 *   <contentInstance type="FORM"><attribute name="A">value</attribute>
 *     <relation name="R"><instance id="0"><attribute name="B">value</attribute></instance></relation>
 *   </contentInstance>
 * (null values are left out; values are written as text).
 */
package com.garderen.ext.link.transformer;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;

public class UnstructuredContentTransformer {
    public static final String TYPE_KEY = "objectTypeXmlName";

    @SuppressWarnings("unchecked")
    public static Map<String, Object> getAttributeMap(Map<String, Object> propertyMap) throws ASException {
        if (propertyMap != null && propertyMap.get("userData") instanceof Map) {
            // a content instance's own property map (AsObjectMappingConstants): the values of its rows
            return rowAttributes((Map<String, Object>) propertyMap.get("userData"));
        }
        Map<String, Object> flat = new LinkedHashMap<String, Object>();
        if (propertyMap != null) {
            for (Map.Entry<String, Object> entry : propertyMap.entrySet()) {
                String key = entry.getKey();
                int formEnd = key == null || !key.startsWith(".") ? -1 : key.indexOf('.', 1);
                if (formEnd > 0 && formEnd < key.length() - 1) {
                    flat.put(key.substring(formEnd + 1), entry.getValue());
                }
            }
        }
        return unflatten(flat);
    }

    public static Map<String, Object> getPropertyMap(String ucForm, Map<String, Object> attributeMap) throws ASException {
        Map<String, Object> propertyMap = new LinkedHashMap<String, Object>();
        propertyMap.put(TYPE_KEY, ucForm);
        for (Map.Entry<String, Object> entry : flatten(attributeMap).entrySet()) {
            propertyMap.put("." + ucForm + "." + entry.getKey(), entry.getValue());
        }
        return propertyMap;
    }

    /** The attributes of a content instance's row map; its child rows become instances named by their relationIdentity. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> rowAttributes(Map<String, Object> row) {
        Map<String, Object> attributes = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, Object> entry : row.entrySet()) {
            if (entry.getValue() instanceof List) {
                List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
                for (Object child : (List<Object>) entry.getValue()) {
                    Object id = ((Map<String, Object>) child).get("relationIdentity");
                    instance(rows, id == null ? String.valueOf(rows.size()) : id.toString())
                        .putAll(rowAttributes((Map<String, Object>) child));
                }
                attributes.put(entry.getKey(), rows);
            } else if (!"relationIdentity".equals(entry.getKey())) {
                attributes.put(entry.getKey(), entry.getValue());
            }
        }
        return attributes;
    }

    /** Relation lists become "relation.instanceId.attribute" entries; other entries stay. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> flatten(Map<String, Object> attributes) {
        Map<String, Object> flat = new LinkedHashMap<String, Object>();
        if (attributes == null) {
            return flat;
        }
        for (Map.Entry<String, Object> entry : attributes.entrySet()) {
            if (!(entry.getValue() instanceof List)) {
                flat.put(entry.getKey(), entry.getValue());
                continue;
            }
            int index = 0;
            for (Object item : (List<Object>) entry.getValue()) {
                if (!(item instanceof Map)) {
                    continue;
                }
                Map<String, Object> instance = (Map<String, Object>) item;
                String id = instanceId(instance, index++);
                for (Map.Entry<String, Object> attr : instance.entrySet()) {
                    if (!(attr.getKey().equals(id) && id.equals(attr.getValue()))) {
                        flat.put(entry.getKey() + "." + id + "." + attr.getKey(), attr.getValue());
                    }
                }
            }
        }
        return flat;
    }

    /** "relation.instanceId.attribute" entries are gathered into relation lists; other entries stay. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> unflatten(Map<String, Object> flat) {
        Map<String, Object> attributes = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, Object> entry : flat.entrySet()) {
            String key = entry.getKey();
            int first = key.indexOf('.');
            int last = key.lastIndexOf('.');
            if (first <= 0 || first == last || last == key.length() - 1) {
                attributes.put(key, entry.getValue());
                continue;
            }
            String relation = key.substring(0, first);
            String id = key.substring(first + 1, last);
            Object list = attributes.get(relation);
            if (!(list instanceof List)) {
                list = new ArrayList<Map<String, Object>>();
                attributes.put(relation, list);
            }
            instance((List<Map<String, Object>>) list, id).put(key.substring(last + 1), entry.getValue());
        }
        return attributes;
    }

    /** The instance's id: the key of its first entry when that entry maps the key to itself, else its index. */
    private static String instanceId(Map<String, Object> instance, int index) {
        Iterator<Map.Entry<String, Object>> it = instance.entrySet().iterator();
        if (it.hasNext()) {
            Map.Entry<String, Object> first = it.next();
            if (first.getKey().equals(first.getValue())) {
                return first.getKey();
            }
        }
        return String.valueOf(index);
    }

    /** The instance map of the id in the list, added (starting with its id entry) if missing. */
    private static Map<String, Object> instance(List<Map<String, Object>> list, String id) {
        for (Map<String, Object> instance : list) {
            if (instanceId(instance, -1).equals(id)) {
                return instance;
            }
        }
        Map<String, Object> instance = new LinkedHashMap<String, Object>();
        instance.put(id, id);
        list.add(instance);
        return instance;
    }

    /** The content-instance XML of the attributes. */
    @SuppressWarnings("unchecked")
    public static String toInstanceXml(String type, Map<String, Object> attributes) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<contentInstance");
        if (type != null) {
            xml.append(" type=\"").append(escape(type)).append('"');
        }
        xml.append(">\n");
        for (Map.Entry<String, Object> entry : attributes.entrySet()) {
            if (!(entry.getValue() instanceof List)) {
                appendAttribute(xml, "  ", entry.getKey(), entry.getValue());
                continue;
            }
            xml.append("  <relation name=\"").append(escape(entry.getKey())).append("\">\n");
            int index = 0;
            for (Object item : (List<Object>) entry.getValue()) {
                if (!(item instanceof Map)) {
                    continue;
                }
                Map<String, Object> instance = (Map<String, Object>) item;
                String id = instanceId(instance, index++);
                xml.append("    <instance id=\"").append(escape(id)).append("\">\n");
                for (Map.Entry<String, Object> attr : instance.entrySet()) {
                    if (!(attr.getKey().equals(id) && id.equals(attr.getValue()))) {
                        appendAttribute(xml, "      ", attr.getKey(), attr.getValue());
                    }
                }
                xml.append("    </instance>\n");
            }
            xml.append("  </relation>\n");
        }
        return xml.append("</contentInstance>\n").toString();
    }

    private static void appendAttribute(StringBuilder xml, String indent, String name, Object value) {
        if (value != null) {
            xml.append(indent).append("<attribute name=\"").append(escape(name)).append("\">")
                .append(escape(String.valueOf(value))).append("</attribute>\n");
        }
    }

    /** The type and the attributes of content-instance XML; the type is stored under TYPE_KEY. */
    public static Map<String, Object> parseInstanceXml(String xml) throws ASException {
        Map<String, Object> attributes = new LinkedHashMap<String, Object>();
        Element root;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setExpandEntityReferences(false);
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
            root = doc.getDocumentElement();
        } catch (Exception e) {
            throw new ApplicationException("Not content-instance XML", e);
        }
        if (root.hasAttribute("type")) {
            attributes.put(TYPE_KEY, root.getAttribute("type"));
        }
        for (Element child : children(root)) {
            if ("attribute".equals(child.getTagName())) {
                attributes.put(child.getAttribute("name"), child.getTextContent());
            } else if ("relation".equals(child.getTagName())) {
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (Element inst : children(child)) {
                    Map<String, Object> instance = instance(list, inst.getAttribute("id"));
                    for (Element attr : children(inst)) {
                        instance.put(attr.getAttribute("name"), attr.getTextContent());
                    }
                }
                attributes.put(child.getAttribute("name"), list);
            }
        }
        return attributes;
    }

    private static List<Element> children(Element parent) {
        List<Element> elements = new ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                elements.add((Element) n);
            }
        }
        return elements;
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
