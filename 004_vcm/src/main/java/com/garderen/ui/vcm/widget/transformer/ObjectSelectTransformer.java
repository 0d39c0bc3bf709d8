/*
 * Turns a submitted object-select form value into the value stored for the attribute, based on the
 * idType entry of the widget data. An empty or GUID idType keeps the form value as is. PP finds
 * the static file with that content management id and returns its placement path. PK reads a
 * content type id from the objectType element of the widget data and returns the matching content
 * instance's first key attribute value, or the id itself when the type has no key attributes. Any
 * other idType, or a failed lookup, yields null.
 */
package com.garderen.ui.vcm.widget.transformer;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.StaticFileWhereClause;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.vcm.util.WidgetUtil;
import com.garderen.util.GUID;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringUtil;

import java.util.List;
import java.util.Map;

public class ObjectSelectTransformer extends AbstractTransformer {

  public ObjectSelectTransformer() {
    super();
  }

  public Object transform(final String formValue,
                          final AttributeDefinitionData attributeDef,
                          final Request request,
                          final ManagedObject mo,
                          final IAttributedObject currentRelation) throws UIException {

    // An empty value returns null before the widget data is parsed.
    if (StringUtil.isEmpty(formValue)) {
      return null;
    }

    Map<String, Object> widgetDataMap = WidgetUtil.createWidgetDataMap(attributeDef.getWidgetData(), request, null);
    String idType = (String) widgetDataMap.get("idType");
    // An empty or GUID idType skips every lookup and falls through to return the raw value.
    if (!StringUtil.isEmpty(idType) && !"GUID".equals(idType)) {
        Object ret = null;
        try {
            if ("PP".equals(idType)) {
                StaticFileDBQuery query = new StaticFileDBQuery();
                StaticFileWhereClause clause = new StaticFileWhereClause();
                clause.checkContentManagementId(ObjectQueryOp.EQUAL,new ManagedObjectVCMRef(formValue));
                query.addWhereClause(clause);
                // Only the first match is used; with no match ret stays null.
                List results = QueryManager.executeListQuery(query,RequestParameters.getImmutableInstanceTopRelationOnly());
                if (results != null && results.size() > 0) {
                    StaticFile sf = (StaticFile)results.get(0);
                    ret = sf.getPlacementPath();
                }

            } else if ("PK".equals(idType)) {
                String widgetData = attributeDef.getWidgetData();
                // The pattern matches both the opening and the closing objectType tag, and split
                // drops trailing empty parts, so some text must follow the closing tag. For
                // "<w><objectType>ID</objectType></w>" the parts are "<w>", "ID" and "</w>".
                String[] list = widgetData.split("<[/]*objectType>");
                if (list != null && list.length == 3) {
                    String ctId = list[1];
                    // A content type id that is not a valid GUID, or a type that is not found,
                    // leaves ret null.
                    if (GUID.isValid(ctId)) {
                        ContentType ct = (ContentType) ContentType.findByContentManagementId(new ManagedObjectVCMRef(ctId), RequestParameters.getImmutableInstanceTopRelationOnly());
                        if (ct != null) {
                            AttributeDefinitionData[] addArray = ct.getData().getKeyAttributeDefinitions();
                            // A type without key attributes stores the instance id itself.
                            if (addArray.length == 0) {
                                ret = formValue;
                            } else {
                                ContentInstance ci = (ContentInstance) ContentInstance.findByContentManagementId(new ManagedObjectVCMRef(formValue), RequestParameters.getImmutableInstanceTopRelationOnly());
                                if(ci != null) {
                                    // Only the first key attribute is read; an instance that is
                                    // not found gives null.
                                    ret = ci.getAttributeValue(addArray[0]);
                                }
                                
                            }
                        }
                    }
                }
            }
            return ret;
        } catch (ASException e) {
            // Lookup failures are rethrown with a localized message that carries the form value.
            throw UIException.create("com.garderen.ui.api.l10n.VCMResource", request.getLocale(), "data.transform.failure", formValue, e); //$NON-NLS-1$
        }
    }
    return formValue;
  }
}
