package com.garderen.ui.api.util;

/**
 * Vcm id utilities
 */
public class IdUtil {
   /**
    * Check if given id looks like a valid managed object id.
    * 
    * @param id
    *           ID to check
    * @return
    *        <code>true</code> if it looks like a valid id, <code>false</code>
    *        otherwise
    */
    public static boolean isManagedObjectIdLike(String id) {
      // Null, or any length other than 40, gives false before the suffix is checked.
      if (id != null && id.length() == 40 && id.endsWith("____")) {
         return true;
      } else {
         return false;
      }
    }
    
   /**
    * Check if ID looks like a valid VCM content management id
    * 
    * @param id
    *           ID to check
    * @return
    *        <code>true</code> if ID looks like a valid VCM ID,
    *        <code>false</code> otherwise
    */
    public static boolean isVcmIdLike(String id) {
        // Uses the same 40-character rule as isManagedObjectIdLike, but accepts only the five
        // listed four-letter endings.
        if (
                id != null &&
                id.length() ==
                    40 &&
                (
                    id.endsWith("RCRD") || 
                    id.endsWith("STFL") || 
                    id.endsWith("WFDF") || 
                    id.endsWith("PROJ") || 
                    id.endsWith("TAXC") 
            )
        ) 
        {
            return true;
        } else {
            return false;
        }
    }
}
