package com.garderen.ui.util;

import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.io.FileReader;
import java.io.FilterWriter;
import java.io.IOException;
import java.io.StringReader;
import java.io.Writer;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.bootstrap.DOMImplementationRegistry;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSOutput;
import org.w3c.dom.ls.LSSerializer;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Provides useful methods for XML manipulation.
 *
 *
 */
public final class XMLUtil
{

   /** Logger */
   private static final ContextLogger log = ContextLogger.getLogger(XMLUtil.class);

   /** ampersand entity token */
   private static final char AMP_TOKEN = '&';

   /** left angle bracket entity token */
   private static final char LT_TOKEN = '<';

   /** right angle bracket entity token */
   private static final char GT_TOKEN = '>';

   /** quote entity token */
   private static final char QUOT_TOKEN = '"';

   /** single quote entity token */
   private static final char SINGLE_QUOTE_TOKEN = '\'';

   /** ampersand entity value */
   private static final String AMP_ENTITY = "&amp;";

   /** left angle bracket entity value */
   private static final String LT_ENTITY = "&lt;";

   /** right angle bracket entity value */
   private static final String GT_ENTITY = "&gt;";

   /** quote entity value */
   private static final String QUOT_ENTITY = "&quot;";

   /** single quote entity value */
   private static final String SINGLE_QUOTE_ENTITY = "&#39;";
	   
   /** start tag for for CDATA */
   private static final String CDATA_START = "<![CDATA["; 

   /** end tag for CDATA */
   private static final String CDATA_END = "]]>";
	   
   /** validating builder factory */
   private static DocumentBuilderFactory validatingBuilderFactory;

   /** nonvalidating builder factory */
   private static DocumentBuilderFactory nonvalidatingBuilderFactory;

   /** DOM implementation for serializing */
   private static DOMImplementationLS domImplementationLS;

   /**
    * Initialize static variables
    */
   static
   {
      //set up the builder factories
      validatingBuilderFactory = DocumentBuilderFactory.newInstance();
      validatingBuilderFactory.setValidating(true);
      validatingBuilderFactory.setIgnoringComments(true);
      validatingBuilderFactory.setIgnoringElementContentWhitespace(true);

      nonvalidatingBuilderFactory = DocumentBuilderFactory.newInstance();
      nonvalidatingBuilderFactory.setValidating(false);
      nonvalidatingBuilderFactory.setIgnoringComments(true);
      // Whitespace is judged ignorable only against a content model, so without validation this
      // setting leaves whitespace text nodes in place.
      nonvalidatingBuilderFactory.setIgnoringElementContentWhitespace(true);

      // All four calls share one try, so if one throws, those after it are skipped. The factories
      // stay usable either way; the failure is only logged.
      try
      {
         //do not resolve external entities of parsed documents
         validatingBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
         validatingBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         nonvalidatingBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
         nonvalidatingBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      }
      catch (ParserConfigurationException e)
      {
         if (log.isErrorEnabled())
         {
            log.error("Unable to disable external entities", e);
         }
      }

      // A failure here is only logged. domImplementationLS then stays null, and xmlToWriter fails
      // with a NullPointerException.
      try
      {
         //get an instance of the DOM registry
         DOMImplementationRegistry registry = DOMImplementationRegistry.newInstance();

         //get the serializing implementation
         domImplementationLS = (DOMImplementationLS)registry.getDOMImplementation("LS");
      }
      catch (IllegalAccessException e)
      {
         if (log.isErrorEnabled())
         {
            log.error("Unable to get DOM registry", e);
         }
      }
      catch (ClassCastException e)
      {
         if (log.isErrorEnabled())
         {
            log.error("Unable to get DOM registry", e);
         }
      }
      catch (ClassNotFoundException e)
      {
         if (log.isErrorEnabled())
         {
            log.error("Unable to get DOM registry", e);
         }
      }
      catch (InstantiationException e)
      {
         if (log.isErrorEnabled())
         {
            log.error("Unable to get DOM registry", e);
         }
      }
   }

