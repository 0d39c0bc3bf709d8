/*
 * Writes UI responses out as an XML document and turns an XML request parameter into Request
 * objects. Output is built in a fixed order: startOutput writes the declaration, the root, a
 * metadata block and an opened container; each response is wrapped by startResponseOutput and
 * finishResponseOutput; finishOutput then closes the container and the root before the superclass
 * runs. On input, getRequests parses the vui.request parameter and builds one BasicRequest per
 * vuiRequest element. It fills the request's context from prefixed child elements and its
 * properties from the content element. Write and parse failures are raised as UIExceptions with a
 * message key and the request locale.
 */
package com.garderen.ui.core.transport;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.BasicContext;
import com.garderen.ui.core.request.BasicRequest;
import com.garderen.ui.core.request.Context;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.response.Response;
import com.garderen.ui.service.Service;
import com.garderen.ui.service.request.RequestService;
import com.garderen.ui.util.XMLUtil;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Level;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XMLTransport
  extends XAPITransport
{
  /**
   * getRequests collects this element name from the parsed request at any depth of the document.
   */
  protected static final String VUI_REQUEST_TAG = "vuiRequest";
  protected static final String TEXT_XML_CONTENT_TYPE = "text/xml;charset=UTF-8";

  /**
   * Declares UTF-8 to match the charset in TEXT_XML_CONTENT_TYPE, and startOutput writes it before
   * anything else.
   */
  protected static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"utf-8\" ?>";
  protected static final String XML_TRANSPORT_TAG = "vuiXMLTransport";

  public XMLTransport()
  {}

  public String encodeValue(String value)
  {
    return XMLUtil.encodeString(value);
  }

  public Writer getEncodingWriter(Writer writer)
  {
    return XMLUtil.getXMLWriter(writer);
  }

  /**
   * Any non-null result from getFileNames, even an empty one, selects plain UTF-8 text; a null
   * result selects UTF-8 XML.
   */
  public void setContentType(Service service)
    throws UIException
  {
    if (null != service.getRequest().getFileNames())
    {
      service.getResponse().setContentType("text/plain;charset=UTF-8");
    }
    else
    {
      service.getResponse().setContentType(TEXT_XML_CONTENT_TYPE);
    }
  }

  /**
   * The root and container tags opened here stay open until finishOutput closes them, so both
   * calls must be paired on the same writer. An IOException becomes a UIException with the key
   * write.output.failure.
   */
  public void startOutput(Response response, Writer writer, Service service)
    throws UIException
  {
    try
    {
      writer.write(XML_HEADER);

      XMLUtil.writeOpenTag(getRootName(), writer);

      XMLUtil.writeOpenTag(getMetadataName(), writer);

      Map<String, String> data = getMetaData(service, response);
      Map.Entry<String, String> entry;
      // Each metadata entry becomes an element named by its key, in the map's iteration order.
      // Values are written exactly as returned, without encodeValue.
      for (Iterator<Map.Entry<String, String>> it = data.entrySet().iterator(); it.hasNext();)
      {
        entry = it.next();
        XMLUtil.writeOpenTag(entry.getKey(), writer);
        writer.write(entry.getValue());
        XMLUtil.writeCloseTag(entry.getKey(), writer);
      }

      XMLUtil.writeCloseTag(getMetadataName(), writer);

      data = getContainerAttributes(response);
      XMLUtil.writeOpenTag(getContainerName(), data, writer);
    }
    catch (IOException e)
    {
      throw uiException(service.getRequest().getLocale(), "write.output.failure", e);
    }
  }

  /**
   * Closes the tags in the reverse order of startOutput. If closing fails, the exception leaves
   * the method before the superclass step runs.
   */
  public void finishOutput(Response response, Writer writer, Service service)
    throws UIException
  {
    try
    {
      XMLUtil.writeCloseTag(getContainerName(), writer);
      XMLUtil.writeCloseTag(getRootName(), writer);
    }
    catch (IOException e)
    {
      throw uiException(service.getRequest().getLocale(), "write.output.failure", e);
    }

    super.finishOutput(response, writer, service);
  }

  /**
   * A null or empty tag writes nothing here, and finishResponseOutput applies the same test, so
   * the open and close tags stay balanced.
   */
  protected void startResponseOutput(Response response, Writer writer)
    throws UIException
  {
    String tag = response.getTag();

    if ((null == tag) || (tag.length() == 0))
    {
      return;
    }

    try
    {
      Map<String, String> data = response.getOutputAttributes();

      XMLUtil.writeOpenTag(tag, data, writer);
    }
    catch (IOException e)
    {
      throw uiException(response.getRequest().getLocale(), "write.output.failure", e);
    }
  }

  protected void finishResponseOutput(Response response, Writer writer)
    throws UIException
  {
    String tag = response.getTag();

    if ((null == tag) || (tag.length() == 0))
    {
      return;
    }

    try
    {
      XMLUtil.writeCloseTag(tag, writer);
    }
    catch (IOException e)
    {
      throw uiException(response.getRequest().getLocale(), "write.output.failure", e);
    }
  }

  /**
   * Requests follow document order. Any parse failure becomes a UIException with the key
   * xml.parse.failure that carries the raw text. A document with no vuiRequest elements gives an
   * empty list.
   */
  public List<Request> getRequests(RequestService requestService)
    throws UIException
  {
    String serviceRequest = requestService.getParameter("vui.request");

    if (log.isDebugEnabled())
    {
      log.debug("Building XML requests: " + serviceRequest);
    }

    Document xmlRequest = null;

    try
    {
      xmlRequest = XMLUtil.parse(serviceRequest);
    }
    catch (IOException e)
    {
      throw uiException(requestService.getLocale(), "xml.parse.failure", serviceRequest, e);
    }
    catch (SAXException e)
    {
      throw uiException(requestService.getLocale(), "xml.parse.failure", serviceRequest, e);
    }
    catch (ParserConfigurationException e)
    {
      throw uiException(requestService.getLocale(), "xml.parse.failure", serviceRequest, e);
    }

    List<Request> requests = new ArrayList<Request>();

    if (null != xmlRequest)
    {
      NodeList nodeList = xmlRequest.getElementsByTagName(VUI_REQUEST_TAG);

      for (int i = 0; i < nodeList.getLength(); i++)
      {
        Node requestNode = nodeList.item(i);

        Context context = new BasicContext();

        NodeList children = requestNode.getChildNodes();
        for (int j = 0; j < children.getLength(); j++)
        {
          Node attributeNode = children.item(j);

          String key = attributeNode.getNodeName();

          // Only direct children whose names start with "vui.context." go into the context. XML
          // names cannot start with '.', so the prefix is the context prefix without its leading
          // dot and the key is stored after it.
          if (key.startsWith("vui.context."))
          {
            String value = XMLUtil.getNodeValue(attributeNode);

            context.put(key.substring(Context.PREFIX_LENGTH - 1), value);
          }
        }

        BasicRequest request = new BasicRequest();
        request.setContext(context);
        request.setId(XMLUtil.getAttributeValue(requestNode, "id"));
        request.setMethod(XMLUtil.getAttributeValue(requestNode, "method"));
        request.setActionKey(XMLUtil.getAttributeValue(requestNode, "action.key"));
        request.setResponseDataFormat(XMLUtil.getAttributeValue(requestNode, "response.data.format"));

        Properties attributes = new Properties();
        try
        {
          // Every child node of the node found at the path content becomes a property keyed by its
          // node name, and text nodes count as children too. When a name repeats, only the last
          // value is kept, because setProperty replaces the earlier one.
          Node contentNode = XMLUtil.getNode(requestNode, "content");

          if (null != contentNode)
          {
            children = contentNode.getChildNodes();
            for (int j = 0; j < children.getLength(); j++)
            {
              Node attributeNode = children.item(j);
              String key = attributeNode.getNodeName();
              String value = XMLUtil.getNodeValue(attributeNode);

              attributes.setProperty(key, value);
            }
          }
        }
        catch (TransformerException e)
        {
          if (log.isEnabledFor(Level.ERROR))
          {
            log.error("Unable to parse XML on path: content");
          }
        }

        request.setProperties(attributes);

        requests.add(request);
      }
    }

    return requests;
  }
}
