/*
 * Exposes repository static files to the UI as property maps: creating them from uploaded request
 * parts, replacing their contents, loading them by id or placement path, listing, updating
 * metadata, and reporting mimetype and image-size information. create and upload both build the
 * StaticFile through createStaticFile. That method takes the first non-null uploaded part, rejects
 * duplicate placement paths and project paths, and sets paths, name and contents without
 * committing. The callers then commit and reload the result through load. load checks a cached map
 * before querying and caches the filtered map it builds. Repository failures are rethrown as
 * UIException with a message key and, usually, the file name, id or path.
 */
package com.garderen.ui.api.logic.management;

import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.MimetypeRegistry;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.StaticFileWhereClause;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.util.ObjectIdUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.ext.link.tag.ImageTag;
import com.garderen.ext.link.tag.MediaTagRegistry;
import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.logic.FileLogic;
import com.garderen.ui.api.logic.ManagedObjectLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.logic.Filter;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.service.file.FileService;
import com.garderen.ui.service.request.RequestService;
import com.garderen.ui.util.StringUtil;
import com.garderen.util.BASE64Decoder;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.Path;
import com.garderen.util.StringQueryOp;
import com.garderen.util.VgnException;
import com.garderen.wcm.util.ImageUtil;
import com.garderen.wmm.listener.MediaImageInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Logic implementation for static file objects.
 *
 */
public class FileLogicImpl extends ContentItemLogicImpl implements FileLogic {

