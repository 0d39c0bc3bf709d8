/*
 * Stand-in for the management console's asset type specification
 * (com.garderen.as.ui.serviceprovider.common.registry.ServiceProviderAssetTypeSpecification): an asset
 * type a service provider registers, with its property sheets. The host program can't be had here.
 */
package com.garderen.as.ui.serviceprovider.common.registry;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.ui.spf.PropertySheet;

public class ServiceProviderAssetTypeSpecification {
    private final String typeName;
    private final PropertySheet[] propertySheets;

    ServiceProviderAssetTypeSpecification(String typeName, PropertySheet[] propertySheets) {
        this.typeName = typeName;
        this.propertySheets = propertySheets;
    }

    public PropertySheet[] getPropertySheets() throws ASException {
        return propertySheets.clone();
    }

    public String getTypeName() throws ASException {
        return typeName;
    }
}
