/*
 * Base for filters whose JSON data may carry a "comparison" code that selects one of five
 * relational operators; after the superclass reads field, data and value, the constructor resolves
 * the code to a constant that subclasses read through getComparison.
 */
package com.garderen.ui.api.filter;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractComparisonFilter extends AbstractFilter
{
   public enum Comparison
   {  
      LT("lt"),   // <
      LE("le"),   // <=
      EQ("eq"),   // =
      GE("ge"),   // >=
      GT("gt");   // >

      private String comparisonStr_;
      
      Comparison(String comparisonStr)
      {
         this.comparisonStr_ = comparisonStr;
      }
      
      /**
       * Maps each lower-case code to its constant and is filled once by the static block, after
       * every constant exists.
       */
      private static Map<String, Comparison> map_;
      static
      {
         map_ = new HashMap<String, Comparison>();
         for (Comparison comp : EnumSet.allOf(Comparison.class))
            map_.put(comp.comparisonStr_, comp);
      }
      
      public static Comparison get(String comparisonStr)
      {
         return map_.get(comparisonStr);
      }
   }
   
   protected static final String COMPARISON = "comparison";
   
   protected Comparison comparison_;
   
   public AbstractComparisonFilter(JSONObject filterObject) throws JSONException
   {
      super(filterObject);

      // An absent key defaults to EQ, while a present but unknown code such as "ne" gets null back
      // from the map lookup.
      if (dataObj_.has(COMPARISON))
         comparison_ = Comparison.get(dataObj_.getString(COMPARISON));
      else
         comparison_ = Comparison.EQ;
   }
   
   public Comparison getComparison()
   {
      return comparison_;
   }
}