   /**
    * Prevent instantiation
    */
   private XMLUtil()
   {
   }

   /**
    * Parse the XML string and return the parsed Document object. This uses a non-validating parser.
    *
    * @param xml the XML to parse
    *
    * @return Document
    *
    * @throws IOException if the xml string cannot be parsed
    * @throws SAXException if the xml string cannot be parsed
    * @throws ParserConfigurationException error in configuring the parser 
    */
   public static Document parse(String xml)
      throws
         IOException,
         SAXException,
         ParserConfigurationException
   {
      return parse(xml, false);
   }

   /**
    * Parse the XML string and return the parsed Document object.
    * 
    *
    * @param xml the XML to parse
    * @param validate whether or not to validate the XML using the DTD
    *
    * @return Document
    *
    * @throws IOException if the xml string cannot be parsed
    * @throws SAXException if the xml string cannot be parsed
    * @throws ParserConfigurationException error in configuring the parser 
    */
   public static Document parse(String xml, boolean validate)
      throws
         IOException,
         SAXException,
         ParserConfigurationException 
   {
      // The string is read as characters, so any encoding in its XML declaration has no effect. A
      // null xml makes the StringReader constructor throw.
      return parse(new InputSource(new StringReader(xml)), validate);
   }
   
   /**
    * Parse the XML file and return the parsed Document object. This uses a non-validating parser.
    *
    * @param file the XML file
    *
    * @return Document
    *
    * @throws IOException if the xml cannot be parsed
    * @throws SAXException if the xml cannot be parsed
    * @throws ParserConfigurationException error in configuring the parser 
    */
   public static Document parse(File file)
      throws
         IOException,
         SAXException,
         ParserConfigurationException 
   {
      return parse(file, false);
   }

   /**
    * Parse the XML file and return the parsed Document object.
    * 
    *
    * @param file the XML file
    * @param validate whether or not to validate the XML using the DTD
    *
    * @return Document
    *
    * @throws IOException if the xml cannot be parsed
    * @throws SAXException if the xml cannot be parsed
    * @throws ParserConfigurationException error in configuring the parser 
    */
   public static Document parse(File file, boolean validate)
      throws
         IOException,
         SAXException,
         ParserConfigurationException
   {
      if (log.isDebugEnabled())
      {
         log.debug("Parsing XML file. validate: " + validate + " file: " + file.getCanonicalPath());
      }

      FileReader reader = null;
      try
      {
         // FileReader decodes with the platform default charset, not with the encoding named in
         // the XML declaration.
         reader = new FileReader(file);
         return parse(new InputSource(reader), validate);
      }
      finally
      {
         if (null != reader)
         {
            try
            {
               reader.close();
            }
            catch (IOException e)
            {
               // A failed close is only logged at debug level and does not replace the parse
               // result or exception.
               if (log.isDebugEnabled())
               {
                  log.debug("Unable to close file", e);
               }
            }
         }
      }
   }

   /**
    * Parse the XML input source and return the parsed Document object. This uses a non-validating parser.
    *
    * @param inputSource the XML input source
    *
    * @return Document
    *
    * @throws IOException if the xml cannot be parsed
    * @throws SAXException if the xml cannot be parsed
    * @throws ParserConfigurationException error in configuring the parser 
    */
   public static Document parse(InputSource inputSource)
      throws
         IOException,
         SAXException,
         ParserConfigurationException
   {
      return getBuilder(false).parse(inputSource);
   }

   /**
    * Parse the XML input source and return the parsed Document object.
    * 
    *
    * @param inputSource the XML input source
    * @param validate whether or not to validate the XML using the DTD
    *
    * @return Document
    *
    * @throws IOException if the xml cannot be parsed
    * @throws SAXException if the xml cannot be parsed
    * @throws ParserConfigurationException error in configuring the parser 
    */
   public static Document parse(InputSource inputSource, boolean validate)
      throws
         IOException,
         SAXException,
         ParserConfigurationException 
   {
      return getBuilder(validate).parse(inputSource);
   }

