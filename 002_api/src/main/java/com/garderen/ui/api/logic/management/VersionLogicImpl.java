/*
 * Manages version snapshots of content items on the content server, and renders either one version
 * or a diff of two versions into the HTTP response. The CRUD methods (list, get, create, update,
 * remove, removelist, restore) and retrieve accept ids only when they are exactly 40 characters
 * long. Otherwise they return null or an empty list without contacting the server. These methods
 * wrap ContentManagementOps calls, turn each VersionData into a string-keyed map, and wrap server
 * exceptions in a UIException with a message key. create, update, remove and restore all read the
 * version back through get, so the snapshot-id check in get applies to them too. The view and
 * compare paths fetch a ManagedObject through retrieve, render it with ViewerUtils, adjust the
 * markup with the Jericho parser, and write the text and its UTF-8 byte length to the response.
 */
package com.garderen.ui.api.logic.management;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.VersionData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.ui.common.util.LocalizationUtils;
import com.garderen.as.ui.common.util.ViewerUtils;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.ui.api.compare.DiffGenerator;
import com.garderen.ui.api.logic.ObjectTypeLogic;
import com.garderen.ui.api.logic.VersionLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.service.request.RequestService;
import com.garderen.ui.service.response.ResponseService;
import com.garderen.ui.util.IOUtil;
import com.garderen.ui.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import net.htmlparser.jericho.OutputDocument;
import net.htmlparser.jericho.Segment;
import net.htmlparser.jericho.Source;
import net.htmlparser.jericho.StartTag;
import net.htmlparser.jericho.Tag;

/**
 * Takes getRequest, log and the uiException helpers from its superclass chain; the uiException
 * helpers wrap server failures under a message key.
 */
public class VersionLogicImpl extends AbstractVcmLogic implements VersionLogic
{

    /**
     * Returns one map per version of the item, sorted by ascending version number. An id that is
     * not 40 characters, or a null version array, yields an empty list. If two VersionData entries
     * share a version number, only the later one survives, because TreeMap.put replaces the
     * earlier entry.
     */
    @SuppressWarnings("unchecked")
	public List<Map<String, Object>> list(String id) throws UIException
    {
        if (id != null && id.length() == 40)
        {
            ManagedObjectVCMRef moVCMRef = new ManagedObjectVCMRef(id);
            try
            {
                VersionData[] vdArray = ContentManagementOps.listVersions(moVCMRef);
                if (vdArray != null)
                {

                    // find the XML name of the content type as it's not 
                    // contained in the version data, and would need to be set on
                    // the client
                    ObjectTypeLogic otLogic = (ObjectTypeLogic) LogicFactory.getLogic(ObjectTypeLogic.class, 
                            this.getRequest());
                    // The content type is resolved once per call, so every version map gets the
                    // same xmlName.
                    ObjectType ot = otLogic.getByManagedObjectId(id);
                    String otXmlName = ot.getData().getName();

                    // use TreeMap so iterator always returns entries w/ keys in ascending order
                    TreeMap<Integer,Map<String, Object>> versions = new TreeMap<Integer,Map<String, Object>>();
                    for (VersionData vd : vdArray)
                    {
                        Integer versionNumber = vd.getVersionNumber();
                        Map<String, Object> version = new HashMap<String, Object>();
                        String versionLabel = "";
                        String[] labels = vd.getLabels();
                        if (null != labels && labels.length > 0)
                        {
                            // The last label is shown: labels {"draft","final"} give versionLabel
                            // "final". With no labels, versionLabel stays the empty string.
                            versionLabel = labels[labels.length - 1];
                        }
                        version.put("versionItemId",id);
                        version.put("type", "VersionData");
                        version.put("versionSnapshotId", vd.getSnapshotId().getId());
                        version.put("versionNumber", versionNumber);
                        version.put("versionLabel", versionLabel);
                        version.put("versionComment", vd.getComment());
                        version.put("versionCreator", vd.getCreator());
                        version.put("versionCreateDate", vd.getCreateDate());
                        version.put("xmlName", otXmlName);
                        versions.put(versionNumber,version);
                    }
                    // The TreeMap's values() iterate in key order, so versions read as 3, 1, 2
                    // come back as 1, 2, 3.
                    return new ArrayList<Map<String, Object>>(versions.values());
                }
            }
            catch (ApplicationException e)
            {
                // Only ApplicationException is translated here, under the key version.get.failure.
                throw uiException("version.get.failure", e);
            }
        }

        return new ArrayList<Map<String, Object>>(0);
    }

