/*
 * Turns a submitted multi-select value into rows of a relation on the current relation object. The
 * public transform reads the real value from a request attribute keyed by the attribute's
 * qualified id. The protected transform then splits that value, builds one ContentRelationInstance
 * per value with a reference back to the parent key, fills each column from widget data settings,
 * and replaces the relation's rows through ObjectEditorLogic.setRelations. Subclasses change how
 * values are split and which widget data key names the value column.
 */
package com.garderen.ui.vcm.widget.transformer;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.cm.coe.struts.logic.ObjectEditorLogic;
import com.garderen.ui.api.util.AttributeUtil;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.StringUtil;
import com.garderen.ui.vcm.util.WidgetUtil;
import com.garderen.wcm.util.widgets.WidgetErrorCode;
import com.garderen.wcm.util.widgets.WidgetUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Transform a string representation of a set of values into a relation.  
 * When a relation-based attribute is created dynamically through the UI, the client only
 * submits the attribute as a flattened string representation.  This bean acts as a bridge
 * between the two.
 */
public class DataMultiSelectTransformer extends AbstractTransformer {
	
	private static final String ORDERING_COLUMN = "orderingColumn";
    private static final String SORT_TYPE = "sortType";
    private static final String SUB_TABLE_VALUE_COLUMN = "subTableValueColumn";
    
    /**
     * Matches a length header such as ^3^; the digits tell how many characters of content follow
     * it.
     */
    protected static final Pattern DATA_MULTI_SELECT_PATTERN = Pattern.compile("\\^([0-9]*)\\^");

    @Override
    public Object transform(String formValue, AttributeDefinitionData data, 
                            Request request, ManagedObject mo, IAttributedObject currentRelation) throws UIException {
        try {
            String attrName = "." + AttributeUtil.getFQId(data, (RelationData)data.getParentData(), formValue);
            // The incoming form value only serves to build the key; without a matching request
            // attribute nothing is changed and null is returned.
            if (!request.hasAttribute(attrName))
                return null;
            formValue = request.getAttribute(attrName);


            return transform(formValue, data, request, mo, currentRelation, null);

        } catch (ASException e) {
            throw UIException.create("com.garderen.ui.api.l10n.VCMResource", request.getLocale(), 
                                     "data.transform.failure", formValue, e);
        }
    }

