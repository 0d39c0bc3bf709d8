/*
 * Exposes file operations as request handlers. Each handler looks up a FileLogic for the current
 * request through LogicFactory, takes its inputs from request attributes or the shared data map,
 * and writes the result back into that same map, usually under "item". The data map is therefore
 * both input and response, so the logic call happens before the handler adds its own key. Every
 * method is authorized through isAuthorizedObjects, and only create, upload and replace are
 * exempted from the authorizer token check.
 */
package com.garderen.ui.api.action;

import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.logic.FileLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;

import java.util.List;
import java.util.Map;

public class FileAction extends AbstractVcmAction {
    /**
     * These constants hold request method names that must match the handler names upload, replace
     * and create exactly, because skipAuthorizerTokenCheck compares them with request.getMethod()
     * by case-sensitive equals.
     */
    private static final String UPLOAD_ACTION = "upload";

    private static final String REPLACE_ACTION = "replace";

    private static final String CREATE_ACTION = "create";

    protected String getLoggingContext() {
        return "vcm.api.file";
    }

    @Override
    public boolean isAuthorized(Request request) throws UIException {
        // There is no per-method split here, unlike FolderAction and LanguageAction, so every file
        // method is checked the same way.
        return isAuthorizedObjects(request);
    }

    @Override
    public boolean skipAuthorizerTokenCheck(Request request) {
        // Returns true only for the three upload-style names. A name such as "load", or a null
        // name, fails all three equals checks and returns false, so the token check still applies.
        String methodName = request.getMethod();
        return UPLOAD_ACTION.equals(methodName) 
                || REPLACE_ACTION.equals(methodName) 
                || CREATE_ACTION.equals(methodName);
    }

    public void create(Request request, Method method, Map<String, Object> data) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling file upload request");
        }
        FileLogic logic = (FileLogic) LogicFactory.getLogic(FileLogic.class, request);
        // The whole data map goes to the logic before "item" is put, so the logic sees the
        // incoming values and not the result.
        Map<String, Object> file = logic.create(request, data, null);
        data.put("item", file);
    }

    public void replace(Request request, Method method, Map<String, Object> data) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling file replace request");
        }
        FileLogic logic = (FileLogic) LogicFactory.getLogic(FileLogic.class, request);
        Map<String, Object> file = logic.replace(request, data);
        data.put("item", file);
    }

    public void load(Request request, Method method, Map<String, Object> data) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling file load request");
        }
        String id = request.getAttribute("id");
        FileLogic logic = (FileLogic) LogicFactory.getLogic(FileLogic.class, request);
        // Passes FULL as the second argument to getLoadType, whereas FolderAction.load uses the
        // one-argument form.
        Map<String, Object> file = logic.load(id, QueryData.getLoadType(request, QueryData.LoadType.FULL));
        data.put("item", file);
    }

    public void list(Request request, Method method, Map<String, Object> data) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling file list request");
        }
        QueryData queryData = QueryData.getQueryData(request);
        PagingData pagingData = PagingData.getPagingData(request);
        FileLogic logic = (FileLogic) LogicFactory.getLogic(FileLogic.class, request);
        List<Map<String, Object>> files = logic.list(queryData, pagingData);
        // There is no direct put here. The list and the response map both go to
        // PagingData.prepareData, together with the paging data read from the same request.
        pagingData.prepareData(files, data);
    }

    public void upload(Request request, Method method, Map<String, Object> data) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling file upload request using flash uploader");
        }
        FileLogic logic = (FileLogic) LogicFactory.getLogic(FileLogic.class, request);
        Map<String, Object> file = logic.upload(request, data, null);
        data.put("item", file);
    }

    public void updatefilecontent(Request request, Method method, Map<String, Object> data)
            throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling file content update using base64 format");
        }
        FileLogic logic = (FileLogic) LogicFactory.getLogic(FileLogic.class, request);
        String placementPath = request.getAttribute("placementPath");
        String base64Content = request.getAttribute("sourcebase64");
        Map<String, Object> file = logic.updateFileContent(placementPath, base64Content);
        data.put("item", file);
    }

    public void getmimetypeinfo(Request request, Method method, Map<String, Object> data)
            throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling getmimeypeinfo request");
        }

        FileLogic logic = (FileLogic) LogicFactory.getLogic(FileLogic.class, request);
        data.put("mimetypes", logic.getMimetypeInfo());
    }

    public void getimagemetadata(Request request, Method method, Map<String, Object> data)
            throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Handling getimagemetadata request");
        }

        FileLogic logic = (FileLogic) LogicFactory.getLogic(FileLogic.class, request);
        data.put("item", logic.getImageMetaData(request.getAttribute("fileId")));
    }

}
