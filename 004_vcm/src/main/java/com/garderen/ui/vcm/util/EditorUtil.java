package com.garderen.ui.vcm.util;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.LOBAttributeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.IRelatedAttribute;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.UIException;
import com.garderen.ui.util.StringUtil;
import com.garderen.ui.vcm.widget.renderer.WidgetRenderer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Level;

public class EditorUtil {
	private static final ContextLogger log = ContextLogger.getLogger(EditorUtil.class);

	/**
	 * Equivalent of IAttributedObject.getAttribute(attributeName).getValue(),
	 * but handles the LOB/pseudo-StreamOps special case.
	 * @param ci IAttributedObject
	 * @param attrDef AttributeDefinitionData
	 * @param locale Locale
	 * @return Object
	 * @throws UIException
	 */
	protected static Object getAttributeValue(IAttributedObject ci, AttributeDefinitionData attrDef, Locale locale) throws UIException {
		AttributeData attr;
		Object obj;

		if (null == ci || null == attrDef) {
			return null;
		}

		String attrName = attrDef.getName();
		try {
			attr = ci.getAttribute(attrName);
		} catch (ApplicationException e) {
			if (log.isEnabledFor(Level.ERROR)) {
				log.error("Unable to get attribute for " + attrName+": " + e.toString());
			}
			throw UIException.create("com.garderen.ui.vcm.l10n.WidgetResource",locale,"widget.setup.failure",e);
		}

		if (null == attr) {
			return null;
		}

		// For LOB attributes the stream ops win. The plain value is used only when there are no
		// stream ops.
		if (attr instanceof LOBAttributeData) {
			LOBAttributeData lobAttr = (LOBAttributeData) attr;
			obj = lobAttr.getStreamOps();

			if (null == obj) {
				obj = lobAttr.getValue();
			}
		} else {
			obj = attr.getValue();
		}

		return obj;
	}

	public static IAttributedObject getNonNestedRelation(RelationData rdata, IAttributedObject ao, boolean doAddOne, Locale locale)
			throws UIException {		
		if (log.isDebugEnabled()) {
			log.debug("***getNonNestedRelation " + rdata.getDisplayName());
		}
		IAttributedObject nao = null;
		IAttributedObject[] naoList = getRelations(ao, rdata,locale);
		// If nothing is related and add mode is on, one new relation instance of the parent
		// content type is created, set on ao and returned. Without add mode, null is returned.
		if (naoList == null || naoList.length == 0) {
			if (doAddOne) {
				if (log.isDebugEnabled()) {
					log.debug("No Parent Exists in add-mode");
				}
				AttributedObject[] one2one = new AttributedObject[1];
				ContentTypeRef contentTypeRef = new ContentTypeRef(rdata.getParentData().getId());
				one2one[0] = new ContentRelationInstance(contentTypeRef);
				setRelations(ao, rdata, one2one,locale);
				nao = one2one[0];
			}
			
		} else if (naoList.length == 1) {
			if (log.isDebugEnabled()) {
				log.debug("Have a 1-1 parent condition and it exists");
			}
			nao = naoList[0];
			
		} else if (naoList.length > 1) {
			// With several related objects, the error is only logged and the first object is used.
			if (log.isEnabledFor(Level.ERROR)) {
				log.error("There are too many associated objects seen as parents.");
			}
			nao = naoList[0]; 
		}
		return nao;
	}
	
	
	public static IAttributedObject getNonNestedParent(RelationData baseRdata, IAttributedObject baseAO, RelationData rdata, boolean doAddOne, Locale locale) throws UIException {
		IAttributedObject nao;
		String rdataParentName = rdata.getParentRelation();
		String baseRdataName = baseRdata.getName();
		
		// A missing parent relation, or one named like the base (ignoring case), means the base
		// object itself is the parent.
		if (rdataParentName == null || rdataParentName.equalsIgnoreCase(baseRdataName)) {
			if (log.isDebugEnabled())
				log.debug("The current rdata's parent is the baselevel. The baseAO is the parent instance");
			return baseAO;
		}
		
		ContentTypeData ctypeData = (ContentTypeData) rdata.getParentData();
		String relationName = rdata.getName();
		List<String> rdataParentList = new ArrayList<String> ();
		
		// Collects relation names from rdata up toward the base, so rdata comes first and the one
		// nearest the base comes last. Collection stops at the base, at a null parent, or at a
		// relation the content type does not know.
		while (relationName != null && !relationName.equalsIgnoreCase(baseRdataName)) {
			RelationData currRelation = ctypeData.getRelation(relationName);
			if (currRelation != null) {
				rdataParentList.add(relationName);
				relationName = currRelation.getParentRelation();
				if (log.isDebugEnabled())
					log.debug("Adding this relation to the parent list " + relationName);
			} else {
				// unknown relation: the parent chain cannot be followed further
				break;
			}
		}
		
		IAttributedObject currAO = baseAO;
		// Resolves from the relation nearest the base back toward rdata, one level per step. In
		// add mode, missing levels are created. The walk stops once rdata's parent relation is
		// resolved. After currAO becomes null it stays null.
		for  (int i = rdataParentList.size(); i > 0; i--) {
			if (currAO != null) {
				 currAO = getNonNestedRelation(ctypeData.getRelation(rdataParentList.get(i-1)), currAO, doAddOne,locale);
			}
			if (rdataParentList.get(i-1).equalsIgnoreCase(rdataParentName)) {
				break;
			}
		}
		nao = currAO;
		return nao;
	}

