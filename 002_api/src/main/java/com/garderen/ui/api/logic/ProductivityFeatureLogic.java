package com.garderen.ui.api.logic;

import com.garderen.as.client.common.feature.ProductivityFeature;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.ui.core.UIException;

import java.util.List;
import java.util.Map;

/** This interface provides method signatures for interacting with ProductivityFeatures
 */
public interface ProductivityFeatureLogic {
  
    /**
     * Associate the selected ACO and type to the selected productivity feature.
     *
     * @param id ACO id
     * @param type Productivity Feature type
     * @param members member applicationtypeids
     * @param memberTypes types of the members
     * @throws UIException
     * <ul>
     * <li>UI-21 - ProductivityFeature association requires valid ProductivityFeatureOwners</li>
     * <li>UI-22 - ProductivityFeature association requires valid ProductivityFeatureMembers</li>
     * </ul>
     */
	public void associate(String id, ProductivityFeature.FeatureType type, String[] members, String[] memberTypes) throws UIException;

    /**
     * Load associated objects <code>Map</code> to specified id and type
     *
     * @param id ACO id
     * @param type Productivity Feature type
     * @return <code>Map<code> info
     * @throws UIException
     * <ul>
     * <li>UI-178 - ProductivityFeature association lookup requires a valid
     * AuthzAgent type definition</li>
     * </ul>
     */
	public Map<AuthzAgent.Type, List<String>> associated(String id, ProductivityFeature.FeatureType type) throws UIException;
}
