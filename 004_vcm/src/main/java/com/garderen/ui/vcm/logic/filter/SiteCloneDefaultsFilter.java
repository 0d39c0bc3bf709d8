/*
 * Adjusts site clone default objects on their way into and out of the content instance editor, and
 * does nothing for any other editor type. Before load, it parses the XML held in the request's
 * "ucContent" attribute and prunes the "vgnAsSiteCloneDefaultsCTs" relation rows. It can add a
 * static-file row, checks the project initializer class name, and writes the rebuilt XML back into
 * "ucContent". Before save, it repeats the class name check on the submitted instance. postLoad
 * and postSave return their object unchanged.
 */
package com.garderen.ui.vcm.logic.filter;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.be.util.ILogicalPathAssigner;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.editor.Filter;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.CollectionsUtil;
import com.garderen.util.GUID;
import com.garderen.util.StringUtil;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Filters requests to manage the content types that can be copied from one site to another and the
 * relation behavior for how to copy.
 *
 */
public class SiteCloneDefaultsFilter implements Filter {

	/**
	 * Only the form type is matched here, and the object type name is checked inside preLoad and
	 * preSave.
	 */
	public boolean supports(String type) {
		boolean supports = "ContentInstanceForm".equals(type);		
		return supports;
	}

	public void preLoad(Request request, Map<String, Object> data)
			throws UIException {
		 String objectTypeXMLName = (String) request.getAttribute(".vui.editor.type.xml.name");
		 if ("VgnSiteCloneDefaults".equals(objectTypeXMLName)) {
				String ucContent = (String) request.getAttribute("ucContent");
				// A missing or empty "ucContent" leaves the request untouched.
				if (!StringUtil.isEmpty(ucContent)) {
					try {
					    ObjectTypeRef otRef = new ObjectTypeRef(ObjectType.findByName(objectTypeXMLName));
						ContentInstance ci = (ContentInstance) ContentInstance.importXML(otRef, ucContent, false);
					    String siteId = (String) request.getAttribute("parentId");
					    Collection<ContentTypeRef> ctRefs = null;
					    // ctRefs stays null when "parentId" is not a valid GUID, so in that case
					    // only static-file rows survive the loop below.
					    if (GUID.isValid(siteId)) {
					        ctRefs = CollectionsUtil.uncheckedConvert(SiteContentType.getContentTypes((SiteRef) new ManagedObjectVCMRef(siteId).asManagedObjectRef()));
					    }
					    ObjectType sfObjectType = ObjectType.findByName(AsObjectType.STATICFILE.getName());
					    String sfObjectTypeId = sfObjectType.getContentManagementId().getId();
					    // This flag records whether a static-file row already exists, which stops
					    // a duplicate being added further down.
					    boolean found = false;
						AttributedObject[] aoArray = ci.getRelations("vgnAsSiteCloneDefaultsCTs");
						List<AttributedObject> aoList = new ArrayList<AttributedObject>();
						if (aoArray != null) {
							// For example, take rows whose ctid values are the static-file id, X
							// and Y, for a site that holds X. The kept list is then the
							// static-file row and X, and Y is dropped.
							for (AttributedObject ao : aoArray) {
								String ctId = (String) ao.getAttributeValue("ctid");
								if (sfObjectTypeId.equals(ctId)) {
								    found = true;
								    aoList.add(ao);
								} else if (ctRefs != null) {
								    ManagedObjectVCMRef ctVCMRef = new ManagedObjectVCMRef(ctId);
								    if (ctRefs.contains(ctVCMRef.asManagedObjectRef())) {
								        aoList.add(ao);
								    }
								}
							}
						}
						// Any non-null "copystaticfiles" value counts as set, and the added row
						// copies static files by "ref".
						if (!found && ci.getAttributeValue("copystaticfiles") != null) {
						    ContentRelationInstance cri = new ContentRelationInstance(otRef);
						    cri.setAttributeValue("ctid", sfObjectTypeId);
						    cri.setAttributeValue("copyoption", "ref");
						    aoList.add(cri);
						}
						// The whole relation list is replaced, so rows skipped above are absent
						// from the XML sent back.
						ci.setRelations("vgnAsSiteCloneDefaultsCTs", aoList.toArray(new AttributedObject[aoList.size()]));
						String projectInitializerClassName = (String) ci.getAttributeValue("prjinitclassname");
						// The name must load as a class that implements ILogicalPathAssigner, and
						// otherwise it is replaced with LogicalPathAssigner. An empty name is left
						// as it is.
						if (!StringUtil.isEmpty(projectInitializerClassName)) {
							try {
								Class prjClass = Class.forName(projectInitializerClassName);
								if (!(ILogicalPathAssigner.class.isAssignableFrom(prjClass))) {
									ci.setAttributeValue("prjinitclassname","com.garderen.as.client.common.be.util.LogicalPathAssigner");
								}
							} catch (ClassNotFoundException e) {
								ci.setAttributeValue("prjinitclassname","com.garderen.as.client.common.be.util.LogicalPathAssigner");
							}
						}
						
					    // The rewritten XML replaces the original, so the editor loads the pruned
					    // version.
					    request.setAttribute("ucContent", ci.toXML());
					} catch (ASException e) {
						// Both failure types are reported under the same "editor.load.failure"
						// key.
						Locale locale = request.getLocale();
				        throw UIException.create("com.garderen.ui.vcm.l10n.EditorResource", locale,
	                            "editor.load.failure", e);
					} catch (RemoteException e) {
					    Locale locale = request.getLocale();
					    throw UIException.create("com.garderen.ui.vcm.l10n.EditorResource", locale,
					                            "editor.load.failure", e);
					}
				}
		 }
	}

	public Object postLoad(Object object, Request request,
			Map<String, Object> data) throws UIException {
		return object;
	}

	public Object preSave(Object object, Request request,
			Map<String, Object> data) throws UIException {
		try {
			String objectTypeXMLName = (String) request
					.getAttribute(".vui.editor.type.xml.name");
			// Other editor types, or a null object, pass through unchanged.
			if (!"VgnSiteCloneDefaults".equals(objectTypeXMLName)
					|| (object == null)) {
				return object;
			}
			// When the type matches, the object is assumed to be a ContentInstance, and the cast
			// fails otherwise.
			ContentInstance ci = (ContentInstance) object;
			String projectInitializerClassName = (String) ci.getAttributeValue("prjinitclassname");
			if (!StringUtil.isEmpty(projectInitializerClassName)) {
				try {
					Class prjClass = Class.forName(projectInitializerClassName);
					if (!(ILogicalPathAssigner.class.isAssignableFrom(prjClass))) {
						ci.setAttributeValue("prjinitclassname","com.garderen.as.client.common.be.util.LogicalPathAssigner");
					}
				} catch (ClassNotFoundException e) {
					ci.setAttributeValue("prjinitclassname","com.garderen.as.client.common.be.util.LogicalPathAssigner");
				}
			}
			// The same instance is returned, possibly with its class name attribute rewritten.
			return ci;
		} catch (ApplicationException e) {
			// A missing class is handled in place above, so only an ApplicationException reaches
			// this "editor.save.failure" mapping.
			throw UIException.create("com.garderen.ui.vcm.l10n.EditorResource",
					request.getLocale(), "editor.save.failure", e);
		}
	}

	public Object postSave(Object object, Request request,
			Map<String, Object> data) throws UIException {
		return object;
	}
}
