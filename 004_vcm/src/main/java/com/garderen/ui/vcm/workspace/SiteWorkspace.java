/*
 * A site workspace needs an id and accepts it only if SiteLogic finds the site, either by record
 * id or by name.
 */
package com.garderen.ui.vcm.workspace;

import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.logic.SiteLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.workspace.BasicWorkspace;

public class SiteWorkspace extends BasicWorkspace {
    
    private static final long serialVersionUID = -5071720993513919348L;

    public boolean needsId() {
        return true;
    }

    /**
     * The id must not be null: id.length() runs with no null check, and only UIException is
     * caught.
     */
    public boolean isValidId(final String id, final Request request) {
        SiteLogic logic = (SiteLogic)LogicFactory.getLogic(SiteLogic.class, request);
        
        try {
            // Both lookups use the SYSTEM load type, and a null result means no matching site.
            Object object = null;
            // a 40-character id ending in "RCRD" is loaded as an id, anything else as a name
            if ((id.length() == 40) && id.endsWith("RCRD"))
                object = logic.load(id, QueryData.LoadType.SYSTEM);
            else
                object = logic.loadByName(id, QueryData.LoadType.SYSTEM);            
            if (null == object)
                return false;
            
            return true;
        } catch (UIException e) {
            return false;
        }
    }
}