   /**
    * Get an XML DocumentBuilder that ignores comments and whitespace, using a plain DefaultHandler
    * as EntityResolver and ErrorHandler.
    * 
    *
    * @param validate the DTD should be used to validate the XML
    *
    * @return a new DocumentBuilder
    *
    * @throws ParserConfigurationException error in configuring the parser 
    */
   public static DocumentBuilder getBuilder(boolean validate)
      throws
         ParserConfigurationException 
   {
      // A plain DefaultHandler returns null from resolveEntity, so entities resolve the parser's
      // default way. Its error() does nothing, so validation errors are not reported and only
      // fatal errors throw.
      return getBuilder(validate, new DefaultHandler());
   }

   /**
    * Create a new XML DocumentBuilder using the specified DefaultHandler
    * 
    *
    * @param validate the DTD should be used to validate the XML
    * @param defaultHandler the DefaultHandler to use
    *
    * @return a new DocumentBuilder
    *
    * @throws ParserConfigurationException error in configuring the parser 
    */
   public static DocumentBuilder getBuilder(boolean validate, DefaultHandler defaultHandler)
      throws
         ParserConfigurationException 
   {
      DocumentBuilder documentBuilder = null;
      // A new DocumentBuilder is made on every call because builders are not guaranteed
      // thread-safe, while the two static factories are shared.
      if (validate)
      {
         documentBuilder = validatingBuilderFactory.newDocumentBuilder();
      }
      else
      {
         documentBuilder = nonvalidatingBuilderFactory.newDocumentBuilder();
      }
      documentBuilder.setEntityResolver(defaultHandler);
      documentBuilder.setErrorHandler(defaultHandler);

      return documentBuilder;
   }

   /**
    * Serialize an XML document to a writer.
    *
    * @param xml the document
    * @param writer the writer
    *
    * @throws IOException if an error occurs writing the xml
    */
   public static void xmlToWriter(Document xml, Writer writer)
      throws
         IOException
   {
      LSSerializer serializer = domImplementationLS.createLSSerializer();
      LSOutput output = domImplementationLS.createLSOutput();
      // Because a character stream is set, the writer encodes the characters itself; the encoding
      // here is only what the serializer declares in the output.
      output.setEncoding("UTF-8");
      output.setCharacterStream(writer);
      serializer.write(xml, output);
   }

   /**
    * Serialize an XML element to a writer.
    *
    * @param xml the element
    * @param writer the writer
    *
    * @throws IOException if an error occurs writing the xml
    */
   public static void xmlToWriter(Element xml, Writer writer)
      throws
         IOException
   {
      LSSerializer serializer = domImplementationLS.createLSSerializer();
      LSOutput output = domImplementationLS.createLSOutput();
      output.setEncoding("UTF-8");
      output.setCharacterStream(writer);
      serializer.write(xml, output);
   }

   /**
    * Get a single node from a parent using an XPath.
    *
    * @param root the root node
    * @param xpath the xpath to the target node
    *
    * @return the found node (null if not found)
    *
    * @throws TransformerException error selecting the node
    */
   public static Node getNode(Node root, String xpath)
      throws
         TransformerException 
   {
      if (log.isDebugEnabled())
      {
         log.debug("Looking for node: " + xpath);
      }

      // The lookup is logged before this check, so a null root still appears in the debug log.
      if (null == root)
      {
         return null;
      }

      return XPathAPI.selectSingleNode(root, xpath);
   }

