/*
 * Holds one shared Version built by AbstractVersion from the API version properties resource under
 * the vcm-api property.
 */
package com.garderen.ui.api;

import com.garderen.ui.service.context.ContextService;
import com.garderen.ui.util.AbstractVersion;

public class Version extends AbstractVersion
{
   // STATICS
   protected static final String VERSION_PROPERTIES = "/properties/vcm-api-version.properties";
   protected static final String VCM_PROPERTY = "vcm-api";
   private static Version version = null;

   // STATIC METHODS

   public static void initialize(ContextService context)
   {
      // Each call replaces the stored instance; getVersion returns null until the first call.
      version = new Version(context);
   }

   public static Version getVersion()
   {
      return version;
   }

   // CONSTRUCTOR
   private Version()
   {
      super(null, null, null);
   }

   private Version(ContextService context)
   {
      super(context, VERSION_PROPERTIES, VCM_PROPERTY);
   }
}