    /**
     * Returns the version as a map, or null when either id is not 40 characters or the server has
     * no such version. Unlike list, this map uses the key asObjectType instead of type, and it
     * carries no xmlName.
     */
    public Map<String, Object> get(String id, String versionId) throws UIException
    {
        if (id != null && id.length() == 40 && versionId != null && versionId.length() == 40)
        {
            try
            {
                VersionData vd = ContentManagementOps.getVersion(new ManagedObjectVCMRef(id), new ObjectId(versionId));
                if (vd == null)
                {
                    return null;
                }
                else if (!versionId.equals(vd.getSnapshotId().getId()))
                {
                    // Id validation. Throw UIException when different
                    throw uiException("version.validate.failure", versionId,
                        null);
                }
                else
                {
                    Map<String, Object> version = new HashMap<String, Object>();
                    String versionLabel = "";
                    String[] labels = vd.getLabels();
                    if (null != labels && labels.length > 0)
                    {
                        versionLabel = labels[labels.length - 1];
                    }
                    version.put("versionItemId",id);
                    version.put("asObjectType", "VersionData");
                    version.put("versionSnapshotId", vd.getSnapshotId().getId());
                    version.put("versionNumber", vd.getVersionNumber());
                    version.put("versionLabel", versionLabel);
                    version.put("versionComment", vd.getComment());
                    version.put("versionCreator", vd.getCreator());
                    version.put("versionCreateDate", vd.getCreateDate());
                    return version;
                }
            }
            catch (ApplicationException e)
            {
                throw uiException("version.get.failure", e);
            }
        }
        return null;
    }

    /**
     * Creates a new snapshot of the item and returns it as read back through get. Label and
     * comment are trimmed, and null becomes empty. An empty label is replaced by "Label  "
     * followed by the current date, localized with the JVM default locale.
     */
    public Map<String, Object> create(String id, String label, String comment)
            throws UIException
    {
        if (id != null && id.length() == 40)
        {
            ManagedObjectVCMRef moVCMRef = new ManagedObjectVCMRef(id);

            try
            {
                label = (label == null) ? "" : label.trim();
                comment = (comment == null) ? "" : comment.trim();
                // Set default label, if not provided
                if (label.equals(""))
                {
                    label = "Label  "
                            + LocalizationUtils.localizeDate(new Date(), Locale
                                    .getDefault());
                }

                // createVersion returns the new snapshot's ObjectId; its string id is the
                // versionId that get then checks against the server's answer.
                ObjectId snapshotId = ContentManagementOps.createVersion(
                        moVCMRef, label, comment);
                return get(id, snapshotId.getId());
            }
            catch (ASException e)
            {
                throw uiException("version.create.failure", e);
            }
        }
        return null;
    }

    /**
     * Replaces the version's label and comment, then returns the version as read back through get.
     * The label is trimmed, with null becoming empty; the comment is passed on exactly as given.
     */
    public Map<String, Object> update(String id, String versionId,
            String label, String comment) throws UIException
    {
        if (versionId != null && versionId.length() == 40 && id != null
                && id.length() == 40)
        {
            ManagedObjectVCMRef moVCMRef = new ManagedObjectVCMRef(id);
            ObjectId snapshotId = new ObjectId(versionId);

            try
            {
                label = (label == null) ? "" : label.trim();

                VersionData vd = ContentManagementOps.getVersion(moVCMRef,
                        snapshotId);
                if (vd != null)
                {
                    String[] labels = vd.getLabels();
                    // Only labels[0] is removed, by name on the item reference, so any further
                    // labels stay on the version. If getVersion returns null, nothing is removed,
                    // but the add calls below still run.
                    if (labels != null && labels.length > 0 && labels[0] != null)
                    {
                        ContentManagementOps.removeLabel(moVCMRef, labels[0]);
                    }
                }

                ContentManagementOps.addLabelToVersion(moVCMRef, snapshotId,
                        label);
                ContentManagementOps.addCommentToVersion(moVCMRef, snapshotId,
                        comment);
                return get(id, versionId);
            }
            catch (ASException e)
            {
                throw uiException("version.create.failure", e);
            }
        }
        return null;
    }