   /**
    * Get an attributes value, given the attributes node.
    *
    * @param node the node that contains the desired attribute
    * @param attributeName the name of the attribute to get
    *
    * @return String the value of the desired attribute or null if the attribute is not present
    */
   public static String getAttributeValue(Node node, String attributeName)
   {
      // getAttributes returns null for nodes that are not elements, so node must be an Element or
      // this throws.
      NamedNodeMap namedNodeMap = node.getAttributes();
      Node attribute = namedNodeMap.getNamedItem(attributeName);
      if (null != attribute)
      {
         return attribute.getNodeValue();
      }

      return null;
   }

   /**
    * Get an node's text value given a node.
    *
    * @param node the node
    *
    * @return String the nodes text 
    */
   public static String getNodeValue(Node node)
   {
      StringBuilder buffer = new StringBuilder();
      NodeList children = node.getChildNodes();
      for (int i = 0; i < children.getLength(); i++)
      {
         Node textChild = children.item(i);
         // Only direct text children count; CDATA sections and text inside child elements are
         // skipped. Example: <a>x<b>y</b>z</a> gives "xz". No text children give "".
         if (textChild.getNodeType() == Node.TEXT_NODE)
         {
            buffer.append(textChild.getNodeValue());
         }
      }
        
      return buffer.toString();
   }
   
   /**
    * Get a Map representing the passed in Node's attributes. The key is the node name and the value is the node value.
    * 
    *
    * @param node the node for which to get the attributes
    * @return Map the attributes
    */
   public static Map<String, String> getAttributeMap(Node node)
   {
      return getAttributeMap(node, null);
   }

   /**
    * Get a Map representing the passed in Node's attributes. The key is the node name and the value is the node value.
    * If the data passed in is not null, then the returned Map starts as a copy of it. Otherwise a new empty HashMap
    * is used.
    * 
    *
    * @param node the node for which to get the attributes
    * @param data optional existing attribute map (can be null)
    * @return Map the attributes
    */
   public static Map<String, String> getAttributeMap(Node node, Map<String, String> data)
   {
      Map<String, String> attributes;
      if (null == data)
      {
         attributes = new HashMap<String, String>();
      }
      else
      {
         // The caller's map is copied and never modified.
         attributes = new HashMap<String, String>(data);
      }

      NamedNodeMap namedNodeMap = node.getAttributes();
      Node attribute = null;
      for (int i = 0; i < namedNodeMap.getLength(); i++)
      {
         attribute = namedNodeMap.item(i);
         // Node attributes overwrite entries of the same name taken from data.
         attributes.put(attribute.getNodeName(), attribute.getNodeValue());
      }

      return attributes;
   }

   /**
    * Write an object (String/Collection/Map) to the writer in XML format. Values that are already
    * wrapped in CDATA delimiters are written as they are, all other values are escaped.
    * 
    *
    * @param obj the object to write
    * @param writer the writer to write to
    * @param locale the locale to convert a date value 
    * @param timeZone the time zone to convert a date value 
    *
    * @throws IOException if an error occurs writing to the writer
    */
   public static void objectToWriter(Object obj, Writer writer,
         Locale locale, TimeZone timeZone)
      throws IOException
   {
      // Map is tested before Collection, and both before plain values, so nested maps and lists
      // become nested elements.
      if (Map.class.isInstance(obj))
      {
         Map<?, ?> map = Map.class.cast(obj);
         for (Map.Entry<?, ?> entry : map.entrySet())
         {
            // Keys are cast to String, so a map with other key types throws ClassCastException.
            // Keys are used as tag names without escaping.
            String key = (String)(entry.getKey());
            Object value = entry.getValue();
            writeOpenTag(key, writer);
            objectToWriter(value, writer, locale, timeZone);
            writeCloseTag(key, writer);
         }
      }
      else if (Collection.class.isInstance(obj))
      {
         Collection<?> collection = Collection.class.cast(obj);
         for (Object value : collection)
         {
            writeOpenTag("item", writer);
            objectToWriter(value, writer, locale, timeZone);
            writeCloseTag("item", writer);
         }
      }
      else if (NormalizedDate.class.isInstance(obj))
      {
         // NormalizedDate is written through toString without escaping or localization, ahead of
         // the generic branch.
         writer.write(obj.toString());
      }
      else if (null != obj)
      {
         // Dates are localized only when a locale is given; otherwise their toString is escaped as
         // is.
         if (null != locale && Date.class.isInstance(obj))
         {
            obj = DateTimeUtil.getLocalizedValue(obj, locale, timeZone);
         }
         String data = obj.toString();	 
         // Only a value that both starts and ends with the CDATA delimiters is passed through;
         // "<![CDATA[x" alone is escaped.
         if (data.startsWith(CDATA_START) && data.endsWith(CDATA_END)) 
         {
            writer.write(data);
         }
         else 
         {
            writer.write(encodeString(data));
         }
      }
   }

