package com.garderen.ui.api.action;

import com.garderen.as.client.common.feature.ProductivityFeature;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.ui.api.logic.ProductivityFeatureLogic;
import com.garderen.ui.api.logic.RoleLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.StringUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Contains base commands related to logics that extend ProductivityFeatureLogic. This action is
 * responsible for managing security authorization.
 */
public abstract class ProductivityFeatureAction extends AbstractVcmAction {

    /**
     * Takes the roles and/or groups specified by the user and associates them with the given
     * productivity feature.
     * 
     * @param request the request.
     * @param method the method which is invoked. This is needed for creating the method based
     *            repository for this logic.
     * @param data the data passed to View from the repository.
     * 
     * @throws UIException if an exception occurs.
     */
    public void associate(Request request, Method method, Map<String, Object> data)
            throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling productivity feature associate request");
        }
        ProductivityFeatureLogic logic = (ProductivityFeatureLogic) LogicFactory.getLogic(ProductivityFeatureLogic.class,
                request);
        // get the appropriate parameters
        String id = (String) request.getAttribute("id");
        // The feature type comes from the action key, not from a request attribute, so this one
        // shared method serves every subclass.
        ProductivityFeature.FeatureType type = ProductivityFeature.FeatureType.get(request.getActionKey());
        // convert to arrays if necessary.
        String rolesStr = (String) request.getAttribute("roles");
        // Roles and groups each arrive as one comma-separated string. An empty value leaves the
        // array null rather than empty, and the logic receives that null.
        String[] roles = null;

        if (!(StringUtil.isEmpty(rolesStr))) {
            roles = StringUtil.toArray(rolesStr, ",");
        }
        String groupsStr = (String) request.getAttribute("groups");
        String[] groups = null;
        if (!(StringUtil.isEmpty(groupsStr))) {
            groups = StringUtil.toArray(groupsStr, ",");
        }
        logic.associate(id, type, roles, groups);
    }

    /**
     * Puts the roles (with their descriptions) and the groups associated to the given
     * productivity feature into the data.
     * 
     * @param request the request.
     * @param method the method which is invoked. This is needed for creating the method based
     *            repository for this logic.
     * @param data the data passed to View from the repository.
     * 
     * @throws UIException if an exception occurs.
     */
    public void associated(Request request, Method method, Map<String, Object> data)
            throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling productivity feature associated request");
        }
        ProductivityFeatureLogic logic = (ProductivityFeatureLogic) LogicFactory.getLogic(ProductivityFeatureLogic.class,
                request);
        ProductivityFeature.FeatureType type = ProductivityFeature.FeatureType.get(request.getActionKey());
        String id = (String) request.getAttribute("id");

        // A null result leaves data unchanged, so the view then gets neither "roles" nor "groups".
        Map<AuthzAgent.Type, List<String>> results = logic.associated(id, type);
        if (results != null) {
            List<String> roles = results.get(AuthzAgent.Type.ROLE);
            Map<String, String> rolesDescs = new HashMap<String, String>(roles.size());
            // With no associated roles, the description lookup is skipped and "roles" is an empty
            // map.
            if (roles.size() > 0) {
                // All role descriptions are fetched once and indexed by id, so the loop below does
                // map lookups instead of one call per role.
                Map<String, String> lookupMap = null;
                lookupMap = new HashMap<String, String>();
                RoleLogic roleLogic = (RoleLogic) LogicFactory.getLogic(RoleLogic.class, request);
                try {
                    List<Map<String, String>> roleDescs = roleLogic.list();
                    Map<String, String> roleDesc;
                    for (Iterator<Map<String, String>> i = roleDescs.iterator(); i.hasNext();) {
                        roleDesc = i.next();
                        lookupMap.put(roleDesc.get("id"), roleDesc.get("description"));
                    }

                } catch (UIException e) {
                    // A failure listing roles is only logged. The lookup stays empty and every
                    // role then gets an empty description.
                    if (log.isErrorEnabled()) {
                        log.error("Error getting roles and their descriptions.", e);
                    }
                }
                String description = null;
                for (Iterator<String> i = roles.iterator(); i.hasNext();) {
                    String role = (String) i.next();
                    description = (String) lookupMap.get(role);
                    // Roles missing from the lookup get "" so the view never receives a null
                    // description.
                    if (description == null) {
                        description = "";
                    }
                    rolesDescs.put(role, description);
                }
            }
            data.put("roles", rolesDescs);
            data.put("groups", results.get(AuthzAgent.Type.GROUP));
        }
    }
}
