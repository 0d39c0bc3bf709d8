/*
 * Handles multi-select widgets whose values are object ids submitted as a comma-separated list. It
 * builds the widget data map once, reads the real value from the request attribute and converts
 * the ids according to the idType widget setting. The result goes to the parent's
 * relation-building transform together with the map. Splitting by comma and the subTableColumn key
 * replace the parent's length-prefixed parsing and value column key.
 */
package com.garderen.ui.vcm.widget.transformer;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.ui.api.util.AttributeUtil;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.StringUtil;
import com.garderen.ui.vcm.util.WidgetUtil;
import com.garderen.util.GUID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Transform a string representation of a set of values into a relation.  
 * When a relation-based attribute is created dynamically through the UI, the client only
 * submits the attribute as a flattened string representation.  This bean acts as a bridge
 * between the two.
 */
public class ObjectMultiSelectTransformer extends DataMultiSelectTransformer {
	private static final String SUB_TABLE_COLUMN = "subTableColumn";

	@Override
	public Object transform(String formValue, AttributeDefinitionData data,
			Request request, ManagedObject mo,
			IAttributedObject currentRelation) throws UIException {
		try {
			Map<String, Object> widgetDataMap = WidgetUtil.createWidgetDataMap(
					data.getWidgetData(), request, null);

			String attrName = "."
					+ AttributeUtil.getFQId(data, (RelationData) data
							.getParentData(), formValue);
			if (!request.hasAttribute(attrName))
				return null;
			formValue = request.getAttribute(attrName);

			// Passing the map on keeps the parent from building it a second time.
			return transform(convertFormValue(data, formValue, (String) widgetDataMap
					.get("idType")), data, request, mo, currentRelation,	widgetDataMap);

		} catch (ASException ex) {
			throw UIException.create("com.garderen.ui.api.l10n.VCMResource",
					request.getLocale(), "data.transform.failure", formValue, ex);
		}
	}

	/**
	 * Empty input and the GUID id type are returned as submitted. PP replaces the ids with
	 * placement paths of the static files found. PK replaces each id with the first key attribute
	 * value of the matching content instance.
	 */
	private String convertFormValue(AttributeDefinitionData data, String formValue, String idType) throws ASException {
		if (StringUtil.isEmpty(formValue) || "GUID".equalsIgnoreCase(idType)) {
			return formValue;
		}

		StringBuilder converted = new StringBuilder();
		String[] values = formValue.split(",");
		final int valuesLen = values.length;
		if (valuesLen > 0) {
			if ("PP".equalsIgnoreCase(idType)) {
				ManagedObjectVCMRef[] movrs = new ManagedObjectVCMRef[valuesLen];
				for (int i = 0; i < valuesLen; i++) {
					movrs[i] = new ManagedObjectVCMRef(values[i]);
				}
				// The output is built from the returned list of files rather than from the
				// submitted ids.
				List<StaticFile> sfs = StaticFile.findByContentManagementIds(movrs,	RequestParameters.getImmutableInstanceTopRelationOnly()).asList();
				boolean first = true;
				for (StaticFile sf : sfs) {
					if (!first) {
						converted.append(',');
					} else {
						first = false;
					}
					converted.append(sf.getPlacementPath());
				}
			} else if ("PK".equalsIgnoreCase(idType)) {
				boolean first = true;
				for (String value : values) {
					final int mark = converted.length();
					final boolean wasFirst = first;
					if (!first) {
						converted.append(',');
					} else {
						first = false;
					}
					final int valueStart = converted.length();
					final String widgetData = data.getWidgetData();
					// find ct id...
					String[] list = widgetData.split("<[/]*objectType>");
					if (list != null && list.length == 3) {
						String ctId = list[1];
						if (GUID.isValid(ctId)) {
							ContentType ct = (ContentType) ContentType.findByContentManagementId(new ManagedObjectVCMRef(ctId), RequestParameters.getImmutableInstanceTopRelationOnly());
							if (ct != null) {
								AttributeDefinitionData[] addArray = ct.getData().getKeyAttributeDefinitions();
								// ...and get first key attribute out of there.
								// If none of those, leave it as is.
								if (addArray.length == 0) {
									// A content type without key attributes keeps the submitted
									// id.
									converted.append(value);
								} else {
									ContentInstance ci = (ContentInstance) ContentInstance.findByContentManagementId(new ManagedObjectVCMRef(value), RequestParameters.getImmutableInstanceTopRelationOnly());
									if (ci != null) {
										converted.append((Object) ci.getAttributeValue(addArray[0]));
									}
								}
							}
						}
					}
					// Nothing was appended for this value, so the separator is removed and the
					// first flag is restored. Example: for a,b,c where b resolves to nothing, the
					// text goes from A to A, and is cut back to A; c then gives A,C.
					if (converted.length() == valueStart) {
						converted.setLength(mark);
						first = wasFirst;
					}
				}
			}
		}
		return converted.toString();
	}
    
    @Override
    protected String getSubTableValueColumnName() {
    	return SUB_TABLE_COLUMN;
    }

	@Override
	protected List<String> getSubmittedData(String formValue) {
		List<String> valueList = new ArrayList<String>();
		if (!StringUtil.isEmpty(formValue)) {
			String[] submittedData = formValue.split(",");
			valueList = Arrays.asList(submittedData);
		}
		return valueList;
	}
}