    /**
     * Returns null when the request has no usable uploaded part; otherwise it commits the new file
     * and returns the map load produces for it. A UIException from createStaticFile, such as a
     * duplicate-path error, is rethrown unchanged so the generic creation-failure key does not
     * replace it.
     */
    @Override
    public Map<String, Object> create(Request request, Map<String, Object> data, StaticFile file) throws UIException {

        // The name attribute is read here only for error messages; createStaticFile reads and
        // normalizes it again on its own.
        String fileName = request.getAttribute("name");

        try {

            StaticFile staticFile = createStaticFile(request, file);
            if (null == staticFile) {
                return null;
            }

            staticFile.commit();

            // Reloading by the content-management id after the commit gives the caller the same
            // filtered, cached map shape as any other load call.
            return load(staticFile.getContentManagementId().getId(), QueryData.LoadType.SYSTEM);

        } catch (IOException e) {
            throw uiException("file.creation.failure", fileName, e);
        } catch (VgnException e) {
            throw uiException("file.creation.failure", fileName, e);
        } catch (UIException e) {
            throw e;
        } catch (Exception e) {
            throw uiException("file.creation.failure", fileName, e);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.garderen.ui.api.logic.FileLogic#replace(com.garderen.ui.core.request.Request, java.util.Map)
     */
    @Override
    public Map<String, Object> replace(Request request, Map<String, Object> data) throws UIException {

        // The file overwritten is the one named by the id attribute; placementPath is used only to
        // check that its last segment matches the uploaded file's original name.
        String placementPath = request.getAttribute("placementPath");
        String fileName = request.getAttribute("name");
        String fileId = request.getAttribute("id");
        RequestService requestService = request.getService().getRequest();

        try {

            placementPath = Path.normalize(placementPath);
            Iterator<String> fileIterator = requestService.getFileNames();
            if (null != fileIterator) {

                // Only the first uploaded part for which getFile returns non-null is handled,
                // because the method returns from inside the loop; any later parts are ignored.
                while (fileIterator.hasNext()) {
                    String name = fileIterator.next();
                    FileService item = requestService.getFile(name);
                    if (null != item) {

                        // Both failures share one key: the id must name an existing object, and
                        // that object must be a static file.
                        ManagedObjectVCMRef moRef = new ManagedObjectVCMRef(fileId);
                        if (moRef.exists()) {
                            if (!ObjectIdUtil.isStaticFile(fileId)) {
                                throw uiException("managed.object.find.failure", fileName, null);
                            }
                        } else {
                            throw uiException("managed.object.find.failure", fileName, null);
                        }

                        // validate the original name and resubmit name
                        String originalFileName = item.getOriginalFilename();
                        // For example, a placementPath of /docs/a.pdf gives a.pdf, so an upload
                        // originally named b.pdf fails with file.resubmit.failure. With no slash,
                        // lastIndexOf gives -1 and the whole path is compared.
                        int lastSlashIdx = placementPath.lastIndexOf("/");
                        String physicalFileName = placementPath.substring(lastSlashIdx + 1, placementPath.length());
                        if (!originalFileName.equals(physicalFileName)) {
                            throw uiException("file.resubmit.failure", null);
                        }

                        // if we made it this far, update the file
                        if (log.isDebugEnabled()) {
                            log.debug("updating existing file");
                        }

                        // The new contents are written through a StaticFileRef built from the
                        // found object's id, not through a loaded StaticFile instance.
                        StaticFileRef fileRef = new StaticFileRef(moRef.getObjectId());
                        StaticFile.setFileContents(fileRef, item.getInputStream());

                        return load(moRef.getId(), QueryData.LoadType.SYSTEM);
                    }
                }

            }

            // Null means the request carried no files, or getFile returned null for every name.
            return null;

        } catch (IOException e) {
            // Only IOException and VgnException are wrapped here; a UIException thrown inside the
            // try passes through unchanged.
            throw uiException("file.replacement.failure", fileName, e);
        } catch (VgnException e) {
            throw uiException("file.replacement.failure", fileName, e);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.garderen.ui.api.logic.FileLogic#load(java.lang.String, com.garderen.ui.api.QueryData.LoadType)
     */
    @Override
    public Map<String, Object> load(String id, QueryData.LoadType loadType) throws UIException {
        // Defaults to keeping channel associations in the returned map.
        return load(id, loadType, true);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.garderen.ui.api.logic.FileLogic#load(java.lang.String, com.garderen.ui.api.QueryData.LoadType, boolean)
     */
    @Override
    public Map<String, Object> load(String id, QueryData.LoadType loadType, boolean includeChannels)
            throws UIException {

        if (log.isDebugEnabled()) {
            log.debug("Loading file: " + id + " include channels: " + includeChannels);
        }

        // A cached map is returned as it is, so the includeChannels removal and the image-data
        // merge below apply only on a fresh query.
        Map<String, Object> item = getCachedMap(id, loadType);
        if (null != item) {
            if (log.isDebugEnabled()) {
                log.debug("Using cached file map: " + id);
            }
            return item;
        }

        try {
            StaticFileDBQuery dbQuery = new StaticFileDBQuery();
            StaticFileWhereClause whereClause = new StaticFileWhereClause();

            // Determine whether the input is a id or path.
            if (id.length() == 40 && !id.startsWith("/")) {
                // A 40-character value that does not start with a slash is treated as a
                // content-management id. Anything else, such as /images/logo.png, is matched as a
                // placement path after HTML-unescaping.
                whereClause.checkContentManagementId(ObjectQueryOp.EQUAL, new ManagedObjectVCMRef(id));
            } else {
                whereClause.checkPlacementPath(StringQueryOp.EQUAL, StringUtil.htmlUnescape(id));
            }

            dbQuery.addWhereClause(whereClause);

            QueryData.ExecuteOptions executeOptions = new QueryData.ExecuteOptions();
            executeOptions.includeProjectData = true;

            List<Map<String, Object>> list = loadType.execute(dbQuery, executeOptions);

            // Only the first row is used; an empty result is logged as an error and returns null
            // without caching anything.
            item = list.size() > 0 ? list.get(0) : null;

            if (null == item) {
                if (log.isErrorEnabled()) {
                    log.error("Unable to load file: " + id);
                }
                return null;
            }

            // Removing the key on a fresh load also keeps channelAssociations out of the map that
            // is cached next.
            if (!includeChannels) {
                item.remove("channelAssociations");
            }

            // Set image properties if present
            item.putAll(ImageUtil.getImageData((String) item.get("filePlacementPath")));

            // Filtering happens before caching, so the cache holds the filtered map and later
            // cache hits skip filtering.
            item = filter("StaticFile", item, Filter.FilterFlag.DISALLOW_EXCLUDE);
            putCachedMap(id, item);

            return item;

        } catch (ASException e) {
            throw uiException("managed.object.find.failure", id, e);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.garderen.ui.api.logic.FileLogic#list(com.garderen.ui.api.QueryData, com.garderen.ui.api.PagingData)
     */
    @Override
    public List<Map<String, Object>> list(QueryData queryData, PagingData pagingData) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Finding all files");
        }

        try {

            // Filter terms, the excluded family id and the included locale ids all go into one
            // where clause, while sort terms go onto the query itself.
            StaticFileWhereClause clause = new StaticFileWhereClause();
            addFilterTerms(clause, queryData);
            addExcludeFamilyIdTerm(clause, queryData.excludeFamilyId);
            addIncludeLocaleIdsTerms(clause, queryData.includeLocaleIds);

            StaticFileDBQuery dbQuery = new StaticFileDBQuery();
            addSortTerms(dbQuery, queryData);
            dbQuery.setWhereClause(clause);

            QueryData.ExecuteOptions executeOptions = new QueryData.ExecuteOptions();
            executeOptions.publishStatusFidelity = queryData.publishStatusFidelity;
            executeOptions.translationMode = queryData.translationMode;

            List<Map<String, Object>> result = queryData.loadType.execute(dbQuery, executeOptions);
            // Paging is applied to the full result list after the query runs, and only the
            // resulting page is passed through the filter.
            result = pagingData.paginateQueryResults(result);
            return filter("StaticFile", result, Filter.FilterFlag.NONE, pagingData);

        } catch (ASException e) {
            throw uiException("file.list.failure", e);
        }
    }

    /**
     * When file is null it is fetched with get, and a missing or non-static-file id fails. Name,
     * description and both paths are always set, even to null, while deploymentType changes only
     * when non-null. The returned map is built from the committed object rather than reloaded, so
     * it does not go through the load cache.
     */
    @Override
    public Map<String, Object> update(String id, String name, String placementPath, String folderPath,
            String description, String deploymentType, StaticFile file) throws UIException {

        if (null == file) {
            file = get(id);
            if (null == file) {
                throw uiException("managed.object.find.failure", id, null);
            }
        }

        file.setName(name);
        file.setDescription(description);
        file.setLogicalPath(folderPath);
        file.setPlacementPath(placementPath);
        if (deploymentType != null) {
            file.setDeploymentType(deploymentType);
        }

        try {

            // The commit runs only if checkLockStatus returns without throwing; the setters above
            // have already changed the in-memory object either way.
            checkLockStatus(file.getContentManagementId());
            file.commit();

            return filter("StaticFile", AsObjectMappingConstants.convertToPropertyMap(file),
                    Filter.FilterFlag.DISALLOW_EXCLUDE);

        } catch (ASException e) {
            throw uiException("managed.object.data.failure", e);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.garderen.ui.api.logic.FileLogic#get(java.lang.String)
     */
    @Override
    public StaticFile get(String id) throws UIException {

        if (log.isDebugEnabled()) {
            log.debug("Finding file: " + id);
        }

        // The lookup goes through the ManagedObjectLogic for the current request. Null is returned
        // both when nothing is found and when the object is not a StaticFile, and the mismatch is
        // logged with both class names.
        ManagedObjectLogic logic = (ManagedObjectLogic) LogicFactory.getLogic(ManagedObjectLogic.class, getRequest());
        ManagedObject managedObject = logic.findByContentManagementId(id, true);

        if (null == managedObject) {
            return null;
        }

        if (StaticFile.class.isInstance(managedObject)) {
            return StaticFile.class.cast(managedObject);
        } else {
            if (log.isErrorEnabled()) {
                log.error("Found wrong object for id: " + id);
                log.error("--- Found: " + managedObject.getClass().getName());
                log.error("--- Wanted: " + StaticFile.class.getName());
            }
            return null;
        }
    }

    /**
     * Works like create, but also applies the comma-separated channelIds and categoryIds, the
     * locale and the title before a single commit, so any failure along the way leaves nothing
     * committed by this method.
     */
    @Override
    public Map<String, Object> upload(Request request, Map<String, Object> data, StaticFile file) throws UIException {

        String fileName = request.getAttribute("name");
        String channelIds = request.getAttribute("channelIds");
        String categoryIds = request.getAttribute("categoryIds");
        String title = request.getAttribute("title");

        try {

            StaticFile staticFile = createStaticFile(request, file);

            if (null == staticFile) {
                return null;
            }

            // set channels

            if (!com.garderen.util.StringUtil.isEmpty(channelIds)) {
                String[] ids = StringUtil.toArray(channelIds, ",");
                ChannelRef[] channelRefs = new ChannelRef[ids.length];

                for (int i = 0; i < ids.length; i++) {
                    // Each id is resolved through its ManagedObjectVCMRef and cast to ChannelRef.
                    // An id that resolves to another kind of object makes the cast throw, and the
                    // generic handler reports that as file.creation.failure.
                    channelRefs[i] = (ChannelRef) new ManagedObjectVCMRef(ids[i]).asManagedObjectRef();
                }

                staticFile.addChannelAssociations(channelRefs);
            }

            // set categories
            if (!com.garderen.util.StringUtil.isEmpty(categoryIds)) {
                String[] ids = StringUtil.toArray(categoryIds, ",");
                String[] paths = new String[ids.length];

                for (int i = 0; i < ids.length; i++) {
                    // Category ids are turned into category paths, and the classifications are
                    // stored as those paths.
                    paths[i] = TaxonomyOpsLogic.getInstance().getCategoryPath(new ObjectId(ids[i]));
                }

                staticFile.setTaxonomyClassifications(paths);

            }

            // set locale
            try {
                // Locale errors get their own message key, and the outer UIException catch
                // rethrows them unchanged.
                AsLocaleRef asLocaleRef = getLocaleForUploader(request.getAttribute("locale"));
                if (!com.garderen.util.StringUtil.isEmpty(asLocaleRef)) {
                    staticFile.setLocale(asLocaleRef);
                }
            } catch (ASException e1) {
                if (log.isErrorEnabled()) {
                    log.error("Error occured while setting the locale value : ", e1);
                }
                throw uiException("locale.attribute.setvalue.error", e1);
            }

            // set title
            staticFile.setName(title);
            staticFile.commit();

            return load(staticFile.getContentManagementId().getId(), QueryData.LoadType.SYSTEM);

        } catch (IOException e) {
            throw uiException("file.creation.failure", fileName, e);

        } catch (VgnException e) {
            throw uiException("file.creation.failure", fileName, e);
        } catch (UIException e) {
            throw e;
        } catch (Exception e) {
            throw uiException("file.creation.failure", fileName, e);
        }
    }

    /**
     * Uses the same id-or-path rule as load, but the path is not HTML-unescaped and no cache is
     * consulted. The result is true only when the first row exists and is non-null.
     */
    public boolean exists(String id) throws UIException {

        if (log.isDebugEnabled()) {
            log.debug("Checking for file: " + id);
        }

        try {
            StaticFileDBQuery dbQuery = new StaticFileDBQuery();
            StaticFileWhereClause whereClause = new StaticFileWhereClause();

            // Determine whether the input is a id or path.
            if (id.length() == 40 && !id.startsWith("/")) {
                whereClause.checkContentManagementId(ObjectQueryOp.EQUAL, new ManagedObjectVCMRef(id));
            } else {
                whereClause.checkPlacementPath(StringQueryOp.EQUAL, id);
            }

            dbQuery.addWhereClause(whereClause);

            List<?> list = QueryData.LoadType.SYSTEM.execute(dbQuery);

            return list.size() > 0 && null != list.get(0);

        } catch (ASException e) {
            throw uiException("managed.object.find.failure", id, e);
        }
    }

    /**
     * Builds, but does not commit, a StaticFile from the first non-null uploaded part, reusing the
     * passed file when there is one. It returns null when the request has no such part, which
     * create and upload pass straight back to their callers.
     */
    private StaticFile createStaticFile(Request request, StaticFile file) throws IOException, VgnException,
            UIException {
        String basePlacementPath = request.getAttribute("placementPath");
        String targetFolder = request.getAttribute("folderPath");
        String fileName = request.getAttribute("name");
        String deploymentType = request.getAttribute("deploymentType");

        RequestService requestService = request.getService().getRequest();

        basePlacementPath = Path.normalize(basePlacementPath);
        targetFolder = Path.normalize(targetFolder);
        fileName = Path.normalize(fileName);

        // Only the segment after the last slash of the name is kept. For example, a name of
        // docs/report.pdf becomes report.pdf, and with a base placement path of /media the
        // placement path becomes /media/report.pdf.
        int lastSlashIdx = fileName.lastIndexOf("/");
        fileName = fileName.substring(lastSlashIdx + 1, fileName.length());
        String placementPath = basePlacementPath + "/" + fileName;

        Iterator<String> fileIterator = requestService.getFileNames();
        if (null != fileIterator) {

            while (fileIterator.hasNext()) {
                String name = fileIterator.next();
                FileService item = requestService.getFile(name);

                if (null != item) {

                    // Duplicates are checked twice: by placement path through exists, and by
                    // project path folderPath/fileName, where a hit counts only if the found
                    // object is a static file.
                    if (this.exists(placementPath)) {
                        throw uiException("file.duplicate.placement.path.failure", placementPath, null);
                    }
                    String pathCheck = targetFolder + ("/") + fileName;
                    ObjectId objId = ConfigUtil.getCMS().findObjectIdByProjectPath(pathCheck);
                    if ((objId != null) && (ObjectIdUtil.isStaticFile(objId.toString()))) {
                        throw uiException("file.duplicate.failure", new String[] { fileName, targetFolder }, null);
                    }

                    if (log.isDebugEnabled()) {
                        log.debug("creating new File: " + fileName + " with placement: " + placementPath
                                + " and logical: " + targetFolder);
                    }

                    if (null == file) {
                        file = StaticFile.newInstance();
                    }

                    file.setLogicalPath(targetFolder);
                    file.setPlacementPath(placementPath);
                    file.setName(fileName);
                    // The upload's input stream is handed to the file here and is not closed by
                    // this method.
                    file.setFileContents(item.getInputStream());
                    if (deploymentType != null) {
                        file.setDeploymentType(deploymentType);
                    }

                    return file;
                }
            }
        }

        return null;

    }

    /**
     * Requires exactly one file at the placement path. It decodes the base64 text, sets it as the
     * contents, commits, and closes the byte stream in finally before reloading through load.
     */
    @Override
    public Map<String, Object> updateFileContent(String placementPath, String base64Content) throws UIException {

        ByteArrayInputStream byteStream = null;
        StaticFile staticFile = null;

        try {
            List<?> items = StaticFile.findByPlacementPath(new String[] { placementPath },
                    RequestParameters.getImmutableInstanceFullRelation()).asList();

            // Zero matches and several matches both fail with the same find-failure key.
            if (items.size() != 1) {
                if (log.isDebugEnabled()) {
                    log.debug("Managed Object Find Failed. Placement path is " + placementPath);
                }
                throw uiException("managed.object.find.failure", placementPath, null);
            }

            staticFile = (StaticFile) items.get(0);

            byte imageBytes[] = new BASE64Decoder().decodeBuffer(base64Content);
            byteStream = new ByteArrayInputStream(imageBytes);
            staticFile.setFileContents(byteStream);

            staticFile.commit();

        } catch (IOException e) {
            throw uiException("file.replacement.failure", placementPath, e);
        } catch (VgnException e) {
            throw uiException("file.replacement.failure", placementPath, e);
        } catch (UIException e) {
            throw e;
        } catch (Exception e) {
            throw uiException("file.replacement.failure", placementPath, e);
        } finally {
            if (byteStream != null) {
                try {
                    byteStream.close();
                } catch (IOException e) {
                }
            }
        }

        // The reload sits outside the try, so a failure here is reported by load with its own key
        // rather than as a replacement failure.
        return load(staticFile.getContentManagementId().getId(), QueryData.LoadType.SYSTEM);
    }

    /**
     * Lists each registered extension whose content type is non-null, is not
     * application/octet-stream, and has a media tag class. An extension whose tag class is
     * ImageTag gets tagtype img; any other tag class gets object.
     */
    @Override
    public List<Map<String, Object>> getMimetypeInfo() throws UIException {

        List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();
        List<String> registeredExtensions = MimetypeRegistry.getInstance().getRegisteredExtensions();
        String imgTagClass = ImageTag.class.getName();

        for (String extension : registeredExtensions) {
            String mimetype = MimetypeRegistry.getInstance().getContentType(extension);
            if ((mimetype != null) && (!"application/octet-stream".equals(mimetype))) {
                String tagClass = MediaTagRegistry.getInstance().getTagClass(mimetype);
                if (tagClass != null) {
                    Map<String, Object> data = new HashMap<String, Object>();
                    data.put("extension", extension);
                    data.put("mimetype", mimetype);
                    if (imgTagClass.equals(tagClass)) {
                        data.put("tagtype", "img");
                    } else {
                        data.put("tagtype", "object");
                    }
                    ret.add(data);
                }
            }
        }

        return ret;
    }

    /**
     * Reads the file's contents through MediaImageInfo to get its width and height, and returns
     * them with the id and file name. The stream is closed in finally, and a close error is only
     * logged.
     */
    @Override
    public Map<String, Object> getImageMetaData(String fileId) throws UIException {

        InputStream inputStream = null;
        try {
            Map<String, Object> data = new HashMap<String, Object>();

            ManagedObject managedObject = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(fileId));
            // instanceof is also false for null, so a missing object and a non-file object both
            // take this failure path.
            if (!(managedObject instanceof StaticFile)) {
                throw uiException("managed.object.find.failure", fileId, null);
            }
            StaticFile staticFile = (StaticFile) managedObject;

            inputStream = staticFile.getFileContents();

            MediaImageInfo imageInfo = new MediaImageInfo();
            imageInfo.setInput(inputStream);
            imageInfo.check();

            data.put("fileid", fileId);
            data.put("filename", staticFile.getFileName());
            data.put("width", imageInfo.getWidth());
            data.put("height", imageInfo.getHeight());

            return data;
        } catch (ApplicationException e) {
            if (log.isErrorEnabled()) {
                log.error("Error getting the metadata for file : ", e);
            }
            throw uiException("managed.object.data.failure", e);
        } catch (ValidationException e) {
            if (log.isErrorEnabled()) {
                log.error("Error getting the metadata for file : ", e);
            }
            throw uiException("managed.object.data.failure", e);
        } finally {

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    if (log.isErrorEnabled()) {
                        log.error("unable to close stream", e);
                    }
                }
            }
        }
    }
}