    /**
     * Reads the version through get before deleting it and returns that map, so the caller
     * receives the data of the deleted version. A null result means the ids were invalid or the
     * version did not exist, and in that case nothing is deleted.
     */
    public Map<String, Object> remove(String id, String versionId)
            throws UIException
    {
        if (versionId != null && versionId.length() == 40 && id != null
                && id.length() == 40)
        {
            ManagedObjectVCMRef moVCMRef = new ManagedObjectVCMRef(id);

            try
            {
                Map<String, Object> version = get(id, versionId);
                if (version == null)
                {
                    return null;
                }
                else
                {
                    ContentManagementOps.deleteVersion(moVCMRef,
                            new ObjectId(versionId));
                    return version;
                }
            }
            catch (ApplicationException e)
            {
                throw uiException("version.remove.failure", versionId, e);
            }
        }
        return null;
    }

    /**
     * Deletes each listed version through remove and returns the maps of the versions actually
     * deleted. Ids that are null or not 40 characters are skipped silently. A UIException from one
     * remove stops the loop, and the earlier deletions stay done.
     */
    public List<Map<String, Object>> removelist(String id,
            List<String> versionIds) throws UIException
    {
        List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();

        if (id != null && id.length() == 40)
        {
            for (String versionId : versionIds)
            {
                if (versionId != null && versionId.length() == 40)
                {
                    Map<String, Object> removedVersion = remove(id, versionId);
                    if (removedVersion != null)
                    {
                        ret.add(removedVersion);
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Captures the version map through get before calling restoreVersion, so the returned map
     * describes the snapshot that was restored. An ASException from restoreVersion is wrapped
     * under version.restore.failure with the version id.
     */
    public Map<String, Object> restore(String id, String versionId)
            throws UIException
    {
        if (versionId != null && versionId.length() == 40 && id != null
                && id.length() == 40)
        {

            ManagedObjectVCMRef moVCMRef = new ManagedObjectVCMRef(id);

            try
            {
                Map<String, Object> version = get(id, versionId);

                ContentManagementOps.restoreVersion(moVCMRef, new ObjectId(
                        versionId));
                return version;
            }
            catch (ASException e)
            {
                throw uiException("version.restore.failure", versionId, e);
            }

        }
        return null;

    }

    /**
     * Loads the full ManagedObject for one snapshot. When versionId is null, not 40 characters, or
     * equal to id, it loads the item's current state instead. Both paths request the immutable
     * full-relation instance.
     */
    public ManagedObject retrieve(String id, String versionId)
            throws UIException
    {
        if (id != null && id.length() == 40)
        {
            try
            {
                if (versionId != null && versionId.length() == 40
                        && !versionId.equals(id))
                {
                    return ContentManagementOps.retrieveVersion(
                            new ManagedObjectVCMRef(id), new ObjectId(
                                    versionId), RequestParameters
                                    .getImmutableInstanceFullRelation());
                }
                else
                {
                    return ManagedObject.findByContentManagementId(
                            new ManagedObjectVCMRef(id),
                            RequestParameters.getImmutableInstanceFullRelation());
                }
            }
            catch (ASException e)
            {
                throw uiException("version.restore.failure", id, e);
            }
        }
        return null;
    }
    
    
    /**
     * Returns an input stream over the stored bytes of one version of a static file. The file
     * reference is built from the object id of the item reference; the caller receives the stream
     * still open.
     */
    public InputStream filecontent(String id, String versionId) throws UIException
    {
        ManagedObjectVCMRef moVCMRef = new ManagedObjectVCMRef(id);

        StaticFileRef sfRef = new StaticFileRef(moVCMRef.getObjectId());

        try
        {
            // get the requested version and return input stream
            return ContentManagementOps.getStaticFileVersionToInputStream(sfRef, new ObjectId(versionId));
        }
        catch (ApplicationException e)
        {
            throw uiException("version.restore.failure", versionId, e);
        }
        
    }
    
    
    /**
     * -------------------------------------------------------------------------- Version api methods.
     */
    public void processversionrequest(String firstVersionId, String secondVersionId, String contentInstanceId, String contextPath,Request request) throws UIException
    {
        // we're displaying the results of a compare/contrast operation
        if (!StringUtil.isEmpty(secondVersionId) && !StringUtil.isEmpty(firstVersionId))
        {
            // When both ids are present, a diff of the two versions is written. With only the
            // first id, that version is rendered alone. With neither, nothing is written.
            // contextPath is used only on the compare path.
            processCompareRequest(firstVersionId, secondVersionId, contentInstanceId, contextPath, request);
        }
        // we're just rendering a content version
        else if(!StringUtil.isEmpty(firstVersionId))
        {
            processViewRequest(firstVersionId, contentInstanceId, request);
        }
    }

    /**
     * we're just rendering a content version
     * --------------------------------------------------------------------------
     */
    public void processviewrequest(String contentInstanceId, String contextPath,Request request) throws UIException
    {
        // Passing the content id as the version id makes retrieve take its equal-ids branch, so
        // the current object is shown rather than a stored snapshot.
        processViewRequest(contentInstanceId, contentInstanceId, request);
    }

    /**
     * -------------------------------------------------------------------------- private version processing method.
     */
    private void processViewRequest(String versionId, String contentInstanceId,Request request) throws UIException
    {
        String content = null;
        // retrieve runs before the try block, so a UIException from it propagates directly and is
        // not logged by the catch blocks below.
        ManagedObject managedObject = retrieve(contentInstanceId, versionId);
        RequestService requestService = request.getService().getRequest();
        ResponseService response = request.getService().getResponse();
        
        try
        {
            content = ViewerUtils.getRenderedContent((HttpServletRequest) requestService.getWrappedObject(), managedObject);
            if (!StringUtil.isEmpty(content))
            {
                // if what came back was an xml document, return just the viewer html not the xml
                if (content.startsWith("<?"))
                {
                    // Strips a leading XML declaration. For "<?xml version="1.0"?>" followed by
                    // "<div>", indexOf("?>") is 19, moving past it gives 21, and the trimmed rest
                    // starts at "<div>".
                    int index = content.indexOf("?>");
                    if (index > -1)
                    {
                        index += "?>".length();
                        // If the declaration is the whole text, the index equals the length, and
                        // the content is sent unchanged with the declaration still in it.
                        if (index < content.length())
                        {
                            content = content.substring(index).trim();
                            Source source = new Source(content);
                            OutputDocument outputDocument = new OutputDocument(source);
                            // Only the first textarea in the document is rewritten; any later
                            // textareas keep their raw inner markup.
                            StartTag textArea = source.getFirstStartTag("textarea");
                            if (textArea != null)
                            {
                                Segment textAreaSegment = textArea.getElement().getContent();
                                String textAreaContent = textAreaSegment.toString();
                                // change textarea html content into escaped form, otherwise, the view picks it up incorrectly.
                                outputDocument.replace(textAreaSegment, StringUtil.htmlEscape(textAreaContent));
                                content = outputDocument.toString();
                            }
                        }
                    }
                }

                IOUtil.getServiceWriter(request.getService()).write(content);
                // Content-Length is the UTF-8 byte count, not the character count: "é" counts as
                // 2.
                response.setContentLength(content.getBytes("UTF-8").length);
            }

        }
        catch (UnsupportedEncodingException e)
        {
            // Each failure is logged at error level and rethrown as version.view.error; only the
            // ApplicationException case below also passes the version id.
            if (log.isErrorEnabled())
            {
                log.error(" Error during version view : " + e);
            }
            throw uiException("version.view.error", e);
        }
        catch (IOException e)
        {
            if (log.isErrorEnabled())
            {
                log.error(" Error during version view: " + e);
            }
            throw uiException("version.view.error", e);
        }
        catch (ApplicationException e)
        {
            if (log.isErrorEnabled())
            {
                log.error(" Error during version view: " + e);
            }
            throw uiException("version.view.error", versionId, e);
        }

    }

    /**
     * private version processing method.
     * --------------------------------------------------------------------------
     */
	private void processCompareRequest(String firstVersionId, String secondVersionId, String contentInstanceId, String contextPath,Request request) throws UIException
    {
        // Renders both versions with the same viewer, cuts each down to the comparable part of the
        // markup, and writes the DiffGenerator result. An empty diff result writes nothing to the
        // response.
        if (log.isDebugEnabled())
            log.debug("enter method processCompareRequest()");

        ManagedObject managedObject = null;
        String result = null;
        String source = null;
        String target = null;
        RequestService requestService = request.getService().getRequest();
        ResponseService response = request.getService().getResponse();

        try
        {
        	// determine whether or not the type has an xslt or not
        	ObjectTypeLogic otLogic = (ObjectTypeLogic) LogicFactory.getLogic(ObjectTypeLogic.class, request);
        	ObjectType ot = otLogic.getByManagedObjectId(contentInstanceId);
        	// A non-empty vign-viewer-xslt attribute on the content type selects the body-based
        	// extraction below.
        	boolean hasXslt = StringUtil.isEmpty((Object) ot.getAttributeValue("vign-viewer-xslt")) == false ;
        	
            // get the first version
        	managedObject = retrieve(contentInstanceId, firstVersionId);
            source = ViewerUtils.getRenderedContent((HttpServletRequest) requestService.getWrappedObject(), managedObject);

            // get the result
            managedObject = retrieve(contentInstanceId, secondVersionId);
            target = ViewerUtils.getRenderedContent((HttpServletRequest) requestService.getWrappedObject(), managedObject);
            
            // if we have an xslt in use, extract the default <body> tag
			if(hasXslt)
			{
				// With an XSLT viewer, only the inner content of the first body element is
				// compared; the body tags themselves are dropped.
				source = extractTag(source, "body", true);
				target = extractTag(target, "body", true);
			}
			// we don't, extract the element named after the type's XML name
			else
            {
				// Without an XSLT viewer, the whole first element named after the type's XML name
				// is compared, its own tags included. If no such tag exists, the full rendered
				// text is compared.
				String tagName = ot.getData().getName();
				source = extractTag(source, tagName, false);
				target = extractTag(target, tagName, false);
            }

			// generate the difference
            result = DiffGenerator.getDiffStringForVersionCompare(source, target, contextPath,request.getLocale());

            if (!StringUtil.isEmpty(result))
            {
                IOUtil.getServiceWriter(request.getService()).write(result);
                response.setContentLength(result.getBytes("UTF-8").length);
            }

        }
        catch (UnsupportedEncodingException e)
        {
            if (log.isErrorEnabled())
            {
                log.error(" Error during version view : " + e);
            }
            throw uiException("version.compare.error", e);
        }
        catch (IOException e)
        {
            if (log.isErrorEnabled())
            {
                log.error(" Error during version view: " + e);
            }
            throw uiException("version.compare.error", e);
        }
        catch (ApplicationException e)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error during comparing the versions: " + e);
            }
            throw uiException("version.compare.error", e);
        }
        catch (Exception e)
        {
            // This last catch turns any other exception from the try block into
            // version.compare.error. That includes a UIException raised by retrieve or by the type
            // lookup.
            if (log.isErrorEnabled())
            {
                log.error("Error during comparing the versions: " + e);
            }
            throw uiException("version.compare.error", e);
        }
    }

    /**
     * Returns the first element named tagName: its inner content when getContent is true, or the
     * whole element otherwise. For "<html><body><p>x</p></body></html>" and "body", true gives
     * "<p>x</p>" and false gives "<body><p>x</p></body>". A null or empty fragment, or one with no
     * matching tag, is returned unchanged.
     */
    @SuppressWarnings("unchecked")
	private static String extractTag(String fragment, String tagName,
			boolean getContent) {
		String ret = fragment;
		
	    if (!StringUtil.isEmpty(fragment))
	    {
	    	// take out just the first tag with the wanted name
	        Source jTarget = new Source(fragment);
	        // getAllTags lists tags in document order, so the break below keeps the first match.
	        List<Tag> tags = jTarget.getAllTags();

	        for (Tag t : tags)
	        {
	            if (tagName.equals(t.getName()))
	            {
	            	ret =  getContent ? t.getElement().getContent().toString() : t.getElement().toString();
	                break;
	            }        
	        }
	    }
	    return ret;
	}

    
}