	/**
	 * Returns true if there exists at least one non-nested relation in the attribute layout
	 * @param widgetList   a list of WidgetRenderers rendered for the editor that is being editing
	 * @return       true if there exists at least one non-nested relation
	 */
	public static boolean containsNonNested(List<WidgetRenderer> widgetList) {
		if (widgetList == null) {
			return false;
		}

		for (WidgetRenderer w : widgetList) {
			// Only relators count, and nested ones are ignored.
			if (w.isRelator() && !w.isNested()) {
				return true;
			}
		}
		return false;
	}

	/** Returns the relation[] matching a relation on the model only.
	 *
	 * @param ao      the model
	 * @param rdata   the relation to match
	 * @param locale  the locale used for error messages
	 * @return        array of related IAttributedobjects
	 */
	public static IAttributedObject[] getRelations(IAttributedObject ao,
			RelationData rdata,Locale locale)
			throws UIException {

		IAttributedObject[] aos = null;
		try {
			if (ao != null) {
				// A null ao, or one that is not an IRelatedAttribute, yields null rather than an
				// empty array.
				if (ao instanceof IRelatedAttribute) {
					aos = ((IRelatedAttribute)ao).getRelations(rdata.getName());
				}
			}
		} catch (ApplicationException e) {
			if (log.isEnabledFor(Level.ERROR)) {
				log.error("Unable to getRelations of AttributedObject: " + e.toString());
			}
			throw UIException.create("com.garderen.ui.vcm.l10n.WidgetResource",locale,"widget.setup.failure",e);
		}
		return aos;
	}

	/** Sets the relation[] on the model.
	*   @param ao The model
	*   @param rdata The relation to set
	*   @param aos The new relations
	*   @param locale The locale used for error messages
	*/

	public static void setRelations(IAttributedObject ao, RelationData rdata, AttributedObject[] aos, Locale locale)
			throws UIException {
		// ao must be an IRelatedAttribute. Otherwise the cast throws ClassCastException, which is
		// not wrapped in UIException.
		try {
			((IRelatedAttribute)ao).setRelations(rdata.getName(),aos);
		} catch (ApplicationException e) {
			if (log.isEnabledFor(Level.ERROR)) {
				log.error("Unable to setRelations of AttributedObject: " + e.toString());
			}
			throw UIException.create("com.garderen.ui.vcm.l10n.WidgetResource",locale,"widget.setup.failure",e);
		}
	}

	/**
	 * Resolves a relation instance by id, also following cloned relation ids
	 * made of relation name and index segments.
	 * @param ci the owning object
	 * @param relationId the relation id
	 * @return the relation instance, or null if it cannot be resolved
	 * @throws ApplicationException
	 */
	public static IAttributedObject getRelationInstance(IAttributedObject ci, String relationId) throws ApplicationException {
		IAttributedObject ret = null ;
		if (ci instanceof ContentInstance)
			ret = ((ContentInstance) ci).getRelationInstance(relationId);
		else if (ci instanceof ContentRelationInstance)
			ret = ((ContentRelationInstance) ci).getRelationInstance(relationId);	

		// This fallback only handles ids starting with "clone-VUI_REL_ID-". For example,
		// "clone-VUI_REL_ID-a-VUI_REL_INDEX-0-VUI_REL_ID-b-VUI_REL_INDEX-2" takes relation "a"
		// index 0, then that object's relation "b" index 2. Any other id stays null.
		if (ret == null) {// retry in case relComponent.getInstance did not resolve the relation
			Object o =  (IRelatedAttribute)ci;
			if (relationId.startsWith("clone-VUI_REL_ID-")) {// for cloned relation,
				relationId = relationId.substring("clone-VUI_REL_ID-".length());
				String[] tokens = relationId.split("-VUI_REL_ID-");

				AttributedObject[] aoArray;
				String relName= null;
				int index ;
				for (String token: tokens) {
					String[] stAo = token.split("-VUI_REL_INDEX-");
					relName = stAo.length > 1?stAo[0]:null;
					String pos = relName != null && stAo.length > 1?stAo[1]:null;
					// A segment missing its name or index makes the whole lookup return null.
					if (relName == null || pos == null )
						return null;
					// A non-numeric index throws NumberFormatException instead of returning null.
					index = Integer.valueOf(pos);
					aoArray = ((IRelatedAttribute)o).getRelations(relName);
					// An index past the end, or a missing relation array, makes the lookup return
					// null.
					if (aoArray == null || index >= aoArray.length )
						return null;
					o = aoArray[index];
				}
				ret = (IAttributedObject) o;
			}
		}
		return ret;
	}

	/**
	 *
	 * @param requestValue, String value from request parameter
	 * @return String, unescaped requestValue. If requestValue is null, null will be returned.
	 */
	public static String getGroupName(String requestValue) {
		// Null passes through unchanged. Any other value is HTML-unescaped.
		return null == requestValue? null :StringUtil.htmlUnescape(requestValue);
	}


}
