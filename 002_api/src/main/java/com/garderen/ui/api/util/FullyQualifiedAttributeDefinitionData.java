/*
 * Turns a breadcrumb path of application objects into a parallel array of display names, one slot
 * per path element. getNames picks each name by the element's kind; for a non-top relation in the
 * first slot it asks xgetRelationPath for a dotted path built from the relation's parent chain.
 * setIdSuffix must be called before getNames for the suffix to appear in that path. Slots whose
 * name cannot be found stay null, and the failure is logged rather than thrown.
 */
package com.garderen.ui.api.util;

import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.FQAttributeDefinitionData;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * @exclude
 */
public class FullyQualifiedAttributeDefinitionData extends FQAttributeDefinitionData implements Serializable {
	private static final long serialVersionUID = -8645125178191286095L;
	private String idSuffix = null;
	protected final transient ContextLogger log = ContextLogger.getLogger(getClass());

	/**
	 * Constructor.
	 */
	public FullyQualifiedAttributeDefinitionData(ApplicationObjectData[] breadcrumbPath, AttributeDefinitionData attrDef) {
		super(breadcrumbPath, attrDef);
	}

	public String[] getNames() throws ApplicationException {
		// The log field is transient, so it is null after deserialization; a logger is looked up
		// on demand in that case.
		ContextLogger log = this.log != null ? this.log : ContextLogger.getLogger(getClass());
		ApplicationObjectData[] appObjs = getBreadCrumbPath();
		// names has the same length as the path, and slot i always describes element i; an empty
		// path gives an empty array.
		String[] names = new String[appObjs.length];
		String relationPath = null;
		for (int i = 0; i < appObjs.length; i++) {
			ApplicationObjectData appObj = appObjs[i];
			if (appObj instanceof AttributeDefinitionData) {
				AttributeDefinitionData attrDef = (AttributeDefinitionData) appObj;
				names[i] = attrDef.getName();
			} else if (appObj instanceof RelationData) {
				RelationData rel = (RelationData) appObj;
				// A top relation is named after its parent, which is cast to ContentTypeData.
				if (rel.isTopRelation()) {
					ContentTypeData ctdData = (ContentTypeData) rel.getParentData();
					names[i] = ctdData.getName();
				} else {
					// A non-top relation at any index other than 0 leaves its slot null.
					if (i == 0) {
						if (null == relationPath) {
							// For example, a relation "items" whose parent is "Article", with
							// grandparent "Site" and suffix "7", gives "Article.Site.items.7".
							relationPath = xgetRelationPath(rel);
						}
						names[i] = relationPath;
					}
				}
			} else if (appObj instanceof ReferenceData) {
				ReferenceData reference = (ReferenceData) appObj;
				// use the name of the referenced content type
				ContentTypeRef referencedContentTypeRef = reference.getReferencedContentType();
				ContentType referencedContentType = null;
				if (referencedContentTypeRef != null) {
					try {
						referencedContentType = (ContentType) referencedContentTypeRef.getContentType();
						// A missing content type, a RemoteException or an ApplicationException is
						// logged, and the slot stays null; getNames does not throw for these.
						if (referencedContentType == null) {
							if (log.isErrorEnabled()) {
								log.error("Unable to create breadcrumb path for ReferencedContentType");
							}
						} else {
							names[i] = referencedContentType.getData().getName();
						}
					} catch (RemoteException e) {
						referencedContentType = null;
						if (log.isErrorEnabled()) {
							log.error("Unable to create breadcrumb path for ReferencedContentType", e);
						}
					} catch (ApplicationException e) {
						referencedContentType = null;
						if (log.isErrorEnabled()) {
							log.error("Unable to create breadcrumb path for ReferencedContentType", e);
						}
					}
				}
			} else {
				// An element of any other kind is logged and its slot left null.
				if (log.isErrorEnabled()) {
					log.error("Unable to create breadcrumb path for ReferencedContentType");
				}
			}
		}

		return names;
	}

	/*
	 * Returns the names of the parent content type chain followed by the
	 * relation name, separated by '.', optionally suffixed with the id suffix.
	 */
	private String xgetRelationPath(RelationData rel) {
		StringBuffer nameBuf = new StringBuffer();

		// Walks up from the relation's parent until getParentData returns null, appending the
		// nearest parent first; each parent is assumed to be ContentTypeData.
		for (ContentTypeData ctData = (ContentTypeData) rel.getParentData(); null != ctData; ctData = (ContentTypeData) ctData
				.getParentData()) {
			nameBuf.append(ctData.getName());
			nameBuf.append(".");
		}
		nameBuf.append(rel.getName());

		// The suffix is added only after setIdSuffix has set a non-null value.
		if (null != idSuffix) {
			nameBuf.append(".");
			nameBuf.append(idSuffix);
		}

		return nameBuf.toString();
	}

	/**
	 * Read only by xgetRelationPath, so it affects only a non-top relation in the first slot.
	 */
	public void setIdSuffix(String id) {
		idSuffix = id;
	}
}
