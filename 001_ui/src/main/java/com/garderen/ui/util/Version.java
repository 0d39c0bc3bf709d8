package com.garderen.ui.util;

import java.util.Date;

/**
 * Encapsulates version information
 * 
 * 
 */
public interface Version
{
   /**
    * Returns the major version number.
    * 
    * @return String
    */
   public String getMajorVersion();

   /**
    * Returns the minor version number.
    * 
    * @return String
    */
   public String getMinorVersion();

   /**
    * Returns the revision number. The revision number increments with each change across a particular major version and
    * minor version combination.
    * 
    * @return String
    */
   public String getRevision();

   /**
    * Returns the patch level. The patch level increments with each patch to a particular revision combination.
    * 
    * @return String
    */
   public String getPatchLevel();

   /**
    * Returns the build time of this version.
    * 
    * @return String
    */
   public String getBuildTime();

   /**
    * Returns the build time of this version.
    * 
    * @return Date
    */
   public Date getBuildTimeAsDate();

   /**
    * Returns the full version number. The full version number is composed of the <i>majorVersion</i>, <i>minorVersion</i> and
    * <i>revision</i>.
    * <p>
    * <code>
    * Example 1:  majorVersion=6 minorVersion=0 revision=0 patchLevel=20 buildTime=01J08 fullVersion =  6.0.0
    * <br/>
    * Example 2:  majorVersion=6 minorVersion=0 revision=1 patchLevel=3 buildTime=01K14 fullVersion =  6.0.1
    * <br/>
    * Example 3:  majorVersion=6 minorVersion=0 revision=2 patchLevel=0 buildTime=null fullVersion =  6.0.2
    * <br/>
    * Example 4:  majorVersion=6 minorVersion=0 revision=3 patchLevel=1 buildTime=020M6 fullVersion =  6.0.3
    * </code>
    * 
    * @return String
    */
   public String getFullVersion();

   /**
    * Returns the full patch version number. The full patch version number is composed of the <i>majorVersion</i>, <i>minorVersion</i>
    * , <i>revision</i> AND the <i>patchLevel</i>.
    * <p>
    * <code>
    * Example 1:  majorVersion=6 minorVersion=0 revision=0 patchLevel=20 buildTime=01J08 fullPatchVersion =  6.0.0.20(01J08)
    * <br/>
    * Example 2:  majorVersion=6 minorVersion=0 revision=1 patchLevel=3 buildTime=01K14 fullPatchVersion =  6.0.1.3(01K14)
    * <br/>
    * Example 3:  majorVersion=6 minorVersion=0 revision=2 patchLevel=0 buildTime=null fullPatchVersion =  6.0.2.0(null)
    * <br/>
    * Example 4:  majorVersion=6 minorVersion=0 revision=3 patchLevel=1 buildTime=020M6 fullPatchVersion =  6.0.3.1(020M6)
    * </code>
    * 
    * @return String
    */
   public String getFullPatchVersion();

   /**
    * Returns the short version number. The short version number is composed of the <i>majorVersion</i>, <i>minorVersion</i> and
    * <i>revision</i>.
    * <p>
    * <code>
    * Example 1:  majorVersion=6 minorVersion=0 revision=0 patchLevel=20 buildTime=01J08 shortVersion =  V600
    * <br/>
    * Example 2:  majorVersion=6 minorVersion=0 revision=1 patchLevel=3 buildTime=01K14 shortVersion =  V601
    * <br/>
    * Example 3:  majorVersion=6 minorVersion=0 revision=2 patchLevel=0 buildTime=null shortVersion =  V602
    * <br/>
    * Example 4:  majorVersion=6 minorVersion=0 revision=3 patchLevel=1 buildTime=020M6 shortVersion =  V603
    * </code>
    * 
    * @return String
    */
   public String getShortVersion();

   /**
    * Returns the directory version number. The directory version number is composed of
    * the <i>majorVersion</i> and the <i>minorVersion</i>.
    * <p>
    * <code>
    * Example 1:  majorVersion=7 minorVersion=0 revision=0 patchLevel=20 buildTime=01J08 dirVersion =  7.0
    * <br/>
    * Example 2:  majorVersion=7 minorVersion=1 revision=1 patchLevel=3 buildTime=01K14 dirVersion =  7.1
    * <br/>
    * Example 3:  majorVersion=7 minorVersion=0 revision=2 patchLevel=0 buildTime=null dirVersion =  7.0
    * <br/>
    * Example 4:  majorVersion=7 minorVersion=0 revision=3 patchLevel=1 buildTime=020M6 dirVersion =  7.0
    * </code>
    * 
    * @return String
    */
   public String getDirVersion();

   /**
    * Returns the squeezed version number. The squeezed version number is composed of
    * the <i>majorVersion</i> and <i>minorVersion</i>.
    * <p>
    * <code>
    * Example 1:  majorVersion=7 minorVersion=0 revision=0 patchLevel=20 buildTime=01J08 squeezedVersion =  70
    * <br/>
    * Example 2:  majorVersion=7 minorVersion=1 revision=1 patchLevel=3 buildTime=01K14 squeezedVersion =  71
    * <br/>
    * Example 3:  majorVersion=7 minorVersion=0 revision=2 patchLevel=0 buildTime=null squeezedVersion =  70
    * <br/>
    * Example 4:  majorVersion=7 minorVersion=0 revision=3 patchLevel=1 buildTime=020M6 squeezedVersion =  70
    * </code>
    * 
    * @return String
    */
   public String getSqueezedVersion();
}
