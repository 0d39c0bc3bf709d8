/*
 * Shared base that reads the field name and the "data" object from one JSON filter entry, and
 * gives subclasses an empty where clause of a matching class for building grouped terms.
 */
package com.garderen.ui.api.filter;

import com.garderen.as.client.common.WhereClause;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.UIException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractFilter implements Filter
{
   protected final ContextLogger log = ContextLogger.getLogger(getClass());

   protected String field_;
   protected JSONObject dataObj_;
   protected Object value_;
   
   /**
    * "field" and "data" are both required, and a missing one throws JSONException; "value" is
    * optional and leaves value_ null when absent.
    */
   public AbstractFilter(JSONObject filterObject) throws JSONException
   { 
      field_ = filterObject.getString(FIELD);
      dataObj_ = filterObject.getJSONObject(DATA);
      
      if (dataObj_.has(VALUE))
         value_ = dataObj_.get(VALUE);
   }

   public String getField()
   {
      return field_;
   }
   
   public Object getValue()
   {
      return value_;
   }
   
   /**
    * Calls the no-arg constructor of the argument's runtime class, so a ManagedObjectWhereClause
    * yields a new empty ManagedObjectWhereClause; either reflection failure becomes a UIException
    * with key "filter.apply.failure".
    */
   @SuppressWarnings("unchecked")
   protected WhereClause getNewWhereClause(WhereClause clause) throws UIException
   {
      try
      {
         return clause.getClass().newInstance();
      }
      catch (InstantiationException ex)
      {
         throw UIException.create("com.garderen.ui.api.l10n.VCMResource", null, 
                                  "filter.apply.failure", ex);
      }
      catch (IllegalAccessException ex)
      {
         throw UIException.create("com.garderen.ui.api.l10n.VCMResource", null, 
                                  "filter.apply.failure", ex);
      }
   }
}
