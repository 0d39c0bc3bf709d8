/*
 * Turns a JSON array string of filter entries into a map keyed by field name: getFiltersMap parses
 * the array and passes each entry to registerFilter, which reads data.type and builds the matching
 * filter class. Date and numeric entries for a field that is already mapped are merged into the
 * existing filter through append, so a range sent as two entries ends up as one filter. For the
 * other types a later entry replaces an earlier one for the same field. Errors are logged at warn
 * level and the entry is skipped rather than thrown.
 */
package com.garderen.ui.api.filter;

import com.garderen.logging.context.ContextLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.apache.log4j.Level;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Filters
{
   private Filters(){} // private constructor since this class is a utility
   
   private static final String DATA = "data";
   private static final String TYPE = "type";

   private static final String T_BOOLEAN = "boolean";
   private static final String T_DATE = "date";
   private static final String T_NUMERIC = "numeric";
   private static final String T_LIST = "list";
   private static final String T_STRING = "string";
   
   protected static final ContextLogger log = ContextLogger.getLogger(Filters.class);
   
   public static Map<String, Filter> getFiltersMap(String filtersString, TimeZone timeZone)
   {
      Map<String, Filter> retMap = new HashMap<String, Filter>();

      // A null or empty string returns an empty map without any parsing.
      if (null != filtersString && filtersString.length() > 0)
      {
         try
         {
            JSONArray filters = new JSONArray(filtersString);
            int len = filters.length();
            for (int i = 0; i < len; i++)
            {
               registerFilter(retMap, filters.getJSONObject(i), timeZone);
            }
         }
         catch (JSONException ex)
         {
            // If the array itself fails to parse, the map stays empty; if the n-th element fails,
            // the loop ends and the entries registered before it are kept.
            if (Filters.log.isEnabledFor(Level.WARN))
               Filters.log.warn("Error parsing the JSON filters string.", ex);
         }
      }
      
      return retMap;
   }

   private static void registerFilter(Map<String, Filter> map, JSONObject filterObject, TimeZone timeZone)
   {
      String type;
      try
      {
         JSONObject dataObject = filterObject.getJSONObject(DATA);
         type = dataObject.getString(TYPE);
      }
      catch (JSONException ex)
      {
         if (Filters.log.isEnabledFor(Level.WARN))
            Filters.log.warn("Error getting the filter's type string.", ex);
         
         return;
      }
      
      Filter filter;
      try
      {
         if (T_STRING.equals(type))
         {
            filter = new StringFilter(filterObject);
         }
         else if (T_DATE.equals(type))
         {
            String field = filterObject.getString(Filter.FIELD);
            filter = map.get(field);
            // isInstance is false for null, so the first date entry for a field creates a filter
            // and later ones are appended to it; setting filter to null keeps the final put from
            // storing it again.
            if (DateFilter.class.isInstance(filter))
            {
               DateFilter.class.cast(filter).append(filterObject);
               filter = null;
            }
            else
            {
               filter = new DateFilter(filterObject, timeZone);
            }
         }
         else if (T_LIST.equals(type))
         {
            filter = new ListFilter(filterObject, timeZone);
         }
         else if (T_BOOLEAN.equals(type))
         {
            filter = new BooleanFilter(filterObject);
         }
         else if (T_NUMERIC.equals(type))
         {
            String field = filterObject.getString(Filter.FIELD);
            filter = map.get(field);
            if (NumericFilter.class.isInstance(filter))
            {
               NumericFilter.class.cast(filter).append(filterObject);
               filter = null;
            }
            else
            {
               filter = new NumericFilter(filterObject);
            }
         }
         else
         {
            if (Filters.log.isEnabledFor(Level.WARN))
               Filters.log.warn("Unknown filter type string of " + type + ".");
            
            return;
         }
      }
      catch (JSONException ex)
      {
         if (Filters.log.isEnabledFor(Level.WARN))
            Filters.log.warn("Error getting the filter object for type string of " + type + ".", ex);
         
         return;
      }
      
      // filter is null only after an append, which has already updated the mapped filter in place.
      if (null != filter)
         map.put(filter.getField(), filter);
	}
}