   /**
    * Build a Document containing Elements from the passed in Map.
    * Collections and sub-maps get built into sub elements.
    * 
    *
    * @param map the Map to build the Document from
    * @param locale used to localize any date values
    * @param timeZone used to convert to client's time zone
    *
    * @return DOM Document representing the passed in Map
    *
    * @throws ParserConfigurationException error in configuring the parser 
    */
   public static Document buildDocumentFromMap(Map<?, ?> map, Locale locale,
         TimeZone timeZone)
      throws ParserConfigurationException
   {
      Document document = getBuilder(false).newDocument();
      buildElementsFromObject(document, null, map, locale, timeZone);

      return document;
   }

   /**
    * Build a Document containing Elements from the passed in Map, Collection or String.
    * 
    *
    * @param document the document to build the elements into
    * @param parent the parent of the current set of Elements being built 
    * @param obj the object to write
    * @param locale used to localize any date values
    * @param timeZone used to convert to client's time zone
    */
   public static void buildElementsFromObject(Document document, Element parent,
         Object obj, Locale locale, TimeZone timeZone)
   {
      if (Map.class.isInstance(obj))
      {
         Map<?, ?> map = Map.class.cast(obj);
         for (Map.Entry<?, ?> entry : map.entrySet())
         {
            String key = (String)entry.getKey();
            Object value = entry.getValue();
            // With a null parent, each map entry is appended to the document itself. A DOM
            // document accepts one document element, so the top-level map must hold a single
            // entry, or the second append throws a DOMException.
            Element element = create(document, parent, key);
            buildElementsFromObject(document, element, value, locale, timeZone);
         }
      }
      else if (Collection.class.isInstance(obj))
      {
         Collection<?> collection = Collection.class.cast(obj);
         for (Object value : collection)
         {
            // Collection members all become "item" elements. At top level, where parent is null, a
            // collection with more than one member hits the same single-document-element limit.
            Element element = create(document, parent, "item");
            buildElementsFromObject(document, element, value, locale, timeZone);
         }
      }
      else
      {
         // plain value
         if (null == parent)
         {
            // A bare value passed at top level is wrapped in a "value" element, because a text
            // node cannot be the document's child.
            parent = create(document, null, "value");
         }

         if (null != locale && Date.class.isInstance(obj))
         {
            obj = DateTimeUtil.getLocalizedValue(obj, locale, timeZone);
         }

         // A null value still produces an empty text node, so its element is present but empty.
         Node text = document.createTextNode(null == obj ? "" : obj.toString());
         parent.appendChild(text);
      }
   }

   /**
    * Create and return an element. If the parent element is null, then the element is created as
    * a child element of the document. Otherwise it is added as a child of the parent.
    * 
    *
    * @param document the parent document of the element
    * @param parent the element to which the element will be added (optional, can be null)
    * @param key the name of the created element
    *
    * @return Element the newly created element
    */
   private static Element create(Document document, Element parent, String key)
   {
      Element element = document.createElement(key);
      if (null == parent)
      {
         document.appendChild(element);
      }
      else
      {
         parent.appendChild(element);
      }

      return element;
   }
   
