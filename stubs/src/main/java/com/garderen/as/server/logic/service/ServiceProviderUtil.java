/*
 * Stand-in for the content server's service provider logic (com.garderen.as.server.logic.service.ServiceProviderUtil):
 * the registered pluggable service providers. The host program can't be had here. The content
 * providers are loaded once from the "contentProviders" section of the server data file into the
 * repository.
 */
package com.garderen.as.server.logic.service;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;

import com.garderen.as.server.persist.Repository;
import com.garderen.as.server.pluggable.service.Code;
import com.garderen.as.server.pluggable.service.content.ContentProvider;

public class ServiceProviderUtil {
    private static boolean loaded;

    private static synchronized void ensureLoaded() {
        if (!loaded) {
            JSONArray providers = Repository.seed().optJSONArray("contentProviders");
            for (int i = 0; providers != null && i < providers.length(); i++) {
                ContentProvider provider = new ContentProvider(providers.getJSONObject(i));
                Repository.put("ContentProvider/" + provider.getProperties().getCode(), provider);
            }
            loaded = true;
        }
    }

    /** The provider of the type with that name (or code number), or null. */
    public static ContentProvider getProvider(String name, Class<?> type) {
        for (ContentProvider provider : getProviders(type).values()) {
            if (provider.getProperties().getName().equals(name) || provider.getProperties().getCode().toString().equals(name)) {
                return provider;
            }
        }
        return null;
    }

    /** The provider of the type with that code, or null. */
    public static ContentProvider getProvider(Code code, Class<?> type) {
        for (ContentProvider provider : getProviders(type).values()) {
            if (provider.getProperties().getCode().equals(code)) {
                return provider;
            }
        }
        return null;
    }

    /** The providers of the type, by name. */
    public static Map<String, ContentProvider> getProviders(Class<?> type) {
        ensureLoaded();
        Map<String, ContentProvider> providers = new LinkedHashMap<String, ContentProvider>();
        for (ContentProvider provider : Repository.all(ContentProvider.class)) {
            if (type == null || type.isInstance(provider)) {
                providers.put(provider.getProperties().getName(), provider);
            }
        }
        return providers;
    }
}
