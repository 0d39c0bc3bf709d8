/*
 * Contract for a parsed filter: the JSON keys it is read from, its field and value, a type name,
 * and addFilterTerm, which adds the filter's conditions to a caller's where clause.
 */
package com.garderen.ui.api.filter;

import com.garderen.as.client.common.WhereClause;
import com.garderen.ui.core.UIException;

public interface Filter
{
   public static final String FIELD = "field"; 
   public static final String DATA = "data"; 
   public static final String VALUE = "value";

   // filter types
   public static final String LIST_FILTER_TYPE = "list"; 

   public String getField();
   
   public Object getValue();
   
   public String getType();

   public void addFilterTerm(WhereClause whereClause) throws UIException;
}
