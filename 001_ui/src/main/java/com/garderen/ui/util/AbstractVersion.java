/*
 * Reads version and build data for one component from a properties file loaded through the
 * context. Each key is a root prefix plus a fixed suffix, and the data can be returned in several
 * string shapes. The constructor does all the loading once, and every getter only reads the fields
 * it filled. Revision and patch level count as present only when they are non-empty and not "0",
 * and that decides how much of the full version strings appears.
 */
package com.garderen.ui.util;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.service.context.ContextService;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import org.apache.log4j.Level;

/**
 * Implementation of the {@link Version} interface
 * <p>
 * This class will retrieve build information from a properties file loaded
 * through the provided context and will then provide access to version
 * information via the {@link Version} interface.
 * </p>
 */
public class AbstractVersion implements Version {
    /**
     * Created with getClass(), so log lines name the concrete subclass.
     */
    protected final ContextLogger log = ContextLogger.getLogger(getClass());

    /**
     * Each suffix is appended to the root given to the constructor, so root "app" reads the key
     * "app.version.major".
     */
    protected static final String MAJOR_PROPERTY_SUFFIX = ".version.major";
    protected static final String MINOR_PROPERTY_SUFFIX = ".version.minor";
    protected static final String REVISION_PROPERTY_SUFFIX = ".version.revision";
    protected static final String PATCH_LEVEL_PROPERTY_SUFFIX = ".version.patchlevel";
    protected static final String BUILD_TIME_PROPERTY_SUFFIX = ".version.buildtime";
    protected static final String TIME_PATTERN_PROPERTY_SUFFIX = ".version.timepattern";

    protected String major;
    protected String minor;
    protected String revision;
    protected boolean hasRevision;
    protected String patchLevel;
    protected boolean hasPatchLevel;
    protected String buildTime;
    protected String timePattern;

    /**
     * If the file cannot be loaded, the error is logged and construction still succeeds with every
     * string null and both flags false, so getShortVersion then yields "null.null".
     */
    public AbstractVersion(ContextService context, String fileName, String root) {
        Properties p;
        try {
            p = PropertiesUtil.load(context, fileName);
        } catch (final IOException ioe) {
            if (this.log.isEnabledFor(Level.ERROR)) {
                this.log.error("Unable to load version properties for file: " + fileName, ioe);
            }
            return;
        }

        this.major = p.getProperty(root + AbstractVersion.MAJOR_PROPERTY_SUFFIX);
        this.minor = p.getProperty(root + AbstractVersion.MINOR_PROPERTY_SUFFIX);
        this.revision = p.getProperty(root + AbstractVersion.REVISION_PROPERTY_SUFFIX);
        // A revision of "0" counts as absent: major 2, minor 1, revision 0 gives the full version
        // "2.1".
        this.hasRevision = (null != this.revision
                    && this.revision.length() > 0 && !this.revision.equals("0"));
        this.patchLevel = p.getProperty(root + AbstractVersion.PATCH_LEVEL_PROPERTY_SUFFIX);
        this.hasPatchLevel = (null != this.patchLevel && this.patchLevel.length() > 0 && !this.patchLevel.equals("0"));
        this.buildTime = p.getProperty(root + AbstractVersion.BUILD_TIME_PROPERTY_SUFFIX);
        this.timePattern = p.getProperty(root + AbstractVersion.TIME_PATTERN_PROPERTY_SUFFIX);
    }

    public String getMajorVersion() {
        return this.major;
    }

    public String getMinorVersion() {
        return this.minor;
    }

    public String getRevision() {
        return this.revision;
    }

    public String getPatchLevel() {
        return this.patchLevel;
    }

    public String getBuildTime() {
        return this.buildTime;
    }

    /**
     * Returns null when the build time or pattern is missing or when the text does not parse. A
     * new formatter is built from the stored pattern on each call.
     */
    public Date getBuildTimeAsDate() {
        Date buildDate = null;
        if (null != this.buildTime
                    && null != this.timePattern) {
            try {
                final SimpleDateFormat format = new SimpleDateFormat(this.timePattern);
                buildDate = format.parse(this.buildTime);
            } catch (final ParseException pe) {
                if (this.log.isEnabledFor(Level.ERROR)) {
                    this.log.error("Unable to parse build time: " + this.buildTime, pe);
                }
            }
        }
        return buildDate;
    }

    public String getFullVersion() {
        return getShortVersion()
                    + (this.hasRevision ? ('.' + this.revision) : "");
    }

    public String getFullPatchVersion() {
        return getFullVersion()
                    + ((this.hasRevision && this.hasPatchLevel) ? ('.' + this.patchLevel) : "");
    }

    public String getShortVersion() {
        return this.major + '.' + this.minor;
    }

    /**
     * Unlike the full version, these use the revision as stored, even "0" or null: major 2, minor
     * 1, revision 0 gives "2_1_0" here and "210" from getSqueezedVersion.
     */
    public String getDirVersion() {
        return this.major + '_' + this.minor + '_' + this.revision;
    }

    public String getSqueezedVersion() {
        return this.major + this.minor + this.revision;
    }

    @Override
    public String toString() {
        return getFullPatchVersion() + " (" + this.buildTime + ')';
    }
}