   /**
    * Given an xml string, encode entities by replacing
    * special characters with their entity refs.
    *
    * @param xml the xml
    * 
    * @return the encoded xml
    */
   public static String encodeString(String xml) 
   {
      if (null == xml)
      {
         return "";
      }

      StringBuilder buffer = new StringBuilder();
      // The empty strings force string concatenation; adding the char constants directly would sum
      // their codes into an int. With returnDelims true, each of the five characters comes back as
      // its own one-character token.
      StringTokenizer st = new StringTokenizer(xml, AMP_TOKEN +"" + LT_TOKEN + "" + GT_TOKEN + "" + QUOT_TOKEN + "" + SINGLE_QUOTE_TOKEN, true);
      while (st.hasMoreTokens())
      {
         String token = st.nextToken();
         // A delimiter is always a one-character token, so longer tokens are plain text. A
         // one-character token may also be an ordinary character, which the default case passes
         // through. Example: "a<b" gives tokens "a", "<", "b" and becomes "a&lt;b".
         if (token.length() != 1)
         {
            buffer.append(token);
         }
         else
         {
            // Existing entities are escaped again, so the method is not idempotent: "&amp;"
            // becomes "&amp;amp;".
            switch (token.charAt(0))
            {
               case AMP_TOKEN:
               {
                  buffer.append(AMP_ENTITY);
                  break;
               }
               case LT_TOKEN:
               {
                  buffer.append(LT_ENTITY);
                  break;
               }
               case GT_TOKEN:
               {
                  buffer.append(GT_ENTITY);
                  break;
               }
               case QUOT_TOKEN:
               {
                  buffer.append(QUOT_ENTITY);
                  break;
               }
               case SINGLE_QUOTE_TOKEN:
               {
                  buffer.append(SINGLE_QUOTE_ENTITY);
                  break;
               }
               default:
               {
                  buffer.append(token);
                  break;
               }
            }
         }
      }
      return buffer.toString();
   }

   /**
    * Write an open XML tag without attributes.
    *
    * @param tag the tag to write
    * @param writer the writer to write to
    *
    * @throws IOException if an error occurs writing the tag to the writer
    */
   public static void writeOpenTag(String tag, Writer writer)
      throws IOException
   {
      writeOpenTag(tag, null, writer);
   }

   /**
    * Write an open XML tag with attributes.
    * 
    *
    * @param tag the tag to write
    * @param attributes the attributes for the tag
    * @param writer the writer to write to
    *
    * @throws IOException if an error occurs writing the tag to the writer
    */
   public static void writeOpenTag(String tag, Map<String, String> attributes, Writer writer)
      throws IOException
   {
      writer.write(LT_TOKEN);
      writer.write(tag);

      if (null != attributes)
      {
         // The space is written whenever a map is given, even an empty one, and each attribute
         // adds a trailing space. Example: {k=v} gives "<a k='v' >".
         writer.write(' ');
         for (Map.Entry<String, String> entry : attributes.entrySet())
         {
            String value = entry.getValue();
            // Attributes with null or empty values are left out entirely.
            if (null != value && value.length() != 0)
            {
               writer.write(entry.getKey());
               // Values are single-quoted; encodeString turns a ' in the value into &#39;, so it
               // cannot end the attribute. Keys and the tag name are written unescaped.
               writer.write("='");
               writer.write(encodeString(entry.getValue()));
               writer.write("' ");
            }
         }
      }
      writer.write(GT_TOKEN);
   }

   /**
    * Write a close XML tag.
    *
    * @param tag the tag to write
    * @param writer the writer to write to
    *
    * @throws IOException if an error occurs writing the tag to the writer
    */
   public static void writeCloseTag(String tag, Writer writer)
      throws IOException
   {
      writer.write("</");
      writer.write(tag);
      writer.write(GT_TOKEN);
   }

