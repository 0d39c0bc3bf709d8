package com.garderen.ui.api.mypage;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A standard Feature that is either a leaf with a click handler or a
 * container for sub Features
 */
public class StandardFeature extends AbstractFeature
{
    /**
    * @see com.garderen.ui.api.mypage.Feature#dump(com.garderen.ui.core.request.Request)
    */
    @Override
    public Map<String, Object> dump(Request request) throws UIException
    {
        Map<String, Object> retVal = new HashMap<String, Object>();

        // Dump the common attributes
        putCommonAttributes(retVal, request.getLocale());

        // If there is a click handler, just put it and set the entry to a leaf
        if (!StringUtil.isEmpty(getClickHandler()))
        {
            // A click handler makes the entry a leaf, and any sub Features are then not dumped.
            retVal.put("clickHandler", getClickHandler());
            retVal.put("leaf", true);
        }

        // Otherwise recurse on the child entries
        else
        {
            // Each sub Feature dumps itself, so the nesting follows the configured tree. A cycle
            // in that tree would recurse without end.
            List<Feature> subFeatures = getSubFeatures();
            // A Feature with neither a handler nor sub Features gets no children key and no leaf
            // flag.
            if ((subFeatures != null) && (subFeatures.size() > 0))
            {
                // Create a place to put all the sub Feature entries
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

                // Recurse into the sub entries
                for (Feature subFeature : getSubFeatures())
                    list.add(subFeature.dump(request));
                
                // Put them under the children key
                retVal.put("children", list);
            }
        }

        return retVal;
    }
}
