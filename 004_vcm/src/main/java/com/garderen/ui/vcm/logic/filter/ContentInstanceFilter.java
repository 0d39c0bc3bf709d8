/*
 * Rewrites the rows of a content-type instance listing so that summary columns hold display-ready
 * values. For the contenttype/instances request, it reads the content type from the first row and
 * keeps the summary attributes of one relation that have suitable data types and widgets and are
 * not hidden from the session user. It then walks each row's user data, localizing timestamps and
 * queueing GUID, placement-path or primary-key references. The references are loaded in two batch
 * calls, and each queued entry is replaced by the loaded object's attribute map or by an empty
 * string.
 */
package com.garderen.ui.vcm.logic.filter;

import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.ui.common.util.managedobject.ContentUtils;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.api.logic.ManagedObjectLogic;
import com.garderen.ui.api.logic.ObjectTypeLogic;
import com.garderen.ui.api.util.AuthorizationUtil;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.logic.Filter;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.service.session.SessionService;
import com.garderen.ui.util.CollectionsUtil;
import com.garderen.ui.util.DateTimeUtil;
import com.garderen.ui.util.StringUtil;
import com.garderen.ui.vcm.util.AttributeUtil;
import com.garderen.ui.vcm.util.WidgetUtil;
import com.garderen.ui.vcm.util.widget.ValueLabelTagHandler;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class ContentInstanceFilter implements Filter {
  /**
   * Logger for this class. Each debug and error call below is guarded by a level check, so the
   * message strings are built only when that level is enabled.
   */
  private final ContextLogger log = ContextLogger.getLogger(this.getClass());

  /**
   * Matches only the exact type name "ContentInstance", case-sensitive.
   */
  public boolean supports(String type) {
    return "ContentInstance".equals(type);
  }

  /**
   * Single objects are returned as given. All conversion happens in the list form below.
   */
  public Map<String, Object> filter(Map<String, Object> object, Request request, Filter.FilterFlag filterFlag) {
    return object;
  }

  public List<Map<String, Object>> filter(List<Map<String, Object>> objects, Request request, Filter.FilterFlag filterFlag) {
    // Work happens only for a non-empty list on the contenttype action's instances method. Any
    // other request, or an empty list, reaches the return at the end untouched.
    if (!objects.isEmpty() && "contenttype".equals(request.getActionKey()) && "instances".equals(request.getMethod())) {
      // The content type is read from the first row only, so every row is treated as sharing its
      // attribute definitions.
      Map<String, Object> firstItem = (Map<String, Object>) objects.get(0);

      Map<String, Object> contentType = (Map<String, Object>) CollectionsUtil.uncheckedConvert((Map) firstItem.get("objectType"));
      // Chosen column definitions keyed by xmlName. The row loop converts only attributes found in
      // this map.
      Map<String, Map<String, Object>> dispAttrDefs = new HashMap<String, Map<String, Object>>();
      try {
        List<Map<String, Object>> relations = (List<Map<String, Object>>) CollectionsUtil
            .uncheckedConvert((List) contentType.get("relations"));
        for (Iterator it = relations.iterator(); it.hasNext();) {
          Map<String, Object> relation = (Map<String, Object>) it.next();
          // Relations that have a parent relation are skipped. Because of the break after the
          // inner loop, the first relation without one is the only relation whose definitions are
          // read.
          if (relation.get("parentRelation") != null) {
            continue;
          }

          List<Map<String, Object>> attrDefs = (List<Map<String, Object>>) CollectionsUtil.uncheckedConvert((List) relation
              .get("attributeDefinitions"));
          for (Iterator it2 = attrDefs.iterator(); it2.hasNext();) {
            Map<String, Object> attrDef = (Map<String, Object>) it2.next();

            // Only attributes flagged as summary become grid columns.
            if (!((Boolean) attrDef.get("summary")).booleanValue()) {
              continue;
            }

            String attrXmlName = (String) attrDef.get("xmlName");
            DataType dataType = (DataType) attrDef.get("dataType");
            // CLOB and BLOB attributes are excluded, as the debug message records.
            if ((dataType.isCLOB()) || (dataType.isBLOB())) {
              if (log.isDebugEnabled()) {
                log.debug(attrXmlName + " UI grid column disallowed because data type = " + dataType.toString());
              }

              continue;
            }

            String widgetName = (String) attrDef.get("widgetName");

            // Attributes whose widget is in USER_ATTRS_DISALLOWED_WIDGETS are excluded the same
            // way.
            if (AttributeUtil.USER_ATTRS_DISALLOWED_WIDGETS.contains(widgetName)) {
              if (log.isDebugEnabled()) {
                log.debug(attrXmlName + " UI grid column disallowed because widget = " + widgetName);
              }

              continue;
            }

            Map<String, Object> widgetDataMap = null;
            String widgetData = (String) attrDef.get("widgetData");

            if (widgetData != null) {
              // The widget data string is parsed into a map. That map supplies the read-write,
              // read-only and hidden group lists used in the access check below.
              widgetDataMap = WidgetUtil.createWidgetDataMap(widgetData, request, new ValueLabelTagHandler());
              String rws = (String) widgetDataMap.get("authGroupsRW");
              String ros = (String) widgetDataMap.get("authGroupsRO");
              String his = (String) widgetDataMap.get("authGroupsHidden");

              SessionService session = request.getService().getRequest().getSession();
              // If the session's authorized mode for these groups is HIDDEN, the column is
              // dropped. Attributes with no widget data skip this check and are kept.
              if ("HIDDEN".equals(AuthorizationUtil.getAuthorizedMode(session, rws, ros, his))) {
                if (log.isDebugEnabled()) {
                  log.debug(attrXmlName
                      + " UI grid column ignored because user is a member of its widget's Hidden Authorized Groups.");
                }

                continue;
              }
            }

            if (widgetDataMap != null) {
              // The parsed map replaces the raw string inside the definition itself. This is why
              // the date and content-select branches below can test widgetData with
              // Map.class.isInstance. Attributes without widget data keep null there.
              attrDef.put("widgetData", widgetDataMap);
            }

            dispAttrDefs.put(attrXmlName, attrDef);
          }

          // Stops after the first relation without a parent relation, whether or not it yielded
          // any columns.
          break;
        }

        // With no chosen columns, the rows are returned before any date is localized or any
        // reference is looked up.
        if (dispAttrDefs.isEmpty()) {
          // Nothing to work with
          return objects;
        }

        ManagedObjectLogic logic = (ManagedObjectLogic) LogicFactory.getLogic(ManagedObjectLogic.class, request);

        // These GUIDs and placement paths will be used to load the objects
        // we'll use to represent the values
        Set<String> guids = new HashSet<String>();
        // Placement paths to load as static files.
        Set<String> ppaths = new HashSet<String>();
        // Records each primary key that resolved to an id. This lets the substitution loop turn
        // the stored key into the id it was loaded under.
        Map<String,String> pkeyIdMap = new HashMap<String,String>(); // primary key -> GUID

        // Entries whose value is a reference. They are kept as Map.Entry objects so the final loop
        // can set each value in place once the objects are loaded.
        List<Map.Entry<String, Object>> toDoEntries = new ArrayList<Map.Entry<String, Object>>();

        //
        // Go through all the user attribute entries converting dates
        // as necessary and putting simple references to GUIDs/PPs in the
        // work lists
        //
        TimeZone timezone = request.getTimeZone();
        // The request's locale and time zone drive all date formatting below.
        Locale locale = request.getLocale();

        for (Map<String, Object> item : objects) {
          Map<String, Object> userData = (Map<String, Object>) CollectionsUtil.uncheckedConvert((Map) item.get("userData"));

          for (Map.Entry<String, Object> entry : userData.entrySet()) {
            String attrXmlName = entry.getKey();
            Object value = entry.getValue();

            // Values that StringUtil.isEmpty reports as empty, and attributes that are not chosen
            // columns, keep their stored value.
            if (StringUtil.isEmpty(value) || (!dispAttrDefs.containsKey(attrXmlName))) {
              continue;
            }

            if (Timestamp.class.isInstance(value)) {
              //
              // Dates need localizing
              //
              boolean showTime = true;
              Map<String, Object> attrDef = (Map<String, Object>) dispAttrDefs.get(attrXmlName);
              String widgetName = (String) attrDef.get("widgetName");
              // Date widgets show the date only. Date-time widgets with a widget data map show the
              // time only when displayTime parses as true: "TRUE" counts as true, while "yes" or a
              // missing value count as false. Every other widget shows the time.
              if (AttributeUtil.DATE_WIDGETS.contains(widgetName)) {
                showTime = false;
              } else if (AttributeUtil.DATE_TIME_WIDGETS.contains(widgetName)) {
                Object widgetData = attrDef.get("widgetData");
                if (Map.class.isInstance(widgetData)) {
                  Map<String, Object> widgetDataMap = (Map<String, Object>) CollectionsUtil.uncheckedConvert((Map) widgetData);
                  String displayTime = (String) widgetDataMap.get("displayTime");
                  showTime = Boolean.parseBoolean(displayTime);
                }
              }

              if (showTime) {
                // Date and time are formatted together by DateTimeUtil.getLocalizedValue.
                entry.setValue(DateTimeUtil.getLocalizedValue(value, locale, timezone));
              } else {
                // For a date only, the locale's date format is given the request time zone before
                // it formats the millisecond value. A timestamp near midnight therefore falls on
                // the user's day.
                long timestamp = Timestamp.class.cast(value).getTime();
                DateFormat df = DateTimeUtil.getDateFormat(locale);
                df.setTimeZone(timezone);
                entry.setValue(df.format(timestamp));
              }

              // A timestamp is never treated as a reference, so the loop moves on to the next
              // entry.
              continue;
            }

            if (String.class.isInstance(value)) {
              //
              // String values may reference VCM objects by GUID, placement path or primary key
              //
              Map<String, Object> attrDef = (Map<String, Object>) dispAttrDefs.get(attrXmlName);
              String widgetName = (String) attrDef.get("widgetName");
              // GUID and placement widgets queue the raw string, which is also the key looked up
              // in moMaps after loading.
              if (AttributeUtil.VCM_GUID_WIDGETS.contains(widgetName)) {
                guids.add(value.toString());
                toDoEntries.add(entry);

                continue;
              }

              if (AttributeUtil.VCM_PLACEMENT_WIDGETS.contains(widgetName)) {
                ppaths.add(value.toString());
                toDoEntries.add(entry);

                continue;
              }

              // Content-select widgets state how the reference is stored through idType, compared
              // ignoring case, so "guid" and "GUID" both queue a GUID. If the widget data is not a
              // map, or idType is not GUID, PP or PK, the value stays as stored.
              if (AttributeUtil.CONTENT_SELECT_WIDGETS.contains(widgetName)) {
                Object widgetData = attrDef.get("widgetData");
                if (Map.class.isInstance(widgetData)) {
                  Map<String, Object> widgetDataMap = (Map<String, Object>) CollectionsUtil.uncheckedConvert((Map) widgetData);
                  String idType = (String) widgetDataMap.get("idType");
                  if ("GUID".equalsIgnoreCase(idType)) {
                    guids.add(value.toString());
                    toDoEntries.add(entry);

                    continue;
                  }

                  if ("PP".equalsIgnoreCase(idType)) {
                    ppaths.add(value.toString());
                    toDoEntries.add(entry);

                    continue;
                  }

                  if ("PK".equalsIgnoreCase(idType)) {
                    //
                    // Get the GUID for the primary key
                    //
                    String otId = (String) widgetDataMap.get("objectType");
                    // For PK, the widget's objectType id is resolved. Only a content type can map
                    // keys, so any other object type leaves the value unchanged.
                    ObjectTypeLogic otLogic = (ObjectTypeLogic) LogicFactory.getLogic(ObjectTypeLogic.class, request);
                    ObjectType ot = otLogic.getByManagedObjectId(otId);
                    if (ContentType.class.isInstance(ot)) {
                      ContentType ct = (ContentType) ot;
                      String valueStr = value.toString();
                      // If the type has no key attribute definitions, the stored value is used as
                      // a GUID. Otherwise ContentUtils converts the key to an id. A null result
                      // leaves the entry off the work list, so it keeps its primary-key text
                      // instead of being blanked.
                      if (ct.getData().getKeyAttributeDefinitions().length == 0) {
                        // No key attributes defined; treat the value as a GUID
                        guids.add(valueStr);
                        toDoEntries.add(entry);
                      } else {                      
                        String id = ContentUtils.getVcmIdForPrimaryKey(valueStr, ct);
                        if (id != null) {
                          pkeyIdMap.put(valueStr, id);
                          guids.add(id);
                          toDoEntries.add(entry);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }

        //
        // Now, get the referenced objects
        //
        RequestParameters rp = new RequestParameters(true);
        // One parameter set with object-type loading turned on serves both batch loads.
        rp.setLoadObjectType(true);
        Map<String, Map<String, Object>> moMaps = new HashMap<String, Map<String, Object>>();

        // Duplicates drop out of the set. Fifty rows pointing at the same GUID add just one id to
        // the single findByContentManagementIds call.
        if (!guids.isEmpty()) {
          ManagedObject[] mos = logic.findByContentManagementIds(new ArrayList<String>(guids), rp);
          // A null array and null elements are skipped. Any reference that did not load stays out
          // of moMaps and is blanked later.
          if (mos != null) {
            for (ManagedObject mo : mos) {
              if (null == mo) {
                // Skip objects that did not load
                continue;
              }

              Map<String, Object> map = logic.getAttributes(mo, FilterFlag.NONE);
              ensureObjectTypeIconPath(map, mo);
              // Keyed by the content management id as a string, which is what the substitution
              // loop looks up. A GUID stored in user data in another textual form would not match.
              moMaps.put(mo.getContentManagementId().toString(), map);
            }
          }
        }

        if (!ppaths.isEmpty()) {
          // Placement paths are loaded as static files in one call and keyed by placement path.
          // GUID keys and path keys share the same moMaps.
          IPagingList pagingList = StaticFile.findByPlacementPath((String[]) ppaths.toArray(new String[ppaths.size()]), rp);
          for (Object o : pagingList.asList()) {
            if (null == o) {
              // Skip objects that did not load
              continue;
            }
            
            StaticFile sf = (StaticFile) o;
            Map<String, Object> map = logic.getAttributes(sf, FilterFlag.NONE);
            ensureObjectTypeIconPath(map, sf);
            moMaps.put(sf.getPlacementPath(), map);
          }
        }

        //
        // Last order of business: Substitute the real value
        //
        for (Map.Entry<String, Object> entry : toDoEntries) {
          String value = entry.getValue().toString();
          // A primary-key value is first swapped for the id recorded earlier. For example, a
          // stored key that resolved to id G is then looked up as G.
          if (pkeyIdMap.containsKey(value)) {
            String newValue = (String) pkeyIdMap.get(value);
            if (log.isDebugEnabled()) {
              log.debug("Primary key: " + value + " mapped to ID: " + newValue);
            }
            value = newValue;
          }
          Map<String, Object> mo = (Map<String, Object>) moMaps.get(value);

          // A loaded object replaces the string with its attribute map, and a reference that did
          // not load becomes an empty string. Every queued entry therefore ends as either a map or
          // "".
          if (mo != null) {
            entry.setValue(mo);
            if (log.isDebugEnabled()) {
              log.debug("Updating user attribute value to its VCM object: " + value);
            }
          } else {
            entry.setValue("");
            if (log.isDebugEnabled()) {
              log.debug("Could not find VCM object for user attribute, setting the value of missing ref to blank: " + value);
            }
          }
        }
      } catch (UIException ex) {
        // Log it and continue with the objects as-is
        if (log.isErrorEnabled()) {
          // A failure stops the work where it is. Entries already set in place keep their new
          // values, and the rest keep their stored values.
          log.error("Exception while retrieving widget data.", ex);
        }
      } catch (ASException ex) {
        // Log it and continue with the objects as-is
        if (log.isErrorEnabled()) {
          log.error("Exception while retrieving widget data.", ex);
        }
      }
    }

    // The same list object passed in is returned in every case.
    return objects;
  }

  /**
   * Adds an objectType entry holding only iconPath, read from the object's type, when the
   * attribute map has none. An existing objectType is left as it is.
   */
  private static void ensureObjectTypeIconPath(Map<String, Object> map, ManagedObject mo) throws ApplicationException {
    if (!map.containsKey("objectType")) {
      ObjectType ot = mo.getObjectType();
      Map<String, String> otMap = new HashMap<String, String>(1);
      otMap.put("iconPath", ot.getData().getIconPath());

      map.put("objectType", otMap);
    }
  }
}