   /**
    * Write an open tag immediately followed by a close tag. If the passed in String value is not
    * null, then it is written in between these two tags.
    * 
    *
    * @param tag the tag to write
    * @param value the value to write in between the tags
    * @param writer the writer to write to
    *
    * @throws IOException if an error occurs writing the tag to the writer
    */
   public static void writeTag(String tag, String value, Writer writer)
      throws IOException
   {
      writeOpenTag(tag, writer);
      // Unlike objectToWriter, the value is always escaped, CDATA delimiters included. A null
      // value gives an empty element such as "<t></t>".
      if (null != value)
      {
         writer.write(encodeString(value));
      }
      writeCloseTag(tag, writer);
   }

   /**
    * Create and return a FilterWriter that will escape characters that are invalid
    * in XML markup.
    * @param writer the writer to filter
    * @return a FilterWriter that escapes XML markup characters
    */
   public static Writer getXMLWriter(Writer writer)
   {
      Writer xmlWriter = new XMLFilterWriter(writer);

      return xmlWriter;
   }

   /**
    * Overrides FilterWriter to provide XML markup escaping
    */
   private static class XMLFilterWriter extends FilterWriter 
   {
      public XMLFilterWriter(Writer writer)
      {
         super(writer);
      }

      /**
       * @see java.io.FilterWriter#write(int)
       */
      public void write(int c) throws IOException
      {
         switch (c) 
         {
            // Entities go to out, not this writer, so their own '&' is not escaped a second time.
            case SINGLE_QUOTE_TOKEN: out.write(SINGLE_QUOTE_ENTITY); break;
            case QUOT_TOKEN: out.write(QUOT_ENTITY); break;
            case AMP_TOKEN: out.write(AMP_ENTITY); break;
            case LT_TOKEN: out.write(LT_ENTITY); break;
            case GT_TOKEN: out.write(GT_ENTITY); break;
            default: out.write(c); break;
         }
      }

      /**
       * @see java.io.FilterWriter#write(char[], int, int)
       */
      public void write(char[] cbuf, int off, int len) throws IOException
      {
         // Only plain characters are copied into temp, so len slots are always enough.
         char[] temp = new char[len]; //scratch space
         String esc = null;           //escape sequence
         int ti = 0;                  //temp index
         for (int i = 0; i < len; ++i) 
         {
            switch (cbuf[off + i]) 
            {
               case SINGLE_QUOTE_TOKEN: esc = SINGLE_QUOTE_ENTITY; break;
               case QUOT_TOKEN: esc = QUOT_ENTITY; break;
               case AMP_TOKEN: esc = AMP_ENTITY; break;
               case LT_TOKEN: esc = LT_ENTITY; break;
               case GT_TOKEN: esc = GT_ENTITY; break;
               default: temp[ti++] = cbuf[off + i]; break;
            }
            if (null != esc) 
            {
               // Plain characters collected so far go out before the entity so the output keeps
               // the input order. Example: "a&b" writes "a", then "&amp;", then "b".
               out.write(temp, 0, ti); //write out collected chars
               out.write(esc); //write escape sequence
               ti = 0; // reset temp index
               esc = null; //reset escape
            }
         }
         // Flushes the plain characters after the last escaped one, or all of them if nothing
         // needed escaping.
         if (ti > 0) 
         { 
            //write out what's left in the temp
            out.write(temp, 0, ti);
         }
         
      }

      /**
       * @see java.io.FilterWriter#write(java.lang.String, int, int)
       */
      public void write(String str, int off, int len) throws IOException
      {
         // FilterWriter's write(String, int, int) passes straight to the underlying writer, so
         // this override routes strings through the escaping char[] path. Writer.write(String)
         // ends up here as well.
         char[] chars = new char[len];
         str.getChars(off, off + len, chars, 0);
         write(chars, 0, len);
      }
   }
}
