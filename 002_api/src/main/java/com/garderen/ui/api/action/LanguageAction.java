/*
 * Handles language requests: listing active languages, assigning a locale to a set of items, and
 * finding missing translations for a translation group within a site. Each handler gets a
 * LanguageLogic for the request, calls it, and returns a list under "items" with its size as a
 * String "total". Authorization sends setlanguage through the dynamic-object check and every other
 * method through the ordinary object check.
 */
package com.garderen.ui.api.action;

import com.garderen.ui.api.logic.LanguageLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.StringUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class LanguageAction extends AbstractVcmAction {
    private static final String SET_LANGUAGE_ACTION = "setlanguage";

    protected String getLoggingContext() {
        return "vcm.api.language";
    }

    @Override
    public boolean isAuthorized(Request request) throws UIException {
        boolean ret = false;
        String methodName = request.getMethod();
        // Only the exact name "setlanguage" switches to isAuthorizedDynamicObjects. The initial
        // false is always overwritten by one of the two branches.
        if (SET_LANGUAGE_ACTION.equals(methodName)) {
            ret = isAuthorizedDynamicObjects(request);
        }
        else {
            ret = isAuthorizedObjects(request);
        }
        return ret;
    }

    public void listactive(Request request, Method method, Map<String, Object> data) throws UIException {
        if (log.isDebugEnabled())
            log.debug("finding active languages");
        LanguageLogic logic = (LanguageLogic) LogicFactory.getLogic(LanguageLogic.class, request);
        List<Map<String, Object>> activeLangs = logic.listActive();
        data.put("items", activeLangs);
        data.put("total", String.valueOf(activeLangs.size()));
    }

    public void setlanguage(Request request, Method method, Map<String, Object> data) throws UIException {
        if (log.isDebugEnabled())
            log.debug("set Language");
        String localeId = request.getAttribute("localeId");
        // The ids attribute is comma-separated, so "a,b,c" gives three ids. Arrays.asList then
        // wraps that array as a fixed-size list for the logic call.
        String[] contentManagementIds = StringUtil.toArray(
                request.getAttribute("ids"), ",");
        LanguageLogic logic = (LanguageLogic) LogicFactory.getLogic(LanguageLogic.class, request);
        List<Map<String, Object>> items = logic.setLanguage(localeId, Arrays.asList(contentManagementIds));
        data.put("items", items);
        // The total is the size of the list the logic returns, not the number of ids sent in.
        data.put("total", String.valueOf(items.size()));
    }

    public void findmissingtranslations(Request request, Method method, Map<String, Object> data) throws UIException {
        if (log.isDebugEnabled())
            log.debug("findmissingtranslations");
        String translationGroupId = request.getAttribute("translationGroupId");
        String siteId = request.getAttribute("siteId");
        LanguageLogic logic = (LanguageLogic) LogicFactory.getLogic(LanguageLogic.class, request);
        List<Map<String, Object>> items = logic.findMissingTranslations(translationGroupId, siteId);
        data.put("items", items);
        data.put("total", String.valueOf(items.size()));
    }
}