	/**
	 * Always returns null; its effect is replacing the rows of currentRelation. An empty form
	 * value still calls setRelations with an empty array, which clears the relation. A null
	 * widgetDataMap is built from the attribute's widget data.
	 */
	protected Object transform(String formValue, AttributeDefinitionData data,
			Request request, ManagedObject mo, IAttributedObject currentRelation, Map<String, Object> widgetDataMap)
			throws UIException, ASException {
		List<AttributedObject> newRelations = new ArrayList<AttributedObject>();
        RelationData rdata = (RelationData)data.getParentData();


        if (!StringUtil.isEmpty(formValue)) {
        	if(widgetDataMap == null) {
        		widgetDataMap = WidgetUtil.createWidgetDataMap(data.getWidgetData(), request, null);
        	}
        	final String subtablecol = (String)widgetDataMap.get(getSubTableValueColumnName());             
	        final String sortType = (String)widgetDataMap.get(SORT_TYPE);
            final String orderingCol = (String)widgetDataMap.get(ORDERING_COLUMN);  
            
	        AttributeDefinitionData[] rcols = rdata.getClientAttributeDefinitions();
	        // Key value of the parent row; each new row's reference column points at it.
	        AttributeData primaryKeyAttribute = currentRelation.getAttribute(data.getReferencedAttributeDefinitionName());

            String relName = data.getName();
	        ObjectTypeRef contentTypeRef = mo.getObjectTypeRef();
			List<String> submittedData = getSubmittedData(formValue);
			int submittedDataLen = submittedData.size(); 
            for (int contentCnt = 0; contentCnt < submittedDataLen; contentCnt++) {
            	/* Add Reference Column attribute to the new Types */
            	AttributedObject ao = new ContentRelationInstance(contentTypeRef);
                AttributeDefinitionData refCol = rdata.getAttributeDefinition(relName);
	        	ao.setAttribute(getReferenceColumn(refCol, primaryKeyAttribute, contentTypeRef));
                String contentCntStr = Integer.toString(contentCnt);

                for (AttributeDefinitionData rcol : rcols) {
                	// Every column starts with the submitted value and is then narrowed. The
                	// manual ordering column gets the index, only the column whose source matches
                	// the value column keeps the value, and every other column becomes null.
                	String attributeValue = submittedData.get(contentCnt);
                    String orderingColMatch = "";
  
                    /* replace '.'s and '_'s with '-'s in the ordering column to match form values ... 
                        this is done to all for Relation criteria by aliasing of columns in the RelationOperation classes
                    */
                    if (orderingCol != null) {
	                    // Example: an ordering column of sort_order.pos becomes sort-order-pos,
	                    // which is compared with the relation column name ignoring case.
	                    orderingColMatch = orderingCol.replace(".","-").replace("_","-");
	                }
	                
                    /* if sort type is manual and we are looking at the ordering column
                     * then plug in the element number (0, 1,...) 
                     * otherwise set attribute value to null 
                     */
	                if ("manual".equals(sortType) && 
	                	rcol.getName().equalsIgnoreCase(orderingColMatch)) {
	                	// With manual sorting the second value, at index 1, gets ordering value
	                	// "1", so the submitted order is kept.
	                	attributeValue = contentCntStr; 
	                /* Else if this is the column we are setting (as indicated by source),
	                 * then plug in whatever values user plugged in 
	                 */
	                } else if (!subtablecol.equalsIgnoreCase(rcol.getColumnSource())) {
	                	attributeValue = null;
	                }     		                		
                		                	
                    /* auto-generated attributes are set without a value */
	           		if (rcol.getAutoGen() || rcol.getsGeneratedValue()) {
	           			attributeValue = null;
	           		} else if ((attributeValue == null) && rcol.getRequired()) {
	           			continue;
	            	}
	           		ao.setAttribute(new AttributeData(rcol, WidgetUtils.transformStringToDataType(rcol.getDataType(), attributeValue), contentTypeRef));
                }
                newRelations.add(ao);
            }
        }
		ObjectEditorLogic.setRelations(currentRelation, rdata,
				newRelations.toArray(new AttributedObject[newRelations.size()]));
		return null;
	}

	/**
	 * Reads length-prefixed values, so commas or carets inside a value need no escaping. Example:
	 * "^3^abc^2^de" gives abc and de. The first header ends at 3, abc is taken from 3 to 6, and
	 * the region then starts at 6, so header-like text inside abc is never matched.
	 */
	protected List<String> getSubmittedData(String formValue) {
		List<String> valueList = new ArrayList<String>();
        Matcher matcher = DATA_MULTI_SELECT_PATTERN.matcher(formValue);
        while (matcher.find()) {
			int len = Integer.parseInt(matcher.group(1));
			int end = matcher.end();
			String content = formValue.substring(end, end + len);
			valueList.add(content);
			matcher.region(end + len, formValue.length());
		}
		return valueList;
	}
    
    /**
     * Builds the reference column with no value of its own, linked to the parent key.
     * ApplicationException passes through unchanged; any other exception is wrapped as an
     * ILLEGAL_STATE application exception.
     */
    private AttributeData getReferenceColumn(AttributeDefinitionData def, 
    										 AttributeData attr, 
    										 ObjectTypeRef ref) throws ApplicationException {
    	try {
	        AttributeData ad = new AttributeData(def, null, ref);
	        ad.setReferencedAttributeData(attr);
	        return ad;
    	} catch (ApplicationException ex) {
    		throw ex;
    	} catch (Exception ex) {
    		throw WidgetUtils.getApplicationException(WidgetErrorCode.ILLEGAL_STATE, this, null, 
    				new Exception("Failure when getting reference column: ", ex));
    	}
    }

    /**
     * Hook for the widget data key that names the column receiving submitted values;
     * ObjectMultiSelectTransformer returns a different key.
     */
    protected String getSubTableValueColumnName() {
    	return SUB_TABLE_VALUE_COLUMN;
    }
}
