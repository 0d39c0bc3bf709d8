/*
 * Builds the My Page feature list by asking FeatureFactory for its bean names, fetching each
 * feature, and adding the map that the feature's dump produces for the current request. Features
 * that come back null are skipped, and the list keeps the order of the bean names.
 */
package com.garderen.ui.api.logic.management;

import com.garderen.ui.api.logic.MyPageLogic;
import com.garderen.ui.api.mypage.Feature;
import com.garderen.ui.api.mypage.FeatureFactory;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyPageLogicImpl extends AbstractVcmLogic implements MyPageLogic {

    public static final String MYPAGE_ROOT = "/";
    public static final String MYPAGE_ATTRIBUTES = "attributeData";

    /* (non-Javadoc)
     * @see com.garderen.ui.api.logic.MyPageLogic#list()
     */
    public List<Map<String, Object>> list() throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Listing the features for My Page");
        }
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        List<String> ids = FeatureFactory.getBeanNames();
        // The request is fetched once and shared by every dump call in the loop.
        Request request = getRequest();
        for (String id: ids) {
            Feature feature = FeatureFactory.getFeature(id);
            if (feature != null) {
                list.add(feature.dump(request));
            }
        }
        return list;
    }
}
