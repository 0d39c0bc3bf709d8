/*
 * Turns a text filter into a term on a where clause, choosing the check by field name. Name,
 * creator and last-modifier fields become CONTAINS checks, and the parent-site field becomes an
 * equality on the site's managed-object ref. The channel-associations field becomes a nested OR
 * clause built from channel ids parsed out of the value. Any other field becomes a CONTAINS
 * attribute check, but only on content instance clauses, and clauses that are not VCM object
 * clauses get no term and are logged.
 */
package com.garderen.ui.api.filter;

import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.ManagedObjectQueryProp;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.VCMObjectWhereClause;
import com.garderen.as.client.common.WhereClause;
import com.garderen.as.client.common.WhereTerm;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.Site;
import com.garderen.ui.api.util.AttributeUtil;
import com.garderen.ui.core.UIException;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.apache.log4j.Level;
import org.json.JSONException;
import org.json.JSONObject;

public class StringFilter extends AbstractFilter {

	public StringFilter(JSONObject filterObject) throws JSONException {
		super(filterObject);
	}

	@Override
	public void addFilterTerm(WhereClause clause) throws UIException {
		// Each field check below needs a VCMObjectWhereClause. For an unlisted field on a VCM
		// clause that is not a content instance clause, nothing is added and nothing is logged.
		if (VCMObjectWhereClause.class.isInstance(clause)) {
			VCMObjectWhereClause vcmClause = VCMObjectWhereClause.class.cast(clause);
			String field = getField();
			if ("vgnSystemAttrCmsObjectName".equals(field) || "name".equals(field)) {
				vcmClause.checkName(StringQueryOp.CONTAINS, getStringValue(), false);
			} else if ("lastModifier".equals(field)) {
				vcmClause.checkLastModifier(StringQueryOp.CONTAINS, getStringValue(), false);
			} else if ("creator".equals(field)) {
				vcmClause.checkCreator(StringQueryOp.CONTAINS, getStringValue(), false);
			} else if ("vgnSystemAttrChannelAssociations".equals(field)) {
				addChannelFilterTerm(clause);
			} else if ("vgnSystemAttrParentSite".equals(field)) {
				try {
					String siteId = getStringValue();
					// The site is looked up before the clause type is tested. A lookup that throws
					// ApplicationException or ValidationException therefore fails as UIException
					// even when the clause is not a managed object clause and would get no term.
					Site site = (Site) Site.findByContentManagementId(new ManagedObjectVCMRef(siteId));
					if (ManagedObjectWhereClause.class.isInstance(clause)) {
						ManagedObjectWhereClause moClause = (ManagedObjectWhereClause) ManagedObjectWhereClause.class
								.cast(clause);
						moClause.checkSiteRef(ObjectQueryOp.EQUAL, (SiteRef) site.getManagedObjectRef());
					}
				} catch (ApplicationException e) {
					throw UIException.create("com.garderen.ui.api.l10n.VCMResource", null, "filter.apply.failure", e);
				} catch (ValidationException e) {
					throw UIException.create("com.garderen.ui.api.l10n.VCMResource", null, "filter.apply.failure", e);
				}
			} else if (ContentInstanceWhereClause.class.isInstance(clause)) {
				ContentInstanceWhereClause ciClause = ContentInstanceWhereClause.class.cast(clause);
				ciClause.checkAttribute(AttributeUtil.untagAttribute(field), StringQueryOp.CONTAINS, getStringValue(), false);
			}
		} else if (log.isEnabledFor(Level.ERROR)) {
			log.error("Unknown where clause for string filter: " + clause.getClass().getName());
		}
	}

	private void addChannelFilterTerm(WhereClause moClause) throws UIException {
		ChannelRef[] channelRefs = getChannelRefs();
		// Null covers an empty or "[]" value and a failed channel lookup; in those cases no
		// channel term is added.
		if (channelRefs == null) {
			return;
		}
		try {
			ArrayList<WhereTerm> chnlTermList = new ArrayList<WhereTerm>();
			for (ChannelRef cRef : channelRefs) {
				chnlTermList.add(new WhereTerm(ManagedObjectQueryProp.CHANNEL, ObjectQueryOp.EQUAL, cRef));
			}
			// the channel terms are OR-ed in a nested clause of the same kind
			WhereClause channelClause = (WhereClause) moClause.getClass().newInstance();
			channelClause.setMatchAny(true);
			channelClause.setTermList(chnlTermList);
			// If none of the ids matched a channel, the term list is empty and the empty OR clause
			// is still added.
			moClause.addWhereClause(channelClause);
		} catch (InstantiationException e) {
			throw UIException.create("com.garderen.ui.api.l10n.VCMResource", null, "filter.apply.failure", e);
		} catch (IllegalAccessException e) {
			throw UIException.create("com.garderen.ui.api.l10n.VCMResource", null, "filter.apply.failure", e);
		} catch (ApplicationException e) {
			throw UIException.create("com.garderen.ui.api.l10n.VCMResource", null, "filter.apply.failure", e);
		}
	}

	private ChannelRef[] getChannelRefs() {
		String value = getStringValue();
		// the value is a bracketed list of quoted channel ids
		if (value == null || value.length() <= 2) return null;
		// For the value ["id1", "id2"] the brackets are cut off. The rest splits on commas, with
		// any surrounding spaces, into "id1" and "id2" still in quotes, and replaceAll then strips
		// those quotes.
		String[] channelVcmIds = value.substring(1, value.length() - 1).split("\\s*,\\s*");
		ManagedObjectVCMRef[] channelVcmRefs = new ManagedObjectVCMRef[channelVcmIds.length];
		for (int i = 0; i < channelVcmIds.length; i++) {
			channelVcmRefs[i] = new ManagedObjectVCMRef(channelVcmIds[i].replaceAll("\"", ""));
		}
		try {
			Iterator<?> it = Channel.findByContentManagementIds(channelVcmRefs).asList().iterator();
			// The array is sized by the number of ids given. If fewer channels are found, only
			// the filled elements are returned.
			ChannelRef[] channelMngObjRefs = new ChannelRef[channelVcmIds.length];
			Channel channel;
			int index = 0;
			// Refs are stored in the order the lookup returns the channels, not in the order of
			// the ids.
			while (it.hasNext()) {
				channel = (Channel) it.next();
				channelMngObjRefs[index++] = (ChannelRef) channel.getManagedObjectRef();
			}
			return Arrays.copyOf(channelMngObjRefs, index);
		} catch (ApplicationException e) {
			if (log.isErrorEnabled()) {
				log.error("Unable to get channel refs", e);
			}
		} catch (ValidationException e) {
			if (log.isErrorEnabled()) {
				log.error("Unable to get channel refs", e);
			}
		}
		return null;
	}

	public String getStringValue() {
		// A null value becomes "", so callers never get null, and getChannelRefs treats it like
		// "[]".
		return null == value_ ? "" : value_.toString();
	}

	@Override
	public String getType() {
		return "string";
	}

}
