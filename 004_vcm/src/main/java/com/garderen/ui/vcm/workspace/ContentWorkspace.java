/*
 * A content workspace needs an id and accepts it only if it is "StaticFile" or names a content
 * type that ContentTypeLogic can load.
 */
package com.garderen.ui.vcm.workspace;

import com.garderen.ui.api.logic.ContentTypeLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.workspace.BasicWorkspace;

public class ContentWorkspace extends BasicWorkspace {

    private static final long serialVersionUID = -6742339779968230689L;

    public boolean needsId() {
        return true;
    }

    public boolean isValidId(final String id, final Request request) {
        // The logic object is fetched for the request before the StaticFile shortcut, so it is
        // obtained even when it goes unused.
        ContentTypeLogic logic = (ContentTypeLogic)LogicFactory.getLogic(
            ContentTypeLogic.class, request);

        try {
            if ("StaticFile".equals(id))
                // StaticFile is accepted without looking it up
                return true;
            Object object = logic.loadByName(id);
            if (null == object)
                return false;

            return true;
        } catch (UIException e) {
            return false;
        }
    }
}
