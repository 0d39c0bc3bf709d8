/*
 * Stand-in for the content server's pluggable services
 * (com.garderen.as.server.pluggable.service.content.ContentProvider): an external content provider, a
 * tree of nodes (folders) holding items, addressed by path. The host program can't be had here.
 * Providers come from the "contentProviders" section of the server data file (ServiceProviderUtil):
 * nodes and items are listed by path, a node's items and subnodes are those one level below it.
 */
package com.garderen.as.server.pluggable.service.content;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.garderen.as.server.pluggable.service.Code;

public class ContentProvider {
    private static final String NODE_TYPE = "folder";

    private final ContentProvider.Properties properties;
    private final List<String> types = new ArrayList<String>();
    private final List<Node> nodes = new ArrayList<Node>();
    private final List<Item> items = new ArrayList<Item>();

    /** The provider of an entry of the "contentProviders" section (for ServiceProviderUtil). */
    public ContentProvider(JSONObject provider) {
        properties = new Properties(new Code(provider.getInt("code")), provider.getString("name"));
        JSONArray typeNames = provider.optJSONArray("types");
        for (int i = 0; typeNames != null && i < typeNames.length(); i++) {
            types.add(typeNames.getString(i));
        }
        JSONArray nodeList = provider.optJSONArray("nodes");
        for (int i = 0; nodeList != null && i < nodeList.length(); i++) {
            JSONObject node = nodeList.getJSONObject(i);
            nodes.add(new Node(this, node.getString("path"), node.getString("name")));
        }
        JSONArray itemList = provider.optJSONArray("items");
        for (int i = 0; itemList != null && i < itemList.length(); i++) {
            JSONObject item = itemList.getJSONObject(i);
            items.add(new Item(this, item.getString("path"), item.getString("name"), item.getString("type")));
        }
    }

    /** The node or item of the id, or null. */
    public ContentProvider.Item getItem(ItemId id) {
        for (Node node : nodes) {
            if (node.path.equals(id.getPath())) {
                return node;
            }
        }
        for (Item item : items) {
            if (item.path.equals(id.getPath())) {
                return item;
            }
        }
        return null;
    }

    public ContentProvider.Options getOptions() {
        return new Options();
    }

    public ContentProvider.Properties getProperties() {
        return properties;
    }

    public ContentProvider.Page<ContentProvider.Node> getRootNodes(ContentProvider.Options options) {
        return new Page<Node>(below(nodes, "/"));
    }

    /** The names of the item types the provider serves. */
    public List<String> getTypes() {
        return new ArrayList<String>(types);
    }

    /** The provider's content is held in memory, so it is always reachable. */
    public boolean testConnection() {
        return true;
    }

    /** The entries one level below the parent path. */
    private static <T extends Item> List<T> below(List<T> entries, String parent) {
        List<T> list = new ArrayList<T>();
        for (T entry : entries) {
            int slash = entry.path.lastIndexOf('/');
            String entryParent = slash <= 0 ? "/" : entry.path.substring(0, slash);
            if (entryParent.equals(parent)) {
                list.add(entry);
            }
        }
        return list;
    }

    private Code typeCode(String type) {
        return new Code(NODE_TYPE.equals(type) ? 0 : types.indexOf(type) + 1);
    }

    public static class Item {
        final ContentProvider provider;
        final String path;
        private final String name;
        private final String type;

        Item(ContentProvider provider, String path, String name, String type) {
            this.provider = provider;
            this.path = path;
            this.name = name;
            this.type = type;
        }

        public ItemId getItemId() {
            return new ItemId(provider.properties.getCode(), provider.typeCode(type), path);
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }

    public static class Node extends ContentProvider.Item {
        Node(ContentProvider provider, String path, String name) {
            super(provider, path, name, NODE_TYPE);
        }

        public ContentProvider.Page<ContentProvider.Item> getItems(ContentProvider.Options options) {
            return new Page<Item>(below(provider.items, path));
        }

        public ContentProvider.Page<ContentProvider.Node> getSubNodes(ContentProvider.Options options) {
            return new Page<Node>(below(provider.nodes, path));
        }
    }

    public static class Options {
    }

    public static class Page<T> {
        private final List<T> items;

        Page(List<T> items) {
            this.items = items;
        }

        public List<T> getItems() {
            return Collections.unmodifiableList(items);
        }
    }

    public static class Properties {
        private final Code code;
        private final String name;

        Properties(Code code, String name) {
            this.code = code;
            this.name = name;
        }

        public Code getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
