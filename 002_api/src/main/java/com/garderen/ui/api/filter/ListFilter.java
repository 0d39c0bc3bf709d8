/*
 * Builds where-clause conditions from a list of string values sent for one field, choosing the
 * shape of the clause by field name and by the runtime class of the caller's clause. Some field
 * names map to dedicated checks on managed-object status, object type, locale or the
 * sharable-translation flag. Any other field is treated as a content-instance attribute, whose
 * values are compared as strings, as numbers or as whole days, depending on the dataType hint.
 * Several values are collected in a new match-any clause from getNewWhereClause, which is then
 * ANDed into the caller's clause; a single value is usually checked on the caller's clause
 * directly.
 */
package com.garderen.ui.api.filter;

import com.garderen.as.client.common.ChannelItemWhereClause;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.ProjectItemWhereClause;
import com.garderen.as.client.common.WhereClause;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ui.api.util.AttributeUtil;
import com.garderen.ui.core.UIException;
import com.garderen.ui.util.CollectionsUtil;
import com.garderen.ui.util.DateTimeUtil;
import com.garderen.util.DateQueryOp;
import com.garderen.util.NumberQueryOp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.rmi.RemoteException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.apache.log4j.Level;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListFilter extends AbstractFilter
{
   /**
    * Shared by all instances and keyed by time-zone ID, so each zone's format is built only once;
    * every access goes through a lock on this map in getDateFormat.
    */
   private static Map<String, DateFormat> dateFormats_ = new HashMap<String, DateFormat>();
   
   private TimeZone tz_;
   
   private static final String DATATYPE = "dataType";
   private static final String DT_INT = "INT";
   private static final String DT_DECIMAL = "DECIMAL";
   private static final String DT_DATE = "DATE";

   /**
    * Read only on the attribute path: 3 for INT or DECIMAL, 5 for DATE (both matched ignoring
    * case), and 1 for anything else, including an unknown dataType string.
    */
   private int dataType_ = 1; // default to string type unless specified in data
   private DateFormat df_ = null;                // parser for date data type
   
   /**
    * Unlike the base class, this requires "value" to be a JSON array, because getJSONArray
    * otherwise throws JSONException; JSON null elements become null entries, so the list keeps
    * every position.
    */
   public ListFilter(JSONObject filterObject, TimeZone timeZone) throws JSONException
   {
      super(filterObject);
      
      tz_ = timeZone;
      
      // parse the dataType
      if (dataObj_.has(DATATYPE))
      {
         String dt = dataObj_.getString(DATATYPE);
         if (DT_INT.equalsIgnoreCase(dt) || DT_DECIMAL.equalsIgnoreCase(dt))
            dataType_ = 3;
         else if (DT_DATE.equalsIgnoreCase(dt))
            dataType_ = 5;
      }

      // parse the "value" as an array of values
      @SuppressWarnings("unchecked")
      JSONArray array = dataObj_.getJSONArray(VALUE);
      int len = array.length();
      List<String> list = new ArrayList<String>(len);
      
      for (int i = 0; i < len; i++)
      {
         list.add( array.isNull(i) ? null : array.getString(i) );
      }
      
      value_ = list;
   }

   @SuppressWarnings("unchecked")
   public void addFilterTerm(WhereClause whereClause) throws UIException
   {  
      // Holds a group clause built below; when set, it is ANDed into whereClause at the end, so
      // its own match-any setting affects only the values inside it.
      WhereClause andClause = null;
      
      String field = getField();
      List<Object> list = getListValue();
      
      if ("managedObjectStatus".equals(field))
      {
         if (ManagedObjectWhereClause.class.isInstance(whereClause))
         {
            ManagedObjectWhereClause moClause = ManagedObjectWhereClause.class.cast(whereClause);

            // With one value, the status test joins the caller's clause directly; with values A
            // and B, a new match-any clause holds status = A OR status = B and is added as one
            // term. An empty list also takes the group path and yields a group with no terms.
            if (list.size() == 1)
            {
               moClause.checkManagedObjectStatus(StringQueryOp.EQUAL, ManagedObjectStatus.getInstance(list.get(0).toString()));
            }
            else
            {
               ManagedObjectWhereClause clause = (ManagedObjectWhereClause) getNewWhereClause(moClause);
               clause.setMatchAny(true);
               
               for (Object value : list)
               {
                  clause.checkManagedObjectStatus(StringQueryOp.EQUAL, ManagedObjectStatus.getInstance(value.toString()));
               }
               
               andClause = clause;
            }
         }
         else if (ChannelItemWhereClause.class.isInstance(whereClause))
         {
            ChannelItemWhereClause chiClause = ChannelItemWhereClause.class.cast(whereClause);
            
            // Same single-versus-group logic as the managed-object case, applied to the
            // channel-item clause itself.
            if (list.size() == 1)
            {
               chiClause.checkManagedObjectStatus(StringQueryOp.EQUAL, ManagedObjectStatus.getInstance(list.get(0).toString()));
            }
            else
            {
               ChannelItemWhereClause clause = (ChannelItemWhereClause) getNewWhereClause(chiClause);
               clause.setMatchAny(true);
               
               for (Object value : list)
               {
                  clause.checkManagedObjectStatus(StringQueryOp.EQUAL, ManagedObjectStatus.getInstance(value.toString()));
               }
               
               andClause = clause;
            }
         }
         else if (ProjectItemWhereClause.class.isInstance(whereClause))
         {
            ProjectItemWhereClause prClause = ProjectItemWhereClause.class.cast(whereClause);
            // For project items the status test goes on the leaf managed-object clause, but the OR
            // group, built from the leaf's class, is ANDed into the outer project-item clause.
            ManagedObjectWhereClause moClause = prClause.getLeafItemWhereClause();
            
            if (list.size() == 1)
            {
               moClause.checkManagedObjectStatus(StringQueryOp.EQUAL, ManagedObjectStatus.getInstance(list.get(0).toString()));
            }
            else
            {
               ManagedObjectWhereClause clause = (ManagedObjectWhereClause) getNewWhereClause(moClause);
               clause.setMatchAny(true);
               
               for (Object value : list)
               {
                  clause.checkManagedObjectStatus(StringQueryOp.EQUAL, ManagedObjectStatus.getInstance(value.toString()));
               }
               
               andClause = clause;
            }
         }
      }
      else if ("objectTypeDisplayName".equals(field))
      {
         if (ManagedObjectWhereClause.class.isInstance(whereClause))
         {
            ManagedObjectWhereClause clause = ManagedObjectWhereClause.class.cast(whereClause);
            // addCheckObjectTypeId adds its own group to the clause it receives, so andClause
            // stays null on this path.
            addCheckObjectTypeId(clause);
         }
         else if (ChannelItemWhereClause.class.isInstance(whereClause))
         {
            ChannelItemWhereClause clause = ChannelItemWhereClause.class.cast(whereClause);
            // Channel and project items apply object-type checks to their leaf managed-object
            // clause.
            addCheckObjectTypeId(clause.getLeafItemWhereClause());
         }
         else if (ProjectItemWhereClause.class.isInstance(whereClause))
         {
            ProjectItemWhereClause clause = ProjectItemWhereClause.class.cast(whereClause);
            addCheckObjectTypeId(clause.getLeafItemWhereClause());
         }
      }
      else if ("language".equals(field))
      {
         if (list.contains("LANGUAGE_ALL_SELECTED") && list.contains("PREF_LANGUAGE_NONE_SELECTED"))
         {
            // do nothing if all and none are selected
            // since that's the same thing as saying no filter at all
         }
         else if (ManagedObjectWhereClause.class.isInstance(whereClause))
         {
            ManagedObjectWhereClause clause = ManagedObjectWhereClause.class.cast(whereClause);
            // Locale tests go into a new match-any clause, so several languages combine as OR, and
            // that group is then ANDed in.
            ManagedObjectWhereClause languageClause = (ManagedObjectWhereClause) getNewWhereClause(clause);
            languageClause.setMatchAny(true);
            addLocaleClauses(languageClause, list);
            
            andClause = languageClause;
         }
         else if (ChannelItemWhereClause.class.isInstance(whereClause))
         {
            ChannelItemWhereClause clause = ChannelItemWhereClause.class.cast(whereClause);
            // The new clause has the outer channel-item class and match-any is set on its leaf, so
            // locale tests are ORed inside the leaf while the new clause as a whole is ANDed into
            // the caller's.
            ChannelItemWhereClause languageClause = (ChannelItemWhereClause) getNewWhereClause(clause);
            
            ManagedObjectWhereClause leaf = languageClause.getLeafItemWhereClause();
            leaf.setMatchAny(true);
            addLocaleClauses(leaf, list);
            
            andClause = languageClause;
         }
         else if (ProjectItemWhereClause.class.isInstance(whereClause))
         {
            ProjectItemWhereClause clause = ProjectItemWhereClause.class.cast(whereClause);
            ProjectItemWhereClause languageClause = (ProjectItemWhereClause) getNewWhereClause(clause);
            
            ManagedObjectWhereClause leaf = languageClause.getLeafItemWhereClause();
            leaf.setMatchAny(true);
            addLocaleClauses(leaf, list);
            
            andClause = languageClause;
         }
      }
      else if ("master".equals(field))
      {
         if (ManagedObjectWhereClause.class.isInstance(whereClause))
         {
            ManagedObjectWhereClause clause = ManagedObjectWhereClause.class.cast(whereClause);
            // Only the first value is read, so the list must not be empty; the string "true" in
            // any letter case requests a sharable translation, and any other string requests none.
            clause.checkSharableTranslation(NumberQueryOp.EQUAL, Boolean.parseBoolean(list
                  .get(0).toString()));
         }
         else if (ChannelItemWhereClause.class.isInstance(whereClause))
         {
            ChannelItemWhereClause clause = ChannelItemWhereClause.class.cast(whereClause);
            ManagedObjectWhereClause leaf = clause.getLeafItemWhereClause();
            leaf.checkSharableTranslation(NumberQueryOp.EQUAL, Boolean.parseBoolean(list
                  .get(0).toString()));
         }
         else if (ProjectItemWhereClause.class.isInstance(whereClause))
         {
            ProjectItemWhereClause clause = ProjectItemWhereClause.class.cast(whereClause);
            ManagedObjectWhereClause leaf = clause.getLeafItemWhereClause();
            leaf.checkSharableTranslation(NumberQueryOp.EQUAL, Boolean.parseBoolean(list
                  .get(0).toString()));
         }
      }
      else if (ContentInstanceWhereClause.class.isInstance(whereClause))
      {
         // Fields not matched above count as content attributes only when the caller's clause is a
         // ContentInstanceWhereClause; otherwise the last branch logs an error and adds nothing.
         ContentInstanceWhereClause ciClause = ContentInstanceWhereClause.class.cast(whereClause);
         if (list.size() == 1)
         {
            // One value is checked on the caller's clause; several values each add their check to
            // one match-any group, so a list of dates becomes an OR of day ranges.
            addCheckAttribute(ciClause, AttributeUtil.untagAttribute(field), list.get(0));
         }
         else
         {
            ContentInstanceWhereClause clause = (ContentInstanceWhereClause) getNewWhereClause(ciClause);            
            clause.setMatchAny(true);
            
            for (Object value : list)
            {
               addCheckAttribute(clause, AttributeUtil.untagAttribute(field), value);
            }
            
            andClause = clause;
         }
      }
      else
      {
         if (log.isEnabledFor(Level.ERROR))
         {
            log.error("Unknown where clause for list filter: " +
                  whereClause.getClass().getName());
         }
      }
      
      // andClause stays null for single values, for the object-type and master fields, for
      // unmatched clause types and for the all-plus-none language case, so nothing more is added
      // then.
      if (null != andClause)
      {
         try
         {
            whereClause.addWhereClause(andClause);
         }
         catch (ApplicationException ex)
         {
            throw UIException.create("com.garderen.ui.api.l10n.VCMResource", null, "filter.apply.failure", ex);
         }
      }
   }
   
   /**
    * Returns the stored list through an unchecked cast, or an immutable empty list when value_ is
    * not a List.
    */
   public List<Object> getListValue()
   {
      if (List.class.isInstance(value_))
      {
         List<?> list = (List<?>) List.class.cast(value_);
         return CollectionsUtil.uncheckedConvert(list);
      }
      else
      {
         return Collections.emptyList();
      }
   }
   
   public String getType()
   {
      return "list";
   }
   
   /**
    * Builds a match-any group from the values shaped like object type references, so that matching
    * any listed type passes. The group is added to whereClause only when at least one value
    * qualified; other values are skipped without notice.
    */
   protected void addCheckObjectTypeId(ManagedObjectWhereClause whereClause) throws UIException
   {
      @SuppressWarnings("unchecked")
      ManagedObjectWhereClause moClause = (ManagedObjectWhereClause) getNewWhereClause(whereClause);
      moClause.setMatchAny(true);
      // Any service exception or RemoteException raised while building a reference or adding the
      // group is logged and rethrown as UIException with key "filter.content.type.failure".
      try
      {
         for (Object objValue : getListValue())
         {
            String value = objValue.toString();
            // only 40-character record references are treated as object type refs
            if (value.endsWith("RCRD") && 40 == value.length())
            {
               ObjectTypeRef otRef =
                  (ObjectTypeRef)new ManagedObjectVCMRef(value).asManagedObjectRef();
               moClause.checkObjectTypeId(ObjectQueryOp.EQUAL, otRef);
            }
         }
         
         if (moClause.getTermList().size() > 0)
            whereClause.addWhereClause(moClause);
      }
      catch (ASException ex)
      {
         if (log.isEnabledFor(Level.ERROR))
         {
            log.error("Unable to add content type filter", ex);
         }
         
         throw UIException.create("com.garderen.ui.api.l10n.VCMResource", null,
                                  "filter.content.type.failure", ex);
      }
      catch (RemoteException ex)
      {
         if (log.isEnabledFor(Level.ERROR))
         {
            log.error("Unable to add content type filter", ex);
         }
         
         throw UIException.create("com.garderen.ui.api.l10n.VCMResource", null,
                                  "filter.content.type.failure", ex);
      }
   }

   /**
    * Formats are cached per time-zone ID. df_ keeps this instance's own copy of the cached
    * format after the first lookup.
    */
   private DateFormat getDateFormat()
   {
      if (null == df_)
      {
         // Requires the time zone given to the constructor to be non-null by the time a DATE list
         // is applied.
         String tzId = tz_.getID();
         
         synchronized (dateFormats_)
         {
            df_ = dateFormats_.get(tzId);
            
            if (null == df_)
            {
               // Short style in the US locale, with the filter's time zone set, so a parsed value
               // means midnight of that day in tz_.
               df_ = DateFormat.getDateInstance(DateFormat.SHORT, Locale.US);
               df_.setTimeZone(tz_);
               dateFormats_.put(tzId, df_);
            }
            
            // DateFormat keeps mutable parse state and is not thread-safe, so each filter works on
            // its own clone; the cached original is touched only under the lock.
            df_ = (DateFormat) df_.clone();
         }
      }
      
      return df_;
   }

   private void addLocaleClauses(ManagedObjectWhereClause languageClause, List<Object> list)
   {
      // The caller set match-any, so these checks combine as OR: NONE adds locale = null, and ALL
      // adds locale != null and skips the specific values. For a list of X and
      // "PREF_LANGUAGE_NONE_SELECTED" the result is locale null OR locale X.
      if (list.contains("PREF_LANGUAGE_NONE_SELECTED"))
      {
         languageClause.checkLocale(ObjectQueryOp.EQUAL, null);
      }
      
      if (list.contains("LANGUAGE_ALL_SELECTED"))
      {
         languageClause.checkLocale(ObjectQueryOp.NOT_EQUAL, null);
      }
      else
      {
         for (Object value : list)
         {
            if (!"PREF_LANGUAGE_NONE_SELECTED".equals(value))
            {
               languageClause.checkLocale(ObjectQueryOp.EQUAL, new AsLocaleRef(value.toString()));
            }
         }
      }
   }

   private void addCheckAttribute(ContentInstanceWhereClause clause, String attrName, Object value)
   throws UIException
   {
      // Picks the comparison from dataType_: 3 uses numeric equality, 5 matches a whole day, and
      // any other value uses string equality.
      switch (dataType_)
      {
         case 3:
            clause.checkAttribute(attrName, NumberQueryOp.EQUAL, value);
            break;
         case 5:
            try
            {
               // A value that does not fit the short US pattern throws ParseException, which is
               // reported as UIException "filter.apply.failure".
               Date date = getDateFormat().parse(value.toString());
               
               @SuppressWarnings("unchecked")
               ContentInstanceWhereClause ciClause = (ContentInstanceWhereClause) getNewWhereClause(clause);
               
               // Match-any false makes the two bounds an AND, giving a half-open range from the
               // start of the parsed day up to, but not including, the start of the next day in
               // tz_. The range is added to clause as its own group, so each date stays one range
               // inside an OR group.
               ciClause.setMatchAny(false);
               ciClause.checkAttribute(attrName, DateQueryOp.EQUAL_OR_AFTER, date);
               ciClause.checkAttribute(attrName, DateQueryOp.BEFORE, DateTimeUtil.getStartOfNextDay(date, tz_));
               
               clause.addWhereClause(ciClause);
            }
            catch (ApplicationException ex)
            {
               throw UIException.create("com.garderen.ui.api.l10n.VCMResource", null, "filter.apply.failure", ex);
            }
            catch (ParseException ex)
            {
               throw UIException.create("com.garderen.ui.api.l10n.VCMResource", null, "filter.apply.failure", ex);
            }
            break;
         default:
            clause.checkAttribute(attrName, StringQueryOp.EQUAL, value, false);
            break;
      }
   }
}
