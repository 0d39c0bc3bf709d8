/*
 * Holds a true/false filter value parsed from the JSON entry; it adds no term to any where clause,
 * and a call to addFilterTerm only logs an error.
 */
package com.garderen.ui.api.filter;

import com.garderen.as.client.common.WhereClause;
import com.garderen.ui.core.UIException;

import org.apache.log4j.Level;
import org.json.JSONException;
import org.json.JSONObject;

public class BooleanFilter extends AbstractFilter
{
   @SuppressWarnings("unchecked")
   public BooleanFilter(JSONObject filterObject) throws JSONException
   {
      super(filterObject);

      // parse the "value" as a boolean
      String boolString = (String) getValue();
      
      // The value must be a JSON string or absent: absent gives null, which parseBoolean turns
      // into false, and only "true" in any letter case gives true.
      value_ = Boolean.parseBoolean(boolString);
   }

   public void addFilterTerm(WhereClause whereClause) throws UIException
   {
   	if (log.isEnabledFor(Level.ERROR))
   	{
   		log.error("Unknown where clause for boolean filter: " +
   				whereClause.getClass().getName());
   	}
   }
   
   public boolean getBooleanValue()
   {
      boolean flag = false;
      
      if (Boolean.class.isInstance(value_))
      {
         flag = Boolean.class.cast(value_);
      }
      
      return flag;
   }
   
   public String getType()
   {
      return "boolean";
   }
}
