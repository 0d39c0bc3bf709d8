/*
 * Stand-in for the management console's registry of service provider asset types
 * (com.garderen.as.ui.serviceprovider.common.registry.ServiceProviderAssetTypeRegistry). The host
 * program can't be had here. The stand-in server has no service providers that register asset types
 * with property sheets, so the registry holds none.
 */
package com.garderen.as.ui.serviceprovider.common.registry;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import com.garderen.as.client.exception.ASException;

public class ServiceProviderAssetTypeRegistry {
    private static final ServiceProviderAssetTypeRegistry INSTANCE = new ServiceProviderAssetTypeRegistry();

    public static ServiceProviderAssetTypeRegistry getInstance() throws ASException {
        return INSTANCE;
    }

    /** The registered asset types by type name. */
    public Map<String, ServiceProviderAssetTypeSpecification> getTypeSpecifications(Locale locale) throws ASException {
        return new LinkedHashMap<String, ServiceProviderAssetTypeSpecification>();
    }
}
