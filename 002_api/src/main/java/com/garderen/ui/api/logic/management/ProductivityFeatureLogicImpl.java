/*
 * Finds a productivity feature by type and id with ProductivityFeature.find, then either replaces
 * its role and group associations or returns them. A missing feature is only logged: associate
 * then does nothing and associated returns null. An ASException is rethrown as a UIException whose
 * message key depends on the feature type; associate also chooses between a load key and an update
 * key depending on which step failed.
 */
package com.garderen.ui.api.logic.management;

import com.garderen.as.client.common.feature.ProductivityFeature;
import com.garderen.as.client.exception.ASException;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.ui.api.logic.ProductivityFeatureLogic;
import com.garderen.ui.core.UIException;

import java.util.List;
import java.util.Map;

/**
 * Productivity feature logic
 *
 */
public class ProductivityFeatureLogicImpl extends AbstractVcmLogic implements ProductivityFeatureLogic {

  /* (non-Javadoc)
   * @see com.garderen.ui.api.logic.ProductivityFeatureLogic#associate(java.lang.String, com.garderen.as.client.common.feature.ProductivityFeature.FeatureType, java.lang.String[], java.lang.String[])
   */
  public void associate(String id, ProductivityFeature.FeatureType type,
      String[] roles, String[] groups) throws UIException {
    // onUpdate is set only after find succeeds, so a failure in find reports the load key and a
    // failure in setAssociations reports the update key. For example, a SAVEDSEARCH whose
    // setAssociations throws yields "search.error.save".
    boolean onUpdate = false;
    try {
      ProductivityFeature feature = ProductivityFeature.find(type, id);
      if (feature != null) {
        onUpdate = true;
        feature.setAssociations(roles, groups);
      } else {
        if (log.isDebugEnabled()) {
          log.debug("Could not find productivity feature, ID: " + id);
        }
      }
    } catch (ASException ex) {
      // Pick the message key for the feature type and the failed step
      String msgKey = null;
      String updateMsgKey = null;
      switch (type) {
      case SHORTCUT:
        msgKey = "shortcut.error.action.load.text";
        updateMsgKey = "shortcut.error.action.update.text";
        break;
      case QUICKACTION:
        msgKey = "quickaction.error.action.load.text";
        updateMsgKey = "quickaction.error.action.update.text";
        break;
      case SAVEDSEARCH:
        msgKey = "search.error.load";
        updateMsgKey = "search.error.save";
        break;
      case SAVEDFILTER:
        msgKey = "filter.error.load";
        updateMsgKey = "filter.error.save";
        break;
      default:
        break;
      }
      throw uiException(onUpdate ? updateMsgKey : msgKey, id, ex);
    }
  }
  
  /* (non-Javadoc)
   * @see com.garderen.ui.api.logic.ProductivityFeatureLogic#associated(java.lang.String, com.garderen.as.client.common.feature.ProductivityFeature.FeatureType)
   */
  public Map<AuthzAgent.Type, List<String>> associated(String id,
      ProductivityFeature.FeatureType type) throws UIException {
    try {
      ProductivityFeature feature = ProductivityFeature.find(type, id);
      if (feature != null) {
        // The associations come back keyed by AuthzAgent.Type, each mapping to a list of strings.
        return feature.getAssociations();
      } else {
        if (log.isDebugEnabled()) {
          log.debug("Could not find productivity feature, ID: " + id);
        }
      }

      // A null return means no feature was found, as distinct from a lookup failure, which throws.
      return null;
    } catch (ASException ex) {
      // Pick the load message key for the feature type
      String msgKey = null;
      // Only a read happens here, so just the load keys are used, matching the load keys associate
      // picks.
      switch (type) {
      case SHORTCUT:
        msgKey = "shortcut.error.action.load.text";
        break;
      case QUICKACTION:
        msgKey = "quickaction.error.action.load.text";
        break;
      case SAVEDSEARCH:
        msgKey = "search.error.load";
        break;
      case SAVEDFILTER:
        msgKey = "filter.error.load";
        break;
      default:
        break;
      }
      throw uiException(msgKey, id, ex);
    }
  }
}
