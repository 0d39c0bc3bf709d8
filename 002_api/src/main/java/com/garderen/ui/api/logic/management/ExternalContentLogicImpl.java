/*
 * Exposes pluggable content providers to the UI as string-keyed maps for browsing. listProviders
 * gives one root entry per registered provider, and listTypes returns the content types of one
 * provider found by name. listItems walks one level below a node, choosing the provider either by
 * name or by the provider code parsed from an ItemId string. A provider is only asked for data
 * after testConnection succeeds. A failed connection gives an empty result rather than an error.
 * The listing methods page their complete result through PagingData.
 */
package com.garderen.ui.api.logic.management;

import com.garderen.as.server.logic.service.ServiceProviderUtil;
import com.garderen.as.server.pluggable.service.Code;
import com.garderen.as.server.pluggable.service.content.ContentProvider;
import com.garderen.as.server.pluggable.service.content.ItemId;
import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.logic.ExternalContentLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.util.RequestUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation for {@link ExternalContentLogic}.
 * 
 */
public class ExternalContentLogicImpl extends AbstractVcmLogic implements
   ExternalContentLogic
{

   /**
    * {@inheritDoc}
    */
   @Override
   @SuppressWarnings("rawtypes")
   public List<String> listTypes(String providerName) throws UIException
   {
      List<String> ret = new ArrayList<String>();
      Map<String, ContentProvider> allProviders = ServiceProviderUtil
         .getProviders(ContentProvider.class);

      ContentProvider provider = allProviders.get(providerName);
      // An unknown provider name or a failed connection leaves the result as the empty list
      // created above, so callers do not see null.
      if (provider != null)
      {
         if (provider.testConnection())
         {
            ret = provider.getTypes();
         }
      }

      return ret;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   @SuppressWarnings("unchecked")
   public List<Map<String, Object>> listProviders(PagingData pagingData)
      throws UIException
   {
      List<Map<String, Object>> itemList = new ArrayList<Map<String, Object>>();

      Map<String, ContentProvider> allProviders = ServiceProviderUtil
         .getProviders(ContentProvider.class);

      // The registry is asked on every call, and each provider contributes exactly one root entry.
      for (@SuppressWarnings("rawtypes")
      ContentProvider provider : allProviders.values())
      {
         String providerName = ((ContentProvider.Properties)provider
            .getProperties()).getName();

         Code providerCode = ((ContentProvider.Properties)provider
            .getProperties()).getCode();
         // The root entry has no real content type, so the fixed code 255 fills the type slot of
         // the ItemId.
         Code dummyTypeCode = new Code(255);

         Map<String, Object> itemMap = new HashMap<String, Object>();
         itemMap.put("name", providerName);

         // Construct a type using the provider code as it is a root node.
         ItemId rootNode = new ItemId(providerCode, dummyTypeCode, "/");
         itemMap.put("id", rootNode.toString());
         itemMap.put("asObjectType", "ExternalContentProvider");
         itemList.add(itemMap);
      }
      // The full list is built first and then sliced by the paging data.
      return pagingData.paginateQueryResults(itemList);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   @SuppressWarnings( {"unchecked", "rawtypes"}) 
   public List<Map<String, Object>> listItems(String nodeId,
      PagingData pagingData) throws UIException
   {
      log.debug("listItems : nodeId=" + nodeId);
      List<Map<String, Object>> itemList = new ArrayList<Map<String, Object>>();
      ContentProvider provider = null;
      // The presence of "||/" selects the root case. Any other id must parse as an ItemId.
      boolean isRootNode = nodeId.contains("||/");
      String providerId = null;

      if (isRootNode)
      {
         // For a node id of the form name||/..., only the text before the first "||/" is used as
         // the provider name.
         String providerName = nodeId.substring(0, nodeId.indexOf("||/"));
         log.debug("providerName=" + providerName);
         provider = ServiceProviderUtil.getProvider(providerName,
            ContentProvider.class);
         providerId = providerName;
      }
      else
      {
         Code providerCode = ItemId.fromString(nodeId)
            .getProviderCode();
         provider = ServiceProviderUtil.getProvider(providerCode,
            ContentProvider.class);
         // providerId is kept only for the error log message below.
         providerId = providerCode.toString();
      }

      // An unresolvable provider is an error here, unlike in listTypes, which quietly returns an
      // empty list.
      if (provider == null)
      {
         if (log.isErrorEnabled())
         {
            log.error("Unable to locate Content Provider for " + providerId);
         }
         throw uiException("contentprovider.name.failure", nodeId, null);
      }

      // If the connection test fails, the method skips all lookups and returns a page built from
      // an empty list.
      if (provider.testConnection())
      {
         ContentProvider.Options options = provider.getOptions();
         // The containeronly request attribute defaults to false. When true, only nodes are listed
         // and their leaf items are skipped.
         boolean containersOnly = RequestUtil.getBooleanAttribute(
            getRequest(), "containeronly", false);

         List<ContentProvider.Node> topNodes = null;

         if (isRootNode)
         {
            // Any failure while reading root nodes is reported as a provider configuration
            // failure.
            try
            {
               topNodes = provider.getRootNodes(options).getItems();
            } catch (Exception ex)
            {
               if (log.isDebugEnabled())
               {
                  log
                     .debug(
                        "Could not get items using provider due to some "
                           + "provider configuration issues", ex);
               }
               throw uiException("contentprovider.configuration.failure", ex);
            }
         }
         else
         {
            // For a non-root id, the node itself is fetched and its direct subnodes become the
            // nodes to list.
            ContentProvider.Node parentNode = (ContentProvider.Node)provider
               .getItem(ItemId.fromString(nodeId));
            topNodes = parentNode.getSubNodes(options).getItems();
         }

         Collection subItems = null;
         if (topNodes != null)
         {
            for (ContentProvider.Node node : topNodes)
            {
               // Each node's items are added before the node's own entry, so the output alternates
               // between item groups and the node that holds them. Only one level is read:
               // subnodes of these nodes are not expanded.
               if (!containersOnly)
               {
                  subItems = node.getItems(options).getItems();
                  for (Object subItem : subItems)
                  {

                     Map<String, Object> itemMap = new HashMap<String, Object>();
                     itemMap.put("id", ((ContentProvider.Item)subItem)
                        .getItemId().toString());
                     itemMap
                        .put("name", ((ContentProvider.Item)subItem).getName());
                     itemMap.put("type", (
                     (ContentProvider.Item)subItem).getType());
                     itemMap.put("asObjectType", "ExternalContentItem");
                     itemList.add(itemMap);

                  }
               }
               // Nodes are always listed, whatever the containeronly flag says.
               Map<String, Object> itemNodeMap = new HashMap<String, Object>();
               itemNodeMap.put("id", node.getItemId().toString());
               itemNodeMap.put("name", node.getName());
               itemNodeMap.put("type", node.getType());
               itemNodeMap.put("asObjectType", "ExternalContentNode");
               itemList.add(itemNodeMap);
            }
         }
      }
      // Paging applies to the combined list of items and nodes, so a page can split a node's items
      // from the node's own entry.
      return pagingData.paginateQueryResults(itemList);

   }

}
