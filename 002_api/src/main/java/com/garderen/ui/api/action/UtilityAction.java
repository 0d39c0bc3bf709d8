package com.garderen.ui.api.action;

import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.link.transformer.ETLLinkTransformer;
import com.garderen.ui.api.logic.UtilityLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.TimeZoneUtil;

import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

/** 
 * This action holds a number of utility methods.
 */
public class UtilityAction 
   extends AbstractVcmAction
{
   /** The isDST data map attribute. */
   public static final String IS_DST_ATTR = "isdst";
   
   /** The UTC data map attribute. */
   public static final String UTC_ATTR = "utc";
   
   /** The URL data map attribute. */
   public static final String URL_ATTR = "url";
   
   /** The valid data map attribute. */
   public static final String VALID_ATTR = "valid";
   
   /* 
    * @see
    *    com.garderen.ui.api.action.AbstractVcmAction#getLoggingContext()
    */
   protected String getLoggingContext()
   {
      return "vcm.api.utility";
   }
   
   // ------------------------------------------------------------------------
   // Public Methods
   // ------------------------------------------------------------------------
   

   /**
    * Override the permission checks.
    */
   @Override
   public boolean isAuthorized(Request request)
      throws UIException
   {
      // Every method of this action passes the permission check, whatever the request holds.
      return true;
   }

   /**
    * Computes whether or not a date time is within daylight savings time
    * for the requestor's time zone. The input must be a date time expressed
    * as milliseconds as UTC. The results are added to the data map as 
    * TRUE for daylight savings time or FALSE for any other timezone.
    * 
    * @param request The request.
    * @param method The method to call for the part.
    * @param data The current request data.
    * @throws UIException
    */
   public void isdst(Request request, Method method, Map<String, Object> data) 
      throws UIException
   {    
      // Daylight time is judged in the requestor's time zone, taken from the request context, not
      // in the server's zone.
      TimeZone tz = TimeZoneUtil.getTimeZone(request.getContext());
      String millis = request.getAttribute(UTC_ATTR);
      // Defaults to "false" when utc is missing or empty. The value is stored as a string, not as
      // a Boolean.
      String isdst = String.valueOf(false);

      // utc must be decimal milliseconds since the epoch. Long.parseLong throws
      // NumberFormatException on any other text.
      if (!StringUtil.isEmpty(millis))
         isdst = String.valueOf(tz.inDaylightTime(new Date(Long.parseLong(millis))));
      data.put(IS_DST_ATTR, isdst);
   }

   /**
    * Checks if a url is valid or not. To be valid a url or uri must be 
    * well formed and have a supported protocol. The results are added 
    * to the data map as TRUE for valid or FALSE for invalid url text.
    * 
    * @param request The request.
    * @param method The method to call for the part.
    * @param data The current request data.
    * @throws UIException
    */
   public void isvalidurl(Request request, Method method, Map<String, Object> data) 
      throws UIException
   {    
      String valid = String.valueOf(false);
      String url = request.getAttribute(URL_ATTR);

      // Text passes when it is either a well-formed URL or a well-formed URI. Empty or missing
      // text stays "false".
      if (!StringUtil.isEmpty(url))
         valid = String.valueOf(StringUtil.isValidURL(url) || StringUtil.isValidURI(url));
      data.put(VALID_ATTR, valid);
   }
   
   /**
    * Returns linkAttribute value given a url using the specified linkDefinitionForm and linkTransformer
    * classes. The results are added as JsonObject to data map as Map of linkAttributes queried as keys
    * with linkAttribute values.
    * 
    * @param request The request.
    * @param method The method to call for this part.
    * @param data The current request data.
    * @throws UIException
    */
   public void getlinkcomponents(Request request, Method method, Map<String, Object> data)
         throws UIException
   {
      String link = request.getAttribute("link");
      String ucForm = request.getAttribute("ucForm");
      String ucTransformer = request.getAttribute("ucTransformer");

      // Defaults apply only when the attribute is absent. An empty string is passed on unchanged.
      ucForm = ucForm == null ? "VgnLinkDefinition" : ucForm;
      ucTransformer = ucTransformer == null ? ETLLinkTransformer.class.getName() : ucTransformer;
            
      UtilityLogic logic = (UtilityLogic) LogicFactory.getLogic(
         UtilityLogic.class, request);

      // link is passed to the logic as read, even when it is absent.
      Map<String, Object> linkComponents = logic.getLinkComponents(link, ucForm, ucTransformer);
      
      data.put("linkComponents", linkComponents);
   }
}
